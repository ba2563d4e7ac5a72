/*
 * Shows one invoice application, whose id arrives in the launching intent, and lets the user
 * cancel it. onCreate looks up the views, reads the id, registers click and network listeners,
 * sets two rows' visibility from a stored preference, and then requests the detail. Both the
 * detail and the cancel request report to one shared response listener. That listener reads the
 * inherited condition field, set just before each request, to decide how to parse the reply. A
 * successful cancel returns result code 1 with an isRefresh extra and closes the screen.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceDetailsAdapter;
import com.solrinix.app.bean.InvoicesDetailBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * Uses inherited members it does not declare here: netUtil, condition, myProgressDialog, tokenId,
 * base_url, activityManager, and the alert dialog fields (alertDialog, mButtonOK, mButtonNO,
 * mTextViewMsg).
 */
public class InvoiceDetailActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvDate, mTvOrderNumber, mTvCompany, mTvDepartment, tvStaff, mTvClient, mTvClientName,
            mTvTaxNumber,
            mTvAddress, mTvTel, mTvPhone, mTvBank, mTvLinkman, mTvInvoiceType, mTvTotalNum, mTvPayType, mTvTotalMoney,
            mTvMoney, mTvRemake;
    private LinearLayout ll_realBuildInvoiceMoney,ll_DeliveryOrderRecallSign,ll_noRecoverOrderNum;
    private TextView tv_realBuildInvoiceMoney, tvAccount,tvDeliveryOrderRecallSign, tv_noRecoverOrderNum, tv_noRecoverOrderMoney,tvBuildInvoiceComNameMoneyRate;
    private MyListview mLvGoodInfo;
    private InvoiceDetailsAdapter mAdapeter;
    private Button mBtnCancel;

    /**
     * Invoice application id, sent unchanged as the "id" parameter of both the detail and the
     * cancel request.
     */
    private String mId = "";

    /**
     * Values stored in condition, so the shared response listener knows which reply it is
     * handling.
     */
    private final static int DETAIL = 1;
    private final static int CANCEL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);

        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Order matters: initData and setListener use views found by initView, and the response
        // listener must be registered before getInvoidceDetail sends its request.
        initView();
        initData();
        setListener();

        // The recall-sign and unrecovered-order rows are shown only when the stored diy_id exactly
        // equals this constant; a missing preference reads as "" and hides them.
        if (SpUtils.getInstance(this).getString("diy_id", "").equals("2018050001")){
            ll_DeliveryOrderRecallSign.setVisibility(View.VISIBLE);
            ll_noRecoverOrderNum.setVisibility(View.VISIBLE);
        }else {
            ll_DeliveryOrderRecallSign.setVisibility(View.GONE);
            ll_noRecoverOrderNum.setVisibility(View.GONE);
        }
        getInvoidceDetail();
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        tvStaff = (TextView) findViewById(R.id.tvStaff);
        mTvClient = (TextView) findViewById(R.id.tvClient);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mTvTaxNumber = (TextView) findViewById(R.id.tvTaxNumber);
        mTvAddress = (TextView) findViewById(R.id.tvAddress);
        mTvTel = (TextView) findViewById(R.id.tvTel);
        mTvPhone = (TextView) findViewById(R.id.tvPhone);
        mTvBank = (TextView) findViewById(R.id.tvBank);
        mTvLinkman = (TextView) findViewById(R.id.tvLinkman);
        mTvInvoiceType = (TextView) findViewById(R.id.tvInvoiceType);
        mTvTotalNum = (TextView) findViewById(R.id.tvTotalNum);
        mTvPayType = (TextView) findViewById(R.id.tvPayType);
        mTvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mTvRemake = (TextView) findViewById(R.id.tvRemake);
        mLvGoodInfo = (MyListview) findViewById(R.id.lvGoodInfo);
        mBtnCancel = (Button) findViewById(R.id.btnCancel);
        tv_realBuildInvoiceMoney = (TextView) findViewById(R.id.tv_realBuildInvoiceMoney);
        ll_realBuildInvoiceMoney = (LinearLayout) findViewById(R.id.ll_realBuildInvoiceMoney);

        tvAccount = (TextView) findViewById(R.id.tvAccount);
        tvDeliveryOrderRecallSign = (TextView) findViewById(R.id.tvDeliveryOrderRecallSign);
        tv_noRecoverOrderNum = (TextView) findViewById(R.id.tv_noRecoverOrderNum);
        tv_noRecoverOrderMoney = (TextView) findViewById(R.id.tv_noRecoverOrderMoney);
        tvBuildInvoiceComNameMoneyRate = (TextView) findViewById(R.id.tvBuildInvoiceComNameMoneyRate);
        ll_DeliveryOrderRecallSign = (LinearLayout)findViewById(R.id.ll_DeliveryOrderRecallSign);
        ll_noRecoverOrderNum = (LinearLayout) findViewById(R.id.ll_noRecoverOrderNum);
    }

    private void initData() {
        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        mId = getIntent().getStringExtra("id");

        mAdapeter = new InvoiceDetailsAdapter(getApplicationContext());
        mLvGoodInfo.setAdapter(mAdapeter);
        // Stops the goods list from taking focus.
        mLvGoodInfo.setFocusable(false);
    }

    private void setListener() {
        // Both buttons route to this activity's onClick, which dispatches on view id.
        mIbBack.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        //网络访问回调监听事件
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    // 服务器连接后数据回调处理
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil
            .OnResponseNetFinishListener() {
        // Ignores replies that arrive after the activity has started finishing, so no views are
        // touched on a closing screen. Otherwise it closes the progress dialog shown by the
        // request and parses the reply according to the current condition.
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            // Any exception while parsing or binding, including a null parsed bean, falls to the
            // catch below and is reported as a login timeout.
            try {
                if (condition == DETAIL) {
                    InvoicesDetailBean invoicesDetailBean = ParseUtils.parseJson(result, InvoicesDetailBean.class);
                    // The detail state is compared as a number, while the cancel reply's state is
                    // compared as the string "1".
                    if (invoicesDetailBean.getState() == 1) {
                        // Each text field shows "" when the server value is null or empty, so no
                        // stale or placeholder text remains.
                        mTvOrderNumber.setText(TextUtils.isEmpty(invoicesDetailBean.getNumber()) ? "" :
                                invoicesDetailBean.getNumber());
                        mTvDate.setText(TextUtils.isEmpty(invoicesDetailBean.getDates()) ? "" :
                                invoicesDetailBean.getDates());
                        mTvCompany.setText(TextUtils.isEmpty(invoicesDetailBean.getComName()) ? "" :
                                invoicesDetailBean.getComName());
                        mTvDepartment.setText(TextUtils.isEmpty(invoicesDetailBean.getDepName()) ? "" :
                                invoicesDetailBean.getDepName());
                        tvStaff.setText(TextUtils.isEmpty(invoicesDetailBean.getComPersonnelName()) ? "" :
                                invoicesDetailBean.getComPersonnelName());
                        mTvClient.setText(TextUtils.isEmpty(invoicesDetailBean.getClientName()) ? "" :
                                invoicesDetailBean.getClientName());
                        // The cancel button is only ever made visible here, when status is "1";
                        // for any other status its visibility is left unchanged.
                        if("1".equals(invoicesDetailBean.getStatus())){
                            mBtnCancel.setVisibility(View.VISIBLE);
                        }
                        mTvInvoiceType.setText(TextUtils.isEmpty(invoicesDetailBean.getInvoiceTypeName()) ? "" :
                                invoicesDetailBean.getInvoiceTypeName());
                        mTvPayType.setText(TextUtils.isEmpty(invoicesDetailBean.getPaymentModeName()) ? "" :
                                invoicesDetailBean.getPaymentModeName());
                        mTvClientName.setText(TextUtils.isEmpty(invoicesDetailBean.getBuildInvoiceComName
                                ()) ? "" : invoicesDetailBean.getBuildInvoiceComName());
                        mTvLinkman.setText(TextUtils.isEmpty(invoicesDetailBean.getLinkPersonnel()) ? "" :
                                invoicesDetailBean.getLinkPersonnel());
                        mTvTel.setText(TextUtils.isEmpty(invoicesDetailBean.getClientTel()) ? "" :
                                invoicesDetailBean.getClientTel());
                        mTvPhone.setText(TextUtils.isEmpty(invoicesDetailBean.getClientMobile()) ? "" :
                                invoicesDetailBean.getClientMobile());
                        mTvAddress.setText(TextUtils.isEmpty(invoicesDetailBean.getClientAddress()) ? "" :
                                invoicesDetailBean.getClientAddress());
                        mTvBank.setText(TextUtils.isEmpty(invoicesDetailBean.getDepositBank()) ? "" :
                                invoicesDetailBean.getDepositBank());
                        mTvTaxNumber.setText(TextUtils.isEmpty(invoicesDetailBean.getTaxNum()) ? "" :
                                invoicesDetailBean.getTaxNum());
                        mTvTotalNum.setText(TextUtils.isEmpty(invoicesDetailBean.getSumNum()) ? "" :
                                invoicesDetailBean.getSumNum());
                        mTvTotalMoney.setText(TextUtils.isEmpty(invoicesDetailBean.getSumMoney()) ? "" :
                                invoicesDetailBean.getSumMoney());
                        mTvMoney.setText(TextUtils.isEmpty(invoicesDetailBean.getSumRmtMoney()) ? "" :
                                invoicesDetailBean.getSumRmtMoney());
                        mTvRemake.setText(TextUtils.isEmpty(invoicesDetailBean.getRemark()) ? "" :
                                invoicesDetailBean.getRemark());
                        // These later fields are set directly, without the empty-string fallback
                        // used above.
                        tvAccount.setText(invoicesDetailBean.getAccount());
                        // The real invoice amount row is shown only when that value is non-empty,
                        // for example "1200.00", and is hidden for null or "".
                        if (!TextUtils.isEmpty(invoicesDetailBean.getRealBuildInvoiceMoney())) {
                            ll_realBuildInvoiceMoney.setVisibility(View.VISIBLE);
                        }else {
                            ll_realBuildInvoiceMoney.setVisibility(View.GONE);
                        }
                        tv_realBuildInvoiceMoney.setText(invoicesDetailBean.getRealBuildInvoiceMoney());
                        tvDeliveryOrderRecallSign.setText(invoicesDetailBean.getDeliveryOrderRecallSign());
                        tv_noRecoverOrderNum.setText(invoicesDetailBean.getNoRecoverOrderNum());
                        tv_noRecoverOrderMoney.setText(invoicesDetailBean.getNoRecoverOrderMoney());
                        // Appends a percent sign to the rate, so a rate of 13 shows as "13%".
                        tvBuildInvoiceComNameMoneyRate.setText(invoicesDetailBean.getBuildInvoiceComNameMoneyRate()+"%");

                        // When the details list is null, the adapter is not updated and keeps
                        // whatever list it already had.
                        if (invoicesDetailBean.getDetails() != null) {
                            mAdapeter.setDataList(invoicesDetailBean.getDetails());
                        }
                    } else {
                        ZCUtils.showMsg(InvoiceDetailActivity.this, invoicesDetailBean.getMessage());
                    }
                } else if (condition == CANCEL) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // On success, result code 1 with isRefresh=true lets the launching screen know
                    // it should reload before this screen closes.
                    if ("1".equals(successBackBean.getState())) {
                        ToastUtil.showShortToast("取消成功");
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", true);
                        setResult(1, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(successBackBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // The dialog is built only while alertDialog is null, so repeated failures do not
                // stack dialogs. It hides the negative button and sets an OK handler that finishes
                // every activity.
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(InvoiceDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceDetailActivity.this, result);
            }
        }
    };

    //获取开票申请单详细信息
    private void getInvoidceDetail() {
        // The progress dialog shown here is dismissed by whichever callback answers the request.
        myProgressDialog.show();

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends "" when the default shop company id is null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        // Set before sending so the shared listener parses the reply as an InvoicesDetailBean.
        condition = DETAIL;

        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=searchOneBuildInvoice";
        netUtil.getNetGetRequest(url, params);
    }

    //取消开票申请单
    private void cancel() {
        // Sends the cancel straight away with no confirmation step; each tap sends another
        // request.
        myProgressDialog.show();

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        // Switches the shared listener to parse the next reply as a SuccessBackBean.
        condition = CANCEL;

        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=cancleFinish";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View view) {
        // Besides the back and cancel buttons, this also handles the alert dialog's button ids: OK
        // closes every activity, while the negative button only dismisses the dialog.
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnCancel:
                cancel();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }
}
