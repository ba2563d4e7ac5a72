/*
 * Lets the user search sales records page by page. A customer or document-number filter, a product
 * name, a date range, sort choices and the multi-condition filter window are combined into one
 * request to the sell-info endpoint. On first open it either takes a date range passed in by the
 * caller or first asks the cycle-info endpoint for a default range, and that response then starts
 * the first list load. Both requests share one network helper and one response listener, so the
 * inherited condition field, set to GET_TIME or SALEFIND just before each request, tells the
 * listener how to parse the reply. Each new search clears the list and resets pagerNo to 0, while
 * pulling up at the list end requests the next page as long as the last reply reported more pages.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SaleDataBean;
import com.solrinix.app.bean.SaleListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 销售查询界面
 */
public class SaleQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Value stored in the inherited condition field before the default-period request, so the
     * response listener parses the reply as a SaleDataBean.
     */
    private final int GET_TIME = 1;
    /**
     * Value stored in condition before a list request, so the listener parses the reply as a
     * SaleListBean page and appends its rows.
     */
    private final int SALEFIND = 2;
    @ViewInject(R.id.lv_sale_query)
    private PullToRefreshListView mPullToReListView;
    /**
     * Built in initData from base_url; the paged sales list endpoint that getDataFromNet posts the
     * full query to.
     */
    private String saleQueryUrl;
    /**
     * Cycle-info endpoint, queried by getTime only when the caller gave no date range, to obtain
     * the default start and end dates.
     */
    private String saleQueryDataUrl;
    //头部
    @ViewInject(R.id.tv_sale_query)
    private TextView mTextViewCondition;//客户/单号切换
    @ViewInject(R.id.ib_sale_query)
    private Button mImageButtonSearch;//搜索
    @ViewInject(R.id.number)
    private EditText number;//客户或单号
    @ViewInject(R.id.et_goods)
    private EditText etGoods;//商品名称
    @ViewInject(R.id.iv_clear)
    private ImageView mImageViewClear;//清空
    @ViewInject(R.id.iv_clear_client)
    private ImageView clearClient;//清空
    @ViewInject(R.id.tv_filter_sale_query)
    private TextView mTextViewFilter;//筛选
    @ViewInject(R.id.iv_clear_goods)
    private ImageView ivClearGoods;

    @ViewInject(R.id.view_sale_query)
    private View mView;//View
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;//起始日期
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;//结束日期
    @ViewInject(R.id.tv_recent_day)
    private TextView mTextViewRecentDay;//最近一天
    @ViewInject(R.id.tv_recent_month)
    private TextView mTextViewRecentMonth;//最近一个月

    //条件筛选窗口
    private ListView mListView;
    @ViewInject(R.id.ll)
    private LinearLayout ll;

    private PopupWindow popwindow;
    /**
     * Rows of the dropdown opened by showpopwindow; onItemClick indexes this array by row
     * position, and its first entry is the text compared against mTextViewCondition throughout to
     * decide customer mode.
     */
    private String[] conditionList = {"客户", "单号"};

    /**
     * Start and end dates sent as dates1 and dates2; an empty string means that bound is unset,
     * which the search paths derive whenever the date view still shows its placeholder text.
     */
    private String startDate = "";//起始日期
    private String endDate = "";//结束日期
    /**
     * Sent only while the condition label is the customer entry; filled from the customer picker
     * result or the saved correlation settings, and reset to empty whenever the number field is
     * cleared or the mode is switched.
     */
    private String clientId = "";//客户ID
    /**
     * Backing list shared with saleQueryAdapter; each reply's rows are appended here, and it is
     * cleared before every new search.
     */
    private List<SaleListBean.SaleInfoEntity> saleInfoList;
    private SaleQueryAdapter2 saleQueryAdapter;
    /**
     * Sort codes sent as sortByDates and sortByNumbers, where 1 is ascending, 2 descending and 3
     * no sort; onCheckedChanged updates them, and these defaults match the buttons checked in
     * initpopupSortWindow.
     */
    private String sortByDate = "2";//时间排序方式
    private String sortByComPersonnel = "3";//单号排序方式
    @ViewInject(R.id.ll_sale_query)
    private LinearLayout llCount;
    @ViewInject(R.id.tv_sale_amount)
    private TextView mTextViewAmout;
    @ViewInject(R.id.tv_sale_money)
    private TextView mTextViewMoney;
    /**
     * Company id from the launching intent; when present it is preselected as the company
     * condition in the filter window.
     */
    private String comId;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Set from each list reply: true only while the returned pageNo differs from totalPage, and
     * read by the pull-up listener to decide whether another page is requested.
     */
    private boolean SaleHasMoreData = false;//下拉刷新，默认没有更多数据
    //排序
    @ViewInject(R.id.tvSort)
    private TextView mTvSort;//排序
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout mLlCondition;
    private PopupWindow popupSortWindow;
    private View popSortView;
    private LinearLayout mSortLayout;//popSort的根布局
    private RadioGroup rgTimeSort;//日期排序
    private RadioButton rbTimeAsc;//日期升序
    private RadioButton rbTimeDesc;//日期降序
    private RadioButton rbTimeNoTime;//日期不排序
    private RadioGroup rgClerkSort;//单号排序
    private RadioButton rbClerkAsc;//单号升序
    private RadioButton rbClerkDesc;//单号降序
    private RadioButton rbNoClerk;//单号不排序
    private Button btnConfirm2;

    /**
     * Page number sent as pageNo; search paths reset it to 0 and getDataFromNet increments it
     * before sending, so a fresh search sends 1 and the next pull-up sends 2.
     */
    private int pagerNo;//页码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_sale_query);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection fills the annotated view fields, which initData and setListener dereference
        // right after.
        ViewUtils.inject(this);
        Intent intent = getIntent();
        String date1 = intent.getStringExtra("date1");
        String date2 = intent.getStringExtra("date2");
        comId = intent.getStringExtra("comId");//默认公司
        // initData must run before setListener, because it creates mCompoundConditionWindow and
        // the list adapter that setListener and the listeners rely on.
        initData();
        setListener();
        initpopupSortWindow();
        // Without a connection nothing is loaded here; the user has to search later.
        if (isConnected) {
            // When the caller supplies both dates they become the range directly and the list
            // loads at once; otherwise getTime runs, and its reply, success or failure, starts the
            // first list load.
            if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)) {
                startDate = date1;
                endDate = date2;
                mTextViewStartDate.setText(date1);
                mTextViewEndDate.setText(date2);
                myProgressDialog.show();
                mImageViewClear.setVisibility(View.VISIBLE);
                saleInfoList.clear();
                getDataFromNet();
            } else {
                myProgressDialog.show();
                getTime();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles the customer picker started from the number field with request code 1; a result code
     * of 2 with a non-empty name fills the field and stores the returned id as clientId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    String Name = data.getStringExtra("Name");
                    if (!Name.equals("")) {
                        number.setText(Name);
                        clientId = data.getStringExtra("Id");
                    }
                }
                break;
        }
    }

    /**
     * Sets up endpoints, the filter window, the number field mode, the list with its adapter, and
     * the clear-icon watchers; called once from onCreate.
     */
    private void initData() {
        saleQueryUrl = base_url + "/MobilePhoneSellAction.do?method=getClientSellInfo";
        saleQueryDataUrl = base_url + "/CheckOutCycleAction.do?method=getCycleInfo";
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These labels are the keys getDataFromNet later passes to getConditionIds, so a renamed
        // label changes which request field receives a value.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "职员(1)", "仓库", "货位", "批次", "类型", "品牌", "规格", "花纹", "口寸", "客户分类", "客户类型",
                "出库类型", "区域(1)", "送货方式", "生产厂商"});
        mCompoundConditionWindow.showSearchTie(true);
        //设置默认选中的公司
        if (!TextUtils.isEmpty(comId)) {
            mCompoundConditionWindow.setDefaultCondition("公司", new String[]{comId});
        }
        // In customer mode the field gets TYPE_NULL so no keyboard opens and a tap goes to the
        // customer picker instead; in number mode it accepts typed text.
        if (mTextViewCondition.getText().equals("客户")) {
            number.setHint("请点击选择客户");
            number.setInputType(InputType.TYPE_NULL);
        } else {
            number.setHint("请输入单号");
            number.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        // Only pulling from the end is enabled, so the refresh gesture serves solely to load the
        // next page.
        mPullToReListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // When the saved correlation type is the customer entry, the saved customer prefills the
        // field and clientId.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            number.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        mPullToReListView.setOnRefreshListener(mOnRefreshListener);
        saleInfoList = new ArrayList<>();
        saleQueryAdapter = new SaleQueryAdapter2(this, saleInfoList);
        mPullToReListView.setAdapter(saleQueryAdapter);
        // The number field's clear watcher is added only when no saved customer is bound, so
        // typing shows the clear icon only in that case.
        if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    // Each change to non-empty text shows the clear icon and attaches a fresh
                    // click listener that empties the text, hides the icon and drops clientId,
                    // replacing whichever click listener the icon had before.
                    if (!TextUtils.isEmpty(s) && null != clearClient) {
                        clearClient.setVisibility(View.VISIBLE);
                        clearClient.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (null != number) {
                                    number.getText().clear();
                                    clearClient.setVisibility(View.GONE);
                                    clientId = "";
                                }
                            }
                        });
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Hides the clear icon again as soon as the field becomes empty, whatever
                    // emptied it.
                    if(number.getText().toString().equals("")){
                        clearClient.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Same show-and-clear pattern for the product name field, whose text is sent as goodsName
        // on every request.
        etGoods.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && null != ivClearGoods) {
                    ivClearGoods.setVisibility(View.VISIBLE);
                    ivClearGoods.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (null != etGoods) {
                                etGoods.getText().clear();
                                ivClearGoods.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etGoods.getText().toString().equals("")){
                    ivClearGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Routes taps on the header, date, quick-range, sort and clear views to onClick, and connects
     * the network and filter-window callbacks.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        number.setOnClickListener(this);
        //客户/单号切换
        mTextViewCondition.setOnClickListener(this);
        //搜索
        mImageButtonSearch.setOnClickListener(this);
        //清空
        mImageViewClear.setOnClickListener(this);
        //筛选
        mTextViewFilter.setOnClickListener(this);
        //起始时间
        mTextViewStartDate.setOnClickListener(this);
        //结束时间
        mTextViewEndDate.setOnClickListener(this);
        //最近一天
        mTextViewRecentDay.setOnClickListener(this);
        //最近一个月
        mTextViewRecentMonth.setOnClickListener(this);
        //排序
        mTvSort.setOnClickListener(this);
        clearClient.setOnClickListener(this);
        //网络请求回调
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        //条件筛选窗口
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mPullToReListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that ZCUtils.isFastClick flags is ignored, so a double tap does not open
                // the detail page twice.
                if (ZCUtils.isFastClick()) return;
                // The refreshable list counts its header row ahead of the data, so the tapped
                // position is one higher than the index into saleInfoList.
                SaleListBean.SaleInfoEntity entity = saleInfoList.get(position - 1);
                Intent intent = new Intent(SaleQueryActivity.this, SaleQueryDetailActivity.class);
                intent.putExtra("Entity", entity);
                intent.putExtra("number", entity.getNumber());
                intent.putExtra("from", "销售明细");
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化排序的popupwindow
     */
    private void initpopupSortWindow() {
        // The sort popup is built only once; later calls skip straight to re-checking the default
        // buttons.
        if (null == popupSortWindow) {
            popSortView = View.inflate(this, R.layout.pop_clocksort, null);
            mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_clocksort);
            rgTimeSort = (RadioGroup) popSortView.findViewById(R.id.rg_timesort);
            rbTimeAsc = (RadioButton) popSortView.findViewById(R.id.rb_time_asc);
            rbTimeDesc = (RadioButton) popSortView.findViewById(R.id.rb_time_desc);
            rbTimeNoTime = (RadioButton) popSortView.findViewById(R.id.rb_notime);
            TextView tv_number = (TextView) popSortView.findViewById(R.id.textView4);
            // The shared sort layout's second group label is retitled so it reads as a
            // document-number sort.
            tv_number.setText("单号排序");
            rgClerkSort = (RadioGroup) popSortView.findViewById(R.id.rg_clerksort);
            rbClerkAsc = (RadioButton) popSortView.findViewById(R.id.rb_clerk_asc);
            rbClerkDesc = (RadioButton) popSortView.findViewById(R.id.rb_clerk_desc);
            rbNoClerk = (RadioButton) popSortView.findViewById(R.id.rb_no_clerk);
            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);
            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Placeholder height only; the sort click in onClick sets the real height before each
            // show.
            popupSortWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            btnConfirm2.setOnClickListener(this);
            rgTimeSort.setOnCheckedChangeListener(this);
            rgClerkSort.setOnCheckedChangeListener(this);
            popupSortWindow.setContentView(popSortView);
            // Outside touch, focus and a non-null background together let a tap outside or the
            // back key dismiss the popup.
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow.setBackgroundDrawable(dw);
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // The popup's root layout fills the window, so a tap on its empty area closes it without
        // applying the sort.
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSortWindow.dismiss();
            }
        });
        // Checks date descending and no number sort, matching the initial sortByDate of 2 and
        // sortByComPersonnel of 3.
        rbTimeDesc.setChecked(true);
        rbNoClerk.setChecked(true);


    }

    /**
     * 显示条件筛选
     */
    private void showpopwindow() {
        // A new list and popup are built on each call, sized to the condition label's width and
        // dropped just below the ll container.
        initListview();
        popwindow = new PopupWindow(mListView, mTextViewCondition.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(ll, 2, 0);
    }

    /**
     * Rows come from conditionList, and row clicks reach this activity's onItemClick.
     */
    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(new ArrayAdapter<String>(this,
                R.layout.item_tire_textview, conditionList));
    }

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View v) {

        }

        // Applying the filter window re-reads the date range, treating placeholder text as empty,
        // then clears the list and resets pagerNo so the request sends page 1.
        @Override
        public void onEnter(View v) {
            myProgressDialog.show();
            if (mTextViewStartDate.getText().equals("起始时间")) {
                startDate = "";
            } else {
                startDate = mTextViewStartDate.getText().toString();
            }
            if (mTextViewEndDate.getText().equals("结束时间")) {
                endDate = "";
            } else {
                endDate = mTextViewEndDate.getText().toString();
            }
            mCompoundConditionWindow.dismiss();
            saleInfoList.clear();
            saleQueryAdapter.notifyDataSetChanged();
            pagerNo = 0;
            getDataFromNet();
        }

        @Override
        public void onClear(View v) {

        }

        @Override
        public void onClick(View view) {

        }
    };
    /**
     * Pull-up handler: loads the next page while the last reply reported more; otherwise it shows
     * a no-more-data message after one second and calls onRefreshComplete so the list leaves its
     * refreshing state.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (SaleHasMoreData) {
                getDataFromNet();
            } else {
                mPullToReListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(SaleQueryActivity.this, "无更多数据");
                        // Call onRefreshComplete when the list has been refreshed.
                        mPullToReListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /**
     * 设置日期控件显示的日期（最近一天和最近一个月）
     *
     * @param flag
     */
    @SuppressLint("SimpleDateFormat")
    private void setDateText(int flag) {
        // Moves the current time back, by a fixed count of days for flag 0 or one calendar month
        // for any other flag, and stores the result as startDate; endDate must already be set by
        // the caller, as only its text is shown.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        if (flag == 0) {//表明是最近一天
            c.add(Calendar.DATE, -9);
        } else {//表明是最近一个月
            c.add(Calendar.MONTH, -1);
        }

        Date datetime = c.getTime();
        // This pattern pads month and day to two digits, unlike the month-start fallback built in
        // the response listener.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDate = sdf.format(datetime);
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
    }

    /**
     * 获取默认的时间
     */
    private void getTime() {
        // Setting condition first makes the listener take the default-period branch for this
        // reply.
        condition = GET_TIME;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when the default shop company id is null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(saleQueryDataUrl, params);
    }


    /**
     * 从网络上得数据
     */
    private void getDataFromNet() {
        // Sends the whole current query; callers reset pagerNo to 0 for a new search or leave it
        // unchanged to fetch the next page.
        condition = SALEFIND;
        //下拉的页码+1
        pagerNo++;
        RequestParams params = new RequestParams();
        // Each filter value is looked up in the filter window by its label, so these keys must
        // match the labels set in initData.
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));//公司
        params.addBodyParameter("depId", mCompoundConditionWindow.getConditionIds("部门"));//部门
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));//类型
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));//品牌
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));//规格
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));//花纹
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));//口寸
        params.addBodyParameter("clientSortId", mCompoundConditionWindow.getConditionIds("客户分类"));//客户分类
        params.addBodyParameter("clientTypeId", mCompoundConditionWindow.getConditionIds("客户类型"));//客户类型
        // Customer mode sends only clientId and number mode sends only the typed number, so the
        // inactive mode's value never reaches the server.
        if (mTextViewCondition.getText().equals("客户")) {//客户搜索
            params.addBodyParameter("clientId", clientId);
            params.addBodyParameter("number", "");
        } else {//单号搜索
            params.addBodyParameter("clientId", "");
            params.addBodyParameter("number", number.getText().toString());
        }
        params.addBodyParameter("comWarehouseId", mCompoundConditionWindow.getConditionIds("仓库"));//仓库
        params.addBodyParameter("comStorageId", mCompoundConditionWindow.getConditionIds("货位"));//货位
        params.addBodyParameter("goodsBatchId", mCompoundConditionWindow.getConditionIds("批次"));//批次
        params.addBodyParameter("goodsName", etGoods.getText().toString());//商品名称
        // A non-empty out-store selection is sent with an underscore appended; an empty selection
        // is sent as an empty string without one.
        if (TextUtils.isEmpty(mCompoundConditionWindow.getConditionIds("出库类型"))) {
            params.addBodyParameter("outStoreMode", "");//出库类型
        } else {
            params.addBodyParameter("outStoreMode", mCompoundConditionWindow.getConditionIds("出库类型") + "_");//出库类型
        }
        params.addBodyParameter("areaId", mCompoundConditionWindow.getConditionIds("区域"));//区域
        params.addBodyParameter("comPersonnelId", mCompoundConditionWindow.getConditionIds("职员"));//职员
        params.addBodyParameter("sendModeId", mCompoundConditionWindow.getConditionIds("送货方式"));//配送方式
        params.addBodyParameter("factoryId", mCompoundConditionWindow.getConditionIds("生产厂商"));//生产厂商
        params.addBodyParameter("dates1", startDate);
        params.addBodyParameter("dates2", endDate);
        // With the defaults the request carries sortByNumbers 3 and sortByDates 2.
        params.addBodyParameter("sortByNumbers", "" + sortByComPersonnel);//1 升序， 2 降序， 3 不排序
        params.addBodyParameter("sortByDates", "" + sortByDate);
        params.addBodyParameter("pageNo", String.valueOf(pagerNo));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(saleQueryUrl, params);
    }


    /**
     * Shared click handler for the header, date, sort, clear and dialog buttons; any tap flagged
     * by isFastClick is dropped before the switch.
     */
    @Override
    public void onClick(View view) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //退出
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // The OK button of the alert closes every activity through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            // Confirming the sort popup re-reads the date range, closes the popup and reloads from
            // page 1 with the current sort codes.
            case R.id.btn_confirm_sort://确认搜索
                myProgressDialog.show();
                if (mTextViewStartDate.getText().equals("起始时间")) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if (mTextViewEndDate.getText().equals("结束时间")) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }
                popupSortWindow.dismiss();
                saleInfoList.clear();
                saleQueryAdapter.notifyDataSetChanged();
                pagerNo = 0;
                getDataFromNet();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // Search rechecks connectivity, hides the totals bar until a reply shows it again,
            // resets both quick-range highlights to black, and reloads from page 1.
            case R.id.ib_sale_query:// 搜索
                if (mTextViewStartDate.getText().equals("起始时间")) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if (mTextViewEndDate.getText().equals("结束时间")) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }
                judgeNetWork();
                if (isConnected) {
                    llCount.setVisibility(View.GONE);
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.black));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.black));
                    saleInfoList.clear();
                    getDataFromNet();
                }
                break;
            case R.id.tv_filter_sale_query:// 筛选
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.tv_date_start:// 起始时间
                // The picker is given the current view text, the date view and the clear icon;
                // startDate itself is not changed here, since every search path reads the view
                // text later.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(SaleQueryActivity.this, mTextViewStartDate.getText().toString());
                dateTimePicKDialog.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end:// 结束时间
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(SaleQueryActivity.this, mTextViewEndDate.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;

            // Quick range: endDate becomes today and setDateText then replaces the startDate set
            // just before, after which the list reloads from page 1 with this button highlighted
            // blue.
            case R.id.tv_recent_day:// 最近一天
                endDate = DateUtil.getCurrentDate();
                startDate = DateUtil.getCurrentDate();

                mImageViewClear.setVisibility(View.VISIBLE);
                setDateText(0);
                judgeNetWork();
                if (isConnected) {
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.black));
                    saleInfoList.clear();
                    getDataFromNet();
                }
                break;
            // Same flow as the one-day range, with setDateText going back one month and the month
            // button highlighted instead.
            case R.id.tv_recent_month:// 最近一个月
                endDate = DateUtil.getCurrentDate();
                setDateText(1);
                mImageViewClear.setVisibility(View.VISIBLE);

                judgeNetWork();
                if (isConnected) {
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.black));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.blue));
                    saleInfoList.clear();
                    getDataFromNet();
                }
                break;
            // Restores both placeholders, which the search paths read as no date bound, and
            // empties the stored dates.
            case R.id.iv_clear:// 清空
                mImageViewClear.setVisibility(View.GONE);
                mTextViewStartDate.setText("起始时间");
                mTextViewEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.iv_clear_client:
                number.setText("");
                clientId = "";
                clearClient.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_goods:
                etGoods.setText("");
                ivClearGoods.setVisibility(View.GONE);
                break;
            case R.id.tv_sale_query:// 客户，单号
                showpopwindow();
                break;
            // Only customer mode opens the picker, with request code 1 matched in
            // onActivityResult; in number mode the tap does nothing here.
            case R.id.number://点击进入选客户的页面
                if (mTextViewCondition.getText().equals("客户")) {
                    Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "客户");
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("TITLE", "销售明细");
                    startActivityForResult(intent, 1);
                }
                break;
            // The popup is placed at the position ScreenUtils computes against the condition bar,
            // moved 5 pixels down, with its height set to the screen below that point; for a 1920
            // screen and a computed y of 400 it opens at 405 with height 1515.
            case R.id.tvSort://排序
                if (!popupSortWindow.isShowing()) {
                    int[] xy = ScreenUtils.calculatePopWindowPos(mLlCondition, popSortView);
                    xy[1] += 5;
                    int dataHeight = ScreenUtils.getScreenHeight(SaleQueryActivity.this) - xy[1];
                    popupSortWindow.setHeight(dataHeight);
                    popupSortWindow.showAtLocation(mLlCondition, Gravity.NO_GRAVITY, xy[0], xy[1]);


                }
                break;
            default:
                break;
        }
    }

    /**
     * The isFinishing check stops a late reply from touching the views of an activity that is
     * closing.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String code) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Default-period reply: the bean's start and stop dates become the query range
                // while its dates1 and dates2 fill the views; a null bean falls back to the
                // current month's first day as start, and the first list page is requested either
                // way.
                if (condition == GET_TIME) {
                    SaleDataBean bean = new Gson().fromJson(result, SaleDataBean.class);
                    Calendar c = Calendar.getInstance();
                    // Calendar months are zero-based, so one is added; the parts are joined
                    // without zero padding.
                    String dates1 = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + 1;//获取当月一日时间
                    if (bean != null) {
                        startDate = bean.getStartDate();// 获取起始时间
                        endDate = bean.getStopDate();// 获取结束时间
                        mTextViewStartDate.setText(bean.getDates1());
                        mTextViewEndDate.setText(bean.getDates2());
                        Log.e("------", "initData: 走了if");
                    } else {
                        startDate = dates1;
                        Log.e("------", "initData: 走了else");
                        mTextViewStartDate.setText(dates1);
                    }
                    myProgressDialog.show();
                    mImageViewClear.setVisibility(View.VISIBLE);
                    saleInfoList.clear();
                    getDataFromNet();
                } else if (condition == SALEFIND) {
                    SaleListBean bean = ParseUtils.parseJson(result, SaleListBean.class);
                    // State 2 is treated as no data: totals are set to 0, the list is emptied and
                    // paging stops.
                    if (bean.getState() == 2) {
                        llCount.setVisibility(View.GONE);
                        ZCUtils.showMsg(SaleQueryActivity.this, "暂无数据");
                        saleInfoList.clear();
                        saleQueryAdapter.notifyDataSetChanged();
                        mTextViewAmout.setText("0");
                        mTextViewMoney.setText("0");
                        SaleHasMoreData = false;
                        return;
                    } else if (bean.getState() == 1) {
                        //计算统计
                        if (bean.getTotalPage() == 0) {
                            llCount.setVisibility(View.GONE);
                            ZCUtils.showMsg(SaleQueryActivity.this, "暂无数据");
                            SaleHasMoreData = false;
                        } else {
                            llCount.setVisibility(View.VISIBLE);
                            if (bean.getTotalPage() == bean.getPageNo()) {
                                SaleHasMoreData = false;
                            } else {
                                SaleHasMoreData = true;
                            }
                            mTextViewAmout.setText(bean.getSumNum());
                            mTextViewMoney.setText(ZCUtils.numberFormat2(bean.getSumtotal()));
                        }
                        // Rows are appended, so earlier pages stay above the new one, and
                        // onRefreshComplete ends a pending pull-up.
                        saleInfoList.addAll(bean.getResult());
                        saleQueryAdapter.notifyDataSetChanged();
                        mPullToReListView.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(SaleQueryActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {//如果解析失败就说明登陆失效
                if (condition == GET_TIME) {//如果是获取时间则，填充当月时间
                    Calendar c = Calendar.getInstance();
                    String dates1 = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + 1;//获取当月一日时间
                    startDate = dates1;
                    mTextViewStartDate.setText(dates1);
                    myProgressDialog.show();
                    saleInfoList.clear();
                    getDataFromNet();
                } else {
                    if (alertDialog == null) {
                        showAlertDialog();
                        mButtonNO.setVisibility(View.GONE);
                        mTextViewMsg.setText("登录超时请重新登录");
                        mButtonOK.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                activityManager.finishAllActivity();
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String code) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (condition == GET_TIME) {//如果是获取时间则，填充当月时间
                Calendar c = Calendar.getInstance();
                String dates1 = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + 1;//获取当月一日时间
                startDate = dates1;
                mTextViewStartDate.setText(dates1);
                mImageViewClear.setVisibility(View.VISIBLE);
                myProgressDialog.show();
                saleInfoList.clear();
                getDataFromNet();
            } else {
                mPullToReListView.onRefreshComplete();
                if (result.contains("timed out") || result.contains("TimeoutException")) {
                    ZCUtils.showMsg(SaleQueryActivity.this, "连接超时，请稍候重试！");
                } else if (result.contains("refused")) {
                    ZCUtils.showMsg(SaleQueryActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(SaleQueryActivity.this, result);
                }
            }
        }
    };

    /**
     * Each group clears its three buttons and re-checks only the one matching checkedId, storing
     * code 1, 2 or 3; an id matching none leaves all three unchecked and the code unchanged. New
     * codes take effect on the next request.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == rgTimeSort.getId()) {
            rbTimeAsc.setChecked(false);
            rbTimeDesc.setChecked(false);
            rbTimeNoTime.setChecked(false);
            if (checkedId == rbTimeAsc.getId()) {
                sortByDate = "1";
                rbTimeAsc.setChecked(true);
            } else if (checkedId == rbTimeDesc.getId()) {
                sortByDate = "2";
                rbTimeDesc.setChecked(true);
            } else if (checkedId == rbTimeNoTime.getId()) {
                sortByDate = "3";
                rbTimeNoTime.setChecked(true);
            }

        } else if (group.getId() == rgClerkSort.getId()) {
            rbNoClerk.setChecked(false);
            rbClerkDesc.setChecked(false);
            rbClerkAsc.setChecked(false);
            if (checkedId == rbNoClerk.getId()) {
                sortByComPersonnel = "3";
                rbNoClerk.setChecked(true);
            } else if (checkedId == rbClerkDesc.getId()) {
                sortByComPersonnel = "2";
                rbClerkDesc.setChecked(true);
            } else if (checkedId == rbClerkAsc.getId()) {
                sortByComPersonnel = "1";
                rbClerkAsc.setChecked(true);
            }
        }
    }

    /**
     * Dropdown row pick: the number field and clientId are always cleared, the label switches, and
     * the hint and input type follow the chosen mode; choosing customer restores the saved
     * correlated customer when one is set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 排除快速点击
        if (ZCUtils.isFastClick()) {
            return;
        }
        number.setText("");
        clientId = "";
        String text = conditionList[position];
        mTextViewCondition.setText(text);
        if ("客户".equals(text)) {
            number.setHint("请选择客户");
            number.setInputType(InputType.TYPE_NULL);
            if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
                number.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
                clientId = SpUtils.getInstance(this).getString("correlation_id", "");
            }
        } else {
            number.setHint("请输入单号");
            number.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        popwindow.dismiss();
    }

}
