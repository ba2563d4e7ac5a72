/*
 * Builds the home workbench screen: it fetches the user's shortcut menus from the server and
 * spreads them across seven grids (sales support, after-sales, qzc, finance, auditing, staff,
 * warehouse). A section is revealed only when its top-level menu exists in MenuUtil's local menu
 * store. Each NetUtil request is tagged by setting the inherited condition field just before
 * sending, and the single MyOnResponseListener branches on that field to parse the reply, so a
 * request and its handler must use the same code. Section visibility and grid binding go through
 * mHandler on the main thread: showMenu fills the lists, then queues message 1, which binds them.
 * Tapping a shortcut maps its menu id to a screen in startActivitys, long-pressing deletes it on
 * the server and then locally, and audit screens report back through request code 100 so their
 * badge counts are fetched again.
 */
package com.solrinix.app.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.AnalysisActivity1;
import com.solrinix.app.aftersale.ClaimsActivity;
import com.solrinix.app.aftersale.ComIdentifyActivity;
import com.solrinix.app.aftersale.LoadTheCarActivity;
import com.solrinix.app.aftersale.SaleTireCodeQueryActivity;
import com.solrinix.app.aftersale.WareHouseDeliveryActivity;
import com.solrinix.app.arrears.ArrearsListActivity;
import com.solrinix.app.attendance.AttendanceDailyActivity;
import com.solrinix.app.attendance.AttendanceMonthlyActivity;
import com.solrinix.app.batch.activity.BatchGoodsActivity;
import com.solrinix.app.bean.ClientDebtLoginBackBean;
import com.solrinix.app.bean.FindSaleBackBackBean;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.ShortCutBackBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.bean.VersionInfoBean;
import com.solrinix.app.client.LoseClientActivity;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.clienttask.ClientTaskActivity;
import com.solrinix.app.cost.CostActivity;
import com.solrinix.app.dialog.SignInDialog;
import com.solrinix.app.dialog.VersionInfoDialog;
import com.solrinix.app.dispatching.activity.DispatchingCarsActivity;
import com.solrinix.app.finance.ClientDebtActivity;
import com.solrinix.app.finance.ClientDebtDetailActivity;
import com.solrinix.app.finance.CollectAccountsReceivableActivity;
import com.solrinix.app.finance.OperateReportActivity;
import com.solrinix.app.finance.ReceivablesActivity;
import com.solrinix.app.instoreall.InstoreAllActivity;
import com.solrinix.app.ledger.activity.LedgerListActivity;
import com.solrinix.app.more.MessageActivity;
import com.solrinix.app.more.ReceivePoliceActivity;
import com.solrinix.app.more.VersionInfoActivity;
import com.solrinix.app.more.ZCMessageActivity;
import com.solrinix.app.motorcade.SearchCarActivity;
import com.solrinix.app.motorcade.ServiceHistoryActivity;
import com.solrinix.app.orderaccept.OrderAcceptActivity;
import com.solrinix.app.pay.PayListActivity;
import com.solrinix.app.pos.activity.PosOrderListActivity;
import com.solrinix.app.position.activity.PositionActivity;
import com.solrinix.app.qianzhicang.allocation.AllocationActivity2;
import com.solrinix.app.qianzhicang.allocationoutstore.AllocationOutstoreActivity;
import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleScanOutActivity;
import com.solrinix.app.qianzhicang.fahuo.WareHouseDeliveryActivity2;
import com.solrinix.app.qianzhicang.fahuodetail.FahuoDetailActivity;
import com.solrinix.app.qianzhicang.instoreconfirm.InstoreConfirmActivity;
import com.solrinix.app.qianzhicang.instoresearch.InstoreSearchActivity;
import com.solrinix.app.qianzhicang.orderfahuo.OrderSendActivity;
import com.solrinix.app.qianzhicang.orderfahuodetail.OrderFahuoDetailActivity;
import com.solrinix.app.qianzhicang.servicecost.ServiceCostActivity;
import com.solrinix.app.qianzhicang.storagesize.StorageSizeActivity;
import com.solrinix.app.qianzhicang.storesearch.StoreSearchActivity;
import com.solrinix.app.qianzhicang.tirescan.QzcSaleScanOutActivity;
import com.solrinix.app.receivemoney.ReceiveMoneyActivity;
import com.solrinix.app.refund.activity.RefundListActivity;
import com.solrinix.app.refundauditing.activity.RefundAuditingListActivity;
import com.solrinix.app.sales.activity.SalesVolumeActivity;
import com.solrinix.app.search.SearchListActivity;
import com.solrinix.app.stock.activity.StockActivity;
import com.solrinix.app.supportsale.AllocationActivity;
import com.solrinix.app.supportsale.AllocationCheckActivity;
import com.solrinix.app.supportsale.ClientInfoDetailNewActivity;
import com.solrinix.app.supportsale.ClientInfoListActivity;
import com.solrinix.app.supportsale.ConfirmGoodsActivity;
import com.solrinix.app.supportsale.ContractListActivity;
import com.solrinix.app.supportsale.DeliveryOrderQueryActivity;
import com.solrinix.app.supportsale.HolidayAuditListActivity;
import com.solrinix.app.supportsale.IndoorStaffActivity;
import com.solrinix.app.supportsale.InvoiceExamineListActivity;
import com.solrinix.app.supportsale.InvoiceListActivity;
import com.solrinix.app.supportsale.JobDiaryActivity;
import com.solrinix.app.supportsale.NewMarketCollectActivity;
import com.solrinix.app.supportsale.OrderDetailActivity;
import com.solrinix.app.supportsale.OrderQueryActivity;
import com.solrinix.app.supportsale.OrderSummaryActivity;
import com.solrinix.app.supportsale.OrdersCheckActivity;
import com.solrinix.app.supportsale.OrdersRevocationActivity;
import com.solrinix.app.supportsale.OutStorageActivity;
import com.solrinix.app.supportsale.PkActivity;
import com.solrinix.app.supportsale.PromotionPolicyActivity;
import com.solrinix.app.supportsale.ReserveEarlyWareActivity;
import com.solrinix.app.supportsale.ReserveQueryActivity;
import com.solrinix.app.supportsale.ReturnMoneyCollectActivity;
import com.solrinix.app.supportsale.SaleOrdersCheckActivity;
import com.solrinix.app.supportsale.SaleQueryActivity;
import com.solrinix.app.supportsale.SalesTaskActivity;
import com.solrinix.app.supportsale.ScanTireActivity;
import com.solrinix.app.supportsale.SignInActivity;
import com.solrinix.app.supportsale.SignInHistory;
import com.solrinix.app.supportsale.SpecialApplicationActivity;
import com.solrinix.app.supportsale.SpecialPriceCheckActivity;
import com.solrinix.app.supportsale.WarehousingDetailsActivity;
import com.solrinix.app.supportsale.WorkerVisitActivity;
import com.solrinix.app.threepacksidentify.ThreePacksIdentifyActivity;
import com.solrinix.app.tirescan.SaleScanOutActivity;
import com.solrinix.app.trip.activity.TripListActivity;
import com.solrinix.app.upclientinfo.acitvity.AuditingClientListActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.visit.VisitComPersonnelActivity;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    protected static final String TAG = "HomeActivity";
    /**
     * Index, within the long-pressed grid's list, of the shortcut being deleted. It is set only
     * when the delete is confirmed, and read twice: by deleteShortCut to build the request and by
     * the DELETESHORTCUT reply to remove the entry. It therefore has to stay the same between the
     * request and its reply.
     */
    protected int selectPosition;

    /**
     * HOMEACTIVITY doubles as handler message code 2, which reveals the sales-support section. The
     * other section codes, 3 to 8, appear as bare numbers in handleMessage and showMenu.
     */
    private final int MOREACTIVITY = 1;
    private final int HOMEACTIVITY = 2;
    /**
     * These are request codes stored in the inherited condition field before a NetUtil call;
     * intoBefore and MyOnResponseListener switch on them. They are separate from the handler's
     * msg.what values even where the numbers coincide: SIGN is 4, and handler message 4 reveals
     * the finance section.
     */
    private final int CLIENTINFO = 1;
    private final int SIGN = 4;
    private final int ClOCKIN = 5;
    private final int VISITSTATE = 6;
    private final int GETSHORTCUT = 7;
    private final int DELETESHORTCUT = 8;
    //记录用户首次点击返回键的时间
    private long mExitTime;
    /**
     * Leave-message permission level, set in showMenu from menus 400721 and 400722: 1 means
     * neither, 2 only 400721, 3 only 400722, 4 both. Level 1 greys the leave-message entry and
     * makes onClick refuse it. Any other level is passed to MessageActivity as the powerId extra.
     */
    private int powerId = 1;
    @ViewInject(R.id.gv_home_supportsale)
    HeaderGridView gvSupportsale;
    @ViewInject(R.id.gv_home_aftersale)
    HeaderGridView gvAftersale;
    /**
     * Shortcut entries shown in each grid, in the order the server returned them. Each list object
     * lives as long as the activity: showMenu clears and refills it, and new adapters are built on
     * it. onItemClick, onItemLongClick and deleteShortCut index these lists directly with the grid
     * position.
     */
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showSupportsaleMenus = new ArrayList<>();
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showAftersaleMenus = new ArrayList<>();
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showQzcMenus = new ArrayList<>();
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showFinanceMenus = new ArrayList<>();
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showAuditingMenus = new ArrayList<>();
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showStaffMenus = new ArrayList<>();
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showWarehouseMenus = new ArrayList<>();

    @ViewInject(R.id.gv_home_finance)
    HeaderGridView gvFinance;
    @ViewInject(R.id.ll_home_content_supportsale)
    private LinearLayout llSupport;
    @ViewInject(R.id.ll_home_content_aftersale)
    private LinearLayout llSaleAfter;
    @ViewInject(R.id.ll_home_content_finance)
    private LinearLayout llFinance;
    @ViewInject(R.id.gvAuditing)
    HeaderGridView mGvAuditing;
    @ViewInject(R.id.gvStaff)
    HeaderGridView mGvStaff;
    @ViewInject(R.id.gvWarehouse)
    HeaderGridView mGvWarehouse;
    @ViewInject(R.id.llAuditing)
    private LinearLayout mLlAuditing;
    /**
     * Unlike the other grids' adapters, this one is kept in a field so getMenuBadges can call
     * notifyDataSetChanged when badge counts arrive. It is assigned only when handler message 1
     * runs.
     */
    private HomeActivityAdapter auditingMenusAdapter;
    @ViewInject(R.id.llStaff)
    private LinearLayout mLlStaff;
    @ViewInject(R.id.llWarehouse)
    private LinearLayout mLlWarehouse;
    @ViewInject(R.id.gv_home_qzc)
    HeaderGridView gv_home_qzc;

    /**
     * Records which grid the last long press came from: 1 sales support, 2 after-sales, 3 finance,
     * 4 auditing, 5 staff, 6 warehouse, 7 qzc. deleteShortCut and the DELETESHORTCUT reply both
     * switch on it to pick the list. The initial 0 matches no case.
     */
    private int longSelectID = 0;
    @ViewInject(R.id.home_scroll)
    ScrollView scroll;
    /**
     * Holds the menu id of the last tapped shortcut; menuTitle holds its title. onItemClick sets
     * both and startActivitys reads them. The title is passed to most screens as the menuTitle
     * extra.
     */
    private int menuTitleId;
    /**
     * Menu id of the audit screen that was opened with request code 100. When that screen returns,
     * onActivityResult fetches the badge for this menu only.
     */
    private int currentMenuId;
    @ViewInject(R.id.ll_home_content_qzc)
    private LinearLayout ll_home_content_qzc;

    /**
     * 我的订货的标识
     */
    private boolean hasOrder;
    /**
     * 收信息的标识
     */
    private boolean hasPoliceMsg;
    /**
     * Created in initData. onCreate calls initData before it may show this dialog (because of the
     * showSginIn extra) and before setListerent attaches the dialog's click handler.
     */
    private SignInDialog mSignInDialog;
    int clientMenu1 = 0;//判断有无客户修改的按钮权限
    int clientMenu2 = 0;//判断有无客户新增的按钮权限
    @ViewInject(R.id.tv_leave_message_red)
    TextView tvLeaveMessageRed;
    @ViewInject(R.id.tv_my_order_red)
    TextView tvMyOrderRed;
    @ViewInject(R.id.tv_police_message_red)
    TextView tvPoliceMessageRed;
    @ViewInject(R.id.tv_home_about_my)
    TextView tvAboutMy;
    @ViewInject(R.id.iv_about_my_red)
    ImageView ivAboutMyRed;
    private String menuTitle;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Without receive-message permission the entry gets the grey icon and the
                    // plain text colour; with permission it keeps the layout's own drawable.
                    // setBounds is needed because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, uses the drawable's bounds as given and draws
                    // nothing without them.
                    if (!hasPoliceMsg) {
                        Drawable drawable = getResources().getDrawable(R.drawable.home_my_police_msg_no);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvMyPoliceMessage.setCompoundDrawables(null, drawable, null, null);
                        tvMyPoliceMessage.setTextColor(getResources().getColor(R.color.wordcolor));
                    }
                    if (!hasOrder) {
                        Drawable drawable = getResources().getDrawable(R.drawable.home_my_order_no);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvMyOrder.setCompoundDrawables(null, drawable, null, null);
                        tvMyOrder.setTextColor(getResources().getColor(R.color.wordcolor));
                    }
                    // powerId 1 means showMenu found neither leave-message menu, so this entry is
                    // greyed. Levels 2 to 4 keep the default look.
                    if (powerId == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.home_my_leave_msg_no);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvMyLeavaMessage.setCompoundDrawables(null, drawable, null, null);
                        tvMyLeavaMessage.setTextColor(getResources().getColor(R.color.wordcolor));
                    }
                    // The red dot on the about-my entry stays visible until the new_version_sign
                    // preference becomes true. The preference defaults to false, so the dot shows
                    // when the preference has never been written.
                    if (SpUtils.getInstance(getApplicationContext()).getBoolean("new_version_sign", false)) {
                        ivAboutMyRed.setVisibility(View.GONE);
                    } else {
                        ivAboutMyRed.setVisibility(View.VISIBLE);
                    }

                    // Every time this message runs, a new adapter is built and bound for each grid
                    // from the lists showMenu has just refilled.
                    HomeActivityAdapter adapter = new HomeActivityAdapter(HomeActivity.this, showSupportsaleMenus);
                    gvSupportsale.setAdapter(adapter);
                    adapter = new HomeActivityAdapter(HomeActivity.this, showAftersaleMenus);
                    gvAftersale.setAdapter(adapter);
                    adapter = new HomeActivityAdapter(HomeActivity.this, showQzcMenus);
                    gv_home_qzc.setAdapter(adapter);
                    adapter = new HomeActivityAdapter(HomeActivity.this, showFinanceMenus);
                    gvFinance.setAdapter(adapter);

                    auditingMenusAdapter = new HomeActivityAdapter(HomeActivity.this, showAuditingMenus);
                    mGvAuditing.setAdapter(auditingMenusAdapter);
                    adapter = new HomeActivityAdapter(HomeActivity.this, showStaffMenus);
                    mGvStaff.setAdapter(adapter);
                    adapter = new HomeActivityAdapter(HomeActivity.this, showWarehouseMenus);
                    mGvWarehouse.setAdapter(adapter);
                    break;
                case HOMEACTIVITY:
                    llSupport.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    llSaleAfter.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llFinance.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mLlAuditing.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mLlStaff.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mLlWarehouse.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    ll_home_content_qzc.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    @ViewInject(R.id.rl_home_my_police_message)
    private RelativeLayout rlHomePoliceMsg;
    @ViewInject(R.id.tv_home_my_leave_message)
    TextView tvMyLeavaMessage;
    @ViewInject(R.id.tv_home_my_order)
    TextView tvMyOrder;
    @ViewInject(R.id.tv_home_my_police_message)
    TextView tvMyPoliceMessage;
    @ViewInject(R.id.rl_home_about_my)
    private RelativeLayout rl_home_about_my;
    @ViewInject(R.id.rl_about)
    private RelativeLayout rl_about;
    @ViewInject(R.id.tv_about)
    private TextView tv_about;
    private MenuUtil menuUtil;
    private VersionInfoDialog mDialog;
    /**
     * The single listener for every NetUtil request made on this screen. initData registers it,
     * and it reads each reply according to the current condition value.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_home);
        ViewUtils.inject(this);
        checkPermissionRequest(this);
        hideFunction();
        initData();

        MyActivityManager.getInstance().getActivity("asdfas");
        //show出progressDialog
        if (isConnected) {
            // The progress dialog opened here is closed by MyOnResponseListener when the shortcut
            // reply or a failure arrives.
            myProgressDialog.show();
            if (getIntent().getBooleanExtra("versionInfo", false))
                getVersionInfo();

            getShortCutMenu();
        }
        if (getIntent().getBooleanExtra("showSginIn", false)) {
            mSignInDialog.show();
        }
        setListerent();
    }

    /**
     * Requests the user's shortcut menus. condition is set to GETSHORTCUT right before sending so
     * the reply reaches the shortcut parser. This runs at start and again when MoreMenuActivity
     * reports an added shortcut. An unset shop company id is sent as an empty string, because
     * null2Length0 turns null into "".
     */
    private void getShortCutMenu() {
        String url = base_url + "/MobilePhoneAction.do?method=getShortcutMenu";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = GETSHORTCUT;
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Rebuilds all shortcut lists from the server reply. For each top-level menu in the local
     * store (getMenuList(-1)) it reveals the matching section and copies that section's server
     * list. It then marks with isShow "1" each local child menu that the server listed, and saves
     * the children with updateList. Top-level ids map as 1 sales support, 3 after-sales, 2
     * finance, 12 auditing, 13 staff, 14 warehouse, 6 qzc; id 5 only sets the message permissions.
     * A section whose top-level menu is absent stays hidden and its list stays empty.
     */
    private void showMenu(ShortCutBackBean shortCutBackBean) {
        // The lists are emptied first so that a reload replaces earlier entries instead of
        // appending to them.
        showSupportsaleMenus.clear();
        showAftersaleMenus.clear();
        showQzcMenus.clear();
        showFinanceMenus.clear();
        showAuditingMenus.clear();
        showStaffMenus.clear();
        showWarehouseMenus.clear();
        List<SpMenu> menus_One = menuUtil.getMenuList(-1);
        for (int j = 0; j < menus_One.size(); j++) {
            if (menus_One.get(j).getId() == 1) {
                // These flags are only ever set here, never cleared, so a reload keeps a
                // permission that an earlier load found.
                List<SpMenu> menuList = menuUtil.getMenuList(1);
                //判断有无客户修改的按钮权限
                if (menuUtil.isExistMenu(400701)) {
                    clientMenu1 = 1;
                }
                //判断有无客户新增的按钮权限
                if (menuUtil.isExistMenu(400720)) {
                    clientMenu2 = 1;
                }
                //判断有没有我的订货的权限
                if (menuUtil.isExistMenu(400706)) {
                    hasOrder = true;
                }
                // This only queues a message. showMenu itself runs on the main thread, so the
                // queued messages are handled after it returns, in the order they were sent.
                mHandler.sendEmptyMessage(HOMEACTIVITY);
                showSupportsaleMenus.addAll(shortCutBackBean.getXsResult());
                // Matching is by menu id across both lists. For example, with local children
                // 400702 and 400703 and a server list holding only 400703, only 400703 gets isShow
                // "1". Entries with no match keep whatever isShow value they already had, since
                // nothing here resets it.
                for (int i = 0; i < menuList.size(); i++) {
                    for (int k = 0; k < shortCutBackBean.getXsResult().size(); k++) {
                        if (shortCutBackBean.getXsResult().get(k).getMenuId() == menuList.get(i).getId()) {
                            menuList.get(i).setIsShow("1");
                        }
                    }
                }
                menuUtil.updateList(menuList);
            } else if (menus_One.get(j).getId() == 3) {
                mHandler.sendEmptyMessage(3);
                showAftersaleMenus.addAll(shortCutBackBean.getShResult());
                List<SpMenu> menuList = menuUtil.getMenuList(3);
                for (int i = 0; i < menuList.size(); i++) {
                    for (int k = 0; k < shortCutBackBean.getShResult().size(); k++) {
                        if (shortCutBackBean.getShResult().get(k).getMenuId() == menuList.get(i).getId()) {
                            menuList.get(i).setIsShow("1");
                        }
                    }
                }
                menuUtil.updateList(menuList);
            } else if (menus_One.get(j).getId() == 2) {
                mHandler.sendEmptyMessage(4);
                showFinanceMenus.addAll(shortCutBackBean.getCwResult());
                List<SpMenu> menuList = menuUtil.getMenuList(2);
                for (int i = 0; i < menuList.size(); i++) {
                    for (int k = 0; k < shortCutBackBean.getCwResult().size(); k++) {
                        if (shortCutBackBean.getCwResult().get(k).getMenuId() == menuList.get(i).getId()) {
                            menuList.get(i).setIsShow("1");
                        }
                    }
                }
                menuUtil.updateList(menuList);
            } else if (menus_One.get(j).getId() == 12) {
                mHandler.sendEmptyMessage(5);
                showAuditingMenus.addAll(shortCutBackBean.getXsCheckResult());
                List<SpMenu> menuList = menuUtil.getMenuList(12);
                for (int i = 0; i < menuList.size(); i++) {
                    for (int k = 0; k < shortCutBackBean.getXsCheckResult().size(); k++) {
                        if (shortCutBackBean.getXsCheckResult().get(k).getMenuId() == menuList.get(i).getId()) {
                            menuList.get(i).setIsShow("1");
                        }
                    }
                }
                menuUtil.updateList(menuList);
            } else if (menus_One.get(j).getId() == 13) {
                mHandler.sendEmptyMessage(6);
                showStaffMenus.addAll(shortCutBackBean.getXsComPersonnelMangerResult());
                List<SpMenu> menuList = menuUtil.getMenuList(13);
                for (int i = 0; i < menuList.size(); i++) {
                    for (int k = 0; k < shortCutBackBean.getXsComPersonnelMangerResult().size(); k++) {
                        if (shortCutBackBean.getXsComPersonnelMangerResult().get(k).getMenuId() == menuList.get(i).getId()) {
                            menuList.get(i).setIsShow("1");
                        }
                    }
                }
                menuUtil.updateList(menuList);
            } else if (menus_One.get(j).getId() == 14) {
                mHandler.sendEmptyMessage(7);
                showWarehouseMenus.addAll(shortCutBackBean.getXsComWarehouseMangerResult());
                List<SpMenu> menuList = menuUtil.getMenuList(14);
                for (int i = 0; i < menuList.size(); i++) {
                    for (int k = 0; k < shortCutBackBean.getXsComWarehouseMangerResult().size(); k++) {
                        if (shortCutBackBean.getXsComWarehouseMangerResult().get(k).getMenuId() == menuList.get(i).getId()) {
                            menuList.get(i).setIsShow("1");
                        }
                    }
                }
                menuUtil.updateList(menuList);
            } else if (menus_One.get(j).getId() == 6) {
                // This is the only branch that checks its server list for null. Without a qzc
                // list, this section stays hidden and showQzcMenus stays empty.
                if (shortCutBackBean.getQzcResult() != null) {
                    mHandler.sendEmptyMessage(8);
                    showQzcMenus.addAll(shortCutBackBean.getQzcResult());
                    List<SpMenu> menuList = menuUtil.getMenuList(6);
                    for (int i = 0; i < menuList.size(); i++) {
                        for (int k = 0; k < shortCutBackBean.getQzcResult().size(); k++) {
                            if (shortCutBackBean.getQzcResult().get(k).getMenuId() == menuList.get(i).getId()) {
                                menuList.get(i).setIsShow("1");
                            }
                        }
                    }
                    menuUtil.updateList(menuList);
                }
            } else if (menus_One.get(j).getId() == 5) {
                // Menu 400717 grants the receive-message entry. The 400721/400722 pair sets
                // powerId; for example, 400721 present and 400722 absent gives 2.
                if (menuUtil.isExistMenu(400717)) {
                    hasPoliceMsg = true;
                }
                if (menuUtil.isExistMenu(400721) && menuUtil.isExistMenu(400722)) {
                    powerId = 4;
                } else if (menuUtil.isExistMenu(400721) && !menuUtil.isExistMenu(400722)) {
                    powerId = 2;
                } else if (!menuUtil.isExistMenu(400721) && menuUtil.isExistMenu(400722)) {
                    powerId = 3;
                } else {
                    powerId = 1;
                }
            }
        }

        // Sent after every section message, so it is handled last and binds the grids once all
        // lists are complete.
        mHandler.sendEmptyMessage(1);

        // Starts one badge request per auditing shortcut with refresh false. getMenuBadges counts
        // their completions and notifies the auditing adapter when the count reaches the list
        // size.
        if (showAuditingMenus.size() > 0) {
            for (int i = 0; i < showAuditingMenus.size(); i++) {
                getMenuBadges(showAuditingMenus.get(i).getMenuId(), false);
            }
        }
    }

    /**
     * Runs when the activity is brought back with a new intent. Only the bottom tab checks are
     * reset to the home tab; the menus are not reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        home.setChecked(true);
        analysis.setChecked(false);
        more.setChecked(false);
    }

    /**
     * Sets up the objects the rest of the screen relies on: the MenuUtil store read by showMenu
     * and startActivitys, the sign-in dialog, and the response listener registered on netUtil. It
     * also chooses which account entry to show from the stored correlation_type.
     */
    private void initData() {
        menuUtil = new MenuUtil(getBaseContext());
        mTextViewTitle.setText("工作台");
        mImageButton.setVisibility(View.GONE);

        home.setChecked(true);
        analysis.setChecked(false);
        more.setChecked(false);

        scroll.smoothScrollTo(0, 0);

        mSignInDialog = new SignInDialog(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        String type = SpUtils.getInstance(this).getString("correlation_type", "");
        // Accounts whose correlation_type is 客户 or 多客户 get the about-my entry, which opens the
        // statement of account. Any other value, including the empty default, gets the plain about
        // entry instead.
        if (type.equals("客户") || type.equals("多客户")) {
            rl_about.setVisibility(View.GONE);
            rl_home_about_my.setVisibility(View.VISIBLE);
        } else {
            rl_about.setVisibility(View.VISIBLE);
            rl_home_about_my.setVisibility(View.GONE);
        }
    }

    /**
     * Routes clicks on the section layouts and personal entries to onClick, and item clicks and
     * long clicks on all seven grids to this activity. setFocusable(false) keeps the grids from
     * taking focus.
     */
    private void setListerent() {
        LinearLayout gxlLayout = (LinearLayout) findViewById(R.id.gxlLayout);
        LinearLayout shLayout = (LinearLayout) findViewById(R.id.shLayout);
        LinearLayout cwLayout = (LinearLayout) findViewById(R.id.cwLayout);
        LinearLayout qzcLayout = (LinearLayout) findViewById(R.id.qzcLayout);
        tvMyPoliceMessage.setOnClickListener(this);
        shLayout.setOnClickListener(this);
        gxlLayout.setOnClickListener(this);
        cwLayout.setOnClickListener(this);
        qzcLayout.setOnClickListener(this);
        mLlAuditingAdd.setOnClickListener(this);
        mLlStaffAdd.setOnClickListener(this);
        mLlWarehouseAdd.setOnClickListener(this);
        tv_about.setOnClickListener(this);
        tvMyLeavaMessage.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        //关于我的
        tvAboutMy.setOnClickListener(this);
        gvSupportsale.setFocusable(false);
        gvAftersale.setFocusable(false);
        gv_home_qzc.setFocusable(false);
        gvFinance.setFocusable(false);
        gvSupportsale.setOnItemClickListener(this);
        gvAftersale.setOnItemClickListener(this);
        gv_home_qzc.setOnItemClickListener(this);
        gvFinance.setOnItemClickListener(this);
        gvSupportsale.setOnItemLongClickListener(this);
        gvAftersale.setOnItemLongClickListener(this);
        gv_home_qzc.setOnItemLongClickListener(this);
        gvFinance.setOnItemLongClickListener(this);
        mGvAuditing.setFocusable(false);
        mGvAuditing.setOnItemClickListener(this);
        mGvAuditing.setOnItemLongClickListener(this);
        mGvStaff.setFocusable(false);
        mGvStaff.setOnItemClickListener(this);
        mGvStaff.setOnItemLongClickListener(this);
        mGvWarehouse.setFocusable(false);
        mGvWarehouse.setOnItemClickListener(this);
        mGvWarehouse.setOnItemLongClickListener(this);
        // Confirming the sign-in dialog starts the clock-in flow. The operator lookup is sent with
        // condition ClOCKIN, and its reply opens IndoorStaffActivity.
        mSignInDialog.setOnDialogClickListener(new SignInDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(SignInDialog alertDialog, View v) {
                mSignInDialog.dismiss();
                condition = ClOCKIN;
                intoBefore();
            }
        });
    }
    @ViewInject(R.id.llAuditingAdd)
    private LinearLayout mLlAuditingAdd;
    @ViewInject(R.id.llStaffAdd)
    private LinearLayout mLlStaffAdd;
    @ViewInject(R.id.llWarehouseAdd)
    private LinearLayout mLlWarehouseAdd;
    /**
     * Repeated taps are dropped by ZCUtils.isFastClick. Each section's add layout opens
     * MoreMenuActivity with a section id (1 sales support, 2 finance, 3 after-sales, 4 auditing, 5
     * staff, 6 warehouse, 7 qzc) and request code 1. onActivityResult reloads the shortcuts when
     * that screen reports an addition.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick())
            return;
        Intent it;
        switch (v.getId()) {
            case R.id.llAuditingAdd:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 4);
                startActivityForResult(it, 1);
                break;
            case R.id.llStaffAdd:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 5);
                startActivityForResult(it, 1);
                break;
            case R.id.llWarehouseAdd:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 6);
                startActivityForResult(it, 1);
                break;
            case R.id.btn_alert_ok:
                //关闭所有的activity
                activityManager.finishAllActivity();
                break;
            case R.id.gxlLayout:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 1);
                startActivityForResult(it, 1);
                break;
            case R.id.shLayout:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 3);
                startActivityForResult(it, 1);
                break;
            case R.id.cwLayout:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 2);
                startActivityForResult(it, 1);
                break;
            case R.id.qzcLayout:
                it = new Intent(this, MoreMenuActivity.class);
                it.putExtra("Id", 7);
                startActivityForResult(it, 1);
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, ZCMessageActivity.class));
                break;
            case R.id.tv_home_about_my:
                startActivity(new Intent(this, StateMentOfAccountActivity.class));
                break;
            case R.id.tv_home_my_leave_message:
                // A refused entry returns early, which also skips the startActivity(v) call after
                // the switch.
                if (powerId == 1) {
                    ZCUtils.showMsg(HomeActivity.this, "您没有操作此菜单权限");
                    return;
                }
                //留言
                Intent intent1 = new Intent(HomeActivity.this, MessageActivity.class);
                intent1.putExtra("menuTitle", ((TextView) v).getText().toString());
                intent1.putExtra("powerId", powerId);
                startActivity(intent1);
                break;
            case R.id.tv_home_my_order:
                if (!hasOrder) {
                    ZCUtils.showMsg(HomeActivity.this, "您没有操作此菜单权限");
                    return;
                }
                //变为下单查询
                Intent intent2 = new Intent(HomeActivity.this, OrderQueryActivity.class);
                intent2.putExtra("menuTitle", "下单查询");
                startActivity(intent2);
                break;
            case R.id.tv_home_my_police_message:
                if (!hasPoliceMsg) {
                    ZCUtils.showMsg(HomeActivity.this, "您没有操作此菜单权限");
                    return;
                }
                //收信息
                Intent intent = new Intent(HomeActivity.this, ReceivePoliceActivity.class);
                intent.putExtra("menuTitle", ((TextView) v).getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every clicked view except the alert OK button is also passed to the inherited
        // startActivity(View), including views already handled in the switch above.
        if (v.getId() != R.id.btn_alert_ok) {
            startActivity(v);
        }
    }

    /**
     * Request code 1 with result code 2 comes back from MoreMenuActivity; shortcuts are fetched
     * again only if it set hasAdd and the network check passes. Request code 100 comes back from
     * an audit screen and refreshes that menu's badge, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            judgeNetWork();
            if (data != null) {
                boolean hasAdd = data.getBooleanExtra("hasAdd", false);
                if (isConnected) {
                    if (hasAdd) {
                        myProgressDialog.show();
                        getShortCutMenu();
                    }
                }
            }
        } else if (requestCode == 100) {
            getMenuBadges(currentMenuId, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses each NetUtil reply according to condition, which the sending method set just before
     * the request. Because condition is one shared field, a reply is read with whatever code was
     * set most recently.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive after the activity has started finishing are ignored, so no
            // dialog or screen is opened over a closing activity.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    // State 1 means the operator is a client and opens that client's detail page.
                    // State 2 opens the client list, passing the edit and add permission flags as
                    // "0" or "1" strings. Any other state shows the server message.
                    case CLIENTINFO:
                        ClientDebtLoginBackBean loginBackBean = ParseUtils.parseJson(result, ClientDebtLoginBackBean.class);
                        if (loginBackBean.getState() == 1) {
                            Intent intent = new Intent(HomeActivity.this, ClientInfoDetailNewActivity.class);
                            intent.putExtra("clientId", loginBackBean.getClientId());
                            startActivity(intent);
                        } else if (loginBackBean.getState() == 2) {
                            Intent intent = new Intent(HomeActivity.this, ClientInfoListActivity.class);
                            intent.putExtra("addBttag", clientMenu2 + "");
                            intent.putExtra("xiugaiBttag", clientMenu1 + "");
                            intent.putExtra("TITLE1", "客户信息");
                            startActivity(intent);
                        } else {
                            ZCUtils.showMsg(HomeActivity.this, loginBackBean.getMessage());
                        }
                        break;

                    // State 2 with a non-empty personnel id opens sign-in. State 0 shows the
                    // server message. Everything else, including state 2 without an id, opens the
                    // sign-in history.
                    case SIGN:
                        FindSaleBackBackBean findSaleBackBean = ParseUtils.parseJson(result, FindSaleBackBackBean.class);
                        if (findSaleBackBean.getState() == 2 && !TextUtils.isEmpty(findSaleBackBean.getComPersonnelId())) {
                            Intent intent = new Intent(HomeActivity.this, SignInActivity.class);
                            startActivity(intent);
                        } else if (findSaleBackBean.getState() == 0) {
                            ZCUtils.showMsg(HomeActivity.this, findSaleBackBean.getMessage());
                        } else {
                            Intent intent = new Intent(HomeActivity.this, SignInHistory.class);
                            startActivity(intent);
                        }
                        break;
                    // The staff screen always opens. isComPersonnel tells it whether the operator
                    // maps to a personnel record, and the personnel id is attached only in that
                    // case.
                    case ClOCKIN:
                        Intent intent = new Intent(HomeActivity.this, IndoorStaffActivity.class);
                        FindSaleBackBackBean clockInBack = ParseUtils.parseJson(result, FindSaleBackBackBean.class);
                        if (clockInBack.getState() == 2 && !TextUtils.isEmpty(clockInBack.getComPersonnelId())) {
                            String comPersonnelId = clockInBack.getComPersonnelId();
                            intent.putExtra("isComPersonnel", true);
                            intent.putExtra("comPersonnelId", comPersonnelId);
                        } else {
                            intent.putExtra("isComPersonnel", false);
                        }
                        startActivity(intent);
                        break;
                    // Uses the same test as clock-in, but the visit screen also receives the
                    // personnel name.
                    case VISITSTATE:
                        intent = new Intent(HomeActivity.this, WorkerVisitActivity.class);
                        FindSaleBackBackBean visitState = ParseUtils.parseJson(result, FindSaleBackBackBean.class);
                        if (visitState.getState() == 2 && !TextUtils.isEmpty(visitState.getComPersonnelId())) {
                            String comPersonnelId = visitState.getComPersonnelId();
                            String comPersonnelName = visitState.getComPersonnelName();
                            intent.putExtra("isComPersonnel", true);
                            intent.putExtra("comPersonnelId", comPersonnelId);
                            intent.putExtra("comPersonnelName", comPersonnelName);
                        } else {
                            intent.putExtra("isComPersonnel", false);
                        }
                        startActivity(intent);
                        break;
                    case GETSHORTCUT:
                        ShortCutBackBean shortCutBackBean = ParseUtils.parseJson(result, ShortCutBackBean.class);
                        // A state other than 1 shows the server message and leaves the current
                        // grids unchanged.
                        if (shortCutBackBean.getState() == 1) {
                            // Parsing happens on the main thread, and showMenu is posted to
                            // mHandler so the lists bound to the grids change on that thread too.
                            mHandler.post(new MyRunnable(shortCutBackBean));
                        } else {
                            ZCUtils.showMsg(HomeActivity.this, shortCutBackBean.getMessage());
                        }
                        break;
                    // The local removal happens only once a reply arrives. The menu is updated in
                    // MenuUtil through updateMenu, removed from the list at selectPosition, and
                    // the grid gets a new adapter. The reply body is not checked here.
                    case DELETESHORTCUT:
                        switch (longSelectID) {
                            case 1:
                                menuUtil.updateMenu(showSupportsaleMenus.get(selectPosition).getMenuId());
                                showSupportsaleMenus.remove(selectPosition);
                                HomeActivityAdapter adapter = new HomeActivityAdapter(HomeActivity.this, showSupportsaleMenus);
                                gvSupportsale.setAdapter(adapter);
                                break;
                            case 2:
                                menuUtil.updateMenu(showAftersaleMenus.get(selectPosition).getMenuId());
                                showAftersaleMenus.remove(selectPosition);
                                adapter = new HomeActivityAdapter(HomeActivity.this, showAftersaleMenus);
                                gvAftersale.setAdapter(adapter);
                                break;
                            case 3:
                                menuUtil.updateMenu(showFinanceMenus.get(selectPosition).getMenuId());
                                showFinanceMenus.remove(selectPosition);
                                adapter = new HomeActivityAdapter(HomeActivity.this, showFinanceMenus);
                                gvFinance.setAdapter(adapter);
                                break;
                            case 4:
                                menuUtil.updateMenu(showAuditingMenus.get(selectPosition).getMenuId());
                                showAuditingMenus.remove(selectPosition);
                                adapter = new HomeActivityAdapter(HomeActivity.this, showAuditingMenus);
                                mGvAuditing.setAdapter(adapter);
                                break;
                            case 5:
                                menuUtil.updateMenu(showStaffMenus.get(selectPosition).getMenuId());
                                showStaffMenus.remove(selectPosition);
                                adapter = new HomeActivityAdapter(HomeActivity.this, showStaffMenus);
                                mGvStaff.setAdapter(adapter);
                                break;
                            case 6:
                                menuUtil.updateMenu(showWarehouseMenus.get(selectPosition).getMenuId());
                                showWarehouseMenus.remove(selectPosition);
                                adapter = new HomeActivityAdapter(HomeActivity.this, showWarehouseMenus);
                                mGvWarehouse.setAdapter(adapter);
                                break;
                            case 7:
                                menuUtil.updateMenu(showQzcMenus.get(selectPosition).getMenuId());
                                showQzcMenus.remove(selectPosition);
                                adapter = new HomeActivityAdapter(HomeActivity.this, showQzcMenus);
                                gv_home_qzc.setAdapter(adapter);
                                break;
                        }
                        break;
                }


            } catch (Exception e) {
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

        /**
         * The failure text is matched by substring. "timed out" or "TimeoutException" gives the
         * retry hint, "refused" gives the server-down hint, and anything else is shown as it is.
         */
        @Override
        public void onResponseFailure(String msg, String url) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(HomeActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(HomeActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(HomeActivity.this, msg);
            }
        }

    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(null);
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * The parent's view id chooses which list the position indexes. The entry's id and title are
     * stored, then startActivitys takes over.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_home_supportsale:
                menuTitleId = showSupportsaleMenus.get(position).getMenuId();
                menuTitle = showSupportsaleMenus.get(position).getTitle();
                break;

            case R.id.gv_home_aftersale://售后管理
                menuTitleId = showAftersaleMenus.get(position).getMenuId();
                menuTitle = showAftersaleMenus.get(position).getTitle();
                break;
            case R.id.gv_home_qzc:
                menuTitleId = showQzcMenus.get(position).getMenuId();
                menuTitle = showQzcMenus.get(position).getTitle();
                break;
            case R.id.gv_home_finance:
                menuTitleId = showFinanceMenus.get(position).getMenuId();
                menuTitle = showFinanceMenus.get(position).getTitle();
                break;
            case R.id.gvAuditing://审核
                menuTitleId = showAuditingMenus.get(position).getMenuId();
                menuTitle = showAuditingMenus.get(position).getTitle();
                break;
            case R.id.gvStaff://员工管理
                menuTitleId = showStaffMenus.get(position).getMenuId();
                menuTitle = showStaffMenus.get(position).getTitle();
                break;
            case R.id.gvWarehouse://仓管管理
                menuTitleId = showWarehouseMenus.get(position).getMenuId();
                menuTitle = showWarehouseMenus.get(position).getTitle();
                break;
        }
        startActivitys();
    }

    /**
     * Maps menuTitleId to a screen. Most ids just build an intent, which gets the menuTitle extra
     * at the end. Audit ids record currentMenuId and open with request code 100, returning early.
     * Some ids instead set condition and call intoBefore, leaving intent null so that only the
     * lookup reply opens a screen. An id with no branch does nothing.
     */
    private void startActivitys() {
        // Refreshes isConnected first and does nothing while offline.
        judgeNetWork();
        if (!isConnected)
            return;
        Intent intent = null;
        if (400703 == menuTitleId) {
            intent = new Intent(HomeActivity.this, ReserveQueryActivity.class);
        } else if (400730 == menuTitleId) {
            //预存仓发货
            intent = new Intent(HomeActivity.this, ReserveEarlyWareActivity.class);
        } else if (400728 == menuTitleId) {
            //pk轮
            intent = new Intent(HomeActivity.this, PkActivity.class);
        } else if (400702 == menuTitleId) {
            //销售查询
            intent = new Intent(HomeActivity.this, SaleQueryActivity.class);
        } else if (400716 == menuTitleId) {
            //批量采集
            intent = new Intent(HomeActivity.this, NewMarketCollectActivity.class);
        } else if (400704 == menuTitleId) {
            //轮胎号查询
            intent = new Intent(HomeActivity.this, SaleTireCodeQueryActivity.class);
        } else if (400715 == menuTitleId) {
            //下单审核
            intent = new Intent(HomeActivity.this, OrdersCheckActivity.class);
            // Audit screens record their menu id and use request code 100, so onActivityResult
            // knows which badge to reload. The early return skips the plain startActivity at the
            // end.
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400729 == menuTitleId) {
            //发货订单审核
            intent = new Intent(HomeActivity.this, SaleOrdersCheckActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400727 == menuTitleId) {
            //发货单审核
            intent = new Intent(HomeActivity.this, OutStorageActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400705 == menuTitleId) {
            //下单撤销
            intent = new Intent(HomeActivity.this, OrdersRevocationActivity.class);
        } else if (400706 == menuTitleId) {
            //我的订货
            intent = new Intent(HomeActivity.this, OrderQueryActivity.class);
        } else if (400714 == menuTitleId) {
            //员工拜访状态
            condition = VISITSTATE;
            // No screen opens here. intoBefore fetches the operator info, and the VISITSTATE reply
            // opens the visit screen.
            intoBefore();
        } else if (400709 == menuTitleId) {
            //客户欠款查询
            String type = SpUtils.getInstance(this).getString("correlation_type", "");
            // Uses the same correlation_type test as initData: client-type accounts open their own
            // debt detail, and all other accounts open the debt list.
            if (type.equals("客户") || type.equals("多客户")) {
                intent = new Intent(HomeActivity.this, ClientDebtDetailActivity.class);
            } else {
                intent = new Intent(HomeActivity.this, ClientDebtActivity.class);
            }
        } else if (400710 == menuTitleId) {
            //签到
            condition = SIGN;
            intoBefore();
        } else if (400701 == menuTitleId) {
            //客户信息
            condition = CLIENTINFO;
            intoBefore();
        } else if (400719 == menuTitleId) {
            //点击上下班
            condition = ClOCKIN;
            intoBefore();
        } else if (400713 == menuTitleId) {
            //点击登记
            intent = new Intent(HomeActivity.this, ComIdentifyActivity.class);
        } else if (400726 == menuTitleId) {
            //点击认领审批
            intent = new Intent(HomeActivity.this, ClaimsActivity.class);
        } else if (400711 == menuTitleId) {
            //营运报表
            intent = new Intent(HomeActivity.this, OperateReportActivity.class);
        } else if (400723 == menuTitleId) {
            intent = new Intent(HomeActivity.this, ReceivablesActivity.class);
        } else if (400724 == menuTitleId) {
            //收款
            intent = new Intent(HomeActivity.this, CollectAccountsReceivableActivity.class);
        } else if (400725 == menuTitleId) {
            //回款
            intent = new Intent(HomeActivity.this, ReturnMoneyCollectActivity.class);
        } else if (400708 == menuTitleId) {
            //确认收货
            intent = new Intent(HomeActivity.this, ConfirmGoodsActivity.class);
        } else if (400732 == menuTitleId) {
            //仓库发货
            intent = new Intent(HomeActivity.this, WareHouseDeliveryActivity.class);
        } else if (400733 == menuTitleId) {
            //客户分析
            intent = new Intent(HomeActivity.this, AnalysisActivity1.class);
        } else if (400740 == menuTitleId) {
            //进出明细
            intent = new Intent(HomeActivity.this, DeliveryDetailsActivity.class);
        } else if (400741 == menuTitleId) {
            //我的任务
            intent = new Intent(HomeActivity.this, SalesTaskActivity.class);
        } else if (400743 == menuTitleId) {
            //发货单查询
            intent = new Intent(HomeActivity.this, DeliveryOrderQueryActivity.class);
        } else if (400744 == menuTitleId) {
            //调拨审核
            intent = new Intent(HomeActivity.this, AllocationCheckActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400746 == menuTitleId) {
            //装车
            intent = new Intent(HomeActivity.this, LoadTheCarActivity.class);
        } else if (400745 == menuTitleId) {
            //调拨申请
            intent = new Intent(HomeActivity.this, AllocationActivity.class);
        } else if (400747 == menuTitleId) {
            //特价申请
            intent = new Intent(HomeActivity.this, SpecialApplicationActivity.class);
        } else if (400748 == menuTitleId) {
            //特价审核
            intent = new Intent(HomeActivity.this, SpecialPriceCheckActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400742 == menuTitleId) {
            intent = new Intent(HomeActivity.this, WarehousingDetailsActivity.class);
        } else if (400749 == menuTitleId) {
            //位置
            intent = new Intent(HomeActivity.this, PositionActivity.class);
        } else if (400750 == menuTitleId) {
            //客户信息审核
            intent = new Intent(HomeActivity.this, AuditingClientListActivity.class);
        } else if (400751 == menuTitleId) {
            //批量点货
            intent = new Intent(HomeActivity.this, BatchGoodsActivity.class);
        } else if (400752 == menuTitleId) {
            //POS下单
            intent = new Intent(HomeActivity.this, PosOrderListActivity.class);
        } else if (400753 == menuTitleId) {
            //出差查询
            intent = new Intent(HomeActivity.this, TripListActivity.class);
        } else if (400754 == menuTitleId) {
            //退货
            intent = new Intent(HomeActivity.this, RefundListActivity.class);
        } else if (400755 == menuTitleId) {
            //退货审核
            intent = new Intent(HomeActivity.this, RefundAuditingListActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400756 == menuTitleId) {
            //派车
            intent = new Intent(HomeActivity.this, DispatchingCarsActivity.class);
        } else if (400757 == menuTitleId) {
            //记账
            intent = new Intent(HomeActivity.this, LedgerListActivity.class);
        } else if (400758 == menuTitleId) {
            //销量
            intent = new Intent(HomeActivity.this, SalesVolumeActivity.class);
        } else if (400759 == menuTitleId) {
            //库存明细
            intent = new Intent(HomeActivity.this, StockActivity.class);
        } else if (400760 == menuTitleId) {
            //合同查询
            intent = new Intent(HomeActivity.this, ContractListActivity.class);
        } else if (400761 == menuTitleId) {
            //订单明细
            intent = new Intent(HomeActivity.this, OrderDetailActivity.class);
        } else if (400762 == menuTitleId) {
            //订单汇总
            intent = new Intent(HomeActivity.this, OrderSummaryActivity.class);
        } else if (400763 == menuTitleId) {
            //假日调价审批
            intent = new Intent(HomeActivity.this, HolidayAuditListActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400765 == menuTitleId) {
            //促销政策
            intent = new Intent(HomeActivity.this, PromotionPolicyActivity.class);
        } else if (400766 == menuTitleId) {
            //扫码赋码
            intent = new Intent(HomeActivity.this, ScanTireActivity.class);
        } else if (400767 == menuTitleId) {
            //开票列表
            intent = new Intent(HomeActivity.this, InvoiceListActivity.class);
        } else if (400768 == menuTitleId) {
            //开票审批列表
            intent = new Intent(HomeActivity.this, InvoiceExamineListActivity.class);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400769 == menuTitleId) {
            //工作日志
            intent = new Intent(HomeActivity.this, JobDiaryActivity.class);
        } else if (400770 == menuTitleId) {
            intent = new Intent(HomeActivity.this, SearchListActivity.class);
        } else if (400771 == menuTitleId) {
            //欠款查询
            intent = new Intent(HomeActivity.this, ArrearsListActivity.class);
        } else if (400772 == menuTitleId) {
            //欠款审核
            intent = new Intent(HomeActivity.this, ArrearsListActivity.class);
            // The same list screen serves 400771 and this audit id; the isCheck extra marks this
            // launch, and, as with the other audits, the badge is refreshed on return.
            intent.putExtra("isCheck", true);
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400777 == menuTitleId) {
            //每日考勤
            intent = new Intent(HomeActivity.this, AttendanceDailyActivity.class);
        } else if (400778 == menuTitleId) {
            //每月考勤
            intent = new Intent(HomeActivity.this, AttendanceMonthlyActivity.class);
        } else if (400785 == menuTitleId) {
            //车队服务记录
            intent = new Intent(HomeActivity.this, ServiceHistoryActivity.class);
        } else if (400786 == menuTitleId) {
            //车队服务记录审批
            intent = new Intent(HomeActivity.this, ServiceHistoryActivity.class);
            // The same screen serves 400785. The from extra set to "check" marks this audit
            // launch, which also goes through request code 100.
            intent.putExtra("from", "check");
            currentMenuId = menuTitleId;
            intent.putExtra("menuTitle", menuTitle);
            startActivityForResult(intent, 100);
            return;
        } else if (400787 == menuTitleId) {
            //车辆信息查询
            intent = new Intent(HomeActivity.this, SearchCarActivity.class);
        } else if (400784 == menuTitleId) {
            //员工拜访
            intent = new Intent(HomeActivity.this, VisitComPersonnelActivity.class);
        } else if (400788 == menuTitleId) {
            intent = new Intent(HomeActivity.this, ClientTaskActivity.class);
        } else if (400789 == menuTitleId) {
            intent = new Intent(HomeActivity.this, ReceiveMoneyActivity.class);
        } else if (400790 == menuTitleId) {
            //销售出库
            intent = new Intent(HomeActivity.this, SaleScanOutActivity.class);
        } else if (400794 == menuTitleId) {
            //输单登记
            intent = new Intent(HomeActivity.this, LoseClientActivity.class);
        } else if (400795 == menuTitleId) {
            //客户费用
            intent = new Intent(HomeActivity.this, CostActivity.class);
        } else if (400796 == menuTitleId) {
            //支付记录
            intent = new Intent(HomeActivity.this, PayListActivity.class);
        } else if (400797 == menuTitleId) {
            intent = new Intent(HomeActivity.this, ThreePacksIdentifyActivity.class);
        } else if (400901 == menuTitleId) {
            //入库确认
            intent = new Intent(HomeActivity.this, InstoreConfirmActivity.class);
        } else if (400913 == menuTitleId) {
            //入库单查询
            intent = new Intent(HomeActivity.this, InstoreSearchActivity.class);
        } else if (400902 == menuTitleId) {
            //库存查看
            intent = new Intent(HomeActivity.this, StoreSearchActivity.class);
        } else if (400903 == menuTitleId) {
            //预存仓发货
            intent = new Intent(HomeActivity.this, ReserveEarlyWareActivity.class);
        } else if (400904 == menuTitleId) {
            //仓间发货
            intent = new Intent(HomeActivity.this, WareHouseDeliveryActivity2.class);
        } else if (400914 == menuTitleId) {
            intent = new Intent(HomeActivity.this, FahuoDetailActivity.class);
        } else if (400905 == menuTitleId) {
            //销售出库
            intent = new Intent(HomeActivity.this, QzcSaleScanOutActivity.class);
        } else if (400906 == menuTitleId) {
            //出库胎号查询
            intent = new Intent(HomeActivity.this, SaleTireCodeQueryActivity.class);
            // SaleTireCodeQueryActivity serves 400704, 400906 and 400909. Only 400906 and 400909
            // pass a from extra, each naming its own query.
            intent.putExtra("from", "出库胎号查询");
        } else if (400907 == menuTitleId) {
            intent = new Intent(HomeActivity.this, AllocationOutstoreActivity.class);
        } else if (400908 == menuTitleId) {
            //调拨出库
            intent = new Intent(HomeActivity.this, QzcAllotSaleScanOutActivity.class);
        } else if (400909 == menuTitleId) {
            //调拨胎号查询
            intent = new Intent(HomeActivity.this, SaleTireCodeQueryActivity.class);
            intent.putExtra("from", "调拨胎号查询");
        } else if (400910 == menuTitleId) {
            intent = new Intent(HomeActivity.this, AllocationActivity2.class);
        } else if (400911 == menuTitleId) {
            //库存尺码
            intent = new Intent(HomeActivity.this, StorageSizeActivity.class);
        } else if (400912 == menuTitleId) {
            //仓间费用
            intent = new Intent(HomeActivity.this, ServiceCostActivity.class);
        } else if (400915 == menuTitleId) {
            //发货下单
            intent = new Intent(HomeActivity.this, OrderSendActivity.class);
        } else if (400916 == menuTitleId) {
            //发货单查询
            intent = new Intent(HomeActivity.this, OrderFahuoDetailActivity.class);
        } else if (400798 == menuTitleId) {
            //接单列表
            intent = new Intent(HomeActivity.this, OrderAcceptActivity.class);
        } else if (400799 == menuTitleId) {
            //全部入库列表
            intent = new Intent(HomeActivity.this, InstoreAllActivity.class);
        }

        // Reached only by branches that build an intent without returning. The tapped shortcut's
        // title goes along as menuTitle.
        if (intent != null) {
            intent.putExtra("menuTitle", menuTitle);
            startActivity(intent);
        }

    }

    /**
     * Back needs two presses within 2000 ms to exit. Example: a first press at 10000 ms with
     * mExitTime 0 gives a difference of 10000, so the hint shows and mExitTime becomes 10000. A
     * press at 11500 gives 1500, which logs out and closes every activity. Back is always
     * consumed; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ZCUtils.showMsg(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                exitLogin();
                activityManager.finishAllActivity();
                activityManager = null;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /***
     * 获取版本信息
     */
    private void getVersionInfo() {
        // Asks the server for the latest version note, with systemSign "1". If the reply has state
        // 1 and isRead is not 1, a dialog shows the title and content. Parse errors inside
        // onResponse and request errors are both dropped without any message.
        OkHttpUtils.post().url(base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("systemSign", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isFinishing())
                    return;
                try {
                    VersionInfoBean versionInfoBean = ParseUtils.parseJson(response, VersionInfoBean.class);
                    if (versionInfoBean.getState() == 1) {
                        if (versionInfoBean.getIsRead() != 1) {
                            mDialog = new VersionInfoDialog.Builder(HomeActivity.this)
                                    .setTitle(versionInfoBean.getTitle())
                                    .setMessage(versionInfoBean.getContent())
                                    .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mDialog.dismiss();
                                            // The ignore button sends the same endpoint and
                                            // parameters plus isRead "1". Its reply and any error
                                            // are discarded.
                                            OkHttpUtils.post().url(base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                                                    .addParams("systemSign", "1").addParams("isRead", "1")
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {

                                                }
                                            });

                                        }
                                    })
                                    .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mDialog.dismiss();
                                            // The view button closes the dialog and opens the
                                            // version screen with isClient false.
                                            Intent intent = new Intent(HomeActivity.this, VersionInfoActivity.class);
                                            intent.putExtra("isClient", false);
                                            startActivity(intent);
                                        }
                                    }).create();
                            mDialog.show();
                        }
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
     * 进入前先求出操作员信息
     */
    private void intoBefore() {
        // Looks up the operator before a screen opens. condition, set by the caller, chooses the
        // endpoint, and MyOnResponseListener opens the screen from the reply. CLIENTINFO uses
        // getOperatorIsClientType; SIGN, ClOCKIN and VISITSTATE all use getInfoAboutOperator. For
        // any other condition the url stays empty and no request is sent.
        judgeNetWork();
        if (!isConnected)
            return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        String url = "";
        switch (condition) {
            case CLIENTINFO:
                url = "/MobilePhoneAction.do?method=getOperatorIsClientType";//判断操作员是否为客户类型
                break;
            case SIGN:
            case ClOCKIN:
                url = "/MobilePhoneAction.do?method=getInfoAboutOperator";//先调接口求员工id
                break;
            case VISITSTATE:
                url = "/MobilePhoneAction.do?method=getInfoAboutOperator";
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            url = base_url + url;
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * Records the pressed grid in longSelectID, then asks for confirmation; only the OK button
     * stores the position and calls deleteShortCut. The method always returns true, which consumes
     * the long press.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_home_qzc:
                longSelectID = 7;
                // A position equal to the list size has no entry in the list. The press is
                // consumed without a dialog, so no index past the end of the list is read.
                if (position == showQzcMenus.size()) {
                    return true;
                }
                break;
            case R.id.gv_home_supportsale:
                longSelectID = 1;
                if (position == showSupportsaleMenus.size()) {
                    //不可删除
                    return true;
                }
                break;
            case R.id.gv_home_aftersale:
                longSelectID = 2;
                if (position == showAftersaleMenus.size()) {
                    return true;
                }
                break;
            case R.id.gv_home_finance:
                longSelectID = 3;
                if (position == showFinanceMenus.size()) {
                    return true;
                }
                break;
            case R.id.gvAuditing:
                longSelectID = 4;
                if (position == showAuditingMenus.size()) {
                    return true;
                }
                break;
            case R.id.gvStaff://员工管理
                longSelectID = 5;
                if (position == showStaffMenus.size()) {
                    return true;
                }
                break;
            case R.id.gvWarehouse://仓管管理
                longSelectID = 6;
                if (position == showWarehouseMenus.size()) {
                    return true;
                }
                break;
        }
        showAlertDialog();
        mTextViewMsg.setText("是否删除该菜单");
        mButtonNO.setText("否");
        mButtonOK.setText("是");
        mButtonNO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mButtonOK.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Confirmation passes through the fast-click check and a fresh network check;
                // while offline the dialog closes and nothing is deleted.
                if (ZCUtils.isFastClick())
                    return;
                alertDialog.dismiss();
                judgeNetWork();
                if (isConnected) {
                    // The position is stored only here, on confirmation, so cancelling leaves the
                    // previous selectPosition unchanged.
                    selectPosition = position;
                    deleteShortCut();
                }
            }
        });

        return true;
    }

    /**
     * Reads the menu id at selectPosition in the list chosen by longSelectID and sends the server
     * delete with condition DELETESHORTCUT. The list itself changes only when the reply arrives.
     * For a longSelectID outside 1 to 7, menuId stays 0 and no request is sent.
     */
    protected void deleteShortCut() {
        int menuId = 0;
        switch (longSelectID) {
            case 1:
                menuId = showSupportsaleMenus.get(selectPosition).getMenuId();
                break;
            case 2:
                menuId = showAftersaleMenus.get(selectPosition).getMenuId();
                break;
            case 3:
                menuId = showFinanceMenus.get(selectPosition).getMenuId();
                break;
            case 4:
                menuId = showAuditingMenus.get(selectPosition).getMenuId();
                break;
            case 5:
                menuId = showStaffMenus.get(selectPosition).getMenuId();
                break;
            case 6:
                menuId = showWarehouseMenus.get(selectPosition).getMenuId();
                break;
            case 7:
                menuId = showQzcMenus.get(selectPosition).getMenuId();
                break;
        }
        if (menuId != 0) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("menuId", menuId + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            String url = base_url + "/MobilePhoneAction.do?method=deleteShortcutMenu";
            condition = DELETESHORTCUT;
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * Carries the parsed result to the main-thread task that runs showMenu.
     */
    class MyRunnable implements Runnable {
        /**
         * The parsed shortcut reply, handed to showMenu when this runnable runs on mHandler's
         * thread.
         */
        private ShortCutBackBean shortCutBackBean;

        public MyRunnable(ShortCutBackBean shortCutBackBean) {
            super();
            this.shortCutBackBean = shortCutBackBean;
        }

        @Override
        public void run() {
            showMenu(shortCutBackBean);
        }
    }

    /**
     * Counts completed badge requests in the current batch, errors and successes alike. It is
     * reset to 0 whenever the auditing grid is notified.
     */
    private int requestCount = 0;

    /**
     * Fetches the pending count for one auditing menu and stores it with setMsgCount on the
     * matching entry of showAuditingMenus. With refresh true (a single menu, after an audit screen
     * returns) the grid is notified at once. With refresh false (the batch from showMenu)
     * notification waits until requestCount reaches the list size. For example, with three menus
     * the third completion notifies once and resets the count.
     */
    private void getMenuBadges(final int menuId, final boolean refresh) {
        OkHttpUtils.post().url(base_url + "/MobilePhoneAnalyseAction.do?method=getMenuBadges")
                .addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).addParams("menuId", menuId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error counts toward the batch total but does not itself notify the grid; only
                // a successful reply can trigger the refresh.
                Log.e("hel", "onError: " + menuId);
                requestCount++;
            }

            @Override
            public void onResponse(String response, int id) {
                if (isFinishing())
                    return;
                try {
                    requestCount++;
                    Log.e("hel", "onResponse: " + menuId + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // JSONObject.getString also turns a numeric state into text, so both 1 and "1"
                    // match. A missing state or badge throws, and the catch drops the reply.
                    if (jsonObject.getString("state").equals("1")) {
                        String badge = jsonObject.getString("badge");
                        for (int j = 0; j < showAuditingMenus.size(); j++) {
                            if (menuId == showAuditingMenus.get(j).getMenuId()) {
                                showAuditingMenus.get(j).setMsgCount(badge);
                                break;
                            }
                        }
                        if (refresh) {
                            auditingMenusAdapter.notifyDataSetChanged();
                            requestCount = 0;
                        } else if (requestCount >= showAuditingMenus.size()) {
                            auditingMenusAdapter.notifyDataSetChanged();
                            requestCount = 0;
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Requests storage, camera, phone-state and both location permissions in one batch. Once that
     * batch's result arrives, on Android 10 (API 29) and later, background location is requested
     * separately. The second request is made inside the first subscriber, so it always follows the
     * foreground grant dialog. Both results are only logged or ignored; nothing in this file waits
     * on them.
     */
    public void checkPermissionRequest(final Activity activity) {
        final RxPermissions permissions = new RxPermissions(activity);
        permissions.setLogging(true);
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.
                        WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            permissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    Log.e("hel", "accept: " + aBoolean);
                                }
                            });
                    }
                });
    }
}
