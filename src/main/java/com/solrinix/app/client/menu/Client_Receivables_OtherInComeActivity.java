/*
 * Shows one other-income voucher from a customer's account reconciliation. onCreate sets the
 * layout, binds the annotated views and calls initView, then initData. initData writes the
 * caller's header texts, registers the inner listener on the inherited netUtil and requests the
 * record by id. The listener parses the reply into an Other_InComeBean and, on state 1, hands it
 * to setData, which fills the date, number, subject, amount and optional remark. Both callbacks
 * close the progress dialog opened before the request.
 */
package com.solrinix.app.client.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.Other_InComeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 客户-对账-其他收入单明细界面
 */
public class Client_Receivables_OtherInComeActivity extends BaseActivity {

    @ViewInject(R.id.tv_otherincome_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_otherincome_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_otherincome_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_otherincome_title)
    private TextView tvTitleSource;
    @ViewInject(R.id.tv_otherincome_loanJcAccountantSubject)
    private TextView tvLoanJcAccountantSubject;
    @ViewInject(R.id.tv_otherincome_debitJcAccountantSubject)
    private TextView tvDebitJcAccountantSubject;
    @ViewInject(R.id.tv_otherincome_money)
    private TextView tvMoney;
    @ViewInject(R.id.tvRemake)
    private TextView mTvRemake;
    /**
     * Wraps the remark label so setData can hide the whole row when there is no remark.
     */
    @ViewInject(R.id.llRemake)
    private LinearLayout mLlRemake;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_receivable_otherincome);
        // Views must be bound here, before initView and initData touch them; until then each
        // injected field is null.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {

        // id and method select the record; sourceType and source are only displayed, with
        // sourceType drawn in changeColor.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");
        String source = intent.getStringExtra("source");

        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);
        ibBack.setOnClickListener(this);

        // Set before the request is sent so that its reply is handled by these callbacks.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // For method "abc" the request goes to base_url +
        // "/PhoneFncAnlClientAccountCompareAction.do?method=abc", with id, tokenId and shopComId
        // in the body.
        String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + method;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Stays visible until onResponseSucceed or onResponseFailure dismisses it.
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener=null;
        super.onDestroy();
    }

    private void initView() {
        //隐藏标题栏
        rlTitle.setVisibility(View.GONE);
        // Hides the inherited tab group along with the title bar.
        mRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // Dismisses the alert, then closes every activity tracked by activityManager.
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * 设置数据
     */
    public void setData(Other_InComeBean bean) {
        tvDate.setText(bean.getDate());
        tvNumber.setText(bean.getNumber());
        // Values are written exactly as the bean returns them, with no formatting.
        tvLoanJcAccountantSubject.setText(bean.getLoanJcAccountantSubject());
        tvMoney.setText(bean.getMoney());
        // The remark row is shown only for a non-empty remark; null or "" hides it.
        if (TextUtils.isEmpty(bean.getRemark())) {
            mLlRemake.setVisibility(View.GONE);
        } else {
            mLlRemake.setVisibility(View.VISIBLE);
            mTvRemake.setText(bean.getRemark());
        }
    }

    /**
     * 网络请求回调接口
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result,String api) {
            // A reply that arrives after finishing has begun is ignored, so no view or dialog is
            // touched on a closing screen.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Exceptions here or in setData end in the catch below.
                Other_InComeBean otBean = ParseUtils.parseJson(result, Other_InComeBean.class);
                if (otBean.getState() == 1) {
                    setData(otBean);
                }else {
                    ZCUtils.showMsg(Client_Receivables_OtherInComeActivity.this,otBean.getMessage());
                }
            } catch (Exception e) {
                // The timeout dialog is built only while alertDialog is null; its No button is
                // hidden, and OK closes all tracked activities.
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
        public void onResponseFailure(String result,String api) {
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            // Substring checks sort the failure: timeout text gets a retry hint, "refused" gets a
            // hint to check the server, and anything else is shown verbatim.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(Client_Receivables_OtherInComeActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(Client_Receivables_OtherInComeActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Client_Receivables_OtherInComeActivity.this, result);
            }
        }
    }
}
