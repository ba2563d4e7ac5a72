package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.bigkoo.pickerview.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Checkout screen for a single goods item, a shopping-cart selection or a list of goods passed in
 * the launching intent; it registers for red-pack selection callbacks while started.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    @ViewInject(R.id.ll_sp_my_address)
    LinearLayout addresLL;
    @ViewInject(R.id.ll_cx)
    LinearLayout llCx;
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;
    /**
     * Static handle to the running instance, set in onCreate; it keeps a reference to the activity
     * after it finishes.
     */
    public static ShopOrderActivity killMe;
    @ViewInject(R.id.tv_sp_price_unit)
    TextView tv_sp_price_unit;
    @ViewInject(R.id.tv_name)
    TextView tvConsigneeName;
    @ViewInject(R.id.tv_tel)
    TextView tvConsigneeTel;
    @ViewInject(R.id.tv_adress)
    TextView tvConsigneeAddress;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;

    @ViewInject(R.id.tv_sumSaleFavourable)
    TextView tv_sumSaleFavourable;


    @ViewInject(R.id.ll_sumSaleFavourable)
    LinearLayout ll_sumSaleFavourable;
    @ViewInject(R.id.iv_good)
    ImageView ivGood;
    @ViewInject(R.id.ib_back)
    ImageButton ibBack;
    @ViewInject(R.id.tv_sp_goods_price)
    TextView tvShopTotalMoney;
    @ViewInject(R.id.tv_sum_number)
    TextView tvGoodsAmount;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    @ViewInject(R.id.tv_goods_name)
    TextView goodsName;
    @ViewInject(R.id.tv_goods_price)
    TextView goodsPrice;
    @ViewInject(R.id.tv_goods_number)
    TextView goodsNum;
    @ViewInject(R.id.ll_staff_msg)
    LinearLayout llAddressMsg;
    @ViewInject(R.id.tv_no_msg)
    TextView tvNoMsg;
    @ViewInject(R.id.ll_coupon)
    LinearLayout ll_coupon;        //优惠券

    @ViewInject(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @ViewInject(R.id.tv_coupon_content)
    TextView tv_coupon_content;
    @ViewInject(R.id.et_leaveWord)
    EditText etLeaveWord;
    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;  //使用积分
    @ViewInject(R.id.need_jifen)
    TextView need_jifen;    //需要多少积分可以兑换
    @ViewInject(R.id.jifenCheck)
    ImageView jifenCheck;
    @ViewInject(R.id.ll_need_jifen)
    LinearLayout ll_need_jifen;
    @ViewInject(R.id.jifenTv)
    TextView jifenTv;
    @ViewInject(R.id.jifenshouTv)
    TextView jifenshouTv;
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    @ViewInject(R.id.ll_invoice)
    LinearLayout llInvoice;   //发票入口
    @ViewInject(R.id.tv_goods_invoice)
    TextView tvInvoice;       //显示发票内容
    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;  //运费
    private PayStyleAdapter mAdapter;
    @ViewInject(R.id.iv_goods_info_arrow)
    ImageView iv_goods_info_arrow;
    @ViewInject(R.id.tv_userIntegral)
    TextView tv_userIntegral;
    @ViewInject(R.id.ll_sp_goods1)
    LinearLayout llGood;
    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;
    @ViewInject(R.id.ll_sp_sum_number)
    LinearLayout llMoreGoods;
    @ViewInject(R.id.lv_image)
    HorizontalListView lvImage;
    @ViewInject(R.id.ivRushCheck)
    ImageView mIvRushCheck;
    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;
    @ViewInject(R.id.llGoodsIntegral)
    LinearLayout mLlGoodsIntegral;
    @ViewInject(R.id.llGoodsPrice)
    LinearLayout mLlGoodsPrice;
    @ViewInject(R.id.llHideInfo2)
    LinearLayout mLlHideInfo2;
    @ViewInject(R.id.llLogisticsCom)
    LinearLayout mLlLogisticsCom;
    @ViewInject(R.id.llPayMode)
    LinearLayout mLlPayMode;
    @ViewInject(R.id.llRushCheck)
    LinearLayout mLlRushCheck;
    @ViewInject(R.id.llSendMode)
    LinearLayout mLlSendMode;
    @ViewInject(R.id.llUrgent)
    LinearLayout mLlUrgent;
    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;
    @ViewInject(R.id.tvGoodsIntegral)
    TextView mTvGoodsIntegral;
    @ViewInject(R.id.tvLogisticsCom)
    TextView mTvLogisticsCom;
    @ViewInject(R.id.tvMsg)
    TextView mTvMsg;
    @ViewInject(R.id.tvPayMode)
    TextView mTvPayMode;
    @ViewInject(R.id.tvSendMode)
    TextView mTvSendMode;
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;
    @ViewInject(R.id.redPackMoneyTv)
    TextView redPackMoneyTv;
    int TO_RESULT = 1;
    private SimulateClientOrderBean simulateClientOrderBean;
    private FromShopCarOrDetailsOrderBean.ResultBean resultBean;


    /**
     * Result code returned to the caller after settlement.
     */
    public static final int RESULTCODE = 0x000000004;//结算返回码
    /**
     * The request and message codes below must stay distinct from one another, since each picks a
     * different response branch.
     */
    private final int QUERYADDRESS = 0x00000002;
    private final int AFFIRMORDER = 0x00000003;
    private final int GETCXCONTENT = 0x00000005;
    private final int GETINVOICCONTENT = 0x00000006;
    private final int GETCREDIT = 0x00000007;//加载积分
    @ViewInject(R.id.rl_policy_gift)
    RelativeLayout rl_policy_gift;
    @ViewInject(R.id.rv_gift)
    RecyclerView rv_gift;
    private PolicyGiftAdapter policyGiftAdapter;

    private final int REDPACK = 0x00000010;//兑换券信息
    private final int LIMITED_ORDER = 0x00000011;//限时抢购提交订单
    private final int ORDER_QUEUING_STATE = 0x00000012;//获取排队状态
    private final int EXCHANGE = 0x00000013;//兑换积分
    private final int GET_SIMULATECLIENTORDERINFO = 0x00000014;//模拟返回客户订单基本信息
    InvoiceBean invoiceBean = new InvoiceBean();

    private List<String> imgSrcs = new ArrayList<>();
    private String name;
    private String countyName;
    private String cityName;
    private String provinceName;
    private String address;
    private String basicPhoneWallwt;
    private String firstId;
    private String comName;
    private String orderAmount;
    private String remark;
    private String comId;
    private String queryUrl;
    private String quickOrderUrl;
    private String affirmOrder_DetailUrl;
    private String affirmOrder_ShopUrl;
    private String getCreditUrl;
    private int isShopCar;
    private String payJcFile;
    private String userName;
    private String cla;
    private String orderId;
    private String payOrderID;
    private String onLineDivPrice;
    private String onLinePaymentModeId;
    private String sumSaleFavourable;
    private int resultSize;
    private boolean needPrePay;
    private String noLinePaySign; //银行账户
    private String onLinePaySign;//非银行账户
    private String getInvoicUrl; //发票内容的地址
    private ArrayList<String> shopIds = new ArrayList<>();  //  多商品时
    private ArrayList<String> shoppingCartIds = new ArrayList<>();
    private ArrayList<String> goodsBatchSorts = new ArrayList<>();

    private String phoneWalletMoney;       //钱包应付:对于非现金账户
    private String payNumber;              //现金帐户:对于现金账户
    private int invoiceSign = 0;           //是否要求开具发票;1:要求开具，0：不要求开具
    private int titleSign = 0;             //抬头标志
    private String title = "";             //发票抬头
    private String mobileTel = "";             //联系电话
    private String eMail = "";             //邮箱号码

    private String mSendModeId = "";       //配送方式ID
    private String mPayModeId = "";        //付款方式ID
    private String mFreightComId = "";     //承运商ID
    private String mUuid = "";             //主单ID

    /**
     * Fixed mode value, never changed after construction.
     */
    private final String mMode = "01";

    String goodsIdCoupos = "";             //商品的id的集合
    String CouposID = "";                  //优惠券的ID
    String CouposMoney = "";               //优惠券的购物金额
    String couponsReceiveInfoId = "";      //优惠券池的id（优惠券ID）

    /**
     * Rush-order flag kept as a string, starting at "0".
     */
    String mRushSign = "0";
    private String mEndMoney = "0";

    private boolean canUseItegralAndCouponShowSign;


    private String useWalletMoneyMap;
    private List<String> userPayList = new ArrayList<>();
    private String userIsPayID = "";
    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList = new ArrayList<>();
    String clientId, clientName, clientDuiZhangCycleDetailId;

    private String goodsAndMoneyList = "";//优惠金额 已经拼接好的字符串


    private String usedIntegralRule = "";//使用积分的规则 (积分数需自行输入)
    private String integralMembershipCardId = "";//积分卡ID
    private String usedIntegral = "";//使用积分数量
    private Double usedIntegralMoney = 0.0;//使用积分金额
    private boolean UserJifenTag = false; //使用积分

    String getUserCanBuyUrl;            //获取用户是否能购买该商品

    String goodsIDforRedPack;                   //商品ID

    private WeiXinBean bean;                    //微信

    private IWXAPI api;

    private boolean isManyOrders = false; //是多个订单

    String GoodsInfo = "";                          //扫码中参数集合
    String GoodsInfo2 = "";

    private PayStyleAdapter mUnlineAdapter;
    private PayMetherBean.ResultBean currentLineBean;
    private PayMetherBean.ResultBean unLineBean;
    private PayMetherBean.ResultBean walletStyleBean;
    private Map<String, String> comMoney = new HashMap<>();                //多份订单时所用到的运费map

    private String payMethod = "0";        //支付方式:

    private boolean mRefreshIntegral = false;  //是否刷新积分
    private GoodsBean.GoodBean goodsBean;      //goodsBean
    private List<GoodsBean.GoodBean> goodsBeanList;      //goodsBean  ps:购物车多个商品
    private ShopCarBean shopCarBean;

    int saveLlMessage = 101;

    Double youhuiMoney = 0.0;
    private String gxClientClientarrearagequotaSelectmode;//选择应付账款额度的方式（0：按先进先出 1:按月）

    private String mOrderDetailId = "";  //totolId
    private boolean mQuickOrder;     //一键下单
    private boolean mShowPrice;      //显示价格
    private boolean isJump = false;  //是否是跳转至支付宝
    private String mGoodsId = "";
    private String onlineFavourableOnes = "";
    private String onlineDiscounts = "";
    private String onlinePrices = "";


    private String comIds = "";                    //获取公司商品订单ID;
    private String goodsIdNums = "";               //商品库ID-商品数量
    private String clientSalesPolicyGoodsNewIds = "";        //公司商品ID
    private String moveoutComeWarehouseIds = "";
    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames = new ArrayList<>();   //政策赠品列表


    private String shoppingCarIdCompagePolicy = "";  //购物车id Id用逗号,隔开
    private String otherCompagePolicyIds = "";//组合政策ID  否则非组合该项值为空或null

    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    private List<PayMetherBean.ResultBean> payMetherUnlineList = new ArrayList<>();


    //供应商钱包标志
    private boolean hasWalletStyle = false;
    //使用钱包否 ps:0表示不使用 1表示使用
    private String useWalletSign = "0";
    //使用钱包金额
    private String useWalletMoney = "0";

    private String onlineFavourableSignUseWallet = "0";
    private String alipayOrderInfo = "";
    /**
     * Runs the blocking Alipay payV2 call and must be posted off the main thread. The raw result
     * map goes back to mHandler as message 110, so the UI is touched only on the main thread.
     */
    Runnable alipayRunnalbe = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(ShopOrderActivity.this);
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);

            android.os.Message msg = new android.os.Message();
            // Must match the case 110 branch in mHandler.
            msg.what = 110;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    private int isFromeGoodsDetails = 0;    //是否来自商品详情

    /**
     * Non-static anonymous Handler; it holds the activity until every queued message has been
     * handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 110:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果
                    String resultInfo = payResult.getResultStatus();
                    // The progress dialog is shown before the status check. The success path hands
                    // it to payBackRequest, and every other status dismisses it again.
                    myProgressDialog.show();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        payBackRequest();
                    } else {
                        // 其他值视为支付未完成，包括用户主动取消支付，或者系统返回的错误
                        try {
                            // Dismiss may throw if the window has already gone. The exception is
                            // swallowed so the toast and finish still run.
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // When entered from goods details or with isShopCar == 2, a cancelled
                        // payment closes the screen. Otherwise the user stays on the order page.
                        if (isFromeGoodsDetails == 1)
                            finish();
                        if (isShopCar == 2)
                            finish();
                        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private int limit;
    private Context context;
    private String ordinaryFreight;     //普货
    private String urgentFreight;      //急货

    MyonResponseNetFinish mOnResponseNetFinsih;
    private TimePickerView mPvTime;
    ListView payListView;
    PopupWindow popupWindow;
    ShopListAdapter shopListAdapter;
    PopupWindow shopListPopup;
    SharedPreferences sp;
    View view;
    String zhuFuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_shopping_order);
        ViewUtils.inject(this);
        // The guard avoids a second registration, which EventBus rejects. onStart registers again
        // after onStop has unregistered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, null);
        // The WeChat API is registered before any pay request can be built from this screen.
        api.registerApp(Constant.WXAPPID);
        // Set before the connectivity check, so killMe points at this instance even when it
        // finishes at once.
        killMe = this;
        context = this;
        sp = getSharedPreferences("data", MODE_PRIVATE);
        // The dialog is shown before the network check. When offline, the activity finishes with
        // the dialog still showing.
        myProgressDialog.show();
        if (!isConnected) {
            finish();
            return;
        }
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        // The gift adapter wraps the goodsNames list object itself, so that same list must be
        // filled in place and not reassigned.
        rv_gift.setLayoutManager(new LinearLayoutManager(this));
        policyGiftAdapter = new PolicyGiftAdapter(goodsNames, base_url, tokenId);
        rv_gift.setAdapter(policyGiftAdapter);
        goodsBean = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodBean");
        if (goodsBean != null) {
            // The batch sort travels as a separate extra and is copied onto the goods bean before
            // the order is loaded.
            goodsBean.setGoodsBatchSort(getIntent().getStringExtra("goodsBatchSort"));
        }
        shopCarBean = (ShopCarBean) getIntent().getSerializableExtra("goods");
        canUseItegralAndCouponShowSign = getIntent().getBooleanExtra("canUseItegralAndCouponShowSign", false);
        // "size" is the number of "goodBean_0" to "goodBean_(size-1)" extras. For example, size 3
        // reads goodBean_0, goodBean_1 and goodBean_2. With 0 or no extra, goodsBeanList stays
        // null, and a missing index adds a null entry.
        int size = getIntent().getIntExtra("size", 0);
        mQuickOrder = getIntent().getBooleanExtra("QuickOrder", false);
        // Prices are shown unless the caller passes false.
        mShowPrice = getIntent().getBooleanExtra("showPrice", true);
        if (size > 0) {
            goodsBeanList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                goodsBeanList.add((GoodsBean.GoodBean) getIntent().getSerializableExtra("goodBean_" + i));
            }
        }
        // One of goodsBean, shopCarBean or goodsBeanList carries the order source, and the others
        // may be null.
        getCompageSalesPolicyCar(goodsBean, shopCarBean, goodsBeanList);
        setListener();
        //送货方式如果是2则隐藏
        if ("2".equals(Constant.ORDER_SEND_MODE)) {
            mLlSendMode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        // Registers again on each start, because onStop unregisters unconditionally.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
        // Paired with the del call in onDestroy. A start after a stop adds this instance again
        // while the earlier entry is still held.
        SelectRedPackCallBack.get().add(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another app only matters when an online payment mode has been chosen.
        if (TextUtils.isEmpty(onLinePaymentModeId))
            return;
        // Modes "9" and "10" reopen the follow-up screen, but only when isJump shows that the user
        // left to pay.
        if ("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) {
            if (isJump) {
                opentActivity();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters without checking. This relies on onStart having registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance so the red-pack callback no longer calls into a destroyed
        // activity.
        SelectRedPackCallBack.get().del(this);
        if (mOnResponseNetFinsih != null)
            mOnResponseNetFinsih = null;
    }
}
