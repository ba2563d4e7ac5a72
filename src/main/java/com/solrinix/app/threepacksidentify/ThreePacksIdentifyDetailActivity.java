/*
 * Loads one record's header fields and its list of detail entries from the server, then offers
 * add, submit, revoke or approve actions based on the status text returned. Every request uses the
 * shared netUtil with one listener. Before each request the condition field is set to GET_DATA,
 * COMMIT, CANCEL or CHECK, and the listener reads it to decide how to handle the response, so only
 * one request should be pending at a time. The texts the status writes into the two action labels
 * also decide what a click on them does. Successful submit, revoke or approve requests finish with
 * result code 2, and a child screen returning 2 triggers a reload.
 */
package com.solrinix.app.threepacksidentify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThreePacksIdentifyDetailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_comName)
    TextView tv_comName;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_comDepartmentName)
    TextView tv_comDepartmentName;
    @BindView(R.id.tv_comPersonnelName)
    TextView tv_comPersonnelName;
    @BindView(R.id.tv_comJudgeCessId)
    TextView tv_comJudgeCessId;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.et_tyreNum)
    EditText et_tyreNum;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.tv_btn_1)
    TextView tv_btn_1;
    @BindView(R.id.tv_btn_2)
    TextView tv_btn_2;
    @BindView(R.id.ll_comJudgeCessId)
    LinearLayout ll_comJudgeCessId;

    /**
     * The adapter wraps listDatas itself, so changing that list and calling notifyDataSetChanged
     * is how the rows are refreshed.
     */
    private ThreePacksDetailAdapter mAdapter;
    private List<ThreePacksDetailBean.ResultBean> listDatas = new ArrayList<ThreePacksDetailBean.ResultBean>();
    /**
     * Last parsed response. The add-entry action copies its header values, and it stays null until
     * a response has been parsed.
     */
    private ThreePacksDetailBean detailBean;

    /**
     * Request kinds written into condition so the shared response listener knows which reply it is
     * handling.
     */
    private static final int GET_DATA = 0x01;
    private static final int COMMIT = 0x02;
    private static final int CANCEL = 0x03;
    private static final int CHECK = 0x04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threepacks_identify_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must happen before initData, which uses mRecyclerView right away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {

        mAdapter = new ThreePacksDetailAdapter(listDatas);
        // Tapping a row opens the add screen for that detail entry, passing the status the adapter
        // last received so that screen can adapt to it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ThreePacksIdentifyDetailActivity.this, ThreePacksIdentifyAddActivity.class);
                intent.putExtra("modelId", getIntent().getStringExtra("modelId"));
                intent.putExtra("detailId", listDatas.get(position).getDetailId());
                intent.putExtra("status", mAdapter.getStatus());
                // Request code 0 is the one onActivityResult checks for, both here and in the
                // add-entry launch.
                startActivityForResult(intent, 0);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The listener is registered before the first request so the first response is not missed.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        getDataList();
    }

    public void getDataList() {
        myProgressDialog.show();
        // The condition is set before sending, because the listener reads it when the response
        // arrives.
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string rather than null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("modelId", getIntent().getStringExtra("modelId"));
        // The tyre-number box filters the list. On the first load it is still empty.
        params.addBodyParameter("tyreNum", et_tyreNum.getText().toString());

        netUtil.getNetGetRequest(base_url + "/PhoneComJudgeAction.do?method=getModelAndDetailAll", params);
    }

    /*   提交
         */
    public void commit() {
        myProgressDialog.show();
        condition = COMMIT;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The batch actions send the record's modelId under the key id rather than modelId.
        params.addBodyParameter("id", getIntent().getStringExtra("modelId"));

        netUtil.getNetGetRequest(base_url + "/PhoneComJudgeAction.do?method=batchFinish", params);
    }

    /*   撤销
            */
    public void cancel() {
        myProgressDialog.show();
        condition = CANCEL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", getIntent().getStringExtra("modelId"));

        netUtil.getNetGetRequest(base_url + "/PhoneComJudgeAction.do?method=cancelFinish", params);
    }

    /*   审核
            */
    public void check() {
        myProgressDialog.show();
        condition = CHECK;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", getIntent().getStringExtra("modelId"));

        netUtil.getNetGetRequest(base_url + "/PhoneComJudgeAction.do?method=batchCheckYes", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Responses that arrive while the activity is closing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == GET_DATA) {
                    detailBean = ParseUtils.parseJson(result,
                            ThreePacksDetailBean.class);
                    // State "1" means success. Any other state only shows the server's message,
                    // and the views keep their old values.
                    if (detailBean.getState().equals("1")) {
                        tv_comName.setText(detailBean.getComName());
                        tv_date.setText(detailBean.getDates());
                        tv_number.setText(detailBean.getNumber());
                        tv_comDepartmentName.setText(detailBean.getComDepartmentName());
                        tv_comPersonnelName.setText(detailBean.getComPersonnelName());
                        tv_comJudgeCessId.setText(detailBean.getCessName());
                        // The row for this value is shown only when the value is non-empty, so an
                        // empty or null value hides the whole row.
                        if (!TextUtils.isEmpty(detailBean.getCessName())) {
                            ll_comJudgeCessId.setVisibility(View.VISIBLE);
                        } else {
                            ll_comJudgeCessId.setVisibility(View.GONE);
                        }
                        tv_clientName.setText(detailBean.getClientName());
                        tv_sumNum.setText(detailBean.getSumNum());
                        tv_status.setText(detailBean.getStatus());
                        // Status decides the labels: "未提交" gives "增加一条"/"提交" (add entry / submit),
                        // "已提交" and "未审核" give "撤销"/"审核" (revoke / approve), and "已审核" hides the
                        // buttons. Any other status leaves the buttons as they were.
                        if (detailBean.getStatus().equals("未提交")) {
                            ll_btn.setVisibility(View.VISIBLE);
                            tv_btn_1.setText("增加一条");
                            tv_btn_2.setText("提交");
                            tv_status.setTextColor(getResources().getColor(R.color.red2));
                        } else if (detailBean.getStatus().equals("已提交")) {
                            tv_status.setTextColor(getResources().getColor(R.color.green_normal));
                            ll_btn.setVisibility(View.VISIBLE);
                            tv_btn_1.setText("撤销");
                            tv_btn_2.setText("审核");
                        } else if (detailBean.getStatus().equals("未审核")) {
                            tv_status.setTextColor(getResources().getColor(R.color.blue));
                            ll_btn.setVisibility(View.VISIBLE);
                            tv_btn_1.setText("撤销");
                            tv_btn_2.setText("审核");
                        } else if (detailBean.getStatus().equals("已审核")) {
                            tv_status.setTextColor(getResources().getColor(R.color.green_normal));
                            ll_btn.setVisibility(View.GONE);
                        }

                        List<ThreePacksDetailBean.ResultBean> listData = detailBean.getResult();
                        // Rows are appended, not replaced, which is why every reload clears
                        // listDatas first.
                        listDatas.addAll(listData);

                        if (listData.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        // The status is handed to the adapter before the refresh so the rows and
                        // later row taps use the new status.
                        mAdapter.setStatus(detailBean.getStatus());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(ThreePacksIdentifyDetailActivity.this, detailBean.getMessage());
                    }
                } else if (condition == COMMIT) {
                    JSONObject mJsonObject = new JSONObject(result);
                    // Submit accepts state "1" or "2", while revoke and approve accept only "1".
                    // On success the caller gets result 2 so it can refresh.
                    if (mJsonObject.getString("state").equals("1") || mJsonObject.getString("state").equals("2")) {
                        setResult(2);
                        finish();
                    }
                    // The server message is shown on both success and failure, and even after
                    // finish has been called.
                    ToastUtil.showShortToast(mJsonObject.getString("message"));
                } else if (condition == CANCEL) {
                    JSONObject mJsonObject = new JSONObject(result);
                    if (mJsonObject.getString("state").equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ToastUtil.showShortToast(mJsonObject.getString("message"));
                } else if (condition == CHECK) {
                    JSONObject mJsonObject = new JSONObject(result);
                    if (mJsonObject.getString("state").equals("1")) {
                        setResult(2);
                        finish();
                    }
                    ToastUtil.showShortToast(mJsonObject.getString("message"));
                }
            } catch (Exception e) {
                // Any exception while handling a reply, such as malformed JSON or a missing field,
                // shows a single login-timeout prompt. The null check stops a second prompt from
                // stacking on the first.
                if (alertDialog == null) {
                    showAlertDialog();
                    // Only the confirm button is left, so the user's one choice is the OK handling
                    // in onClick.
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            // Unlike the success path, this one checks the dialog for null before dismissing it.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and any other error is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ThreePacksIdentifyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ThreePacksIdentifyDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ThreePacksIdentifyDetailActivity.this, error);
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming the login-timeout prompt closes every activity that activityManager
            // tracks, not just this one.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.btn_search, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search:
                // The list is cleared and the view refreshed before reloading, because a
                // successful load appends rows.
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_btn_1:
                // The action is chosen by the label text set when the data loaded, so it always
                // matches the current status.
                if (tv_btn_1.getText().toString().equals("增加一条")) {
                    // Before any response has been parsed this tap does nothing.
                    if (detailBean != null) {
                        Intent intent = new Intent(this, ThreePacksIdentifyAddActivity.class);
                        intent.putExtra("status", "增加一条");
                        intent.putExtra("modelId", detailBean.getModelId());
                        intent.putExtra("dates", detailBean.getDates());
                        intent.putExtra("number", detailBean.getNumber());
                        intent.putExtra("comId", detailBean.getComId());
                        intent.putExtra("comName", detailBean.getComName());
                        intent.putExtra("clientId", detailBean.getClientId());
                        intent.putExtra("clientName", detailBean.getClientName());
                        intent.putExtra("comDepartmentId", detailBean.getComDepartmentId());
                        intent.putExtra("comDepartmentName", detailBean.getComDepartmentName());
                        intent.putExtra("comPersonnelId", detailBean.getComPersonnelId());
                        intent.putExtra("comPersonnelName", detailBean.getComPersonnelName());
                        intent.putExtra("cessId", detailBean.getCessId());
                        intent.putExtra("cessName", detailBean.getCessName());
                        startActivityForResult(intent, 0);
                    }
                } else if (tv_btn_1.getText().toString().equals("撤销")) {
                    // The revoke label leads here, and the request's result decides whether the
                    // screen closes.
                    cancel();
                }
                break;
            case R.id.tv_btn_2:
                // The submit and approve actions share this label. Which one runs depends on the
                // status-driven text.
                if (tv_btn_2.getText().toString().equals("提交")) {
                    commit();
                } else if (tv_btn_2.getText().toString().equals("审核")) {
                    check();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 covers both the row-tap and add-entry launches. Only result 2 counts as a change
        // that needs a reload.
        if (requestCode == 0 && resultCode == 2) {
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDataList();
            // Result 2 is passed on so the screen that opened this one also refreshes when the
            // user goes back.
            setResult(2);
        }
    }
}
