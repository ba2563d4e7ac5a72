/*
 * Shows a paged list of tyre collection and identification records, searched by customer, order
 * number or product/tyre number, together with a date range, compound conditions, a filter code
 * and three sort codes. onCreate injects the views, builds the filter and sort popups, prepares
 * the adapter, wires the listeners and fires the first search. This order matters because
 * setLinstener uses the radio groups built by initView and the adapter built by initData.
 * sendRequest and getDataFromNet turn the current UI state into request parameters, and the shared
 * response listener appends each page to identifyInfoList. Pulling up loads further pages while
 * identifyMoreData is true, and tapping a detail row opens the matching detail screen.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.IdentifyBackBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.DensityUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Also listens to the filter and sort radio groups, translating each checked button into the
 * integer codes sent with every query.
 */
public class ComIdentifyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;     // 选择查询条件的TextView
    @ViewInject(R.id.et_input)
    private EditText etInput;     // 输入查询条件信息的EditText
    @ViewInject(R.id.ib_comidentify_query)
    private Button ibSearchAll;   // 搜索按钮
    @ViewInject(R.id.tv_date_start)
    private TextView tvStartDate; // 开始时间
    @ViewInject(R.id.tv_date_end)
    private TextView tvEndDate;   // 结束时间
    @ViewInject(R.id.iv_date_clear)
    private ImageView ivClearDate;  // 清空开始和结束时间的时间
    @ViewInject(R.id.iv_clear)
    private ImageView ivClear;    // 清除输入框输入内容的按钮
    @ViewInject(R.id.btn_search)
    private TextView btnSearch;   // 条件搜索按钮，弹出复合条件搜索框
    @ViewInject(R.id.btn_filter)
    private TextView btnFilter;   // 过滤按钮，弹出过滤窗口
    @ViewInject(R.id.btn_sort)
    private TextView btnSort;     // 排序按钮，弹出排序窗口
    @ViewInject(R.id.ll_selectclient)
    private LinearLayout ll;      // 放PopupWindow的位置
    /**
     * Anchor view below which the compound condition, filter and sort windows are shown.
     */
    @ViewInject(R.id.view)
    private View mView;
    @ViewInject(R.id.lv_identifyresult)
    private PullToRefreshListView mPullToReListView;    // 查询结果的显示的上拉刷新控件
    @ViewInject(R.id.ll_comidentify_sum_amount)
    private LinearLayout llComidentifyAmount;           // 合计的显示
    @ViewInject(R.id.tv_comidentify_amount)
    private TextView tvAmount;    // 合计的文本显示

    /**
     * Created once in initData. getDataFromNet reads its selected ids for each condition at
     * request time, and its enter action starts a new search.
     */
    private CompoundConditionWindow mCompoundConditionWindow;   // 复合条件窗口
    private PopupWindow popupSortWindow;       // 排序的PopupWindow
    private PopupWindow popupFilterWindow;     // 过滤的PopupWindow
    /**
     * Inflated once by initFilterWindow. The filter radio buttons and btnConfirm1 live in this
     * view rather than in the activity layout, so they exist before the window is ever shown.
     */
    private View popFilterView;
    /**
     * Inflated once by initSortWindow. It holds the three sort groups and btnConfirm2.
     */
    private View popSortView;
    /**
     * Touching this layout inside the filter window dismisses the window without searching.
     */
    private LinearLayout mFilterLayout;
    /**
     * Touching this layout inside the sort window dismisses the window without searching.
     */
    private LinearLayout mSortLayout;

    /**
     * Rebuilt on every showpopwindow call, listing the entries of conditionList.
     */
    private ListView mListView;     // 用于显示客户，售后单号等
    private PopupWindow popwindow;  // 用于显示客户，售后单号等
    private Button btnConfirm1;         // 确定过滤按钮
    private Button btnConfirm2;         // 确定排序按钮
    private RadioGroup rgFilter;   // 过滤方式单选框
    private RadioButton rbCollectTire;      // 收胎（全部）
    private RadioButton rbCollectTire_NoHandler;  // 未处理的收胎
    private RadioButton rbCollectTire_HasHandlerAll;  // 已处理的收胎（全部）
    private RadioButton rbCollectTire_HasHandlerCheck;  // 已处理的收胎（可对账）
    private RadioButton rbIdentify_NoHandler;    // 未处理的鉴定
    private RadioButton rbIdentify_HasHandler;   // 已处理的鉴定
    private RadioButton rb_7;   // 第7种过滤方式
    private RadioGroup rgTimeSort; // 按时间排序的sortByDate
    private RadioButton rbTimeAsc;  // 时间升序
    private RadioButton rbTimeDesc; // 时间降序
    private RadioButton rbTimeNoTime; // 不按时间排序
    private RadioGroup rgClientSort; // 按客户排序的sortByClient
    private RadioButton rbClientAsc; // 客户升序
    private RadioButton rbClientDesc; // 客户降序
    private RadioButton rbNoClient; // 不按客户
    private RadioGroup rgGoodSort;   // 按商品排序的sortByGoods
    private RadioButton rbGoodAsc;  // 商品升序
    private RadioButton rbGoodDesc; // 商品降序
    private RadioButton rbNoGood; // 不按商品


    /**
     * Set by each successful response. It becomes false when the page is empty or is the last one,
     * and the pull-up listener only requests another page while it is true.
     */
    private boolean identifyMoreData = false;                       // 判断是否有更多数据的标志
    /**
     * Accumulates pages: it is cleared only by a new search in sendRequest and appended to after
     * every successful response.
     */
    private ArrayList<IdentifyBackBean.ResultEntity> identifyInfoList; // 查询结果的数据List
    private IdentifyAdapter identifyAdapter;

    private String startDate;       // 开始时间
    private String endDate;         // 结束时间
    /**
     * Number of the last page requested. A new search resets it to 0 and getDataFromNet increments
     * it before sending, so the first request sends page 1.
     */
    private int pagerNo;            // 页码
    /**
     * Sent only while the title is customer. It is filled from the picker result or from stored
     * correlation data, and emptied when the search field changes or the input is cleared.
     */
    private String clientId;        // 客户的ID

    /**
     * Labels shown in the field dropdown. The item click converts each one to the four-space form
     * that tvTitle, onClick and getDataFromNet compare against, so both spellings must stay in
     * step.
     */
    private String[] conditionList = {"客            户", "单            号", "商品(胎号)"};

    // 排序的标识
    private int sortByDate = 2; // 1：时间升序  2：时间降序  3：不按时间排序
    /**
     * After any user change at most one of sortByDate, sortByClient and sortByGoods is 1 or 2.
     * This holds because onCheckedChanged resets the other two to 3 whenever an ascending or
     * descending button is chosen.
     */
    private int sortByClient = 3; // 1：客户升序  2：客户降序  3：不按客户排序
    private int sortByGoods = 3; // 1：商品升序  2：商品降序  3：不按商品排序
    // 过滤的标识，1~7 依次对应过滤窗口中的各个单选按钮
    private int judgeOrPayforSign = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_comidentify);
        Watermark.getInstance().show(this,Constant.WATERMARK);
        // Fills every @ViewInject field. initView, initData and setLinstener all read those views,
        // so injection must come first.
        ViewUtils.inject(this);

        initView();      // 初始化控件

        initData();      // 初始化数据

        setLinstener();  // 设置监听器

        // First search with the defaults: filter 1, time descending, the start date preset by
        // initData, and, for customer accounts, the stored customer id.
        sendRequest(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Receives the customer chosen in ClientInfoQueryActivity, which the input click starts
        // with request code 1. Result code 2 carries the name shown in the input and the id later
        // sent as clientId.
        if (requestCode == 1 && resultCode == 2) {
            etInput.setText(data.getStringExtra("Name"));
            clientId = data.getStringExtra("Id");
        }
    }

    /**
     * Besides the defaults, this registers the response listener, which must be in place before
     * the first sendRequest in onCreate.
     */
    private void initData() {

        // Only pulling from the end is enabled, so the refresh listener acts purely as the
        // load-more trigger.
        mPullToReListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // 设置默认的开始时间
        tvStartDate.setText(DateUtil.getDate(new Date(), 0, -12));

        // 设置网络请求结果进程监听
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // 客户身份
        String correlation_type = SpUtils.getInstance(ComIdentifyActivity.this).getString("correlation_type", "");
        // When the stored correlation_type is customer, the search is fixed to that account's
        // customer: its name is shown and its id becomes clientId. setLinstener also skips the
        // text watcher in this case.
        if ("客户".equals(correlation_type)) {
            String correlation_person = SpUtils.getInstance(ComIdentifyActivity.this).getString("correlation_person", "");
            etInput.setText(correlation_person);
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }

        // 复合条件窗口
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These labels form the compound window's left column. getDataFromNet asks for selected
        // ids by the same names without the bracketed part, so the two lists have to be kept
        // consistent.
        mCompoundConditionWindow.setLeftCondition(new String[]{"职员(客户)", "类型(3)", "品牌(3)", "规格(4)",
                "花纹(4)", "口寸(2)", "客户分类(1)", "病因", "结果", "生产厂商"});
        mCompoundConditionWindow.showSearchTie(true);

        // Created here, before setLinstener registers the child-item listener on identifyAdapter.
        identifyInfoList = new ArrayList<>();
        identifyAdapter = new IdentifyAdapter(this, identifyInfoList);
        mPullToReListView.setAdapter(identifyAdapter);
    }

    /**
     * Both popups are built first because the radio buttons checked below are created inside them.
     * The initial checks match the field defaults (filter 1, time descending, no client or goods
     * sort), and they happen before setLinstener attaches the check listener.
     */
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);

        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));

        //初始化过滤的窗口
        initFilterWindow();
        //初始化排序的窗口
        initSortWindow();
        // 初始化过滤的单选按钮
        rbCollectTire.setChecked(true);
        // 初始化时间排序的单选按钮
        rbTimeDesc.setChecked(true);
        // 初始化客户排序的单选按钮
        rbNoClient.setChecked(true);
        // 初始化商品排序的单选按钮
        rbNoGood.setChecked(true);
        // 在开始进入activity时设置etInput不能输入，因为初始的默认的标题tvTitle是客户
        etInput.setInputType(InputType.TYPE_NULL);
    }


    /**
     * All click targets route to onClick and all four radio groups route to onCheckedChanged. The
     * popups, identifyAdapter and mCompoundConditionWindow must already exist when this runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setLinstener() {

        tvTitle.setOnClickListener(this);

        etInput.setOnClickListener(this);
        ibSearchAll.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        ivClearDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        btnSort.setOnClickListener(this);

        // 客户身份时在登陆的时候就赋值客户名称，此时不需要设置输入变化监听
        String correlation_type = SpUtils.getInstance(ComIdentifyActivity.this).getString("correlation_type", "");
        // Only non-customer accounts get the watcher that shows and handles the clear icon.
        if (!"客户".equals(correlation_type)) {
            etInput.addTextChangedListener(new MyTextWatcher());
        }

        // 设置点击每项某个商品的监听
        identifyAdapter.setOnClickChildItemListener(mOnClickChildItemListener);
        // 设置刷新和加载更多数据的监听
        mPullToReListView.setOnRefreshListener(mOnRefreshListener);
        // 设置查询条件选择窗口的监听
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // 设置过滤单选按钮的监听
        rgFilter.setOnCheckedChangeListener(this);
        // 设置时间排序单选按钮的监听
        rgTimeSort.setOnCheckedChangeListener(this);
        // 设置客户排序单选按钮的监听
        rgClientSort.setOnCheckedChangeListener(this);
        // 设置商品排序单选按钮的监听
        rgGoodSort.setOnCheckedChangeListener(this);
        // 设置过滤确定按钮监听
        btnConfirm1.setOnClickListener(this);
        // 设置排序确定按钮监听
        btnConfirm2.setOnClickListener(this);
    }

    /**
     * When newSearch is true this is a new search: the list is cleared and pagerNo is reset to 0.
     * When newSearch is false it loads the next page and appends.
     */
    private void sendRequest(boolean newSearch) {
        // A date view shows placeholder text when no date is chosen, and iv_date_clear restores
        // that text. The placeholder maps to an empty date parameter.
        if (tvStartDate.getText().equals("起始时间")) {
            startDate = "";
        } else {
            startDate = tvStartDate.getText().toString();
        }
        if (tvEndDate.getText().equals("结束时间")) {
            endDate = "";
        } else {
            endDate = tvEndDate.getText().toString();
        }
        // Both popups are dismissed here because their confirm buttons call this method. Closing a
        // shown window also runs its dismiss listener, which restores the background alpha.
        popupSortWindow.dismiss();
        popupFilterWindow.dismiss();
        // 每次网络请求之前，都要先判断网络
        judgeNetWork();
        // When offline, nothing is cleared or sent, so the list and pagerNo stay as they were.
        if (isConnected) {
            // A new search empties the list and restarts paging: pagerNo becomes 0 and
            // getDataFromNet raises it to 1. A load-more keeps both, so after page n the next
            // request fetches page n+1 and appends it.
            if (newSearch) {
                // 清空集合里的数据
                identifyInfoList.clear();
                identifyAdapter.notifyDataSetChanged();
                pagerNo = 0;
            }
            // Both response callbacks dismiss this dialog.
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    /**
     * 初始化过滤窗口
     */
    private void initFilterWindow() {
        // The null check makes inflation and window setup run only once. The radio fields assigned
        // here are the ones onCheckedChanged compares checked ids against.
        if (popupFilterWindow == null) {
            popFilterView = View.inflate(this, R.layout.pop_comidentifyfilter, null);
            mFilterLayout = (LinearLayout) popFilterView.findViewById(R.id.ll_pop_comidentifyfilter);

            rgFilter = (RadioGroup) popFilterView.findViewById(R.id.rg_filter);
            rbCollectTire = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire);
            rbCollectTire_NoHandler = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_nohandler);
            rbCollectTire_HasHandlerAll = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_hashandlerAll);
            rbCollectTire_HasHandlerCheck = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_hashandlerCheck);
            rbIdentify_NoHandler = (RadioButton) popFilterView.findViewById(R.id.rb_identify_nohandler);
            rbIdentify_HasHandler = (RadioButton) popFilterView.findViewById(R.id.rb_identify_hashandler);

            LinearLayout ll_7 = (LinearLayout) popFilterView.findViewById(R.id.ll_7);
            // This screen shows the seventh filter option, which onCheckedChanged maps to
            // judgeOrPayforSign 7.
            ll_7.setVisibility(View.VISIBLE);
            rb_7 = (RadioButton) popFilterView.findViewById(R.id.rb_7);

            btnConfirm1 = (Button) popFilterView.findViewById(R.id.btn_confirm_filter);

            // A full-screen, focusable window with a transparent background. A touch outside it or
            // on mFilterLayout closes it.
            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(popFilterView);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);

            // However the window closes, the background alpha returns to 1.
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        // Tapping the layout area only closes the window. A search runs only from the confirm
        // button.
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupFilterWindow.dismiss();
            }
        });
        backgroundAlpha(1.0f);
    }

    /**
     * 初始化排序窗口
     */
    private void initSortWindow() {
        // Same one-time setup as the filter window, applied to the time, client and goods sort
        // groups and btnConfirm2.
        if (popupSortWindow == null) {
            popSortView = View.inflate(ComIdentifyActivity.this, R.layout.pop_identifysort, null);
            mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_clocksort);

            rgTimeSort = (RadioGroup) popSortView.findViewById(R.id.rg_timesort);
            rbTimeAsc = (RadioButton) popSortView.findViewById(R.id.rb_time_asc);
            rbTimeDesc = (RadioButton) popSortView.findViewById(R.id.rb_time_desc);
            rbTimeNoTime = (RadioButton) popSortView.findViewById(R.id.rb_notime);

            rgClientSort = (RadioGroup) popSortView.findViewById(R.id.rg_clientsort);
            rbClientAsc = (RadioButton) popSortView.findViewById(R.id.rb_client_asc);
            rbClientDesc = (RadioButton) popSortView.findViewById(R.id.rb_client_desc);
            rbNoClient = (RadioButton) popSortView.findViewById(R.id.rb_no_client);

            rgGoodSort = (RadioGroup) popSortView.findViewById(R.id.rg_goodsort);
            rbGoodAsc = (RadioButton) popSortView.findViewById(R.id.rb_good_asc);
            rbGoodDesc = (RadioButton) popSortView.findViewById(R.id.rb_good_desc);
            rbNoGood = (RadioButton) popSortView.findViewById(R.id.rb_no_good);

            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);

            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupSortWindow.setContentView(popSortView);
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            popupSortWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow.setBackgroundDrawable(dw);

            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }

        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSortWindow.dismiss();
            }
        });
        backgroundAlpha(1.0f);
    }

    /**
     * 客户 商品 单号
     * 的下拉列表
     */
    private void initListview() {
        // A fresh ListView is inflated on every call, so the item listener below is bound again
        // each time the dropdown opens.
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching the search field clears the typed text, so a value entered for one
                // field is never sent as another.
                etInput.setText("");
                String string = conditionList[position];
                // 将列表中的条件名转换成标题用的格式（中间4个空格）
                if ("商品(胎号)".equals(string)) {
                    tvTitle.setText("商    品");
                    string = "商    品";
                } else if ("客            户".equals(string)) {
                    tvTitle.setText("客    户");
                    string = "客    户";
                } else if ("单            号".equals(string)) {
                    tvTitle.setText("单    号");
                    string = "单    号";
                } else {
                    tvTitle.setText(string);
                }

                // Each branch sets how the input behaves for the new field and resets clientId.
                // Only the customer branch may refill it, from stored correlation data when the
                // account is a customer.
                if ("客    户".equals(string)) {
                    // 当用户选择的是“客户”时，EditText设置为不能输入信息
                    etInput.setInputType(InputType.TYPE_NULL);
                    etInput.setHint("请选择客户");
                    clientId = "";
                    // 客户身份
                    String correlation_type = SpUtils.getInstance(ComIdentifyActivity.this).getString("correlation_type", "");
                    if ("客户".equals(correlation_type)) {
                        String correlation_person = SpUtils.getInstance(ComIdentifyActivity.this).getString("correlation_person", "");
                        etInput.setText(correlation_person);
                        clientId = SpUtils.getInstance(ComIdentifyActivity.this).getString("correlation_id", "");
                    }
                } else if ("商    品".equals(string)) {
                    etInput.setHint("商品名称/编号/简码/胎号");
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    clientId = "";
                } else if ("单    号".equals(string)) {
                    etInput.setHint("请输入单号");
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    clientId = "";
                }
                popwindow.dismiss();
            }
        });
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_tire_textview, conditionList);
        mListView.setAdapter(adapter);

    }

    /**
     * The window is anchored below ll with a fixed width of 96 dp converted to pixels. It is made
     * focusable and given a background so that a touch outside closes it.
     */
    private void showpopwindow() {
        initListview();
        popwindow = new PopupWindow(mListView, DensityUtil.dp2dx(this, 96.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击相应消失
        popwindow.setOutsideTouchable(true);
        // 点击事件消失
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        // 获取焦点
        popwindow.setFocusable(true);
        // 显示在ll的下方，水平偏移1
        popwindow.showAsDropDown(ll, 1, 0);
    }

    /**
     * 获取网络数据
     */
    private void getDataFromNet() {
        // Incremented before the request is built, so the value sent is the page being fetched: 1
        // after a new search, then 2, 3 and so on for each load-more.
        pagerNo++;
        RequestParams params = new RequestParams();
        // The title text decides which of clientId, tyreNum and number receives a value; the other
        // two are sent empty. If the title matches none of the three labels, none of these three
        // parameters is added.
        if (tvTitle.getText().toString().equals("客    户")) {
            params.addBodyParameter("number", "");
            params.addBodyParameter("tyreNum", "");
            params.addBodyParameter("clientId", clientId);
        } else if (tvTitle.getText().toString().equals("商    品")) {
            params.addBodyParameter("clientId", "");
            params.addBodyParameter("number", "");
            params.addBodyParameter("tyreNum", etInput.getText().toString());
        } else if (tvTitle.getText().toString().equals("单    号")) {
            params.addBodyParameter("clientId", "");
            params.addBodyParameter("tyreNum", "");
            params.addBodyParameter("number", etInput.getText().toString());
        }
        // sendRequest sets startDate and endDate just before this call; each is empty while its
        // placeholder is shown.
        params.addBodyParameter("date1", startDate);
        params.addBodyParameter("date2", endDate);
        // Each compound condition is sent as whatever ids the window reports for that name.
        params.addBodyParameter("comPersonnelIdsForClient", mCompoundConditionWindow.getConditionIds("职员(客户)"));
        params.addBodyParameter("goodsTypeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("goodsTagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("goodsStandardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("goodsPatternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("goodsMouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("clientSortIds", mCompoundConditionWindow.getConditionIds("客户分类"));
        params.addBodyParameter("pathogenyIds", mCompoundConditionWindow.getConditionIds("病因"));
        params.addBodyParameter("judgeResultIds", mCompoundConditionWindow.getConditionIds("结果"));
        params.addBodyParameter("factoryIds", mCompoundConditionWindow.getConditionIds("生产厂商"));
        // These are the codes set by onCheckedChanged. For sorting, 1 is ascending, 2 is
        // descending and 3 is none. For filtering, 1 to 7 follow the order of the filter window's
        // buttons.
        params.addBodyParameter("sortByDate", sortByDate + "");
        params.addBodyParameter("sortByClient", sortByClient + "");
        params.addBodyParameter("sortByGoods", sortByGoods + "");
        params.addBodyParameter("judgeOrPayforSign", judgeOrPayforSign + "");
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null default shop id into an empty string, so the
        // parameter is always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // The reply arrives in mOnResponseNetFinishListener, which initData registered.
        String url = base_url + "/MobilePhoneComJudgeAction.do?method=phonePagedQuery4App";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View view) {
        // Any click that ZCUtils.isFastClick reports as a rapid repeat is dropped, for every view
        // handled here.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                finish();       // 返回
                break;
            // 登录超时时弹出的dialog
            case R.id.btn_alert_no:
                alertDialog.dismiss();  // 取消
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();    // 确定
                break;

            case R.id.tv_title: // 选择查询条件
                showpopwindow();
                break;
            case R.id.et_input:   // 输入查询条件信息
                // For the customer field the input is not editable. Tapping it opens the customer
                // picker, whose result comes back through onActivityResult with request code 1.
                if ("客    户".equals(tvTitle.getText().toString())) {
                    etInput.setInputType(InputType.TYPE_NULL);
                    Intent intent = new Intent(ComIdentifyActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "客户");
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("TITLE", "ClientOfComJudge");
                    startActivityForResult(intent, 1);
                } else {
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.tv_date_start:    // 查询开始时间
                new DateTimePickDialogUtil(ComIdentifyActivity.this, tvStartDate.getText().toString())
                        .dateTimePicKDialog(tvStartDate, ivClearDate);
                break;
            case R.id.tv_date_end:      // 查询结束时间
                new DateTimePickDialogUtil(ComIdentifyActivity.this, tvEndDate.getText().toString())
                        .dateTimePicKDialog(tvEndDate, ivClearDate);
                break;
            case R.id.iv_date_clear:    // 清空查询时间
                // Restoring the exact placeholder texts matters, because sendRequest turns only
                // those texts into empty dates.
                ivClearDate.setVisibility(View.GONE);
                tvStartDate.setText("起始时间");
                tvEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.btn_search:       // 复合条件搜索
                mCompoundConditionWindow.show(mView, 0, 5);
                break;
            case R.id.btn_filter:       // 点击过滤按钮，展示过滤窗口
                // The filter window is only shown if it is not already showing.
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, mView, 0, 0);
                }
                break;
            case R.id.btn_sort:       // 点击排序按钮，展示排序窗口
                if (!popupSortWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow, mView, 0, 0);
                }
                break;
            // Radio changes only update the codes. Nothing is queried until one of these buttons
            // runs a new search, which also closes both popups.
            case R.id.btn_confirm_filter:  // 过滤的确定按钮
            case R.id.btn_confirm_sort:    // 排序的确定按钮
            case R.id.tv_confirm:
            case R.id.ib_comidentify_query:   // 搜索按钮
                sendRequest(true);
                break;
        }
    }

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Fired by pulling up. If more pages exist, the next one is appended. Otherwise the
            // indicator stays for one second, then a toast is shown and onRefreshComplete closes
            // it.
            if (identifyMoreData) {
                sendRequest(false);
            } else {
                mPullToReListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mPullToReListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Only onEnter acts: it closes the compound window and runs a new search with the chosen
     * conditions. The other three callbacks do nothing.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClear(View v) {

        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onSearch(View v) {

        }

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            sendRequest(true);
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Filter buttons map to codes 1 to 7 in the order they are listed. A checked id matching
        // none of them leaves the code unchanged.
        if (group.getId() == rgFilter.getId()) {
            if (checkedId == rbCollectTire.getId()) {
                judgeOrPayforSign = 1;
            } else if (checkedId == rbCollectTire_NoHandler.getId()) {
                judgeOrPayforSign = 2;
            } else if (checkedId == rbCollectTire_HasHandlerAll.getId()) {
                judgeOrPayforSign = 3;
            } else if (checkedId == rbCollectTire_HasHandlerCheck.getId()) {
                judgeOrPayforSign = 4;
            } else if (checkedId == rbIdentify_NoHandler.getId()) {
                judgeOrPayforSign = 5;
            } else if (checkedId == rbIdentify_HasHandler.getId()) {
                judgeOrPayforSign = 6;
            } else if (checkedId == rb_7.getId()) {
                judgeOrPayforSign = 7;
            }
        } else if (group.getId() == rgTimeSort.getId()) {
            // Choosing a time order turns off client and goods sorting: their no-sort buttons are
            // checked and their codes set to 3. Choosing no time sort leaves the other two groups
            // alone.
            if (checkedId == rbTimeAsc.getId()) {
                sortByDate = 1;
                rbNoClient.setChecked(true);
                rbClientDesc.setChecked(false);
                rbClientAsc.setChecked(false);
                sortByClient = 3;
                rbNoGood.setChecked(true);
                rbGoodDesc.setChecked(false);
                rbGoodAsc.setChecked(false);
                sortByGoods = 3;
            } else if (checkedId == rbTimeDesc.getId()) {
                sortByDate = 2;
                rbNoClient.setChecked(true);
                rbClientDesc.setChecked(false);
                rbClientAsc.setChecked(false);
                sortByClient = 3;
                rbNoGood.setChecked(true);
                rbGoodDesc.setChecked(false);
                rbGoodAsc.setChecked(false);
                sortByGoods = 3;
            } else if (checkedId == rbTimeNoTime.getId()) {
                sortByDate = 3;
            }
        } else if (group.getId() == rgClientSort.getId()) {
            // Client ascending or descending clears time and goods sorting in the same way. For
            // example, with time descending (2) active, picking client ascending gives sortByDate
            // 3, sortByClient 1 and sortByGoods 3.
            if (checkedId == rbNoClient.getId()) {
                sortByClient = 3;
            } else if (checkedId == rbClientDesc.getId()) {
                sortByClient = 2;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
                rbNoGood.setChecked(true);
                rbGoodDesc.setChecked(false);
                rbGoodAsc.setChecked(false);
                sortByGoods = 3;
            } else if (checkedId == rbClientAsc.getId()) {
                sortByClient = 1;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
                rbNoGood.setChecked(true);
                rbGoodDesc.setChecked(false);
                rbGoodAsc.setChecked(false);
                sortByGoods = 3;
            }
        } else if (group.getId() == rgGoodSort.getId()) {
            // Goods sorting mirrors the client branch: choosing an order clears time and client
            // sorting to 3.
            if (checkedId == rbNoGood.getId()) {
                sortByGoods = 3;
            } else if (checkedId == rbGoodDesc.getId()) {
                sortByGoods = 2;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
                rbNoClient.setChecked(true);
                rbClientDesc.setChecked(false);
                rbClientAsc.setChecked(false);
                sortByClient = 3;
            } else if (checkedId == rbGoodAsc.getId()) {
                sortByGoods = 1;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
                rbNoClient.setChecked(true);
                rbClientDesc.setChecked(false);
                rbClientAsc.setChecked(false);
                sortByClient = 3;
            }
        }
    }

    private IdentifyAdapter.OnClickChildItemListener mOnClickChildItemListener = new IdentifyAdapter.OnClickChildItemListener() {
        @Override
        public void onClickchildItem(int groupPosition, int childPosition, View view) {

            // The click is ignored when ZCUtils.isFastClick reports a rapid repeat.
            if (ZCUtils.isFastClick()) {
                return;
            }

            // judgeSign 为 0 时打开收胎页面，否则打开鉴定详情页面
            Intent intent;
            // groupPosition selects the adapter's group entry and childPosition indexes into its
            // details list. That detail's judgeSign picks the target screen, and its id identifies
            // the record.
            if (identifyAdapter.getItem(groupPosition).getDetails().get(childPosition).getJudgeSign() == 0) {
                intent = new Intent(ComIdentifyActivity.this, CollectTireActivity.class);

            } else {
                intent = new Intent(ComIdentifyActivity.this, IdentifyDetailActivity.class);

            }
            // 传递的数据
            intent.putExtra("judgeSign", identifyAdapter.getItem(groupPosition).getDetails().get(childPosition).getJudgeSign());
            intent.putExtra("id", identifyAdapter.getItem(groupPosition).getDetails().get(childPosition).getId());
            startActivity(intent);
        }
    };

    /**
     * 根据键盘的输入变化和
     * EditText中已经输入的内容是否清空，设置清空输入
     * 框中文本按钮是否显示
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * Shows the clear icon whenever text is present and binds its click handler again on each
         * change. Clearing also empties clientId, so a customer picked earlier is not sent once
         * the text is gone.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s) && null != ivClear) {
                ivClear.setVisibility(View.VISIBLE); //有内容时才显示
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != etInput) {
                            etInput.getText().clear();
                            ivClear.setVisibility(View.GONE);
                            clientId = "";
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
            // Hides the clear icon once the input is empty, whether the icon or ordinary editing
            // emptied it.
            if (etInput.getText().toString().equals("")) {
                ivClear.setVisibility(View.GONE);
            }
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {

            // Responses that arrive after the activity has started finishing are ignored, so no
            // views of a closing screen are touched.
            if(isFinishing()) return;

            myProgressDialog.dismiss();

            try {
                IdentifyBackBean identifyBackBean = ParseUtils.parseJson(result, IdentifyBackBean.class);
                // A state of 1 means success. Any other state shows the server's message and only
                // closes the refresh indicator.
                if (identifyBackBean.getState() == 1) {

                    // An empty page turns load-more off and hides the total. This also happens for
                    // a later page, in which case the rows already loaded stay in the list.
                    if (identifyBackBean.getResult().size() == 0) {
                        ZCUtils.showMsg(ComIdentifyActivity.this, "暂无数据");
                        identifyMoreData = false;
                        llComidentifyAmount.setVisibility(View.GONE);

                    } else {
                        // This is the last-page check. With totalPage 3, pages 1 and 2 leave
                        // identifyMoreData true, and page 3 sets it to false.
                        if (identifyBackBean.getTotalPage() == pagerNo) {
                            identifyMoreData = false;
                        } else {
                            identifyMoreData = true;
                        }
                        llComidentifyAmount.setVisibility(View.VISIBLE);
                        tvAmount.setText(identifyBackBean.getSumNum());
                    }
                    // 设置适配器
                    identifyInfoList.addAll(identifyBackBean.getResult());
                    // Rows are appended, never replaced; a new search has already cleared the list
                    // in sendRequest.
                    identifyAdapter.notifyDataSetChanged();
                    mPullToReListView.onRefreshComplete();

                } else {
                    ZCUtils.showMsg(ComIdentifyActivity.this, identifyBackBean.getMessage());
                    mPullToReListView.onRefreshComplete();
                }

            } catch (Exception e) {

                // Any exception while parsing or applying the response is handled as an expired
                // login. The null check means the alert is built at most once, and its OK button
                // finishes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activityManager.finishAllActivity();
                                }
                            });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {

            if(isFinishing()) return;

            myProgressDialog.dismiss();
            mPullToReListView.onRefreshComplete();
            // Failure text is matched by substring. Timeout wording gives a retry message,
            // "refused" suggests checking that the server is running, and any other text is shown
            // as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ComIdentifyActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ComIdentifyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ComIdentifyActivity.this, result);
            }
        }
    };
}
