/*
 * Shows the details of one balance record, identified by the id extra of the launching intent.
 * onCreate chooses between two endpoints: the rebate endpoint when the title extra equals the
 * fixed rebate title, and the refund endpoint otherwise. Both endpoints take the same parameters,
 * and one response listener fills the text views from the reply. The only interaction is the back
 * button.
 */
package com.solrinix.app.refund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.refund.bean.RelationDetailedBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class RelationDetailedActivity extends BaseActivity {

    private ImageButton mIbBack;
    private TextView mTvTime;
    private TextView mTvOrderNumber;
    private TextView mTvCompany;
    private TextView mTvDepartment;
    private TextView mTvStaff;
    private TextView mTvClient;
    private TextView mTvBrand;
    private TextView mTvSource;
    private TextView mTvTotalMoney;
    private TextView mTvSurplusMoney;
    private TextView mTvUsableMoney;
    private TextView mTvUsedMoney;

    private String mId;
    private String mTitle;
    /**
     * Codes stored in condition when a request is sent. The response listener here does not check
     * them, and every successful reply is parsed as a RelationDetailedBean.
     */
    private final static int TYPE_REFUND = 1;
    private final static int TYPE_REBATE = 2;
    private String mRelationDetailedUrl;
    private String mRebateDetailedUrl;

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String type) {
            // Replies that arrive after the activity has started finishing are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                RelationDetailedBean bean = ParseUtils.parseJson(result, RelationDetailedBean.class);
                // Only state 1 fills the fields; any other state shows the server message and
                // leaves the views empty.
                if (bean.getState() == 1) {
                    mTvTime.setText(bean.getDates());
                    mTvOrderNumber.setText(bean.getNumber());
                    mTvCompany.setText(bean.getComName());
                    mTvDepartment.setText(bean.getComDepartmentName());
                    mTvStaff.setText(bean.getComPersonnelName());
                    mTvClient.setText(bean.getClientName());
                    mTvBrand.setText(bean.getTagName());
                    mTvSource.setText(bean.getSource());
                    mTvTotalMoney.setText(bean.getAllBalance());
                    mTvSurplusMoney.setText(bean.getLeaveBalance());
                    mTvUsableMoney.setText(bean.getRemainBalance());
                    mTvUsedMoney.setText(bean.getUseBalance());
                } else {
                    ZCUtils.showMsg(RelationDetailedActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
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
        public void onResponseFailure(String result, String type) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Timeout and refused-connection texts are mapped to fixed messages; other failure
            // texts are shown as they are.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(RelationDetailedActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(RelationDetailedActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RelationDetailedActivity.this, result);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_detailed);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();
        // The title extra selects the endpoint. A missing title also takes the refund branch,
        // because the constant's equals is null-safe.
        if ("约定返利".equals(mTitle)) {
            getRebateDetailed();
        } else {
            getRelationDetailed();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        mTvStaff = (TextView) findViewById(R.id.tvStaff);
        mTvClient = (TextView) findViewById(R.id.tvClient);
        mTvBrand = (TextView) findViewById(R.id.tvBrand);
        mTvSource = (TextView) findViewById(R.id.tvSource);
        mTvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
        mTvSurplusMoney = (TextView) findViewById(R.id.tvSurplusMoney);
        mTvUsableMoney = (TextView) findViewById(R.id.tvUsableMoney);
        mTvUsedMoney = (TextView) findViewById(R.id.tvUsedMoney);
    }

    /**
     * Both URLs use the same method name but different action paths; which one is used is decided
     * in onCreate.
     */
    private void initDate() {
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        mRelationDetailedUrl = base_url + "/PhoneClientRefundApplyAction.do?method=phoneSearchOneRecordBalance";
        mRebateDetailedUrl = base_url + "/MobilePhoneOrderAction.do?method=phoneSearchOneRecordBalance";
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Unlike the list screen, each request method here shows the progress dialog itself before
     * sending the request.
     */
    private void getRelationDetailed() {
        condition = TYPE_REFUND;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mRelationDetailedUrl, params);
    }

    private void getRebateDetailed() {
        condition = TYPE_REBATE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mRebateDetailedUrl, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
