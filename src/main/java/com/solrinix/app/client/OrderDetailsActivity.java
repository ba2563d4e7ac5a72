/*
 * Shows one client order's details and runs the actions allowed on it. onCreate reads the order
 * from the Intent and sends a detail request through the inherited netUtil. Every netUtil reply
 * lands in onResponseNetFinish, which uses the inherited condition field, set just before each
 * request, to treat the reply as a detail, delete, cancel, receipt or buy-again result. setData
 * fills the views and picks the visible buttons from the Intent's order status. Paying opens a
 * popup of methods fetched over OkHttp and hands off to Alipay, WeChat, a mini program or a web
 * page; completion returns through a Handler, a sticky EventBus event or a return to this screen.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClientOrderDetailBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * ViewUtils.inject in onCreate looks up each annotated view by its R.id. Until that call runs
     * these fields are null, so initView and anything else that touches views must come after it.
     */
    @ViewInject(R.id.iv_right)
    private ImageView ivRight;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.tv_order_pay)
    private TextView tvOrderPay;
    @ViewInject(R.id.tv_order_com)
    private TextView tvComName;
    @ViewInject(R.id.lv_orders_details)
    private MyListview lvOrdersDetails;
    @ViewInject(R.id.tv_SumFavourable)
    private TextView tvFavourable;
    @ViewInject(R.id.tv_good_freigh)
    private TextView tvFreigh;
    @ViewInject(R.id.tv_ordernumber)
    private TextView tvOrderNumber;
    @ViewInject(R.id.tv_shoping_date)
    private TextView tvShopingDate;
    @ViewInject(R.id.tv_realMoney)
    private TextView tvRealMoney;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_tel)
    private TextView tvTel;
    @ViewInject(R.id.tv_address)
    private AdaptableTextView tvAddress;
    @ViewInject(R.id.tv_order_invoice)
    private TextView tvOrderInvoice;
    @ViewInject(R.id.tv_good_number)
    private TextView tvGoodNumber;
    @ViewInject(R.id.sc_content)
    private ScrollView svContent;
    @ViewInject(R.id.rl_info)
    private RelativeLayout rlInfo;
    @ViewInject(R.id.tv_info_2)
    private TextView tv_info_2;
    @ViewInject(R.id.tv_order_log)
    private TextView tv_order_log;
    @ViewInject(R.id.tv_leave_msg)
    private TextView tvLeaveMessage;
    @ViewInject(R.id.tv_delete_order)
    private TextView tvDeleteOrder;
    @ViewInject(R.id.tv_operation_order)
    private TextView tvOperationOrder;
    @ViewInject(R.id.ll_operate)
    private LinearLayout llOperate;
    @ViewInject(R.id.tv_next_buy)
    private TextView tvNextBuy;
    @ViewInject(R.id.tv_cancel)
    private TextView tv_cancel;
    @ViewInject(R.id.tv_goodMoney)
    private TextView tvGoodMoney;
    @ViewInject(R.id.ll_invoice)
    private LinearLayout llInvoice;
    @ViewInject(R.id.tv_youhuiquan)
    private TextView tv_youhuiquan;
    @ViewInject(R.id.youhuiquanLayout)
    private LinearLayout youhuiquanLayout;
    @ViewInject(R.id.view_youhuiquanLayout)
    private View view_youhuiquanLayout;
    @ViewInject(R.id.iv_log_right)
    private ImageView ivLogRight;
    @ViewInject(R.id.jifenTv)
    private TextView jifenTv;
    @ViewInject(R.id.jifenxiangqingTv)
    private TextView jifenxiangqingTv;
    @ViewInject(R.id.addjifenLayout)
    private LinearLayout addjifenLayout;
    @ViewInject(R.id.addjifenLine)
    private View addjifenLine;
    @ViewInject(R.id.addjifenTv)
    private TextView addjifenTv;
    @ViewInject(R.id.ll_paytype)
    private LinearLayout ll_paytype;
    @ViewInject(R.id.ll_coupon)
    private LinearLayout ll_coupon;
    @ViewInject(R.id.tvRush)
    private TextView mTvRush;
    @ViewInject(R.id.llArrivalTime)
    private LinearLayout mLlArrivalTime;
    @ViewInject(R.id.tvArrivalTime)
    private TextView mTvArrivalTime;

    @ViewInject(R.id.llHead)
    private LinearLayout mLlHead;
    @ViewInject(R.id.llUrgent)
    private LinearLayout mLlUrgent;
    @ViewInject(R.id.llStrikeMoney)
    private LinearLayout mLlStrikeMoney;
    @ViewInject(R.id.tvStrikeMoney)
    private TextView mTvStrikeMoney;

    @ViewInject(R.id.llSendMode)
    private LinearLayout mLlSendMode;
    @ViewInject(R.id.tvSendMode)
    private TextView mTvSendMode;
    @ViewInject(R.id.llInvoice)
    private LinearLayout mLlInvoice;
    @ViewInject(R.id.tvMsgInfo)
    private TextView mTvMsgInfo;
    @ViewInject(R.id.tvMsg)
    private TextView mTvMsg;

    @ViewInject(R.id.tvLogisticsCom)
    private TextView mTvLogisticsCom;

    /**
     * Latest detail reply. It is assigned before its state is checked, so after a failed query it
     * holds that failed reply.
     */
    ClientOrderDetailBean bean;
    /**
     * Order summary passed in under the Intent key "bean". It may be null: getData and the other
     * id lookups then rely on ids being set, and setData skips every status-driven button choice.
     * affirmOrder and the 评价 branch read its source and id directly.
     */
    private OrderBean.ResultEntity entity;
    private PayStyleAdapter mAdapter;

    /**
     * Routing codes written to the inherited condition field before each netUtil request.
     * onResponseNetFinish switches on the value held when the reply arrives, so each request must
     * set it immediately before sending. AFFIRM_ORDER and EVALUATE_ORDER also serve as request
     * codes for startActivityForResult.
     */
    private final int QUERY_ORDER_DETAIL = 1;
    private final int DELETE_ORDER = 2;
    private final int CANCEL_ORDER = 3;
    private final int AFFIRM_ORDER = 4;
    private final int EVALUATE_ORDER = 5;
    private final int NEXT_ORDER = 6;

    // 我的订单详情url
    private String myOrderDetailUrl;
    // 确认订单后 删除订单
    private String deleteOrderUrl_affirm;
    // 取消订单
    private String cancleOrderUrl;
    // 再次购买
    private String buyAgainUrl;

    /**
     * Becomes true only when the evaluation screen is launched from here. onActivityResult shows
     * the evaluation-success dialog only while it is true.
     */
    private boolean isAssess = false;

    /**
     * Server order id from the last successful detail reply. cancleOrder and deleteOrder send it
     * as "id". deleteOrder does nothing while it is null or empty, which is the case until the
     * detail has loaded.
     */
    private String ClientId;

    private String affirmOrderUrl;

    /**
     * Single listener registered on the inherited netUtil in initView. Detail, delete, cancel and
     * buy-again replies all arrive here.
     */
    private onResponseNetFinish mOnResponseNetFinish;

    /**
     * Company id from the detail reply, copied into the GoodBean when a goods row is tapped.
     */
    private String comId;

    /**
     * False for pure points-exchange orders (IsUseIntegralPaySign "2"). It is passed on as
     * showAddCar when a product page is opened.
     */
    private boolean mShowPrice = true;

    private String outStoreState = "";// 销售出库状态

    /**
     * Order id string from the Intent. When non-empty it takes precedence over entity.getId() for
     * the detail, logistics, evaluation and buy-again requests.
     */
    String ids = "";
    private String type;

    private Context context;
    /**
     * Parsed WeChat prepay reply, kept after weiXinPay has built its PayReq from it.
     */
    WeiXinBean wxBean;
    private IWXAPI api;
    PopupWindow identityPp;
    Button btnConfirm, btn_cancel;
    EditText etName, etIdCard, etCardNumber;
    /**
     * These are copied from the loaded order when 去支付 is tapped. money fills the popup's price
     * label. orderNum and orderID go into the Alipay request, and orderNum also into the WeChat
     * and 全民付 requests. clientInStoreOrderId identifies the order for WeChat, 收银宝, 全民付 and
     * mini-program payment.
     */
    String money;
    String orderNum;
    String orderID;
    private String clientInStoreOrderId;
    /**
     * Optional pay-page URLs from the Intent. When mQrCode is non-empty, mode 10 opens it in
     * WebviewCustomerActivity instead of calling quanminfu. mQrCode2 does the same for mode 13 and
     * quanminfu2.
     */
    String mQrCode;
    String mQrCode2;
    /**
     * Set whenever the user is sent to an external or web payment page. onRestart clears it and
     * reloads the detail, but only when the chosen mode id is "9".
     */
    private boolean isJump = false;


    PopupWindow popupWindow;
    View view;

    //pay
    PayMetherAdapter payMetherAdapter;
    /**
     * Payment methods from the last successful getPayMethod reply, with mode ids "2" and "8"
     * removed. The popup's PayStyleAdapter wraps this same list, so an adapter position indexes it
     * directly.
     */
    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    /**
     * Method last tapped in the popup. selectPayMethod guards it. showPayMethodDialog resets the
     * flag on every opening, so the confirm button refuses to proceed until a row is tapped again,
     * even if an earlier choice is still stored.
     */
    private PayMetherBean.ResultBean currentLineBean;
    /**
     * zhuFuId is the chosen method's own id and is sent as onlinePaymentModeId in the pay
     * requests. onLinePaymentModeId is the method's mode id. It picks the payment branch, and
     * onRestart and onResume inspect it.
     */
    private String zhuFuId;
    private String onLinePaymentModeId;
    private boolean selectPayMethod = false;
    /**
     * Signed order string for the Alipay SDK. toPay writes it on the main thread before starting
     * the worker thread that reads it.
     */
    private String alipayOrderInfo = "";

    /**
     * Runs on a worker thread started by toPay, because PayTask.payV2 blocks until the Alipay flow
     * ends. The result map is posted as message 110, so mHandler handles it on the main thread.
     */
    Runnable alipayRunnalbe = new Runnable() {// 子线程中执行
        @Override
        public void run() {
            PayTask alipay = new PayTask(OrderDetailsActivity.this);
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);
            Message msg = new Message();
            msg.what = 110;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }

    };

    /**
     * Created on the main thread as a field initializer, so handleMessage runs there and may
     * update views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {// 回调的消息处理
            switch (msg.what) {
                case 110:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();// 状态码
                    // Only status "9000" counts as success; it leads to buySuccess(0), which shows
                    // 下单成功 and closes the screen. Any other status, including a user cancel, only
                    // shows 支付已取消. Both branches show the progress dialog and dismiss it at once,
                    // and errors from the dismissal are swallowed.
                    myProgressDialog.show();
                    if (TextUtils.equals(resultStatus, "9000")) {// 判断resultStatus 为“9000”则代表支付成功
                        try {
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        buySuccess(0);

                        // 判断resultStatus 为非“9000”则代表可能支付失败
                    } else {
                        try {
                            myProgressDialog.dismiss();// 进度框取消
                        } catch (Exception e) {
                        }
                        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * List adapter over payMetherList that shows each method's name with an icon chosen from its
     * id.
     */
    class PayMetherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return payMetherList == null ? 0 : payMetherList.size();
        }

        @Override
        public Object getItem(int position) {
            return payMetherList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PayListHolder holder;
            if (convertView == null) {
                holder = new PayListHolder();
                // A row is inflated only when there is none to reuse. The holder stored in the tag
                // saves the findViewById calls on recycled rows.
                convertView = View.inflate(context, R.layout.listitem_paymether, null);
                holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                holder.iconIv = (ImageView) convertView.findViewById(R.id.iconIv);
                convertView.setTag(holder);
            } else {
                holder = (PayListHolder) convertView.getTag();
            }
            PayMetherBean.ResultBean resultBean = payMetherList.get(position);
            holder.titleTv.setText(resultBean.getName());
            String id = resultBean.getId();
            // Icons are chosen by the method's id, not its mode id. Ids "1" and "10" share the
            // Alipay icon. Any id other than 1, 2, 3, 5 or 10 falls back to ic_ddfk.
            if ("1".equals(id)) {
                holder.iconIv.setBackgroundResource(R.drawable.ic_alpay);
            } else if ("2".equals(id)) {
                holder.iconIv.setBackgroundResource(R.drawable.icon_cod);
            } else if ("3".equals(id)) {
                holder.iconIv.setBackgroundResource(R.drawable.icon_unionpay);
            } else if ("5".equals(id)) {
                holder.iconIv.setBackgroundResource(R.drawable.icon_wechat);
            } else if ("10".equals(id)) {
                holder.iconIv.setBackgroundResource(R.drawable.ic_alpay);
            } else {
                holder.iconIv.setBackgroundResource(R.drawable.ic_ddfk);
            }
            return convertView;
        }

    }

    private class PayListHolder {
        private TextView titleTv;
        private ImageView iconIv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set and views injected before initView reads
        // them, and initView registers the netUtil listener before getData sends the first
        // request. The WeChat API object is created and registered with Constant.WXAPPID once, and
        // weiXinPay reuses it.
        initContentView(R.layout.activity_order_details);
        ViewUtils.inject(this);
        context = this;
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constant.WXAPPID);
        initView();
        setListerent();
        // isConnected is inherited. When offline, no request is sent and the views keep their
        // layout defaults.
        if (isConnected) {
            myProgressDialog.show();
            condition = QUERY_ORDER_DETAIL;
            getData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the order after a return from a 收银宝 (mode "9") page, so the shown pay state is
        // current. isJump is cleared first, so a later restart with no new jump does not reload
        // again.
        if ("9".equals(onLinePaymentModeId) && isJump) {
            isJump = false;
            myProgressDialog.show();
            condition = QUERY_ORDER_DETAIL;
            getData();
        }
    }

    private void initView() {
        // Reads every Intent extra the screen uses. entity may be null when the caller passes ids
        // instead.
        entity = getIntent().getParcelableExtra("bean");
        outStoreState = getIntent().getStringExtra("outStoreState");
        ids = getIntent().getStringExtra("ids");
        type = getIntent().getStringExtra("type");
        mQrCode = getIntent().getStringExtra("mQrCode");
        mQrCode2 = getIntent().getStringExtra("mQrCode2");
        // Hides the inherited radio group and title bar on this screen.
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        llInvoice.setClickable(false);
        // Each endpoint is built on the inherited base_url. getData uses the detail URL,
        // deleteOrder and cancleOrder use the two invalidate actions, and buyAgainGoods uses
        // saveByClientBuyAgain.
        myOrderDetailUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecordByClient";
        deleteOrderUrl_affirm = base_url + "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
        cancleOrderUrl = base_url + "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
        affirmOrderUrl = base_url + "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App";
        buyAgainUrl = base_url + "/MobilePhoneShoppingCartAction.do?method=saveByClientBuyAgain";

        mOnResponseNetFinish = new onResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);

        //使scrollview 滑动到顶部
        svContent.smoothScrollTo(0, 0);
        lvOrdersDetails.setOnItemClickListener(this);

        // Global flags in Constant decide whether the invoice and urgent rows appear. "0" hides a
        // row; any other value, including null, shows it.
        if ("0".equals(Constant.INVOICE_SIGN)) {
            mLlInvoice.setVisibility(View.GONE);
        } else {
            mLlInvoice.setVisibility(View.VISIBLE);
        }
        if ("0".equals(Constant.URGENT_SGIN)) {
            mLlUrgent.setVisibility(View.GONE);
        } else {
            mLlUrgent.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        // 获取订单详情网络请求
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // Uses ids when non-empty, otherwise entity's id. If entity is null while ids is empty,
        // the lookup throws; the catch shows a toast and the request still goes out without an id
        // parameter.
        try {
            params.addBodyParameter("id", TextUtils.isEmpty(ids) ? entity.getId() : ids);
        } catch (Exception e) {
            ToastUtil.showShortToast("积分id异常,请稍后再试");
        }
        params.addBodyParameter("outStoreState", outStoreState);
        netUtil.getNetGetRequest(myOrderDetailUrl, params);
    }

    /**
     * Routes clicks on the fixed action views to onClick. rl_info is not wired here, because
     * setData registers it only when the order has freight info.
     */
    private void setListerent() {
        tvDeleteOrder.setOnClickListener(this);
        tvOperationOrder.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tvNextBuy.setOnClickListener(this);
        tv_order_log.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles both the on-screen action views and the buttons of the inherited confirm dialog.
        // For btn_alert_ok, the dialog's current message text decides the action. The strings set
        // in the tv_cancel, tv_delete_order and evaluation paths must therefore match the ones
        // compared here exactly.
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if (mTextViewMsg.getText().equals("是否删除订单？")) {
                    judgeNetWork();
                    if (isConnected) {
                        deleteOrder();
                    }
                } else if (mTextViewMsg.getText().equals("是否取消订单？")) {
                    judgeNetWork();
                    if (isConnected) {
                        cancleOrder("");
                    }
                } else if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                } else if (mTextViewMsg.getText().equals("订单评价成功!")) {
                    startActivity(new Intent(this, MyEvaluateActivity.class));
                } else {
                    // Any message text not matched above falls through to opening the
                    // receipt-confirmation screen.
                    judgeNetWork();
                    if (isConnected) {
                        affirmOrder();
                    }
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_invoice:
                Intent in_Invoic = new Intent(this, InvoicActivity.class);
                in_Invoic.putExtra("bean", orderBean);
                startActivity(in_Invoic);
                break;
            case R.id.tv_order_log:
            // The log button and the info row both open the logistics screen, using the same id
            // rule as getData.
            case R.id.rl_info:
                Intent in_info = new Intent(this, ClientLogisticsActivity.class);
                in_info.putExtra("id", TextUtils.isEmpty(ids) ? entity.getId() : ids);
                startActivity(in_info);
                break;
            case R.id.tv_cancel:
                showAlertDialog();
                mTextViewMsg.setText("是否取消订单？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                mButtonNO.setOnClickListener(this);
                mButtonOK.setOnClickListener(this);
                break;

            case R.id.tv_delete_order: // 删除订单
                // Acts only while the button reads 删除订单. The dialog text set here is what
                // btn_alert_ok later matches before it calls deleteOrder.
                if (tvDeleteOrder.getText().equals("删除订单")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除订单？");
                    mButtonNO.setVisibility(View.VISIBLE);
                    mButtonNO.setText("否");
                    mButtonOK.setText("是");
                }

                break;
            case R.id.tv_next_buy:// 再次购买
                buyAgainGoods();
                break;
            case R.id.tv_operation_order: // 操作订单
                // The button's label decides what a tap does. setData sets that label, and so do
                // the reply handlers.
                if (tvOperationOrder.getText().equals("取消订单")) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否取消订单？");
                    mButtonNO.setText("否");
                    mButtonOK.setText("是");
                    mButtonNO.setOnClickListener(this);
                    mButtonOK.setOnClickListener(this);
                } else if (tvOperationOrder.getText().equals("确认收货")) {
                    affirmOrder();
                } else if (tvOperationOrder.getText().equals("评价")) {
                    // Result code 1 goes back to the caller. The delete, cancel and receipt
                    // replies set the same code.
                    setResult(1);
                    isAssess = true;
                    Intent intent1 = new Intent(this, GoodsEvaluateActivity.class);
                    intent1.putExtra("orderId", TextUtils.isEmpty(ids) ? entity.getId() : ids);
                    intent1.putExtra("source", entity.getSource());
                    intent1.putExtra("sourceId", entity.getId());

                    startActivityForResult(intent1, EVALUATE_ORDER);
                } else if (tvOperationOrder.getText().equals("去支付")) {
                    // Copies the payment inputs from orderBean, which is set only after a
                    // successful detail reply. It then fetches the allowed methods, and the popup
                    // opens from that reply.
                    orderNum = orderBean.getNumber();
                    orderID = orderBean.getId();
                    clientInStoreOrderId = orderBean.getclientInStoreOrderId();
                    money = orderBean.getSumTotal();
                    getPayMethod();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for payment methods with useHDFK "0". With state "1" and a non-empty result,
     * the list is replaced, filtered and shown in the popup. An empty result shows 获取支付方式失败 and
     * leaves the previous list in place. Any other state toasts the server message. Parse errors
     * and network errors toast fixed text.
     */
    private void getPayMethod() {
        OkHttpUtils
                .post()
                .url(Murl.getPayMethenNew(context))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("useHDFK", "0")
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                // The reply can arrive after the screen has begun finishing.
                                // Returning early avoids toasts and popups on a closing activity;
                                // the other async callbacks here use the same guard.
                                if (isFinishing()) {
                                    return;
                                }
                                try {
                                    Gson gson = new Gson();
                                    PayMetherBean payMetherBean = gson.fromJson(response, PayMetherBean.class);
                                    if ("1".equals(payMetherBean.getState())) {
                                        if (Mutils.listNoEmpty(payMetherBean.getResult())) {
                                            payMetherList.clear();
                                            payMetherList.addAll(payMetherBean.getResult());
                                        } else {
                                            ZCUtils.showMsg(context, "获取支付方式失败!");
                                            return;
                                        }
                                        if (payMetherList.size() != 0) {
                                            // Removes entries whose mode id is "2" or "8". After
                                            // each removal i steps back, so the element that slid
                                            // into slot i is also checked. Example: modes [1, 2,
                                            // 8, 5]. At i=1 the 2 is removed and i returns to 1.
                                            // The 8 now there is removed, then the 5 is kept,
                                            // leaving [1, 5].
                                            for (int i = 0; i < payMetherList.size(); i++) {
                                                if ("2".equals(payMetherList.get(i).getOnLinePaymentModeId())) {
                                                    payMetherList.remove(payMetherList.get(i));
                                                    i--;
                                                } else if ("8".equals(payMetherList.get(i).getOnLinePaymentModeId())) {
                                                    payMetherList.remove(payMetherList.get(i));
                                                    i--;
                                                }
                                            }
                                        }
                                        showPayMethodDialog();
                                    } else {
                                        Toast.makeText(context, "" + payMetherBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call arg0, Exception arg1, int arg2) {
                                if (isFinishing()) {
                                    return;
                                }
                                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
    }

    private void showPayMethodDialog() {
        // Each call builds a new adapter and popup over the current payMetherList and requires a
        // fresh selection.
        selectPayMethod = false;
        View parent = View.inflate(context, R.layout.pop_paymether_2, null);
        TextView priceTv = parent.findViewById(R.id.tv_price);
        RecyclerView mRecyclerView = parent.findViewById(R.id.mRecyclerView);
        ImageView item_check = parent.findViewById(R.id.item_check);
        ImageView closeIv = parent.findViewById(R.id.closeIv);
        TextView titleTv = parent.findViewById(R.id.titleTv);
        TextView tv_ok = parent.findViewById(R.id.tv_ok);
        mAdapter = new PayStyleAdapter(payMetherList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        priceTv.setText(money);
        popupWindow = new PopupWindow(parent);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        titleTv.setText("请选择支付方式");
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
        // Anchored to bgLayout at the bottom, with a y offset of half the display height; a
        // 1920-pixel display gives 960. The popup is full screen and focusable, so it takes touch
        // and key input until it is dismissed.
        popupWindow.showAtLocation((View) findViewById(R.id.bgLayout), Gravity.BOTTOM, -1, getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        closeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row and stores the matching list entry. Positions map one to
                // one because the adapter wraps payMetherList itself.
                mAdapter.setCurrentSelect(position);
                mAdapter.notifyDataSetChanged();
                currentLineBean = payMetherList.get(position);
                item_check.setImageResource(R.drawable.checkbox_normal_yellow);
                selectPayMethod = true;
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!selectPayMethod) {
                    ToastUtil.showShortToast("请选择支付方式");
                    return;
                }
                PayMetherBean.ResultBean resultBean = currentLineBean;
                zhuFuId = resultBean.getId();
                onLinePaymentModeId = resultBean.getOnLinePaymentModeId();
                popupWindow.dismiss();
                // Branches on the chosen mode id. "1" is Alipay through toPay, "5" is WeChat app
                // pay, "9" is 收银宝, "10" and "13" open 全民付 web pages, and "14" and "15" use
                // mini-program pay. Any other mode id only closes the popup.
                if ("1".equals(onLinePaymentModeId)) {
                    toPay();
                } else if ("5".equals(onLinePaymentModeId)) {// 5 微信支付
                    weiXinPay();
                } else if ("9".equals(onLinePaymentModeId)) {
                    //收银宝支付
                    shouyinbao();
                } else if ("10".equals(onLinePaymentModeId)) {
                    //全民付
                    if (TextUtils.isEmpty(mQrCode)) {
                        quanminfu();
                    } else {
                        isJump = true;
                        Intent intent = new Intent(context, WebviewCustomerActivity.class);
                        intent.putExtra("url", mQrCode);
                        intent.putExtra("title", "在线支付");
                        startActivity(intent);
                    }
                } else if ("13".equals(onLinePaymentModeId)) {
                    //全民付2
                    if (TextUtils.isEmpty(mQrCode2)) {
                        quanminfu2();
                    } else {
                        isJump = true;
                        Intent intent = new Intent(context, WebviewCustomerActivity.class);
                        intent.putExtra("url", mQrCode2);
                        intent.putExtra("title", "在线支付");
                        startActivity(intent);
                    }
                } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
                    // 14 全民付小程序，15天联支付，
                    weixinLittlePay();
                }

            }
        });
    }

    /**
     * Shows a centered popup asking for name, ID card and bank card number, prefilled from the
     * SpUtils keys pay_name, pay_idCard and pay_card_number. Confirm rejects any empty field with
     * a message; otherwise it saves the trimmed values under the same keys and closes. Cancel or
     * the back key only closes.
     */
    private void showPopWindown() {
        view = LayoutInflater.from(context).inflate(
                R.layout.pop_indentify, null);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the popup is showing; otherwise it still reaches the
                // activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (identityPp.isShowing()) {
                        identityPp.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        // LayoutParams:-2=WRAP_CONTENT -1=FILL_PARENT
        identityPp = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        identityPp.setContentView(view);
        etName = (EditText) view.findViewById(R.id.et_name);
        etIdCard = (EditText) view.findViewById(R.id.et_idCard);
        etCardNumber = (EditText) view.findViewById(R.id.et_cardNumber);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        //设置值
        etName.setText(SpUtils.getInstance(context).getString("pay_name", ""));
        etIdCard.setText(SpUtils.getInstance(context).getString("pay_idCard", ""));
        etCardNumber.setText(SpUtils.getInstance(context).getString("pay_card_number", ""));

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (identityPp.isShowing()) {
                    identityPp.dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //姓名不能为空
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ZCUtils.showMsg(context, "姓名不能为空");
                    return;
                }
                //身份证不能为空
                if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                    ZCUtils.showMsg(context, "身份证号不能为空");
                    return;
                }
                //银行卡号不能为空
                if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
                    ZCUtils.showMsg(context, "卡号不能为空");
                    return;
                }
                SpUtils.getInstance(context).putString("pay_name", etName.getText().toString().trim());
                SpUtils.getInstance(context).putString("pay_idCard", etIdCard.getText().toString().trim());
                SpUtils.getInstance(context).putString("pay_card_number", etCardNumber.getText().toString().trim());
                identityPp.dismiss();
            }
        });
        identityPp.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Asks the server for a signed Alipay order string for this order and the chosen method. On
     * state "1" the string is stored in alipayOrderInfo and a new thread runs alipayRunnalbe. The
     * outcome then comes back as mHandler message 110.
     */
    private void toPay() {
        OkHttpUtils.post()
                .url(Murl.getAlipayUrl(context))
                .addParams("number", orderNum)
                .addParams("id", orderID)
                .addParams("onlinePaymentModeId", zhuFuId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            AlipayBean payBean = gson.fromJson(response, AlipayBean.class);
                            if ("1".equals(payBean.getState())) {
                                alipayOrderInfo = payBean.getOrderStr();
                                Thread alipayThread = new Thread(alipayRunnalbe);
                                alipayThread.start();
                            } else {
                                Toast.makeText(context, "" + payBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests a 收银宝 pay link for clientInStoreOrderId. On state "1" the returned payinfo is
     * opened as a URI with ACTION_VIEW in a new task. isJump is set, so onRestart reloads the
     * order when the user comes back.
     */
    private void shouyinbao() {
        OkHttpUtils.post()
                .url(Murl.getShouyinbaoUrl(context))
                .addParams("orderId", clientInStoreOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            ShouyinbaoBean weiXinBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                            if ("1".equals(weiXinBean.getState())) {
                                isJump = true;
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(weiXinBean.getPayinfo());
                                intent.setData(content_url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast(weiXinBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("数据错误，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * id 0 means payment finished: the screen shows a message and closes. id 1 only reports that
     * the order was placed but its pay state did not sync. Any other id does nothing.
     */
    private void buySuccess(int id) {
        if (id == 0) {
            ZCUtils.showMsg(context, "下单成功");
            finish();
        } else if (id == 1) {
            ZCUtils.showMsg(context, "下单成功,但订单支付状态同步后台失败!");
        }
    }

    /**
     * Asks the server to put this order's goods back in the cart. On state 1, the NEXT_ORDER
     * branch of the reply handler opens ClientHomeActivity.
     */
    private void buyAgainGoods() {
        condition = NEXT_ORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", TextUtils.isEmpty(ids) ? entity.getId() : ids);
        myProgressDialog.show();
        netUtil.getNetGetRequest(buyAgainUrl, params);
    }

    /**
     * Handles returns from the evaluation screen (request EVALUATE_ORDER, 5) and the receipt
     * screen (request 4, the AFFIRM_ORDER value). Result code 2 from either hides the operation
     * button. For an evaluation started here, the dialog then offers 查看评价. Its text 订单评价成功! routes
     * btn_alert_ok to MyEvaluateActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EVALUATE_ORDER && resultCode == 2) {
            tvOperationOrder.setVisibility(View.GONE);
            if (isAssess) {
                // A dialog is created only if none exists yet. Otherwise the existing one keeps
                // its instance, and its text and buttons are overwritten.
                if (alertDialog == null) {
                    showAlertDialog();
                }
                mTextViewMsg.setText("订单评价成功!");
                mButtonOK.setVisibility(View.VISIBLE);
                mButtonNO.setVisibility(View.VISIBLE);
                mButtonOK.setOnClickListener(this);
                mButtonNO.setOnClickListener(this);
                mButtonOK.setText("查看评价");
                mButtonNO.setText("返回");
            }

        } else if (requestCode == 4 && resultCode == 2) {
            tvOperationOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Opens ConfirmReceiptActivity for a result, passing entity's source, id and
     * clientInStoreOrderId. Unlike the other actions, it uses entity's id even when ids was
     * passed.
     */
    private void affirmOrder() {
        Intent intent = new Intent(this, ConfirmReceiptActivity.class);
        intent.putExtra("source", entity.getSource());
        intent.putExtra("sourceId", entity.getId());
        intent.putExtra("clientInStoreOrderId", entity.getclientInStoreOrderId());
        startActivityForResult(intent, AFFIRM_ORDER);
    }

    /**
     * Sends the cancel request for ClientId. isDelByAgreedClient goes out as isContinue. It is
     * empty on the first attempt and "1" when the user accepts the server's follow-up question
     * (reply state 2).
     */
    private void cancleOrder(String isDelByAgreedClient) {
        condition = CANCEL_ORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", ClientId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("isContinue", isDelByAgreedClient);
        myProgressDialog.show();
        netUtil.getNetGetRequest(cancleOrderUrl, params);
    }

    /**
     * Runs only once the detail reply has supplied ClientId; before that, a tap on the dialog's OK
     * sends nothing.
     */
    private void deleteOrder() {
        if (!TextUtils.isEmpty(ClientId)) {
            condition = DELETE_ORDER;
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", ClientId);
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(deleteOrderUrl_affirm, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOnResponseNetFinish != null) {
            mOnResponseNetFinish = null;
        }
    }

    /**
     * Receives every netUtil reply for this screen and chooses the parser by condition. Any
     * exception while parsing or updating views is treated as an expired login. A single-button
     * dialog appears, and its OK closes all activities.
     */
    class onResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        public void onResponseSucceed(String result, String message) {
            // Replies that arrive while the screen is finishing are dropped before the progress
            // dialog or views are touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case QUERY_ORDER_DETAIL:
                        bean = ParseUtils.parseJson(result, ClientOrderDetailBean.class);
                        // On state 1 the reply becomes orderBean, its id becomes ClientId, and
                        // setData fills the screen.
                        if (bean.getState() == 1) {
                            ClientId = bean.getId();
                            orderBean = bean;
                            setData(bean);
                            orderNum = bean.getNumber();
                            orderID = bean.getId();
                        } else {
                            ZCUtils.showMsg(OrderDetailsActivity.this, bean.getMessage());
                        }
                        break;
                    case DELETE_ORDER:
                        // setResult(1) runs before parsing, so the caller receives result 1 even
                        // if the delete fails.
                        setResult(1);
                        BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                        if (baseBean.getState() == 1) {
                            alertDialog.dismiss();
                            ZCUtils.showMsg(OrderDetailsActivity.this, "删除订单成功");
                            tvDeleteOrder.setVisibility(View.GONE);
                            finish();
                        } else {// 删除订单失败
                            ZCUtils.showMsg(OrderDetailsActivity.this, baseBean.getMessage());
                        }
                        break;
                    case CANCEL_ORDER:
                        setResult(1);
                        BaseBean cancelBean = ParseUtils.parseJson(result, BaseBean.class);
                        // State 1 means the cancel succeeded, so only 删除订单 is still offered. State
                        // 2 means the server asks a question: its message appears with 是 and 否,
                        // and 是 resends the cancel with isContinue "1". These anonymous listeners
                        // replace the activity as the dialog buttons' click handlers.
                        if (cancelBean.getState() == 1) {
                            alertDialog.dismiss();
                            tvOperationOrder.setVisibility(View.GONE);
                            tvDeleteOrder.setVisibility(View.VISIBLE);
                            tvDeleteOrder.setText("删除订单");
                            tv_cancel.setVisibility(View.GONE);
                        } else if (cancelBean.getState() == 2) {
                            showAlertDialog();
                            mTextViewMsg.setText(cancelBean.getMessage());
                            mButtonOK.setText("是");
                            mButtonNO.setText("否");
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    cancleOrder("1");
                                }
                            });
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        } else {
                            ZCUtils.showMsg(OrderDetailsActivity.this, cancelBean.getMessage());
                        }
                        break;
                    case AFFIRM_ORDER:
                        setResult(1);
                        BaseBean baseQuerryBean = ParseUtils.parseJson(result, BaseBean.class);
                        // After a confirmed receipt, the operation button becomes 评价, and
                        // buy-again and delete appear.
                        if (baseQuerryBean.getState() == 1) {
                            ZCUtils.showMsg(OrderDetailsActivity.this, "确认收货成功");
                            tvNextBuy.setVisibility(View.VISIBLE);
                            tvDeleteOrder.setVisibility(View.VISIBLE);
                            tvOperationOrder.setText("评价");
                        } else {
                            ZCUtils.showMsg(OrderDetailsActivity.this, baseQuerryBean.getMessage());
                        }
                        break;
                    case NEXT_ORDER:
                        BaseBean nextOrderBean = ParseUtils.parseJson(result, BaseBean.class);
                        if (nextOrderBean.getState() == 1) {
                            Intent in_shoping = new Intent(OrderDetailsActivity.this, ClientHomeActivity.class);
                            in_shoping.putExtra("INDEX", 3);
                            startActivity(in_shoping);
                        } else {// 返回异常信息
                            ZCUtils.showMsg(OrderDetailsActivity.this, nextOrderBean.getMessage());
                        }
                        break;

                }
            } catch (Exception e) {
                // json解析异常返回登陆界面
                if (alertDialog == null || !alertDialog.isShowing()) {
                    // Only one such dialog is raised; nothing happens if a dialog is already
                    // showing.
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }

            }

        }

        public void onResponseFailure(String result, String flag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failure text is matched by substring. Timeouts and refused connections get fixed
            // messages; anything else is shown as received. result must be non-null here.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(OrderDetailsActivity.this, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(OrderDetailsActivity.this, result);
            }
        }

    }

    /**
     * Fills the views from a detail reply in one of two modes. For a pure points-exchange order,
     * points replace prices and the coupon, head and balance rows are hidden. Otherwise money,
     * coupons, earned points, balance use, invoice and urgency are shown. Shared fields are filled
     * next. When entity is present, its outStore status decides which action buttons appear. If
     * none remain visible, the action bar is hidden.
     */
    public void setData(ClientOrderDetailBean bean) {
        if (bean != null) {
            tvGoodNumber.setText("×" + bean.getSumNum());
            orderGoods = bean.getResult();
            // A new adapter is created on each call, so its own price flag starts true; only the
            // points branch turns it off.
            orderAdapter = new orderDetailsAdapter();
            lvOrdersDetails.setAdapter(orderAdapter);

            //是否是纯积分兑换
            if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) && "2".equals(bean.getIsUseIntegralPaySign())) {
                mShowPrice = false;
                // In this branch tvGoodMoney and tvRealMoney show point totals without a currency
                // sign.
                tvOrderPay.setText("积分兑换");
                mTvMsg.setText("商品总积分");
                orderAdapter.setShowPrice(false);
                tvGoodMoney.setText(TextUtils.isEmpty(bean.getSumPoints()) ? "" : bean.getSumPoints());
                mLlHead.setVisibility(View.GONE);
                mLlStrikeMoney.setVisibility(View.GONE);
                mTvMsgInfo.setText("实付积分:");
                tvRealMoney.setText(TextUtils.isEmpty(bean.getUsePoints()) ? "" : bean.getUsePoints());
                ll_coupon.setVisibility(View.GONE);
            } else {
                String payOnLineSign = bean.getPayOnLineSign();
                // Label for the total. Pay state "2" gives 实付款合计. Otherwise payOnLineSign "1"
                // gives 需付款合计, and any other value gives 应付款合计.
                if ("2".equals(bean.getPayState())) {
                    mTvMsgInfo.setText("实付款合计:");
                } else {
                    if ("1".equals(payOnLineSign)) {
                        mTvMsgInfo.setText("需付款合计:");
                    } else {
                        mTvMsgInfo.setText("应付款合计:");
                    }
                }
                //不是纯积分兑换
                ll_coupon.setVisibility(View.VISIBLE);
                mShowPrice = true;
                // With no integral money the points row shows zero. Otherwise it shows the points
                // used and their money value; for example, 200 points worth 2.00 show (-200积分) and
                // ¥2.00.
                if (TextUtils.isEmpty(bean.getSumUsedIntegralMoney())) {
                    jifenTv.setText("¥0.00");
                    jifenxiangqingTv.setText("(-0)");
                } else {
                    jifenxiangqingTv.setText("(-" + bean.getSumUsedIntegral() + "积分)");
                    jifenTv.setText("¥" + bean.getSumUsedIntegralMoney());
                }

                //添加积分
                if (string2double(bean.getSumTotalIntegral()) == 0) {
                    // string2double turns a missing or unparsable earned-points value into 0, and
                    // 0 hides the row.
                    addjifenLine.setVisibility(View.GONE);
                    addjifenLayout.setVisibility(View.GONE);
                } else {
                    addjifenLayout.setVisibility(View.VISIBLE);
                    addjifenLine.setVisibility(View.VISIBLE);
                    addjifenTv.setText(bean.getSumTotalIntegral());
                }
                //支付方式
                if (TextUtils.isEmpty(bean.getPaymentMode())) {
                    ll_paytype.setVisibility(View.GONE);
                }
                //加急
                if ("1".equals(bean.getUrgentSign())) {
                    // Urgent orders also show the requested service date.
                    mTvRush.setText("是");
                    mLlArrivalTime.setVisibility(View.VISIBLE);
                    mTvArrivalTime.setText(bean.getServiceDate());
                } else {
                    mTvRush.setText("否");
                    mLlArrivalTime.setVisibility(View.GONE);
                }

                // An empty payment mode is displayed as 货到付款.
                tvOrderPay.setText(TextUtils.isEmpty(bean.getPaymentMode()) ? "货到付款" : (bean.getPaymentMode() + ""));
                // The coupon row shows only for a positive amount. "1,200.00" parses to 1200.0
                // because commas are stripped first.
                double sumFavourableCoupon = string2double(bean.getSumCouponsMoney());
                if (sumFavourableCoupon > 0) {
                    youhuiquanLayout.setVisibility(View.VISIBLE);
                    view_youhuiquanLayout.setVisibility(View.VISIBLE);
                    tv_youhuiquan.setText("¥" + bean.getSumCouponsMoney());
                } else {
                    youhuiquanLayout.setVisibility(View.GONE);
                    view_youhuiquanLayout.setVisibility(View.GONE);
                }
                //发票类型
                String sign = bean.getInvoiceSign();
                String invoiceType;
                String invoiceTitle;
                // The invoice text combines the type and title signs. For example, invoice sign
                // "1" with title sign "0" gives 电子发票-个人, and any other sign value gives 暂无. Both
                // signs must be non-null, because equals is called on them.
                if (sign.equals("0")) {
                    invoiceType = "纸质发票";
                } else if (sign.equals("1")) {
                    invoiceType = "电子发票";
                } else {
                    invoiceType = "暂无";
                }
                //发票抬头
                sign = bean.getTitleSign();
                if (sign.equals("0")) {
                    invoiceTitle = "个人";
                } else if (sign.equals("1")) {
                    invoiceTitle = "单位";
                } else {
                    invoiceTitle = "暂无";
                }
                // When balance was used, the paid total is SumUseBalanceTotal and the deducted
                // balance gets its own row. Otherwise SumTotal is shown.
                if ("1".equals(bean.getIsUseBalanceFlag())) {
                    //使用了余额
                    mLlStrikeMoney.setVisibility(View.VISIBLE);
                    mTvStrikeMoney.setText("¥" + bean.getSumUseBalance());
                    tvRealMoney.setText("¥" + bean.getSumUseBalanceTotal());
                } else {
                    mLlStrikeMoney.setVisibility(View.GONE);
                    tvRealMoney.setText("¥" + bean.getSumTotal());
                }
                tvOrderInvoice.setText(invoiceType + "-" + invoiceTitle);
                tvGoodMoney.setText("¥" + bean.getSumMoney());
                tvFavourable.setText("¥" + bean.getSumFavourable());
            }
            if (!TextUtils.isEmpty(bean.getSendModeName())) {
                mTvSendMode.setText(bean.getSendModeName());
            }
            comId = bean.getComId();

            // Scrolls back to the top after the list has been replaced.
            svContent.fullScroll(ScrollView.FOCUS_UP);
            tvDeleteOrder.setVisibility(View.VISIBLE);
            tvComName.setText(bean.getComName());
            tvOrderNumber.setText(bean.getNumber().toString());
            tvShopingDate.setText(bean.getDates());
            tvName.setText(bean.getClientPersonnelName());
            tvTel.setText(bean.getClientMobile());
            mTvLogisticsCom.setText(bean.getFreightComName());
            tvAddress.setText(bean.getClientProvince() + bean.getClientCity() + bean.getClientCounty() + bean.getClientAddress());
            // 是否有物流信息
            if (entity != null) {
                // The info row becomes clickable only when entity reports freight info "1"; the
                // arrow icon follows the same flag.
                if (entity.getHasFreightInfo().equals("1")) {
                    ivLogRight.setVisibility(View.VISIBLE);
                    rlInfo.setOnClickListener(this);
                } else {
                    ivLogRight.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(bean.getLeaveWord())) {
                tvLeaveMessage.setText(bean.getLeaveWord());
            } else {
                tvLeaveMessage.setText("暂无留言");
            }
            if (entity != null) {
                // Button sets by outStore status. For 待发货 they depend on HandelSign: 1 allows
                // cancel, while 0 and 2 show the info text. 待收货 offers logistics and 确认收货. 待评价
                // offers 评价, buy-again and delete. 待付款 offers cancel, with the operation label set
                // to 去支付 but hidden. 已取消 hides the three main buttons, and any other status offers
                // buy-again and delete.
                if (entity.getOutStore().equals("待发货")) {
                    if (entity.getHandelSign().equals("1")) {
                        tvNextBuy.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.GONE);
                    } else if (entity.getHandelSign().equals("0")) {
                        tvOperationOrder.setVisibility(View.GONE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tv_info_2.setVisibility(View.VISIBLE);
                    } else if (entity.getHandelSign().equals("2")) {
                        tvNextBuy.setVisibility(View.GONE);
                        tvOperationOrder.setVisibility(View.GONE);
                        tvDeleteOrder.setVisibility(View.GONE);
                        tv_info_2.setVisibility(View.VISIBLE);
                    }

                } else if (entity.getOutStore().equals("待收货")) { // 待收货
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvNextBuy.setVisibility(View.GONE);
                    // 查看物流和确认收货
                    tv_order_log.setVisibility(View.VISIBLE);
                    tvOperationOrder.setVisibility(View.VISIBLE);
                    tvOperationOrder.setText("确认收货");
                } else if (entity.getOutStore().equals("待评价")) {
                    tvOperationOrder.setVisibility(View.VISIBLE);
                    tvDeleteOrder.setVisibility(View.VISIBLE);
                    tvNextBuy.setVisibility(View.VISIBLE);
                    tvOperationOrder.setText("评价");
                } else if (entity.getOutStore().equals("待付款")) {
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvNextBuy.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tvOperationOrder.setVisibility(View.GONE);
                    tvOperationOrder.setText("去支付");

                } else if (entity.getOutStore().equals("已取消")) { // 已取消
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvNextBuy.setVisibility(View.GONE);
                    tvOperationOrder.setVisibility(View.GONE);

                } else {
                    tvOperationOrder.setVisibility(View.GONE);
                    tvNextBuy.setVisibility(View.VISIBLE);
                    tvDeleteOrder.setVisibility(View.VISIBLE);
                }
            }
            // 进行判断，没有操作，线性布局不显示。
            if (tvOperationOrder.getVisibility() == View.GONE
                    && tvDeleteOrder.getVisibility() == View.GONE
                    && tv_cancel.getVisibility() == View.GONE
                    && tv_info_2.getVisibility() == View.GONE
                    && tv_order_log.getVisibility() == View.GONE
                    && tvNextBuy.getVisibility() == View.GONE) {
                // The action bar is hidden only when all six action views are gone.
                llOperate.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Parses a number that may contain thousands separators, so "1,234.50" becomes 1234.5. Empty,
     * null or unparsable input yields 0 instead of throwing.
     */
    public double string2double(String str) {
        double doVal = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                doVal = Double.valueOf(str.replaceAll(",", ""));
            }
        } catch (Exception e) {

        }
        return doVal;
    }

    /**
     * Lists the order's goods from orderGoods. Each row shows a unit price or, for points orders,
     * the item's points.
     */
    private class orderDetailsAdapter extends BaseAdapter {
        /**
         * Shadows the activity's mShowPrice; only setShowPrice changes it.
         */
        private boolean mShowPrice = true;

        public void setShowPrice(boolean showPrice) {
            this.mShowPrice = showPrice;

        }

        @Override
        public int getCount() {
            if (orderGoods != null) {
                return orderGoods.size();
            } else {
                return 0;
            }
        }

        @Override
        public ClientOrderDetailBean.ClientOrderDetailEntiy getItem(int position) {
            return orderGoods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; onItemClick relies on the position instead.
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with the application context and no parent. The holder in the tag lets
                // recycled rows skip the lookups.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_goodslist, null);
                holder.llPrice = (LinearLayout) convertView.findViewById(R.id.item_llPrice);
                holder.tvIntegral = (TextView) convertView.findViewById(R.id.item_tvIntegral);
                holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.tvGoodsNum = (TextView) convertView.findViewById(R.id.tv_goods_number);
                holder.tv_goods_pici = (TextView) convertView.findViewById(R.id.tv_goods_pici);
                holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
                holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tvOriginalPrice);
                holder.ivGoodsIcon = (ImageView) convertView.findViewById(R.id.iv_order_deta);
                holder.tvPrompt = (TextView) convertView.findViewById(com.chad.library.R.id.tv_prompt);
                holder.ll_num = (LinearLayout) convertView.findViewById(R.id.ll_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ClientOrderDetailBean.ClientOrderDetailEntiy entiy = getItem(position);
            String giftSign = entiy.getGiftSign();
            // Gift items get a 【赠品】 prefix; the gift sign must be exactly "1".
            if (!TextUtils.isEmpty(giftSign) && giftSign.equals("1")) {
                // 赠送商品
                holder.tvGoodsName.setText("【赠品】" + entiy.getGoodsName());
            } else {
                holder.tvGoodsName.setText(entiy.getGoodsName());
            }

            // The quantity row is hidden when the count parses to 0.
            if (Mutils.string2double(entiy.getNum()) == 0) {
                holder.ll_num.setVisibility(View.GONE);
            } else {
                holder.ll_num.setVisibility(View.VISIBLE);
            }
            holder.tvGoodsNum.setText("X" + entiy.getNum());
            holder.tv_goods_pici.setText(entiy.getGoodsBatchSort());

            // The prompt appears only when the money string is exactly "0.00"; "0" or "0.0" would
            // not match.
            if (entiy.getMoney().equals("0.00")) {
                holder.tvPrompt.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrompt.setVisibility(View.GONE);
            }

            if (this.mShowPrice) {
                holder.llPrice.setVisibility(View.VISIBLE);
                holder.tvIntegral.setVisibility(View.GONE);
                // The unit price is money divided by the count, to two places; money 30.00 with
                // count 3 gives 10, passed through Mutils.removeZero. The list price appears
                // struck through only when it differs from that unit price.
                if (!"0".equals(entiy.getNum())) {
                    // 商品单价
                    holder.tvGoodsPrice.setText(Mutils.removeZero(Arith.div(entiy.getMoney(), entiy.getNum(), 2) + ""));
                    if (ComputeUtil.compare(Double.valueOf(entiy.getPrice().replace(",", "")).doubleValue(), ComputeUtil.div(entiy.getMoney(), entiy.getNum(), 2).doubleValue()) == 0) {
                        holder.tvOriginalPrice.setVisibility(View.GONE);
                    } else {
                        holder.tvOriginalPrice.setVisibility(View.VISIBLE);
                        holder.tvOriginalPrice.setText("¥" + entiy.getPrice().replace(",", ""));
                        // The second comparison uses the displayed price text. When that equals
                        // the list price, the view turns INVISIBLE, so it keeps its space.
                        holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
                        //促销时的原价大于单价，显示，否则不显示。
                        if (Mutils.string2double(holder.tvGoodsPrice.getText().toString()) == Mutils.string2double(entiy.getPrice().replace(",", "")))
                            holder.tvOriginalPrice.setVisibility(View.INVISIBLE);
                        else {
                            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A count of exactly "0" skips the division and shows the money as the price.
                    holder.tvOriginalPrice.setVisibility(View.GONE);
                    holder.tvGoodsPrice.setText(Mutils.removeZero(entiy.getMoney()));
                }
            } else {
                holder.llPrice.setVisibility(View.GONE);
                holder.tvIntegral.setVisibility(View.VISIBLE);
                holder.tvIntegral.setText("积分: " + (TextUtils.isEmpty(entiy.getPoints()) ? "" : entiy.getPoints()));
            }
            // 设置商品图标
            String url = base_url + (TextUtils.isEmpty(entiy.getNewImgSrc()) ? entiy.getImgSrc() : entiy.getNewImgSrc());
            // The image path prefers NewImgSrc and falls back to ImgSrc, appended to base_url;
            // loading_small shows while it loads.
            GlideLoader.getInstance().loadImage(holder.ivGoodsIcon, url, R.drawable.loading_small);
            return convertView;
        }

        class ViewHolder {
            LinearLayout ll_num, llPrice;
            TextView tvGoodsName;
            TextView tvGoodsNum;
            TextView tv_goods_pici;
            TextView tvGoodsPrice;
            TextView tvOriginalPrice;
            TextView tvPrompt;
            ImageView ivGoodsIcon;
            TextView tvIntegral;
        }
    }

    /**
     * Both are filled by setData. orderGoods backs the goods list and onItemClick. orderBean is
     * the loaded detail that the invoice screen and 去支付 reuse.
     */
    private List<ClientOrderDetailBean.ClientOrderDetailEntiy> orderGoods;
    private ClientOrderDetailBean orderBean;
    private orderDetailsAdapter orderAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the product page for the tapped item and passes mShowPrice as showAddCar, so
        // points-exchange orders open it with showAddCar false.
        Intent intent = new Intent(this, GoodsDetailFragmentActivity.class);
        ClientOrderDetailBean.ClientOrderDetailEntiy entiy = orderGoods.get(position);
        GoodsBean.GoodBean goodBean = new GoodsBean.GoodBean();
        goodBean.setComId(comId);
        goodBean.setGoodsId(entiy.getGoodsId());
        goodBean.setClientSalesPolicyGoodsNewId(entiy.getClientSalesPolicyGoodsNewId());
        goodBean.setGoodsBatchSort(entiy.getGoodsBatchSort());
        goodBean.setGoodsName(entiy.getGoodsName());
        intent.putExtra("goodsEntity", goodBean);
        intent.putExtra("showAddCar", mShowPrice);
        intent.putExtra("promotionId", entiy.getClientSalesPolicyGoodsNewId());
        intent.putExtra("source", "我的订单");
        intent.putExtra("sourceDetail", "订单详情");
        startActivity(intent);

    }

    /**
     * Stores clientInStoreOrderId under SpUtils.payOrderId. If the installed WeChat supports
     * payment, it then asks the server for prepay data and sends a PayReq through the api
     * registered in onCreate. This method does not wait for the pay outcome.
     */
    private void weiXinPay() {
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, clientInStoreOrderId);
        // WeChat reports its supported API level. Below PAY_SUPPORTED_SDK_INT no request is sent,
        // and a toast explains why.
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            OkHttpUtils.post().url(Murl.getWeiXinPsyUrl(context))
                    .addParams("number", orderNum)
                    .addParams("id", clientInStoreOrderId)
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int i) {
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("-------", "weixin: " + response);
                    try {
                        wxBean = new Gson().fromJson(response, new TypeToken<WeiXinBean>() {
                        }.getType());
                        if ("1".equals(wxBean.getState())) {
                            PayReq req = new PayReq();
                            req.appId = wxBean.getAppid();// 从微信开放平台注册的第三方应用id
                            req.prepayId = wxBean.getPrepayid(); // 微信返回的支付交易会话ID
                            req.partnerId = wxBean.getPartnerid(); // 微信分配的商户号
                            // packageValue is the fixed literal the WeChat pay request takes; the
                            // other fields are copied from the server reply.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wxBean.getNoncestr();// 随机串
                            req.timeStamp = String.valueOf(wxBean.getTimestamp());// 时间戳
                            req.sign = wxBean.getSign();// 签名
                            api.sendReq(req);
                            SpUtils.orderFragment = 22;
                        } else {
                            ToastUtil.showShortToast("获取失败,请重新尝试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("数据错误，请稍后再试！");
                    }
                }

                @Override
                public void onError(Call arg0, Exception arg1, int arg2) {
                    if (isFinishing()) {
                        return;
                    }
                    Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ToastUtil.showShortToast("当前微信版本不支持支付");
        }
    }

    /**
     * Receives MessageEvent on the main thread, including one posted before subscription, because
     * the subscription is sticky. Name 0 counts as paid and closes the screen through
     * buySuccess(0). Afterwards all sticky events are cleared, so the same event is not delivered
     * again to a later subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(MessageEvent event) {
        if (event.getName() == 0) {
            buySuccess(0);
        }
        EventBus.getDefault().removeAllStickyEvents();
        // 这个地方要手动移除所有的粘性事件 ！！！
    }

    /**
     * Requests a 全民付 pay page with msgType trade.precreate. Only state 1 with a non-empty qrCode
     * opens that URL in WebviewCustomerActivity and sets isJump. Any other reply toasts its
     * errCode.
     */
    private void quanminfu() {
        OkHttpUtils.post()
                .url(Murl.getQuanminfuUrl(context))
                .addParams("id", clientInStoreOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .addParams("number", orderNum)
                .addParams("msgType", "trade.precreate")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            ShouyinbaoBean weiXinBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                            if ("1".equals(weiXinBean.getState()) && !TextUtils.isEmpty(weiXinBean.getQrCode())) {
                                isJump = true;
                                Intent intent = new Intent(context, WebviewCustomerActivity.class);
                                intent.putExtra("url", weiXinBean.getQrCode());
                                intent.putExtra("title", "在线支付");
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast(weiXinBean.getErrCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("数据错误，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as quanminfu but against the second endpoint. It adds a progress dialog, and
     * failures toast message instead of errCode.
     */
    private void quanminfu2() {
        myProgressDialog.show();
        OkHttpUtils.post()
                .url(Murl.getQuanminfuUrl2(context))
                .addParams("id", clientInStoreOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .addParams("number", orderNum)
                .addParams("msgType", "trade.precreate")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            ShouyinbaoBean weiXinBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                            if ("1".equals(weiXinBean.getState()) && !TextUtils.isEmpty(weiXinBean.getQrCode())) {
                                isJump = true;
                                Intent intent = new Intent(context, WebviewCustomerActivity.class);
                                intent.putExtra("url", weiXinBean.getQrCode());
                                intent.putExtra("title", "在线支付");
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast(weiXinBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("数据错误，请稍后再试！");
                        }
                        // Dismissed after both success and parse failure. The early return for a
                        // finishing screen skips it.
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Launches payment in a WeChat mini program. Mode 15 with Constant.ISUSETLWXPAY "1" takes the
     * server-driven tlWxPay route instead. Otherwise the release build of the mini program
     * Constant.WXORIGINALID is opened at a path carrying the order id, token and method id. When
     * the user comes back, onResume closes this screen.
     */
    private void weixinLittlePay() {
        //天联小程序
        if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
            tlWxPay(clientInStoreOrderId);
            return;
        }
        String appId = Constant.WXAPPID; // 填应用AppId
        // A local IWXAPI is created for this launch and shadows the api field.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        String miniProgramPath = null;
        // For mode 14 and order 77 the path is
        // pages/qmfPay/qmfPay?id=77&tokenId=…&onlinePaymentModeId= followed by zhuFuId. Mode 15
        // uses pages/tlPay/tlPay and names the parameter orderId.
        if (onLinePaymentModeId.equals("14")) {
            miniProgramPath = "pages/qmfPay/qmfPay?id=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
        } else if (onLinePaymentModeId.equals("15")) {
            miniProgramPath = "pages/tlPay/tlPay?orderId=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constant.WXORIGINALID; // 填小程序原始id（gh开头的）
        req.path = miniProgramPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Gets the mini-program target from the server as wxPayOriginalId, path, wxPayAppId and
     * openPlatformId. A missing key makes getString throw, which the catch turns into a toast. The
     * app id comes from R.string.wx_appid and falls back to openPlatformId when that resource is
     * empty.
     */
    private void tlWxPay(String payOrderId) {
        myProgressDialog.show();
        OkHttpUtils.post()
                .url(Murl.tlWxPay(context))
                .addParams("orderId", payOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String wxPayOriginalId = jsonObject.getString("wxPayOriginalId");
                            String path = jsonObject.getString("path");
                            String wxPayAppId = jsonObject.getString("wxPayAppId");
                            String openPlatformId = jsonObject.getString("openPlatformId");
                            String appId = getResources().getString(R.string.wx_appid);
                            if (TextUtils.isEmpty(appId)) {
                                appId = openPlatformId;
                            }
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                            WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                            req3.userName = wxPayOriginalId; // 填小程序原始id（gh开头的）
                            req3.path = path;
                            req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req3);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("数据错误，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a web pay-jump URL on base_url for mode 14 or 15, with the mini-program page in
     * wxUrl, and opens it with needclose true. For any other mode the url extra is null.
     */
    private void weixinLittlePay2() {
        Intent intent = new Intent(context, WebviewCustomerActivity.class);
        String url = null;
        if (onLinePaymentModeId.equals("14")) {
            url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=" + "14" + "&tokenId=" + tokenId + "&wxUrl=" + "/pages/qmfPay/qmfPay";
        } else if (onLinePaymentModeId.equals("15")) {
            url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=" + "15" + "&tokenId=" + tokenId + "&wxUrl=" + "/pages/tlPay/tlPay";
        }
        intent.putExtra("url", url);
        intent.putExtra("needclose", true);
        intent.putExtra("title", "在线支付");
        startActivity(intent);
    }

    /**
     * Any resume after mode 14 or 15 was chosen closes the screen, for example on returning from
     * the mini program.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(onLinePaymentModeId) && (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15"))) {
            finish();
        }
    }
}
