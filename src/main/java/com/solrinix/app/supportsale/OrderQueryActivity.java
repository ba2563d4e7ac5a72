/*
 * Shows a paged, filterable list of orders: it builds a form-encoded request from the current date
 * range, client, source and status filters, sends it through netUtil, and appends each returned
 * page to the list shown by OrderQueryAdapter. Every search path (search button, source popup,
 * status window, compound condition window) first resets pageNo to 0 and clears the list, and
 * getOrdersList then asks for page 1. Pulling up at the end of the list calls getOrdersList again
 * for the next page. MyOnResponseListener parses the reply, updates the totals and sets
 * SaleHasMoreData, and onTouch uses that flag to block the pull gesture once the last page has
 * arrived.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SearchWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 订单查询
 */
public class OrderQueryActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Log tag for this screen; the response callbacks take their own TAG parameter, which hides
     * this field inside them.
     */
    public static final String TAG = "OrderQueryActivity";
    //视图
    @ViewInject(R.id.ll_order_query_sum)
    private LinearLayout llSum;//汇总信息
    @ViewInject(R.id.tv_order_query_amount)
    private TextView tvAmount;//总数量
    @ViewInject(R.id.tv_order_query_money)
    private TextView tvMoney;//总金额
    @ViewInject(R.id.btn_search)
    private Button btnOrderQuerySearch;//查询按钮
    @ViewInject(R.id.tv_selectClinet)
    private TextView mTvSelectClinet;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivOrderQueryClear;//客户名后面的清除按钮
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.iv_query_orders_clear)
    private ImageView mImageViewClear;
    @ViewInject(R.id.tv_allFilter)
    private TextView tvAllFilter;
    @ViewInject(R.id.lv_query_orders)
    private PullToRefreshListView mRefreshListView;
    @ViewInject(R.id.tv_selectBranch)
    private TextView mTvSelectBranch;//选择部门
    @ViewInject(R.id.iv_search_clearBranch)
    private ImageView ivOrderQueryClearBranch;//清除部门
    @ViewInject(R.id.view_query)
    private View view;
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout mLlShaixuan;
    @ViewInject(R.id.tvSearch)
    private TextView mTvSearch;//综合查询
    @ViewInject(R.id.tvScreen)
    private TextView mTvScreen;//筛选
    //筛选
    private View popFilterView;//筛选PopView的布局
    /**
     * Built once by initpopupFilterWindow and reused each time the source filter is opened.
     */
    private PopupWindow popupFilterWindow;//来源筛选
    private LinearLayout llFilterView;//筛选的最外层布局
    private RadioGroup rgOrderQuerySource;
    private RadioButton rbOrderQuerySourceAll;
    private RadioButton rbOrderQuerySourceClientOrder;
    private RadioButton rbOrderQuerySourceSaleOrder;
    private RadioButton rbOrderquerysourceReturnWarehouse;
    private Button btnCancle, btnConfirm;

    /**
     * Status filter window; its confirm handler copies six selected states into the m*Flag fields
     * below.
     */
    private SearchWindow mSearchWindow;//筛选
    /**
     * Compound condition window; its onEnter handler copies the selected ids into mComIds through
     * mWareHouseIds.
     */
    private CompoundConditionWindow mCompoundConditionWindow;
    private OrderQueryAdapter findOrdersAdapter;//资源适配器
    /**
     * Backing list owned by this activity and shared with the adapter; pages are appended with
     * addAll and it is cleared before each new search.
     */
    private ArrayList<RevocationOrdersBackBean.ResultEntity> findOrdersBackList;//资源数据


    //请求地址
    private String orderslist_url;
    //flag
    private final int FINDORDERS = 1;//获取订单列表
    /**
     * Number of the last page requested. It is 0 before any request, getOrdersList raises it by
     * one before sending, and a failed request lowers it again.
     */
    private int pageNo = 0;
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    private String clientId = "";//客户ID
    /**
     * Source code sent to the server, kept in step with the checked radio button by
     * onCheckedChanged.
     */
    private int source = 0;  //0:全部（默认） 1客户下单 2 销售订单 3 出库退货

    /**
     * The six status flags and six condition id strings stay empty until a filter window is
     * confirmed, and they are sent as they are in every request.
     */
    private String mSubmitFlag = "";//提交状态
    private String mAuditingFlag = "";//审核状态
    private String mSendCarFlag = "";//派车状态
    private String mLoadCarFlag = "";//装车状态
    private String mGoOutFlag = "";//出门状态
    private String mSettledFlag = "";//结算状态
    private String mComDepartmentId = "";//部门Id
    private String mComIds = "";//公司
    private String mDepIds = "";//部门
    private String mComDepartmentIds = "";//职员
    private String mSendModeIds = "";//送货方式
    private String mCarIds = "";//车辆
    private String mWareHouseIds = "";//仓库

    /**
     * Set from each successful response; when false, onTouch swallows move events on the list so
     * the pull-up load cannot start.
     */
    private boolean SaleHasMoreData = false;//是否有下一页

    private StateClickListenerImp stateClickListenerImp;
    /**
     * Registered on netUtil in initData and receives the reply to every request this screen sends.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be injected before any of them are used; the popup must
        // exist before initData checks its radio button; setListener runs last because it needs
        // the popup buttons and the two windows created in initData.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_query);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initpopupFilterWindow();
        initData();
        setListener();
        // isConnected comes from BaseActivity. When it is false no first page is loaded and the
        // list stays empty until the user searches.
        if (isConnected) {
            condition = FINDORDERS;
            myProgressDialog.show();
            findOrdersBackList.clear();
            findOrdersAdapter.notifyDataSetChanged();
            pageNo = 0;
            // Marks the source filter tab as the active one on first display.
            tvAllFilter.setTextColor(getResources().getColor(R.color.blue));
            getOrdersList();
        }
    }

    /**
     * 设置点击事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Every clickable view sends its clicks to this activity's single onClick, which
        // dispatches on view id.
        btnOrderQuerySearch.setOnClickListener(this);
        ivOrderQueryClear.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        tvAllFilter.setOnClickListener(this);
        mTvSelectClinet.setOnClickListener(this);
        mTvSelectBranch.setOnClickListener(this);
        // The touch listener is what stops pull-up gestures once SaleHasMoreData is false.
        mRefreshListView.setOnTouchListener(this);
        mRefreshListView.setOnItemClickListener(this);
        rgOrderQuerySource.setOnCheckedChangeListener(this);
        btnCancle.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvScreen.setOnClickListener(this);

        // These listeners are fields defined at the bottom of the class, so both windows must
        // already exist when this runs.
        mSearchWindow.setOnClickSearchListener(mOnClickSearchListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
    }

    /**
     * Inflates the source filter popup and looks up its radio group, its four buttons and its
     * cancel and confirm buttons; the null check keeps a second call from building it again.
     */
    private void initpopupFilterWindow() {
        if (popupFilterWindow == null) {
            popFilterView = View.inflate(this, R.layout.pop_orderquery_filter, null);
            llFilterView = (LinearLayout) popFilterView.findViewById(R.id.ll_orderquery_filter);
            rgOrderQuerySource = (RadioGroup) popFilterView.findViewById(R.id.rg_orderquery_source);
            rbOrderQuerySourceAll = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_all);
            rbOrderQuerySourceClientOrder = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_clientOrder);
            rbOrderQuerySourceSaleOrder = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_saleOrder);
            rbOrderquerysourceReturnWarehouse = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_returnWarehouse);
            // The popup fills the whole window, so its outer layout serves as a dimmed backdrop
            // whose click closes the popup.
            popupFilterWindow = new PopupWindow(OrderQueryActivity.this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(popFilterView);
            btnCancle = (Button) popFilterView.findViewById(R.id.btn_filter_cancel);
            btnConfirm = (Button) popFilterView.findViewById(R.id.btn_filter_confirm);
            // Outside touches, focus and a transparent background drawable together let the popup
            // close when the user touches outside it or presses back.
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The window alpha is reset to 1 on each dismissal, however the popup was
                    // closed.
                    backgroundAlpha(1f);
                }
            });
            llFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupFilterWindow.dismiss();
                }
            });
        }
        backgroundAlpha(1f);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTvSelectClinet.setHint("请选择客户");
        mRadioGroup.setVisibility(View.GONE);//中间不需要显示
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        orderslist_url = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Logistics";
        Calendar c = Calendar.getInstance();
        // Default start date is the first day of the current month; Calendar.MONTH counts from 0,
        // so an index of 2 produces "<year>-3-1", with no zero padding.
        startDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-1";
        endDate = DateUtil.getCurrentDate();

        mTextViewEndDate.setText(endDate);
        mTextViewStartDate.setText(startDate);
        // Users whose correlation type is "客户" can only see their own orders: the client field is
        // locked and filled from stored preferences, and clientId is fixed to the stored id.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            mTvSelectClinet.setEnabled(false);
            mTvSelectClinet.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }

        // Only pulling from the end is allowed, which serves as "load next page"; there is no
        // pull-down refresh.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        findOrdersBackList = new ArrayList<>();
        findOrdersAdapter = new OrderQueryAdapter(this, findOrdersBackList);
        stateClickListenerImp = new StateClickListenerImp();
        findOrdersAdapter.setStateClickListener(stateClickListenerImp);
        mRefreshListView.setAdapter(findOrdersAdapter);

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // Checked before setListener registers the change listener, so this does not call
        // onCheckedChanged; source already starts at 0, matching "all".
        rbOrderQuerySourceAll.setChecked(true);

        mSearchWindow = new SearchWindow(this);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // The labels given here are the ones the condition window displays; onEnter reads ids back
        // using label strings.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "职员(1)", "送货方式", "车辆(1)", "仓库"});
        mCompoundConditionWindow.showSearchTie(true);
    }

    @Override
    protected void onDestroy() {
        // Drops this activity's reference to the listener when the screen is destroyed.
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored, which also guards the
        // buttons that start requests.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_query_orders_clear://清除日期
                // Writing the placeholder text back is what the search handlers test to send an
                // empty date, so the two strings must match the ones checked there.
                mImageViewClear.setVisibility(View.GONE);
                mTextViewEndDate.setText("结束时间");
                mTextViewStartDate.setText("起始时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_selectClinet://选择客户
                Intent intent = new Intent(OrderQueryActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                // Request codes 1 (client) and 2 (department) tell the two pickers apart in
                // onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_selectBranch://选择部门
                Intent intent1 = new Intent(OrderQueryActivity.this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "部门");
                intent1.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent1, 2);
                break;
            case R.id.iv_search_clearBranch://清除部门
                mTvSelectBranch.setText("");
                ivOrderQueryClearBranch.setVisibility(View.GONE);
                mComDepartmentId = "";
                break;
            case R.id.iv_search_clear://清除客户
                mTvSelectClinet.setText("");
                ivOrderQueryClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.tv_date_start://选择起始日期
                // The picker opens with the date currently shown and is also handed the clear
                // icon, so choosing a date can make that icon visible again.
                DateTimePickDialogUtil startDateDialog = new DateTimePickDialogUtil(
                        OrderQueryActivity.this, mTextViewStartDate.getText().toString());
                startDateDialog.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end://选择结束日期
                DateTimePickDialogUtil endDateDialog = new DateTimePickDialogUtil(
                        OrderQueryActivity.this, mTextViewEndDate.getText().toString());
                endDateDialog.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            case R.id.btn_search://查询
                judgeNetWork();
                if (isConnected) {
                    condition = FINDORDERS;
                    findOrdersBackList.clear();
                    findOrdersAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // A label still showing its placeholder means no date, which is sent as an
                    // empty string; otherwise the displayed text is sent as the date.
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    // pageNo was reset to 0 above, so this request asks for page 1.
                    getOrdersList();
                }
                break;
            case R.id.tv_allFilter:
                // 显示筛选弹出框
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, view, 0, 0);
                }
                // The three filter tabs are highlighted one at a time: the tapped tab turns blue
                // and the other two turn black.
                tvAllFilter.setTextColor(getResources().getColor(R.color.blue));
                mTvSearch.setTextColor(getResources().getColor(R.color.black));
                mTvScreen.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn_filter_cancel://筛选界面，取消
                popupFilterWindow.dismiss();
                break;
            case R.id.btn_filter_confirm://筛选界面，确定
                judgeNetWork();
                if (isConnected) {
                    String choice;
                    // Turns the chosen source code back into the label shown on the tab: 1 gives
                    // "客户下单", and any value other than 0, 1 or 2 gives "出库退货".
                    if (source == 0) {
                        choice = "全部";
                    } else if (source == 1) {
                        choice = "客户下单";
                    } else if (source == 2) {
                        choice = "销售订单";
                    } else {
                        choice = "出库退货";
                    }
                    tvAllFilter.setText(choice);
                    pageNo = 0;
                    findOrdersBackList.clear();
                    // Totals are zeroed here because an empty result only hides the summary row
                    // and leaves its text as it was.
                    tvAmount.setText("0");
                    tvMoney.setText("0.00");
                    findOrdersAdapter.notifyDataSetChanged();
                    getOrdersList();
                }
                // The popup closes whether or not a request was sent.
                popupFilterWindow.dismiss();
                break;
            // The alert dialog comes from BaseActivity; its OK button closes every activity held
            // by activityManager.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.tvSearch://综合查询
                // The two numbers passed to show differ between the two windows; their meaning is
                // defined in those window classes.
                mCompoundConditionWindow.show(mLlShaixuan, 0, 2);
                tvAllFilter.setTextColor(getResources().getColor(R.color.black));
                mTvSearch.setTextColor(getResources().getColor(R.color.blue));
                mTvScreen.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tvScreen://筛选
                mSearchWindow.show(mLlShaixuan, 0, 5);
                tvAllFilter.setTextColor(getResources().getColor(R.color.black));
                mTvSearch.setTextColor(getResources().getColor(R.color.black));
                mTvScreen.setTextColor(getResources().getColor(R.color.blue));
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Only move events on the order list are checked. Returning true consumes the move so the
        // pull-to-refresh view never sees the drag, while taps and other events still reach it.
        if (v.getId() == R.id.lv_query_orders && event.getAction() == MotionEvent.ACTION_MOVE) {
            //判断有没有下一页数据
            // false 没有下一页数据 true 有下一页数据
            if (!SaleHasMoreData) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取订单列表
     */
    private void getOrdersList() {
        // Sends every filter each time, with empty strings for unused ones, so the server sees the
        // full current state together with the page number.
        RequestParams params = new RequestParams();
        // Raising pageNo before building the request makes it equal to the page being asked for,
        // which is what the response handler compares with the total page count.
        pageNo += 1;
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("startDate", startDate);
        params.addBodyParameter("endDate", endDate);
        params.addBodyParameter("source", source + "");
        params.addBodyParameter("finishSign", mSubmitFlag);
        params.addBodyParameter("checkSign", mAuditingFlag);
        params.addBodyParameter("assignCarSign", mSendCarFlag);
        params.addBodyParameter("loadCarSign", mLoadCarFlag);
        params.addBodyParameter("goOutSign", mGoOutFlag);
        params.addBodyParameter("comIds", mComIds);
        params.addBodyParameter("depIds", mDepIds);
        params.addBodyParameter("comPersonnelIds", mComDepartmentIds);
        params.addBodyParameter("sendModeId", mSendModeIds);
        params.addBodyParameter("comCarId", mCarIds);
        params.addBodyParameter("comWarehouseIds", mWareHouseIds);
        params.addBodyParameter("loadCarIncomeSign", mSettledFlag);
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string instead of the text "null".
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(orderslist_url, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is the only one the pickers use to report a choice; any other code leaves
        // the current client or department as it was.
        if (requestCode == 1 && resultCode == 2) {
            String tvClientName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(tvClientName)) {
                // A locked client field ("客户" users) never shows its clear icon, even when a name
                // comes back.
                if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
                    ivOrderQueryClear.setVisibility(View.VISIBLE);
                }
                clientId = data.getStringExtra("Id");
                mTvSelectClinet.setText(tvClientName);
            } else {
                // An empty name hides the clear icon but keeps the previous clientId and text.
                ivOrderQueryClear.setVisibility(View.GONE);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            String tvClientName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(tvClientName)) {
                ivOrderQueryClearBranch.setVisibility(View.VISIBLE);
                mComDepartmentId = data.getStringExtra("Id");
                mTvSelectBranch.setText(tvClientName);
            } else {
                ivOrderQueryClearBranch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The list view's click position counts one leading row ahead of the data, so position 1
        // maps to index 0 of findOrdersBackList.
        RevocationOrdersBackBean.ResultEntity order = findOrdersBackList.get(position - 1);
        Intent i = new Intent(this, NewOrdersDetailActivity.class);
        i.putExtra("id", order.getId());
        i.putExtra("source", order.getSource());
        startActivity(i);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rg_orderquery_source) {
            if (checkedId == rbOrderQuerySourceAll.getId()) {
                source = 0;
            } else if (checkedId == rbOrderQuerySourceClientOrder.getId()) {
                source = 1;
            } else if (checkedId == rbOrderQuerySourceSaleOrder.getId()) {
                source = 2;
            } else if (checkedId == rbOrderquerysourceReturnWarehouse.getId()) {
                source = 3;
            }
        }
    }

    /**
     * Handles replies to the requests sent through netUtil; both callbacks return at once if the
     * activity is finishing, so no views are touched after the screen closes.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String TAG) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Only order-list replies are handled here; a reply sent while condition holds any
                // other value is ignored, apart from closing the progress dialog.
                if (condition == FINDORDERS) {//获取订单列表
                    RevocationOrdersBackBean findOrders = ParseUtils.parseJson(result, RevocationOrdersBackBean.class);
                    if (findOrders.getState() == 1) {// 执行成功
                        // An empty page stops paging and hides the totals; the addAll below then
                        // adds nothing, and the refresh spinner still completes.
                        if (findOrders.getResult().size() == 0) {
                            ZCUtils.showMsg(OrderQueryActivity.this, "暂无数据");
                            llSum.setVisibility(View.GONE);
                            SaleHasMoreData = false;
                        } else {
                            // More pages remain unless this page number equals the total: with 3
                            // pages, a reply to page 2 keeps paging on, and a reply to page 3
                            // stops it.
                            if (findOrders.getTotalPage() == pageNo) {
                                SaleHasMoreData = false;
                            } else {
                                SaleHasMoreData = true;
                            }
                            llSum.setVisibility(View.VISIBLE);
                            // Totals come from the server for the whole query, so each page
                            // overwrites them rather than adding to them.
                            tvAmount.setText(findOrders.getSumNum());
                            tvMoney.setText(findOrders.getSumMoney());
                        }
                        findOrdersBackList.addAll(findOrders.getResult());
                        findOrdersAdapter.notifyDataSetChanged();
                        mRefreshListView.onRefreshComplete();
                    } else {
                        // A reply whose state is not 1 shows the server message and adds nothing;
                        // pageNo keeps its raised value.
                        ZCUtils.showMsg(OrderQueryActivity.this, findOrders.getMessage());
                    }
                }
            } catch (Exception e) {
                // The alertDialog null check stops a second failure from building another dialog
                // over the first.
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
        public void onResponseFailure(String result, String TAG) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failed page was not loaded, so the next request asks for it again.
            pageNo -= 1;
            // Completing the refresh here releases the spinner so the user can pull again to retry
            // the same page.
            mRefreshListView.onRefreshComplete();
            // Matching is by substring of the error text, so a message that contains "timed out"
            // or "TimeoutException" is reported as a timeout before the "refused" check is made.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderQueryActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(OrderQueryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrderQueryActivity.this, result);
            }
        }
    }

    /**
     * 上拉加载更多
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getOrdersList();
        }
    }

    /**
     * 状态的点击事件 接口回调
     */
    class StateClickListenerImp implements OrderQueryAdapter.StateClickListener {
        @Override
        public void stateClick(int positon) {
            Intent intent = new Intent(OrderQueryActivity.this, LogisticsActivity.class);
            intent.putExtra("id", findOrdersBackList.get(positon).getId());
            intent.putExtra("source", findOrdersBackList.get(positon).getSource());
            startActivity(intent);
        }
    }

    /**
     * Copies the selected status states from the window, each looked up by its label, closes the
     * window and reloads from page 1. This path does not re-read the date labels, so it uses the
     * dates from the last search.
     */
    private SearchWindow.OnClickSearchListener mOnClickSearchListener = new SearchWindow.OnClickSearchListener() {
        @Override
        public void onClick(View view) {
            //提交
            mSubmitFlag = mSearchWindow.getSelectState("提交");
            //审核
            mAuditingFlag = mSearchWindow.getSelectState("审核");
            //派车
            mSendCarFlag = mSearchWindow.getSelectState("派车");
            //装车
            mLoadCarFlag = mSearchWindow.getSelectState("装车");
            //出门
            mGoOutFlag = mSearchWindow.getSelectState("出门");
            //结算
            mSettledFlag = mSearchWindow.getSelectState("结算");
            mSearchWindow.dismiss();
            //查询列表
            condition = FINDORDERS;
            myProgressDialog.show();
            findOrdersBackList.clear();
            findOrdersAdapter.notifyDataSetChanged();
            pageNo = 0;
            getOrdersList();
        }
    };

    /**
     * Only onEnter acts; the other three callbacks do nothing here.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onEnter(View view) {
            //公司
            mComIds = mCompoundConditionWindow.getConditionIds("公司");
            //部门
            mDepIds = mCompoundConditionWindow.getConditionIds("部门");
            //职员
            mComDepartmentIds = mCompoundConditionWindow.getConditionIds("职员");
            //送货方式
            mSendModeIds = mCompoundConditionWindow.getConditionIds("送货方式");
            //车辆
            mCarIds = mCompoundConditionWindow.getConditionIds("车辆");
            //仓库
            mWareHouseIds = mCompoundConditionWindow.getConditionIds("仓库");
            mCompoundConditionWindow.dismiss();
            //查询列表
            judgeNetWork();
            if (isConnected) {
                condition = FINDORDERS;
                findOrdersBackList.clear();
                findOrdersAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                if ("起始时间".equals(mTextViewStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if ("结束时间".equals(mTextViewEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }
                getOrdersList();
            }
        }
    };
}
