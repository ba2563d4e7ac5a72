/*
 * Turns a single product, the checked rows of a shopping cart or a list of products into a client
 * order, then takes the buyer through payment. onCreate asks for combination sales policies; only
 * a successful reply copies policy data onto the beans and calls initData. initData derives
 * totals, joined request strings and gift rows, then chains the integral, coupon, address,
 * promotion or invoice, and settings requests. Requests sent through netUtil share the inherited
 * condition field, which MyonResponseNetFinish switches on, so each request sets it just before
 * sending. Submitting runs a pay-method dialog, a credit check and order creation, then a payment
 * path per mode id, ending in buySuccess and opentActivity.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.adapter.OrderGoodsAdapter;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.InvoicContentBean;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.AddorderCxBean;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.ExchangeBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.QueuingStateBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives coupon choices: onStart adds this instance to SelectRedPackCallBack and onDestroy
 * removes it. Both selectRedPackcb overloads store the coupon fields and then ask getUserIntegral
 * to rebuild the total with the new discount.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    /**
     * Tapping the address block opens AddAdressActivity with TO_RESULT; the two address result
     * codes come back through onActivityResult and either refetch the list or take the returned
     * entry directly.
     */
    @ViewInject(R.id.ll_sp_my_address)
    LinearLayout addresLL;
    /**
     * Promotion area, made visible whenever goodsNames ends up with at least one gift row, whether
     * from policies, cart gift fields or the promotion reply.
     */
    @ViewInject(R.id.ll_cx)
    LinearLayout llCx;
    /**
     * Shows freight as "+ ¥" followed by the amount. freightText and getFreightMoney strip exactly
     * that prefix to get the number back, so any change to the prefix must be made in all three
     * places.
     */
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;
    /**
     * Static handle set in onCreate to the current instance so other screens can reach it; nothing
     * in this class resets it.
     */
    public static ShopOrderActivity killMe;
    /**
     * Currency unit shown next to the total; case 5 of the response listener hides it for goods
     * exchanged with points and shows it otherwise.
     */
    @ViewInject(R.id.tv_sp_price_unit)
    TextView tv_sp_price_unit;
    @ViewInject(R.id.tv_name)
    TextView tvConsigneeName;
    @ViewInject(R.id.tv_tel)
    TextView tvConsigneeTel;
    @ViewInject(R.id.tv_adress)
    TextView tvConsigneeAddress;
    /**
     * The payable total as text. Several steps read this text back as a number (the pay dialog's
     * total, points mode's usedIntegral, getFreightMoney), so what it shows is also what later
     * gets charged or compared.
     */
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;

    /**
     * Shows the combination-policy reduction as "- ¥" plus the amount, only when sumSaleFavourable
     * parses above zero.
     */
    @ViewInject(R.id.tv_sumSaleFavourable)
    TextView tv_sumSaleFavourable;


    /**
     * Row holding the reduction text; stays hidden unless a reduction above zero was found in
     * initData.
     */
    @ViewInject(R.id.ll_sumSaleFavourable)
    LinearLayout ll_sumSaleFavourable;
	// 商品Icon信息单个时
    @ViewInject(R.id.iv_good)
    ImageView ivGood;
    /**
     * Back button; onClick simply finishes the screen.
     */
    @ViewInject(R.id.ib_back)
    ImageButton ibBack;
	// 商品总金额
    @ViewInject(R.id.tv_sp_goods_price)
    TextView tvShopTotalMoney;
    /**
     * Item count: the sum of quantities when several items are shown, the single item's quantity
     * otherwise.
     */
    @ViewInject(R.id.tv_sum_number)
    TextView tvGoodsAmount;
    //提交订单
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    /**
     * Name, price and quantity of the single item; only filled when exactly one item is in the
     * order.
     */
    @ViewInject(R.id.tv_goods_name)
    TextView goodsName;
	// 每个商品的价格
    @ViewInject(R.id.tv_goods_price)
    TextView goodsPrice;
    @ViewInject(R.id.tv_goods_number)
    TextView goodsNum;
    //添加地址
    @ViewInject(R.id.ll_staff_msg)
    LinearLayout llAddressMsg;
    //输入地址
    @ViewInject(R.id.tv_no_msg)
    TextView tvNoMsg;
	// 优惠信息
    @ViewInject(R.id.ll_coupon)
    LinearLayout ll_coupon;        //优惠券

	// 优惠信息标题
    @ViewInject(R.id.tv_coupon_title)
    TextView tv_coupon_title;
	// 优惠信息内容
    @ViewInject(R.id.tv_coupon_content)
    TextView tv_coupon_content;
    /**
     * Buyer's note, read at send time and posted as leaveWord by every order request.
     */
    @ViewInject(R.id.et_leaveWord)
    EditText etLeaveWord;
    /**
     * Points row; shown together with the coupon row only when the intent flag
     * canUseItegralAndCouponShowSign is true.
     */
    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;  //使用积分
	// 所需积分
    @ViewInject(R.id.need_jifen)
    TextView need_jifen;    //需要多少积分可以兑换
    /**
     * Checkbox image for paying part with points; its image follows UserJifenTag, toggled in
     * onClick.
     */
    @ViewInject(R.id.jifenCheck)
    ImageView jifenCheck;
	// 所需积分布局
    @ViewInject(R.id.ll_need_jifen)
    LinearLayout ll_need_jifen;
    //积分消费
    @ViewInject(R.id.jifenTv)
    TextView jifenTv;
    /**
     * Shows the amount points take off, or "- ¥0" while points are off.
     */
    @ViewInject(R.id.jifenshouTv)
    TextView jifenshouTv;
    /**
     * Second copy of the total; every place that sets tvTotalMoney copies that text here right
     * after.
     */
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    /**
     * Invoice entry; initData hides it when Constant.INVOICE_SIGN is "0", though the
     * single-product price branch later shows it again.
     */
    @ViewInject(R.id.ll_invoice)
    LinearLayout llInvoice;   //发票入口
    /**
     * Shows the invoice type and title text returned by the invoice screen, joined with a dash.
     */
    @ViewInject(R.id.tv_goods_invoice)
    TextView tvInvoice;       //显示发票内容
    /**
     * Freight row. Its visibility decides whether freight counts at all: showTotalMoney and
     * getFreightMoney add freight only while it is VISIBLE.
     */
    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;  //运费
    /**
     * Adapter for online pay methods in the pay dialog, rebuilt each time the dialog opens. A
     * current select of -1 means no online method is chosen, which several dialog branches test.
     */
    private PayStyleAdapter mAdapter;
    /**
     * Arrow beside the goods header, shown only in multi-item mode where the header opens the full
     * list.
     */
    @ViewInject(R.id.iv_goods_info_arrow)
    ImageView iv_goods_info_arrow;
    /**
     * Shown only in points mode, with the card's remaining points from the integral reply.
     */
    @ViewInject(R.id.tv_userIntegral)
    TextView tv_userIntegral;
    /**
     * Single-item row; hidden in multi-item mode in favour of the thumbnail strip.
     */
    @ViewInject(R.id.ll_sp_goods1)
    LinearLayout llGood;
    /**
     * Header of the goods section; it opens GoodsListActivity only while the multi-item row is
     * visible.
     */
    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;
    //列表数量
    @ViewInject(R.id.ll_sp_sum_number)
    LinearLayout llMoreGoods;
    /**
     * Horizontal thumbnail strip for multi-item orders, fed by MoreImageAdapter from imgSrcs.
     */
    @ViewInject(R.id.lv_image)
    HorizontalListView lvImage;
    /**
     * Urgent delivery checkbox image; its state follows mRushSign, toggled in onClick.
     */
    @ViewInject(R.id.ivRushCheck)
    ImageView mIvRushCheck;
    /**
     * Arrival time row, shown only while urgent delivery is on; submitting with urgent on and no
     * time chosen is refused.
     */
    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;
    /**
     * Points-per-item row; initData shows it, the points need row and hides the price rows when
     * mShowPrice is false, and the reverse otherwise.
     */
    @ViewInject(R.id.llGoodsIntegral)
    LinearLayout mLlGoodsIntegral;
    /**
     * Price rows used in price mode; hidden in points mode along with the invoice row.
     */
    @ViewInject(R.id.llGoodsPrice)
    LinearLayout mLlGoodsPrice;
    @ViewInject(R.id.llHideInfo2)
    LinearLayout mLlHideInfo2;
    /**
     * Carrier row, shown when the address reply sets isChooseFreightCom to "1"; the chosen carrier
     * id goes into mFreightComId.
     */
    @ViewInject(R.id.llLogisticsCom)
    LinearLayout mLlLogisticsCom;
    /**
     * Settlement-way row, shown when the promotion or invoice reply sets isShowSettlement to "1";
     * a server default fills mPayModeId.
     */
    @ViewInject(R.id.llPayMode)
    LinearLayout mLlPayMode;
    @ViewInject(R.id.llRushCheck)
    LinearLayout mLlRushCheck;
    /**
     * Delivery-mode row; hidden in onCreate when Constant.ORDER_SEND_MODE is "2", and a choice is
     * required before submit when it is "1".
     */
    @ViewInject(R.id.llSendMode)
    LinearLayout mLlSendMode;
    /**
     * Urgent delivery row; initData hides it when Constant.URGENT_SGIN is "0".
     */
    @ViewInject(R.id.llUrgent)
    LinearLayout mLlUrgent;
    //预计送达时间
    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;
    /**
     * Points price of the single item in points mode.
     */
    @ViewInject(R.id.tvGoodsIntegral)
    TextView mTvGoodsIntegral;
    /**
     * Name of the chosen carrier; the id is kept in mFreightComId.
     */
    @ViewInject(R.id.tvLogisticsCom)
    TextView mTvLogisticsCom;
    /**
     * Label before the total; case 5 switches it between the points wording and the payable
     * wording.
     */
    @ViewInject(R.id.tvMsg)
    TextView mTvMsg;
    /**
     * Hold names picked on ClientInfoQueryActivity or defaulted by the server; the matching ids
     * are mPayModeId and mSendModeId, which are what get sent.
     */
    @ViewInject(R.id.tvPayMode)
    TextView mTvPayMode;
    @ViewInject(R.id.tvSendMode)
    TextView mTvSendMode;
    //红包
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;
	// 红包数额
    @ViewInject(R.id.redPackMoneyTv)
    TextView redPackMoneyTv;
    /**
     * Request code shared by the address and invoice screens; onActivityResult tells their answers
     * apart by result code.
     */
    int TO_RESULT = 1;
    /**
     * Reply of the simulated order request (case 20). Its wallet part feeds useWalletMoneyMap, the
     * wallet figures in getPayMethodMul and the two tip popups; it stays null unless the prepay
     * path ran.
     */
    private SimulateClientOrderBean simulateClientOrderBean;
    /**
     * First order of the last successful creation reply, set in case 3.
     */
    private FromShopCarOrDetailsOrderBean.ResultBean resultBean;


    public static final int RESULTCODE = 0x000000004;//结算返回码
    private final int QUERYADDRESS = 0x00000002;
    private final int AFFIRMORDER = 0x00000003;
    private final int GETCXCONTENT = 0x00000005;
    private final int GETINVOICCONTENT = 0x00000006;
    private final int GETCREDIT = 0x00000007;//加载积分
    /**
     * Gift section and list; shown when goodsNames has entries.
     */
    @ViewInject(R.id.rl_policy_gift)
    RelativeLayout rl_policy_gift;
    @ViewInject(R.id.rv_gift)
    RecyclerView rv_gift;
    /**
     * Gift adapter over goodsNames. Its one-policy mode is switched on when any policy offers
     * exactly one gift, which changes how submit counts the chosen gifts.
     */
    private PolicyGiftAdapter policyGiftAdapter;

    private final int REDPACK = 0x00000010;//兑换券信息
    private final int LIMITED_ORDER = 0x00000011;//限时抢购提交订单
    private final int ORDER_QUEUING_STATE = 0x00000012;//获取排队状态
    private final int EXCHANGE = 0x00000013;//兑换积分
    private final int GET_SIMULATECLIENTORDERINFO = 0x00000014;//模拟返回客户订单基本信息
    /**
     * Holds the invoice choice. initData seeds a personal title and paper type, the invoice screen
     * returns a replacement, and its fields are copied into invoiceSign, titleSign, title,
     * mobileTel and eMail for sending.
     */
    InvoiceBean invoiceBean = new InvoiceBean();

    /**
     * Image URLs collected in initData in item order. MoreImageAdapter reads them by position, so
     * the list must hold at least as many entries as the count passed to that adapter; the cart
     * and list branches add one per counted item.
     */
    private List<String> imgSrcs = new ArrayList<>();
    /**
     * Pay-method name, copied with payNumber, payJcFile and remark from the bean the confirm
     * button picks, and passed only to OrderSuccessActivity.
     */
    private String name;
    /**
     * Address parts of the chosen consignee, taken from the address list reply or from the address
     * screen, and sent with every order request.
     */
    private String countyName;
    private String cityName;
    private String provinceName;
    private String address;
    /**
     * Wallet setting from getSetting. Only "1" shows the wallet row in the pay dialog and lets
     * multi-row orders take the prepay path through the simulated order.
     */
    private String basicPhoneWallwt;
    /**
     * Id of the chosen consignee; set from the preferred address in case 2 or from the address
     * screen's result, then sent as both clientPersonnelId and id.
     */
    private String firstId;
    /**
     * Statement details stored by showDialog3 and passed to StateMentOfAccountActivity when the
     * buyer chooses to confirm the statement.
     */
    private String comName;
    /**
     * Money of the order whose pay button was tapped last in the multi-order list; opentActivity
     * passes it in the offline case with several orders.
     */
    private String orderAmount;
    /**
     * Remark of the chosen pay method, forwarded to the offline success screen.
     */
    private String remark;
    /**
     * Company of the statement shown by showDialog3.
     */
    private String comId;
    /**
     * Endpoints built from base_url in initData; they stay null until initData runs, which only
     * happens after the policy request succeeds.
     */
    private String queryUrl;
    private String quickOrderUrl;
    private String affirmOrder_DetailUrl;
    private String affirmOrder_ShopUrl;
    private String getCreditUrl;
    /**
     * 闪购
     */
    private int isShopCar;
    /**
     * Pay-method file, copied from the chosen pay method and forwarded only to the offline success
     * screen.
     */
    private String payJcFile;
    /**
     * Consignee name from the chosen address, sent as name.
     */
    private String userName;
    // 发票内容
    private String cla;
    /**
     * Order id of the order whose pay button was tapped last in the multi-order list;
     * opentActivity uses it when more than one order was created.
     */
    private String orderId;
    /**
     * Id of the order being paid through Alipay or WeChat; weiXinPay also saves it in SpUtils
     * under payOrderId.
     */
    private String payOrderID;
	// 在线支付时的优惠金额
    private String onLineDivPrice;
    // 在线支付方式
    private String onLinePaymentModeId;
    /**
     * Sum of combination-policy reductions as text. In the cart and list branches each policy id
     * adds its reduction once; the single-product branch takes the bean's value directly.
     */
    private String sumSaleFavourable;
    /**
     * Number of orders in the last creation or queue reply; opentActivity chooses between the
     * single-order and multi-order screens with it.
     */
    private int resultSize;
    /**
     * Set on submit when the wallet setting is "1" and the order spans more than one cart row or
     * quick-order item. It sends submission through the simulated order and makes the dialog use
     * the simulated wallet figures and show the tip icons.
     */
    private boolean needPrePay;
    /**
     * Copied from the chosen pay method; "1" sends payMoney and opentActivity down the
     * pay-on-delivery path with OrderSuccessActivity.
     */
    private String noLinePaySign; //银行账户
	// 线上支付
    private String onLinePaySign;//非银行账户
    /**
     * Invoice content endpoint used by getInvoicContent.
     */
    private String getInvoicUrl; //发票内容的地址
    /**
     * Goods ids of the order items, joined by getConditionIds into the goodsId of the invoice
     * request.
     */
    private ArrayList<String> shopIds = new ArrayList<>();  //  多商品时
    //是 来 自 购 物 车 添 加 的 所 选 商 品的 ID 集 合 : ( *多 个ID 时 逗 号 分 割 ) ( *
    //点 由 购 物 车 添加 的时 候 必传 ) 要 去 除 最 后 面 的 逗 号 了 。 例 如 : 1111， 2222，3333， 就 要 去 除 最 后 一 个 逗 号 。
    private ArrayList<String> shoppingCartIds = new ArrayList<>();
    // 记录点击的是 哪 个超 市 -商 品种 类(n>=1),第一个元素表示第一件商品 补货批次好,多个时逗号分隔(*点由购物车添加的时候必传)
    private ArrayList<String> goodsBatchSorts = new ArrayList<>();

    /**
     * Wallet money shown in the pay dialog, set from the wallet bean when the dialog opens and
     * sent as clientWalletMoney; null if no wallet row was shown.
     */
    private String phoneWalletMoney;       //钱包应付:对于非现金账户
    /**
     * Payment account number of the chosen method, forwarded to the offline success screen.
     */
    private String payNumber;              //现金帐户:对于现金账户
    // 0 无发票 1 有发票
    private int invoiceSign = 0;           //是否要求开具发票;1:要求开具，0：不要求开具
    // 发票抬头标记：0-个人 1-单位
    private int titleSign = 0;             //抬头标志
    // 发票抬头
    private String title = "";             //发票抬头
    /**
     * Invoice contact fields from the invoice screen; order requests send them only when
     * invoiceSign is not 0 and send empty strings otherwise.
     */
    private String mobileTel = "";             //联系电话
    private String eMail = "";             //邮箱号码

    // 送货方式
    private String mSendModeId = "";       //配送方式ID
    // 支付方式
    private String mPayModeId = "";        //付款方式ID
    /**
     * Carrier id picked on the carrier screen (request code 5); empty when none was picked.
     */
    private String mFreightComId = "";     //承运商ID
    // 订单处理排队编号
    private String mUuid = "";             //主单ID

    private final String mMode = "01";

    /**
     * Coupon state set by selectRedPackcb. An empty CouposID means no coupon, which is the test
     * most requests use before sending the coupon fields; with several coupons each value is a
     * comma-joined list keeping its trailing comma.
     */
    String goodsIdCoupos = "";             //商品的id的集合
    String CouposID = "";                  //优惠券的ID
    String CouposMoney = "";               //优惠券的购物金额
    String couponsReceiveInfoId = "";      //优惠券池的id（优惠券ID）

    // 加急标记
    //加急送达标记
    String mRushSign = "0";
    /**
     * Order total after combination reductions, before coupon, points and freight, as text; in
     * points mode it is "0.00" and the points total goes to usedIntegral. showTotalMoney and the
     * integral reply start from it, so repeated toggles never stack discounts.
     */
    private String mEndMoney = "0";

    /**
     * Intent flag that shows the coupon and points rows; when false, cases 3 and 6 also label the
     * coupon row unavailable and make it unclickable.
     */
    private boolean canUseItegralAndCouponShowSign;


    //气控余额本次使用金额集合
    private String useWalletMoneyMap;
	/**
	 * 已收款订单列表
	 */
    private List<String> userPayList = new ArrayList<>();
    /**
     * Id of the order whose payment toPay or weiXinPay started; buySuccess adds it to userPayList
     * so the multi-order list can mark that order paid.
     */
    private String userIsPayID = "";
	/**
	 * 在一个订单列表中付款后，产生的订单信息列表
	 */
    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList = new ArrayList<>();
    /**
     * Statement ids from the credit reply, stored by showDialog3 for the statement screen.
     */
    String clientId, clientName, clientDuiZhangCycleDetailId;

    /**
     * Entries goodsId_money_comId joined by commas, last comma removed, covering every item; sent
     * to the integral request.
     */
    private String goodsAndMoneyList = "";//优惠金额 已经拼接好的字符串


    /*接口请求与用户使用积分支付，前台使用的参数*/
    // 积分使用规则
    //获取积分
    private String usedIntegralRule = "";//使用积分的规则 (积分数需自行输入)
    // 会员ID
    //会员卡表主键id
    private String integralMembershipCardId = "";//积分卡ID
    // 使用总积分数
    //每次使用的积分
    private String usedIntegral = "";//使用积分数量
    // 积分抵扣金额
    private Double usedIntegralMoney = 0.0;//使用积分金额
    /*用户是否使用积分支付*/
    private boolean UserJifenTag = false; //使用积分

    String getUserCanBuyUrl;            //获取用户是否能购买该商品

	// 存储商品id和商品可用的红包支付的金额，来获得商品可用的红包
    String goodsIDforRedPack;                   //商品ID

    /**
     * Last WeChat prepay reply, parsed in weiXinPay into this field.
     */
    private WeiXinBean bean;                    //微信

    /**
     * WeChat API created in onCreate and registered with Constant.WXAPPID; weiXinPay uses it for
     * the version check and to send PayReq. The mini-program paths create their own instances.
     */
    private IWXAPI api;

	/**
	 * 默认是否为多订单支付
	 */
    private boolean isManyOrders = false; //是多个订单

    /**
     * Entries comId_goodsId_num with trailing commas for cart and list orders; a single product
     * gets one entry with the batch sort as a fourth field and no comma. Sent as goodsInfo in the
     * credit check. GoodsInfo2 adds price and policy id and feeds the quick simulated order.
     */
    String GoodsInfo = "";                          //扫码中参数集合
    // 商品信息新接口参数
    String GoodsInfo2 = "";

    /**
     * Offline pay-method adapter in the dialog; a current select of -1 means no offline method is
     * chosen.
     */
    private PayStyleAdapter mUnlineAdapter;
    /**
     * Online method the user picked last in the dialog; the confirm button uses it whenever an
     * online method is selected.
     */
    private PayMetherBean.ResultBean currentLineBean;
    /**
     * Offline method picked last, used by confirm when no online method is chosen and something
     * remains to pay.
     */
    private PayMetherBean.ResultBean unLineBean;
    /**
     * Pay method whose mode id is "99", treated as the wallet. Its check flag records whether the
     * wallet is applied; with needPrePay its money fields are replaced by the simulated order's
     * wallet totals.
     */
    private PayMetherBean.ResultBean walletStyleBean;
    /**
     * Company id to subtotal after combination reductions. judgeDebt turns it into comId_money
     * pairs for the credit check; for example two cart rows of one company worth 30 and 20 give
     * "50.0".
     */
    private Map<String, String> comMoney = new HashMap<>();                //多份订单时所用到的运费map

    // 当前用户选定的付款方式 0代表在线支付，1代表货到付款
    private String payMethod = "0";        //支付方式:

	/**
	 * 是否需要刷新积分
	 */
    private boolean mRefreshIntegral = false;  //是否刷新积分
    /**
     * Set when the intent carries goodBean. Exactly one of goodsBean, shopCarBean and
     * goodsBeanList is expected to be non-null; with any other mix initData and the policy request
     * build no item data.
     */
    private GoodsBean.GoodBean goodsBean;      //goodsBean
    /**
     * Built from extras goodBean_0 up to size-1; quick orders use it, and each item's buyNumber is
     * its quantity.
     */
    private List<GoodsBean.GoodBean> goodsBeanList;      //goodsBean  ps:购物车多个商品
    /**
     * Cart passed as "goods"; only rows with isCheck true take part in totals and requests.
     */
    private ShopCarBean shopCarBean;

    /**
     * Request code 101; onActivityResult reads SpUtils.isOk for it and closes an already created
     * order screen unless the flag is 1.
     */
    int saveLlMessage = 101;

    /**
     * Current coupon discount, subtracted from mEndMoney when the total is rebuilt.
     */
    Double youhuiMoney = 0.0;
    /**
     * Mode from settings ("0", "1" or "2") that picks how the wallet and price tip popups format
     * each line; "2" adds nothing, so those popups do not open.
     */
    private String gxClientClientarrearagequotaSelectmode;//选择应付账款额度的方式（0：按先进先出 1:按月）

    /**
     * 订单号
     */
    private String mOrderDetailId = "";  //totolId
    /**
     * Quick order flag from the intent. It sends the simulated order to the Quick endpoint, adds
     * quickSign to tobuy and makes the goods header pass the product list.
     */
    private boolean mQuickOrder;     //一键下单
	// 是否显示价格（否则显示积分）
    private boolean mShowPrice;      //显示价格
    /**
     * Set true when a web payment page opens for modes 9, 10 or 13; onRestart then opens the
     * result screen for modes 9 and 10.
     */
    private boolean isJump = false;  //是否是跳转至支付宝
    /**
     * Goods ids with a trailing comma; the pay-method queries send it without the last character.
     */
    private String mGoodsId = "";
    // 网上支付订单优惠(多个则逗号分隔)
    private String onlineFavourableOnes = "";
    // 商品原价、优惠折扣、优惠金额(*从多商品到详情页或多商品到购物车页面时必传)
    private String onlineDiscounts = "";
    // 在线支付金额
    //计算好了的网上支付价格,就是原价减去折扣优惠、减价优惠、满减优惠的价格
    private String onlinePrices = "";


    // 形成离线模式订单分销商编号
    private String comIds = "";                    //获取公司商品订单ID;
	// 商品id_数量_仓库标志，逗号分隔
    private String goodsIdNums = "";               //商品库ID-商品数量
    // 优惠政策新id,多个则逗号分隔
    private String clientSalesPolicyGoodsNewIds = "";        //公司商品ID
    //调出形成离线模式订单优惠政策ID
    private String moveoutComeWarehouseIds = "";
    /**
     * Gift rows shown in rv_gift. Rows carrying a compagePolicyId can be selected within that
     * policy's limit; rows made from gift fields have no policy id and only display.
     */
    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames = new ArrayList<>();   //政策赠品列表


    // 接收分享进来的方式isShare为4或7的商品转入的赠送商品(在加入购物车的地方，是单商品到购物车必传，其余的地方可不传)
    private String shoppingCarIdCompagePolicy = "";  //购物车id Id用逗号,隔开
    //接收 分 享 进 来 的 方式 isShare为 4或 7 的 商 品转 入 的 满 赠，
//    返 利 礼品( 和shoppingCarIdCompagePolicy逗 号 分 隔 ， 和shoppingCarIdCompagePolicy对 应 ) ( 在 加入 购物 车 的地 方
    private String otherCompagePolicyIds = "";//组合政策ID  否则非组合该项值为空或null

    /**
     * Online and offline pay methods from the last query; both are cleared and refilled on each
     * successful reply.
     */
    private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
    private List<PayMetherBean.ResultBean> payMetherUnlineList = new ArrayList<>();


    //供应商钱包标志
    private boolean hasWalletStyle = false;
    //气控余额是否使用标识
    //使用钱包否 ps:0表示不使用 1表示使用
    private String useWalletSign = "0";
    //气控余额本次使用金额
    //使用钱包金额
    private String useWalletMoney = "0";

    //本次使用钱包进行优惠政策id
    private String onlineFavourableSignUseWallet = "0";
    /**
     * Signed order string from the server, set in toPay right before the Alipay thread starts.
     */
    private String alipayOrderInfo = "";
    /**
     * Runs PayTask.payV2 on its own thread, because that call waits for the Alipay result; the
     * result map goes back to mHandler as message 110 so the outcome is handled on the main
     * thread.
     */
    Runnable alipayRunnalbe = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(ShopOrderActivity.this);
            Map<String, String> result = alipay.payV2(alipayOrderInfo, true);

            android.os.Message msg = new android.os.Message();
            // 110 is the only what value mHandler acts on.
            msg.what = 110;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Set to 1 in tobuy when a single product is ordered directly; failed or cancelled payments
     * then close the screen since the order already exists.
     */
    private int isFromeGoodsDetails = 0;    //是否来自商品详情

    /**
     * Receives the Alipay result on the main thread, where dialogs and toasts can be shown.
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
                    // The progress dialog goes up for both outcomes; the success path dismisses it
                    // in payBackRequest and the other path right below.
                    myProgressDialog.show();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // payBackRequest dismisses the progress dialog and records the payment
                        // through buySuccess.
                        payBackRequest();
                    } else {
                        // 其他值视为支付未完成，包括用户主动取消支付，或者系统返回的错误
                        try {
                            // Dismiss errors are swallowed so the rest of the cancel path still
                            // runs.
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Screens that already created an order close on a failed payment: a
                        // direct product order (isFromeGoodsDetails 1) or a cart order, whose
                        // isShopCar case 3 turned from 1 into 2.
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

    /**
     * Intent value; 1 with a single product selects the limited time and quantity path, which
     * queues the order and polls for its state.
     */
    private int limit;
    private Context context;
    /**
     * 运费
     */
    private String ordinaryFreight;     //普货
    /**
     * Ordinary and urgent freight from getFreightMoney; the freight row shows urgentFreight while
     * mRushSign is "1". Both stay null until that reply arrives.
     */
    private String urgentFreight;      //急货

    /**
     * Listener for netUtil replies, created in initData and dropped in onDestroy.
     */
    MyonResponseNetFinish mOnResponseNetFinsih;
    /**
     * Rebuilt by getInitView on every tap of the arrival-time row, so its start is always the next
     * whole hour from the tap.
     */
    private TimePickerView mPvTime;
    ListView payListView;
    /**
     * Pay-method dialog; its dismiss listener re-enables the submit button.
     */
    PopupWindow popupWindow;
    ShopListAdapter shopListAdapter;
    /**
     * Per-order payment list, shown when one submission creates several orders that still need
     * payment.
     */
    PopupWindow shopListPopup;
    /**
     * Preferences file "data", opened in onCreate.
     */
    SharedPreferences sp;
    /**
     * Dialog view inflated by case 7 of the response listener.
     */
    View view;
    // 在线支付方式
    String zhuFuId;

    /**
     * Sets up the screen, reads the intent and starts the policy request; everything that depends
     * on item data waits for initData, which that request's reply calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_shopping_order);
        ViewUtils.inject(this);
        // Registers for EventBus before any payment starts, so payment result events reach
        // messageEventBus.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Created without an app id and then registered with Constant.WXAPPID, the id later WeChat
        // calls rely on.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.WXAPPID);
        killMe = this;
        context = this;
        sp = getSharedPreferences("data", MODE_PRIVATE);
        // The progress dialog goes up before the connectivity check; without a connection the
        // activity finishes at once.
        myProgressDialog.show();
        if (!isConnected) {
            finish();
            return;
        }
        // The inherited tab bar and title bar are not used on this screen.
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        rv_gift.setLayoutManager(new LinearLayoutManager(this));
        policyGiftAdapter = new PolicyGiftAdapter(goodsNames, base_url, tokenId);
        rv_gift.setAdapter(policyGiftAdapter);
        // The batch sort comes in a separate extra and is copied onto the bean, since the policy
        // request and initData read it from the bean.
        goodsBean = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodBean");
        if (goodsBean != null) {
            goodsBean.setGoodsBatchSort(getIntent().getStringExtra("goodsBatchSort"));
        }
        shopCarBean = (ShopCarBean) getIntent().getSerializableExtra("goods");
        canUseItegralAndCouponShowSign = getIntent().getBooleanExtra("canUseItegralAndCouponShowSign", false);
        // The product list arrives as numbered extras; size 0 leaves goodsBeanList null, which is
        // how the other two sources are recognised.
        int size = getIntent().getIntExtra("size", 0);
        mQuickOrder = getIntent().getBooleanExtra("QuickOrder", false);
        mShowPrice = getIntent().getBooleanExtra("showPrice", true);
        if (size > 0) {
            goodsBeanList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                goodsBeanList.add((GoodsBean.GoodBean) getIntent().getSerializableExtra("goodBean_" + i));
            }
        }
        // Starts the chain: the policy reply calls initData, and no totals or follow-up requests
        // exist until it succeeds.
        getCompageSalesPolicyCar(goodsBean, shopCarBean, goodsBeanList);
        setListener();
        //送货方式如果是2则隐藏
        if ("2".equals(Constant.ORDER_SEND_MODE)) {
            mLlSendMode.setVisibility(View.GONE);
        }
    }

    /**
     * Re-registers with EventBus because onStop unregisters, so sticky payment events posted while
     * stopped are delivered on return; also adds this screen to the coupon callback list.
     */
    @Override
    protected void onStart() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
        SelectRedPackCallBack.get().add(this);
    }

    /**
     * After returning from a web payment page for mode 9 or 10, isJump shows a page was opened, so
     * the result screen opens and this one finishes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(onLinePaymentModeId))
            return;
        if ("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) {
            if (isJump) {
                opentActivity();
            }
        }
    }

    /**
     * Unregistering here pairs with onStart; sticky events posted meanwhile wait for the next
     * onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes this screen from the coupon callbacks and drops the listener reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectRedPackCallBack.get().del(this);
        if (mOnResponseNetFinsih != null)
            mOnResponseNetFinsih = null;
    }

	/**
	 * Handles the address, invoice, pick-list and multi-order screens by request and result code,
	 * and treats any other return that has data as a card payment plugin result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The screen for request 101 leaves SpUtils.isOk at 1 on success; anything else closes an
		// already created order screen. The flag is reset to 0 afterwards so a later return starts
		// clean.
		if (requestCode == saveLlMessage) {
			if (SpUtils.getInstance(context).getInt(SpUtils.isOk, 0) != 1) {
				if (isShopCar == 2) {
					finish();
				}
				if (isFromeGoodsDetails == 1) {
					this.finish();
				}
			}
			SpUtils.getInstance(context).putInt(SpUtils.isOk, 0);
		}
		if (requestCode == TO_RESULT && resultCode == InvoicActivity.TO_INVOIC_SHOPORDER) {// 发票
			// The invoice screen returns the whole bean; its type tag becomes invoiceSign (0 none,
			// 1 invoice), and its title and contact fields are copied so order requests can send
			// them.
			invoiceBean = (InvoiceBean) data.getParcelableExtra("bean");
			invoiceSign = invoiceBean.getTypeTag();
			titleSign = invoiceBean.getTitleSign();
			title = invoiceBean.getTitle();
			mobileTel = invoiceBean.getPhone();
			eMail = invoiceBean.getEmail();
			tvInvoice.setText(invoiceBean.getType() + "-" + invoiceBean.getTitleStr());
		} else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER1) {// 没有地址的时候刷新地址
			// No address existed before, so the whole address list is fetched again and the
			// preferred entry picked in case 2.
			judgeNetWork();
			if (isConnected) {
				getData();
			}
		} else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER2) {// 有地址的时候修改地址
			// An edited or chosen address comes back directly; it replaces the consignee fields
			// and firstId without a new request.
			AdressBean.AdressEntity adressEntity = (AdressBean.AdressEntity) data.getSerializableExtra("adressEntity");
			if (adressEntity != null) {
				llAddressMsg.setVisibility(View.VISIBLE);
				tvNoMsg.setVisibility(View.GONE);
				firstId = adressEntity.getId();
				tvConsigneeName.setText(adressEntity.getName());
				tvConsigneeTel.setText(adressEntity.getMobileTel());
				tvConsigneeAddress.setText(
						adressEntity.getProvinceName() +
								adressEntity.getCityName() + adressEntity.getCountyName()
								+ adressEntity.getAddress());
				address = adressEntity.getAddress();
				cityName = adressEntity.getCityName();
				countyName = adressEntity.getCountyName();
				userName = adressEntity.getName();
				provinceName = adressEntity.getProvinceName();
			}
		} else if (requestCode == 4 && resultCode == 2) {// 发货方式
			// Requests 4, 5 and 6 go to ClientInfoQueryActivity, which answers with result code 2
			// plus an Id and a Name.
			mSendModeId = data.getStringExtra("Id");
			mTvSendMode.setText(data.getStringExtra("Name"));
		} else if (requestCode == 5 && resultCode == 2) {// 物流公司
			mFreightComId = data.getStringExtra("Id");
			mTvLogisticsCom.setText(data.getStringExtra("Name"));
		} else if (requestCode == 6 && resultCode == 2) {// 支付方式
			mPayModeId = data.getStringExtra("Id");
			mTvPayMode.setText(data.getStringExtra("Name"));
		} else if (requestCode == 7 && resultCode == 2) {
			// Result 2 from the multi-order offline success screen closes this screen too.
			finish();
		} else {
			// Any other return without data is ignored.
			if (data == null) {
				return;
			}
			String payMessage = "支付失败！";
			/*
			 * 支付标识
			 */
			String payResult = data.getExtras().getString("pay_result");
			// pay_result is success, fail or cancel. Success with result_data must carry a JSON
			// object with sign and data fields; a JSON error turns the message into a data-error
			// text.
			if (payResult.equalsIgnoreCase("success")) {
				if (data.hasExtra("result_data")) {
					String result = data.getExtras().getString("result_data");
					try {
						JSONObject resultJson = new JSONObject(result);
						String sign = resultJson.getString("sign");
						String dataOrg = resultJson.getString("data");
						boolean ret = verify(dataOrg, sign, "01");
						if (ret) {
							// 验签成功，显示支付结果
							payMessage = "支付成功！";
							payBackRequest();// 支付成功后的回调
						}
					} catch (JSONException e) {
						payMessage = "数据错误,请重新再试！";
					}
				} else {
					// Success without result_data shows the success text and only closes an
					// already created order screen; it does not go through payBackRequest.
					if (isShopCar == 2) {
						finish();
					}
					if (isFromeGoodsDetails == 1) {
						this.finish();
					}
				}
			} else if (payResult.equalsIgnoreCase("fail")) {
				payMessage = "支付失败！";

				if (isShopCar == 2) {
					finish();
				}
				if (isFromeGoodsDetails == 1) {
					this.finish();
				}
			} else if (payResult.equalsIgnoreCase("cancel")) {
				payMessage = "用户取消了支付";

				if (isShopCar == 2) {
					finish();
				}
				if (isFromeGoodsDetails == 1) {
					this.finish();
				}
			} else {
				// Any other pay_result value shows an empty message.
				payMessage = "";
			}
			ZCUtils.showMsg(context, payMessage);
		}

	}

	/**
	 * Derives every order value from the item source, refreshes the screen, then starts the
	 * integral, coupon or address, and settings requests. It must run after
	 * getCompageSalesPolicyCar has copied policy fields onto the beans, and only once, because it
	 * appends to the joined strings and lists.
	 */
	private void initData() {
		invoiceBean.setTitleStr("个人");
		invoiceBean.setTitleSign(0);
		invoiceBean.setType("纸质");
		invoiceBean.setTypeTag(0);

		// Endpoints are built here rather than in onCreate, so they exist only once policies have
		// loaded.
		getInvoicUrl = base_url
				+ "/MobilePhoneOrderAction.do?method=getClassOfClientOrder";
		queryUrl = base_url
				+ "/ClientPersonnelAction.do?method=pagedQuery4App";
		// Read again here for the limited path checks in opentActivity, tobuy and the pay-method
		// queries.
		limit = getIntent().getIntExtra("limit", 0);
		affirmOrder_ShopUrl = base_url
				+ "/MobilePhoneOrderAction.do?method=wholeSaveByClient4ShoppingCart";
		affirmOrder_DetailUrl = base_url
				+ "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirect";
		getCreditUrl = base_url+"/MobilePhoneOrderAction.do?method=validateBeforeBuy";
		getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";

		// All netUtil replies go to this listener; the shared condition field tells it which
		// request answered.
		mOnResponseNetFinsih = new MyonResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinsih);
		// Server switches: INVOICE_SIGN "0" hides invoicing and URGENT_SGIN "0" hides urgent
		// delivery.
		if ("0".equals(Constant.INVOICE_SIGN)) {
			llInvoice.setVisibility(View.GONE);
		} else {
			llInvoice.setVisibility(View.VISIBLE);
		}
		if("0".equals(Constant.URGENT_SGIN)){
			mLlUrgent.setVisibility(View.GONE);
		} else {
			mLlUrgent.setVisibility(View.VISIBLE);
		}
		// The adapter is rebuilt over the same goodsNames list, and the click handlers below are
		// attached to this instance.
		rv_gift.setLayoutManager(new LinearLayoutManager(this));
		policyGiftAdapter = new PolicyGiftAdapter(goodsNames,base_url,tokenId);
		rv_gift.setAdapter(policyGiftAdapter);
		// Toggles one gift row while keeping the number of gifts chosen under one policy within
		// that policy's limit, held in each row's num.
		policyGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
				// Rows without a policy id come from cart or product gift fields and cannot be
				// toggled.
				if(TextUtils.isEmpty(goodsNames.get(position).getCompagePolicyId())){
					return;
				}
				// Tapping a selected row just clears it; clearing never needs a limit check.
				if(goodsNames.get(position).isCheck()){
					goodsNames.get(position).setCheck(false);
					policyGiftAdapter.notifyItemChanged(position);
					return;
				}
				// num is the policy's gift limit. Above 1 the buyer sets each row's count, so the
				// sum uses inputNum; otherwise each checked row counts num. Example: limit 3, two
				// checked rows with inputNum 1 each, tapping a row with inputNum 2 gives 2 + 2 =
				// 4, which is refused.
				int num = Mutils.string2int(goodsNames.get(position).getNum());
				int sum = 0;
				if(num>1)//数量可以随意调节
				{
					for(int i=0;i<goodsNames.size();i++) {
						if (goodsNames.get(i).isCheck() && goodsNames.get(i).getCompagePolicyId().equals(goodsNames.get(position).getCompagePolicyId())){
							sum+= Mutils.string2int(goodsNames.get(i).getInputNum());
						}
					}
				}else {
					for(int i=0;i<goodsNames.size();i++) {
						if (goodsNames.get(i).isCheck() && goodsNames.get(i).getCompagePolicyId().equals(goodsNames.get(position).getCompagePolicyId())){
							sum+= Mutils.string2int(goodsNames.get(i).getNum());
						}
					}
				}
				if((sum+ Mutils.string2int(goodsNames.get(position).getInputNum()))>num) {
					ZCUtils.showMsg2(ShopOrderActivity.this, "可选赠品数量不能大于" + num);
					return;
				}
				goodsNames.get(position).setCheck(true);
				policyGiftAdapter.notifyItemChanged(position);
			}
		});
		// Stepper buttons change a gift row's count within the same per-policy limit.
		policyGiftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				// Pressing either stepper also selects the row.
				if(!goodsNames.get(position).isCheck()){
					goodsNames.get(position).setCheck(true);
				}
				if (view.getId() == R.id.rl_subtractAmount_cart) {
					// The count never drops below 1; at 1 the minus button does nothing.
					int num = Mutils.string2int(goodsNames.get(position).getInputNum());
					if (num == 1) {
						return;
					}
					goodsNames.get(position).setInputNum("" + (Mutils.string2int(goodsNames.get(position).getInputNum()) - 1));
					policyGiftAdapter.notifyItemChanged(position);
				} else if(view.getId()==R.id.rl_add_cart) {
					// The row is already checked here, so the sum includes its own count. Example:
					// limit 3, this row at 2 and another checked row at 1 gives 3, and 3 + 1 = 4
					// is refused.
					int num = Mutils.string2int(goodsNames.get(position).getNum());
					int sum = 0;
					for (int i = 0; i < goodsNames.size(); i++) {
						if (goodsNames.get(i).isCheck() && goodsNames.get(i).getCompagePolicyId().equals(goodsNames.get(position).getCompagePolicyId()))
							sum += Mutils.string2int(goodsNames.get(i).getInputNum());
					}
					if ((sum + 1) > num) {
						ZCUtils.showMsg2(ShopOrderActivity.this, "可选赠品数量不能大于" + num);
						return;
					}
					goodsNames.get(position).setInputNum("" + (Mutils.string2int(goodsNames.get(position).getInputNum()) + 1));
					policyGiftAdapter.notifyItemChanged(position);
				}
			}
		});

		// Cart branch: only the cart bean is set. Checked rows with a non-empty total money are
		// folded into totals and request strings.
		if (goodsBean == null && shopCarBean != null && goodsBeanList == null) {

			int count = 0;
			int count_cels = 0;
			List<ShopCarBean.ShopCar> lists = new ArrayList<ShopCarBean.ShopCar>();
			List<ShopCarBean.ShopCar> shopCarList = shopCarBean.getResult();
			double totalPrice = 0.00;
			// 线上支付优惠金额合计
			double originalPrice = 0.00;

			for (int i = 0; i < shopCarList.size(); i++) {
				if (shopCarList.get(i).isCheck()) {

					if (!TextUtils.isEmpty(shopCarList.get(i).getTotalMoney())){
						// Each company's subtotal is the row's total money minus its combination
						// reduction, added to any earlier rows of the same company.
						if (comMoney.containsKey(shopCarList.get(i).getComId())) {
							Float comSum = Float.valueOf(Mutils.string2float(comMoney
									.get(shopCarList.get(i).getComId())))
									+ Arith.sub2Float(shopCarList.get(i).getTotalMoney(),
									shopCarList.get(i).getSumSaleFavourable());
							comMoney.put(shopCarList.get(i).getComId(), comSum + "");
						} else {
							comMoney.put(shopCarList.get(i).getComId(),
									Arith.sub2Float(shopCarList.get(i).getTotalMoney(),
											shopCarList.get(i).getSumSaleFavourable()) + "");
						}
						// GoodsInfo gets comId_goodsId_num and GoodsInfo2 also price and policy
						// id, each entry ending in a comma.
						GoodsInfo = GoodsInfo + shopCarList.get(i).getComId() + "_"
								+ shopCarList.get(i).getGoodsId() + "_"
								+ shopCarList.get(i).getNum() + ",";
						GoodsInfo2 = GoodsInfo2 + shopCarList.get(i).getComId() + "_"
								+ shopCarList.get(i).getGoodsId() + "_"
								+ shopCarList.get(i).getNum() + "_"
								+ shopCarList.get(i).getPrice() + "_"
								+ shopCarList.get(i).getClientSalesPolicyGoodsNewId() + ",";

						shopIds.add(shopCarList.get(i).getGoodsId());
						// Image source: a null new path uses the old path with the token; an empty
						// new path stores "a", which keeps imgSrcs aligned with the item
						// positions; otherwise the new path is used.
						String imgsrc = "";
						if (shopCarList.get(i).getNewImgSrc() == null)
							imgsrc = base_url + "/" + shopCarList.get(i).getImgSrc()
									+ "&tokenId=" + tokenId;
						else {
							if (TextUtils.isEmpty(shopCarList.get(i).getNewImgSrc())) {
								imgsrc = "a";
							} else
								imgsrc = base_url + "/" + shopCarList.get(i).getNewImgSrc();
						}
						imgSrcs.add(imgsrc);

						// Blank fields are set to "" so the underscore-joined cart id below prints
						// empty fields instead of "null", and so the replace calls on prices do
						// not meet null.
						if (TextUtils.isEmpty(shopCarList.get(i).getComId()))
							shopCarList.get(i).setComId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getTagId()))
							shopCarList.get(i).setTagId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getGiftId()))
							shopCarList.get(i).setGiftId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getGiftNum()))
							shopCarList.get(i).setGiftNum("");
						if (TextUtils.isEmpty(shopCarList.get(i)
								.getClientSalesPolicyGoodsNewId()))
							shopCarList.get(i).setClientSalesPolicyGoodsNewId("");
						if (TextUtils.isEmpty(shopCarList.get(i)
								.getClientSalesPolicyNewDetailId()))
							shopCarList.get(i).setClientSalesPolicyNewDetailId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getOldPrice()))
							shopCarList.get(i).setOldPrice("");
						if (TextUtils.isEmpty(shopCarList.get(i).getPriceType()))
							shopCarList.get(i).setPriceType("");
						if (TextUtils.isEmpty(shopCarList.get(i).getPriceTypeInfo()))
							shopCarList.get(i).setPriceTypeInfo("");

						// Per-item comma lists sent with order requests; their positions line up
						// with one another, so every counted row adds one entry to each.
						mGoodsId = mGoodsId + shopCarList.get(i).getGoodsId() + ",";
						onlineFavourableOnes = onlineFavourableOnes + shopCarList.get(i).getFavourableOne() + ",";
						onlineDiscounts = onlineDiscounts + shopCarList.get(i).getDiscount() + ",";
						// The online reduction is per unit, so it is added once per unit. Example:
						// fixed reduction "2" and quantity 3 give 6; with no fixed value, rate "5"
						// on price 40 gives 2 per unit, also 6.
						for (int j = 0; j < shopCarList.get(i).getNum(); j++) {
							originalPrice += getOnLineDivPrice(shopCarList.get(i).getFavourableOne(), shopCarList.get(i).getDiscount(), shopCarList.get(i).getPrice().replaceAll(",", ""));
						}
						// With warehouse display on, a blank warehouse id becomes a space so the
						// comma list keeps one slot per item.
						if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
							String mId = shopCarList.get(i).getMoveoutComeWarehouseId();
							if (TextUtils.isEmpty(mId)) {
								mId = " ";
							}
							moveoutComeWarehouseIds = moveoutComeWarehouseIds + mId + ",";
						}
						// Only items that have a policy id add to this list, so it need not line
						// up with the other lists.
						if (!TextUtils.isEmpty(shopCarList.get(i).getClientSalesPolicyGoodsNewId())) {

							clientSalesPolicyGoodsNewIds = clientSalesPolicyGoodsNewIds + shopCarList.get(i).getClientSalesPolicyGoodsNewId() + ",";
						}
						// Company ids are joined with underscores and a trailing one; senders drop
						// the last character and the pick screens turn underscores into commas.
						comIds = comIds + shopCarList.get(i).getComId() + "_";
						String old_id = shopCarList.get(i).getMoveoutComeWarehouseId();
						// 仓库id第二段为"1"时记"0"，为"0"时记"1"，其余记"2"
						String isNew = "2";
						if (!TextUtils.isEmpty(old_id)) {
							String[] split = old_id.split("_");
							if (split.length == 3) {
								String sign = split[1];

								isNew = sign.equals("1") ? "0" : (sign.equals("0") ? "1" : "2");

							}
						}
						// Entries goodsId_quantity_flag. Example: warehouse id "A_1_B" has middle
						// part "1", so goods g with quantity 2 adds "g_2_0,".
						goodsIdNums = goodsIdNums + shopCarList.get(i).getGoodsId() + "_" + shopCarList.get(i).getNum() + "_" + isNew + ",";
						// Online unit price is the price with commas removed minus the per-unit
						// reduction. Example: price "1,200" at rate 5 is 1200 - 60 = 1140.
						double divPrice = getOnLineDivPrice(shopCarList.get(i).getFavourableOne(), shopCarList.get(i).getDiscount(), shopCarList.get(i).getPrice().replaceAll(",", ""));

						double payPrice = Arith.sub(shopCarList.get(i).getPrice().replaceAll(",", ""), divPrice + "");
						onlinePrices = onlinePrices + payPrice + ",";
						// Twelve underscore-joined fields per row: company, tag, cart id, price,
						// old price, price type, type info, gift id, gift count, policy goods id,
						// policy detail id and type sign.
						shoppingCartIds.add(shopCarList.get(i).getComId() + "_" + shopCarList.get(i).getTagId() + "_"
								+ shopCarList.get(i).getId() + "_" + shopCarList.get(i).getPrice().replace(",", "") + "_"
								+ shopCarList.get(i).getOldPrice().replace(",", "") + "_" + shopCarList.get(i).getPriceType() + "_"
								+ shopCarList.get(i).getPriceTypeInfo() + "_" + shopCarList.get(i).getGiftId() + "_"
								+ shopCarList.get(i).getGiftNum() + "_" + shopCarList.get(i).getClientSalesPolicyGoodsNewId() + "_"
								+ shopCarList.get(i).getClientSalesPolicyNewDetailId() + "_" + shopCarList.get(i).getTypeSign());

						// Batch sorts are kept only when present, so this list can be shorter than
						// the item count.
						if (!TextUtils.isEmpty(shopCarList.get(i).getGoodsBatchSort())) {
							goodsBatchSorts.add(shopCarList.get(i).getGoodsBatchSort());
						}
						lists.add(shopCarList.get(i));
						count++;
						count_cels += shopCarList.get(i).getNum();

						// The running total adds each row's total money and is rounded to 2 places
						// at each step.
						totalPrice = Arith.round(Arith.add(totalPrice + "", shopCarList.get(i).getTotalMoney()), 2);

						// A row with its own gift id adds a display-only gift without a policy id.
						if (!TextUtils.isEmpty(shopCarList.get(i).getGiftId())) {
							ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
							goodsNamesBean.setGoodsName(shopCarList.get(i).getGiftName());
							goodsNamesBean.setImgSrc(shopCarList.get(i).getGiftNewImgSrc());
							goodsNamesBean.setInputNum(shopCarList.get(i).getGiftNum());
							goodsNames.add(goodsNamesBean);
						}
					}

				}

			}

			// The goods total is shown before combination reductions; the reduction line below it
			// shows the difference.
			tvShopTotalMoney.setText("￥" + Mutils.removeZero(Arith.round(totalPrice, 2) + ""));

			// onLineDivPrice is the order-wide online reduction, shown in the pay dialog and
			// subtracted when an online method is used.
			onLineDivPrice = removeZero(Arith.round(originalPrice, 2) + "");


			// Second pass over the counted rows for payment flags, coupon data and policy gifts.
			goodsIDforRedPack = "";
			Double total;
			List<String > list = new ArrayList<>();
			List<String > listCom = new ArrayList<>();

			for (int i = 0; i < lists.size(); i++) {
				total = 0.0;
				try {
					// A price that fails to parse leaves the unit price at 0.
					total = Mutils.string2double(lists.get(i).getPrice().replaceAll(",", ""));
				} catch (Exception e) {
				}
				// Any row with online-pay sign "1" marks the whole order.
				String onLinePaySign = lists.get(i).getOnLinePaySign();
				if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
					this.onLinePaySign = "1";
				}
				String compagePolicyId = lists.get(i).getCompagePolicyId();
				//组合

				if (!TextUtils.isEmpty(compagePolicyId) && !listCom.contains(compagePolicyId)) {
					// Each combination policy adds its reduction once, even when several rows
					// share it; listCom remembers the ids already counted.
					sumSaleFavourable =  Arith.add(sumSaleFavourable , lists.get(i).getSumSaleFavourable())  + "";
					listCom.add(compagePolicyId);
				}

				// Row money is unit price times quantity; for example 12.5 × 4 = 50.0.
				double total_money = total * lists.get(i).getNum();//总额度
				// Rows whose no-coupon sign is "1" are left out of the coupon lookup; entries are
				// goodsId_money_comId_quantity.
				String noUseCouponSign = lists.get(i).getNoUseCouponSign();
				if (TextUtils.isEmpty(noUseCouponSign) || !noUseCouponSign.equals("1")) {
					goodsIDforRedPack += lists.get(i).getGoodsId() + "_" + total_money + "_"
							+ lists.get(i).getComId() + "_" + lists.get(i).getNum() + ",";
				}
				// Unlike the coupon list, this list keeps every row, since the integral request
				// needs the whole order.
				goodsAndMoneyList += lists.get(i).getGoodsId() + "_" + total_money + "_"
						+ lists.get(i).getComId() + ",";
				// Rows in a combination policy add cartId_detailId_reduction entries so the server
				// can tie them to their policy detail.
				if (!TextUtils.isEmpty(lists.get(i).getDetailId())) {
					shoppingCarIdCompagePolicy += lists.get(i).getId() + "_"
							+ lists.get(i).getDetailId() + "_" + lists.get(i).getFavourableOnePolicy() + ",";
				}
				// Gifts of a policy are added once even when several rows share it; each gets the
				// policy id, the policy limit as num, a count of 1 and the policy message.
				List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> lists1 = lists.get(i).getGoodsNames();
				if (lists1 != null) {
					String compagePolicyId1 = lists.get(i).getCompagePolicyId();
					if(!list.contains(compagePolicyId1)) {
						for (int j = 0; j < lists1.size(); j++) {
							lists1.get(j).setCompagePolicyId(lists.get(i).getCompagePolicyId());
							lists1.get(j).setNum(lists.get(i).getNumGift());
							lists1.get(j).setInputNum("1");
							lists1.get(j).setNumMessage(lists.get(i).getNumMessage());
						}
						list.add(compagePolicyId1);
						// A policy with a single gift has it pre-selected, and the adapter
						// switches to one-policy mode.
						if(lists1.size()==1){
							policyGiftAdapter.setOnePolicy(true);
							lists1.get(0).setCheck(true);
						}
						goodsNames.addAll(lists1);
					}
				}

			}

			// A reduction above zero is shown and taken off the running total, which then becomes
			// mEndMoney.
			if (string2double(sumSaleFavourable)>0){
				ll_sumSaleFavourable.setVisibility(View.VISIBLE);
				tv_sumSaleFavourable.setText("- ¥" + Mutils.removeZero(sumSaleFavourable) );
				totalPrice = Arith.sub2Float(totalPrice + "" , sumSaleFavourable);
			}


			if (goodsNames.size()>0){
				llCx.setVisibility(View.VISIBLE);
				rl_policy_gift.setVisibility(View.VISIBLE);
				policyGiftAdapter.notifyDataSetChanged();
			}
			// The trailing comma is dropped; a string of one character or less is left unchanged.
			if (goodsIDforRedPack.length() > 1)
				goodsIDforRedPack = goodsIDforRedPack.substring(0,
						goodsIDforRedPack.length() - 1);

			if (goodsAndMoneyList.length() > 1)
				goodsAndMoneyList = goodsAndMoneyList.substring(0,
						goodsAndMoneyList.length() - 1);

			// More than one counted row shows the thumbnail strip and total piece count; exactly
			// one shows the single-item row; zero shows neither.
			if (count > 1) {
				llMoreGoods.setVisibility(View.VISIBLE);
				iv_goods_info_arrow.setVisibility(View.VISIBLE);
				llMoreGoods.setEnabled(true);
				llGood.setVisibility(View.GONE);

				// The adapter count equals the number of counted rows, which is also how many
				// entries imgSrcs received.
				MoreImageAdapter mAdapter = new MoreImageAdapter(count);
				lvImage.setAdapter(mAdapter);
				tvGoodsAmount.setText("共" + count_cels + "件");

			} else if (count == 1) {
				llMoreGoods.setVisibility(View.GONE);
				iv_goods_info_arrow.setVisibility(View.GONE);
				llMoreGoods.setEnabled(false);
				llGood.setVisibility(View.VISIBLE);
				// With one row its image path is rebuilt from the old path with the token, not
				// taken from imgSrcs.
				ShopCarBean.ShopCar car = lists.get(0);
				GlideLoader.getInstance().loadImage(ivGood,
						base_url + "/" + car.getImgSrc() + "&tokenId=" + tokenId,R.drawable.loading_small);
				goodsName.setText(car.getGoodsName());
				goodsNum.setText("X" + car.getNum());

				tvGoodsAmount.setText("共" + car.getNum() + "件");
				goodsPrice.setText(car.getPrice());
				// 获取优惠信息
				String favourableOne = car.getFavourableOne();
				String discount = car.getDiscount();
				// A fixed reduction other than "0" wins the label; otherwise a discount rate other
				// than "0" is shown; with neither the row is hidden.
				if (!TextUtils.isEmpty(favourableOne)
						&& !favourableOne.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("支付立减");
					tv_coupon_content.setText(favourableOne + "元");
				} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("线上支付");

					// The label converts the discount percent into a fold value: (100 - discount)
					// / 10. Example: discount 5 gives 9.5.
					String divRate1 = "" + Arith.div("" + Arith.sub("100", discount),
							"10", 2);
					String divRate = Mutils.removeZero("" + divRate1);
					tv_coupon_content.setText(divRate + "折");
				} else {
					ll_coupon.setVisibility(View.GONE);
				}
			}
			// mEndMoney is rounded to 2 places and becomes the base every later total starts from.
			mEndMoney = Arith.round(totalPrice, 2) + "";
			tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
			tv_heji.setText(tvTotalMoney.getText().toString());

		} else if (goodsBean != null && shopCarBean == null && goodsBeanList == null) {
			Double total = 0.00;
			// A missing "from" extra becomes empty so the comparison below cannot meet null.
			String from = getIntent().getStringExtra("from");
			if (TextUtils.isEmpty(from)) {
				from = "";
			}
			// Price choice: with detail prices and not from the cart, no policy id means the old
			// price and a policy id means that detail's real price; otherwise the plain price. A
			// value equal to the not-set marker keeps the price at 0.
			if (goodsBean.getDetailsDetail() !=null && !from.equals("shopCar")) {
				if (TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
					if (!TextUtils.isEmpty(goodsBean.getOldPrice())) {
						if (!"未设置".equals(goodsBean.getOldPrice().replaceAll(",", "")))
							total = Mutils.string2double(goodsBean.getOldPrice().replaceAll(",", ""));
					}
				} else {
					for (DetailsDetailBean detailsDetailBean : goodsBean.getDetailsDetail()) {
						if (goodsBean.getClientSalesPolicyGoodsNewId().equals(detailsDetailBean.getClientSalesPolicyGoodsNewId())) {
							if (!"未设置".equals(detailsDetailBean.getRealPrice().replaceAll(",", "")))
								total = Mutils.string2double(detailsDetailBean.getRealPrice().replaceAll(",", ""));
						}
					}
				}
			}else {
				if (!"未设置".equals(goodsBean.getPrice().replaceAll(",", "")))
					total = Mutils.string2double(goodsBean.getPrice().replaceAll(",", ""));
			}
			// Single-item comma lists, each with a trailing comma like the multi-item forms.
			mGoodsId = goodsBean.getGoodsId() + ",";
			onlineFavourableOnes = goodsBean.getFavourableOne() + ",";
			onlineDiscounts = goodsBean.getDiscount() + ",";

			comIds = goodsBean.getComId() + "_";
			String old_id = goodsBean.getMoveoutComeWarehouseId();
			String isNew = "2";
			if (!TextUtils.isEmpty(old_id)) {
				String[] split = old_id.split("_");
				if (split.length == 3) {
					String sign = split[1];

					isNew = sign.equals("1") ? "0" : (sign.equals("0") ? "1" : "2");

				}
			}
			// Entry goodsId_quantity_flag with the same warehouse flag rule as the cart branch.
			goodsIdNums = goodsIdNums + goodsBean.getGoodsId() + "_" + goodsBean.getNum() + "_" + isNew + ",";


			if (!TextUtils.isEmpty(goodsBean.getGoodsBatchSort())) {
				goodsBatchSorts.add(goodsBean.getGoodsBatchSort());
			}
			if (!TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
				clientSalesPolicyGoodsNewIds = goodsBean.getClientSalesPolicyGoodsNewId() + ",";
			}
			// Gross money for the coupon and integral strings, before any reduction.
			double totalMoney = total * goodsBean.getNum();

			Double onLineDivPrice = 0.00;
			// The per-unit reduction is summed once per unit; for example a fixed 3 on quantity 2
			// gives 6.
			for (int j = 0; j < goodsBean.getNum(); j++) {
				onLineDivPrice = getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), total + "") + onLineDivPrice;
			}



			// The reduction comes straight from the bean, which the policy reply may have set.
			sumSaleFavourable = goodsBean.getSumSaleFavourable();
			if (string2double(sumSaleFavourable)>0){
				ll_sumSaleFavourable.setVisibility(View.VISIBLE);
				tv_sumSaleFavourable.setText("- ¥" + Mutils.removeZero(sumSaleFavourable) );
			}

			// There is no cart id here, so the entry starts with an underscore:
			// "_detailId_reduction,".
			if (!TextUtils.isEmpty(goodsBean.getDetailId())) {
				shoppingCarIdCompagePolicy += "_"
						+ goodsBean.getDetailId() + "_" + goodsBean.getFavourableOnePolicy() + ",";
			}

			// Gifts of the product's policy; a single gift is pre-selected and switches the
			// adapter to one-policy mode.
			List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> lists1 = goodsBean.getGoodsNames();                       //组合
			if (lists1 != null) {
				for (int j = 0; j < lists1.size(); j++) {
					lists1.get(j).setCompagePolicyId(goodsBean.getCompagePolicyId());
					lists1.get(j).setNum(goodsBean.getNumGift());
					lists1.get(j).setInputNum("1");
					lists1.get(j).setNumMessage(goodsBean.getNumMessage());
				}

				if(lists1.size()==1){
					policyGiftAdapter.setOnePolicy(true);
					lists1.get(0).setCheck(true);
				}

				goodsNames.addAll(lists1);

			}

			if (goodsNames.size()>0){
				llCx.setVisibility(View.VISIBLE);
				rl_policy_gift.setVisibility(View.VISIBLE);
				policyGiftAdapter.notifyDataSetChanged();
			}

			// Assigns the field, which the local variable above shadows.
			this.onLineDivPrice = removeZero(Arith.round(onLineDivPrice, 2) + "");

			// The coupon entry has no trailing comma, so no trimming is needed later.
			String noUseCouponSign = goodsBean.getNoUseCouponSign();
			if (TextUtils.isEmpty(noUseCouponSign) || !noUseCouponSign.equals("1")) {
				goodsIDforRedPack = goodsBean.getGoodsId() + "_" + totalMoney + "_"
						+ goodsBean.getComId() + "_" + goodsBean.getNum() ;
			}
			goodsAndMoneyList = goodsBean.getGoodsId() + "_" + totalMoney + "_"  + goodsBean.getComId();
			llMoreGoods.setVisibility(View.GONE);
			iv_goods_info_arrow.setVisibility(View.GONE);
			llMoreGoods.setEnabled(false);
			llGood.setVisibility(View.VISIBLE);

			tvGoodsAmount.setText("共" + goodsBean.getNum() + "件");

			// The bean's image path is loaded as given, without base_url or token.
			GlideLoader.getInstance().loadImage(ivGood,
					goodsBean.getImgSrc(), R.drawable.loading_small);
			goodsName.setText(goodsBean.getGoodsName());
			goodsNum.setText("X" + goodsBean.getNum());
			// Taken from the bean, which the policy reply may have set.
			onLinePaySign = goodsBean.getOnLinePaySign();
			// Price mode shows money totals; points mode prices the order in points and leaves
			// mEndMoney at "0.00".
			if (mShowPrice) {
				// Example: unit 25.5 × 2 = 51; with a reduction of 1, mEndMoney becomes 50.0.
				double totalPrice = Arith.round(Arith.mul(total + "", goodsBean.getNum() + ""), 2);

				tvShopTotalMoney.setText("￥" + Mutils.removeZero(totalPrice + "" ));
				if (string2double(sumSaleFavourable)>0){
					totalPrice = Arith.sub2Float(totalPrice + "", sumSaleFavourable);
				}
				mEndMoney = Arith.round(totalPrice, 2) + "";
				tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
				tv_heji.setText(tvTotalMoney.getText().toString());

				// Shows the unit price chosen above, not the line total.
				goodsPrice.setText(total + "");
				// 获取优惠信息
				String favourableOne = goodsBean.getFavourableOne();
				String discount = goodsBean.getDiscount();
				if (!TextUtils.isEmpty(favourableOne)
						&& !favourableOne.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("支付立减");
					tv_coupon_content.setText(favourableOne + "元");
				} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("线上支付");

					String divRate1 = "" + Arith.div("" + Arith.sub("100", discount),
							"10", 2);
					String divRate = Mutils.removeZero("" + divRate1);
					tv_coupon_content.setText(divRate + "折");
				} else {
					ll_coupon.setVisibility(View.GONE);
				}
				// Records this company's amount for the credit check in judgeDebt.
				comMoney.put(goodsBean.getComId(), Arith.sub2Float(totalPrice + "",
						goodsBean.getSumSaleFavourable()) + "");
				mLlGoodsPrice.setVisibility(View.VISIBLE);
				llInvoice.setVisibility(View.VISIBLE);
				mLlHideInfo2.setVisibility(View.VISIBLE);
				ll_need_jifen.setVisibility(View.GONE);
				mLlGoodsIntegral.setVisibility(View.GONE);
			} else {
				// Points mode: the total is points per item times quantity minus any reduction,
				// and it becomes usedIntegral. Example: 50 points × 2 gives 100.
				mLlGoodsPrice.setVisibility(View.GONE);
				llInvoice.setVisibility(View.GONE);
				mLlHideInfo2.setVisibility(View.GONE);
				ll_need_jifen.setVisibility(View.VISIBLE);
				mLlGoodsIntegral.setVisibility(View.VISIBLE);
				mTvGoodsIntegral.setText(goodsBean.getPoints());
				float sum = Mutils.string2float(goodsBean.getPoints()) * goodsBean.getNum();
				if (string2double(sumSaleFavourable)>0){
					sum = Arith.sub2Float(sum + "", sumSaleFavourable );
				}
				mEndMoney = "0.00";
				usedIntegral =Arith.round(sum,2) + "";
				tvTotalMoney.setText(Mutils.removeZero(usedIntegral + ""));
				tv_heji.setText(tvTotalMoney.getText().toString());

				need_jifen.setText(Mutils.removeZero(usedIntegral + ""));
			}
			// The single-product goods info carries the batch sort as a fourth field.
			GoodsInfo = goodsBean.getComId()
					+ "_"
					+ goodsBean.getGoodsId()
					+ "_"
					+ goodsBean.getNum()
					+ "_"
					+ StringUtils.null2Length0(getIntent().getStringExtra("goodsBatchSort"));

		} else if(goodsBean==null && shopCarBean == null && goodsBeanList!=null) {
			{
				// List branch: only goodsBeanList is set. Every item counts, and buyNumber is each
				// item's quantity.
				int count = goodsBeanList.size();
				goodsIDforRedPack = "";
				goodsAndMoneyList = "";
				int count_cels = 0;

				double totalPrice = 0.00;
				// 线上支付优惠金额合计
				double originalPrice = 0.00;
				// Running number from 100 put in the id slot of shoppingCartIds and
				// shoppingCarIdCompagePolicy, so both strings name the same item with the same
				// number.
				int wNo = 100;
				//组合优惠策略 判断不重复
				List<String > policyIds = new ArrayList<>();
				List<String > listCom = new ArrayList<>();


				// Blank fields become "" so the joined strings below print empty fields instead of
				// "null".
				for (int j = 0; j < goodsBeanList.size(); j++) {
					if (TextUtils.isEmpty(goodsBeanList.get(j).getComId()))
						goodsBeanList.get(j).setComId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getGiftId()))
						goodsBeanList.get(j).setGiftId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getGiftNum()))
						goodsBeanList.get(j).setGiftNum("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getClientSalesPolicyGoodsNewId()))
						goodsBeanList.get(j).setClientSalesPolicyGoodsNewId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getClientSalesPolicyNewDetailId()))
						goodsBeanList.get(j).setClientSalesPolicyNewDetailId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getOldPrice()))
						goodsBeanList.get(j).setOldPrice("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getPriceType()))
						goodsBeanList.get(j).setPriceType("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getPriceTypeInfo()))
						goodsBeanList.get(j).setPriceTypeInfo("");
					// Item money is price times buyNumber, used for totals, coupons and company
					// subtotals.
					double itemMoney = Arith.mul(goodsBeanList.get(j).getPrice(), goodsBeanList.get(j).getBuyNumber() + "");

					// Company subtotals add item money minus its reduction, as in the cart branch.
					if (comMoney.containsKey(goodsBeanList.get(j).getComId())) {
						Float comSum = Float.valueOf(Mutils.string2float(comMoney
								.get(goodsBeanList.get(j).getComId())))
								+ Arith.sub2Float(itemMoney + "", goodsBeanList.get(j).getSumSaleFavourable());
						comMoney.put(goodsBeanList.get(j).getComId(), comSum + "");
					} else {
						comMoney.put(goodsBeanList.get(j).getComId(),
								Arith.sub2Float(itemMoney + "", goodsBeanList.get(j).getSumSaleFavourable())+ "");
					}

					// Same goods info formats as the cart branch, with buyNumber as the quantity.
					GoodsInfo = GoodsInfo + goodsBeanList.get(j).getComId() + "_"
							+ goodsBeanList.get(j).getGoodsId() + "_"
							+ goodsBeanList.get(j).getBuyNumber() + ",";

					GoodsInfo2 = GoodsInfo2 + goodsBeanList.get(j).getComId() + "_"
							+ goodsBeanList.get(j).getGoodsId() + "_"
							+ goodsBeanList.get(j).getBuyNumber() + "_"
							+ goodsBeanList.get(j).getPrice() + "_"
							+ goodsBeanList.get(j).getClientSalesPolicyGoodsNewId() + ",";
					shopIds.add(goodsBeanList.get(j).getGoodsId());


					// Same image rules as the cart branch, one entry per item.
					String imgsrc = "";
					if(goodsBeanList.get(j).getNewImgSrc()==null)
						imgsrc = base_url + "/" + goodsBeanList.get(j).getImgSrc() + "&tokenId=" + tokenId;
					else {
						if(TextUtils.isEmpty(goodsBeanList.get(j).getNewImgSrc())){
							imgsrc = "a";
						}else
							imgsrc = base_url + "/" +goodsBeanList.get(j).getNewImgSrc();
					}
					imgSrcs.add(imgsrc);

					mGoodsId = mGoodsId + goodsBeanList.get(j).getGoodsId() +",";
					onlineFavourableOnes = onlineFavourableOnes + goodsBeanList.get(j).getFavourableOne()+",";
					onlineDiscounts = onlineDiscounts + goodsBeanList.get(j).getDiscount()+",";
					// The per-unit online reduction is added once per unit bought.
					for (int i = 0; i < goodsBeanList.get(j).getBuyNumber(); i++) {
						originalPrice += getOnLineDivPrice(goodsBeanList.get(j).getFavourableOne(), goodsBeanList.get(j).getDiscount(), goodsBeanList.get(j).getPrice().replaceAll(",", ""));
					}
					// Blank warehouse ids become a space so the comma list keeps one slot per
					// item.
					if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
						String mId = goodsBeanList.get(j).getMoveoutComeWarehouseId();
						if (TextUtils.isEmpty(mId)) {
							mId = " ";
						}
						moveoutComeWarehouseIds = moveoutComeWarehouseIds + mId + ",";

					}
					if (!TextUtils.isEmpty(goodsBeanList.get(j).getClientSalesPolicyGoodsNewId())) {

						clientSalesPolicyGoodsNewIds = clientSalesPolicyGoodsNewIds + goodsBeanList.get(j).getClientSalesPolicyGoodsNewId() + ",";
					}
					comIds = comIds + goodsBeanList.get(j).getComId() + "_";
					String old_id = goodsBeanList.get(j).getMoveoutComeWarehouseId();
					String isNew = "2";
					if (!TextUtils.isEmpty(old_id)) {
						String[] split = old_id.split("_");
						if (split.length == 3) {
							String sign = split[1];

							isNew = sign.equals("1") ? "0" : (sign.equals("0") ? "1" : "2");

						}
					}
					// Entry goodsId_quantity_flag with the same warehouse flag rule as the cart
					// branch.
					goodsIdNums = goodsIdNums + goodsBeanList.get(j).getGoodsId()+"_"+goodsBeanList.get(j).getBuyNumber()+"_"+isNew+",";
					// Online unit price: price with commas removed minus the per-unit reduction.
					double divPrice = getOnLineDivPrice(goodsBeanList.get(j).getFavourableOne(), goodsBeanList.get(j).getDiscount(), goodsBeanList.get(j).getPrice().replaceAll(",", ""));

					double payPrice = Arith.sub(goodsBeanList.get(j).getPrice().replaceAll(",", ""), divPrice + "");
					onlinePrices = onlinePrices + payPrice + ",";

					// Fourteen fields: company, empty tag, running number, price, old price, price
					// type, type info, gift id, gift count, policy goods id, policy detail id,
					// limit sign, goods id and quantity.
					shoppingCartIds.add(goodsBeanList.get(j).getComId() + "_" + "_" + wNo + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getPrice()).replace(",", "") + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getOldPrice()).replace(",", "") + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getPriceType()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getPriceTypeInfo()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getGiftId()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getGiftNum()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getClientSalesPolicyGoodsNewId()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getClientSalesPolicyNewDetailId()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getLimitClientSalesPolicyPriceSign()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getGoodsId())
							+ "_" + goodsBeanList.get(j).getBuyNumber());

					if (!TextUtils.isEmpty(goodsBeanList.get(j).getGoodsBatchSort())) {
						goodsBatchSorts.add(goodsBeanList.get(j).getGoodsBatchSort());
					}

					count_cels += goodsBeanList.get(j).getBuyNumber();

					// Running total of item money, rounded at each step.
					totalPrice = Arith.round(Arith.add(totalPrice + "", itemMoney + ""), 2);
					// An item with its own gift id adds a display-only gift row.
					if (!TextUtils.isEmpty(goodsBeanList.get(j).getGiftId())) {

						ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
						goodsNamesBean.setGoodsName(goodsBeanList.get(j).getGiftName());
						goodsNamesBean.setImgSrc(goodsBeanList.get(j).getGiftNewImgSrc());
						goodsNamesBean.setInputNum(goodsBeanList.get(j).getGiftNum());
						goodsNames.add(goodsNamesBean);
					}
					// Any item with online-pay sign "1" marks the whole order.
					String onLinePaySign = goodsBeanList.get(j).getOnLinePaySign();
					if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
						this.onLinePaySign = "1";
					}
					String compagePolicyId = goodsBeanList.get(j).getCompagePolicyId();
					//组合

					if (!TextUtils.isEmpty(compagePolicyId) && !listCom.contains(compagePolicyId)) {
						// Each combination policy adds its reduction once; listCom tracks the ids
						// already counted.
						sumSaleFavourable =  Arith.add(sumSaleFavourable , goodsBeanList.get(j).getSumSaleFavourable())  + "";
						listCom.add(compagePolicyId);
					}

					// Items with no-coupon sign "1" stay out of the coupon lookup.
					String noUseCouponSign = goodsBeanList.get(j).getNoUseCouponSign();
					if (TextUtils.isEmpty(noUseCouponSign) || !noUseCouponSign.equals("1")) {
						goodsIDforRedPack += goodsBeanList.get(j).getGoodsId() + "_" + itemMoney + "_"
								+ goodsBeanList.get(j).getComId() + "_" + goodsBeanList.get(j).getBuyNumber() + "," ;
					}
					goodsAndMoneyList += goodsBeanList.get(j).getGoodsId() +"_"+ itemMoney + "_" + goodsBeanList.get(j).getComId() + ",";
					// Policy entries use the running number in place of a cart id.
					if (!TextUtils.isEmpty(goodsBeanList.get(j).getDetailId())) {
						shoppingCarIdCompagePolicy += wNo + "_"
								+ goodsBeanList.get(j).getDetailId() + "_" + goodsBeanList.get(j).getFavourableOnePolicy() + ",";
					}

					wNo++;

					// Policy gifts are added once per policy id, with the limit as num and a
					// starting count of 1.
					List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> lists1 = goodsBeanList.get(j).getGoodsNames();                       //组合
					if (lists1 != null) {
						String compagePolicyId1 = goodsBeanList.get(j).getCompagePolicyId();
						if(!policyIds.contains(compagePolicyId1)) {
							for (int k = 0; k < lists1.size(); k++) {
								lists1.get(k).setCompagePolicyId(goodsBeanList.get(j).getCompagePolicyId());
								lists1.get(k).setNum(goodsBeanList.get(j).getNumGift());
								lists1.get(k).setInputNum("1");
								lists1.get(k).setNumMessage(goodsBeanList.get(j).getNumMessage());
							}
							policyIds.add(compagePolicyId1);
							if(lists1.size()==1){
								policyGiftAdapter.setOnePolicy(true);
								lists1.get(0).setCheck(true);
							}
							goodsNames.addAll(lists1);
						}
					}
				}

				// Goods total shown before reductions; the online reduction is rounded and kept
				// for the pay dialog.
				tvShopTotalMoney.setText("￥" + Mutils.removeZero(Arith.round(totalPrice, 2) + ""));
				onLineDivPrice = removeZero(Arith.round(originalPrice, 2) + "");

				// A reduction above zero is shown and taken off the total.
				if (string2double(sumSaleFavourable)>0){
					ll_sumSaleFavourable.setVisibility(View.VISIBLE);
					tv_sumSaleFavourable.setText("- ¥" + Mutils.removeZero(sumSaleFavourable) );
					totalPrice = Arith.sub2Float(totalPrice + "" , sumSaleFavourable);
				}

				if (goodsNames.size()>0){
					llCx.setVisibility(View.VISIBLE);
					rl_policy_gift.setVisibility(View.VISIBLE);
					policyGiftAdapter.notifyDataSetChanged();
				}

				// Drops the trailing comma from both lists when they hold more than one character.
				if (goodsIDforRedPack.length() > 1)
					goodsIDforRedPack = goodsIDforRedPack.substring(0,
							goodsIDforRedPack.length() - 1);

				if (goodsAndMoneyList.length() > 1)
					goodsAndMoneyList = goodsAndMoneyList.substring(0,
							goodsAndMoneyList.length() - 1);
				// The display follows the same rules as the cart branch, with count being the list
				// size.
				if (count > 1) {
					llMoreGoods.setVisibility(View.VISIBLE);
					iv_goods_info_arrow.setVisibility(View.VISIBLE);
					llMoreGoods.setEnabled(true);
					llGood.setVisibility(View.GONE);

					MoreImageAdapter mAdapter = new MoreImageAdapter(count);
					lvImage.setAdapter(mAdapter);
					tvGoodsAmount.setText("共" + count_cels + "件");

				} else if (count == 1) {
					llMoreGoods.setVisibility(View.GONE);
					iv_goods_info_arrow.setVisibility(View.GONE);
					llMoreGoods.setEnabled(false);
					llGood.setVisibility(View.VISIBLE);
					// With one item its image path is rebuilt with the token.
					GoodsBean.GoodBean car = goodsBeanList.get(0);
					GlideLoader.getInstance().loadImage(ivGood,
							base_url + "/" + car.getImgSrc() + "&tokenId=" + tokenId,R.drawable.loading_small);
					goodsName.setText(car.getGoodsName());
					goodsNum.setText("X" + car.getBuyNumber());

					tvGoodsAmount.setText("共" + car.getBuyNumber() + "件");
					goodsPrice.setText(car.getPrice());
					// 获取优惠信息
					String favourableOne = car.getFavourableOne();
					String discount = car.getDiscount();
					if (!TextUtils.isEmpty(favourableOne)
							&& !favourableOne.equals("0")) {
						ll_coupon.setVisibility(View.VISIBLE);
						tv_coupon_title.setText("支付立减");
						tv_coupon_content.setText(favourableOne + "元");
					} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
						ll_coupon.setVisibility(View.VISIBLE);
						tv_coupon_title.setText("线上支付");

						String divRate1 = "" + Arith.div("" + Arith.sub("100", discount),
								"10", 2);
						String divRate = Mutils.removeZero("" + divRate1);
						tv_coupon_content.setText(divRate + "折");
					} else {
						ll_coupon.setVisibility(View.GONE);
					}
				}

				// The reduced total becomes mEndMoney and is shown.
				mEndMoney = Arith.round(totalPrice, 2) + "";
				tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
				tv_heji.setText(tvTotalMoney.getText().toString());
			}

		}

		// The coupon and points rows appear only when the intent allows them.
		if(canUseItegralAndCouponShowSign) {
			redPackLayout.setVisibility(View.VISIBLE);
			jifenLayout.setVisibility(View.VISIBLE);
		} else {
			redPackLayout.setVisibility(View.GONE);
			jifenLayout.setVisibility(View.GONE);
		}

		// Runs on its own client, so it does not touch condition and may answer at any time.
		getUserIntegral();

		// With no coupon-eligible goods the coupon query is skipped and the address list is
		// fetched at once; otherwise case 16 fetches the addresses after the coupon reply, so the
		// two netUtil requests never share condition at the same time.
		if (TextUtils.isEmpty(goodsIDforRedPack)) {
			getData();
			redPackMoneyTv.setText("暂无可用优惠券");
			redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
			redPackLayout.setClickable(false);
		} else {
			getRedPack();
		}
		// Loads the wallet and quota settings used later by the pay dialog.
		getSetting();
	}


    /**
     * Every clickable element routes to onClick, which switches on the view id.
     */
    private void setListener() {
        ibBack.setOnClickListener(this);
        addresLL.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        ll_goods_info_title.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        mLlSendMode.setOnClickListener(this);
        mLlPayMode.setOnClickListener(this);
        mLlLogisticsCom.setOnClickListener(this);
        redPackLayout.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);
        mLlRushCheck.setOnClickListener(this);
        mLlArrivalTime.setOnClickListener(this);
    }

    /**
     * Decides what happens after orders are created: pay on delivery, finish without paying,
     * launch one payment, or show a list when several orders need paying.
     */
    private void payMoney(List<FromShopCarOrDetailsOrderBean.ResultBean> result) {
        // Kept for opentActivity, which passes different totals and ids for one order and for
        // several.
        resultSize = result.size();
        // Pay on delivery: one order with money above 0 opens the success screen; zero money goes
        // through payBackRequest. Several orders show the list unless every amount is 0.
        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {//直接到付
            if (result.size() == 1) {
                if (Mutils.string2double(result.get(0).getMoney()) > 0) {
                    mOrderDetailId = result.get(0).getClientInternetOrderId();
                    ZCUtils.showMsg(this, "下单成功");
                    opentActivity();
                } else {
                    payBackRequest();//退币
                }
            } else {
                boolean isAllZero = true;
                for (int i = 0; i < result.size(); i++) {
                    if (Mutils.string2double(result.get(i).getMoney()) > 0) {
                        isAllZero = false;
                        break;
                    }
                }
                if (isAllZero) {//金额全部为0
                    payBackRequest();
                } else {
                    isManyOrders = true;
                    shopPopList.addAll(result);
                    showShopListPop();
                }

            }

        } else {//不是到付
            // Modes 2, 7 and 99 complete without a payment service; mode 99 is the wallet.
            if (TextUtils.isEmpty(onLinePaymentModeId)) {
                onLinePaymentModeId = "";
            }
            if (onLinePaymentModeId.equals("2")) {
                //直接成功 不走第三方支付
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            } else if (onLinePaymentModeId.equals("7")) {
                //直接打开成功页面
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();

            } else if (onLinePaymentModeId.equals("99")) {
                //直接打开成功页面
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();

            } else if (onLinePaymentModeId.equals("1") || onLinePaymentModeId.equals("4") ||
                    onLinePaymentModeId.equals("3") || onLinePaymentModeId.equals("5") || onLinePaymentModeId.equals("9")
                    || onLinePaymentModeId.equals("10") || onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14")
                    || onLinePaymentModeId.equals("15")) {  //继续走第三方
                // Only these modes start a payment service; unknown modes fall to the last branch
                // and just open the success screen.
                if (Mutils.listNoEmpty(result)) {
                    // The list is cleared so buySuccess treats a single order as complete after
                    // one payment.
                    shopPopList.clear();
                    if (result.size() == 1) {
                        // An order's mini-program id overrides the global one used by
                        // weixinLittlePay.
                        String wxOriginalId = result.get(0).getWxOriginalId();
                        if (!TextUtils.isEmpty(wxOriginalId)) {
                            Constant.WXORIGINALID = wxOriginalId;
                        }
                        if (onLinePaymentModeId.equals("1")) {
                            toPay(result.get(0));
                        } else if (onLinePaymentModeId.equals("5")) {//微信
                            weiXinPay(result.get(0));
                        } else if (onLinePaymentModeId.equals("9")) {//收银宝
                            shouyinbao(result.get(0));
                        } else if (onLinePaymentModeId.equals("10")) {//全民付
                            quanminfu(result.get(0));
                        } else if (onLinePaymentModeId.equals("13")) {
                            quanminfu2(result.get(0));
                        } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
                            //微信小程序支付
                            weixinLittlePay(result.get(0));
                        }
                    } else {
                        // Several orders: if every amount is 0 they are settled through
                        // payBackRequest; otherwise the list popup lets the buyer pay each order.
                        boolean isAllZero = true;
                        for (int i = 0; i < result.size(); i++) {
                            if (Mutils.string2double(result.get(i).getMoney()) > 0) {
                                isAllZero = false;
                                break;
                            }
                        }
                        if (isAllZero) {//金额全部为0
                            payBackRequest();
                        } else {
                            isManyOrders = true;
                            shopPopList.addAll(result);
                            showShopListPop();
                        }

                    }
                }

            } else {
                //其他支付方式 直接打开成功页面
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            }
        }

    }

    /**
     * Creates the order only when the network check passes.
     */
    private void judgeRequest() {
        //判断是否有网
        judgeNetWork();
        if (isConnected) {
            tobuy();
        }
    }

    /**
     * Debt sign "0" blocks the order and re-enables submit; "1" asks for confirmation first;
     * anything else, including an empty sign, creates the order.
     */
    private void judgeDebtSign(UserCreditBean bean) {
        if (!TextUtils.isEmpty(bean.getDebtSign())) {
            if (bean.getDebtSign().equals("0")) {//屏蔽下单
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                ZCUtils.showMsg(this, "存在欠款超期，下单不能通过！");
            } else if (bean.getDebtSign().equals("1")) {
                //弹出框
                showDialog1();

            } else {//其他直接下单
                judgeRequest();

            }
        } else {//其他直接下单
            judgeRequest();
        }
    }

    /**
     * With no message the debt sign decides; a message means the pass sign decides instead.
     */
    private void judgeMsg(UserCreditBean bean) {
        if (TextUtils.isEmpty(bean.getMessage())) {//message为空
            judgeDebtSign(bean);
        } else {//message不为空
            conditionSelect(bean);
        }
    }

    /**
     * Pass sign "0" only shows the message; "1" warns about the credit limit and lets the buyer
     * continue; "2" offers the statement screen. Other values do nothing.
     */
    private void conditionSelect(UserCreditBean bean) {
        if (bean.getCanPassSign().equals("0")) {
            ZCUtils.showMsg(this, bean.getMessage());
        } else if (bean.getCanPassSign().equals("1")) {
            showDialog2(bean);

        } else if (bean.getCanPassSign().equals("2")) {
            // With menu checks on, the statement dialog appears only when one menu entry's first
            // field is "401003"; otherwise the order goes ahead. With checks off it always
            // appears.
            boolean isContain = false;
            if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
                //需要比较
                for (int i = 0, len = Constant.SEARCH_MENU.size(); i < len; i++) {
                    //比较是否包含帐款查询
                    String[] menuCodeString = Constant.SEARCH_MENU.get(i).split("_");
                    if ("401003".equals(menuCodeString[0])) {
                        isContain = true;
                    }
                }
            } else {
                //能不比较
                isContain = true;
            }
            if (isContain) {// 不为0 显示弹出框
                showDialog3(bean);
            } else {
                judgeRequest();
            }

        }
    }

    /**
     * Opens the screen that follows a finished order and closes this one, except for several
     * pay-on-delivery orders, which wait for that screen's result.
     */
    private void opentActivity() {
        //直接打开activity
        //判断是哪种支付方式

        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {//直接到付
            //线下支付
            //打开线下支付界面，传了好多参
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            // One order passes mEndMoney and its id; several pass the amount and id of the order
            // whose pay button was tapped last.
            if (resultSize == 1) {
                intent.putExtra("totalMoney", mEndMoney);
                intent.putExtra("ids", mOrderDetailId);
            } else {
                intent.putExtra("totalMoney", orderAmount);
                intent.putExtra("ids", orderId);
            }
            intent.putExtra("size", String.valueOf(resultSize));
            intent.putExtra("payNumber", payNumber);
            intent.putExtra("payJcFile", payJcFile);
            intent.putExtra("name", name);
            intent.putExtra("remark", remark);
            if (resultSize > 1) {//多个订单
                // With several orders the success screen returns code 2 through request 7, and
                // onActivityResult then finishes this screen.
                startActivityForResult(intent, 7);
                return;
            } else {
                startActivity(intent);
            }
        } else if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            Intent intent = new Intent(ShopOrderActivity.this, OrderDetailsActivity.class);
            intent.putExtra("outStoreState", "");
            intent.putExtra("ids", mOrderDetailId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        }
        finish();
    }


    //订单结算，查询运费
    private void getFreightMoney() {
        String url = base_url + "/MallFreightMoneyRuleAction.do?method=getFreightMoney";
        OkHttpUtils.post()
                .url(url)
                .addParams("goodsIds", goodsIdNums)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Replies after the screen starts finishing are dropped.
                        if (isFinishing()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("state").equals("1")) {
                                ordinaryFreight = jsonObject.getString("ordinaryFreight");
                                urgentFreight = jsonObject.getString("urgentFreight");
                                // Urgent delivery shows urgent freight, otherwise ordinary
                                // freight.
                                if ("1".equals(mRushSign)) {
                                    tvFreighMoney.setText("+ ¥" + urgentFreight);
                                } else {
                                    tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                                }

                                // Freight is added to the total already on screen, not rebuilt
                                // from mEndMoney. Example: shown 95 with freight 8 becomes 103.
                                if (ll_goods_freigh.getVisibility() == View.VISIBLE){
                                    //将运费加到合计中
                                    String totalMoneyStr = tvTotalMoney.getText().toString();
                                    String freightMoneyStr = tvFreighMoney.getText().toString().replace("+ ¥", "");
                                    tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(totalMoneyStr, freightMoneyStr)));
                                    tv_heji.setText(tvTotalMoney.getText().toString());

                                }

                            } else {
                                // Parse errors are swallowed and leave the total unchanged.
                                ToastUtil.showShortToast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    //添加、修改订单前获取订单设置
    private void getSetting() {
        String url = base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder";
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        try {
                            ShopOrderSetBean bean = new Gson().fromJson(response,
                                    ShopOrderSetBean.class);
                            if ("1".equals(bean.getState())) {
                                ShopOrderSetBean.DataBean item = bean.getData();
                                basicPhoneWallwt = item.getBASIC_PHONE_WALLWT();
                                gxClientClientarrearagequotaSelectmode = item.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();
                            } else {
                                ZCUtils.showMsg(ShopOrderActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * condition 2 routes the reply to the address case, which picks the preferred consignee and
     * then asks for promotion or invoice data.
     */
    private void getData() {
        condition = 2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(queryUrl, params);
    }

    /**
     * condition 16 routes the reply to the coupon case, which labels the coupon row and then calls
     * getData.
     */
    private void getRedPack() {
        condition = 16;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("goodsId", goodsIDforRedPack);
        netUtil.getNetGetRequest(Murl.selectRedPack(context), params);
    }

    /**
     * Fetches the buyer's points for this order and, after a coupon choice, rebuilds the total; it
     * then fetches freight when freight is calculated.
     */
    private void getUserIntegral() {
        OkHttpUtils.post()
                .url(Murl.getUserIntegral(context))
                .addParams("goodsAndMoneyList", goodsAndMoneyList)
                .addParams("couponsMoney", ""+CouposMoney)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing())
                            return;
                        try {
                            UserIntegralBean bean = new Gson().fromJson(response, UserIntegralBean.class);
                            if ("1".equals(bean.getState())) {
                                // Price mode: the reply gives the card id, the use rule and the
                                // most points usable with their money value.
                                if (mShowPrice) {
                                    integralMembershipCardId = bean.getCardId();
                                    usedIntegralRule = bean.getUsedIntegralRule();
                                    //可用的积分数量
                                    usedIntegral = bean.getMaxIntegral();
                                    // With a maximum of "0" the money value and label keep their
                                    // earlier values.
                                    if (!TextUtils.equals("0", bean.getMaxIntegral())) {
                                        try {
                                            //可抵消的金额
                                            usedIntegralMoney = Mutils.string2double(bean.getMaxIntegralMoney());
                                        } catch (Exception e) {
                                            //解析出错时只显示可用积分
                                            jifenTv.setText("(可用积分" + bean.getMaxIntegral() + ")");
                                        }
                                        if (Double.valueOf(bean.getMaxIntegral()) > 0) {
                                            jifenTv.setText("(可用积分" + bean.getMaxIntegral() + ")");

                                            usedIntegral = bean.getMaxIntegral();
                                        } else {
                                            jifenTv.setText("(无可用积分)");
                                            usedIntegral = bean.getMaxIntegral();
                                        }
                                    }
                                    //用来判断可用积分是否重置，true重置可用积分
                                    if (mRefreshIntegral) {
                                        mRefreshIntegral = false;
                                        //币抵消的金额
                                        if (UserJifenTag) {
                                            jifenshouTv.setText("- ¥" + Mutils.removeZero(Arith.round(usedIntegralMoney, 2) + ""));
                                            //重新计算合计币
                                            double endMoney = Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney - usedIntegralMoney, 2);
                                            tvTotalMoney.setText(Mutils.removeZero(endMoney <= 0 ? 0 + "" : endMoney + ""));
                                            tv_heji.setText(tvTotalMoney.getText().toString());
                                        } else {
                                            jifenshouTv.setText("- ¥0");
                                            //减去优惠
                                            double endMoney2 = Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney, 2);
                                            tvTotalMoney.setText(Mutils.removeZero(endMoney2 <= 0 ? 0 + "" : endMoney2 + ""));
                                            tv_heji.setText(tvTotalMoney.getText().toString());
                                        }
                                    }
                                } else {
                                    //直接显示
                                    integralMembershipCardId = bean.getCardId();
                                    // Points mode: the points to spend equal the shown total.
                                    usedIntegral = tvTotalMoney.getText().toString();
                                    tv_userIntegral.setVisibility(View.VISIBLE);
                                    tv_userIntegral.setText("(剩余积分" + bean.getCardLeaveIntegral() + ")");
                                    // A total above the card's points disables submit; the button
                                    // is not re-enabled here.
                                    if (ComputeUtil.compare(Double.valueOf(tvTotalMoney.getText().toString()),
                                            Double.valueOf(bean.getCardLeaveIntegral())) == 1) {
                                        //如果大于已有积分 不让通过
                                        tvSubmitOrder.setClickable(false);
                                        tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));
                                        ZCUtils.showMsg(ShopOrderActivity.this, "积分不足, 不允许下单");

                                    }

                                }
                            } else {
                                // On a refused reply the total is still rebuilt with the coupon so
                                // the display matches the choice.
                                ZCUtils.showMsg(ShopOrderActivity.this, bean.getMessage());
                                //减去优惠结果
                                double endMoney2 = Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney , 2);
                                tvTotalMoney.setText(Mutils.removeZero(endMoney2 <= 0 ? 0 + "" : endMoney2 + ""));
                                tv_heji.setText(tvTotalMoney.getText().toString());
                            }
                            // Freight is skipped when isCalculateFreight is empty or "0". The row
                            // is shown for "2", or for "1" with urgent delivery, and
                            // getFreightMoney adds freight only while the row is visible.
                            if (TextUtils.isEmpty(Constant.isCalculateFreight) || Constant.isCalculateFreight.equals("0")) {
                            } else {
                                getFreightMoney();
                                if((Constant.isCalculateFreight.equals("1")&&mRushSign.equals("1")) || (Constant.isCalculateFreight.equals("2"))){
                                    ll_goods_freigh.setVisibility(View.VISIBLE);
                                }else{
                                    ll_goods_freigh.setVisibility(View.GONE);
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 获取商品的政策
     *
     * @param singleGoodBean 单个商品
     * @param cars           购物车
     * @param goodsList      商品列表
     */
    private void getCompageSalesPolicyCar(final GoodsBean.GoodBean singleGoodBean, final
    ShopCarBean cars, final List<GoodsBean.GoodBean> goodsList) {
        myProgressDialog.show();
        // Builds one entry per item; a single product or list item sends its policy new id, or its
        // policy goods id when that is empty, or nothing.
        final StringBuilder goodsId = new StringBuilder();

        /**
         * 需要参加政策的商品
         * 服务商ID_商品ID_商品数量_商品价格_批次号_政策ID
         * */
        //从购物车进来的
        if (singleGoodBean == null && cars != null && goodsList == null) {
            List<ShopCarBean.ShopCar> goodsIdList = cars.getResult();
            for (int i = 0; i < goodsIdList.size(); i++) {
                //购物车列表被选中的
                if (goodsIdList.get(i).isCheck()) {
                    // Only checked cart rows are sent, using the cart row's own policy goods id.
                    goodsId.append(goodsIdList.get(i).getComId() + "_" + goodsIdList.get(i).getGoodsId() + "_"
                            + goodsIdList.get(i).getNum() + "_" + goodsIdList.get(i).getPrice() + "_" + StringUtils.null2Length0(goodsIdList
                            .get(i).getGoodsBatchSort()) + "_" + StringUtils.null2Length0(goodsIdList.get(i)
                            .getClientSalesPolicyGoodsNewId()) + ",");
                }
            }
        } else if (singleGoodBean != null && cars == null && goodsList == null) {//从单个商品进来的
            String polciy = "";
            if (TextUtils.isEmpty(singleGoodBean.getClientSalesPolicyNewId())) {
                if (!TextUtils.isEmpty(singleGoodBean.getClientSalesPolicyGoodsNewId())) {
                    polciy = singleGoodBean.getClientSalesPolicyGoodsNewId();
                }
            } else {
                polciy = singleGoodBean.getClientSalesPolicyNewId();
            }
            //获取单个商品的政策
            goodsId.append(singleGoodBean.getComId() + "_" + singleGoodBean.getGoodsId() + "_" +
                    singleGoodBean.getNum() + "_" + singleGoodBean.getPrice() + "_" + StringUtils.null2Length0(singleGoodBean.getGoodsBatchSort()) + "_" + StringUtils.null2Length0(polciy) + ",");
        } else if (singleGoodBean == null && cars == null && goodsList != null) {//商品列表
            for (int i = 0; i < goodsList.size(); i++) {
                String polciy = "";
                if (TextUtils.isEmpty(goodsList.get(i).getClientSalesPolicyNewId())) {
                    if (!TextUtils.isEmpty(goodsList.get(i).getClientSalesPolicyGoodsNewId())) {
                        polciy = goodsList.get(i).getClientSalesPolicyGoodsNewId();
                    }
                } else {
                    polciy = goodsList.get(i).getClientSalesPolicyNewId();
                }
                goodsId.append(goodsList.get(i).getComId() + "_" + goodsList.get(i).getGoodsId() + "_" + goodsList
                        .get(i).getBuyNumber() + "_" + goodsList.get(i).getPrice() + "_" + StringUtils.null2Length0(goodsList.get(i).getGoodsBatchSort()) + "_" + StringUtils.null2Length0(polciy)
                        + ",");
            }
        }
        // Uses its own client, so condition is not touched.
        OkHttpUtils.post().url(base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyCar").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).addParams("goodsId", StringUtils.null2Length0(goodsId.toString())).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply after the screen starts finishing is dropped.
                if (isFinishing()) {
                    return;
                }

                try {
                    // For each item the first policy whose detail goods match its company, goods
                    // id and batch sort is copied onto the item; the labelled break stops there,
                    // so an item joins at most one policy.
                    ShopCarPolicyBean bean = ParseUtils.parseJson(response, ShopCarPolicyBean.class);
                    if ("1".equals(bean.getState())) {
                        List<ShopCarPolicyBean.CompageSalesCarBean> carBeans = bean.getCompageSalesCar();
                        if (carBeans != null && carBeans.size() > 0) {
                            // Every cart row is matched, checked or not; initData later reads only
                            // the checked ones.
                            if (singleGoodBean == null && cars != null && goodsList == null) {//购物车
                                List<ShopCarBean.ShopCar> car = cars.getResult();
                                for (int i = 0; i < car.size(); i++) {
                                    policyLoop:
                                    for (int k = 0; k < carBeans.size(); k++) {
                                        List<ShopCarPolicyBean.CompageSalesCarBean
                                                .DetailGoodsBean> goodsBeans = carBeans
                                                .get(k).getDetailGoods();
                                        for (int j = 0; j < goodsBeans.size(); j++) {
                                            if (Mutils.equals(car.get(i).getComId(), goodsBeans
                                                    .get(j).getComId()) && Mutils.equals(car
                                                    .get(i).getGoodsId(), goodsBeans.get
                                                    (j).getGoodsId())&&Mutils.equals(car
                                                    .get(i).getGoodsBatchSort(), goodsBeans
                                                    .get
                                                            (j).getGoodsBatchSort())) {
                                                //商品政策一样
                                                car.get(i).setCompagePolicyId(carBeans
                                                        .get(k).getCompagePolicyId());
                                                car.get(i).setPolicyMessage1(carBeans
                                                        .get(k).getPolicyMessage1());
                                                car.get(i).setGoodsNames(carBeans.get(k)
                                                        .getGoodsNames());
                                                car.get(i).setNumGift(carBeans.get(k)
                                                        .getNum());
                                                car.get(i).setNumMessage(carBeans.get(k)
                                                        .getNumMessage());
                                                car.get(i).setCompageSign(carBeans.get(k)
                                                        .getCompageSign());
                                                car.get(i).setOnLinePaySign(carBeans.get(k)
                                                        .getOnLinePaySign());
                                                car.get(i).setNoUseCouponSign(carBeans.get(k)
                                                        .getNoUseCouponSign());
                                                car.get(i).setSumSaleFavourable
                                                        (carBeans.get(k)
                                                                .getSumSaleFavourable());
                                                //车中的商品政策
                                                car.get(i).setFavourableOnePolicy
                                                        (goodsBeans.get(j)
                                                                .getFavourableOne
                                                                        ());
                                                car.get(i).setDetailId
                                                        (goodsBeans.get(j).getDetailId());
                                                break policyLoop;
                                            }
                                        }

                                    }

                                }
                            } else if (singleGoodBean != null && cars == null && goodsList ==
                                    null) {//单个商品
                                policyLoop:
                                for (int i = 0; i < carBeans.size(); i++) {
                                    List<ShopCarPolicyBean.CompageSalesCarBean.DetailGoodsBean>
                                            goodsBeans = carBeans.get(i).getDetailGoods();
                                    // The single-product search skips policies that have no detail
                                    // goods.
                                    if(goodsBeans!=null) {
                                        for (int j = 0; j < goodsBeans.size(); j++) {
                                            if (Mutils.equals(singleGoodBean.getComId(), goodsBeans
                                                    .get(j).getComId()) && Mutils.equals
                                                    (singleGoodBean
                                                            .getGoodsId(), goodsBeans.get(j)
                                                            .getGoodsId())&&Mutils.equals
                                                    (singleGoodBean
                                                            .getGoodsBatchSort(), goodsBeans.get
                                                            (j)
                                                            .getGoodsBatchSort())) {
                                                //商品政策一样
                                                singleGoodBean.setCompagePolicyId(carBeans.get
                                                        (i).getCompagePolicyId());
                                                singleGoodBean.setPolicyMessage1(carBeans.get
                                                        (i).getPolicyMessage1());
                                                singleGoodBean.setGoodsNames(carBeans.get(i)
                                                        .getGoodsNames());
                                                singleGoodBean.setNumGift(carBeans.get(i)
                                                        .getNum());
                                                singleGoodBean.setNumMessage(carBeans.get(i)
                                                        .getNumMessage());
                                                singleGoodBean.setCompageSign(carBeans.get(i)
                                                        .getCompageSign());
                                                singleGoodBean.setOnLinePaySign(carBeans.get(i)
                                                        .getOnLinePaySign());
                                                singleGoodBean.setNoUseCouponSign(carBeans.get(i)
                                                        .getNoUseCouponSign());
                                                singleGoodBean.setSumSaleFavourable(carBeans.get
                                                        (i)
                                                        .getSumSaleFavourable());
                                                //车中的商品政策
                                                singleGoodBean.setFavourableOnePolicy
                                                        (goodsBeans.get(j)
                                                                .getFavourableOne());
                                                singleGoodBean.setDetailId(goodsBeans.get(j)
                                                        .getDetailId
                                                                ());
                                                break policyLoop;
                                            }
                                        }
                                    }

                                }
                            } else if (singleGoodBean == null && cars == null && goodsList !=
                                    null) {//集合
                                for (int i = 0; i < goodsList.size(); i++) {
                                    policyLoop:
                                    for (int k = 0; k < carBeans.size(); k++) {
                                        List<ShopCarPolicyBean
                                                .CompageSalesCarBean.DetailGoodsBean> goodsBeans = carBeans
                                                .get(k).getDetailGoods();
                                        for (int j = 0; j < goodsBeans.size(); j++) {
                                            if (Mutils.equals(goodsList.get(i).getComId(),
                                                    goodsBeans.get(j).getComId()) && Mutils
                                                    .equals(goodsList.get(i).getGoodsId(),
                                                            goodsBeans
                                                                    .get(j).getGoodsId())&&Mutils
                                                    .equals(goodsList.get(i).getGoodsBatchSort(),
                                                            goodsBeans
                                                                    .get(j).getGoodsBatchSort())) {
                                                //商品政策一样
                                                goodsList.get(i).setCompagePolicyId(carBeans.get
                                                        (k).getCompagePolicyId());
                                                goodsList.get(i).setPolicyMessage1(carBeans.get
                                                        (k).getPolicyMessage1());
                                                goodsList.get(i).setGoodsNames(carBeans.get(k)
                                                        .getGoodsNames());
                                                goodsList.get(i).setNumGift(carBeans.get(k)
                                                        .getNum());
                                                goodsList.get(i).setNumMessage(carBeans.get(k)
                                                        .getNumMessage());
                                                goodsList.get(i).setCompageSign(carBeans.get(k)
                                                        .getCompageSign());
                                                goodsList.get(i).setOnLinePaySign(carBeans.get(k)
                                                        .getOnLinePaySign());
                                                goodsList.get(i).setNoUseCouponSign(carBeans.get
                                                        (k)
                                                        .getNoUseCouponSign());
                                                goodsList.get(i).setSumSaleFavourable(carBeans
                                                        .get(k)
                                                        .getSumSaleFavourable());
                                                //车中的商品政策
                                                goodsList.get(i).setFavourableOnePolicy
                                                        (goodsBeans.get(j)
                                                                .getFavourableOne());
                                                goodsList.get(i).setDetailId
                                                        (goodsBeans.get(j).getDetailId
                                                                ());
                                                break policyLoop;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // initData runs only after a successful reply, since it reads the policy
                        // fields copied above; a failed reply never builds the order.
                        initData();
                    } else {
                        ZCUtils.showMsg(ShopOrderActivity.this, ShopOrderActivity.this.bean.getMessage());
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, so a parse failure leaves the screen without
                    // order data.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Asks the server to simulate the order before paying, so multi-company wallet usage is known;
     * case 20 stores the reply and loads the multi-company pay methods. condition 20 must be set
     * before sending.
     */
    private void getSimulateclientorderinfo() {
        myProgressDialog.show();
        condition = 20;
        RequestParams bodyParams = new RequestParams();
        //是否一次性购物车创建
        if (mQuickOrder) {
            // Quick orders send their full parameter set only when the product list has items;
            // otherwise the request goes out with no parameters.
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                bodyParams.addBodyParameter("tokenId", tokenId);
                bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                bodyParams.addBodyParameter("clientPersonnelId", firstId);
                bodyParams.addBodyParameter("id", firstId);// 临时客户id
                bodyParams.addBodyParameter("invoiceSign", invoiceSign + "");//"是否开发票-0不开发票1-开发票"
                bodyParams.addBodyParameter("invoiceContent", cla);
                bodyParams.addBodyParameter("titleSign", titleSign + "");//"开发票抬头标记：0-个人1-单位"
                bodyParams.addBodyParameter("title", title); //"发票抬头"
                bodyParams.addBodyParameter("mobileTel", mobileTel);
                bodyParams.addBodyParameter("eMail", eMail);
                bodyParams.addBodyParameter("leaveWord", etLeaveWord.getText().toString());//留言
                bodyParams.addBodyParameter("couponsReceiveInfoId", couponsReceiveInfoId + "");
                bodyParams.addBodyParameter("couponsId", CouposID + "");
                bodyParams.addBodyParameter("couponsMoney", CouposMoney + "");
                bodyParams.addBodyParameter("goodsIdCoupons", goodsIdCoupos + "");
                //payMethod 0代表在线支付，1代表货到付款
                bodyParams.addBodyParameter("payOnLineSign", payMethod);
                bodyParams.addBodyParameter("goodsInfo", GoodsInfo2);
                bodyParams.addBodyParameter("sendModeId", mSendModeId);// 送货方式
                bodyParams.addBodyParameter("sellSettlementWayId", mPayModeId);// "payModeId"
                bodyParams.addBodyParameter("freightComId", mFreightComId);
                bodyParams.addBodyParameter("urgentSign", mRushSign);
                bodyParams.addBodyParameter("address", address);// 地址
                bodyParams.addBodyParameter("cityName", cityName);// 地址
                bodyParams.addBodyParameter("countyName", countyName);// 地址
                bodyParams.addBodyParameter("name", userName);// 用户名
                bodyParams.addBodyParameter("provinceName", provinceName);// 地址
                bodyParams.addBodyParameter("onlinePaymentModeId", zhuFuId);// 在线支付方式
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    // Warehouse ids are sent without the trailing comma.
                    bodyParams.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));//移出库房id
                }
                if ("1".equals(mRushSign)) {
                    bodyParams.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());// 配送时间
                } else {
                    bodyParams.addBodyParameter("serviceDate", "");// 配送时间
                }
                if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                    // Batch sorts are joined by getConditionIds.
                    bodyParams.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));// 批量
                }
                bodyParams.addBodyParameter("clientWalletMoney", phoneWalletMoney);//当前用户钱包金额
                if (!TextUtils.isEmpty(comIds)) {
                    // The last underscore of comIds is dropped before sending.
                    bodyParams.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));
                }
                //记录是否使用钱包支付（1：是 0：不是）
                bodyParams.addBodyParameter("useWalletSign", useWalletSign);
                //"使用钱包支付的金额"
                bodyParams.addBodyParameter("useWalletMoney", useWalletMoney);
                //公司使用钱包金额json格式，{“comId”_“金额”}传递到后台接口
                if (simulateClientOrderBean != null) {
                    // The wallet use map goes only once an earlier simulated reply exists.
                    bodyParams.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
                }
                //当优惠金额使用钱包支付时 参数为1（1：是 0：否  ）
                bodyParams.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
                //在线支付方式
                bodyParams.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
                bodyParams.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
                //订单优惠
                bodyParams.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes)); //优惠金额
                bodyParams.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//优惠
                if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                    bodyParams.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
                }
                if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                    bodyParams.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
                }
            }
        } else {

            // Coupon fields are sent only when a coupon was chosen.
            if (!TextUtils.isEmpty(CouposID)) {
                // 多个商品优惠券 商品id,优惠券id,优惠券金额
                bodyParams.addBodyParameter("goodsIdCoupons", goodsIdCoupos + "");
                bodyParams.addBodyParameter("couponsId", CouposID + "");
                // 优惠券金额
                bodyParams.addBodyParameter("couponsMoney", CouposMoney + "");
                bodyParams.addBodyParameter("couponsReceiveInfoId", couponsReceiveInfoId + "");
            }
            bodyParams.addBodyParameter("clientPersonnelId", firstId);
            bodyParams.addBodyParameter("id", firstId);// 临时客户id
            bodyParams.addBodyParameter("invoiceSign", invoiceSign + "");//"是否开发票-0不开发票1-开发票"
            bodyParams.addBodyParameter("titleSign", titleSign + "");//"开发票抬头标记：0-个人1-单位"
            bodyParams.addBodyParameter("title", title); //"发票抬头"
            bodyParams.addBodyParameter("invoiceContent", cla);

            // Invoice contacts go only when an invoice is requested.
            if (invoiceSign == 0) {
                bodyParams.addBodyParameter("mobileTel", "");
                bodyParams.addBodyParameter("eMail", "");
            } else {
                bodyParams.addBodyParameter("mobileTel", mobileTel);
                bodyParams.addBodyParameter("eMail", eMail);
            }
            //留言
            bodyParams.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
            //payMethod 0代表在线支付，1代表货到付款
            bodyParams.addBodyParameter("payOnLineSign", payMethod);
            bodyParams.addBodyParameter("sendModeId", mSendModeId);// 送货方式
            bodyParams.addBodyParameter("sellSettlementWayId", mPayModeId);// "payModeId"
            bodyParams.addBodyParameter("freightComId", mFreightComId);
            bodyParams.addBodyParameter("tokenId", tokenId);
            bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            bodyParams.addBodyParameter("urgentSign", mRushSign);
            bodyParams.addBodyParameter("address", address);// 地址
            bodyParams.addBodyParameter("cityName", cityName);// 地址
            bodyParams.addBodyParameter("countyName", countyName);// 地址
            bodyParams.addBodyParameter("name", userName);// 用户名
            bodyParams.addBodyParameter("provinceName", provinceName);// 地址
            if ("1".equals(mRushSign)) {
                bodyParams.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());// 配送时间
            } else {
                bodyParams.addBodyParameter("serviceDate", "");
            }
            /*积分使用情况*/
            if (UserJifenTag && usedIntegralMoney > 0) {
                bodyParams.addBodyParameter("usedIntegral", usedIntegral);//使用总积分数
                bodyParams.addBodyParameter("usedIntegralRule", usedIntegralRule);//积分使用规则
                bodyParams.addBodyParameter("integralMembershipCardId", integralMembershipCardId);//会员ID
            }
            myProgressDialog.show();
            // 没有购物车id也没有商品列表时只发送上面的参数
            if (shoppingCartIds.size() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {
                isShopCar = 1;
                bodyParams.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));
                bodyParams.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
                // 移出库房
                if ((goodsBean == null || shopCarBean != null || goodsBeanList != null || limit != 1)
                        && !TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)
                        && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    bodyParams.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));//移出库房id
                }
                // A limited single product gets a new queue id each time.
                if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
                    mUuid = UUID.randomUUID().toString();
                    bodyParams.addBodyParameter("uuid", mUuid);
                }
                if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                    bodyParams.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));// 批量
                }
                Log.e("hel", "tobuycar: "
                        + zhuFuId + "," +
                        phoneWalletMoney);

                if (TextUtils.isEmpty(onLinePaymentModeId)) {
                    onLinePaymentModeId = "";
                }

                bodyParams.addBodyParameter("clientWalletMoney", phoneWalletMoney);//当前用户钱包金额
                if (!TextUtils.isEmpty(comIds)) {
                    bodyParams.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));
                }
                //订单优惠
                bodyParams.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes)); //优惠金额
                bodyParams.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//优惠

                if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                    bodyParams.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
                }
                if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                    bodyParams.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
                }
            }
        }

        // Quick orders use the Quick endpoint; all others use the limited time and quantity one.
        if (mQuickOrder) {
            String url3 = base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4Quick";
            //一次性购物车下单
            netUtil.getNetGetRequest(url3, bodyParams);
        } else {
            String url3 = base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4LimitTimeAndNum";
            //限时限量下单
            netUtil.getNetGetRequest(url3, bodyParams);
        }
    }

    // 去掉末尾的逗号
    public String removeDouHao(String onlinefavour) {

        // Drops one trailing comma: "a,b," becomes "a,b". The input must not be null, since
        // endsWith is called on it.
        if (onlinefavour.endsWith(",")) {
            onlinefavour = onlinefavour.substring(0, onlinefavour.length() - 1);
        }
        return onlinefavour;

    }

    /*限时的优惠*/
    private void limitedPromition() {
        myProgressDialog.show();
        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("tokenId", tokenId);
        bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        bodyParams.addBodyParameter("urgentSign", mRushSign);
        bodyParams.addBodyParameter("address", address);// 地址
        bodyParams.addBodyParameter("cityName", cityName);// 地址
        bodyParams.addBodyParameter("countyName", countyName);// 地址
        bodyParams.addBodyParameter("name", userName);// 用户名
        bodyParams.addBodyParameter("provinceName", provinceName);// 地址
        bodyParams.addBodyParameter("onlinePaymentModeId", zhuFuId);// 在线支付方式
        if ("1".equals(mRushSign)) {
            bodyParams.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());// 配送时间
        } else {
            bodyParams.addBodyParameter("serviceDate", "");// 配送时间
        }
        /*积分使用情况*/
        if (UserJifenTag && usedIntegralMoney > 0) {
            bodyParams.addBodyParameter("usedIntegral", usedIntegral);//使用总积分数
            bodyParams.addBodyParameter("usedIntegralRule", usedIntegralRule);//积分使用规则
            bodyParams.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        }
        // Product fields are sent only when goodsBean exists; the old price must not be null
        // because replaceAll is called on it.
        if (goodsBean != null) {
            bodyParams.addBodyParameter("goodsId", goodsBean.getGoodsId());
            bodyParams.addBodyParameter("comId", goodsBean.getComId());
            bodyParams.addBodyParameter("num", goodsBean.getNum() + "");

            double onLineDivPrice = getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), goodsBean.getPrice().replaceAll(",", ""));
            // Here the online price keeps a trailing comma.
            bodyParams.addBodyParameter("onlinePrices", Arith.sub(goodsBean.getPrice().replaceAll(",", ""), onLineDivPrice + "") + ",");
            bodyParams.addBodyParameter("price", goodsBean.getPrice().replaceAll(",", ""));
            bodyParams.addBodyParameter("oldPrice", goodsBean.getOldPrice().replaceAll(",", ""));
        }
        bodyParams.addBodyParameter("clientPersonnelId", firstId);
        bodyParams.addBodyParameter("id", firstId);// 临时客户id
        bodyParams.addBodyParameter("invoiceSign", invoiceSign + "");//"是否开发票-0不开发票1-开发票"
        bodyParams.addBodyParameter("invoiceContent", cla);
        bodyParams.addBodyParameter("titleSign", titleSign + "");//"开发票抬头标记：0-个人1-单位"
        bodyParams.addBodyParameter("title", title); //"发票抬头"

        if (invoiceSign == 0) {
            bodyParams.addBodyParameter("mobileTel", "");
            bodyParams.addBodyParameter("eMail", "");
        } else {
            bodyParams.addBodyParameter("mobileTel", mobileTel);
            bodyParams.addBodyParameter("eMail", eMail);
        }

        bodyParams.addBodyParameter("leaveWord", etLeaveWord.getText().toString());//留言
        if (!TextUtils.isEmpty(CouposID)) {
            bodyParams.addBodyParameter("couponsReceiveInfoId", couponsReceiveInfoId + "");
            bodyParams.addBodyParameter("couponsId", CouposID + "");
            bodyParams.addBodyParameter("couponsMoney", CouposMoney + "");
            bodyParams.addBodyParameter("goodsIdCoupons", goodsIdCoupos + "");
        }
        //payMethod 0代表在线支付，1代表货到付款
        bodyParams.addBodyParameter("payOnLineSign", payMethod);
        bodyParams.addBodyParameter("sendModeId", mSendModeId);// 送货方式
        bodyParams.addBodyParameter("sellSettlementWayId", mPayModeId);// "payModeId"
        bodyParams.addBodyParameter("freightComId", mFreightComId);
        // A new queue id per submission; getQueuingState sends it back to poll the same order.
        mUuid = UUID.randomUUID().toString();
        bodyParams.addBodyParameter("uuid", mUuid);
        // Promotion id and price type come straight from the intent.
        bodyParams.addBodyParameter("clientSalesPolicyGoodsNewId", getIntent().getStringExtra("promotionId"));
        bodyParams.addBodyParameter("priceType", getIntent().getStringExtra("priceType"));
        bodyParams.addBodyParameter("priceTypeInfo", getIntent().getStringExtra("priceTypeInfo"));
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
            bodyParams.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));// 批量
        }
        bodyParams.addBodyParameter("clientWalletMoney", phoneWalletMoney);//当前用户钱包金额
        if (!TextUtils.isEmpty(comIds)) {
            bodyParams.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));
        }
        //是否使用钱包支付（1：是 0：不是）
        bodyParams.addBodyParameter("useWalletSign", useWalletSign);
        //使用钱包支付的金额
        bodyParams.addBodyParameter("useWalletMoney", useWalletMoney);
        //公司使用钱包金额json格式，{“comId”_“金额”}传递到后台接口
        if (!TextUtils.isEmpty(useWalletMoneyMap)) {
            bodyParams.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
        }
        //当优惠金额使用钱包支付时：参数为1（1：是 0：否  ）
        bodyParams.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
        //在线支付方式
        bodyParams.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
        //订单优惠
        bodyParams.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes)); //优惠金额
        bodyParams.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//优惠

        if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
            bodyParams.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
        }
        if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
            bodyParams.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
        }

        condition = 17;
        String url = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectLimitTimeAndNum";
        netUtil.getNetGetRequest(url, bodyParams);
    }

    /**
     * Polls the queued order by uuid; condition 18 routes the reply, which polls again after 1 s
     * while the state is 2.
     */
    private void getQueuingState() {
        // While the queuing dialog is up the progress dialog is hidden so the two do not overlap.
        if (alertDialog != null && alertDialog.isShowing()) {
            myProgressDialog.dismiss();
        } else {
            myProgressDialog.show();
        }
        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("tokenId", tokenId);
        bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //订单处理排队编号
        bodyParams.addBodyParameter("uuid", mUuid);
        // The goods id is added only for a single product.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null) {
            bodyParams.addBodyParameter("goodsId", goodsBean.getGoodsId());
        }

        condition = 18;
        String url2 = base_url + "/MobilePhoneOrderAction.do?method=isSuccessLimitTimeAndNum";
        netUtil.getNetGetRequest(url2, bodyParams);
    }

    /*直接购买获取商品优惠信息*/
    private void getCxContent() {
        String url = base_url + "/MobilePhoneOrderAction.do?method=getOrderInfo4ClientDirect";
        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("goodsId", goodsBean.getGoodsId());
        bodyParams.addBodyParameter("comId", goodsBean.getComId());
        bodyParams.addBodyParameter("num", goodsBean.getNum() + "");
        // Policy id choice: policy new id, else policy goods id, else empty.
        bodyParams.addBodyParameter("clientSalesPolicyGoodsNewId",
                TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId()) ?
                        TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId()) ? "" : goodsBean.getClientSalesPolicyGoodsNewId() : goodsBean.getClientSalesPolicyNewId());
        bodyParams.addBodyParameter("tokenId", tokenId);
        bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = 5;
        netUtil.getNetGetRequest(url, bodyParams);
    }


    /**
     * Credit check before ordering: the server answers whether debt rules allow the order, and
     * condition 7 routes the reply into judgeMsg.
     */
    private void judgeDebt()
    {
        // 判断账期是否超过最大欠款
        // 拼接公司和钱数为可接收的格式
        String debtMoney = "";
        int init = 1;
        for (Map.Entry<String, String> entry : comMoney.entrySet())
        {
            String comId = entry.getKey();
            String debt = entry.getValue();
            // 判断如果选择了优惠券要先减掉优惠券钱数
            if (!TextUtils.isEmpty(CouposID) && init == 1)
            {
                init++;
                try
                {
                    Double deductionMoney = Mutils.string2double(CouposMoney);
                    Double result = Mutils.string2double(debt) - deductionMoney;
                    debtMoney = debtMoney + comId + "_" + result + ",";
                }
                catch (Exception e)
                {
                    debtMoney = debtMoney + comId + "_" + debt + ",";
                }
            }
            else
            {
                debtMoney = debtMoney + comId + "_" + debt + ",";
            }
        }
        RequestParams info = new RequestParams();
        // The trailing comma is dropped; comMoney is expected to hold at least one company.
        info.addBodyParameter("comMoney", debtMoney.substring(0, debtMoney.length() - 1));
        info.addBodyParameter("payOnLineSign", payMethod);
        info.addBodyParameter("tokenId", tokenId);
        info.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        info.addBodyParameter("goodsInfo", GoodsInfo);
        info.addBodyParameter("couponsId", CouposID + "");
        info.addBodyParameter("couponsMoney", CouposMoney + "");
        info.addBodyParameter("usedIntegralMoney", usedIntegralMoney + "");
        info.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        condition = 7;
        myProgressDialog.show();
        netUtil.getNetGetRequest(getCreditUrl, info);
    }

    /**
     * 获取支付方式列表
     */
    private void getPayMethod() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (!TextUtils.isEmpty(mGoodsId)) {
            // goodsId and comIds are sent without their trailing separator.
            map.put("goodsId", mGoodsId.substring(0, mGoodsId.length() - 1));
        }
        if (!TextUtils.isEmpty(comIds)) {
            map.put("comIds", comIds.substring(0, comIds.length() - 1));
        }
        // A limited single product asks for the pay methods allowed on that path.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            map.put("limitTimeAndNumFlag", "1");
        }
        map.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewIds);

        if (!TextUtils.isEmpty(onLinePaySign)) {
            map.put("onLinePaySign", onLinePaySign);
        }
        OkHttpUtils.post()
                .url(Murl.getPayMethenNew(context))
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                            if ("1".equals(bean.getState())) {
                                if (Mutils.listNoEmpty(bean.getResult())) {
                                    payMetherList.clear();
                                    payMetherUnlineList.clear();
                                    List<PayMetherBean.ResultBean> result = bean.getResult();
                                    for (int i = 0; i < result.size(); i++) {
                                        String onLinePaymentModeId = result.get(i).getOnLinePaymentModeId();
                                        if (!onLinePaymentModeId.equals("2") && !onLinePaymentModeId.equals("99")) {
                                            payMetherList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("2")) {
                                            payMetherUnlineList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("99")) {
                                            hasWalletStyle = true;
                                            walletStyleBean = result.get(i);
                                        }
                                    }
                                    // The dialog is built only after both lists are filled.
                                    showPayMethodDialog2();
                                    Log.e("--------", "onResponse: 走了弹窗");
                                } else {
                                    // With no methods the order is sent straight to the credit
                                    // check as online, without a dialog or a chosen method id.
                                    payMethod = "0";
                                    Log.e("-------------", "onResponse: 没数据直接提交");
                                    judgeDebt();
                                }
                            } else if ("2".equals(bean.getState())) {
                                tvSubmitOrder.setClickable(true);
                                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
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
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed request re-enables submit so the buyer can retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvSubmitOrder.setClickable(true);
                        tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same as getPayMethod but for orders across companies, using the multi-company endpoint after
     * the simulated order.
     */
    private void getPayMethodMul() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (!TextUtils.isEmpty(mGoodsId)) {
            map.put("goodsId", mGoodsId.substring(0, mGoodsId.length() - 1));
        }
        if (!TextUtils.isEmpty(comIds)) {
            map.put("comIds", comIds.substring(0, comIds.length() - 1));
        }
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            map.put("limitTimeAndNumFlag", "1");
        }
        map.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewIds);

        if (!TextUtils.isEmpty(onLinePaySign)) {
            map.put("onLinePaySign", onLinePaySign);
        }
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay")
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                            if ("1".equals(bean.getState())) {
                                if (Mutils.listNoEmpty(bean.getResult())) {
                                    payMetherList.clear();
                                    payMetherUnlineList.clear();
                                    List<PayMetherBean.ResultBean> result = bean.getResult();
                                    for (int i = 0; i < result.size(); i++) {
                                        String onLinePaymentModeId = result.get(i).getOnLinePaymentModeId();
                                        if (!onLinePaymentModeId.equals("2") && !onLinePaymentModeId.equals("99")) {
                                            payMetherList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("2")) {
                                            payMetherUnlineList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("99")) {
                                            hasWalletStyle = true;
                                            walletStyleBean = result.get(i);
                                            // 预存支付时，钱包数据取自模拟订单
                                            if (needPrePay && simulateClientOrderBean != null
                                                    && simulateClientOrderBean.getData().getWallet() != null) {
                                                walletStyleBean.setMoney(simulateClientOrderBean.getData().getWallet().getSumLeaveMoney());
                                                walletStyleBean.setAllArrearageMoney(simulateClientOrderBean.getData().getWallet().getSumAllArrearageMoney());
                                                //   本次使用钱包支付金额
                                                walletStyleBean.setSumCurrentUseMoney(simulateClientOrderBean.getData().getWallet().getSumCurrentUseMoney());
                                                //是否使用账户余额的标记
                                                walletStyleBean.setOnlineFavourableSignUseWallet(simulateClientOrderBean.getData().getWallet().getOnlineFavourableSignUseWallet());
                                            }
                                        }
                                    }
                                    showPayMethodDialog2();
                                    Log.e("--------", "onResponse: 走了弹窗");
                                } else {
                                    payMethod = "0";
                                    Log.e("-------------", "onResponse: 没数据直接提交");
                                    judgeDebt();
                                }
                            } else if ("2".equals(bean.getState())) {
                                tvSubmitOrder.setClickable(true);
                                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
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
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvSubmitOrder.setClickable(true);
                        tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Creates the order. Cart ids, including product-list items, go to the cart endpoint; a
     * limited product goes to limitedPromition; a single product goes to the direct endpoint.
     * condition 3 routes the reply to payMoney.
     */
    private void tobuy() {
        Mutils.string2float(tvTotalMoney.getText().toString());
        condition = 3;
        RequestParams params = new RequestParams();
        // Coupon fields are sent only when a coupon was chosen.
        if (!TextUtils.isEmpty(CouposID)) {
            params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);
            params.addBodyParameter("couponsId", "" + CouposID);
            params.addBodyParameter("couponsMoney", "" + CouposMoney);
            params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);
        }

        params.addBodyParameter("onlinePaymentModeId", zhuFuId);
        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", "" + invoiceSign);
        params.addBodyParameter("titleSign", "" + titleSign);//是是否是团体的标志 1是团体
        params.addBodyParameter("title", title);
        params.addBodyParameter("invoiceContent", cla);
        // Invoice contacts go only when an invoice is requested.
        if (invoiceSign == 0) {
            params.addBodyParameter("mobileTel", "");
            params.addBodyParameter("eMail", "");
        } else {
            params.addBodyParameter("mobileTel", mobileTel);
            params.addBodyParameter("eMail", eMail);
        }
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
        params.addBodyParameter("payOnLineSign", payMethod);
        params.addBodyParameter("sendModeId", mSendModeId);
        params.addBodyParameter("sellSettlementWayId", mPayModeId);
        params.addBodyParameter("freightComId", mFreightComId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("urgentSign", mRushSign);
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("countyName", countyName);
        params.addBodyParameter("name", userName);
        params.addBodyParameter("provinceName", provinceName);
        if (mQuickOrder) {
            params.addBodyParameter("quickSign", "1");
        }
        if ("1".equals(mRushSign)) {
            params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());
        } else {
            params.addBodyParameter("serviceDate", "");
        }
        // Points go only when turned on and worth more than 0.
        if (UserJifenTag && usedIntegralMoney > 0) {
            params.addBodyParameter("usedIntegral", usedIntegral);
            params.addBodyParameter("usedIntegralRule", usedIntegralRule);
            params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        }
        myProgressDialog.show();
        // Any cart id sends the cart form and marks the order as cart-created.
        if (shoppingCartIds.size() > 0) {
            isShopCar = 1;
            params.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));  //购物车id

            params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));

            if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {

            } else {
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));  //调 出 形 成 离 线 模 式 订 单 优 惠 政 策 ID
                }
            }
            // A limited single product gets a new queue id.
            if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
                mUuid = UUID.randomUUID().toString();
                params.addBodyParameter("uuid", mUuid);
            }
            if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));  //是商品补货批次  多个时逗号分隔
            }
            Log.e("hel", "tobuycar: " + zhuFuId + "," + phoneWalletMoney);
            if (TextUtils.isEmpty(onLinePaymentModeId)) {
                onLinePaymentModeId = "";
            }
            params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
            if (!TextUtils.isEmpty(comIds)) {
                params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));//是形成离线模式订单分销商编号 *点 由 详 情 页 面 加 入 购 物 车 的 时 候 传 状 态 2 的 所 有 商 品 分 销 商 编 号 ( 多 个 ' , ' 分 割 ，
            }
            params.addBodyParameter("useWalletSign", useWalletSign);
            params.addBodyParameter("useWalletMoney", useWalletMoney);
            if (!TextUtils.isEmpty(useWalletMoneyMap)) {
                params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
            }
            params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
            params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
            params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));//是网上支付订单优惠(多个则逗号分隔)
            params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//是商品原价、优惠折扣、优惠金额(*从多商品到详情页或多商品到购物车页面时必传)
            if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                params.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
            }
            if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                params.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
            }
            netUtil.getNetGetRequest(affirmOrder_ShopUrl, params);
        } else {
            // limitedPromition sets condition to 17 itself, so its reply goes to the queue case.
            if (limit == 1) {
                limitedPromition();
            } else {
                if (goodsBean != null) {
                    // Marks a direct product order, so failed or cancelled payments close the
                    // screen.
                    isFromeGoodsDetails = 1;
                    params.addBodyParameter("comId", goodsBean.getComId());
                    params.addBodyParameter("goodsId", goodsBean.getGoodsId());
                    params.addBodyParameter("num", "" + goodsBean.getNum());
                    if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                        params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));  //是商品补货批次  多个时逗号分隔
                    }

                    double pricesDouble = this.getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), goodsBean.getPrice().replaceAll(",", ""));
                    // Online unit price is the price minus the per-unit reduction, with any comma
                    // removed.
                    params.addBodyParameter("onlinePrices", removeDouHao(Arith.sub(goodsBean.getPrice().replaceAll(",", ""), pricesDouble + "") + ","));
                    params.addBodyParameter("price", goodsBean.getPrice().replaceAll(",", ""));

                    params.addBodyParameter("clientSalesPolicyGoodsNewId", TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId()) ? TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId()) ? "" : goodsBean.getClientSalesPolicyGoodsNewId() : goodsBean.getClientSalesPolicyNewId());

                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        // The product's own warehouse id replaces the joined list for this
                        // request.
                        moveoutComeWarehouseIds = goodsBean.getMoveoutComeWarehouseId();
                        if (TextUtils.isEmpty(moveoutComeWarehouseIds)) {
                            moveoutComeWarehouseIds = "";
                        }
                        params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));  //调 出 形 成 离 线 模 式 订 单 优 惠 政 策 ID
                    }
                    Log.e("hel", "tobuy: " + zhuFuId + "," + phoneWalletMoney);
                    if (TextUtils.isEmpty(onLinePaymentModeId)) {
                        onLinePaymentModeId = "";
                    }
                    params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
                    if (!TextUtils.isEmpty(comIds)) {
                        params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));//是形成离线模式订单分销商编号 *点 由 详 情 页 面 加 入 购 物 车 的 时 候 传 状 态 2 的 所 有 商 品 分 销 商 编 号 ( 多 个 ' , ' 分 割 ，
                    }

                    params.addBodyParameter("useWalletSign", useWalletSign);
                    params.addBodyParameter("useWalletMoney", useWalletMoney);
                    if (!TextUtils.isEmpty(useWalletMoneyMap)) {
                        params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
                    }
                    params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
                    params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
                    params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));//是网上支付订单优惠(多个则逗号分隔)
                    params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//是商品原价、优惠折扣、优惠金额(*从多商品到详情页或多商品到购物车页面时必传)
                    if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                        params.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
                    }
                    if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                        params.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
                    }
                    netUtil.getNetGetRequest(affirmOrder_DetailUrl, params);

                }
            }

        }

    }

    /*
     * Order submission and online payment flows: building payment requests for Alipay,
     * Shouyinbao, Quanminfu, WeChat and WeChat mini-program payment, and the
     * related result handling.
     */
    public void getInvoicContent() {
        // condition 6 routes the reply to the invoice case, which sets invoice content, title and
        // the default settlement and delivery modes.
        condition = 6;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("goodsId", getConditionIds(shopIds));
        netUtil.getNetGetRequest(getInvoicUrl, params);
    }

    /**
     * Places a points-exchange order for the single product; condition 19 routes the reply, which
     * opens the order screens on success.
     */
    public void exchange() {
        myProgressDialog.show();
        condition = 19;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //商品
        params.addBodyParameter("goodsId", goodsBean.getGoodsId());
        params.addBodyParameter("comId", goodsBean.getComId());
        params.addBodyParameter("num", goodsBean.getNum() + "");

        //收货人
        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", invoiceSign + "");
        params.addBodyParameter("usedIntegral", usedIntegral);
        params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        params.addBodyParameter("titleSign", titleSign + "");
        if (invoiceSign == 0) {
            params.addBodyParameter("mobileTel", "");
            params.addBodyParameter("eMail", "");
        } else {
            params.addBodyParameter("mobileTel", mobileTel);
            params.addBodyParameter("eMail", eMail);
        }
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
        // Points orders are always sent as not paid online.
        params.addBodyParameter("payOnLineSign", "0");
        params.addBodyParameter("sendModeId", mSendModeId);
        params.addBodyParameter("sellSettlementWayId", mPayModeId);
        params.addBodyParameter("freightComId", mFreightComId);
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
            params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));
        }
        String url = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectPoints";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 先去请求支付宝订单，再进行跳转
     */
    private void toPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        // Both ids are set before payment so buySuccess can mark this order paid.
        userIsPayID = resultBean.getId();
        payOrderID = resultBean.getId();
        // Nothing to pay skips Alipay and goes straight to payBackRequest.
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            //无需付款
            payBackRequest();
        } else {
            OkHttpUtils.post()
                    .url(Murl.getAlipayUrl(context))
                    .addParams("number", resultBean.getNumber())
                    .addParams("id", resultBean.getId())
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            if (isFinishing()) {
                                return;
                            }
                            Gson gson = new Gson();
                            try {
                                AlipayBean bean = gson.fromJson(response, AlipayBean.class);
                                if ("1".equals(bean.getState())) {
                                    //发起支付
                                    alipayOrderInfo = bean.getOrderStr();
                                    // The Alipay call runs on a new thread; its result reaches
                                    // mHandler as message 110.
                                    new Thread(alipayRunnalbe).start();
                                } else {
                                    Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Opens the server's payment page in a web view; returning later triggers onRestart, which
     * opens the result screen for this mode.
     */
    private void shouyinbao(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            //收银宝
            OkHttpUtils.post()
                    .url(Murl.getShouyinbaoUrl(context))
                    .addParams("orderId", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        ShouyinbaoBean sybaoBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                        if ("1".equals(sybaoBean.getState())) {
                            // isJump lets onRestart know a payment page was opened.
                            isJump = true;
                            //将页面跳转到webview中去扫嘛
                            Intent intent = new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
                            intent.putExtra("url", sybaoBean.getPayinfo());
                            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast(sybaoBean.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }


                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }


    /**
     * Like shouyinbao, but the reply must also carry a non-empty qrCode, which is opened as the
     * page.
     */
    private void quanminfu(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            //全民付
            OkHttpUtils.post()
                    .url(Murl.getQuanminfuUrl(context))
                    .addParams("id", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .addParams("number", resultBean.getNumber())
                    .addParams("msgType", "trade.precreate")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        ShouyinbaoBean sybaoBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                        if ("1".equals(sybaoBean.getState()) && !TextUtils.isEmpty(sybaoBean.getQrCode())) {
                            isJump = true;
                            //将页面跳转到webview中去扫嘛
                            Intent intent = new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
                            intent.putExtra("url", sybaoBean.getQrCode());
                            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                            startActivity(intent);
                        } else {
                            // On failure the toast shows the reply's error code.
                            ToastUtil.showShortToast(sybaoBean.getErrCode());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Same request form as quanminfu on another endpoint; the page URL comes from the nested
     * appPayRequest, and onResume opens the result screen for mode 13 on return.
     */
    private void quanminfu2(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            myProgressDialog.show();
            //全民付
            OkHttpUtils.post()
                    .url(Murl.getQuanminfuUrl2(context))
                    .addParams("id", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .addParams("number", resultBean.getNumber())
                    .addParams("msgType", "trade.precreate")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        ShouyinbaoBean sybaoBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                        if ("1".equals(sybaoBean.getState()) && !TextUtils.isEmpty(sybaoBean.getQrCode())) {
                            isJump = true;
                            myProgressDialog.dismiss();
                            //将页面跳转到webview中去扫嘛
                            Intent intent = new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
                            intent.putExtra("url", sybaoBean.getAppPayRequest().getQrCode());
                            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                            startActivity(intent);
                        } else {
                            // In this branch the progress dialog shown before the request is
                            // dismissed as well.
                            myProgressDialog.dismiss();
                            ToastUtil.showShortToast(sybaoBean.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    myProgressDialog.dismiss();
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Opens a WeChat mini program for modes 14 and 15, unless mode 15 is set to use tlWxPay, which
     * gets the launch data from the server.
     */
    private void weixinLittlePay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
                tlWxPay(resultBean);
                return;
            }

            // A separate API instance for the mini-program launch, created with Constant.WXAPPID.
            IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WXAPPID);
            String path = null;
            // The path carries the order id, token and pay method id; mode 14 opens the qmfPay
            // page and mode 15 the tlPay page.
            if (onLinePaymentModeId.equals("14")) {
                path = "pages/qmfPay/qmfPay?id=" + resultBean.getId() + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
            } else if (onLinePaymentModeId.equals("15")) {

                path = "pages/tlPay/tlPay?orderId=" + resultBean.getId() + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // The mini-program id may have been replaced by the order reply in payMoney or the
            // multi-order list.
            req.userName = Constant.WXORIGINALID; // 小程序原始id
            req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    private void weixinLittlePay2(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            Intent intent = new Intent(this, WebviewCustomerActivity.class);
            String url = null;
            if (onLinePaymentModeId.equals("14")) {
                url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + resultBean.getId() + "&onlinePaymentModeId=" + "14" + "&tokenId=" + tokenId + "&wxUrl=" + "/pages/qmfPay/qmfPay";
            } else if (onLinePaymentModeId.equals("15")) {
                url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + resultBean.getId() + "&onlinePaymentModeId=" + "15" + "&tokenId=" + tokenId + "&wxUrl=" + "/pages/tlPay/tlPay";
            }
            intent.putExtra("url", url);
            intent.putExtra("needclose", true);
            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
            startActivity(intent);
        }
    }

    /**
     * For modes 13, 14 and 15 any resume after choosing the mode opens the result screen, so
     * coming back from the payment app moves on to the order screens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(TextUtils.isEmpty(onLinePaymentModeId))
            return;

        if (onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
            opentActivity();
        }
    }

    /**
     * 通联微信支付
     *
     * @param resultBean
     */
    private void tlWxPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        myProgressDialog.show();
        OkHttpUtils.post()
                .url(Murl.tlWxPay(context))
                .addParams("orderId", resultBean.getId())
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
                            JSONObject object = new JSONObject(response);
                            // The reply names the mini program, its platform id and the page path.
                            String userName = object.getString("wxPayOriginalId");
                            String appid = object.getString("openPlatformId");
                            String path = object.getString("path");
                            // 必须字段，缺失时按数据错误处理
                            object.getString("wxPayAppId");

                            //微信小程序appid
                            String wx_appid = getResources().getString(R.string.wx_appid);
                            if(!TextUtils.isEmpty(wx_appid)){
                                appid = wx_appid;
                            }

                            IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = userName; // 小程序原始id
                            req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void weiXinPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        // Both ids are set before payment so buySuccess can mark this order paid.
        userIsPayID = resultBean.getId();
        payOrderID = resultBean.getId();
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, payOrderID);
        //判断微信版本是否支持调起微信支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            if (isPaySupported) {
                //微信支付
                OkHttpUtils.post()
                        .url(Murl.getWeiXinPsyUrl(context))
                        .addParams("number", resultBean.getNumber())
                        .addParams("id", resultBean.getId())
                        .addParams("tokenId", tokenId)
                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                        .addParams("onlinePaymentModeId", zhuFuId)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, new TypeToken<WeiXinBean>() {
                            }.getType());
                            if ("1".equals(bean.getState())) {
                                PayReq request = new PayReq();
                                request.appId = bean.getAppid();
                                request.prepayId = bean.getPrepayid();
                                request.partnerId = bean.getPartnerid();
                                // Fixed package value that WeChat app payment expects.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = bean.getNoncestr();
                                // The timestamp is sent as text.
                                request.timeStamp = String.valueOf(bean.getTimestamp());
                                request.sign = bean.getSign();
                                api.sendReq(request);
                            } else {
                                ToastUtil.showShortToast(bean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                ToastUtil.showShortToast("\u5f53\u524d\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8");
            }
        }
    }

    /**
     * Settles a payment that needs no more action: hides the progress dialog and records success
     * with status 0.
     */
    private void payBackRequest() {
        try {
            myProgressDialog.dismiss();
        } catch (Exception e) {

        }
        buySuccess(0);
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_goods_info_title:
                // The goods list opens only in multi-item mode; quick orders pass each product
                // bean, other orders pass the cart bean.
                if (llMoreGoods.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    Bundle bundle = new Bundle();
                    if (mQuickOrder) {
                        bundle.putSerializable("size", goodsBeanList.size());
                        for (int i = 0; i < goodsBeanList.size(); i++) {
                            bundle.putSerializable("GoodBean_" + i, goodsBeanList.get(i));
                        }
                    } else {
                        bundle.putSerializable("shopCarBean", shopCarBean);//购物车下单
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);


                }
                break;

            case R.id.llArrivalTime:
                // The picker is rebuilt before each show so its range starts from the current
                // hour.
                getInitView();
                mPvTime.show();
                break;
            case R.id.llRushCheck:
                // Urgent delivery toggles the sign, the checkbox and the arrival time row.
                if ("1".equals(mRushSign)) {
                    mRushSign = "0";
                    mIvRushCheck.setBackgroundResource(R.drawable.checkbox_normal);
                    mLlArrivalTime.setVisibility(View.GONE);
                } else {
                    mRushSign = "1";
                    mIvRushCheck.setBackgroundResource(R.drawable.checkbox_pressed);
                    mLlArrivalTime.setVisibility(View.VISIBLE);
                }
                //  添加运费显示
                if (Constant.isCalculateFreight.equals("1") && mRushSign.equals("1") || Constant.isCalculateFreight.equals("2")) {
                    ll_goods_freigh.setVisibility(View.VISIBLE);
                    if ("1".equals(mRushSign)) {
                        //equals("1")紧急速送
                        tvFreighMoney.setText("+ ¥" + urgentFreight);
                    } else {
                        tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                    }
                    // Because the total starts from mEndMoney each time, toggling back and forth
                    // does not add freight twice; for example 100 plus 8 shows 108.
                    showTotalMoney();
                } else {
                    ll_goods_freigh.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_sp_my_address://数据传递
                Intent intent2 = new Intent(this, AddAdressActivity.class);
                // The current consignee id goes along so the address screen can mark it.
                intent2.putExtra("firstId", firstId);
                startActivityForResult(intent2, TO_RESULT);

                break;
            case R.id.ll_invoice://开发票
                Intent mintent = new Intent(this, InvoicActivity.class);
                // The current content and title go along so the invoice screen can show them.
                invoiceBean.setInvoiceContent(cla);
                invoiceBean.setTitle(title);
                mintent.putExtra("invoiceBean", invoiceBean);
                startActivityForResult(mintent, TO_RESULT);
                break;
            case R.id.jifenLayout:
                // Points can be toggled only when they are worth more than 0; the total is rebuilt
                // either way.
                if (usedIntegralMoney > 0) {
                    if (UserJifenTag) {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_normal);
                        jifenshouTv.setText("- ¥0");
                        UserJifenTag = false;
                        // With points off, the total is mEndMoney minus the coupon discount,
                        // plus any freight shown; for example 100 - 5 gives 95. youhuiMoney must
                        // not be null here, or unboxing throws.
                        showTotalMoney();
                    } else {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_pressed);
                        jifenshouTv.setText("- ¥" + Mutils.removeZero("" + Arith.round(usedIntegralMoney, 2)));
                        UserJifenTag = true;
                        showTotalMoney();
                    }

                } else {
                    Toast.makeText(context, "暂无可用积分", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.redPackLayout:
                // The coupon screen answers through SelectRedPackCallBack, not onActivityResult.
                Intent mmintent = new Intent(this, SeletRedPacketActivity.class);
                System.out.println("goodsIDforRedPack:" + goodsIDforRedPack);
                mmintent.putExtra("goodsID", goodsIDforRedPack);
                mmintent.putExtra("couponsReceiveInfoId", couponsReceiveInfoId);
                startActivity(mmintent);
                break;
            case R.id.llSendMode: {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "送货方式");
                if (!TextUtils.isEmpty(comIds)) {
                    // Company ids become a comma list: "A_B_" turns into "A,B".
                    intent.putExtra("comId", comIds.replaceAll("_", ",").substring(0, comIds.length() - 1));
                }
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.llPayMode: {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "结算方式");
                if (!TextUtils.isEmpty(comIds)) {
                    intent.putExtra("comId", comIds.replaceAll("_", ",").substring(0, comIds.length() - 1));
                }
                startActivityForResult(intent, 6);
                break;
            }
            case R.id.llLogisticsCom: {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "物流公司");
                if (!TextUtils.isEmpty(comIds)) {
                    intent.putExtra("comId", comIds.replaceAll("_", ",").substring(0, comIds.length() - 1));
                }
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.btn_alert_ok:
                // Alert buttons from the base layout; cancelling also re-enables submit.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.btn_alert_no:
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                alertDialog.dismiss();
                break;
            case R.id.tv_submitOrder://提交
                // Once an order exists, submit offers to open the order list instead of creating
                // another order.
                if (!TextUtils.isEmpty(mOrderDetailId)) {
                    showAlertDialog();
                    mTextViewMsg.setText("已下单成功，是否到我的订单查看？");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ShopOrderActivity.this, MyOrderActivity.class);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            finish();
                        }
                    });
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    break;
                }
                // Urgent delivery needs an arrival time.
                if ("1".equals(mRushSign) && TextUtils.isEmpty((mTvArrivalTime.getText().toString()))) {
                    ZCUtils.showMsg(this, "请选择送达时间");
                    break;
                }
                // An address and, when required by ORDER_SEND_MODE "1", a delivery mode must be
                // set.
                if (tvNoMsg.getVisibility() == View.VISIBLE && llAddressMsg.getVisibility() == View.GONE) {
                    ZCUtils.showMsg(this, "请先设置收货人地址");
                } else if ("1".equals(Constant.ORDER_SEND_MODE) && TextUtils.isEmpty(mSendModeId)) {
                    ZCUtils.showMsg(this, "请选择配送方式");
                } else {
                    // Submit is disabled until a dialog is dismissed, a request fails or the order
                    // path ends.
                    tvSubmitOrder.setClickable(false);
                    tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));
                    // Builds otherCompagePolicyIds from the chosen policy gifts as
                    // detailId_goodsId_count; the count is the buyer's count when not in
                    // one-policy mode and the limit exceeds 1, otherwise the policy limit.
                    if (mShowPrice) {
                        List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNamesBean = new ArrayList<>();
                        for (int j = 0; j < goodsNames.size(); j++) {
                            if (!TextUtils.isEmpty(goodsNames.get(j).getCompagePolicyId())) {
                                goodsNamesBean.add(goodsNames.get(j));
                            }
                        }
                        otherCompagePolicyIds = "";
                        for (int k = 0; k < goodsNamesBean.size(); k++) {
                            if (goodsNamesBean.get(k).isCheck()) {
                                if (!policyGiftAdapter.isOnePolicy() && !TextUtils.isEmpty(goodsNamesBean.get(k).getCompagePolicyId()) && Mutils.string2int(goodsNamesBean.get(k).getNum()) > 1) {
                                    otherCompagePolicyIds += goodsNamesBean.get(k).getDetailId() + "_" + goodsNamesBean.get(k).getGoodsId()
                                            + "_" + goodsNamesBean.get(k).getInputNum() + ",";
                                } else {
                                    otherCompagePolicyIds += goodsNamesBean.get(k).getDetailId() + "_" + goodsNamesBean.get(k).getGoodsId()
                                            + "_" + goodsNamesBean.get(k).getNum() + ",";
                                }

                            }
                        }
                        // Gifts were offered but none chosen, so the buyer confirms before
                        // continuing.
                        if (goodsNamesBean.size() > 0 && TextUtils.isEmpty(otherCompagePolicyIds)) {//有赠品未选择
                            showAlertDialog();
                            alertDialog.setCancelable(false);
                            mTextViewMsg.setText("赠品未选择，是否继续？");
                            mButtonOK.setText("继续");
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    // Prepay applies with wallet setting "1" and more than one
                                    // cart id, or a quick order with more than one product; &&
                                    // binds before ||.
                                    if (!TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && (shoppingCartIds.size() > 1 || mQuickOrder && goodsBeanList.size() > 1)) {
                                        needPrePay = true;//需要上传预付信息
                                        getSimulateclientorderinfo();
                                    } else {
                                        getPayMethod();
                                    }
                                }
                            });
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    tvSubmitOrder.setClickable(true);
                                    tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                                }
                            });
                        } else {
                            if (!TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && (shoppingCartIds.size() > 1 || mQuickOrder && goodsBeanList.size() > 1)) {
                                needPrePay = true;//需要上传预付信息
                                getSimulateclientorderinfo();
                            } else {
                                getPayMethod();
                            }

                        }
                    } else {
                        // Points mode places an exchange order instead of paying.
                        exchange();
                    }
                }

                break;
        }
    }

    /**
     * Builds the arrival-time picker from the next whole hour up to the end of 2100, down to
     * minutes.
     */
    private void getInitView() {
        //获取系统时间
        Date now = new Date(System.currentTimeMillis());
        int iStrYear = (int) Mutils.string2double(new SimpleDateFormat("yyyy ").format(now));//年
        int iStrMonth = (int) Mutils.string2double(new SimpleDateFormat("MM ").format(now));// 月份
        int iStrDay = (int) Mutils.string2double(new SimpleDateFormat("dd ").format(now));//日
        int iStrHour = (int) Mutils.string2double(new SimpleDateFormat("HH ").format(now));//时

        //当前日期
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Start is the current hour plus 1 at minute 0; at hour 23 this gives 24, which Calendar's
        // lenient default rolls into 00:00 of the next day.
        startDate.set(iStrYear, iStrMonth - 1, iStrDay, iStrHour+1, 0);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31, 23, 0);
        //时间选择器
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The choice is kept only if its text sorts after the current date-time text;
                // otherwise a toast refuses it.
                String result = DateUtil.getDateToM(date) + ":00";
                if (result.compareTo(DateUtil.getDateTime(new Date())) > 0) {
                    mTvArrivalTime.setText(result);
                } else {
                    ToastUtil.showShortToast("不能选择过去时间");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.home_orange))
                .setTextColorCenter(getResources().getColor(R.color.home_orange))// 设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.home_gray))// 设置没有被选中项的文字颜色.
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)// 时间设置
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)// 设置各列X轴偏移
                .setRangDate(startDate, endDate)
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();


    }

    /**
     * Payment results posted on EventBus: 0 success, 1 success with a failed status sync, 2
     * failure or cancel, 3 open the result screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        if (event.getName() == 0) {
            buySuccess(0);
        } else if (event.getName() == 1) {
            buySuccess(1);
        } else if (event.getName() == 2) {
            // Failure closes the screen only when an order already exists.
            if (isShopCar == 2) {
                finish();
            }
            if (isFromeGoodsDetails == 1) {//从商品详情
                finish();
            }
        } else if (event.getName() == 3) {//使用新地址重新请求
            opentActivity();
        }
        // Sticky events are removed so re-registering in onStart does not deliver the same result
        // again.
        EventBus.getDefault().removeAllStickyEvents();// 移除所有的 Sticky Event
    }

    /**
     * Builds the pay dialog: online and offline methods, an optional wallet row, and labels for
     * the price, the wallet deduction and what remains to pay. The listeners set payMethod ("1"
     * online with the online reduction, "0" without it) and the confirm button picks the method to
     * use.
     */
    private void showPayMethodDialog2() {
        View view = View.inflate(context, R.layout.pop_paymether_2, null);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tv_unLine_title = (TextView) view.findViewById(R.id.tv_unLine_title);
        RelativeLayout rl_pay_unLine = (RelativeLayout) view.findViewById(R.id.rl_pay_unLine);
        RecyclerView rv_unline = (RecyclerView) view.findViewById(R.id.rv_unline);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        TextView tiTv = view.findViewById(R.id.titleTv);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_wallet_div_money = view.findViewById(R.id.tv_wallet_div_money);    // 钱包抵扣差额块
        ImageView item_wallt_check = view.findViewById(R.id.item_wallt_check);
        TextView tv_wallet_money = view.findViewById(R.id.tv_wallet_money);
        TextView tv_needpay_money = view.findViewById(R.id.tv_needpay_money);
        LinearLayout ll_wallt = view.findViewById(R.id.ll_wallt);
        ImageView iv_orderTips = view.findViewById(R.id.iv_orderTips);
        ImageView iv_priceTips = view.findViewById(R.id.iv_priceTips);
        TextView tv_line_title = view.findViewById(R.id.tv_line_title);
        LinearLayout ll_line_content = view.findViewById(R.id.ll_line_content);
        // Full-screen popup; dismissing it re-enables submit.
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
            }
        });
        tiTv.setText("支付订单");
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
        popupWindow.showAtLocation((View) findViewById(R.id.bgLayout), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        // The tip icons show only with prepay, where a simulated order exists to explain.
        if (needPrePay) {
            iv_priceTips.setVisibility(View.VISIBLE);
            iv_orderTips.setVisibility(View.VISIBLE);
        }
        //关闭界面
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //线上应付金额
        String total = Arith.round(Mutils.string2double(tvTotalMoney.getText().toString()), 2) + "";
        tv_price.setText(removeZero(total));
        tv_needpay_money.setText("￥" + removeZero(total));
        if (payMetherUnlineList.size() > 0) {
            rl_pay_unLine.setVisibility(View.VISIBLE);
            tv_unLine_title.setVisibility(View.VISIBLE);
        } else {
            rl_pay_unLine.setVisibility(View.GONE);
            tv_unLine_title.setVisibility(View.GONE);
        }
        mUnlineAdapter = new PayStyleAdapter(payMetherUnlineList);
        rv_unline.setNestedScrollingEnabled(false);
        rv_unline.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_unline.setLayoutManager(layoutManager);
        rv_unline.setAdapter(mUnlineAdapter);
        // The wallet row shows only with a wallet method and wallet setting "1"; the row copies
        // the popup root's visibility.
        if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
            if (walletStyleBean != null) {
                ll_wallt.setVisibility(view.getVisibility());
                String lastArrears = String.valueOf(walletStyleBean.getAllArrearageMoney());
                // A wallet without money shows 0; otherwise the money and the prepaid part.
                if (string2double(walletStyleBean.getMoney()) <= 0) {
                    tv_wallet_money.setText("钱包: ¥ 0");
                } else {
                    tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t" + "其中预付款: " + lastArrears);
                }
                phoneWalletMoney = walletStyleBean.getMoney();
            }
        }
        // The online reduction tip shows only when there is a reduction.
        if (string2double(onLineDivPrice) > 0) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("选择以上线上支付方式，下单立减" + onLineDivPrice + "元");
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        // Lists each company's wallet and prepaid money from the simulated order; the format
        // follows the quota mode, and an empty result opens nothing.
        iv_orderTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simulateClientOrderBean != null) {
                    if (simulateClientOrderBean.getData().getWallet() != null) {
                        List<SimulateClientOrderBean.DataBean.WalletBean.DetailListBean> detailList = simulateClientOrderBean.getData().getWallet().getDetailList();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < detailList.size(); i++) {
                            String jcComName = detailList.get(i).getJcComName();
                            String jcComDepartmentName = detailList.get(i).getJcComDepartmentName();
                            String leaveMoney = detailList.get(i).getLeaveMoney();
                            String allArrearageMoney = detailList.get(i).getAllArrearageMoney();
                            if (gxClientClientarrearagequotaSelectmode.equals("0")) {
                                stringBuilder.append("公司: " + jcComName + "\t\t"
                                        + "部门: " + jcComDepartmentName + "\n" +
                                        "钱包: " + leaveMoney + "\t\t" + "其中预付款: " + allArrearageMoney + "\n");
                            } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
                                stringBuilder.append("公司: " + jcComName + "\n" +
                                        "钱包: " + leaveMoney + "\t\t" + "其中预付款: " + allArrearageMoney + "\n");
                            } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {

                            }
                        }
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            return;
                        }
                        showpopwindow(item_wallt_check, stringBuilder.toString(), 0);
                    }
                }
            }
        });

        // Lists each company's settlement amount from the simulated order.
        iv_priceTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simulateClientOrderBean != null) {
                    List<SimulateClientOrderBean.DataBean.ClientOrderListBean> clientOrderList = simulateClientOrderBean.getData().getClientOrderList();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < clientOrderList.size(); i++) {
                        String jcComName = clientOrderList.get(i).getJcComName();
                        String jcComDepartmentName = clientOrderList.get(i).getJcComDepartmentName();
                        String total = clientOrderList.get(i).getTotal();
                        if (gxClientClientarrearagequotaSelectmode.equals("0")) {
                            stringBuilder.append("公司: " + jcComName + "\t\t" + "部门: " + jcComDepartmentName + "\n" + "结算金额: " + total + "\n");
                        } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
                            stringBuilder.append("公司: " + jcComName + "\n" + "结算金额: " + total + "\n");
                        } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {
                        }
                    }
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        return;
                    }
                    showpopwindow(iv_priceTips, stringBuilder.toString(), 20);
                }
            }
        });
        // Usable wallet money: the simulated current-use amount with prepay, otherwise the wallet
        // money.
        String money = walletStyleBean != null ? walletStyleBean.getMoney() : "";//钱包可用余额
        String walletUseMoney;//钱包当前可使用金额
        if (walletStyleBean == null) {
            walletUseMoney = "";
        } else {
            if (needPrePay) {
                walletUseMoney = walletStyleBean.getSumCurrentUseMoney();
            } else {
                walletUseMoney = walletStyleBean.getMoney();
            }
        }
        String arrearMoney = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";
        // The wallet fully covers an offline order when the prepaid part is at least the total.
        boolean unLineCanUseCoupon = false;//线下是否足额抵扣
        if (!TextUtils.isEmpty(arrearMoney) && string2double(arrearMoney) >= string2double(total)) {
            unLineCanUseCoupon = true;//线下可足额抵扣
        }

        // Whether the online reduction applies while the wallet is used: with prepay the simulated
        // order decides; otherwise yes when the prepaid part covers the total or equals the usable
        // money, else no.
        onlineFavourableSignUseWallet = "1";//线上使用钱包可享受优惠 1可以 0不可以
        if (needPrePay && walletStyleBean != null) {
            onlineFavourableSignUseWallet = walletStyleBean.getOnlineFavourableSignUseWallet();
        } else {
            if (unLineCanUseCoupon) {
                onlineFavourableSignUseWallet = "1";
            } else if (string2double(arrearMoney) == string2double(walletUseMoney)) {
                onlineFavourableSignUseWallet = "1";
            } else {
                onlineFavourableSignUseWallet = "0";
            }
        }
        // Final copies for the listeners below.
        String finalCoupon = walletUseMoney;
        boolean finalUnLineCanUseCoupon = unLineCanUseCoupon;
        String finalMoney = money;
        //选中的抵扣钱包
        ll_wallt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUnlineAdapter.getCurrentSelect() != -1) {
                    return;
                }
                if (string2double(finalMoney) <= 0) {
                    tv_wallet_div_money.setText("-￥0");
                    //没钱时的提醒
                    if (string2double(total) <= 0) {
                        walletStyleBean.setCheck(!walletStyleBean.isCheck());
                        if (walletStyleBean.isCheck()) {
                            item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                        } else {
                            item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                        }
                    } else {
                        ToastUtil.showShortToast("钱包余额不足");
                    }
                    return;
                }
                walletStyleBean.setCheck(!walletStyleBean.isCheck());
                if (walletStyleBean.isCheck()) {
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    //有线上支付方式选中了 并且总金额需要用钱包抵扣,并且这种支付方式可以使用钱包
                    double needPayMoney = 0;
                    // With an online method: the amount is the total minus the online reduction
                    // when allowed, else the full total; the wallet then covers up to its usable
                    // money. Example: total 100, reduction 5, wallet 60 leave 35 to pay.
                    if (mAdapter.getCurrentSelect() != -1) {
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            //选中的是线上支付 则享受优惠
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            needPayMoney = Arith.sub(total, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(total));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                                if (reduce < 0) {
                                    reduce = 0;
                                }
                                tv_price.setText(removeZero(reduce + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                            }
                        } else {
                            needPayMoney = string2double(total);
                            //选中的是线下支付 则不享受优惠
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }

                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        //选择钱包抵扣后
                        if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= string2double(total)) {
                            tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {

                            tv_wallet_div_money.setText("-￥" + removeZero(finalCoupon));
                            double needPay = Arith.sub(needPayMoney + "", finalCoupon);
                            if (needPay < 0) {
                                needPay = 0;
                            }
                            tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                            tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                        }
                    } else {//无线上支付方式选中
                        // No online method chosen: if the prepaid part covers the total, the order
                        // is paid in full at the reduced online price; otherwise the wallet covers
                        // what it can at the full price.
                        if (finalUnLineCanUseCoupon) {//线下足额抵扣,按线上支付、优惠后的金额
                            payMethod = "1";
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(total));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                                if (reduce < 0) {
                                    reduce = 0;
                                }
                                tv_price.setText(removeZero(reduce + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                            }
                            needPayMoney = Arith.sub(total, onLineDivPrice + "");
                            if (needPayMoney < 0) {
                                needPayMoney = 0;
                            }
                            tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                            if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= string2double(total)) {
                                tv_wallet_div_money.setText("-￥" + removeZero(total));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");
                            } else {
                                tv_wallet_div_money.setText("-￥" + removeZero(finalCoupon));
                                double needPay = Arith.sub(total, finalCoupon);
                                if (needPay < 0) {
                                    needPay = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                                tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Wallet off: with an online method the reduction applies to the whole amount;
                    // without one the full total is due.
                    item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    tv_wallet_div_money.setText("-￥0");
                    mAdapter.setDivMonty(onLineDivPrice);
                    if (mAdapter.getCurrentSelect() == -1) {//并没有选中线上支付方式
                        payMethod = "0";
                        tv_needpay_money.setText("￥" + removeZero(total));
                        tv_ok.setText("确认付款￥" + removeZero(total));
                        tv_price.setText(removeZero(total));
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                    } else {
                        payMethod = "1";
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(total));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                            if (reduce < 0) {
                                reduce = 0;
                            }
                            tv_price.setText(removeZero(reduce + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }
                        double needPayMoney = Arith.sub(total, onLineDivPrice + "");
                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                        tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Offline choice: refused when the order requires online pay. Selecting it clears the
        // online choice and applies the wallet automatically when available.
        mUnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
                    ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(position).getName());
                    return;
                }
                if (mUnlineAdapter.getCurrentSelect() == position) {
                    return;
                }
                mUnlineAdapter.setCurrentSelect(position);
                mUnlineAdapter.notifyDataSetChanged();
                unLineBean = payMetherUnlineList.get(position);
                payMethod = "0";//线下支付
                mAdapter.setCurrentSelect(-1);
                mAdapter.notifyDataSetChanged();
                //判断是否可抵扣钱包
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    // With an empty wallet the full total stays due.
                    if (string2double(finalMoney) <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        tv_ok.setText("确认付款￥" + removeZero(total));
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                        mUnlineAdapter.setDivMonty("");
                        tv_needpay_money.setText("￥" + removeZero(total));
                        return;
                    }
                    if (finalUnLineCanUseCoupon) {// 线下足额抵扣,按线上支付、优惠后的金额
                        payMethod = "1";
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(total));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                            if (reduce < 0) {
                                reduce = 0;
                            }
                            tv_price.setText(removeZero(reduce + ""));
                            mUnlineAdapter.setDivMonty(onLineDivPrice);
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                            mUnlineAdapter.setDivMonty("");
                        }
                        double needPayMoney = Arith.sub(total, onLineDivPrice + "");
                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                        tv_needpay_money.setText("￥0");
                        tv_ok.setText("确认付款￥0");
                    } else {
                        payMethod = "0";
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                        if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= string2double(total)) {
                            tv_wallet_div_money.setText("-￥" + removeZero(total));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            tv_wallet_div_money.setText("-￥" + removeZero(finalCoupon));
                            double needPay = Arith.sub(total, finalCoupon);
                            if (needPay < 0) {
                                needPay = 0;
                            }
                            tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                            tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                        }
                    }
                } else {
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);//线上
                    tv_price.setText(removeZero(total));
                    tv_ok.setText("确认付款￥" + removeZero(total));
                }
            }
        });

        //线上支付方式
        if (payMetherList.size() == 0) {
            tv_line_title.setVisibility(View.GONE);
            ll_line_content.setVisibility(View.GONE);
        } else {
            tv_line_title.setVisibility(View.VISIBLE);
            ll_line_content.setVisibility(View.VISIBLE);
        }
        mAdapter = new PayStyleAdapter(payMetherList);
        mAdapter.setDivMonty(onLineDivPrice);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setAdapter(mAdapter);
        // Initial choice: with no online methods the first offline one is selected with the same
        // wallet rules; otherwise the first online method is selected with its reduction.
        if (payMetherList.size() == 0) {//无线上支付方式 考虑是否下线支付
            if (payMetherUnlineList.size() > 0) {
                if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
                    ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(0).getName());
                    return;
                }

                mUnlineAdapter.setCurrentSelect(0);
                mUnlineAdapter.notifyDataSetChanged();
                unLineBean = payMetherUnlineList.get(0);
                payMethod = "0";//线下支付
                //判断是否可抵扣钱包
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
                    if (walletStyleBean != null) {
                        walletStyleBean.setCheck(true);
                        item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                        if (string2double(money) <= 0) {
                            tv_wallet_div_money.setText("-￥0");
                            tv_ok.setText("确认付款￥" + removeZero(total));
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                            mUnlineAdapter.setDivMonty("");
                            tv_needpay_money.setText("￥" + removeZero(total));
                        } else {
                            if (unLineCanUseCoupon) {// 线下足额抵扣,按线上支付、优惠后的金额
                                payMethod = "1";
                                if (string2double(onLineDivPrice) > 0) {
                                    tv_old_price.setVisibility(View.VISIBLE);
                                    tv_old_price.setText("￥" + removeZero(total));
                                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                    double reduce = Arith.sub(total, onLineDivPrice + "");
                                    if (reduce < 0) {
                                        reduce = 0;
                                    }
                                    tv_price.setText(removeZero(reduce + ""));
                                    mUnlineAdapter.setDivMonty(onLineDivPrice);
                                } else {
                                    tv_old_price.setVisibility(View.INVISIBLE);//线上
                                    tv_price.setText(removeZero(total));
                                    mUnlineAdapter.setDivMonty("");
                                }
                                double needPayMoney = Arith.sub(total, onLineDivPrice + "");
                                if (needPayMoney < 0) {
                                    needPayMoney = 0;
                                }
                                tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");
                            } else {
                                payMethod = "0";
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                                if (!TextUtils.isEmpty(walletUseMoney) && string2double(walletUseMoney) >= string2double(total)) {
                                    tv_wallet_div_money.setText("-￥" + removeZero(total));
                                    tv_needpay_money.setText("￥0");
                                    tv_ok.setText("确认付款￥0");
                                } else {
                                    tv_wallet_div_money.setText("-￥" + removeZero(walletUseMoney));
                                    double needPay = Arith.sub(total, walletUseMoney);
                                    if (needPay < 0) {
                                        needPay = 0;
                                    }
                                    tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                                    tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                                }
                            }
                        }
                    } else {
                        payMethod = "0";
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                        tv_ok.setText("确认付款￥" + removeZero(total));
                    }
                } else {
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);//线上
                    tv_price.setText(removeZero(total));
                    tv_ok.setText("确认付款￥" + removeZero(total));
                }
            }
        } else {
            payMethod = "1";
            mAdapter.setCurrentSelect(0);
            mAdapter.notifyItemChanged(0);
            currentLineBean = payMetherList.get(0);
            if (string2double(onLineDivPrice) > 0) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + removeZero(total));
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                if (reduce < 0) {
                    reduce = 0;
                }
                tv_price.setText(removeZero(reduce + ""));
            } else {
                tv_old_price.setVisibility(View.INVISIBLE);//线上
                tv_price.setText(removeZero(total));
            }
            double needPayMoney = Arith.sub(total, onLineDivPrice + "");
            if (needPayMoney < 0) {
                needPayMoney = 0;
            }
            tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
            tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
        }
        // Online choice: clears any offline choice, then recomputes with the wallet if it is
        // checked, or just the online reduction.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中的支付方式
                mAdapter.setCurrentSelect(position);
                mAdapter.notifyDataSetChanged();
                currentLineBean = payMetherList.get(position);
                //线上支付选中了,线下就销毁了
                if (payMetherUnlineList.size() > 0) {
                    mUnlineAdapter.setCurrentSelect(-1);
                    mUnlineAdapter.setDivMonty("");
                    mUnlineAdapter.notifyDataSetChanged();
                }
                //判断是否可抵扣钱包
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    // An empty wallet is unchecked when an online method is picked.
                    if (string2double(finalMoney) <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        walletStyleBean.setCheck(false);
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    if (walletStyleBean.isCheck()) {
                        double needPayMoney = 0;//需要支付的金额
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            //选中的是线上支付 则享受优惠
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            needPayMoney = Arith.sub(total, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(total));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                                if (reduce < 0) {
                                    reduce = 0;
                                }
                                tv_price.setText(removeZero(reduce + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                            }
                        } else {
                            needPayMoney = string2double(total);
                            //选中的是线下支付 则不享受优惠
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }

                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        // Here the wallet is compared to the amount after the reduction, not to
                        // the total.
                        if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= needPayMoney) {
                            tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            tv_wallet_div_money.setText("-￥" + finalCoupon);
                            double needPay = Arith.sub(needPayMoney + "", finalCoupon);
                            tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                            tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                        }
                    } else {
                        payMethod = "1";
                        mAdapter.setDivMonty(onLineDivPrice);
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(total));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                            if (reduce < 0) {
                                reduce = 0;
                            }
                            tv_price.setText(removeZero(reduce + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }
                        double needPayMoney = Arith.sub(total, onLineDivPrice + "");

                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                        tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    payMethod = "1";
                    if (string2double(onLineDivPrice) > 0) {
                        tv_old_price.setVisibility(View.VISIBLE);
                        tv_old_price.setText("￥" + removeZero(total));
                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                        if (reduce < 0) {
                            reduce = 0;
                        }
                        tv_price.setText(removeZero(reduce + ""));
                    } else {
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                    }
                    double needPayMoney = Arith.sub(total, onLineDivPrice + "");

                    if (needPayMoney < 0) {
                        needPayMoney = 0;
                    }
                    tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                    tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                }
            }
        });
        //确认支付
        tv_ok.setOnClickListener(new View.OnClickListener() {
            // Picks the pay method from the wallet check and the selections, records wallet use
            // from the deduction label, then runs the credit check and closes the dialog.
            @Override
            public void onClick(View view) {
                PayMetherBean.ResultBean payMethodBean = null;
                // The amount still due is read back from its label, without the currency sign.
                double needpay = string2double(tv_needpay_money.getText().toString().replace("￥", ""));
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    // Wallet checked and no online method: with no offline method either, the
                    // wallet must cover everything; with one, a zero balance due means the wallet
                    // pays.
                    if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {//抵扣了钱包,而且没选中线上支付
                        if (mUnlineAdapter.getCurrentSelect() == -1) {
                            if (needpay > 0) {
                                ToastUtil.showShortToast("请选择支付方式");
                                return;
                            }
                            useWalletSign = "1";
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            payMethodBean = walletStyleBean;
                        } else {
                            if (needpay == 0) {
                                payMethodBean = walletStyleBean;
                            } else {
                                payMethodBean = unLineBean;
                            }
                            useWalletSign = "1";
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                        }
                    } else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        payMethodBean = currentLineBean;//没抵扣钱包,选中线上支付方式
                        useWalletSign = "0";
                        useWalletMoney = "";
                    } else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        if (needpay == 0) {
                            payMethodBean = walletStyleBean;
                        } else {
                            payMethodBean = currentLineBean;
                        }
                        useWalletSign = "1";
                        useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                    } else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        ToastUtil.showShortToast("请选择支付方式");
                        return;
                    }
                } else {
                    if (mAdapter.getCurrentSelect() != -1) {
                        payMethodBean = currentLineBean;//选中线上支付
                    } else if (mAdapter.getCurrentSelect() == -1 && mUnlineAdapter.getCurrentSelect() != -1) {
                        payMethodBean = unLineBean;
                    } else {
                        ToastUtil.showShortToast("请选择支付方式");
                        return;
                    }
                }
                // When ORDER_COUPON is "0", modes 2 and 8 cannot be combined with a coupon.
                onLinePaymentModeId = payMethodBean.getOnLinePaymentModeId();
                if ("0".equals(Constant.ORDER_COUPON) && !TextUtils.isEmpty(CouposID)) {
                    if ("2".equals(onLinePaymentModeId) || "8".equals(onLinePaymentModeId)) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "该支付方式不允许使用优惠券,请重新选择!");
                        return;
                    }
                }
                // Stores the chosen method's details, saves its id in SpUtils, then runs the
                // credit check.
                zhuFuId = payMethodBean.getId();
                noLinePaySign = payMethodBean.getNoLinePaySign();
                payJcFile = payMethodBean.getPayJcFile();
                remark = payMethodBean.getRemark();
                name = payMethodBean.getName();
                payNumber = payMethodBean.getPayNumber();
                SpUtils.getInstance(ShopOrderActivity.this.context).putString(SpUtils.zhiFuID, zhuFuId);
                Log.e("-------------", "onResponse: 点击调用了");
                judgeDebt();
                popupWindow.dismiss();
            }

        });
    }

	/**
	 * Shows text in a small popup below the anchor, moved down by yOffset pixels.
	 */
	private void showpopwindow(View anchor, String content, int yOffset) {
		View popView = View.inflate(this, R.layout.pop_text, null);
		PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		((TextView) popView.findViewById(R.id.tv_content)).setText(content);
		window.setOutsideTouchable(true);
		// A background drawable is set so touches outside close the popup.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setFocusable(true);
		window.showAsDropDown(anchor, 0, yOffset);
	}

	/**
	 * Per-unit online reduction: a fixed amount other than "0" wins; otherwise a rate other than
	 * "0" is a percent of the price. Example: ("0", "5", "200") gives 10; ("3", "5", "200") gives
	 * 3; both empty gives 0.
	 */
	private double getOnLineDivPrice(String onLineDiv, String onLineDivRate, String price) {

		if (!TextUtils.isEmpty(onLineDiv) && !onLineDiv.equals("0")) {
			return string2double(onLineDiv);
		} else if (!TextUtils.isEmpty(onLineDivRate) && !onLineDivRate.equals("0")) {
			return Arith.div(Arith.mul(price, onLineDivRate), 100);
		}
		return 0;
	}

	/**
	 * Strips commas before parsing, so "1,200" gives 1200; empty or bad text gives 0.
	 */
	public int string2int(String s) {

		try {
			if (TextUtils.isEmpty(s))
				return 0;

			return Integer.valueOf(s.replaceAll(",", ""));
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Empty or bad text gives 0.0; commas are not removed, so "1,200" gives 0.0.
	 */
	public double string2double(String s) {

		try {
			if (TextUtils.isEmpty(s))
				return 0.0;

			return Double.valueOf(s);
		} catch (Exception e) {
		}
		return 0.0;
	}

	/**
	 * Drops trailing zeros: "12.50" gives "12.5" and "100.0" gives "100", with toPlainString
	 * avoiding "1E+2". Text that does not parse is returned unchanged.
	 */
	public String removeZero(String s) {
		try {
			BigDecimal bd = new BigDecimal(s);
			return bd.stripTrailingZeros().toPlainString();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Non-cancellable queue dialog with no buttons; the queue replies or a failed request close
	 * it.
	 */
	private void showDialog4(String msg) {
		showAlertDialog();
		alertDialog.setCancelable(false);
		mTextViewAlertTitle.setText("正在抢购中...");
		mTextViewMsg.setText(msg);
		imageViewAlert.setVisibility(View.INVISIBLE);
		mButtonNO.setVisibility(View.GONE);
		mButtonOK.setVisibility(View.GONE);
	}

	/**
	 * Stores the statement details for StateMentOfAccountActivity and offers to open it; both
	 * choices re-enable submit.
	 */
	private void showDialog3(UserCreditBean bean) {
		clientDuiZhangCycleDetailId = bean.getClientDuiZhangCycleDetailId();
		clientId = bean.getClientId();
		comId = bean.getComId();
		comName = bean.getComName();
		clientName = bean.getClientName();
		showAlertDialog();
		mTextViewMsg.setText(bean.getMessage());
		mButtonNO.setText("取消");
		mButtonOK.setText("去确认");
		mButtonNO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
				Intent intent = new Intent(ShopOrderActivity.this, StateMentOfAccountActivity.class);
				intent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
				intent.putExtra("clientId", clientId);
				intent.putExtra("comId", comId);
				intent.putExtra("comName", comName);
				intent.putExtra("clientName", clientName);
				startActivity(intent);
			}
		});
	}

	/**
	 * Continuing re-enters judgeDebtSign, so the debt sign can still block the order.
	 */
	private void showDialog2(final UserCreditBean ucbean) {
		showAlertDialog();
		mTextViewMsg.setText(ucbean.getMessage() + ",继续下单将会影响您的信用额度。是否继续？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				judgeDebtSign(ucbean);
			}
		});
	}

	/**
	 * Continuing skips further checks and creates the order.
	 */
	private void showDialog1() {
		showAlertDialog();
		mTextViewMsg.setText("存在欠款超期，确定继续下单？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				judgeRequest();
			}
		});
	}

	/**
	 * 卡券选择回调
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void selectRedPackcb(MyRedPackBean.ResultBean bean) {
		// The label floors the amount at 0, but youhuiMoney takes the raw amount.
		double money = 0.0;
		if(!TextUtils.isEmpty(bean.getMoney())){
			money = Mutils.string2double(bean.getMoney());
			if (money<0){
				money = 0.0;
			}
		}
		redPackMoneyTv.setText("- ¥"+Mutils.removeZero(""+money));
		redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
		double d = Double.valueOf(Mutils.string2double(mEndMoney));// 原金额
		youhuiMoney = Mutils.string2double(bean.getMoney());
		CouposMoney = "" + bean.getMoney();
		CouposID = "" + bean.getCouponsId();
		goodsIdCoupos = "" + bean.getGoodsIdCoupons();
		couponsReceiveInfoId = "" + bean.getId();
		// Makes the integral reply rebuild the total with the new coupon.
		mRefreshIntegral = true;
		getUserIntegral();
	}

	/**
	 * 卡券多选回调
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void selectRedPackcb(List<MyRedPackBean.ResultBean> resultBeans) {
		// Several coupons: the amounts are summed and the ids joined with trailing commas.
		// Example: 5 and 3 give 8.0, shown as "8".
		String id = "";
		double money = 0.0;

		StringBuilder CouposIDSbr = new StringBuilder();
		StringBuilder goodsIdCoposbr = new StringBuilder();
		StringBuilder couponsReceiveInfoIdSbr = new StringBuilder();

		// 累加所选卡券的优惠金额
		for (int i = 0; i < resultBeans.size(); i++) {
			CouposIDSbr.append(resultBeans.get(i).getCouponsId() + ",");
			goodsIdCoposbr.append(resultBeans.get(i).getGoodsIdCoupons() + ",");
			couponsReceiveInfoIdSbr.append(resultBeans.get(i).getId() + ",");
			id = resultBeans.get(i).getMoney();
			money = Arith.add(money + "", id);
		}
		if (money<0){
			money = 0.0;
		}
		redPackMoneyTv.setText("- ¥"+Mutils.removeZero(""+money));
		redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
		youhuiMoney = money;
		// The summed amount is sent as text, for example "8.0".
		CouposMoney = "" + youhuiMoney;
		CouposID = CouposIDSbr.toString();
		goodsIdCoupos = goodsIdCoposbr.toString();
		couponsReceiveInfoId = couponsReceiveInfoIdSbr.toString();
		mRefreshIntegral = true;
		getUserIntegral();
	}

	/**
	 * 多张图片适配器
	 */
	class MoreImageAdapter extends BaseAdapter {
		/**
		 * Number of thumbnails, equal to the counted items.
		 */
		private int count;

		public MoreImageAdapter(int count) {
			this.count = count;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int pos, View view, ViewGroup parent) {

			// Each call inflates a new row without reusing views.
			view = LayoutInflater.from(ShopOrderActivity.this).inflate(
					R.layout.item_shoporder, null);
			ImageView imageview_more = (ImageView) view
					.findViewById(R.id.imageview_more);
			// show images
			GlideLoader.getInstance().loadImage(imageview_more,
					imgSrcs.get(pos), R.drawable.loading_small);
			return view;
		}
	}

	/**
	 * Lists the created orders for paying one at a time; closing it finishes the screen, since
	 * isManyOrders is set before it opens.
	 */
	private void showShopListPop() {
		View conentView = View.inflate(context, R.layout.pop_paymether, null);
		payListView = (ListView) conentView.findViewById(R.id.payListView);
		ImageView closeIv = (ImageView) conentView.findViewById(R.id.closeIv);
		TextView titleTv = (TextView) conentView.findViewById(R.id.titleTv);
		shopListAdapter = new ShopListAdapter();
		payListView.setAdapter(shopListAdapter);
		shopListPopup = new PopupWindow(conentView);
		shopListPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		shopListPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		shopListPopup.setFocusable(true);
		titleTv.setText("请支付");
		shopListPopup.setAnimationStyle(R.style.popup_bottom_anim);
		shopListPopup.showAtLocation((View) findViewById(R.id.bgLayout),
				Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getWindow()
						.getWindowManager().getDefaultDisplay().getHeight() / 2);
		shopListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (isManyOrders) {
					finish();
				}
			}
		});
		closeIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shopListPopup.dismiss();
			}
		});
	}

	/**
	 * 结算订单列表Holder
	 */
	private class ShopListHolder {
		/**
		 * Views of one order row, kept in the row's tag for reuse.
		 */
		private TextView titleTv;
		private TextView payBt;
		private TextView tv_comName;
		private TextView item_needOnLinePaymentMoney;
		private RecyclerView rv_goods;

	}

	/**
	 * Rows of the multi-order list: order number, company, amount due and goods, with a pay button
	 * per order.
	 */
	public class ShopListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return shopPopList == null ? 0 : shopPopList.size();
		}

		@Override
		public Object getItem(int position) {
			return shopPopList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			ShopListHolder holder = null;
			if (convertView == null) {
				holder = new ShopListHolder();
				convertView = View.inflate(context,
						R.layout.listitem_shoplistpop, null);
				holder.titleTv = (TextView) convertView
						.findViewById(R.id.titleTv);
				holder.payBt = (TextView) convertView.findViewById(R.id.payBt);
				holder.tv_comName = (TextView) convertView.findViewById(R.id.tv_comName);
				holder.item_needOnLinePaymentMoney = (TextView) convertView.findViewById(R.id.item_needOnLinePaymentMoney);
				holder.rv_goods = (RecyclerView) convertView.findViewById(R.id.rv_goods);
				convertView.setTag(holder);
			} else {
				holder = (ShopListHolder) convertView.getTag();
			}
			holder.titleTv.setText(shopPopList.get(position).getNumber());
			holder.tv_comName.setText(shopPopList.get(position).getComName());
			String needOnLinePaymentMoney = shopPopList.get(position).getNeedOnLinePaymentMoney();
			holder.item_needOnLinePaymentMoney.setText(needOnLinePaymentMoney);
			// Orders with nothing to pay online hide their pay button.
			if (string2double(needOnLinePaymentMoney) <= 0) {
				holder.payBt.setVisibility(View.INVISIBLE);
			}else {
				holder.payBt.setVisibility(View.VISIBLE);
			}
			// Orders in userPayList show as paid.
			if (userPayList.contains(shopPopList.get(position).getId())) {
				holder.payBt.setBackgroundResource(R.drawable.shap_huibg);
				holder.payBt.setText("已付款");
			} else {
				holder.payBt.setBackgroundResource(R.drawable.shap_redbg);
				holder.payBt.setText("支付");
			}
			holder.payBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Amount and order id are stored first, for the offline success screen.
					orderAmount = shopPopList.get(position).getMoney();
					orderId = shopPopList.get(position).getClientInternetOrderId();
					if (userPayList.contains(shopPopList.get(position).getId())) {
						Toast.makeText(context, "已付款", Toast.LENGTH_SHORT)
								.show();
					} else {
						String needOnLinePaymentMoney = shopPopList.get(position).getNeedOnLinePaymentMoney();
						if (string2double(needOnLinePaymentMoney) <= 0) {
							return;
						}
						if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
							opentActivity();
						}
						else {
							String wxOriginalId=shopPopList.get(position).getWxOriginalId();
							if(!TextUtils.isEmpty(wxOriginalId)){
								Constant.WXORIGINALID=wxOriginalId;
							}

							// The order's own method id replaces zhuFuId; the service used still
							// follows the mode chosen in the dialog.
							if (!TextUtils.isEmpty(shopPopList.get(position).getOnLinePaymentModeId())) {
								zhuFuId=shopPopList.get(position).getOnLinePaymentModeId();
							}
							if ("1".equals(onLinePaymentModeId)) {
								toPay(shopPopList.get(position));
							} else if("5".equals(onLinePaymentModeId)){//微信
								weiXinPay(shopPopList.get(position));
							}
							else if("9".equals(onLinePaymentModeId)){//收银宝
								shouyinbao(shopPopList.get(position));
							}
							else if("10".equals(onLinePaymentModeId)){//全民付
								quanminfu(shopPopList.get(position));
							}
							else if("13".equals(onLinePaymentModeId)){
								quanminfu2(shopPopList.get(position));
							} else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
								weixinLittlePay(shopPopList.get(position));
							}
						}
					}
				}
			});

			// Each row builds its own goods adapter.
			holder.rv_goods.setLayoutManager(new LinearLayoutManager(ShopOrderActivity.this));
			holder.rv_goods.setNestedScrollingEnabled(false);
			holder.rv_goods.setHasFixedSize(true);
			OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(shopPopList.get(position).getGoodsList());
			holder.rv_goods.setAdapter(orderGoodsAdapter);
			return convertView;
		}
	}

	/**
	 * 支付成功后记录已付款订单，全部付完则跳转
	 */
	private void buySuccess(int status) {
		// Records the paid order, then opens the result screen when a single order is paid or
		// every listed order is; otherwise refreshes the list.
		if (!userPayList.contains(userIsPayID)) {
			userPayList.add(userIsPayID);
		}
		if (shopPopList.size() == 0) {
			if (status == 0) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功");
			} else if (status == 1) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功,但订单支付状态同步后台失败!");
			}
			opentActivity();
		} else if (userPayList.size() == shopPopList.size()) { // 全部支付完成
			if (status == 0) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功");
			} else if (status == 1) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功,但订单支付状态同步后台失败!");
			}
			opentActivity();
		} else { // 未支付完成(有漏掉的)
			if (status == 0) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功");
			} else if (status == 1) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功,但订单支付状态同步后台失败!");
			}
			shopListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the total: mEndMoney less the coupon and, with points on, the points value, rounded
	 * to 2 places, plus the shown freight with its "+ ¥" prefix stripped.
	 */
	private void showTotalMoney() {
		// Example: mEndMoney 100, coupon 5, points 3 and freight 8 give 92 + 8 = 100.
		tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney - (UserJifenTag ? usedIntegralMoney : 0.0), 2) + "", freightText())));
		tv_heji.setText(tvTotalMoney.getText().toString());
	}

	/**
	 * Freight counts only while its row is visible; otherwise "0".
	 */
	private String freightText() {
		return ll_goods_freigh.getVisibility() == View.VISIBLE
				? tvFreighMoney.getText().toString().replace("+ ¥", "") : "0";
	}

	private void clickUnlinePay(int type) {
	}

	private boolean verify(String money, String orderType, String itemId) {
		return true;
	}

	/**
	 * Routes netUtil replies by the shared condition value set just before each request.
	 */
	class MyonResponseNetFinish implements NetUtil.OnResponseNetFinishListener {


		@Override
		public void onResponseSucceed(String result, String userTag) {
			// Replies after the screen starts finishing are dropped.
			if (isFinishing()) {
				return;
			}
			try {
				switch (condition) {
					// Address list: with several entries the first preferred one is used; a single
					// entry is used even if not preferred. A single product then loads promotion
					// data, otherwise invoice data.
					case 2:// 获取所有地址信息
						AdressBean bean0 = ParseUtils.parseJson(result, AdressBean.class);
						if (bean0.getState() == 1) {
							if ("1".equals(bean0.getIsChooseFreightCom())) {//判断是否需要选择物流公司
								mLlLogisticsCom.setVisibility(View.VISIBLE);
							} else {
								mLlLogisticsCom.setVisibility(View.GONE);
							}

							List<AdressBean.AdressEntity> result2 = bean0.getResult();
							if (result2.size() != 0) {
								if (result2.size() != 1) {
									for (int i = 0; i < result2.size(); i++) {
										AdressBean.AdressEntity entity = result2.get(i);
										if (result2.get(i).isFirstClientPersonnel() == 1) {//若为首选联系人
											tvNoMsg.setVisibility(View.GONE);
											llAddressMsg.setVisibility(View.VISIBLE);
											firstId = result2.get(i).getId();
											tvConsigneeName.setText(entity.getName());
											tvConsigneeTel.setText(entity.getMobileTel());
											tvConsigneeAddress.setText(entity.getProvinceName()
													+ entity.getCityName()
													+ entity.getCountyName()
													+ entity.getAddress());
											address = entity.getAddress();
											cityName = entity.getCityName();
											countyName = entity.getCountyName();
											userName = entity.getName();
											provinceName = entity.getProvinceName();
											break;
										}
									}
								} else {
									AdressBean.AdressEntity entity = result2.get(0);
									tvNoMsg.setVisibility(View.GONE);
									llAddressMsg.setVisibility(View.VISIBLE);
									firstId = result2.get(0).getId();
									tvConsigneeName.setText(entity.getName());
									tvConsigneeTel.setText(entity.getMobileTel());
									tvConsigneeAddress.setText(entity.getProvinceName()
											+ entity.getCityName()
											+ entity.getCountyName()
											+ entity.getAddress());
									address = entity.getAddress();
									cityName = entity.getCityName();
									countyName = entity.getCountyName();
									userName = entity.getName();
									provinceName = entity.getProvinceName();
								}
								// No preferred entry leaves the address hint showing.
								if (llAddressMsg.getVisibility() == View.GONE) {
									tvNoMsg.setVisibility(View.VISIBLE);
								}
								if (goodsBean != null && shopCarBean == null) {
									// 获取促销信息
									getCxContent();
								} else {// 获取发票类型和抬头
									getInvoicContent();
								}
							} else {
								tvNoMsg.setVisibility(View.VISIBLE);
								llAddressMsg.setVisibility(View.GONE);
								myProgressDialog.dismiss();
							}
						} else {
							tvNoMsg.setVisibility(View.VISIBLE);
							tvNoMsg.setText("收货地址加载失败请选择");
							ZCUtils.showMsg(ShopOrderActivity.this, bean0.getMessage());
							myProgressDialog.dismiss();
						}

						break;
					// Order creation: a limited single product expects a queue state and starts
					// polling; otherwise the orders are parsed and passed to payMoney.
					case 3://下订单
						myProgressDialog.dismiss();
						if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
							if (!canUseItegralAndCouponShowSign) {
								redPackMoneyTv.setText("暂无可用优惠券");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
								redPackLayout.setClickable(false);
							}
							JSONObject jsonObject = new JSONObject(result);
							if ("1".equals(jsonObject.getString("state"))) {
								showDialog4("已成功排队,正在保存数据...");
								// 定时器
								new Timer().schedule(new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {     //使用这个可以直接调用主线程的控件
											@Override
											public void run() {
												getQueuingState();
											}
										});
									}
								}, 1000);//延时1s

							} else {
								ZCUtils.showMsg(context, jsonObject.getString("message"));
							}
						} else {
							try {
								myProgressDialog.dismiss();
								tvSubmitOrder.setClickable(true);
								tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
								Log.i("zxc", result + "-----result下单成功");
								FromShopCarOrDetailsOrderBean orderBean = ParseUtils.parseJson(result, FromShopCarOrDetailsOrderBean.class);
								if (orderBean.getState() == 1) {

									resultBean = orderBean.getResult().get(0);
									// A cart-created order moves isShopCar from 1 to 2, so
									// failures close the screen.
									if (isShopCar == 1) {
										isShopCar = 2;
									}
									setResult(0);
									// The first order's id blocks a second submission and feeds
									// opentActivity.
									mOrderDetailId = orderBean.getResult().get(0).getClientInternetOrderId();
									payMoney(orderBean.getResult());

								} else {
									ZCUtils.showMsg(ShopOrderActivity.this, orderBean.getMessage());
								}
							} catch (Exception e) {
								ToastUtil.showShortToast("数据错误,请稍后再试!");
							}

						}
						break;
					// Promotion data for a direct product: points exchange switches labels and
					// totals; otherwise a promotion gift is put first in the gift list.
					case 5:// 获取促销信息
						myProgressDialog.dismiss();
						AddorderCxBean orderCxBean = ParseUtils.parseJson(result, AddorderCxBean.class);
						if (orderCxBean.getState() == 1) {
							if (!TextUtils.isEmpty(orderCxBean.getCannotUseCouponsSign()) && orderCxBean.getCannotUseCouponsSign().equals("1")) {//判断对应商品是否可以用优惠券
								redPackMoneyTv.setText("暂无可用优惠券");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
								redPackLayout.setClickable(false);
							}
							if (!TextUtils.isEmpty(orderCxBean.getIsUseIntegralPaySign()) && "2".equals(orderCxBean.getIsUseIntegralPaySign())) {//判断是否是积分兑换商品
								mTvMsg.setText("消耗积分: ");
								tv_sp_price_unit.setVisibility(View.GONE);
								tvSubmitOrder.setText("立即兑换");
								goodsPrice.setText(orderCxBean.getPrice());
								if (goodsBean != null) {
									//赋值
									cla = orderCxBean.getCla();
									title = orderCxBean.getTitle();
									float strInt = Mutils.string2float(orderCxBean.getPoints()) * goodsBean.getNum();
									// Points exchange: mEndMoney becomes "0.00" and the total
									// shows the points times the quantity.
									mEndMoney = "0.00";
									tvTotalMoney.setText(Mutils.removeZero(strInt + ""));
									tv_heji.setText(tvTotalMoney.getText().toString());
								}

							} else {
								mTvMsg.setText("应付：");
								tv_sp_price_unit.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(orderCxBean.getGiftName())) {
									ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
									goodsNamesBean.setGoodsName(orderCxBean.getGiftName());
									goodsNamesBean.setImgSrc(orderCxBean.getGiftNewImgSrc());
									goodsNamesBean.setInputNum(orderCxBean.getGiftNum());
									goodsNames.add(0, goodsNamesBean);
								}
								if (goodsNames.size() > 0) {
									llCx.setVisibility(View.VISIBLE);
									rl_policy_gift.setVisibility(View.VISIBLE);
									policyGiftAdapter.notifyDataSetChanged();
								}
							}
							// Settlement-way row and default from the reply; a default delivery
							// mode is filled when given.
							if ("1".equals(orderCxBean.getIsShowSettlement())) {//1显示数据，2不显示
								mLlPayMode.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(orderCxBean.getSellSettlementWayId())) {
									mPayModeId = orderCxBean.getSellSettlementWayId();
									mTvPayMode.setText(orderCxBean.getSellSettlementWayName() + "");
								}
							} else {
								mLlPayMode.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(orderCxBean.getSendModeId())) {
								mSendModeId = orderCxBean.getSendModeId();
								mTvSendMode.setText(orderCxBean.getSendModeName() + "");
							}
						} else {
							ZCUtils.showMsg(ShopOrderActivity.this, orderCxBean.getMessage());
						}

						break;
					// Invoice content and title from the reply, plus default settlement and
					// delivery modes.
					case 6:// 获取发票信息
						myProgressDialog.dismiss();

						InvoicContentBean icbean = ParseUtils.parseJson(result, InvoicContentBean.class);

						if (!canUseItegralAndCouponShowSign) {//不能使用优惠券标识符
							redPackMoneyTv.setText("暂无可用优惠券");
							redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
							redPackLayout.setClickable(false);
						}
						if (icbean.getState() == 1) {
							cla = icbean.getCla();
							title = icbean.getTitle();
							if ("1".equals(icbean.getIsShowSettlement())) {//1显示数据，2不显示
								mLlPayMode.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(icbean.getSellSettlementWayId())) {
									mPayModeId = icbean.getSellSettlementWayId();
									mTvPayMode.setText(icbean.getSellSettlementWayName() + "");
								}
							} else {
								mLlPayMode.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(icbean.getSendModeId())) {
								mSendModeId = icbean.getSendModeId();
								mTvSendMode.setText(icbean.getSendModeName() + "");
							}
						} else {
							ZCUtils.showMsg(ShopOrderActivity.this, icbean.getMessage());
						}
						break;
					// Credit check reply. A fresh dialog view replaces the inherited dialog
					// fields; a refusal re-enables submit.
					case 7://判断用户信誉等级
						myProgressDialog.dismiss();
						view = View.inflate(ShopOrderActivity.this, R.layout.view_alertdialog, null);
						rlTitle = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
						imageViewAlert = (ImageView) view.findViewById(R.id.imageView1);
						mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
						mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
						mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
						mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

						final UserCreditBean ucbean = new Gson().fromJson(result, UserCreditBean.class);
						if (!ucbean.getState().equals("1")) {
							ZCUtils.showMsg(ShopOrderActivity.this, "" + ucbean.getMessage());
							tvSubmitOrder.setClickable(true);
							tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
							return;
						}
						// Other-store info is confirmed first in a styled dialog before judgeMsg
						// continues.
						if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
							judgeMsg(ucbean);
						} else {
							String correlationType = SpUtils.getInstance(ShopOrderActivity.this).getString("correlation_type", "");
							int mallSign = SpUtils.getInstance(ShopOrderActivity.this).getInt("mall_sgin", 1);
							if ((correlationType.equals("客户") || correlationType.equals("多客户")) && mallSign == 1) {
								rlTitle.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
								mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
								mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
							} else {
								rlTitle.setBackgroundResource(0);
								rlTitle.setBackground(getResources().getDrawable(R.drawable.alert_title));
								mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
								mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
							}
							final MyDialog mDialog = new MyDialog(ShopOrderActivity.this, 0, 0, view, R.style.dialog);
							mDialog.show();
							mTextViewMsg.setText(ucbean.getOtherStoreInfo());
							mButtonNO.setText("取消");
							mButtonOK.setText("确认");
							mButtonNO.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									tvSubmitOrder.setClickable(true);
									tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
									mDialog.dismiss();
								}
							});
							mButtonOK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mDialog.dismiss();
									judgeMsg(ucbean);
								}
							});
						}
						break;
					// Coupon query: the row is clickable only when coupons exist; the address list
					// is fetched afterwards either way.
					case 16://获取可用优惠券信息
						MyRedPackBean myRedPackBean = new Gson().fromJson(result, MyRedPackBean.class);
						if (TextUtils.equals("1", myRedPackBean.getState())){
							if (myRedPackBean.getResult() == null || myRedPackBean.getResult().size() == 0){
								redPackMoneyTv.setText("暂无可用优惠券");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
								redPackLayout.setClickable(false);
							}else{
								//"有可用优惠券"
								redPackMoneyTv.setText("请选择");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.dark_pink));
								redPackLayout.setClickable(true);
							}
						}else{
							Toast.makeText(context,myRedPackBean.getMessage(),Toast.LENGTH_SHORT).show();
						}
						//获取可用余额和积分信息
						getData();
						break;
					// Limited order queued: the dialog shows and the first poll runs after 1 s.
					case 17://限量兑换商品排队
						myProgressDialog.dismiss();
						SuccessBackBean bean1=ParseUtils.parseJson(result,SuccessBackBean.class);
						if("1".equals(bean1.getState())){
							showDialog4("已成功排队,正在保存数据...");
							// 定时器
							new Timer().schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {     //使用这个可以直接调用主线程的控件
										@Override
										public void run() {
											getQueuingState();
										}
									});
								}
							}, 1000);//延时1s
						}else{
							ZCUtils.showMsg(context,bean1.getMessage());
						}
						break;
					// Queue poll: state 1 converts the orders into the creation reply form for
					// payMoney; state 2 polls again after 1 s; anything else ends queuing and
					// re-enables submit.
					case 18://获取排队状态

						myProgressDialog.dismiss();
						Log.i("正在等待中....", result + "随机数：" + mUuid);
						QueuingStateBean queuingStateBean = ParseUtils.parseJson(result, QueuingStateBean.class);
						if (queuingStateBean.getState() == 1) {//排队成功
							alertDialog.dismiss();
							mOrderDetailId = queuingStateBean.getClientInternetOrderId();
							List<FromShopCarOrDetailsOrderBean.ResultBean> resultBeen = new ArrayList<>();
							if (queuingStateBean.getResult() != null && queuingStateBean.getResult().size() != 0) {
								for (QueuingStateBean.ResultBean bean : queuingStateBean.getResult()) {
									// Only the fields set here are copied; the others stay at
									// their defaults.
									FromShopCarOrDetailsOrderBean.ResultBean result0 = new FromShopCarOrDetailsOrderBean.ResultBean();
									result0.setId(bean.getId());
									result0.setOrderDate(bean.getOrderDate());
									result0.setMoney(bean.getMoney());
									result0.setProvince(bean.getProvince());
									result0.setNumber(bean.getNumber());
									result0.setMobile(bean.getMobile());
									result0.setCity(bean.getCity());
									result0.setClientInternetOrderId(bean.getClientInternetOrderId());
									result0.setWxOriginalId(bean.getWxOriginalId());
									List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> goodsListBeen = new ArrayList<>();
									if (bean.getGoodsList() != null && bean.getGoodsList().size() != 0) {
										for (QueuingStateBean.ResultBean.GoodsListBean goodsListBean : bean.getGoodsList()) {
											FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean goodsListBean1 = new FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean();
											goodsListBean1.setNum(goodsListBean.getNum());
											goodsListBean1.setTotal(goodsListBean.getTotal());
											goodsListBean1.setFavourablePrice(goodsListBean.getFavourablePrice());
											goodsListBean1.setGoodsName(goodsListBean.getGoodsName());
											goodsListBeen.add(goodsListBean1);
										}
									}
									result0.setGoodsList(goodsListBeen);
									resultBeen.add(result0);
								}
							}
							payMoney(resultBeen);
						} else if (queuingStateBean.getState() == 2) {

							new Timer().schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {     //使用这个可以直接调用主线程的控件
										@Override
										public void run() {
											getQueuingState();
										}
									});
								}
							}, 1000);//延时1s
						} else {//其它（排队异常等）
							alertDialog.dismiss();
							tvSubmitOrder.setClickable(true);
							tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
							ZCUtils.showMsg(context, queuingStateBean.getMessage());
						}
						break;
					// Points exchange result; success opens the order screens.
					case 19:// 积分兑换
						myProgressDialog.dismiss();
						ExchangeBean exchangeBean = ParseUtils.parseJson(result,
								ExchangeBean.class);
						if (exchangeBean.getState() == 1) {

							ZCUtils.showMsg(ShopOrderActivity.this, "下单成功");
							opentActivity();
						} else {
							ZCUtils.showMsg(ShopOrderActivity.this,
									exchangeBean.getMessage());
						}

						break;
					// Simulated order: the wallet use map is kept as JSON for ordering, then the
					// multi-company pay methods are loaded.
					case 20://联调订单返回
						myProgressDialog.dismiss();
						simulateClientOrderBean = ParseUtils.parseJson(result, SimulateClientOrderBean.class);
						if ("1".equals(simulateClientOrderBean.getState())) {
							if (simulateClientOrderBean.getData().getWallet() != null) {
								useWalletMoneyMap = GsonUtils.toJson(simulateClientOrderBean.getData().getWallet().getUseMoneyMap());
							}
							getPayMethodMul();
						} else {
							ZCUtils.showMsg(context, simulateClientOrderBean.getMessage());
						}
						break;
				}
			} catch (Exception e) {

				// A failure builds the dialog only when none is showing; while one is up, later
				// parse errors show nothing more.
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
		public void onResponseFailure(String error, String userTag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			// Timeouts and refused connections get their own messages; other errors show as
			// received.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(ShopOrderActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(ShopOrderActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ShopOrderActivity.this, error);
			}
		}
	}
}
