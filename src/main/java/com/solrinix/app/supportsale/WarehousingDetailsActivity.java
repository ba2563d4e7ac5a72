/*
 * Shows the stock-in detail list as pages fetched from the server, filtered by a date range, a
 * goods-name text, a sort order picked in a popup and multi-condition choices from a
 * CompoundConditionWindow. onCreate builds the popup, fills defaults in initData and wires
 * listeners in setListener, then loads the first page. Every fresh search clears the list, resets
 * pagerNo to 0 and calls getDataFromNet, which increments the page before sending. The search
 * button, popup confirm and condition-window enter all start one. The shared NetUtil listener
 * appends each returned page, fills the totals bar and sets SaleHasMoreData, which the pull-up
 * listener reads before fetching the next page.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.solrinix.app.bean.WareHousingDetailsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 支持销售 入库明细
 *
 */
public class WarehousingDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "WarehousingDetailsActivity";
    private String orderslist_url;
    @ViewInject(R.id.btn_search)
    private Button btnOrderQuerySearch;
    private RadioGroup rgOrderQuerySource;//来源
    @ViewInject(R.id.ll_order_query_sum)
    private LinearLayout llSum;//合计
    @ViewInject(R.id.tv_order_query_amount)
    private TextView tvAmount;//合计数量
    @ViewInject(R.id.tv_order_query_money)
    private TextView tvMoney;//合计金额
    /**
     * Holds which of the three sort radio buttons is chosen (0, 1 or 2). It starts at 1 to match
     * the descending button that initData checks, and the popup confirm maps it to the label shown
     * in tvAllFilter.
     */
    private int source = 1;//选择来源
    /**
     * Sent as the orderType parameter. It changes only when the first or second sort button is
     * checked.
     */
    private String orderType = "desc";

    @ViewInject(R.id.et_input)
    private EditText etOrderQueryInput;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivOrderQueryClear;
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

    /**
     * Accumulates every page received since the last fresh search. It is the list the adapter
     * displays, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<WareHousingDetailsBean.DataBean> findOrdersBackList;//服务器返回的数据集合
    private WareHousingDetailsAdapter findOrdersAdapter;//列表适配器

    @ViewInject(R.id.tv_query)
    private TextView mTextViewQuery;
    @ViewInject(R.id.view_query)
    private View view;
    private LinearLayout llFilterView;
    private CompoundConditionWindow mCompoundConditionWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_warehousing_details);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Fills every @ViewInject field from the layout set just above. Any use of those fields
        // must come after this call.
        ViewUtils.inject(this);
        //初始化PopWindows
        initpopupFilterWindow();

        // initData and setListener both use radio buttons and popup buttons that
        // initpopupFilterWindow creates, so the popup must be built before either runs.
        initData();
        setListener();
        //请求网络的操作
        if (isConnected) {
            tvAllFilter.setTextColor(getResources().getColor(R.color.blue));
            findOrdersAdapter.notifyDataSetChanged();
            myProgressDialog.show();
            findOrdersBackList.clear();
            // With pagerNo at 0, getDataFromNet increments it and asks for page 1.
            pagerNo = 0;
            getDataFromNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set only by a successful response. Until the first page arrives it stays false, so an early
     * pull-up just shows the no-more-data toast.
     */
    private boolean SaleHasMoreData = false; // 默认没有更多数据了

    /**
     * 初始化数据
     */
    private void initData() {
        etOrderQueryInput.setHint("请输入商品名称");
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        orderslist_url = base_url + "/PhoneInStoreDetailAction.do?method=pagedQuery4App";

        // The default range runs from the first day of the current year through today. Both ends
        // are sent as date1 and date2.
        mTextViewEndDate.setText(DateUtil.getDate(new Date()));
        mTextViewStartDate.setText(DateUtil.getCurYear() + "-01-01");
        // Only pulling up from the end of the list triggers mOnRefreshListener. There is no
        // pull-down refresh.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        findOrdersBackList = new ArrayList<>();
        findOrdersAdapter = new WareHousingDetailsAdapter(this, findOrdersBackList);
        mRefreshListView.setAdapter(findOrdersAdapter);
        // The group's listener is registered later in setListener, so this check does not run
        // onCheckedChanged. source and orderType already hold the matching defaults, 1 and desc.
        rbOrderQuerySourceClientOrder.setChecked(true);//默认选中降序

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // getDataFromNet looks up selected ids by the label text without the bracketed part, for
        // example 公司 for 公司(1) and 入库方式 as written.
        mCompoundConditionWindow.setLeftCondition(new String[]{
                "公司(1)",
                "部门(3)",
                "厂商",
                "仓库",
                "货位",
                "批次",
                "类型(5)",
                "品牌(4)",
                "规格(1)",
                "花纹(6)",
                "口寸(5)",
                "入库方式",
        });
        mCompoundConditionWindow.showSearchTie(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Each of these views routes to this activity's onClick, which dispatches on the view id.
        btnOrderQuerySearch.setOnClickListener(this);
        ivOrderQueryClear.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        tvAllFilter.setOnClickListener(this);
        mRefreshListView.setOnItemClickListener(this);
        rgOrderQuerySource.setOnCheckedChangeListener(this);
        // These buttons live inside the filter popup, which is why the popup has to exist before
        // this method runs.
        btnCancle.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        mTextViewQuery.setOnClickListener(this);
        //上拉加载更多
        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);

        //回调处理网络数据
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

    }

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {

        }

        // Starts the same fresh search as the search button: close the window, recheck the
        // network, clear the list, reset to page 1 and request.
        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                findOrdersBackList.clear();
                findOrdersAdapter.notifyDataSetChanged();
                pagerNo = 0;
                getDataFromNet();
            }
        }

        @Override
        public void onClear(View v) {

        }

        @Override
        public void onSearch(View v) {

        }
    };

    //上拉加载更多
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When more pages exist, the next one is requested, and the response handler calls
            // onRefreshComplete.
            if (SaleHasMoreData) {
                getDataFromNet();
            } else {
                // With nothing left to load, the pull indicator must still be released by
                // onRefreshComplete, or the list stays stuck in its refreshing state. The
                // one-second delay keeps the indicator visible long enough to read the toast.
                mRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private PopupWindow popupFilterWindow;//筛选条件
    private View popFilterView;//筛选窗体
    private RadioButton rbOrderQuerySourceAll;
    private RadioButton rbOrderQuerySourceClientOrder;
    private RadioButton rbOrderQuerySourceSaleOrder;
    private Button btnCancle;
    private Button btnConfirm;

    /**
     * 初始化PopWindows
     */
    private void initpopupFilterWindow() {
        // Builds the popup only once. Its buttons and radio buttons are kept in fields for
        // setListener and onCheckedChanged.
        if (popupFilterWindow == null) {
            //返回一个layout的View
            popFilterView = View.inflate(this, R.layout.pop_orderquery_filter1, null);
            llFilterView = (LinearLayout) popFilterView.findViewById(R.id.ll_orderquery_filter);
            //相应RadioButton的初始化
            rgOrderQuerySource = (RadioGroup) popFilterView.findViewById(R.id.rg_orderquery_source);
            rbOrderQuerySourceAll = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_all);
            rbOrderQuerySourceClientOrder = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_clientOrder);
            rbOrderQuerySourceSaleOrder = (RadioButton) popFilterView.findViewById(R.id.rb_orderquerysource_saleOrder);

            // The popup fills the whole screen. Its outer layout acts as a dimmed backdrop that
            // closes the popup when tapped.
            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT); //PopWindows的宽
            popupFilterWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT); //PopWindows的高
            popupFilterWindow.setContentView(popFilterView);//PopWindows的View
            //取消
            btnCancle = (Button) popFilterView.findViewById(R.id.btn_filter_cancel);
            //确定
            btnConfirm = (Button) popFilterView.findViewById(R.id.btn_filter_confirm);
            //点击外部popWindow消失
            popupFilterWindow.setOutsideTouchable(true);//传入布尔值，决定PopWindows是否可以被外部触摸取消
            //使其聚集，要想监听菜单里控件的事件就必须要调用此方法
            popupFilterWindow.setFocusable(true);
            //刷新状态
            popupFilterWindow.update();
            //实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
            popupFilterWindow.setBackgroundDrawable(dw);
            //设置PopWindows消失监听
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity whenever the popup closes, whether by a button, the
                    // back key or an outside tap.
                    backgroundAlpha(1f);//背景不透明

                }
            });
            //页面的点击事件
            llFilterView.setOnClickListener(new View.OnClickListener() {
                // Tapping the full-screen backdrop outside the filter content closes the popup
                // without applying anything.
                @Override
                public void onClick(View v) {
                    //当点击的时候popWindows消失
                    popupFilterWindow.dismiss();

                }
            });
        }
        //恢复背景不透明
        backgroundAlpha(1f);
    }

    //入库明细查询结果处理
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String data, String type) {
            //如果Activity已经销毁了就，就直接返回不处理了
            if (isFinishing()) {
                return;
            }
            // The progress dialog is dismissed before parsing, so it also closes when parsing
            // throws.
            myProgressDialog.dismiss();
            try {
                WareHousingDetailsBean findOrdersBack = ParseUtils.parseJson(data,
                        WareHousingDetailsBean.class);
                // Null data hides the totals and ends the pull. The list and SaleHasMoreData keep
                // their previous values.
                if (findOrdersBack.getData() == null) {
                    llSum.setVisibility(View.GONE);
                    ToastUtil.showShortToast("暂无数据");
                    mRefreshListView.onRefreshComplete();
                    return;
                }
                // A state of "1" marks success. Any other state shows the server's message and
                // leaves the list unchanged.
                if ("1".equals(findOrdersBack.getState())) {
                    if (findOrdersBack.getData().size() == 0) { // 没有更多的数据
                        ZCUtils.showMsg(WarehousingDetailsActivity.this, "暂无数据");
                        llSum.setVisibility(View.GONE);
                        SaleHasMoreData = false;
                    } else { // 有更多的数据
                        // More pages remain until the returned page equals the total. For example,
                        // totalPage 3 with pageNo 2 sets it true and the next pull-up requests
                        // page 3, while pageNo 3 sets it false.
                        if (findOrdersBack.getTotalPage() == findOrdersBack.getPageNo()) { // 没有更多数据了
                            SaleHasMoreData = false;
                        } else {
                            SaleHasMoreData = true;
                        }
                        llSum.setVisibility(View.VISIBLE);
                        // The totals come from the server for the whole query rather than being
                        // summed from the rows loaded so far.
                        tvAmount.setText(findOrdersBack.getSumNum());
                        tvMoney.setText(findOrdersBack.getSumMoney());
                    }

                    // New rows are appended, so successive pages build one continuous list until
                    // the next fresh search clears it.
                    findOrdersBackList.addAll(findOrdersBack.getData());
                    findOrdersAdapter.notifyDataSetChanged();
                    mRefreshListView.onRefreshComplete();
                } else { // 不成功
                    ZCUtils.showMsg(com.solrinix.app.supportsale.WarehousingDetailsActivity.this,
                            findOrdersBack.getMessage());
                    mRefreshListView.onRefreshComplete();
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the response shows a login-timeout
                // dialog whose only button closes all activities. The null check keeps repeated
                // failures from opening a second dialog.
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
        public void onResponseFailure(String error, String code) {
            //如果Activity已经销毁了就，就直接返回不处理了
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mRefreshListView.onRefreshComplete();
            // The failure is classified by substrings of the error text: timeouts, refused
            // connections, and all other errors shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) { // 连接超时
                ZCUtils.showMsg(com.solrinix.app.supportsale.WarehousingDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(com.solrinix.app.supportsale.WarehousingDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(com.solrinix.app.supportsale.WarehousingDetailsActivity.this, error);
            }
        }
    };

    private int pagerNo;//页码

    /**
     * 入库明细网络请求
     */
    private void getDataFromNet() {
        // The page number advances before the request is built. After a reset to 0 this sends page
        // 1, and each pull-up then sends the following page.
        pagerNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into an empty string, so the parameter is
        // always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("date1", mTextViewStartDate.getText().toString());
        params.addBodyParameter("date2", mTextViewEndDate.getText().toString());
        params.addBodyParameter("orderType", orderType);//asc升序 desc降序
        params.addBodyParameter("goodsName", etOrderQueryInput.getText().toString());
        // Each condition parameter carries whatever ids the condition window currently holds for
        // that label. The window keeps its selections between searches.
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));//公司
        params.addBodyParameter("depIds", mCompoundConditionWindow.getConditionIds("部门"));//部门
        params.addBodyParameter("manufacturerIds", mCompoundConditionWindow.getConditionIds("厂商"));//厂商
        params.addBodyParameter("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));//仓库
        params.addBodyParameter("comStorageIds", mCompoundConditionWindow.getConditionIds("货位"));//货位
        params.addBodyParameter("goodsBatchIds", mCompoundConditionWindow.getConditionIds("批次"));//批次
        params.addBodyParameter("inStoreMode", mCompoundConditionWindow.getConditionIds("入库方式"));//入库方式
        params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));
        netUtil.getNetGetRequest(orderslist_url, params);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard applies to every case below, including the dialog buttons.
        if (ZCUtils.isFastClick()) { // 防止快速点击
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back: // 返回
                finish();
                break;
            case R.id.tv_query:
                mCompoundConditionWindow.show(view,0,0);
                break;
            case R.id.btn_filter_cancel: // 取消
                popupFilterWindow.dismiss();
                break;
            // Applies the sort chosen in the popup. For example, source 0 shows 升序 and the request
            // uses asc. The list and totals are reset before page 1 is fetched.
            case R.id.btn_filter_confirm: // 确定
                judgeNetWork();
                if (isConnected) {
                    String filterName;
                    if (source == 0) {
                        filterName = "升序";
                    } else if (source == 1) {
                        filterName = "降序";
                    } else {
                        filterName = "销售订单";
                    }
                    tvAllFilter.setText(filterName);
                    pagerNo = 0;
                    findOrdersBackList.clear();
                    tvAmount.setText("0");//数量清0
                    tvMoney.setText("0.00");//金额设为0.00
                    findOrdersAdapter.notifyDataSetChanged();
                    myProgressDialog.show();
                    pagerNo = 0;
                    getDataFromNet();
                }
                // The popup closes even when there is no network and no request is sent.
                popupFilterWindow.dismiss();

                break;
            // Clearing the dates makes the next search send empty date1 and date2 values.
            case R.id.iv_query_orders_clear: // 清空日期
                mImageViewClear.setVisibility(View.GONE);
                mTextViewEndDate.setText("");
                mTextViewStartDate.setText("");
                break;
            case R.id.iv_search_clear: // 输入框后面的x
                etOrderQueryInput.setText("");
                ivOrderQueryClear.setVisibility(View.GONE);
                break;
            case R.id.btn_search: // 搜索
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    findOrdersBackList.clear();
                    findOrdersAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    getDataFromNet();
                }
                break;
            case R.id.tv_date_start: // 起始时间
                // The picker starts from the current text and writes the picked date back into
                // that view. It also receives the clear icon.
                DateTimePickDialogUtil startDatePickDialog = new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString());
                startDatePickDialog.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end: // 终止时间
                DateTimePickDialogUtil endDatePickDialog = new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString());
                endDatePickDialog.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            case R.id.tv_allFilter: // 筛选
                // The check keeps a second tap from showing the popup again while it is already
                // open.
                if (!popupFilterWindow.isShowing()) {
                    popupFilterWindow.showAsDropDown(view,0,0);
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    // listView的item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) { // 防止快速点击
            return;
        }
        // The pull-to-refresh list places its loading header at position 0, so subtracting one
        // maps the tapped row to its index in findOrdersBackList.
        WareHousingDetailsBean.DataBean findOrdersBackListItem = findOrdersBackList.get(position - 1);
        //跳转到入库明细页面，并携带数据过去
        Intent intent = new Intent(this, WareHouseingmMingXiActivity.class);
        // Only the row id is passed, and the detail screen uses it to load its own data.
        intent.putExtra("id", findOrdersBackListItem.getId());
        startActivity(intent);
    }


    /**
     * checked变化调用的方法
     *
     * @param group     group
     * @param checkedId checkId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first two buttons set both source and orderType. The third changes only source, so
        // the sort order sent stays at its previous value.
        if (group.getId() == R.id.rg_orderquery_source) {
            if (checkedId == rbOrderQuerySourceAll.getId()) {
                source = 0;
                orderType = "asc";
            } else if (checkedId == rbOrderQuerySourceClientOrder.getId()) {
                source = 1;
                orderType = "desc";
            } else if (checkedId == rbOrderQuerySourceSaleOrder.getId()) {
                source = 2;
            }
        }
    }
}
