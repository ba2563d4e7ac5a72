/*
 * Shows the write-off detail of one sales record. The record id, the server method name and two
 * header labels arrive as intent extras, and one request is sent. The reply fills the date,
 * number, optional target name and written-off amount. initData registers MyOnResponseListener on
 * the inherited netUtil before sending, so the reply comes back through that listener. The
 * listener parses it into Other_InComeBean and calls setData only when state is 1. Errors end in a
 * toast or a single alert, not in filled fields.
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
import com.solrinix.zhichengsoft.R;

/**
 *
 * 销售 -- 核销
 */
public class Receivables_HedgingActivity extends BaseActivity {

    @ViewInject(R.id.tv_otherincome_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_otherincome_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_currentHeXiaoMoney)
    private TextView tv_currentHeXiaoMoney;
    @ViewInject(R.id.tv_otherincome_title)
    private TextView tvTitleSource;

    @ViewInject(R.id.tv_otherincome_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_targetName)
    private TextView tv_targetName;
    @ViewInject(R.id.ll_targetName)
    private LinearLayout ll_targetName;

    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivable_hedging);
        // Injection fills the @ViewInject fields and must run before initData, which writes to
        // tvTitleSourceType and tvTitleSource while they would otherwise still be null.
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
        // The listener is set before the request goes out, so the reply is handed to this screen's
        // handler.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // The method extra is appended raw to the query string; if it is missing, string
        // concatenation yields "method=null".
        String url = base_url+"/PhoneFncAnlClientAccountCompareAction.do?method="+method;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // The progress dialog stays up until one of the listener callbacks dismisses it.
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
        // The alert buttons and the back button share this handler. No only dismisses, OK
        // dismisses and then calls finishAllActivity, and back finishes just this screen.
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
        //targetName
        if (!TextUtils.isEmpty(bean.getTargetName())){
            ll_targetName.setVisibility(View.VISIBLE);
            tv_targetName.setText(bean.getTargetName());//供应商
        }else {
            ll_targetName.setVisibility(View.GONE);
        }
        //currentHeXiaoMoney
        tv_currentHeXiaoMoney.setText(bean.getCurrentHeXiaoMoney());//已核销金额
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String url) {
            // A reply that arrives after the activity began finishing is ignored, and its views
            // and dialogs are left alone.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {

                Other_InComeBean bean = ParseUtils.parseJson(json, Other_InComeBean.class);
                // Only state 1 fills the screen; any other state shows the server's message and
                // leaves the fields as they were.
                if (bean.getState()==1) {
                    setData(bean);
                } else {
                    ZCUtils.showMsg(Receivables_HedgingActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception from parsing or from setData is reported as a login timeout. The
                // null check keeps the alert from being built again while alertDialog is set, and
                // its OK button calls finishAllActivity directly.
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
        public void onResponseFailure(String error, String url) {
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            // The checks run in order on the error text. "java.net.SocketTimeoutException" matches
            // "TimeoutException" and gets the retry message, "Connection refused" gets the
            // server-check message, and any other text is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(Receivables_HedgingActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(Receivables_HedgingActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Receivables_HedgingActivity.this, error);
            }
        }
    }
}
