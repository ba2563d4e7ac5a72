/*
 * Shows one month's attendance detail for a company, with each department's row followed by its
 * staff rows. onCreate binds the views, wires the adapter to the shared multiDatas list, sets the
 * date label to the current year-month, sets up the department/staff filter window and loads the
 * first page. getDataList sends the date, comId and filter ids. The response listener flattens
 * departments and people into multiDatas and refreshes the adapter. Confirming a new date or the
 * filter window clears the list before reloading, so each load starts from an empty list.
 */
package com.solrinix.app.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.solrinix.app.utils.DateTimePickDialogUtil2;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**月报表详情
 */
public class AttendanceMonthlyDetailActivity extends BaseActivity {

    /**
     * getDataList stores this value in the inherited condition field before each request, and the
     * success handler parses only while condition still equals it.
     */
    private static int REFUND_LIST = 1;


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_days_all)
    TextView tvDaysAll;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MultipleShopOrderAdapter multipleItemAdapter;
    /**
     * This one list instance is handed to the adapter, and every update mutates it in place and
     * then calls notifyDataSetChanged.
     */
    private List<MultipleOrderItemBean> multiDatas=new ArrayList<>();

    @BindView(R.id.tv_condition)
    TextView tv_condition;
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * Only onEnter does anything: it applies the chosen filters by reloading. The search, clear
     * and click callbacks are empty.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener=new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View contentView) {

        }

        @Override
        public void onEnter(View contentView) {
            mCompoundConditionWindow.dismiss();
            // Clearing first matters because the response handler appends rows, so without it the
            // new month's rows would follow the old ones.
            multiDatas.clear();
            multipleItemAdapter.notifyDataSetChanged();
            getDataList();
        }

        @Override
        public void onClear(View contentView) {

        }

        @Override
        public void onClick(View v) {

        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener=new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String tag) {
            // A response arriving after the screen started closing is dropped, so no dialog or
            // view is touched on a finishing activity.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == REFUND_LIST) {
                    MonthlyDetailBean bean= ParseUtils.parseJson(response, MonthlyDetailBean.class);
                    // State "1" means success. Any other state shows the server's message and
                    // leaves the list unchanged.
                    if (bean.getState().equals("1")){
                        tvDaysAll.setText(bean.getDays()+"天");
                        List<MonthlyDetailBean.MonthDetailsBean> monthDetails = bean.getMonthDetails();

                        // Flattening example: two departments holding 3 and 2 people give 7 rows,
                        // each department row followed directly by its own people.
                        for (int i = 0; i < monthDetails.size(); i++) {
                            MultipleOrderItemBean sectionItemBean=new MultipleOrderItemBean(13,1);
                            sectionItemBean.setDeptName(monthDetails.get(i).getDeptName());
                            List<MonthlyDetailBean.MonthDetailsBean.DetailBean> detail = monthDetails.get(i).getDetail();
                            multiDatas.add(sectionItemBean);
                            for (int j=0;j<detail.size();j++){
                                // Each person row copies the server's counts and amounts field by
                                // field. Late money is stored through setLastMoney.
                                MultipleOrderItemBean millItemBean = new MultipleOrderItemBean(23, 1);
                                millItemBean.setComPersonnelId(detail.get(j).getComPersonnelId());
                                millItemBean.setName(detail.get(j).getName());
                                millItemBean.setSumMoney(detail.get(j).getSumMoney());
                                millItemBean.setNormal(detail.get(j).getNormal());
                                millItemBean.setRest(detail.get(j).getRest());
                                millItemBean.setMissing(detail.get(j).getMissing());
                                millItemBean.setMissingMoney(detail.get(j).getMissingMoney());
                                millItemBean.setLate(detail.get(j).getLate());
                                millItemBean.setLastMoney(detail.get(j).getLateMoney());
                                millItemBean.setEarly(detail.get(j).getEarly());
                                millItemBean.setEarlyMoney(detail.get(j).getEarlyMoney());
                                millItemBean.setOvertime(detail.get(j).getOvertime());
                                multiDatas.add(millItemBean);
                            }
                        }
                        multipleItemAdapter.notifyDataSetChanged();
                        // The toast fires only when the whole response produced no rows,
                        // department rows included.
                        if (multiDatas.size()==0){
                            ToastUtil.showShortToast("没有数据");
                        }
                    }else {
                        ZCUtils.showMsg(AttendanceMonthlyDetailActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or building rows, such as a non-JSON body, is
                // handled as an expired login. The dialog is built only once, while alertDialog is
                // still null, and its OK button closes every activity.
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            // The progress dialog is null-checked here, unlike in the success path.
            if (myProgressDialog != null)
                myProgressDialog.dismiss();

            // Failures are sorted by substrings of the error text: timeouts and refused
            // connections get fixed messages, and anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AttendanceMonthlyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AttendanceMonthlyDetailActivity.this, "检查服务器是否开启");
            } else
                ZCUtils.showMsg(AttendanceMonthlyDetailActivity.this, error);

        }
    };
    private String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancemonthlydetail);

        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        multipleItemAdapter=new MultipleShopOrderAdapter(multiDatas);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The span for each row comes from the bean at that adapter position, so it must
                // index the same multiDatas list.
                return multiDatas.get(position).getSpanSize();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multipleItemAdapter);

        // The listener is registered before getDataList runs at the end of onCreate, so the first
        // response is delivered here.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        comId=getIntent().getStringExtra("comId");
        // Months below 10 get a leading zero, so month 3 shows as "-03" and month 11 as "-11".
        // getDataList later splits on this dash.
        if (DateUtil.getCurMonth()>=10){
            tvSelectDate.setText(DateUtil.getCurYear()+"-"+DateUtil.getCurMonth());
        }else {
            tvSelectDate.setText(DateUtil.getCurYear()+"-0"+DateUtil.getCurMonth());
        }
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("hel", "onItemClick: "+multiDatas.get(position).getName() );
                // Only rows with a non-empty comPersonnelId open the per-person screen. Department
                // rows never get one set here, so tapping them does nothing unless the id is
                // already filled.
                if (!TextUtils.isEmpty(multiDatas.get(position).getComPersonnelId())){
                    Intent intent=new Intent(AttendanceMonthlyDetailActivity.this,AttendanceMonthlyDetailActivity2.class);
                    intent.putExtra("comPersonnelId",multiDatas.get(position).getComPersonnelId());
                    startActivity(intent);
                }
            }
        });


        mCompoundConditionWindow=new CompoundConditionWindow(this);
        // The text before "(" in each label, "部门" and "职员", is the key getDataList passes to
        // getConditionIds to read the selected department and staff ids.
        mCompoundConditionWindow.setLeftCondition(new String[]{"部门(3)",
                "职员(3)"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);

        getDataList();
    }

    public void getDataList() {
        // condition is inherited shared state, and the response handler checks it to know which
        // request has returned.
        condition = REFUND_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId",comId);
        // The label is expected to read year-dash-month: the part before the dash becomes year and
        // the part after becomes month. A label without a dash makes the [1] index throw.
        String yearMonth = tvSelectDate.getText().toString();
        params.addBodyParameter("year",yearMonth.split("-")[0]);
        params.addBodyParameter("month",yearMonth.split("-")[1]);
        params.addBodyParameter("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));


        // The request is sent as a GET to base_url plus this action path, carrying the body
        // parameters built above.
        netUtil.getNetGetRequest(base_url
                + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceMonthlyDetail", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This handles the OK button of the inherited alert dialog: it dismisses the dialog
            // and closes all activities.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_select_date, R.id.tv_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_date:
                // The picker opens at the label's current text and writes the chosen date back
                // into tvSelectDate. When OK is pressed, the list is cleared and reloaded for that
                // date.
                DateTimePickDialogUtil2 dateTimePickDialog = new DateTimePickDialogUtil2(
                        this,tvSelectDate.getText().toString());
                dateTimePickDialog.dateTimePicKDialog(
                        tvSelectDate, null);
                dateTimePickDialog.setOnOkClick(new DateTimePickDialogUtil2.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        multiDatas.clear();
                        multipleItemAdapter.notifyDataSetChanged();
                        getDataList();
                    }
                });
                break;
            case R.id.tv_condition:
                // The filter window is anchored to tv_condition. Its onEnter callback reloads with
                // the selected ids.
                mCompoundConditionWindow.show(tv_condition, 0,3);
                break;
        }
    }



}
