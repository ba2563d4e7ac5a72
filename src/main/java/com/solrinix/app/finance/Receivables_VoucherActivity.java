/*
 * Shows one voucher record fetched from the server: date, number, two totals, an optional remark
 * and a VoucherAdapter list of rows. onCreate sets the layout, injects the views and calls
 * initData. initData reads the id, method and title texts from the Intent, registers
 * MyOnResponseListener on netUtil and sends the request. A reply with state 1 is parsed into a
 * VoucherBean and shown by setData. Other states show the server message, parse errors raise a
 * re-login dialog, and network failures show a message chosen from the error text.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.VoucherBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class Receivables_VoucherActivity extends BaseActivity {

    @ViewInject(R.id.tv_voucher_title)
    private TextView tvTitleSource;
    @ViewInject(R.id.tv_voucher_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_voucher_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_voucher_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_voucher_amount)
    private TextView tvSumNum;
    @ViewInject(R.id.tv_voucher_money)
    private TextView tvSumTotal;
    @ViewInject(R.id.lv_voucher)
    private ListView lvVoucher;

    // 备注
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;

    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ViewUtils.inject so the annotated views can be found. initView
        // and initData need those views, so they run last.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivable_voucher);
        // 设置水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");
        String source = intent.getStringExtra("source");
        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);

        // The listener must be on netUtil before getNetGetRequest runs, or the reply would not
        // reach this screen.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // The method extra picks the server action. A null extra is sent as "method=null".
        String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + method;

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // Dismissed in either callback unless the activity is finishing by then.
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
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    /**
     * tvSumNum shows the debit total and tvSumTotal the lender total. The remark row is hidden
     * when the remark is null or empty. Each call sets a new VoucherAdapter built from the result
     * rows.
     */
    public void setData(VoucherBean mBean) {
        tvDate.setText(mBean.getDate());
        tvNumber.setText(mBean.getNumber());
        tvSumNum.setText(mBean.getSumDebitMoney());
        tvSumTotal.setText(mBean.getSumLenderMoney());
        if (!TextUtils.isEmpty(mBean.getRemark())) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(mBean.getRemark());
        } else {
            llRemark.setVisibility(View.GONE);
        }

        VoucherAdapter adapter = new VoucherAdapter(this, mBean.getResult());
        lvVoucher.setAdapter(adapter);

    }

    /**
     * Both callbacks skip all work once the activity is finishing.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                VoucherBean mBean = ParseUtils.parseJson(result, VoucherBean.class);
                // Only state 1 fills the screen. Any other state shows the server's message.
                if (mBean.getState() == 1) {
                    setData(mBean);
                } else {
                    ZCUtils.showMsg(Receivables_VoucherActivity.this, mBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception in parsing or setData is treated as an expired login. The dialog
                // opens only if none exists yet, and its OK button calls finishAllActivity.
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
        public void onResponseFailure(String result, String data) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Substring checks pick the message. For example, "connect timed out" gives the retry
            // text, "Connection refused" the server check text, and other errors are shown
            // verbatim.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(Receivables_VoucherActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(Receivables_VoucherActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Receivables_VoucherActivity.this, result);
            }
        }
    }
}
