/*
 * Runs the payment of one outbound order on a payment terminal. It reads the order and merchant
 * details from the launching intent and loads the selectable payment modes. It then either hands a
 * formatted amount to an external card-payment app or scans a customer code and posts a signed
 * charge request. Every server call goes through the inherited netUtil and one
 * MyOnResponseListener, and the shared condition field, set just before each request, tells the
 * listener how to parse the reply, so only one request should be in flight at a time. A confirmed
 * payment leads to a receipt print, a payment-record request, and a details refresh that updates
 * the unpaid amount and may close the screen.
 */
package com.solrinix.app.pos.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.SystemInfomation;
import com.landicorp.android.scan.scanDecoder.ScanDecoder;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.pos.adapter.PosPaymentTypeAdapter;
import com.solrinix.app.pos.bean.PosCreditBean;
import com.solrinix.app.pos.bean.PosPaymentBean;
import com.solrinix.app.pos.bean.PosPaymentDetailsBean;
import com.solrinix.app.pos.bean.PosPaymentTypeBean;
import com.solrinix.app.pos.util.SignUtil;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PosPaymentActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvOrderNumber, mTvClientName, mTvGoodsInfo, mTvMoney, mTvPayMoney, mTvUnpaidMoney;
    private EditText mEtMoney, mEtCreditMoney, mEtRemake;
    private Button mBtnSave, mBtnEnter;
    private ListView mLvPaymentType;

    private PosPaymentTypeAdapter mAdapter;

    /**
     * Values written to the inherited condition field right before each request;
     * MyOnResponseListener reads condition to choose the parser, so each value must stay distinct.
     */
    private final int PAYMENT_TYPE = 1;
    private final int PAYMENT = 2;
    private final int SEARCH = 3;
    private final int PAYMENT_SUCCESS = 4;
    private final int PAY_DETAILS = 5;
    private final int SAVE_CREDIT = 6;

    private String mPaymentTypeUrl, mPaymentSuccessUrl, mPayDetailsUrl, mSaveCreditUrl;

    /**
     * Id and property text of the selected payment mode. They are set from the first mode when the
     * list loads and changed by list taps. The property decides what the confirm button does, and
     * the id is sent with the payment record.
     */
    private int mPaymentTypeId = 0;
    private String mPaymentType = "";
    private String mLowCashier = "";
    private String mBody = "";
    private String mPackage = "";
    /**
     * mKey is the signing key given to SignUtil.getSign; mAccount is both signed into requests and
     * printed as the merchant number.
     */
    private String mKey = "";
    private String mAccount = "";
    private String mId = "";
    private String mDeviceId = "";
    private String mCreditMoney = "";
    private String mPayMoney = "";

    /**
     * Last successful scan payment; the print callback builds the receipt from it and returns
     * without printing when it is null.
     */
    PosPaymentBean mPosPaymentBean;

    /**
     * Set once a payment record or credit save succeeds; it is returned as the "Refresh" extra
     * with result code 1.
     */
    private boolean mRefreshFlag;

    private MyOnResponseListener myOnResponseListener = null;

    /**
     * Channel label sent with the payment record; a charge response with payType "0" or "1"
     * replaces it with one of two channel labels, otherwise this default stays.
     */
    private String mPayment = "扫码";

    private ScanDecoder mScanDecoder;


    /**
     * initDate must run before initListener, because initDate creates the adapter and response
     * listener that initListener registers; swapping them would register nulls. Payment modes are
     * requested only when the inherited isConnected flag is true, so offline the list stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_payment);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();
        if (isConnected) {
            myProgressDialog.show();
            getPaymentType();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Results with request code 1001 that are OK or cancelled are dropped before the switch. The
     * card app is started with request code 0, so its results reach the switch. A cancel shows the
     * optional "reason" extra. OK reads "traceNo" and "type" and posts the payment record with a
     * newly generated local order id and the current time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK) {
                return;
            }
        }
        switch (resultCode) {
            case Activity.RESULT_CANCELED: {
                String reason = data == null ? null : data.getStringExtra("reason");
                if (reason != null) {
                    ZCUtils.showMsg(this, reason);
                }
                break;
            }
            case Activity.RESULT_OK: {
                String traceNo = data.getStringExtra("traceNo");
                String type = data.getStringExtra("type");
                ZCUtils.showMsg(this, "支付成功,正在生成收款单,请稍后");
                myProgressDialog.show();
                sendPaymentSuccess(getLowOrderId(), traceNo, type, DateUtil.getDateTime(new Date()));
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mTvGoodsInfo = (TextView) findViewById(R.id.tvGoodsInfo);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mTvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        mTvUnpaidMoney = (TextView) findViewById(R.id.tvUnpaidMoney);
        mEtMoney = (EditText) findViewById(R.id.etMoney);
        mEtCreditMoney = (EditText) findViewById(R.id.etCreditMoney);
        mBtnSave = (Button) findViewById(R.id.btnSave);
        mEtRemake = (EditText) findViewById(R.id.etRemake);
        mBtnEnter = (Button) findViewById(R.id.btnEnter);
        mLvPaymentType = (ListView) findViewById(R.id.lvPaymentType);
    }

    /**
     * Copies order, merchant and signing data from the launching intent.
     */
    private void initDate() {
        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        String client = intent.getStringExtra("client");
        String money = intent.getStringExtra("money");
        String unpaidMoney = intent.getStringExtra("unpaidMoney");
        mId = intent.getStringExtra("id");
        mBody = intent.getStringExtra("body");
        mPackage = intent.getStringExtra("posBankPackage");
        mKey = intent.getStringExtra("key");
        mAccount = intent.getStringExtra("account");

        // Credit and already-paid amounts are applied only when the extra is present and
        // non-empty; otherwise the fields keep their empty defaults.
        if (!TextUtils.isEmpty(intent.getStringExtra("credit"))) {
            mCreditMoney = intent.getStringExtra("credit");
            mEtCreditMoney.setText(mCreditMoney);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("payMoney"))) {
            mPayMoney = intent.getStringExtra("payMoney");
            mTvPayMoney.setText(mPayMoney);
        }

        // Terminal serial number, sent as posNum and printed on the receipt.
        mDeviceId = SystemInfomation.getDeviceInfo().getSerialNo();

        mTvOrderNumber.setText(number);
        mTvClientName.setText(client);
        mTvMoney.setText(money);
        // The unpaid amount is skipped when it is missing, empty or the literal text "null".
        // Otherwise it prefills the payable field with the cursor at its end.
        if (!"null".equals(unpaidMoney) && !"".equals(unpaidMoney) && null != unpaidMoney) {
            mTvUnpaidMoney.setText(unpaidMoney);
            mEtMoney.setText(unpaidMoney);
            mEtMoney.setSelection(unpaidMoney.length());
        }


        // Endpoints on the app's own backend, built from the inherited base_url; the scan charge
        // goes to a separate fixed host instead.
        mPaymentTypeUrl = base_url + "/PhoneOutStorePaymentAction.do?method=pagedQueryOnLinePaymentMode";
        mPaymentSuccessUrl = base_url + "/PhoneOutStorePaymentAction.do?method=dealAfterPay";
        mPayDetailsUrl = base_url + "/PhoneOutStorePaymentAction.do?method=phonePagedQueryByOutStoreId";
        mSaveCreditUrl = base_url + "/PhoneOutStorePaymentAction.do?method=dealPosCredit";

        mScanDecoder = new ScanDecoder(this);

        myOnResponseListener = new MyOnResponseListener();

        mAdapter = new PosPaymentTypeAdapter(this);
        mLvPaymentType.setAdapter(mAdapter);
    }

    /**
     * netUtil belongs to the activity, so registering myOnResponseListener here routes every
     * response of this screen through it.
     */
    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnEnter.setOnClickListener(this);
        mEtCreditMoney.addTextChangedListener(mTextWatcher);
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }


    /**
     * Recomputes the payable amount each time the credit field changes.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty credit field counts as "0.0". The payable text becomes ComputeUtil.sub of
            // the shown unpaid amount and the typed credit, then ComputeUtil.add of that with the
            // credit received in the intent. Only mEtMoney is written, which has no watcher, so
            // this does not retrigger itself.
            String s = TextUtils.isEmpty(editable.toString()) ? "0.0" : editable.toString();
            String unpaid = "" + ComputeUtil.sub(mTvUnpaidMoney.getText().toString(), s);
            String sum = "" + ComputeUtil.add(mCreditMoney, unpaid);
            mEtMoney.setText(sum);
        }
    };

    /**
     * Logs in to the terminal device service so the printer can be used. Each exception is only
     * printed, so the caller starts printing even when login failed. The matching logout is in the
     * print callback's onFinish.
     */
    public void bindDeviceService() {
        try {
            DeviceService.login(this);
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess e) {
            e.printStackTrace();
        }
    }

    public void unbindDeviceService() {
        DeviceService.logout();
    }

    /**
     * Print job started after a successful scan charge; the device service calls doPrint with the
     * printer and onFinish when done.
     */
    Printer.Progress progress = new Printer.Progress() {

        @Override
        public void doPrint(Printer printer) throws Exception {
            int i, j;
            String m_line = "";
            // Status 0 prints two identical receipts, since the outer loop runs twice. Any other
            // status prints nothing and shows a dialog with the paid amount and a note that no
            // receipt was printed. Statuses 240 and 244 get one message and every other status
            // gets another; both buttons only dismiss.
            if (printer.getStatus() == 0) {

                if (mPosPaymentBean == null) {
                    return;
                }
                Printer.Format format = new Printer.Format();
                for (i = 0; i < 2; i++) {

                    format.setHzScale(Printer.Format.HZ_SC3x3);
                    format.setHzSize(Printer.Format.HZ_DOT16x16);
                    printer.setFormat(format);
                    printer.printMid("扫码支付\n");
                    format.setAscSize(Printer.Format.ASC_DOT5x7);
                    format.setAscScale(Printer.Format.ASC_SC1x1);
                    printer.setFormat(format);
                    m_line = "";
                    // Builds a separator of 50 dashes, five blocks of ten.
                    for (j = 0; j < 5; j++) {
                        m_line = m_line + "----------";
                    }
                    printer.setMode(1);
                    printer.println(m_line);
                    format.setHzScale(Printer.Format.HZ_SC1x1);
                    printer.setFormat(format);
                    printer.println("支付存根                 请妥善保管");
                    printer.println(m_line);

                    printer.setMode(2);
                    format.setHzScale(Printer.Format.HZ_SC2x2);
                    printer.setFormat(format);
                    printer.println("商户编号:" + mAccount);
                    printer.println("设备编号:" + mDeviceId);
                    // payType "0" and "1" each select a channel line; any other value omits the
                    // line.
                    if ("0".equals(mPosPaymentBean.getPayType())) {
                        printer.println("交易渠道:微信支付");
                    } else if ("1".equals(mPosPaymentBean.getPayType())) {
                        printer.println("交易渠道:支付宝支付");
                    }
                    printer.println("交易类型:消费");
                    printer.println("交易时间:" + mPosPaymentBean.getPayTime());
                    printer.println("支付金额:");
                    format.setAscScale(Printer.Format.ASC_SC1x2);
                    printer.setFormat(format);
                    printer.println(80, "RMB  " + mPosPaymentBean.getPayMoney());
                    format.setAscScale(Printer.Format.ASC_SC1x1);
                    printer.setFormat(format);
                    printer.println("交易状态:" + mPosPaymentBean.getMessage());
                    printer.println("订单号:" + mPosPaymentBean.getLowOrderId());
                    // Prints the local order id as a barcode below its text form.
                    printer.printBarCode(2, 80, 50, -1, mPosPaymentBean.getLowOrderId());

                    printer.feedLine(3);
                }
                // Extra feed after both copies, added once outside the loop.
                printer.feedLine(2);
            } else if (240 == printer.getStatus() || 244 == printer.getStatus()) {
                showAlertDialog();
                mTextViewMsg.setText("成功支付金额" + mPosPaymentBean.getPayMoney() + ",纸张不足或缺少纸张未能打印凭证");
                mButtonNO.setText("取消");
                mButtonOK.setText("确认");
                mButtonNO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                mButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

            } else {
                showAlertDialog();
                mTextViewMsg.setText("成功支付金额" + mPosPaymentBean.getPayMoney() + ", 打印头过热或设备故障未能打印凭证");
                mButtonNO.setText("取消");
                mButtonOK.setText("确认");
                mButtonNO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                mButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        }

        @Override
        public void onFinish(int code) {
            unbindDeviceService();
        }

        @Override
        public void onCrash() {

        }
    };


    private String cutString(String strContent, int iLimit) {
        if (null == strContent || "".equals(strContent.trim())) {
            return "";
        }
        char strSeparate[] = strContent.toCharArray();

        boolean isCutting = true;
        int iCurrent = 0;
        int iKeyPoint = 0;
        for (int i = 0; i < strContent.length(); i++) {
            if (Integer.toBinaryString(strSeparate[i]).length() > 8) {
                iCurrent += 3;
            } else {
                iCurrent++;
            }
            if (isCutting) {
                if (iCurrent == iLimit) {
                    iKeyPoint = i;
                    isCutting = false;
                } else if (iCurrent > iLimit) {
                    iKeyPoint = i - 1;
                    isCutting = false;
                }
            }
        }
        if (!isCutting) return strContent.substring(iKeyPoint + 1);
        return "";
    }

    /**
     * Requests the payment modes for the default shop; the PAYMENT_TYPE branch of the listener
     * fills the list from the reply.
     */
    private void getPaymentType() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = PAYMENT_TYPE;
        netUtil.getNetGetRequest(mPaymentTypeUrl, params);
    }

    /**
     * Posts the payment record for order mId. It sends the selected mode id, the local and
     * upstream order ids, the channel, and the amounts and remark read from the editable fields at
     * call time, not from the payment response. A reply with state "1" chains details().
     */
    private void sendPaymentSuccess(String lowOrderId, String upOrderId, String channel, String payDate) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        // mPaymentTypeId stays 0 until modes load or a row is tapped.
        params.addBodyParameter("onlinePaymentModeId", mPaymentTypeId + "");
        params.addBodyParameter("posPaymentAppBuildNumbers", lowOrderId);
        params.addBodyParameter("posPaymentPosBuildNumbers", upOrderId);
        params.addBodyParameter("posPaymentMoney", mEtMoney.getText().toString());
        params.addBodyParameter("posCreditMoney", mEtCreditMoney.getText().toString() + "");
        params.addBodyParameter("reamrk", mEtRemake.getText().toString() + "");
        params.addBodyParameter("posNum", mDeviceId);
        params.addBodyParameter("merchantNumbers", mAccount);
        params.addBodyParameter("payChannel", channel);
        params.addBodyParameter("payType", "消费");
        params.addBodyParameter("payDate", payDate);
        params.addBodyParameter("payStatus", "支付成功");
        params.addBodyParameter("lowOrderId", lowOrderId);
        condition = PAYMENT_SUCCESS;
        netUtil.getNetGetRequest(mPaymentSuccessUrl, params);
    }

    /**
     * Asks for the order's payment details; the reply updates the unpaid amount and closes the
     * screen once the order reads as paid.
     */
    private void details() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreId", mId);
        condition = PAY_DETAILS;
        netUtil.getNetGetRequest(mPayDetailsUrl, params);
    }

    /**
     * Saves the credit amount and remark for the order without any payment; the reply carries the
     * new remaining amount.
     */
    private void saveCredit() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("posCreditMoney", mEtCreditMoney.getText().toString() + "");
        params.addBodyParameter("reamrk", mEtRemake.getText().toString() + "");
        params.addBodyParameter("posNum", mDeviceId);
        condition = SAVE_CREDIT;
        netUtil.getNetGetRequest(mSaveCreditUrl, params);
    }

    private void sendSearch(String upOrderId, String lowOrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("account", mAccount);
        map.put("upOrderId", upOrderId);
        map.put("lowOrderId", lowOrderId);
        String sign = SignUtil.getSign(map, mKey);

        try {
            RequestParams params = new RequestParams();
            params.addBodyParameter("account", mAccount);
            params.addBodyParameter("upOrderId", upOrderId);
            params.addBodyParameter("lowOrderId", lowOrderId);
            params.addBodyParameter("sign", sign);
            params.setContentType("application/json;charset=utf-8");
            condition = SEARCH;
            netUtil.getNetGetRequest("https://ipay.833006.net/tgPosp/services/payApi/orderQuery", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a scan charge for the given amount and customer code, with a new local order id for
     * each call. The signature is computed with mKey over exactly the six values sent. A parameter
     * added or changed here must also change in the map, or the signature will not match the body.
     */
    private void sendPayment(String payMoney, String barcode) {
        Map<String, String> map = new HashMap<>();
        String lowOrderId = getLowOrderId();
        map.put("account", mAccount);
        map.put("payMoney", payMoney);
        map.put("lowOrderId", lowOrderId);
        map.put("barcode", barcode);
        map.put("body", mBody);
        map.put("lowCashier", mLowCashier);
        String sign = SignUtil.getSign(map, mKey);

        try {
            RequestParams params = new RequestParams();
            params.addBodyParameter("account", mAccount);
            params.addBodyParameter("payMoney", payMoney);
            params.addBodyParameter("lowOrderId", lowOrderId);
            params.addBodyParameter("barcode", barcode);
            params.addBodyParameter("body", mBody);
            params.addBodyParameter("lowCashier", mLowCashier);
            params.addBodyParameter("sign", sign);
            params.setContentType("application/json;charset=utf-8");
            condition = PAYMENT;
            netUtil.getNetGetRequest("https://ipay.833006.net/tgPosp/services/payApi/micropay", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a local order id from a 14-digit yyyyMMddHHmmss timestamp followed by four random
     * values. Each value is an integer from 1 to 10, so the suffix is four to eight digits long.
     * Two calls in the same second differ only in that suffix.
     */
    private String getLowOrderId() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String lowOrderId = formatter.format(date);
        for (int j = 0; j < 4; j++) {
            int random = (int) (Math.random() * 10 + 1);
            lowOrderId += random;
        }
        return lowOrderId;
    }

    /**
     * Converts a decimal amount string to the digit form given to the card app, with no point. The
     * integer part is left-padded with zeros to ten digits and followed by exactly two fraction
     * digits. For example "12.5" gives "0000000012" plus "50", i.e. "000000001250", and "7" gives
     * "000000000700". An integer part longer than ten digits stays unpadded, and "12.345" keeps
     * "34", dropping the third digit without rounding.
     */
    private String getMoneyForm(String money) {
        String point = "";
        String pointN = "";
        if (money.indexOf(".") == -1) {
            point = "00";
            for (int i = 0; i < 10 - money.length(); i++) {
                pointN += "0";
            }
            money = pointN + money;
        } else {
            point = money.substring(money.indexOf(".") + 1, money.length());
            point = (point + "00").substring(0, 2);
            money = money.substring(0, money.indexOf("."));
            for (int i = 0; i < 10 - money.length(); i++) {
                pointN += "0";
            }
            money = pointN + money;
        }
        return money + point;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Returns result code 1 with the refresh flag so the caller can reload after a payment
            // or credit save.
            case R.id.ib_back:
                Intent intent = new Intent();
                intent.putExtra("Refresh", mRefreshFlag);
                setResult(1, intent);
                finish();
                break;
            case R.id.btnSave:
                // Only an empty credit field is rejected before the save request.
                if (TextUtils.isEmpty(mEtCreditMoney.getText().toString())) {
                    ZCUtils.showMsg(this, "请输入有效的授信金额");
                    return;
                }
                myProgressDialog.show();
                saveCredit();
                break;
            case R.id.btnEnter:

                String money = mEtMoney.getText().toString();
                // Accepts an amount that is non-empty and parses above zero via
                // Mutils.string2double. The selected mode's property picks the route. Card payment
                // launches MainActivity in the package from the intent, with the formatted amount
                // and request code 0. Scan payment opens the scanner with a 10000 timeout setting.
                // Any other property does nothing.
                if (!TextUtils.isEmpty(money) && !(Mutils.string2double(money) <= 0)) {
                    if ("POS刷卡".equals(mPaymentType)) {
                        Intent toPosBank = new Intent();
                        toPosBank.setComponent(new ComponentName(mPackage, mPackage + ".MainActivity"));
                        toPosBank.putExtra("transName", "消费");
                        toPosBank.putExtra("amount", getMoneyForm(money));
                        startActivityForResult(toPosBank, 0);

                    } else if ("POS扫码".equals(mPaymentType)) {
                        Map<String, String> configMap = new HashMap<>();
                        configMap.put("PAR_SCAN_TIMEOUT", "10000");
                        mScanDecoder.Create(0, mResultCallback);
                        mScanDecoder.startScanDecode(this, configMap);
                    }
                } else {
                    ZCUtils.showMsg(this, "请输入有效的支付金额");
                }

                break;
        }
    }

    /**
     * Marks the tapped row selected and stores its mode id and property, which later drive the
     * confirm button and the payment record.
     */
    private PosPaymentTypeAdapter.OnItemClickListener mOnItemClickListener = new PosPaymentTypeAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            mAdapter.setSelect(position);
            mPaymentTypeId = Mutils.string2int(((PosPaymentTypeBean.ResultEntity) mAdapter.getItem(position)).getId());
            mPaymentType = ((PosPaymentTypeBean.ResultEntity) mAdapter.getItem(position)).getProperty();
        }
    };

    /**
     * Single listener for every request of this screen. It ignores replies once the activity is
     * finishing, and otherwise dismisses the progress dialog before branching on condition.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String backName) {
            if (PosPaymentActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();
            try {

                if (condition == PAYMENT_TYPE) {
                    PosPaymentTypeBean bean = ParseUtils.parseJson(result, PosPaymentTypeBean.class);
                    if (bean.getState() == 1) {
                        if (bean.getResult().size() > 0) {
                            bean.getResult().get(0).setSelectFlag(true);
                            // With state 1, the first mode is preselected and stored before the
                            // list is shown, so confirm works without a tap. An empty list or
                            // another state only shows a message.
                            mPaymentTypeId = Mutils.string2int(bean.getResult().get(0).getId());
                            mPaymentType = bean.getResult().get(0).getProperty();
                            mAdapter.setDataList(bean.getResult());
                        } else {
                            ZCUtils.showMsg(PosPaymentActivity.this, "未获取到支付方式");
                        }
                    } else {
                        ZCUtils.showMsg(PosPaymentActivity.this, bean.getMessage());
                    }
                } else if (condition == PAYMENT) {
                    PosPaymentBean bean = ParseUtils.parseJson(result, PosPaymentBean.class);

                    // Only status "100" with state "0" counts as paid. The bean is kept for the
                    // receipt, the channel label is set from payType, printing starts, and the
                    // payment record is posted with the ids and pay time from the response. States
                    // 1, 2 and 4 only show a message, and other states show nothing.
                    if ("100".equals(bean.getStatus())) {
                        if ("0".equals(bean.getState())) {
                            mPosPaymentBean = bean;
                            if ("0".equals(bean.getPayType())) {
                                mPayment = "微信支付";
                            } else if ("1".equals(bean.getPayType())) {
                                mPayment = "支付宝支付";
                            }
                            try {
                                bindDeviceService();
                                progress.start();
                            } catch (RequestException e) {
                                e.printStackTrace();
                            }
                            ZCUtils.showMsg(PosPaymentActivity.this, "支付成功,正在生成收款单,请稍后");
                            myProgressDialog.show();
                            sendPaymentSuccess(bean.getLowOrderId(), bean.getUpOrderId(), mPayment, bean.getPayTime());
                        } else if ("1".equals(bean.getState())) {
                            ZCUtils.showMsg(PosPaymentActivity.this, "支付失败");
                        } else if ("2".equals(bean.getState())) {
                            ZCUtils.showMsg(PosPaymentActivity.this, "支付已撤销");
                        } else if ("4".equals(bean.getState())) {
                            ZCUtils.showMsg(PosPaymentActivity.this, "待支付");
                        }
                    } else {
                        ZCUtils.showMsg(PosPaymentActivity.this, bean.getMessage());
                    }
                } else if (condition == SEARCH) {
                    // order query responses are not processed
                } else if (condition == PAYMENT_SUCCESS) {
                    // On success the remark is cleared and details() refreshes the remaining
                    // amount. The progress dialog is shown again because the chained reply
                    // dismisses it.
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(bean.getState())) {
                        ZCUtils.showMsg(PosPaymentActivity.this, "收款单生成成功");
                        mEtRemake.setText("");
                        myProgressDialog.show();
                        details();
                    } else {
                        ZCUtils.showMsg(PosPaymentActivity.this, bean.getMessage());
                    }
                } else if (condition == PAY_DETAILS) {
                    PosPaymentDetailsBean bean = ParseUtils.parseJson(result, PosPaymentDetailsBean.class);
                    // The remaining amount replaces both the payable field and the unpaid label,
                    // and the refresh flag is set. When the payment sign reads as paid, the screen
                    // closes with result code 1.
                    if (bean.getState() == 1) {
                        mEtMoney.setText(bean.getLeavePosPaymentMoney());
                        mEtMoney.setSelection(bean.getLeavePosPaymentMoney().length());
                        mTvUnpaidMoney.setText(bean.getLeavePosPaymentMoney());
                        mRefreshFlag = true;
                        if ("已支付".equals(bean.getPosPaymentSign())) {
                            Intent intent = new Intent();
                            intent.putExtra("Refresh", mRefreshFlag);
                            setResult(1, intent);
                            finish();
                        }
                    } else {
                        ZCUtils.showMsg(PosPaymentActivity.this, bean.getMessage());
                    }
                } else if (condition == SAVE_CREDIT) {
                    PosCreditBean bean = ParseUtils.parseJson(result, PosCreditBean.class);
                    // setResult runs before the possible finish so the refresh flag reaches the
                    // caller. The screen closes when the remaining amount is non-empty and
                    // ComputeUtil.compare of it against 0 does not return 1.
                    if (bean.getState() == 1) {
                        mRefreshFlag = true;
                        Intent intent = new Intent();
                        intent.putExtra("Refresh", mRefreshFlag);
                        setResult(1, intent);
                        ZCUtils.showMsg(PosPaymentActivity.this, "保存授信金额成功!");
                        mTvUnpaidMoney.setText(bean.getLeavePosPaymentMoney());
                        mEtMoney.setText(bean.getLeavePosPaymentMoney());
                        if (!TextUtils.isEmpty(bean.getLeavePosPaymentMoney()) && ComputeUtil.compare(Mutils.string2double(bean.getLeavePosPaymentMoney()), 0) != 1) {
                            finish();
                        }
                    } else {
                        ZCUtils.showMsg(PosPaymentActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or handling a reply shows one login-timeout dialog,
                // not another if one is already showing. Its button finishes every activity
                // through activityManager.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String failureMsg, String backName) {
            if (PosPaymentActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();
            // Failure text is matched by substring: timeout wording and "refused" each get their
            // own message, and any other text is shown as received.
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(PosPaymentActivity.this, "连接超时，请稍候重试！");
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(PosPaymentActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PosPaymentActivity.this, failureMsg);
            }
        }
    }

    /**
     * Scanner callbacks; a timeout does nothing and a cancel only shows a message.
     */
    private ScanDecoder.ResultCallback mResultCallback = new ScanDecoder.ResultCallback() {
        @Override
        public void onTimeout() {

        }

        @Override
        public void onCancel() {
            ZCUtils.showMsg(PosPaymentActivity.this, "用户取消");
        }

        @Override
        public void onResult(String result) {
            // Charges the amount in the payable field as it reads at scan time, together with the
            // scanned code.
            String money = mEtMoney.getText().toString();
            sendPayment(money, result);
        }

    };

}
