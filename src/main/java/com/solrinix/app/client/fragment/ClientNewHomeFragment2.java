/*
 * Builds a client home screen that loads its data from a server and keeps it live with
 * auto-scrolling, countdowns and paging. After the views are bound, onActivityCreated calls
 * getFirstRequest, whose success handler fills the banner, notices, entry tiles and category row,
 * then chains into getGoodsList and getXianshiGoodsList. getGoodsList fetches one page of goods at
 * a time: scroll and layout callbacks pass through onScroll and isGetBottom2, and the fields
 * mPageNo, isMore, mIsLoad and lastTime decide when the next page is requested. Up to four
 * promotions each get a Timer-driven countdown, where setDateN sets the seconds and handlerN draws
 * the text, and onDestroyView stops them all. The shop selector, pull-to-refresh and becoming
 * visible again each clear the list and rerun getFirstRequest.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solrinix.app.arrears.NoNetConditionActivity;
import com.solrinix.app.bean.RedPacketCenterBean;
import com.solrinix.app.bean.StringBaseBean;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.ClinetGoodsHistoryActivity;
import com.solrinix.app.client.DiscoverDetailActivity;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.LimitedPromotionActivity;
import com.solrinix.app.client.RedPickCenterActivity;
import com.solrinix.app.client.SaleDetailActivity;
import com.solrinix.app.client.adapter.CategoryAdapter2;
import com.solrinix.app.client.adapter.HomeRecommendGoodsAdapter;
import com.solrinix.app.client.adapter.HomeViewPagerAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.bean.HomeFirstRequestBackBean;
import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.client.view.BaseAutoScrollUpTextView;
import com.solrinix.app.client.view.MainScrollUpAdvertisementView;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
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
 * Hosts the whole home page and acts as MyScrollView's scroll listener, so that scrolling the
 * outer scroll view can request the next page of recommended goods through onScroll.
 */
public class ClientNewHomeFragment2 extends BaseFragment implements MyScrollView.OnScrollListener {

    public static final String TAG = "ClientNewHomeFragment";
    /**
     * Static, so the value is shared across every instance; the category click handler sets it to
     * 1 just before asking the host to switch tabs.
     */
    public static int isChange;
    /**
     * Indicator dots under the banner, rebuilt by initDot; onPageSelected indexes into this list,
     * so it must match what llDot currently holds.
     */
    List<ImageView> dots = new ArrayList<ImageView>();
    private TextView mTvDescribe;
    private LinearLayout mLlPromotion, ll_xianshi;
    private TextView mTvDay;
    private TextView mTvTextDay;
    private TextView mTvHour, mTvMinutes, mTvSeconds;
    private TextView mTvSearch;
    private ImageView mIvSystemInfo, mIvSystemInfoDor;
    private ImageButton mIbRefresh;
    // RecyclerView
    private RecyclerView mGvCategory;
    private CategoryAdapter2 mCategoryAdapter2;
    // 推广商品列表
    private HeaderGridView mGvRecommendGoods;
    private HomeRecommendGoodsAdapter mAdapter;
    // ScrollView
    private MyScrollView mSvScroll;
    private LinearLayout llDot, ll_hot, ll_no_xianshi, ll_xianshi_234_1, ll_xianshi_234, ll_xianshi_12;
    private RelativeLayout rl_middle1, rl_middle2, rl_middle3, rl_middle4, rl_middle1231, rl_middle1232, rl_middle1233,
            rl_xianshi_1, rl_xianshi_234_2, rl_xianshi_234_3, rl_xianshi_12_1, rl_xianshi_12_2, rl_company;


    /**
     * Sent as the "property" parameter of every goods page request; the item click handler also
     * compares it with "促销商品" to decide the falsePrice extra.
     */
    private String mProperty = "推荐商品";
    /**
     * Last page number requested; getGoodsList increments it before each request, so resetting it
     * to 0 makes the next request ask for page 1.
     */
    private int mPageNo = 0;

    /**
     * True only while the last goods response reported pageNo below totalPage; onScroll loads
     * nothing more when it is false.
     */
    private boolean isMore = false;
    /**
     * Set from the IsViewNumSign field of the promotion response: true only for the string "1",
     * false for empty or any other value.
     */
    private boolean mIsShow = false;

    /**
     * Gate for scroll paging: false from the moment onScroll starts a page load until
     * getGoodsList's response or error handler sets it back to true, so one scroll gesture cannot
     * start several loads.
     */
    private boolean mIsLoad = false;

    private ImageView mIvNoGoods;
    private TextView mTvMsg;

    private TextView tv_xianshi_title_1, tv_xianshi_title_2, tv_xianshi_title_3, tv_xianshi_title_4,
            tv_xianshi_title_12_1, tv_xianshi_title_12_2, tv_middle_top1, tv_middle_bottom1, tv_middle_top2,
            tv_middle_bottom2, tv_middle_top3, tv_middle_bottom3, tv_middle_top4, tv_middle_bottom4,
            tv_middle_top1231, tv_middle_bottom1231, tv_middle_top1232, tv_middle_bottom1232,
            tv_middle_top1233, tv_middle_bottom1233, tv_more, tv_more_title, tv_xianshi_tip,tv_comName;

    private View view_hot, view_line;

    private ImageView img_middle_1, img_middle_2, img_middle_3, img_middle_4, img_jifen,
            img_middle_1231, img_middle_1232, img_middle_1233,iv_no_xianshi;
    /**
     * Countdown prefixes for promotion slots 1 to 4, chosen in setDateN as "距开始:" before the start
     * date or "距结束:" once started, and prepended to every tick's text by handlerN.
     */
    private String mTiele1 = "", mTiele2 = "", mTiele3 = "", mTiele4 = "";

    private TextView tv_xianshi_time_1, tv_xianshi_time_2, tv_xianshi_time_3, tv_xianshi_time_4,
            tv_xianshi_time_12_1, tv_xianshi_time_12_2;

    /**
     * One Timer and one TimerTask per promotion slot; each is created on the first setDateN call
     * and reused until onDestroyView cancels and clears them.
     */
    private Timer mTimer1, mTimer2, mTimer3, mTimer4;
    private TimerTask mTimerTask1, mTimerTask2, mTimerTask3, mTimerTask4;
    /**
     * Seconds left on each slot's countdown, set by setDateN, decreased once a second by the
     * TimerTask and read by the matching Handler to render the text.
     */
    private int mTime1 = 0, mTime2 = 0, mTime3 = 0, mTime4 = 0;

    /**
     * Promotions that passed the show-date filter, with the current ones first; its size picks
     * which promotion layout is shown and which TextViews the setDateN methods and handlers write
     * to.
     */
    List<PromotionBean> mPromotionBeanList = new ArrayList<>();

    /**
     * Public flag: true when at least one promotion survived the filter in the last successful
     * promotion response, false when none did.
     */
    public boolean ishavepromit = false;

    private SwipeRefreshLayout swipe_container;
    private MainScrollUpAdvertisementView adTextview;

    /**
     * Backing list for the horizontal category row; the adapter is built on this same list, so it
     * is cleared and refilled in place and then notifyDataSetChanged is called.
     */
    private List<FindBean.FindDetailBean> mData = new ArrayList<>();


    RelativeLayout root;
    LinearLayout touchLayout;

    int mX;  //当点击的时候这个是赋值(相对于所在控件的X值)
    int mY;  //(相对于所在控件的Y值)

    /**
     * View position captured on ACTION_DOWN; ACTION_MOVE and ACTION_UP compare against it to tell
     * a drag from a tap.
     */
    int moveX = 0;
    int moveY = 0;
    /**
     * Optional callback set by the host; when it is null, tapping the tenth category does nothing.
     */
    TableSelectListener tableSelectListener = null;

    /**
     * Only inflates the layout; all view lookups happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_client_new_home2, container, false);
    }

    /**
     * Order matters: initView binds the fields, initData builds the adapters that setListener then
     * attaches click listeners to, so swapping these calls would hit null adapters.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        setListener();
    }


    /**
     * Starts the first data load once the host activity exists, because the requests and the
     * progress dialog use mActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offline, only a message is shown and nothing is requested; data then appears only after
        // a refresh, a shop change or onHiddenChanged.
        if (CommonUtils.isNetworkAvailable(mActivity)) {
            myProgressDialog.show();
            getFirstRequest();
            getRedPack();
        } else {

            ZCUtils.showMsg(mActivity, "请检查网络设置");
        }
    }

    /**
     * Binds every view field and wires tile clicks, the swipe-to-refresh handler, the layout
     * watcher that triggers paging, and the draggable floating red-packet button.
     */
    private void initView(View view) {
        viewPagerBanner = view.findViewById(R.id.viewpager_banner);
        llDot = view.findViewById(R.id.ll_dot);
        adTextview = view.findViewById(R.id.home_ad_advertisement_view);
        mIbRefresh = view.findViewById(R.id.ibRefresh);
        mTvDescribe = view.findViewById(R.id.tvDescribe);
        mLlPromotion = view.findViewById(R.id.llPromotion);
        ll_xianshi = view.findViewById(R.id.ll_xianshi);
        mTvDay = view.findViewById(R.id.tvDay);
        mTvTextDay = view.findViewById(R.id.tvTextDay);
        mTvHour = view.findViewById(R.id.tvHour);
        mTvMinutes = view.findViewById(R.id.tvMinutes);
        mTvSeconds = view.findViewById(R.id.tvSeconds);
        mTvSearch = view.findViewById(R.id.tvSearch);
        mIvSystemInfo = view.findViewById(R.id.ivSystemInfo);
        mIvSystemInfoDor = view.findViewById(R.id.ivSystemInfoDor);
        mGvCategory = view.findViewById(R.id.gvCategory);
        mGvRecommendGoods = view.findViewById(R.id.gvRecommendGoods);
        mSvScroll = view.findViewById(R.id.svScroll);
        mIvNoGoods = view.findViewById(R.id.ivNoGoods);
        mTvMsg = view.findViewById(R.id.tvMsg);

        rl_middle1 = view.findViewById(R.id.rl_middle1);
        img_middle_1 = view.findViewById(R.id.img_middle_1);
        tv_middle_top1 = view.findViewById(R.id.tv_middle_top1);
        tv_middle_bottom1 = view.findViewById(R.id.tv_middle_bottom1);

        rl_middle2 = view.findViewById(R.id.rl_middle2);
        img_middle_2 = view.findViewById(R.id.img_middle_2);
        tv_middle_top2 = view.findViewById(R.id.tv_middle_top2);
        tv_middle_bottom2 = view.findViewById(R.id.tv_middle_bottom2);

        rl_middle3 = view.findViewById(R.id.rl_middle3);
        img_middle_3 = view.findViewById(R.id.img_middle_3);
        tv_middle_top3 = view.findViewById(R.id.tv_middle_top3);
        tv_middle_bottom3 = view.findViewById(R.id.tv_middle_bottom3);

        rl_middle4 = view.findViewById(R.id.rl_middle4);
        img_middle_4 = view.findViewById(R.id.img_middle_4);
        tv_middle_top4 = view.findViewById(R.id.tv_middle_top4);
        tv_middle_bottom4 = view.findViewById(R.id.tv_middle_bottom4);
        img_jifen = view.findViewById(R.id.img_jifen);

        tv_xianshi_tip = view.findViewById(R.id.tv_xianshi_tip);
        tv_more_title = view.findViewById(R.id.tv_more_title);
        tv_more = view.findViewById(R.id.tv_more);
        swipe_container = view.findViewById(R.id.swipe_container);

        ll_middle_12 = view.findViewById(R.id.ll_middle_12);
        ll_middle_34 = view.findViewById(R.id.ll_middle_34);
        ll_middle_123 = view.findViewById(R.id.ll_middle_123);
        rl_middle1231 = view.findViewById(R.id.rl_middle1231);
        img_middle_1231 = view.findViewById(R.id.img_middle_1231);
        tv_middle_top1231 = view.findViewById(R.id.tv_middle_top1231);
        tv_middle_bottom1231 = view.findViewById(R.id.tv_middle_bottom1231);

        rl_middle1232 = view.findViewById(R.id.rl_middle1232);
        img_middle_1232 = view.findViewById(R.id.img_middle_1232);
        tv_middle_top1232 = view.findViewById(R.id.tv_middle_top1232);
        tv_middle_bottom1232 = view.findViewById(R.id.tv_middle_bottom1232);

        rl_middle1233 = view.findViewById(R.id.rl_middle1233);
        img_middle_1233 = view.findViewById(R.id.img_middle_1233);
        tv_middle_top1233 = view.findViewById(R.id.tv_middle_top1233);
        tv_middle_bottom1233 = view.findViewById(R.id.tv_middle_bottom1233);

        view_hot = view.findViewById(R.id.view_hot);
        ll_hot = view.findViewById(R.id.ll_hot);
        iv_no_xianshi= view.findViewById(R.id.iv_no_xianshi);
        ll_no_xianshi = view.findViewById(R.id.ll_no_xianshi);
        rl_xianshi_1 = view.findViewById(R.id.rl_xianshi_1);

        tv_xianshi_title_1 = view.findViewById(R.id.tv_xianshi_title_1);
        tv_xianshi_time_1 = view.findViewById(R.id.tv_xianshi_time_1);

        ll_xianshi_234 = view.findViewById(R.id.ll_xianshi_234);
        tv_xianshi_title_2 = view.findViewById(R.id.tv_xianshi_title_2);
        tv_xianshi_time_2 = view.findViewById(R.id.tv_xianshi_time_2);
        tv_xianshi_title_3 = view.findViewById(R.id.tv_xianshi_title_3);
        tv_xianshi_time_3 = view.findViewById(R.id.tv_xianshi_time_3);
        tv_xianshi_title_4 = view.findViewById(R.id.tv_xianshi_title_4);
        tv_xianshi_time_4 = view.findViewById(R.id.tv_xianshi_time_4);

        ll_xianshi_12 = view.findViewById(R.id.ll_xianshi_12);
        tv_xianshi_title_12_1 = view.findViewById(R.id.tv_xianshi_title_12_1);
        tv_xianshi_time_12_1 = view.findViewById(R.id.tv_xianshi_time_12_1);
        tv_xianshi_title_12_2 = view.findViewById(R.id.tv_xianshi_title_12_2);
        tv_xianshi_time_12_2 = view.findViewById(R.id.tv_xianshi_time_12_2);

        ll_xianshi_234_1 = view.findViewById(R.id.ll_xianshi_234_1);
        rl_xianshi_234_2 = view.findViewById(R.id.rl_xianshi_234_2);
        rl_xianshi_234_3 = view.findViewById(R.id.rl_xianshi_234_3);

        rl_xianshi_12_1 = view.findViewById(R.id.rl_xianshi_12_1);
        rl_xianshi_12_2 = view.findViewById(R.id.rl_xianshi_12_2);
        rl_company = view.findViewById(R.id.rl_company);
        tv_comName = view.findViewById(R.id.tv_comName);

        view_line = view.findViewById(R.id.view_line);

        rl_middle1.setOnClickListener(mOnClickListener);
        rl_middle2.setOnClickListener(mOnClickListener);
        rl_middle3.setOnClickListener(mOnClickListener);
        rl_middle4.setOnClickListener(mOnClickListener);
        rl_middle1231.setOnClickListener(mOnClickListener);
        rl_middle1232.setOnClickListener(mOnClickListener);
        rl_middle1233.setOnClickListener(mOnClickListener);
        img_jifen.setOnClickListener(mOnClickListener);
        tv_more.setOnClickListener(mOnClickListener);
        rl_xianshi_1.setOnClickListener(mOnClickListener);
        ll_xianshi_234_1.setOnClickListener(mOnClickListener);
        rl_xianshi_234_2.setOnClickListener(mOnClickListener);
        rl_xianshi_234_3.setOnClickListener(mOnClickListener);
        rl_xianshi_12_1.setOnClickListener(mOnClickListener);
        rl_xianshi_12_2.setOnClickListener(mOnClickListener);

        // With Constant.UP_APPSTORE set, the recommended-section heading is replaced with "热门".
        if (Constant.UP_APPSTORE) {
            tv_more_title.setText("热门");
        }

        // 布局变化时检查是否已滚动到底部
        ViewTreeObserver viewTreeObserver = view.findViewById(R.id.llParent).getViewTreeObserver();
        // Runs on every layout pass of llParent, not only on scrolls, so after new goods are laid
        // out the bottom check runs again; if the content is still shorter than the screen, the
        // next page is requested without the user scrolling.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mSvScroll.getScrollY());
            }
        });

        // 下拉刷新
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh restarts paging from scratch: the page counter is reset and the list
            // emptied before getFirstRequest, which resets the counter again and reloads
            // everything; the spinner stops in the response or error callbacks.
            @Override
            public void onRefresh() {
                myProgressDialog.show();
                mPageNo = 0;
                mAdapter.clear();
                getFirstRequest();
            }
        });
        root = view.findViewById(R.id.root);
        ImageView closeRedPackIv = view.findViewById(R.id.closeRedPackIv);
        touchLayout = view.findViewById(R.id.touchLayout);
        // Tapping the close icon only hides the floating button for now; showOrGoneRedPickBt can
        // show it again.
        closeRedPackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchLayout.setVisibility(View.GONE);
            }
        });
        // Makes the floating button draggable inside root while still opening the red-packet
        // centre on a simple tap; it always returns true, so the layout consumes every touch it
        // receives.
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // Masking with ACTION_MASK strips the pointer index bits, so multi-touch variants
                // still match the plain DOWN, MOVE and UP cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: //点击事件
                        moveX = (int) view.getX();
                        moveY = (int) view.getY();
                        RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams) view
                                .getLayoutParams();
                        // mX and mY store the offset between the finger's raw screen position and
                        // the view's margins, so later moves keep the same grab point. Example:
                        // finger at raw x 900 on a view with leftMargin 850 gives mX 50, and
                        // moving the finger to raw x 700 sets leftMargin to 650.
                        mX = x - reLayoutParams.leftMargin;  //当点击的时候这个是赋值
                        mY = y - reLayoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE: //移动事件
                        // Movement starts only when the touch point, in view coordinates, differs
                        // by more than 5 px on both axes from the position stored on ACTION_DOWN,
                        // which filters out small jitter.
                        if (Math.abs((moveX - event.getX())) > 5 && Math.abs((moveY - event.getY())) > 5) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            int left = x - mX;
                            int top = y - mY;
                            // The new margins are applied only if the view stays fully inside the
                            // display width and strictly inside root's height. Example: display
                            // 1080 px wide and a 150 px view allow a left margin from 0 to 930.
                            if (left >= 0 && left <= getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() - view.getWidth() && top > 0 && top < root.getHeight() - view.getHeight()) {
                                layoutParams.leftMargin = x - mX;
                                layoutParams.topMargin = y - mY;
                                view.setLayoutParams(layoutParams);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP://点击松开事件
                        // Less than 5 px of real movement on both axes counts as a tap and opens
                        // the red-packet centre; anything larger is a drag that ends by snapping
                        // to a side.
                        if (Math.abs(moveX - view.getX()) < 5 && Math.abs(moveY - view.getY()) < 5) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), RedPickCenterActivity.class);
                            startActivity(intent);
                        } else {
                            // Snaps horizontally to the nearer edge while keeping the vertical
                            // margin. Example: display 1080 px wide and a 150 px view: a view x of
                            // 600 is past the midpoint 540, so the margin becomes 930 (right
                            // edge); a view x of 300 gives the left margin 1.
                            int left = 1;
                            if (view.getX() > getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2)
                                left = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() - view.getWidth();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.leftMargin = left;
                            view.setLayoutParams(layoutParams);
                        }
                }
                root.invalidate();
                return true;
            }
        });

    }


    /**
     * 数据初始化
     */
    private void initData() {
        // The category adapter shares mData, so later changes to that list only need
        // notifyDataSetChanged.
        mCategoryAdapter2 = new CategoryAdapter2(getActivity(), mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvCategory.setHasFixedSize(true);
        // Nested scrolling is turned off so the horizontal category list does not take vertical
        // scroll events from the surrounding scroll view.
        mGvCategory.setNestedScrollingEnabled(false);
        mGvCategory.setLayoutManager(linearLayoutManager);
        mGvCategory.setAdapter(mCategoryAdapter2);

        // Not focusable, so the goods grid does not take focus when it fills and make the outer
        // scroll view jump to it.
        mGvRecommendGoods.setFocusable(false);
        mAdapter = new HomeRecommendGoodsAdapter(mActivity);
        mGvRecommendGoods.setAdapter(mAdapter);

        // The company switcher row appears only when more than one shop company is known, showing
        // the current default name; with zero or one company only the divider line is shown.
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
            rl_company.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            tv_comName.setText(Constant.DEFAULT_SHOP_COMNAME);
        } else {
            rl_company.setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the company chosen in the activity opened by the rl_company click (request code 1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 100 counts as a selection; any other result, including
        // cancel, leaves the current company in place.
        if (requestCode == 1) {
            if (resultCode == 100) {
                // With that result code, the activity is expected to return both "id" and "name"
                // extras; the id is compared with equals directly.
                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");

                // Picking the company already active does nothing; a different one becomes the new
                // global default in Constant, and the page reloads from page 1 together with the
                // red packets.
                if (!id.equals(Constant.DEFAULT_SHOP_COMID)) {
                    tv_comName.setText(name);
                    Constant.DEFAULT_SHOP_COMID = id;
                    Constant.DEFAULT_SHOP_COMNAME = name;
                    myProgressDialog.show();
                    mPageNo = 0;
                    mAdapter.clear();
                    getFirstRequest();
                    getRedPack();
                }

            }
        }
    }

    /**
     * Each time the fragment becomes visible again and several shop companies exist, it refreshes
     * the company name and reloads everything, since the default company may have changed
     * elsewhere; with one company, no reload happens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
                tv_comName.setText(Constant.DEFAULT_SHOP_COMNAME);
                myProgressDialog.show();
                mPageNo = 0;
                mAdapter.clear();
                getFirstRequest();
                getRedPack();
            }

        }
    }

    /**
     * Attaches this fragment as the scroll listener, sends top-bar clicks through the shared
     * mOnClickListener, and sets item clicks for the category row and the goods grid.
     */
    private void setListener() {
        mSvScroll.setOnScrollListener(this);
        mIbRefresh.setOnClickListener(mOnClickListener);
        mTvSearch.setOnClickListener(mOnClickListener);
        ll_xianshi.setOnClickListener(mOnClickListener);
        mIvSystemInfo.setOnClickListener(mOnClickListener);
        rl_company.setOnClickListener(mOnClickListener);

        mCategoryAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 9 is the tenth category slot; it hands control to the host through
                // tableSelectListener with isChange set to 1 instead of opening a category list.
                // If no listener is set, the tap is ignored.
                if (position == 9) {

                    if (tableSelectListener != null) {
                        isChange = 1;
                        tableSelectListener.tableSelect(1);
                    }

                } else {
                    Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
                    // Every other position opens the goods list filtered by that category's id,
                    // tagged with the source "首页" and detail "分类".
                    intent.putExtra("classId", mData.get(position).getId());
                    intent.putExtra("source", "首页");
                    intent.putExtra("sourceDetail", "分类");
                    startActivity(intent);
                }
            }
        });

        // A tap on a recommended goods item opens its detail page; a null item at that position is
        // ignored.
        mAdapter.setOnItemClickListener(new HomeRecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mAdapter.getItem(position) != null) {
                    Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                    // The promotion id falls back in order: ClientSalesPolicyNewId if it is
                    // non-empty, else ClientSalesPolicyGoodsNewId if non-empty, else an empty
                    // string.
                    String promotionId = TextUtils.isEmpty(mAdapter.getItem(position).getClientSalesPolicyNewId())
                            ? (TextUtils.isEmpty(mAdapter.getItem(position).getClientSalesPolicyGoodsNewId())
                            ? "" : mAdapter.getItem(position).getClientSalesPolicyGoodsNewId())
                            : mAdapter.getItem(position).getClientSalesPolicyNewId();
                    // falsePrice is false only when the list property is "促销商品"; with mProperty at
                    // its initial "推荐商品" the extra is true.
                    if (mProperty.equals("促销商品")) {
                        intent.putExtra("falsePrice", false);
                    } else {
                        intent.putExtra("falsePrice", true);
                    }
                    intent.putExtra("goodsEntity", mAdapter.getItem(position));
                    intent.putExtra("promotionId", promotionId);
                    intent.putExtra("source", "首页");
                    intent.putExtra("sourceDetail", "推荐");
                    startActivity(intent);
                }
            }
        });

        // The listener removes itself on the first layout pass, so its body runs only once; the
        // banner width it reads is not stored.
        viewPagerBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPagerBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewPagerBanner.getWidth();
            }
        });
    }

    /**
     * Returns whatever listener was last set, possibly null.
     */
    public TableSelectListener getTableSelectListener() {
        return tableSelectListener;
    }

    /**
     * Stores the host's tab-switch callback; passing null turns off the tenth-category action.
     */
    public void setTableSelectListener(TableSelectListener tableSelectListener) {
        this.tableSelectListener = tableSelectListener;
    }

    /**
     * ScrollView滚动到底
     */
    @Override
    public void onScroll(int scrollY) {
        // A page is requested only when the previous load has finished (mIsLoad), the scroll view
        // is at its bottom, the server reported more pages, and at least 1000 ms have passed since
        // the last goods request. The time check matches getGoodsList's own throttle, so mIsLoad
        // is never cleared for a request getGoodsList would silently drop.
        if (mIsLoad && isGetBottom2(mSvScroll)) {
            if (isMore && System.currentTimeMillis() - lastTime >= 1 * 1000) {
                mIsLoad = false;
                myProgressDialog.show();
                getGoodsList();
            }
        }

    }

    /**
     * 获取scrollview滑动到底部：
     */
    public boolean isGetBottom2(ScrollView view) {
        // A scroll view with no child counts as being at the bottom.
        if (view.getChildCount() == 0) {
            return true;
        } else {
            // mScrollY为scrollerView滚动的距离，
            // getMeasuredHeight为ScrollerView布局的高度，
            // getHeight为其子控件的高度
            // mScrollY >= getHeight - getMeasuredHeight就是判断滚动条是否滑倒底部
            int mScrollY = view.getScrollY();
            int getMeasuredHeight = view.getMeasuredHeight();
            int getHeight = view.getChildAt(0).getHeight();
            // At the bottom once the scroll offset reaches the child's height minus the visible
            // height. Example: a 2400 px child in an 800 px tall scroll view is at the bottom from
            // scrollY 1600 on.
            if (mScrollY >= getHeight - getMeasuredHeight) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Rebuilds the banner indicator: one dot per banner image when count is positive, otherwise 5
     * placeholder dots; the first dot starts focused.
     */
    private void initDot(int count) {
        llDot.removeAllViews();
        dots.clear();
        // The positive branch loops over infos.size(), not count, so it relies on showViewPager
        // having filled infos before this call.
        if (count > 0) {
            for (int i = 0; i < infos.size(); i++) {
                ImageView imageView = new ImageView(mActivity);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                llDot.addView(imageView, params);
                dots.add(imageView);
            }
        } else {
            // With no banner images, five placeholder dots are still shown.
            for (int i = 0; i < 5; i++) {
                ImageView imageView = new ImageView(mActivity);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                llDot.addView(imageView, params);
                dots.add(imageView);
            }
        }

    }

    /**
     * Replaces the banner content with the server's image list, rebuilds the dots, installs a
     * fresh adapter and starts auto-advance when there is more than one image.
     */
    private void showViewPager(HomeFirstRequestBackBean data) {
        List<HomeFirstRequestBackBean.ClientViewPager> imgResults = data.getImgResult();
        infos.clear();
        infos.addAll(imgResults);
        initDot(infos.size());

        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(mActivity, infos, mHandler);
        homeViewPagerAdapter.setViewPagerBannerClickListener(mViewPagerBannerClickListener);
        viewPagerBanner.setAdapter(homeViewPagerAdapter);

        // Any pending advance message is removed first, so repeated refreshes keep a single 3000
        // ms auto-advance chain rather than stacking several.
        if (infos.size() > 1) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }

        viewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page position onto a dot with a modulo. Example: with 3 dots, position
                // 7 highlights dot 1 (7 % 3) and clears the other two.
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
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Banner auto-advance loop: each "what == 1" message moves to the next page and schedules the
     * next message 3000 ms later; onDestroyView removes every pending message to stop it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //取出当前位置，然后+1即是当前位置
                int currentItem = viewPagerBanner.getCurrentItem();
                // Only increments the current item; whether the banner wraps around after the last
                // image depends on the adapter's page count.
                viewPagerBanner.setCurrentItem(currentItem + 1);
                //延时发消息
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    /**
     * Current banner entries; the adapter, the dots and the banner click handler all read this
     * list, and showViewPager replaces its contents on every successful home request.
     */
    ArrayList<HomeFirstRequestBackBean.ClientViewPager> infos = new ArrayList<>();

    /**
     * Fills the scrolling notice view from the news list: one title stays still, several rotate
     * every 3500 ms, and an empty list shows the "暂无公告和资讯" placeholder.
     */
    private void showNews(HomeFirstRequestBackBean data) {
        final List<HomeFirstRequestBackBean.NewsBean> newsResult = data.getNewsResult();

        ads.clear();
        if (newsResult.size() > 0) {
            // A single title is shown without setTimer or start, so it does not scroll.
            if (newsResult.size() == 1) {
                ads.add(newsResult.get(0).getTitle());
                adTextview.setData(ads);
                adTextview.setTextSize(14);
            } else {
                for (int i = 0; i < newsResult.size(); i++) {
                    ads.add(newsResult.get(i).getTitle());
                }
                adTextview.setData(ads);
                adTextview.setTextSize(14);
                adTextview.setTimer(3500);
                adTextview.start();
            }
            // The click handler indexes the final newsResult captured here, so positions refer to
            // this response's list even if ads is rebuilt later; the title extra is the item's
            // property followed by "详情".
            adTextview.setMyOnItemClickListener(new BaseAutoScrollUpTextView.OnMyItemClickListener() {
                @Override
                public void onMyItemClick(int position) {
                    Intent intent = new Intent(mActivity, DiscoverDetailActivity.class);
                    intent.putExtra("title", newsResult.get(position).getProperty() + "详情");
                    intent.putExtra("id", newsResult.get(position).getId());
                    mActivity.startActivity(intent);
                }
            });
        } else {
            ads.add("暂无公告和资讯");
            adTextview.setData(ads);
            adTextview.setTextSize(14);
        }


    }

    /**
     * Strings shown by the notice view; cleared and rebuilt on every showNews call.
     */
    private ArrayList<String> ads = new ArrayList<>();

    /**
     * Properties of the entry tiles in the order setMiddleData filled them; tile clicks look up
     * their property here by slot index.
     */
    private List<String> propertys = new ArrayList<>();
    /**
     * Containers for the tile layouts: ll_middle_12 holds slots 1 and 2, ll_middle_34 slots 3 and
     * 4, and ll_middle_123 a separate three-tile row.
     */
    LinearLayout ll_middle_12, ll_middle_34, ll_middle_123;

    /**
     * Posts the home page request (pageNo 1, pageSize 1, token, current shop company id, with null
     * sent as an empty string through null2Length0) and, on success, lays out every top section
     * and then starts the goods and promotion loads.
     */
    protected void getFirstRequest() {
        String url = base_url + "/MobilePhoneAction.do?method=pagedQueryHomePage4App";
        OkHttpUtils.post().url(url)
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Responses that arrive after the fragment is detached or the activity is
                        // finishing are dropped, so no views are touched after teardown.
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        try {
                            HomeFirstRequestBackBean data = ParseUtils.parseJson(response,
                                    HomeFirstRequestBackBean.class);
                            // State 1 means success; any other state dismisses the progress and
                            // refresh indicators and shows the server's message without changing
                            // the page.
                            if (data.getState() == 1) {
                                // ViewPage轮播图
                                showViewPager(data);

                                // Section switches come from the property names in showSetResult:
                                // "热点快报" turns on the hot notices row, and "积分兑换" turns on the
                                // points image and fills the notice view. An empty or missing list
                                // hides all three.
                                List<HomeFirstRequestBackBean.PageSeEntity> showSetResult = data.getShowSetResult();
                                if (showSetResult == null || showSetResult.size() == 0) {
                                    view_hot.setVisibility(View.GONE);
                                    ll_hot.setVisibility(View.GONE);
                                    img_jifen.setVisibility(View.GONE);
                                } else {
                                    // Flags start false and are set by any matching entry, so the
                                    // order and duplicates in showSetResult do not matter.
                                    boolean xinpinshangshi = false;
                                    boolean jifentuijian = false;
                                    for (int i = 0; i < showSetResult.size(); i++) {
                                        String property = showSetResult.get(i).getProperty();
                                        if (property.equals("热点快报"))
                                            xinpinshangshi = true;
                                        if (property.equals("积分兑换"))
                                            jifentuijian = true;
                                    }

                                    if (xinpinshangshi) {
                                        view_hot.setVisibility(View.VISIBLE);
                                        ll_hot.setVisibility(View.VISIBLE);
                                    } else {
                                        view_hot.setVisibility(View.GONE);
                                        ll_hot.setVisibility(View.GONE);
                                    }
                                    // showNews runs only in this branch, so without a "积分兑换" entry
                                    // the notice view keeps whatever it showed before.
                                    if (jifentuijian) {
                                        img_jifen.setVisibility(View.VISIBLE);
                                        // 热门快报
                                        showNews(data);
                                    } else {
                                        img_jifen.setVisibility(View.GONE);
                                    }
                                }


                                // 是否有系统消息
                                if (data.getHasUnReadSysMessage().equals("1")) {
                                    mIvSystemInfoDor.setVisibility(View.VISIBLE);
                                } else {
                                    mIvSystemInfoDor.setVisibility(View.GONE);
                                }
                                // Tile layout depends on how many entries remain after the first
                                // "限时促销" entry is removed, since promotions have their own
                                // section. A missing or empty list leaves the tiles as they were.
                                if (data.getPageSetResult() != null && data.getPageSetResult().size() != 0) {
                                    HomeFirstRequestBackBean.PageSeEntity pageSeEntity = new HomeFirstRequestBackBean.PageSeEntity();
                                    pageSeEntity.setName("推荐");
                                    pageSeEntity.setProperty("推荐商品");
                                    List<HomeFirstRequestBackBean.PageSeEntity> pageSetResult = data.getPageSetResult();
                                    // Only the first "限时促销" entry is removed; the break also keeps
                                    // the loop from skipping the element that shifts into index i
                                    // after remove.
                                    for (int i = 0; i < pageSetResult.size(); i++) {
                                        if (pageSetResult.get(i).getProperty().equals("限时促销")) {
                                            pageSetResult.remove(i);
                                            break;
                                        }
                                    }

                                    propertys.clear();

                                    // Zero entries hide all tile rows.
                                    if (pageSetResult.size() == 0) {
                                        ll_middle_123.setVisibility(View.GONE);
                                        ll_middle_12.setVisibility(View.GONE);
                                        ll_middle_34.setVisibility(View.GONE);
                                    } else if (pageSetResult.size() == 1) {
                                        ll_middle_123.setVisibility(View.GONE);
                                        ll_middle_12.setVisibility(View.VISIBLE);
                                        ll_middle_34.setVisibility(View.GONE);
                                        rl_middle2.setVisibility(View.GONE);
                                        setMiddleData(pageSetResult.get(0).getName(), pageSetResult.get(0).getProperty(), img_middle_1, tv_middle_top1, tv_middle_bottom1);
                                    } else if (pageSetResult.size() == 2) {
                                        ll_middle_123.setVisibility(View.GONE);
                                        ll_middle_12.setVisibility(View.VISIBLE);
                                        ll_middle_34.setVisibility(View.GONE);
                                        rl_middle2.setVisibility(View.VISIBLE);
                                        setMiddleData(pageSetResult.get(0).getName(), pageSetResult.get(0).getProperty(), img_middle_1, tv_middle_top1, tv_middle_bottom1);
                                        setMiddleData(pageSetResult.get(1).getName(), pageSetResult.get(1).getProperty(), img_middle_2, tv_middle_top2, tv_middle_bottom2);
                                    } else if (pageSetResult.size() == 3) {
                                        // Three entries use the separate three-tile row, whose
                                        // click handlers read propertys indexes 0 to 2.
                                        ll_middle_123.setVisibility(View.VISIBLE);
                                        ll_middle_12.setVisibility(View.GONE);
                                        ll_middle_34.setVisibility(View.GONE);
                                        setMiddleData(pageSetResult.get(0).getName(), pageSetResult.get(0).getProperty(), img_middle_1231, tv_middle_top1231, tv_middle_bottom1231);
                                        setMiddleData(pageSetResult.get(1).getName(), pageSetResult.get(1).getProperty(), img_middle_1232, tv_middle_top1232, tv_middle_bottom1232);
                                        setMiddleData(pageSetResult.get(2).getName(), pageSetResult.get(2).getProperty(), img_middle_1233, tv_middle_top1233, tv_middle_bottom1233);
                                    } else if (pageSetResult.size() == 4) {
                                        ll_middle_123.setVisibility(View.GONE);
                                        ll_middle_12.setVisibility(View.VISIBLE);
                                        ll_middle_34.setVisibility(View.VISIBLE);
                                        rl_middle2.setVisibility(View.VISIBLE);
                                        setMiddleData(pageSetResult.get(0).getName(), pageSetResult.get(0).getProperty(), img_middle_1, tv_middle_top1, tv_middle_bottom1);
                                        setMiddleData(pageSetResult.get(1).getName(), pageSetResult.get(1).getProperty(), img_middle_2, tv_middle_top2, tv_middle_bottom2);
                                        setMiddleData(pageSetResult.get(2).getName(), pageSetResult.get(2).getProperty(), img_middle_3, tv_middle_top3, tv_middle_bottom3);
                                        setMiddleData(pageSetResult.get(3).getName(), pageSetResult.get(3).getProperty(), img_middle_4, tv_middle_top4, tv_middle_bottom4);
                                    }
                                }
                                // 分类导航展示
                                if (data.getClassResult() != null && data.getClassResult().size() != 0) {
                                    mData.clear();
                                    List<FindBean.FindDetailBean> results = data.getClassResult();
                                    // The category row keeps at most 10 items. Example: 15
                                    // categories from the server show the first 10, and exactly 10
                                    // show all 10.
                                    if (results.size() >= 11) {
                                        mData.addAll(results.subList(0, 10));
                                    } else {
                                        mData.addAll(data.getClassResult());
                                    }

                                    mCategoryAdapter2.notifyDataSetChanged();
                                }

                                // 商品列表
                                myProgressDialog.show();
                                mPageNo = 0;
                                getGoodsList();
                                getXianshiGoodsList();
                            } else {
                                myProgressDialog.dismiss();
                                swipe_container.setRefreshing(false);
                                ZCUtils.showMsg(mActivity, data.getMessage());
                            }
                        } catch (Exception e) {
                            myProgressDialog.dismiss();
                            swipe_container.setRefreshing(false);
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

                    // Network failure stops both indicators and shows the exception text prefixed
                    // with "arg1:".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        myProgressDialog.dismiss();
                        swipe_container.setRefreshing(false);
                        ZCUtils.showMsg(mActivity, "arg1:" + e.toString());
                    }
                });
    }

    /**
     * Records the tile's property in propertys even when it is none of the four known values; only
     * those four set an icon and texts ("去逛逛" for "畅销商品", "去看看" for the others), so any other
     * value leaves the tile's old contents.
     */
    public void setMiddleData(String title, String property, ImageView img, TextView tv_top, TextView tv_bottom) {
        propertys.add(property);
        if (property.equals("促销商品")) {
            img.setImageResource(R.drawable.home_cuxiao_icon);
            tv_top.setText(title);
            tv_bottom.setText("去看看");
        } else if (property.equals("特价区")) {
            img.setImageResource(R.drawable.home_tejia_icon);
            tv_top.setText(title);
            tv_bottom.setText("去看看");
        } else if (property.equals("新品上市")) {
            img.setImageResource(R.drawable.home_xinpin_icon);
            tv_top.setText(title);
            tv_bottom.setText("去看看");
        } else if (property.equals("畅销商品")) {
            img.setImageResource(R.drawable.home_changxiao_icon);
            tv_top.setText(title);
            tv_bottom.setText("去逛逛");
        }
    }

    /**
     * Opens the goods list filtered by the tile's property; if the tile's bottom text is "敬请期待"
     * only a toast is shown. Clicks on the three-tile row pass an empty text, so they always open
     * the list.
     */
    public void clickMiddleData(String property, String tv_bottom) {
        if (tv_bottom.equals("敬请期待")) {
            ToastUtil.showShortToast("敬请期待");
            return;
        }
        Intent intent = new Intent(getActivity(), ClientAddGoodsActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("source", "首页");
        intent.putExtra("sourceDetail", property);
        startActivity(intent);
    }

    /**
     * Posts the token from SpUtils and the shop company id to the red-packet centre URL; the
     * response is only parsed and its state checked, while parse errors and network errors are
     * ignored silently.
     */
    private void getRedPack() {
        OkHttpUtils.post()
                .url(Murl.getRedPackCenter(mActivity))
                .addParams("tokenId", "" + SpUtils.getInstance(mActivity).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        try {
                            //解析
                            RedPacketCenterBean centerBean = new Gson().fromJson(response, RedPacketCenterBean.class);
                            // The state is compared as the string "1", so a null state is simply
                            // treated as not successful.
                            if ("1".equals(centerBean.getState()) && centerBean.getResult() != null) {
                                centerBean.getResult().size();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Posts a claim for the coupon with id cpId and dismisses the progress dialog when the reply
     * arrives; the position argument is not used in the request.
     */
    private void addRedPacktoUser(int position, String cpId) {
        OkHttpUtils.post()
                .url(Murl.addRedPacktoUser(mActivity))
                .addParams("tokenId", SpUtils.getInstance(mActivity).getString("token_id", "") + "".trim())
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("couponsId", cpId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        try {
                            myProgressDialog.dismiss();
                            StringBaseBean centerBean = new Gson().fromJson(response, StringBaseBean.class);
                            // The state is turned into text before the comparison, so numeric and
                            // string states both work; any state other than "1" shows the server's
                            // message.
                            if (!"1".equals("" + centerBean.getState())) {
                                Toast.makeText(mActivity, centerBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // An unparsable reply shows the generic "暂无法领取，请稍候再试" toast instead of
                            // crashing.
                            Toast.makeText(mActivity, "暂无法领取，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        myProgressDialog.dismiss();
                        Toast.makeText(mActivity, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Time of the last promotion request in milliseconds, used by getXianshiGoodsList's 1000 ms
     * throttle.
     */
    long lastTime2 = 0;

    // 限时促销商品列表
    protected void getXianshiGoodsList() {

        // Calls within 1000 ms of the previous one return silently without updating anything.
        // Example: a call 400 ms after the last one is dropped.
        if (System.currentTimeMillis() - lastTime2 < 1 * 1000) {
            return;
        }

        lastTime2 = System.currentTimeMillis();

        // Uses the same endpoint as getGoodsList but always requests the property "限时促销" at page
        // 1.
        String url = base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2";
        OkHttpUtils.post().url(url).addParams("property", "限时促销").addParams("pageNo", "1")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                try {
                    HomeGoodsListBean data = ParseUtils.parseJson(response,
                            HomeGoodsListBean.class);
                    // On success the promotion list is rebuilt from scratch; a non-success state
                    // only shows the server's message and leaves the current promotion views as
                    // they are.
                    if (data.getState() == 1) {
                        mPromotionBeanList.clear();
                        if (TextUtils.isEmpty(data.getIsViewNumSign())) {
                            mIsShow = false;
                        } else if ("1".equals(data.getIsViewNumSign())) {
                            mIsShow = true;
                        } else
                            mIsShow = false;
                        // Promotions are kept only when nowDate is not earlier than showStartDate.
                        // The dates are compared as strings, so this matches time order only while
                        // both use the same zero-padded, most-significant-first format.
                        if (data.getLimitTimeAndNumNow() != null && data.getLimitTimeAndNumNow().size() != 0) {
                            for (PromotionBean promotionBean : data.getLimitTimeAndNumNow()) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {
                                    mPromotionBeanList.add(promotionBean);
                                }
                            }
                        }

                        // Future promotions pass the same filter and are added after the current
                        // ones, so current promotions take the first slots.
                        if (data.getLimitTimeAndNumAfter() != null && data.getLimitTimeAndNumAfter().size() != 0) {
                            for (PromotionBean promotionBean : data.getLimitTimeAndNumAfter()) {
                                if (promotionBean.getNowDate().compareTo(promotionBean.getShowStartDate()) >= 0) {
                                    mPromotionBeanList.add(promotionBean);
                                }
                            }
                        }
                        // Layout depends on the count: four or more use slot 1 plus the three-item
                        // row (only the first four are shown), three use slot 1 plus the two-item
                        // row, two use only the two-item row, and one uses only slot 1.
                        if (mPromotionBeanList.size() != 0) {
                            mLlPromotion.setVisibility(View.VISIBLE);
                            tv_xianshi_tip.setText("优惠活动倒计时");
                            tv_xianshi_tip.setTextSize(12);
                            ishavepromit = true;
                            if (mPromotionBeanList.size() >= 4) {
                                rl_xianshi_1.setVisibility(View.VISIBLE);
                                ll_xianshi_234.setVisibility(View.VISIBLE);
                                ll_xianshi_12.setVisibility(View.GONE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(),
                                        mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                                setDate2(mPromotionBeanList.get(1).getCxAlias(), mPromotionBeanList.get(1).getNowDate(),
                                        mPromotionBeanList.get(1).getStartDate(), mPromotionBeanList.get(1).getStopDate());
                                setDate3(mPromotionBeanList.get(2).getCxAlias(), mPromotionBeanList.get(2).getNowDate(),
                                        mPromotionBeanList.get(2).getStartDate(), mPromotionBeanList.get(2).getStopDate());
                                setDate4(mPromotionBeanList.get(3).getCxAlias(), mPromotionBeanList.get(3).getNowDate(),
                                        mPromotionBeanList.get(3).getStartDate(), mPromotionBeanList.get(3).getStopDate());
                            } else if (mPromotionBeanList.size() == 3) {
                                // With three promotions, setDate2 and setDate3 write into the
                                // two-item row's views, because the three-item row is hidden in
                                // this layout.
                                rl_xianshi_1.setVisibility(View.VISIBLE);
                                ll_xianshi_234.setVisibility(View.GONE);
                                ll_xianshi_12.setVisibility(View.VISIBLE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(),
                                        mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                                setDate2(mPromotionBeanList.get(1).getCxAlias(), mPromotionBeanList.get(1).getNowDate(),
                                        mPromotionBeanList.get(1).getStartDate(), mPromotionBeanList.get(1).getStopDate());
                                setDate3(mPromotionBeanList.get(2).getCxAlias(), mPromotionBeanList.get(2).getNowDate(),
                                        mPromotionBeanList.get(2).getStartDate(), mPromotionBeanList.get(2).getStopDate());
                            } else if (mPromotionBeanList.size() == 2) {
                                // With two promotions slot 1 is hidden, and setDate1 writes its
                                // title into the first view of the two-item row instead.
                                rl_xianshi_1.setVisibility(View.GONE);
                                ll_xianshi_234.setVisibility(View.GONE);
                                ll_xianshi_12.setVisibility(View.VISIBLE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(),
                                        mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                                setDate2(mPromotionBeanList.get(1).getCxAlias(), mPromotionBeanList.get(1).getNowDate(),
                                        mPromotionBeanList.get(1).getStartDate(), mPromotionBeanList.get(1).getStopDate());
                            } else if (mPromotionBeanList.size() == 1) {
                                rl_xianshi_1.setVisibility(View.VISIBLE);
                                ll_xianshi_234.setVisibility(View.GONE);
                                ll_xianshi_12.setVisibility(View.GONE);
                                ll_no_xianshi.setVisibility(View.GONE);
                                setDate1(mPromotionBeanList.get(0).getCxAlias(), mPromotionBeanList.get(0).getNowDate(),
                                        mPromotionBeanList.get(0).getStartDate(), mPromotionBeanList.get(0).getStopDate());
                            }

                        } else {
                            // With no promotions the section header is hidden and the tip text
                            // becomes "敬请期待"; the ll_xianshi click handler checks that exact text
                            // to block opening an empty promotion page.
                            ishavepromit = false;
                            rl_xianshi_1.setVisibility(View.GONE);
                            mLlPromotion.setVisibility(View.GONE);
                            ll_xianshi_234.setVisibility(View.GONE);
                            ll_xianshi_12.setVisibility(View.GONE);
                            ll_no_xianshi.setVisibility(View.VISIBLE);
                            tv_xianshi_tip.setText("敬请期待");
                        }
                    } else {
                        // The countdown timers already running keep going; only the server's
                        // message is shown.
                        ZCUtils.showMsg(mActivity, data.getMessage());
                    }
                } catch (Exception e) {
                    // As in getFirstRequest, a parse failure shows the one-time login-timeout
                    // dialog whose OK button finishes every activity.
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

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                Toast.makeText(mActivity, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Time of the last goods page request in milliseconds; both getGoodsList's throttle and
     * onScroll's matching check read it.
     */
    long lastTime = 0;

    // 商品列表
    protected void getGoodsList() {
        // Throttled like the promotion request: a call within 1000 ms of the last one returns
        // before mPageNo changes, so no page number is skipped.
        if (System.currentTimeMillis() - lastTime < 1 * 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();

        // An empty property stops the request after lastTime has already been updated, so a retry
        // within the next second is also dropped.
        if (TextUtils.isEmpty(mProperty)) return;
        String url = base_url + "/PhoneHomePageAction.do?method=getHomePageItemData2";
        // Incremented before sending, so after a reset to 0 the first request asks for page 1, and
        // each later scroll load asks for the next page.
        mPageNo++;
        OkHttpUtils.post().url(url).addParams("property", mProperty).addParams("pageNo", mPageNo + "")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                try {
                    HomeGoodsListBean data = ParseUtils.parseJson(response, HomeGoodsListBean.class);
                    // Set only after the JSON parses; if parsing throws, mIsLoad stays as it was,
                    // and when onScroll had cleared it, scroll paging stays off until another
                    // getGoodsList call gets a response.
                    mIsLoad = true;
                    if (data.getState() == 1) {
                        // An empty page hides the grid and shows the no-goods image; the adapter
                        // is cleared too, so goods already loaded from earlier pages are removed
                        // as well.
                        if (data.getData() == null || data.getData().size() == 0) {
                            isMore = false;
                            mAdapter.clear();
                            mIvNoGoods.setVisibility(View.VISIBLE);
                            mGvRecommendGoods.setVisibility(View.GONE);
                            mTvMsg.setVisibility(View.GONE);
                        } else {
                            mGvRecommendGoods.setVisibility(View.VISIBLE);
                            mTvMsg.setVisibility(View.VISIBLE);
                            mIvNoGoods.setVisibility(View.GONE);
                            // More pages exist only while the returned pageNo is below totalPage.
                            // Example: page 2 of 3 shows "加载更多..." and keeps paging on; page 3 of
                            // 3 shows "-- 无更多数据 --" and stops it.
                            if (data.getPageNo() < data.getTotalPage()) {
                                isMore = true;
                                mTvMsg.setText("加载更多...");
                            } else {
                                isMore = false;
                                mTvMsg.setText("-- 无更多数据 --");
                            }
                            // New items are appended, so the list grows page by page until a
                            // refresh or shop change clears it.
                            mAdapter.addDataList(data.getData());
                        }
                    } else {
                        // A failed state hides the grid and shows the no-goods image but leaves
                        // the adapter's items in place.
                        isMore = false;
                        mIvNoGoods.setVisibility(View.VISIBLE);
                        mGvRecommendGoods.setVisibility(View.GONE);
                        mTvMsg.setVisibility(View.GONE);
                        ZCUtils.showMsg(mActivity, data.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors only show a toast; visibility and paging flags stay as they
                    // were.
                    ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                myProgressDialog.dismiss();
                swipe_container.setRefreshing(false);
                // On network failure mIsLoad is reset so a later call can run, but isMore is
                // cleared, so scrolling will not retry; a refresh is needed.
                mIsLoad = true;
                isMore = false;
                mIvNoGoods.setVisibility(View.VISIBLE);
                mGvRecommendGoods.setVisibility(View.GONE);
                mTvMsg.setVisibility(View.GONE);
                Toast.makeText(mActivity, "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the floating red-packet button at a fixed start point, 55 dp from the right edge of
     * the display and 50 dp above its vertical middle, or hides it. Any exception, such as a
     * detached activity, is swallowed.
     */
    public void showOrGoneRedPickBt(boolean flag) {
        try {
            if (flag) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() - Mutils.dip2px(getActivity(), 55);
                layoutParams.topMargin = (getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2) - Mutils.dip2px(getActivity(), 50);
                touchLayout.setLayoutParams(layoutParams);
                touchLayout.setVisibility(View.VISIBLE);
            } else {
                touchLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Sets promotion slot 1's title and countdown seconds and starts its once-a-second ticker on
     * the first call. Later calls only replace the title and mTime1, and the ticker already
     * running picks up the new value.
     */
    public void setDate1(String str, String nowDate, String startDate, String endDate) {
        if (mTimer1 == null) mTimer1 = new Timer();
        // The title view depends on the promotion count: with two promotions, slot 1 lives in the
        // two-item row, and otherwise in rl_xianshi_1.
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_1.setText(str);
        } else if (mPromotionBeanList.size() == 3) {
            tv_xianshi_title_1.setText(str);
        } else if (mPromotionBeanList.size() == 2) {
            tv_xianshi_title_12_1.setText(str);
        } else if (mPromotionBeanList.size() == 1) {
            tv_xianshi_title_1.setText(str);
        }


        // Dates are compared as strings, which needs the same fixed format as the filter in
        // getXianshiGoodsList. Once started, the countdown runs to the end date; before the start,
        // it runs to the start date.
        if (nowDate.compareTo(startDate) >= 0)

        {
            // A promotion that has already ended gets 0 seconds, which makes handler1 render the
            // label followed by "00:00:00".
            if (endDate.compareTo(nowDate) >= 0) {
                mTime1 = DateUtil.differentDaySecond(
                        nowDate, endDate);
            } else {
                mTime1 = 0;
            }
            mTiele1 = "距结束:";
        } else {
            // Before the start, the seconds are computed from nowDate to startDate and used by
            // handler1 as a count of seconds.
            mTime1 = DateUtil.differentDaySecond(
                    nowDate,
                    startDate);
            mTiele1 = "距开始:";
        }


        // The task is created and scheduled only once while mTimerTask1 is null; onDestroyView
        // clears it so a rebuilt view starts a fresh ticker.
        if (mTimerTask1 == null) {
            mTimerTask1 = new TimerTask() {

                @Override
                public void run() {
                    // Counts down one second per tick and never goes below 0, so the display stays
                    // at zero after the deadline.
                    if (mTime1 >= 1) {
                        mTime1--;
                    } else {
                        mTime1 = 0;
                    }
                    // The TimerTask runs on the Timer's own thread, so it only posts a message and
                    // handler1's handleMessage updates the TextViews.
                    handler1.sendEmptyMessage(0);
                }
            };
            // First tick after 10 ms, then every 1000 ms at a fixed rate, so one tick means one
            // second.
            mTimer1.scheduleAtFixedRate(mTimerTask1, 10, 1000);
        }
    }

    /**
     * Same countdown logic as setDate1 for slot 2; with three promotions its title goes to the
     * first view of the two-item row, and with two to the second.
     */
    public void setDate2(String str, String nowDate, String startDate, String endDate) {
        if (mTimer2 == null) mTimer2 = new Timer();
        // With only one promotion no title view is set here, but the ticker still starts.
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_2.setText(str);
        } else if (mPromotionBeanList.size() == 3) {
            tv_xianshi_title_12_1.setText(str);
        } else if (mPromotionBeanList.size() == 2) {
            tv_xianshi_title_12_2.setText(str);
        }


        if (nowDate.compareTo(startDate) >= 0)

        {
            if (endDate.compareTo(nowDate) >= 0) {
                mTime2 = DateUtil.differentDaySecond(
                        nowDate, endDate);
            } else {
                mTime2 = 0;
            }
            mTiele2 = "距结束:";
        } else {
            mTime2 = DateUtil.differentDaySecond(
                    nowDate,
                    startDate);
            mTiele2 = "距开始:";
        }


        if (mTimerTask2 == null) {
            mTimerTask2 = new TimerTask() {

                @Override
                public void run() {
                    if (mTime2 >= 1) {
                        mTime2--;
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
     * Slot 3 countdown; its title goes to tv_xianshi_title_3 with four or more promotions, or to
     * the second view of the two-item row with exactly three.
     */
    public void setDate3(String str, String nowDate, String startDate, String endDate) {
        if (mTimer3 == null) mTimer3 = new Timer();
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_3.setText(str);
        } else if (mPromotionBeanList.size() == 3) {
            tv_xianshi_title_12_2.setText(str);
        }


        if (nowDate.compareTo(startDate) >= 0)

        {
            if (endDate.compareTo(nowDate) >= 0) {
                mTime3 = DateUtil.differentDaySecond(
                        nowDate, endDate);
            } else {
                mTime3 = 0;
            }
            mTiele3 = "距结束:";
        } else {
            mTime3 = DateUtil.differentDaySecond(
                    nowDate,
                    startDate);
            mTiele3 = "距开始:";
        }


        if (mTimerTask3 == null) {
            mTimerTask3 = new TimerTask() {

                @Override
                public void run() {
                    if (mTime3 >= 1) {
                        mTime3--;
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
     * Slot 4 countdown; its title is shown only when there are four or more promotions, which is
     * the only case where getXianshiGoodsList calls it.
     */
    public void setDate4(String str, String nowDate, String startDate, String endDate) {
        if (mTimer4 == null) mTimer4 = new Timer();
        if (mPromotionBeanList.size() >= 4) {
            tv_xianshi_title_4.setText(str);
        }


        if (nowDate.compareTo(startDate) >= 0)

        {
            if (endDate.compareTo(nowDate) >= 0) {
                mTime4 = DateUtil.differentDaySecond(
                        nowDate, endDate);
            } else {
                mTime4 = 0;
            }
            mTiele4 = "距结束:";
        } else {
            mTime4 = DateUtil.differentDaySecond(
                    nowDate,
                    startDate);
            mTiele4 = "距开始:";
        }


        if (mTimerTask4 == null) {
            mTimerTask4 = new TimerTask() {

                @Override
                public void run() {
                    if (mTime4 >= 1) {
                        mTime4--;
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
     * 更新界面
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Splits the remaining seconds into days, hours, minutes and seconds, each padded to
            // two digits. Example: 90061 s gives "01", "01", "01", "01" and is shown as label +
            // "01天01:01:01"; 3725 s gives day "00", so the day part is left out and the text is
            // label + "01:02:05".
            if (mTime1 > 0) {
//				一天中的秒数 86400
                String sDay = (mTime1 / 3600 / 24) > 9 ? ((mTime1 / 3600 / 24) + "") : ("0" + (mTime1 / 3600 / 24));
                String sHour = (mTime1 / 3600 % 24) > 9 ? ((mTime1 / 3600 % 24) + "") : ("0" + (mTime1 / 3600 % 24));
                String sMinutes = (mTime1 % 3600 / 60) > 9 ? ((mTime1 % 3600 / 60) + "")
                        : ("0" + (mTime1 % 3600 / 60));
                // Adding the int 0 to a String concatenates, so a seconds value of 5 becomes "05";
                // days above 99 show all three digits.
                String sSeconds = (mTime1 % 3600 % 60) > 9 ? (mTime1 % 3600 % 60 + "") : (0 + (mTime1 % 3600 % 60 + ""));
                if (mPromotionBeanList.size() >= 4) {
                    // The target TextView follows the same count-to-slot mapping as setDate1: the
                    // two-item row's first view when there are exactly two promotions, and
                    // tv_xianshi_time_1 otherwise.
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_1.setText(mTiele1 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_1.setText(mTiele1 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                } else if (mPromotionBeanList.size() == 3) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_1.setText(mTiele1 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_1.setText(mTiele1 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                } else if (mPromotionBeanList.size() == 2) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_12_1.setText(mTiele1 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_12_1.setText(mTiele1 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                } else if (mPromotionBeanList.size() == 1) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_1.setText(mTiele1 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_1.setText(mTiele1 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                }

            } else {
                // At zero or below only the label and "00:00:00" are shown, with no day part.
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_1.setText(mTiele1 + "00" + ":" + "00" + ":" + "00");
                } else if (mPromotionBeanList.size() == 3) {
                    tv_xianshi_time_1.setText(mTiele1 + "00" + ":" + "00" + ":" + "00");
                } else if (mPromotionBeanList.size() == 2) {
                    tv_xianshi_time_12_1.setText(mTiele1 + "00" + ":" + "00" + ":" + "00");
                } else if (mPromotionBeanList.size() == 1) {
                    tv_xianshi_time_1.setText(mTiele1 + "00" + ":" + "00" + ":" + "00");
                }
            }
        }
    };

    /**
     * Renders slot 2: tv_xianshi_time_2 with four or more promotions, the two-item row's first
     * view with three, its second view with two, and nothing with one.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mTime2 > 0) {
//				一天中的秒数 86400
                String sDay = (mTime2 / 3600 / 24) > 9 ? ((mTime2 / 3600 / 24) + "") : ("0" + (mTime2 / 3600 / 24));
                String sHour = (mTime2 / 3600 % 24) > 9 ? ((mTime2 / 3600 % 24) + "") : ("0" + (mTime2 / 3600 % 24));
                String sMinutes = (mTime2 % 3600 / 60) > 9 ? ((mTime2 % 3600 / 60) + "")
                        : ("0" + (mTime2 % 3600 / 60));
                String sSeconds = (mTime2 % 3600 % 60) > 9 ? (mTime2 % 3600 % 60 + "") : (0 + (mTime2 % 3600 % 60 + ""));
                // The same size check is repeated on each tick, so when a refresh changes the
                // promotion count, the ticker that is already running starts writing to the new
                // layout's views.
                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_2.setText(mTiele2 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_2.setText(mTiele2 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                } else if (mPromotionBeanList.size() == 3) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_12_1.setText(mTiele2 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_12_1.setText(mTiele2 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                } else if (mPromotionBeanList.size() == 2) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_12_2.setText(mTiele2 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_12_2.setText(mTiele2 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                }


            } else {
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_2.setText(mTiele2 + "00" + ":" + "00" + ":" + "00");
                } else if (mPromotionBeanList.size() == 3) {
                    tv_xianshi_time_12_1.setText(mTiele2 + "00" + ":" + "00" + ":" + "00");
                } else if (mPromotionBeanList.size() == 2) {
                    tv_xianshi_time_12_2.setText(mTiele2 + "00" + ":" + "00" + ":" + "00");
                }
            }
        }
    };


    /**
     * Renders slot 3: tv_xianshi_time_3 with four or more promotions, the two-item row's second
     * view with exactly three, and nothing otherwise.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mTime3 > 0) {
//				一天中的秒数 86400
                String sDay = (mTime3 / 3600 / 24) > 9 ? ((mTime3 / 3600 / 24) + "") : ("0" + (mTime3 / 3600 / 24));
                String sHour = (mTime3 / 3600 % 24) > 9 ? ((mTime3 / 3600 % 24) + "") : ("0" + (mTime3 / 3600 % 24));
                String sMinutes = (mTime3 % 3600 / 60) > 9 ? ((mTime3 % 3600 / 60) + "")
                        : ("0" + (mTime3 % 3600 / 60));
                String sSeconds = (mTime3 % 3600 % 60) > 9 ? (mTime3 % 3600 % 60 + "") : (0 + (mTime3 % 3600 % 60 + ""));
                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_3.setText(mTiele3 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_3.setText(mTiele3 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                } else if (mPromotionBeanList.size() == 3) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_12_2.setText(mTiele3 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_12_2.setText(mTiele3 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                }


            } else {
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_3.setText(mTiele3 + "00" + ":" + "00" + ":" + "00");
                } else if (mPromotionBeanList.size() == 3) {
                    tv_xianshi_time_12_2.setText(mTiele3 + "00" + ":" + "00" + ":" + "00");
                }
            }
        }
    };

    /**
     * Renders slot 4 only when four or more promotions are listed; for smaller lists each tick
     * writes nothing.
     */
    Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mTime4 > 0) {
//				一天中的秒数 86400
                String sDay = (mTime4 / 3600 / 24) > 9 ? ((mTime4 / 3600 / 24) + "") : ("0" + (mTime4 / 3600 / 24));
                String sHour = (mTime4 / 3600 % 24) > 9 ? ((mTime4 / 3600 % 24) + "") : ("0" + (mTime4 / 3600 % 24));
                String sMinutes = (mTime4 % 3600 / 60) > 9 ? ((mTime4 % 3600 / 60) + "")
                        : ("0" + (mTime4 % 3600 / 60));
                String sSeconds = (mTime4 % 3600 % 60) > 9 ? (mTime4 % 3600 % 60 + "") : (0 + (mTime4 % 3600 % 60 + ""));
                if (mPromotionBeanList.size() >= 4) {
                    if ("00".equals(sDay)) {
                        tv_xianshi_time_4.setText(mTiele4 + sHour + ":" + sMinutes + ":" + sSeconds);
                    } else {
                        tv_xianshi_time_4.setText(mTiele4 + sDay + "天" + sHour + ":" + sMinutes + ":" + sSeconds);
                    }
                }


            } else {
                if (mPromotionBeanList.size() >= 4) {
                    tv_xianshi_time_4.setText(mTiele4 + "00" + ":" + "00" + ":" + "00");
                }
            }
        }
    };

    /**
     * 点击事件集中处理
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves every clickable view on the page; the view id selects the
            // action.
            int viewId = v.getId();
            if (viewId == R.id.ibRefresh) {//刷新
                judgeNetWork();
                // isConnected is read right after judgeNetWork runs; offline, the refresh button
                // does nothing. The list is cleared here and getFirstRequest resets the page
                // counter on success.
                if (isConnected) {
                    mAdapter.clear();
                    // 获取首页相关信息
                    getFirstRequest();
                    getRedPack();
                }

            } else if (viewId == R.id.tvSearch) {//搜索

                Intent mIntent = new Intent(mActivity, ClinetGoodsHistoryActivity.class);
                startActivity(mIntent);
            } else if (viewId == R.id.ivSystemInfo) {//系统和消息推送

                Intent intent = new Intent(mActivity, ClientSystemMsgActivity.class);
                startActivity(intent);

            } else if (viewId == R.id.ll_xianshi) {//限时促销
                // The tip text doubles as the empty marker: getXianshiGoodsList sets it to "敬请期待"
                // when there are no promotions, so this branch only shows a toast.
                if (tv_xianshi_tip.getText().toString().equals("敬请期待")) {
                    ToastUtil.showShortToast("敬请期待");
                    return;
                }
                Intent mIntentone = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle = new Bundle();
                // The promotion page receives the count under "size" and each promotion as a
                // Serializable under "promotionBean_0", "promotionBean_1" and so on, in list
                // order.
                bundle.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                mIntentone.putExtras(bundle);
                startActivity(mIntentone);

            } else if (viewId == R.id.rl_middle1) {
                // Tile slots map to propertys by index, in the order setMiddleData filled it; the
                // bottom text is passed so clickMiddleData can block tiles showing "敬请期待".
                clickMiddleData(propertys.get(0), tv_middle_bottom1.getText().toString());
            } else if (viewId == R.id.rl_middle2) {
                clickMiddleData(propertys.get(1), tv_middle_bottom2.getText().toString());
            } else if (viewId == R.id.rl_middle3) {
                clickMiddleData(propertys.get(2), tv_middle_bottom3.getText().toString());
            } else if (viewId == R.id.rl_middle4) {
                clickMiddleData(propertys.get(3), tv_middle_bottom4.getText().toString());
            } else if (viewId == R.id.rl_middle1231) {
                // The three-tile row passes an empty text, so these tiles always open the goods
                // list for their property.
                clickMiddleData(propertys.get(0), "");
            } else if (viewId == R.id.rl_middle1232) {
                clickMiddleData(propertys.get(1), "");
            } else if (viewId == R.id.rl_middle1233) {
                clickMiddleData(propertys.get(2), "");
            } else if (viewId == R.id.img_jifen) {
                Intent intent1 = new Intent(getActivity(), ClientAddGoodsActivity.class);
                // The points image opens the goods list with the flag "isUseIntegralPaySign" set
                // to "1" instead of a property filter.
                intent1.putExtra("isUseIntegralPaySign", "1");
                intent1.putExtra("source", "首页");
                intent1.putExtra("sourceDetail", "积分");
                startActivity(intent1);
            } else if (viewId == R.id.tv_more) {
                Intent intent = new Intent(getActivity(), ClientAddGoodsActivity.class);
                intent.putExtra("property", "推荐商品");
                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "更多");
                startActivity(intent);
            } else if (viewId == R.id.rl_xianshi_1) {

                // Every promotion slot sends the full list plus "currentPosition", the index of
                // the tapped promotion in mPromotionBeanList; slot 1 is index 0 for three or more
                // promotions. With a single promotion no currentPosition is put.
                Intent mIntentone_04 = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle_04 = new Bundle();
                bundle_04.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle_04.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                // currentPosition is set only for the counts in which this slot is visible.
                if (mPromotionBeanList.size() >= 4) {
                    bundle_04.putInt("currentPosition", 0);
                } else if (mPromotionBeanList.size() == 3) {
                    bundle_04.putInt("currentPosition", 0);
                }

                mIntentone_04.putExtras(bundle_04);
                startActivity(mIntentone_04);
            } else if (viewId == R.id.ll_xianshi_234_1) {
                // The first item of the three-item row is index 1 when four or more promotions are
                // shown.
                Intent mIntentone_01 = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle_01 = new Bundle();
                bundle_01.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle_01.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                // The three-item row is visible only with four or more promotions, where its items
                // are indexes 1 to 3.
                if (mPromotionBeanList.size() >= 4) {
                    bundle_01.putInt("currentPosition", 1);
                } else if (mPromotionBeanList.size() == 3) {
                    bundle_01.putInt("currentPosition", 0);
                }

                mIntentone_01.putExtras(bundle_01);
                startActivity(mIntentone_01);
            } else if (viewId == R.id.rl_xianshi_234_2) {

                Intent mIntentone_03 = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle_03 = new Bundle();
                bundle_03.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle_03.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                if (mPromotionBeanList.size() >= 4) {
                    bundle_03.putInt("currentPosition", 2);
                } else if (mPromotionBeanList.size() == 3) {
                    bundle_03.putInt("currentPosition", 1);
                }

                mIntentone_03.putExtras(bundle_03);
                startActivity(mIntentone_03);

            } else if (viewId == R.id.rl_xianshi_234_3) {

                Intent mIntentone_02 = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle_02 = new Bundle();
                bundle_02.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle_02.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                if (mPromotionBeanList.size() >= 4) {
                    bundle_02.putInt("currentPosition", 3);
                } else if (mPromotionBeanList.size() == 3) {
                    bundle_02.putInt("currentPosition", 2);
                }

                mIntentone_02.putExtras(bundle_02);
                startActivity(mIntentone_02);

            } else if (viewId == R.id.rl_xianshi_12_1) {

                // In the two-item row, the first item is index 1 with three promotions (slot 1
                // holds index 0) and index 0 with two.
                Intent mIntentone_06 = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle_06 = new Bundle();
                bundle_06.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle_06.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                // The two-item row's indexes shift by one between the three-promotion and
                // two-promotion layouts because slot 1 is hidden in the latter.
                if (mPromotionBeanList.size() == 3) {
                    bundle_06.putInt("currentPosition", 1);
                } else if (mPromotionBeanList.size() == 2) {
                    bundle_06.putInt("currentPosition", 0);
                }

                mIntentone_06.putExtras(bundle_06);
                startActivity(mIntentone_06);

            } else if (viewId == R.id.rl_xianshi_12_2) {

                Intent mIntentone_07 = new Intent(mActivity, LimitedPromotionActivity.class);
                Bundle bundle_07 = new Bundle();
                bundle_07.putInt("size", mPromotionBeanList.size());
                for (int i = 0; i < mPromotionBeanList.size(); i++) {
                    bundle_07.putSerializable("promotionBean_" + i, mPromotionBeanList.get(i));
                }
                if (mPromotionBeanList.size() == 3) {
                    bundle_07.putInt("currentPosition", 2);
                } else if (mPromotionBeanList.size() == 2) {
                    bundle_07.putInt("currentPosition", 1);
                }

                mIntentone_07.putExtras(bundle_07);
                startActivity(mIntentone_07);

            } else if (viewId == R.id.rl_company) {
                // Opens the company chooser with type 5 and request code 1; the choice comes back
                // through onActivityResult.
                Intent intent_comname = new Intent(getActivity(), NoNetConditionActivity.class);
                intent_comname.putExtra("type", 5);
                startActivityForResult(intent_comname, 1);
            }
        }
    };

    /**
     * Opens the target of a tapped banner by its type: "促销" opens the sale detail, while "公告" and
     * "资讯" open the discover detail with their own titles. Other types do nothing.
     */
    private HomeViewPagerAdapter.ViewPagerBannerClickListener mViewPagerBannerClickListener = new HomeViewPagerAdapter.ViewPagerBannerClickListener() {
        @Override
        public void viewPagerBannerClick(int position) {
            // Ignores taps while there are no banner entries; the position is used directly as an
            // index into infos.
            if (infos.size() <= 0) return;
            HomeFirstRequestBackBean.ClientViewPager clientViewPager = infos.get(position);
            // A banner with an empty order id has nothing to open, so the tap is ignored.
            if (TextUtils.isEmpty(clientViewPager.getOrderId())) return;
            if ("促销".equals(clientViewPager.getType())) {
                Intent intent = new Intent(mActivity, SaleDetailActivity.class);
                intent.putExtra("id", clientViewPager.getOrderId());
                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "促销");
                mActivity.startActivity(intent);
            } else if ("公告".equals(clientViewPager.getType())) {
                Intent intent = new Intent(mActivity, DiscoverDetailActivity.class);
                intent.putExtra("title", "公告详情");
                intent.putExtra("id", clientViewPager.getOrderId());
                mActivity.startActivity(intent);
            } else if ("资讯".equals(clientViewPager.getType())) {
                Intent intent = new Intent(mActivity, DiscoverDetailActivity.class);
                intent.putExtra("title", "资讯详情");
                intent.putExtra("id", clientViewPager.getOrderId());
                mActivity.startActivity(intent);
            }
        }
    };

    /**
     * Bound in initView and used by the banner setup, the auto-advance handler and the layout
     * listener.
     */
    private ViewPager viewPagerBanner;

    /**
     * Returns TAG as this fragment's name for the base class.
     */
    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * Stops every background ticker when the view goes away so nothing writes to destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending banner advance message, ending the 3000 ms loop.
        mHandler.removeCallbacksAndMessages(null);
        // Cancelling a Timer stops its scheduled task; a Timer cannot be reused after cancel,
        // which is why the fields are nulled next.
        if (mTimer1 != null) mTimer1.cancel();
        if (mTimer2 != null) mTimer2.cancel();
        if (mTimer3 != null) mTimer3.cancel();
        if (mTimer4 != null) mTimer4.cancel();
        // With the Timer and task fields null, the next setDateN call after the view is rebuilt
        // creates and schedules a new ticker.
        mTimer1 = null;
        mTimer2 = null;
        mTimer3 = null;
        mTimer4 = null;
        mTimerTask1 = null;
        mTimerTask2 = null;
        mTimerTask3 = null;
        mTimerTask4 = null;
        // Drops countdown messages already queued, since a final tick may have been posted just
        // before the timers were cancelled.
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        handler3.removeCallbacksAndMessages(null);
        handler4.removeCallbacksAndMessages(null);
    }

    /**
     * Callback through which the host is asked to switch tabs; the category row calls tableSelect
     * with 1.
     */
    public interface TableSelectListener {
        public void tableSelect(int size);
    }
}
