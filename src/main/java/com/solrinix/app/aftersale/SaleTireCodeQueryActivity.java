/*
 * Shows a paged list of tyre-number records fetched from one of three server endpoints, chosen by
 * the "from" intent extra. The user picks a search condition from a dropdown, then types a keyword
 * or picks a client. The user can also set a date range, filter conditions in a
 * CompoundConditionWindow and one sort key in a sort popup. Each path that reloads clears
 * tireCodeList, sets pagerNo to 0 and calls getDataFromNet, which increments the page and sends
 * every current criterion. MyOnResponseListener appends each page to the shared list and sets
 * hasMoreData from the total page count, and pulling up fetches the next page. initData must run
 * before getData and before any request, because it reads "from" and builds the sort popup that
 * getDataFromNet dismisses.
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
import android.view.MotionEvent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.TireCodeListInfo;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：售后业务胎号查询页面
 */
public class SaleTireCodeQueryActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.tv_condition_tire_code_query)
    private TextView mTextViewCondition;
    @ViewInject(R.id.iv_search_tire_code_clear)
    private ImageView clear;
    @ViewInject(R.id.btn_search_tire_code_query)
    private Button mButtonSearch;
    @ViewInject(R.id.et_code)
    private EditText mEditTextCode;
    @ViewInject(R.id.view)
    private View mView;
    @ViewInject(R.id.lv_tire_code_query)
    private PullToRefreshListView mPullToRefreshLisView;
    // 显示弹框的根控件
    @ViewInject(R.id.ll_selectclient)
    private LinearLayout ll;
    private ListView mListView;
    /**
     * Labels carry embedded spaces and are matched literally in onItemClick and getDataFromNet, so
     * editing one here needs the same edit there; the client entry is removed in mall and transfer
     * mode.
     */
    private List<String> conditionList = new ArrayList<>();
    //客户id
    private String clientId;
    /**
     * Starts false and is only updated by a non-empty successful page; while false the list's
     * touch listener swallows every touch.
     */
    public boolean hasMoreData;
    /**
     * Page number of the latest request; reloads set it to 0 and getDataFromNet increments it
     * first, so a fresh query always asks for page 1.
     */
    private int pagerNo = 0;
    private SaleTireCodeQueryAdapter tireCodeAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared or appended in place,
     * never replaced after initData.
     */
    private List<TireCodeListInfo.TireCodeEntity> tireCodeList;

    private CompoundConditionWindow mCompoundConditionWindow;
    private String startDate;
    private String endDate;
    private String from;
    private PopupWindow popwindow;

    @ViewInject(R.id.iv_date_clear)
    private ImageView ivClearDate;

    @ViewInject(R.id.tv_date_start)
    private TextView tvStartDate;

    @ViewInject(R.id.tv_date_end)
    private TextView tvEndDate;
    /**
     * Chosen once by getData and reused for every page of every query in this screen.
     */
    private String tireCode_Url;
    @ViewInject(R.id.btn_sort)
    private TextView btnSort;
    @ViewInject(R.id.btn_search)
    private TextView btnSearch;
    private PopupWindow popupSortWindow;
    private View popSortView;
    private LinearLayout mSortLayout;
    private RadioGroup rgTimeSort;
    private RadioButton rbTimeAsc;
    private RadioButton rbTimeDesc;
    private RadioButton rbTimeNoTime;
    private RadioGroup rgClientSort;
    private RadioButton rbClientAsc;
    private RadioButton rbClientDesc;
    private RadioButton rbNoClient;
    private RadioGroup rgGoodSort;
    private RadioButton rbGoodAsc;
    private RadioButton rbGoodDesc;
    private RadioButton rbNoGood;
    private Button btnConfirm2;
    /**
     * Sort codes sent to the server as set in onCheckedChanged: 1 ascending, 2 descending, 3
     * unsorted; the defaults match the buttons checked in initData (time descending, others
     * unsorted).
     */
    private int sortByDate = 2;
    private int sortByClient = 3;
    private int sortByGoods = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_sale_tire_code_query);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        // initData has to come first because it reads "from", which getData uses to pick the
        // endpoint.
        initData();
        getData();
        judgeNetWork();
        // Without a connection no first load happens and the list stays empty until the user
        // searches again.
        if (isConnected) {
            tireCodeList.clear();
            pagerNo = 0;
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    //获取数据
    private void getData() {
        // "出库胎号查询" and "调拨胎号查询" select their own action endpoints; any other value, including a
        // null or empty extra, falls through to the sales tyre-number search.
        if (!TextUtils.isEmpty(from) && from.equals("出库胎号查询")) {
            tireCode_Url = base_url
                    + "/PhoneBeforeComWarehouseTyreNumAction.do?method=searchOutStoreTyreNum";
        } else if (!TextUtils.isEmpty(from) && from.equals("调拨胎号查询")) {
            tireCode_Url = base_url
                    + "/PhoneBeforeComWarehouseTyreNumAction.do?method=searchStoreMoveTyreNum";
        } else {
            tireCode_Url = base_url
                    + "/PhoneSellTyreNumAction.do?method=phoneSearchOneTyreNum";
        }
    }

    // 初始化Layout布局中的控件
    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        // 设置顶部标题栏文字
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        // Every mode branch below, in the sort popup and in getDataFromNet depends on this value
        // read once here.
        from = getIntent().getStringExtra("from");
        conditionList.add("胎    号");
        conditionList.add("客    户");
        conditionList.add("单    号");
        conditionList.add("条    码");
        //商城和调拨胎号查询没有客户
        if (isMall() || (!TextUtils.isEmpty(from) && from.equals("调拨胎号查询"))) {
            // Removes by value, so the client label must equal the literal added above.
            conditionList.remove("客    户");
        }
        if (isMall()) {
            // 商城样式
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(
                    getResources().getColor(com.just.agentweb.R.color.white));
            mButtonSearch.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // mRadioGroup belongs to the base layout and is not used on this screen.
        mRadioGroup.setVisibility(View.GONE);

        //设置点击监听
        mTextViewCondition.setOnClickListener(this);
        mButtonSearch.setOnClickListener(this);
        mEditTextCode.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        ivClearDate.setOnClickListener(this);
        btnSort.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            // The names before the parentheses are the keys later passed to getConditionIds; the
            // "公司" group is offered only in non-mall outbound and transfer mode, matching where
            // getDataFromNet sends comIds.
            mCompoundConditionWindow.setLeftCondition(new String[]{"类型(3)",
                    "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)"});
        } else {
            if (!TextUtils.isEmpty(from) && from.equals("出库胎号查询")) {
                mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "类型(3)",
                        "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)", "客户分类(1)"});
            } else if (!TextUtils.isEmpty(from) && from.equals("调拨胎号查询")) {
                mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "类型(3)",
                        "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)"});
            } else {
                mCompoundConditionWindow.setLeftCondition(new String[]{"类型(3)",
                        "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)", "客户分类(1)"});
            }
        }
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }

        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow
                .setOnClickWindowListener(mOnClickWindowListener);

        // Must run before the listener registrations below, because it creates the radio groups
        // and buttons they use.
        initSortWindow();
        //筛选
        rgTimeSort.setOnCheckedChangeListener(this);
        rgClientSort.setOnCheckedChangeListener(this);
        rgGoodSort.setOnCheckedChangeListener(this);
        btnConfirm2.setOnClickListener(this);

        // The listeners are already attached, so these checks go through onCheckedChanged;
        // checking time descending sets sortByDate to 2 and the other two keys to 3, the same as
        // the field defaults.
        rbTimeDesc.setChecked(true);
        rbNoClient.setChecked(true);
        rbNoGood.setChecked(true);
        //设置联网监听
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // Only pulling from the bottom is enabled, and MyOnRefreshListener treats it as "load next
        // page".
        mPullToRefreshLisView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshLisView.setOnRefreshListener(new MyOnRefreshListener());
        // 初始化ListView对应的自定义适配器
        tireCodeList = new ArrayList<>();
        tireCodeAdapter = new SaleTireCodeQueryAdapter(
                SaleTireCodeQueryActivity.this, tireCodeList);
        tireCodeAdapter.setFrom(from);
        mPullToRefreshLisView.setAdapter(tireCodeAdapter);

        mPullToRefreshLisView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so while hasMoreData is false the list gets
                // no touches at all, neither scrolling nor pull-to-load; this includes the time
                // before the first page arrives.
                return !hasMoreData;
            }
        });
        //输入框清除
        mEditTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on each non-empty change and re-attaches the click handler each time; the
                // icon clears both the text and clientId.
                if (!TextUtils.isEmpty(s) && clear != null) {
                    clear.setVisibility(View.VISIBLE);
                    clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEditTextCode != null) {
                                mEditTextCode.getText().clear();
                                clear.setVisibility(View.GONE);
                                // Clearing clientId here keeps a removed client selection from
                                // being sent with the next query.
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
            public void afterTextChanged(Editable s) {
                // Also hides the icon when the text is emptied in code, for example by setText("")
                // in onItemClick.
                if (mEditTextCode.getText().toString().equals("")) {
                    clear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Late responses are also ignored through the isFinishing checks in MyOnResponseListener.
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * 显示查询条件弹框
     */
    private void showpopwindow() {
        // A fresh ListView and popup are built on every open, sized to the width of the condition
        // label.
        initListview();
        popwindow = new PopupWindow(mListView, mTextViewCondition.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the dropdown
        // dismiss it.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(ll, 1, 0);
    }

    /**
     * 选择查询条件列表
     */
    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(this);
        // Mall mode uses a pink item layout; otherwise both branches show the same conditionList.
        if (isMall()) {
            mListView.setAdapter(new ArrayAdapter<String>(this,
                    R.layout.item_tire_textview_pink, conditionList));
        } else {
            mListView.setAdapter(new ArrayAdapter<String>(this,
                    R.layout.item_tire_textview, conditionList));
        }
    }

    /**
     * 联网查询胎号列表
     */
    private void getDataFromNet() {
        // Incremented before the request is built, so after a reset to 0 this asks for page 1, and
        // a bare call from pull-to-load asks for the next page.
        pagerNo += 1;
        String conditionName = mTextViewCondition.getText().toString();
        String keyword = mEditTextCode.getText().toString();
        RequestParams params = new RequestParams();
        // The condition is read from the label text; if it matches none of the four labels,
        // neither selectValue nor input4Search is sent.
        if ("胎    号".equals(conditionName)) {
            params.addBodyParameter("selectValue", "1");
            params.addBodyParameter("input4Search", keyword);

        } else if ("单    号".equals(conditionName)) {
            params.addBodyParameter("selectValue", "2");
            params.addBodyParameter("input4Search", keyword);

        } else if ("客    户".equals(conditionName)) {
            // Only the client condition sends clientId, alongside the displayed client name as
            // input4Search.
            params.addBodyParameter("selectValue", "3");
            params.addBodyParameter("clientId", clientId);
            params.addBodyParameter("input4Search", keyword);

        } else if ("条    码".equals(conditionName)) {
            params.addBodyParameter("selectValue", "4");
            params.addBodyParameter("input4Search", keyword);
        }

        // The placeholder text means no bound was picked, so an empty string is sent as date1 or
        // date2.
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
        // Dismissing here closes the sort popup when its confirm button triggers a query; it also
        // requires initSortWindow to have run.
        popupSortWindow.dismiss();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into "" so the parameter is always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pagerNo);
        // comIds is sent only in non-mall outbound or transfer mode, the only modes whose filter
        // window offers the "公司" group.
        if (!isMall() && (!TextUtils.isEmpty(from) && (from.equals("出库胎号查询") || from.equals("调拨胎号查询")))) {
            params.addBodyParameter("comIds",
                    mCompoundConditionWindow.getConditionIds("公司"));
        }
        params.addBodyParameter("goodsTypeIds",
                mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("goodsTagIds",
                mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("goodsStandardIds",
                mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("goodsPatternIds",
                mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("goodsMouthSizeIds",
                mCompoundConditionWindow.getConditionIds("口寸"));
        // clientSortIds is sent in every mode, even where the "客户分类" group is not offered.
        params.addBodyParameter("clientSortIds",
                mCompoundConditionWindow.getConditionIds("客户分类"));
        //排序
        params.addBodyParameter("sortByDate", sortByDate + "");
        params.addBodyParameter("sortByClient", sortByClient + "");
        params.addBodyParameter("sortByGoods", sortByGoods + "");
        params.addBodyParameter("date1", startDate);
        params.addBodyParameter("date2", endDate);
        // The reply is delivered to MyOnResponseListener, which was registered on netUtil in
        // initData.
        netUtil.getNetGetRequest(tireCode_Url, params);
    }

    /**
     * ListView选择查询条件监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //防止重复点击
        if (ZCUtils.isFastClick())
            return;
        // Clearing the keyword first means the old text is never sent under the newly chosen
        // condition.
        mEditTextCode.setText("");
        String conditionName = conditionList.get(position);
        mTextViewCondition.setText(conditionName);
        // For the client condition the field takes no typed input; tapping it opens the client
        // picker handled in onClick.
        if ("客    户".equals(conditionName)) {
            mEditTextCode.setHint("请点击选择客户");
            mEditTextCode.setInputType(InputType.TYPE_NULL);
            //处理销售端客户相关人员
            if ("客户".equals(SpUtils.getInstance(this).getString(
                    "correlation_type", ""))) {
                mEditTextCode.setText(SpUtils.getInstance(this).getString(
                        "correlation_person", ""));
                clientId = SpUtils.getInstance(this).getString("correlation_id",
                        "");
            }

        } else {
            // Any other condition restores typing and drops a client id left over from the client
            // condition.
            mEditTextCode.setHint("请输入查询条件");
            mEditTextCode.setInputType(InputType.TYPE_CLASS_TEXT);
            clientId = "";
        }
        //清空列表
        tireCodeList.clear();
        tireCodeAdapter.notifyDataSetChanged();
        popwindow.dismiss();

        //联网重新查询
        judgeNetWork();
        // Reloads from page 1 with the new condition right after the choice, without waiting for
        // the search button.
        if (isConnected) {
            tireCodeList.clear();
            pagerNo = 0;
            hideSoftKeyboard();
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (ZCUtils.isFastClick())
            return;

        // Besides this screen's views, the back button and the alert buttons come from the base
        // activity's layout.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                // 返回按钮事件监听
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // 确定
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The OK button ends every activity held by activityManager, not only this one.
                activityManager.finishAllActivity();
                break;
            // 更多
            case R.id.btn_search:
                // Opens the filter window below mView, 5 pixels down; its confirm action comes
                // back through mOnClickWindowListener.onEnter.
                mCompoundConditionWindow.show(mView, 0, 5);
                break;
            // 显示查询条件
            case R.id.tv_condition_tire_code_query:
                showpopwindow();
                break;
            // Same reset-and-reload sequence as a condition change: clear the list, set pagerNo to
            // 0, then request page 1.
            case R.id.btn_search_tire_code_query:
                //联网刷新数据
                judgeNetWork();
                if (isConnected) {
                    tireCodeList.clear();
                    tireCodeAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    hideSoftKeyboard();
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.et_code:
                //如果选择的是客户,则跳转页面
                if ("客    户".equals(mTextViewCondition.getText().toString())) {
                    mEditTextCode.setInputType(InputType.TYPE_NULL);
                    Intent clientquery = new Intent(SaleTireCodeQueryActivity.this,
                            ClientInfoQueryActivity.class);
                    clientquery.putExtra("QUERYTITLE", "客户");
                    clientquery.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(clientquery, 1);
                } else {
                    mEditTextCode.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            // The sort popup's confirm button; getDataFromNet dismisses the popup as part of the
            // request.
            case R.id.btn_confirm_sort:
                //联网刷新数据
                judgeNetWork();
                if (isConnected) {
                    tireCodeList.clear();
                    tireCodeAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    hideSoftKeyboard();
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.btn_sort:
                //显示排序弹窗
                if (!popupSortWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow, mView, 0, 0);
                }
                break;
            case R.id.tv_date_start:
                // The picker gets the current label text as its start value and writes the chosen
                // value back into the same label.
                new DateTimePickDialogUtil(this, tvStartDate.getText().toString())
                        .dateTimePicKDialog(tvStartDate, ivClearDate);
                break;
            case R.id.tv_date_end:
                new DateTimePickDialogUtil(this, tvEndDate.getText().toString())
                        .dateTimePicKDialog(tvEndDate, ivClearDate);
                break;
            // Resets both labels to the placeholders that getDataFromNet treats as "no bound"; no
            // query runs until the user searches again.
            case R.id.iv_date_clear:
                ivClearDate.setVisibility(View.GONE);
                tvStartDate.setText("起始时间");
                tvEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            default:
                break;
        }
    }

    // 选择客户返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 2 from the picker started with request code 1 is used; its
        // "Name" goes into the field and its "Id" into clientId.
        if (requestCode == 1 && resultCode == 2) {
            mEditTextCode.setText(data.getStringExtra("Name"));
            clientId = data.getStringExtra("Id");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps at most one sort key active: choosing ascending or descending in one group sets
        // the other two groups to their "none" buttons and codes. For example, picking goods
        // descending gives sortByGoods 2, sortByDate 3, sortByClient 3. Choosing a group's own
        // "none" only changes that group, so all three can end up as 3.
        if (group.getId() == rgTimeSort.getId()) {
            if (checkedId == rbTimeAsc.getId()) {
                sortByDate = 1;
                //联动
                rbNoClient.setChecked(true);
                rbClientDesc.setChecked(false);
                rbClientAsc.setChecked(false);
                // The fields are assigned directly, so their values do not depend on whether the
                // setChecked calls above re-enter this method.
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

    // 初始化排序界面
    private void initSortWindow() {
        // 产生一个弹出窗体的容器
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_identifysort, null);
            mSortLayout = (LinearLayout) popSortView
                    .findViewById(R.id.ll_pop_clocksort);
            // 时间排序
            rgTimeSort = (RadioGroup) popSortView
                    .findViewById(R.id.rg_timesort);
            rbTimeAsc = (RadioButton) popSortView
                    .findViewById(R.id.rb_time_asc);
            rbTimeDesc = (RadioButton) popSortView
                    .findViewById(R.id.rb_time_desc);
            rbTimeNoTime = (RadioButton) popSortView
                    .findViewById(R.id.rb_notime);
            View clientView = popSortView
                    .findViewById(R.id.view_client);
            RelativeLayout clerkLayout = (RelativeLayout) popSortView
                    .findViewById(R.id.rl_clerk);
            //客户排序
            rgClientSort = (RadioGroup) popSortView
                    .findViewById(R.id.rg_clientsort);
            rbClientAsc = (RadioButton) popSortView
                    .findViewById(R.id.rb_client_asc);
            rbClientDesc = (RadioButton) popSortView
                    .findViewById(R.id.rb_client_desc);
            rbNoClient = (RadioButton) popSortView
                    .findViewById(R.id.rb_no_client);
            //货品
            rgGoodSort = (RadioGroup) popSortView
                    .findViewById(R.id.rg_goodsort);
            rbGoodAsc = (RadioButton) popSortView
                    .findViewById(R.id.rb_good_asc);
            rbGoodDesc = (RadioButton) popSortView
                    .findViewById(R.id.rb_good_desc);
            rbNoGood = (RadioButton) popSortView
                    .findViewById(R.id.rb_no_good);
            btnConfirm2 = (Button) popSortView
                    .findViewById(R.id.btn_confirm_sort);
            if (isMall()) {
                rbTimeAsc
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbTimeDesc
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbTimeNoTime
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbClientAsc
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbClientDesc
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbNoClient
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbGoodAsc
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbGoodDesc
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rbNoGood
                        .setBackgroundResource(R.drawable.radio_button_message_leave_pink);
            }
            //商城和调拨胎号查询不显示该排序项
            if (isMall() || (!TextUtils.isEmpty(from) && from.equals("调拨胎号查询"))) {
                // Hides the client sort row in the same modes where the client search condition is
                // removed.
                clientView.setVisibility(View.GONE);
                clerkLayout.setVisibility(View.GONE);
            }
            // 设置宽度、长度的弹窗
            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // 加载布局控件
            popupSortWindow.setContentView(popSortView);
            // 是否可以获取焦点
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);

            popupSortWindow.update();
            // A transparent background lets the back key and outside taps dismiss the popup.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // back键可以消失
            popupSortWindow.setBackgroundDrawable(dw);

            // 弹出消失时屏幕恢复正常
            popupSortWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores full window opacity whenever the sort popup closes, however
                            // it was closed.
                            backgroundAlpha(1f);
                        }
                    });
        }

        // 点击空白区域关闭弹窗
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupSortWindow.dismiss();
            }
        });
        // 恢复背景透明度
        backgroundAlpha(1.0f);
    }

    /**
     * 条件监听 筛选出结果
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        // Only onEnter acts; the other callbacks are left empty.
        @Override
        public void onSearch(View filterView) {

        }

        @Override
        public void onEnter(View statusView) {
            // The window is closed first, then the list is cleared and page 1 is requested with
            // the new filter ids.
            mCompoundConditionWindow.dismiss();
            //联网重新查询
            judgeNetWork();
            if (isConnected) {
                tireCodeList.clear();
                tireCodeAdapter.notifyDataSetChanged();
                pagerNo = 0;
                hideSoftKeyboard();
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        @Override
        public void onClick(View dateView) {

        }

        @Override
        public void onClear(View wastageView) {

        }
    };

    /**
     * 联网结果监听
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String flag) {
            // A response that arrives while the activity is finishing is dropped before touching
            // any view.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any exception while handling the reply, such as a parse failure, is handled as
                // an expired login in the catch below.
                TireCodeListInfo tireCodeListInfo = ParseUtils.parseJson(result,
                        TireCodeListInfo.class);
                if (tireCodeListInfo.getState() == 1) {
                    // An empty page shows "暂无数据" and leaves hasMoreData as it was, but the empty
                    // result is still appended and the refresh ended below.
                    if (tireCodeListInfo.getResult().size() == 0) {
                        ZCUtils.showMsg(SaleTireCodeQueryActivity.this, "暂无数据");
                    } else {
                        // Compares the page just requested with totalPage; for example, with
                        // totalPage 3 the reply to page 3 sets hasMoreData false and the list's
                        // touch listener then blocks further pulls.
                        if (pagerNo == tireCodeListInfo.getTotalPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                    }
                    // Pages are appended, so page 2 lands after page 1; reloads rely on the list
                    // having been cleared before the request.
                    tireCodeList.addAll(tireCodeListInfo.getResult());
                    tireCodeAdapter.notifyDataSetChanged();
                    mPullToRefreshLisView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(SaleTireCodeQueryActivity.this, tireCodeListInfo.getMessage());
                }
            } catch (Exception e) {
                // The alert is only built when none exists yet, so repeated failures do not stack
                // dialogs; its OK button closes every activity.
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
        public void onResponseFailure(String message, String flag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Ends the pull animation so the list can be pulled again after a failure.
            mPullToRefreshLisView.onRefreshComplete();

            // Maps known network error texts by substring to friendlier messages; any other
            // failure text is shown unchanged.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleTireCodeQueryActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(SaleTireCodeQueryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SaleTireCodeQueryActivity.this, message);
            }
        }

    }

    // 上拉加载监听
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // pagerNo is not reset here, so the increment in getDataFromNet requests the next page
            // and its rows are appended.
            getDataFromNet();
        }

    }

    /**
     * Assigned in initData and set to null in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;
}
