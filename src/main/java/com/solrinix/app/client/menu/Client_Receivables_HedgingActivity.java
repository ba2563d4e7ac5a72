/*
 * Shows one write-off entry from a customer's account reconciliation. onCreate lays out and binds
 * the views, and initData shows the caller's title texts and sends one request to the
 * reconciliation action. The inner listener parses the reply into an Other_InComeBean and passes
 * it to setData. The network helper, dialogs and server settings are inherited from BaseActivity.
 * The listener must be registered before the request goes out, and each callback closes the
 * progress dialog the request opened.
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
 * 客户-对账-冲销明细界面
 */
public class Client_Receivables_HedgingActivity extends BaseActivity {

    @ViewInject(R.id.tv_otherincome_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_otherincome_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_otherincome_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_otherincome_title)
    private TextView tvTitleSource;
    @ViewInject(R.id.tv_currentHeXiaoMoney)
    private TextView tv_currentHeXiaoMoney;
    @ViewInject(R.id.tv_targetName)
    private TextView tv_targetName;
    @ViewInject(R.id.ll_targetName)
    private LinearLayout ll_targetName;


    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject so the ids resolve, and binding must come before
        // initView and initData, which use the views.
        initContentView(R.layout.activity_client_receivable_hedging);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {

        // id and method shape the request; sourceType and source are only shown as header texts.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");
        String source = intent.getStringExtra("source");

        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);
        ibBack.setOnClickListener(this);

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // The method extra is appended unchanged, so method "abc" gives base_url +
        // "/PhoneFncAnlClientAccountCompareAction.do?method=abc".
        String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + method;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onDestroy() {
        // Clears only this activity's reference; replies that arrive late are screened by the
        // isFinishing checks.
        myOnResponseListener=null;
        super.onDestroy();
    }

    private void initView() {
        //隐藏标题栏
        rlTitle.setVisibility(View.GONE);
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
                // Confirming closes every activity tracked by activityManager, not just this one.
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

        // TextUtils.isEmpty is true for both null and "", so either one hides the whole row; any
        // other name shows it.
        if (!TextUtils.isEmpty(bean.getTargetName())){
            ll_targetName.setVisibility(View.VISIBLE);
            tv_targetName.setText(bean.getTargetName());
        }else {
            ll_targetName.setVisibility(View.GONE);
        }

        tv_currentHeXiaoMoney.setText(bean.getCurrentHeXiaoMoney());
    }

    /**
     * 网络请求回调接口
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result,String api) {
            // Skips all view work when the reply arrives after the activity has begun finishing.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                Other_InComeBean otBean = ParseUtils.parseJson(result, Other_InComeBean.class);
                // State 1 marks success; any other value shows the server's message and leaves the
                // fields unfilled.
                if (otBean.getState() == 1) {
                    setData(otBean);
                }else {
                    ZCUtils.showMsg(Client_Receivables_HedgingActivity.this,otBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception from parsing or from setData is reported as a login timeout, and
                // the dialog is only built while alertDialog is still null.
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
            // The failure text is matched by substring: "timed out" or "TimeoutException" gives a
            // retry hint, "refused" asks the user to check the server, and anything else is shown
            // as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(Client_Receivables_HedgingActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(Client_Receivables_HedgingActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Client_Receivables_HedgingActivity.this, result);
            }
        }
    }
}
