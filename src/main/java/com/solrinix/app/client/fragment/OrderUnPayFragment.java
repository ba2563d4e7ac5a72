/*
 * Lists a client's unpaid orders (outStoreState 0) in a pull-up list that is paged by date ranges
 * the server supplies, and runs cancel, delete and pay for the row at operatePosition. Paying is a
 * chain of requests: shop settings, the order's pay info, the allowed payment modes, then a popup
 * that mixes an online or offline mode with wallet deduction. A credit check and an order update
 * follow, then a dispatch on onLinePaymentModeId to an SDK, a web page or a mini program. Requests
 * sent through the inherited netUtil share one listener, and the condition field tells their
 * replies apart. Results come back through EventBus, the payment handler or reloads in onStart and
 * onResume.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.bean.OrderInfoPayBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.ClientLogisticsActivity;
import com.solrinix.app.client.MyEvaluateActivity;
import com.solrinix.app.client.OrderDetailsActivity;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.client.adapter.MyOrderAdapter2;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.UpdateLine2UnlineBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dialog.PayMethodPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * InflateParams is suppressed because the page and every popup here are inflated with a null
 * parent. The class is its own click listener only for the inherited alert dialog's buttons, and
 * onClick picks the action from the dialog's message text.
 */
@SuppressLint("InflateParams")
public class OrderUnPayFragment extends BaseFragment implements OnClickListener {

    /**
     * Returned as the fragment name by getFragmentName.
     */
    private final String TAG = "OrderAllFragment";

    /**
     * Values for the inherited condition field. Each one is set just before a netUtil request so
     * MyOnResponseNetFinish knows how to parse the reply. REQUERT_CHECK and EVALUATE below reuse 6
     * and 7, but they are activity request codes, so the two sets never meet.
     */
    private final int QUERYORDER = 1;// 查询订单
    private final int DELETEORDER = 2;
    private final int CANCLEORDER = 3;
    private final int GET_CLIENTORDERINFO4PAY = 6;
    private final int GETCREDIT = 7;

    private LinearLayout llNoData;

    private Context context;
    private ListView mLvList;
    /**
     * totalPage is the number of date ranges that came with the first page's dateList, and pageNo
     * indexes that list. pageNo 0 is the first load, which is sent with empty dates.
     */
    private int totalPage;
    private int pageNo;
    /**
     * The same list instance is handed to MyOrderAdapter2. Every change is therefore made in place
     * and followed by a notify call, and the list is never replaced.
     */
    private List<OrderBean.ResultEntity> orders = new ArrayList<>();
    private MyOrderAdapter2 orderAdapter;
    private String queryOrderUrl;// 查询订单Url
    private String deleteOrderUrl_affirm;// 删除订单Url
    private String cancleOrderUrl;// 取消订单Url

    private MyOnResponseNetFinish myOnResponseNetFinish;// 请求服务器完成监听
    private MOrderDeleteListener mOrderDeleteListener = null;// 删除订单监听
    private MOrderOperateListener mOrderOperateListener = null;// 订单操作监听
    private MClickOrderListener mOrderClickListener = null;// 点击监听
    private ToLookLogListener toLookLogListener = null;
    /**
     * Last parsed order-query reply, filled in the QUERYORDER branch.
     */
    OrderBean bean;// 订单bean类
    /**
     * Time in milliseconds of the last getData call. 0 means nothing has been requested since the
     * view was created, which makes setUserVisibleHint load.
     */
    private long refreshTime = 0;
    /**
     * Number and id of the order being paid. They are copied from the row when its pay action
     * fires and are sent by the payment requests.
     */
    String orderNum;// 应付款订单号
    String clientInStoreOrderId;
    /**
     * Index into orders of the row being acted on, set by the adapter listeners. getPayMethodMul,
     * the pay popup, judgeDebt, cancel, delete and buySuccess all read it. If the list reloads
     * between the tap and those reads, the index can point at a different order.
     */
    private int operatePosition = -1;// 被操作的订单
    String orderID;
    private View fragmentView;

    private final int REQUERT_CHECK = 6;
    private final int EVALUATE = 7;
    /**
     * True only after getData has sent a query while this page was being shown. setUserVisibleHint
     * clears it first, and the delete and operate listeners ignore taps while it is false.
     */
    private boolean visibleToUser = false;
    private boolean isAssess = false;  //判断是否是从评价界面跳转到该界面

    private PullToRefreshListView listview;//商品下拉刷新
    /**
     * mStartDate and endDate are the range sent with the next query. Both empty asks the server
     * for the first range along with its dateList.
     */
    private String mStartDate = "";//下一页日期
    private boolean isJump = false;
    private String endDate = "";
    /**
     * Date ranges returned with the first page. Clearing this list makes getData send an empty
     * endDate and makes the next QUERYORDER reply reset pageNo to 0.
     */
    private List<OrderBean.DateListBean> dateList = new ArrayList<>();

    /**
     * Filled by getSetting. The select mode picks the layout of the wallet tip text ("0" shows
     * company and department, "1" company only). basicPhoneWallwt "1" shows the wallet row in the
     * pay popup.
     */
    private String gxClientClientarrearagequotaSelectmode;  //信用额度选择模式
    private String basicPhoneWallwt;
    /**
     * Sent as payOnLineSign by judgeDebt and updateClientorder4pay. The popup sets "1" when the
     * online discount applies to the chosen combination and "0" otherwise.
     */
    private String payMethod = "0";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Cleared on every hint change and set back to true by getData. A page that becomes
        // visible while offline therefore keeps ignoring delete and operate taps.
        visibleToUser = false;
        // Loads only when the page becomes visible while already shown and online. Otherwise the
        // first visible load comes from onActivityCreated.
        if (isVisibleToUser && isVisible() && isConnected) {
            long time = 0;
            if (refreshTime != 0) {
                // Elapsed milliseconds since the last getData. Dividing by 1 keeps the value in
                // milliseconds, so any gap over 1 ms counts: refreshTime 1000 and now 1500 gives
                // 500, which reloads.
                time = (System.currentTimeMillis() - refreshTime) / 1;
            }
            if (refreshTime == 0 || (refreshTime != 0 && time > 1)) {
                // A fresh load starts from the first range. Both lists and the dates are reset so
                // the QUERYORDER reply rebuilds dateList and pageNo.
                orders.clear();
                dateList.clear();
                myProgressDialog.show();
                mStartDate = "";
                endDate = "";
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        // Application context used later for toasts, SpUtils and the Murl URLs; it outlives the
        // activity.
        context = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.activity_lv_detail, null);
        // WeChat API object registered with Constant.WXAPPID. weiXinPay uses it to check whether
        // the installed app supports pay and to send the pay request.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(Constant.WXAPPID);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Sticky, so a payment result posted while this fragment was stopped arrives at the next
     * register in onStart. It is delivered on the main thread because it changes the list and its
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Type 22 carries a WeChat pay result. Name 0 removes the paid row and reports success.
        // Name 1 reports success with a failed status sync and keeps the row.
        if (messageEvent.getType() == 22) {//微信支付通知
            Log.e("-------unorder", "unorder");
            if (messageEvent.getName() == 0) {
                buySuccess(0);
            } else if (messageEvent.getName() == 1) {
                buySuccess(1);
            }
            // Removes every sticky event, not only this one, so the same result is not replayed at
            // the next onStart.
            EventBus.getDefault().removeAllStickyEvents();
        } else if (messageEvent.getName() == 3) {
            Log.e("hel", "onStart: 小程序支付返回");
            isJump = false;
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            mStartDate = "";
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onLinePaymentModeId stays null until a pay mode is chosen, so ordinary resumes do not
        // reload.
        if (TextUtils.isEmpty(onLinePaymentModeId)) {
            return;
        }
        // After a mode 14 or 15 mini-program launch, each resume reloads from the first range. The
        // id is not cleared, so later resumes keep reloading until another mode is chosen.
        if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
            isJump = false;
            orders.clear();
            dateList.clear();
            orderAdapter.notifyDataSetChanged();
            myProgressDialog.show();
            mStartDate = "";
            getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because onStart can run again without the fragment being
        // destroyed. onStop unregisters, so sticky events wait until the next start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // For modes 9 and 10 the reload runs once after returning from the payment web page.
        // isJump was set when that page opened and is cleared here, and only the page currently
        // shown reloads.
        if ("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) {
            if (isJump && getUserVisibleHint()) {
                isJump = false;
                orders.clear();
                dateList.clear();
                myProgressDialog.show();
                mStartDate = "";
                getData();
            }
        }
        if (!TextUtils.isEmpty(onLinePaymentModeId)) {
            // Mode 13 reloads on every start, whether or not isJump is set.
            if (onLinePaymentModeId.equals("13")) {
                Log.e("hel", "onStart: 小程序支付返回");
                isJump = false;
                orders.clear();
                dateList.clear();
                myProgressDialog.show();
                mStartDate = "";
                getData();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the views, builds the query, cancel and delete URLs from the inherited base_url, and
     * wires the adapter's four callbacks. It runs from onViewCreated, before onActivityCreated may
     * first call getData.
     */
    private void initView(View rootView) {
        fragmentView = rootView;
        llNoData = (LinearLayout) rootView.findViewById(R.id.ll_msg);
        mLvList = (ListView) rootView.findViewById(R.id.listView);
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.bgLayout);
        // The plain ListView in the layout is hidden; only the pull-to-refresh list shows orders.
        mLvList.setVisibility(View.GONE);
        listview = (PullToRefreshListView) rootView.findViewById(R.id.PRlistView);
        listview.setVisibility(View.VISIBLE);
        queryOrderUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
        deleteOrderUrl_affirm = base_url + "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
        cancleOrderUrl = base_url + "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // One listener serves every netUtil request made here, which is why condition is set
        // before each request.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        orderAdapter = new MyOrderAdapter2(mActivity, orders);
        mOrderDeleteListener = new MOrderDeleteListener();
        orderAdapter.setDeleteOrderListener(mOrderDeleteListener);
        mOrderOperateListener = new MOrderOperateListener();
        orderAdapter.setOperateOrderListener(mOrderOperateListener);
        mOrderClickListener = new MClickOrderListener();
        orderAdapter.setClickListener(mOrderClickListener);
        toLookLogListener = new ToLookLogListener();
        orderAdapter.setLookLog(toLookLogListener);
        listview.setAdapter(orderAdapter);
        listview.setOnRefreshListener(new MyOnRefreshListener());
        // Only pulling up at the end fires MyOnRefreshListener, which loads the next date range.
        // Full reloads are always started by code, never by pulling down.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load for the page that is shown when the activity is created. Other pages load
        // when setUserVisibleHint makes them visible.
        if (isConnected && getUserVisibleHint()) {
            myProgressDialog.show();
            getData();
        }
    }

    /**
     * Sends the unpaid-order query for the current date range; the reply arrives in
     * MyOnResponseNetFinish under QUERYORDER. Offline it does nothing and leaves refreshTime and
     * visibleToUser untouched.
     */
    private void getData() {
        if (isConnected) {
            // With no ranges known yet, the request is a first-page query, so endDate is blanked
            // to match the mStartDate that callers reset.
            if (dateList.isEmpty()) {
                endDate = "";
            }
            condition = QUERYORDER;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // outStoreState 0 limits the query to unpaid orders. The details screen is opened with
            // the same value.
            params.addBodyParameter("outStoreState", 0 + "");
            params.addBodyParameter("startDate", mStartDate);
            params.addBodyParameter("endDate", endDate);
            params.addBodyParameter("version", "1");
            netUtil.getNetGetRequest(queryOrderUrl, params);
            // Stamped when the request is sent, not when the reply returns.
            refreshTime = System.currentTimeMillis();
            visibleToUser = true;
        }
    }

    private OrderInfoPayBean orderInfoPayBean;

    /**
     * Parses a number that may contain thousands separators. Empty, null or unparsable text yields
     * 0.0: "1,234.50" gives 1234.5 and "abc" gives 0.0. Every amount in the pay popup goes through
     * this, so unreadable server text becomes zero.
     */
    public double string2double(String numberStr) {
        double doubleData = 0.0D;
        try {
            if (!TextUtils.isEmpty(numberStr)) {
                doubleData = Double.valueOf(numberStr.replaceAll(",", ""));
            }
        } catch (Exception e) {
        }
        return doubleData;
    }

    /**
     * 0.0 去0
     */
    public String removeZero(String s) {
        try {
            // Strips the trailing ".0" that double-to-string produces: "100.0" becomes "100",
            // while "99.5" and "99.50" stay as they are. A null s throws inside the try and is
            // returned as null.
            if (s.endsWith(".0")) {
                s = s.replace(".0", "");
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * First step of paying. It fetches shop settings, stores the wallet switch and the tip layout,
     * then calls getClientorderinfo4pay. On success the progress dialog shown here stays up into
     * that next request; it is dismissed only on failure.
     */
    private void getSetting() {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after the activity is gone. Both checks skip all UI
                        // work in that case, leaving the dialog as it is.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        ZCUtils.showMsg(getActivity(), e.getMessage());
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            // A state other than "1" ends the chain with the server's message. A
                            // parse failure ends it with nothing shown except the dialog closing.
                            ShopOrderSetBean bean = new Gson().fromJson(response, ShopOrderSetBean.class);
                            if ("1".equals(bean.getState())) {
                                ShopOrderSetBean.DataBean dataBean = bean.getData();
                                basicPhoneWallwt = dataBean.getBASIC_PHONE_WALLWT();
                                gxClientClientarrearagequotaSelectmode = dataBean.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();
                                getClientorderinfo4pay();
                            } else {
                                ZCUtils.showMsg(getActivity(), bean.getMessage());
                                myProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            myProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches the payment modes allowed for the order at operatePosition and sorts them. Mode "2"
     * entries go to payMetherUnlineList, the "99" entry to walletStyleBean, and every other entry
     * to payMetherList; then showPayMethodDialog2 opens. It runs after getClientorderinfo4pay so
     * the wallet figures can be copied from orderInfoPayBean.
     */
    private void getPayMethodMul() {
        Map map = new HashMap();
        map.put("tokenId", tokenId);
        map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // comIds and clientSalesPolicyGoodsNewId are sent only when the row has them.
        String comId = orders.get(operatePosition).getComId();
        if (!TextUtils.isEmpty(comId)) {
            map.put("comIds", comId);
        }
        String clientSalesPolicyGoodsNewId = orders.get(operatePosition).getClientSalesPolicyGoodsNewId();
        if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
            map.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewId);
        }
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                            if ("1".equals(bean.getState())) {
                                // A success with an empty list shows the server message and no
                                // popup.
                                if (Mutils.listNoEmpty(bean.getResult())) {
                                    // Lists and wallet state are reset first so a second pay
                                    // attempt does not keep modes from the previous order.
                                    payMetherList.clear();
                                    payMetherUnlineList.clear();
                                    hasWalletStyle = false;
                                    walletStyleBean = null;
                                    List<PayMetherBean.ResultBean> metherList = bean.getResult();
                                    for (int i = 0; i < metherList.size(); i++) {
                                        // This local name shadows the field onLinePaymentModeId,
                                        // so sorting the modes never changes the chosen mode.
                                        String onLinePaymentModeId = metherList.get(i).getOnLinePaymentModeId();
                                        if (onLinePaymentModeId.equals("2") || onLinePaymentModeId.equals("99")) {
                                            if (onLinePaymentModeId.equals("2")) {
                                                payMetherUnlineList.add(metherList.get(i));
                                            } else if (onLinePaymentModeId.equals("99")) {
                                                // If several "99" entries come back, the last one is
                                                // kept.
                                                hasWalletStyle = true;
                                                walletStyleBean = metherList.get(i);
                                                // Copies the balance, prepaid amount, usable amount
                                                // and discount-with-wallet flag from the pay-info
                                                // reply onto the wallet mode, because the popup
                                                // reads them from walletStyleBean.
                                                if (orderInfoPayBean != null) {
                                                    if (orderInfoPayBean.getData().getWallet() != null) {
                                                        walletStyleBean.setMoney(orderInfoPayBean.getData().getWallet().getSumLeaveMoney());
                                                        walletStyleBean.setAllArrearageMoney(orderInfoPayBean.getData().getWallet().getSumAllArrearageMoney());
                                                        walletStyleBean.setSumCurrentUseMoney(orderInfoPayBean.getData().getWallet().getSumCurrentUseMoney());
                                                        walletStyleBean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());
                                                    }
                                                }
                                            }
                                        } else {
                                            payMetherList.add(metherList.get(i));
                                        }
                                    }
                                    showPayMethodDialog2();
                                    Log.e("--------", "onResponse: 走了弹窗");
                                } else {
                                    ToastUtil.showShortToast(bean.getMessage());
                                }
                            } else if ("2".equals(bean.getState())) {
                                // State "2" shows the message in the inherited alert with only the
                                // dismiss button.
                                showAlertDialog();
                                mTextViewMsg.setText(bean.getMessage());
                                mButtonOK.setVisibility(View.GONE);
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any parse or processing exception ends here with a generic toast and
                            // no popup.
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds the full-screen pay popup and keeps its money views in step: tv_price (after
     * discount), tv_needpay_money and the confirm button (after wallet deduction), and
     * tv_wallet_div_money. The wallet row, the offline list, the online list and a default choice
     * made at open each recompute them. The confirm button then reads those texts back to pick the
     * mode, so their formats matter.
     */
    private void showPayMethodDialog2() {
        View view = View.inflate(context, R.layout.pop_paymether_2, null);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);//支付金额
        TextView tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);//之前金额
        RecyclerView rv_pay_style = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tv_unLine_title = (TextView) view.findViewById(R.id.tv_unLine_title);
        RelativeLayout rl_pay_unLine = (RelativeLayout) view.findViewById(R.id.rl_pay_unLine);
        RecyclerView rv_unline = (RecyclerView) view.findViewById(R.id.rv_unline);
        ImageView iv_close = (ImageView) view.findViewById(R.id.closeIv);
        TextView tv_title = (TextView) view.findViewById(R.id.titleTv);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_wallet_div_money = (TextView) view.findViewById(R.id.tv_wallet_div_money);
        ImageView item_wallt_check = (ImageView) view.findViewById(R.id.item_wallt_check);
        TextView tv_wallet_money = (TextView) view.findViewById(R.id.tv_wallet_money);
        TextView tv_needpay_money = (TextView) view.findViewById(R.id.tv_needpay_money);
        LinearLayout ll_wallt = (LinearLayout) view.findViewById(R.id.ll_wallt);
        ImageView iv_order_tips = (ImageView) view.findViewById(R.id.iv_orderTips);
        TextView tv_line_title = (TextView) view.findViewById(R.id.tv_line_title);
        LinearLayout ll_line_content = (LinearLayout) view.findViewById(R.id.ll_line_content);
        // Focusable so the popup takes key input, including back. The dismiss listener is empty.
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        tv_title.setText("支付订单");
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
        // Shown at the bottom of bgLayout with the slide-up animation style.
        popupWindow.showAtLocation(bgLayout, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        // The info icon appears only when the wallet has per-company detail rows to list.
        if (orderInfoPayBean != null) {
            if (orderInfoPayBean.getData().getWallet() != null) {
                List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
                if (detailList != null && detailList.size() > 0) {
                    iv_order_tips.setVisibility(View.VISIBLE);
                }
            }
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        String sumMoney = orders.get(operatePosition).getSumMoney();
        String onlineFavourable = orders.get(operatePosition).getOnlineFavourable();

        // The full price is the row's sumMoney plus its onlineFavourable: "90" and "10" give
        // 100.0, shown as "100" after removeZero. totalMonty keeps the unformatted "100.0" for
        // later arithmetic.
        double sumDouble = string2double(sumMoney) + string2double(onlineFavourable);
        String totalMonty = sumDouble + "";
        tv_price.setText(removeZero(totalMonty));
        tv_needpay_money.setText("￥" + removeZero(totalMonty));
        //条件判断
        if (payMetherUnlineList.size() > 0) {
            rl_pay_unLine.setVisibility(View.VISIBLE);
            tv_unLine_title.setVisibility(View.VISIBLE);
        } else {
            rl_pay_unLine.setVisibility(View.GONE);
            tv_unLine_title.setVisibility(View.GONE);
        }
        // The offline adapter is rebuilt for each popup. Its selection of -1 is read throughout as
        // no offline mode chosen.
        mUnlineAdapter = new PayStyleAdapter(payMetherUnlineList);
        rv_unline.setNestedScrollingEnabled(false);
        rv_unline.setHasFixedSize(true);
        rv_unline.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_unline.setAdapter(mUnlineAdapter);
        // The wallet row shows only when a "99" mode exists and the shop setting is "1".
        // walletStyleBean is non-null whenever hasWalletStyle is true.
        if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
            ll_wallt.setVisibility(View.VISIBLE);
            String sumArrears = walletStyleBean.getAllArrearageMoney();
            double wallet = string2double(walletStyleBean.getMoney());
            // A balance of zero or less, or an unparsable one, shows ¥ 0 without the prepaid part.
            if (wallet <= 0) {
                tv_wallet_money.setText("钱包: ¥ 0");
            } else {
                tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t其中预付款: " + sumArrears);
            }
        }
        // onLineDivPrice is the order's onlineFavourable, so a positive value advertises the
        // online discount.
        if (string2double(onLineDivPrice) > 0) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("选择以上线上支付方式，下单立减" + onLineDivPrice + "元");
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        // Builds one line per wallet detail, in the layout chosen by the select-mode setting. Mode
        // "2" or any other value adds nothing, and empty text returns without a popup.
        iv_order_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfoPayBean != null && orderInfoPayBean.getData() != null) {
                    if (orderInfoPayBean.getData().getWallet() != null) {
                        List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
                        StringBuilder content = new StringBuilder();
                        for (int i = 0; i < detailList.size(); i++) {
                            String jcComName = detailList.get(i).getJcComName();
                            String jcComDepartmentName = detailList.get(i).getJcComDepartmentName();
                            String leaveMoney = detailList.get(i).getLeaveMoney();
                            String allArrearageMoney1 = detailList.get(i).getAllArrearageMoney();
                            if (gxClientClientarrearagequotaSelectmode.equals("0")) {
                                content.append("公司: " + jcComName + "\t\t部门: " + jcComDepartmentName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney1 + "\n");
                            } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
                                content.append("公司: " + jcComName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney1 + "\n");
                            } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {

                            }
                        }
                        if (TextUtils.isEmpty(content.toString())) {
                            return;
                        }
                        // 展示提示信息
                        showpopwindow(item_wallt_check, content.toString());
                    }
                }
            }
        });
        // Captured once when the popup opens. Both the usable wallet amount and the total prepaid
        // amount are empty when there is no wallet mode.
        String currentUseMoney = walletStyleBean != null ? walletStyleBean.getSumCurrentUseMoney() : "";
        String allArrearageMoney = "";
        if (walletStyleBean != null) {
            allArrearageMoney = walletStyleBean.getAllArrearageMoney();
        }
        // Decides once whether a wallet-paid offline order still earns the discount: the prepaid
        // amount must cover the full price. 150 against 100 is true, 80 against 100 is false, and
        // an empty value is false.
        boolean unLineCanUseCoupon = !TextUtils.isEmpty(allArrearageMoney)
                && string2double(allArrearageMoney) >= string2double(totalMonty);
        String onlineFavourableSignUseWallet = "";
        if (walletStyleBean != null) {
            onlineFavourableSignUseWallet = walletStyleBean.getOnlineFavourableSignUseWallet();
        }
        //是否可以享受优惠
        final String finalOnlineFavourableSignUseWallet = onlineFavourableSignUseWallet;
        // Toggles wallet deduction and recomputes every money view for the new state. The tap is
        // ignored while an offline mode is chosen, because selecting an offline mode already
        // forces the wallet on.
        ll_wallt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int select = mUnlineAdapter.getCurrentSelect();// 是否选中了线下支付方式
                if (select != -1) {
                    return;
                }
                double wallet_money = string2double(currentUseMoney);//钱包当前可用金额
                // With no usable balance, the row can be toggled only when the price is zero. For
                // any positive price it refuses and stays as it was.
                if (wallet_money <= 0) {
                    tv_wallet_div_money.setText("-￥0");
                    if (string2double(totalMonty) > 0) {
                        ToastUtil.showShortToast("钱包余额不足");
                        return;//金额不足，不能选择，直接返回
                    }
                    walletStyleBean.setCheck(!walletStyleBean.isCheck());
                    if (walletStyleBean.isCheck()) {
                        item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    } else {
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    return;
                }
                walletStyleBean.setCheck(!walletStyleBean.isCheck());
                if (walletStyleBean.isCheck()) {
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    double totalMoneyBalance;//钱包余额抵扣后的余额
                    String walletMoney;
                    // The checked case splits three ways: an online mode is chosen; no online mode
                    // but the prepaid amount covers the price; or neither.
                    int selectOnLine = mAdapter.getCurrentSelect();//当前是否选中线上支付
                    if (selectOnLine != -1) {
                        //线上已选中
                        totalMoneyBalance = string2double(totalMonty);
                        // With an online mode, the discount combines with the wallet only when the
                        // wallet flag is "1"; otherwise the wallet pays against the full price.
                        // Price 100, discount 10 and flag "1" leave 90 for the wallet.
                        if (!TextUtils.isEmpty(finalOnlineFavourableSignUseWallet) && finalOnlineFavourableSignUseWallet.equals("1")) {
                            //享受优惠
                            payMethod = "1";//享受优惠
                            mAdapter.setDivMonty(onLineDivPrice);
                            totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                                if (newPrice < 0) {
                                    newPrice = 0;
                                }
                                tv_price.setText(removeZero(newPrice + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }
                        } else {
                            totalMoneyBalance = string2double(totalMonty);
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        // A negative balance, which occurs when the discount exceeds the price, is
                        // floored at 0.
                        if (totalMoneyBalance < 0) {
                            totalMoneyBalance = 0;
                        }
                        //钱包余额抵扣后的余额 = totalMoneyBalance
                        //判断是否够支付
                        if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= totalMoneyBalance) {
                            // The wallet covers the rest: a usable 120 against 90 deducts 90 and
                            // shows ¥0 to pay.
                            tv_wallet_div_money.setText("-￥" + removeZero(totalMoneyBalance + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            // The wallet falls short: a usable 30 against 90 deducts 30 and leaves
                            // 60, floored at 0.
                            tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
                            walletMoney = currentUseMoney;
                            totalMoneyBalance = Arith.sub(totalMoneyBalance + "", walletMoney);
                            if (totalMoneyBalance < 0) {
                                totalMoneyBalance = 0;
                            }
                            tv_needpay_money.setText("￥" + removeZero(totalMoneyBalance + ""));
                            tv_ok.setText("确认付款￥" + removeZero(totalMoneyBalance + ""));
                        }
                    } else if (unLineCanUseCoupon) {
                        //线下能享受
                        payMethod = "1";//享受优惠
                        // No online mode, but the prepaid amount covers the price. The discount
                        // applies and the wallet is shown paying the whole discounted price, so
                        // nothing remains due.
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(totalMonty));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (newPrice < 0) {
                                newPrice = 0;
                            }
                            tv_price.setText(removeZero(newPrice + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                        if (totalMoneyBalance < 0) {
                            totalMoneyBalance = 0;
                        }
                        tv_wallet_div_money.setText("-￥" + removeZero(totalMoneyBalance + ""));
                        tv_needpay_money.setText("￥0");
                        tv_ok.setText("确认付款￥0");
                    } else {
                        // No discount: payMethod is "0" and the online adapter's discount label is
                        // cleared. The wallet pays up to the full price, so a usable 30 of 100
                        // leaves 70.
                        totalMoneyBalance = string2double(totalMonty);
                        payMethod = "0";
                        mAdapter.setDivMonty("");
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(totalMonty));
                        //判断是否够支付
                        if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
                            tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
                            walletMoney = currentUseMoney;
                            totalMoneyBalance = Arith.sub(totalMonty, walletMoney);
                            if (totalMoneyBalance < 0) {
                                totalMoneyBalance = 0;
                            }
                            tv_needpay_money.setText("￥" + removeZero(totalMoneyBalance + ""));
                            tv_ok.setText("确认付款￥" + removeZero(totalMoneyBalance + ""));
                        }
                    }
                    // Refreshes the online list so the change to its discount label shows.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Unchecked means no deduction: the online discount label returns, and the
                    // money views depend only on whether an online mode is selected.
                    item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    double totalMoneyBalance;//钱包余额抵扣后的余额
                    tv_wallet_div_money.setText("-￥0");
                    mAdapter.setDivMonty(onLineDivPrice);
                    int selectOnLine = mAdapter.getCurrentSelect();
                    // Without an online mode the full price is due with payMethod "0". With one,
                    // the discount is taken: 100 minus 10 leaves 90.
                    if (selectOnLine == -1) {
                        //没选择线上支付
                        payMethod = "0";
                        tv_needpay_money.setText("￥" + removeZero(totalMonty));
                        tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                        //取消优惠
                        tv_price.setText(removeZero(totalMonty));
                        tv_old_price.setVisibility(View.INVISIBLE);
                    } else {
                        //选择了线上
                        payMethod = "1";
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(totalMonty));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (newPrice < 0) {
                                newPrice = 0;
                            }
                            tv_price.setText(removeZero(newPrice + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                        if (totalMoneyBalance < 0) {
                            totalMoneyBalance = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(totalMoneyBalance + ""));
                        tv_ok.setText("确认付款￥" + removeZero(totalMoneyBalance + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Selecting an offline mode clears the online choice. When the wallet row is shown it
        // forces wallet deduction on, and it then recomputes the money views.
        mUnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfoPayBean.DataBean.ClientOrderBean clientOrderBean = orderInfoPayBean.getData().getClientOrder();
                // onlinePaySign "1" marks an order that refuses this mode. The tap is rejected
                // with a message naming the mode, and nothing changes.
                String onlinePaySign = clientOrderBean.getOnlinePaySign();//取值范围参看页面处理字段，1，显示该单不支持xxxx支付方式；2，显示该单支持xxxx支付方式；
                if (!TextUtils.isEmpty(onlinePaySign)) {
                    if (onlinePaySign.equals("1")) {
                        ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(position).getName());
                        return;
                    }
                }
                int select = mUnlineAdapter.getCurrentSelect();
                // Tapping the mode that is already selected does nothing, so the money views are
                // not recomputed again.
                if (select == position) {
                    return;
                } else {
                    //线下选中
                    mUnlineAdapter.setCurrentSelect(position);
                    mUnlineAdapter.notifyDataSetChanged();
                }
                // Remembered for the confirm button, which sends unLineBean when money is still
                // due.
                unLineBean = payMetherUnlineList.get(position);
                payMethod = "0";
                mAdapter.setCurrentSelect(-1);
                mAdapter.notifyDataSetChanged();
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    //支付余额
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    //判断是否够
                    String money = totalMonty;
                    // With no usable balance the full price is due and no discount shows, even
                    // though the wallet box is checked.
                    double div = string2double(currentUseMoney);
                    if (div <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        tv_ok.setText("确认付款￥" + removeZero(money));
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(money));
                        mUnlineAdapter.setDivMonty("");//不享受优惠
                        tv_needpay_money.setText("￥" + removeZero(money));
                    } else {
                        //判断钱包余额抵扣是否足以支付
                        if (unLineCanUseCoupon) {
                            //线下能享受
                            payMethod = "1";//享受优惠
                            // The prepaid amount covers the price, so the discount applies and the
                            // wallet is shown paying the whole discounted amount.
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                                if (newPrice < 0) {
                                    newPrice = 0;
                                }
                                tv_price.setText(removeZero(newPrice + ""));
                                mUnlineAdapter.setDivMonty(onLineDivPrice);
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                                mUnlineAdapter.setDivMonty("");
                            }
                            double totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (totalMoneyBalance < 0) {
                                totalMoneyBalance = 0;
                            }
                            tv_wallet_div_money.setText("-￥" + removeZero(totalMoneyBalance + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            //不享受优惠
                            payMethod = "0";
                            // No discount: the wallet pays up to the full price, so a usable 40 of
                            // 100 leaves 60.
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                            if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
                                tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");
                            } else {
                                tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
                                double walletMoney = Arith.sub(totalMonty, currentUseMoney);
                                if (walletMoney < 0) {
                                    walletMoney = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(walletMoney + ""));
                                tv_ok.setText("确认付款￥" + removeZero(walletMoney + ""));
                            }
                        }
                    }
                } else {
                    //线下选中
                    payMethod = "0";
                    // Without a wallet row the offline mode pays the full price; tv_needpay_money
                    // keeps the value set when the popup opened.
                    tv_old_price.setVisibility(View.INVISIBLE);
                    tv_price.setText(removeZero(totalMonty));
                    tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                }
            }
        });
        // The online section is hidden when there are no online modes.
        if (payMetherList.size() == 0) {
            tv_line_title.setVisibility(View.GONE);
            ll_line_content.setVisibility(View.GONE);
        } else {
            tv_line_title.setVisibility(View.VISIBLE);
            ll_line_content.setVisibility(View.VISIBLE);
        }
        mAdapter = new PayStyleAdapter(payMetherList);
        // The online adapter starts with the discount label shown. Selections and wallet changes
        // later set or clear it.
        mAdapter.setDivMonty(onLineDivPrice);
        rv_pay_style.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_pay_style.setAdapter(mAdapter);
        //默认处理
        if (payMetherList.size() == 0) {
            // Default when only offline modes exist: the first one is selected as if tapped, after
            // the same onlinePaySign check.
            if (payMetherUnlineList.size() > 0) {
                //根据线上线下类型判断
                OrderInfoPayBean.DataBean.ClientOrderBean clientOrderBean = orderInfoPayBean.getData().getClientOrder();
                String onlinePaySign = clientOrderBean.getOnlinePaySign();//取值范围参看页面处理字段，1，显示该单不支持xxxx支付方式；2，显示该单支持xxxx支付方式；
                if (!TextUtils.isEmpty(onlinePaySign)) {
                    if (onlinePaySign.equals("1")) {
                        ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(0).getName());
                        return;
                    }
                }
                // Same steps as the offline click listener above, run once so the popup opens with
                // a valid choice and matching amounts.
                mUnlineAdapter.setCurrentSelect(0);
                mUnlineAdapter.notifyDataSetChanged();
                unLineBean = payMetherUnlineList.get(0);
                payMethod = "0";
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    //支付余额
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    //判断是否够
                    String money = totalMonty;
                    double div = string2double(currentUseMoney);
                    if (div <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        tv_ok.setText("确认付款￥" + removeZero(money));
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(money));
                        mUnlineAdapter.setDivMonty("");//不享受优惠
                        tv_needpay_money.setText("￥" + removeZero(money));
                    } else {
                        //判断钱包余额抵扣是否足以支付
                        if (unLineCanUseCoupon) {
                            //线下能享受
                            payMethod = "1";//享受优惠
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                                if (newPrice < 0) {
                                    newPrice = 0;
                                }
                                tv_price.setText(removeZero(newPrice + ""));
                                mUnlineAdapter.setDivMonty(onLineDivPrice);
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                                mUnlineAdapter.setDivMonty("");
                            }
                            double totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (totalMoneyBalance < 0) {
                                totalMoneyBalance = 0;
                            }
                            tv_wallet_div_money.setText("-￥" + removeZero(totalMoneyBalance + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            //不享受优惠
                            payMethod = "0";
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                            if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
                                tv_wallet_div_money.setText("-￥" + removeZero(totalMonty));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");
                            } else {
                                tv_wallet_div_money.setText("-￥" + removeZero(currentUseMoney));
                                double walletMoney = Arith.sub(totalMonty, currentUseMoney);
                                if (walletMoney < 0) {
                                    walletMoney = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(walletMoney + ""));
                                tv_ok.setText("确认付款￥" + removeZero(walletMoney + ""));
                            }
                        }
                    }
                } else {
                    //线下选中
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);
                    tv_price.setText(removeZero(totalMonty));
                    tv_ok.setText("确认付款￥" + removeZero(totalMonty));
                }
            }
        } else {
            // Default when online modes exist: the first one is selected, the discount applies and
            // no wallet deduction is made yet. 100 with a discount of 10 shows 90 to pay.
            payMethod = "1";//默认享受优惠
            mAdapter.setCurrentSelect(0);
            mAdapter.notifyItemChanged(0);
            currentLineBean = payMetherList.get(0);
            if (string2double(onLineDivPrice) > 0) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + removeZero(totalMonty));
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                if (newPrice < 0) {
                    newPrice = 0;
                }
                tv_price.setText(removeZero(newPrice + ""));
            } else {
                tv_old_price.setVisibility(View.INVISIBLE);
                tv_price.setText(removeZero(totalMonty));
            }
            double totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
            if (totalMoneyBalance < 0) {
                totalMoneyBalance = 0;
            }
            tv_needpay_money.setText("￥" + removeZero(totalMoneyBalance + ""));
            tv_ok.setText("确认付款￥" + removeZero(totalMoneyBalance + ""));
        }
        // Selecting an online mode clears any offline choice and its discount label, then
        // recomputes the amounts with or without the wallet.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurrentSelect(position);
                mAdapter.notifyDataSetChanged();
                currentLineBean = payMetherList.get(position);
                if (payMetherUnlineList.size() > 0) {
                    mUnlineAdapter.setCurrentSelect(-1);
                    mUnlineAdapter.setDivMonty("");
                    mUnlineAdapter.notifyDataSetChanged();
                }
                //判断是否需要钱包抵扣
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    //支付余额,走抵扣
                    double div = string2double(currentUseMoney);
                    // With no usable balance the wallet is unchecked, so the online mode pays
                    // alone.
                    if (div <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        walletStyleBean.setCheck(false);
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    if (walletStyleBean.isCheck()) {
                        //勾选
                        double totalMoneyBalance;//钱包余额抵扣后的余额
                        String walletMoney;
                        // Wallet checked with an online mode: the same rule as the wallet-row
                        // click applies, and the discount combines with the wallet only when the
                        // flag is "1".
                        if (!TextUtils.isEmpty(finalOnlineFavourableSignUseWallet) && finalOnlineFavourableSignUseWallet.equals("1")) {
                            //享受优惠
                            payMethod = "1";//享受优惠
                            mAdapter.setDivMonty(onLineDivPrice);
                            totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(totalMonty));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                                if (newPrice < 0) {
                                    newPrice = 0;
                                }
                                tv_price.setText(removeZero(newPrice + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);
                                tv_price.setText(removeZero(totalMonty));
                            }
                        } else {
                            payMethod = "0";
                            totalMoneyBalance = string2double(totalMonty);
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        if (totalMoneyBalance < 0) {
                            totalMoneyBalance = 0;
                        }
                        //钱包余额抵扣后的余额 = totalMoneyBalance
                        //判断是否够支付
                        if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= totalMoneyBalance) {
                            tv_wallet_div_money.setText("-￥" + removeZero(totalMoneyBalance + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            // The wallet falls short, so the raw usable amount is deducted and the
                            // remainder computed: 90 minus 30 leaves 60.
                            tv_wallet_div_money.setText("-￥" + currentUseMoney);
                            walletMoney = currentUseMoney;
                            double trueMoney = Arith.sub(totalMoneyBalance + "", walletMoney);
                            tv_needpay_money.setText("￥" + removeZero(trueMoney + ""));
                            tv_ok.setText("确认付款￥" + removeZero(trueMoney + ""));
                        }
                    } else {
                        //线上支付优惠
                        payMethod = "1";
                        // Wallet unchecked: the online discount applies in full, with the result
                        // floored at 0.
                        mAdapter.setDivMonty(onLineDivPrice);
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(totalMonty));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                            if (newPrice < 0) {
                                newPrice = 0;
                            }
                            tv_price.setText(removeZero(newPrice + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);
                            tv_price.setText(removeZero(totalMonty));
                        }
                        double totalMoneyBalance;
                        totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                        if (totalMoneyBalance < 0) {
                            totalMoneyBalance = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(totalMoneyBalance + ""));
                        tv_ok.setText("确认付款￥" + removeZero(totalMoneyBalance + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                //不需要
                else {
                    //线上支付优惠
                    payMethod = "1";
                    // No wallet row: the online mode gets the discount on its own.
                    if (string2double(onLineDivPrice) > 0) {
                        tv_old_price.setVisibility(View.VISIBLE);
                        tv_old_price.setText("￥" + removeZero(totalMonty));
                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        double newPrice = Arith.sub(totalMonty, onLineDivPrice + "");
                        if (newPrice < 0) {
                            newPrice = 0;
                        }
                        tv_price.setText(removeZero(newPrice + ""));
                    } else {
                        tv_old_price.setVisibility(View.INVISIBLE);
                        tv_price.setText(removeZero(totalMonty));
                    }
                    double totalMoneyBalance;
                    totalMoneyBalance = Arith.sub(totalMonty, onLineDivPrice + "");
                    if (totalMoneyBalance < 0) {
                        totalMoneyBalance = 0;
                    }
                    tv_needpay_money.setText("￥" + removeZero(totalMoneyBalance + ""));
                    tv_ok.setText("确认付款￥" + removeZero(totalMoneyBalance + ""));
                }
            }
        });


        // Maps the current combination to one payment mode, records wallet use, then starts the
        // credit check. The amounts are read from the view texts, so the "￥" and "-￥" prefixes
        // must match what the listeners above write.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断线下线上选择
                PayMetherBean.ResultBean currentBean = null;
                // "￥60" parses to 60. "￥0" parses to 0, which makes the wallet mode the whole
                // payment in the branches below.
                double needPayMoney = string2double(tv_needpay_money.getText().toString().replace("￥",""));
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {

                    // Four wallet cases: wallet only, online only, both, or neither, which is
                    // rejected.
                    if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        //判断线下支付
                        int unSelect = mUnlineAdapter.getCurrentSelect();
                        // The wallet alone is accepted only when it covers everything; any amount
                        // still due needs a mode.
                        if (unSelect == -1) {
                            //全款支付，判断金额是否为0
                            if(needPayMoney>0){
                                ToastUtil.showShortToast("请选择支付方式");
                                return;
                            }
                            useWalletSign = "1";//1.抵扣  0.不抵扣
                            // The deducted amount is taken from the text: "-￥90" gives "90".
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            currentBean = walletStyleBean;
                        } else {
                            // With an offline mode chosen, a zero remainder sends the wallet mode
                            // and any other remainder sends the offline mode. The wallet deduction
                            // is recorded either way.
                            if(needPayMoney==0){
                                currentBean = walletStyleBean;
                                useWalletSign = "1";//1.抵扣  0.不抵扣
                                useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            }else{
                                currentBean = unLineBean;
                                useWalletSign = "1";//1.抵扣  0.不抵扣
                                useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            }
                        }
                    } else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        //选择线上
                        currentBean = currentLineBean;
                        // Online alone: no deduction is sent.
                        useWalletSign = "0";//1.抵扣  0.不抵扣
                        useWalletMoney = "";
                    } else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        //两者都选
                        if(needPayMoney==0){
                            // Both chosen: the wallet mode is sent when it covers everything,
                            // otherwise the online mode. The deduction is recorded in both cases.
                            currentBean = walletStyleBean;
                        }else{
                            currentBean = currentLineBean;
                        }
                        useWalletSign = "1";//1.抵扣  0.不抵扣
                        useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                    } else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        ToastUtil.showShortToast("请选择支付方式");
                        return;
                    }
                } else {
                    // Without a wallet row the online choice wins. The offline choice is used only
                    // when no online mode is selected.
                    if (mAdapter.getCurrentSelect() != -1) {
                        currentBean = currentLineBean;
                    }else{
                        int unBest = mAdapter.getCurrentSelect();
                        if (unBest == -1 && mUnlineAdapter.getCurrentSelect() != -1) {
                            //选择线下
                            currentBean = unLineBean;
                        } else {
                            ToastUtil.showShortToast("请选择支付方式");
                            return;
                        }
                    }
                }
                // Sets the shared mode fields that judgeRequest and the pay requests read. The
                // record id is also saved to preferences under SpUtils.zhiFuID.
                onLinePaymentModeId = currentBean.getOnLinePaymentModeId();
                zhuFuId = currentBean.getId();
                SpUtils.getInstance(context).putString(SpUtils.zhiFuID, zhuFuId);
                // The popup is dismissed only after the credit-check request has been sent.
                judgeDebt();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the chosen mode, discount flag and wallet deduction for the order at operatePosition
     * as JSON. On state "1", judgeRequest starts the actual payment. It needs the orderInfoPayBean
     * loaded by getClientorderinfo4pay.
     */
    public void updateClientorder4pay() {
        myProgressDialog.show();
        UpdateLine2UnlineBean updateLine2UnlineBean = new UpdateLine2UnlineBean();
        if (orderInfoPayBean.getData() != null) {
            if (orderInfoPayBean.getData().getWallet() != null) {
                updateLine2UnlineBean.setUseWalletMoneyMap(orderInfoPayBean.getData().getWallet().getUseMoneyMap());
            }
        }
        // The order id is read again from orders at operatePosition, not from the
        // clientInStoreOrderId captured at tap time.
        updateLine2UnlineBean.setClientInStoreOrderId(orders.get(operatePosition).getClientInStoreOrderId());
        updateLine2UnlineBean.setPayOnLineSign(payMethod);//0：线下  1：线上
        updateLine2UnlineBean.setOnlinePaymentModeId(zhuFuId);
        updateLine2UnlineBean.setUseWalletSign(useWalletSign);//1：抵扣  0：不抵扣
        updateLine2UnlineBean.setUseWalletMoney(useWalletMoney);
        if (orderInfoPayBean.getData() != null) {
            if (orderInfoPayBean.getData().getClientOrder() != null) {
                updateLine2UnlineBean.setDetailOnlineFavourableMap(orderInfoPayBean.getData().getClientOrder().getDetailOnlineFavourableMap());
            }
        }
        if (orderInfoPayBean.getData() != null) {
            if (orderInfoPayBean.getData().getWallet() != null) {
                updateLine2UnlineBean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());
            }
        }
        // Both ids are sent: zhuFuId is the chosen record's id, and onLinePaymentModeId is its
        // mode id, which judgeRequest also branches on.
        updateLine2UnlineBean.setModelOnLinePaymentModeId(onLinePaymentModeId);
        String json = new Gson().toJson(updateLine2UnlineBean);
        // tokenId travels in the query string because the body holds the JSON document.
        OkHttpUtils
                .postString()
                .url(base_url + "/MobilePhoneOrderAction.do?method=updateClientOrder4Pay&tokenId=" + tokenId)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jb = new JSONObject(response);
                            if (jb.getString("state").equals("1")) {
                                judgeRequest();
                            } else {
                                ToastUtil.showShortToast(jb.getString("message"));
                            }
                        } catch (Exception e) {
                            // An unparsable reply is treated as an expired login. Unless an alert
                            // is already open, a one-button dialog closes every activity.
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                showAlertDialog();
                                mButtonNO.setVisibility(View.GONE);
                                mTextViewMsg.setText("登录超时请重新登录");
                                mButtonOK
                                        .setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                activityManager.finishAllActivity();
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        if (e != null) {
                            if (e.getMessage() != null) {
                                // Errors are sorted by message text: timeouts and refused
                                // connections get fixed messages, and anything else is shown raw.
                                // A null message shows nothing.
                                if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                                    ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
                                } else if (e.getMessage().contains("refused")) {
                                    ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
                                } else {
                                    ZCUtils.showMsg(getActivity(), e.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server to validate the order before buying; the reply is handled under GETCREDIT.
     * comMoney is the comId, an underscore, then the price, so comId X and price 100 give "X_100".
     */
    private void judgeDebt() {
        RequestParams params = new RequestParams();
        String comMoney = "";
        String orderPrice;

        OrderBean.ResultEntity resultEntity = orders.get(operatePosition);
        // Points orders (typeNum "1" whose first detail has isUseIntegralPaySign "2") send the
        // point count. Such orders need at least one detail row.
        if (resultEntity.getTypeNum().equals("1") && !TextUtils.isEmpty(resultEntity.getDetail().get(0).getIsUseIntegralPaySign()) && "2".equals(resultEntity.getDetail().get(0).getIsUseIntegralPaySign())) {
            orderPrice = resultEntity.getDetail().get(0).getUsePoints();
        } else if (orderAdapter.isStrikeMoneyFlag()) {
            orderPrice = resultEntity.getSumUseBalanceTotal();
        } else if (resultEntity.getOutStore().equals("待付款")) {
            // Rows whose outStore is 待付款 send the full price, sumMoney plus onlineFavourable,
            // formatted by removeZero: 90 and 10 give "100".
            orderPrice = "" + removeZero("" + (string2double(resultEntity.getSumMoney()) + string2double(resultEntity.getOnlineFavourable())));
        } else {
            orderPrice = resultEntity.getSumMoney();
        }

        comMoney = resultEntity.getComId() + "_" + orderPrice;
        params.addBodyParameter("comMoney", comMoney);
        params.addBodyParameter("payOnLineSign", payMethod);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = GETCREDIT;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy", params);
    }

    /**
     * An empty message means there is no credit warning, so only the overdue-debt sign is checked.
     * Otherwise canPassSign decides.
     */
    private void judgeMsg(UserCreditBean ucbean) {
        if (TextUtils.isEmpty(ucbean.getMessage())) {
            //执行自己逻辑
            judgeDebtSign(ucbean);
        } else {
            conditionSelect(ucbean);
        }
    }

    /**
     * debtSign "0" blocks with a message, and "1" asks whether to continue. Any other value, or
     * none, goes straight to the order update.
     */
    private void judgeDebtSign(UserCreditBean ucbean) {
        if (!TextUtils.isEmpty(ucbean.getDebtSign())) {
            if (ucbean.getDebtSign().equals("0")) {
                ZCUtils.showMsg(getActivity(), "存在欠款超期，下单不能通过！");
            } else if (ucbean.getDebtSign().equals("1")) {
                showDialog1();
            } else {
                updateClientorder4pay();
            }
        } else {
            updateClientorder4pay();
        }
    }

    /**
     * canPassSign "0" blocks. "1" warns about the credit limit and then falls through to the debt
     * check. "2" may send the user to the account statement. Any other value does nothing.
     */
    private void conditionSelect(UserCreditBean ucbean) {
        if (ucbean.getCanPassSign().equals("0")) {
            ZCUtils.showMsg(getActivity(), ucbean.getMessage());
        } else if (ucbean.getCanPassSign().equals("1")) {
            showDialog2(ucbean);
        } else if (ucbean.getCanPassSign().equals("2")) {
            //判断 是否有该权限
            int AllowFlag = 1;
            // When SEARCH_MENU_SIGN is "1", the statement dialog shows only if some menu entry's
            // part before the first underscore is "401003"; otherwise the update goes ahead
            // directly. When the sign is anything else, the dialog always shows.
            if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
                AllowFlag = 0;
                for (String str : Constant.SEARCH_MENU) {
                    if ("401003".equals(str.split("_")[0])) {
                        AllowFlag = 1;
                    }
                }
            }
            if (AllowFlag == 0) {//没有权限
                updateClientorder4pay();
            } else {
                showDialog3(ucbean);
            }
        }
    }

    /**
     * Offers to open StateMentOfAccountActivity for the period described in ucbean. Confirming
     * opens that screen and does not continue the payment.
     */
    private void showDialog3(UserCreditBean ucbean) {
        final String clientDuiZhangCycleDetailId = ucbean.getClientDuiZhangCycleDetailId();
        final String clientId = ucbean.getClientId();
        final String comId = ucbean.getComId();
        final String comName = ucbean.getComName();
        final String clientName = ucbean.getClientName();
        showAlertDialog();
        mTextViewMsg.setText(ucbean.getMessage());
        mButtonNO.setText("取消");
        mButtonOK.setText("去确认");
        mButtonNO.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), StateMentOfAccountActivity.class);
                intent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
                intent.putExtra("clientId", clientId);
                intent.putExtra("comId", comId);
                intent.putExtra("comName", comName);
                intent.putExtra("clientName", clientName);
                startActivity(intent);
            }
        });
    }

    private void showDialog2(final UserCreditBean ucbean) {
        showAlertDialog();
        // Continuing runs judgeDebtSign, so an overdue-debt prompt can follow this one.
        mTextViewMsg.setText(ucbean.getMessage() + ",继续下单将会影响您的信用额度。是否继续？");
        mButtonNO.setText("取消");
        mButtonOK.setText("继续");
        mButtonNO.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                judgeDebtSign(ucbean);
            }
        });
    }

    /**
     * Confirming runs the order update despite the overdue debt.
     */
    private void showDialog1() {
        showAlertDialog();
        mTextViewMsg.setText("存在欠款超期，确定继续下单？");
        mButtonNO.setText("取消");
        mButtonOK.setText("继续");
        mButtonNO.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                updateClientorder4pay();
            }
        });
    }

    /**
     * Starts the payment for onLinePaymentModeId once the order update has succeeded. Offline "2"
     * and wallet "99" finish at once with buySuccess(0); the others go to an SDK, a payment web
     * page or a mini program.
     */
    private void judgeRequest() {
        if ("2".contains(onLinePaymentModeId) || "99".equals(onLinePaymentModeId)) {
            buySuccess(0);
        } else if (onLinePaymentModeId.equals("1")) {
            toPay();
        } else if (onLinePaymentModeId.equals("5")) {
            weiXinPay();
        } else if (onLinePaymentModeId.equals("9")) {
            shouyinbao();
        } else if (onLinePaymentModeId.equals("10")) {
            // Mode 10 opens the row's stored QR link in the web view when there is one, and
            // otherwise requests one through quanminfu. isJump marks the jump so onStart reloads
            // once on return.
            if (TextUtils.isEmpty(mQrCode)) {
                quanminfu();
            } else {
                isJump = true;
                Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                intent.putExtra("url", mQrCode);
                intent.putExtra("title", "在线支付");
                startActivity(intent);
            }
        } else if (onLinePaymentModeId.equals("13")) {
            // Mode 13 does the same with mQrCode2 and quanminfu2. onStart reloads for this mode on
            // every start.
            if (TextUtils.isEmpty(mQrCode2)) {
                quanminfu2();
            } else {
                isJump = true;
                Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                intent.putExtra("url", mQrCode2);
                intent.putExtra("title", "在线支付");
                startActivity(intent);
            }
        } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
            // Modes 14 and 15 launch a mini program, and onResume reloads the list when the user
            // comes back.
            weixinLittlePay();
        }
    }

    /**
     * Small tip popup below the anchor view. Setting a background drawable together with
     * outside-touchable lets a tap outside close it.
     */
    private void showpopwindow(View view, String msg) {
        View contentView = View.inflate(getActivity(), R.layout.pop_text, null);
        popwindow = new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        // PopupWindow窗口显示在view的正下方
        popwindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Alternative mode picker through PayMethodPop for the row's company, with money passed as the
     * amount. Its callback dispatches on the chosen mode as judgeRequest does, but without the
     * order update or credit check.
     */
    private void showPayMethodDialog() {
        PayMethodPop.get()
                .show(
                        money,
                        getActivity().getApplicationContext(),
                        fragmentView.findViewById(R.id.bgLayout),
                        getActivity(),
                        tokenId,
                        orders.get(operatePosition).getComId(),
                        new PayMethodPop.PayCallBack() {
                            @Override
                            public void onCallBack(PayMetherBean.ResultBean bean) {
                                zhuFuId = bean.getId();
                                onLinePaymentModeId = bean.getOnLinePaymentModeId();
                                if (bean == null) {
                                    ZCUtils.showMsg(getActivity(), "数据错误,请重新再试!");
                                    return;
                                }
                                if ("1".equals(onLinePaymentModeId)) {
                                    toPay();
                                } else if ("5".equals(onLinePaymentModeId)) {
                                    weiXinPay();
                                } else if ("9".equals(onLinePaymentModeId)) {
                                    shouyinbao();
                                } else if ("10".equals(onLinePaymentModeId)) {
                                    if (TextUtils.isEmpty(mQrCode)) {
                                        quanminfu();
                                    } else {
                                        isJump = true;
                                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                        intent.putExtra("url", mQrCode);
                                        intent.putExtra("title", "在线支付");
                                        startActivity(intent);
                                    }
                                } else if ("13".equals(onLinePaymentModeId)) {
                                    if (TextUtils.isEmpty(mQrCode2)) {
                                        quanminfu2();
                                    } else {
                                        isJump = true;
                                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                        intent.putExtra("url", mQrCode2);
                                        intent.putExtra("title", "在线支付");
                                        startActivity(intent);
                                    }
                                } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
                                    weixinLittlePay();
                                }
                            }
                        });
    }

    /**
     * popupWindow is the pay popup from showPayMethodDialog2 and popwindow is the wallet tip.
     * Confirmations use the inherited alert fields.
     */
    PopupWindow popupWindow;
    private PopupWindow popwindow;
    View view;
    PopupWindow identityPp; // 输入身份证号和姓名的选项
    EditText etName;
    EditText etIdCard;
    EditText etCardNumber;
    Button btnConfirm;
    Button btn_cancel;


    /**
     * Popup that collects a name, ID card number and card number. Confirming requires all three to
     * be non-empty and saves the trimmed values; cancel or back just closes it.
     */
    private void showPopWindown() {

        view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_indentify, null);

        // The back key closes the popup and is consumed so it goes no further.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && identityPp.isShowing()) {
                    identityPp.dismiss();// 这里重写返回键
                    return true;
                }
                return false;
            }
        });
        identityPp = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        identityPp.setContentView(view);
        etName = (EditText) view.findViewById(R.id.et_name);
        etIdCard = (EditText) view.findViewById(R.id.et_idCard);
        etCardNumber = (EditText) view.findViewById(R.id.et_cardNumber);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Pre-filled from the pay_name, pay_idCard and pay_card_number preferences that the
        // confirm button writes.
        etName.setText(SpUtils.getInstance(getActivity()).getString("pay_name", ""));
        etIdCard.setText(SpUtils.getInstance(getActivity()).getString("pay_idCard", ""));
        etCardNumber.setText(SpUtils.getInstance(getActivity()).getString("pay_card_number", ""));
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (identityPp.isShowing()) {
                    identityPp.dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "姓名不能为空");
                } else if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "身份证号不能为空");
                } else if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
                    ZCUtils.showMsg(getActivity(), "卡号不能为空");
                } else {
                    SpUtils.getInstance(getActivity()).putString("pay_name", etName.getText().toString().trim());
                    SpUtils.getInstance(getActivity()).putString("pay_idCard", etIdCard.getText().toString().trim());
                    SpUtils.getInstance(getActivity()).putString("pay_card_number", etCardNumber.getText().toString().trim());
                    identityPp.dismiss();
                }
            }
        });

        // Shown centred over the inflated view; the PopupWindow was built focusable so its fields
        // take input.
        identityPp.showAtLocation(view, Gravity.CENTER, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

    }


    /**
     * Gets a signed order string from the server and runs alipayRunnalbe on a new thread, because
     * PayTask.payV2 blocks until the user finishes. The result comes back through mHandler.
     */
    private void toPay() {
        OkHttpUtils
                .post()
                .url(Murl.getAlipayUrl(context))
                .addParams("number", orderNum)
                .addParams("id", clientInStoreOrderId)
                .addParams("onlinePaymentModeId", zhuFuId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                try {
                                    AlipayBean bean = new Gson().fromJson(response, AlipayBean.class);
                                    if ("1".equals(bean.getState())) {
                                        // Kept in a field because the Runnable reads it on the
                                        // worker thread.
                                        alipayOrderInfo = bean.getOrderStr();
                                        // 调用支付接口，获取支付结果
                                        new Thread(alipayRunnalbe).start();
                                    } else {
                                        Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Asks the server for a payment page for this order and opens it in WebviewCustomerActivity.
     * isJump lets onStart reload the list after the user returns.
     */
    private void shouyinbao() {
        OkHttpUtils
                .post()
                .url(Murl.getShouyinbaoUrl(context))
                .addParams("orderId", clientInStoreOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                try {
                                    ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                                    if ("1".equals(bean.getState())) {
                                        // isJump is set before the activity starts so the
                                        // following onStart sees it.
                                        isJump = true;
                                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                        intent.putExtra("url", bean.getPayinfo());
                                        intent.putExtra("title", "在线支付");
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showShortToast(bean.getMessage());
                                    }
                                } catch (Exception e) {
                                    ToastUtil.showShortToast("数据错误，请稍后再试！");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Requests a precreated trade (msgType trade.precreate) and opens the returned QR link in the
     * web view. A missing link counts as failure and shows the error code.
     */
    private void quanminfu() {
        OkHttpUtils
                .post()
                .url(Murl.getQuanminfuUrl(context))
                .addParams("id", clientInStoreOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .addParams("number", orderNum)
                .addParams("msgType", "trade.precreate")
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                try {
                                    ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                                    if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
                                        isJump = true;
                                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                        intent.putExtra("url", bean.getQrCode());
                                        intent.putExtra("title", "在线支付");
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showShortToast(bean.getErrCode());
                                    }
                                } catch (Exception e) {
                                    ToastUtil.showShortToast("数据错误，请稍后再试！");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Launches the released mini program named by Constant.WXORIGINALID, with a page path carrying
     * the order id, token and record id; onResume reloads the list on return. Mode 15 with
     * ISUSETLWXPAY "1" asks the server for the program details instead.
     */
    private void weixinLittlePay() {
        if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
            tlWxPay(clientInStoreOrderId);
            return;
        }
        String appID = Constant.WXAPPID;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appID);
        String path = null;
        // Mode 14 uses the qmfPay page with id, and mode 15 the tlPay page with orderId; any other
        // mode leaves path null.
        if (onLinePaymentModeId.equals("14")) {
            path = "pages/qmfPay/qmfPay?id=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
        } else if (onLinePaymentModeId.equals("15")) {
            path = "pages/tlPay/tlPay?orderId=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // Constant.WXORIGINALID may have been replaced by the row's wxOriginalId when pay was
        // tapped.
        req.userName = Constant.WXORIGINALID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * The server supplies the mini program's original id, its path and app ids. The app id from
     * resources is used unless it is empty, in which case openPlatformId is used. Any missing key
     * throws and ends in the error toast.
     */
    private void tlWxPay(String orderId) {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(Murl.tlWxPay(context))
                .addParams("orderId", orderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                // Dismissed once the activity checks pass, before parsing, so a
                                // parse failure still closes the dialog.
                                myProgressDialog.dismiss();
                                try {
                                    JSONObject jb = new JSONObject(response);
                                    String wxPayOriginalId = jb.getString("wxPayOriginalId");
                                    String openPlatformId = jb.getString("openPlatformId");
                                    String path = jb.getString("path");
                                    String wxPayAppId = jb.getString("wxPayAppId");
                                    String properties = getResources().getString(R.string.wx_appid);
                                    if (TextUtils.isEmpty(properties)) {
                                        properties = openPlatformId;
                                    }
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, properties);
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = wxPayOriginalId;// 填小程序原始id
                                    req.path = path;
                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                    api.sendReq(req);
                                } catch (Exception e) {
                                    ToastUtil.showShortToast("数据错误，请稍后再试！");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                myProgressDialog.dismiss();
                                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Builds a web page URL that leads to the mini-program pay page for mode 14 or 15 and opens it
     * with needclose set. For any other mode the url extra is null.
     */
    private void weixinLittlePay2() {
        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
        String url = null;
        if (onLinePaymentModeId.equals("14")) {
            url = base_url +
                    "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=14" + "" +
                    "&tokenId=" + tokenId + "&wxUrl=/pages/qmfPay/qmfPay";
        } else if (onLinePaymentModeId.equals("15")) {
            url = base_url +
                    "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=15" + "" +
                    "&tokenId=" + tokenId + "&wxUrl=/pages/tlPay/tlPay";
        }
        intent.putExtra("url", url);
        // needclose and title are extras that WebviewCustomerActivity reads.
        intent.putExtra("needclose", true);
        intent.putExtra("title", "在线支付");
        startActivity(intent);
    }

    /**
     * Same request as quanminfu against the second URL, with a progress dialog; on failure it
     * shows the server message instead of the error code.
     */
    private void quanminfu2() {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(Murl.getQuanminfuUrl2(context))
                .addParams("id", clientInStoreOrderId)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .addParams("number", orderNum)
                .addParams("msgType", "trade.precreate")
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                try {
                                    ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                                    if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
                                        isJump = true;
                                        Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
                                        intent.putExtra("url", bean.getQrCode());
                                        intent.putExtra("title", "在线支付");
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showShortToast(bean.getMessage());
                                    }
                                } catch (Exception e) {
                                    ToastUtil.showShortToast("数据错误，请稍后再试！");
                                    e.printStackTrace();
                                }
                                // Dismissed after success and failure alike, since both paths fall
                                // through to this line.
                                myProgressDialog.dismiss();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                myProgressDialog.dismiss();
                                Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Style 0 reports success and removes the row at operatePosition, so that index must still
     * point at the paid order. Style 1 only reports that the status sync failed.
     */
    private void buySuccess(int style) {
        if (style == 0) {
            ZCUtils.showMsg(getActivity(), "支付成功");
            orders.remove(operatePosition);
            orderAdapter.notifyDataSetChanged();
        } else if (style == 1) {
            ZCUtils.showMsg(getActivity(), "支付成功,但订单支付状态同步后台失败!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myOnResponseNetFinish = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUERT_CHECK && resultCode == 1) {
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            mStartDate = "";
            getData();
        }
        // EVALUATE with result 2 reloads from the first range. When isAssess is set, it then asks
        // whether to view the evaluations.
        if (requestCode == EVALUATE && resultCode == 2) {
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            mStartDate = "";
            getData();
            if (isAssess) {
                if (alertDialog == null) {
                    showAlertDialog();
                }
                mTextViewMsg.setText("订单评价成功!");
                mButtonOK.setVisibility(View.VISIBLE);
                mButtonNO.setVisibility(View.VISIBLE);
                // Both buttons route to onClick, which recognises the 订单评价成功! text.
                mButtonOK.setOnClickListener(this);
                mButtonNO.setOnClickListener(this);
                mButtonOK.setText("查看评价");
                mButtonNO.setText("返回");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ZCUtils.isFastClick reports as too quick are dropped.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The action is chosen by the alert's message text, so these strings must match
                // those the listeners set. Network state is checked again before a cancel or
                // delete.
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
                } else if (mTextViewMsg.getText().equals("订单评价成功!")) {
                    startActivity(new Intent(mActivity, MyEvaluateActivity.class));
                } else if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * 取消订单
     */
    private void cancleOrder(String isContinue) {
        // isContinue is empty on the first try. When the server answers state 2, the user's Yes
        // resends it as "1".
        condition = CANCLEORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", orders.get(operatePosition).getId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("isContinue", isContinue);
        myProgressDialog.show();
        netUtil.getNetGetRequest(cancleOrderUrl, params);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Invalidates the order at operatePosition; a state 1 reply reloads the list.
        condition = DELETEORDER;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", orders.get(operatePosition).getId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(deleteOrderUrl_affirm, params);
    }

    /**
     * Loads the pay info, including the wallet and the order's discount maps, for
     * clientInStoreOrderId. Its reply under GET_CLIENTORDERINFO4PAY calls getPayMethodMul.
     */
    private void getClientorderinfo4pay() {
        condition = GET_CLIENTORDERINFO4PAY;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientInStoreOrderId", clientInStoreOrderId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getClientOrderInfo4Pay", params);
    }

    private void weiXinPay() {
        // The order id is saved to preferences before the pay request is made.
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, clientInStoreOrderId);
        // 微信版本是否支持支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            OkHttpUtils
                    .post()
                    .url(Murl.getWeiXinPsyUrl(context))
                    .addParams("number", orderNum)
                    .addParams("id", clientInStoreOrderId)
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .build()
                    .execute(
                            new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    if (getActivity().isFinishing()) {
                                        return;
                                    }
                                    Log.e("-------", "weixin");
                                    try {
                                        wxBean = new Gson().fromJson(response, new TypeToken<WeiXinBean>() {
                                        }.getType());
                                        if ("1".equals(wxBean.getState())) {
                                            PayReq req = new PayReq();
                                            req.appId = wxBean.getAppid();
                                            req.prepayId = wxBean.getPrepayid();
                                            req.partnerId = wxBean.getPartnerid();
                                            // packageValue is the fixed value the WeChat pay
                                            // request takes; the other fields come from the
                                            // server's signed reply.
                                            req.packageValue = "Sign=WXPay";
                                            req.nonceStr = wxBean.getNoncestr();
                                            req.timeStamp = String.valueOf(wxBean.getTimestamp());
                                            req.sign = wxBean.getSign();
                                            api.sendReq(req);
                                            SpUtils.orderFragment = 22;
                                        } else {
                                            ToastUtil.showShortToast(wxBean.getMessage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showShortToast("数据错误，请稍后再试！");
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                }
                            });
        } else {
            ToastUtil.showShortToast("当前微信版本不支持支付");
        }
    }

    /**
     * Id of the chosen mode record, sent as onlinePaymentModeId to every pay endpoint.
     */
    private String zhuFuId;//付款方式id
    /**
     * Amount handed to PayMethodPop.show.
     */
    String money;//支付金额
    WeiXinBean wxBean;
    /**
     * Created and registered in onCreateView; weiXinPay reads it.
     */
    private IWXAPI api;

    /**
     * Selections from the pay popup: the tapped offline mode, the "99" wallet mode with its copied
     * balances and checked state, and the tapped online mode.
     */
    private PayMetherBean.ResultBean unLineBean;//线下支付方式
    private PayMetherBean.ResultBean walletStyleBean;//钱包支付方式
    private PayMetherBean.ResultBean currentLineBean;//线上支付方式

    /**
     * mAdapter lists online modes and mUnlineAdapter lists offline modes. Both treat -1 as no
     * selection.
     */
    private PayStyleAdapter mAdapter;
    private PayStyleAdapter mUnlineAdapter;
    /**
     * Rebuilt by getPayMethodMul on each pay attempt.
     */
    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    private List<PayMetherBean.ResultBean> payMetherUnlineList = new ArrayList<>();


    private boolean hasWalletStyle = false;
    /**
     * Set by the confirm button. "1" goes with the deducted amount taken from the popup text; "0"
     * goes with an empty amount.
     */
    private String useWalletSign = "0"; // 1.抵扣 0.不抵扣
    private String useWalletMoney = "0";
    private final String mMode = "01";
    /**
     * Order string from toPay's reply, read by alipayRunnalbe.
     */
    private String alipayOrderInfo = "";


    /**
     * Runs on the worker thread that toPay starts. payV2 shows the payment UI and blocks, so the
     * result map is posted to mHandler as message 110 for the main thread.
     */
    Runnable alipayRunnalbe = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(getActivity());
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);
            Message msg = new Message();
            msg.what = 110;
            msg.obj = result;
            mHandler.sendMessage(msg);

        }
    };

    /**
     * Main-thread receiver for the payment result. resultStatus "9000" removes the paid row
     * through buySuccess(0); any other status shows a cancelled toast. The dialog is shown and
     * then dismissed in both branches.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110) {
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                myProgressDialog.show();

                if (TextUtils.equals(resultInfo, "9000")) {

                    try {
                        myProgressDialog.dismiss();
                    } catch (Exception ee) {
                    }
                    buySuccess(0);

                } else {
                    try {
                        myProgressDialog.dismiss();
                    } catch (Exception ee) {
                    }
                    Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * Receives every netUtil reply for this fragment and branches on condition, so each reply is
     * parsed as the request that set condition last.
     */
    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseFailure(String result, String info) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failure text is sorted by content: timeouts and refused connections get fixed
            // messages, and others are shown raw.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, result);
            }
        }

        @Override
        public void onResponseSucceed(String result, String info) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // Dismissed first for every condition; GETCREDIT dismisses again before building its
            // dialog.
            myProgressDialog.dismiss();
            try {
                BaseBean baseBean;
                switch (condition) {
                    case QUERYORDER:
                        bean = ParseUtils.parseJson(result, OrderBean.class);
                        if (bean.getState() == 1) {
                            // A first page (pageNo 0, or dateList cleared by a reload) replaces
                            // everything and takes the ranges; later pages only append rows. Three
                            // ranges give totalPage 3 and allow two pull-up loads.
                            if (pageNo == 0 || dateList.isEmpty()) {
                                pageNo = 0;
                                orders.clear();
                                dateList.clear();
                                if (bean.getDateList() != null) {
                                    dateList.addAll(bean.getDateList());
                                    totalPage = dateList.size();
                                }
                            }
                            orders.addAll(bean.getResult());
                            if (orders.size() != 0) {
                                // A later page with no rows shows a no-more-data message and keeps
                                // the list.
                                if (bean.getResult().size() == 0) {
                                    ZCUtils.showMsg(mActivity, "无更多数据");
                                }
                            }
                            if (orders.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            }
                            // The balance flag is passed to the adapter and later chooses the
                            // price that judgeDebt sends.
                            if ("1".equals(bean.getIsUseBalanceFlag())) {
                                orderAdapter.setStrikeMoneyFlag(true);
                            } else {
                                orderAdapter.setStrikeMoneyFlag(false);
                            }
                            orderAdapter.notifyDataSetChanged();
                            listview.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(mActivity, bean.getMessage());
                        }
                        break;
                    case DELETEORDER:
                    case CANCLEORDER:
                        baseBean = ParseUtils.parseJson(result, BaseBean.class);
                        // Success reloads from the first range and shows the message if there is
                        // one.
                        if (baseBean.getState() == 1) {
                            orders.clear();
                            dateList.clear();
                            myProgressDialog.show();
                            mStartDate = "";
                            getData();
                            if (!TextUtils.isEmpty(baseBean.getMessage())) {
                                ZCUtils.showMsg(mActivity, baseBean.getMessage());
                            }
                        } else if (baseBean.getState() == 2) {
                            // State 2 asks whether to continue. Yes resends through cancleOrder
                            // with isContinue "1", and this happens after a delete reply too.
                            showAlertDialog();
                            mTextViewMsg.setText(baseBean.getMessage());
                            mButtonOK.setText("是");
                            mButtonNO.setText("否");
                            mButtonOK.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    cancleOrder("1");
                                }
                            });
                            mButtonNO.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                        } else {
                            ZCUtils.showMsg(mActivity, baseBean.getMessage());
                        }
                        break;
                    case GET_CLIENTORDERINFO4PAY:
                        orderInfoPayBean = ParseUtils.parseJson(result, OrderInfoPayBean.class);
                        // Success continues the pay chain with getPayMethodMul.
                        if (orderInfoPayBean.getState().equals("1")) {
                            //获取
                            getPayMethodMul();
                        } else {
                            ZCUtils.showMsg(mActivity, orderInfoPayBean.getMessage());
                        }
                        break;
                    case GETCREDIT:
                        myProgressDialog.dismiss();
                        // Inflates a fresh alert view and points the shared mTextViewMsg and
                        // button fields at it, so the text and listeners set below go to
                        // alertDialog1.
                        view = View.inflate(getActivity(), R.layout.view_alertdialog, null);
                        RelativeLayout rlAlertTitle = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
                        ImageView ivAlertIcon = (ImageView) view.findViewById(R.id.imageView1);
                        TextView tvAlertTitle = (TextView) view.findViewById(R.id.textView1);
                        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
                        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
                        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
                        UserCreditBean ucbean = new Gson().fromJson(result, UserCreditBean.class);
                        // A state other than "1" stops the payment and shows the message.
                        if (!ucbean.getState().equals("1")) {
                            ZCUtils.showMsg(getActivity(), ucbean.getMessage() + "");
                            return;
                        }
                        //执行其他商家提示
                        if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
                            //直接执行
                            judgeMsg(ucbean);
                        } else {
                            // otherStoreInfo first needs a confirmation, styled by the stored
                            // account type and mall sign. Confirming continues with judgeMsg.
                            String correlation_type = SpUtils.getInstance(getActivity()).getString("correlation_type", "");
                            int mall_sgin = SpUtils.getInstance(getActivity()).getInt("mall_sgin", 1);
                            if ((correlation_type.equals("客户") || correlation_type.equals("多客户")) && mall_sgin == 1) {
                                rlAlertTitle.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
                                mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
                                mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
                            } else {
                                rlAlertTitle.setBackgroundResource(0);
                                rlAlertTitle.setBackground(getResources().getDrawable(R.drawable.alert_title));
                                mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
                                mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
                            }
                            final MyDialog alertDialog1 = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
                            alertDialog1.show();
                            mTextViewMsg.setText(ucbean.getOtherStoreInfo());
                            mButtonNO.setText("取消");
                            mButtonOK.setText("确认");
                            mButtonNO.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog1.dismiss();
                                }
                            });
                            mButtonOK.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog1.dismiss();
                                    judgeMsg(ucbean);
                                }
                            });
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or handling is treated as an expired login, and OK
                // closes every activity. Nothing is shown if an alert is already open.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activityManager.finishAllActivity();
                                }
                            });
                }
            }
        }
    }

    /**
     * Only records the position and asks for confirmation; onClick performs the delete.
     */
    private class MOrderDeleteListener implements MyOrderAdapter2.DeleteOrderListener {

        @Override
        public void deleteOrder(int position) {
            if (orders.size() == 0) {
                return;
            }
            // Taps are ignored until the page has loaded while being shown.
            if (visibleToUser) {//该Fragment已显示给用户
                operatePosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否删除订单？");
                mButtonNO.setOnClickListener(OrderUnPayFragment.this);
                mButtonOK.setOnClickListener(OrderUnPayFragment.this);
            }
        }

    }

    private class MOrderOperateListener implements MyOrderAdapter2.OperateOrderListener {
        @Override
        public void operateOrder(int operateStyle, int position) {
            if (orders.size() == 0) {
                return;
            }
            if (visibleToUser) {//该Fragment已显示给用户
                operatePosition = position;
                // Style 0 asks whether to cancel; style 3 starts paying.
                if (operateStyle == 0) {
                    showAlertDialog();
                    mTextViewMsg.setText("是否取消订单？");
                    mButtonNO.setText("否");
                    mButtonOK.setText("是");
                    mButtonNO.setOnClickListener(OrderUnPayFragment.this);
                    mButtonOK.setOnClickListener(OrderUnPayFragment.this);
                }
                if (operateStyle == 3) {
                    orderNum = orders.get(position).getNumber();
                    orderID = orders.get(position).getId();
                    clientInStoreOrderId = orders.get(position).getclientInStoreOrderId();
                    // Captures the QR link and, as onLineDivPrice, the row's onlineFavourable,
                    // which the pay popup shows as the discount and subtracts.
                    mQrCode = orders.get(position).getQrCode();
                    onLineDivPrice = orders.get(position).getOnlineFavourable();
                    String wxOriginalId = orders.get(position).getWxOriginalId();
                    // A row's wxOriginalId replaces the global Constant.WXORIGINALID that
                    // weixinLittlePay uses.
                    if (!TextUtils.isEmpty(wxOriginalId)) {
                        Constant.WXORIGINALID = wxOriginalId;
                    }
                    // Starts the chain of getSetting, getClientorderinfo4pay, getPayMethodMul and
                    // the pay popup.
                    getSetting();
                    return;
                }
            }
        }
    }

    private class MClickOrderListener implements MyOrderAdapter2.ClickOrderListener {
        @Override
        public void clickOrder(int position) {
            if (orders.size() == 0) {
                return;
            }
            // Passes the row object and the unpaid state to the details screen.
            Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
            intent.putExtra("outStoreState", 0 + "");
            intent.putExtra("bean", orders.get(position));
            // A result of 1 from the details screen reloads the list in onActivityResult.
            startActivityForResult(intent, REQUERT_CHECK);
        }
    }

    private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {
        @Override
        public void toLookLogDetail(String id, String clientInStoreOrderId) {
            Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);
            // outStoreState is sent empty here, unlike the details screen.
            intent.putExtra("outStoreState", "");
            intent.putExtra("clientInStoreOrderId", clientInStoreOrderId);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * Pulling up loads the next date range from dateList. Past the last range it shows a message
     * and ends the refresh indicator after 1000 ms.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // pageNo is incremented before the check. With totalPage 3, pulls load indices 1 and
            // 2, and the third pull finds 3 and stops.
            pageNo++;
            if (pageNo < totalPage) {
                mStartDate = dateList.get(pageNo).getStartDate();
                endDate = dateList.get(pageNo).getEndDate();
                getData();
            } else {
                ToastUtil.showShortToast("没有更多数据");
                // The indicator is closed by a delayed task because no request is sent that would
                // close it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Mode id of the chosen payment. It is kept after paying so that onStart and onResume know
     * which kind of return to reload for.
     */
    private String onLinePaymentModeId;//支付方式id
    /**
     * mQrCode comes from the row when pay is tapped; mQrCode2 is read for mode 13.
     */
    String mQrCode;//二维码
    String mQrCode2;//二维码
    /**
     * The row's onlineFavourable, shown as the discount in the pay popup and subtracted from the
     * price there.
     */
    private String onLineDivPrice;//线上优惠力度
    /**
     * Anchor for the pay popup, bound in initView.
     */
    private RelativeLayout bgLayout;
}
