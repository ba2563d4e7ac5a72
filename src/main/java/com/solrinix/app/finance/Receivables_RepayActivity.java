/*
 * Shows the detail of one receivable record fetched from the server. onCreate sets the layout and
 * injects the views, then initData reads the record id, method and title texts from the launching
 * Intent, registers MyOnResponseListener on the shared netUtil and sends one request. The stored
 * mMethod is read again when the reply arrives. "inCome" parses an Other_InComeBean and fills the
 * fields through setData. Any other value parses an Other_BalanceBean, fills the same fields
 * inline and hands its result rows to the BalanceAdapter list.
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
import com.solrinix.app.adapter.BalanceAdapter;
import com.solrinix.app.bean.Other_BalanceBean;
import com.solrinix.app.bean.Other_InComeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class Receivables_RepayActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tvTitleSource;
    @ViewInject(R.id.tv_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_compersonnel)
    private TextView tvCompersonnel;
    @ViewInject(R.id.tv_handlername)
    private TextView tvHandlerName;
    @ViewInject(R.id.tv_gatherway)
    private TextView tvGatherWay;
    @ViewInject(R.id.tv_money)
    private TextView tvMoney;
    @ViewInject(R.id.tv_account_subject)
    private TextView tvAccountSubject;
    //现金流量项目
    @ViewInject(R.id.tv_cash_poject)
    private TextView tvCashPoject;
    /**
     * Row around tvCashPoject; set to GONE whenever the record has no cash item.
     */
    @ViewInject(R.id.ll_cash)
    private LinearLayout llCash;
    // 备注
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    /**
     * Row around tvRemark; set to GONE when the remark is null or empty.
     */
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;
    /**
     * Only the balance branch of onResponseSucceed gives this list's adapter any rows.
     */
    @ViewInject(R.id.lvBalance)           private ListView mLvBalance;
    private BalanceAdapter mAdapter;

    /**
     * Method extra from the Intent. It is used twice: in the request URL, and on reply to choose
     * which bean type to parse.
     */
    private String mMethod;
    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewUtils.inject, which looks up each @ViewInject id in
        // it. initView and initData run after injection because they use the injected views.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivable_repay);
        // 设置水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        mMethod = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");
        String source = intent.getStringExtra("source");
        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);

        // The listener is set on netUtil before the request goes out, so the reply reaches this
        // screen.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // For method "inCome" the URL ends in "...CompareAction.do?method=inCome". A missing extra
        // is concatenated as "method=null".
        String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + mMethod;

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into an empty string, so the parameter is
        // still added.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // Each callback of MyOnResponseListener dismisses this dialog, unless the activity is
        // already finishing.
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);

        mAdapter = new BalanceAdapter(this);
        mLvBalance.setAdapter(mAdapter);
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
        // Cancel on the base alert dialog only closes it. Confirm also calls
        // activityManager.finishAllActivity().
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
     * Copies an inCome record into the text views. The cash row is shown only for a non-null,
     * non-empty cash item, and the remark row only for a non-empty remark. Otherwise each row is
     * set to GONE.
     */
    public void setData(Other_InComeBean mBean) {
        tvDate.setText(mBean.getDate());
        tvNumber.setText(mBean.getNumber());
        tvCompersonnel.setText(mBean.getComPersonnel());
        tvHandlerName.setText(mBean.getInComeComPersonnel());
        tvGatherWay.setText(mBean.getPaymentMode());
        tvMoney.setText(mBean.getMoney());
        tvAccountSubject.setText(mBean.getAccountantSubject());
        if (mBean.getCashItem() != null && !mBean.getCashItem().equals("")) {
            llCash.setVisibility(View.VISIBLE);
            tvCashPoject.setText(mBean.getCashItem());
        } else {
            llCash.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBean.getRemark())) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(mBean.getRemark());
        } else {
            llRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the request sent in initData. Both return at once when the activity is
     * finishing, so no views are touched while the screen closes.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if ("inCome".equals(mMethod)) {
                    Other_InComeBean mBean = ParseUtils.parseJson(result, Other_InComeBean.class);
                    // State 1 is taken as success. Any other state shows the server's message and
                    // leaves the fields unchanged.
                    if (mBean.getState() == 1) {
                        setData(mBean);
                    } else {
                        ZCUtils.showMsg(Receivables_RepayActivity.this, mBean.getMessage());
                    }
                } else {
                    // Any method other than "inCome", including null, takes this balance path,
                    // because the literal is the receiver of equals.
                    Other_BalanceBean mBean = ParseUtils.parseJson(result, Other_BalanceBean.class);
                    if (mBean.getState() == 1) {
                        tvDate.setText(mBean.getDate());
                        tvNumber.setText(mBean.getNumber());
                        tvCompersonnel.setText(mBean.getComPersonnel());
                        tvHandlerName.setText(mBean.getInComeComPersonnel());
                        tvGatherWay.setText(mBean.getPaymentMode());
                        tvMoney.setText(mBean.getMoney());
                        tvAccountSubject.setText(mBean.getAccountantSubject());
                        if (mBean.getCashItem() != null && !mBean.getCashItem().equals("")) {
                            llCash.setVisibility(View.VISIBLE);
                            tvCashPoject.setText(mBean.getCashItem());
                        } else {
                            llCash.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mBean.getRemark())) {
                            llRemark.setVisibility(View.VISIBLE);
                            tvRemark.setText(mBean.getRemark());
                        } else {
                            llRemark.setVisibility(View.GONE);
                        }
                        // Rows go to the adapter only when the list is non-null and non-empty.
                        // Otherwise the adapter keeps what it already holds.
                        if (mBean.getResult() != null && mBean.getResult().size() != 0) {
                            mAdapter.setDataList(mBean.getResult());
                        }
                    } else {
                        ZCUtils.showMsg(Receivables_RepayActivity.this, mBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or filling is reported as an expired login, for
                // example a reply that is not JSON of the expected shape. The null check stops a
                // second failure from opening another dialog. The listener set here replaces any
                // earlier one on mButtonOK.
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
            // The error text is matched by substring. "java.net.SocketTimeoutException: timed out"
            // gives the retry-later message. "Connection refused" asks to check that the server is
            // running. Anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(Receivables_RepayActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(Receivables_RepayActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Receivables_RepayActivity.this, result);
            }
        }
    }
}
