/*
 * Runs the shopping cart screen. It loads the cart, moves flash-sale rows that have a non-empty
 * status other than "0" into a separate expired list, and asks the server for gift-policy data on
 * the checked rows. It then regroups the rows by `comId` and draws counts, totals and the tab
 * badge. Every request sent through `netUtil` first stores a number in `condition`, and
 * `MyResponseNetFinish.onResponseSucceed` uses that number to choose how to read the reply.
 * Quantity changes from the adapter update one row and call `getEstimatedPrice`, which then
 * refreshes gift policies. A one-second `Timer` counts flash-sale rows down through the
 * main-thread `handler`.
 */
package com.solrinix.app.client.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.PromotionPriceBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.MyCollectActivity;
import com.solrinix.app.client.ShopOrderActivity;
import com.solrinix.app.client.adapter.CarAdapter;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumChangeBackBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.UserCanByBean;
import com.solrinix.app.client.view.MyTabWidget;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import okhttp3.Call;

/**
 * One `onClick` serves the title bar, both bottom bars, the shared confirm dialog and the
 * edit-quantity dialog. The dialog buttons are pointed at `this` when those dialogs are built, so
 * new dialog buttons need a case here.
 */
public class ShopCarFragment extends BaseFragment implements OnClickListener {

    /**
     * Request code passed to `startActivityForResult` when the order screen opens after every
     * stock check has passed.
     */
    public static final int REQUESTCODE = 1;
    /**
     * Returned by `getFragmentName`.
     */
    private static final String TAG = "CategoryFragment";
    private final int GETSHOPCARLIST = 0X00000001;
    private final int ADDSUBGOODSNUM = 0X00000002;
    private final int DELETEGOODS = 0X00000003;
    private final int DELETEGOODS2 = 0X00000005;
    private final int GETCOMPAGESALESPOLICYCAR = 6;
    /**
     * These URLs are built from `base_url` in `initEvents`, so they are null until the view has
     * been created.
     */
    private String getShopCarList_url;
    private String alertGoodsNum_url;
    private String addSubGoodsNum_url;
    private String deleteGoods_url;
    /**
     * The handler passes this field to `carAdapter.setDate` on every tick. The timer's per-row
     * countdown uses its own local variable, so this field keeps the last value computed by
     * `showGoodsList` or `showGoodsList2`.
     */
    private int mTime = 0; // 计时器时间
    /**
     * The start, stop and now dates are strings, compared with `compareTo` while flash-sale rows
     * are scanned. After a scan, non-null start and stop values start the countdown timer.
     */
    private String mStartDate;
    private String mStopDate;
    private String mNowDate;
    private AlertDialog numDialog;
    private EditText etAlertNum;
    /**
     * Quantity typed in the edit dialog. `alertNum` sends it, and `add` applies it when `addSign`
     * is 0, then resets it to 0. A failed quantity reply also resets it.
     */
    private int alertGoodNum = 0;
    /**
     * When true, `showGoodsList` checks every row and appends the expired rows. A fresh list load
     * sets it true. Local check changes and quantity updates set it false, so the user's selection
     * survives the gift-policy refresh.
     */
    private boolean refreshChcek = true;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    /**
     * Created once by `setDate` and cancelled in `onDestroy`.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Created in `initEvents` and registered with `netUtil`, so every `netUtil` reply in this
     * fragment lands here.
     */
    private MyResponseNetFinish mOnResponseNetFinish = null;
    /**
     * Set in `onStart` and cleared to 0 when the list reply arrives. `onHiddenChanged` skips a
     * reload while it is non-zero and less than a second old.
     */
    private long requestTime;

    //右上角编辑
    ImageButton mBackIb;
    TextView mTitleTv;
    TextView mOperatorTv;

    PullToRefreshListView plRecommenGoods;//推荐商品展示
    MyListview lvGoods;            //购物车商品展示
    CheckedTextView ctCheckAll;        //全选按钮
    LinearLayout llPayMent;            //结算
    LinearLayout llTiShi;            //购物车中无商品提示提示
    LinearLayout llNoNetWork;
    Button btToShop;                //去逛逛
    Button btToCollect;
    TextView tvTotalMoney;            //总计
    TextView tvGoodsAmount;        //商品总数量
    LinearLayout llBottom;            //底部布局
    RelativeLayout rlBottomDelete;
    CheckedTextView ctDeleteAll;
    TextView tvDelete;
    CarAdapter carAdapter;
    NumClickListenerImpl numClickListener = null;
    GoodsClickListenerImpl goodsClickListener = null;
    /**
     * The adapter receives this exact list instance in `initEvents`. It is therefore cleared and
     * refilled in place, never replaced, and every index such as `updatePosition` refers to it.
     */
    List<ShopCarBean.ShopCar> shopCarList;
    /**
     * Flash-sale rows whose policy status is non-empty and not "0". They are kept out of totals
     * and appended under their own group name in `showGoodsList` and `showGoodsList2`.
     */
    List<ShopCarBean.ShopCar> shopCarOutdateList = new ArrayList<>();//失效商品
    /**
     * Stored and exposed through the getter and setter below.
     */
    ShopTableSelectListener shopTableSelectListener;
    /**
     * Last parsed list reply. `getUserCan` filters its result for checked rows, the order screen
     * receives it whole, and after a delete its result is replaced with `shopCarList`.
     */
    private ShopCarBean shopCarBean;
    /**
     * 1 means plus, -1 means minus and 0 means a typed quantity. `add` uses it to work out the new
     * count and total.
     */
    int addSign;    //添加商品请求标识
    /**
     * Row index that a pending quantity reply, `add` and the `getEstimatedPrice` reply all write
     * to. It is read when the reply arrives, not when the request is sent.
     */
    int updatePosition;
    private MyTabWidget mTabWidget;
    /**
     * The timer posts its countdown `Runnable` here, so rows are touched on the thread that
     * created the fragment. Message 0 then pushes `mTime` to the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    carAdapter.setDate(mTime);
                    break;
            }
        }
    };

    /**
     * Computed in the payment click from cart-level and per-row coupon flags, and passed to the
     * order screen as an extra.
     */
    private boolean canUseItegralAndCouponShowSign;
    //创建该Fragment对象
    public static ShopCarFragment newInstance() {
        return new ShopCarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates `fragment_category`, whose ids `initViews` looks up.
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `initViews` must run first, because `initEvents` sets listeners on the views it finds.
        initViews(view);
        //设置监听器
        initEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. `initDatas` has its own one-second throttle and checks the host
        // activity's `isUpdate` flag.
        initDatas();
        Log.e("hel", "onStart: ");
        // Marks when this reload was asked for, so a quick `onHiddenChanged` right after does not
        // send a second one.
        requestTime = System.currentTimeMillis();
    }

    private void initEvents() {
        mOperatorTv.setOnClickListener(this);
        ctCheckAll.setOnClickListener(this);
        llPayMent.setOnClickListener(this);
        ctDeleteAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        mBackIb.setOnClickListener(this);
        btToShop.setOnClickListener(this);
        btToCollect.setOnClickListener(this);

        // The adapter keeps this list, and its number and goods-click callbacks come back into the
        // inner classes below.
        shopCarList = new ArrayList<>();
        carAdapter = new CarAdapter(mActivity, shopCarList);
        lvGoods.setAdapter(carAdapter);
        numClickListener = new NumClickListenerImpl();
        carAdapter.setNumClickListener(numClickListener);
        goodsClickListener = new GoodsClickListenerImpl();
        carAdapter.setGoodClickListener(goodsClickListener);
        // All cart endpoints share `base_url`. The list URL is built again in `initDatas` before
        // each request.
        getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQueryWithLimitTime";//获取购物车列表
        alertGoodsNum_url = base_url + "/MobilePhoneShoppingCartAction.do?method=update";//修改购物车商品数量
        addSubGoodsNum_url = base_url + "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
        deleteGoods_url = base_url + "/MobilePhoneShoppingCartAction.do?method=delete";
        getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";
        // `netUtil` calls this single listener for each reply, and the listener relies on
        // `condition` to tell the replies apart.
        mOnResponseNetFinish = new MyResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }

    /**
     * 时间差处理
     */
    public void setDate() {
        // The Timer is created on the first call only, and a task is scheduled only the first
        // time, while `mTimerTask` is still null. Later calls reuse the running countdown, which
        // runs on the Timer that onDestroy cancels.
        if (mTimer == null) mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs once a second on the Timer thread, which only posts the tick: the list
                    // is walked on the main thread, where a reload, delete or regroup clears and
                    // refills it. Each live flash-sale item's remaining seconds go down by one and
                    // stop at 0. At 0 an item counting down to its start is marked as in progress
                    // and counts down to its stop; any other item is marked as ended.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < shopCarList.size(); i++) {
                                if (shopCarList.get(i).getTypeSign() == 1) {//限时抢购的商品
                                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                                            !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                                        // This local shadows the `mTime` field, so each row keeps
                                        // its own countdown in `setmTime`.
                                        int mTime = shopCarList.get(i).getmTime();
                                        if (mTime >= 1) {
                                            mTime = mTime - 1;
                                        } else {
                                            mTime = 0;
                                        }
                                        if (mTime <= 0 && "即将开抢".equals(shopCarList.get(i).getmState())) {
                                            shopCarList.get(i).setmState("抢购中");
                                            // The new countdown is the number of seconds from the
                                            // row's start date to its stop date. A null stop date
                                            // becomes an empty string first.
                                            mTime = DateUtil.differentDaySecond(shopCarList.get(i).getStartDate(), StringUtils.null2Length0(shopCarList.get(i).getStopDate()));
                                        } else if (mTime <= 0) {
                                            shopCarList.get(i).setmState("抢购结束");
                                        }
                                        shopCarList.get(i).setmTime(mTime);
                                    }
                                }
                            }
                            // Message 0 makes the handler update the adapter.
                            handler.sendEmptyMessage(0);
                        }
                    });
                }
            };
            // The first run comes 10 ms after scheduling, then one every 1000 ms. Fixed-rate
            // scheduling catches up after late runs.
            mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
        }
    }

    /**
     * Time of the last list request. `initDatas` ignores calls within 1000 ms of it.
     */
    long lastTime = 0;

    private void initDatas() {
        //只有上次请求时间至少一秒后才可以再次请求
        if ((System.currentTimeMillis() - lastTime) < 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();
        // If the host activity's `isUpdate` is false, this call skips the request, and the flag is
        // then set back to true, so only one load is skipped.
        if (((ClientHomeActivity) mActivity).isUpdate) {
            if (isConnected) {
                // `condition` 1 sends the reply to the list-parsing branch, which splits out
                // expired rows.
                condition = 1;
                myProgressDialog.show();
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                // `typeSign` is sent as "3" on every list request. The list URL is rebuilt because
                // it is read after `initEvents`.
                params.addBodyParameter("typeSign", "3");
                getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQueryWithLimitTime";
                netUtil.getNetGetRequest(getShopCarList_url, params);
            }
        }
        ((ClientHomeActivity) mActivity).isUpdate = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View view) {

        mTitleTv = (TextView) view.findViewById(R.id.tv_baseactivity_title);
        mTitleTv.setText(R.string.shopcar);
        mBackIb = (ImageButton) view.findViewById(R.id.ib_baseactivity_back);
        mOperatorTv = (TextView) view.findViewById(R.id.tv_baseactivity_operate);
        llTiShi = (LinearLayout) view.findViewById(R.id.tishi);
        btToShop = (Button) view.findViewById(R.id.bt_to_shop);
        btToCollect = (Button) view.findViewById(R.id.bt_to_collect);
        llNoNetWork = (LinearLayout) view.findViewById(R.id.ll_nonetWork);
        mOperatorTv.setText("编辑");
        lvGoods = (MyListview) view.findViewById(R.id.lv_carGoods);
        plRecommenGoods = (PullToRefreshListView) view.findViewById(R.id.pl_recommenGoods);
        tvTotalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
        tvGoodsAmount = (TextView) view.findViewById(R.id.tv_goodsAmount);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        ctCheckAll = (CheckedTextView) view.findViewById(R.id.ct_checkAll);
        llPayMent = (LinearLayout) view.findViewById(R.id.ll_payment);
        rlBottomDelete = (RelativeLayout) view.findViewById(R.id.ll_bottomDelete);
        ctDeleteAll = (CheckedTextView) view.findViewById(R.id.ct_checkAll2);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        // The tab widget belongs to the host activity, not this fragment's layout. It also carries
        // the cart badge updated at index 3.
        mTabWidget = (MyTabWidget) getActivity().findViewById(R.id.tab_widget);
        if (mTabWidget.getVisibility() == View.VISIBLE) {//判断主页面是否有底部菜单，没有则显示回退
            mBackIb.setVisibility(View.GONE);
        } else {
            mBackIb.setVisibility(View.VISIBLE);
        }
    }

    int changeNum;
    HashMap<String, Integer> goodsMap = new HashMap<>();
    HashMap<String, Integer> goodsMap1 = new HashMap<>();

    @Override
    public void onClick(View v) {

        if (ZCUtils.isFastClick()) {//防止快速点击
            return;
        }
        // Becomes true once any row is checked, and only then does the delete dialog appear.
        boolean isHasNoCheck = false;
        //商品数量
        int goodsAmount = 0;
        switch (v.getId()) {
            case R.id.tv_baseactivity_operate://编辑和完成跳转
                // Entering edit mode unchecks every row, so the delete bar starts with nothing
                // selected and its select-all box cleared.
                if (mOperatorTv.getText().equals("编辑")) {
                    for (int i = 0; i < shopCarList.size(); i++) {
                        shopCarList.get(i).setCheck(false);
                    }
                    carAdapter.setEdit(true);
                    mOperatorTv.setText("完成");
                    llBottom.setVisibility(View.GONE);
                    rlBottomDelete.setVisibility(View.VISIBLE);
                    ctDeleteAll.setChecked(false);
                } else {
                    // Leaving edit mode rechecks every row, recomputes count and money from rows
                    // whose status is empty or "0", and asks for gift policies again.
                    for (int i = 0; i < shopCarList.size(); i++) {
                        shopCarList.get(i).setCheck(true);
                    }
                    carAdapter.setEdit(false);
                    mOperatorTv.setText("编辑");
                    llBottom.setVisibility(View.VISIBLE);
                    rlBottomDelete.setVisibility(View.GONE);
                    float totalPrice = 0.0f;
                    int totalNums = 0;
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                                !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                            totalNums = totalNums + shopCarList.get(i).getNum();
                            totalPrice = totalPrice + parseFloat(shopCarList.get(i).getTotalMoney());
                        }
                    }
                    // "#.00" drops the leading zero, so a prefix "0" is added below 1: 0.5 gives
                    // "¥0.50" and 12.3 gives "¥12.30".
                    String totalNum = "0";
                    if (totalPrice < 1) totalNum = "0";
                    else totalNum = "";
                    tvGoodsAmount.setText("" + totalNums);
                    tvTotalMoney.setText("¥" + totalNum + new DecimalFormat("#.00").format(totalPrice));
                    ctCheckAll.setChecked(true);
                    // Badge at tab index 3 shows the summed quantity of live rows.
                    mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + totalNums);
                    getCompageSalesPolicyCar();//购物车互斥满赠
                }
                break;
            case R.id.ct_checkAll://全选按钮
                changeState();
                break;
            case R.id.ll_payment:/**************结算*******************/
                //选中商品数量
                goodsAmount = 0;
                canUseItegralAndCouponShowSign = false;
                // First pass over checked rows. A price of "未设置" aborts with a toast. A flash-sale
                // row whose quantity exceeds `userLeaveNum` also aborts: quantity 3 against "2.00"
                // parses to 2, and the toast shows "2" through `removeZero`.
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        if (!TextUtils.isEmpty(shopCarList.get(i).getPrice())) {//价格不为空判断
                            if ("未设置".equals(shopCarList.get(i).getPrice())) {
                                Toast.makeText(getActivity(), "价格未设置不能购买", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (shopCarList.get(i).getTypeSign() == 1) {
                            String Allow_Buy_Num = shopCarList.get(i).getUserLeaveNum();
                            //进行判断是否可以购买
                            if (shopCarList.get(i).getNum() > string2int(Allow_Buy_Num)) {
                                ToastUtil.showShortToast(shopCarList.get(i).getGoodsName() + "超过最大可抢购购数量" + removeZero(Allow_Buy_Num));
                                return;
                            }
                            // For flash-sale rows the cart-level `itegralAndCouponShowSign`
                            // decides. For other rows, a cart-level `cannotUseCouponsSign` that is
                            // empty or not "1" allows coupons.
                            String sign = shopCarBean.getItegralAndCouponShowSign();
                            if (!TextUtils.isEmpty(sign) && sign.equals("1")) {
                                canUseItegralAndCouponShowSign = true;
                            }
                        } else {
                            String cannotUseCouponsSign = shopCarBean.getCannotUseCouponsSign();
                            if (TextUtils.isEmpty(cannotUseCouponsSign) || !cannotUseCouponsSign.equals("1")) {
                                canUseItegralAndCouponShowSign = true;
                            }
                        }
                    }
                }
                // The second pass runs only if the first pass allowed coupons. It resets the flag
                // and sets it again when a checked row's own `cannotUseCouponsSign` is empty or
                // "0". With the cart sign not "1", flash-sale rows are skipped.
                if (canUseItegralAndCouponShowSign) {
                    canUseItegralAndCouponShowSign = false;
                    // Second pass: counts the selected items and re-checks coupon use from each
                    // selected item's own flag.
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if (shopCarList.get(i).isCheck()) {
                            goodsAmount++;
                            String sign = shopCarBean.getItegralAndCouponShowSign();
                            if (!TextUtils.isEmpty(sign) && sign.equals("1")) {//为1
                                if (TextUtils.isEmpty(shopCarList.get(i).getCannotUseCouponsSign())) {
                                    canUseItegralAndCouponShowSign = true;
                                } else {
                                    if (shopCarList.get(i).getCannotUseCouponsSign().equals("0")) {
                                        canUseItegralAndCouponShowSign = true;
                                    }
                                }
                            } else {//为0
                                if (shopCarList.get(i).getTypeSign() == 1) {
                                } else {
                                    if (TextUtils.isEmpty(shopCarList.get(i).getCannotUseCouponsSign())) {
                                        canUseItegralAndCouponShowSign = true;
                                    } else {
                                        if (shopCarList.get(i).getCannotUseCouponsSign().equals("0")) {
                                            canUseItegralAndCouponShowSign = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without coupon use, only the checked rows are counted.
                    for (int i = 0; i < shopCarList.size(); i++) {
                        if (shopCarList.get(i).isCheck()) {
                            goodsAmount++;
                        }
                    }
                }
                // With at least one checked row, stock is checked per row before the order screen
                // can open.
                if (goodsAmount > 0) {
                    getUserCan();
                } else {
                    ZCUtils.showMsg(mActivity, "请先选择商品");
                }
                break;
            case R.id.ct_checkAll2://编辑模式全选
                // When the box is already checked, all rows are unchecked; otherwise all are
                // checked. The box is toggled afterwards to match.
                if (ctDeleteAll.isChecked()) {
                    for (int i = 0; i < shopCarList.size(); i++) {
                        shopCarList.get(i).setCheck(false);
                    }
                } else {
                    for (int i = 0; i < shopCarList.size(); i++) {
                        shopCarList.get(i).setCheck(true);
                    }
                }
                ctDeleteAll.toggle();
                carAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_delete://确定删除删除操作
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        isHasNoCheck = true;
                        break;
                    }
                }
                if (isHasNoCheck) {
                    showAlertDialog();
                    // The message text is read back in the `btn_alert_ok` case to decide which
                    // action the OK button performs.
                    mTextViewMsg.setText("是否删除选中的商品？");
                    // The shared dialog's buttons are routed to this `onClick`, unlike the
                    // expired-clear dialog, which sets its own listeners.
                    mButtonOK.setOnClickListener(this);
                    mButtonNO.setOnClickListener(this);
                }
                break;
            // The action is chosen from the message text: the stock-shortage message only
            // dismisses, the reservation message re-runs the stock check, and the delete message
            // sends the delete request.
            case R.id.btn_alert_ok://删除提示窗口-确定
                alertDialog.dismiss();
                if (mTextViewMsg.getText().toString().contains("库存不足,不允许下单!")) {
                } else if (mTextViewMsg.getText().toString().contains("为预定商品,是否继续?")) {
                    getUserCan();
                } else {
                    if (mTextViewMsg.getText().toString().contains("是否删除选中的商品？")) {//提示信息为弹出提示框，并请求网络删除选中的商品
                        judgeNetWork();
                        if (isConnected) {
                            // `condition` 3 sends the reply to the branch that removes checked
                            // rows locally.
                            condition = 3;
                            // Checked row ids are joined with a trailing comma, for example
                            // "11,12,".
                            String idList = "";
                            for (int i = 0; i < shopCarList.size(); i++) {
                                if (shopCarList.get(i).isCheck()) {
                                    idList = idList + shopCarList.get(i).getId() + ",";
                                }
                            }
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("id", idList);
                            params.addBodyParameter("tokenId", tokenId);
                            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                            myProgressDialog.show();
                            netUtil.getNetGetRequest(deleteGoods_url, params);
                        }
                    }

                }
                break;
            case R.id.btn_alert_no://删除提示窗口-取消
                alertDialog.dismiss();
                break;
            case R.id.alert_btnCancle://修改商品数量的取消按钮
                numDialog.dismiss();
                break;
            case R.id.ib_baseactivity_back:
                getActivity().finish();
                break;
            case R.id.ib_subtractAmount:    //减购买数量
                // At 1 the minus button stops responding. Otherwise the text goes down by one and
                // the cursor moves to its end.
                if ((Mutils.string2int(etAlertNum.getText().toString()) == 1)) {
                    ibSub.setClickable(false);
                } else {
                    etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) - 1));
                    etAlertNum.setSelection(etAlertNum.getText().length());
                    if ((Mutils.string2int(etAlertNum.getText().toString()) == 1)) {
                        ibSub.setClickable(false);
                    }
                }
                break;
            case R.id.ib_addAmount://添加购买数量
                // Like the minus button, uses `Mutils.string2int`, so an empty entry counts as 0.
                etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) + 1));
                etAlertNum.setSelection(etAlertNum.getText().length());
                // Once the value reaches 2, minus becomes clickable again.
                if ((Mutils.string2int(etAlertNum.getText().toString()) >= 2)) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.bt_to_shop://去逛逛
                // With the tab bar visible the goods screen opens directly. Otherwise the last
                // activity is popped first through `MyActivityManager`.
                if (mTabWidget.getVisibility() == View.VISIBLE) {//底部有菜单
                    Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
                    startActivity(intent);
                } else {//底部无菜单
                    MyActivityManager myActivityManager = MyActivityManager.getInstance();
                    myActivityManager.popOneActivity(myActivityManager.getLastActivity());
                    Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_to_collect://去收藏夹
                Intent intent = new Intent(mActivity, MyCollectActivity.class);
                // Opens the collection screen without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
        }
    }

    /**
     * Set in `initEvents` and used once per checked row by `getNum`.
     */
    String getUserCanBuyUrl;

    /**
     * Sends one stock-check request per selected cart item, the items the order screen orders.
     * The order screen opens only when `canBuyNum` reaches the size of `sList`, meaning every
     * reply was successful with no message.
     */
    private void getUserCan() {
        condition = 4;
        if (shopCarBean != null) {
            // The counter and `sList` are reset before sending, because replies count up toward
            // `sList.size()`.
            canBuyNum = 0;
            sList.clear();
            // Reads checked rows from `shopCarBean.getResult()`. After a delete that result is
            // `shopCarList` itself, so deleted rows are not included.
            sList.addAll(shopCarBean.getResult().stream().filter(ShopCarBean.ShopCar::isCheck).collect(Collectors.toList()));
            if (sList != null && sList.size() > 0) {
                for (int i = 0; i < sList.size(); i++) {
                    // The requests are sent one after another without waiting, and their replies
                    // are counted in case 4 of the response handler.
                    getNum(i);
                }
            }
        }
    }

    /**
     * 购买前逐个商品校验库存
     */
    private void getNum(int position) {
        // Parameter names include the goods id. For goodsId "g7", comId "c1" and quantity 2 the
        // body holds comId_g7=c1, goods_id=g7 and num_g7=2.
        ShopCarBean.ShopCar shopCar = sList.get(position);
        String comId = shopCar.getComId();
        String goodsId = shopCar.getGoodsId();
        String goodsNum = shopCar.getNum() + "";
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId_" + goodsId, comId);
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("num_" + goodsId, goodsNum);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(getUserCanBuyUrl, params);
    }


    /**
     * `addSign` 0 makes `add` take `alertGoodNum` as the new count instead of adding or
     * subtracting one.
     */
    private void alertNum() {
        addSign = 0;
        RequestParams params = new RequestParams();
        params.addBodyParameter("num", alertGoodNum + "");
        params.addBodyParameter("id", shopCarList.get(updatePosition).getId());
        // The policy goods id is sent only when the row has one.
        if (!TextUtils.isEmpty(shopCarList.get(updatePosition).getClientSalesPolicyGoodsNewId())) {
            params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCarList.get(updatePosition).getClientSalesPolicyGoodsNewId());//活动商品主键
        }
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // `condition` 2 sends the reply to `add` through the quantity-change branch.
        condition = 2;
        myProgressDialog.show();
        netUtil.getNetGetRequest(alertGoodsNum_url, params);
    }

    /**
     * 获取购物车商品满赠商品
     */
    private void getCompageSalesPolicyCar() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //拼接goodsId商品ID,格式:comId_goodsId_num_realOrderPrice_goodsBatchSort_activePriceId
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shopCarList.size(); i++) {
            if (shopCarList.get(i).isCheck()) {
                // Each checked row adds one comma-terminated entry, with a null batch or policy id
                // sent as empty. A row with comId c1, goodsId g7, quantity 2 and price 9.90 and no
                // batch or policy becomes "c1_g7_2_9.90__,".
                stringBuilder.append(shopCarList.get(i).getComId() +
                        "_" + shopCarList.get(i).getGoodsId() +
                        "_" + shopCarList.get(i).getNum() +
                        "_" + shopCarList.get(i).getPrice() +
                        "_" + StringUtils.null2Length0(shopCarList.get(i).getGoodsBatchSort()) +
                        "_" + StringUtils.null2Length0(shopCarList.get(i).getClientSalesPolicyGoodsNewId()) + ",");
            }
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {//防止空单交易
            myProgressDialog.dismiss();
            return;
        }
        params.addBodyParameter("goodsId", stringBuilder.toString());
        // `condition` 6 sends the reply to `showGoodsList`, which dismisses the progress dialog.
        condition = 6;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyCar";
        netUtil.getNetGetRequest(url, params);
    }


    /**
     * 全选按钮状态
     */
    private void changeState() {
        // The branch is chosen from the box state before `toggle`. A checked box unchecks every
        // row and shows 0 items and "¥0.00". An unchecked box checks live rows, sums them and,
        // outside edit mode, refreshes gift policies.
        float totalMoney;
        //商品数量
        int goodsAmount;
        totalMoney = 0;
        //商品数量
        goodsAmount = 0;
        if (ctCheckAll.isChecked()) {
            for (int i = 0; i < shopCarList.size(); i++) {
                shopCarList.get(i).setCheck(false);
            }
        } else {
            for (int i = 0; i < shopCarList.size(); i++) {
                if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                        !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                    goodsAmount = goodsAmount + shopCarList.get(i).getNum();
                    totalMoney = totalMoney + parseFloat(shopCarList.get(i).getTotalMoney());
                    shopCarList.get(i).setCheck(true);
                }
            }
            //判断是不是编辑,是的话要重新请求网络获取满赠商品列表
            if (mOperatorTv.getText().toString().equals("编辑")) {
                // False keeps the user's checks when `showGoodsList` redraws the gift-policy
                // reply.
                refreshChcek = false;
                getCompageSalesPolicyCar();
            }
        }
        carAdapter.notifyDataSetChanged();
        // Toggled after the loops, so the next click takes the other branch.
        ctCheckAll.toggle();
        tvGoodsAmount.setText("" + goodsAmount);
        String totalNum = "";
        if (totalMoney < 1) totalNum = "0";
        tvTotalMoney.setText("¥" + totalNum + new DecimalFormat("#.00").format(totalMoney));

    }

    /**
     * `canBuyNum` counts successful stock replies, and `sList` holds the checked rows those
     * replies belong to.
     */
    private int canBuyNum = 0;
    List<ShopCarBean.ShopCar> sList = new ArrayList<>();

    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * 截取除去小数点后多余的0,多余的0的小数点也不要
     *
     * @param str 如果str中没小数点，返回值就是str本身，
     *            含小数点，就会把尾部的无用多余的0全都去展示
     */
    public String removeZero(String str) {
        // "5.00" becomes "5" and "2.50" becomes "2.5". Text that is not a number is returned
        // unchanged because the exception is swallowed.
        try {
            BigDecimal bd = new BigDecimal(str);
            str = bd.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 将String转化为int的方法
     */
    public int string2int(String str) {
        // Empty text gives 0. "3.0" becomes "3" through `removeZero` and parses to 3. "3.5" stays
        // "3.5", `Integer.valueOf` throws, and 0 is returned.
        try {
            int number = 0;
            if (TextUtils.isEmpty(str)) {
                number = 0;
                return number;
            }
            str = removeZero(str);
            number = Integer.valueOf(str);
            return number;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 显示商品并做计算
     */
    private void showGoodsList(String response) {
        // The reply is parsed as `ShopCarPolicyBean`, and its state is compared with the string
        // "1".
        Log.i("购物车json：", response);
        ShopCarPolicyBean bean = ParseUtils.parseJson(response, ShopCarPolicyBean.class);
        if (bean.getState().equals("1")) {//请求成功
            //遍历原有数据,置零
            for (int i = 0; i < shopCarList.size(); i++) {
                shopCarList.get(i).setCompagePolicyId("");
                shopCarList.get(i).setPolicyMessage1("");
                shopCarList.get(i).setGoodsNames(null);
                shopCarList.get(i).setFavourableOnePolicy("");
                shopCarList.get(i).setCompageSign("");
                shopCarList.get(i).setOnLinePaySign("");
                shopCarList.get(i).setNoUseCouponSign("");
                shopCarList.get(i).setSumSaleFavourable("");
            }

            List<ShopCarPolicyBean.CompageSalesCarBean> compageSalesCar = bean.getCompageSalesCar();
            if (compageSalesCar != null && compageSalesCar.size() > 0) {
                // Rows are grouped by `comId`, then the list is cleared and refilled group by
                // group. Group order follows the map's iteration. Inside a group, rows matched to
                // a policy come first in their old order, followed by the unmatched rows.
                Map<String, List<ShopCarBean.ShopCar>> groupMap = shopCarList.stream().collect(Collectors.groupingBy(ShopCarBean.ShopCar::getComId));
                shopCarList.clear();
                groupMap.forEach((comId, list) -> {
                    for (int i = 0; i < list.size(); i++) {
                        //找到第一个匹配的满赠政策即停止
                        policyLoop:
                        for (int j = 0; j < compageSalesCar.size(); j++) {
                            //二级信息的集合
                            List<ShopCarPolicyBean.CompageSalesCarBean.DetailGoodsBean> detailGoods =
                                    compageSalesCar.get(j).getDetailGoods();
                            if (detailGoods != null) {
                                for (int k = 0; k < detailGoods.size(); k++) {
                                    // A row matches a policy's detail entry when comId, goodsId
                                    // and batch sort are all equal according to `Mutils.equals`.
                                    if (Mutils.equals(list.get(i).getComId(), detailGoods.get(k).getComId()) &&
                                            Mutils.equals(list.get(i).getGoodsId(), detailGoods.get(k).getGoodsId()) &&
                                            Mutils.equals(list.get(i).getGoodsBatchSort(), detailGoods.get(k).getGoodsBatchSort())) {
                                        list.get(i).setCompagePolicyId(compageSalesCar.get(j).getCompagePolicyId());//购物车商品满赠Id
                                        list.get(i).setPolicyMessage1(compageSalesCar.get(j).getPolicyMessage1());//满赠信息
                                        list.get(i).setGoodsNames(compageSalesCar.get(j).getGoodsNames());//赠送商品名称(即购物车商品满赠会赠送送的商品)(多个商品为一个逗号(,)相隔)
                                        list.get(i).setNumGift(compageSalesCar.get(j).getNum());//赠商品数量
                                        list.get(i).setNumMessage(compageSalesCar.get(j).getNumMessage());//赠商品告诉
                                        list.get(i).setCompageSign(compageSalesCar.get(j).getCompageSign());//满赠类型
                                        list.get(i).setOnLinePaySign(compageSalesCar.get(j).getOnLinePaySign());//互斥类型
                                        list.get(i).setNoUseCouponSign(compageSalesCar.get(j).getNoUseCouponSign());//不能使用手机卷标识
                                        list.get(i).setSumSaleFavourable(compageSalesCar.get(j).getSumSaleFavourable());
                                        // The discount amount comes from the matching detail
                                        // entry, while the other gift fields come from the policy
                                        // itself.
                                        list.get(i).setFavourableOnePolicy(detailGoods.get(k).getFavourableOne());//优惠金额
                                        //将list.get(i)添加到shopCarList中
                                        shopCarList.add(list.get(i));
                                        break policyLoop;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Rows not already added by the matching loop are appended after the
                        // matched rows of the same group.
                        if(!shopCarList.contains(list.get(i))){
                            shopCarList.add(list.get(i));
                        }
                    }

                });
            }
            //添加失效商品
            for (int j = 0; j < shopCarOutdateList.size(); j++) {
                ShopCarBean.ShopCar shopCar = shopCarOutdateList.get(j);
                // Every expired row gets an empty `comId` and a group name that carries the
                // expired count; with 2 expired rows each shows "失效商品(2)". Store state and price
                // hints are cleared.
                shopCar.setComId("");
                shopCar.setComName("失效商品(" + shopCarOutdateList.size() + ")");
                shopCar.setStoreState("");
                shopCar.setEstimatedPrice("");
                shopCar.setFavourableOne("");
                shopCar.setDiscount("");
            }
            // When `refreshChcek` is false the expired rows are not appended again.
            if (refreshChcek) {
                shopCarList.addAll(shopCarOutdateList);
            }

            // Both maps use goodsName followed by id as the key, for example "Tea" and "12" give
            // "Tea12". `goodsMap` holds stock (`goodsNum`) for the limit checks, and `goodsMap1`
            // holds the current cart count.
            goodsMap.clear();
            goodsMap1.clear();

            for (int i = 0; i < shopCarList.size(); i++) {
                goodsMap.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getGoodsNum());
                goodsMap1.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getNum());
            }

            if (shopCarList.size() > 0) {
                llTiShi.setVisibility(View.GONE);
                for (int i = 0; i < shopCarList.size(); i++) {
                    // A fresh load checks every row, and the rows' totals are then computed from
                    // price times quantity.
                    if (refreshChcek) {
                        shopCarList.get(i).setCheck(true);
                    }
                    if (shopCarList.get(i).isCheck()) {
                        int num = shopCarList.get(i).getNum();
                        float price;
                        try {
                            // Commas are removed, so "1,299.00" parses as 1299. A null price
                            // throws on `replace`, and that row keeps its previous `totalMoney`.
                            price = parseFloat(shopCarList.get(i).getPrice().replace(",", ""));
                        } catch (Exception ed) {
                            continue;
                        }
                        // Quantity 2 at price 10.5 stores "21.0".
                        shopCarList.get(i).setTotalMoney("" + num * price);
                    }
                }
                mOperatorTv.setVisibility(View.VISIBLE);
                mOperatorTv.setText("编辑");
                lvGoods.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                rlBottomDelete.setVisibility(View.GONE);
                carAdapter.notifyDataSetChanged();

                // `isCheckAll` turns false only when an unchecked row has an empty or "0" status,
                // so unchecked expired rows leave the box checked.
                boolean isCheckAll = true;
                int goodsAmount = 0;
                float totalMoney = 0;
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        int num = shopCarList.get(i).getNum();
                        if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                                !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                            goodsAmount = goodsAmount + shopCarList.get(i).getNum();
                            totalMoney = totalMoney + parseFloat(shopCarList.get(i).getTotalMoney());
                        }
                    } else {//没有勾选上
                        if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) || shopCarList.get(i).getPolicyStatus().equals("0")) {
                            isCheckAll = false;
                        }
                    }
                }
                tvGoodsAmount.setText("" + goodsAmount);
                mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + goodsAmount);
                String totalNum = "";
                if (totalMoney < 1) totalNum = "0";
                tvTotalMoney.setText("¥" + totalNum + new DecimalFormat("#.00").format(totalMoney));
                if (isCheckAll) {
                    ctCheckAll.setChecked(true);
                } else {
                    ctCheckAll.setChecked(false);
                }
            } else {
                mTabWidget.setIndicateDisplay(mActivity, 3, false, "");
                llTiShi.setVisibility(View.VISIBLE);
                mOperatorTv.setVisibility(View.GONE);
                lvGoods.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                rlBottomDelete.setVisibility(View.GONE);
            }
            /******************************************************************************/
            if (shopCarList.size() != 0) {
                /************################# 限时抢购时间处理 ###################*********/
                if (((ClientHomeActivity) mActivity).nowData == null) {
                    // The current time comes from the host activity's `nowData` when it is set,
                    // and from the device calendar otherwise.
                    mNowDate = DateUtil.getTimeByCalendar();
                } else {
                    mNowDate = ((ClientHomeActivity) mActivity).nowData;
                }
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).getTypeSign() == 1) {
                        if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                                !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                            mStartDate = StringUtils.null2Length0(shopCarList.get(i).getStartDate());
                            mStopDate = StringUtils.null2Length0(shopCarList.get(i).getStopDate());

                            // 年月日 时分秒
                            // 比较抢购开始时间和现在的时间差
                            if (mNowDate.compareTo(mStartDate) >= 0) {
                                // 3.抢购已经开始
                                // 比较开始时间和抢购结束的时间
                                if (mStopDate.compareTo(mNowDate) >= 0) {
                                    // 抢购中
                                    mTime = DateUtil.differentDaySecond(mNowDate, mStopDate);
                                } else {
                                    mTime = 0;
                                }
                            } else {
                                mTime = DateUtil.differentDaySecond(mNowDate, mStartDate);
                            }
                            if (mTime >= 1) {
                                mTime = mTime - 1;
                            } else {
                                mTime = 0;
                            }

                            if (mNowDate.compareTo(mStartDate) >= 0) {
                                // 3.抢购已经开始
                                // 比较开始时间和抢购结束的时间
                                if (mStopDate.compareTo(mNowDate) >= 0) {
                                    // 抢购中
                                    shopCarList.get(i).setmState("抢购中");
                                } else {
                                    // 抢购结束
                                    shopCarList.get(i).setmState("抢购结束");
                                }
                            } else {
                                shopCarList.get(i).setmState("即将开抢");
                            }
                            shopCarList.get(i).setmTime(mTime);
                        }
                    }
                }
                // The countdown timer starts once dates have been read. `setDate` keeps a single
                // task, so repeated redraws do not add timers.
                if (mStartDate != null && null != mStopDate) {
                    setDate();
                }
            }

            carAdapter.notifyDataSetChanged();

        } else {
            ZCUtils.showMsg(mActivity, bean.getMessage());
        }
    }


    /**
     * Called when every row in the list reply is expired, so there is no gift-policy request and
     * no regrouping. It always appends the expired rows, then runs the same counting, badge and
     * countdown steps as `showGoodsList`.
     */
    private void showGoodsList2() {
        //添加失效商品
        for (int j = 0; j < shopCarOutdateList.size(); j++) {
            ShopCarBean.ShopCar shopCar = shopCarOutdateList.get(j);
            shopCar.setComId("");
            shopCar.setComName("失效商品(" + shopCarOutdateList.size() + ")");
            shopCar.setStoreState("");
            shopCar.setEstimatedPrice("");
            shopCar.setFavourableOne("");
            shopCar.setDiscount("");
        }
        // Unlike `showGoodsList`, the expired rows are appended whatever the value of
        // `refreshChcek`.
        shopCarList.addAll(shopCarOutdateList);

        goodsMap.clear();
        goodsMap1.clear();

        for (int i = 0; i < shopCarList.size(); i++) {
            goodsMap.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getGoodsNum());
            goodsMap1.put(shopCarList.get(i).getGoodsName() + shopCarList.get(i).getId(), shopCarList.get(i).getNum());
        }

        if (shopCarList.size() > 0) {
            llTiShi.setVisibility(View.GONE);
            for (int i = 0; i < shopCarList.size(); i++) {
                if (refreshChcek) {
                    shopCarList.get(i).setCheck(true);
                }
                if (shopCarList.get(i).isCheck()) {
                    int num = shopCarList.get(i).getNum();
                    float price;
                    try {
                        price = parseFloat(shopCarList.get(i).getPrice().replace(",", ""));
                    } catch (Exception ed) {
                        continue;
                    }
                    shopCarList.get(i).setTotalMoney("" + num * price);
                }
            }
            mOperatorTv.setVisibility(View.VISIBLE);
            mOperatorTv.setText("编辑");
            lvGoods.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            rlBottomDelete.setVisibility(View.GONE);
            carAdapter.notifyDataSetChanged();

            boolean isCheckAll = true;
            int goodsAmount = 0;
            float totalMoney = 0;
            for (int i = 0; i < shopCarList.size(); i++) {
                if (shopCarList.get(i).isCheck()) {
                    int num = shopCarList.get(i).getNum();
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                            !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                        goodsAmount = goodsAmount + shopCarList.get(i).getNum();
                        totalMoney = totalMoney + parseFloat(shopCarList.get(i).getTotalMoney());
                    }
                } else {//没有勾选上
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) || shopCarList.get(i).getPolicyStatus().equals("0")) {
                        isCheckAll = false;
                    }
                }
            }
            tvGoodsAmount.setText("" + goodsAmount);
            mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + goodsAmount);
            String totalNum = "";
            if (totalMoney < 1) totalNum = "0";
            tvTotalMoney.setText("¥" + totalNum + new DecimalFormat("#.00").format(totalMoney));
            if (isCheckAll) {
                ctCheckAll.setChecked(true);
            } else {
                ctCheckAll.setChecked(false);
            }
        } else {
            mTabWidget.setIndicateDisplay(mActivity, 3, false, "");
            llTiShi.setVisibility(View.VISIBLE);
            mOperatorTv.setVisibility(View.GONE);
            lvGoods.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            rlBottomDelete.setVisibility(View.GONE);
        }
        /******************************************************************************/
        if (shopCarList.size() != 0) {
            /************################# 限时抢购时间处理 ###################*********/
            if (((ClientHomeActivity) mActivity).nowData == null) {
                mNowDate = DateUtil.getTimeByCalendar();
            } else {
                mNowDate = ((ClientHomeActivity) mActivity).nowData;
            }
            for (int i = 0; i < shopCarList.size(); i++) {
                if (shopCarList.get(i).getTypeSign() == 1) {
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                            !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && shopCarList.get(i).getPolicyStatus().equals("0")) {
                        mStartDate = shopCarList.get(i).getStartDate();
                        mStopDate = shopCarList.get(i).getStopDate();
                        // 年月日 时分秒
                        // 比较抢购开始时间和现在的时间差
                        if (mNowDate.compareTo(mStartDate) >= 0) {
                            // 3.抢购已经开始
                            // 比较开始时间和抢购结束的时间
                            if (mStopDate.compareTo(mNowDate) >= 0) {
                                // 抢购中
                                mTime = DateUtil.differentDaySecond(mNowDate, mStopDate);
                            } else {
                                mTime = 0;
                            }
                        } else {
                            mTime = DateUtil.differentDaySecond(mNowDate, mStartDate);
                        }
                        if (mTime >= 1) {
                            mTime = mTime - 1;
                        } else {
                            mTime = 0;
                        }

                        if (mNowDate.compareTo(mStartDate) >= 0) {
                            // 3.抢购已经开始
                            // 比较开始时间和抢购结束的时间
                            if (mStopDate.compareTo(mNowDate) >= 0) {
                                // 抢购中
                                shopCarList.get(i).setmState("抢购中");
                            } else {
                                // 抢购结束
                                shopCarList.get(i).setmState("抢购结束");
                            }
                        } else {
                            shopCarList.get(i).setmState("即将开抢");
                        }
                        shopCarList.get(i).setmTime(mTime);
                    }
                }
            }
            if (mStartDate != null && null != mStopDate) {
                setDate();
            }
        }
        carAdapter.notifyDataSetChanged();
    }

    /**
     * 增加或减少数量成功之后购物车数据实时变化
     *
     * @param bean ShopCarNumChangeBackBean   添加数量或者减少数量的返回
     */
    private void add(ShopCarNumChangeBackBean bean) {
        ShopCarBean.ShopCar shopCar = shopCarList.get(updatePosition);
        // Only rows that are not flash-sale take the policy ids and price from the reply. Commas
        // are removed from the new price.
        if (shopCar.getTypeSign() != 1) {//非限时抢购商品
            shopCar.setClientSalesPolicyGoodsNewId(bean.getClientSalesPolicyGoodsNewId());
            shopCar.setClientSalesPolicyNewDetailId(bean.getClientSalesPolicyGoodsDetailId());
            if (!TextUtils.isEmpty(bean.getPrice())) {
                shopCar.setPrice(bean.getPrice().replace(",", ""));
            }
        }
        shopCar.setGiftId(bean.getGiftId());
        shopCar.setGiftName(bean.getGiftName());
        shopCar.setGiftNum(bean.getGiftNum());
        shopCar.setGiftNewImgSrc(bean.getGiftNewImgSrc());
        shopCar.setGiftUnit(bean.getGiftUnit());
        int num = shopCar.getNum();
        // The total starts from the old quantity times the price. With quantity 2 at "10": plus
        // gives 3 and 30, minus gives 1 and 10, and a typed 5 gives 50.
        float totalP = parseFloat("" + num * parseFloat(shopCar.getPrice()));
        if (addSign == 1) {//添加商品
            num = num + 1;
            totalP = totalP + parseFloat(shopCar.getPrice().replaceAll(",", ""));
        } else if (addSign == -1) {//减少商品
            num = num - 1;
            totalP = totalP - parseFloat(shopCar.getPrice().replaceAll(",", ""));
        } else if (addSign == 0) {//编辑数量
            num = alertGoodNum;
            totalP = parseFloat("" + num * parseFloat(shopCar.getPrice()));
            alertGoodNum = 0;
        }

        shopCar.setNum(num);
        //(更新折后单价,修改加减或文本框都需要更新单价)
        getEstimatedPrice(num);
        shopCar.setTotalMoney("" + totalP);

        // Totals and badge are redrawn only outside edit mode, summing each checked row's stored
        // `totalMoney`.
        if (mOperatorTv.getText().toString().equals("编辑")) {
            // With a single row and the box unchecked, `changeState` checks that row and redraws
            // the totals, and this method returns early.
            if (shopCarList.size() == 1 && !ctCheckAll.isChecked()) {
                changeState();
                return;
            }
            // A changed row becomes checked, so its new amount counts in the totals.
            if (!shopCar.isCheck()) {
                shopCar.setCheck(true);
            }
            int sumNum = 0;
            float sumP = 0;
            for (int i = 0; i < shopCarList.size(); i++) {
                if (shopCarList.get(i).isCheck()) {
                    sumNum = sumNum + shopCarList.get(i).getNum();
                    sumP = sumP + parseFloat(shopCarList.get(i).getTotalMoney());
                }
            }
            tvGoodsAmount.setText("" + sumNum);
            String total = "";
            if (sumP < 1) total = "0";
            tvTotalMoney.setText("¥" + total + new DecimalFormat("#.00").format(sumP));
            mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + sumNum);
        }
        carAdapter.notifyDataSetChanged();
        boolean isCheckAll = true;
        //只看第一个未勾选的商品
        for (int i = 0; i < shopCarList.size(); i++) {
            if (!shopCarList.get(i).isCheck()) {
                if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                        shopCarList.get(i).getPolicyStatus().equals("0")) {
                    isCheckAll = false;
                }
                break;
            }
        }
        // Both the payment and the delete select-all boxes follow the same result.
        if (isCheckAll) {
            ctCheckAll.setChecked(true);
            ctDeleteAll.setChecked(true);
        } else {
            ctCheckAll.setChecked(false);
            ctDeleteAll.setChecked(false);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when the fragment is shown or hidden inside the host. Only showing it leads to a
        // reload.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //请求尚未返回且距发出不足一秒时不再请求
            if (requestTime > 0 && (System.currentTimeMillis() - requestTime < 1000))
                return;

            initDatas();
            Log.e("hel", "onHiddenChanged: ");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops this fragment's references to the quantity callback and the response listener when
        // the view goes.
        numClickListener = null;
        mOnResponseNetFinish = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the countdown from ticking, and holding the fragment, once
        // it is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * A single-method callback that carries a tab index. It is stored and exposed through the
     * getter and setter below.
     */
    public interface ShopTableSelectListener {
        void tableSelect(int index);
    }

    public ShopTableSelectListener getShopTableSelectListener() {
        return shopTableSelectListener;
    }

    public void setShopTableSelectListener(ShopTableSelectListener shopTableSelectListener) {
        this.shopTableSelectListener = shopTableSelectListener;
    }

    /**
     * Opens the goods detail screen for a row. The screen receives a `GoodBean` with one
     * `DetailsDetailBean` that carries the row price as both price and real price.
     */
    class GoodsClickListenerImpl implements CarAdapter.GoodsClickListener {
        @Override
        public void goodsClick(int position) {
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            if (!TextUtils.isEmpty(shopCar.getPolicyStatus()) && !shopCar.getPolicyStatus().equals("0")) {//失效商品不进入详情
                return;
            }
            Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
            GoodsBean.GoodBean goodBean = new GoodsBean.GoodBean();
            goodBean.setComId(shopCar.getComId());
            goodBean.setGoodsId(shopCar.getGoodsId());
            goodBean.setMoveoutComeWarehouseId(shopCar.getMoveoutComeWarehouseId());
            goodBean.setMoveoutComeWarehouseName(shopCar.getMoveoutComeWarehouseName());
            goodBean.setGoodsBatchSort(shopCar.getGoodsBatchSort());
            goodBean.setGoodsName(shopCar.getGoodsName());
            intent.putExtra("from", "shopCar");
            intent.putExtra("source", "购物车");
            // "num" is the stock stored in `goodsMap`. A missing key gives the text "null".
            intent.putExtra("num", "" + String.valueOf(goodsMap.get(shopCar.getGoodsName() + shopCar.getId())));
            intent.putExtra("promotionId", shopCar.getClientSalesPolicyGoodsNewId());
            if (shopCar.getTypeSign() == 1) {//限时抢购商品
                // The flash-sale maximum and minimum go through `Mutils.string2int`, so a decimal
                // value such as "5.00" gives 5.
                intent.putExtra("maxNum", TextUtils.isEmpty(shopCar.getMaxNum()) ? 0 : Mutils.string2int(shopCar.getMaxNum()));
                intent.putExtra("minNum", TextUtils.isEmpty(shopCar.getMinNum()) ? 0 : Mutils.string2int(shopCar.getMinNum()));
                // Passes this item's own countdown and dates, as the list shows them.
                intent.putExtra("promotionTime", shopCar.getmTime());
                intent.putExtra("falsePrice", false);
                intent.putExtra("showStore", true);
                intent.putExtra("isShow", true);
                intent.putExtra("buyNum", shopCar.getNum());
                intent.putExtra("limit", 1);
                intent.putExtra("startDate", StringUtils.null2Length0(shopCar.getStartDate()));
                intent.putExtra("stopDate", StringUtils.null2Length0(shopCar.getStopDate()));
                intent.putExtra("storeNum", !TextUtils.isEmpty(shopCar.getStoreNum()) ? Mutils.string2int(shopCar.getStoreNum()) : 0);
                // The second "isShow" replaces the true put above, so the value is true only when
                // the cart's `isViewNumSign` is "1".
                intent.putExtra("isShow", "1".equals(shopCarBean.getIsViewNumSign()));
            }
            DetailsDetailBean detailsDetailBean = new DetailsDetailBean();
            List<DetailsDetailBean> detailsList = new ArrayList<>();
            detailsDetailBean.setClientSalesPolicyGoodsNewId(shopCar.getClientSalesPolicyGoodsNewId());
            detailsDetailBean.setGoodsId(shopCar.getGoodsId());
            detailsDetailBean.setGoodsName(shopCar.getGoodsName());
            detailsDetailBean.setGoodsBatchSort(shopCar.getGoodsBatchSort());
            detailsDetailBean.setPrice(shopCar.getPrice());
            detailsDetailBean.setRealPrice(shopCar.getPrice());
            detailsList.add(detailsDetailBean);
            goodBean.setDetailsDetail(detailsList);
            intent.putExtra("goodsEntity", goodBean);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Handles the adapter's plus, minus, check, edit and clear-expired callbacks. Quantity changes
     * share `updatePosition`, `addSign` and `condition` 2 with `add`.
     */
    class NumClickListenerImpl implements CarAdapter.NumClickListener {
        @Override
        public void addNum(final int position) {
            judgeNetWork();
            if (shopCarList.get(position).getTypeSign() != 1) {//非限时抢购的商品
                // `changeNum` starts from the cached cart count in `goodsMap1` and goes up by one.
                // When the key is missing it keeps its previous value.
                if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) !=
                        null)
                    changeNum = goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId());

                changeNum = changeNum + 1;
                ShopCarBean.ShopCar shopCar = shopCarList.get(position);
                String overNum = OverNumSp
                        .getOverNum(getActivity().getApplicationContext());
                // With the stored over-number setting at "0", adding stops when stock is below the
                // new count: stock 5 with 5 in the cart gives 6, and the toast appears.
                if (overNum.equals("0")) {
                    Log.e("hel", "addNum: " + changeNum + "," + String.valueOf(goodsMap.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId())));
                    if (goodsMap.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) < changeNum) {
                        Toast.makeText(getActivity().getApplicationContext(), "您购买的商品数量大于商品库存数量", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // The cached count is raised before the request is sent, and only for keys that
                // are already present.
                if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) !=
                        null)
                    goodsMap1.put(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId(), changeNum);

            } else {
                if (!TextUtils.isEmpty(shopCarList.get(position).getMaxNum())) {
                    int maxNum = Mutils.string2int(shopCarList.get(position).getMaxNum());
                }
                int num = shopCarList.get(position).getNum();
            }
            // With a connection, `updateNumOne` is sent with `addSign` "1". Without one, the list
            // is hidden and the no-network layout is shown.
            if (isConnected) {
                updatePosition = position;
                addSign = 1;
                mOperatorTv.setVisibility(View.VISIBLE);
                lvGoods.setVisibility(View.VISIBLE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.GONE);
                condition = 2;
                myProgressDialog.show();
                ShopCarBean.ShopCar shopCar = shopCarList.get(position);
                String id = shopCar.getId();
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                params.addBodyParameter("addSign", "1");
                if (!TextUtils.isEmpty(shopCar.getClientSalesPolicyGoodsNewId())) {
                    params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCar.getClientSalesPolicyGoodsNewId());//活动商品主键
                }
                params.addBodyParameter("id", id);
                netUtil.getNetGetRequest(addSubGoodsNum_url, params);
            } else {
                mOperatorTv.setVisibility(View.GONE);
                lvGoods.setVisibility(View.GONE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void subtractNum(final int position) {
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            int number = shopCar.getNum();
            int minNum = 0;
            if (!TextUtils.isEmpty(shopCarList.get(position).getMinNum())) {
                minNum = Mutils.string2int(shopCarList.get(position).getMinNum());
            }
            // Ordinary rows stop at 1. Flash-sale rows are not stopped here.
            if (shopCar.getTypeSign() != 1) {//普通商品
                if (number == 1) {//数量为1时不再减少
                    return;
                }
            }
            // The cached count in `goodsMap1` drops by one before the network check, so it drops
            // even when offline.
            if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) !=
                    null)
                changeNum = goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId());

            changeNum = changeNum - 1;
            if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) !=
                    null)
                goodsMap1.put(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId(), changeNum);

            judgeNetWork();
            if (isConnected) {
                updatePosition = position;
                // `addSign` -1 makes `add` subtract one unit and one unit price.
                addSign = -1;
                mOperatorTv.setVisibility(View.VISIBLE);
                lvGoods.setVisibility(View.VISIBLE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.GONE);
                condition = 2;
                myProgressDialog.show();
                String id = shopCar.getId();
                RequestParams params = new RequestParams();
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                params.addBodyParameter("addSign", "-1");
                if (!TextUtils.isEmpty(shopCar.getClientSalesPolicyGoodsNewId())) {
                    params.addBodyParameter("clientSalesPolicyGoodsNewId", shopCar.getClientSalesPolicyGoodsNewId());//活动商品主键
                }
                params.addBodyParameter("id", id);
                netUtil.getNetGetRequest(addSubGoodsNum_url, params);
            } else {
                mOperatorTv.setVisibility(View.GONE);
                lvGoods.setVisibility(View.GONE);
                llTiShi.setVisibility(View.GONE);
                llNoNetWork.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void checked(int position) {
            // Flips the row's check, then redraws totals outside edit mode.
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            if (shopCar.isCheck()) {
                shopCar.setCheck(false);
            } else {
                shopCar.setCheck(true);
            }
            carAdapter.notifyDataSetChanged();
            if (mOperatorTv.getText().toString().equals("编辑")) {
                // These totals use price times quantity rather than the stored `totalMoney`. A
                // price of "未设置" counts as 0, and commas are stripped before parsing.
                int sumNum = 0;
                float sumP = 0;
                for (int i = 0; i < shopCarList.size(); i++) {
                    if (shopCarList.get(i).isCheck()) {
                        sumNum = sumNum + shopCarList.get(i).getNum();
                        float price = 0;
                        if (!TextUtils.isEmpty(shopCarList.get(i).getPrice())) {//价格不为空的情况下转换
                            if ("未设置".equals(shopCarList.get(i).getPrice())) {
                                price = 0;
                            } else {
                                price = parseFloat(shopCarList.get(i).getPrice().replace(",", ""));
                            }
                        }
                        sumP = sumP + (price * shopCarList.get(i).getNum());
                    }
                }
                String total = "";
                if (sumP < 1) total = "0";
                tvGoodsAmount.setText("" + sumNum);
                tvTotalMoney.setText("¥" + total + (new DecimalFormat("#.00").format(sumP)));
            }
            // `isCheckOne` records whether any row is checked, and only then are gift policies
            // refreshed.
            boolean isCheckAll = true;
            boolean isCheckOne = false;
            for (int i = 0; i < shopCarList.size(); i++) {
                if (!shopCarList.get(i).isCheck()) {
                    if (TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) ||//政策状态是空的或者0
                            shopCarList.get(i).getPolicyStatus().equals("0")) {
                        isCheckAll = false;
                    }
                } else {
                    isCheckOne = true;
                }
            }
            if (isCheckAll) {
                ctCheckAll.setChecked(true);
                ctDeleteAll.setChecked(true);
            } else {
                ctCheckAll.setChecked(false);
                ctDeleteAll.setChecked(false);
            }
            //勾选就重新请求服务器获取满赠利益
            if (mOperatorTv.getText().toString().equals("编辑") && isCheckOne) {
                // False keeps the user's manual checks when `showGoodsList` redraws.
                refreshChcek = false;
                getCompageSalesPolicyCar();
            }
        }

        @Override
        public void editNum(final int position) {
            // Stored first, so `alertNum` and `add` later work on this row.
            updatePosition = position;
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
            ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
            // The plus and minus buttons of the dialog go to the fragment's `onClick`, which steps
            // the number in the text field.
            ibSub.setOnClickListener(ShopCarFragment.this);
            ibAdd.setOnClickListener(ShopCarFragment.this);
            mButtonAffirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed number is stored before validation. Empty text or a value below 1
                    // shows a message and leaves the dialog open.
                    alertGoodNum = Mutils.string2int(etAlertNum.getText().toString());
                    if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Mutils.string2int(etAlertNum.getText().toString()) < 1) {
                        ZCUtils.showMsg(mActivity, "商品数量不能小于1");
                    } else {
                        // For flash-sale rows the max and min are parsed, but no limit is checked
                        // before sending.
                        if (shopCarList.get(position).getTypeSign() == 1) {//限时抢购商品
                            int maxNum = 0;
                            if (!TextUtils.isEmpty(shopCarList.get(position).getMaxNum())) {
                                maxNum = string2int(shopCarList.get(position).getMaxNum());

                            }
                            int minNum = 0;
                            if (!TextUtils.isEmpty(shopCarList.get(position).getMinNum())) {
                                minNum = string2int(shopCarList.get(position).getMinNum());
                            }
                        } else {
                            String overNum = OverNumSp
                                    .getOverNum(getActivity()
                                            .getApplicationContext());
                            // For ordinary rows with the over-number setting at "0", a typed count
                            // above the stock in `goodsMap` is refused with a toast.
                            if (overNum.equals("0")) {
                                if (goodsMap.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) < string2int(etAlertNum.getText().toString())) {
                                    Toast.makeText(
                                            getActivity()
                                                    .getApplicationContext(),
                                            "您购买的商品数量大于商品库存数量",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        // Without a connection the dialog closes and no request is sent.
                        if (isConnected) {
                            if (goodsMap1.get(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId()) !=
                                    null)
                                goodsMap1.put(shopCarList.get(position).getGoodsName() + shopCarList.get(position).getId(), string2int(etAlertNum.getText().toString()));

                            alertNum();
                        }
                        numDialog.dismiss();
                    }
                }
            });
            mButtonCancle.setOnClickListener(ShopCarFragment.this);
            ShopCarBean.ShopCar shopCar = shopCarList.get(position);
            // The dialog opens showing the row's current quantity.
            etAlertNum.setText("" + shopCar.getNum());
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setCancelable(true);
            builder.setView(view);
            numDialog = builder.show();

        }

        @Override
        public void clearOutdate(int position) {
            // The message and buttons are reset on the shared dialog. OK sends every expired row
            // id with `condition` 5.
            showAlertDialog();
            mTextViewMsg.setText("是否清空失效商品？");
            mButtonOK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    judgeNetWork();
                    alertDialog.dismiss();
                    if (isConnected) {
                        condition = 5;
                        String idList = "";
                        // Ids are joined with a trailing comma, as in the checked-row delete.
                        for (int i = 0; i < shopCarOutdateList.size(); i++) {
                            idList = idList + shopCarOutdateList.get(i).getId() + ",";
                        }
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("id", idList);
                        params.addBodyParameter("tokenId", tokenId);
                        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                        myProgressDialog.show();
                        netUtil.getNetGetRequest(deleteGoods_url, params);
                    }
                }
            });
            mButtonNO.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }

    }

    /**
     * Empty text gives 0, and so does text that `Float.parseFloat` rejects. "1,200" gives 0, which
     * is why callers strip commas first.
     */
    public float parseFloat(String floatStr) {
        float f;
        try {
            if (TextUtils.isEmpty(floatStr)) {
                f = 0;
            } else {
                f = Float.parseFloat(floatStr);
            }
            return f;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 异步更新购物车上的数据折后等等
     */
    private void getEstimatedPrice(final int goodsNum) {
        ShopCarBean.ShopCar shopCar = shopCarList.get(updatePosition);
        String url = base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice";
        OkHttpUtils.post().url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", shopCar.getGoodsId())//商品主键
                .addParams("price", StringUtils.null2Length0(shopCar.getPrice()))//单价
                .addParams("comId", StringUtils.null2Length0(shopCar.getComId()))//商家主键
                .addParams("num", "" + goodsNum)//数量
                .addParams("favourableOne", StringUtils.null2Length0(shopCar.getFavourableOne()))//优惠金额
                .addParams("discount", StringUtils.null2Length0(shopCar.getDiscount()))//折扣
                .addParams("goodsBatchSort", StringUtils.null2Length0(shopCar.getGoodsBatchSort()))//商品批次号
                .addParams("goodsBatchSorts", TextUtils.isEmpty(shopCar.getGoodsBatchSort()) ? "-1" : shopCar.getGoodsBatchSort())//商品批次号
                .addParams("useNumAndGoodsBatchSort", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null) {//解决某些handler执行到这里对象已被销毁，空指针
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // A failed request only closes the progress dialog and leaves the row's previous
                // price data.
                myProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {//解决某些handler执行到这里对象已被销毁，空指针
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                try {
                    PromotionPriceBean bean = ParseUtils.parseJson(response, PromotionPriceBean.class);
                    if (bean.getState() == 1) {
                        String clientSalesPolicyGoodsNewId = bean.getClientSalesPolicyGoodsNewId();
                        // An empty flag becomes "0", and the row's `typeSign` is set from it, so a
                        // row can switch between flash-sale and normal here.
                        String limitTimeAndNumFlag = TextUtils.isEmpty(bean.getLimitTimeAndNumFlag()) ? "0" : bean.getLimitTimeAndNumFlag();
                        String price = bean.getPrice();
                        String oldPrice = bean.getOldPrice();
                        String favourableOne = bean.getFavourableOne();
                        String discount = bean.getDiscount();
                        String estimatedPrice = bean.getEstimatedPrice();
                        String clientSalesPolicyGoodsDetailId = bean.getClientSalesPolicyNewDetailId();
                        String startDate = bean.getStartDate();
                        String stopDate = bean.getStopDate();
                        String sign = bean.getCannotUseCouponsSign();
                        String priceType = bean.getPriceType();
                        String priceTypeInfo = bean.getPriceTypeInfo();
                        String leaveNum = bean.getLeaveNum();
                        String userLeaveNum = bean.getUserLeaveNum();
                        String storeNum = bean.getStoreNum();
                        String minNum = bean.getMinNum();
                        String maxNum = bean.getMaxNum();
                        String goodsBatchSort = bean.getGoodsBatchSort();
                        //折后单价
                        shopCarList.get(updatePosition).setEstimatedPrice(estimatedPrice);
                        //赋值价格
                        shopCarList.get(updatePosition).setPrice(price);
                        //赋值原价
                        shopCarList.get(updatePosition).setOldPrice(oldPrice);
                        //活动标识(1：限时抢购)
                        shopCarList.get(updatePosition).setTypeSign(Mutils.string2int(limitTimeAndNumFlag));
                        //活动商品主键
                        shopCarList.get(updatePosition).setClientSalesPolicyGoodsNewId(clientSalesPolicyGoodsNewId);
                        //政策详细Id
                        shopCarList.get(updatePosition).setClientSalesPolicyNewDetailId(clientSalesPolicyGoodsDetailId);
                        //优惠政策金额
                        shopCarList.get(updatePosition).setFavourableOne(favourableOne);
                        //折扣率
                        shopCarList.get(updatePosition).setDiscount(discount);
                        //活动开始时间
                        shopCarList.get(updatePosition).setStartDate(startDate);
                        //活动结束时间
                        shopCarList.get(updatePosition).setStopDate(stopDate);
                        //是否不能使用优惠券
                        shopCarList.get(updatePosition).setCannotUseCouponsSign(sign);
                        //价格类型
                        shopCarList.get(updatePosition).setPriceType(priceType);
                        //价格类型描述
                        shopCarList.get(updatePosition).setPriceTypeInfo(priceTypeInfo);
                        //剩余抢购数量
                        shopCarList.get(updatePosition).setLeaveNum(leaveNum);
                        //用户剩余抢购的数量
                        shopCarList.get(updatePosition).setUserLeaveNum(userLeaveNum);
                        //库存
                        shopCarList.get(updatePosition).setStoreNum(storeNum);
                        //商品最小起订量
                        shopCarList.get(updatePosition).setMinNum(minNum);
                        //商品最大起订量
                        shopCarList.get(updatePosition).setMaxNum(maxNum);
                        //批次号
                        shopCarList.get(updatePosition).setGoodsBatchSort(goodsBatchSort);
                        // A flag of "1" sets the status to "0", so the row counts as a live
                        // flash-sale item in totals and countdowns.
                        if (limitTimeAndNumFlag.equals("1")) {
                            //限时抢购政策状态是空的或者0
                            shopCarList.get(updatePosition).setPolicyStatus("0");
                        }
                        // The gift refresh keeps the current checks and then redraws the list
                        // through `showGoodsList`.
                        refreshChcek = false;
                        //获取购物车商品满赠商品
                        getCompageSalesPolicyCar();
                    } else {
                        // A non-success state closes the dialog and shows the server message.
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    myProgressDialog.dismiss();
                }
            }
        });
    }

    //消息处理接口
    class MyResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String response, String tag) {
            if (getActivity() == null) {//解决某些handler执行到这里对象已被销毁，空指针
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            try {
                // `condition` holds the value set by the most recent request, so it selects the
                // branch for whichever reply arrives.
                switch (condition) {
                    case 1:
                        // Clearing `requestTime` lets `onHiddenChanged` reload straight away.
                        requestTime = 0;
                        Log.e("hel", "获取购物车数据: " + response);
                        shopCarBean = ParseUtils.parseJson(response, ShopCarBean.class);
                        if (shopCarBean.getState() == 1) {
                            shopCarList.clear();
                            shopCarOutdateList.clear();
                            if (shopCarBean.getResult().size() > 0) {
                                shopCarList.addAll(shopCarBean.getResult());
                                //分离限时调购的过期数据
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    // Every row is checked first. Expired flash-sale rows are then
                                    // unchecked and moved to `shopCarOutdateList`.
                                    shopCarList.get(i).setCheck(true);
                                    if (shopCarList.get(i).getTypeSign() == 1 && !TextUtils.isEmpty(shopCarList.get(i).getPolicyStatus()) && !shopCarList.get(i).getPolicyStatus().equals("0")) {
                                        shopCarList.get(i).setCheck(false);
                                        shopCarOutdateList.add(shopCarList.get(i));
                                    }
                                }
                                shopCarList.removeAll(shopCarOutdateList);

                                if (shopCarList.size() > 0) {//全部商品都失效的情况下，不进行访问网络
                                    // True makes `showGoodsList` check all rows and append the
                                    // expired ones after the gift-policy reply.
                                    refreshChcek = true;

                                    getCompageSalesPolicyCar();
                                } else {
                                    myProgressDialog.dismiss();
                                    // With only expired rows there are no checked rows to send, so
                                    // the list is drawn directly.
                                    showGoodsList2();
                                }

                            } else {
                                // An empty result hides the list, bars and edit button, shows the
                                // empty hint and clears the badge.
                                mTabWidget.setIndicateDisplay(mActivity, 3, false, "");
                                llTiShi.setVisibility(View.VISIBLE);
                                mOperatorTv.setVisibility(View.GONE);
                                lvGoods.setVisibility(View.GONE);
                                llBottom.setVisibility(View.GONE);
                                rlBottomDelete.setVisibility(View.GONE);
                                carAdapter.notifyDataSetChanged();
                                myProgressDialog.dismiss();
                            }
                        } else {
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(mActivity, shopCarBean.getMessage());
                        }
                        break;
                    case 2:
                        Log.i("zxc", "" + response + "-----result");
                        ShopCarNumChangeBackBean backBean = ParseUtils.parseJson(response, ShopCarNumChangeBackBean.class);
                        // On success `add` updates the row. The progress dialog then stays open
                        // until the gift-policy reply or a price-request failure closes it.
                        if (backBean.getState() == 1) {
                            add(backBean);
                        } else {
                            myProgressDialog.dismiss();
                            alertGoodNum = 0;
                            ZCUtils.showMsg(mActivity, backBean.getMessage());
                        }
                        break;
                    case 3:
                        BaseBean baseBean = ParseUtils.parseJson(response, BaseBean.class);
                        if (baseBean.getState() == 1) {//状态的返回约定好为1和0
                            // Removing from the end keeps the remaining indices valid. For rows A
                            // checked, B and C checked, index 2 is removed and then index 0.
                            for (int i = shopCarList.size() - 1; i >= 0; i--) {
                                if (shopCarList.get(i).isCheck()) {
                                    shopCarList.remove(i);
                                }
                            }
                            // Writing the trimmed list back lets `getUserCan` see only the
                            // remaining rows.
                            shopCarBean.setResult(shopCarList);
                            carAdapter.notifyDataSetChanged();
                            if (shopCarList.size() == 0) {
                                llTiShi.setVisibility(View.VISIBLE);
                                rlBottomDelete.setVisibility(View.GONE);
                                mOperatorTv.setVisibility(View.GONE);
                                mTabWidget.setIndicateDisplay(mActivity, 3, false, 0 + "");
                            } else {
                                int goodsAmount = 0;
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    goodsAmount = goodsAmount + shopCarList.get(i).getNum();
                                }
                                mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + goodsAmount);

                            }
                            // When rows remain, gift policies are fetched again with the current
                            // checks kept.
                            if (shopCarList.size() > 0) {//全部商品都失效的情况下，不进行访问网络
                                refreshChcek = false;
                                getCompageSalesPolicyCar();
                            } else {
                                myProgressDialog.dismiss();
                            }
                        } else {
                            myProgressDialog.dismiss();
                        }
                        ZCUtils.showMsg(mActivity, baseBean.getMessage());
                        break;
                    case 4:
                        // Each success with no message adds one. When the count equals
                        // `sList.size()` the order screen opens: with 3 checked rows, the third
                        // clean reply opens it. Any other reply shows its message and resets the
                        // count to 0.
                        myProgressDialog.dismiss();
                        Gson gson = new Gson();
                        UserCanByBean userCanByBean = gson.fromJson(response, UserCanByBean.class);
                        if (userCanByBean != null) {
                            if (userCanByBean.getState().equals("1")) {
                                if (TextUtils.isEmpty(userCanByBean.getMessage())) {
                                    canBuyNum++;
                                    if (canBuyNum == sList.size()) {
                                        Intent i = new Intent(mActivity, ShopOrderActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("goods", shopCarBean);
                                        boolean isNormal = false;
                                        boolean isLimitBuy = false;
                                        // `limit` is 3 when the checked rows mix flash-sale and
                                        // normal goods, 1 for flash-sale only and 0 for normal
                                        // only.
                                        for (int k = 0; k < shopCarList.size(); k++) {
                                            if (shopCarList.get(k).isCheck()) {
                                                if (shopCarList.get(k).getTypeSign() == 1) {
                                                    isLimitBuy = true;
                                                } else {
                                                    isNormal = true;
                                                }
                                            }
                                        }
                                        if (isLimitBuy && isNormal) {
                                            //混合商品去订单
                                            i.putExtra("limit", 3);
                                        } else {
                                            i.putExtra("limit", isLimitBuy ? 1 : 0);
                                        }
                                        i.putExtra("types", "1");
                                        i.putExtra("canUseItegralAndCouponShowSign", canUseItegralAndCouponShowSign);
                                        i.putExtras(bundle);
                                        mActivity.startActivityForResult(i, REQUESTCODE);
                                    }
                                } else {
                                    Toast.makeText(
                                            getActivity()
                                                    .getApplicationContext(),
                                            "" + userCanByBean.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                    canBuyNum = 0;
                                }
                            } else {
                                Toast.makeText(getActivity()
                                                .getApplicationContext(),
                                        "" + userCanByBean.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                                canBuyNum = 0;
                            }
                        } else {
                            Toast.makeText(getActivity()
                                            .getApplicationContext(),
                                    "未知原因，请稍候再试", Toast.LENGTH_SHORT)
                                    .show();
                            canBuyNum = 0;
                        }

                        break;
                    case 5:
                        myProgressDialog.dismiss();
                        baseBean = ParseUtils.parseJson(response, BaseBean.class);
                        if (baseBean.getState() == 1) {
                            // Expired rows are removed from the shown list and the badge is
                            // redrawn from the remaining quantities.
                            shopCarList.removeAll(shopCarOutdateList);
                            shopCarBean.setResult(shopCarList);
                            carAdapter.notifyDataSetChanged();
                            if (shopCarList.size() == 0) {
                                llTiShi.setVisibility(View.VISIBLE);
                                rlBottomDelete.setVisibility(View.GONE);
                                mOperatorTv.setVisibility(View.GONE);
                                mTabWidget.setIndicateDisplay(mActivity, 3, false, 0 + "");
                            } else {
                                int goodsAmount = 0;
                                for (int i = 0; i < shopCarList.size(); i++) {
                                    goodsAmount = goodsAmount + shopCarList.get(i).getNum();
                                }
                                mTabWidget.setIndicateDisplay(mActivity, 3, true, "" + goodsAmount);

                            }
                        }
                        ZCUtils.showMsg(mActivity, baseBean.getMessage());
                        break;
                    case 6:
                        myProgressDialog.dismiss();
                        Log.i("购物车组合促销", response);
                        // Draws the regrouped list, totals and countdowns from the gift-policy
                        // reply.
                        showGoodsList(response);
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or applying a reply closes the progress dialog and
                // shows a generic retry message.
                myProgressDialog.dismiss();
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String response, String tag) {
            if (getActivity() == null) {//解决某些handler执行到这里对象已被销毁，空指针
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // The failure text is matched by substring: timeouts and refused connections get their
            // own messages, and any other text is shown as it stands.
            myProgressDialog.dismiss();
            //服务器异常处理
            if (response.contains("timed out")
                    || response.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (response.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, response);
            }

        }
    }
}
