/*
 * Renders one goods item's ordering details inside a host activity that must implement
 * FragmentInteraction: banner media, prices, coupons, sales policies, batch chips, one review,
 * rich-text details, recommendations and a quantity picker split between local and outer
 * warehouses. onActivityCreated sends the detail request, and MyOnResponseListener fills the
 * views, then either loads warehouse stock or goes straight to initEstimatedPrice. Every quantity
 * change ends in getEstimatedPrice, whose answer may name another promotion id and trigger
 * getGoodsDetail2, at most twice in a row. Fields such as currentNum, localNum, outDatas,
 * localSelect and canEditLocal hold the warehouse split, and each change is pushed to the activity
 * through listterner.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.PromotionPriceBean;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.bean.PolicyGoodsBatchSortBean;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.GoodsPhotoActivity;
import com.solrinix.app.client.SaleDetailActivity;
import com.solrinix.app.client.adapter.CouponPopAdapter;
import com.solrinix.app.client.adapter.CouponSendPopAdapter;
import com.solrinix.app.client.adapter.GoodsViewPagerAdapter;
import com.solrinix.app.client.adapter.ImagePojoAdapter;
import com.solrinix.app.client.adapter.RecommendGoodsAdapter;
import com.solrinix.app.client.adapter.StoreLocalAdapter;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.EvaluateListBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.client.bean.RecommendGoodsBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.NoScrollWebView;
import com.solrinix.app.view.bannervideo.BannerVideoActivity;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品参数
 */
@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Callbacks the fragment makes into its host activity. onAttach casts the activity to this
     * type and throws IllegalArgumentException when it does not implement it, and onDetach sets
     * the reference back to null, so these calls are made only between those two lifecycle points.
     */
    public interface FragmentInteraction {
        /**
         * Receives the price after each successful estimate. It is the same string written into
         * the main price view and, with a currency sign, into the coupon popup's price line.
         */
        void setPrice(String price);

        //设置存货活动Id
        void setPromotionId(String promotionId);

        /**
         * Called from onClick when the batch row llBatchSelect is tapped; this fragment opens no
         * batch window of its own.
         */
        void showAddWindow();

        /**
         * Called here only with 0, when the user answers the out-of-stock dialog in
         * getOutOfComWarehouse and the quantity is reset together with both count views.
         */
        void setInputNum(int inputNum);

        /**
         * Called after every detail response, on the first load and from getGoodsDetail2, with ten
         * values in this order: old price, price, price type, price type info, promotion id, goods
         * name, first banner image URL, the coupon/integral flag, points and stock number.
         */
        void process(String goodsId, String comId, String price,
                     String maxNum, String minNum, String promotionId,
                     String freeSendNum, boolean sellFlag, String source,
                     String sourceDetail);

        /**
         * Receives the value parsed from limitTimeAndNumFlag on each successful estimate; an empty
         * flag becomes 0, and the same value replaces this fragment's limit field before the call.
         */
        void setLimit(int limit);

        //返回起订量
        void setlimitClientSalesPolicyPriceSign(String salesPolicyTag, String salesPolicyPriceSign, String limitTag);

        /**
         * 设置库存状态
         *
         * @param storeStatus
         */
        void setStoreStatus(String storeStatus);

        /**
         * 设置固定商品批次排序
         *
         * @param goodsBatchSort
         */
        void setGoodsBatchSort(String goodsBatchSort);

        //多批次排产
        /**
         * 设置政策固定商品批次排序
         */
        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts);

        /**
         * Receives the warehouse that currently supplies the order, a quantity and the localSelect
         * flag. Callers send either the selected local warehouse with the order total, or the
         * selected outer warehouse with only the count taken from it, so the quantity's meaning
         * depends on which id is sent. The transfer chip row sends quantity 0.
         */
        void setMoveoutComeWarehouseId(String warehouseId, int storeNum, boolean isSame);

        /**
         * getEstimatedPrice calls this with the quantity before every price request, so the
         * activity sees each attempted quantity even when the request later fails; the
         * out-of-stock dialogs also call it with "0".
         */
        void setOrderNum(String orderNum);

        /**
         * Called with favourableOne and discount, in that order, from both detail and estimate
         * responses.
         */
        void setFavoutableOne(String top1Zone, String top1ZoneCom);
    }

    /**
     * Stored in the inherited condition field before the detail request. MyOnResponseListener
     * parses a result only while condition equals it, and its error path uses it to choose the
     * flash-sale message.
     */
    private static final int GOODS_PARAMS = 1;
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String TAG = "GoodsParamsFragment";

    /**
     * Set true when the first detail response starts getOutOfComWarehouse and cleared once that
     * request's response is handled. The network-error path does not clear it, so after a failed
     * warehouse load the next getGoodsDetail2 response fetches warehouses again instead of
     * estimating directly.
     */
    private boolean needRefreshHouse;
	// 库存数量
    private int storeNum = -1;
    /**
     * Controls the visibility of the bought-count label in initViews; it is set only through the
     * argument constructor, so a recreated fragment hides the label.
     */
    private boolean mIsShow;
    private View view1_pop;
    private PopupWindow popupWindowDate5;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private TextView tv_estimatedPrice_pop;
    private TextView tv_coupon_desc;
    private TextView tv_coupon_desc_1;
    private TextView tv_price_pop;
    private TextView tv_gift_pop;
    private LinearLayout ll_estimatedPrice_pop;
    private LinearLayout ll_compagePolicy_pop;
    private LinearLayout ll_couponInfo;
    private TextView tv_retailPrice;
    LinearLayout ll_coupon;
    LinearLayout ll_coupon2;
    private LinearLayout item_retailPrice;
    TextView oldPriceTv;
    LinearLayout oldPricell;
    /**
     * Struck-through comparison price. Detail responses replace it only with a non-empty mall or
     * old price, while each estimate overwrites it with whatever the server returns, and an empty
     * value then hides the view.
     */
    String oldPrice = "";
    private AutoFlowLayout afl_cotent2;
    private LinearLayout ll_moveoutComeWarehouseId;
    private View view_record_top;
    private HeaderGridView gv_pingjia_pic;
    private TextView tv_pingjia_name;
    private TextView tv_pingjia_all;
    //评价
    private TextView tv_pingjia_count;
    private TextView tv_pingjia_content;
    private TextView tv_pingjia_date;
    private LinearLayout ll_pingjia;
    private LinearLayout ll_order_num;
    private TextView tv_order_num;
    private TextView tv_one_local_store;
    /**
     * 本地库单独UI
     */
    private LinearLayout ll_new_store_local;
    private LinearLayout ll_new_store_out;
    private LinearLayout ll_local_left;
    private ImageView iv_local_check;
    private LinearLayout ll_one_local_store;
    private TextView tv_one_local_store_num_title;
    private TextView tv_one_local_store_num;
    private TextView tv_tip;
    private LinearLayout ll_Warehouse;
    private RecyclerView rv_out_store;
    private RecyclerView rv_more_local;
    private EditText etAlertNum;
    TextView item_estimatedPrice;
    /**
     * Promotion tiers rendered by showSales; replaced from both detail and estimate responses, so
     * the row follows the latest answer.
     */
    private List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy;
    private TextView tv_addAmount_new;
    private TextView tv_subtractAmount_new;
    private LinearLayout ll_compagePolicy;
    private TextView tv_compagePolicyRemark;
    private TextView tv_goodsNum_new;
    private TextView tv_policyName;
    private TextView tv_policyName_pop;
    private TextView tv_to_policy;
    private TextView tv_to_policy_pop;
    /**
     * Entry marker read from the "from" argument and turned into an empty string when absent.
     * "shopCar" makes detail requests send batch parameters, and "123" turns on the flash-sale
     * bounds for the plain quantity controls and the editor.
     */
    private String from;
    /**
     * Quantity editor dialog built by editNum; kept in a field so its confirm and cancel buttons
     * and the follow-up dialogs can dismiss it.
     */
    private AlertDialog numDialog;


    private HeaderGridView mGvRecommendGoods;//推荐商品gridview
    private RecommendGoodsAdapter mAdapter;//推荐商品adapter

    LinearLayout mLlPromotion;//活动商品相关view
    private TextView mTvTextDay;
    private TextView mTvDay;
    TextView mTvHour;
    TextView mTvMinutes;
    TextView mTvSeconds;
    TextView mTvDot;
    /**
     * Created once in getSystemTime and cancelled in onDestroy; it ticks the countdown once per
     * second.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Written from the Timer thread on every tick and read by handler on the thread that created
     * it; values at or below 0 make handler show 00 for every part.
     */
    private int mPromotionTime = 0;//活动剩余时间，单位S
    private ProgressBar pbProgress;
    private RelativeLayout rlProgress;

    /**
     * Promotion id, empty when there is none. Sent with detail and estimate requests, replaced by
     * the id each accepted estimate returns, reported through setPromotionId, and passed to
     * SaleDetailActivity when the promotion row is tapped.
     */
    private String mPromotionId = "";

    private LinearLayout mLlTruePrice;

    /**
     * 推荐
     */
    private LinearLayout mLlRecommend;//推荐商品view

    /**
     * Instant reduction amount from the server; "0" or empty means none, in which case discount is
     * checked next. It is forwarded to the estimate request.
     */
    private String favourableOne;

    /*
     * FRAGMENT 与 ACTIVITY 交互
     */
    private FragmentInteraction listterner;

    /**
     * Popup adapters, recreated each time initPopDate5 builds the coupon popup.
     */
    private CouponPopAdapter couponPopAdapter;
    private CouponSendPopAdapter couponSendPopAdapter;
    /**
     * Quantity as text for the next estimate. initEstimatedPrice turns 0 or unparsable text into
     * "1", and the warehouse code keeps it equal to the order total shown in tv_order_num.
     */
    private String currentNum;
    /**
     * Online payment discount as percent off; the label shows (100 − discount) / 10 followed by 折,
     * so "20" reads 8折.
     */
    private String discount;
    TextView etGoodsNum;
    /**
     * Item object read from the host activity in initViews. This fragment reads and writes its
     * batch sort and batch list, and those values feed the warehouse and estimate requests.
     */
    private GoodsBean.GoodBean goodsEntity;
    private String goodsUnit;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private boolean isFirst;
    /**
     * True while the last recommendation page reported a pageNo below totalPage; the scroll
     * listener loads another page only while it is set.
     */
    private boolean isMore;
    ImageView ivCollect;
    ImageView ivMore;
    LinearLayout llSale;
    LinearLayout ll_buy_small;
    LinearLayout ll_limit_coupon;
    LinearLayout ll_max_min;
    LinearLayout ll_num;
    /**
     * Sum of stock across local warehouses (id suffix _1), with negative or unparsable counts
     * adding 0. It is the upper bound for the local quantity; anything above it must come from one
     * outer warehouse.
     */
    private int localNum;
    /**
     * Index into localDatas of the local warehouse reported to the activity; reset to 0 on each
     * warehouse load and changed by taps in the local grid.
     */
    private int localSelectPosition;
    AutoFlowLayout mFlowLayout;
    TextView mIvIntegral;
    TextView mIvIntegral2;
    LinearLayout mLlBatchSelect;
    LinearLayout mLlGoodsNum;
    TextView mTvBuyNum;
    TextView mTvIntegral;
    private TextView mTvMsg;
    private String mallPrice;
    /**
     * Sum of stock across outer warehouses (id suffix _0); used only together with localNum to
     * decide whether the requested quantity can be met at all.
     */
    private int outNum;
    /**
     * 支付组件相关
     */
    HashMap<String, Integer> payCallMap;
    /**
     * Price sent with each estimate. Detail responses set it from price or mall price depending on
     * mFalsePriceFlag, and an estimate replaces it only when its own price is non-empty.
     */
    String price;
    /**
     * Counts back-to-back getGoodsDetail2 calls caused by an estimate returning a different
     * promotion id. At 2 the next estimate is accepted as it is, and any accepted estimate resets
     * it to 0.
     */
    private int requestDetailTime;
    ScrollView scContent;
    /**
     * Local warehouse grid adapter, replaced on every load that finds several local warehouses;
     * the outer list adapter below is created once in initEvents and shares outDatas.
     */
    private StoreLocalAdapter storeLocalAdapter;
    private StoreOutAdapter storeOutAdapter;
    TextView tvAdd;
    TextView tvAddShopCar;
    TextView tvBuyNow;
    TextView tvCollect;
    TextView tvCurrentNum;
    TextView tvGoodsComName;
    TextView tvGoodsField;
    TextView tvGoodsMouth;
    TextView tvGoodsMouthTitle;
    TextView tvGoodsName;
    TextView tvGoodsPattern;
    TextView tvGoodsPatternTitle;
    TextView tvGoodsPrive;
    TextView tvGoodsTag;
    TextView tvGoodsType;
    TextView tvSpeedLevel;
    TextView tvSpeedLevelTitle;
    TextView tvStand;
    TextView tvStoreState;
    TextView tvSubtract;
    TextView tvTotalImgNum;
    TextView tv_buy_big;
    TextView tv_buy_small;
    TextView tv_couponInfo;
    TextView tv_coupon_content;
    TextView tv_coupon_content2;
    TextView tv_coupon_title;
    TextView tv_coupon_title2;
    TextView tv_pc;
    TextView tv_sale;
    /**
     * Remaining quantity this user may still buy in a flash sale, as text; string2int turns it
     * into the upper bound checked by the plain quantity controls, and empty text gives a bound of
     * 0.
     */
    private String userLeaveNum;
    private ChildViewPager viewPager;
    /**
     * 显示富文本
     */
    private NoScrollWebView webViewNet;
    /**
     * Listener registered with netUtil in initEvents; it receives the detail result requested by
     * getGoodsDetail.
     */
    private MyOnResponseListener myOnResponseListenr = null;
    /**
     * Banner page to select after a detail load; restored from the saved state bundle in
     * onActivityCreated.
     */
    int pagerPosition = 0;
    /**
     * Forwarded unchanged to the detail screen opened from a recommended item.
     */
    private boolean showStore = true;
    /**
     * Price mode. When true the mall price is shown and used as the selling price if present;
     * otherwise the plain price is used and the mall price becomes the struck-through old price.
     */
    private boolean mFalsePriceFlag = false;
    /**
     * Flash-sale figures: mBuyNum is the number already bought, mMaxNum and mMinNum the per-order
     * bounds. They start from the constructor and are refreshed by detail and flash-sale estimate
     * responses.
     */
    private int mBuyNum = 0;
    private int mMaxNum = 0;
    private int mMinNum = 0;
    /**
     * Recommendation page counter; getRecommendGoods increments it before each request, so the
     * first request asks for page 1, and it advances even when a request fails.
     */
    private int pageNo = 0;
    private String mTypeId = "";
    private String mStandardId = "";
    /**
     * Transfer warehouse id; read from the arguments, cleared when a batch chip is tapped, and set
     * from the warehouse chip row.
     */
    private String moveoutComeWarehouseId = "";
    /**
     * Full list from the last warehouse response; localDatas and outDatas are rebuilt from it by
     * id suffix, and the chip row afl_cotent2 indexes into it by position.
     */
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();
    /**
     * False while an outer warehouse holds part of the order. The local −/+ buttons and local grid
     * taps do nothing until it is true again, so the local count cannot drift away from the split.
     */
    private boolean canEditLocal = true;
    /**
     * One-shot flags for getEstimatedPrice: isFirst4 marks the first request, isFirst2 the raw
     * batch-sort parameter, and isFirst3 the first successful answer, whose batch sort is adopted.
     */
    private boolean isFirst2 = true;
    private boolean isFirst3 = true;
    private boolean isFirst4 = true;
    /**
     * State of the local warehouse check box. When false the whole order is taken from the
     * selected outer warehouse and the local count shows 0.
     */
    private boolean localSelect = true;
    private String mSource = "";
    private String mSourceDetail = "";
    /**
     * Decides what No does in the out-of-stock dialog: while true, on the first load, it closes
     * the screen; after a batch chip is tapped it is false and the quantity is zeroed instead.
     */
    private boolean finishPage = true;

    /*
     * 活动倒计时显示（天、时、分、秒）
     */
    Handler handler = new Handler() {
        // Runs on the thread whose looper the no-argument Handler constructor bound to, so the
        // Timer thread only posts message 0 and the views are updated here.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mPromotionTime > 0) {
                    // Splits mPromotionTime seconds into two-digit parts. For 93784 s:
                    // 93784/3600/24 = 1 day → "01", 93784/3600 % 24 = 2 → "02", 93784 % 3600 / 60
                    // = 3 → "03", 93784 % 60 = 4 → "04".
                    String day = mPromotionTime / 3600 / 24 > 9
                            ? mPromotionTime / 3600 / 24 + ""
                            : "0" + mPromotionTime / 3600 / 24;
                    String hour = mPromotionTime / 3600 % 24 > 9
                            ? mPromotionTime / 3600 % 24 + ""
                            : "0" + mPromotionTime / 3600 % 24;
                    String minute = mPromotionTime % 3600 / 60 > 9
                            ? mPromotionTime % 3600 / 60 + ""
                            : "0" + mPromotionTime % 3600 / 60;
                    String second = mPromotionTime % 3600 % 60 > 9
                            ? "" + mPromotionTime % 3600 % 60
                            : "0" + mPromotionTime % 3600 % 60;
                    // Day views are hidden when fewer than 24 hours remain, leaving hours, minutes
                    // and seconds.
                    if ("00".equals(day)) {
                        mTvDay.setVisibility(View.GONE);
                        mTvTextDay.setVisibility(View.GONE);
                    } else {
                        mTvDay.setText(day);
                        mTvDay.setVisibility(View.VISIBLE);
                        mTvTextDay.setVisibility(View.VISIBLE);
                    }
                    mTvHour.setText(hour);
                    mTvMinutes.setText(minute);
                    mTvSeconds.setText(second);
                } else {
                    mTvDay.setVisibility(View.GONE);
                    mTvTextDay.setVisibility(View.GONE);
                    mTvHour.setText("00");
                    mTvMinutes.setText("00");
                    mTvSeconds.setText("00");
                }
            }
        }
    };
    /**
     * Banner items for the pager and the full-screen viewer, rebuilt on each first-pass detail
     * response. Item type 1 is the video with a cover URL and type 2 an image; index 0 supplies
     * the image passed to process().
     */
    ArrayList<VideoMultyItem> imgUrls = new ArrayList<>();
    /**
     * Index of the outer warehouse picked for a shortfall; reset to -1 before each search, so -1
     * after a search means no single outer warehouse has enough.
     */
    int defaultSelect = -1;
    /**
     * 是否能用积分和优惠券
     */
	// 积分和优惠券是否可以使用
    private boolean canUseItegralAndCouponShowSign = false;
    private String goodsId;
    private String comId;
    /**
     * 1 marks a limited-time, limited-number sale. It picks the detail URL, drives the flash-sale
     * views and quantity bounds, and is overwritten by each estimate response.
     */
    private int limit;
    /**
     * Promotion window bounds compared with the server time in getSystemTime; mStopDate is also
     * replaced by each flash-sale estimate.
     */
    private String mStartDate;
    private String mStopDate;

    /**
     * Used when the system recreates the fragment; in that case the fields the other constructor
     * sets keep their defaults and only the arguments bundle survives.
     */
    public GoodsParamsFragment() {
    }

    /**
     * Stores values the calling screen already knows; ValidFragment is suppressed because this
     * constructor takes arguments.
     */
    public GoodsParamsFragment(String goodsId, String comId, int buyNum,
                               int maxNum, int minNum, boolean sellFlag, int limit, String promotionId, String startDate, String stopDate,
                               boolean isShow) {
        this.goodsId = goodsId;
        this.comId = comId;
        this.mFalsePriceFlag = sellFlag;
        this.limit = limit;
        this.mBuyNum = buyNum;
        this.mMaxNum = maxNum;
        this.mMinNum = minNum;
        this.mPromotionId = promotionId;
        this.mStartDate = startDate;
        this.mStopDate = stopDate;
        this.mIsShow = isShow;
    }

    /**
     * Binds listterner before any view exists, so every later step may call the activity; a host
     * without FragmentInteraction fails here with IllegalArgumentException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goodsparams, container, false);
    }

    /**
     * Views are looked up before listeners are attached, because initEvents uses mAdapter and the
     * views created in initViews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initEvents();
    }


    /**
     * Attaches click and adapter listeners and sets up the outer-warehouse list. It must run after
     * initViews, and it registers myOnResponseListenr with netUtil last, before onActivityCreated
     * sends the detail request.
     */
    private void initEvents() {


        tvSubtract.setOnClickListener(this);
        mLlBatchSelect.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tv_subtractAmount_new.setOnClickListener(this);
        tv_goodsNum_new.setOnClickListener(this);
        tv_addAmount_new.setOnClickListener(this);

        ll_local_left.setOnClickListener(this);

        etGoodsNum.setOnClickListener(this);

        // Tapping a batch chip resets the warehouse split for the new batch and reloads stock or
        // price for it.
        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The chip index equals the batch index because initBatch adds one chip per entry
                // of this list, in order.
                List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts = goodsEntity.getGoodsBatchSorts();
                // Every other chip is deselected and repainted; the tapped chip's own selected
                // flag is left as it is and read below.
                for (int j = 0; j < mFlowLayout.getChildCount(); j++) {
                    TextView childAt = (TextView) mFlowLayout.getChildAt(j);
                    //被点击了  把其它都变成初始颜色
                    if (j != position) {
                        childAt.setSelected(false);
                        childAt.setTextColor(getResources().getColor(R.color.black));
                        childAt.setBackgroundResource(R.drawable.bg_shape_fillet);
                    }
                }

                // A selected chip stores its batch sort into goodsEntity and a deselected one
                // clears it, so the following requests send the chosen batch or none.
                if (mFlowLayout.getChildAt(position).isSelected()) {// 选中时高亮并记录批次
                    ((TextView) view).setTextColor(getResources().getColor(R.color.red2));
                    ((TextView) view).setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                    goodsEntity.setGoodsBatchSort(goodsBatchSorts.get(position).getGoodsBatchSort());
                } else {

                    goodsEntity.setGoodsBatchSort("");
                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) view).setBackgroundResource(R.drawable.bg_shape_fillet);
                }

                // Clears the previous split: no transfer warehouse, local editing allowed, local
                // stock 0 until reloaded, and finishPage false so a later out-of-stock answer
                // zeroes the quantity instead of closing the screen.
                moveoutComeWarehouseId = "";
                canEditLocal = true;
                localNum=0;
                finishPage = false;
                currentNum = "1";//重新选择批次后输入数量回到1
                ll_new_store_local.setVisibility(View.GONE);//隐藏本地仓
                ll_new_store_out.setVisibility(View.GONE);//隐藏出本地仓
                // With the warehouse feature on, stock is reloaded for the new batch and that
                // response ends in initEstimatedPrice; otherwise the price is estimated directly
                // with quantity 1.
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    getOutOfComWarehouse();

                } else {
                    initEstimatedPrice();
                }

            }
        });


        // A single tap on the banner opens the full-screen viewer at the current page with the
        // whole item list.
        viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(View v) {

                Intent intent = new Intent(mActivity, BannerVideoActivity.class);
                intent.putExtra("index", viewPager.getCurrentItem());
                intent.putExtra("imgUrls", imgUrls);
                startActivity(intent);
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The parent may intercept touches only on the last page, so a swipe past the
                // final item scrolls the outer view while earlier swipes stay in the pager; the
                // last index comes from the total shown in tvTotalImgNum.
                if (position == Mutils.string2int(tvTotalImgNum.getText().toString()) - 1) {
                    viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                }
                tvCurrentNum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Opens another detail screen for the tapped recommendation, passing the item, its
        // promotion id and a fixed home/recommend source.
        mAdapter.setOnItemClickListener(new RecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                intent.putExtra("showStore", showStore);
                GoodsBean.GoodBean item = mAdapter.getItem(position);
                intent.putExtra("goodsEntity", item);
                intent.putExtra("promotionId", item.getClientSalesPolicyGoodsNewId());
                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "推荐");
                startActivity(intent);
            }
        });

        //外部仓库
        rv_out_store.setNestedScrollingEnabled(false);
        // Outer warehouses are listed without nested scrolling inside the page's ScrollView; the
        // adapter shares outDatas, so rebuilding that list and notifying the adapter updates the
        // rows.
        rv_out_store.setHasFixedSize(true);
        rv_out_store.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeOutAdapter = new StoreOutAdapter(outDatas);
        rv_out_store.setAdapter(storeOutAdapter);
        // Row child taps edit the outer warehouse part of the order; position indexes outDatas.
        storeOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_left://选中与取消选中
                        // Tapping the selected row deselects it and tapping another selects it; in
                        // both cases that row's count is set to 0 and the order total falls back
                        // to the local count in tv_goodsNum_new.
                        if (storeOutAdapter.getCurrentSelect() == position) {
                            storeOutAdapter.setCurrentSelect(-1);
                            outDatas.get(position).setInputNum("0");//数量也要设置为0
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");//外部仓计算数量更新
                            storeOutAdapter.notifyDataSetChanged();

                            canEditLocal = true;
                            // After deselection the local warehouse at localSelectPosition
                            // supplies the order again, with the order total as quantity.
                            listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);

                            currentNum = tv_order_num.getText().toString();
                        } else {
                            storeOutAdapter.setCurrentSelect(position);
                            outDatas.get(position).setInputNum("0");//数量也要设置为0
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");//外部仓计算数量更新
                            // A newly selected row starts at 0, so the local warehouse is still
                            // reported as supplier until the row's count is raised.
                            listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);

                            storeOutAdapter.notifyDataSetChanged();

                            currentNum = tv_order_num.getText().toString();
                        }

                        // Either branch ends with a new estimate for the recomputed total.
                        initEstimatedPrice();

                        break;
                    case R.id.tv_add:

                        // Once a row count is being raised the local quantity is locked, keeping
                        // the split consistent.
                        canEditLocal = false;

                        // A row cannot go past its stock: with input 10 and goodsNum 10 the
                        // increase is refused with an insufficient-stock toast.
                        if (string2int(outDatas.get(position).getInputNum()) == string2int(outDatas.get(position).getGoodsNum())) {
                            ToastUtil.showShortToast("库存不足");
                            return;
                        }

                        final String inputNum2 = outDatas.get(position).getInputNum();

                        //本地仓货物不足时
                        if (!localSelect) {

                            // With the local box unchecked, if the raised count would fit in local
                            // stock the user is offered the local warehouse instead. Example:
                            // localNum 5 and row input 4 gives 5 ≤ 5, so the dialog appears and
                            // nothing is raised yet.
                            if ((string2int(inputNum2) + 1) <= localNum) {//本地仓可满足数量，弹框确认

                                showAlertDialog();
                                mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(inputNum2) + 1) + "，是否选择本地仓？");
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });

                                // Accepting moves the whole quantity to local: the box is checked,
                                // the local count becomes the new count, the selected row is
                                // cleared and hidden, and the local warehouse is reported.
                                mButtonOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        alertDialog.dismiss();

                                        localSelect = true;
                                        canEditLocal = true;
                                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);

                                        tv_goodsNum_new.setText((string2int(inputNum2) + 1) + "");
                                        storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");//清空选中外部仓的数量

                                        storeOutAdapter.setCurrentSelect(-1);
                                        ll_new_store_out.setVisibility(View.GONE);
                                        tv_order_num.setText(tv_goodsNum_new.getText().toString());

                                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);


                                    }
                                });
                                return;

                            }
                        }


                        // Otherwise the row count rises by 1 and the order total becomes local
                        // count plus row count, e.g. local 5 and row 2 → 3 give 8.
                        outDatas.get(position).setInputNum((string2int(inputNum2) + 1) + "");
                        storeOutAdapter.notifyItemChanged(position);
                        tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(inputNum2) + 1)) + "");//外部仓计算数量更新

                        // The outer warehouse is reported with its own count only, not with the
                        // order total.
                        listterner.setMoveoutComeWarehouseId(outDatas.get(position).getId(), string2int(inputNum2) + 1, localSelect);//重新设置

                        currentNum = tv_order_num.getText().toString();

                        initEstimatedPrice();
                        break;

                    // Opens the quantity editor for this row; editNum treats any non-negative
                    // position as an index into outDatas.
                    case R.id.tv_input:
                        editNum(position);
                        break;
                    case R.id.tv_sub:
                        // A row count of 0 or less cannot be lowered.
                        if (string2int(outDatas.get(position).getInputNum()) <= 0) {
                            ToastUtil.showShortToast("不能再减少了");
                            return;
                        }

                        final String inputNum1 = outDatas.get(position).getInputNum();
                        //本地仓货物不足时
                        if (!localSelect) {

                            // Same offer as the add case, using the lowered count; with the local
                            // box unchecked and localNum 5, lowering a row from 6 to 5 asks
                            // whether to switch to local.
                            if ((string2int(inputNum1) - 1) <= localNum) {//本地仓可满足数量，弹框确认

                                showAlertDialog();
                                mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(inputNum1) - 1) + "，是否选择本地仓？");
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

                                        localSelect = true;
                                        canEditLocal = true;
                                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);

                                        tv_goodsNum_new.setText((string2int(inputNum1) - 1) + "");
                                        storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");//清空选中外部仓的数量

                                        storeOutAdapter.setCurrentSelect(-1);
                                        ll_new_store_out.setVisibility(View.GONE);
                                        tv_order_num.setText(tv_goodsNum_new.getText().toString());

                                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);


                                    }
                                });
                                return;

                            }
                        }


                        outDatas.get(position).setInputNum((string2int(inputNum1) - 1) + "");
                        storeOutAdapter.notifyItemChanged(position);
                        // The order total is rebuilt as local count plus the lowered row count.
                        tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(inputNum1) - 1)) + "");//外部仓计算数量更新

                        currentNum = tv_order_num.getText().toString();

                        initEstimatedPrice();

                        // When the row reaches 0 the local warehouse becomes the supplier again
                        // and local editing is unlocked; otherwise the row is reported with its
                        // new count.
                        if (string2int(outDatas.get(position).getInputNum()) == 0) {
                            canEditLocal = true;
                            listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);

                        } else {
                            listterner.setMoveoutComeWarehouseId(outDatas.get(position).getId(), string2int(inputNum1) - 1, localSelect);
                        }

                        break;


                    default:
                        break;
                }
            }
        });


        // Detail responses from getGoodsDetail arrive through this listener, so it has to be
        // registered before onActivityCreated sends the request.
        myOnResponseListenr = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListenr);
    }


    /**
     * Finds views in both this fragment's layout and the host activity's layout, configures the
     * WebView and recommendations, then reads the arguments and sets the starting quantity.
     */
    private void initViews(View conentView) {
        ll_compagePolicy = conentView.findViewById(R.id.ll_compagePolicy);
        tv_policyName = conentView.findViewById(R.id.tv_policyName);
        tv_to_policy = conentView.findViewById(R.id.tv_to_policy);

        ll_couponInfo = conentView.findViewById(R.id.ll_couponInfo);
        tv_couponInfo = conentView.findViewById(R.id.tv_couponInfo);

        tv_coupon_desc = conentView.findViewById(R.id.tv_coupon_desc);
        tv_coupon_desc_1 = conentView.findViewById(R.id.tv_coupon_desc_1);
        scContent = (ScrollView) conentView.findViewById(R.id.sc_content);
        viewPager = (ChildViewPager) conentView.findViewById(R.id.goods_detail_pager);//图片轮播
        tvGoodsComName = (TextView) conentView.findViewById(R.id.tv_goodsComName);
        tvTotalImgNum = (TextView) conentView.findViewById(R.id.tv_totalNum);
        tvCurrentNum = (TextView) conentView.findViewById(R.id.tv_num);
        tvGoodsName = (TextView) conentView.findViewById(R.id.tv_goods_name);
        tvGoodsPrive = (TextView) conentView.findViewById(R.id.tv_goods_price);
        tvSubtract = (TextView) conentView.findViewById(R.id.tv_subtractAmount);
        tvAdd = (TextView) conentView.findViewById(R.id.tv_addAmount);
        etGoodsNum = (TextView) conentView.findViewById(R.id.et_goodsNum);
        tvGoodsField = (TextView) conentView.findViewById(R.id.tv_goods_field);//商品城市
        tvGoodsType = (TextView) conentView.findViewById(R.id.tv_goods_type);//商品类型
        tvGoodsTag = (TextView) conentView.findViewById(R.id.tv_goods_tag);//商品标签
        tvStand = (TextView) conentView.findViewById(R.id.tv_goods_stand);//商品规格
        tvGoodsPatternTitle = (TextView) conentView.findViewById(R.id.tv_goodsPatternTitle);
        tvGoodsPattern = (TextView) conentView.findViewById(R.id.tv_goods_pattern);//商品型号
        tvStoreState = (TextView) conentView.findViewById(R.id.tv_storeState);//库存
        tv_pc = (TextView) conentView.findViewById(R.id.tv_pc);//件数
        item_retailPrice = (LinearLayout) conentView.findViewById(R.id.item_retailPrice);
        tv_retailPrice = (TextView) conentView.findViewById(R.id.tv_retailPrice);//建议零售价
        tvGoodsMouthTitle = (TextView) conentView.findViewById(R.id.tv_goodsMouthTitle);//牌子
        tvGoodsMouth = (TextView) conentView.findViewById(R.id.tv_goods_mouth);
        tvSpeedLevelTitle = (TextView) conentView.findViewById(R.id.tv_speedLevelTitle);//周转率
        tvSpeedLevel = (TextView) conentView.findViewById(R.id.tv_speedLevel);
        llSale = (LinearLayout) conentView.findViewById(R.id.ll_sale);
        tv_sale = (TextView) conentView.findViewById(R.id.tv_sale);//月销量
        ivMore = (ImageView) conentView.findViewById(R.id.iv_more);
        oldPricell = (LinearLayout) conentView.findViewById(R.id.ll_oldPrice);//原价（限时，限量）
        oldPriceTv = (TextView) conentView.findViewById(R.id.tv_oldPrice);
        pbProgress = (ProgressBar) conentView.findViewById(R.id.pbProgress);
        rlProgress = (RelativeLayout) conentView.findViewById(R.id.rlProgress);
        mLlTruePrice = (LinearLayout) conentView.findViewById(R.id.ll_true_price);//建议零售价，阶梯价，成本价
        ll_coupon = (LinearLayout) conentView.findViewById(R.id.ll_coupon);
        tv_coupon_title = (TextView) conentView.findViewById(R.id.tv_coupon_title);
        tv_coupon_content = (TextView) conentView.findViewById(R.id.tv_coupon_content);

        ll_limit_coupon = (LinearLayout) conentView.findViewById(R.id.ll_limit_coupon);
        ll_max_min = (LinearLayout) conentView.findViewById(R.id.ll_max_min);
        tv_buy_big = (TextView) conentView.findViewById(R.id.tv_buy_big);
        ll_buy_small = (LinearLayout) conentView.findViewById(R.id.ll_buy_small);
        tv_buy_small = (TextView) conentView.findViewById(R.id.tv_buy_small);

        ll_coupon2 = (LinearLayout) conentView.findViewById(R.id.ll_coupon2);//领取优惠券
        tv_coupon_title2 = (TextView) conentView.findViewById(R.id.tv_coupon_title2);//领取优惠券
        tv_coupon_content2 = (TextView) conentView.findViewById(R.id.tv_coupon_content2);//领取优惠券

        item_estimatedPrice = (TextView) conentView.findViewById(R.id.item_estimatedPrice);

        // These and the later getActivity() lookups come from the activity's layout, not this
        // fragment's, so the host must contain these ids when this runs.
        mIvIntegral = (TextView) getActivity().findViewById(R.id.ivIntegral);//积分商城
        mIvIntegral2 = (TextView) getActivity().findViewById(R.id.ivIntegral2);//积分商城

        ivCollect = (ImageView) getActivity().findViewById(R.id.iv_collect);
        tvCollect = (TextView) getActivity().findViewById(R.id.tv_collect);
        tvAddShopCar = (TextView) getActivity().findViewById(R.id.tv_join_shopp);
        tvBuyNow = (TextView) getActivity().findViewById(R.id.tv_goods_buy);
        // Buy and add-to-cart stay unclickable until a detail response has been shown, so no order
        // can start before a price is known.
        tvAddShopCar.setClickable(false);
        tvBuyNow.setClickable(false);

        tv_pingjia_count = (TextView) getActivity().findViewById(R.id.tv_pingjia_count);
        tv_pingjia_all = (TextView) getActivity().findViewById(R.id.tv_pingjia_all);
        ll_pingjia = (LinearLayout) getActivity().findViewById(R.id.ll_pingjia);
        tv_pingjia_name = (TextView) getActivity().findViewById(R.id.tv_pingjia_name);
        tv_pingjia_date = (TextView) getActivity().findViewById(R.id.tv_pingjia_date);
        tv_pingjia_content = (TextView) getActivity().findViewById(R.id.tv_pingjia_content);
        gv_pingjia_pic = (HeaderGridView) getActivity().findViewById(R.id.gv_pingjia_pic);
        // The details WebView is configured right away so content loaded by getWebData uses these
        // settings.
        webViewNet = (NoScrollWebView) getActivity().findViewById(R.id.webViewNet);
        initWebview();
        tv_pingjia_all.setOnClickListener(this);
        mLlPromotion = (LinearLayout) conentView.findViewById(R.id.llPromotion);
        mTvBuyNum = (TextView) getActivity().findViewById(R.id.tvBuyNum);
        mTvDay = (TextView) conentView.findViewById(R.id.tvDay);
        mTvTextDay = (TextView) conentView.findViewById(R.id.tvTextDay);
        mTvHour = (TextView) getActivity().findViewById(R.id.tvHour);
        mTvMinutes = (TextView) getActivity().findViewById(R.id.tvMinutes);
        mTvSeconds = (TextView) getActivity().findViewById(R.id.tvSeconds);
        mTvIntegral = (TextView) getActivity().findViewById(R.id.tvIntegral);
        mTvMsg = (TextView) getActivity().findViewById(R.id.tvMsg);

        mLlRecommend = (LinearLayout) conentView.findViewById(R.id.llRecommend);
        view_record_top = conentView.findViewById(R.id.view_record_top);
        // Constant.UP_APPSTORE only changes the recommendation header image.
        if (Constant.UP_APPSTORE) {
            view_record_top.setBackgroundResource(R.drawable.icon_recommend2);
        }
        mGvRecommendGoods = (HeaderGridView) conentView.findViewById(R.id.gvRecommendGoods);

        mLlBatchSelect = (LinearLayout) conentView.findViewById(R.id.llBatchSelect);
        mLlGoodsNum = (LinearLayout) conentView.findViewById(R.id.ll_goodsNum);
        ll_num = (LinearLayout) conentView.findViewById(R.id.ll_num);
        ll_Warehouse = (LinearLayout) conentView.findViewById(R.id.ll_Warehouse);
        afl_cotent2 = (AutoFlowLayout) conentView.findViewById(R.id.afl_cotent2);
        mFlowLayout = (AutoFlowLayout) conentView.findViewById(R.id.afl_cotent);
        ll_order_num = (LinearLayout) conentView.findViewById(R.id.ll_order_num);//订货量
        tv_order_num = (TextView) conentView.findViewById(R.id.tv_order_num);//订货量

        ll_moveoutComeWarehouseId = (LinearLayout) conentView.findViewById(R.id.ll_moveoutComeWarehouseId);//调货

        ll_new_store_local = (LinearLayout) conentView.findViewById(R.id.ll_new_store_local);
        ll_new_store_out = (LinearLayout) conentView.findViewById(R.id.ll_new_store_out);
        ll_one_local_store = (LinearLayout) conentView.findViewById(R.id.ll_one_local_store);
        tv_one_local_store = (TextView) conentView.findViewById(R.id.tv_one_local_store);
        tv_one_local_store_num_title = (TextView) conentView.findViewById(R.id.tv_one_local_store_num_title);
        tv_one_local_store_num = (TextView) conentView.findViewById(R.id.tv_one_local_store_num);
        tv_subtractAmount_new = (TextView) conentView.findViewById(R.id.tv_subtractAmount_new);
        tv_goodsNum_new = (TextView) conentView.findViewById(R.id.tv_goodsNum_new);
        tv_addAmount_new = (TextView) conentView.findViewById(R.id.tv_addAmount_new);

        rv_more_local = (RecyclerView) conentView.findViewById(R.id.rv_more_local);
        rv_out_store = (RecyclerView) conentView.findViewById(R.id.rv_out_store);
        ll_local_left = (LinearLayout) conentView.findViewById(R.id.ll_local_left);
        iv_local_check = (ImageView) conentView.findViewById(R.id.iv_local_check);

        mFlowLayout.setSingleLine(true);// 设置只有一行显示

        mGvRecommendGoods.setFocusable(false);
        mAdapter = new RecommendGoodsAdapter(mActivity);
        mGvRecommendGoods.setAdapter(mAdapter);
        mAdapter.setFalsePriceFlag(mFalsePriceFlag);

        // 滑到底部时加载更多推荐商品
        scContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch while the ScrollView is at its bottom may load another recommendation
                // page; isFastClick throttles repeated touches, and returning false leaves
                // scrolling itself unaffected.
                if (isGetBottom2()) {
                    if (isMore) {
                        mTvMsg.setText("加载更多");
                        if (!ZCUtils.isFastClick()) {
                            getRecommendGoods();
                        }
                    } else {
                        mTvMsg.setText("无更多数据");
                    }
                }
                return false;
            }
        });

        scContent.smoothScrollTo(0, 0);
        // In a flash sale the plain counter starts at mMinNum; otherwise the quantity starts at
        // "1" and the counter keeps its layout text.
        if (limit == 1) {
            etGoodsNum.setText(mMinNum + "");
            currentNum = mMinNum + "";
        } else {
            currentNum = "1";
        }

        if (mIsShow) {
            mTvBuyNum.setVisibility(View.VISIBLE);
        } else {
            mTvBuyNum.setVisibility(View.GONE);
        }

        payCallMap = new HashMap<>();

        // The countdown block is shown only for flash sales; estimates update it later.
        if (limit == 1) {
            mLlPromotion.setVisibility(View.VISIBLE);
        } else {
            mLlPromotion.setVisibility(View.GONE);
        }
        // getArguments() has to be non-null here, since source, sourceDetail, from, storeNum and
        // moveoutComeWarehouseId are read without a check. A missing storeNum defaults to -1,
        // meaning no supply total.
        Bundle bundle = getArguments();
        mSource = bundle.getString("source");
        mSourceDetail = bundle.getString("sourceDetail");
        from = bundle.getString("from");
        storeNum = bundle.getInt("storeNum", -1);
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        // The host must be a GoodsDetailFragmentActivity for this cast; goodsEntity is read from
        // it once, here.
        goodsEntity = ((GoodsDetailFragmentActivity) getActivity()).getGoodEntity();

        moveoutComeWarehouseId = bundle.getString("moveoutComeWarehouseId");

        // Constant.SHOWCOMEWAREHOUSE equal to "1" switches on the warehouse block; otherwise stock
        // appears as plain text from the detail response.
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            ll_Warehouse.setVisibility(View.VISIBLE);
        }

        // Transfer warehouse chips: the tapped index selects an entry of houseDatas, reports it
        // with quantity 0 and shows its stock state.
        afl_cotent2.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                for (int i = 0; i < afl_cotent2.getChildCount(); i++) {
                    TextView textView = (TextView) afl_cotent2.getChildAt(i);
                    if (i != position) {
                        textView.setSelected(false);
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // Only a selected chip is acted on; a deselected tap changes nothing beyond the
                // colours.
                if (afl_cotent2.getChildAt(position).isSelected()) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.red2));
                    moveoutComeWarehouseId = houseDatas.get(position).getId();
                    listterner.setMoveoutComeWarehouseId(moveoutComeWarehouseId, 0, localSelect);
                    tvStoreState.setText("库存:" + houseDatas.get(position).getStoreState());
                }
            }
        });
    }

    /**
     * Parses quantities that may hold thousands separators or decimal zeros: "1,200.00" →
     * "1200.00" → removeZero → "1200" → 1200. Empty or null text and real fractions such as "2.5"
     * give 0, while negatives pass through.
     */
    public int string2int(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            return Integer.valueOf(removeZero(s.replaceAll(",", "")));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Strips trailing decimal zeros through BigDecimal, e.g. "10.50" → "10.5" and "3.0" → "3";
     * text that is not a number is returned unchanged.
     */
    public String removeZero(String s) {
        try {
            s = new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * Like string2int but without decimal handling and clamped at 0: "-3" → 0, "1,000" → 1000, and
     * "1.0" → 0 because Integer.valueOf rejects it. Used to sum warehouse stock.
     */
    public int string2int2(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            if (Integer.valueOf(s.replaceAll(",", "")) < 0) {
                return 0;
            }
            return Integer.valueOf(s.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }
    //批量采购
    public void initBatch(List<String> goodBatchList) {
        //获取全部的批量采购列表
        List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts = goodsEntity.getGoodsBatchSorts();

        //如果上级页面指定了批量，传过来的
        if (goodBatchList != null && goodBatchList.size() > 0) {
            // Adds each passed batch sort that the item does not already list, tagged with this
            // goodsId, so policy batches appear beside the item's own.
            for (int i = 0; i < goodBatchList.size(); i++) { //传过来的列表
                // When the item has no batches yet, every passed entry is appended without a
                // duplicate check.
                if (goodsBatchSorts != null && goodsBatchSorts.size() > 0) {
                    boolean contains = false;
                    for (int j = 0; j < goodsBatchSorts.size(); j++) {
                        if (goodBatchList.get(i).equals(goodsBatchSorts.get(j).getGoodsBatchSort())) {
                            contains = true;
                            break;
                        }
                    }

                    if (!contains) {
                        GoodsBean.GoodsBatchSortsBean goodsBatchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                        goodsBatchSortsBean.setGoodsId(goodsId);
                        goodsBatchSortsBean.setGoodsBatchSort(goodBatchList.get(i));
                        goodsBatchSorts.add(goodsBatchSortsBean);
                    }
                } else {
                    GoodsBean.GoodsBatchSortsBean goodsBatchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                    goodsBatchSortsBean.setGoodsId(goodsId);
                    goodsBatchSortsBean.setGoodsBatchSort(goodBatchList.get(i));
                    goodsBatchSorts.add(goodsBatchSortsBean);
                }
            }
            // Reported only when a non-empty list was passed, which happens after
            // getCompageSalesPolicyGoodsBatchSort succeeds with entries.
            listterner.setPolicyGoodsBatchSort(goodsBatchSorts);
        }

        // Rebuilds the chip row from scratch so repeated calls do not stack chips; an empty or
        // null list hides the batch row instead.
        if (goodsBatchSorts != null && goodsBatchSorts.size() > 0) {
            mLlBatchSelect.setVisibility(View.VISIBLE);
            mFlowLayout.clearViews();
            for (int i = 0; i < goodsBatchSorts.size(); i++) {
                TextView mTvBatch = new TextView(mActivity);
                mTvBatch.setText(goodsBatchSorts.get(i).getGoodsBatchSort());
                mTvBatch.setTextColor(getResources().getColor(R.color.black));
                mTvBatch.setBackgroundResource(R.drawable.bg_shape_fillet_gray);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 10, 0);
                mTvBatch.setLayoutParams(layoutParams);
                mFlowLayout.addView(mTvBatch);
                // The batch sort held by goodsEntity, set by a chip tap or by the first estimate
                // answer, marks which chip starts selected.
                String goodsBatchSort = goodsEntity.getGoodsBatchSort();
                if (!TextUtils.isEmpty(goodsBatchSort) && goodsBatchSort.equals(goodsBatchSorts.get(i).getGoodsBatchSort())) {
                    mTvBatch.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                    mTvBatch.setTextColor(getResources().getColor(R.color.red2));
                    mTvBatch.setSelected(true);
                }
            }
        } else {
            mLlBatchSelect.setVisibility(View.GONE);
        }

    }

    /**
     * Common end of every quantity change: a quantity of 0 or unparsable text is raised to "1"
     * first, so the price request is never sent with 0 even while the views show 0.
     */
    private void initEstimatedPrice() {
        if (string2int(currentNum) == 0) {
            currentNum = "1";
        }
        getEstimatedPrice(currentNum);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            pagerPosition = bundle.getInt("STATE_POSITION");
        }
        // Loading starts only when the fragment is visible and the inherited isConnected flag is
        // set; otherwise nothing is requested here.
        if (getUserVisibleHint() && isConnected) {
            getGoodsDetail();
        }
    }

    // true when the scroll view is scrolled to its bottom (or empty)
    public boolean isGetBottom2() {
        if (scContent.getChildCount() == 0) {
            return true;
        }
        // Example: content 2000 px tall in an 800 px viewport counts as bottom from scrollY 1200
        // upward.
        return scContent.getScrollY() >= scContent.getChildAt(0).getHeight() - scContent.getMeasuredHeight();
    }

    /**
     * Loads stock per warehouse for the item and current batch, splits it into local and outer
     * lists, fits the current quantity to it, and ends in initEstimatedPrice on success, server
     * failure and network error alike.
     */
    private void getOutOfComWarehouse() {
        String url = base_url + "/MobilePhoneAction.do?method=getOutOfComWarehouse";
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsId)
                .addParams("comId", comId)
                .addParams("goodsBatchSort", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network error, if the screen is still alive, the price is estimated
                        // with the old split; needRefreshHouse stays set.
                        if (GoodsParamsFragment.this.getActivity() == null || GoodsParamsFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        initEstimatedPrice();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String json, int id) {
                        if (GoodsParamsFragment.this.getActivity() == null) {
                            return;
                        }
                        if (GoodsParamsFragment.this.getActivity() != null && GoodsParamsFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        // A state other than "1" only shows the server message.
                        ComWarehouseBean baseBean = ParseUtils.parseJson(json, ComWarehouseBean.class);
                        if (baseBean.getState().equals("1")) {
                            StringBuilder stringBuilder = new StringBuilder();
                            List<ComWarehouseBean.ResultBean> result = baseBean.getResult();
                            // houseDatas is refilled in place because it is final and the chip
                            // listener indexes into it.
                            houseDatas.clear();
                            houseDatas.addAll(result);
                            // An empty result hides the whole warehouse block.
                            if (houseDatas.size() == 0) {
                                ll_Warehouse.setVisibility(View.GONE);
                            } else {
                                // With stock data present the plain quantity row is replaced by
                                // the order-total row and the local block.
                                tvStoreState.setVisibility(View.GONE);
                                ll_num.setVisibility(View.GONE);
                                ll_order_num.setVisibility(View.VISIBLE);
                                ll_moveoutComeWarehouseId.setVisibility(View.GONE);
                                ll_new_store_local.setVisibility(View.VISIBLE);
                                localDatas.clear();
                                outDatas.clear();
                                localNum = 0;
                                outNum = 0;
                                int localNum1 = 0;
                                // The text after the last underscore of each id sorts the
                                // warehouse: "_1" local, "_0" outer, and any other suffix joins
                                // neither list though it still appears in the status text.
                                // Example: A_1 (5), B_1 (3), C_0 (10) give localNum 8, localNum1
                                // 2, outNum 10.
                                for (int i = 0; i < houseDatas.size(); i++) {
                                    String houseType = houseDatas.get(i).getId()
                                            .substring(houseDatas.get(i).getId().lastIndexOf("_") + 1);
                                    if (houseType.equals("1")) {//本地
                                        localNum += string2int2(houseDatas.get(i).getGoodsNum());//本地库存
                                        localNum1++;
                                        localDatas.add(houseDatas.get(i));
                                    } else if (houseType.equals("0")) {//外地
                                        outDatas.add(houseDatas.get(i));
                                        outNum += string2int2(houseDatas.get(i).getGoodsNum());//外地库存
                                    }
                                    // Each warehouse contributes name:state, plus its count when
                                    // showNumSign is "1"; entries are appended with no separator
                                    // between them.
                                    if (!TextUtils.isEmpty(houseDatas.get(i).getShowNumSign()) && houseDatas.get(i).getShowNumSign().equals("1")) {
                                        stringBuilder.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState() + " " + houseDatas.get(i).getGoodsNum());
                                    } else {
                                        stringBuilder.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState());

                                    }
                                }
                                String storeStatus;
                                //需要截取逗号
                                if (!TextUtils.isEmpty(stringBuilder.toString()) && stringBuilder.toString().endsWith(",")) {
                                    storeStatus = stringBuilder.substring(0, stringBuilder.length() - 1);
                                } else {
                                    storeStatus = stringBuilder.toString();
                                }
                                // The combined status goes to the activity and to TrackwareUtil
                                // together with source and source detail.
                                listterner.setStoreStatus(storeStatus);
                                new TrackwareUtil(mActivity).addList(1, mSource, mSourceDetail, "" + goodsId, comId, 0, 0, "", storeStatus);
                                // Exactly one local warehouse: its own stock is compared with the
                                // quantity.
                                if (localNum1 == 1) {//如果只有一个本地库存
                                    // Example with local 5 and outer 10: quantity 8 exceeds 5 but
                                    // 5 + 10 ≥ 8, so initNum offers the outer split; quantity 20
                                    // exceeds 15 and the out-of-stock dialog appears.
                                    if (string2int(localDatas.get(0).getGoodsNum()) < string2int(currentNum)) {
                                        if (outNum + localNum < string2int(currentNum)) {
                                            showAlertDialog();
                                            mTextViewMsg.setText("库存不足");
                                            mButtonNO.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    // While finishPage is true, on the first load,
                                                    // refusing closes the screen; after a batch change
                                                    // it zeroes the quantity just like OK.
                                                    if (finishPage) {
                                                        getActivity().finish();
                                                    } else {
                                                        currentNum = "0";
                                                        tv_order_num.setText(currentNum);
                                                        tv_goodsNum_new.setText(currentNum);
                                                        listterner.setOrderNum(currentNum);
                                                        listterner.setInputNum(0);
                                                    }
                                                }
                                            });
                                            mButtonOK.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    currentNum = "0";
                                                    tv_order_num.setText(currentNum);
                                                    tv_goodsNum_new.setText(currentNum);
                                                    listterner.setOrderNum(currentNum);
                                                    listterner.setInputNum(0);
                                                }
                                            });
                                        } else {
                                            // initNum works out the outer share and asks before
                                            // using it.
                                            initNum();
                                        }
                                    } else {
                                        // Stock suffices: both the order total and the local count
                                        // show the quantity.
                                        tv_order_num.setText(currentNum);
                                        tv_goodsNum_new.setText(currentNum);
                                    }

                                    // The single local warehouse is the reported supplier here,
                                    // with whatever local count is now shown.
                                    localSelectPosition = 0;
                                    listterner.setMoveoutComeWarehouseId
                                            (localDatas.get(0).getId(), string2int(tv_goodsNum_new.getText().toString()), localSelect);
                                    tv_one_local_store.setText(localDatas.get(0).getName());
                                    tv_one_local_store.setTextColor(getActivity().getResources().getColor(R.color.red2));
                                    tv_one_local_store.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                                    // With showNumSign "1" the count follows the state; otherwise
                                    // the state alone is shown, and an empty state hides the count
                                    // title.
                                    if (!TextUtils.isEmpty(localDatas.get(0).getShowNumSign()) && localDatas.get(0).getShowNumSign().equals("1")) {
                                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                                            tv_one_local_store_num.setText(localDatas.get(0).getGoodsNum());
                                        } else {
                                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState() + " " + localDatas.get(0).getGoodsNum());
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                                            tv_one_local_store_num_title.setVisibility(View.GONE);
                                        } else {
                                            tv_one_local_store_num_title.setVisibility(View.VISIBLE);
                                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState());
                                        }
                                    }


                                } else if (localNum1 > 1) {
                                    // Several local warehouses: their summed stock localNum is
                                    // compared with the quantity, then handled as in the single
                                    // case.
                                    if (localNum < string2int(currentNum)) {
                                        if (outNum + localNum < string2int(currentNum)) {
                                            showAlertDialog();
                                            mTextViewMsg.setText("库存不足");
                                            mButtonNO.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    if (finishPage) {
                                                        getActivity().finish();
                                                    } else {
                                                        currentNum = "0";
                                                        tv_order_num.setText(currentNum);
                                                        tv_goodsNum_new.setText(currentNum);
                                                        listterner.setOrderNum(currentNum);
                                                        listterner.setInputNum(0);
                                                    }
                                                }
                                            });
                                            mButtonOK.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    currentNum = "0";
                                                    tv_order_num.setText(currentNum);
                                                    tv_goodsNum_new.setText(currentNum);
                                                    listterner.setOrderNum(currentNum);
                                                    listterner.setInputNum(0);
                                                }
                                            });
                                        } else {
                                            initNum();
                                        }
                                    } else {
                                        tv_order_num.setText(currentNum);
                                        tv_goodsNum_new.setText(currentNum);
                                    }
                                    rv_more_local.setVisibility(View.VISIBLE);
                                    rv_more_local.setNestedScrollingEnabled(false);
                                    rv_more_local.setHasFixedSize(true);
                                    ll_one_local_store.setVisibility(View.INVISIBLE);
                                    // Local warehouses appear in a two-column grid with a fresh
                                    // adapter on each load; the first one is the default supplier.
                                    rv_more_local.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    storeLocalAdapter = new StoreLocalAdapter(localDatas);
                                    rv_more_local.setAdapter(storeLocalAdapter);
                                    localSelectPosition = 0;
                                    //默认走的第一个库存
                                    listterner.setMoveoutComeWarehouseId(localDatas.get(0).getId(), string2int(tv_goodsNum_new.getText().toString()), localSelect);
                                    storeLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                                            // Switching local warehouse is ignored while an outer
                                            // warehouse holds part of the order.
                                            if (!canEditLocal) {
                                                return;
                                            }
                                            localSelectPosition = position2;
                                            storeLocalAdapter.setCurrentSelect(position2);
                                            listterner.setMoveoutComeWarehouseId
                                                    (localDatas.get(position2).getId(), string2int(tv_goodsNum_new.getText().toString()), localSelect);
                                            storeLocalAdapter.notifyDataSetChanged();
                                        }
                                    });

                                }

                            }
                        } else {
                            ZCUtils.showMsg(getActivity(), baseBean.getMessage());

                        }

                        // Both run after either state branch, an empty result included.
                        needRefreshHouse = false;
                        initEstimatedPrice();
                    }
                });
    }

  /**
   * 获取系统时间，限时抢购计时用
   */
  private void getSystemTime() {
    // Fetches the server time and sets the countdown to the start time when the sale has not
    // begun, to the stop time while it runs, else to 0. Dates are compared as plain strings, which
    // orders them correctly only when both share one fixed-width format. Its callback also closes
    // the progress dialog a flash-sale estimate left open.
    String url = base_url + "/PhoneHomePageAction.do?method=getNowDate";
    OkHttpUtils.post().url(url).addParams("tokenId", tokenId)
        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).build().execute(
        new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            myProgressDialog.dismiss();
          }

          @Override
          public void onResponse(String response, int id) {
            if (getActivity() == null) {
              return;
            }
            if (getActivity() == null || getActivity().isFinishing()) {
              return;
            }
            myProgressDialog.dismiss();
            try {
              JSONObject jsonObject = new JSONObject(response);
              if (jsonObject.getString("state").equals("1")) {
                String nowDate = jsonObject.getString("nowDate");
                if (!TextUtils.isEmpty(mStartDate) && nowDate.compareTo(mStartDate) < 0) {
                  mPromotionTime = DateUtil.differentDaySecond(nowDate, mStartDate);
                } else if (mStopDate.compareTo(nowDate) >= 0) {
                  mPromotionTime = DateUtil.differentDaySecond(nowDate, mStopDate);
                }else{
                  mPromotionTime = 0;
                }
                //新建一个task，这个是对应上面的定时操作来做的
                if (mTimerTask == null) {
                  // Only one Timer is created, because mTimerTask stays set; later calls just
                  // reset mPromotionTime.
                  mTimer = new Timer();
                  mTimerTask = new TimerTask() {
                    public void run() {
                      mPromotionTime = mPromotionTime - 1;
                      handler.sendEmptyMessage(0);
                    }
                  };
                  // First tick after 10 ms, then one every 1000 ms; each tick subtracts 1 and lets
                  // handler redraw on its own thread.
                  mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              myProgressDialog.dismiss();
            }
          }
        });
  }

  /**
   * 获取商品详情
   */
  private void getGoodsDetail() {
    // First detail load. It goes through netUtil, whose answer reaches MyOnResponseListener
    // because condition is set to GOODS_PARAMS, and it starts recommendations, user points, the
    // first review and the rich-text details without waiting for it.
    condition = GOODS_PARAMS;
    RequestParams params = new RequestParams();
    params.addBodyParameter("goodsId", goodsId);
    params.addBodyParameter("comId", comId);
    params.addBodyParameter("tokenId", tokenId);
    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
    String url;
    // Flash-sale items use their own detail method.
    if (limit == 1) {
      url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4AppLimitTimeAndNum";
    } else {
      url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4App";
    }
    // A promotion id takes precedence; only without one does a cart entry send its batch, or -1
    // for none, with isUseGoodsBatchPolicy 0.
    if (!TextUtils.isEmpty(mPromotionId)) {
      params.addBodyParameter("clientSalesPolicyGoodsNewId", mPromotionId);
    } else if (from.equals("shopCar")) {
      params.addBodyParameter("isUseGoodsBatchPolicy", "0");
      if (TextUtils.isEmpty(goodsEntity.getGoodsBatchSort())) {
        params.addBodyParameter("goodsBatchSorts", "-1");
      } else {
        params.addBodyParameter("goodsBatchSorts", goodsEntity.getGoodsBatchSort());
      }
    }
    myProgressDialog.show();
    netUtil.getNetGetRequest(url, params);
    // Recommendations use mTypeId and mStandardId, which are still empty on this first call and
    // are filled only by the detail response.
    getRecommendGoods();
    getUserIntegral();
    getPingjiaData();
    getWebData();
  }

    /**
     * Repeats the detail request with the promotion id an estimate has just chosen, updating
     * prices, coupons, limits and attributes but not the banner. It ends in initEstimatedPrice, or
     * in getOutOfComWarehouse while needRefreshHouse is set, which continues the estimate/detail
     * cycle.
     */
    private void getGoodsDetail2() {
        myProgressDialog.show();
        String url;
        if (limit == 1) {
            url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4AppLimitTimeAndNum";
        } else {
            url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4App";
        }
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("comId", comId)
                .addParams("goodsId", goodsId);
        // Parameters match getGoodsDetail's; null2Length0 turns a null promotion id into an empty
        // string.
        if (!TextUtils.isEmpty(mPromotionId)) {
            builder.addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(mPromotionId));
        } else {
            if (from.equals("shopCar")) {
                builder.addParams("isUseGoodsBatchPolicy", "0");
                if (TextUtils.isEmpty(goodsEntity.getGoodsBatchSort())) {
                    builder.addParams("goodsBatchSorts", "-1");
                } else {
                    builder.addParams("goodsBatchSorts", goodsEntity.getGoodsBatchSort());
                }
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() != null && getActivity().isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() != null && getActivity().isFinishing()) {
                            return;
                        }
                        Log.i("商品详情2", response);
                        // State 1 repeats the first load's view updates; any other state closes
                        // the dialog and shows the server message.
                        GoodsMessgeBean bean = ParseUtils.parseJson(response, GoodsMessgeBean.class);
                        if (bean.getState() == 1) {
                            // Constant.ISSHOWGOODSBATCHSORT "0" merges policy batches from the
                            // server before drawing chips; any other value draws the item's own
                            // batches.
                            if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {
                                getCompageSalesPolicyGoodsBatchSort();
                            } else {
                                initBatch(null);
                            }
                            userLeaveNum = bean.getUserLeaveNum();
                            initCoupData(bean);
                            salesPolicy = bean.getSalesPolicy();
                            showSales();
                            if (TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) || !Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                                if (!TextUtils.isEmpty(bean.getStoreState())) {
                                    tvStoreState.setVisibility(View.VISIBLE);
                                    tvStoreState.setText("库存:" + bean.getStoreState());
                                }
                            }
                            // Points-exchange items (sign "2") hide the money price block, show
                            // the points, and call the activity's setExchange.
                            if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) && "2".equals(bean.getIsUseIntegralPaySign())) {
                                mLlTruePrice.setVisibility(View.GONE);
                                mTvIntegral.setVisibility(View.VISIBLE);
                                mTvIntegral.setText("积分: " + (TextUtils.isEmpty(bean.getPoints()) ? "" : bean.getPoints()));
                                ((GoodsDetailFragmentActivity) getActivity()).setExchange();
                                item_retailPrice.setVisibility(View.GONE);
                            } else {
                                mTvIntegral.setVisibility(View.GONE);
                                mLlTruePrice.setVisibility(View.VISIBLE);
                                goodsUnit = bean.getGoodsUnit();
                                // A retail price of -1 or empty hides the suggested retail row.
                                if (!TextUtils.isEmpty(bean.getRetailPrice()) && !bean.getRetailPrice().equals("-1")) {//显示零售价
                                    item_retailPrice.setVisibility(View.VISIBLE);
                                    tv_retailPrice.setText(bean.getRetailPrice());
                                } else {
                                    item_retailPrice.setVisibility(View.GONE);
                                }
                                mallPrice = bean.getMallPrice();
                                // Normal pricing: the price is shown per unit, and the mall price,
                                // if set and not -1, is struck through as the old price; otherwise
                                // the old price field is used. The struck price is hidden when it
                                // equals the selling price as doubles, e.g. 12 and 12.00.
                                if (!mFalsePriceFlag) {
                                    tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
                                    if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
                                        oldPricell.setVisibility(View.VISIBLE);
                                        oldPriceTv.setText("¥" + bean.getMallPrice());
                                        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getMallPrice())) {
                                            oldPriceTv.setVisibility(View.GONE);
                                        } else {
                                            oldPriceTv.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(bean.getOldPrice())) {
                                            oldPriceTv.setVisibility(View.GONE);
                                        } else {
                                            oldPricell.setVisibility(View.VISIBLE);
                                            oldPriceTv.setText("¥" + bean.getOldPrice().replace(",", ""));
                                            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getOldPrice().replace(",", ""))) {
                                                oldPriceTv.setVisibility(View.GONE);
                                            } else {
                                                oldPriceTv.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } else {//如果为假价
                                    // Fake-price mode shows the mall price as the selling price
                                    // when present, and only oldPrice can be struck through.
                                    if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {//假价设置为市场价
                                        tvGoodsPrive.setText(bean.getMallPrice() + "/" + bean.getGoodsUnit());
                                    } else {
                                        tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
                                    }
                                    if (TextUtils.isEmpty(bean.getOldPrice())) {
                                        oldPriceTv.setVisibility(View.GONE);
                                    } else {
                                        oldPricell.setVisibility(View.VISIBLE);
                                        oldPriceTv.setText("¥" + bean.getOldPrice().replace(",", ""));
                                        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getOldPrice().replace(",", ""))) {
                                            oldPriceTv.setVisibility(View.GONE);
                                        } else {
                                            oldPriceTv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                // Which points badge shows depends on whether the coupon row is
                                // visible, so initCoupData must have run before this check.
                                if (ll_couponInfo.getVisibility() == View.VISIBLE) {
                                    if ("1".equals(bean.getIntegralSign())) {
                                        mIvIntegral.setVisibility(View.VISIBLE);
                                    } else {
                                        mIvIntegral.setVisibility(View.GONE);
                                    }
                                } else {
                                    if ("1".equals(bean.getIntegralSign())) {
                                        mIvIntegral2.setVisibility(View.VISIBLE);
                                    } else {
                                        mIvIntegral2.setVisibility(View.GONE);
                                    }
                                }
                                ll_limit_coupon.setVisibility(View.GONE);
                                ll_coupon.setVisibility(View.VISIBLE);
                                favourableOne = bean.getFavourableOne();
                                discount = bean.getDiscount();
                                listterner.setFavoutableOne(favourableOne, discount);
                                // Instant reduction wins over a percentage discount; only when
                                // both are empty or "0" is the row hidden.
                                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                    ll_coupon.setVisibility(View.VISIBLE);
                                    tv_coupon_title.setText("支付立减");
                                    tv_coupon_content.setText(favourableOne + "元");
                                } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                    ll_coupon.setVisibility(View.VISIBLE);
                                    tv_coupon_title.setText("线上支付");
                                    // Example: discount "15" gives 100 − 15 = 85, then 85 / 10 =
                                    // 8.5, shown as 8.5折.
                                    String discountStr = Arith.sub("100", discount) + "";
                                    discountStr = Arith.div(discountStr + "", "10", 2) + "";
                                    discountStr = Mutils.removeZero(discountStr + "");
                                    tv_coupon_content.setText(discountStr + "折");
                                } else {
                                    ll_coupon.setVisibility(View.GONE);
                                }
                            }
                            // Flash sale: bought count and progress bar (only with a known supply
                            // total), the flash-sale coupon row instead of the normal one, and the
                            // min/max purchase labels.
                            if (limit == 1) {
                                if (!TextUtils.isEmpty(bean.getFinishNum())) {
                                    mBuyNum = Mutils.string2int(bean.getFinishNum());
                                    if (storeNum != -1) {
                                        rlProgress.setVisibility(View.VISIBLE);
                                        pbProgress.setProgress(mBuyNum);
                                        pbProgress.setMax(storeNum);
                                    } else {
                                        rlProgress.setVisibility(View.GONE);
                                    }
                                    mTvBuyNum.setText("已抢" + mBuyNum + bean.getGoodsUnit());
                                }
                                ll_limit_coupon.setVisibility(View.VISIBLE);
                                ll_coupon.setVisibility(View.GONE);
                                favourableOne = bean.getFavourableOne();
                                discount = bean.getDiscount();
                                listterner.setFavoutableOne(favourableOne, discount);
                                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                    ll_coupon2.setVisibility(View.VISIBLE);
                                    tv_coupon_title2.setText("支付立减");
                                    tv_coupon_content2.setText(favourableOne + "元");
                                } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                    ll_coupon2.setVisibility(View.VISIBLE);
                                    tv_coupon_title2.setText("线上支付");
                                    String discountStr = Arith.sub("100", discount) + "";
                                    discountStr = Arith.div(discountStr + "", "10", 2) + "";
                                    discountStr = Mutils.removeZero(discountStr + "");
                                    tv_coupon_content2.setText(discountStr + "折");
                                } else {
                                    ll_coupon2.setVisibility(View.GONE);
                                }
                                tv_buy_big.setText(mMaxNum + bean.getGoodsUnit());
                                tv_buy_small.setText(mMinNum + bean.getGoodsUnit());
                                // A minimum of 1 or less hides the minimum label.
                                if (mMinNum <= 1) {
                                    ll_buy_small.setVisibility(View.GONE);
                                } else {
                                    ll_buy_small.setVisibility(View.VISIBLE);
                                }
                            }
                            // price and oldPrice set here feed the next estimate request and
                            // process().
                            if (!mFalsePriceFlag) {
                                price = bean.getPrice();
                                if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
                                    oldPrice = bean.getMallPrice();
                                } else {
                                    if (!TextUtils.isEmpty(bean.getOldPrice())) {
                                        oldPrice = bean.getOldPrice();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
                                    price = bean.getMallPrice();
                                } else {
                                    price = bean.getPrice();
                                }
                                if (!TextUtils.isEmpty(bean.getOldPrice())) {
                                    oldPrice = bean.getOldPrice();
                                }
                            }
                            // imgUrls still holds the first load's items, at least one thanks to
                            // the placeholder, so index 0 exists.
                            String imgSrc = "";
                            if (imgUrls.get(0).getItemType() == 1) {
                                imgSrc = imgUrls.get(0).getCoverUrl();
                            } else if (imgUrls.get(0).getItemType() == 2) {
                                imgSrc = imgUrls.get(0).getUrl();
                            }
                            listterner.process(oldPrice, price, bean.getPriceType(), bean.getPriceTypeInfo(),
                                    bean.getClientSalesPolicyGoodsNewId(), bean.getGoodsName(), imgSrc,
                                    canUseItegralAndCouponShowSign, bean.getPoints(), bean.getGoodsNum());

                            tvBuyNow.setClickable(true);
                            tvAddShopCar.setClickable(true);
                            tvGoodsField.setText(bean.getFactoryName());
                            tvGoodsType.setText(bean.getTypeName());
                            tvGoodsTag.setText(bean.getTagName());
                            tvStand.setText(bean.getStandardName());
                            if (!TextUtils.isEmpty(bean.getPatternName())) {
                                tvGoodsPatternTitle.setVisibility(View.VISIBLE);
                                tvGoodsPattern.setText(bean.getPatternName());
                            } else {
                                tvGoodsPatternTitle.setVisibility(View.GONE);
                                tvGoodsPattern.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getMouthSizeName())) {
                                tvGoodsMouthTitle.setVisibility(View.VISIBLE);
                                tvGoodsMouth.setText(bean.getMouthSizeName());
                            } else {
                                tvGoodsMouthTitle.setVisibility(View.GONE);
                                tvGoodsMouth.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getSpeedLevelName())) {
                                tvSpeedLevelTitle.setVisibility(View.VISIBLE);
                                tvSpeedLevel.setText(bean.getSpeedLevelName());
                            } else {
                                tvSpeedLevelTitle.setVisibility(View.GONE);
                                tvSpeedLevel.setVisibility(View.GONE);
                            }
                            // Any collect sign other than empty or "0" counts as collected; the
                            // tag 1 or 0 on ivCollect records that state on the view.
                            if (!TextUtils.isEmpty(bean.getCollectSign()) && !bean.getCollectSign().equals("0")) {
                                ivCollect.setBackgroundDrawable(getResources().getDrawable(
                                        R.drawable.collect_selected));
                                ivCollect.setTag(1);
                                tvCollect.setTextColor(getResources().getColor(R.color.home_orange));
                                tvCollect.setText("已收藏");
                            } else {
                                ivCollect.setBackgroundDrawable(getResources().getDrawable(
                                        R.drawable.collect_normal));
                                tvCollect.setTextColor(getResources().getColor(R.color.wordcolor));
                                tvCollect.setText("收藏");
                                ivCollect.setTag(0);
                            }
                            mTypeId = bean.getTypeId();
                            mStandardId = bean.getStandardId();
                            // With warehouses on, stock is reloaded only while needRefreshHouse is
                            // still set; otherwise the price is estimated directly.
                            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                                if (needRefreshHouse) {
                                    getOutOfComWarehouse();
                                } else {
                                    initEstimatedPrice();//计算预估价格
                                }
                            } else {
                                initEstimatedPrice();
                            }
                        } else {
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(mActivity, bean.getMessage());
                        }
                    }
                });
    }
    /**
     * Handles taps for the controls wired in initEvents and showSales and for the alert dialog
     * buttons routed here; isFastClick drops taps that come too quickly.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()){
            return;
        }
        switch (v.getId()){

            case R.id.ll_local_left:
                // Nothing to toggle unless an outer warehouse is shown and selected. In that case,
                // if no row is selected and local is unchecked, local is checked again with both
                // counts reset to 0.
                if (ll_new_store_out.getVisibility()==View.GONE||outDatas.size()<=0||storeOutAdapter.getCurrentSelect()==-1){
                    if (storeOutAdapter.getCurrentSelect()==-1&&!localSelect){
                        localSelect=true;
                        canEditLocal=true;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                        tv_goodsNum_new.setText("0");
                        tv_order_num.setText("0");
                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(),0,localSelect);
                    }
                    return;
                }
                String orderNum = tv_order_num.getText().toString();
                // Unchecking local moves the whole order to the selected outer warehouse, allowed
                // only when its stock covers the order total and it already holds a positive
                // count.
                if (localSelect){
                    String goodsNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getGoodsNum();
                    String inputNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum();
                    // Example: order 8 and selected row stock 6 give 6 < 8, so nothing changes.
                    if ((string2int(goodsNum)<string2int(orderNum))||string2int(inputNum)<=0){
                        return;
                    }
                    if (localSelect){
                        localSelect=false;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_normal_yellow);
                        tv_goodsNum_new.setText("0");
                        ComWarehouseBean.ResultBean resultBean = outDatas.get(storeOutAdapter.getCurrentSelect());
                        // The row takes the entire order total, e.g. 8, while local shows 0.
                        resultBean.setInputNum(""+string2int(orderNum));
                        canEditLocal=false;
                        storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());
                        listterner.setMoveoutComeWarehouseId(outDatas.get(storeOutAdapter.getCurrentSelect()).getId(),string2int(outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum()),localSelect);
                    }else {
                        ToastUtil.showShortToast("\u6240\u9009\u5916\u5730\u4ed3\u5e93\u5b58\u4e0d\u8db3");
                        return;
                    }
                }else {
                    // Checking local again gives local its full stock and leaves the rest on the
                    // outer row: order 8 with localNum 5 sets local 5 and row 3.
                    localSelect=true;
                    canEditLocal=true;
                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                    tv_goodsNum_new.setText(""+localNum);
                    ComWarehouseBean.ResultBean resultBean = outDatas.get(storeOutAdapter.getCurrentSelect());
                    resultBean.setInputNum(""+(string2int(orderNum)-localNum));
                    storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());

                    listterner.setMoveoutComeWarehouseId(outDatas.get(storeOutAdapter.getCurrentSelect()).getId(),string2int(outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum()),localSelect);

                }
             break;
            case R.id.tv_subtractAmount_new:
                // Local − is locked while an outer row holds part of the order.
                if (!canEditLocal){
                    return;
                }
                if (string2int(tv_goodsNum_new.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("\u4e0d\u80fd\u518d\u51cf\u5c11\u4e86");
                    return;
                }
                // Lowering the local count drops the outer block from view, and the order total
                // becomes the local count.
                if (ll_new_store_out.getVisibility()==View.VISIBLE){
                    ll_new_store_out.setVisibility(View.GONE);
                }
                tv_goodsNum_new.setText((string2int(tv_goodsNum_new.getText().toString()) - 1) + "");
                tv_order_num.setText(tv_goodsNum_new.getText().toString());
                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(),string2int(tv_order_num.getText().toString()),localSelect);
                currentNum=tv_order_num.getText().toString();
                initEstimatedPrice();
                break;
            case R.id.tv_addAmount_new:
                if (!canEditLocal){
                    return;
                }
                // At the local stock limit, raising the count either fails with a toast when there
                // are no outer warehouses, or asks in a non-cancellable dialog whether to continue
                // from an outer warehouse.
                if (string2int(tv_goodsNum_new.getText().toString())>=localNum){// 本地仓库存已达上限
                    if (outDatas.size()<=0){
                        ToastUtil.showShortToast("\u5e93\u5b58\u4e0d\u8db3");
                        return;
                    }
                    showAlertDialog();
                     alertDialog.setCancelable(false);
                    mTextViewMsg.setText("\u672c\u5730\u4ed3\u5e93\u5b58\u4e0d\u8db3\uff0c\u662f\u5426\u7ee7\u7eed\u4ece\u5916\u5730\u4ed3\u4e0b\u5355\uff1f\u5982\u7ee7\u7eed\u4ece\u5916\u5730\u4ed3\u4e0b\u5355\uff0c\u9700\u8c03\u62e8\u81f3\u672c\u5730\uff0c\u53ef\u80fd\u65e0\u6cd5\u53ca\u65f6\u9001\u8fbe\u3002");
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            if (isFirst){
                                isFirst=false;
                                getActivity().finish();
                            }
                        }
                    });
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFirst){
                                isFirst=false;
                            }
                            // Accepting picks the first outer warehouse with at least 1 in stock,
                            // gives it 1 unit and locks local editing. Example: localNum 5 gives
                            // order total 6, followed by a new estimate.
                            defaultSelect=-1;
                            for (int i = 0; i < outDatas.size(); i++) {
                                String goodsNum = outDatas.get(i).getGoodsNum();
                                if (1<=string2int(goodsNum)){
                                    defaultSelect=i;
                                    ComWarehouseBean.ResultBean resultBean = outDatas.get(defaultSelect);
                                    resultBean.setInputNum((1) + "");
                                    storeOutAdapter.setCurrentSelect(defaultSelect);
                                    canEditLocal=false;

                                    tv_order_num.setText(""+(localNum+string2int(outDatas.get(defaultSelect).getInputNum())));
                                    listterner.setMoveoutComeWarehouseId(outDatas.get(defaultSelect).getId(),string2int(outDatas.get(defaultSelect).getInputNum()),localSelect);
                                    currentNum=tv_order_num.getText().toString();
                                    initEstimatedPrice();
                                    break;

                                }
                            }
                            ll_new_store_out.setVisibility(View.VISIBLE);
                            storeOutAdapter.setCurrentSelect(defaultSelect);
                            storeOutAdapter.notifyDataSetChanged();
                            alertDialog.dismiss();
                            // If no outer warehouse has stock, the block is still shown with
                            // nothing selected and a toast follows.
                            if (defaultSelect==-1){
                                ToastUtil.showShortToast("\u5e93\u5b58\u4e0d\u8db3");
                                return;
                            }
                        }
                    });
                    return;
                }
                // Below the limit the local count and order total both rise by 1.
                tv_goodsNum_new.setText((string2int(tv_goodsNum_new.getText().toString()) + 1) + "");
                tv_order_num.setText(tv_goodsNum_new.getText().toString());
                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(),string2int(tv_order_num.getText().toString()),localSelect);
                currentNum=tv_order_num.getText().toString();
                initEstimatedPrice();
                break;
            // Alert OK: when the dialog text equals one fixed message this screen closes,
            // otherwise every activity is finished through activityManager.
            case R.id.btn_alert_ok:
                if (mTextViewMsg.getText().toString().equals("\u5f53\u524d\u5546\u54c1\u4e0d\u662f\u9650\u65f6\u5546\u54c1,\u8bf7\u8fd4\u56de\u5237\u65b0\u91cd\u8bd5")){
                    alertDialog.dismiss();
                    getActivity().finish();
                }else {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.tv_pingjia_all:
                ((GoodsDetailFragmentActivity) getActivity()).showPingjia();
                break;
            // -2 tells editNum to edit the plain counter etGoodsNum.
            case R.id.et_goodsNum:
                editNum(-2);
                break;
            case R.id.llBatchSelect:
                listterner.showAddWindow();
                break;
            // 选择和点击促销详情
            case R.id.iv_more:
            // Both the promotion arrow and its row open the promotion detail for mPromotionId.
            case R.id.ll_sale:

                Intent salesIntent = new Intent(mActivity, SaleDetailActivity.class);
                salesIntent.putExtra("id",mPromotionId);
                salesIntent.putExtra("source","");
                salesIntent.putExtra("sourceDetail","\u4fc3\u9500");
                mActivity.startActivity(salesIntent);

                break;

            // Plain counter +: mMaxNum and userLeaveNum are enforced only when from is "123" and
            // the item is a flash sale. Example: mMaxNum 5 with count 5 gives 5 < 6, refused;
            // userLeaveNum "3" with count 3 is refused too.
            case R.id.tv_addAmount:
                if (TextUtils.isEmpty(from)){

                }else if (from.equals("123")){
                    if (limit==1&&mMaxNum<(string2int(etGoodsNum.getText().toString())+1)){
                        ToastUtil.showShortToast("\u62a2\u8d2d\u4e0d\u80fd\u8d85\u8fc7\u6700\u5927\u9650\u8d2d\u6570\u91cf"+mMaxNum);
                        return;
                    }
                    else if (limit==1&&string2int(userLeaveNum) < (string2int(etGoodsNum.getText().toString()) + 1)){
                        ToastUtil.showShortToast("\u8d85\u8fc7\u6700\u5927\u53ef\u62a2\u8d2d\u6570\u91cf"+userLeaveNum);
                        return;
                    }

                }
                etGoodsNum.setText((string2int(etGoodsNum.getText().toString()) + 1) + "");
                // From 2 upward the − button is enabled and drawn black again.
                if(string2int(etGoodsNum.getText().toString())>=2){

                    tvSubtract.setClickable(true);
                    tvSubtract.setTextColor(getResources().getColor(R.color.black));
                }
                currentNum=etGoodsNum.getText().toString();
                initEstimatedPrice();
                break;
            case R.id.tv_subtractAmount:
                // 限时抢购时的数量
                if (TextUtils.isEmpty(from)){

                }else if (from.equals("123")){
                    // Flash-sale minimum: mMinNum 2 with count 2 gives 2 > 1, refused.
                    if (limit==1&&mMinNum>(string2int(etGoodsNum.getText().toString())-1)){
                        ToastUtil.showShortToast("\u62a2\u8d2d\u4e0d\u80fd\u5c0f\u4e8e\u9650\u8d2d\u6700\u5c0f\u6570\u91cf"+mMinNum);
                        return;
                    }
                }
                // This button does not lower the plain counter below 1.
                if (string2int(etGoodsNum.getText().toString()) <= 1) {

                    return;
                }
                etGoodsNum.setText((string2int(etGoodsNum.getText().toString()) - 1) + "");
                // At 1 the − button is disabled and greyed only in the "123" case.
                if ( !TextUtils.isEmpty(from)&&from.equals("123")&&string2int(etGoodsNum.getText().toString())==1 ) {
                    tvSubtract.setClickable(false);
                    tvSubtract.setTextColor(getResources().getColor(R.color.content_bg));
                }
                currentNum=etGoodsNum.getText().toString();
                initEstimatedPrice();
                break;
            default:
                break;
        }
    }

    /**
     * 编辑商品数量的框框
     */
    public void editNum(final int position) {
        // Quantity editor for three targets chosen by position: -1 the local count, -2 the plain
        // counter, any other value the outer warehouse at that index in outDatas. defaultSelect is
        // reset first because the local case searches for an outer warehouse.
        defaultSelect=-1;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_alert_editnum, null);
        etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
        mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
        mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
        ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
        ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
        tv_tip =(TextView) view.findViewById(R.id.tv_tip);
        if (position == -1) {//修改本地仓
            etAlertNum.setText(tv_goodsNum_new.getText().toString());
        } else if (position == -2) {//修改商品数量
            etAlertNum.setText(etGoodsNum.getText().toString());
        } else {
            etAlertNum.setText(outDatas.get(position).getInputNum());
        }
        // The dialog's −/+ only edit the text field, and nothing is applied until confirm; − stops
        // at 0.
        ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (string2int(etAlertNum.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("不能再减少了");
                    return;
                }
                etAlertNum.setText(string2int(etAlertNum.getText().toString()) - 1 + "");
            }
        });
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAlertNum.setText(string2int(etAlertNum.getText().toString()) + 1 + "");
            }
        });
        // builder.show() both builds and shows the dialog; numDialog keeps it for the buttons
        // below.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(true);
        builder.setView(view);
        numDialog = builder.show();

        mButtonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local target: an amount above localNum needs an outer warehouse for the
                // difference.
                if (position == -1) {//修改本地仓数量，超出本地仓库存时需从外地仓调拨
                    int alertGoodNum = string2int(etAlertNum.getText().toString());
                    if (alertGoodNum > localNum) {//本地仓不足，需要调拨
                        if (outDatas.size() > 0) {
                            // The shortfall must come from one outer warehouse. Example: 12
                            // requested with localNum 5 gives a shortfall of 7; stocks [4, 9] pick
                            // index 1, stocks [4, 6] pick none and leave maxStock 6.
                            int chaNum = alertGoodNum - localNum;
                            int maxStock = 0;
                            for (int i = 0; i < outDatas.size(); i++) {
                                String goodsNum = outDatas.get(i).getGoodsNum();
                                if (string2int(goodsNum) > maxStock) {
                                    maxStock = string2int(goodsNum);
                                }
                                if (chaNum <= string2int(goodsNum)) {
                                    defaultSelect = i;
                                    break;
                                }
                            }
                            //外地仓也不足
                            if (defaultSelect == -1) {
                                tv_tip.setVisibility(View.VISIBLE);
                                // When nothing covers it the editor stays open with a tip; for one
                                // specific stored diy_id value the tip states the reachable
                                // maximum localNum + maxStock (5 + 6 = 11 above), split by
                                // warehouse.
                                String diy_id = SpUtils.getInstance(getActivity()).getString("diy_id", "");
                                if (!TextUtils.isEmpty(diy_id) && diy_id.equals("266807773")) {
                                    tv_tip.setText("本次最高可下单数量为" + (localNum + maxStock) + ",其中本地仓" + localNum + ",外地仓" + maxStock);
                                }else{
                                    tv_tip.setText("库存不足，请修改数量");
                                }
                                return;
                            }
                            numDialog.dismiss();
                            showAlertDialog();
                            alertDialog.setCancelable(false);
                            mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
                            // No is routed to this fragment's onClick.
                            mButtonNO.setOnClickListener(GoodsParamsFragment.this);
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ll_new_store_out.setVisibility(View.VISIBLE);
                                    // Confirm fills the split: the outer row gets the shortfall
                                    // (7), local shows localNum (5), the order total the requested
                                    // amount (12), and local editing is locked.
                                    outDatas.get(defaultSelect).setInputNum(chaNum + "");
                                    storeOutAdapter.setCurrentSelect(defaultSelect);
                                    listterner.setMoveoutComeWarehouseId(outDatas.get(defaultSelect).getId(), string2int(outDatas.get(defaultSelect).getInputNum()), localSelect);
                                    tv_goodsNum_new.setText(localNum+"");
                                    tv_order_num.setText(alertGoodNum+"");
                                    storeOutAdapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                    canEditLocal = false;
                                    currentNum = tv_order_num.getText().toString();
                                    initEstimatedPrice();
                                }
                            });
                            KeyboardUtils.hideSoftInput(getActivity().getWindow());
                            return;
                        } else {
                            // No outer warehouses: the tip shows localNum as the maximum for that
                            // diy_id value, or a general insufficient-stock text.
                            tv_tip.setVisibility(View.VISIBLE);
                            String diy_id = SpUtils.getInstance(getActivity()).getString("diy_id", "");
                            if (!TextUtils.isEmpty(diy_id) && diy_id.equals("266807773")) {
                                tv_tip.setText("本次最高可下单数量为" + localNum);
                            }else{
                                tv_tip.setText("库存不足，请修改数量");
                            }
                            return;
                        }
                    } else {//本地仓足够，直接改数据
                        // Local stock suffices: the outer block is hidden and the local count
                        // equals the order total.
                        ll_new_store_out.setVisibility(View.GONE);
                        tv_goodsNum_new.setText(alertGoodNum+"");
                        tv_order_num.setText( tv_goodsNum_new.getText().toString());
                        currentNum = tv_order_num.getText().toString();
                        initEstimatedPrice();
                        numDialog.dismiss();
                        KeyboardUtils.hideSoftInput(getActivity());
                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);
                        return;
                    }
                }
                else if (position == -2) {//不显示调拨的弹框
                    // Plain counter target: the editor closes first, then flash-sale bounds are
                    // checked as for the + button, and a refused value leaves the counter
                    // unchanged. Unlike the − button, 0 is accepted here and initEstimatedPrice
                    // then estimates it as 1.
                    numDialog.dismiss();
                    int goodsNum = string2int(etAlertNum.getText().toString());
                    if (!TextUtils.isEmpty(from) && from.equals("123") ) {
                          if (limit == 1 && mMaxNum < goodsNum) {
                              ToastUtil.showShortToast("抢购不能超过最大限购数量" + mMaxNum);
                              return;
                          }
                          if (limit == 1 && string2int(userLeaveNum) < goodsNum){
                              ToastUtil.showShortToast("超过最大可抢购数量" + userLeaveNum);
                              return;
                          }
                    }
                    etGoodsNum.setText(goodsNum + "");
                    currentNum = etGoodsNum.getText().toString();
                    initEstimatedPrice();
                }
                else {//修改外地仓数量
                    int alertGoodNum = string2int(etAlertNum.getText().toString());
                    int goodsNum = string2int(outDatas.get(position).getGoodsNum());
                    // Outer target with local unchecked: if the new amount fits in local stock the
                    // user is offered local instead, as in the row +/− handlers.
                    if (!localSelect && alertGoodNum <= localNum) {
                        showAlertDialog();
                        mTextViewMsg.setText("本地仓可满足购买数量" + alertGoodNum + "，是否选择本地仓？");
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                numDialog.dismiss();
                                localSelect = true;
                                canEditLocal = true;
                                iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                tv_goodsNum_new.setText(alertGoodNum+"");
                                // Accepting clears the selected row's count and deselects it,
                                // handing the whole amount to local.
                                storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");
                                storeOutAdapter.setCurrentSelect(-1);
                                ll_new_store_out.setVisibility(View.GONE);
                                // The order total is replaced first, so the listener gets
                                // alertGoodNum.
                                tv_order_num.setText(alertGoodNum+"");
                                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);
                                currentNum = tv_order_num.getText().toString();
                                initEstimatedPrice();
                            }
                        });
                    }
                    //不提示切换本地仓，直接按外地仓库存校验
                    else {
                        // Otherwise the amount must not exceed the row's stock. The order total is
                        // local count plus the amount, e.g. 5 + 3 = 8, and an amount of 0 returns
                        // the supplier role to local.
                        if (alertGoodNum <= goodsNum) {
                            outDatas.get(position).setInputNum(alertGoodNum + "");
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + alertGoodNum + "");
                            if (alertGoodNum == 0) {
                                canEditLocal = true;
                                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);
                            } else {
                                canEditLocal = false;
                                listterner.setMoveoutComeWarehouseId(outDatas.get(position).getId(), alertGoodNum, localSelect);
                            }
                            storeOutAdapter.notifyItemChanged(position);
                            numDialog.dismiss();
                            currentNum = tv_order_num.getText().toString();
                            initEstimatedPrice();
                        } else {
                            ToastUtil.showShortToast("库存不足，不允许下单");
                        }
                    }
                }
            }
        });
        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numDialog.dismiss();
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
    }

    /**
     * Fetches the user's remaining points and hands a non-empty value to the activity; errors and
     * parse failures are ignored.
     */
    private void getUserIntegral() {
        OkHttpUtils.post().
                url(Murl.getUserIntegral(getActivity().getApplicationContext()))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                try {
                    UserIntegralBean bean = new Gson().fromJson(response,UserIntegralBean.class);
                    if ("1".equals(bean.getState())) {
                        if (!TextUtils.isEmpty(bean.getCardLeaveIntegral())) {
                            GoodsDetailFragmentActivity activity = (GoodsDetailFragmentActivity) getActivity();
                            activity.setUserIntegral(bean.getCardLeaveIntegral());
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Builds, but does not show, the bottom popup with the rebate coupon list, the coupon list
     * (only when isEditCoupon) and the estimate and combination policy section. Estimate responses
     * write into the popup's views, so this has to run before getEstimatedPrice reaches them.
     */
    private void initPopDate5(final GoodsMessgeBean goodsBean, boolean isEditCoupon){
        List<GoodsMessgeBean.CouponEntity> goodsSendCouponList = goodsBean.getRebateCoupons();//打折券送劵列表
        List<GoodsMessgeBean.CouponInfoBean> couponList = goodsBean.getCouponInfo();//优惠券列表
        View view = getLayoutInflater().inflate(R.layout.popup_coupon, null);
        //设置焦点
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Height is three quarters of the screen; focusable and outside-touchable so a tap outside
        // dismisses it.
        popupWindowDate5 = new PopupWindow(view,WindowManager.LayoutParams.MATCH_PARENT,ScreenUtils.getScreenHeight()* 3/4);
        //设置焦点
        popupWindowDate5.setFocusable(true);
        //可点击外部消失
        popupWindowDate5.setOutsideTouchable(true);
        // Dismissal restores full window opacity, undoing the 0.5 dim applied when the popup
        // opens.
        popupWindowDate5.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1.0f);
            }
        });
        popupWindowDate5.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pop_top_bg));
        // The transparent drawable set second replaces the first one.
        popupWindowDate5.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back on the content view also closes the popup; this relies on the view being focusable,
        // as set above.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK ) {
                    popupWindowDate5.dismiss();
                    return true;
                }
                return false;
            }
        });
        View view2_pop= view.findViewById(R.id.view2_pop);
        View view3_pop= view.findViewById(R.id.view3_pop);
        TextView tv_couponTitle = (TextView) view.findViewById(R.id.tv_couponTitle_pop);
        if(isEditCoupon){
            RecyclerView recyclerViewCoupon = (RecyclerView) view.findViewById(R.id.recyclerViewCoupon);
            recyclerViewCoupon.setHasFixedSize(true);  //使recyclerview保持固定的大小
            recyclerViewCoupon.setNestedScrollingEnabled(false);//滑动不卡
            //使用线性布局管理器
            recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
            couponPopAdapter = new CouponPopAdapter(couponList);
            recyclerViewCoupon.setAdapter(couponPopAdapter);

            // The coupon header and divider are hidden when the list is empty.
            if (couponList.size()==0) {
                view3_pop.setVisibility(View.GONE);
                tv_couponTitle.setVisibility(View.GONE);
            }else {
                view3_pop.setVisibility(View.VISIBLE);
                tv_couponTitle.setVisibility(View.VISIBLE);
            }
        }else {
            view3_pop.setVisibility(View.GONE);
            tv_couponTitle.setVisibility(View.GONE);
        }
        // Rebate coupons are listed whenever present, independent of isEditCoupon.
        if(goodsSendCouponList!=null) {
            RecyclerView recyclerViewTop = (RecyclerView) view.findViewById(R.id.recyclerViewTop);
            recyclerViewTop.setHasFixedSize(true);  //使recyclerview保持固定的大小
            recyclerViewTop.setNestedScrollingEnabled(false);//滑动不卡
            //使用线性布局管理器
            recyclerViewTop.setLayoutManager(new LinearLayoutManager(getActivity()));
            couponSendPopAdapter = new CouponSendPopAdapter(goodsSendCouponList);
            recyclerViewTop.setAdapter(couponSendPopAdapter);
            if (goodsSendCouponList.size()==0) {
                view2_pop.setVisibility(View.GONE);
            }else {
                view2_pop.setVisibility(View.VISIBLE);
            }
        }else {
            view2_pop.setVisibility(View.GONE);
        }

        // Kept in fields so getEstimatedPrice can update the popup's estimated price and
        // combination policy.
        ll_estimatedPrice_pop = (LinearLayout) view.findViewById(R.id.ll_estimatedPrice_pop);
        view1_pop = view.findViewById(R.id.view1_pop);
        tv_estimatedPrice_pop = (TextView) view.findViewById(R.id.tv_estimatedPrice_pop);
        tv_price_pop = (TextView) view.findViewById(R.id.tv_price_pop);
        ll_compagePolicy_pop = (LinearLayout) view.findViewById(R.id.ll_compagePolicy_pop);
        tv_policyName_pop = (TextView) view.findViewById(R.id.tv_policyName_pop);
        tv_gift_pop = (TextView) view.findViewById(R.id.tv_gift_pop);
        tv_to_policy_pop = (TextView) view.findViewById(R.id.tv_to_policy_pop);
        tv_compagePolicyRemark = (TextView) view.findViewById(R.id.tv_compagePolicyRemark);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowDate5.dismiss();
            }
        });
        //设置动画
        popupWindowDate5.setAnimationStyle(R.style.popup_bottom_anim);
    }

    /**
     * 设置窗口背景透明度
     */
    protected void setBackgroundAlpha(float bgAlpha) {
        // Dims the host window: 0.5 when a popup opens, 1.0 when it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * Builds one line per sales policy and makes the row open the promotion detail; the row is
     * hidden when the list is null or empty.
     */
    public void showSales() {
        if (salesPolicy!=null&&salesPolicy.size() > 0 ) {
            llSale.setVisibility(View.VISIBLE);
            if (salesPolicy.size() >= 1) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < salesPolicy.size(); i++) {
                    GoodsMessgeBean.SalesPolicyEntity salesPolicyEntity = salesPolicy.get(i);
                    // Example: num1 5 and no num2 gives 【满5】; with type 固定价格 and price 9 the entry
                    // reads 【满5】,每个售价为9元; other types show a per-item amount (固定优惠额) or a percent.
                    String num1 = TextUtils.isEmpty(salesPolicyEntity.getNum2()) ? "【满" + salesPolicyEntity.getNum1() + "】" : "【" + salesPolicyEntity.getNum1() + "-" + salesPolicyEntity.getNum2() + "】";

                    String price = "";
                    if (!TextUtils.isEmpty(salesPolicy.get(i).getPriceType())) {   //设置优惠价格，否则按件优惠折扣为空
                        if (salesPolicy.get(i).getPriceType().equals("固定价格")) {
                            price = ",每个售价为" + salesPolicy.get(i).getPrice() + "元";
                        } else if (salesPolicy.get(i).getPriceType().equals("固定优惠额")) {
                            price = ",每个优惠" + salesPolicy.get(i).getPrice() + "元";
                        } else {
                            price = ",每个优惠" + salesPolicy.get(i).getPrice() + "%";
                        }
                    }
                    String beisong = "";
                    // A gift clause is added only when both gift name and count exist.
                    if (!TextUtils.isEmpty(salesPolicyEntity.getGoodsName()) && !TextUtils.isEmpty(salesPolicyEntity.getNum())) {
                        beisong = ",送【" + salesPolicyEntity.getGoodsName() + "】" + salesPolicyEntity.getNum() + salesPolicyEntity.getGoodsUnit();
                    }
                    stringBuilder.append(num1 + price + beisong + ";");
                }
                tv_sale.setText(stringBuilder.toString());
                ivMore.setVisibility(View.VISIBLE);
                // Listeners are set here, so the row becomes tappable only once a policy has been
                // shown.
                ivMore.setOnClickListener(this);
                llSale.setOnClickListener(this);
                ivMore.setImageResource(R.drawable.more_menu_right);
            }
        } else {
            llSale.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the countdown timer so no ticks follow destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseListenr != null) {
            myOnResponseListenr = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Saves the banner page under the same key onActivityCreated reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存Viewpager当前获取焦点的位置
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }


    /**
     * Asks the server for the combination policy's batch sorts and passes them to initBatch; on
     * any failure the item's own batches are drawn with initBatch(null).
     */
    private void getCompageSalesPolicyGoodsBatchSort(){

        String url = base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyGoodsBatchSort";
        OkHttpUtils.post().url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsId)
                .addParams("comId", StringUtils.null2Length0(comId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;

                        if (getActivity().isFinishing()) {
                            return;
                        }
                        initBatch(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        try {
                            PolicyGoodsBatchSortBean goodsBatchSortBean = ParseUtils.parseJson(response, PolicyGoodsBatchSortBean.class);
                            if (goodsBatchSortBean.getState().equals("1")) {
                                initBatch(goodsBatchSortBean.getGoodsBatchSort());
                            } else {
                                initBatch(null);
                            }
                        } catch (Exception e) {
                            initBatch(null);
                        }
                    }
                });

    }

    /**
     * Comma-tolerant double parse for price comparisons; empty or malformed text gives 0.
     */
    public double string2double(String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                return Double.valueOf(s.replaceAll(",", ""));
            } else
                return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Offers to cover the part of currentNum above localNum from one outer warehouse. Called from
     * getOutOfComWarehouse after it has checked that local plus outer stock suffices in total.
     */
    private void initNum() {
        ll_num.setVisibility(View.GONE);
        ll_order_num.setVisibility(View.VISIBLE);
        final int alertGoodNum = string2int(currentNum);
        // Nothing to split when local stock covers the quantity.
        if(alertGoodNum<=localNum) return;
        if(outDatas.size()>0) {
            // Example: quantity 8 with localNum 5 gives a shortfall of 3; the first outer
            // warehouse with stock ≥ 3 is chosen, while maxOutNum tracks the largest stock seen.
            int chaNum= alertGoodNum - localNum;int maxOutNum=0;
            defaultSelect = -1;
            for (int j = 0; j < outDatas.size(); j++) {
                String inputNum = outDatas.get(j).getGoodsNum();
                if(string2int(inputNum)>maxOutNum) {
                    maxOutNum = string2int(inputNum);
                }
                if (chaNum <= string2int(inputNum)) {
                    defaultSelect = j;
                    break;
                }
            }
            // defaultSelect is reset to -1 before the scan, so it stays -1 when no warehouse
            // covers the shortfall.
            if(defaultSelect==-1){
                // tv_tip exists only after editNum has built its dialog; before that the tip is
                // skipped and the method just returns.
                if(tv_tip!=null) {
                    tv_tip.setVisibility(View.VISIBLE);
                    String diyId=SpUtils.getInstance(getActivity()).getString("diy_id","");
                    if(!TextUtils.isEmpty(diyId)&&diyId.equals("266807773")){
                        tv_tip.setText("本次最高可下单数量为" + (localNum + maxOutNum)+",其中本地仓"+localNum+",外地仓"+maxOutNum);
                    }else
                    tv_tip.setText("库存不足，请修改数量");
                }
                return;
            }
            // Any dialog already showing is closed so the split prompt replaces it.
            if(alertDialog!=null&&alertDialog.isShowing()) alertDialog.dismiss();
            showAlertDialog();
            alertDialog.setCancelable(false);
            mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
            // No is routed to this fragment's onClick.
            mButtonNO.setOnClickListener(this);
            mButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK applies the split: the outer row gets the shortfall (3), local shows 5
                    // and the order total 8. No estimate starts here, because getOutOfComWarehouse
                    // already requested one for the full quantity.
                    ll_new_store_out.setVisibility(View.VISIBLE);
                    outDatas.get(defaultSelect).setInputNum(""+chaNum);
                    storeOutAdapter.setCurrentSelect(defaultSelect);
                    listterner.setMoveoutComeWarehouseId(
                            outDatas.get(defaultSelect).getId(),
                            string2int(outDatas.get(defaultSelect).getInputNum()),
                            localSelect);
                    tv_goodsNum_new.setText(""+localNum);
                    tv_order_num.setText(""+alertGoodNum);
                    storeOutAdapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                    canEditLocal=false;
                }
            });
        }
    }
    /**
     * Shows only the first review of the response, with the total count, name, date, text and
     * images.
     */
    private void getPingjiaData() {

        String url = base_url + "/MallClientEvaluateAction.do?method=pagedQuery4App";
        // The request always asks for page 1.
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", StringUtils.null2Length0(goodsId))
                .addParams("comId", StringUtils.null2Length0(comId))
                .addParams("pageNo", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;

                        if (getActivity().isFinishing()) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        try {
                            EvaluateListBean bean = ParseUtils.parseJson(response, EvaluateListBean.class);
                            if (bean.getState() == 1) {
                                // An empty result or a state other than 1 hides the review block;
                                // parse errors are swallowed.
                                if (bean.getResult().size() == 0) {
                                    ll_pingjia.setVisibility(View.GONE);
                                } else {
                                    ll_pingjia.setVisibility(View.VISIBLE);

                                    final EvaluateListBean.ResultEntity item = bean.getResult().get(0);
                                    tv_pingjia_count.setText("商品评价（"+bean.getNum()+"）");
                                    tv_pingjia_name.setText(item.getClientName());

                                    tv_pingjia_date.setText(item.getEvaluationDates());


                                    // Empty text and the literal "null" both show as blank.
                                    if (TextUtils.isEmpty(item.getEvaluation())) {
                                        tv_pingjia_content.setText("");
                                    } else if ("null".equals(item.getEvaluation())) {
                                        tv_pingjia_content.setText("");
                                    } else {
                                        tv_pingjia_content.setText("" + item.getEvaluation());
                                    }

                                    ImagePojoAdapter imagePojoAdapter = new ImagePojoAdapter(getActivity());
                                    gv_pingjia_pic.setAdapter(imagePojoAdapter);
                                    imagePojoAdapter.setDataList(item.getImgArray());
                                    imagePojoAdapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // An image tap opens the photo viewer at that index,
                                            // with every URL passed as url_0, url_1 and so on,
                                            // prefixed by base_url.
                                            Intent intent = new Intent(mActivity, GoodsPhotoActivity.class);
                                            intent.putExtra("index", position);
                                            intent.putExtra("size", item.getImgArray().size());
                                            for (int i = 0; i < item.getImgArray().size(); i++) {
                                                intent.putExtra("url_" + i, base_url + item.getImgArray().get(i).getImg());
                                            }
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onItemLongClick(View view, int position) {

                                        }
                                    });
                                }
                            } else {
                                ll_pingjia.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * 加载商品资料
     */
    private void getWebData() {
        // Loads the item's rich-text description and renders it in the activity's WebView; an
        // empty body hides the view.
        String url = base_url + "/MallGoodsDetailInfoAction.do?method=searchOneRecord4App";
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("tokenId", tokenId)//
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//
                .addParams("goodsId", StringUtils.null2Length0(goodsId))//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() != null && getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("state") == 1) {
                                String message = json.getString("content");
                                if (!TextUtils.isEmpty(message)) {
                                    webViewNet.setVisibility(View.VISIBLE);
                                    // base_url as base URL lets relative paths in the HTML resolve
                                    // against the server; the page is rendered from the string,
                                    // not fetched.
                                    webViewNet.loadDataWithBaseURL(base_url, message, "text/html", "utf-8", null);
                                    webViewNet.clearCache(false);
                                } else {
                                    webViewNet.setVisibility(View.GONE);

                                }
                            } else {
                                ZCUtils.showMsg(mActivity,json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 推荐商品
     */
    private void getRecommendGoods() {
        // Appends the next recommendation page for the item's type and standard; isMore records
        // whether more pages follow.
        String url = base_url + "/MobilePhoneAction.do?method=getrecommendGoods";
        pageNo++;
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("tokenId", tokenId)//
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//
                .addParams("goodsId", StringUtils.null2Length0(goodsId))//
                .addParams("typeId", StringUtils.null2Length0(mTypeId))//
                .addParams("standardId", StringUtils.null2Length0(mStandardId))//
                .addParams("pageNo", StringUtils.null2Length0(pageNo + ""))//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                        }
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
                            RecommendGoodsBean bean = ParseUtils.parseJson(response, RecommendGoodsBean.class);
                            if (bean.getState() == 1) {
                                // An empty page returns before isMore is updated, so it keeps its
                                // previous value.
                                if (bean.getResult() == null || bean.getResult().size() == 0) {
                                    return;
                                }
                                // Example: page 2 of 3 keeps isMore true; page 3 of 3 sets it
                                // false.
                                if (bean.getPageNo() < bean.getTotalPage()) { //当前页码小于总页数
                                    isMore = true;
                                } else {
                                    isMore = false;
                                }
                                if (bean.getResult() == null || bean.getResult().size() == 0) {
                                    if (mAdapter.getCount() == 0) {
                                        mLlRecommend.setVisibility(View.GONE);
                                    }
                                } else {
                                    mLlRecommend.setVisibility(View.VISIBLE);
                                    view_record_top.setVisibility(View.VISIBLE);
                                    mAdapter.addDataList(bean.getResult());
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });

    }

    /**
     * Enables JavaScript and DOM storage, turns caching off and fits content to one column, then
     * adds an image click hook after every page load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings webSettings = webViewNet.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //可以不可以缓存
        webSettings.setAppCacheEnabled(false);
        //是否可以储存
        webSettings.setDatabaseEnabled(false);
        //是否可以storage
        webSettings.setDomStorageEnabled(true);
        //调用后会以全屏的方式显示
        webSettings.setLoadWithOverviewMode(true);
        //调整显示比例
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewNet.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load every img gets an onclick calling
                // imagelistner.openImage(this.src); that name must match the one given to
                // addJavascriptInterface below.
                super.onPageFinished(view, url);
                //js方法：点击图片时调用 imagelistner.openImage
                webViewNet.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\");"
                        + "for(var i=0;i<objs.length;i++)  "
                        + "{"
                        + "    objs[i].onclick=function()  "
                        + "    {  "
                        + "        imagelistner.openImage(this.src);  "
                        + "    }  "
                        + "}" + "})()");
            }
        });
        // Exposed to the page as imagelistner; only its @JavascriptInterface methods are callable
        // from the script.
        JavascriptInterface ji = new JavascriptInterface();
        webViewNet.addJavascriptInterface(ji, "imagelistner");
    }
    /**
     * Decides whether coupons and points may be used, fills the coupon summary row, builds the
     * popup and makes the row open it.
     */
    private void initCoupData(GoodsMessgeBean bean) {
        List<GoodsMessgeBean.CouponEntity> rebateCoupons = bean.getRebateCoupons();
        List<GoodsMessgeBean.CouponInfoBean> couponInfo = bean.getCouponInfo();

        boolean isShowCoupon = false;
        if (couponInfo != null && couponInfo.size() != 0) {
            isShowCoupon = true;
        }

        // Flash sales allow coupons only when itegralAndCouponShowSign is "1"; other items allow
        // them unless cannotUseCouponsSign holds something other than "0". A refusal also hides
        // the coupon list.
        if (limit == 1) {
            if (!TextUtils.isEmpty(bean.getItegralAndCouponShowSign()) && bean.getItegralAndCouponShowSign().equals("1")) {
                canUseItegralAndCouponShowSign = true;
            } else {
                canUseItegralAndCouponShowSign = false;
                isShowCoupon = false;
            }
        } else {
            if (TextUtils.isEmpty(bean.getCannotUseCouponsSign()) || bean.getCannotUseCouponsSign().equals("0")) {
                canUseItegralAndCouponShowSign = true;
            } else {
                canUseItegralAndCouponShowSign = false;
                isShowCoupon = false;
            }
        }

        // The row appears for rebate coupons or usable coupons; with only rebates it shows a
        // generic label and hides both description lines.
        if ((rebateCoupons != null && rebateCoupons.size() > 0) || isShowCoupon) {
            ll_couponInfo.setVisibility(View.VISIBLE);
            if (isShowCoupon) {
                // Two or more coupons: the first is described on line one, and the loop writes
                // later coupons into line two until one reads differently, so identical coupons
                // leave line two hidden.
                if (couponInfo.size() >= 2) {
                    String couponsTypeProperty = couponInfo.get(0).getCouponsTypeProperty();
                    if (couponsTypeProperty.equals("满数量减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "条减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("满额减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "元减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("无门槛")) {
                        tv_coupon_desc.setText("下单立减" + couponInfo.get(0).getMoney() + "元");
                    }
                    // 找到第一条与首条描述不同的优惠券，显示在第二行
                    boolean isSame = true;
                    String couponsTypeProperty1 = null;
                    for (int i = 1; i < couponInfo.size(); i++) {
                        couponsTypeProperty1 = couponInfo.get(i).getCouponsTypeProperty();
                        if (couponsTypeProperty1.equals("满数量减")) {
                            tv_coupon_desc_1.setText("满" + couponInfo.get(i).getCanUseMinMoney() + "条减" + couponInfo.get(i).getMoney() + "元");
                        } else if (couponsTypeProperty1.equals("满额减")) {
                            tv_coupon_desc_1.setText("满" + couponInfo.get(i).getCanUseMinMoney() + "元减" + couponInfo.get(i).getMoney() + "元");
                        } else if (couponsTypeProperty1.equals("无门槛")) {
                            tv_coupon_desc_1.setText("下单立减" + couponInfo.get(i).getMoney() + "元");
                        }
                        // Example: three coupons all 满100元减10元 keep isSame true and hide line two;
                        // a later 下单立减5元 shows it.
                        if (!tv_coupon_desc.getText().toString().equals(tv_coupon_desc_1.getText().toString())) {
                            isSame = false;
                            break;
                        }
                    }
                    if (!isSame) {
                        tv_coupon_desc_1.setVisibility(View.VISIBLE);
                    } else {
                        tv_coupon_desc_1.setVisibility(View.GONE);
                    }
                } else {
                    tv_coupon_desc_1.setVisibility(View.GONE);
                    String couponsTypeProperty = couponInfo.get(0).getCouponsTypeProperty();
                    if (couponsTypeProperty.equals("满数量减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "条减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("满额减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "元减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("无门槛")) {
                        tv_coupon_desc.setText("下单立减" + couponInfo.get(0).getMoney() + "元");
                    }
                }
            } else {
                tv_coupon_desc.setVisibility(View.INVISIBLE);
                tv_coupon_desc_1.setVisibility(View.INVISIBLE);
                tv_couponInfo.setText("优惠");
            }
        } else {
            ll_couponInfo.setVisibility(View.GONE);
        }
        // The popup is built before the row's listener is set, so a tap finds it ready.
        initPopDate5(bean,isShowCoupon);
        ll_couponInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackgroundAlpha(0.5f);
                popupWindowDate5.showAtLocation(ll_couponInfo, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    /**
     * Requests the estimated price for num with price, discounts, promotion id and batch. The
     * answer may redirect to getGoodsDetail2 when the server picks another promotion; otherwise it
     * updates prices, promotion, coupons, flash-sale data, the estimate row and the combination
     * policy on both page and popup.
     */
    private void getEstimatedPrice(String num) {
        myProgressDialog.show();
        // The quantity is reported to the activity before the request is sent.
        listterner.setOrderNum(num);
        PostFormBuilder post = OkHttpUtils.post()//
                .url(base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice")//
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//
                .addParams("goodsId", goodsId)//
                .addParams("price", StringUtils.null2Length0(price))//
                .addParams("comId", StringUtils.null2Length0(comId))//
                .addParams("num", num)//
                .addParams("favourableOne", StringUtils.null2Length0(favourableOne))//
                .addParams("discount", StringUtils.null2Length0(discount))//
                .addParams("searchCompagePolicySign","1")
                .addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(mPromotionId));//
        // Batch parameters: the first request adds them only when no promotion id is set, later
        // requests add them every time. With isFirst2 set the raw sort is sent; otherwise an empty
        // sort becomes -1 together with useNumAndGoodsBatchSort=1.
        if (isFirst4) {
            isFirst4 = false;
            isFirst2 = false;
            if (TextUtils.isEmpty(mPromotionId)) {
                post.addParams("goodsBatchSort", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
                if (isFirst2) {
                    isFirst2 = false;
                    post.addParams("goodsBatchSorts", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
                } else {
                    post.addParams("goodsBatchSorts",
                            !TextUtils.isEmpty(goodsEntity.getGoodsBatchSort()) ? goodsEntity.getGoodsBatchSort() : "-1");
                    post.addParams("useNumAndGoodsBatchSort", "1");
                }
            }
        } else {
            post.addParams("goodsBatchSort", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
            if (isFirst2) {
                isFirst2 = false;
                post.addParams("goodsBatchSorts", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
            } else {
                post.addParams("goodsBatchSorts",
                        !TextUtils.isEmpty(goodsEntity.getGoodsBatchSort()) ? goodsEntity.getGoodsBatchSort() : "-1");
                post.addParams("useNumAndGoodsBatchSort", "1");
            }
        }
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                try {
                    PromotionPriceBean promotionPriceBean = ParseUtils.parseJson(response, PromotionPriceBean.class);
                    if (promotionPriceBean.getState() == 1) {
                        // The first successful answer may choose the batch; it is stored and the
                        // chips are redrawn to show it.
                        if (isFirst3) {
                            isFirst3 = false;
                            if (!TextUtils.isEmpty(promotionPriceBean.getGoodsBatchSort())) {
                                goodsEntity.setGoodsBatchSort(promotionPriceBean.getGoodsBatchSort());
                                initBatch(null);
                            }
                        }

                        String clientSalesPolicyGoodsNewId = promotionPriceBean.getClientSalesPolicyGoodsNewId();

                        //限时限量逻辑
                        String limitTimeAndNumFlag = promotionPriceBean.getLimitTimeAndNumFlag();
                        // An empty flag means not a flash sale, so limit becomes 0.
                        if (TextUtils.isEmpty(limitTimeAndNumFlag)) {
                            limitTimeAndNumFlag = "0";
                        }
                        limit = string2int(limitTimeAndNumFlag);
                        listterner.setLimit(limit);
                        // If the server picked a different promotion id, details are reloaded for
                        // it and this answer is dropped. requestDetailTime caps this at two
                        // reloads in a row, so ids differing on every answer are accepted on the
                        // third.
                        if (!(StringUtils.null2Length0(mPromotionId).equals(StringUtils.null2Length0(clientSalesPolicyGoodsNewId))) && requestDetailTime < 2) {
                            mPromotionId = clientSalesPolicyGoodsNewId;
                            listterner.setPromotionId(mPromotionId);
                            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                                ll_Warehouse.setVisibility(View.VISIBLE);
                            } else {
                                ll_Warehouse.setVisibility(View.GONE);
                            }
                            getGoodsDetail2();
                            requestDetailTime++;
                            return;
                        }

                        requestDetailTime = 0;
                        mPromotionId = clientSalesPolicyGoodsNewId;
                        listterner.setPromotionId(mPromotionId);
                        //价格逻辑
                        price = TextUtils.isEmpty(promotionPriceBean.getPrice()) ? price : promotionPriceBean.getPrice();
                        oldPrice = promotionPriceBean.getOldPrice();

                        if (!mFalsePriceFlag) {       // mFalsePriceFlag=false,代表没有外部传来的商品价格，需要显示销售价格
                            tvGoodsPrive.setText(price + "/" + goodsUnit);

                            //原价改为市场价
                            if (TextUtils.isEmpty(mallPrice) || "-1".equals(mallPrice)) {
                                if (TextUtils.isEmpty(oldPrice)) {
                                    oldPriceTv.setVisibility(View.GONE);
                                } else {
                                    oldPricell.setVisibility(View.VISIBLE);
                                    oldPriceTv.setText("¥" + oldPrice.replace(",", ""));// original原价
                                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    if (Mutils.string2double(price) == Mutils.string2double(oldPrice.replace(",", ""))) {
                                        oldPriceTv.setVisibility(View.GONE);
                                    } else {
                                        oldPriceTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                oldPricell.setVisibility(View.VISIBLE);
                                oldPriceTv.setText("¥" + mallPrice);// Market原价
                                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                if (Mutils.string2double(price) == Mutils.string2double(mallPrice)) {
                                    oldPriceTv.setVisibility(View.GONE);
                                } else {
                                    oldPriceTv.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {//外部传来的商品价格
                            if (TextUtils.isEmpty(mallPrice) || "-1".equals(mallPrice)) {
                                tvGoodsPrive.setText(price + "/" + goodsUnit);
                            } else {
                                tvGoodsPrive.setText(mallPrice + "/" + goodsUnit);
                            }
                            if (TextUtils.isEmpty(oldPrice)) {
                                oldPriceTv.setVisibility(View.GONE);
                            } else {
                                oldPricell.setVisibility(View.VISIBLE);
                                oldPriceTv.setText("¥" + oldPrice.replace(",", ""));// original原价
                                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                if (Mutils.string2double(price) == Mutils.string2double(oldPrice.replace(",", ""))) {
                                    oldPriceTv.setVisibility(View.GONE);
                                } else {
                                    oldPriceTv.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // The price is reported only after the display has been updated.
                        listterner.setPrice(price);

                        //弹窗价格
                        tv_price_pop.setText("￥" + price);

                        if (TextUtils.isEmpty(mPromotionId)) {
                            mPromotionId = clientSalesPolicyGoodsNewId;
                            listterner.setPromotionId(mPromotionId);
                        }

                        favourableOne = promotionPriceBean.getFavourableOne();
                        discount = promotionPriceBean.getDiscount();
                        listterner.setFavoutableOne(favourableOne, discount);

                        salesPolicy = promotionPriceBean.getSalesPolicy();
                        showSales();

                        // Flash sale: bounds, supply, remaining quantity and stop time come from
                        // this answer, then getSystemTime restarts the countdown.
                        if (limit == 1) {
                            ll_coupon.setVisibility(View.GONE);
                            mLlPromotion.setVisibility(View.VISIBLE);
                            mMaxNum = Mutils.string2int(promotionPriceBean.getMaxNum());
                            mMinNum = Mutils.string2int(promotionPriceBean.getMinNum());
                            mStopDate = promotionPriceBean.getStopDate();
                            //查询店铺可对应货源总量
                            String storeNum2 = promotionPriceBean.getStoreNum();
                            // An empty supply total gives -1, which hides the progress bar below.
                            storeNum = TextUtils.isEmpty(storeNum2) ? -1 : Mutils.string2int(storeNum2);

                            //查询用户剩余可下单量
                            userLeaveNum = promotionPriceBean.getUserLeaveNum();
                            String finishNum = promotionPriceBean.getFinishNum();
                            if (!TextUtils.isEmpty(finishNum)) {
                                mBuyNum = Mutils.string2int(finishNum);
                                //有货源总量才显示进度条
                                if (storeNum != -1) {
                                    rlProgress.setVisibility(View.VISIBLE);
                                    pbProgress.setMax(storeNum);
                                    pbProgress.setProgress(mBuyNum);
                                } else {
                                    rlProgress.setVisibility(View.GONE);
                                }
                                mTvBuyNum.setText("已抢" + mBuyNum + goodsUnit);//  当前商品已抢购数量
                            }

                            tv_buy_big.setText(mMaxNum + goodsUnit);//  当前商品最大购买数量
                            tv_buy_small.setText(mMinNum + goodsUnit);//  当前商品最小购买数量
                            if (mMinNum <= 1) {
                                ll_buy_small.setVisibility(View.GONE);
                            } else {
                                ll_buy_small.setVisibility(View.VISIBLE);
                            }


                            // The progress dialog is left open here for getSystemTime's callback
                            // to close.
                            getSystemTime();
                            mLlPromotion.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                //优惠券优先于线上支付
                                ll_coupon2.setVisibility(View.VISIBLE);
                                tv_coupon_title2.setText("支付立减");
                                tv_coupon_content2.setText(favourableOne + "元");
                            } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                ll_coupon2.setVisibility(View.VISIBLE);
                                tv_coupon_title2.setText("线上支付");
                                String sub1 = Arith.sub("100", discount) + "";
                                String div1 = Arith.div(sub1, "10", 2) + "";
                                div1 = Mutils.removeZero(div1);
                                tv_coupon_content2.setText(div1 + "折");
                            } else {
                                ll_coupon2.setVisibility(View.GONE);
                            }
                        } else {
                            mLlPromotion.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                //优惠券优先于线上支付
                                ll_coupon.setVisibility(View.VISIBLE);
                                tv_coupon_title.setText("支付立减");
                                tv_coupon_content.setText(favourableOne + "元");
                            } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                ll_coupon.setVisibility(View.VISIBLE);
                                tv_coupon_title.setText("线上支付");
                                String sub1 = Arith.sub("100", discount) + "";
                                String div1 = Arith.div(sub1, "10", 2) + "";
                                div1 = Mutils.removeZero(div1);
                                tv_coupon_content.setText(div1 + "折");
                            } else {
                                ll_coupon.setVisibility(View.GONE);
                            }
                            // Only the non-flash-sale path closes the dialog here.
                            myProgressDialog.dismiss();
                        }

                        // The estimate row shows only when the feature flag is "1" and the
                        // estimate differs from the price as doubles: 9.9 against 8.5 is shown,
                        // 9.90 against 9.9 is hidden.
                        String estimatedPrice = promotionPriceBean.getEstimatedPrice();
                        Log.e("hel", "预估到手价onResponse: " + estimatedPrice);
                        //是否显示【预估到手价】和当前价格不同才展示。
                        if ("1".equals(Constant.ISSHOWESTIMATEDPRICE) && !TextUtils.isEmpty(estimatedPrice)) {
                            //预估到手价和销售价相同时不展示
                            if (string2double(price) != string2double(estimatedPrice)) {
                                item_estimatedPrice.setVisibility(View.VISIBLE);
                                item_estimatedPrice.setText("预估到手价￥" + estimatedPrice);

                                ll_estimatedPrice_pop.setVisibility(View.VISIBLE);
                                tv_estimatedPrice_pop.setText("预估到手价￥" + estimatedPrice);
                            } else {
                                item_estimatedPrice.setVisibility(View.GONE);
                                ll_estimatedPrice_pop.setVisibility(View.GONE);
                            }
                        } else {
                            item_estimatedPrice.setVisibility(View.GONE);
                            ll_estimatedPrice_pop.setVisibility(View.GONE);
                        }


                        //组合促销显示
                        String compagePolicyId = promotionPriceBean.getCompagePolicyId();
                        // A combination policy id shows the policy row, whose tap opens the same
                        // popup, and two links to ClientAddGoodsActivity carrying that id.
                        if (!TextUtils.isEmpty(compagePolicyId)) {
                            ll_compagePolicy.setVisibility(View.VISIBLE);
                            tv_policyName.setText(promotionPriceBean.getPolicyName());
                            ll_compagePolicy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackgroundAlpha(0.5f);
                                    popupWindowDate5.showAtLocation(ll_couponInfo, Gravity.BOTTOM, 0, 0);
                                }
                            });
                            tv_to_policy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent4 = new Intent(getActivity(), ClientAddGoodsActivity.class);
                                    intent4.putExtra("compagePolicyId", compagePolicyId);
                                    intent4.putExtra("source", "组合促销");
                                    intent4.putExtra("sourceDetail", "");
                                    startActivity(intent4);
                                }
                            });

                            //预估到手价显示时才显示分隔线
                            ll_compagePolicy_pop.setVisibility(View.VISIBLE);
                            // The popup divider appears only when the estimate line is visible, so
                            // this check must follow the estimate block.
                            if (item_estimatedPrice.getVisibility() == View.VISIBLE) {
                                view1_pop.setVisibility(View.VISIBLE);
                            } else {
                                view1_pop.setVisibility(View.GONE);
                            }
                            tv_policyName_pop.setText(promotionPriceBean.getPolicyName());
                            tv_compagePolicyRemark.setText(promotionPriceBean.getCompagePolicyRemark());

                            String fitGoodNames = promotionPriceBean.getFitGoodsNames();
                            if (!TextUtils.isEmpty(fitGoodNames)) {
                                tv_gift_pop.setVisibility(View.VISIBLE);
                                // Gift names are split on commas: one name reads 【赠品】A, several
                                // read 【赠品1】A and 【赠品2】B on separate lines.
                                String[] split = fitGoodNames.split(",");
                                StringBuilder stringBuilder = new StringBuilder();
                                if (split.length == 1) {
                                    stringBuilder.append("【赠品】" + split[0]);
                                } else {
                                    for (int i = 0; i < split.length; i++) {
                                        if (i == split.length - 1) {
                                            stringBuilder.append("【赠品" + (i + 1) + "】" + split[i]);
                                        } else {
                                            stringBuilder.append("【赠品" + (i + 1) + "】" + split[i] + "\n");
                                        }
                                    }
                                }
                                tv_gift_pop.setText(stringBuilder.toString());
                            } else {
                                tv_gift_pop.setVisibility(View.GONE);
                            }
                            tv_to_policy_pop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent4 = new Intent(getActivity(), ClientAddGoodsActivity.class);
                                    intent4.putExtra("compagePolicyId", compagePolicyId);
                                    intent4.putExtra("source", "组合促销");
                                    intent4.putExtra("sourceDetail", "");
                                    startActivity(intent4);
                                }
                            });
                        } else {
                            ll_compagePolicy.setVisibility(View.GONE);

                            ll_compagePolicy_pop.setVisibility(View.GONE);
                            view1_pop.setVisibility(View.GONE);

                        }
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(promotionPriceBean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures only close the dialog.
                    myProgressDialog.dismiss();
                }

            }
        });
    }


    @Override
    public String getFragmentName() {
        return "GoodsParamsFragment";
    }

    /*
     * Bridge exposed to the web page; opens a tapped image in the photo viewer.
     */
    public class JavascriptInterface {

        /**
         * Called by the page script on a thread other than the UI thread; empty URLs are ignored,
         * others open PhotoActivity with the image URL and TAG 4.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String url) {
            Log.e("hel", "openImage: " + url);
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(mActivity, PhotoActivity.class);
                intent.putExtra("TAG", 4);
                intent.putExtra("IMAGEPATH", url);
                startActivity(intent);
            }
        }
    }

    /**
	 * 网络数据请求回调接口
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		/**
		 * Handles netUtil results. Only the GOODS_PARAMS detail is parsed: it fills the batch
		 * list, coupons, banner, prices, flash-sale data and attributes, then either loads
		 * warehouses or estimates the price.
		 */
		@Override
		public void onResponseSucceed(String result, String sign) {

			if (getActivity() == null) {
				return;
			}
			if ((getActivity() != null && getActivity().isFinishing())) {
				return;
			}
			try {

				if (condition == GOODS_PARAMS) {
					Log.i("商品详情", result);
					GoodsMessgeBean bean = ParseUtils.parseJson(result, GoodsMessgeBean.class);
					if (bean.getState() == 1) {// 请求成功
						// Server batches and detail text are copied into goodsEntity only when
						// present, so an absent field keeps the values already there.
						if (bean.getGoodsBatchSorts() != null) {
							goodsEntity.setGoodsBatchSorts(bean.getGoodsBatchSorts());
						}
						if (bean.getDetailsDetail() != null) {
							goodsEntity.setDetailsDetail(bean.getDetailsDetail());
						}
						if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {
							getCompageSalesPolicyGoodsBatchSort();
						}else {
							initBatch(null);
						}
						// 剩余可购买数量
						userLeaveNum = bean.getUserLeaveNum();
						initCoupData(bean);// 处理优惠券逻辑
						salesPolicy = bean.getSalesPolicy();
						showSales();
						List<GoodsMessgeBean.ImgsEntity> img = bean.getImgs();
						List<GoodsMessgeBean.ImgsEntity> newImgList = bean.getNewImgs();
						// The banner list is rebuilt: a video first when both video and cover
						// exist, then new images if any, else old images, with tokenId appended to
						// the video, cover and old image URLs.
						imgUrls.clear();
						/** 视频商品轮播，视频及封面URL加入tokenId */
						String videoSrc = bean.getVideoSrc();
						String videoCoverSrc = bean.getVideoCoverSrc();
						if (!TextUtils.isEmpty(videoSrc) && !TextUtils.isEmpty(videoCoverSrc)) {
							VideoMultyItem videoMultyItem = new VideoMultyItem(base_url + "/" + videoSrc + "&" + "tokenId"
									+ "=" + tokenId, 1);
							videoMultyItem.setCoverUrl(base_url + "/" + videoCoverSrc + "&" + "tokenId" + "=" + tokenId);
							imgUrls.add(videoMultyItem);
						}

						// 图片轮播处理
						if (Mutils.listNotNull(newImgList)) {
							for (int i = 0; i < bean.getNewImgs().size(); i++) {
								VideoMultyItem videoMultyItem = new VideoMultyItem(base_url + "/"
										+ newImgList.get(i).getNewImgSrc(), 2);
								imgUrls.add(videoMultyItem);
							}
						} else if (Mutils.listNoEmpty(img)) {
							for (int i = 0; i < img.size(); i++) {
								VideoMultyItem videoMultyItem = new VideoMultyItem(base_url + "/"
										+ img.get(i).getImgSrc() + "&tokenId=" + tokenId, 2);
								imgUrls.add(videoMultyItem);
							}
						}
						// An empty list gets one placeholder item with URL "null", so the pager
						// has a page and imgUrls.get(0) below is valid.
						if (imgUrls.size() <= 0) {
							VideoMultyItem videoMultyItem = new VideoMultyItem("null", 2);
							imgUrls.add(videoMultyItem);
						}
						tvTotalImgNum.setText("" + imgUrls.size());
						// The restored pagerPosition is selected and shown one-based, e.g. index 2
						// reads 3.
						tvCurrentNum.setText("" + (pagerPosition + 1));
						GoodsViewPagerAdapter mAdapter = new GoodsViewPagerAdapter(mActivity, imgUrls);
						viewPager.setAdapter(mAdapter);
						viewPager.setCurrentItem(pagerPosition);
						tvGoodsComName.setText(bean.getComName());
						tvGoodsName.setText(bean.getGoodsName());
						if (TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) || !Constant.SHOWCOMEWAREHOUSE.equals("1"))
						{
							// 库存
							if (!TextUtils.isEmpty(bean.getStoreState())) {
								tvStoreState.setVisibility(View.VISIBLE);
								tvStoreState.setText("库存:" + bean.getStoreState());
							}
						}

						//判断是否以积分计算
						if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) && "2".equals(bean.getIsUseIntegralPaySign())) {
							mLlTruePrice.setVisibility(View.GONE);
							mTvIntegral.setVisibility(View.VISIBLE);
							//如果返回积分字段为空 则改为""
							mTvIntegral.setText("积分: "+(TextUtils.isEmpty(bean.getPoints()) ?"":bean.getPoints()));
							((GoodsDetailFragmentActivity) getActivity()).setExchange();
							item_retailPrice.setVisibility(View.GONE);
						}else {
							mTvIntegral.setVisibility(View.GONE);
							mLlTruePrice.setVisibility(View.VISIBLE);
							goodsUnit = bean.getGoodsUnit();
							if(TextUtils.isEmpty(bean.getRetailPrice()) || bean.getRetailPrice().equals("-1")){
								item_retailPrice.setVisibility(View.GONE);
							}else {
								item_retailPrice.setVisibility(View.VISIBLE);
								tv_retailPrice.setText(bean.getRetailPrice());
							}
							mallPrice = bean.getMallPrice();
							if (!mFalsePriceFlag) {
								tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
								//售价
								if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
									oldPricell.setVisibility(View.VISIBLE);
									oldPriceTv.setText("¥" + bean.getMallPrice());
									// 中间加删除线
									oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
									if (Mutils.string2double(bean.getPrice()) == Mutils
											.string2double(bean.getMallPrice())) {
										oldPriceTv.setVisibility(View.GONE);
									} else {
										oldPriceTv.setVisibility(View.VISIBLE);
									}

								} else {
									// 判断销售价（oldPrice）是否为空
									if (TextUtils.isEmpty(bean.getOldPrice())) {
										oldPriceTv.setVisibility(View.GONE);
									}else {
										oldPricell.setVisibility(View.VISIBLE);
										oldPriceTv.setText("¥" + bean.getOldPrice().replace(",",""));
										// 中间加删除线
										oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
										if (Mutils.string2double(bean.getPrice()) == Mutils
												.string2double(bean.getOldPrice().replace(",",""))) {
											oldPriceTv.setVisibility(View.GONE);
										} else {
											oldPriceTv.setVisibility(View.VISIBLE);
										}

									}

								}
							} else {
								if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
									tvGoodsPrive.setText(bean.getMallPrice() + "/" + bean.getGoodsUnit());
								} else {
									tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
								}
								//售价
								if (TextUtils.isEmpty(bean.getOldPrice())) {
									oldPriceTv.setVisibility(View.GONE);
								}else {
									oldPricell.setVisibility(View.VISIBLE);
									oldPriceTv.setText("¥" + bean.getOldPrice().replace(",",""));
									// 中间加删除线
									oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
									if (Mutils.string2double(bean.getPrice()) == Mutils
											.string2double(bean.getOldPrice().replace(",",""))) {
										oldPriceTv.setVisibility(View.GONE);
									} else {
										oldPriceTv.setVisibility(View.VISIBLE);
									}
								}
							}

							if (ll_couponInfo.getVisibility() == View.VISIBLE) {
								if ("1".equals(bean.getIntegralSign())) {
									mIvIntegral.setVisibility(View.VISIBLE);
								} else {
									mIvIntegral.setVisibility(View.GONE);
								}
							} else {
								if ("1".equals(bean.getIntegralSign())) {
									mIvIntegral2.setVisibility(View.VISIBLE);
								} else {
									mIvIntegral2.setVisibility(View.GONE);
								}
							}
							ll_limit_coupon.setVisibility(View.GONE);
							ll_coupon.setVisibility(View.VISIBLE);
							favourableOne = bean.getFavourableOne();
							discount = bean.getDiscount();
							listterner.setFavoutableOne(favourableOne, discount);
							if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
								ll_coupon.setVisibility(View.VISIBLE);
								tv_coupon_title.setText("支付立减");
								tv_coupon_content.setText(favourableOne + "元");
							} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
								ll_coupon.setVisibility(View.VISIBLE);
								tv_coupon_title.setText("线上支付");
								// 示例：85折
								String zhekou = Mutils.removeZero("" + Arith.div("" + Arith.sub("100", discount), "10", 2));
								tv_coupon_content.setText(zhekou + "折");
							} else {
								ll_coupon.setVisibility(View.GONE);
							}
						}
						// ---------------------------------------------------------------------------------------------
						// 限时抢购处理
						// 通过限时抢购的商品
						if (limit == 1) {
							//抢购数量(当前商品在系统中的销售数量)
							if (!TextUtils.isEmpty(bean.getFinishNum())) {
								mBuyNum = Mutils.string2int(bean.getFinishNum());
								if (storeNum != -1) {
									rlProgress.setVisibility(View.VISIBLE);
									pbProgress.setProgress(mBuyNum);
									pbProgress.setMax(storeNum);
								} else
									rlProgress.setVisibility(View.GONE);
								mTvBuyNum.setText("已抢" + mBuyNum + bean.getGoodsUnit());
							}

							ll_limit_coupon.setVisibility(View.VISIBLE);
							ll_coupon.setVisibility(View.GONE);

							// 限时抢购的支付优惠显示
							favourableOne = bean.getFavourableOne();
							discount = bean.getDiscount();
							listterner.setFavoutableOne(favourableOne, discount);
							if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
								ll_coupon2.setVisibility(View.VISIBLE);
								tv_coupon_title2.setText("支付立减");
								tv_coupon_content2.setText(favourableOne + "元");
							} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
								ll_coupon2.setVisibility(View.VISIBLE);
								tv_coupon_title2.setText("线上支付");
								// 示例：85折
								String l_discount = Mutils
										.removeZero("" + Arith.div("" + Arith.sub("100", discount), "10", 2));
								tv_coupon_content2.setText(l_discount + "折");
							} else {
								ll_coupon2.setVisibility(View.GONE);
							}

							// 限购区域处理
							tv_buy_big.setText(mMaxNum + bean.getGoodsUnit());
							tv_buy_small.setText(mMinNum + bean.getGoodsUnit());
							if (mMinNum <= 1) {
								ll_buy_small.setVisibility(View.GONE);
							} else {
								ll_buy_small.setVisibility(View.VISIBLE);
							}
						}
						// ---------------------------------------------------------------------------------------------
						if (!mFalsePriceFlag) {
							price = bean.getPrice();
							if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
								oldPrice = bean.getMallPrice();
							} else if (!TextUtils.isEmpty(bean.getOldPrice())) {
								oldPrice = bean.getOldPrice();
							}
						} else {
							if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
								price = bean.getMallPrice();
							} else {
								price = bean.getPrice();
							}
							if (!TextUtils.isEmpty(bean.getOldPrice())) {
								oldPrice = bean.getOldPrice();
							}
						}
						// Index 0 is the video (type 1, whose cover is used) or the first image
						// (type 2).
						String imageUrl = "";
						if (imgUrls.get(0).getItemType() == 1) {
							imageUrl = imgUrls.get(0).getCoverUrl();
						} else if (imgUrls.get(0).getItemType() == 2) {
							imageUrl = imgUrls.get(0).getUrl();
						}
						listterner.process(oldPrice, price, bean.getPriceType(), bean.getPriceTypeInfo(),
								bean.getClientSalesPolicyGoodsNewId(), bean.getGoodsName(), imageUrl,
								canUseItegralAndCouponShowSign, bean.getPoints(), bean.getGoodsNum());
						tvBuyNow.setClickable(true);
						tvAddShopCar.setClickable(true);

						tvGoodsField.setText(bean.getFactoryName());
						tvGoodsType.setText(bean.getTypeName());
						tvGoodsTag.setText(bean.getTagName());
						tvStand.setText(bean.getStandardName());
						if (!TextUtils.isEmpty(bean.getPatternName())) {
							tvGoodsPatternTitle.setVisibility(View.VISIBLE);
							tvGoodsPattern.setText(bean.getPatternName());
						} else {
							tvGoodsPatternTitle.setVisibility(View.GONE);
							tvGoodsPattern.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(bean.getMouthSizeName())) {
							tvGoodsMouthTitle.setVisibility(View.VISIBLE);
							tvGoodsMouth.setText(bean.getMouthSizeName());
						} else {
							tvGoodsMouthTitle.setVisibility(View.GONE);
							tvGoodsMouth.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(bean.getSpeedLevelName())) {// 转速等级
							tvSpeedLevelTitle.setVisibility(View.VISIBLE);
							tvSpeedLevel.setText(bean.getSpeedLevelName());
						} else {
							tvSpeedLevelTitle.setVisibility(View.GONE);
							tvSpeedLevel.setVisibility(View.GONE);
						}

						if (!TextUtils.isEmpty(bean.getCollectSign()) && !bean.getCollectSign().equals("0")) {// 已收藏
							ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_selected));
							ivCollect.setTag(1);
							tvCollect.setTextColor(getResources().getColor(R.color.home_orange));
							tvCollect.setText("已收藏");
						} else {
							ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_normal));
							tvCollect.setTextColor(getResources().getColor(R.color.wordcolor));
							tvCollect.setText("收藏");
							ivCollect.setTag(0);
						}

						mTypeId = bean.getTypeId();
						mStandardId = bean.getStandardId();
						// Warehouses on: needRefreshHouse marks the pending load and the estimate
						// follows its response. Off: estimate now and report the plain store state
						// to the activity and the tracker.
						if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
							needRefreshHouse = true;
							getOutOfComWarehouse();
						} else {
							initEstimatedPrice();
							// 库存状态
							listterner.setStoreStatus(bean.getStoreState());
							new TrackwareUtil(mActivity).addList(1, mSource, mSourceDetail, goodsId
									+ "", comId, 0, 0, "", bean.getStoreState());
						}

					} else {// 请求失败
						myProgressDialog.dismiss();
						ZCUtils.showMsg(mActivity, bean.getMessage());
					}
				}



			} catch (Exception e) {
				// Any exception in the block above lands here; a closing screen shows nothing.
				if (getActivity() == null) {
					return;
				}
				if ((getActivity() != null && getActivity().isFinishing())) {
					return;
				}
				Log.i("异常", e.getMessage());
				myProgressDialog.dismiss();
				e.printStackTrace();
				// During a flash-sale detail load the dialog says the item is not a flash sale,
				// with both buttons routed to onClick; otherwise, only when no dialog exists yet,
				// a login-timeout dialog appears whose OK finishes every activity.
				if (condition == GOODS_PARAMS && limit == 1) {// 商品非限时抢购商品
					if (alertDialog == null) {
						showAlertDialog();
					}
					mTextViewMsg.setText("当前商品不是限时商品,请返回刷新重试");
					mButtonNO.setOnClickListener(GoodsParamsFragment.this);
					mButtonOK.setOnClickListener(GoodsParamsFragment.this);
				} else if (alertDialog == null) {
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

        /**
         * Network failures close the dialog and map timeout and refused-connection messages to
         * fixed text; message must be non-null for the contains checks.
         */
        @Override
        public void onResponseFailure(String message, String type) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, message);
            }
        }
	}
}
