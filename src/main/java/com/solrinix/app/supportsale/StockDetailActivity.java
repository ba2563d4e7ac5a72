/*
 * Shows a paged stock detail list for the filters handed over in the launching Intent. onCreate
 * finds the views, copies the filter strings from the Intent extras and registers listeners. If
 * connected, it then resets the list and calls getDetail, which advances pageNo and sends every
 * filter to the stock info endpoint through the shared netUtil. Replies arrive in
 * myOnResponseListener, which fills the total, the header and the optional columns, appends rows
 * and sets SaleHasMoreData from the page counters. Pulling at the list end fetches the next page,
 * and picking a grouping in the filter window stores it in mType and restarts from page one.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.StockDetaiAdapter;
import com.solrinix.app.bean.MarketCollectBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.bicondition.BiconditionWindow;
import com.solrinix.zhichengsoft.R;

/**
 *  库存 -明细
 */
public class StockDetailActivity extends BaseActivity {

    private ImageButton 							 mIbBack;
    private LinearLayout  						     mLlCondition;//条件LL
    private LinearLayout    						 mLlTotal;
    private LinearLayout    						 mLlTitle;
    private TextView 								 mTvType;
    private TextView 								 mTvTotalNum;

    private TextView 								 mBrandName;
    private View 									 mVJourneyNum;
    private TextView 							     mTvJourneyNum;
    private View 									 mVCostMoney;
    private TextView 								 mTvCostMoney;
    private PullToRefreshListView 		  			 mLvDataile;
    private StockDetaiAdapter 						 mAdapter;
    private BiconditionWindow						 mBiconditionWindow;

    /**
     * Each entry joins a display label and a key with a plus sign; the array goes to the filter
     * window as is, and the default mType "type" equals the key of the first entry.
     */
    private String[]                 filterPopWindow ={"类型+type","品名+tag","规格+standard","口寸+mouthSize","仓库+goodsBatch","分类+goodsClass"};

    /**
     * These defaults are replaced in initData by Intent extras, and getStringExtra gives null for
     * an absent extra, so a missing extra leaves null here rather than "" or "0".
     */
    private String                                   mEtConditon = "";//条码，简称
    private String                                   mComIds = "";//单位id
    private String                                   mSotckIds = "";//仓库Ids
    private String                                   mHuoweiIds = "";//货位Ids
    private String                                   mBatchIds = "";//批次Ids
    private String                                   mTypeIds = "";//类型Ids
    private String                                   mBrandIds = "";//品名Ids
    private String                                   mSpecIds = "";//规格Ids
    private String                                   mFigureIds = "";//花纹Ids
    private String                                   mMouthSizeIds = "";//口寸Ids
    private String                                   mManufacturerIds = "";//厂家Ids
    private String                                   mNature = "";//过滤质量+++
    private String                                   mShowZeroSign = "0";
    private String                                   isShowZeroAndForbid = "0";//显示0库存带状态
    private String                                   isShowStorageForbid = "0";//显示带仓库状态
    /**
     * Sent as the "type" parameter; changed only by the filter window's search click.
     */
    private String                                   mType    = "type";//1、类型，查看详情  2、品名，查看详情
    /**
     * Holds the last page requested; getDetail increments before sending, so resetting to 0 makes
     * the next request ask for page 1.
     */
    private int                                      pageNo = 0;//页码
    private String                                   mStockDetailurl;
    /**
     * Stays false until a successful page reports more pages, so a pull before any data arrives
     * only shows the no-more-data toast.
     */
    private boolean                                  SaleHasMoreData = false;

    /**
     * Default column label, kept unless a custom alias in initData renames it.
     */
    private String costPrice_title ="成本价";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();
        // The first query runs only when connected; the total row is hidden and the adapter
        // cleared so stale rows never mix with the new result.
        if (isConnected){
            mLlTotal.setVisibility(View.GONE);
            mAdapter.clear();
            pageNo = 0;
            // The dialog is dismissed in both response callbacks.
            myProgressDialog.show();
            getDetail();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mLlTotal = (LinearLayout) findViewById(R.id.llTotal);
        mLlTitle = (LinearLayout) findViewById(R.id.llTitle);
        mTvType = (TextView) findViewById(R.id.tvType);
        mTvTotalNum = (TextView) findViewById(R.id.tvTotalNum);

        mBrandName = (TextView) findViewById(R.id.tv_typeName);
        mVJourneyNum = findViewById(R.id.vJourneyNum);
        mTvJourneyNum = (TextView) findViewById(R.id.tvJourneyNum);
        mVCostMoney = findViewById(R.id.vCostMoney);
        mTvCostMoney = (TextView) findViewById(R.id.tvCostMoney);

        mLvDataile = (PullToRefreshListView) findViewById(R.id.lv_market_query);
    }

    private void initData() {
        // Scans the custom aliases for one named like the default cost price label and uses its
        // new name; the break keeps the first match, and a null list keeps the default.
        if (Constant.CUSTOMEALIASList != null) {
            for (int i = 0; i < Constant.CUSTOMEALIASList.size(); i++) {
                if (Constant.CUSTOMEALIASList.get(i).getName().equals("成本价")) {
                    costPrice_title = Constant.CUSTOMEALIASList.get(i)
                            .getNewName();
                    break;
                }
            }
        }
        mTvCostMoney.setText(costPrice_title);
        mEtConditon =  getIntent().getStringExtra("etCondition");
        mComIds =  getIntent().getStringExtra("comIds");
        mSotckIds =  getIntent().getStringExtra("sotckIds");
        mHuoweiIds =  getIntent().getStringExtra("huoweiIds");
        mBatchIds =  getIntent().getStringExtra("batchIds");
        mTypeIds =  getIntent().getStringExtra("typeIds");
        mBrandIds =  getIntent().getStringExtra("brandIds");
        mSpecIds =  getIntent().getStringExtra("specIds");
        mFigureIds =  getIntent().getStringExtra("figureIds");
        mMouthSizeIds =  getIntent().getStringExtra("mouthSizeIds");
        mManufacturerIds =  getIntent().getStringExtra("manufacturerIds");
        mShowZeroSign =  getIntent().getStringExtra("isShowZero");
        isShowZeroAndForbid =  getIntent().getStringExtra("isShowZeroAndForbid");
        isShowStorageForbid =  getIntent().getStringExtra("isShowStorageForbid");
        mNature =  getIntent().getStringExtra("nature");
        // base_url comes from BaseActivity; every page request uses this one URL.
        mStockDetailurl = base_url+"/PhoneNewTyreNumStoreAction.do?method=getStockInfo";
        // The window must be created here, before setListener attaches mOnClickSearchListener to
        // it.
        mBiconditionWindow = new BiconditionWindow(this);
        mBiconditionWindow.setCondition(filterPopWindow);
        mAdapter = new StockDetaiAdapter(this);
        mLvDataile.setAdapter(mAdapter);
        // Only the pull-up gesture at the list end triggers onRefresh, so refreshing always means
        // loading the next page, never reloading the first.
        mLvDataile.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mBiconditionWindow.setOnClickSearchListener(mOnClickSearchListener);
        mLvDataile.setOnRefreshListener(mOnRefreshListener);
        // netUtil is shared with the base class; every response, whatever its key, reaches
        // myOnResponseListener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    private void getDetail() {
        // Example: after a reset pageNo goes 0 to 1 and "1" is sent; a later pull sends "2".
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId",tokenId);
        // null2Length0 turns a null shop company id into an empty string before it is sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo",""+pageNo);
        params.addBodyParameter("type",mType);
        params.addBodyParameter("goodsShortName",mEtConditon);
        params.addBodyParameter("comIds",mComIds);
        params.addBodyParameter("comWarehouseIds",mSotckIds);
        params.addBodyParameter("comStorageIds",mHuoweiIds);
        params.addBodyParameter("goodsBatchIds",mBatchIds);
        params.addBodyParameter("typeIds", mTypeIds);
        params.addBodyParameter("tagIds", mBrandIds);
        params.addBodyParameter("standardIds", mSpecIds);
        params.addBodyParameter("patternIds", mFigureIds);
        params.addBodyParameter("mouthSizeIds", mMouthSizeIds);
        params.addBodyParameter("factoryIds", mManufacturerIds);
        params.addBodyParameter("isShowZero4Num", mShowZeroSign);
        params.addBodyParameter("isShowZeroAndForbid", isShowZeroAndForbid);
        params.addBodyParameter("isShowStorageForbid", isShowStorageForbid);
        params.addBodyParameter("typeProperty",mNature);
        netUtil.getNetGetRequest(mStockDetailurl,params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvType:
                // Shows the filter window anchored to the condition bar, offset 0 across and 5
                // down.
                mBiconditionWindow.show(mLlCondition,0,5);
                break;
        }
    }

    /*******************************************************************************************
     * 筛选---ParentsWindow
     *******************************************************************************************/
    private BiconditionWindow.OnClickSearchListener mOnClickSearchListener  = new BiconditionWindow.OnClickSearchListener() {
        @Override
        public void onClick(View v) {
            // Takes the chosen key and label from the window, then restarts the query from page
            // one with the same reset steps as onCreate.
            mType = mBiconditionWindow.getCondition();
            mTvType.setText(mBiconditionWindow.getConditionName());
            mBiconditionWindow.dismiss();
            if (isConnected){
                mLlTotal.setVisibility(View.GONE);
                mAdapter.clear();
                pageNo = 0;
                myProgressDialog.show();
                getDetail();
            }
        }
    };

    /*******************************************************************************************
     * 上拉、下拉
     *******************************************************************************************/
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new  PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // With more pages, the next page is requested; the progress dialog is dismissed when
            // its response arrives.
            if (SaleHasMoreData) {
                if (isConnected) {
                    myProgressDialog.show();
                    getDetail();
                }
            } else {
                // The one-second delay before onRefreshComplete lets the pull indicator show
                // before it closes along with the toast.
                mLvDataile.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mLvDataile.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /*******************************************************************************************
     * 网络状态监听
     *******************************************************************************************/
    private NetUtil.OnResponseNetFinishListener 	 myOnResponseListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String key) {
            // Replies arriving after finish are dropped so no view or dialog is touched on a
            // closing screen.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                MarketCollectBean data = ParseUtils.parseJson(result, MarketCollectBean.class);
                // State 2 means no rows: the total is hidden and paging stops. State 1 is a page
                // of data; any other state shows the server message.
                if (data.getState() == 2) {
                    mLlTotal.setVisibility(View.GONE);
                    SaleHasMoreData = false;
                    ZCUtils.showMsg(StockDetailActivity.this,"暂无数据");
                    mLvDataile.onRefreshComplete();
                } else if (data.getState() == 1) {
                    mLlTotal.setVisibility(View.VISIBLE);
                    mTvTotalNum.setText(data.getSumNum());
                    //判断是否还有数据
                    if (data.getTotalPage() == data.getPageNo()) {
                        SaleHasMoreData = false;
                    } else {
                        SaleHasMoreData = true;
                    }

                    // The first row decides the layout: an empty name1 shows the header with that
                    // row's name2 and adapter mode 1; otherwise the header is hidden and mode 2 is
                    // used. An empty result list throws here and falls into the catch below.
                    if (TextUtils.isEmpty(data.getResult().get(0).getName1())) {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mBrandName.setText(data.getResult().get(0).getName2());
                        mAdapter.setTag(1);
                        // A flag value of "1" shows the column and its divider; any other value,
                        // null included, hides both.
                        if ("1".equals(data.getIsShowOnRoadNum())) {
                            mVJourneyNum.setVisibility(View.VISIBLE);
                            mTvJourneyNum.setVisibility(View.VISIBLE);
                        } else {
                            mVJourneyNum.setVisibility(View.GONE);
                            mTvJourneyNum.setVisibility(View.GONE);
                        }

                        if ("1".equals(data.getIsShowStoreCostMoney4App())) {
                            mVCostMoney.setVisibility(View.VISIBLE);
                            mTvCostMoney.setVisibility(View.VISIBLE);
                        } else {
                            mVCostMoney.setVisibility(View.GONE);
                            mTvCostMoney.setVisibility(View.GONE);
                        }
                    } else {
                        mLlTitle.setVisibility(View.GONE);
                        mAdapter.setTag(2);
                    }

                    // The adapter flags are set on every successful page in both layout modes, so
                    // the row cells follow the latest reply.
                    mAdapter.setShowJourneyNum("1".equals(data.getIsShowOnRoadNum()));
                    mAdapter.setShowCostMoney("1".equals(data.getIsShowStoreCostMoney4App()));
                    // Each page's rows go to addData; the adapter is cleared only when a query
                    // restarts, so pages pile up in order.
                    mAdapter.addData(data.getResult());
                    mLvDataile.onRefreshComplete();
                } else {
                    mLlTotal.setVisibility(View.GONE);
                    SaleHasMoreData = false;
                    ZCUtils.showMsg(StockDetailActivity.this, data.getMessage());
                }
            } catch (Exception e) {
                // The null check keeps repeated failures from stacking dialogs; OK closes every
                // activity through the activity manager.
                if (alertDialog == null){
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
        public void onResponseFailure(String result, String key) {
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            mLvDataile.onRefreshComplete();
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown verbatim.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(StockDetailActivity.this,"连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(StockDetailActivity.this,"检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StockDetailActivity.this, result);
            }
        }
    };
}
