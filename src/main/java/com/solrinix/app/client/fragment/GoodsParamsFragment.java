package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.adapter.CouponPopAdapter;
import com.solrinix.app.client.adapter.CouponSendPopAdapter;
import com.solrinix.app.client.adapter.RecommendGoodsAdapter;
import com.solrinix.app.client.adapter.StoreLocalAdapter;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.NoScrollWebView;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This is the callback contract the host activity must implement. It receives price,
     * promotion, quantity, stock and warehouse choices made in this fragment.
     */
    public interface FragmentInteraction {
        void setPrice(String price);

        void setPromotionId(String promotionId);

        void showAddWindow();

        void setInputNum(int num);

        void process(String goodsId, String comId, String price,
                     String maxNum, String minNum, String promotionId,
                     String freeSendNum, boolean sellFlag, String source,
                     String sourceDetail);

        void setLimit(int limit);

        void setlimitClientSalesPolicyPriceSign(String salesPolicyTag, String salesPolicyPriceSign, String limitTag);

        void setStoreStatus(String storeStatus);

        void setGoodsBatchSort(String batchSort);

        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts);

        /**
         * The warehouse id comes with its stock count and an isSame flag for the chosen warehouse.
         */
        void setMoveoutComeWarehouseId(String warehouseId, int storeNum, boolean isSame);

        void setOrderNum(String speedLevel);

        void setFavoutableOne(String top1Zone, String top1ZoneCom);
    }

    private static final int GOODS_PARAMS = 1;
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String TAG = "GoodsParamsFragment";

    private boolean needRefreshHouse;
    /**
     * This starts at -1 until a stock count is assigned, so a real count of 0 can be told apart
     * from "not yet known".
     */
    private int storeNum = -1;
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
    String oldPrice = "";
    private AutoFlowLayout afl_cotent2;
    private LinearLayout ll_moveoutComeWarehouseId;
    private View view_record_top;
    private HeaderGridView gv_pingjia_pic;
    private TextView tv_pingjia_name;
    private TextView tv_pingjia_all;
    private TextView tv_pingjia_count;
    private TextView tv_pingjia_content;
    private TextView tv_pingjia_date;
    private LinearLayout ll_pingjia;
    private LinearLayout ll_order_num;
    private TextView tv_order_num;
    private TextView tv_one_local_store;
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
    private String from;
    private AlertDialog show;


    private HeaderGridView mGvRecommendGoods;//推荐商品gridview
    private RecommendGoodsAdapter mAdapter;//推荐商品adapter

    LinearLayout mLlPromotion;//活动商品相关view
    private TextView mTvTextDay;
    private TextView mTvDay;
    TextView mTvHour;
    TextView mTvMinutes;
    TextView mTvSeconds;
    TextView mTvDot;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * This holds the remaining promotion time in seconds. The countdown handler shows it as all
     * zeros once it reaches 0 or below.
     */
    private int mPromotionTime = 0;//活动剩余时间，单位S
    private ProgressBar pbProgress;
    private RelativeLayout rlProgress;

    private String mPromotionId = "";

    private LinearLayout mLlTruePrice;

    private LinearLayout mLlRecommend;//推荐商品view

    private String favourableOne;

    /*
     * FRAGMENT 与 ACTIVITY 交互
     */
    private FragmentInteraction listterner;

    private CouponPopAdapter couponPopAdapter;
    private CouponSendPopAdapter couponSendPopAdapter;
    private String currentNum;
    private String discount;
    TextView etGoodsNum;
    private GoodsBean.GoodBean goodsEntity;
    private String goodsUnit;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private boolean isFirst;
    private boolean isMore;
    ImageView ivCollect;
    ImageView ivMore;
    LinearLayout llSale;
    LinearLayout ll_buy_small;
    LinearLayout ll_limit_coupon;
    LinearLayout ll_max_min;
    LinearLayout ll_num;
    private int localNum;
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
    private int outNum;
    HashMap<String, Integer> payCallMap;
    String price;
    private int requestDetailTime;
    ScrollView scContent;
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
    private String userLeaveNum;
    private ChildViewPager viewPager;
    private NoScrollWebView webViewNet;
    private MyOnResponseListener myOnResponseListenr = null;
    int pagerPosition = 0;
    private boolean showStore = true;
    private boolean mFalsePriceFlag = false;
    private int mBuyNum = 0;
    private int mMaxNum = 0;
    private int mMinNum = 0;
    private int pageNo = 0;
    private String mTypeId = "";
    private String mStandardId = "";
    private String moveoutComeWarehouseId = "";
    /**
     * This list is declared final, so the reference never changes; it can only be refilled in
     * place.
     */
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();
    private boolean canEditLocal = true;
    private boolean isFirst2 = true;
    private boolean isFirst3 = true;
    private boolean isFirst4 = true;
    private boolean localSelect = true;
    private String mSource = "";
    private String mSourceDetail = "";
    private boolean finishPage = true;

    /*
     * 活动倒计时显示（天、时、分、秒）
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 updates the countdown; other codes are ignored. mPromotionTime
            // is the remaining promotion time in whole seconds.
            if (msg.what == 0) {
                if (mPromotionTime > 0) {
                    // Each unit is zero-padded to two digits, so 9 shows as "09" and 10 as "10".
                    // For example, 90061 seconds gives day 01, hour 01, minute 01, second 01
                    // (90061 / 3600 / 24 = 1, 90061 / 3600 % 24 = 1).
                    String day = mPromotionTime / 3600 / 24 > 9
                            ? mPromotionTime / 3600 / 24 + ""
                            : "0" + mPromotionTime / 3600 / 24;
                    String hour = mPromotionTime / 3600 % 24 > 9
                            ? mPromotionTime / 3600 % 24 + ""
                            : "0" + mPromotionTime / 3600 % 24;
                    String minute = mPromotionTime % 3600 / 60 > 9
                            ? mPromotionTime % 3600 / 60 + ""
                            : "0" + mPromotionTime % 3600 / 60;
                    // Taking % 3600 first does not change the result, because 3600 is a multiple
                    // of 60; this equals mPromotionTime % 60.
                    String second = mPromotionTime % 3600 % 60 > 9
                            ? "" + mPromotionTime % 3600 % 60
                            : "0" + mPromotionTime % 3600 % 60;
                    // The day field and its label are hidden while under one day remains, so only
                    // hours, minutes and seconds show.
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
    ArrayList<VideoMultyItem> imgUrls = new ArrayList<>();
    int defaultSelect = -1;
    private boolean canUseItegralAndCouponShowSign = false;
    private String goodsId;
    private String comId;
    private int limit;
    private String mStartDate;
    private String mStopDate;

    /**
     * The system uses this no-argument constructor when it recreates the fragment, and all fields
     * then hold their declared defaults.
     */
    public GoodsParamsFragment() {
    }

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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentInteraction; attaching to any other activity
        // throws IllegalArgumentException right away, so later callbacks can cast safely.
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
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_goodsparams, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initEvents();
    }

}
