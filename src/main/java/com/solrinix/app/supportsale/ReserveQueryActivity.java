/*
 * Runs a paged stock search screen. Each request is built from the search text, the selections in
 * the compound condition window, the three sort codes from the sort window and three checkbox
 * flags kept in a popup. Every new search clears the list and sets pagerNo to 0 before
 * getDataFromNet, which pre-increments it. Pulling up at the list end asks for the next page while
 * reserveHasMoreData holds. One NetUtil listener appends each page and rebuilds the totals and the
 * per-category grid. Search terms are stored through DbUtils and shown as a history strip while
 * the input has focus.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ReserveHistoryAdapter;
import com.solrinix.app.adapter.ReserveTypeAdapter;
import com.solrinix.app.bean.ReserveBackBean;
import com.solrinix.app.bean.ReserveTypePojo;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyGridView;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SortStockWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import ysn.com.view.flowlayout2.FlowLayout2;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;

/**
 * Row taps arrive through onItemClick. Every other click is routed through the onClick override,
 * which dispatches on the view id, so any newly wired view needs a case there.
 */
public class ReserveQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.et_input)
    private EditText etReserveQueryInput;
    @ViewInject(R.id.btn_search)
    private Button btnReserveQuerySearch;
    @ViewInject(R.id.lv_reserve_query)
    private PullToRefreshListView mPullToRefreshListView;
    @ViewInject(R.id.tv_query)
    private TextView mTextViewQuery;
    @ViewInject(R.id.tv_filter)
    private TextView tvTextViewFilter;
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout mLlCondition;
    @ViewInject(R.id.view_reserve_query)
    private View view;
    @ViewInject(R.id.rl_reserve_amount)
    private RelativeLayout rlAmount;
    @ViewInject(R.id.rl_reserve_money)
    private RelativeLayout rlMoney;
    @ViewInject(R.id.tv_reservequery_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.tv_reservequery_money)
    private TextView mTextViewMoney;
    @ViewInject(R.id.gvReserveType)
    private MyGridView mGvReserveType;
    @ViewInject(R.id.ll_reserve_total)
    private LinearLayout llTotal;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivReserveQueryClear;
    @ViewInject(R.id.flowlayout_history)
    private FlowLayout2 flowlayout_history;
    @ViewInject(R.id.ll_history)
    private LinearLayout ll_history;
    @ViewInject(R.id.tv_clear_history)
    private TextView tv_clear_history;
    @ViewInject(R.id.iv_clear)
    private ImageView clear;
    @ViewInject(R.id.tv_open_close)
    private TextView tv_open_close;
    @ViewInject(R.id.tv_saleTag)
    private TextView tvSaleTag;
    @ViewInject(R.id.ll_count_money)
    private LinearLayout ll_count_money;

    /**
     * The popup holds the three filter checkboxes. Those fields are only assigned in initPopDate5,
     * so getDataFromNet and the click handlers that read them must not run before initData has
     * finished.
     */
    private PopupWindow popupWindowDate5;
    private CheckBox cb_isShowZero4Num;
    private CheckBox cb_isShowZeroAndForbid;
    private CheckBox cb_isShowStorageForbid;

    private ReserveTypeAdapter mReserveTypeAdapter;

    private SortStockWindow mSortStockWindow;
    /**
     * The three sort codes start as 1, 1 and 3. They are replaced only when the sort window's
     * search callback fires, and they are sent unchanged with every page request.
     */
    private int sortByCom = 1;// 按公司排序
    private int sortByGoods = 1;// 按商品排序
    private int sortByNum = 3;// 按数量排序

    /**
     * These fields are overwritten from the input box and the condition window on every
     * getDataFromNet call, including load-more pages. The category grid click forwards them, so
     * StockDetailActivity receives the conditions of the last request sent, not whatever is
     * currently selected but unconfirmed.
     */
    private String mEtConditon = "";
    private String mComIds = "";
    private String mSotckIds = "";
    private String mHuoweiIds = "";
    private String mBatchTypeIds = "";
    private String mBatchIds = "";
    private String mTypeIds = "";
    private String mBrandIds = "";
    private String mSpecIds = "";
    private String mFigureIds = "";
    private String mMouthSizeIds = "";
    private String mManufacturerIds = "";

    private CompoundConditionWindow mCompoundConditionWindow;
    private DbUtils mDbUtils;

    private ReserveQueryAdapter reserveListAdapter;
    private String reserveListUrlAll;
    private List<ReserveBackBean.ResultEntity> reserveList;
    private ReserveBackBean.ResultEntity resultEntity;// 点击的当前实体类

    /**
     * Holds the number of the last page requested, where 0 means none yet. getDataFromNet
     * increments it before sending, so a fresh search sends pageNo 1, and a failed response
     * decrements it again.
     */
    private int pagerNo = 0;
    /**
     * Set from each successful response by comparing totalPage with pageNo, and read by the
     * pull-up listener to decide whether to fetch or just close the spinner.
     */
    private boolean reserveHasMoreData;
    private boolean donNotTouch = false;
    /**
     * Filled in place from DbUtils queries and followed by notifyDataSetChanged. The history click
     * listener indexes into this list, so its contents must stay in step with what the adapter
     * displays.
     */
    private List<String> searchRecordsList = new ArrayList<>();
    private ReserveHistoryAdapter reserveHistoryAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ViewUtils.inject, because injection looks up the
        // annotated ids in it. Injection must come before initData, which uses those fields at
        // once.
        initContentView(R.layout.activity_reserve_query);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);

        initData();

        // The first page loads automatically only when online and when the minimum input length
        // from OverNumSp is 0 or less. With any positive minimum, the list stays empty until the
        // user searches with enough characters.
        if (isConnected) {
            if (OverNumSp.getETNum(this) <= 0) {
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        setListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化数据
     *
     */
    private void initData() {

        // Backs the local search history: query, similar-record lookup, add and delete-all are all
        // used on this screen.
        mDbUtils = new DbUtils(getBaseContext());

        etReserveQueryInput.setHint("请输入商品名称/编号/简码");
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        // Every page, whether a fresh search or load-more, goes to this single endpoint. Only the
        // body parameters change between requests.
        reserveListUrlAll = base_url + "/PhoneNewTyreNumStoreAction.do?method=phonePagedQuery";

        // Only pulling up at the end of the list is enabled, and it is used purely for loading the
        // next page. No pull-down refresh exists, so a reload always comes from one of the search
        // or confirm actions.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reserveList = new ArrayList<>();
        mReserveTypeAdapter = new ReserveTypeAdapter(this);
        mGvReserveType.setAdapter(mReserveTypeAdapter);
        reserveListAdapter = new ReserveQueryAdapter(this, reserveList);
        mPullToRefreshListView.setAdapter(reserveListAdapter);

        // 公司维度默认显示条件
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These labels are the categories offered in the condition window's left column.
        // getDataFromNet later reads ids by the bare names (company, warehouse and so on), so
        // renaming a category here also requires matching lookups there.
        String[] leftCondition = {"公司(3)", "仓库", "货位", "批次分类", "批次", "类型(2)",
                "品牌(2)", "规格(2)", "花纹(2)", "口寸(1)", "生产厂商"};
        mCompoundConditionWindow.setLeftCondition(leftCondition);
        // 设置公司默认显示
        String comId = SpUtils.getInstance(this).getString("homeComId", "");
        if (!TextUtils.isEmpty(comId)) {
            mCompoundConditionWindow.setDefaultCondition("公司", new String[]{comId});
        }
        mCompoundConditionWindow.showSearchTie(true);
        mSortStockWindow = new SortStockWindow(this);

        initPopDate5();

        //判断客户维度，隐藏部分控件
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            llTotal.setVisibility(View.GONE);
        } else {
            llTotal.setVisibility(View.VISIBLE);
        }
        //初始化历史记录：
        reserveHistoryAdapter = new ReserveHistoryAdapter();
        flowlayout_history.setAdapter(reserveHistoryAdapter);
        reserveHistoryAdapter.setNewData(searchRecordsList);
        // Tapping a history entry puts its text in the input, which also fires the TextWatcher and
        // refilters the history list. It then runs the same length check as the search button, for
        // example a minimum of 2 against the one-character term "a" only shows a toast.
        reserveHistoryAdapter.setOnItemClickListener(new BaseFlowLayout2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseFlowLayout2Adapter adapter, View view, int position) {

                etReserveQueryInput.setText(searchRecordsList.get(position));
                if (etReserveQueryInput.getText().toString().trim().length() < OverNumSp.getETNum(ReserveQueryActivity.this)) {
                    Toast.makeText(ReserveQueryActivity.this, "输入的内容不能少于" + OverNumSp.getETNum(ReserveQueryActivity.this) + "个字", Toast.LENGTH_SHORT).show();
                } else {
                    // The list is emptied and pagerNo reset before fetching, so the request asks
                    // for page 1 and the new results replace the old rows instead of being
                    // appended.
                    reserveList.clear();
                    reserveListAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                    hideSoftKeyboard();
                    etReserveQueryInput.clearFocus();
                    ll_history.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置监听
     *
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // The activity itself is the click listener for these views. onClick tells them apart by
        // id, so each one needs a matching case there.
        btnReserveQuerySearch.setOnClickListener(this);
        mTextViewQuery.setOnClickListener(this);
        tvTextViewFilter.setOnClickListener(this);
        tvSaleTag.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        tv_open_close.setOnClickListener(this);
        // 点击查看库存明细
        mPullToRefreshListView.setOnItemClickListener(this);

        // 设置刷新监听
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mReserveTypeAdapter.setOnItemClickListener(mOnItemClickListener);
        etReserveQueryInput.addTextChangedListener(mTextWatcher);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSortStockWindow.setOnClickSearchListener(mOnClickSearchListener);
        // One listener serves every request made through netUtil on this screen: first pages,
        // load-more pages and reloads alike.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        //输入框点击监听，显示历史数据
        etReserveQueryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ll_history.setVisibility(View.VISIBLE);
                    List<String> stringList;
                    if (TextUtils.isEmpty(etReserveQueryInput.getText().toString())) {
                        reserveHistoryAdapter.setKey("");
                        stringList = mDbUtils.queryStoreHistory();
                    } else {
                        reserveHistoryAdapter.setKey(etReserveQueryInput.getText().toString());
                        stringList = mDbUtils.querySimlarRecord(etReserveQueryInput.getText().toString());
                    }
                    searchRecordsList.clear();
                    for (int i = stringList.size() - 1; i >= 0; i--) {
                        searchRecordsList.add(stringList.get(i));
                    }
                    reserveHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 请求网络数据
     *
     */
    private void getDataFromNet() {
        // The page counter is incremented before the request and rolled back if the request
        // fails.
        pagerNo++; // 分页请求参数，必须有，上拉刷新使用
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 sends an empty string instead of null when no default shop
        // company is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 隐藏库存为0的项目
        params.addBodyParameter("isShowZero4Num", cb_isShowZero4Num.isChecked() ? "1" : "0");
        //隐藏零库存的禁用项
        params.addBodyParameter("isShowZeroAndForbid", cb_isShowZeroAndForbid.isChecked() ? "1" : "0");
        //隐藏禁用的货位以及仓库
        params.addBodyParameter("isShowStorageForbid", cb_isShowStorageForbid.isChecked() ? "1" : "0");
        // 排序参数
        params.addBodyParameter("sortByCom", sortByCom + "");
        params.addBodyParameter("sortByGoods", sortByGoods + "");
        params.addBodyParameter("sortByNum", sortByNum + "");
        // 搜索条件参数
        mEtConditon = etReserveQueryInput.getText().toString();
        mComIds = mCompoundConditionWindow.getConditionIds("公司");
        mSotckIds = mCompoundConditionWindow.getConditionIds("仓库");
        mHuoweiIds = mCompoundConditionWindow.getConditionIds("货位");
        mBatchTypeIds = mCompoundConditionWindow.getConditionIds("批次分类");
        mBatchIds = mCompoundConditionWindow.getConditionIds("批次");
        mTypeIds = mCompoundConditionWindow.getConditionIds("类型");
        mBrandIds = mCompoundConditionWindow.getConditionIds("品牌");
        mSpecIds = mCompoundConditionWindow.getConditionIds("规格");
        mFigureIds = mCompoundConditionWindow.getConditionIds("花纹");
        mMouthSizeIds = mCompoundConditionWindow.getConditionIds("口寸");
        mManufacturerIds = mCompoundConditionWindow.getConditionIds("生产厂商");

        params.addBodyParameter("goodsShortName", mEtConditon);
        params.addBodyParameter("comIds", mComIds);
        params.addBodyParameter("comWarehouseIds", mSotckIds);
        params.addBodyParameter("comStorageIds", mHuoweiIds);
        params.addBodyParameter("goodsBatchSorts", mBatchTypeIds);
        params.addBodyParameter("goodsBatchIds", mBatchIds);
        params.addBodyParameter("typeIds", mTypeIds);
        params.addBodyParameter("tagIds", mBrandIds);
        params.addBodyParameter("standardIds", mSpecIds);
        params.addBodyParameter("patternIds", mFigureIds);
        params.addBodyParameter("mouthSizeIds", mMouthSizeIds);
        params.addBodyParameter("factoryIds", mManufacturerIds);

        netUtil.getNetGetRequest(reserveListUrlAll, params);
    }

    /**
     * 请求网络监听
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String body, String type) {
            // Once the activity is finishing, the response is dropped so that no dialog or view of
            // a closing screen is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any exception from parsing or from reading the bean lands in the catch below,
                // which treats it as an expired login.
                ReserveBackBean bean = ParseUtils.parseJson(body, ReserveBackBean.class);
                // A state other than 1 only shows the server message. The list, totals and refresh
                // spinner are not updated in this branch.
                if (bean.getState() != 1) {
                    ZCUtils.showMsg(ReserveQueryActivity.this, bean.getMessage());
                } else {
                    // canShowStoreDetail equal to "1" decides both this flag and, further down,
                    // whether the category grid and its toggle are shown and what the list adapter
                    // displays.
                    donNotTouch = TextUtils.equals("1", bean.getCanShowStoreDetail());
                    String noShowStoreSearchTotalSign=bean.getNoShowStoreSearchTotalSign();

                    // An empty page hides the grid, the totals and the toggle, and stops further
                    // paging. It still falls through to addAll below, which then adds nothing.
                    if (bean.getResult().size() == 0) {
                        mGvReserveType.setVisibility(View.GONE);
                        ll_count_money.setVisibility(View.GONE);
                        tv_open_close.setVisibility(View.GONE);
                        ZCUtils.showMsg(ReserveQueryActivity.this, "暂无数据");
                        reserveHasMoreData = false;
                    } else {
                        // Totals are shown only when the sign is exactly "0". A missing sign or
                        // any other value hides them.
                        if(!TextUtils.isEmpty(noShowStoreSearchTotalSign)&&noShowStoreSearchTotalSign.equals("0")){
                            ll_count_money.setVisibility(View.VISIBLE);
                        }else {
                            ll_count_money.setVisibility(View.GONE);
                        }
                        mTextViewAmount.setText(bean.getSumNum());// 设置总数
                        if (!TextUtils.isEmpty(bean.getSumCostMoney())) {
                            rlMoney.setVisibility(View.VISIBLE);
                            mTextViewMoney.setText(bean.getSumCostMoney());// 设置总金额
                        } else {
                            rlMoney.setVisibility(View.GONE);
                        }
                        // The category grid is rebuilt from scratch on every successful page, so
                        // it always reflects the counts in the latest response.
                        mReserveTypeAdapter.clear();
                        // A category is added only when its count is present and not the literal
                        // "0", so the grid can hold anywhere from zero to five category entries.
                        if (!TextUtils.isEmpty(bean.getTyreNum()) && !"0".equals(bean.getTyreNum())) {
                            mReserveTypeAdapter.addItem(new ReserveTypePojo("轮胎类", bean.getTyreNum(), "tyre"));
                        }
                        if (!TextUtils.isEmpty(bean.getGiftNum()) && !"0".equals(bean.getGiftNum())) {
                            mReserveTypeAdapter.addItem(new ReserveTypePojo("礼品类", bean.getGiftNum(), "gift"));
                        }
                        if (!TextUtils.isEmpty(bean.getFitNum()) && !"0".equals(bean.getFitNum())) {
                            mReserveTypeAdapter.addItem(new ReserveTypePojo("配件类", bean.getFitNum(), "fit"));
                        }
                        if (!TextUtils.isEmpty(bean.getOilNum()) && !"0".equals(bean.getOilNum())) {
                            mReserveTypeAdapter.addItem(new ReserveTypePojo("油类", bean.getOilNum(), "oil"));
                        }
                        if (!TextUtils.isEmpty(bean.getOtherNum()) && !"0".equals(bean.getOtherNum())) {
                            mReserveTypeAdapter.addItem(new ReserveTypePojo("其他", bean.getOtherNum(), "other"));
                        }
                        // The total entry is added only when at least one category exists and the
                        // sum is non-empty and non-zero. With an even count a null placeholder
                        // goes first: 2 categories give 2 + null + total = 4 cells, and 3
                        // categories give 3 + total = 4. The grid click handler skips the null
                        // cell.
                        if (!TextUtils.isEmpty(bean.getSumNum()) && !"0".equals(bean.getSumNum()) && mReserveTypeAdapter.getCount() != 0) {
                            if (mReserveTypeAdapter.getCount() % 2 == 0) {
                                mReserveTypeAdapter.addItem(null);
                            }
                            mReserveTypeAdapter.addItem(new ReserveTypePojo("总合计", bean.getSumNum(), ""));
                        }
                        // Even when detail is allowed, the toggle is shown only if the grid has
                        // entries. The grid itself becomes visible regardless of the toggle's
                        // current label.
                        if (TextUtils.equals("1", bean.getCanShowStoreDetail())) {
                            mGvReserveType.setVisibility(View.VISIBLE);
                            if(mReserveTypeAdapter.getCount()>0){
                               tv_open_close.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mGvReserveType.setVisibility(View.GONE);
                            tv_open_close.setVisibility(View.GONE);
                        }
                        // Paging stops when the server's total page count equals the page number
                        // it reports for this response.
                        if (bean.getTotalPage() == bean.getPageNo()) {
                            reserveHasMoreData = false;
                        } else {
                            reserveHasMoreData = true;
                        }
                    }

                    // Pages accumulate here. Only the fresh-search paths clear reserveList
                    // beforehand, so a load-more response appends to what is already shown.
                    reserveList.addAll(bean.getResult());// 添加数据源
                    reserveListAdapter.setTag(bean.getIsShowCom());// 判断是否显示公司名称
                    // The on-road flag is updated only when the response carries a value.
                    // Otherwise the adapter keeps its previous setting.
                    if (!TextUtils.isEmpty(bean.getIsShowOnRoadNum())) {
                        reserveListAdapter.setShowJourneyNumber("1".equals(bean.getIsShowOnRoadNum()));
                    }

                    reserveListAdapter.setShowNum(bean.getCanShowStoreDetail());
                    reserveListAdapter.notifyDataSetChanged();
                    mPullToRefreshListView.onRefreshComplete();
                }
            } catch (Exception e) {
                // The isShowing check keeps repeated failures from stacking dialogs. The OK button
                // of this dialog closes every activity through activityManager.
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

        @Override
        public void onResponseFailure(String error, String type) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Rolling back the pre-increment makes the next pull request the same page again. The
            // guard keeps pagerNo from going below 0.
            if (pagerNo > 0) {
                pagerNo--;
            }
            mPullToRefreshListView.onRefreshComplete();
            // The message is chosen by substring: an error containing "timed out" or
            // "TimeoutException" gives the timeout notice, one containing "refused" gives the
            // server notice, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ReserveQueryActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ReserveQueryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReserveQueryActivity.this, error);
            }
        }
    };

    /**
     * 响应点击事件
     *
     */
    @Override
    public void onClick(View v) {
        // Clicks that ZCUtils.isFastClick rejects are ignored, which prevents double searches or
        // duplicate popups from a rapid double tap.
        if (ZCUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_query:
                // Both the condition and sort windows drop down from the condition bar at offset
                // (0, 5).
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.tv_filter:
                mSortStockWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.ib_baseactivity_back:
                ReserveQueryActivity.this.finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // One OK button serves two dialogs, told apart only by the message text. The
            // clear-history prompt wipes the list, the adapter and the database; any other
            // message, such as the login-timeout dialog, closes all activities.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if (mTextViewMsg.getText().toString().equals("是否清空历史记录？")) {
                    // 清空记录，刷新页面
                    searchRecordsList.clear();
                    reserveHistoryAdapter.notifyDataSetChanged();
                    mDbUtils.deleteAllStoreHistory();
                } else {
                    activityManager.finishAllActivity();
                }
                break;
            // A search needs a connection and a trimmed input at least the OverNumSp minimum long.
            // A non-empty term is saved to history under Constant.USERNAME after the request
            // starts.
            case R.id.btn_search:
                if (isConnected) {
                    if (etReserveQueryInput.getText().toString().trim().length() < OverNumSp.getETNum(this)) {
                        Toast.makeText(ReserveQueryActivity.this, "输入的内容不能少于" + OverNumSp.getETNum(this) + "个字", Toast.LENGTH_SHORT).show();
                    } else {
                        reserveList.clear();
                        reserveListAdapter.notifyDataSetChanged();
                        pagerNo = 0;
                        myProgressDialog.show();
                        getDataFromNet();
                        hideSoftKeyboard();

                        if (!TextUtils.isEmpty(etReserveQueryInput.getText().toString().trim())) {
                            mDbUtils.addStoreHistory(Constant.USERNAME, etReserveQueryInput.getText().toString().trim());
                        }
                        etReserveQueryInput.clearFocus();
                        ll_history.setVisibility(View.GONE);
                    }
                }
                break;
            // judgeNetWork refreshes isConnected before it is checked, so this path reacts to the
            // current connection state rather than the cached one.
            case R.id.tv_confirm:
                judgeNetWork();
                if (isConnected) {
                    reserveList.clear();
                    reserveListAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.iv_search_clear:
                etReserveQueryInput.getText().clear();
                break;
            case R.id.tv_clear_history:
                showAlertDialog();
                mTextViewMsg.setText("是否清空历史记录？");
                break;
            case R.id.tv_saleTag:
                // The popup is shown below the sale tag. Its dismiss listener restores the window
                // alpha afterwards.
                PopWindowUtil.showAsDropDown(popupWindowDate5, tvSaleTag, 0, 0);
                break;
            // The label switches between the two states and shows or hides the grid to match. Any
            // other label text leaves both the label and the grid unchanged.
            case R.id.tv_open_close:
                if(tv_open_close.getText().toString().equals("展开")){
                    tv_open_close.setText("收起");
                    mGvReserveType.setVisibility(View.VISIBLE);
                }else if(tv_open_close.getText().toString().equals("收起")){
                    tv_open_close.setText("展开");
                    mGvReserveType.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多数据
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When no more data is expected, the spinner is closed after a 500 ms delay together
            // with a "no more data" toast, instead of sending a request.
            if (reserveHasMoreData) { // 有更多消息时，请求更多数据
                getDataFromNet();
            } else {
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 500L);
            }
        }
    };

    /**
     * 输入框监听类
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon's click listener is set again on every non-empty change. Clearing
            // through it empties the input and hides the icon.
            if (!TextUtils.isEmpty(s) && ivReserveQueryClear != null) {
                ivReserveQueryClear.setVisibility(View.VISIBLE);
                ivReserveQueryClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etReserveQueryInput != null) {
                            etReserveQueryInput.getText().clear();
                            ivReserveQueryClear.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("hel", "afterTextChanged: " + s);
            // Hides the clear icon once the text is empty, which covers clearing by keyboard as
            // well as by the icon.
            if(etReserveQueryInput.getText().toString().equals("")){
                ivReserveQueryClear.setVisibility(View.GONE);
            }
            // History is refiltered on every edit, including programmatic setText from a history
            // tap, with the current text also passed to the adapter as its key.
            List<String> stringList = mDbUtils.querySimlarRecord(s.toString());
            searchRecordsList.clear();
            for (int i = stringList.size() - 1; i >= 0; i--) {
                searchRecordsList.add(stringList.get(i));
            }
            reserveHistoryAdapter.setKey(s.toString());
            reserveHistoryAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 类型监听类
     *
     */
    private ReserveTypeAdapter.OnItemClickListener mOnItemClickListener = new ReserveTypeAdapter.OnItemClickListener() {

        @Override
        public void onClick(View view, int position) {
            // view:GridView中的布局资源，表示要点击的单个子项；position：点击的位置；
            if (mReserveTypeAdapter.getItem(position) != null) {  // 如果点击的位置不为空
                Intent intent = new Intent(ReserveQueryActivity.this,
                        StockDetailActivity.class);
                // 搜索条件参数
                intent.putExtra("etCondition", mEtConditon);
                intent.putExtra("comIds", mComIds);
                intent.putExtra("sotckIds", mSotckIds);
                intent.putExtra("huoweiIds", mHuoweiIds);
                intent.putExtra("batchIds", mBatchIds);
                intent.putExtra("typeIds", mTypeIds);
                intent.putExtra("brandIds", mBrandIds);
                intent.putExtra("specIds", mSpecIds);
                intent.putExtra("figureIds", mFigureIds);
                intent.putExtra("mouthSizeIds", mMouthSizeIds);
                intent.putExtra("manufacturerIds", mManufacturerIds);

                intent.putExtra("isShowZero", cb_isShowZero4Num.isChecked() ? "1" : "0");
                intent.putExtra("isShowZeroAndForbid", cb_isShowZeroAndForbid.isChecked() ? "1" : "0");
                intent.putExtra("isShowStorageForbid", cb_isShowStorageForbid.isChecked() ? "1" : "0");
                // The type code is one of tyre, gift, fit, oil or other for a category cell, and
                // an empty string for the total cell.
                intent.putExtra("nature", mReserveTypeAdapter.getItem(position).getType());

                startActivity(intent);
            }
        }
    };

    /**
     * 筛选点击监听类
     *
     */
    private SortStockWindow.OnClickSearchListener mOnClickSearchListener = new SortStockWindow.OnClickSearchListener() {

        @Override
        public void onClick(View view) {
            // The new sort codes are copied from the window before the reload, so the fresh page-1
            // request carries them.
            sortByCom = mSortStockWindow.getSortByOne();
            sortByGoods = mSortStockWindow.getSortByTwo();
            sortByNum = mSortStockWindow.getSortByThree();

            mSortStockWindow.dismiss();

            reserveList.clear();
            reserveListAdapter.notifyDataSetChanged();
            pagerNo = 0;
            myProgressDialog.show();
            getDataFromNet();
        }
    };

    /**
     * 筛选，搜索监听类
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View v) {
        }

        @Override
        public void onClick(View v) {
        }

        // Confirming the condition window is the only callback here that reloads. It dismisses the
        // window, rechecks the network, then restarts from page 1.
        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();

            judgeNetWork();
            if (isConnected) {
                reserveList.clear();
                reserveListAdapter.notifyDataSetChanged();
                pagerNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        @Override
        public void onClear(View v) {
        }
    };

    /**
     * 响应点击的子项，跳转到详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }

        // 数量中含有“>”的项不可点击
        resultEntity = reserveList.get(position - 1);
        if (resultEntity.getNum2().indexOf(">")>-1){
            return;
        }

        hideSoftKeyboard();
        ReserveBackBean.ResultEntity resultEntity = reserveList.get(position - 1);
        Intent intent = new Intent(this, ReserveDetailActivity.class);
        intent.putExtra("goodsId", resultEntity.getId());
        intent.putExtra("comId", resultEntity.getComId());
        intent.putExtra("goodsUnitName", resultEntity.getGoodsUnitName());
        intent.putExtra("isShowZero4Num", cb_isShowZero4Num.isChecked() ? "1" : "0");
        intent.putExtra("isShowZeroAndForbid", cb_isShowZeroAndForbid.isChecked()?"1":"0");
        intent.putExtra("isShowStorageForbid", cb_isShowStorageForbid.isChecked() ? "1" : "0");
        // Unlike the grid click, warehouse, storage location and batch ids are read live from the
        // condition window here rather than from the last-request snapshot.
        intent.putExtra("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));
        intent.putExtra("comStorageIds", mCompoundConditionWindow.getConditionIds("货位"));
        intent.putExtra("goodsBatchIds", mCompoundConditionWindow.getConditionIds("批次"));
        startActivity(intent);
    }

    private void initPopDate5() {
        // Making the content view focusable lets it receive the back key, so the key listener
        // below can close the popup instead of leaving the activity.
        View contentView = getLayoutInflater().inflate(R.layout.popup_reservequery, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindowDate5 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a transparent background drawable lets a tap
        // outside the popup dismiss it.
        popupWindowDate5.setFocusable(true);
        popupWindowDate5.setOutsideTouchable(true);
        popupWindowDate5.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity on every dismiss, however the popup was closed.
                setBackgroundAlpha(1.0f);
            }
        });

        popupWindowDate5.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowDate5.dismiss();
                    return true;
                }
                return false;
            }
        });

        cb_isShowZero4Num = (CheckBox)contentView.findViewById(R.id.cb_isShowZero4Num);
        cb_isShowZeroAndForbid = (CheckBox)contentView.findViewById(R.id.cb_isShowZeroAndForbid);
        cb_isShowStorageForbid=(CheckBox)contentView.findViewById(R.id.cb_isShowStorageForbid);
        LinearLayout bottomLL = (LinearLayout) contentView.findViewById(R.id.pop_bottom);
        TextView tv_ok = (TextView)contentView.findViewById(R.id.tv_ok);

        final SpUtils spUtils = SpUtils.getInstance(ReserveQueryActivity.this);
        // The saved value holds three comma-separated flags. For example, "1,0,1" checks the first
        // and third boxes; a value that does not split into exactly three parts is ignored and the
        // layout defaults stay.
        String reserveQuery = spUtils.getString("reserve_select","");

        if (!TextUtils.isEmpty(reserveQuery)) {
            String[] split = reserveQuery.split(",");
            if (split.length == 3) {
                //隐藏库存为0的项目
                cb_isShowZero4Num.setChecked("1".equals(split[0]));
                //除去库存为0且禁止项
                cb_isShowZeroAndForbid.setChecked("1".equals(split[1]));
                //除去隐藏禁用的货位以及仓库
                cb_isShowStorageForbid.setChecked("1".equals(split[2]));
            }
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏库存为0的项目
                String isShowZero4Num = cb_isShowZero4Num.isChecked() ? "1" : "0";
                //除去库存为0且禁止项
                String isShowZeroAndForbid = cb_isShowZeroAndForbid.isChecked() ? "1" : "0";
                //除去隐藏禁用的货位以及仓库
                String isShowStorageForbid = cb_isShowStorageForbid.isChecked() ? "1" : "0";

                // The choice is saved in the same three-flag format that is read back when the
                // popup is built, and the list then reloads from page 1.
                spUtils.put("reserve_select", isShowZero4Num + "," + isShowZeroAndForbid+","+isShowStorageForbid);

                popupWindowDate5.dismiss();
                pagerNo = 0;
                reserveList.clear();
                reserveListAdapter.notifyDataSetChanged();
                myProgressDialog.show();
                getDataFromNet();
            }
        });

        // Tapping the bottom area only closes the popup, leaving the checkbox states unsaved and
        // no request sent.
        bottomLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDate5.dismiss();
            }
        });
    }

    /**
     * Sets the whole activity window's alpha to f and adds the dim-behind flag. Passing 1.0f
     * restores full opacity.
     */
    protected void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
