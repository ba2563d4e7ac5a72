/*
 * Shows a paged order summary for a chosen period, grouped by one selectable dimension. On start,
 * onCreate asks the checkout-cycle endpoint for a default date range, and every outcome of that
 * call then runs sendRequest. sendRequest resets paging and calls getDataFromNet, which posts the
 * current filters through netUtil. Replies arrive in mOnResponseNetFinishListener, which fills the
 * totals and adapter and sets mIsMore. The pull-up listener reads mIsMore to fetch the next page.
 * initView, initDate and setListener must run in that order, because the listeners are attached to
 * fields that the earlier two methods assign.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.OrderSummaryAdapter;
import com.solrinix.app.bean.MarketCollectBean;
import com.solrinix.app.bean.SaleDataBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.bicondition.BiconditionWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @ Description 订货汇总
 */
public class OrderSummaryActivity extends BaseActivity {

    private ImageButton mIbBack;
    private Button mBtnQuery;
    private TextView mTvQuery;
    private TextView mTvSelectCom;
    private TextView mTvSelectClinet;
    private TextView mTvDateStart;
    private TextView mTvDateEnd;
    private TextView mTvType;
    private TextView mTvCheckType;
    private ImageView mIvClearCom;
    private ImageView mIvClearClient;
    private ImageView mIvClearTime;

    private LinearLayout mLlTotal;
    private LinearLayout mLlCondition;
    private TextView mTvTotalNum;
    private TextView mTvTotalMoney;
    private TextView mTvTypeName;

    private LinearLayout mLlTitle;
    private PullToRefreshListView mLvSummary;

    private OrderSummaryAdapter mAdapter;

    /**
     * An empty string means no company filter and is sent as an empty comId; selecting or clearing
     * a company also resets the compound window's selections.
     */
    private String mComId = "";    //公司ID
    private String mClientId = "";//客户ID
    /**
     * getDataFromNet increments this before sending, so the first request after sendRequest sends
     * page 1. A failed request rolls it back by one.
     */
    private int mPagerNo = 0;       //当前页
    /**
     * Starts as the key paired with the type label in the bicondition list, matching the type text
     * that initDate shows at start.
     */
    private String mType = "type";
    /**
     * "0" is sent for unreviewed, "1" for reviewed and an empty string for all. initDate may
     * overwrite it from Constant.ORDER_SUMMAR_STATE.
     */
    private String mCheckType = "0";// 审核状态
    /**
     * Set only by a successful reply: true while the reply's pageNo differs from totalPage. The
     * pull-up listener reads it to decide whether to fetch another page.
     */
    private boolean mIsMore = false;   //是否有更多

    //复合条件窗体
    private CompoundConditionWindow mCompoundConditionWindow;
    private BiconditionWindow mBiconditionWindow;           //双条件窗体
    private SingleButtonWindow mSingleButtonWindow;       //单因素选择


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        setListener();
        // isConnected is read right after judgeNetWork; when it is false, nothing is requested and
        // the list stays empty until the user queries.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDefaultTime();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the company picker and 2 from the client picker; only result
        // code 2 is handled, so a cancelled picker changes nothing.
        if (requestCode == 1 && resultCode == 2) {
            String pickedComId = data.getStringExtra("Id");
            // Dependent filters reset only when the company actually changes. The compound window
            // gets the new id and drops its selections, and the client selection is cleared, since
            // it was picked under the old company.
            if (TextUtils.isEmpty(mComId) || !mComId.equals(pickedComId)) {
                mComId = pickedComId;
                mTvSelectCom.setText(data.getStringExtra("Name"));
                mIvClearCom.setVisibility(View.VISIBLE);
                mCompoundConditionWindow.setComId(mComId);
                mCompoundConditionWindow.clear();
                mClientId = "";
                mTvSelectClinet.setText("");
                mIvClearClient.setVisibility(View.GONE);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // A picked client replaces the previous one unconditionally; no query runs until the
            // user asks for one.
            mClientId = data.getStringExtra("Id");
            mTvSelectClinet.setText(data.getStringExtra("Name"));
            mIvClearClient.setVisibility(View.VISIBLE);
        }
    }


    /*
     * @discribe 初始化界面
     */
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mBtnQuery = (Button) findViewById(R.id.btnQuery);
        mIvClearCom = (ImageView) findViewById(R.id.ivClearCom);
        mIvClearClient = (ImageView) findViewById(R.id.ivClearClient);
        mIvClearTime = (ImageView) findViewById(R.id.ivClearTime);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mLlTotal = (LinearLayout) findViewById(R.id.llTotal);
        mLlTitle = (LinearLayout) findViewById(R.id.llTitle);
        mTvSelectCom = (TextView) findViewById(R.id.tvSelectCom);
        mTvSelectClinet = (TextView) findViewById(R.id.tvSelectClinet);
        mTvDateStart = (TextView) findViewById(R.id.tvDateStart);
        mTvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        mTvQuery = (TextView) findViewById(R.id.tvQuery);
        mTvType = (TextView) findViewById(R.id.tvType);
        mTvCheckType = (TextView) findViewById(R.id.tvCheckType);
        mTvTotalNum = (TextView) findViewById(R.id.tvTotalNum);
        mTvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
        mTvTypeName = (TextView) findViewById(R.id.tvTypeName);
        mLvSummary = (PullToRefreshListView) findViewById(R.id.lvSummary);
    }

    /*
     * @discribe 初始化数据
     */
    private void initDate() {
        // 复合条件窗体
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These labels feed the compound window; getDataFromNet later reads selections by the
        // label text without the parenthesised part.
        mCompoundConditionWindow.setLeftCondition(new String[]{
                "部门(1)", "职员(1)", "仓库", "货位", "批次", "类型",
                "品牌(5)", "规格", "花纹", "口寸(3)", "出库类型", "生产厂商", "客户类型"
        });

        // The out-store type starts preselected, so the first request already sends a non-empty
        // outStoreMode.
        mCompoundConditionWindow.setDefaultCondition("出库类型", new String[]{"1"});

        // 双条件窗体
        mBiconditionWindow = new BiconditionWindow(this);
        // Each entry is a display label and a request key joined by "+". The search listener later
        // shows getConditionName on tvType and sends getCondition as type.
        mBiconditionWindow.setCondition(new String[]{
                "类型+type","口寸+mouthSize","区域+area",
                "品名+tag","省份+province","部门+comDepartment","规格+standard","地区+city",
                "职员+comPersonnel","花纹+pattern","县(市)+county",
                "客户+client","销售经理+salesManager"
        });

        mAdapter = new OrderSummaryAdapter(this);
        mLvSummary.setAdapter(mAdapter);
        // Only pulling up at the list end triggers the refresh listener, which is used for paging
        // rather than reloading.
        mLvSummary.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mTvType.setText("类型");

        mSingleButtonWindow = new SingleButtonWindow(this);
        mSingleButtonWindow.setCondition(new String[]{"未审核", "已审核", "全部"});

        // Maps the stored state onto both the label and the window selection: "0" selects all
        // (index 2, empty checkType), "1" selects unreviewed (index 0, checkType "0"), and any
        // other value selects reviewed (index 1, checkType "1").
        if ("0".equals(Constant.ORDER_SUMMAR_STATE)) {
            mTvCheckType.setText("全部");
            mCheckType = "";
            mSingleButtonWindow.setSelectCondition(2);
        }else if("1".equals(Constant.ORDER_SUMMAR_STATE)){
            mTvCheckType.setText("未审核");
            mCheckType = "0";
            mSingleButtonWindow.setSelectCondition(0);
        }  else {
            mTvCheckType.setText("已审核");
            mCheckType = "1";
            mSingleButtonWindow.setSelectCondition(1);
        }
    }

    /*
     * @discribe 初始化监听事件
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnQuery.setOnClickListener(this);
        mIvClearCom.setOnClickListener(this);
        mIvClearClient.setOnClickListener(this);
        mIvClearTime.setOnClickListener(this);
        mTvSelectCom.setOnClickListener(this);
        mTvSelectClinet.setOnClickListener(this);
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mTvQuery.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mTvCheckType.setOnClickListener(this);

        mLvSummary.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);
        mBiconditionWindow.setOnClickSearchListener(mOnClickSearchListener);
        // getDataFromNet sends its requests through netUtil, so all summary replies come back
        // through this listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /*
     * @discribe 发送请求
     */
    private void sendRequest() {
        // Does nothing when offline. Otherwise it drops the shown rows and totals and sets the
        // page to 0, so the increment in getDataFromNet requests page 1.
        if (isConnected) {
            mAdapter.clear();
            mPagerNo = 0;
            myProgressDialog.show();
            mLlTotal.setVisibility(View.GONE);
            getDataFromNet();
        }
    }

    /*
     *  获取初始化时间
     */
    public void getDefaultTime() {
        // On error, a parse failure or a null bean, the start date falls back to the current
        // year-month followed by "-01", and the end date keeps its text. In every path,
        // sendRequest runs once afterwards.
        OkHttpUtils.post().url(base_url + "/CheckOutCycleAction.do?method=getCycleInfo")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                mTvDateStart.setText(Mutils.getYm() + "-01");
                sendRequest();
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike onError, a reply arriving after the activity started finishing is dropped
                // without dismissing the dialog or querying.
                if (isFinishing()) {
                    return;
                }
                myProgressDialog.dismiss();
                try {
                    SaleDataBean saleDataBean = ParseUtils.parseJson(response, SaleDataBean.class);
                    if (saleDataBean != null) {
                        mTvDateStart.setText(saleDataBean.getDates1());
                        mTvDateEnd.setText(saleDataBean.getDates2());
                    } else {
                        mTvDateStart.setText(Mutils.getYm() + "-01");
                    }
                    sendRequest();
                } catch (Exception e) {
                    mTvDateStart.setText(Mutils.getYm() + "-01");
                    sendRequest();
                }
            }
        });
    }

    /**
     * 从网络请求数据
     */
    private void getDataFromNet() {
        // Incremented before building the request. A first query sends pageNo 1, and each pull-up
        // sends the next number.
        mPagerNo++;
        RequestParams Param = new RequestParams();
        // 查询条件
        Param.addBodyParameter("checkType", mCheckType);//审核状态
        Param.addBodyParameter("type", mType);//类型
        Param.addBodyParameter("comId", mComId);
        Param.addBodyParameter("clientId", mClientId);
        // Each compound filter is sent as whatever getConditionIds returns for the label, empty
        // when nothing is selected.
        Param.addBodyParameter("comDepartmentId",
                mCompoundConditionWindow.getConditionIds("部门"));//部门Id
        Param.addBodyParameter("comPersonnelId",
                mCompoundConditionWindow.getConditionIds("职员"));//职员Id
        Param.addBodyParameter("comWarehouseId",
                mCompoundConditionWindow.getConditionIds("仓库"));//仓库Id
        Param.addBodyParameter("comStorageId",
                mCompoundConditionWindow.getConditionIds("货位"));//货位Id
        Param.addBodyParameter("goodsBatchId",
                mCompoundConditionWindow.getConditionIds("批次"));//批次Id
        Param.addBodyParameter("typeId",
                mCompoundConditionWindow.getConditionIds("类型"));//类型Id
        Param.addBodyParameter("tagId",
                mCompoundConditionWindow.getConditionIds("品牌"));//品牌Id
        Param.addBodyParameter("standardId",
                mCompoundConditionWindow.getConditionIds("规格"));//规格Id
        Param.addBodyParameter("patternId",
                mCompoundConditionWindow.getConditionIds("花纹"));//花纹Id
        Param.addBodyParameter("mouthSizeId",
                mCompoundConditionWindow.getConditionIds("口寸"));//口寸Id
        Param.addBodyParameter("factoryId",
                mCompoundConditionWindow.getConditionIds("生产厂商"));//生产厂商Id
        Param.addBodyParameter("clientTypeId",
                mCompoundConditionWindow.getConditionIds("客户类型"));//客户类型Id
        // A non-empty out-store selection gets a trailing underscore: if getConditionIds returns
        // "1", "1_" is sent; otherwise an empty string is sent.
        if (TextUtils.isEmpty(mCompoundConditionWindow.getConditionIds("出库类型"))) {
            Param.addBodyParameter("outStoreMode", "");//出库类型
        } else {
            Param.addBodyParameter("outStoreMode",
                    mCompoundConditionWindow.getConditionIds("出库类型")+"_");//出库类型
        }
        // 分页数
        Param.addBodyParameter("pageNo", mPagerNo + "");
        // 时间段
        Param.addBodyParameter("dates1", mTvDateStart.getText().toString());
        // The dates go exactly as displayed, so after the clear-time button both are sent empty.
        Param.addBodyParameter("dates2", mTvDateEnd.getText().toString());
        Param.addBodyParameter("tokenId", tokenId);
        // The reply is delivered asynchronously to mOnResponseNetFinishListener, not returned
        // here.
        String url = base_url + "/MobilePhoneSellOutStoreOrderCollectAction.do?method=getSellOutStoreOrderCollectInfo1";

        // 网络请求
        netUtil.getNetGetRequest(url, Param);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One handler serves every clickable view here, plus the alert buttons btn_alert_ok and
        // btn_alert_no, whose dialog is managed by the base class.
        if (id == R.id.ibBack) {// 返回
            finish();
        } else if (id == R.id.btnQuery) {
            sendRequest();
        } else if (id == R.id.tvSelectCom) {// 选择公司
            // The same query screen is reused as a company picker; its result returns through
            // onActivityResult with request code 1.
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "公司");
            startActivityForResult(intent, 1);
        } else if (id == R.id.ivClearCom) {
            mTvSelectCom.setText("");
            mComId = "";
            mCompoundConditionWindow.setComId(mComId);
            mCompoundConditionWindow.clear();
            mIvClearCom.setVisibility(View.GONE);
        } else if (id == R.id.tvSelectClinet) {// 选择客户
            // Passes the current mComId, possibly empty, with the client picker request; its
            // result returns with request code 2.
            Intent intentClinet = new Intent(this, ClientInfoQueryActivity.class);
            intentClinet.putExtra("comId", mComId);
            intentClinet.putExtra("TITLE", "销售明细");
            intentClinet.putExtra("QUERYACTIVITY", true);
            intentClinet.putExtra("QUERYTITLE", "客户");
            startActivityForResult(intentClinet, 2);
        } else if (id == R.id.ivClearClient) {
            mClientId = "";
            mTvSelectClinet.setText("");
            mIvClearClient.setVisibility(View.GONE);
        } else if (id == R.id.tvDateStart) {//开始时间
            // The picker starts from the current text and receives ivClearTime along with the
            // target view, so it can work with the clear button as well as the date field.
            new DateTimePickDialogUtil(this, mTvDateStart.getText().toString())
                    .dateTimePicKDialog(mTvDateStart, mIvClearTime);
        } else if (id == R.id.tvDateEnd) {//结束时间
            new DateTimePickDialogUtil(this, mTvDateEnd.getText().toString())
                    .dateTimePicKDialog(mTvDateEnd, mIvClearTime);
        } else if (id == R.id.ivClearTime) {//清除时间
            // Both dates are cleared together; the next query sends them empty rather than
            // restoring the default cycle.
            mIvClearTime.setVisibility(View.GONE);
            mTvDateStart.setText("");
            mTvDateEnd.setText("");
        } else if (id == R.id.tvQuery) {//查询
            // All three filter windows are anchored to the condition bar; only confirming a choice
            // in them triggers a query.
            mCompoundConditionWindow.show(mLlCondition, 0, 0);
        } else if (id == R.id.tvType) {//类型
            mBiconditionWindow.show(mLlCondition, 0, 0);
        } else if (id == R.id.tvCheckType) {//审核状态
            mSingleButtonWindow.show(mLlCondition, 0, 0);
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /*
     * @discribe 下拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        // 刷新回调方法
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // After a one-second delay, the next page is requested only if the last reply said
            // more pages exist. Otherwise onRefreshComplete is called so the pull indicator stops,
            // and a no-more-data message is shown.
            mLvSummary.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsMore) {
                        myProgressDialog.show();
                        // Unlike sendRequest, this neither clears the adapter nor resets the page,
                        // so the request asks for the page after the last one sent.
                        getDataFromNet();//获取更多数据
                    } else {
                        mLvSummary.onRefreshComplete();
                        ZCUtils.showMsg(OrderSummaryActivity.this, "无更多数据");
                    }
                }
            }, 1000);
        }
    };

    /*
     * @discribe 复杂多条件窗体监听器
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        // 查询点击
        @Override
        public void onSearch(View v) {

        }

        // 确定点击
        @Override
        public void onEnter(View v) {
            // Only confirming the compound window runs a new query; the other callbacks of this
            // listener do nothing.
            mCompoundConditionWindow.dismiss();
            sendRequest();
        }

        // 全部清空点击
        @Override
        public void onClear(View v) {

        }

        @Override
        public void onClick(View v) {

        }
    };

    /*
     * @discribe 审核状态监听
     */
    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View view, int position) {
            // The selected label decides the check type: the unreviewed label gives "0", the
            // reviewed label "1", and anything else gives the empty value used for all.
            String text = mSingleButtonWindow.getSelectCondition();
            if ("未审核".equals(text)) {
                mCheckType = "0";
            } else if ("已审核".equals(text)) {
                mCheckType = "1";
            } else {
                mCheckType = "";
            }
            mTvCheckType.setText(mSingleButtonWindow.getSelectCondition());
            sendRequest();
        }
    };

    /*
     * @discribe 类型监听
     */
    private BiconditionWindow.OnClickSearchListener mOnClickSearchListener = new BiconditionWindow.OnClickSearchListener() {
        @Override
        public void onClick(View v) {
            // The shown label and the sent key both come from the window's current selection, and
            // the query restarts from page 1.
            mTvType.setText(mBiconditionWindow.getConditionName());
            mType = mBiconditionWindow.getCondition();
            mBiconditionWindow.dismiss();
            sendRequest();
        }
    };

    /**
     * 返回后台信息
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String flag) {
            // Replies arriving after the activity began finishing are ignored, so no views are
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvSummary.onRefreshComplete();

            try {
                MarketCollectBean result1 = ParseUtils.parseJson(result, MarketCollectBean.class);
                // State 0 shows the server's message, and state 2 shows a no-data message. Both
                // hide the totals and title row, clear the list and stop paging. State 1 fills the
                // screen; any other state only stops the progress indicators.
                if (result1.getState() == 0) {
                    mLlTotal.setVisibility(View.GONE);
                    mLlTitle.setVisibility(View.GONE);
                    mIsMore = false;
                    mAdapter.clear();
                    ZCUtils.showMsg(OrderSummaryActivity.this, result1.getMessage());
                } else if (result1.getState() == 2) {
                    mLlTotal.setVisibility(View.GONE);
                    mLlTitle.setVisibility(View.GONE);
                    mIsMore = false;
                    ZCUtils.showMsg(OrderSummaryActivity.this, "暂无数据");
                    mAdapter.clear();
                } else if (result1.getState() == 1) {
                    mLlTotal.setVisibility(View.VISIBLE);

                    mTvTotalNum.setText(result1.getSumNum());
                    mTvTotalMoney.setText(result1.getSumtotal());

                    // Paging continues while the reply's page differs from the total: with
                    // totalPage 3, pageNo 1 keeps mIsMore true and pageNo 3 sets it false.
                    if (result1.getTotalPage() == result1.getPageNo()) {
                        mIsMore = false;
                    } else {
                        mIsMore = true;
                    }
                    // The first row alone picks the layout. A non-empty name1 hides the title row
                    // and sets adapter tag 2. Otherwise the title row shows that row's name2 and
                    // the tag is 1.
                    if (!TextUtils.isEmpty(result1.getResult().get(0).getName1())) {
                        mLlTitle.setVisibility(View.GONE);
                        mAdapter.setTag(2);
                    } else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mTvTypeName.setText(result1.getResult().get(0).getName2());
                        mAdapter.setTag(1);
                    }
                    mAdapter.setDataLis(result1.getResult());
                }

            } catch (Exception e) {
                // Any exception while parsing or reading the reply ends here. The login-timeout
                // dialog is built only once, since alertDialog stays non-null afterwards, and its
                // OK button finishes every activity.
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
        public void onResponseFailure(String result, String flag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvSummary.onRefreshComplete();
            // Undoing the increment lets the next pull-up ask for the same page again: if page 3
            // fails, mPagerNo drops to 2 and the next getDataFromNet sends 3 again.
            if (mPagerNo > 0) {
                mPagerNo--;
            }
            // The message is chosen by matching text in the failure string. Timeouts and refused
            // connections get fixed hints, and anything else shows the raw failure text.
            if (result.contains("timed out")
                    || result.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderSummaryActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(OrderSummaryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrderSummaryActivity.this, result);
            }
        }
    };
}
