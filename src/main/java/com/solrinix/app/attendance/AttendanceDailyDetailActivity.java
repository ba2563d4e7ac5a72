/*
 * Shows one day's attendance details in a RecyclerView for the company and state passed in the
 * launching Intent, grouped by department. onCreate binds the views, wires the adapter and the
 * network listener, and puts today's date in the date label. It then sends one of two requests:
 * the leave request when state is 请假, otherwise the general detail request. Each request method
 * sets the shared condition field before sending, and the single response listener reads condition
 * to choose which bean to parse, so only one request should be in flight at a time. Picking a new
 * date clears the rows and repeats the same kind of request.
 */
package com.solrinix.app.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDailyDetailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * getDataList stores REFUND_LIST in condition and getRestDataList stores REST_LIST. The
     * response listener compares condition with these same constants to choose a parser.
     */
    private static int REFUND_LIST = 1;
    private String comId;
    private String state;
    /**
     * This is the list the adapter was built with. It is only ever mutated in place and followed
     * by notifyDataSetChanged, because replacing the reference would leave the adapter showing the
     * old list.
     */
    private List<MultipleOrderItemBean> multiDatas = new ArrayList<>();
    private MultipleShopOrderAdapter multipleItemAdapter;

    private static int REST_LIST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancedailydetail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);


        multipleItemAdapter = new MultipleShopOrderAdapter(multiDatas);
        // The span for each position is read from the row object at that position in multiDatas.
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return multiDatas.get(position).getSpanSize();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multipleItemAdapter);
        // The listener is registered before either request is sent, because it is the only place
        // responses are handled.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        comId = getIntent().getStringExtra("comId");
        // The launching Intent must supply "state". It feeds the title and the request, and it is
        // compared with 请假 here and again after each date pick.
        state = getIntent().getStringExtra("state");


        tvTitle.setText(state + "明细");

        // Only the month gets a leading zero, and the day is appended as is. Month 3, day 5 gives
        // "-03-5", and month 11, day 5 gives "-11-5". This text is what both requests send as the
        // date.
        if (DateUtil.getCurMonth() >= 10) {
            tvSelectDate.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-" + DateUtil.getCurDay());
        } else {
            tvSelectDate.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-" + DateUtil.getCurDay());
        }
        // leave entries come from a separate request
        if (state.equals("请假")) {
            getRestDataList();
        } else {
            getDataList();
        }


    }


    public void getDataList() {
        // condition is set before the request goes out so that the response is parsed as
        // DailyDetailBean.
        condition = REFUND_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string, so the parameter is
        // never null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("state", state);
        // The date comes from the label, so a date written there by the picker is what the next
        // request asks for.
        params.addBodyParameter("date", tvSelectDate.getText().toString());
        params.addBodyParameter("comDepartmentIds", "");

        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDailyDetail", params);
    }

    /**
     * Unlike getDataList, this request sends no state parameter and calls the Rest variant of the
     * action.
     */
    public void getRestDataList() {
        condition = REST_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("date", tvSelectDate.getText().toString());
        params.addBodyParameter("comDepartmentIds", "");
        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDailyDetailRest", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String data) {
            // Once the activity is finishing, the response is dropped so that no dialog or view of
            // a closing screen is touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                if (condition == REFUND_LIST) {

                    DailyDetailBean bean = ParseUtils.parseJson(json, DailyDetailBean.class);
                    // Rows are built only when the response state is "1". Any other value shows
                    // the server's message and leaves the list as it was.
                    if (bean.getState().equals("1")) {
                        List<DailyDetailBean.DailyDetailsBean> datas = bean.getDailyDetails();

                        // Each department becomes one header row carrying its name and its person
                        // count, followed by one row per person with a 0-based index within that
                        // department. Two departments with 3 and 2 people give 2 + 5 = 7 rows.
                        for (int i = 0; i < datas.size(); i++) {
                            MultipleOrderItemBean multipleBean = new MultipleOrderItemBean(1, 1);
                            multipleBean.setDeptName(datas.get(i).getDeptName());
                            List<DailyDetailBean.DailyDetailsBean.DetailBean> detailBean = datas.get(i).getDetail();
                            multipleBean.setCount(detailBean.size());
                            multiDatas.add(multipleBean);

                            for (int k = 0; k < detailBean.size(); k++) {

                                MultipleOrderItemBean statisticsBean = new MultipleOrderItemBean(2, 1);
                                statisticsBean.setName(detailBean.get(k).getName());

                                statisticsBean.setInTime(detailBean.get(k).getInTime());
                                statisticsBean.setOutTime(detailBean.get(k).getOutTime());
                                statisticsBean.setStates(detailBean.get(k).getStates());
                                statisticsBean.setIndex(k);
                                multiDatas.add(statisticsBean);

                            }
                        }
                        // Rows are appended, never replaced here. The list is cleared only in the
                        // date picker's OK handler, so it holds just this response's rows on the
                        // first load and after each date change.
                        multipleItemAdapter.notifyDataSetChanged();
                        if (multiDatas.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                    } else ZCUtils.showMsg(AttendanceDailyDetailActivity.this, bean.getMessage());

                } else if (condition == REST_LIST) {
                    DailyDetailRestBean bean = ParseUtils.parseJson(json, DailyDetailRestBean.class);
                    if (bean.getState().equals("1")) {
                        List<DailyDetailRestBean.RetsDetailsBean> datas = bean.getRetsDetails();

                        for (int i = 0; i < datas.size(); i++) {
                            // The leave branch builds rows the same way but with its own row
                            // types, 12 and 22, and fills rest time and remark instead of in/out
                            // times and states.
                            MultipleOrderItemBean multipleBean = new MultipleOrderItemBean(12, 1);
                            multipleBean.setDeptName(datas.get(i).getDeptName());
                            List<DailyDetailRestBean.RetsDetailsBean.DetailBean> detailBean = datas.get(i).getDetail();
                            multipleBean.setCount(detailBean.size());
                            multiDatas.add(multipleBean);

                            for (int k = 0; k < detailBean.size(); k++) {
                                MultipleOrderItemBean statisticsBean = new MultipleOrderItemBean(22, 1);
                                statisticsBean.setName(detailBean.get(k).getName());
                                statisticsBean.setRestTime(detailBean.get(k).getRestTime());
                                statisticsBean.setRemark(detailBean.get(k).getRemark());
                                statisticsBean.setIndex(k);
                                multiDatas.add(statisticsBean);
                            }
                        }
                        multipleItemAdapter.notifyDataSetChanged();
                        if (multiDatas.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                    } else
                        ZCUtils.showMsg(AttendanceDailyDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while handling the response, such as a parse failure or a missing
                // state, is reported as a login timeout. The alertDialog check keeps the dialog
                // from being built twice, and OK finishes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });

                }
            }
        }

        @Override
        public void onResponseFailure(String strMsg, String data) {
            if (isFinishing()) return;
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // The failure text is matched by substring: "timed out" or "TimeoutException" shows a
            // retry message, "refused" asks the user to check the server, and anything else is
            // shown as it is.
            if (strMsg.contains("timed out")
                    || strMsg.contains("TimeoutException"))
                ZCUtils.showMsg(AttendanceDailyDetailActivity.this,
                        "连接超时，请稍候重试！");
            else if (strMsg.contains("refused")) {
                ZCUtils.showMsg(AttendanceDailyDetailActivity.this,
                        "检查服务器是否开启");
            } else
                ZCUtils.showMsg(AttendanceDailyDetailActivity.this, strMsg);
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the OK button of the alert dialog by closing it and finishing every activity.
        if (v.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_date:
                // The picker is seeded with the label's current text and writes the chosen date
                // back into tvSelectDate.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        this, tvSelectDate.getText().toString());
                dateTimePicKDialog.dateTimePicKDialog(tvSelectDate, null);

                dateTimePicKDialog.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        // Old rows are cleared and the adapter notified before the new request, so
                        // the previous day's data is not shown under the new date or merged with
                        // it.
                        multiDatas.clear();
                        multipleItemAdapter.notifyDataSetChanged();
                        if (state.equals("请假")) {
                            getRestDataList();
                        } else {
                            getDataList();
                        }

                    }
                });
                break;
        }
    }
}
