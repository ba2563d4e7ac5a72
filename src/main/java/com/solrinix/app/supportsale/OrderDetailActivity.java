/*
 * Shows a paged list of order-detail records fetched from the server, filtered by client or order
 * number, goods name, a date range, review state and the compound filter window. onCreate builds
 * the views and pop-up windows, then asks the server for the current cycle dates (getTime). That
 * response fills the date range and triggers the first page request (getDataFromNet). Later pages
 * come from pulling up at the list's end. Every request and response shares the inherited
 * condition field, which tells the single NetUtil listener which request it is answering.
 * getDataFromNet reads startDate, endDate, clientId, mCheckType and pagerNo from fields, so
 * callers must set them before calling it.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SaleDataBean;
import com.solrinix.app.bean.SaleListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Relies on fields inherited from BaseActivity: condition, netUtil, tokenId, base_url,
 * isConnected, myProgressDialog, mTextViewTitle, mRadioGroup, alertDialog and activityManager. The
 * activity itself is the click listener that onClick dispatches by view id.
 */
public class OrderDetailActivity extends BaseActivity {

    private ImageButton mIbBack;
    private LinearLayout ll;
    /**
     * The text of mTextViewCondition is either "客户" or "单号". It decides whether number holds a
     * client name picked on another screen or a typed order number, and which of clientId or
     * number is sent.
     */
    private TextView mTextViewCondition, mTvCheckType;
    private EditText number;
    private ImageView clearClient, ivClearGoods;
    private EditText etGoods;
    private TextView mTextViewStartDate, mTextViewEndDate;//选取时间
    private ImageView mImageViewClear;//清除选取
    private Button mImageButtonSearch;//搜索
    private TextView mTextViewFilter;//筛选
    private PullToRefreshListView mPullToReListView;
    private LinearLayout llCount;
    private TextView mTextViewAmout, mTextViewMoney;//数量、金额
    private TextView mTextViewRecentDay, mTextViewRecentMonth;//最近多少天、最近一月
    private LinearLayout mLlCondition;
    private ListView mListView;
    private PopupWindow popwindow;
    private CompoundConditionWindow mCompoundConditionWindow;
    private SingleButtonWindow mSingleButtonWindow;
    /**
     * Both constants are stored in the inherited condition field before a request. The response
     * listener compares against them to tell the cycle-time reply from a list-page reply.
     */
    private final int GET_TIME = 1;
    private final int SALEFIND = 2;
    /**
     * Shown in the dropdown in this order, and mOnItemClickListener indexes it by row position, so
     * the order must match the rows.
     */
    private String[] conditionList = new String[]{"客户", "单号"};
    /**
     * Sent as dates1 and dates2. An empty string is sent when the label still shows its
     * placeholder.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Sent only in client mode. Every path that empties number also resets this, so an old id is
     * not sent with an empty name.
     */
    private String clientId = "";
    /**
     * Incremented before each request, so resetting it to 0 makes the next request ask for page 1.
     * Its default of 0 gives the same result on the first load.
     */
    private int pagerNo;
    /**
     * The adapter is built on this same list instance. Any clear or addAll must be followed by
     * notifyDataSetChanged, and the field must not be reassigned or the adapter would keep the old
     * list.
     */
    private List<SaleListBean.SaleInfoEntity> saleInfoList;
    private SaleQueryAdapter saleQueryAdapter;
    private String mCheckType = "0";//审核状态 0为未审核  1为已审核    传空为全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initDate, which reads and configures the views. setListener
        // must run after initDate, because it registers listeners on the two windows that initDate
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);  //动态设置水印

        initView();
        initDate();
        setListener();

        // Without a connection nothing loads at start. The user can still trigger a load later
        // through search, which rechecks the network.
        if (isConnected) {
            myProgressDialog.show();
            getTime();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startActivityForResult in onClick. Result code 2 is the only one
        // accepted as a picked client, so any other result leaves the fields untouched.
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            // An empty name keeps the previous selection and its clientId.
            if (!name.equals("")) {
                number.setText(name);
                clientId = data.getStringExtra("Id");
            }
        }
    }

    private void initView() {

        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        ll = (LinearLayout) findViewById(R.id.ll);
        mTextViewCondition = (TextView) findViewById(R.id.tv_sale_query);//默认是客户
        number = (EditText) findViewById(R.id.number);//客户名字
        clearClient = (ImageView) findViewById(R.id.iv_clear_client);
        etGoods = (EditText) findViewById(R.id.et_goods);//商品
        ivClearGoods = (ImageView) findViewById(R.id.iv_clear_goods);
        mTextViewStartDate = (TextView) findViewById(R.id.tv_date_start);//选取时间
        mTextViewEndDate = (TextView) findViewById(R.id.tv_date_end);//选取时间
        mImageViewClear = (ImageView) findViewById(R.id.iv_clear);//清除选取
        mImageButtonSearch = (Button) findViewById(R.id.ib_sale_query);//搜索
        mTextViewFilter = (TextView) findViewById(R.id.tv_filter_sale_query);//筛选
        mPullToReListView = (PullToRefreshListView) findViewById(R.id.lv_sale_query);
        mTextViewAmout = (TextView) findViewById(R.id.tv_sale_amount);
        mTextViewMoney = (TextView) findViewById(R.id.tv_sale_money);
        mTextViewRecentDay = (TextView) findViewById(R.id.tv_recent_day);
        mTextViewRecentMonth = (TextView) findViewById(R.id.tv_recent_month);
        mTvCheckType = (TextView) findViewById(R.id.tvCheckType);

        llCount = (LinearLayout) findViewById(R.id.ll_sale_query);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
    }

    /**
     * Configures the filter and review-state windows, applies the default review state, and
     * pre-fills the client for client-role users. It also attaches the adapter and the text
     * watchers that show or hide the clear icons.
     */
    private void initDate() {
        mCompoundConditionWindow = new CompoundConditionWindow(OrderDetailActivity.this);
        // These labels are the keys later passed to getConditionIds in getDataFromNet, so renaming
        // one here changes which filter value a request parameter receives.
        mCompoundConditionWindow.setLeftCondition(new String[]{
                "公司", "部门", "职员(1)", "仓库", "货位", "批次", "类型",
                "品牌", "规格", "花纹", "客户分类", "客户类型",
                "出库类型", "区域", "送货方式", "生产厂商"
        });
        mCompoundConditionWindow.showSearchTie(true);
        // TYPE_NULL stops the soft keyboard in client mode, so tapping the field only opens the
        // client picker from onClick. Order-number mode allows normal typing.
        if (mTextViewCondition.getText().equals("客户")) {
            number.setHint("请点击选择客户");
            number.setInputType(InputType.TYPE_NULL);
        } else {
            number.setHint("请输入单号");
            number.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        //审核状态
        mSingleButtonWindow = new SingleButtonWindow(OrderDetailActivity.this);
        mSingleButtonWindow.setCondition(new String[]{
                "未审核", "已审核", "全部"
        });
        //更改当前的模块来判断 显示的状态
        if ("0".equals(Constant.ORDER_DETAIL_STATE)) {
            mTvCheckType.setText("全部");
            mCheckType = "";
            mSingleButtonWindow.setSelectCondition(2);//设置弹窗窗口选中内容
        } else if ("1".equals(Constant.ORDER_DETAIL_STATE)) {
            mTvCheckType.setText("未审核");
            mCheckType = "0";
            mSingleButtonWindow.setSelectCondition(0);
        } else {
            mTvCheckType.setText("已审核");
            mCheckType = "1";
            mSingleButtonWindow.setSelectCondition(1);
        }

        // The title comes from the launching intent's "menuTitle" extra. The inherited radio group
        // is not used on this screen.
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        // Only a pull at the bottom of the list fires mOnRefreshListener, which loads the next
        // page rather than reloading.
        mPullToReListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //判断客户选择者的身份 如果是客户，设置为当前客户
        if ("客户".equals(SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_type", ""))) {
            number.setText(SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_person", ""));//客户姓名
            clientId = SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_id", "");//客户ID
        }
        mPullToReListView.setOnRefreshListener(mOnRefreshListener);
        saleInfoList = new ArrayList<>();
        saleQueryAdapter = new SaleQueryAdapter(OrderDetailActivity.this, saleInfoList);
        mPullToReListView.setAdapter(saleQueryAdapter);

        // 编辑框改变
        if (!"客户".equals(SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_type", ""))) {
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        if (clearClient != null) {
                            clearClient.setVisibility(View.VISIBLE);
                            // The click listener is set again on every non-empty change, replacing
                            // the activity listener set in setListener. Clearing also resets
                            // clientId so a stale id is not sent with an empty field.
                            clearClient.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (number != null) {
                                        number.getText().clear();
                                        clearClient.setVisibility(View.GONE);
                                        //清除客户的id
                                        clientId = "";
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Hides the clear icon once the text becomes empty, whichever way it was
                    // emptied.
                    if (number.getText().toString().equals("")) {
                        clearClient.setVisibility(View.GONE);
                    }
                }
            });
        }

        //商品编辑框
        etGoods.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (ivClearGoods != null) {
                        ivClearGoods.setVisibility(View.VISIBLE);
                        ivClearGoods.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (etGoods != null) {
                                    etGoods.getText().clear();
                                    ivClearGoods.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etGoods.getText().toString().equals("")) {
                    ivClearGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Every button routes to this activity's onClick. NetUtil gets a single response listener, so
     * every request made here is answered through mOnResponseNetFinishListener.
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        number.setOnClickListener(this);
        mTextViewCondition.setOnClickListener(this);
        mImageButtonSearch.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        mTextViewFilter.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mTextViewRecentDay.setOnClickListener(this);
        mTextViewRecentMonth.setOnClickListener(this);
        clearClient.setOnClickListener(this);
        mTvCheckType.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);

        mPullToReListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ZCUtils.isFastClick drops rapid repeat taps so the detail screen is not opened
                // twice.
                if (ZCUtils.isFastClick()) {
                    return;
                }
                // position is one higher than the list index, so row 1 maps to saleInfoList index
                // 0.
                SaleListBean.SaleInfoEntity entity = saleInfoList.get(position - 1);
                Intent intent = new Intent(OrderDetailActivity.this, SaleQueryDetailActivity.class);
                //实体对象
                intent.putExtra("Entity", entity);
                intent.putExtra("from", "订单明细");
                startActivity(intent);
            }
        });
    }

    /**
     * Handles a pick in the client/order-number dropdown. The field and clientId are reset first
     * so a value from one mode is not sent in the other.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ZCUtils.isFastClick()) {
                return;
            }
            number.setText("");
            clientId = "";
            String text = conditionList[position];
            mTextViewCondition.setText(text);
            // Switching back to client mode restores the client-role pre-fill, just as initDate
            // does.
            if ("客户".equals(text)) {
                number.setHint("请选择客户");
                number.setInputType(InputType.TYPE_NULL);
                //判断客户选择者的身份 如果是客户，设置为当前客户
                if ("客户".equals(SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_type", ""))) {
                    number.setText(SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_person", ""));//客户姓名
                    clientId = SpUtils.getInstance(OrderDetailActivity.this).getString("correlation_id", "");//客户ID
                }
            } else {
                number.setHint("请输入单号");
                number.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // popwindow always exists here, because this listener is attached only to the list
            // that showpopwindow puts into it.
            popwindow.dismiss();
        }
    };

    //单选窗口 回调
    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        // The position argument is not read. The chosen label is read back from the window and
        // mapped the same way as in initDate.
        @Override
        public void onClick(View view, int position) {
            //更改请求的参数
            if ("未审核".equals(mSingleButtonWindow.getSelectCondition())) {
                mCheckType = "0";
            } else if ("已审核".equals(mSingleButtonWindow.getSelectCondition())) {
                mCheckType = "1";
            } else {
                mCheckType = "";
            }

            mTvCheckType.setText(mSingleButtonWindow.getSelectCondition());

            // The placeholder text means no date was chosen, so an empty string is sent instead of
            // the placeholder.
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
            myProgressDialog.show();
            saleInfoList.clear();
            saleQueryAdapter.notifyDataSetChanged();
            // Resetting to 0 before getDataFromNet makes the new filter start at page 1.
            pagerNo = 0;
            getDataFromNet();
        }
    };

    /**
     * Of the filter window callbacks, only onEnter does work. It applies the window's current
     * selections by running a new search from page 1.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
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

            // The window is dismissed before the request. Its selections are read later by
            // getDataFromNet through getConditionIds.
            mCompoundConditionWindow.dismiss();
            saleInfoList.clear();
            saleQueryAdapter.notifyDataSetChanged();
            pagerNo = 0;
            getDataFromNet();
        }

        @Override
        public void onClear(View view) {

        }
    };

    /**
     * A new list and popup are built each time the condition label is tapped. The popup width
     * matches the label, and it drops down under ll with a 2-pixel horizontal offset.
     */
    private void showpopwindow() {
        initListview();
        popwindow = new PopupWindow(mListView, mTextViewCondition.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        // A background drawable set together with outside-touchable and focusable lets a touch
        // outside the popup dismiss it.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);

        popwindow.showAsDropDown(ll, 2, 0);
    }

    private void initListview() {
        // The pop_white_bg layout must have a ListView as its root, or this cast fails.
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(mOnItemClickListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(OrderDetailActivity.this, R.layout.item_tire_textview, conditionList);
        mListView.setAdapter(adapter);
    }

    /**
     * 最近几天、最近一月 的时间封装
     *
     * @param day 0 为往前9天，其他为1个月
     */
    @SuppressLint("SimpleDateFormat")
    private void setDateText(int day) {
        // Only the start date is computed here. Callers set endDate beforehand, and it is written
        // to its label unchanged. With day 0 and endDate today, the range covers ten calendar days
        // counting both ends.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        if (day == 0) {
            c.add(Calendar.DATE, -9);
        } else {
            c.add(Calendar.MONTH, -1);
        }
        Date d = c.getTime();
        // Produces zero-padded yyyy-MM-dd, unlike the unpadded month-start fallback built in the
        // response listener.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        startDate = format.format(d);

        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
    }

    /**
     * 获取系统时间并赋值
     */
    private void getTime() {
        // condition must be set before sending so the response is handled as the cycle-date reply.
        condition = GET_TIME;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Asks the server for the current checkout cycle. Its reply supplies the default date
        // range for the first list load.
        String url = base_url + "/CheckOutCycleAction.do?method=getCycleInfo";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 查询参数
     */
    private void getDataFromNet() {
        // Marks the reply as a list page, then advances the page. A search that reset pagerNo to 0
        // sends pageNo 1, and each later pull at the list end sends the next page.
        condition = SALEFIND;
        pagerNo++;
        //查询参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("depId", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("clientSortId", mCompoundConditionWindow.getConditionIds("客户分类"));
        params.addBodyParameter("clientTypeId", mCompoundConditionWindow.getConditionIds("客户类型"));
        // Client mode sends clientId and an empty number; order-number mode sends the typed number
        // and an empty clientId. Only one of the two ever carries a value.
        if (mTextViewCondition.getText().equals("客户")) {
            params.addBodyParameter("clientId", clientId);//客户id 不传为空字符串
            params.addBodyParameter("number", "");
        } else {
            params.addBodyParameter("clientId", "");
            params.addBodyParameter("number", number.getText().toString());//单号
        }
        params.addBodyParameter("comWarehouseId", mCompoundConditionWindow.getConditionIds("仓库"));
        params.addBodyParameter("comStorageId", mCompoundConditionWindow.getConditionIds("货位"));
        params.addBodyParameter("goodsBatchId", mCompoundConditionWindow.getConditionIds("批次"));
        params.addBodyParameter("goodsName", etGoods.getText().toString());
        //出库方式
        if (TextUtils.isEmpty(mCompoundConditionWindow.getConditionIds("出库类型"))) {
            params.addBodyParameter("outStoreMode", "");
        } else {
            params.addBodyParameter("outStoreMode", mCompoundConditionWindow.getConditionIds("出库类型") + "_");
        }
        params.addBodyParameter("areaId", mCompoundConditionWindow.getConditionIds("区域"));
        params.addBodyParameter("comPersonnelId", mCompoundConditionWindow.getConditionIds("职员"));
        params.addBodyParameter("sendModeId", mCompoundConditionWindow.getConditionIds("送货方式"));
        params.addBodyParameter("factoryId", mCompoundConditionWindow.getConditionIds("生产厂商"));
        // These are the field values set by the caller, not the labels. Labels are read into the
        // fields only by the handlers that do so before calling.
        params.addBodyParameter("dates1", startDate);
        params.addBodyParameter("dates2", endDate);
        params.addBodyParameter("checkType", mCheckType);//审核状态
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneSellOutStoreOrderAction.do?method=getClientSellOutStoreOrderInfo";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Set from each list reply and read by the pull-up handler to decide whether another page
     * request is sent.
     */
    private boolean SaleHasMoreData = false;
    //下拉刷新
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // While more pages remain, the page number simply advances, because pagerNo is not
            // reset here.
            if (SaleHasMoreData) {
                getDataFromNet();
            } else {
                // With no further pages, no request is sent. After one second a "no more data"
                // message is shown and the pull indicator is completed so it does not stay open.
                mPullToReListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ZCUtils.showMsg(OrderDetailActivity.this, "无更多数据");
                        mPullToReListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    //网络请求
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener =
            new NetUtil.OnResponseNetFinishListener() {

                @Override
                public void onResponseSucceed(String info, String whichUrl) {
                    // Skips replies that arrive after the screen started closing, so no views or
                    // dialogs are touched then.
                    if (isFinishing()) {
                        return;
                    }
                    myProgressDialog.dismiss();
                    try {
                        // The branch depends on which request last set condition, not on whichUrl.
                        if (condition == GET_TIME) {
                            SaleDataBean saleDataBean = new Gson().fromJson(info, SaleDataBean.class);
                            //默认显示当前月的单据

                            Calendar c = Calendar.getInstance();
                            // Fallback start is the first day of the current month. Calendar.MONTH
                            // counts from 0, hence the +1, and month and day are not zero-padded.
                            String startDate = c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-" + 1;
                            // The request fields come from startDate/stopDate while the labels
                            // show dates1/dates2. A later search re-reads the labels, so it sends
                            // the label values from then on.
                            if (saleDataBean != null) {
                                OrderDetailActivity.this.startDate = saleDataBean.getStartDate();
                                OrderDetailActivity.this.endDate = saleDataBean.getStopDate();
                                mTextViewStartDate.setText(saleDataBean.getDates1());
                                mTextViewEndDate.setText(saleDataBean.getDates2());
                                Log.e("------", "initData: 走了if");

                            } else {
                                // Only the start date is set on this path, so endDate stays as it
                                // was, empty on first load.
                                OrderDetailActivity.this.startDate = startDate;
                                Log.e("------", "initData: 走了else");
                                mTextViewStartDate.setText(startDate);
                            }
                            // The dialog was dismissed at the top of this handler and is shown
                            // again for the list request that follows.
                            myProgressDialog.show();
                            //加载清除选取
                            mImageViewClear.setVisibility(View.VISIBLE);
                            saleInfoList.clear();
                            getDataFromNet();
                        } else if (condition == SALEFIND) {
                            SaleListBean listEntity = ParseUtils.parseJson(info,
                                    SaleListBean.class);
                            // State 2 means no data: the list and totals are cleared and paging
                            // stops.
                            if (listEntity.getState() == 2) {
                                llCount.setVisibility(View.GONE);
                                ZCUtils.showMsg(OrderDetailActivity.this, "暂无数据");
                                saleInfoList.clear();
                                saleQueryAdapter.notifyDataSetChanged();
                                mTextViewAmout.setText("0");
                                mTextViewMoney.setText("0");
                                SaleHasMoreData = false;
                                return;
                            } else if (listEntity.getState() == 1) {
                                // State 1 is success. A total page count of 0 hides the totals row
                                // and stops paging, but the result rows are still appended below.
                                if (listEntity.getTotalPage() == 0) {
                                    llCount.setVisibility(View.GONE);
                                    ZCUtils.showMsg(OrderDetailActivity.this, "暂无数据");
                                    SaleHasMoreData = false;
                                } else {
                                    llCount.setVisibility(View.VISIBLE);
                                    //当前记录是否是最后一页
                                    if (listEntity.getTotalPage() == listEntity.getPageNo()) {
                                        SaleHasMoreData = false;
                                    } else {
                                        SaleHasMoreData = true;
                                    }
                                    mTextViewAmout.setText(listEntity.getSumNum());
                                    mTextViewMoney.setText(ZCUtils.numberFormat2(listEntity.getSumtotal()));
                                }
                                // New rows are appended to those already shown, which lets pulled
                                // pages accumulate. New searches clear the list before requesting.
                                saleInfoList.addAll(listEntity.getResult());
                                saleQueryAdapter.notifyDataSetChanged();
                                mPullToReListView.onRefreshComplete();
                            } else {
                                // Any other state only shows the server's message and leaves the
                                // list unchanged.
                                ZCUtils.showMsg(OrderDetailActivity.this, listEntity.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        // A reply that cannot be parsed for the cycle request falls back to the
                        // month start and still loads the first page.
                        if (condition == GET_TIME) {
                            Calendar c = Calendar.getInstance();
                            String startDate = c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-" + 1;
                            OrderDetailActivity.this.startDate = startDate;
                            mTextViewStartDate.setText(startDate);
                            myProgressDialog.show();
                            saleInfoList.clear();
                            getDataFromNet();
                        } else {
                            // Any exception on a list reply is treated as an expired login. The
                            // null check on alertDialog shows the dialog only once, and its OK
                            // button closes every activity.
                            if (null == alertDialog) {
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
                }

                @Override
                public void onResponseFailure(String errorMsg, String whichUrl) {
                    if (isFinishing()) {
                        return;
                    }
                    myProgressDialog.dismiss();
                    // A failed cycle request still loads the first page, using the month-start
                    // fallback like the parse-error path.
                    if (condition == GET_TIME) {
                        Calendar c = Calendar.getInstance();
                        String startDate = c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-" + 1;
                        OrderDetailActivity.this.startDate = startDate;
                        mTextViewStartDate.setText(startDate);
                        //加载清除选取
                        mImageViewClear.setVisibility(View.VISIBLE);
                        myProgressDialog.show();
                        saleInfoList.clear();
                        getDataFromNet();
                    } else {
                        // List-request failures are sorted by the text of errorMsg into a timeout
                        // message, a server-unreachable message, or the raw error.
                        if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {
                            ZCUtils.showMsg(OrderDetailActivity.this, "连接超时，请稍候重试！");
                        } else if (errorMsg.contains("refused")) {
                            ZCUtils.showMsg(OrderDetailActivity.this, "检查服务器是否开启");
                        } else {
                            ZCUtils.showMsg(OrderDetailActivity.this, errorMsg);
                        }
                    }
                }

            };

    @Override
    public void onClick(View v) {
        // All clicks handled here share the same fast-click guard, so a second tap in quick
        // succession on any view is ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.number) {
            // The picker opens only in client mode. In order-number mode the field is typed into
            // directly.
            if (mTextViewCondition.getText().equals("客户")) {
                Intent intent = new Intent(OrderDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
            }

        } else if (id == R.id.tv_sale_query) {
            showpopwindow();
        } else if (id == R.id.ib_sale_query) {//搜索
            /*判断是否添加了日期*/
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
            // judgeNetWork refreshes isConnected before it is checked. When offline, the fields
            // are updated but no request is sent.
            judgeNetWork();
            if (isConnected) {
                llCount.setVisibility(View.GONE);
                saleInfoList.clear();
                saleQueryAdapter.notifyDataSetChanged();
                pagerNo = 0;
                myProgressDialog.show();
                // A manual search resets both shortcut labels to black, because the range may no
                // longer match either shortcut.
                mTextViewRecentDay.setTextColor(getResources().getColor(R.color.black));
                mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.black));
                saleInfoList.clear();
                getDataFromNet();
            }
        } else if (id == R.id.iv_clear_client) {//清除客户
            number.setText("");
            clientId = "";
            clearClient.setVisibility(View.GONE);
        } else if (id == R.id.iv_clear_goods) {
            etGoods.setText("");
            ivClearGoods.setVisibility(View.GONE);
        } else if (id == R.id.iv_clear) {//清除选取
            mImageViewClear.setVisibility(View.GONE);
            mTextViewStartDate.setText("起始时间");
            mTextViewEndDate.setText("结束时间");
            startDate = "";
            endDate = "";
        } else if (id == R.id.tv_filter_sale_query) {//筛选
            mCompoundConditionWindow.show(mLlCondition, 0, 5);
        } else if (id == R.id.tvCheckType) {//审核状态
            mSingleButtonWindow.show(mLlCondition, 0, 0);
        } else if (id == R.id.tv_recent_day) {//最近几天
            // The startDate set here is overwritten by setDateText(0), which moves it nine days
            // back. The blue label marks the active shortcut.
            endDate = DateUtil.getCurrentDate();
            startDate = DateUtil.getCurrentDate();
            //起始时间结束时间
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
        } else if (id == R.id.tv_recent_month) {//最近1月
            // endDate is set before setDateText(1), which writes it to the end label and sets the
            // start one month back.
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
        } else if (id == R.id.tv_date_start) {
            // The picker starts from the label's current text and writes the chosen value back
            // into that label. It is also given the clear icon. The value reaches a request only
            // when a later search reads the label.
            new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString())
                    .dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
        } else if (id == R.id.tv_date_end) {
            new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString())
                    .dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

}
