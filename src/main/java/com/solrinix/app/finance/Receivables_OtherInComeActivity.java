/*
 * Shows the detail of one "other income" sales record: the date, number, external and internal
 * receiving units, amount and an optional remark. The record id, the server method name and two
 * header labels come from the launching intent. initData shows the labels, registers
 * MyOnResponseListener on the inherited netUtil, then sends the request with the id, tokenId and
 * shop id. On reply the listener parses Other_InComeBean and calls setData only for state 1. Other
 * outcomes end in a toast or a single alert.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 *
 * 销售 -- 其他收入
 */
public class Receivables_OtherInComeActivity extends BaseActivity {

    @ViewInject(R.id.tv_otherincome_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_otherincome_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_otherincome_debitJcAccountantSubject)
    private TextView tvDebitJcAccountantSubject;
    @ViewInject(R.id.tv_otherincome_title)
    private TextView tvTitleSource;


    @ViewInject(R.id.tv_otherincome_loanJcAccountantSubject)
    private TextView tvLoanJcAccountantSubject;
    @ViewInject(R.id.tv_otherincome_money)
    private TextView tvMoney;
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;

    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    @ViewInject(R.id.tv_otherincome_type)
    private TextView tvTitleSourceType;
    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivable_otherincome);
        // The watermark is shown right after the content view is set, before field injection and
        // data loading.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection must come before initData, because initData writes to the injected header
        // views, which are null until then.
        ViewUtils.inject(this);

        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");//流水号 前面的那个汉字（如采购入库）
        String source = intent.getStringExtra("source");//流水号

        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);

        myOnResponseListener = new MyOnResponseListener();
        // Registering before the request is sent makes sure the reply is routed to this screen's
        // listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // A missing method extra is concatenated as the text "null", giving "...?method=null".
        String url = base_url+"/PhoneFncAnlClientAccountCompareAction.do?method="+method;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string, so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // The progress dialog is dismissed only in one of the two listener callbacks.
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("详细信息");
    }

    @Override
    public void onClick(View v) {
        // OK on the alert dismisses it and calls finishAllActivity, No only dismisses, and the
        // back button finishes this screen alone.
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    public void setData(Other_InComeBean bean) {
        tvDate.setText(bean.getDate());//日期
        tvNumber.setText(bean.getNumber());//编号
        tvDebitJcAccountantSubject.setText(bean.getDebitJcAccountantSubject());//外收款单位
        tvLoanJcAccountantSubject.setText(bean.getLoanJcAccountantSubject());//内部收款单位
        tvMoney.setText(bean.getMoney());//收入金额
        //remark
        if (!TextUtils.isEmpty(bean.getRemark())){
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(bean.getRemark());//描述
        }else {
            llRemark.setVisibility(View.GONE);
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String url) {
            // Callbacks that arrive once the activity is finishing return at once and touch no
            // views or dialogs.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                Other_InComeBean bean = ParseUtils.parseJson(json, Other_InComeBean.class);
                // State 1 fills the fields; for any other state the server's message is shown and
                // the fields keep their previous text.
                if (bean.getState()==1) {
                    setData(bean);
                } else {
                    ZCUtils.showMsg(Receivables_OtherInComeActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // A parse failure or an exception from setData is reported as a login timeout. The
                // alertDialog null check keeps the dialog from being built a second time while
                // alertDialog is set.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This listener replaces the OK button's click handler for this dialog, so OK
                    // goes straight to finishAllActivity without dismissing first.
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
        public void onResponseFailure(String error, String url) {
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            // Matching runs top-down on the error text. "java.net.SocketTimeoutException" hits
            // "TimeoutException", "Connection refused" hits "refused", and anything else is shown
            // unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(Receivables_OtherInComeActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(Receivables_OtherInComeActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Receivables_OtherInComeActivity.this, error);
            }
        }
    }
}
