/*
 * Shows the processing progress of one three-pack claim passed in as the "details" extra. onCreate
 * puts the entity's tyre number and goods name in the header. Then, when connected, it requests
 * the judgement result for the entity's modelId through netUtil. The response handler turns the
 * reply into five fixed stage rows in ThreePackDetailAdapter, each either the server's record
 * marked state "1" or an empty placeholder marked "0". Tapping a row collects that record's
 * non-empty fields into a message dialog.
 */
package com.solrinix.app.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.ThreePackDetailAdapter;
import com.solrinix.app.client.bean.ThreePackBean;
import com.solrinix.app.client.bean.ThreePackDetaiBean;
import com.solrinix.app.client.bean.ThreePackDetaiPojo;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

public class ThreePackDetailActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvTire;
    private TextView mTvGoodName;
    private MyListview mLvDetail;
    private ThreePackDetailAdapter mAdapter;
    /**
     * initDate dereferences this entity directly, so the screen must be started with the "details"
     * extra set.
     */
    private ThreePackBean.ResultEntity mResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_pack_detail);
        initView();
        initDate();
        setListener();
        // Fetches only when isConnected is true after judgeNetWork(); otherwise the stage list
        // stays empty.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDetails();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvTire = (TextView) findViewById(R.id.tvTire);
        mTvGoodName = (TextView) findViewById(R.id.tvGoodName);
        mLvDetail = (MyListview) findViewById(R.id.lvDetail);
    }

    private void initDate() {
        mResultEntity = (ThreePackBean.ResultEntity) getIntent().getSerializableExtra("details");
        mTvTire.setText(mResultEntity.getTyreNum());
        mTvGoodName.setText(mResultEntity.getGoodName());
        mAdapter = new ThreePackDetailAdapter(this);
        mLvDetail.setAdapter(mAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getDetails() {
        RequestParams params = new RequestParams();
        // The claim is looked up by the entity's modelId rather than by its tyre number.
        params.addBodyParameter("modelId", mResultEntity.getModelId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String path = base_url + "/MobilePhoneClientApplyAction.do?method=getJudgeResult";
        netUtil.getNetGetRequest(path, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvAdd:

                break;


            // OK on the base class alert dismisses it and then ends all activities via
            // activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    private ThreePackDetailAdapter.OnItemClickListener mOnItemClickListener = new ThreePackDetailAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            ThreePackDetaiPojo pojo = mAdapter.getItem(position);
            String detailsContent = "";
            // Each non-empty field adds a line that starts with a newline, so the message always
            // opens with a line break.
            if (!TextUtils.isEmpty(pojo.getComPersonnelIdDtl())) {
                detailsContent += "\n质  检  员：" + pojo.getComPersonnelIdDtl();
            }
            if (!TextUtils.isEmpty(pojo.getPathogeny())) {
                detailsContent += "\n病        因：" + pojo.getPathogeny();
            }
            if (!TextUtils.isEmpty(pojo.getJudgeResult())) {
                detailsContent += "\n鉴定结果：" + pojo.getJudgeResult();
            }
            if (!TextUtils.isEmpty(pojo.getDiscountMoney())) {
                detailsContent += "\n折款金额：" + pojo.getDiscountMoney();
            }
            if (!TextUtils.isEmpty(pojo.getAbrasionMoney())) {
                detailsContent += "\n磨  损  费：" + pojo.getAbrasionMoney();
            }
            if (!TextUtils.isEmpty(pojo.getPayForWay())) {
                detailsContent += "\n处理方式：" + pojo.getPayForWay();
            }
            // A row with none of the six fields, such as a placeholder, shows no dialog. The date
            // is added only when some other field is present. For example, a pathogeny and a date
            // give two lines, while a date alone gives nothing.
            if (!TextUtils.isEmpty(detailsContent)) {
                if (!TextUtils.isEmpty(pojo.getDates())) {
                    detailsContent += "\n时        间：" + pojo.getDates();
                }
                // The dialog has a single OK button that only dismisses it.
                new AlertDialog.Builder(ThreePackDetailActivity.this)
                        .setMessage(detailsContent)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responseStr, String url) {
            //判断当前页面是否销毁，如果销毁则取消操作
            if (ThreePackDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                myProgressDialog.dismiss();
                ThreePackDetaiBean bean = ParseUtils.parseJson(responseStr, ThreePackDetaiBean.class);
                // With state 1, rows are added in a fixed order; any other state shows the server
                // message and adds no rows.
                if (bean.getState() == 1) {

                    // Row 1, labelled as in processing. A missing stage becomes a new empty pojo
                    // with state "0". A present stage is the server object, relabelled and marked
                    // "1". Each successful response therefore adds five rows.
                    if (bean.getResult().getFinishResult() == null) {
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("受理中");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    } else {
                        bean.getResult().getFinishResult().setStateInfo("受理中");
                        bean.getResult().getFinishResult().setState("1");
                        mAdapter.addItem(bean.getResult().getFinishResult());
                    }
                    // Row 2 is the check result, labelled as accepted.
                    if (bean.getResult().getCheckResult() == null) {
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("已受理");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    } else {
                        bean.getResult().getCheckResult().setStateInfo("已受理");
                        bean.getResult().getCheckResult().setState("1");
                        mAdapter.addItem(bean.getResult().getCheckResult());
                    }
                    // Row 3 is the build result, labelled as appraised.
                    if (bean.getResult().getBuildResult() == null) {
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("已鉴定");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    } else {
                        bean.getResult().getBuildResult().setStateInfo("已鉴定");
                        bean.getResult().getBuildResult().setState("1");
                        mAdapter.addItem(bean.getResult().getBuildResult());
                    }
                    // Row 4 is the judge result, labelled as appraisal sheet reviewed.
                    if (bean.getResult().getJudgeResult() == null) {
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("鉴定单已审核");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    } else {
                        bean.getResult().getJudgeResult().setStateInfo("鉴定单已审核");
                        bean.getResult().getJudgeResult().setState("1");
                        mAdapter.addItem(bean.getResult().getJudgeResult());
                    }
                    // Row 5 is the pay-for result, labelled as appraisal sheet handled.
                    if (bean.getResult().getPayForResult() == null) {
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("鉴定单已处理");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    } else {
                        bean.getResult().getPayForResult().setStateInfo("鉴定单已处理");
                        bean.getResult().getPayForResult().setState("1");
                        mAdapter.addItem(bean.getResult().getPayForResult());
                    }


                } else {
                    ZCUtils.showMsg(ThreePackDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the result is reported as a login
                // timeout. The alert is built only while alertDialog is still null, and its OK
                // button ends all activities.
                if (alertDialog == null) {
                    ThreePackDetailActivity.this.showAlertDialog();
                    ThreePackDetailActivity.this.mButtonNO.setVisibility(View.GONE);
                    ThreePackDetailActivity.this.mTextViewMsg.setText("登录超时请重新登录");

                    ThreePackDetailActivity.this.mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });

                }
            }
        }

        @Override
        public void onResponseFailure(String failureString, String url) {
            //判断当前页面是否销毁，如果销毁则取消操作
            if (ThreePackDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // There is no page counter to roll back here. The failure text is matched by substring
            // for timeouts and refused connections, and anything else is shown as it came.
            if (failureString.contains("timed out") || failureString.contains("TimeoutException")) {
                ZCUtils.showMsg(ThreePackDetailActivity.this, "连接超时，请稍候重试！");
            } else if (failureString.contains("refused")) {
                ZCUtils.showMsg(ThreePackDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ThreePackDetailActivity.this, failureString);
            }
        }

    };
}
