/*
 * Lists outbound orders page by page, filtered by payment state, receipt state, client, date range
 * and order number, and starts the payment, print, refund and credit-cancel flows for a row. Every
 * request goes through the shared netUtil after condition is set to one of the int codes below,
 * and MyOnResponseListener reads condition to choose which bean to parse and what to do next. A
 * refund takes two steps: refund() fetches the refundable payments, then either a POS bank app is
 * launched or sendRefund calls the third-party reversal API. After either succeeds,
 * sendRefundSuccess records the refund and the list reloads from page 1. Every filter change and
 * search clears the list and resets pageNo to 0 before getOutStoragesList, which increments pageNo
 * itself.
 */
package com.solrinix.app.pos.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.pos.adapter.PosOrderListAdapter;
import com.solrinix.app.pos.bean.PosOrderListBean;
import com.solrinix.app.pos.bean.PosRefundBean;
import com.solrinix.app.pos.bean.PosRefundListBean;
import com.solrinix.app.pos.util.SignUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.refundinfo.RefundInfoWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields used here but not declared here (netUtil, condition, tokenId, base_url, isConnected,
 * myProgressDialog, alertDialog, mTextViewMsg, mButtonOK, mButtonNO, activityManager) are
 * inherited from BaseActivity.
 */
public class PosOrderListActivity extends BaseActivity {

    /**
     * These codes are stored in condition just before each request, so the response handler knows
     * how to parse the reply. Because there is one condition for all requests, the request sent
     * last decides how any reply is handled.
     */
    private final int ORDER_LIST = 1;//订单列表
    private final int REFUND = 3;//退款
    private final int REFUND_SUCCESS = 4;//退款成功

    private final int REFUND_LIST = 5;
    private final int REFUND_CREDIT = 2;//取消授信

    /**
     * Last page requested. getOutStoragesList increments it before sending, so 0 means nothing is
     * loaded yet and the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Sent as posPaymentSign exactly as the menu label reads. It starts at the first option of the
     * payment menu, so the first load shows unpaid orders.
     */
    private String checkSign = "未支付";
    /**
     * Sent as receiveGoodsState; the empty string means every receipt state.
     */
    private String takeSign = "";
    /**
     * An empty string means no client filter. It is set from the client picker's result and
     * cleared by the clear icon.
     */
    private String clientId = "";

    /**
     * Built from base_url in initDate; none of these is usable before that call.
     */
    private String outStorage_url, mRefundListUrl, mRefundCreditUrl, mRefundSuccessUrl;

    /**
     * Set after each list response; a pull-up fetches another page only while this is true.
     */
    private boolean hasMoreData = false;

    private TextView mTvUnpaid,              //未支付
            mTvAlreadyPaid,            //收货状态
            mTvStartDate,              //开始时间
            mTvEndDate,                //结束时间
            mTvSelectClinet;           //选择客户

    private EditText mEtOrderNumber;
    private ImageButton mIbBack;
    private Button mBtnSearch;
    private LinearLayout mLlMenu;
    private ImageView mIvClearTime, mIvClearClient, mIvClearOrderNumber;
    private PullToRefreshListView mLvOrders;

    private PosOrderListAdapter mAdapter;
    private List<PosOrderListBean.ResultEntity> outStorageBackList;

    /**
     * Written by onRefund and onRefundCredit and read later by refund(), RefundCredit() and
     * sendRefundSuccess. A tap on another row before a flow finishes replaces it.
     */
    private String mId = "";//当前操作的出库单Id
    /**
     * Set when a payment line is chosen for refund, either the single returned item or the one
     * picked in mRefundInfoWindow, and sent by sendRefundSuccess.
     */
    private String mPosPaymentId = "";//退款付款Id
    MyOnResponseListener myOnResponseListener = null;//网络请求的回调接口
    private SingleButtonWindow mSingleButtonWindow;//支付状态下拉菜单
    private SingleButtonWindow mSingleButtonWindow2;//收货状态下拉菜单
    private RefundInfoWindow mRefundInfoWindow;//退款详情下拉菜单

    /**
     * Payment-state menu: the selected label itself becomes checkSign and is shown in the filter
     * bar.
     */
    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View v, int index) {
            checkSign = mSingleButtonWindow.getSelectCondition();
            mTvUnpaid.setText(checkSign);
            judgeNetWork();
            // When offline, the label still changes but the old rows stay; the new filter takes
            // effect on the next search or pull-up.
            if (isConnected) {
                outStorageBackList.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getOutStoragesList();
            }
        }
    };

    private SingleButtonWindow.OnClickItemListener mOnClickItemListener2 = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View v, int index) {
            // Maps the receipt-state label to the server code: "" for all, then 0, 1 and 2. A
            // label that matches none leaves takeSign as it was.
            if ("全部".equals(mSingleButtonWindow2.getSelectCondition()))
                takeSign = "";
            else if ("未收货".equals(mSingleButtonWindow2.getSelectCondition()))
                takeSign = "0";
            else if ("收货中".equals(mSingleButtonWindow2.getSelectCondition()))
                takeSign = "1";
            else if ("已收货".equals(mSingleButtonWindow2.getSelectCondition()))
                takeSign = "2";
            judgeNetWork();
            if (isConnected) {
                outStorageBackList.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getOutStoragesList();
            }
        }
    };

    /**
     * Shows the clear icon only while the order-number field holds text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!"".equals(s.toString()) && s != null) {
                mIvClearOrderNumber.setVisibility(View.VISIBLE);
            } else {
                mIvClearOrderNumber.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Used when several refundable payments came back and the user picks one. It follows the same
     * branching as the single-item case in the REFUND_LIST response.
     */
    private RefundInfoWindow.OnItemClickWindowListener mOnItemClickWindowListener = new RefundInfoWindow.OnItemClickWindowListener() {
        @Override
        public void onClick(View v, int index) {
            mPosPaymentId = mRefundInfoWindow.getSelectItem().getId();
            myProgressDialog.show();
            // Card payments are reversed by launching MainActivity inside the bank package stored
            // on the item, passing the transaction name and the original trace number. The outcome
            // returns to onActivityResult with request code 0.
            if ("POS刷卡".equals(mRefundInfoWindow.getSelectItem().getOnLinePaymentProperty())) {
                String pkgName = mRefundInfoWindow.getSelectItem().getPosBankPackage();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pkgName, pkgName + ".MainActivity"));
                intent.putExtra("transName", "消费撤销");
                intent.putExtra("oldTrace", mRefundInfoWindow.getSelectItem().getPosPaymentPosBuildNumbers());
                startActivityForResult(intent, 0);
            } else {
                // Every other payment type is reversed through the third-party API, signed with
                // the account key stored on the item.
                String account = mRefundInfoWindow.getSelectItem().getPosThirdPartPayAccount();
                String pkey = mRefundInfoWindow.getSelectItem().getPosThirdPartPayAccountKey();
                String lowOrderId = mRefundInfoWindow.getSelectItem().getPosPaymentPosBuildNumbers();
                String upOrderId = mRefundInfoWindow.getSelectItem().getPosPaymentAppBuildNumbers();
                sendRefund(account, lowOrderId, upOrderId, pkey);
            }

        }
    };
    /**
     * Row callbacks from the adapter. position indexes the adapter's items, which are the rows of
     * outStorageBackList.
     */
    private PosOrderListAdapter.OnItemClickListener mOnItemClickListener = new PosOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onPayment(View view, int position) {
            // Sends the row's order and payment details to the payment screen. It uses request
            // code 1, and a result of 1 with Refresh true reloads the list.
            Intent intent = new Intent(PosOrderListActivity.this, PosPaymentActivity.class);
            intent.putExtra("id", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getId());
            intent.putExtra("number", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getNumber());
            intent.putExtra("client", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getClient());
            intent.putExtra("money", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getMoney());
            intent.putExtra("unpaidMoney", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getLeavePosPaymentMoney());
            intent.putExtra("body", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getBody());
            intent.putExtra("posBankPackage", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getPosBankPackage());
            intent.putExtra("key", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getPosThirdPartPayAccountKey().trim());
            intent.putExtra("account", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getPosThirdPartPayAccount());
            intent.putExtra("credit", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getCreditMoney());
            intent.putExtra("payMoney", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getYfMoney());
            startActivityForResult(intent, 1);
        }

        @Override
        public void onRefund(View view, int position) {
            // Starts a refund by querying the refundable payments of this order; the reply arrives
            // as REFUND_LIST.
            PosOrderListBean.ResultEntity item = (PosOrderListBean.ResultEntity) mAdapter.getItem(position);
            mId = item.getId();
            myProgressDialog.show();
            refund();
        }

        @Override
        public void onRefundCredit(View view, int position) {
            PosOrderListBean.ResultEntity item = (PosOrderListBean.ResultEntity) mAdapter.getItem(position);
            mId = item.getId();
            // Only asks for confirmation here. The request is sent from the btn_alert_ok branch of
            // onClick, which recognises this dialog by the message text, so both strings must stay
            // identical.
            showAlertDialog();
            mTextViewMsg.setText("是否取消授信？");
        }

        @Override
        public void onPrint(View view, int position) {
            // Printing needs only the order id; no result is expected back.
            Intent intent = new Intent(PosOrderListActivity.this, PosPrintActivity.class);
            intent.putExtra("id", ((PosOrderListBean.ResultEntity) mAdapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initDate, which uses the views, and initDate before
        // initListener, which registers on the adapter and windows it creates. The first load uses
        // isConnected as already set, without calling judgeNetWork.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_order_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();
        if (isConnected) {
            myProgressDialog.show();
            getOutStoragesList();
        }
    }

    @Override
    protected void onDestroy() {
        // Replies that arrive after the activity starts finishing are dropped by the isFinishing
        // checks in the listener.
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * @param requestCode 请求code
     * @param resultCode  响应code
     * @param data        返回的数据
     *                    requestCode为1表示从支付页面或客户选择页面返回
     *                    resultCode为1表示支付页面返回，可能需要刷新列表
     *                    resultCode为2表示客户选择页面返回的
     *                    resultCode为-1表示POS撤销成功，为0时显示失败原因
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from the payment or client screen returns before the switch below. Without this
        // early return it would fall into case 0 there and dismiss the progress dialog.
        if ((requestCode == 1 && resultCode == 0)) {
            return;
        } else if (requestCode == 1 && resultCode == 1) {
            // This branch reads extras from data without a null check, so the payment screen must
            // return an Intent along with result 1.
            boolean isRefresh = data.getBooleanExtra("Refresh", false);
            if (isRefresh) {
                outStorageBackList.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getOutStoragesList();
            }
        } else if (requestCode == 1 && resultCode == 2) {
            // Result 2 from the client picker sets the client filter; it is sent on the next
            // search.
            clientId = data.getStringExtra("Id");
            String clientName = data.getStringExtra("Name");
            if (!clientName.equals("")) {
                mIvClearClient.setVisibility(View.VISIBLE);
                mTvSelectClinet.setText(clientName);
            } else {
                mIvClearClient.setVisibility(View.GONE);
            }
        }
        // Reached for any request code not handled above; the POS bank app uses request code 0. -1
        // and 0 are Android's RESULT_OK and RESULT_CANCELED. On -1, sendRefundSuccess reports the
        // reversal with mId and mPosPaymentId, which were set before the app was launched.
        switch (resultCode) {
            case -1:
                ZCUtils.showMsg(PosOrderListActivity.this, "退款成功,正在生成退款单");
                myProgressDialog.show();
                sendRefundSuccess();
                break;
            case 0:
                // Closes the progress dialog shown before the bank app was launched and shows its
                // reason text, if it returned one.
                myProgressDialog.dismiss();
                if (data != null) {
                    String reason = data.getStringExtra("reason");
                    if (reason != null) {
                        ZCUtils.showMsg(PosOrderListActivity.this, reason);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mBtnSearch = (Button) findViewById(R.id.btn_search);

        mEtOrderNumber = (EditText) findViewById(R.id.etOrderNumber);
        mIvClearOrderNumber = (ImageView) findViewById(R.id.ivOrderNumberClear);
        mIvClearClient = (ImageView) findViewById(R.id.iv_search_clearClient);

        mTvSelectClinet = (TextView) findViewById(R.id.tv_selectClinet);
        mTvUnpaid = (TextView) findViewById(R.id.tvUnpaid);
        mTvAlreadyPaid = (TextView) findViewById(R.id.tvAlreadyPaid);

        mTvStartDate = (TextView) findViewById(R.id.tv_date_start);
        mTvEndDate = (TextView) findViewById(R.id.tv_date_end);
        mIvClearTime = (ImageView) findViewById(R.id.iv_outStorageClearTime);

        mLvOrders = (PullToRefreshListView) findViewById(R.id.lvOrders);
        mLlMenu = (LinearLayout) findViewById(R.id.llMenu);
    }

    private void initDate() {
        // The adapter holds this same list object, so clear or addAll followed by
        // notifyDataSetChanged is enough to update the rows.
        outStorageBackList = new ArrayList<>();
        mAdapter = new PosOrderListAdapter(this);
        mLvOrders.setAdapter(mAdapter);
        mAdapter.setDataList(outStorageBackList);
        // Only pull-up (load more) is enabled; reloading from page 1 happens through the search
        // button or filter changes.
        mLvOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        outStorage_url = base_url + "/PhoneOutStorePaymentAction.do?method=phonePagedQuery";
        mRefundSuccessUrl = base_url + "/PhoneOutStorePaymentAction.do?method=doBackPayMoney";
        mRefundListUrl = base_url + "/PhoneOutStorePaymentAction.do?method=pagedQueryOnLinePaymentDetail";
        mRefundCreditUrl = base_url + "/PhoneOutStorePaymentAction.do?method=canclePosCredit";
        // Both dates default to today, so the first load shows only today's orders.
        mTvStartDate.setText(DateUtil.getDate(new Date()));
        mTvEndDate.setText(DateUtil.getDate(new Date()));
        myOnResponseListener = new MyOnResponseListener();
        mRefundInfoWindow = new RefundInfoWindow(this);
        mSingleButtonWindow = new SingleButtonWindow(this);
        // The first option matches checkSign's initial value, so the label and the filter agree on
        // first load.
        mSingleButtonWindow.setCondition(new String[]{
                "未支付",
                "已支付",
                "全部"});
        mSingleButtonWindow2 = new SingleButtonWindow(this);
        mSingleButtonWindow2.setCondition(new String[]{
                "全部",
                "未收货",
                "收货中",
                "已收货"});
    }

    private void initListener() {
        // Each clickable view is routed through this activity's onClick and switched on view id.
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvSelectClinet.setOnClickListener(this);
        mIvClearOrderNumber.setOnClickListener(this);
        mIvClearClient.setOnClickListener(this);

        mTvUnpaid.setOnClickListener(this);
        mTvAlreadyPaid.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClearTime.setOnClickListener(this);

        mEtOrderNumber.addTextChangedListener(mTextWatcher);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvOrders.setOnRefreshListener(new MyOnRefreshListener());
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);
        mSingleButtonWindow2.setOnClickItemListener(mOnClickItemListener2);
        // A single listener serves every request this screen sends; condition picks the branch.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mRefundInfoWindow.setOnItemClickWindowListener(mOnItemClickWindowListener);
    }

    /**
     * 退款
     *
     * @param account
     * @param upOrderId
     * @param lowOrderId
     */
    private void sendRefund(String account, String upOrderId, String lowOrderId, String key) {
        // The signature is built by SignUtil from this map and the key, so the map must hold
        // exactly the values sent in the body.
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("upOrderId", upOrderId);
        map.put("lowOrderId", lowOrderId);
        String sign = SignUtil.getSign(map, key);
        try {
            RequestParams params = new RequestParams();
            params.addBodyParameter("account", account);
            params.addBodyParameter("upOrderId", upOrderId);
            params.addBodyParameter("lowOrderId", lowOrderId);
            params.addBodyParameter("sign", sign);
            params.setContentType("application/json;charset=utf-8");
            // Set before sending so the reply is parsed as a PosRefundBean; a status of "100" then
            // leads to sendRefundSuccess.
            condition = REFUND;
            String requestUrl = "https://ipay.833006.net/tgPosp/services/payApi/reverse";
            netUtil.getNetGetRequest(requestUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成退款单  退款成功给后台发送信息
     */
    private void sendRefundSuccess() {
        // Records the refund for order mId and payment line mPosPaymentId. It is reached after a
        // "100" reversal reply or after the bank app returns -1.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("posPaymentId",mPosPaymentId);
        condition = REFUND_SUCCESS;
        netUtil.getNetGetRequest(mRefundSuccessUrl, params);
    }

    /**
     * 出库订单列表
     */
    private void getOutStoragesList() {
        // Filters are read from the current screen state on every call, so clearing the dates
        // sends empty start and end dates.
        RequestParams params = new RequestParams();
        // Pre-increment: the first search moves pageNo from 0 to 1 and a pull-up moves it from 1
        // to 2. If page 2 fails, the handler sets it back to 1, so the next pull-up retries page
        // 2.
        pageNo++;
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("posPaymentSign", checkSign);
        params.addBodyParameter("receiveGoodsState", takeSign);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("startDate", mTvStartDate.getText().toString());
        params.addBodyParameter("endDate", mTvEndDate.getText().toString());
        // Appending "" turns the Editable into its text.
        params.addBodyParameter("numbers", mEtOrderNumber.getText() +"");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = ORDER_LIST;
        netUtil.getNetGetRequest(outStorage_url, params);
    }

    /**
     * 查询可退款的支付明细
     */
    private void refund() {
        // Queries the payments of order mId that can be refunded. The reply decides whether the
        // refund runs at once or a choice menu opens.
        RequestParams params = new RequestParams();
        params.addBodyParameter("outStoreId", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = REFUND_LIST;
        netUtil.getNetGetRequest(mRefundListUrl, params);
    }

    /**
     * 取消授信
     */
    private void RefundCredit() {
        // Sent only after the user confirms the credit-cancel dialog; success reloads the list
        // from page 1.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = REFUND_CREDIT;
        netUtil.getNetGetRequest(mRefundCreditUrl, params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.btn_search) {
            // judgeNetWork refreshes isConnected before the check, unlike the first load in
            // onCreate.
            judgeNetWork();
            if (isConnected) {
                outStorageBackList.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getOutStoragesList();
            }
        } else if (id == R.id.ivOrderNumberClear) {
            mEtOrderNumber.setText("");
            mIvClearOrderNumber.setVisibility(View.GONE);
        } else if (id == R.id.iv_search_clearClient) {
            mTvSelectClinet.setText("");
            clientId = "";
            mIvClearClient.setVisibility(View.GONE);
        } else if (id == R.id.iv_outStorageClearTime) {
            // Hides the clear icon and empties both dates, so later requests send no date range.
            mIvClearTime.setVisibility(View.GONE);
            mTvStartDate.setText("");
            mTvEndDate.setText("");
        } else if (id == R.id.tv_date_start) {
            // The picker is given the text view to fill and the clear icon to show once a date is
            // set.
            new DateTimePickDialogUtil(PosOrderListActivity.this, mTvStartDate.getText().toString()).dateTimePicKDialog(mTvStartDate, mIvClearTime);
            hideSoftKeyboard();
        } else if (id == R.id.tv_date_end) {
            new DateTimePickDialogUtil(PosOrderListActivity.this, mTvEndDate.getText().toString()).dateTimePicKDialog(mTvEndDate, mIvClearTime);
            hideSoftKeyboard();
        } else if (id == R.id.tv_selectClinet) {
            Intent intent5 = new Intent(PosOrderListActivity.this, ClientInfoQueryActivity.class);
            intent5.putExtra("QUERYTITLE", "客户");
            intent5.putExtra("QUERYACTIVITY", true);
            // Uses request code 1, the same as the payment screen; result code 2 is what tells the
            // client picker's reply apart.
            startActivityForResult(intent5, 1);
        } else if (id == R.id.tvUnpaid) {
            mSingleButtonWindow.show(mLlMenu, 0, 3);
        } else if (id == R.id.tvAlreadyPaid) {
            mSingleButtonWindow2.show(mLlMenu, 0, 3);
        } else if (id == R.id.btn_alert_ok) {
            // The alert dialog is shared, so the message text decides what OK does. Any message
            // other than the credit-cancel question closes every activity.
            if ("是否取消授信？".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                RefundCredit();
            } else {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /**
     * Parses each reply by the current condition and chains the next step of a flow. Every branch
     * first dismisses the progress dialog.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String url) {
            // Once finishing, the views may be gone, so replies are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == ORDER_LIST) {
                    PosOrderListBean bean = ParseUtils.parseJson(result, PosOrderListBean.class);
                    if (bean.getState() == 1) {
                        // Example: with totalPage 3, after the third load pageNo is 3 and paging
                        // stops. With totalPage 0, a no-data message is shown. In every success
                        // case the returned rows are still appended.
                        if (bean.getTotalPage() == 0) {
                            ZCUtils.showMsg(PosOrderListActivity.this, "暂无数据");
                            hasMoreData = false;
                        } else if (bean.getTotalPage() == pageNo) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        outStorageBackList.addAll(bean.getResult());
                        mAdapter.notifyDataSetChanged();
                        mLvOrders.onRefreshComplete();
                    } else {
                        // On a server-side failure pageNo is rolled back so the same page is
                        // requested again next time.
                        pageNo--;
                        mLvOrders.onRefreshComplete();
                        ZCUtils.showMsg(PosOrderListActivity.this, bean.getMessage());
                    }
                } else if (condition == REFUND) {
                    PosRefundBean bean = ParseUtils.parseJson(result, PosRefundBean.class);
                    // A status of "100" means the reversal succeeded; the refund is then recorded
                    // as a second request.
                    if ("100".equals(bean.getStatus())) {
                        ZCUtils.showMsg(PosOrderListActivity.this, bean.getMessage());
                        myProgressDialog.show();
                        sendRefundSuccess();
                    } else {
                        ZCUtils.showMsg(PosOrderListActivity.this, bean.getMessage());
                    }
                }
                else if (condition == REFUND_SUCCESS){
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(bean.getState())) {
                        ZCUtils.showMsg(PosOrderListActivity.this, "已退款,退款单生成成功");
                        // Reloading from page 1 replaces the list so the refunded order shows its
                        // new state. The adapter is notified as soon as the list is cleared.
                        if (isConnected) {
                            outStorageBackList.clear();
                            mAdapter.notifyDataSetChanged();
                            myProgressDialog.show();
                            pageNo = 0;
                            getOutStoragesList();
                        }
                    }
                    else {
                        ZCUtils.showMsg(PosOrderListActivity.this, bean.getMessage());
                    }
                }
                else if (condition == REFUND_CREDIT) {
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(bean.getState())) {
                        ZCUtils.showMsg(PosOrderListActivity.this, "取消授信成功");
                        // Reloads from page 1 so the order shows its state after the credit is
                        // cancelled.
                        if (isConnected) {
                            outStorageBackList.clear();
                            mAdapter.notifyDataSetChanged();
                            myProgressDialog.show();
                            pageNo = 0;
                            getOutStoragesList();
                        }
                    }
                    else {
                        ZCUtils.showMsg(PosOrderListActivity.this, bean.getMessage());
                    }
                } else if (condition == REFUND_LIST) {
                    PosRefundListBean bean = ParseUtils.parseJson(result, PosRefundListBean.class);
                    if (bean.getState() == 1) {
                        // With no refundable payments the method stops without a message; the
                        // progress dialog is already dismissed.
                        if (bean.getResult().size() == 0) {
                            return;
                        }
                        // A single payment skips the choice menu and goes straight to reversal,
                        // matching mOnItemClickWindowListener.
                        if (bean.getResult().size() == 1) {
                            mPosPaymentId = bean.getResult().get(0).getId();
                            myProgressDialog.show();
                            if ("POS刷卡".equals(bean.getResult().get(0).getOnLinePaymentProperty())) {
                                String pkgName = bean.getResult().get(0).getPosBankPackage();
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(pkgName, pkgName + ".MainActivity"));
                                intent.putExtra("transName", "消费撤销");
                                intent.putExtra("oldTrace", bean.getResult().get(0).getPosPaymentPosBuildNumbers());
                                startActivityForResult(intent, 0);
                            } else {
                                String account = bean.getResult().get(0).getPosThirdPartPayAccount();
                                String pkey = bean.getResult().get(0).getPosThirdPartPayAccountKey();
                                String lowOrderId = bean.getResult().get(0).getPosPaymentPosBuildNumbers();
                                String upOrderId = bean.getResult().get(0).getPosPaymentAppBuildNumbers();
                                sendRefund(account, lowOrderId, upOrderId, pkey);
                            }
                        } else {
                            // With several payments the user picks one from the window; the choice
                            // continues in mOnItemClickWindowListener.
                            mRefundInfoWindow.setData(bean.getResult());
                            mRefundInfoWindow.show(mLlMenu, 0, 2);
                        }
                    } else
                        ZCUtils.showMsg(PosOrderListActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling a reply is treated as an expired login.
                // Unless an alert is already showing, a dialog with only an OK button appears, and
                // OK closes every activity.
                if (alertDialog == null || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String msg, String url) {
            // For list requests the page is rolled back and the pull indicator is stopped, so a
            // later pull-up retries the same page.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (condition == ORDER_LIST) {
                pageNo--;
                mLvOrders.onRefreshComplete();
            }
            // Known network errors are recognised by substrings of the message; any other message
            // is shown as is.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(PosOrderListActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(PosOrderListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PosOrderListActivity.this, msg);
            }
        }
    }

    /**
     * 上拉加载更多
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            if (hasMoreData) {
                getOutStoragesList();
            } else {
                // With no more pages, it waits 1000 ms before ending the pull indicator and
                // showing the no-more-data message.
                mLvOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvOrders.onRefreshComplete();
                        ZCUtils.showMsg(PosOrderListActivity.this, "无更多数据");
                    }
                }, 1000);
            }
        }
    }
}
