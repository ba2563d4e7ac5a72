/*
 * Builds a shop home screen from one POST request and then keeps parts of it live. getFirstRequest
 * fills four areas: a banner pager whose dots follow the page, a news ticker, a middle grid of up
 * to four entries, and a tag grid capped at eight. When that request succeeds, it starts two
 * follow-up requests. getGoodsList loads the recommended goods one page at a time, and onScroll
 * asks for the next page when the scroll view reaches the bottom. getXianshiGoodsList fills
 * mPromotionBeanList, and up to four Timer tasks each count down seconds and post to a matching
 * Handler that writes the remaining time on the main thread. The size of mPromotionBeanList is
 * shared state: it decides which title and time views setDate1 to setDate4 and handler1 to
 * handler4 write to, and which currentPosition the promotion clicks put in the bundle.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.CategoryAdapter3;
import com.solrinix.app.client.adapter.HomeRecommendGoodsAdapter;
import com.solrinix.app.client.adapter.HomeViewPagerAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.bean.HomeFirstRequestBackBean;
import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
import com.solrinix.app.client.view.BaseAutoScrollUpTextView;
import com.solrinix.app.client.view.MainScrollUpAdvertisementView;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.MyScrollView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * onCreate must run initView, initData and setListener in that order. Views are bound first, the
 * adapters are created next, and listeners are attached to those adapters last. Because views
 * register `this` for clicks, onClick below must be the click callback that BaseActivity provides.
 */
public class ClientNewHomeActivity3 extends BaseActivity implements MyScrollView.OnScrollListener {
    public static final String TAG = "ClientNewHomeActivity3";
    /**
     * Read from the launching intent in initData and may be null. Request parameters pass it
     * through StringUtils.null2Length0, and most outgoing intents forward it the same way.
     */
    private String comId;
    private ImageView img_jifen;
    private TextView tv_more, tv_brand_more;//推荐商品 更多 商城品牌 更多
    /**
     * Slots of the two-row middle layout (ll_middle_12 and ll_middle_34), used when the middle
     * section has one, two or four entries. Slot N shows the Nth entry of the server list.
     */
    private TextView tv_middle_top1, tv_middle_bottom1, tv_middle_top2, tv_middle_bottom2, tv_middle_top3, tv_middle_bottom3, tv_middle_top4, tv_middle_bottom4;
    /**
     * Slots of the single three-entry row ll_middle_123, used only when exactly three middle
     * entries remain.
     */
    private TextView tv_middle_top1231, tv_middle_bottom1231, tv_middle_top1232, tv_middle_bottom1232, tv_middle_top1233, tv_middle_bottom1233;
    private ImageView img_middle_1, img_middle_2, img_middle_3, img_middle_4;
    private ImageView img_middle_1231, img_middle_1232, img_middle_1233;
    private TextView mTvDescribe, mTvDay, mTvTextDay, mTvHour, mTvMinutes, mTvSeconds;
    /**
     * The _1 to _4 title and time views belong to the layout for one, three, or four or more
     * promotions. The _12_1 and _12_2 pair belongs to the two-slot row used when there are two or
     * three promotions.
     */
    private TextView tv_xianshi_title_1, tv_xianshi_time_1, tv_xianshi_title_2, tv_xianshi_time_2, tv_xianshi_title_3, tv_xianshi_time_3, tv_xianshi_title_4, tv_xianshi_time_4, tv_xianshi_title_12_1, tv_xianshi_time_12_1, tv_xianshi_title_12_2, tv_xianshi_time_12_2;
    private LinearLayout ll_xianshi, ll_middle_123, ll_middle_12, ll_middle_34;
    private LinearLayout ll_xianshi_234, ll_xianshi_12;
    private SwipeRefreshLayout swipe_container;
    private RelativeLayout rl_middle1, rl_middle2, rl_middle3, rl_middle4;
    private RelativeLayout rl_middle1231, rl_middle1232, rl_middle1233;
    private ImageView iv_no_xianshi, mIvSystemInfo, mIvSystemInfoDor;
    private LinearLayout llDot, mLlPromotion, ll_hot;
    private ImageButton ibback;
    private View view_hot;
    private RecyclerView mGvCategory;
    private HeaderGridView mGvRecommendGoods;
    private MyScrollView mSvScroll;
    private ImageView mIvNoGoods;
    private TextView mTvMsg, tv_xianshi_tip;
    private LinearLayout ll_no_xianshi, ll_xianshi_234_1;
    private RelativeLayout rl_xianshi_1, rl_xianshi_234_2, rl_xianshi_234_3, rl_xianshi_12_1, rl_xianshi_12_2;
    private MainScrollUpAdvertisementView adTextview;
    /**
     * Holds one indicator ImageView per banner page and is rebuilt by initDot. onPageSelected
     * highlights the dot at position modulo dots.size().
     */
    List<ImageView> dots=new ArrayList<>();
    /**
     * Sent as the property of every goods page request. It is not reassigned in this class, and
     * the goods-click handler compares it with "促销商品" to choose the falsePrice extra.
     */
    private String mProperty = "推荐商品";//默认是商品推荐
    private TextView mTvSearch;//搜索商品
    /**
     * Holds the page number of the last goods request. getGoodsList increments it before sending,
     * so after a reset to 0 the first request asks for page 1.
     */
    private int mPageNo = 0;
    /**
     * True only when the last goods response had pageNo below totalPage. onScroll requests nothing
     * while it is false.
     */
    private boolean isMore = false;
    /**
     * Set by each promotion response to whether isViewNumSign equals "1". An empty or null sign
     * gives false.
     */
    private boolean mIsShow = false;//是否显示剩余数量，用于 首页限时特卖显示剩余数量用
    /**
     * Acts as a single-request latch for paging. onScroll sets it false before requesting a page,
     * and only a goods response or error sets it true again. Scroll events that arrive meanwhile
     * therefore start no duplicate request.
     */
    private boolean mIsLoad = false;
    /**
     * Prefix text for each countdown. setDateN picks "距开始:" or "距结束:", and the handler puts it in
     * front of the formatted time.
     */
    private String mTiele1 = "", mTiele2 = "", mTiele3 = "", mTiele4 = "";
    /**
     * Remaining seconds of each countdown. The TimerTask threads decrement these values and the
     * handlers read them on the main thread; neither side lets a value go below 0.
     */
    private int mTime1 = 0, mTime2 = 0, mTime3 = 0, mTime4 = 0;//首页 限时特卖 时间
    private HomeRecommendGoodsAdapter mAdapter;
    /**
     * Backed directly by mData, so the tag grid shows whatever mData holds after
     * notifyDataSetChanged.
     */
    private CategoryAdapter3 mCategoryAdapter3;
    //定时器
    private Timer mTimer1, mTimer2, mTimer3, mTimer4;// 定义定时器
    /**
     * Each Timer and TimerTask pair is created on the first call of its setDateN and then reused.
     * onDestroy cancels the timers that exist. Timers stay null when no promotion response ever
     * reached that slot.
     */
    private TimerTask mTimerTask1, mTimerTask2, mTimerTask3, mTimerTask4;// 定义定时器任务
//首页中间商品区域的数据
    private List<FindBean.FindDetailBean> mData = new ArrayList<>();
    //首页中间商品数据对应需要请求的property值
    private List<String> propertys = new ArrayList<>();
    //轮播图自动翻页
    Handler mHandler = new Handler() {
        // Drives the banner auto-scroll. Message 1 advances the pager by one page and posts itself
        // again 3000 ms later, so the loop continues until the message is removed in showViewPager
        // or onDestroy. The next item is current+1 with no wrap here; the dot highlight uses a
        // modulo instead.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int currentItem = viewPagerBanner.getCurrentItem();
                viewPagerBanner.setCurrentItem(currentItem + 1);
                this.sendEmptyMessageDelayed(1, 3000);
            }
        }
    };
    //首页视图标签集合
    ArrayList<HomeFirstRequestBackBean.ClientViewPager> infos = new ArrayList<>();
    /**
     * 公告和资讯标题
     */
    private ArrayList<String> ads;

    /**
     * Promotions whose nowDate has reached showStartDate, in server order: "now" entries first,
     * then "after" entries. Its size (1, 2, 3, or 4 and more) picks the promotion layout. Each
     * click handler copies the list into a bundle.
     */
    List<PromotionBean> mPromotionBeanList = new ArrayList<>();
    /**
     * Static, so the value is shared by every instance. Each promotion response sets it true when
     * at least one promotion passes the date filter and false otherwise.
     */
    public static boolean ishavepromit = false;//判断首页是否限时促销
    private ViewPager viewPagerBanner;

    /**
     * The order is required. initData uses the RecyclerView and grid bound in initView, and
     * setListener attaches listeners to mCategoryAdapter3 and mAdapter, which initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_new_home3);
        initView();
        initData();
        setListener();
    }

    /**
     * Stops the work that could touch views after destroy. Pending banner messages are dropped,
     * the timers are cancelled so no new ticks are posted, and ticks already queued are cleared
     * from all four handlers. The handlers are created with their fields, so they are never null,
     * but the timers may be.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
        }
        if (mTimer3 != null) {
            mTimer3.cancel();
        }
        if (mTimer4 != null) {
            mTimer4.cancel();
        }
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        handler3.removeCallbacksAndMessages(null);
        handler4.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Binds every view and registers `this` as the click listener for the middle slots, the
     * promotion slots and the header buttons. It also attaches the layout and refresh listeners
     * that drive paging.
     */
    private void initView() {
        viewPagerBanner = (ViewPager) findViewById(R.id.viewpager_banner);
        llDot = (LinearLayout) findViewById(R.id.ll_dot);
        // Created before any response arrives, so showNews can clear the list and refill it.
        ads = new ArrayList<>();
        mIvSystemInfoDor = (ImageView) findViewById(R.id.ivSystemInfoDor);
        adTextview = (MainScrollUpAdvertisementView) findViewById(R.id.home_ad_advertisement_view);
        ibback = (ImageButton) findViewById(R.id.ibback);
        mTvDescribe = (TextView) findViewById(R.id.tvDescribe);
        mLlPromotion = (LinearLayout) findViewById(R.id.llPromotion);  //整体的限时特卖模块
        ll_xianshi = (LinearLayout) findViewById(R.id.ll_xianshi);  //限时特卖模块标题点击事件
        mTvDay = (TextView) findViewById(R.id.tvDay);
        mTvTextDay = (TextView) findViewById(R.id.tvTextDay);
        mTvHour = (TextView) findViewById(R.id.tvHour);
        mTvMinutes = (TextView) findViewById(R.id.tvMinutes);
        mTvSeconds = (TextView) findViewById(R.id.tvSeconds);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mIvSystemInfo = (ImageView) findViewById(R.id.ivSystemInfo);
        mGvCategory = (RecyclerView) findViewById(R.id.gvCategory);
        mGvRecommendGoods = (HeaderGridView) findViewById(R.id.gvRecommendGoods);
        mSvScroll = (MyScrollView) findViewById(R.id.svScroll);
        mIvNoGoods = (ImageView) findViewById(R.id.ivNoGoods);
        mTvMsg = (TextView) findViewById(R.id.tvMsg);
        //中间部分
        rl_middle1 = (RelativeLayout) findViewById(R.id.rl_middle1);
        img_middle_1 = (ImageView) findViewById(R.id.img_middle_1);
        tv_middle_top1 = (TextView) findViewById(R.id.tv_middle_top1);
        tv_middle_bottom1 = (TextView) findViewById(R.id.tv_middle_bottom1);
        rl_middle2 = (RelativeLayout) findViewById(R.id.rl_middle2);
        img_middle_2 = (ImageView) findViewById(R.id.img_middle_2);
        tv_middle_top2 = (TextView) findViewById(R.id.tv_middle_top2);
        tv_middle_bottom2 = (TextView) findViewById(R.id.tv_middle_bottom2);
        rl_middle3 = (RelativeLayout) findViewById(R.id.rl_middle3);
        img_middle_3 = (ImageView) findViewById(R.id.img_middle_3);
        tv_middle_top3 = (TextView) findViewById(R.id.tv_middle_top3);
        tv_middle_bottom3 = (TextView) findViewById(R.id.tv_middle_bottom3);
        rl_middle4 = (RelativeLayout) findViewById(R.id.rl_middle4);
        img_middle_4 = (ImageView) findViewById(R.id.img_middle_4);
        tv_middle_top4 = (TextView) findViewById(R.id.tv_middle_top4);
        tv_middle_bottom4 = (TextView) findViewById(R.id.tv_middle_bottom4);
        img_jifen = (ImageView) findViewById(R.id.img_jifen);
        tv_xianshi_tip = (TextView) findViewById(R.id.tv_xianshi_tip);
        tv_more = (TextView) findViewById(R.id.tv_more);
        swipe_container = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        view_hot = findViewById(R.id.view_hot);
        ll_hot = (LinearLayout) findViewById(R.id.ll_hot);
        ll_middle_12 = (LinearLayout) findViewById(R.id.ll_middle_12);
        ll_middle_34 = (LinearLayout) findViewById(R.id.ll_middle_34);
        ll_middle_123 = (LinearLayout) findViewById(R.id.ll_middle_123);
        rl_middle1231 = (RelativeLayout) findViewById(R.id.rl_middle1231);
        img_middle_1231 = (ImageView) findViewById(R.id.img_middle_1231);
        tv_middle_top1231 = (TextView) findViewById(R.id.tv_middle_top1231);
        tv_middle_bottom1231 = (TextView) findViewById(R.id.tv_middle_bottom1231);
        rl_middle1232 = (RelativeLayout) findViewById(R.id.rl_middle1232);
        img_middle_1232 = (ImageView) findViewById(R.id.img_middle_1232);
        tv_middle_top1232 = (TextView) findViewById(R.id.tv_middle_top1232);
        tv_middle_bottom1232 = (TextView) findViewById(R.id.tv_middle_bottom1232);
        rl_middle1233 = (RelativeLayout) findViewById(R.id.rl_middle1233);
        img_middle_1233 = (ImageView) findViewById(R.id.img_middle_1233);
        tv_middle_top1233 = (TextView) findViewById(R.id.tv_middle_top1233);
        tv_middle_bottom1233 = (TextView) findViewById(R.id.tv_middle_bottom1233);
        tv_brand_more = (TextView) findViewById(R.id.tv_brand_more);
        iv_no_xianshi = (ImageView) findViewById(R.id.iv_no_xianshi);
        ll_no_xianshi = (LinearLayout) findViewById(R.id.ll_no_xianshi);
        rl_xianshi_1 = (RelativeLayout) findViewById(R.id.rl_xianshi_1);
        tv_xianshi_title_1 = (TextView) findViewById(R.id.tv_xianshi_title_1);
        tv_xianshi_time_1 = (TextView) findViewById(R.id.tv_xianshi_time_1);
        //首页限时特卖模块
        ll_xianshi_234 = (LinearLayout) findViewById(R.id.ll_xianshi_234);
        tv_xianshi_title_2 = (TextView) findViewById(R.id.tv_xianshi_title_2);
        tv_xianshi_time_2 = (TextView) findViewById(R.id.tv_xianshi_time_2);
        tv_xianshi_title_3 = (TextView) findViewById(R.id.tv_xianshi_title_3);
        tv_xianshi_time_3 = (TextView) findViewById(R.id.tv_xianshi_time_3);
        tv_xianshi_title_4 = (TextView) findViewById(R.id.tv_xianshi_title_4);
        tv_xianshi_time_4 = (TextView) findViewById(R.id.tv_xianshi_time_4);
        ll_xianshi_12 = (LinearLayout) findViewById(R.id.ll_xianshi_12);
        tv_xianshi_title_12_1 = (TextView) findViewById(R.id.tv_xianshi_title_12_1);
        tv_xianshi_time_12_1 = (TextView) findViewById(R.id.tv_xianshi_time_12_1);
        tv_xianshi_title_12_2 = (TextView) findViewById(R.id.tv_xianshi_title_12_2);
        tv_xianshi_time_12_2 = (TextView) findViewById(R.id.tv_xianshi_time_12_2);
        ll_xianshi_234_1 = (LinearLayout) findViewById(R.id.ll_xianshi_234_1);
        rl_xianshi_234_2 = (RelativeLayout) findViewById(R.id.rl_xianshi_234_2);
        rl_xianshi_234_3 = (RelativeLayout) findViewById(R.id.rl_xianshi_234_3);
        rl_xianshi_12_1 = (RelativeLayout) findViewById(R.id.rl_xianshi_12_1);
        rl_xianshi_12_2 = (RelativeLayout) findViewById(R.id.rl_xianshi_12_2);
        // Each of these ids is dispatched in onClick. A view left out here would simply ignore
        // taps.
        rl_middle1231.setOnClickListener(this);
        rl_middle1232.setOnClickListener(this);
        rl_middle1233.setOnClickListener(this);
        rl_middle1.setOnClickListener(this);
        rl_middle2.setOnClickListener(this);
        rl_middle3.setOnClickListener(this);
        rl_middle4.setOnClickListener(this);
        img_jifen.setOnClickListener(this);
        ibback.setOnClickListener(this);
        tv_more.setOnClickListener(this);//商品推荐  更多
        tv_brand_more.setOnClickListener(this);//商城品牌  更多
        rl_xianshi_1.setOnClickListener(this);//首页限时特卖 两个模块
        ll_xianshi_234_1.setOnClickListener(this);
        rl_xianshi_234_2.setOnClickListener(this);
        rl_xianshi_234_3.setOnClickListener(this);
        rl_xianshi_12_1.setOnClickListener(this);
        rl_xianshi_12_2.setOnClickListener(this);
        // Runs onScroll after every layout pass, not only on user scrolls. When the content is
        // shorter than the screen, isGetBottom2 already reports the bottom, so the next goods page
        // loads without any scrolling. The listener is never removed; mIsLoad and isMore keep
        // repeated layouts from sending overlapping requests.
        findViewById(R.id.llParent).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                onScroll(mSvScroll.getScrollY());
            }
        });
        //刷新列表
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh reruns the whole chain. It resets the page counter and clears the
            // goods adapter, and getFirstRequest then requests page 1 and the promotions again.
            // The dialog and the refresh spinner are dismissed in those request callbacks.
            @Override
            public void onRefresh() {
                myProgressDialog.show();
                mPageNo = 0;
                mAdapter.clear();
                getFirstRequest();
            }
        });
    }

    private void initData() {
        // Absent extras give null here. The requests and most intents go through null2Length0 for
        // that reason.
        comId = getIntent().getStringExtra("comId");
        mCategoryAdapter3 = new CategoryAdapter3(this, mData);
        mGvCategory.setHasFixedSize(true);
        // Nested scrolling is turned off so that the outer MyScrollView handles all scrolling of
        // this grid. A four-column grid with at most eight tags shows no more than two rows.
        mGvCategory.setNestedScrollingEnabled(false);
        mGvCategory.setLayoutManager(new GridLayoutManager(this, 4));
        mGvCategory.setAdapter(mCategoryAdapter3);
        // Keeps the goods grid from taking focus.
        mGvRecommendGoods.setFocusable(false);
        mAdapter = new HomeRecommendGoodsAdapter(this);
        mGvRecommendGoods.setAdapter(mAdapter);
        // The first request starts here, before setListener runs. The goods and tag click
        // listeners are attached right after this call returns.
        getFirstRequest();
    }

    /**
     * Wires the scroll-based paging, the header clicks, and the item clicks of both grids.
     * mCategoryAdapter3 and mAdapter must already exist when this runs.
     */
    private void setListener() {
        mSvScroll.setOnScrollListener(this);
        mTvSearch.setOnClickListener(this);
        ll_xianshi.setOnClickListener(this);
        mIvSystemInfo.setOnClickListener(this);
        mCategoryAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ClientNewHomeActivity3.this, ClientAddGoodsActivity.class);
                // The position indexes mData, which is the same list the tag adapter displays, so
                // positions match the visible cells.
                it.putExtra("tagId", mData.get(position).getId());
                it.putExtra("comId", StringUtils.null2Length0(comId));
                it.putExtra("source", "首页");
                it.putExtra("sourceDetail", "推荐");
                startActivity(it);
            }
        });

        mAdapter.setOnItemClickListener(new HomeRecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions with no item open nothing.
                if (null == mAdapter.getItem(position))
                    return;
                Intent it = new Intent(ClientNewHomeActivity3.this, GoodsDetailFragmentActivity.class);
                String id = "";
                // The promotion id prefers clientSalesPolicyNewId and falls back to
                // clientSalesPolicyGoodsNewId. When both are empty, it stays as the empty string.
                if (!TextUtils.isEmpty(mAdapter.getItem(position).getClientSalesPolicyNewId())) {
                    id = mAdapter.getItem(position).getClientSalesPolicyNewId();
                } else if (!TextUtils.isEmpty(mAdapter.getItem(position).getClientSalesPolicyGoodsNewId())) {
                    id = mAdapter.getItem(position).getClientSalesPolicyGoodsNewId();
                }
                // falsePrice is false only when the goods list was requested with property "促销商品".
                // Otherwise it is true.
                if (mProperty.equals("促销商品")) {
                    it.putExtra("falsePrice", false);
                } else {
                    it.putExtra("falsePrice", true);
                }
                it.putExtra("goodsEntity", mAdapter.getItem(position));
                it.putExtra("promotionId", id);
                it.putExtra("source", "首页");
                it.putExtra("sourceDetail", "推荐");
                startActivity(it);
            }
        });

        // Removes itself on the first layout pass, so it runs only once per activity.
        viewPagerBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                viewPagerBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewPagerBanner.getWidth();
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id. Middle slots open the goods list for the property stored
        // at the matching propertys index. Promotion slots open LimitedPromotionActivity with the
        // whole promotion list and the index of the tapped entry.
        Intent it = null;
        int viewId = v.getId();
        // The three-slot row passes an empty label, so clickMiddleData never shows the "敬请期待"
        // toast for it. propertys index 0 to 2 follows the order in which setMiddleData filled
        // these slots.
        if (viewId == R.id.rl_middle1231) {
            clickMiddleData(propertys.get(0), "");
        } else if (viewId == R.id.rl_middle1232) {
            clickMiddleData(propertys.get(1), "");
        } else if (viewId == R.id.rl_middle1233) {
            clickMiddleData(propertys.get(2), "");
        } else if (viewId == R.id.rl_middle1) {
            // The four-slot layout passes the slot's bottom label. clickMiddleData stops with a
            // toast when that label reads "敬请期待".
            clickMiddleData(propertys.get(0), tv_middle_bottom1.getText().toString());
        } else if (viewId == R.id.rl_middle2) {
            clickMiddleData(propertys.get(1), tv_middle_bottom2.getText().toString());
        } else if (viewId == R.id.rl_middle3) {
            clickMiddleData(propertys.get(2), tv_middle_bottom3.getText().toString());
        } else if (viewId == R.id.rl_middle4) {
            clickMiddleData(propertys.get(3), tv_middle_bottom4.getText().toString());
        } else if (viewId == R.id.img_jifen) {
            // Opens the goods list with isUseIntegralPaySign "1" and no property. comId is passed
            // as it is here, not through null2Length0.
            it = new Intent(this, ClientAddGoodsActivity.class);
            it.putExtra("isUseIntegralPaySign", "1");
            it.putExtra("comId", comId);
            it.putExtra("source", "首页");
            it.putExtra("sourceDetail", "积分");
            startActivity(it);
        } else if (viewId == R.id.ibback) {
            finish();
        } else if (viewId == R.id.tvSearch) {
            it = new Intent(this, ClinetGoodsHistoryActivity.class);
            it.putExtra("comId", comId);
            startActivity(it);
        } else if (viewId == R.id.ivSystemInfo) {
            it = new Intent(this, ClientSystemMsgActivity.class);
            startActivity(it);
        } else if (viewId == R.id.tv_more) {
            it = new Intent(this, ClientAddGoodsActivity.class);
            it.putExtra("property", "推荐商品");
            it.putExtra("comId", comId);
            it.putExtra("source", "首页");
            it.putExtra("sourceDetail", "更多");
            startActivity(it);
        } else if (viewId == R.id.tv_brand_more) {
            it = new Intent(this, ClientAddGoodsActivity.class);
            it.putExtra("comId", comId);
            it.putExtra("source", "首页");
            it.putExtra("sourceDetail", "更多");
            startActivity(it);
        } else if (viewId == R.id.ll_xianshi) {
            // getXianshiGoodsList sets the tip to "敬请期待" when no promotion passes its date filter,
            // so the header only toasts in that case.
            if (tv_xianshi_tip.getText().toString().equals("敬请期待")) {
                ToastUtil.showShortToast("敬请期待");
                return;
            }
            // The receiver rebuilds the list from "size" plus the keys promotionBean_0 to
            // promotionBean_(size-1). The header sets no currentPosition.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle3.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            it.putExtras(bundle3);
            startActivity(it);
        } else if (viewId == R.id.ll_xianshi_234_1) {
            // Used only in the layout for four or more promotions, where this slot shows the
            // second entry. For four or more it sends currentPosition 1; for three it sends 0,
            // even though that layout hides this slot.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle2.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            if (mPromotionBeanList.size() >= 4) {
                bundle2.putInt("currentPosition", 1);
            } else if (mPromotionBeanList.size() == 3) {
                bundle2.putInt("currentPosition", 0);
            } else if (mPromotionBeanList.size() == 2) {

            } else if (mPromotionBeanList.size() == 1) {

            }
            it.putExtras(bundle2);
            startActivity(it);
        } else if (viewId == R.id.rl_xianshi_1) {
            // The large first slot shows entry 0 for one, three, or four and more promotions. It
            // sets currentPosition 0 only for three or more; with a single promotion the bundle
            // carries no currentPosition.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            if (mPromotionBeanList.size() >= 4) {
                bundle.putInt("currentPosition", 0);
            } else if (mPromotionBeanList.size() == 3) {
                bundle.putInt("currentPosition", 0);
            } else if (mPromotionBeanList.size() == 2) {

            } else if (mPromotionBeanList.size() == 1) {

            }
            it.putExtras(bundle);
            startActivity(it);
        } else if (viewId == R.id.rl_xianshi_234_2) {
            // Third slot of the four-or-more layout, showing entry 2. It sends 2 for four or more
            // and 1 for three.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle21 = new Bundle();
            bundle21.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle21.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            if (mPromotionBeanList.size() >= 4) {
                bundle21.putInt("currentPosition", 2);
            } else if (mPromotionBeanList.size() == 3) {
                bundle21.putInt("currentPosition", 1);
            } else if (mPromotionBeanList.size() == 2) {

            } else if (mPromotionBeanList.size() == 1) {

            }
            it.putExtras(bundle21);
            startActivity(it);
        } else if (viewId == R.id.rl_xianshi_234_3) {
            // Fourth slot of the four-or-more layout, showing entry 3. It sends 3 for four or more
            // and 2 for three.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle22 = new Bundle();
            bundle22.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle22.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            if (mPromotionBeanList.size() >= 4) {
                bundle22.putInt("currentPosition", 3);
            } else if (mPromotionBeanList.size() == 3) {
                bundle22.putInt("currentPosition", 2);
            } else if (mPromotionBeanList.size() == 2) {

            } else if (mPromotionBeanList.size() == 1) {

            }
            it.putExtras(bundle22);
            startActivity(it);
        } else if (viewId == R.id.rl_xianshi_12_1) {
            // First cell of the two-slot row. With three promotions the row shows entries 1 and 2,
            // so this cell sends 1. With two promotions it shows entries 0 and 1, so it sends 0.
            // This matches what setDate2 and setDate1 write there.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle23 = new Bundle();
            bundle23.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle23.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            if (mPromotionBeanList.size() >= 4) {

            } else if (mPromotionBeanList.size() == 3) {
                bundle23.putInt("currentPosition", 1);
            } else if (mPromotionBeanList.size() == 2) {
                bundle23.putInt("currentPosition", 0);
            } else if (mPromotionBeanList.size() == 1) {

            }
            it.putExtras(bundle23);
            startActivity(it);
        } else if (viewId == R.id.rl_xianshi_12_2) {
            // Second cell of the two-slot row. It sends 2 when there are three promotions and 1
            // when there are two, the entry that setDate3 or setDate2 titled.
            it = new Intent(ClientNewHomeActivity3.this, LimitedPromotionActivity.class);
            Bundle bundle24 = new Bundle();
            bundle24.putInt("size", mPromotionBeanList.size());
            for (int i = 0; i < mPromotionBeanList.size(); i++) {
                bundle24.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
            }
            if (mPromotionBeanList.size() >= 4) {

            } else if (mPromotionBeanList.size() == 3) {
                bundle24.putInt("currentPosition", 2);
            } else if (mPromotionBeanList.size() == 2) {
                bundle24.putInt("currentPosition", 1);
            } else if (mPromotionBeanList.size() == 1) {

            }
            it.putExtras(bundle24);
            startActivity(it);
        }
    }

    /**
     * 设置首页中间区域的图标和文字
     */
    public void setMiddleData(String name, String property, ImageView img, TextView tv_top, TextView tv_bottom) {
        // Appends the property before any check. The order of calls therefore becomes the
        // propertys index that onClick reads; for example, three entries give propertys [p0, p1,
        // p2], and rl_middle1232 opens p1. A property outside the four listed values is still
        // appended, but its slot keeps its layout image and text.
        propertys.add(property);
        if (property.equals("促销商品")) {
            img.setImageResource(R.drawable.home_cuxiao_icon);
            tv_top.setText(name);
            tv_bottom.setText("去看看");
        } else if (property.equals("特价区")) {
            img.setImageResource(R.drawable.home_tejia_icon);
            tv_top.setText(name);
            tv_bottom.setText("去看看");
        } else if (property.equals("新品上市")) {
            img.setImageResource(R.drawable.home_xinpin_icon);
            tv_top.setText(name);
            tv_bottom.setText("去看看");
        } else if (property.equals("畅销商品")) {
            img.setImageResource(R.drawable.home_changxiao_icon);
            tv_top.setText(name);
            tv_bottom.setText("去逛逛");
        }
    }

    /**
     * 首页中间区域点击事件
     */
    public void clickMiddleData(String property, String str) {
        // Only a label equal to "敬请期待" blocks the tap. Every other value, including the empty
        // string from the three-slot row, opens the goods list filtered by property.
        if (str.equals("敬请期待")) {
            ToastUtil.showShortToast("敬请期待");
            return;
        }
        Intent it = new Intent(this, ClientAddGoodsActivity.class);
        it.putExtra("property", property);
        it.putExtra("source", "首页");
        it.putExtra("sourceDetail", property);
        it.putExtra("comId", StringUtils.null2Length0(comId));
        startActivity(it);
    }

    /**
     * 判断滚动的距离是否到底部
     */
    public boolean isGetBottom2(ScrollView v) {
        // A scroll view with no child counts as being at the bottom. Otherwise, the bottom is
        // reached when scrollY reaches child height minus viewport height. For example, an 800 px
        // child in a 1200 px view gives -400, so scrollY 0 already counts; a 3000 px child needs
        // scrollY 1800.
        if (v.getChildCount() == 0) {
            return true;
        } else {
            if (v.getScrollY() >= v.getChildAt(0).getHeight() - v.getMeasuredHeight()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Loads the next goods page only if the previous goods request has finished (mIsLoad), the
     * view is at the bottom, and the server reported more pages. Clearing mIsLoad before the
     * request stops later scroll or layout events from sending the same page again.
     */
    @Override
    public void onScroll(int scrollY) {
        if (mIsLoad && isGetBottom2(mSvScroll)) {
            if (isMore) {
                mIsLoad = false;
                myProgressDialog.show();
                getGoodsList();
            }
        }
    }

    //滚动图片旁边的点，根据可滚动的视图标签集合的size，有几张，便有几个点
    private void initDot(int size) {
        // Clears old dots first, so a refresh that changes the banner count leaves no extra
        // indicators behind.
        llDot.removeAllViews();
        dots.clear();
        if (size > 0) {
            // Loops over infos.size(), which equals the size argument at its only call site. Dots
            // are 10 px margins apart, and the first dot starts focused to match page 0.
            for (int i = 0; i < infos.size(); i++) {
                ImageView dot = new ImageView(ClientNewHomeActivity3.this);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    dot.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                llDot.addView(dot, params);
                dots.add(dot);
            }
        } else {
            // With no banner entries, five placeholder dots are still drawn, first one focused.
            for (int i = 0; i < 5; i++) {
                ImageView dot = new ImageView(ClientNewHomeActivity3.this);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    dot.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                llDot.addView(dot, params);
                dots.add(dot);
            }
        }
    }
    //点击广告图片跳转
    private HomeViewPagerAdapter.ViewPagerBannerClickListener mViewPagerBannerClickListener = new HomeViewPagerAdapter.ViewPagerBannerClickListener() {
        @Override
        public void viewPagerBannerClick(int postion) {
            // Ignores clicks when no banner data is loaded. The position indexes infos, the same
            // list given to the adapter.
            if (infos.size() > 0) {
                HomeFirstRequestBackBean.ClientViewPager viewpagerBean = infos.get(postion);
                // A banner opens something only when it has a non-empty orderId and its type is
                // one of "促销", "公告" or "资讯". Other types do nothing.
                if (!TextUtils.isEmpty(viewpagerBean.getOrderId())) {
                    if ("促销".equals(viewpagerBean.getType())) {
                        Intent it = new Intent(ClientNewHomeActivity3.this, SaleDetailActivity.class);
                        it.putExtra("id", viewpagerBean.getOrderId());
                        it.putExtra("source", "首页");
                        it.putExtra("sourceDetail", "促销");
                        startActivity(it);
                    } else if ("公告".equals(viewpagerBean.getType())) {
                        Intent it = new Intent(ClientNewHomeActivity3.this, DiscoverDetailActivity.class);
                        it.putExtra("title", "公告详情");
                        it.putExtra("id", viewpagerBean.getOrderId());
                        startActivity(it);
                    } else if ("资讯".equals(viewpagerBean.getType())) {
                        Intent it = new Intent(ClientNewHomeActivity3.this, DiscoverDetailActivity.class);
                        it.putExtra("title", "资讯详情");
                        it.putExtra("id", viewpagerBean.getOrderId());
                        startActivity(it);
                    }
                }
            }
        }
    };
    /**
     * 展现视图标签viewpager
     */
    private void showViewPager(HomeFirstRequestBackBean result) {
        // Replaces infos with the new images, rebuilds the dots, and installs a fresh adapter on
        // each response. That adapter also receives mHandler.
        List<HomeFirstRequestBackBean.ClientViewPager> imgResult = result.getImgResult();
        infos.clear();
        infos.addAll(imgResult);
        //根据集合的长度动态显示对应的点点的集合
        initDot(infos.size());
        HomeViewPagerAdapter viewPagerAdapter = new HomeViewPagerAdapter(this, infos, mHandler);
        viewPagerAdapter.setViewPagerBannerClickListener(mViewPagerBannerClickListener);
        viewPagerBanner.setAdapter(viewPagerAdapter);

        // Auto-scroll only runs with two or more banners. Message 1 is removed first, so a refresh
        // does not start a second repost chain; two chains would advance the banner twice every 3
        // seconds.
        if (infos.size() > 1) {
            //每三秒滚动显示对应的图片
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }

        // 页面改变的时候, 操作小点
        viewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Highlights one dot per page. A position beyond the dot count wraps by modulo; for
            // example, with 3 dots, page 4 lights dot 1.
            @Override
            public void onPageSelected(int position) {
                for (int j = 0; j < dots.size(); j++) {
                    ImageView imageView = dots.get(j);
                    if (j == position % dots.size()) {
                        imageView.setBackgroundResource(R.drawable.page_indicator_focused);
                    } else {
                        imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    //搜索栏和消息图标下面的公告和资讯
    private void showNews(HomeFirstRequestBackBean bean) {
        // Shows news titles in the scrolling text view. One title is set without a scroll timer;
        // two or more rotate every 3500 ms. An empty list shows a single placeholder title.
        // getFirstRequest calls this only when the show-set list contains "积分兑换".
        final List<HomeFirstRequestBackBean.NewsBean> mNewslist = bean.getNewsResult();
        ads.clear();
        if (mNewslist.size() > 0) {
            if (mNewslist.size() == 1) {
                ads.add(mNewslist.get(0).getTitle());
                adTextview.setData(ads);
                adTextview.setTextSize(14);
            } else {
                for (int i = 0; i < mNewslist.size(); i++) {
                    ads.add(mNewslist.get(i).getTitle());
                }
                adTextview.setData(ads);
                adTextview.setTextSize(14);
                adTextview.setTimer(3500);
                adTextview.start();
            }
            // Captures mNewslist so a tap at pos opens that entry's detail, titled by its property
            // plus "详情".
            adTextview.setMyOnItemClickListener(new BaseAutoScrollUpTextView.OnMyItemClickListener() {
                @Override
                public void onMyItemClick(int pos) {
                    Intent it = new Intent(ClientNewHomeActivity3.this, DiscoverDetailActivity.class);
                    it.putExtra("title", mNewslist.get(pos).getProperty() + "详情");
                    it.putExtra("id", mNewslist.get(pos).getId());
                    startActivity(it);
                }
            });
        } else {
            ads.add("暂无公告和资讯");
            adTextview.setData(ads);
            adTextview.setTextSize(14);
        }
    }

    /**
     * Requests the home page with pageNo 1 and pageSize 1. On state 1 it fills, in order, the
     * banner, the show-set toggles, the unread dot, the middle section and the tags. It then
     * starts the goods and promotion requests, whose callbacks dismiss the dialog and the refresh
     * spinner. On any other state, on an exception or on a network error, it dismisses them itself
     * and shows the message.
     */
    protected void getFirstRequest() {
        OkHttpUtils.post().url(base_url + "/MobilePhoneAction.do?method=pagedQueryHomePage4App")
                .addParams("pageNo", "1").addParams("pageSize", "1").addParams("comId", StringUtils.null2Length0(comId))
                .addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Responses that arrive after the activity starts finishing are dropped, so no
                // view of a closing screen is updated.
                if (isFinishing()) {
                    return;
                }
                try {
                    // Any exception from parsing or from a null list or field below lands in the
                    // catch. There the dialog is dismissed and the exception message is shown.
                    HomeFirstRequestBackBean backBean = ParseUtils.parseJson(response, HomeFirstRequestBackBean.class);
                    if (backBean.getState() == 1) {
                        showViewPager(backBean);
                        //公告资讯
                        List<HomeFirstRequestBackBean.PageSeEntity> pageSeList = backBean.getShowSetResult();
                        // Only two show-set properties matter here. "热点快报" toggles the hot
                        // section, and "积分兑换" toggles img_jifen and the news ticker. An empty or
                        // null list hides all of them.
                        if (pageSeList != null && pageSeList.size() != 0) {
                            boolean hasHot = false;//热点快报
                            boolean hasjifen = false;// 积分
                            for (int i = 0; i < pageSeList.size(); i++) {
                                String property = pageSeList.get(i).getProperty();
                                if (property.equals("热点快报")) {
                                    hasHot = true;
                                }
                                if (property.equals("积分兑换")) {
                                    hasjifen = true;
                                }
                            }
                            if (hasHot) {// 热点
                                view_hot.setVisibility(View.VISIBLE);
                                ll_hot.setVisibility(View.VISIBLE);
                            } else {
                                view_hot.setVisibility(View.GONE);
                                ll_hot.setVisibility(View.GONE);
                            }
                            if (hasjifen) {// 积分
                                img_jifen.setVisibility(View.VISIBLE);
                                showNews(backBean);
                            } else {
                                img_jifen.setVisibility(View.GONE);
                            }
                        } else {
                            view_hot.setVisibility(View.GONE);
                            ll_hot.setVisibility(View.GONE);
                            img_jifen.setVisibility(View.GONE);
                        }
                        //消息图标右上角的小点点
                        if (backBean.getHasUnReadSysMessage().equals("1")) {
                            // The unread dot shows only when hasUnReadSysMessage is exactly "1".
                            mIvSystemInfoDor.setVisibility(View.VISIBLE);
                        } else {
                            mIvSystemInfoDor.setVisibility(View.GONE);
                        }
                        //下面是首页中间营销点击区域
                        if (backBean.getPageSetResult() != null && backBean.getPageSetResult().size() != 0) {
                            // The first "限时促销" entry is removed because promotions get their own
                            // section from getXianshiGoodsList. The remaining count picks the
                            // layout: one uses the first slot of row 12, two use row 12, three use
                            // row 123, and four use rows 12 and 34. With more than four, no branch
                            // runs and visibilities stay as they were.
                            List<HomeFirstRequestBackBean.PageSeEntity> bean = backBean.getPageSetResult();
                            for (int i = 0; i < bean.size(); i++) {
                                if (bean.get(i).getProperty().equals("限时促销")) {
                                    bean.remove(i);
                                    break;
                                }
                            }
                            if (bean.size() == 0) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.GONE);
                                ll_middle_34.setVisibility(View.GONE);
                            } else if (bean.size() == 1) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.VISIBLE);
                                ll_middle_34.setVisibility(View.GONE);
                                rl_middle2.setVisibility(View.GONE);
                                setMiddleData(bean.get(0).getName(), bean.get(0).getProperty(), img_middle_1, tv_middle_top1, tv_middle_bottom1);
                            } else if (bean.size() == 2) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.VISIBLE);
                                ll_middle_34.setVisibility(View.GONE);
                                setMiddleData(bean.get(0).getName(), bean.get(0).getProperty(), img_middle_1, tv_middle_top1, tv_middle_bottom1);
                                setMiddleData(bean.get(1).getName(), bean.get(1).getProperty(), img_middle_2, tv_middle_top2, tv_middle_bottom2);
                            } else if (bean.size() == 3) {
                                ll_middle_123.setVisibility(View.VISIBLE);
                                ll_middle_12.setVisibility(View.GONE);
                                ll_middle_34.setVisibility(View.GONE);
                                setMiddleData(bean.get(0).getName(), bean.get(0).getProperty(), img_middle_1231, tv_middle_top1231, tv_middle_bottom1231);
                                setMiddleData(bean.get(1).getName(), bean.get(1).getProperty(), img_middle_1232, tv_middle_top1232, tv_middle_bottom1232);
                                setMiddleData(bean.get(2).getName(), bean.get(2).getProperty(), img_middle_1233, tv_middle_top1233, tv_middle_bottom1233);
                            } else if (bean.size() == 4) {
                                ll_middle_123.setVisibility(View.GONE);
                                ll_middle_12.setVisibility(View.VISIBLE);
                                ll_middle_34.setVisibility(View.VISIBLE);
                                setMiddleData(bean.get(0).getName(), bean.get(0).getProperty(), img_middle_1, tv_middle_top1, tv_middle_bottom1);
                                setMiddleData(bean.get(1).getName(), bean.get(1).getProperty(), img_middle_2, tv_middle_top2, tv_middle_bottom2);
                                setMiddleData(bean.get(2).getName(), bean.get(2).getProperty(), img_middle_3, tv_middle_top3, tv_middle_bottom3);
                                setMiddleData(bean.get(3).getName(), bean.get(3).getProperty(), img_middle_4, tv_middle_top4, tv_middle_bottom4);
                            }
                        }
                        //热门标签
                        if (backBean.getTagResult() != null && backBean.getTagResult().size() != 0) {
                            // Keeps at most the first eight tags, for example twelve from the
                            // server become eight. addAll copies them into mData, which the
                            // adapter displays.
                            mGvCategory.setVisibility(View.VISIBLE);
                            mData.clear();
                            List<FindBean.FindDetailBean> findlist = backBean.getTagResult();
                            if (findlist.size() > 8) {
                                mData.addAll(findlist.subList(0, 8));
                            } else {
                                mData.addAll(backBean.getTagResult());
                            }
                            mCategoryAdapter3.notifyDataSetChanged();
                        } else {
                            mGvCategory.setVisibility(View.GONE);
                        }
                        // mPageNo is reset before getGoodsList, which raises it to 1
                        // synchronously. getXianshiGoodsList, called next, therefore sends pageNo
                        // "1" too.
                        myProgressDialog.show();
                        mPageNo = 0;
                        getGoodsList();
                        getXianshiGoodsList();//获取商品促销活动
                    } else {
                        // A state other than 1 stops the chain here, so the goods and promotion
                        // sections keep their previous content.
                        myProgressDialog.dismiss();
                        swipe_container.setRefreshing(false);
                        ZCUtils.showMsg(ClientNewHomeActivity3.this, backBean.getMessage());
                    }
                } catch (Exception e) {
                    myProgressDialog.dismiss();
                    swipe_container.setRefreshing(false);
                    ZCUtils.showMsg(ClientNewHomeActivity3.this, e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isFinishing()) {
                    return;
                }
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                ZCUtils.showMsg(ClientNewHomeActivity3.this, "arg1:" + e.toString());
            }
        });
    }

    protected void getXianshiGoodsList() {
        // Requests promotions under property "限时促销". The response is filtered into
        // mPromotionBeanList, one of four layouts is chosen by its size, and setDate1 to setDate4
        // start or refresh the countdowns for the entries shown.
        OkHttpUtils.post()
                .url(base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2")
                .addParams("property", "限时促销")
                .addParams("pageNo", "" + mPageNo)
                .addParams("comId", StringUtils.null2Length0(comId))
                .addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) {
                    return;
                }
                // Dismisses the dialog and spinner as soon as the promotion response arrives, even
                // if the goods response has not come yet.
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                try {
                    final HomeGoodsListBean data = ParseUtils.parseJson(response, HomeGoodsListBean.class);
                    if (data.getState() == 1) {
                        // The list is cleared only on state 1. On other states and on errors, the
                        // previous list, layout and countdowns stay.
                        mPromotionBeanList.clear();
                        mIsShow = !TextUtils.isEmpty(data.getIsViewNumSign()) && ("1".equals(data.getIsViewNumSign()));
                        if (data.getLimitTimeAndNumNow() != null && data.getLimitTimeAndNumNow().size() != 0) {
                            List<PromotionBean> mList = data.getLimitTimeAndNumNow();
                            for (int j = 0; j < mList.size(); j++) {
                                PromotionBean bean = mList.get(j);
                                // Keeps an entry only once nowDate is at or after showStartDate.
                                // The dates are compared as strings, which relies on a fixed-width
                                // format whose text order matches time order.
                                if (bean.getNowDate().compareTo(bean.getShowStartDate()) >= 0) {
                                    mPromotionBeanList.add(bean);
                                }
                            }
                        }
                        if (data.getLimitTimeAndNumAfter() != null && data.getLimitTimeAndNumAfter().size() != 0) {
                            List<PromotionBean> mList = data.getLimitTimeAndNumAfter();
                            for (int j = 0; j < mList.size(); j++) {
                                PromotionBean bean = mList.get(j);
                                if (bean.getNowDate().compareTo(bean.getShowStartDate()) >= 0) {
                                    mPromotionBeanList.add(bean);
                                }
                            }
                        }
                        // Layout by count. Four or more show the large slot plus three small ones
                        // (only entries 0 to 3), three show the large slot plus the two-slot row,
                        // two show the two-slot row only, and one shows the large slot only. Each
                        // setDateN call updates the title and countdown of the slot that shows its
                        // entry.
                        if (mPromotionBeanList.size() != 0) { //有活动
                            mLlPromotion.setVisibility(View.VISIBLE);
                            tv_xianshi_tip.setText("优惠活动倒计时");
                            tv_xianshi_tip.setTextSize(12);
                            ishavepromit = true;
                            // Entries after index 3 are kept in the list and passed to
                            // LimitedPromotionActivity, but nothing on this screen shows them.
                            if (mPromotionBeanList.size() >= 4) {
                                rl_xianshi_1.setVisibility(View.VISIBLE);
                                ll_xianshi_234.setVisibility(View.VISIBLE);
                                ll_xianshi_12.setVisibility(View.GONE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(), mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                                setDate2(mPromotionBeanList.get(1).getCxAlias(), mPromotionBeanList.get(1).getNowDate(), mPromotionBeanList.get(1).getStartDate(), mPromotionBeanList.get(1).getStopDate());
                                setDate3(mPromotionBeanList.get(2).getCxAlias(), mPromotionBeanList.get(2).getNowDate(), mPromotionBeanList.get(2).getStartDate(), mPromotionBeanList.get(2).getStopDate());
                                setDate4(mPromotionBeanList.get(3).getCxAlias(), mPromotionBeanList.get(3).getNowDate(), mPromotionBeanList.get(3).getStartDate(), mPromotionBeanList.get(3).getStopDate());
                            } else if (mPromotionBeanList.size() == 3) {
                                rl_xianshi_1.setVisibility(View.VISIBLE);
                                ll_xianshi_234.setVisibility(View.GONE);
                                ll_xianshi_12.setVisibility(View.VISIBLE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(), mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                                setDate2(mPromotionBeanList.get(1).getCxAlias(), mPromotionBeanList.get(1).getNowDate(), mPromotionBeanList.get(1).getStartDate(), mPromotionBeanList.get(1).getStopDate());
                                setDate3(mPromotionBeanList.get(2).getCxAlias(), mPromotionBeanList.get(2).getNowDate(), mPromotionBeanList.get(2).getStartDate(), mPromotionBeanList.get(2).getStopDate());
                            } else if (mPromotionBeanList.size() == 2) {
                                rl_xianshi_1.setVisibility(View.GONE);
                                ll_xianshi_234.setVisibility(View.GONE);
                                ll_xianshi_12.setVisibility(View.VISIBLE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(), mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                                setDate2(mPromotionBeanList.get(1).getCxAlias(), mPromotionBeanList.get(1).getNowDate(), mPromotionBeanList.get(1).getStartDate(), mPromotionBeanList.get(1).getStopDate());
                            } else if (mPromotionBeanList.size() == 1) {
                                rl_xianshi_1.setVisibility(View.VISIBLE);
                                ll_xianshi_234.setVisibility(View.GONE);
                                ll_xianshi_12.setVisibility(View.GONE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(), mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                            }
                        } else { //没有活动
                            // With no qualifying promotion, the section is hidden and the tip
                            // becomes "敬请期待"; the header click checks for that text. Timers
                            // already running keep ticking, but the handlers match no size branch
                            // and write nothing.
                            ishavepromit = false;
                            rl_xianshi_1.setVisibility(View.GONE);
                            mLlPromotion.setVisibility(View.GONE);
                            ll_xianshi_234.setVisibility(View.GONE);
                            ll_xianshi_12.setVisibility(View.GONE);
                            ll_no_xianshi.setVisibility(View.VISIBLE);
                            tv_xianshi_tip.setText("敬请期待");
                        }
                    } else {
                        // Parse failures and missing fields show a generic retry message instead
                        // of the exception text.
                        ZCUtils.showMsg(ClientNewHomeActivity3.this, data.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ClientNewHomeActivity3.this, "数据异常，请稍候重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isFinishing()) {
                    return;
                }
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                Toast.makeText(ClientNewHomeActivity3.this, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取相关类别商品数据
     */
    protected void getGoodsList() {
        // An empty property sends no request and leaves mIsLoad unchanged.
        if (TextUtils.isEmpty(mProperty)) {
            return;
        }
        // The page number is increased before the call, so successive calls request 1, 2, 3 and so
        // on until a reset.
        mPageNo++;
        OkHttpUtils.post()
                .url(base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2")
                .addParams("property", mProperty)
                .addParams("pageNo", "" + mPageNo)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("comId", StringUtils.null2Length0(comId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        // Both the first-request chain and scroll paging come through here, so the
                        // dialog and the spinner are closed on every goods response.
                        myProgressDialog.dismiss();
                        swipe_container.setRefreshing(false);
                        try {
                            final HomeGoodsListBean data = ParseUtils.parseJson(response, HomeGoodsListBean.class);
                            // Set after parsing, so a response that fails to parse leaves mIsLoad
                            // false and onScroll requests no further page until a later response
                            // sets it.
                            mIsLoad = true;
                            if (data.getState() == 1) {
                                // An empty page clears the whole adapter and shows the no-goods
                                // image, even when earlier pages had data. isMore is then false,
                                // so paging stops.
                                if (data.getData() == null || data.getData().size() == 0) {
                                    isMore = false;
                                    mAdapter.clear();
                                    mIvNoGoods.setVisibility(View.VISIBLE);
                                    mGvRecommendGoods.setVisibility(View.GONE);
                                    mTvMsg.setVisibility(View.GONE);
                                    return;
                                } else {
                                    mGvRecommendGoods.setVisibility(View.VISIBLE);
                                    mTvMsg.setVisibility(View.VISIBLE);
                                    mIvNoGoods.setVisibility(View.GONE);
                                }
                                // For example, with totalPage 3, page 1 or 2 keeps isMore true and
                                // shows "加载更多...". Page 3 sets it false and shows "-- 无更多数据 --".
                                if (data.getPageNo() < data.getTotalPage()) {
                                    isMore = true;
                                    mTvMsg.setText("加载更多...");
                                } else {
                                    isMore = false;
                                    mTvMsg.setText("-- 无更多数据 --");
                                }
                                // Appends rather than replaces. Only a refresh, or an empty page,
                                // clears the adapter.
                                mAdapter.addDataList(data.getData());
                            } else {
                                // A state other than 1 hides the grid and its footer and stops
                                // paging.
                                isMore = false;
                                mIvNoGoods.setVisibility(View.VISIBLE);
                                mGvRecommendGoods.setVisibility(View.GONE);
                                mTvMsg.setVisibility(View.GONE);
                                ZCUtils.showMsg(ClientNewHomeActivity3.this, data.getMessage());
                            }
                        } catch (Exception e) {
                            ZCUtils.showMsg(ClientNewHomeActivity3.this, "数据异常，请稍候重试！");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        swipe_container.setRefreshing(false);
                        // After a network error, mIsLoad is set true but isMore false, so
                        // scrolling triggers no retry; only a refresh starts over.
                        mIsLoad = true;
                        isMore = false;
                        mIvNoGoods.setVisibility(View.VISIBLE);
                        mGvRecommendGoods.setVisibility(View.GONE);
                        mTvMsg.setVisibility(View.GONE);
                        Toast.makeText(ClientNewHomeActivity3.this, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 设置首页特卖倒计时
     */

    public void setDate1(String activityNo, String nowDate, String startDate, String stopDate) {
        // Writes the title of promotion entry 0 into the view that the current list size shows.
        // The view is tv_xianshi_title_1, except with exactly two promotions, where it is
        // tv_xianshi_title_12_1.
        if (mTimer1 == null) mTimer1 = new Timer();
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_1.setText(activityNo);
        } else if (mPromotionBeanList.size() == 3) {
            tv_xianshi_title_1.setText(activityNo);
        } else if (mPromotionBeanList.size() == 2) {
            tv_xianshi_title_12_1.setText(activityNo);
        } else if (mPromotionBeanList.size() == 1) {
            tv_xianshi_title_1.setText(activityNo);
        }
        // Before the start date, the countdown is to the start, labelled "距开始:". After the start,
        // it is to the stop, labelled "距结束:", and a stop already passed gives 0. The value from
        // DateUtil.differentDaySecond is treated as a number of seconds.
        if (nowDate.compareTo(startDate) >= 0) {
            if (stopDate.compareTo(nowDate) >= 0) {
                mTime1 = DateUtil.differentDaySecond(nowDate, stopDate);
            } else {
                mTime1 = 0;
            }
            mTiele1 = "距结束:";
        } else {
            mTime1 = DateUtil.differentDaySecond(nowDate, startDate);
            mTiele1 = "距开始:";
        }
        // The task is created and scheduled only once. Later calls just reset mTime1 and mTiele1,
        // and the running task picks up the new values on its next tick. The Timer is also
        // created only once.
        if (mTimerTask1 == null) {
            mTimerTask1 = new TimerTask() {
                @Override
                public void run() {
                    // Counts down one per tick and stays at 0, so the display settles on the zero
                    // text instead of going negative.
                    if (mTime1 >= 1) {
                        mTime1 = mTime1 - 1;
                    } else {
                        mTime1 = 0;
                    }
                    // The task runs on the Timer thread, so it only posts message 0. handler1
                    // formats the time and updates the view on the main thread.
                    handler1.sendEmptyMessage(0);
                }
            };
            // The first tick comes after 10 ms, so the display fills almost at once; later ticks
            // come every 1000 ms at a fixed rate.
            mTimer1.scheduleAtFixedRate(mTimerTask1, 10, 1000);
        }
    }

    /**
     * Handles promotion entry 1. Its title goes to tv_xianshi_title_2 for four or more promotions,
     * to tv_xianshi_title_12_1 for three and to tv_xianshi_title_12_2 for two. The countdown rules
     * match setDate1, using mTime2, mTiele2 and handler2.
     */
    public void setDate2(String activityNo, String nowDate, String startDate, String stopDate) {
        if (mTimer2 == null) mTimer2 = new Timer();
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_2.setText(activityNo);
        } else if (mPromotionBeanList.size() == 3) {
            tv_xianshi_title_12_1.setText(activityNo);
        } else if (mPromotionBeanList.size() == 2) {
            tv_xianshi_title_12_2.setText(activityNo);
        } else if (mPromotionBeanList.size() == 1) {

        }
        if (nowDate.compareTo(startDate) >= 0) {
            if (stopDate.compareTo(nowDate) >= 0) {
                mTime2 = DateUtil.differentDaySecond(nowDate, stopDate);
            } else {
                mTime2 = 0;
            }
            mTiele2 = "距结束:";
        } else {
            mTime2 = DateUtil.differentDaySecond(nowDate, startDate);
            mTiele2 = "距开始:";
        }
        // Like slot 1, the task and timer are created once. Later calls only reset mTime2 and
        // mTiele2, and the running task reads them on its next tick.
        if (mTimerTask2 == null) {
            mTimerTask2 = new TimerTask() {
                @Override
                public void run() {
                    if (mTime2 >= 1) {
                        mTime2 = mTime2 - 1;
                    } else {
                        mTime2 = 0;
                    }
                    handler2.sendEmptyMessage(0);
                }
            };
            mTimer2.scheduleAtFixedRate(mTimerTask2, 10, 1000);
        }
    }

    /**
     * Handles promotion entry 2. Its title goes to tv_xianshi_title_3 for four or more promotions
     * and to tv_xianshi_title_12_2 for three. The countdown rules match setDate1, using mTime3,
     * mTiele3 and handler3.
     */
    public void setDate3(String activityNo, String nowDate, String startDate, String stopDate) {
        if (mTimer3 == null) mTimer3 = new Timer();
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_3.setText(activityNo);
        } else if (mPromotionBeanList.size() == 3) {
            tv_xianshi_title_12_2.setText(activityNo);
        } else if (mPromotionBeanList.size() == 2) {

        } else if (mPromotionBeanList.size() == 1) {

        }
        if (nowDate.compareTo(startDate) >= 0) {
            if (stopDate.compareTo(nowDate) >= 0) {
                mTime3 = DateUtil.differentDaySecond(nowDate, stopDate);
            } else {
                mTime3 = 0;
            }
            mTiele3 = "距结束:";
        } else {
            mTime3 = DateUtil.differentDaySecond(nowDate, startDate);
            mTiele3 = "距开始:";
        }
        if (mTimerTask3 == null) {
            mTimerTask3 = new TimerTask() {
                @Override
                public void run() {
                    if (mTime3 >= 1) {
                        mTime3 = mTime3 - 1;
                    } else {
                        mTime3 = 0;
                    }
                    handler3.sendEmptyMessage(0);
                }
            };
            mTimer3.scheduleAtFixedRate(mTimerTask3, 10, 1000);
        }
    }

    /**
     * Handles promotion entry 3, which is only shown in the four-or-more layout, so only that size
     * writes a title. The countdown rules match setDate1, using mTime4, mTiele4 and handler4.
     */
    public void setDate4(String activityNo, String nowDate, String startDate, String stopDate) {
        if (mTimer4 == null) mTimer4 = new Timer();
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_4.setText(activityNo);
        } else if (mPromotionBeanList.size() == 3) {

        } else if (mPromotionBeanList.size() == 2) {

        } else if (mPromotionBeanList.size() == 1) {

        }
        if (nowDate.compareTo(startDate) >= 0) {
            if (stopDate.compareTo(nowDate) >= 0) {
                mTime4 = DateUtil.differentDaySecond(nowDate, stopDate);
            } else {
                mTime4 = 0;
            }
            mTiele4 = "距结束:";
        } else {
            mTime4 = DateUtil.differentDaySecond(nowDate, startDate);
            mTiele4 = "距开始:";
        }
        if (mTimerTask4 == null) {
            mTimerTask4 = new TimerTask() {
                @Override
                public void run() {
                    if (mTime4 >= 1) {
                        mTime4 = mTime4 - 1;
                    } else {
                        mTime4 = 0;
                    }
                    handler4.sendEmptyMessage(0);
                }
            };
            mTimer4.scheduleAtFixedRate(mTimerTask4, 10, 1000);
        }
    }

    /**
     * Formats mTime1 as days, hours, minutes and seconds, padded to two digits. The day part is
     * dropped while it is "00". For example, 93784 s gives "01天02:03:04", and 3725 s gives
     * "01:02:05". The target view is picked from the list size at each tick, so after a refresh
     * the output follows the new layout.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (mTime1 > 0) {
                String dayString;
                String hourString;
                String minuteString;
                String secondString;
                // Days are whole multiples of 86400 s. Padding only adds a leading zero below 10,
                // so 100 days or more show three digits.
                if (mTime1 / 60 / 60 / 24 > 9) {
                    dayString = mTime1 / 60 / 60 / 24 + "";
                } else {
                    dayString = "0" + mTime1 / 60 / 60 / 24;
                }
                // The hour is the remainder after whole days, for example 93784 s gives 26 h and
                // 26 % 24 = 2, shown as "02".
                if ((mTime1 / 60 / 60) % 24 > 9) {
                    hourString = mTime1 / 60 / 60 % 24 + "";
                } else {
                    hourString = "0" + mTime1 / 60 / 60 % 24;
                }
                // Minutes and seconds come from the remainder after whole hours, for example 93784
                // % 3600 = 184 gives 3 min and 4 s.
                if (((mTime1 % 3600) / 60) > 9) {
                    minuteString = (mTime1 % 3600) / 60 + "";
                } else {
                    minuteString = "0" + (mTime1 % 3600) / 60;
                }
                if (((mTime1 % 3600) % 60) > 9) {
                    secondString = ((mTime1 % 3600) % 60) + "";
                } else {
                    secondString = "0" + ((mTime1 % 3600) % 60);
                }
                // Entry 0 is in the large slot for one, three, or four and more promotions, and in
                // tv_xianshi_time_12_1 for two. An empty list matches no branch, so nothing is
                // written.
                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_1.setText(mTiele1 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_1.setText(mTiele1 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }

                } else if (mPromotionBeanList.size() == 3) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_1.setText(mTiele1 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_1.setText(mTiele1 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }
                } else if (mPromotionBeanList.size() == 2) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_12_1.setText(mTiele1 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_12_1.setText(mTiele1 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }
                } else if (mPromotionBeanList.size() == 1) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_1.setText(mTiele1 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_1.setText(mTiele1 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }
                }

            } else {
                // At zero, the label stays and the time reads "00:00:00", with no day part.
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_1.setText(mTiele1 + "00:00:00");
                } else if (mPromotionBeanList.size() == 3) {
                    tv_xianshi_time_1.setText(mTiele1 + "00:00:00");
                } else if (mPromotionBeanList.size() == 2) {
                    tv_xianshi_time_12_1.setText(mTiele1 + "00:00:00");
                } else if (mPromotionBeanList.size() == 1) {
                    tv_xianshi_time_1.setText(mTiele1 + "00:00:00");
                }

            }
        }
    };
    /**
     * Uses the same formatting as handler1, applied to mTime2. It writes to tv_xianshi_time_2 for
     * four or more promotions, to tv_xianshi_time_12_1 for three and to tv_xianshi_time_12_2 for
     * two; with one promotion it writes nothing.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (mTime2 > 0) {
                String dayString;
                String hourString;
                String minuteString;
                String secondString;
                if (mTime2 / 60 / 60 / 24 > 9) {
                    dayString = mTime2 / 60 / 60 / 24 + "";
                } else {
                    dayString = "0" + mTime2 / 60 / 60 / 24;
                }
                if ((mTime2 / 60 / 60) % 24 > 9) {
                    hourString = mTime2 / 60 / 60 % 24 + "";
                } else {
                    hourString = "0" + mTime2 / 60 / 60 % 24;
                }
                if (((mTime2 % 3600) / 60) > 9) {
                    minuteString = (mTime2 % 3600) / 60 + "";
                } else {
                    minuteString = "0" + (mTime2 % 3600) / 60;
                }
                if (((mTime2 % 3600) % 60) > 9) {
                    secondString = ((mTime2 % 3600) % 60) + "";
                } else {
                    secondString = "0" + ((mTime2 % 3600) % 60);
                }

                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_2.setText(mTiele2 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_2.setText(mTiele2 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }
                } else if (mPromotionBeanList.size() == 3) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_12_1.setText(mTiele2 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_12_1.setText(mTiele2 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }

                } else if (mPromotionBeanList.size() == 2) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_12_2.setText(mTiele2 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_12_2.setText(mTiele2 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }

                } else if (mPromotionBeanList.size() == 1) {

                }
            } else {
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_2.setText(mTiele2 + "00:00:00");
                } else if (mPromotionBeanList.size() == 3) {
                    tv_xianshi_time_12_1.setText(mTiele2 + "00:00:00");
                } else if (mPromotionBeanList.size() == 2) {
                    tv_xianshi_time_12_2.setText(mTiele2 + "00:00:00");
                } else if (mPromotionBeanList.size() == 1) {

                }
            }
        }
    };
    /**
     * Uses the same formatting as handler1, applied to mTime3. It writes to tv_xianshi_time_3 for
     * four or more promotions and to tv_xianshi_time_12_2 for three; smaller lists get no output.
     */
    Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            if (mTime3 > 0) {
                String dayString;
                String hourString;
                String minuteString;
                String secondString;
                if (mTime3 / 60 / 60 / 24 > 9) {
                    dayString = mTime3 / 60 / 60 / 24 + "";
                } else {
                    dayString = "0" + mTime3 / 60 / 60 / 24;
                }
                if ((mTime3 / 60 / 60) % 24 > 9) {
                    hourString = mTime3 / 60 / 60 % 24 + "";
                } else {
                    hourString = "0" + mTime3 / 60 / 60 % 24;
                }
                if (((mTime3 % 3600) / 60) > 9) {
                    minuteString = (mTime3 % 3600) / 60 + "";
                } else {
                    minuteString = "0" + (mTime3 % 3600) / 60;
                }
                if (((mTime3 % 3600) % 60) > 9) {
                    secondString = ((mTime3 % 3600) % 60) + "";
                } else {
                    secondString = "0" + ((mTime3 % 3600) % 60);
                }

                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_3.setText(mTiele3 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_3.setText(mTiele3 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }
                } else if (mPromotionBeanList.size() == 3) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_12_2.setText(mTiele3 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_12_2.setText(mTiele3 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }

                } else if (mPromotionBeanList.size() == 2) {

                } else if (mPromotionBeanList.size() == 1) {

                }
            } else {
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_3.setText(mTiele3 + "00:00:00");
                } else if (mPromotionBeanList.size() == 3) {
                    tv_xianshi_time_12_2.setText(mTiele3 + "00:00:00");
                } else if (mPromotionBeanList.size() == 2) {

                } else if (mPromotionBeanList.size() == 1) {

                }
            }
        }
    };
    /**
     * Uses the same formatting as handler1, applied to mTime4. Only the four-or-more layout shows
     * entry 3, so only that size writes to tv_xianshi_time_4.
     */
    Handler handler4 = new Handler() {
        public void handleMessage(Message msg) {
            if (mTime4 > 0) {
                String dayString;
                String hourString;
                String minuteString;
                String secondString;
                if (mTime4 / 60 / 60 / 24 > 9) {
                    dayString = mTime4 / 60 / 60 / 24 + "";
                } else {
                    dayString = "0" + mTime4 / 60 / 60 / 24;
                }
                if ((mTime4 / 60 / 60) % 24 > 9) {
                    hourString = mTime4 / 60 / 60 % 24 + "";
                } else {
                    hourString = "0" + mTime4 / 60 / 60 % 24;
                }
                if (((mTime4 % 3600) / 60) > 9) {
                    minuteString = (mTime4 % 3600) / 60 + "";
                } else {
                    minuteString = "0" + (mTime4 % 3600) / 60;
                }
                if (((mTime4 % 3600) % 60) > 9) {
                    secondString = ((mTime4 % 3600) % 60) + "";
                } else {
                    secondString = "0" + ((mTime4 % 3600) % 60);
                }

                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(dayString)) {
                        tv_xianshi_time_4.setText(mTiele4 + hourString + ":" + minuteString + ":" + secondString);
                    } else {
                        tv_xianshi_time_4.setText(mTiele4 + dayString + "天" + hourString + ":" + minuteString + ":" + secondString);
                    }
                } else if (mPromotionBeanList.size() == 3) {

                } else if (mPromotionBeanList.size() == 2) {

                } else if (mPromotionBeanList.size() == 1) {

                }
            } else {
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_4.setText(mTiele4 + "00:00:00");
                } else if (mPromotionBeanList.size() == 3) {

                } else if (mPromotionBeanList.size() == 2) {

                } else if (mPromotionBeanList.size() == 1) {

                }
            }
        }
    };
}
