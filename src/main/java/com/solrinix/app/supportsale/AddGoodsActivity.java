/*
 * Lets a user search a paged goods list from the server, filter it, and pick goods into a cart
 * that is handed back to the caller when the screen is left. onCreate sets up views and listeners
 * in initData and setListener, then requests page 1 through getDataFromNet. NetUtil answers in
 * mOnResponseNetFinishListener, which appends rows to goodsList and sets goodsHasMoreData for
 * later pull-up loads. Tapping a row's cart control opens AddGoodsWindowYeWuYuan for a result, and
 * onActivityResult merges the returned item into mDataList. Search text is saved to a local
 * history database and offered back as chips while the input has focus; every new search clears
 * goodsList and resets pagerNo to 0 before fetching.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ReserveHistoryAdapter;
import com.solrinix.app.bean.AddGoodsSetBean;
import com.solrinix.app.bean.GoodsListInfo;
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddGoodsWindowYeWuYuan;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import okhttp3.Call;

import ysn.com.view.flowlayout2.FlowLayout2;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;

/**
 * Serves as the item click listener for the goods list; onClick below overrides a
 * View.OnClickListener method that reaches this class through BaseActivity, which is why views can
 * pass this to setOnClickListener.
 */
public class AddGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.et_input)
    private EditText etAddGoodsInput;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivAddGoodsClear;
    @ViewInject(R.id.tvStock)
    private TextView mTvStock;
    /**
     * Adapter over goodsList; every later change to goodsList is followed by notifyDataSetChanged
     * on this adapter.
     */
    private AddGoodsAdapter goodsListAdapter;
    /**
     * Row picked most recently by carSelect; onClick reads it again when the zero-stock alert is
     * confirmed.
     */
    private GoodsBean.GoodBean goodsEntity;
    @ViewInject(R.id.lv_add_goods)
    private PullToRefreshListView mPullToRefreshListView;
    @ViewInject(R.id.tv_filter_add_goods)
    private TextView mTextViewFilter;
    @ViewInject(R.id.ll_shaixuan_add_goods)
    private LinearLayout mLlCondition;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Cart items collected from AddGoodsWindowYeWuYuan results, kept at one entry per goods id and
     * warehouse id pair, and returned to the caller as numbered extras.
     */
    private List<OrdersInfo> mDataList = new ArrayList<OrdersInfo>();

    private String goodsListUrl;
    private List<GoodsBean.GoodBean> goodsList;

    /**
     * Last page requested. getDataFromNet increments it before sending and the failure paths
     * decrement it, so after a failed page 3 the next pull asks for page 3 again.
     */
    private int pagerNo;
    //底部是否有更多数据
    private boolean goodsHasMoreData = false;
    /**
     * Taken from the launching intent's "cusId" extra and sent as clientId with every page request
     * and to the add window.
     */
    private String clientId;
    private String comId;
    private String depId;// 部门id
    private String canNotModifyPriceLower;//最低价格是否不可修改
    private String mStockZeroShow = "0";//0表示不显示库存为0，1表示显示库存为0

    private MCarSelectListener mCarSelectListener = null;
    /**
     * Set from canShowStoreDetail on each successful reply; while false, tapping a row does
     * nothing.
     */
    private boolean canTouch = false;
    private DbUtils mDbUtils;
    /**
     * History entries shown as chips, newest first; refilled in place by the text watcher and the
     * focus listener.
     */
    private List<String> searchRecordsList = new ArrayList<>();

    @ViewInject(R.id.ll_history)
    private LinearLayout ll_history;
    @ViewInject(R.id.tv_clear_history)
    private TextView tv_clear_history;
    @ViewInject(R.id.flowlayout_history)
    private FlowLayout2 flowlayout_history;//搜索历史

    @ViewInject(R.id.btn_search)
    private Button btnAddGoodsSearch;
    private ReserveHistoryAdapter reserveHistoryAdapter;

    /**
     * Only onEnter acts: applying the filter window reruns the search from page 1 with the new
     * conditions.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View view) {
        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            // judgeNetWork refreshes isConnected; when offline the window still closes but the
            // list keeps its current rows.
            judgeNetWork();
            if (isConnected) {
                goodsList.clear();
                goodsListAdapter.notifyDataSetChanged();
                // Reset to 0 so the increment in getDataFromNet requests page 1.
                pagerNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        @Override
        public void onClick(View view) {

        }


        @Override
        public void onClear(View view) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_goods);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection must run before initData, which reads the injected views.
        ViewUtils.inject(this);
        initData();
        // setListener registers the response listener on netUtil, so it has to run before the
        // first getDataFromNet call.
        setListener();
        // Both the price-setting request and the first page are skipped when isConnected is false,
        // leaving an empty list until the user searches.
        if (isConnected) {
            /**
             * 获取最低价格是否可修改
             */
            canNotModifyPriceLower();
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        goodsListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCarSelectListener = null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before super dispatches the back key, so the cart is set as the result before the
        // screen closes. Extras are "size" plus "goodsInfo_0" to "goodsInfo_{size-1}"; for example
        // two cart items give size 2, goodsInfo_0 and goodsInfo_1.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();

            intent.putExtra("size", mDataList.size());
            if (mDataList.size() != 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    intent.putExtra("goodsInfo_" + i, mDataList.get(i));
                }
            }
            // Result code 1 is used whether or not the cart is empty.
            setResult(1, intent);

        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used by both paths that open AddGoodsWindowYeWuYuan; only result code
        // 1 carries a "goodsInfo" item to merge.
        if (requestCode == 1 && resultCode == 1) {
            OrdersInfo info = (OrdersInfo) data.getSerializableExtra("goodsInfo");
            boolean flag = true;
            // An entry matches only when both goods id and warehouse id are equal, so the same
            // goods from a second warehouse becomes a new entry. On a match the fields are
            // overwritten, except detail data, which is appended to the existing list.
            for (OrdersInfo info1 : mDataList) {
                if (info1.getGoodsId().equals(info.getGoodsId()) && info1.getWarehouseId().equals(info.getWarehouseId())) {
                    flag = false;
                    info1.setLowPrice(info.getLowPrice());
                    info1.setGoodsAmount(info.getGoodsAmount());
                    info1.setYuanJIa(info.getYuanJIa());
                    info1.setTagId(info.getTagId());
                    info1.setGoodsPrice(info.getGoodsPrice());
                    info1.setClientSalesPolicyGoodsNewId(info.getClientSalesPolicyGoodsNewId());
                    info1.setClientSalesPolicyNewDetailId(info.getClientSalesPolicyNewDetailId());
                    info1.setGiftGoodsId(info.getGiftGoodsId());
                    info1.setGiftNum(info.getGiftNum());
                    info1.setGiftName(info.getGiftName());
                    info1.getDetailData().addAll(info.getDetailData());
                    info1.setmMultiSgin(info.getmMultiSgin());
                    info1.setStockNum(info.getStockNum());
                    break;
                }
            }
            // flag stays true only when no existing entry matched.
            if (flag) {
                mDataList.add(info);
            }
        }
    }

    private void initData() {
        mDbUtils = new DbUtils(getBaseContext());
        etAddGoodsInput.setHint("请输入商品名称/编号");
        mRadioGroup.setVisibility(View.GONE);
        // The "客户" and "多客户" correlation types get the "商品列表" title; the same check in setListener
        // also turns off row taps and the stock toggle for them.
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if ("客户".equals(correlation_type) || "多客户".equals(correlation_type)) {
            mTextViewTitle.setText("商品列表");
        } else {
            mTextViewTitle.setText("添加商品");
        }

        Intent intent = getIntent();
        clientId = intent.getStringExtra("cusId");
        comId = intent.getStringExtra("comId");
        depId = intent.getStringExtra("depId");

        // Every page request goes to this one endpoint; search text and filters travel as body
        // parameters.
        goodsListUrl = base_url + "/MobilePhoneOrderAction.do?method=makeQueryPage4Goods";
        // Only pulling from the end of the list triggers mOnRefreshListener, which loads the next
        // page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setComId(comId);

        // Labels shown in the filter window; getDataFromNet later asks the window for ids using
        // the bare names, such as "类型" and "仓库".
        mCompoundConditionWindow.setLeftCondition(new String[]{"仓库", "类型(1)",
                "品牌(1)", "规格(1)", "花纹(1)", "口寸(4)"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setDepId(depId);

        goodsList = new ArrayList<>();
        goodsListAdapter = new AddGoodsAdapter(this, goodsList);
        mCarSelectListener = new MCarSelectListener();
        goodsListAdapter.setCarSelectListener(mCarSelectListener);
        mPullToRefreshListView.setAdapter(goodsListAdapter);

        etAddGoodsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit sets a fresh click listener on the clear icon; clearing
                // empties the text, which in turn fires afterTextChanged.
                if (!TextUtils.isEmpty(s) && ivAddGoodsClear != null) {
                    ivAddGoodsClear.setVisibility(View.VISIBLE);
                    ivAddGoodsClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (etAddGoodsInput != null) {
                                etAddGoodsInput.getText().clear();
                                ivAddGoodsClear.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon once the text is empty, a case onTextChanged does not
                // handle.
                if (etAddGoodsInput.getText().toString().equals("")) {
                    ivAddGoodsClear.setVisibility(View.GONE);
                }
                Log.e("hel", "afterTextChanged: " + s);
                // Looks up history similar to the current text, even when it is empty, and copies
                // the result in reverse so the last record comes first; for example [a, b, c]
                // shows as c, b, a.
                List<String> list = mDbUtils.queryGoodSimlarRecord(s.toString());
                searchRecordsList.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    searchRecordsList.add(list.get(i));
                }
                // setKey receives the same text used for the lookup.
                reserveHistoryAdapter.setKey(s.toString());
                reserveHistoryAdapter.notifyDataSetChanged();
            }
        });

        reserveHistoryAdapter = new ReserveHistoryAdapter();
        flowlayout_history.setAdapter(reserveHistoryAdapter);

        // Afterwards searchRecordsList is only refilled and followed by notifyDataSetChanged,
        // without another setNewData call.
        reserveHistoryAdapter.setNewData(searchRecordsList);
        reserveHistoryAdapter.setOnItemClickListener(new BaseFlowLayout2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseFlowLayout2Adapter adapter, View view, int position) {
                // Setting the text also runs the text watcher, which refills the chips for this
                // text.
                etAddGoodsInput.setText(searchRecordsList.get(position));
                // Text shorter than the length from OverNumSp.getETNum is refused with a toast;
                // with a limit of 2, a one-character chip starts no request. Unlike the search
                // button, this path adds no history record.
                if (etAddGoodsInput.getText().toString().trim().length() < OverNumSp.getETNum(AddGoodsActivity.this)) {
                    Toast.makeText(AddGoodsActivity.this, "输入的内容不能少于" + OverNumSp.getETNum(AddGoodsActivity.this) + "个字", Toast.LENGTH_SHORT).show();

                    return;
                }
                goodsList.clear();
                goodsListAdapter.notifyDataSetChanged();
                pagerNo = 0;
                myProgressDialog.show();

                getDataFromNet();
                hideSoftKeyboard();
                etAddGoodsInput.clearFocus();
                ll_history.setVisibility(View.GONE);
            }
        });

        // Gaining focus shows the history panel: empty input lists the full history, otherwise
        // records similar to the text, both newest first.
        etAddGoodsInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    ll_history.setVisibility(View.VISIBLE);
                    List<String> list;
                    if (TextUtils.isEmpty(etAddGoodsInput.getText().toString())) {
                        reserveHistoryAdapter.setKey("");
                        list = mDbUtils.queryGoodHistory();
                    } else {
                        reserveHistoryAdapter.setKey(etAddGoodsInput.getText().toString());
                        list = mDbUtils.querySimlarRecord(etAddGoodsInput.getText().toString());
                    }
                    searchRecordsList.clear();
                    for (int i = list.size() - 1; i >= 0; i--) {
                        searchRecordsList.add(list.get(i));
                    }
                    reserveHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Clicks on views given this listener land in onClick below.
        mTextViewFilter.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        // Rows open stock details only for types other than the customer ones; onItemClick also
        // checks canTouch.
        if (!"客户".equals(correlation_type) && !"多客户".equals(correlation_type)) {
            mPullToRefreshListView.setOnItemClickListener(this);
        }

        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");

        // Customer types get the stock label with no click listener, so mStockZeroShow stays "0"
        // for them.
        if ("客户".equals(correlationType) || "多客户".equals(correlationType)) {
            mTvStock.setTextColor(getResources().getColor(R.color.black));
        } else {
            // This text matches the starting "0" of mStockZeroShow; onClick compares the label
            // text to decide the next state.
            mTvStock.setText("不显示库存为0");
            mTvStock.setOnClickListener(this);
        }
        btnAddGoodsSearch.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);

        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
    }

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // goodsHasMoreData comes from the last successful reply. With no more data, no request
            // is sent; after 1000 ms the refresh indicator is ended and "无更多数据" is shown.
            if (goodsHasMoreData) {
                getDataFromNet();
            } else {
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                        ZCUtils.showMsg(AddGoodsActivity.this, "无更多数据");
                    }
                }, 1000);
            }

        }
    };

    private void getDataFromNet() {
        // Incremented before the request is built, so pagerNo 0 asks for page 1.
        pagerNo++;

        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The raw, untrimmed text is sent; an empty box sends an empty name.
        params.addBodyParameter("goodsName", etAddGoodsInput.getText().toString());
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("depId", depId);
        params.addBodyParameter("clientId", clientId);
        // Each filter is sent as the ids the window returns for that condition name.
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));
        // Toggled through the tvStock label in onClick.
        params.addBodyParameter("isShowZero4Num", mStockZeroShow);

        // The reply reaches mOnResponseNetFinishListener through netUtil, not a return value.
        netUtil.getNetGetRequest(goodsListUrl, params);
    }

    /**
     * 获取最低价格是否可修改
     */
    private void canNotModifyPriceLower() {
        // The reply is handled asynchronously. Until it arrives, or if the request fails, parsing
        // throws, or state is not "1", canNotModifyPriceLower stays null, because both error paths
        // are empty.
        OkHttpUtils.post().url(base_url + "/MobilePhoneOrderAction.do?method=getPhoneOrderSet")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AddGoodsSetBean bean = GsonUtils.fromJson(response, AddGoodsSetBean.class);
                    if (bean.getState().equals("1")) {
                        canNotModifyPriceLower = bean.getCanNotModifyPriceLower();
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String op) {
            // Ignores replies that arrive after the screen has started finishing.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            try {

                GoodsListInfo info = ParseUtils.parseJson(result, GoodsListInfo.class);
                // Only state 1 appends rows; any other state undoes the pagerNo increment and
                // shows the server's message.
                if (info.getState() == 1) {
                    String canTouchNum = info.getCanShowStoreDetail();
                    canTouch = TextUtils.equals("1", canTouchNum);
                    // An empty page ends paging. Otherwise paging stops when the reply's pageNo
                    // equals totalPage: page 2 of 3 leaves goodsHasMoreData true, page 3 of 3 sets
                    // it false.
                    if (info.getResult().size() == 0) {
                        ZCUtils.showMsg(AddGoodsActivity.this, "暂无数据");
                        goodsHasMoreData = false;
                    } else {
                        if (info.getTotalPage() == info.getPageNo()) {
                            goodsHasMoreData = false;
                        } else {
                            goodsHasMoreData = true;
                        }
                    }
                    String correlation_type = SpUtils.getInstance(AddGoodsActivity.this).getString("correlation_type", "");

                    // For customer types the adapter tag comes from showNumSign ("0" gives 0,
                    // anything else 1); for others it comes from canShowStoreDetail ("1" gives 1,
                    // anything else 0).
                    if ("客户".equals(correlation_type) || "多客户".equals(correlation_type)) {
                        if (info.getShowNumSign().equals("0")) {
                            goodsListAdapter.setTag(0);
                        } else {
                            goodsListAdapter.setTag(1);
                        }
                    } else if ("1".equals(info.getCanShowStoreDetail())) {
                        goodsListAdapter.setTag(1);
                    } else {
                        goodsListAdapter.setTag(0);
                    }
                    // Rows are appended, so page 2 follows page 1; new searches clear goodsList
                    // before requesting page 1.
                    goodsList.addAll(info.getResult());
                    goodsListAdapter.notifyDataSetChanged();
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    pagerNo--;
                    mPullToRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(AddGoodsActivity.this, info.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply is shown as a login timeout,
                // and OK then finishes every activity through activityManager. The check avoids
                // stacking a second dialog.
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
        public void onResponseFailure(String result, String op) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Undoes the increment from getDataFromNet so the next pull retries the same page.
            pagerNo--;
            mPullToRefreshListView.onRefreshComplete();

            // The message is picked from substrings of the failure text; any other text is shown
            // as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(AddGoodsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsActivity.this, result);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Taps in quick succession, as judged by ZCUtils.isFastClick, are dropped.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // What the OK button does depends on the dialog's current message text. The
                // zero-stock prompt opens the add window for goodsEntity, the clear-history prompt
                // wipes the chips and the stored history, and any other message finishes all
                // activities.
                if (mTextViewMsg.getText().equals("当前商品库存为0，是否继续添加？")) {
                    Intent intent = new Intent(this, AddGoodsWindowYeWuYuan.class);
                    OrdersInfo goodsEntity1 = new OrdersInfo();
                    goodsEntity1.setGoodsId(goodsEntity.getGoodsId());
                    goodsEntity1.setGoodsName(goodsEntity.getGoodsName());
                    goodsEntity1.setGoodState(goodsEntity.getStoreState());
                    goodsEntity1.setGoodsPrice(goodsEntity.getPrice());
                    goodsEntity1.setLowPrice(goodsEntity.getLowPrice());
                    // Starts at one unit, and num is passed as 0 on this path.
                    goodsEntity1.setGoodsAmount(1);
                    goodsEntity1.setClientSalesPolicyGoodsNewId(goodsEntity.getClientSalesPolicyGoodsNewId());
                    goodsEntity1.setClientSalesPolicyNewDetailId(goodsEntity.getClientSalesPolicyNewId());
                    goodsEntity1.setComId(goodsEntity.getComId());
                    intent.putExtra("goodsEntity1", goodsEntity1);
                    intent.putExtra("num", 0);
                    startActivityForResult(intent, 1);
                } else if (mTextViewMsg.getText().toString().equals("是否清空历史记录？")) {
                    // Clears the shown chips first, then deletes the stored history.
                    searchRecordsList.clear();
                    reserveHistoryAdapter.notifyDataSetChanged();
                    mDbUtils.deleteAllGoodHistory();
                } else {
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();

                break;
            case R.id.tvStock:
                String stockLabel = mTvStock.getText().toString();
                // The label names the current mode; a tap flips both the label and mStockZeroShow
                // and reloads from page 1. For example, "不显示库存为0" with "0" becomes "显示库存为0" with
                // "1".
                if ("显示库存为0".equals(stockLabel)) {
                    mTvStock.setText("不显示库存为0");
                    mStockZeroShow = "0";
                } else {
                    mTvStock.setText("显示库存为0");
                    mStockZeroShow = "1";
                }
                judgeNetWork();
                if (isConnected) {
                    goodsList.clear();
                    goodsListAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.tv_filter_add_goods:
                // Shows the filter window against mLlCondition; applying it runs onEnter.
                mCompoundConditionWindow.show(mLlCondition, 0,5);
                break;
            case R.id.btn_search:
            case R.id.tv_confirm:
                judgeNetWork();
                if (isConnected) {
                    goodsList.clear();
                    goodsListAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                    hideSoftKeyboard();
                    // Only non-empty trimmed text is saved to history, under Constant.USERNAME,
                    // while the request itself uses the untrimmed text.
                    if (!TextUtils.isEmpty(etAddGoodsInput.getText().toString().trim())) {
                        mDbUtils.addGoodHistory(Constant.USERNAME, etAddGoodsInput.getText().toString().trim());
                    }
                    etAddGoodsInput.clearFocus();
                    ll_history.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_clear_history:
                showAlertDialog();
                mTextViewMsg.setText("是否清空历史记录？");
                break;
            // Returns the same result as the back key path in dispatchKeyEvent, then finishes.
            case R.id.ib_baseactivity_back:
                Intent intent = new Intent();
                intent.putExtra("size", mDataList.size());
                if (mDataList.size() != 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        intent.putExtra("goodsInfo_" + i, mDataList.get(i));
                    }
                }
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // Rows open ReserveDetailActivity only when the last reply allowed store details.
        if (!canTouch) {
            return;
        }
        hideSoftKeyboard();
        // position counts the pull-to-refresh header row, so the first goods row arrives as
        // position 1 and maps to index 0.
        GoodsBean.GoodBean goodBean = goodsList.get(position - 1);
        Intent intent = new Intent(AddGoodsActivity.this, ReserveDetailActivity.class);
        intent.putExtra("goodsId", goodBean.getGoodsId());
        intent.putExtra("comId", goodBean.getComId());
        intent.putExtra("depId", depId);
        intent.putExtra("isShowZero4Num", mStockZeroShow);
        // Warehouse, storage and batch ids are passed empty whatever warehouse was chosen in the
        // filter window.
        intent.putExtra("comWarehouseIds", "");
        intent.putExtra("comStorageIds", "");
        intent.putExtra("goodsBatchIds", "");
        startActivity(intent);
    }

    /**
     * Receives cart taps from AddGoodsAdapter; tag is used as an index into goodsList.
     */
    class MCarSelectListener implements AddGoodsAdapter.CarSelectListener {

        @Override
        public void carSelect(int tag) {
            if (ZCUtils.isFastClick()) {
                return;
            }
            // The chosen row is kept in goodsEntity for the zero-stock alert handled in onClick.
            goodsEntity = goodsList.get(tag);
            Log.e("hel", "carSelect1: " + OverNumSp.getCanModifyPrice(AddGoodsActivity.this));
            Log.e("hel", "carSelect2: " + canNotModifyPriceLower);
            // 客户、不可改价或最低价不可修改时，未设置价格的商品不能加入购物车
            if (("客户".equals(SpUtils.getInstance(AddGoodsActivity.this).getString("correlation_type", "")) || "多客户".equals(SpUtils.getInstance(AddGoodsActivity.this).getString("correlation_type", ""))
                    || "0".equals(OverNumSp.getCanModifyPrice(AddGoodsActivity.this)) || Mutils.string2int(canNotModifyPriceLower) == 1) && goodsEntity.getPrice().equals("未设置")) {
                ZCUtils.showMsg(AddGoodsActivity.this, "商品未设置价格不允许加入购物车");
            }
            else {
                // Any row with a set price reaches here, and so does a row priced "未设置" when none
                // of the three blocking conditions hold. For example, a non-customer user whose
                // modify-price setting is not "0" and whose canNotModifyPriceLower is not 1 can
                // add it.
                Intent intent = new Intent(AddGoodsActivity.this, AddGoodsWindowYeWuYuan.class);
                OrdersInfo goodsEntity1 = new OrdersInfo();
                goodsEntity1.setGoodsId(goodsEntity.getGoodsId());
                goodsEntity1.setGoodsName(goodsEntity.getGoodsName());
                goodsEntity1.setGoodState(goodsEntity.getStoreState());
                goodsEntity1.setGoodsPrice(goodsEntity.getPrice());
                goodsEntity1.setLowPrice(goodsEntity.getLowPrice());
                goodsEntity1.setClientSalesPolicyGoodsNewId(goodsEntity.getClientSalesPolicyGoodsNewId());
                goodsEntity1.setClientSalesPolicyNewDetailId(goodsEntity.getClientSalesPolicyNewId());
                goodsEntity1.setGoodsAmount(1);
                goodsEntity1.setComId(goodsEntity.getComId());
                intent.putExtra("goodsEntity1", goodsEntity1);
                // num carries the row's goodsNum converted to an int, or 0 when it is empty.
                if (!TextUtils.isEmpty(goodsEntity.getGoodsNum())){
                    intent.putExtra("num", Mutils.string2int(goodsEntity.getGoodsNum()));

                } else {
                    intent.putExtra("num", 0);
                }
                intent.putExtra("clientId", clientId);
                intent.putExtra("comId", comId);
                // Request code 1 routes the chosen item back into onActivityResult, which merges
                // it into mDataList.
                startActivityForResult(intent, 1);
            }

        }
    }
}
