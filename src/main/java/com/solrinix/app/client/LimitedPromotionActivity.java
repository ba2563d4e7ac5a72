/*
 * Runs the limited-time promotion screen: a strip of time slots, a countdown for the selected
 * slot, and the promoted goods with add, subtract and edit controls bound to the shopping cart.
 * Slots come from the launching intent, or from a home-page request when none are passed, and then
 * the goods request runs. The goods reply rebuilds the slots, restarts the countdown and starts a
 * chain of cart-count and then cart-list requests. All NetUtil requests share one listener that
 * tells replies apart by URL and then by the shared condition field, so condition must be set just
 * before each request. A single Timer task lowers mTime once a second and posts message 0 to the
 * handler that redraws the countdown.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.adapter.PromotionGoodsAdapter;
import com.solrinix.app.client.adapter.TimeSlotAdapter;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.client.bean.LimitedPromotionBean;
import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumChangeBackBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.client.fragment.ChoiceFragment;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.app.view.MyScrollView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 限时特价
 */

public class LimitedPromotionActivity extends BaseSingleActivity implements MyScrollView.OnScrollListener, View.OnClickListener {
    /**
     * Header row of the countdown. The labels below are rewritten on every timer tick by the
     * handler.
     */
    private LinearLayout item_llHead;
    private TextView item_tvState;//状态
    private TextView item_tvDescribe;//描述
    private TextView item_tvDay;//天
    private TextView item_tvHour;//时
    private TextView item_tvMinutes;//分
    private TextView item_tvSeconds;//秒
    private TextView item_tvTextDay;
    private RelativeLayout rl_shop_car;
    /**
     * Stored in condition when the goods or scene lists are requested, but the listener recognises
     * those two replies by URL, not by these values.
     */
    private static final int PROMOTION_GOODS = 1;
    private static final int PROMOTION_SCENE = 3;
    private ImageButton mIbBack;
    private TextView mTvSearch;
    private TextView mTvTitle;
    private ScrollView mSvScroll;
    private LinearLayout mLlSceneModel;
    private LinearLayout mLlScene;
    private LinearLayout mLlSceneMore;
    private LinearLayout mLlSceneSigle;
    private RelativeLayout mRlLimted;
    private ChoiceFragment mChoiceFragment;
    /**
     * Bound to a different view id depending on Constant.LIMITED_BG_SIGN; both layouts use the
     * same adapters.
     */
    private HorizontalListView mLvTimeInterval;
    private ListView mLvPromotionGoods;
    /**
     * Created in initDate and cancelled in onDestroy. It runs at most one task, because setDate
     * schedules a task only while mTimerTask is still null.
     */
    private Timer mTimer;
    /**
     * Created on the first setDate call. Later calls only reset mTime, which this same task keeps
     * counting down.
     */
    private TimerTask mTimerTask;
    /*** 商品是否尚未加入购物车 */
    private boolean isFirst = true;
    /**
     * When true, the next goods reply scrolls the slot strip to currentPosition and then clears
     * the flag.
     */
    private boolean needScroll;//是否需要手动滚动
    private TimeSlotAdapter mTimeIntervalAdapter;
    private PromotionGoodsAdapter mPromotionGoodsAdapter;
    /**
     * Seconds left in the countdown. The timer thread lowers it and clamps it at 0, and the
     * handler turns it into day, hour, minute and second text.
     */
    private int mTime = 0;
    /**
     * Whether goods quantities are shown. Taken from isViewNumSign being "1" in the goods or scene
     * reply, and passed to the detail screen as isShow.
     */
    private boolean mIsShow = true;
    /**
     * Promotion id of the selected slot, sent as clientSalesPolicyNewId in the goods request. It
     * stays empty until a slot is taken from the intent, the scene reply or a click.
     */
    private String mId = "";
    public Button mButtonNO;
    public Button mButtonOK;
    public TextView mTextViewMsg;
    /**
     * Created only by showAlertDialog. The error path checks it for null, so the login-expired
     * dialog is built at most once per activity instance.
     */
    public MyDialog alertDialog;
    private boolean isRefresh = true;
    /**
     * True when the intent carried no slots; onCreate then loads the slots with the scene request
     * instead.
     */
    private boolean isScene = false;
    /**
     * Input of the edit-quantity dialog. The EDIT_NUM reply reads it again to work out the count
     * change, so it must still hold the submitted text when the reply arrives.
     */
    private EditText etAlertNum;
    /**
     * Kept so the confirm and cancel buttons can close the dialog that builder.show returned.
     */
    private AlertDialog numDialog;
    /*** 分类Id */
    private String mClass = "";
    /*** 商品类别Id */
    private String mSaleList = "";
    /*** 品牌Id */
    private String mBrandList = "";
    /*** 品名Id */
    private String mSpecList = "";
    /*** 图案Id */
    private String mFigureList = "";
    /*** 口径Id */
    private String mMouthSizeList = "";
    /*** 速度级别Ids */
    private String mSpeedLevelIds = "";
    /**
     * The names are kept next to the ids so the filter fragment can show the previous choices when
     * it is opened again from tvSearch.
     */
    private String mTypeNames = "";//商品类别名称拼接
    private String mTagNames = "";//品牌名称拼接
    private String mStandardNames = "";//品名名称拼接
    private String mPatternNames = "";//图案名称拼接
    private String mMouthSizeNames = "";//口径名称拼接
    private String mSpeedLevelNames = "";//速度级别名称拼接
    /**
     * This activity is pushed onto it in onCreate, and the login-expired dialog uses it to finish
     * every tracked activity.
     */
    MyActivityManager activityManager;
    /**
     * Two-digit countdown fields, rebuilt on each tick. When the remaining time is zero or less
     * they fall back to "00".
     */
    private String mDay = "00";
    private String mHour = "00";
    private String mMinutes = "00";
    private String mSeconds = "00";
    //抢购状态
    private String mState = "";
    /**
     * Cart badge showing sumCarNum.
     */
    private TextView tv_goodsAmount;
    /**
     * Prefix for every action URL in this screen, read from preferences under "base_url". The
     * token is read from "token_id" and is sent with every request.
     */
    private String base_url;
    private String tokenId;
    /**
     * One NetUtil serves every request here, and it reports all replies to the single listener
     * registered in setListener.
     */
    private NetUtil netUtil;
    private ShopCarBean shopCarBean;
    public MyProgressDialog myProgressDialog;
    private static final int GETSHOPCARLIST = 7;//获取购物车列表
    private static final int GETCARTNUM = 6;//获取购物车数量
    /**
     * Kind of the most recent request. Every request overwrites it, so a reply is matched against
     * the value that is current when it arrives, not against the value it was sent with.
     */
    private int condition;
    /**
     * Goods row whose cart record is being deleted. The delete reply sets that row's count back to
     * "0".
     */
    private int currposition = 0;
    /**
     * Condition values for add, subtract and edit. These three replies are told apart only by
     * condition, because add and subtract can both use updateNumOne.
     */
    private static final int ADDCARTNUM = 4;
    private static final int SUBCARTNUM = 5;
    private static final int EDIT_NUM = 9;
    List<ShopCarBean.ShopCar> sList = new ArrayList<ShopCarBean.ShopCar>();
    /**
     * Local cart total. It is set from the getShoppingNum reply and then adjusted by each add,
     * subtract and edit reply without asking the server again.
     */
    private int sumCarNum;
    private static final int DELETERECORD = 8;
    /**
     * Cart records from the last cart-list reply. Update and delete requests take the record id
     * from the entry whose promotion sub-id and company name match the goods row.
     */
    private List<ShopCarBean.ShopCar> shopCarList = new ArrayList<ShopCarBean.ShopCar>();
    /**
     * Row of the last add, subtract or edit action. The reply handlers and getEstimatedPrice index
     * the goods list with it.
     */
    private int SelectPostion = 0;
    /**
     * Static, so it is shared by every instance of this activity. It switches between
     * save4LimitTime for a new cart record and updateNumOne for an existing one.
     */
    private static String ADD_CART_URL = "";
    /**
     * comId+goodsId keys that have already been reported to TrackwareUtil, so each good is tracked
     * once per activity instance.
     */
    private List<String> comIdGoodIdList = new ArrayList<String>();
    /**
     * Slot dates kept as strings and compared with compareTo. That gives time order only while all
     * of them share one fixed-width layout.
     */
    private String mStartDate;
    private String mStopDate;
    private String mNowDate;
    /**
     * Last parsed goods reply. The cart button reads the current slot's nowDate from it.
     */
    private LimitedPromotionBean bean;
    /**
     * Index of the selected slot. It starts from the intent extra "currentPosition" and is updated
     * on every slot click.
     */
    private int currentPosition;

    /**
     * The order matters. initView creates the views, progress dialog and netUtil that initDate
     * uses, and setListener needs the adapters that initDate builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_promotion);

        //设置状态栏上字体的颜色为黑色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);
        initView();
        initDate();
        setListener();
        // The scene request goes out only when a network is available. Offline, with no slots in
        // the intent, both lists stay empty.
        if (NetUtil.isNetConnected(LimitedPromotionActivity.this)) {
            if (isScene) {
                getProionScene();
            }
        }
    }

    /**
     * When the user returns from another screen, the goods list is cleared and fetched again. The
     * goods reply then also refreshes the cart count and cart list, so counts changed elsewhere
     * show up here.
     */
    @Override
    protected void onRestart() {
        myProgressDialog.show();
        mPromotionGoodsAdapter.clear();
        getPromotionGoods();
        super.onRestart();
    }

    /**
     * Cancelling the timer stops new ticks, and removing the handler's messages drops ticks that
     * are already queued so they do not touch views after destroy.
     */
    @Override
    protected void onDestroy() {
        mTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * When Constant.LIMITED_BG_SIGN is "1", the scrolling layout with ids lvTimeInterval2 and
     * lvPromotionGoods2 is used and the scene header views are bound. In the other layout
     * mLlScene, mLlSceneModel, mLlSceneMore and mLlSceneSigle stay null.
     */
    private void initView() {
        rl_shop_car = (RelativeLayout) findViewById(R.id.rl_shop_car);
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);

        tv_goodsAmount= (TextView) findViewById(R.id.tv_goodsAmount);

        item_llHead = (LinearLayout) findViewById(R.id.item_llHead);
        item_tvState = (TextView) findViewById(R.id.item_tvState);//状态
        item_tvDescribe = (TextView) findViewById(R.id.item_tvDescribe);//描述
        item_tvDay = (TextView) findViewById(R.id.item_tvDay);//天
        item_tvTextDay = (TextView) findViewById(R.id.item_tvTextDay);//天
        item_tvHour = (TextView) findViewById(R.id.item_tvHour);//时
        item_tvMinutes = (TextView) findViewById(R.id.item_tvMinutes);//分
        item_tvSeconds = (TextView) findViewById(R.id.item_tvSeconds);//秒

        mChoiceFragment = new ChoiceFragment();
        myProgressDialog = MyProgressDialog.createDialog(this);
        base_url = SpUtils.getInstance(this).getString("base_url", "");
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        netUtil = new NetUtil();

        if ("1".equals(Constant.LIMITED_BG_SIGN)) {
            mTvTitle = (TextView) findViewById(R.id.tvTitle);
            mRlLimted = (RelativeLayout) findViewById(R.id.rlLimted);
            mLvTimeInterval = (HorizontalListView) findViewById(R.id.lvTimeInterval2);
            mLvPromotionGoods = (MyListview) findViewById(R.id.lvPromotionGoods2);
            mSvScroll = (ScrollView) findViewById(R.id.svScroll);
            mLlSceneModel = (LinearLayout) findViewById(R.id.llSceneModel);
            mLlScene = (LinearLayout) findViewById(R.id.llScene);
            mLlSceneMore = (LinearLayout) findViewById(R.id.llSceneMore);
            mLlSceneSigle = (LinearLayout) findViewById(R.id.llSceneSigle);

            mSvScroll.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            mRlLimted.setVisibility(View.GONE);
            mTvSearch.setVisibility(View.GONE);

            // Re-pins the floating slot header after every layout pass, so it sits in place even
            // before the user scrolls.
            findViewById(R.id.llParent).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onScroll(mSvScroll.getScrollY());
                }
            });
        } else {
            mLvTimeInterval = (HorizontalListView) findViewById(R.id.lvTimeInterval);
            mLvPromotionGoods = (ListView) findViewById(R.id.lvPromotionGoods);
        }
    }

    /**
     * Applies currentPosition to the slot strip each time the window gains focus, including when
     * the user comes back from another screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mLvTimeInterval.setSelection(currentPosition);
        }
    }

    /**
     * Slot extras are read as promotionBean_0 up to promotionBean_(size-1); for example size 3
     * reads promotionBean_0, promotionBean_1 and promotionBean_2. currentPosition must be below
     * size, or get(currentPosition) below throws.
     */
    private void initDate() {
        ADD_CART_URL = base_url + "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
        List<PromotionBean> promotionBeens = new ArrayList<>();
        int size = getIntent().getIntExtra("size", 0);
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                promotionBeens.add((PromotionBean) getIntent().getSerializableExtra("promotionBean_" + i));
            }
        }

        mLvPromotionGoods.setFocusable(false);
        mTimeIntervalAdapter = new TimeSlotAdapter(this);
        mLvTimeInterval.setAdapter(mTimeIntervalAdapter);
        // The empty footer is added before setAdapter, the order that older ListView versions
        // require.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_foot_view, null);
        mLvPromotionGoods.addFooterView(view);
        if (promotionBeens.size() != 0) {
            mTimeIntervalAdapter.setDataList(promotionBeens);
            isScene = false;
            mTimeIntervalAdapter.setSelectItemIndex(currentPosition);
            mId = mTimeIntervalAdapter.getDataList().get(currentPosition).getId();
            // When slots come from the intent, goods are requested at once with that slot's id.
            // mStartDate and mStopDate are set later, when the goods reply lists the slots.
            myProgressDialog.show();
            getPromotionGoods();
        } else {
            isScene = true;
        }
        mPromotionGoodsAdapter = new PromotionGoodsAdapter(this);
        mLvPromotionGoods.setAdapter(mPromotionGoodsAdapter);
        mTimer = new Timer();
        // With more than one slot the selector is shown; with one or none it is hidden. The scene
        // reply applies the same rule again.
        if ("1".equals(Constant.LIMITED_BG_SIGN)) {
            if (promotionBeens.size() > 1) {
                mLlSceneMore.setVisibility(View.VISIBLE);
                mLlSceneSigle.setVisibility(View.GONE);
                mLlSceneModel.setVisibility(View.VISIBLE);
                mLlScene.setVisibility(View.VISIBLE);
                mPromotionGoodsAdapter.setShowShape(false);
            } else {
                mLlSceneMore.setVisibility(View.GONE);
                mLlSceneSigle.setVisibility(View.VISIBLE);
                mLlSceneModel.setVisibility(View.GONE);
                mLlScene.setVisibility(View.GONE);
            }
        } else {
            if (promotionBeens.size() > 1) {
                mLvTimeInterval.setVisibility(View.VISIBLE);
            } else {
                mLvTimeInterval.setVisibility(View.GONE);
            }
        }
        // Must run after mPromotionGoodsAdapter exists, because the callbacks are set on it.
        addOrSubShopCartListener();

    }

    /**
     * 获取购物车数据
     */
    private void getCartList() {
        // The reply is recognised by the pageQuery4LimitTime URL, and that branch closes the
        // progress dialog.
        condition = GETSHOPCARLIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取购物车数量
     */
    private void getCartNum() {
        // The reply sets sumCarNum and then always calls getCartList, so the count and the cart
        // records refresh together.
        condition = GETCARTNUM;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("typeSign", "3");
        String url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
        netUtil.getNetGetRequest(url, params);
    }

    // 增加或者减少购物车
    private void addOrSubShopCartListener() {
        // 增加商品到购物车
        mPromotionGoodsAdapter.setAddOrSubCartIterface(new PromotionGoodsAdapter.AddOrSubCartIterface() {
            // Adding is refused when the cart already holds the maximum. For example maxNum "5"
            // with cartNum "5" gives 5 < 6 and only shows a toast. An empty maxNum counts as 0, so
            // such a row always hits this limit.
            @Override
            public void addCard(int position) {
                SelectPostion = position;
                int maxBuyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getMaxNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getMaxNum());
                int buyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getCartNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getCartNum());
                // A count of 0 creates a new record through save4LimitTime, sending minNum as the
                // quantity. Any other count raises the existing record by one through updateNumOne
                // with addSign "1", using the id from shopCarList.
                if (buyNum == 0) {
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                if (maxBuyNum < (buyNum + 1)) {
                    ToastUtil.showShortToast("抢购不能超过最大限购数量" + maxBuyNum);
                } else {
                    condition = ADDCARTNUM;
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    params.addBodyParameter("goodsBatchSort", mPromotionGoodsAdapter.getDataList().get(position).getGoodsBatchSort());
                    if (isFirst) {
                        ADD_CART_URL = base_url + "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
                        params.addBodyParameter("num", mPromotionGoodsAdapter.getDataList().get(position).getMinNum());
                        params.addBodyParameter("goodsId", mPromotionGoodsAdapter.getDataList().get(position).getGoodsId());
                        params.addBodyParameter("comId", mPromotionGoodsAdapter.getDataList().get(position).getComId());
                        params.addBodyParameter("clientSalesPolicyGoodsNewId", mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId());
                    } else {
                        ADD_CART_URL = base_url + "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
                        params.addBodyParameter("addSign", "1");
                        // Finds the cart record for this row by promotion sub-id and company name.
                        // When nothing matches, no id is sent.
                        for (int i = 0; i < shopCarList.size(); i++) {
                            if (shopCarList.get(i).getClientSalesPolicyGoodsNewId().equals(mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId()) && shopCarList.get(i).getComName().equals(mPromotionGoodsAdapter.getDataList().get(position).getComName())) {
                                String id = shopCarList.get(i).getId();
                                if (!TextUtils.isEmpty(shopCarList.get(i).getClientSalesPolicyGoodsNewId())) {
                                    //促销活动子表id
                                    params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCarList.get(i).getClientSalesPolicyGoodsNewId());
                                }
                                params.addBodyParameter("id", id);
                            }
                        }
                    }
                    myProgressDialog.show();
                    netUtil.getNetGetRequest(ADD_CART_URL, params);
                    // Tracking runs right after the request is sent, whatever its outcome, and
                    // only for the first add of each comId+goodsId key.
                    if (!containComIdGoodId(comIdGoodIdList, mPromotionGoodsAdapter.getDataList().get(position).getComId() + mPromotionGoodsAdapter.getDataList().get(position).getGoodsId())) {
                        //排除重复埋点
                        comIdGoodIdList.add(mPromotionGoodsAdapter.getDataList().get(position).getComId() + mPromotionGoodsAdapter.getDataList().get(position).getGoodsId());
                        //添加商品的公司id和商品id做标记，判断重复添加不埋点
                        TrackwareUtil trackwareUtil = new TrackwareUtil(LimitedPromotionActivity.this);
                        trackwareUtil.addList(1, "首页", "限时促销", mPromotionGoodsAdapter.getDataList().get(position).getGoodsId() + "", mPromotionGoodsAdapter.getDataList().get(position).getComId(), 0, 1, "", "");
                    }
                }

            }

            // 减少商品
            @Override
            public void subCat(int position) {
                // isFirst is taken from the row's current cart count, the same way as in addCard.
                int buyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getCartNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getCartNum());

                if (buyNum == 0) {
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                SelectPostion = position;
                int buyNum1 = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getCartNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getCartNum());
                int minNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getMinNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getMinNum());
                // At or below minNum the record is deleted instead of lowered. For example minNum
                // 2 with count 2 sends delete. When the count is 0, isFirst is true and nothing is
                // sent.
                if (buyNum1 <= minNum) {
                    currposition = position;
                    // 此时 item要删除该条数据
                    if (!isFirst) {
                        condition = DELETERECORD;
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("tokenId", tokenId);
                        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                        String id = "";
                        for (int i = 0; i < shopCarList.size(); i++) {
                            if (shopCarList.get(i).getClientSalesPolicyGoodsNewId().equals(mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId()) && shopCarList.get(i).getComName().equals(mPromotionGoodsAdapter.getDataList().get(position).getComName())) {
                                id = shopCarList.get(i).getId();
                            }
                        }
                        params.addBodyParameter("id", id);

                        netUtil.getNetGetRequest(base_url + "/MobilePhoneShoppingCartAction.do?method=delete", params);
                    }
                } else {
                    // Above minNum the count is lowered by one, and the SUBCARTNUM reply lowers
                    // both the row and sumCarNum.
                    condition = SUBCARTNUM;
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    if (isFirst) {
                        params.addBodyParameter("num", mPromotionGoodsAdapter.getDataList().get(position).getMinNum());
                        params.addBodyParameter("goodsId", mPromotionGoodsAdapter.getDataList().get(position).getGoodsId());
                        params.addBodyParameter("comId", mPromotionGoodsAdapter.getDataList().get(position).getComId());
                        params.addBodyParameter("clientSalesPolicyGoodsNewId", mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId());
                    } else {
                        params.addBodyParameter("addSign", "-1");
                        for (int i = 0; i < shopCarList.size(); i++) {
                            if (shopCarList.get(i).getClientSalesPolicyGoodsNewId().equals(mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId()) && shopCarList.get(i).getComName().equals(mPromotionGoodsAdapter.getDataList().get(position).getComName())) {
                                String id = shopCarList.get(i).getId();
                                if (!TextUtils.isEmpty(shopCarList.get(i).getClientSalesPolicyGoodsNewId())) {
                                    //促销活动子表id
                                    params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCarList.get(i).getClientSalesPolicyGoodsNewId());
                                }
                                params.addBodyParameter("id", id);
                            }
                        }
                    }
                    myProgressDialog.show();
                    // Sent to updateNumOne with addSign -1.
                    netUtil.getNetGetRequest(base_url + "/MobilePhoneShoppingCartAction.do?method=updateNumOne", params);
                }

            }

            // 编辑商品数量
            @Override
            public void editNum(final int position) {
                // Opens a dialog prefilled with the row's cart count. Its plus and minus buttons
                // only change the text; nothing is sent until confirm.
                SelectPostion = position;
                View view = LayoutInflater.from(LimitedPromotionActivity.this).inflate(R.layout.view_alert_editnum, null);

                etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
                Button btnCancle = (Button) view.findViewById(R.id.alert_btnCancle);
                Button btnAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
                ImageButton ib_addAmount = (ImageButton) view.findViewById(R.id.ib_addAmount);
                final ImageButton ib_subAmount = (ImageButton) view.findViewById(R.id.ib_subtractAmount);

                ib_subAmount.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) { // 减一
                        // A cleared field is left as it is. The minus button is disabled at 1 so
                        // the count stays at 1 or more.
                        if (TextUtils.isEmpty(etAlertNum.getText().toString())) {
                            return;
                        }
                        if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                            ib_subAmount.setClickable(false);
                        } else {
                            etAlertNum.setText("" + (Integer.parseInt(etAlertNum.getText().toString()) - 1));
                            etAlertNum.setSelection(etAlertNum.getText().length());
                            if (Integer.parseInt(etAlertNum.getText().toString()) == 1) {
                                ib_subAmount.setClickable(false);
                            }
                        }
                    }
                });

                ib_addAmount.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) { // 加一
                        // Mutils.string2int is used here so that an empty field counts as 0 and
                        // plus gives 1.
                        etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) + 1));
                        etAlertNum.setSelection(etAlertNum.getText().length());
                        if (Integer.parseInt(etAlertNum.getText().toString()) >= 2) {
                            ib_subAmount.setClickable(true);
                        }
                    }
                });
                btnAffirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity's string2int turns non-numeric text into 0, so it is
                        // rejected as less than 1. A value above maxNum is refused and the dialog
                        // stays open; for example maxNum 10 with 12 entered.
                        if (string2int(etAlertNum.getText().toString()) < 1) {
                            ZCUtils.showMsg(LimitedPromotionActivity.this, "商品数量不能小于1");
                            return;
                        } else {
                            int maxBuyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getMaxNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getMaxNum());
                            if (maxBuyNum < string2int(etAlertNum.getText().toString())) {
                                ToastUtil.showShortToast("抢购不能超过最大限购数量" + maxBuyNum);
                                return;
                            } else {
                                // The dialog is closed before the request, but etAlertNum keeps
                                // its text, and the EDIT_NUM reply reads it.
                                numDialog.dismiss();
                                condition = EDIT_NUM;
                                RequestParams params = new RequestParams();
                                String edNum = etAlertNum.getText().toString();
                                params.addBodyParameter("num", edNum + "");
                                // Uses the matching cart record's id, or an empty id when the row
                                // has no record in shopCarList.
                                String id = "";
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    if (shopCarList.get(i).getClientSalesPolicyGoodsNewId().equals(mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId()) && shopCarList.get(i).getComName().equals(mPromotionGoodsAdapter.getDataList().get(position).getComName())) {
                                        id = shopCarList.get(i).getId();
                                    }
                                }
                                params.addBodyParameter("id", id);
                                //促销活动子表id
                                params.addBodyParameter("clientSalesPolicyGoodsNewId", mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId());
                                params.addBodyParameter("tokenId", tokenId);
                                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                myProgressDialog.show();
                                netUtil.getNetGetRequest(base_url + "/MobilePhoneShoppingCartAction.do?method=update", params);
                            }
                        }
                    }
                });

                btnCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numDialog.dismiss();
                    }
                });
                // SelectPostion was set to position at the start of this method, so this is the
                // row being edited.
                etAlertNum.setText(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum());
                AlertDialog.Builder builder = new AlertDialog.Builder(LimitedPromotionActivity.this);
                builder.setCancelable(true);
                builder.setView(view);
                numDialog = builder.show();
            }
        });

    }


    /**
     * The network listener must be registered here, since every reply in this screen reaches the
     * app only through it.
     */
    private void setListener() {
        rl_shop_car.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mChoiceFragment.setChoiceCallBack(mChoiceCallBack);
        mTimeIntervalAdapter.setOnItemClickListener(mOnItemClickListener);
        mPromotionGoodsAdapter.setOnItemClickListener(mCoodsOnItemClickListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Built as a field on the main thread, so handleMessage runs there; the timer thread only
     * posts message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The state label comes from the goods adapter. A slot that was waiting to
                    // start is in progress when its countdown reaches zero, and counts on to its
                    // stop; any other countdown at zero shows the ended state.
                    mState = mPromotionGoodsAdapter.getState();
                    if (mTime <= 0 && "即将开抢".equals(mState) && "即将开抢".equals(mTimeIntervalAdapter.getSelectItemState())) {
                        mState = "抢购中";
                        mPromotionGoodsAdapter.setState(mState);
                        mPromotionGoodsAdapter.notifyDataSetChanged();
                        // The new countdown is the full span from mStartDate to mStopDate in
                        // seconds, not the time left from the current moment.
                        mTime = DateUtil.differentDaySecond(mStartDate, StringUtils.null2Length0(mStopDate));
                    }
                    if (mTime > 0) {
                        // For example mTime 93784 gives 1 day, 93784/3600 = 26 hours so 26 % 24 =
                        // 2 hours, 93784 % 3600 = 184 so 3 minutes and 4 seconds, shown as "01",
                        // "02", "03", "04". Values above 9 are not padded.
                        mDay = (mTime / 3600 / 24) > 9 ? (mTime / 3600 / 24) + "" : ("0" + (mTime / 3600 / 24));
                        mHour = (mTime / 3600 % 24) > 9 ? (mTime / 3600 % 24) + "" : ("0" + (mTime / 3600 % 24));
                        mMinutes = (mTime % 3600 / 60) > 9 ? (mTime % 3600 / 60) + "" : ("0" + (mTime % 3600 / 60));
                        mSeconds = (mTime % 3600 % 60) > 9 ? (mTime % 3600 % 60) + "" : ("0" + (mTime % 3600 % 60));
                    } else {
                        mDay = "00";
                        mHour = "00";
                        mMinutes = "00";
                        mSeconds = "00";
                        mState = "抢购结束";
                    }
                    if ("抢购中".equals(mState)) {
                        item_tvState.setText("抢购中 先下单先得哦");
                        item_tvDescribe.setText("距结束");
                    } else {
                        if ("即将开抢".equals(mState)) {
                            item_tvState.setText("即将开抢 先下单先得哦");
                            item_tvDescribe.setText("距开始");
                        } else {
                            item_tvState.setText("抢购结束 先下单先得哦");
                            item_tvDescribe.setText("距结束");
                        }
                    }
                    // A zero day count hides the day number and its label, so only hours, minutes
                    // and seconds show.
                    if ("00".equals(mDay)) {
                        item_tvDay.setVisibility(View.GONE);
                        item_tvTextDay.setVisibility(View.GONE);
                    } else {
                        item_tvDay.setText(mDay);
                        item_tvDay.setVisibility(View.VISIBLE);
                        item_tvTextDay.setVisibility(View.VISIBLE);
                    }
                    item_tvHour.setText(mHour);
                    item_tvMinutes.setText(mMinutes);
                    item_tvSeconds.setText(mSeconds);
                    break;
            }
        }
    };

    /**
     * Applies the filter chosen in the fragment and reloads the goods. mClass is not changed here,
     * so classId keeps its value.
     */
    private ChoiceFragment.ChoiceCallBack mChoiceCallBack = new ChoiceFragment.ChoiceCallBack() {
        @Override
        public void choiceCallBack(String typeIds, String typeNames, String tagIds, String tagNames, String standardIds, String standardNames, String patternIds, String patternNames, String mouthSizeIds, String mouthSizeNames, String speedLevelIds, String speedLevelNames) {
            mSaleList = typeIds;
            mBrandList = tagIds;
            mSpecList = standardIds;
            mFigureList = patternIds;
            mMouthSizeList = mouthSizeIds;
            mSpeedLevelIds = speedLevelIds;

            mTypeNames = typeNames;
            mTagNames = tagNames;
            mStandardNames = standardNames;
            mPatternNames = patternNames;
            mMouthSizeNames = mouthSizeNames;

            mSpeedLevelNames = speedLevelNames;
            myProgressDialog.show();
            mPromotionGoodsAdapter.clear();
            getPromotionGoods();
        }
    };

    /**
     * Passes the row to the detail screen together with its limits, parsed with 0 for empty, the
     * seconds left in mTime, and the slot dates.
     */
    private PromotionGoodsAdapter.OnItemClickListener mCoodsOnItemClickListener = new PromotionGoodsAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            Intent intent = new Intent(LimitedPromotionActivity.this, GoodsDetailFragmentActivity.class);
            intent.putExtra("goodsEntity", mPromotionGoodsAdapter.getDataList().get(position));
            intent.putExtra("source", "首页");
            intent.putExtra("sourceDetail", "限时促销");
            intent.putExtra("promotionId", mPromotionGoodsAdapter.getDataList().get(position).getClientSalesPolicyNewId());
            intent.putExtra("num", mPromotionGoodsAdapter.getDataList().get(position).getGoodsNum());
            int buyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getFinishNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getFinishNum());
            int storeNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getStoreNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getStoreNum());
            intent.putExtra("buyNum", buyNum);
            intent.putExtra("storeNum", storeNum);
            intent.putExtra("maxNum", TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getMaxNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getMaxNum()));
            intent.putExtra("minNum", TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(position).getMinNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(position).getMinNum()));
            intent.putExtra("promotionTime", mTime);
            intent.putExtra("startDate", mStartDate);
            intent.putExtra("stopDate", mStopDate);
            intent.putExtra("falsePrice", false);
            intent.putExtra("showStore", true);
            intent.putExtra("isShow", mIsShow);
            intent.putExtra("limit", 1);
            intent.putExtra("from", "limitList");
            startActivity(intent);
        }
    };

    /**
     * Switches slots. setDate restarts the countdown from the clicked slot's dates, and the goods
     * list is cleared and fetched again for its id.
     */
    private TimeSlotAdapter.OnItemClickListener mOnItemClickListener = new TimeSlotAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            currentPosition = position;
            mTimeIntervalAdapter.setSelectItemIndex(position);
            mNowDate = mTimeIntervalAdapter.getDataList().get(position).getNowDate();
            mStartDate = mTimeIntervalAdapter.getDataList().get(position).getStartDate();
            mStopDate = mTimeIntervalAdapter.getDataList().get(position).getStopDate();
            setDate();
            mId = mTimeIntervalAdapter.getDataList().get(position).getId();
            myProgressDialog.show();
            mPromotionGoodsAdapter.clear();
            getPromotionGoods();
        }
    };

    /**
     * Three cases: before the start it counts down to the start, between start and stop it counts
     * to the stop, and after the stop it is 0. For example now 10:00 and start 12:00 gives 7200
     * seconds. All three dates must be non-null, or compareTo throws.
     */
    public void setDate() {
        if (mNowDate.compareTo(mStartDate) >= 0) {
            if (mStopDate.compareTo(mNowDate) >= 0) {
                mTime = DateUtil.differentDaySecond(mNowDate, mStopDate);
            } else {
                mTime = 0;
            }
        } else {
            mTime = DateUtil.differentDaySecond(mNowDate, mStartDate);
        }
        // Only the first call schedules a task. Later calls just replace mTime, and the running
        // task keeps counting from the new value.
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Clamps at 0. The handler still gets a message every second so the ended
                    // state keeps being drawn.
                    if (mTime >= 1) {
                        mTime--;
                    } else {
                        mTime = 0;
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            // First tick after 10 ms, then one every 1000 ms at a fixed rate.
            mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
        }
    }


    /**
     * Sends the current filter ids and the selected slot id. The reply is recognised by comparing
     * its URL with the same Murl.getgoodsmore value.
     */
    private void getPromotionGoods() {
        condition = PROMOTION_GOODS;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("property", "限时促销");
        params.addBodyParameter("classId", mClass);
        params.addBodyParameter("typeId", mSaleList);
        params.addBodyParameter("tagId", mBrandList);
        params.addBodyParameter("standardId", mSpecList);
        params.addBodyParameter("patternId", mFigureList);
        params.addBodyParameter("mouthSizeId", mMouthSizeList);
        params.addBodyParameter("speedLevelId", mSpeedLevelIds);
        params.addBodyParameter("clientSalesPolicyNewId", mId);
        netUtil.getNetGetRequest(Murl.getgoodsmore(LimitedPromotionActivity.this.getApplicationContext()), params);
    }


    /**
     * Loads the first page of home-page promotion slots. The reply keeps the visible slots, picks
     * the first one's id and then requests the goods.
     */
    private void getProionScene() {
        myProgressDialog.show();
        condition = PROMOTION_SCENE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("property", "限时促销");
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            // Opens the filter fragment over center_layout with the current choices. It is added
            // to the back stack so that back closes it. The same fragment instance is reused each
            // time.
            case R.id.tvSearch:
                Bundle bundle = new Bundle();
                bundle.putString("classId", "");
                bundle.putString("typeIds", mSaleList);
                bundle.putString("tagIds", mBrandList);
                bundle.putString("standardIds", mSpecList);
                bundle.putString("patternIds", mFigureList);
                bundle.putString("mouthSizeIds", mMouthSizeList);
                bundle.putString("speedLevelIds", mSpeedLevelIds);
                bundle.putString("typeNames", mTypeNames);
                bundle.putString("tagNames", mTagNames);
                bundle.putString("standardNames", mStandardNames);
                bundle.putString("patternNames", mPatternNames);
                bundle.putString("mouthSizeNames", mMouthSizeNames);
                bundle.putString("speedLevelNames", mSpeedLevelNames);
                mChoiceFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.center_layout, mChoiceFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                break;
            // Handlers for the generic alert dialog's buttons. The login-expired path replaces the
            // OK listener with its own.
            case R.id.btn_alert_ok:
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // Opens the home screen on tab index 3 with the limit flag and the goods state.
            // nowData is the first current slot's nowDate, or the device time when the last goods
            // reply had no current slots.
            case R.id.rl_shop_car:
                Intent intentHome = new Intent(this, ClientHomeActivity.class);
                intentHome.putExtra("INDEX", 3);
                intentHome.putExtra("limit", 1);
                intentHome.putExtra("state", mPromotionGoodsAdapter.getState());
                if (bean != null) {
                    if (bean.getData().getLimitTimeAndNumNow() == null || bean.getData().getLimitTimeAndNumNow().size() == 0) {
                        intentHome.putExtra("nowData", DateUtil.getTimeByCalendar());
                    } else {
                        intentHome.putExtra("nowData", bean.getData().getLimitTimeAndNumNow().get(0).getNowDate());
                    }
                }
                startActivity(intentHome);
                break;
            default:
                break;
        }
    }

    /**
     * Pins mLlScene at the larger of the scroll offset and its placeholder's top. For example with
     * the placeholder at 400, scrollY 100 keeps it at 400 and scrollY 650 moves it to 650, so it
     * sticks to the top. The views it uses are bound only when LIMITED_BG_SIGN is "1".
     */
    @Override
    public void onScroll(int scrollY) {
        int top = Math.max(scrollY, mLlSceneModel.getTop());
        mLlScene.layout(0, top, mLlScene.getWidth(), top + mLlScene.getHeight());
    }

    /**
     * Builds the shared alert with orange styling. The activity handles both buttons through
     * onClick unless a caller replaces a listener afterwards.
     */
    @SuppressLint("NewApi")
    public void showAlertDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
        RelativeLayout rl_dialog_title = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_title);
        //标题的背景颜色
        rl_dialog_title.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
        //确定按钮背景色
        mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
        //取消按钮背景色
        mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * Linear search by equality. An empty key always gives false, even when the list holds an
     * empty entry.
     */
    private boolean containComIdGoodId(List<String> comIdGoodIdList, String comIdGoodId) {
        boolean contain = false;
        for (int i = 0; i < comIdGoodIdList.size(); i++) {
            if (!TextUtils.isEmpty(comIdGoodId) && comIdGoodId.equals(comIdGoodIdList.get(i))) {
                contain = true;
                break;
            }
        }
        return contain;
    }


    /**
     * Every request in this screen reports here. Requests are told apart by URL first, then by
     * condition. Add goes to ADD_CART_URL and subtract to updateNumOne; only condition separates
     * them. Keep the URL checks for the goods and scene lists ahead of the condition
     * checks: condition is overwritten by each new request.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        // Replies that arrive after finish are ignored, so no views or dialogs are touched on a
        // closing activity.
        @Override
        public void onResponseSucceed(String json, String URL) {
            if (isFinishing()) return;
            try {
                // Goods reply. It also carries the slots: current ones first, then later ones,
                // keeping only those whose nowDate is at or past showStartDate.
                if (URL.equals(Murl.getgoodsmore(getApplicationContext()))) {//获取限时促销的商品
                    Log.i("商品列表", json);
                    // Realigns the strip with the selection once, when a caller has asked for it
                    // through needScroll.
                    if (needScroll) {
                        needScroll = false;
                        mLvTimeInterval.setSelection(currentPosition);
                    }
                    bean = ParseUtils.parseJson(json, LimitedPromotionBean.class);
                    if (bean.getState() == 1) {
                        List<PromotionBean> timeIntervals = new ArrayList<>();
                        if (bean.getData().getLimitTimeAndNumNow() != null && bean.getData().getLimitTimeAndNumNow().size() != 0) {
                            for (PromotionBean promotionBean : bean.getData().getLimitTimeAndNumNow()) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {
                                    timeIntervals.add(promotionBean);
                                }

                            }
                        }
                        if (bean.getData().getLimitTimeAndNumAfter() != null && bean.getData().getLimitTimeAndNumAfter().size() != 0) {
                            for (PromotionBean promotionBean : bean.getData().getLimitTimeAndNumAfter()) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {
                                    timeIntervals.add(promotionBean);
                                }
                            }
                        }

                        // The show-quantity flag changes only when the reply includes
                        // isViewNumSign; otherwise the earlier value stays.
                        if (!TextUtils.isEmpty(bean.getIsViewNumSign())) {
                            mPromotionGoodsAdapter.setIsShowNum("1".equals(bean.getIsViewNumSign()));
                            mIsShow = "1".equals(bean.getIsViewNumSign());
                        }

                        // The slot adapter is replaced with the visible slots even when that list
                        // is empty.
                        mTimeIntervalAdapter.setDataList(timeIntervals);
                        if (timeIntervals.size() != 0) {
                            int selected = currentPosition < timeIntervals.size() ? currentPosition : 0;
                            mNowDate = timeIntervals.get(selected).getNowDate();
                            mStartDate = timeIntervals.get(selected).getStartDate();
                            mStopDate = timeIntervals.get(selected).getStopDate();

                            // The countdown is taken from the selected slot of the reply, or
                            // from the first slot when the selection is outside the list.
                            setDate();
                            // The goods adapter takes the state label of the selected slot, which
                            // the handler then uses for the countdown text.
                            mPromotionGoodsAdapter.setState(mTimeIntervalAdapter.getSelectItemState());
                        }
                        // Goods are replaced only when the reply has details. An empty reply
                        // leaves the list as the caller cleared it.
                        if (bean.getData().getDetails() != null && bean.getData().getDetails().size() != 0) {
                            if (mPromotionGoodsAdapter.getDataList().size() != 0)
                                mPromotionGoodsAdapter.getDataList().clear();
                            mPromotionGoodsAdapter.setDataList(bean.getData().getDetails());
                            mPromotionGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ZCUtils.showMsg(LimitedPromotionActivity.this, bean.getMessage());
                    }
                    // Called whether or not the goods request succeeded. Its reply then calls
                    // getCartList, so cart counts get merged into the new rows.
                    getCartNum();
                } else if (URL.equals(base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2")) {
                    // Scene reply: the same visibility filter as in the goods branch. The first
                    // kept slot becomes mId; with none kept, mId keeps its old value and goods are
                    // still requested.
                    HomeGoodsListBean homeGoodsListBean = ParseUtils.parseJson(json, HomeGoodsListBean.class);
                    if (homeGoodsListBean.getState() == 1) {
                        List<PromotionBean> promotionBeens = new ArrayList<>();
                        if (homeGoodsListBean.getLimitTimeAndNumNow() != null && homeGoodsListBean.getLimitTimeAndNumNow().size() != 0) {
                            for (PromotionBean promotionBean : homeGoodsListBean.getLimitTimeAndNumNow()) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {
                                    promotionBeens.add(promotionBean);
                                }
                            }
                        }
                        if (homeGoodsListBean.getLimitTimeAndNumAfter() != null && homeGoodsListBean.getLimitTimeAndNumAfter().size() != 0) {
                            for (PromotionBean promotionBean : homeGoodsListBean.getLimitTimeAndNumAfter()) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {
                                    promotionBeens.add(promotionBean);
                                }

                            }
                        }

                        if (!TextUtils.isEmpty(homeGoodsListBean.getIsViewNumSign())) {
                            mPromotionGoodsAdapter.setIsShowNum("1".equals(homeGoodsListBean.getIsViewNumSign()));
                            mIsShow = "1".equals(homeGoodsListBean.getIsViewNumSign());
                        }
                        if (promotionBeens.size() != 0) {
                            mTimeIntervalAdapter.setDataList(promotionBeens);
                            mId = promotionBeens.get(0).getId();
                        }

                        // Same layout switch as in initDate, based on how many slots are visible
                        // now.
                        if ("1".equals(Constant.LIMITED_BG_SIGN)) {
                            if (promotionBeens.size() > 1) {
                                mLlSceneMore.setVisibility(View.VISIBLE);
                                mLlSceneSigle.setVisibility(View.GONE);
                                mLlSceneModel.setVisibility(View.VISIBLE);
                                mLlScene.setVisibility(View.VISIBLE);
                                mPromotionGoodsAdapter.setShowShape(false);
                            } else {
                                mLlSceneMore.setVisibility(View.GONE);
                                mLlSceneSigle.setVisibility(View.VISIBLE);
                                mLlSceneModel.setVisibility(View.GONE);
                                mLlScene.setVisibility(View.GONE);
                            }
                        } else {
                            if (promotionBeens.size() > 1) {
                                mLvTimeInterval.setVisibility(View.VISIBLE);
                            } else {
                                mLvTimeInterval.setVisibility(View.GONE);
                            }
                        }
                        getPromotionGoods();
                    } else {
                        ZCUtils.showMsg(LimitedPromotionActivity.this, homeGoodsListBean.getMessage());
                    }
                } else if (condition == ADDCARTNUM) {
                    // Add reply. A new record adds minNum to the row and the total, and an
                    // existing one adds 1. For example minNum 3 on an empty row gives count 3 and
                    // sumCarNum + 3.
                    AddShopCarBean addShopCarBean = ParseUtils.parseJson(json, AddShopCarBean.class);
                    if (addShopCarBean.getState() == 1) {
                        int buyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum());
                        int minBuyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getMinNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getMinNum());
                        if (isFirst) {
                            mPromotionGoodsAdapter.getDataList().get(SelectPostion).setCartNum((buyNum + minBuyNum) + "");
                            sumCarNum += minBuyNum;
                        } else {
                            mPromotionGoodsAdapter.getDataList().get(SelectPostion).setCartNum((buyNum + 1) + "");
                            sumCarNum += 1;
                        }

                        if (sumCarNum >= 0) {
                            tv_goodsAmount.setVisibility(View.VISIBLE);
                            tv_goodsAmount.setText(sumCarNum + "");
                        } else {
                            tv_goodsAmount.setVisibility(View.GONE);
                            tv_goodsAmount.setText(sumCarNum + "");
                        }
                        // After a new record is created, the cart list is fetched again to get the
                        // record id that later updates and deletes need.
                        if (isFirst) {
                            getCartList();
                        }
                        // With estimated prices turned on, the price request closes the progress
                        // dialog and refreshes the list when it returns; otherwise this is done
                        // here.
                        if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE) && Constant.ISSHOWESTIMATEDPRICE.equals("1")) {
                            getEstimatedPrice(string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
                        } else {
                            myProgressDialog.dismiss();
                            mPromotionGoodsAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast("添加成功");
                    } else {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(LimitedPromotionActivity.this, addShopCarBean.getMessage());
                    }
                } else if (condition == EDIT_NUM) {
                    // Edit reply. The total moves by the difference between the entered and the
                    // old count; for example old 2, new 5 and total 10 gives 13. The row then
                    // takes the entered text.
                    myProgressDialog.dismiss();
                    ShopCarNumChangeBackBean shopCarNumChangeBackBean = ParseUtils.parseJson(json, ShopCarNumChangeBackBean.class);
                    if (shopCarNumChangeBackBean.getState() == 1) {
                        sumCarNum = sumCarNum + (string2int(etAlertNum.getText().toString()) - string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
                        tv_goodsAmount.setText(sumCarNum + "");
                        mPromotionGoodsAdapter.getDataList().get(SelectPostion).setCartNum(etAlertNum.getText().toString());
                        if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE) && Constant.ISSHOWESTIMATEDPRICE.equals("1")) {
                            getEstimatedPrice(string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
                        } else {
                            myProgressDialog.dismiss();
                            mPromotionGoodsAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast("添加成功");
                    } else {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(LimitedPromotionActivity.this, shopCarNumChangeBackBean.getMessage());
                    }
                } else if (condition == SUBCARTNUM) {
                    // Subtract reply. The row count is floored at 0, but sumCarNum is always
                    // lowered by one.
                    AddShopCarBean subCarBean = ParseUtils.parseJson(json, AddShopCarBean.class);
                    if (subCarBean.getState() == 1) {
                        int buyNum = TextUtils.isEmpty(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()) ? 0 : Mutils.string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum());
                        if (buyNum > 0) {
                            mPromotionGoodsAdapter.getDataList().get(SelectPostion).setCartNum((buyNum - 1) + "");
                        }
                        sumCarNum = sumCarNum - 1;
                        if (sumCarNum >= 0) {
                            tv_goodsAmount.setVisibility(View.VISIBLE);
                            tv_goodsAmount.setText(sumCarNum + "");
                        } else {
                            tv_goodsAmount.setVisibility(View.GONE);
                            tv_goodsAmount.setText(sumCarNum + "");
                        }
                        ToastUtil.showShortToast("删除成功");
                        if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE) && Constant.ISSHOWESTIMATEDPRICE.equals("1")) {
                            getEstimatedPrice(string2int(mPromotionGoodsAdapter.getDataList().get(SelectPostion).getCartNum()));
                        } else {
                            myProgressDialog.dismiss();
                            mPromotionGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(LimitedPromotionActivity.this, subCarBean.getMessage());
                    }
                } else if (URL.equals(base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum")) {//获取购物车数量
                    // The server total replaces the local one, and the cart list is requested
                    // whether or not this reply succeeded.
                    ShopCarNumberBean sumBean = ParseUtils.parseJson(json, ShopCarNumberBean.class);
                    if (sumBean.getState() == 1) {
                        sumCarNum = string2int(sumBean.getSumNum());
                        if (sumCarNum >= 0) {
                            tv_goodsAmount.setVisibility(View.VISIBLE);
                            tv_goodsAmount.setText(sumBean.getSumNum() + "");
                        } else {
                            tv_goodsAmount.setVisibility(View.GONE);
                            tv_goodsAmount.setText(sumBean.getSumNum() + "");
                        }

                    }
                    getCartList();

                } else if (URL.equals(base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime")) {//如果是查看购物车列表请求
                    // Replaces shopCarList with the server's records. For each record with
                    // policyStatus "0" that matches a goods row by sub-id and company name, a
                    // positive num is copied into the row's cart count.
                    Log.i("购物车列表", json);
                    myProgressDialog.dismiss();
                    shopCarBean = ParseUtils.parseJson(json, ShopCarBean.class);
                    if (shopCarBean.getState() == 1) {
                        shopCarList.clear();
                        shopCarList.addAll(shopCarBean.getResult());
                        if (shopCarList.size() != 0) {
                            for (int i = 0; i < shopCarList.size(); i++) {
                                if (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                                    for (int j = 0; j < mPromotionGoodsAdapter.getDataList().size(); j++) {
                                        if (shopCarList.get(i).getClientSalesPolicyGoodsNewId().equals(mPromotionGoodsAdapter.getDataList().get(j).getClientSalesPolicyNewId()) && shopCarList.get(i).getComName().equals(mPromotionGoodsAdapter.getDataList().get(j).getComName())) {
                                            // isFirst and ADD_CART_URL end up set by the last
                                            // matching record. addCard and subCat recompute
                                            // isFirst from the row before each request.
                                            if (shopCarList.get(i).getNum() > 0) {
                                                isFirst = false;
                                                ADD_CART_URL = base_url + "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
                                                mPromotionGoodsAdapter.getDataList().get(j).setCartNum(shopCarList.get(i).getNum() + "");
                                            } else {
                                                isFirst = true;
                                                ADD_CART_URL = base_url + "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
                                            }
                                        }
                                    }
                                    int goodsNum = shopCarList.get(i).getNum();
                                    // 商品价格
                                    if (!TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                                        float goodsPrice = string2float(shopCarList.get(i).getPrice());
                                        float count = shopCarList.get(i).getNum();
                                    }
                                }
                            }
                            mPromotionGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (URL.equals(base_url + "/MobilePhoneShoppingCartAction.do?method=delete")) {//点击item删除购物车数量
                    // Delete reply. Only success is handled: the row goes back to "0" and isFirst
                    // to true, and getCartNum refreshes the total and then the cart list.
                    BaseBean homebean = ParseUtils.parseJson(json, BaseBean.class);
                    if (homebean.getState() == 1) {
                        isFirst = true;
                        ToastUtil.showShortToast(homebean.getMessage());
                        mPromotionGoodsAdapter.getDataList().get(currposition).setCartNum("0");
                        mPromotionGoodsAdapter.notifyDataSetChanged();
                        getCartNum();
                    }
                }
            } catch (Exception e) {
                // Any exception while handling a reply, such as a parse failure, missing data or a
                // bad index, shows the login-expired dialog. Its OK button finishes all tracked
                // activities, and the dialog is built only while alertDialog is null.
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

        // Closes the progress dialog and turns timeout and refused-connection errors into fixed
        // messages. Other errors are shown as received.
        @Override
        public void onResponseFailure(String errrr, String json) {
            if (isFinishing()) return;
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            if (errrr.contains("timed out") || errrr.contains("TimeoutException")) {
                ZCUtils.showMsg(LimitedPromotionActivity.this, "连接超时，请稍候重试！");
            } else if (errrr.contains("refused")) {
                ZCUtils.showMsg(LimitedPromotionActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(LimitedPromotionActivity.this, errrr);
            }
        }
    };

    /**
     * Strips thousands separators first, so "1,234.5" gives 1234.5. Empty or unparsable text gives
     * 0.
     */
    public float string2float(String str) {
        float result = 0.0f;
        try {
            if (TextUtils.isEmpty(str)) {
                str = "0";
                return 0.0f;
            }
            str = str.replaceAll(",", "");
            result = Float.parseFloat(str);
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * 删除购物车数量
     */
    private void deleteShopCartNum() {
        // Deletes the record at index currposition of shopCarList. The reply goes to the
        // delete-URL branch of the listener.
        condition = DELETERECORD;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", shopCarList.get(currposition).getId());
        netUtil.getNetGetRequest(base_url + "/MobilePhoneShoppingCartAction.do?method=delete", params);
    }

    /**
     * Asks for the estimated price for the row at SelectPostion with the given quantity. An empty
     * batch sort is sent as -1 in goodsBatchSorts. The progress dialog closes on either outcome.
     */
    private void getEstimatedPrice(int goodsNum) {
        // The request is built from this row, but the reply writes into the row at SelectPostion
        // as it is when the reply arrives.
        GoodsBean.GoodBean bean = mPromotionGoodsAdapter.getDataList().get(SelectPostion);

        OkHttpUtils
                .post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", StringUtils.null2Length0(bean.getGoodsId()))

                .addParams("price", bean.getPrice())


                .addParams("comId", StringUtils.null2Length0(bean.getComId()))

                .addParams("num", goodsNum + "")

                .addParams("favourableOne", StringUtils.null2Length0(bean.getFavourableOne()))

                .addParams("discount", StringUtils.null2Length0(bean.getDiscount()))

                .addParams("searchCompagePolicySign", "1")

                .addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(bean.getClientSalesPolicyNewId()))

                .addParams("goodsBatchSorts", TextUtils.isEmpty(bean.getGoodsBatchSort()) ? "-1" : bean.getGoodsBatchSort())

                .addParams("goodsBatchSort", StringUtils.null2Length0(bean.getGoodsBatchSort()))

                .addParams("useNumAndGoodsBatchSort", "1")



                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        if (isFinishing()) return;
                        try {
                            myProgressDialog.dismiss();
                            JSONObject object = new JSONObject(json);
                            // getString returns a numeric state as text too, so both "1" and 1
                            // match. Any exception here leaves the row unchanged, and the dialog
                            // is already closed.
                            if (object.getString("state").equals("1")) {

                                String estimatedPrice = object.getString("estimatedPrice");
                                Log.e("hel", "预估到手价onResponse: " + estimatedPrice);

                                mPromotionGoodsAdapter.getDataList().get(SelectPostion).setEstimatedPrice(estimatedPrice);
                                mPromotionGoodsAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShortToast(object.getString("message"));
                            }


                        } catch (Exception e) {

                        }
                    }


                });


    }

    /**
     * Strips thousands separators, so "1,200" gives 1200. Empty text gives 0, and text that fails
     * to parse, such as "3.5", also gives 0.
     */
    public int string2int(String str) {
        int result = 0;
        try {
            if (TextUtils.isEmpty(str)) {
                str = "0";
                return 0;
            }
            str = str.replaceAll(",", "");
            result = Integer.valueOf(str);
        } catch (Exception e) {
            return result;
        }
        return result;
    }
}
