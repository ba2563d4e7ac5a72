/*
 * Shows the signed-in client's personal page: operator and company names, a points label,
 * order-status badges, a coupon count, an unread-message dot, company phone numbers and a grid of
 * tool menus, each of which opens another screen. onViewCreated binds the views and builds the
 * grid, wires listeners, fills the name from shared preferences, and then starts two requests.
 * getUserIntegral uses OkHttp and updates the points label. getNum goes through the base
 * fragment's netUtil, and its reply comes back to MyOnResponseFinishListener, which fills the
 * badges and phone rows. Pulling to refresh fetches only the points again, while showing the
 * fragment again after it was hidden fetches both.
 */
package com.solrinix.app.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.AddAdressActivity;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.ClientMoreMenuActivity;
import com.solrinix.app.client.ClientSetActivity;
import com.solrinix.app.client.MyAccountsActivity;
import com.solrinix.app.client.MyCollectActivity;
import com.solrinix.app.client.MyEvaluateActivity;
import com.solrinix.app.client.MyOrderActivity;
import com.solrinix.app.client.QuickOrderActivity;
import com.solrinix.app.client.RedPacketActivity;
import com.solrinix.app.client.SaleReturnActivity;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.client.StockQueryActivity;
import com.solrinix.app.client.ThreePackActivity;
import com.solrinix.app.client.UserLookJifenActivity;
import com.solrinix.app.client.WalletActivity;
import com.solrinix.app.client.adapter.SearchMenuAdapter;
import com.solrinix.app.client.bean.MineNumBackBean;
import com.solrinix.app.client.bean.SearchMenuBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.client.menu.ClientCreditDetailActivity;
import com.solrinix.app.client.menu.ClientIdentifyActivity;
import com.solrinix.app.client.menu.ClientMessageActivity;
import com.solrinix.app.client.menu.ClientReceivablesActivity;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
import com.solrinix.app.client.menu.ClientTireCodeQueryActivity;
import com.solrinix.app.client.menu.LuckyDrawActivity;
import com.solrinix.app.client.menu.QzcManagerActivity;
import com.solrinix.app.client.repaire.RepairePackActivity;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.ioumanager.IouManagerActivity;
import com.solrinix.app.more.ZCMessageActivity;
import com.solrinix.app.supportsale.ConfirmGoodsActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描    述：用户页面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Has the value 1, the same value getNum() stores in condition and the response listener
     * checks to recognise the order-count reply.
     */
    private  final int FINDNUM = 1;//查询出订单的各种状态的数量

    /**
     * Returned by getFragmentName().
     */
    private static final String TAG = "SettingFragment";
    private RelativeLayout mAboutUsLayout;
    private RelativeLayout mrlMyMsg;
    private RelativeLayout mrlPhone;

    private LinearLayout llMyOrder;
    private RelativeLayout rlUnSend;
    private RelativeLayout rlUnReceive;
    private RelativeLayout rlUnEvaluate;

    private TextView tvUnSendNum;
    private TextView tvUnReceiveNum;
    private TextView tvUnEvaluateNum;

    private TextView tvCollect;
    private TextView tv_history;

    private ImageView iconMine;
    private TextView tvClientName;
    private ImageView ivSet;

    private RelativeLayout rlSysMsg;
    private ImageView ivSysMsgIndicate; // 消息提示小圆点
    /**
     * Pull-to-refresh wrapper around the page; its refresh spinner is stopped inside the points
     * response callback.
     */
    private PullToRefreshScrollView observableScrollView;
    private RelativeLayout rlTitle;
    private RelativeLayout mrlEvaluate;
    private LinearLayout mllPhone;
    private TextView tvPhone1;
    private TextView tvPhone2;
    private TextView tvPhone3;
    //优惠券数量
    private TextView couponNum;
    //拨打电话那个三角符号
    private ImageView iv1;
    //快速下单图片
    private RelativeLayout mRlQuickOrder;

    private RelativeLayout mrlAddress; //收货地址

    private RelativeLayout rlorderpay;//待付款
    private RelativeLayout rl_wallet;//钱包
    private TextView tv_orderpay;//待付款
    private TextView tv_pay;//待付款数量

    private TextView mIntegralTv;//积分

    private Activity mActivity;
    private TextView tvCoupon;
    private TextView tv_wallet;
    private TextView tvCrowdFund;
    private LinearLayout llMoreMenu;
    private TextView tv_company;
    /**
     * Kept as a field so the same instance registered on netUtil in initEvents() can be dropped in
     * onDestroy().
     */
    private MyOnResponseFinishListener myOnResponseFinishListener = null;
    /**
     * Incremented once for each non-empty phone field every time a successful count reply is
     * handled, for example +2 when phone1 and phone3 are present. While it is 0, tapping the phone
     * row shows a toast instead of expanding the number list.
     */
    private int phoneAccount = 0;
    private HeaderGridView mGvMenu;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Stores the host activity, which is later used as the context for intents, the menu adapter
     * and toasts. It is set before onViewCreated, so initViews() can already use it.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater
                .inflate(R.layout.fragment_setting, container, false);

    }

    /**
     * The order matters: initViews() creates the views and mSearchMenuAdapter that initEvents()
     * attaches listeners to, and initEvents() registers the netUtil listener before getNum() sends
     * the request whose reply it handles.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initEvents();
        getData();
        getNum();
    }

    /**
     * Posts tokenId and the default shop company id to the points URL. null2Length0 turns a null
     * id into an empty string, so the parameter is always sent.
     */
    private void getUserIntegral() {
        OkHttpUtils.post()
                   .url(Murl.getUserIntegral(getActivity().getApplicationContext()))
                   .addParams("tokenId", tokenId)
                   .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                   .build()
                   .execute(new StringCallback() {
                       @Override
                       public void onResponse(String response, int id) {
                           // The reply can arrive after the fragment has been detached or its
                           // activity has started finishing; touching views then could fail, so
                           // the callback returns early.
                           if (getActivity() == null) {
                               return;
                           }

                           if (getActivity().isFinishing()) {
                               return;
                           }

                           // Stops the refresh spinner before parsing, so a reply that fails to
                           // parse still ends the pull-to-refresh.
                           observableScrollView.onRefreshComplete();

                           try {
                               // Only state "1" with a non-empty remaining-points value changes
                               // the label. For example, a value of 120 shows "可用积分", two tabs,
                               // then 120. In any other case, including a parse exception, which
                               // is swallowed, the label keeps its previous text.
                               UserIntegralBean userIntegralBean = new Gson().fromJson(response, UserIntegralBean.class);
                               if ("1".equals(userIntegralBean.getState()) && !TextUtils.isEmpty(userIntegralBean.getCardLeaveIntegral())) {
                                  mIntegralTv.setText("可用积分\t\t" + userIntegralBean.getCardLeaveIntegral());
                               }
                           } catch (Exception e) {

                           }
                       }

                       @Override
                       public void onError(Call call, Exception e, int id) {
                       }
                   });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when show()/hide() toggles this fragment. When it becomes visible again it
        // re-requests the counts and points, because they may have changed on other screens.
        super.onHiddenChanged(hidden);
        // 显示
        if (!hidden) {
            // 请求数据
            getNum();
            // With more than one company id the user can switch companies, so the label shows the
            // current default company name. With zero or one id, the text set in initViews() is
            // left as it is.
            if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
                tv_company.setText(Constant.DEFAULT_SHOP_COMNAME);
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fills the name from the operator_name preference; if the key is absent the name is an empty
     * string.
     */
    private void getData() {
        SpUtils spUtils = SpUtils.getInstance(mActivity);
        tvClientName.setText(spUtils.getString("operator_name", ""));
    }

    /**
     *  获取数量
     */
    private void getNum() {
        // isConnected is checked after judgeNetWork(); when it is false nothing is requested and
        // the badges keep their current values.
        judgeNetWork();
        if (isConnected) {
            // 获取用户积分
            getUserIntegral();

            // 1：获取不同状态的订单的数量
            condition = 1;
            // condition was set to 1 just before sending, because the shared listener parses a
            // reply only while condition is 1. If condition has a different value when the reply
            // arrives, only the progress dialog is dismissed.
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            // 设置公司id
            String DEFAULT_SHOP_COMID = StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID);
            params.addBodyParameter("shopComId", DEFAULT_SHOP_COMID);
            // The listener reads this one reply for the order counts per status, the coupon count,
            // the unread-message flag and up to three phone numbers.
            String url = base_url
                    + "/PhoneClientOrderQueryAction.do?method=pagedQueryOrderStateNumASystemMessageByClient";
            // The reply is delivered asynchronously to MyOnResponseFinishListener through
            // netUtil's success or failure callback.
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * Looks up every view, applies the Constant flags to the wallet row and company label, and
     * builds the list for the tool grid.
     */
    private void initViews(final View view) {

        observableScrollView = view.findViewById(R.id.scroll_mine);

        rlTitle = view.findViewById(R.id.rl_title);
        rlSysMsg = view.findViewById(R.id.rl_sysmsg);
        ivSysMsgIndicate = view.findViewById(R.id.iv_indicate);

        iconMine = view.findViewById(R.id.imageview);
        tvClientName = view.findViewById(R.id.tv_clientName);
        ivSet = view.findViewById(R.id.iv_setting);

        llMyOrder = view.findViewById(R.id.ll_myOrder); //我的订单
        rlUnSend = view.findViewById(R.id.rl_orderUnSend); //待发货
        tvUnSendNum = view.findViewById(R.id.tv_unSendNum);   //订单数量
        tvCollect = view.findViewById(R.id.tv_collect);//我的收藏
        tv_history = view.findViewById(R.id.tv_history);//我的足迹
        rlUnReceive = view.findViewById(R.id.rl_orderUnReceive);//待收货
        tvUnReceiveNum = view.findViewById(R.id.tv_unReceiveNum);
        rlUnEvaluate = view.findViewById(R.id.rl_orderUnEvaluate);//待评价
        tvUnEvaluateNum = view.findViewById(R.id.tv_unEvaluateNum);

        mAboutUsLayout = view.findViewById(R.id.about_us_layout);//关于我们
        mrlMyMsg = view.findViewById(R.id.my_message_layout);//我的账户
        mrlPhone = view.findViewById(R.id.phone_layout);//电话
        mrlEvaluate = view.findViewById(R.id.my_evaluate_layout);//我的评价

        mllPhone = view.findViewById(R.id.ll_phone);
        tvPhone1 = view.findViewById(R.id.tv_phone1);
        tvPhone2 = view.findViewById(R.id.tv_phone2);
        tvPhone3 = view.findViewById(R.id.tv_phone3);
        couponNum = view.findViewById(R.id.couponNum);
        iv1 = view.findViewById(R.id.iv_1);

        mRlQuickOrder = view.findViewById(R.id.rlQuickOrder);////快速下单

        mrlAddress = view.findViewById(R.id.rl_myAddress);//添加收货地址
        rlorderpay = view.findViewById(R.id.rl_orderpay); //待付款
        tvCoupon = view.findViewById(R.id.tv_coupon);//手持礼券
        tv_wallet = view.findViewById(R.id.tv_wallet);//钱包
        rl_wallet = view.findViewById(R.id.rl_wallet);
        //钱包
        if(!TextUtils.isEmpty(Constant.phoneWalletSign) && Constant.phoneWalletSign.equals("1")){
            // The wallet row is made visible only when phoneWalletSign is exactly "1"; otherwise
            // it keeps the visibility set in the layout.
            rl_wallet.setVisibility(View.VISIBLE);
        }
        tvCrowdFund = view.findViewById(R.id.tv_crowd_fund);

        mIntegralTv = view.findViewById(R.id.mIntegralTv);
        // Unlike the other click targets, the points label gets its click listener here rather
        // than in initEvents().
        mIntegralTv.setOnClickListener(this);

        tv_orderpay = view.findViewById(R.id.tv_orderpay);
        tv_pay = view.findViewById(R.id.tv_pay);

        llMoreMenu = view.findViewById(R.id.ll_commou_query);
        tv_company  = view.findViewById(R.id.tv_company);
        if(Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size()>1 ){
            tv_company.setText( Constant.DEFAULT_SHOP_COMNAME);
        }else{
            // With a single company, or no company list at all, the name stored under company_name
            // is shown, or an empty string if that key is absent.
            tv_company.setText(SpUtils.getInstance(getActivity()).getString("company_name",""));
        }
        mGvMenu = view.findViewById(R.id.gvMenu);
        // Created here because initEvents() later calls setOnItemClickListener on it and would
        // fail if it were still null.
        mSearchMenuAdapter = new SearchMenuAdapter(mActivity);
        mGvMenu.setAdapter(mSearchMenuAdapter);
        List<SearchMenuBean> searchMenuBeanList = new ArrayList<>();
        // With the sign "1", the grid is driven by Constant.SEARCH_MENU. Each entry is split on
        // "_" into an id and a label, so an entry like 401003_X becomes id 401003, label X, icon
        // mytool_3. Entries whose id is not one of the seven listed are skipped. An entry with a
        // listed id but no "_" throws at index 1.
        if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
            if (Constant.SEARCH_MENU.size() != 0) {
                for (String menu : Constant.SEARCH_MENU) {
                    // The icons do not follow id order: 401004 gets mytool_5 and 401005 gets
                    // mytool_4, while 401011 and 401012 share mytool_6.
                    if ("401001".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_1));
                    } else if ("401002".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_2));
                    } else if ("401003".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_3));
                    } else if ("401004".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_5));
                    } else if ("401005".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_4));
                    } else if ("401011".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_6));
                    } else if ("401012".equals(menu.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(menu.split("_")[0], menu.split("_")[1], R.drawable.mytool_6));
                    }
                }
            }
            //欠条
            if ( !TextUtils.isEmpty(Constant.isShowClientDebt) && Constant.isShowClientDebt.equals("1")) {
                // The two-argument beans carry only a label, so the click handler matches them by
                // label text rather than by id.
                searchMenuBeanList.add(new SearchMenuBean("欠条管理", R.drawable.mytool_iou));
            }
            //商城价格
            searchMenuBeanList.add(new SearchMenuBean("商城价格", R.drawable.mytool_7));
            //退货查询
            searchMenuBeanList.add(new SearchMenuBean("退货查询", R.drawable.mytool_8));
            // 确认收货
            searchMenuBeanList.add(new SearchMenuBean("确认收货", R.drawable.mytool_9));
            // 胎号查询
            searchMenuBeanList.add(new SearchMenuBean("胎号查询", R.drawable.mytool_10));

            // The front-warehouse entry is added only when frontComWarehouseSign is exactly "1";
            // the same check appears in the fallback branch.
            if(!TextUtils.isEmpty(Constant.frontComWarehouseSign) && Constant.frontComWarehouseSign.equals("1")){
                //前置仓
                searchMenuBeanList.add(new SearchMenuBean("前置仓管理", R.drawable.mytool_qzc));
            }

            // 收货地址
            searchMenuBeanList.add(new SearchMenuBean("收货地址", R.drawable.mytool_11));
            // 我的评价
            searchMenuBeanList.add(new SearchMenuBean("我的评价", R.drawable.mytool_12));
            // 留言
            searchMenuBeanList.add(new SearchMenuBean("留言", R.drawable.mytool_13));
            // 我的账户
            searchMenuBeanList.add(new SearchMenuBean("我的账户", R.drawable.mytool_14));
            //关于我们
            searchMenuBeanList.add(new SearchMenuBean("关于我们", R.drawable.mytool_15));
        } else {
            // Fallback fixed menu. Its labels are the second alternatives tested in the click
            // handler, so each one opens the same screen as its numeric id. No 修补胎登记 entry is
            // added here, so that branch of the handler is reached only through id 401012.
            searchMenuBeanList.add(new SearchMenuBean("进货明细", R.drawable.mytool_1));
            searchMenuBeanList.add(new SearchMenuBean("鉴定明细", R.drawable.mytool_2));
            searchMenuBeanList.add(new SearchMenuBean("对账单", R.drawable.mytool_3));
            searchMenuBeanList.add(new SearchMenuBean("信用额度", R.drawable.mytool_4));
            searchMenuBeanList.add(new SearchMenuBean("应付明细", R.drawable.mytool_5));
            searchMenuBeanList.add(new SearchMenuBean("三包胎登记", R.drawable.mytool_6));
            if ( !TextUtils.isEmpty(Constant.isShowClientDebt) && Constant.isShowClientDebt.equals("1")) {
                searchMenuBeanList.add(new SearchMenuBean("欠条管理", R.drawable.mytool_iou));
            }
            searchMenuBeanList.add(new SearchMenuBean("商城价格", R.drawable.mytool_7));
            searchMenuBeanList.add(new SearchMenuBean("退货查询", R.drawable.mytool_8));
            // 确认收货
            searchMenuBeanList.add(new SearchMenuBean("确认收货", R.drawable.mytool_9));
            // 胎号查询
            searchMenuBeanList.add(new SearchMenuBean("胎号查询", R.drawable.mytool_10));

            if(!TextUtils.isEmpty(Constant.frontComWarehouseSign) && Constant.frontComWarehouseSign.equals("1")){
                //前置仓
                searchMenuBeanList.add(new SearchMenuBean("前置仓管理", R.drawable.mytool_qzc));
            }

            // 收货地址
            searchMenuBeanList.add(new SearchMenuBean("收货地址", R.drawable.mytool_11));
            // 我的评价
            searchMenuBeanList.add(new SearchMenuBean("我的评价", R.drawable.mytool_12));
            // 留言
            searchMenuBeanList.add(new SearchMenuBean("留言", R.drawable.mytool_13));
            // 我的账户
            searchMenuBeanList.add(new SearchMenuBean("我的账户", R.drawable.mytool_14));
            //关于我们
            searchMenuBeanList.add(new SearchMenuBean("关于我们", R.drawable.mytool_15));
        }
        // The adapter now owns this list. The position reported by a grid click is resolved back
        // to an id or label through getMenuIdOrName().
        mSearchMenuAdapter.setDataList(searchMenuBeanList);
    }

    /**
     * Every view listed here routes to this fragment's onClick(View), which dispatches on the view
     * id; the grid uses a separate adapter listener.
     */
    private void initEvents() {

        tvCrowdFund.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tv_wallet.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        rlSysMsg.setOnClickListener(this);

        mAboutUsLayout.setOnClickListener(this);
        mrlMyMsg.setOnClickListener(this);
        mrlPhone.setOnClickListener(this);

        llMyOrder.setOnClickListener(this);
        rlUnSend.setOnClickListener(this);
        rlUnReceive.setOnClickListener(this);
        rlUnEvaluate.setOnClickListener(this);
        mrlEvaluate.setOnClickListener(this);
        tvPhone1.setOnClickListener(this);
        tvPhone2.setOnClickListener(this);
        tvPhone3.setOnClickListener(this);

        mRlQuickOrder.setOnClickListener(this);
        mrlAddress.setOnClickListener(this);
        rlorderpay.setOnClickListener(this);

        tvCollect.setOnClickListener(this);
        tv_history.setOnClickListener(this);

        llMoreMenu.setOnClickListener(this);
        // 布局完成后读取头像控件的宽高
        iconMine.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first callback so it runs only once.
                        // getWidth()/getHeight() are read here because they are 0 until the first
                        // layout pass has run.
                        iconMine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int iconHeigh = iconMine.getHeight();
                        int iconWidth = iconMine.getWidth();
                    }
                });
        // 设置下拉刷新的监听
        observableScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // A pull refresh re-requests only the points. The order badges are
                        // refreshed by getNum() from onViewCreated and onHiddenChanged, not here.
                        getUserIntegral();
                    }
                });
        myOnResponseFinishListener = new MyOnResponseFinishListener();
        // Replies to requests made through netUtil, including the one from getNum(), are handled
        // by this listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseFinishListener);
        mSearchMenuAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private SearchMenuAdapter mSearchMenuAdapter;
    /**
     * getMenuIdOrName returns the numeric id for server-configured entries and the label for fixed
     * ones, so each branch tests both forms. For example, both "401003" and "对账单" open the
     * statement screen with menuTitle 对账单. An unmatched value does nothing.
     */
    private SearchMenuAdapter.OnItemClickListener mOnItemClickListener = new SearchMenuAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            String menuIdOrName = mSearchMenuAdapter.getMenuIdOrName(position);
            if ("401001".equals(menuIdOrName) || "进货明细".equals(menuIdOrName)) {
                // 库存查询
                Intent intent = new Intent(mActivity, StockQueryActivity.class);
                startActivity(intent);
            } else if ("401002".equals(menuIdOrName) || "鉴定明细".equals(menuIdOrName)) {
                // 鉴定明细
                Intent intent = new Intent(mActivity, ClientIdentifyActivity.class);
                startActivity(intent);
            } else if ("401003".equals(menuIdOrName) || "对账单".equals(menuIdOrName)) {
                // 对账单
                Intent intent = new Intent(mActivity, StateMentOfAccountActivity.class);
                intent.putExtra("menuTitle", "对账单");
                startActivity(intent);
            } else if ("401004".equals(menuIdOrName) || "应付明细".equals(menuIdOrName)) {
                // 应付明细
                Intent intent = new Intent(mActivity, ClientReceivablesActivity.class);
                startActivity(intent);
            } else if ("401005".equals(menuIdOrName) || "信用额度".equals(menuIdOrName)) {
                // 信用额度
                Intent intent = new Intent(mActivity, ClientCreditDetailActivity.class);
                startActivity(intent);
            } else if ("401011".equals(menuIdOrName) || "三包胎登记".equals(menuIdOrName)) {
                // 三包胎登记
                Intent intent = new Intent(mActivity, ThreePackActivity.class);
                startActivity(intent);
            } else if ("401012".equals(menuIdOrName) || "修补胎登记".equals(menuIdOrName)) {
                // 修补胎登记
                Intent intent = new Intent(mActivity, RepairePackActivity.class);
                startActivity(intent);
            } else if("胎号查询".equals(menuIdOrName)){
		//胎号查询
                Intent intent = new Intent(mActivity,ClientTireCodeQueryActivity.class);
                intent.putExtra("menuTitle","胎号查询");
                startActivity(intent);
            } else if("退货查询".equals(menuIdOrName)){
		//退货查询
                Intent intent = new Intent(mActivity,SaleReturnActivity.class);
                intent.putExtra("menuTitle", "退货查询");
                startActivity(intent);
            } else if("留言".equals(menuIdOrName)){
		//留言
                Intent intent = new Intent(mActivity,ClientMessageActivity.class);
                intent.putExtra("menuTitle","留言");
                // The message screen receives powerId 2 along with its title.
                intent.putExtra("powerId",2);
                startActivity(intent);
            } else if("确认收货".equals(menuIdOrName)){
		//确认收货
                Intent intent = new Intent(mActivity,ConfirmGoodsActivity.class);
                startActivity(intent);
            } else if("欠条管理".equals(menuIdOrName)){
                //欠条
                Intent intent = new Intent(mActivity, IouManagerActivity.class);
                startActivity(intent);
            } else if("商城价格".equals(menuIdOrName)){
		//商城价格
                Intent intent = new Intent(mActivity,ClientAddGoodsActivity.class);
                // Opens the goods screen in price mode with the customer id from the
                // correlation_id preference (empty if absent), an empty goods value, falsePrice
                // false, and source labels identifying this page and entry.
                intent.putExtra("cusId", SpUtils.getInstance(mActivity).getString("correlation_id", ""));
                intent.putExtra("goods","");
                intent.putExtra("falsePrice",false);
                intent.putExtra("source","我的");
                intent.putExtra("sourceDetail","商城价格");
                startActivity(intent);
            } else if ("收货地址".equals(menuIdOrName)) {
                // 收货地址跳转
                Intent intent = new Intent(mActivity, AddAdressActivity.class);
                // Passes the same TAG extra of 1 as the address row's click in onClick.
                intent.putExtra("TAG", 1);
                mActivity.startActivity(intent);
            }else if ("我的评价".equals(menuIdOrName)) {
                // 我的评价
                CommonUtils.launchActivity(mActivity,MyEvaluateActivity.class);
            } else if ("我的账户".equals(menuIdOrName)) {
                // 我的账户
                CommonUtils.launchActivity(mActivity,MyAccountsActivity.class);
            } else if ("关于我们".equals(menuIdOrName)) {
                // 关于我们
                CommonUtils.launchActivity(mActivity,ZCMessageActivity.class);
            }else if ("前置仓管理".equals(menuIdOrName)) {
                Intent intent = new Intent(mActivity, QzcManagerActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseFinishListener != null) {
            // Drops this fragment's reference to the response listener once the fragment is
            // destroyed.
            myOnResponseFinishListener = null;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 处理点击事件的地方
    @Override
    public void onClick(final View v) {
        // Rapid repeated taps, as judged by ZCUtils.isFastClick(), are ignored for every button
        // routed here.
        if (ZCUtils.isFastClick())
            return;
        switch (v.getId()) {

        case R.id.iv_setting:// 设置
            CommonUtils.launchActivity(mActivity,ClientSetActivity.class);
            break;
        case R.id.rl_sysmsg:// 系统通知
            CommonUtils.launchActivity(mActivity,ClientSystemMsgActivity.class);
            break;
        case R.id.ll_myOrder:// 我的订单
        	Log.e("---------", "onClick: 我的订单" );
            // The position extra selects the order tab: 0 for 我的订单, 1 for 待付款, 2 for 待发货, 3 for
            // 待收货 and 4 for 待评价, matching the badge rows.
            Intent intent = new Intent(mActivity, MyOrderActivity.class);
            intent.putExtra("position", 0);
            mActivity.startActivity(intent);
            break;
        case R.id.mIntegralTv: // 积分
            startActivity(new Intent(getActivity(), UserLookJifenActivity.class));
            break;
        case R.id.rl_orderUnSend:// 待发货
            Intent intent1 = new Intent(mActivity, MyOrderActivity.class);
            intent1.putExtra("position", 2);
            mActivity.startActivity(intent1);
            break;
        case R.id.rl_orderUnReceive:// 待收货
            Intent intent2 = new Intent(mActivity, MyOrderActivity.class);
            intent2.putExtra("position", 3);
            mActivity.startActivity(intent2);
            break;
        case R.id.rl_orderUnEvaluate:// 待评价
            Intent intent3 = new Intent(mActivity, MyOrderActivity.class);
            intent3.putExtra("position", 4);
            mActivity.startActivity(intent3);
            break;
        case R.id.rlQuickOrder://快速下单
            Intent intent6 = new Intent(mActivity, QuickOrderActivity.class);
            mActivity.startActivity(intent6);
            break;
        case R.id.rl_myAddress://我的收货地址
            Intent intent7 = new Intent(mActivity, AddAdressActivity.class);
            intent7.putExtra("TAG", 1);
            mActivity.startActivity(intent7);
            break;
        case R.id.rl_orderpay:// 代付款
            Intent intent4 = new Intent(mActivity, MyOrderActivity.class);
            intent4.putExtra("position", 1);
            mActivity.startActivity(intent4);
            break;
        case R.id.tv_coupon:// 手持礼券
            // Only the target class matters to the intent, so the application context works here;
            // the fragment's startActivity launches from its host.
            startActivity(new Intent(getActivity().getApplicationContext(), RedPacketActivity.class));
            break;
        case R.id.tv_wallet:// 钱包
            startActivity(new Intent(getActivity().getApplicationContext(), WalletActivity.class));
            break;
        case R.id.tv_crowd_fund:// 抽奖
            startActivity(new Intent(getActivity().getApplicationContext(), LuckyDrawActivity.class));
            break;
        case R.id.my_evaluate_layout://评价
            CommonUtils.launchActivity(mActivity,MyEvaluateActivity.class);
            break;
        case R.id.tv_collect://商品收藏
            CommonUtils.launchActivity(mActivity,MyCollectActivity.class);
            break;
        case R.id.tv_history:// 商品足迹
            startActivity(new Intent(getActivity(), ClientAddGoodsActivity.class)
                    .putExtra("history", "history")
                    .putExtra("property", "推荐商品")
                    .putExtra("source", "我的")
                    .putExtra("sourceDetail", "足迹"));
            break;
        case R.id.about_us_layout:// 关于我们
            CommonUtils.launchActivity(mActivity,ZCMessageActivity.class);
            break;
        case R.id.my_message_layout:// 我的账户
            CommonUtils.launchActivity(mActivity,MyAccountsActivity.class);
            break;
        case R.id.phone_layout:// 电话

            // Tapping with no phone number received yet only shows a toast. Otherwise each tap
            // toggles the number list between GONE and VISIBLE and swaps the arrow icon between
            // down and right.
            if(phoneAccount == 0){
                ZCUtils.showMsg(mActivity,"暂无公司电话");
                return;
            }
            if(mllPhone.getVisibility()==View.GONE){
                iv1.setImageResource(R.drawable.more_menu_down);
                mllPhone.setVisibility(View.VISIBLE);
            }else{
                iv1.setImageResource(R.drawable.more_menu_right);
                mllPhone.setVisibility(View.GONE);
            }

            break;
        case R.id.tv_phone1:// 电话号码1
            // Dials whatever text the phone view currently shows, which the count reply set
            // earlier.
            toPhone(tvPhone1.getText().toString());
            break;
        case R.id.tv_phone2:// 电话号码2
            toPhone(tvPhone2.getText().toString());
            break;
        case R.id.tv_phone3:// 电话号码3
            toPhone(tvPhone3.getText().toString());
            break;
            case R.id.ll_commou_query:
                CommonUtils.launchActivity(mActivity,ClientMoreMenuActivity.class);
                break;
        default:
            break;
        }
    }

    // 拨打电话
    private void toPhone(final String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and waits for the user to place
        // the call; NEW_TASK starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public String getFragmentName() {
        // Returns TAG, the name this fragment reports to its base class.
        return TAG;
    }

    /**
     * Handles replies for requests sent through netUtil. Only condition 1, the order-count query,
     * is parsed; every other reply just dismisses the progress dialog.
     */
    class MyOnResponseFinishListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(final String result, final String tag) {
            // Returns without touching any view if the fragment is detached or its activity is
            // finishing.
            if (getActivity() == null) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            // 无论解析成功还是失败，进这里后Dialog一定dismiss

            myProgressDialog.dismiss();
            try {

                if (condition == 1) {

                    // A state of 1 fills every badge and phone row; any other state only shows the
                    // server's message as a toast.
                    MineNumBackBean mineNumBackBean = ParseUtils.parseJson(result, MineNumBackBean.class);
                    if (mineNumBackBean.getState() == 1) {
                        // The coupon badge is hidden for "0" or an empty value and otherwise shows
                        // the raw string, for example "3".
                        if ("0".equals(mineNumBackBean.getCouponsNum())||TextUtils.isEmpty(mineNumBackBean.getCouponsNum())){
                            couponNum.setVisibility(View.GONE);
                        }else{
                            couponNum.setVisibility(View.VISIBLE);
                            couponNum.setText(""+mineNumBackBean.getCouponsNum());
                        }

                        // 代发货
                        if (mineNumBackBean.getDfh().equals("0")) {
                            // Each status count is hidden when it is "0" and otherwise shown as
                            // the raw string. A null count throws from equals, which sends control
                            // to the catch block below.
                            tvUnSendNum.setVisibility(View.GONE);
                        } else {
                            tvUnSendNum.setVisibility(View.VISIBLE);
                            tvUnSendNum.setText(mineNumBackBean.getDfh());
                        }
                        // 待收货
                        if (mineNumBackBean.getDsh().equals("0")) {
                            tvUnReceiveNum.setVisibility(View.GONE);
                        } else {
                            tvUnReceiveNum.setVisibility(View.VISIBLE);
                            tvUnReceiveNum.setText(mineNumBackBean.getDsh());
                        }

                        // 代付款
                        if (mineNumBackBean.getDfk().equals("0")) {
                            tv_pay.setVisibility(View.GONE);
                        } else {
                            tv_pay.setVisibility(View.VISIBLE);
                            tv_pay.setText(mineNumBackBean.getDfk());
                        }

                        // 待评价
                        if (mineNumBackBean.getDpj().equals("0")) {
                            tvUnEvaluateNum.setVisibility(View.GONE);
                        } else {
                            tvUnEvaluateNum.setVisibility(View.VISIBLE);
                            tvUnEvaluateNum.setText(mineNumBackBean.getDpj());
                        }
                        // The unread dot is shown only for "1"; any other non-null value hides it.
                        if (mineNumBackBean.getHasUnReadSysMessage().equals("1")) {
                            ivSysMsgIndicate.setVisibility(View.VISIBLE);
                        } else {
                            ivSysMsgIndicate.setVisibility(View.GONE);
                        }

                        //拨打电话部分
                        if (!TextUtils.isEmpty(mineNumBackBean.getPhone1())) {
                            // Each non-empty number adds to phoneAccount and fills its view; an
                            // empty one hides its view.
                            phoneAccount ++ ;
                            tvPhone1.setText(mineNumBackBean.getPhone1());
                        }else{
                            tvPhone1.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mineNumBackBean.getPhone2())) {
                            phoneAccount ++ ;
                            tvPhone2.setText(mineNumBackBean.getPhone2());
                        }else{
                            tvPhone2.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mineNumBackBean.getPhone3())) {
                            phoneAccount ++ ;
                            tvPhone3.setText(mineNumBackBean.getPhone3());
                        }else{
                            tvPhone3.setVisibility(View.GONE);
                        }

                    } else {
                        // For a non-success state the page keeps its previous badge values and
                        // only the server message is shown.
                        ZCUtils.showMsg(mActivity,mineNumBackBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the reply, such as malformed JSON or a
                // null field, shows a single-button dialog saying the login has timed out. The
                // null check means the dialog is built only once; later failures after it exists
                // show nothing new.
                if (alertDialog == null) {
                    showAlertDialog();
                    // The negative button is hidden, so OK is the only way to close the dialog.
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            alertDialog.dismiss();
                            // After the dialog is dismissed, activityManager.finishAllActivity()
                            // is called.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(final String result, final String tag) {
            if (getActivity() == null) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            // Dismissed before the text is inspected, so the progress dialog closes on failure
            // just as it does on success.
            myProgressDialog.dismiss();
            if ((result.contains("timed out")) || result.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(mActivity,"检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity,result);
            }
        }
    }
}
