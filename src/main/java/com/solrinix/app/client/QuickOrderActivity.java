/*
 * Shows a paged, searchable goods list for quick ordering. The user can check rows, change
 * quantities, pick batches and warehouses, and then send the checked rows to the order screen. A
 * search resets the page counter and the list, and getDataFromNet posts the filters through
 * netUtil. Its listener appends the page, puts back rows already checked by matching comId plus
 * goodsId, and starts a countdown when limited-price rows are present. currentPosition is shared
 * state: the check and warehouse flows set it before initBatch or the batch window, and
 * onActivityResult writes the window's result into that row. getSystemTime seeds each limited
 * row's remaining seconds from server time, and setDate ticks them once a second until onDestroy
 * cancels the timer.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.PromotionPriceBean;
import com.solrinix.app.bean.GoodsListInfo;
import com.solrinix.app.bean.PolicyGoodsBatchSortBean;
import com.solrinix.app.client.adapter.QuickOrederAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddBatchGoodsWindow3;
import com.solrinix.app.window.SortWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.merchbill.MerchBillWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 快速下单列表页面
 */
public class QuickOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The view fields below are bound by ViewUtils.inject in onCreate. They stay null until that
     * call, so every method that reads them must run after it.
     */
    @ViewInject(R.id.btnSearch)
    private Button btnAddGoodsSearch;
    @ViewInject(R.id.etInput)
    private EditText etAddGoodsInput;
    @ViewInject(R.id.lvGoodsList)
    private PullToRefreshListView mPullToRefreshListView;
    @ViewInject(R.id.ctCheckAll)
    private CheckedTextView mCtCheckAll;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.ll_payment)
    private LinearLayout mLlPayment;
    @ViewInject(R.id.tvGoodsNumber)
    private TextView mTvGoodsNumber;
    @ViewInject(R.id.tvMoney)
    private TextView mTvMoney;
    @ViewInject(R.id.tvSearch)
    private TextView mTextViewFilter;
    @ViewInject(R.id.tvStartDate)
    private TextView mTvStartDate;
    @ViewInject(R.id.tvEndDate)
    private TextView mTvEndDate;
    /**
     * Clears both date fields. The date pickers are handed this view so they can show it again
     * once a date is picked.
     */
    @ViewInject(R.id.iv_revocation_orders_clear)
    private ImageView mImageViewClear;
    @ViewInject(R.id.tvMerchBill)
    private TextView mTvMerchBill;
    @ViewInject(R.id.tvSort)
    private TextView mTvSort;
    @ViewInject(R.id.tvDays)
    private TextView mTvDays;
    @ViewInject(R.id.tvMonth)
    private TextView mTvMonth;
    /**
     * Opens the compound condition window, anchored under mLlMenu.
     */
    @ViewInject(R.id.llSearch)
    private LinearLayout mLlSearch;
    @ViewInject(R.id.llMenu)
    private LinearLayout mLlMenu;
    /**
     * Anchor view for the merch bill window.
     */
    @ViewInject(R.id.view)
    private View mView;

    /**
     * Owns check state, buy numbers and the totals read by getCheckNumber and getCheckPrice. Every
     * flow that changes a row ends by writing those totals into mTvGoodsNumber and mTvMoney.
     */
    private QuickOrederAdapter goodsAdapter;
    private SortWindow mSortWindow;
    private MerchBillWindow mMerchBillWindow;
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * Built once in initData from base_url. Every page request, including each pull-up for the
     * next page, posts to it.
     */
    private String goodsListUrl;
    /**
     * Set from each page response. While it is false, a pull-up sends no request and only shows
     * the no-more-data toast.
     */
    private boolean goodsHasMoreData = false;
    /**
     * Number of the last page requested. getDataFromNet increments it before sending, so after
     * searchGoods resets it to 0 the first request asks for page 1. A failed or rejected response
     * decrements it, so the next pull asks for the same page again.
     */
    private int pagerNo = 0;
    /**
     * Sort keys sent with every page request. The three string keys are replaced by the sort
     * window's selection states 0, 1 and 2 when its search button is pressed.
     */
    private int sortByPrice = 2;
    private String sortBySellNum = "2";
    private String sortByHistorySellNum = "2";
    private String sortByTag = "2";

    /**
     * Row index of the goods being checked or sent to the batch window. It is -1 until onCheck or
     * onHouseClick sets it, and initBatch, toWindow and onActivityResult all index with it, so
     * they rely on one of those having run first.
     */
    private int currentPosition = -1;
    /**
     * The list handed to the adapter in initData. Rows are read by position both from here and
     * through goodsAdapter.getDataList(), and page responses append to it.
     */
    private List<GoodsBean.GoodBean> goodsList;
    /**
     * Rows that need stock moved into the local warehouse. It is rebuilt on each payment click and
     * only feeds the confirmation message.
     */
    private List<GoodsBean.GoodBean> goodsListDb = new ArrayList<>();
    /**
     * Snapshot of the checked rows, refreshed from goodsAdapter.getCheckDataList after check
     * changes. The payment click, the merch bill window and the page merge all read it.
     */
    List<GoodsBean.GoodBean> checkDataList = new ArrayList();
    /**
     * Passed to the order screen. It is true when at least one checked row allows coupons, and it
     * is recomputed on each payment click.
     */
    private boolean canUseItegralAndCouponShowSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order);
        // Must run before initData and setListener, which read the injected views.
        ViewUtils.inject(this);
        initData();
        setListener();
        // Loads page 1 as soon as the screen opens.
        searchGoods();
    }

    private void initData() {
        mSortWindow = new SortWindow(this);
        mMerchBillWindow = new MerchBillWindow(this);
        // The default range is the same one the tvMonth button sets, so the first load and that
        // button query the same dates.
        mTvStartDate.setText(DateUtil.getDate(new Date(), 0, -1));
        mTvEndDate.setText(DateUtil.getDate(new Date()));

        rlTitle.setVisibility(View.GONE);
        etAddGoodsInput.setHint("请输入商品名称");
        mRadioGroup.setVisibility(View.GONE);
        // The saved correlation_type picks the title: "客户" or "多客户" gives one title, and any other
        // value, including a missing one (default ""), gives the other.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            mTextViewTitle.setText("商品列表");
        } else {
            mTextViewTitle.setText("添加商品");
        }

        goodsListUrl = base_url + "/MobilePhoneOrderAction.do?method=makeQueryPage4Goods";
        // With PULL_FROM_END only a pull-up at the bottom fires onRefresh, so the refresh gesture
        // is used for paging, not for reloading.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 创建一个存放数据的ArrayList
        goodsList = new ArrayList<>();
        goodsAdapter = new QuickOrederAdapter(this);
        goodsAdapter.setDataList(goodsList);
        mPullToRefreshListView.setAdapter(goodsAdapter);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // The label names without the bracketed part ("类型", "品牌", "规格", "花纹", "口寸") are the keys
        // getDataFromNet passes to getConditionIds to read the chosen ids.
        mCompoundConditionWindow.setLeftCondition(new String[]{"类型(5)", "品牌(6)", "规格(7)", "花纹(6)", "口寸(5)"});
        mCompoundConditionWindow.showSearchTie(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        mSortWindow.setOnClickSearchListener(mOnClickSearchListener);
        goodsAdapter.setOnItemClickListener(mOnItemClickListener);
        // Most views route to this activity's onClick, which switches on the view id.
        ibBack.setOnClickListener(this);
        mLlPayment.setOnClickListener(this);
        mTvMerchBill.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        mTvDays.setOnClickListener(this);
        mCtCheckAll.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        btnAddGoodsSearch.setOnClickListener(this);
        mPullToRefreshListView.setOnItemClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mMerchBillWindow.setOnDismissListener(mOnDismissListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);

        // Receives the goods list responses sent by getDataFromNet.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

    }

    /**
     * Resets the three filter labels to black, so that only the one the caller then colors orange
     * stands out.
     */
    private void clearSelect() {
        mTvDays.setTextColor(getResources().getColor(R.color.black));
        mTvMonth.setTextColor(getResources().getColor(R.color.black));
        mTvSort.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 搜索
     */
    private void searchGoods() {
        // judgeNetWork sets isConnected. When offline nothing happens at all, and the current list
        // and page counter stay as they are.
        judgeNetWork();
        if (isConnected) {
            // Resetting to 0 makes getDataFromNet ask for page 1. Checked rows are not lost,
            // because the response merge puts them back from checkDataList.
            pagerNo = 0;
            goodsList.clear();
            goodsAdapter.clear();
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    /**
     * Only onEnter acts: it closes the window and searches again with the chosen conditions.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClear(View v) {

        }

        @Override
        public void onSearch(View v) {

        }

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            searchGoods();
        }

        @Override
        public void onClick(View v) {

        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When more pages exist the next one is requested. The refresh state is then released
            // in the response listener.
            if (goodsHasMoreData) {
                getDataFromNet();
            } else {
                // With no further pages no request is made. After 1000 ms the toast shows and
                // onRefreshComplete releases the footer, so the indicator does not stay stuck.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };
    private MerchBillWindow.OnDismissListener mOnDismissListener = new MerchBillWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Copies the buy numbers from the merch bill window back into adapter rows with the
            // same goodsId. Every matching row is updated, then the totals are rewritten.
            for (GoodsBean.GoodBean dList : mMerchBillWindow.getDataList()) {
                for (int i = 0; i < goodsAdapter.getDataList().size(); i++) {
                    if (dList.getGoodsId().equals(goodsAdapter.getDataList().get(i).getGoodsId())) {
                        goodsAdapter.updateItem(i, dList.getBuyNumber());
                    }
                }
            }
            mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
            mTvMoney.setText("" + goodsAdapter.getCheckPrice());
        }
    };

    private QuickOrederAdapter.OnItemClickListener mOnItemClickListener = new QuickOrederAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            // Opens the goods detail with the row and its policy id. A null row opens nothing.
            Intent intent = new Intent(QuickOrderActivity.this, GoodsDetailFragmentActivity.class);
            GoodsBean.GoodBean mGoodBean = goodsAdapter.getItem(position);
            if (mGoodBean != null) {
                intent.putExtra("promotionId", mGoodBean.getClientSalesPolicyGoodsNewId());
                intent.putExtra("goodsEntity", mGoodBean);
                intent.putExtra("source", "我的");
                intent.putExtra("sourceDetail", "快速下单");
                startActivity(intent);
            }
        }

        @Override
        public void onReduce(View v, int position) {
            // Stops at 1. For example, a quantity of 1 returns with no request, while 3 becomes 2
            // and is then re-priced by the server.
            if (goodsAdapter.getBuyNumber(position) <= 1) {
                return;
            }
            goodsAdapter.setBuyNumber(position, goodsAdapter.getBuyNumber(position) - 1);
            getEstimatedPrice(position);
        }

        @Override
        public void onAdd(View v, int position) {
            // No upper bound is checked here. Each step is re-priced through getEstimatedPrice.
            goodsAdapter.setBuyNumber(position, goodsAdapter.getBuyNumber(position) + 1);
            getEstimatedPrice(position);
        }

        @Override
        public void onClickNumber(View v, int position) {
            // Opens the quantity dialog for this row. Confirming it writes the number and then
            // asks for a new price.
            showEditNumber(position, goodsAdapter.getDataList().get(position));
        }

        @Override
        public void onCheck(View v, int position) {
            String price = goodsAdapter.getItem(position).getPrice();
            // Rows whose price is "未设置" can be neither checked nor unchecked.
            if ("未设置".equals(price)) {
                ZCUtils.showMsg(QuickOrderActivity.this, "商品未设置价格");
                return;
            }
            // Set before either branch, because initBatch and toWindow read the row from it.
            currentPosition = position;
            // Unchecking is local only: select-all is cleared, and the snapshot and totals are
            // refreshed with no server call.
            if (goodsAdapter.getCheck(position)) {
                mCtCheckAll.setChecked(false);
                goodsAdapter.setCheck(position, false);

                checkDataList = goodsAdapter.getCheckDataList();
                mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
                mTvMoney.setText("" + goodsAdapter.getCheckPrice());

            } else {
                GoodsBean.GoodBean mGoodBean = goodsAdapter.getItem(position);
                // Checking goes through batches first. When ISSHOWGOODSBATCHSORT is "0", the
                // server batch list is fetched, and initBatch runs on every outcome of that
                // request. Otherwise initBatch runs with no list. The check itself is applied in
                // initBatch or after the batch window returns.
                if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {
                    getCompageSalesPolicyGoodsBatchSort(mGoodBean.getGoodsId(),mGoodBean.getComId());
                } else {
                    initBatch(null, mGoodBean.getGoodsId());
                }
            }
        }

        @Override
        public void onHouseClick(View v, int position) {
            GoodsBean.GoodBean mGoodBean = goodsAdapter.getItem(position);
            boolean checkFlag = mGoodBean.isCheckFlag();
            // The warehouse and batch window only opens for a row that is already checked.
            if (!checkFlag) {
                ZCUtils.showMsg(QuickOrderActivity.this, "请先选中商品");
                return;
            }
            currentPosition = position;

            List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts = mGoodBean.getGoodsBatchSorts();
            //跳转界面
            if ("1".equals(Constant.SHOWCOMEWAREHOUSE) || (goodsBatchSorts != null && goodsBatchSorts.size() > 0)) {
                toWindow();
            }
        }
    };

    /**
     * 初始化 商品批次
     *
     * @param list
     * @param goodsId
     */
    public void initBatch(List<String> list, String goodsId) {
        // Closes the progress dialog that getCompageSalesPolicyGoodsBatchSort showed before its
        // request.
        myProgressDialog.dismiss();
        List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts = goodsAdapter.getDataList().get(currentPosition).getGoodsBatchSorts();
        // Merges the server batch names into the row's batch list without duplicates. For example,
        // if the row holds ["A"] and the server sends ["A","B"], only "B" is added, giving
        // ["A","B"].
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (goodsBatchSorts != null && goodsBatchSorts.size() > 0) {
                    boolean contain = false;
                    for (int j = 0; j < goodsBatchSorts.size(); j++) {
                        if (list.get(i).equals(goodsBatchSorts.get(j).getGoodsBatchSort())) {
                            contain = true;
                            break;
                        }
                    }
                    if (!contain) {
                        GoodsBean.GoodsBatchSortsBean mGoodsBatchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                        mGoodsBatchSortsBean.setGoodsId(goodsId);
                        mGoodsBatchSortsBean.setGoodsBatchSort(list.get(i));
                        goodsBatchSorts.add(mGoodsBatchSortsBean);
                    }
                } else {
                    GoodsBean.GoodsBatchSortsBean mGoodsBatchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                    mGoodsBatchSortsBean.setGoodsId(goodsId);
                    mGoodsBatchSortsBean.setGoodsBatchSort(list.get(i));
                    goodsBatchSorts.add(mGoodsBatchSortsBean);
                }
            }

            // Writes the merged list back onto the row, so the warehouse click and toWindow see it
            // later.
            goodsAdapter.getDataList().get(currentPosition).setGoodsBatchSorts(goodsBatchSorts);
        }
        // With warehouse choice off and no batches, the row is checked here directly. Otherwise
        // the batch window opens, and the check happens in onActivityResult when that window
        // returns result 1.
        if (!"1".equals(Constant.SHOWCOMEWAREHOUSE) &&
                (goodsBatchSorts == null || goodsBatchSorts.size() <= 0)) {
            if (!goodsAdapter.getCheck(currentPosition)) {
                goodsAdapter.setCheck(currentPosition, true);
                GoodsBean.GoodBean item = goodsAdapter.getItem(currentPosition);
                // For a limited-price row, checking swaps its policy id for the limit price id, as
                // the select-all path also does.
                if (!TextUtils.isEmpty(item.getLimitClientSalesPolicyPriceSign())) {
                    item.setClientSalesPolicyGoodsNewId(item.getLimitClientSalesPolicyPriceId());
                }
            }

            // Keeps the select-all box in step with the rows after this row is checked.
            if (goodsAdapter.isCheckAll()) {
                mCtCheckAll.setChecked(true);
            } else {
                mCtCheckAll.setChecked(false);
            }
            checkDataList = goodsAdapter.getCheckDataList();
        } else {
            toWindow();
        }
        // The totals are refreshed in both branches, even though the window branch changes nothing
        // until it returns.
        mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
        mTvMoney.setText("" + goodsAdapter.getCheckPrice());

    }

    /**
     * 跳转到批次页面
     */
    private void toWindow() {
        // Passes the row at currentPosition, with its current quantity, price and policy, to the
        // batch and warehouse window.
        GoodsBean.GoodBean mGoodBean = goodsAdapter.getItem(currentPosition);

        Intent intent = new Intent(this, AddBatchGoodsWindow3.class);
        intent.putExtra("goodsEntity", mGoodBean);
        intent.putExtra("goodsBatchSorts", mGoodBean.getGoodsBatchSort());
        intent.putExtra("type", 1);
        intent.putExtra("from", "list");
        String moveoutComeWarehouseId = mGoodBean.getMoveoutComeWarehouseId();
        intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
        // The input count depends on the text after the last "_" in the warehouse id. Suffix "0"
        // sends buy minus local stock: for example, buy 10 and local 6 sends 4. Any other suffix,
        // or an empty id, sends the full buy number. The payment check also treats suffix "0" rows
        // as needing buy minus local moved in.
        if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
            String substring = moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1);
            if (substring.equals("0")) {
                intent.putExtra("inputNum", mGoodBean.getBuyNumber() - mGoodBean.getLocalNum());
            } else {
                intent.putExtra("inputNum", mGoodBean.getBuyNumber());
            }
        } else {
            intent.putExtra("inputNum", mGoodBean.getBuyNumber());
        }
        intent.putExtra("price", mGoodBean.getPrice());
        intent.putExtra("oldPrice", mGoodBean.getOldPrice());
        intent.putExtra("promotionId", mGoodBean.getClientSalesPolicyGoodsNewId());
        // "1" marks a limited-price row for the window, and "0" any other row.
        intent.putExtra("limit", TextUtils.isEmpty(mGoodBean.getLimitClientSalesPolicyPriceSign()) ? "0" : "1");
        // A buy number of 0 or less is sent as "1".
        intent.putExtra("num", mGoodBean.getBuyNumber() > 0 ? "" + mGoodBean.getBuyNumber() : "1");
        intent.putExtra("backRefresh", true);
        String url;
        // Picks the image url. A null newImgSrc builds the url from imgSrc plus tokenId. An empty
        // one sends "a". Otherwise the url is base_url joined with newImgSrc.
        if (mGoodBean.getNewImgSrc() == null) {
            url = SpUtils.getInstance(QuickOrderActivity.this).getString("base_url", null) + "/" + mGoodBean.getImgSrc() + "&tokenId=" + tokenId;
        } else if (TextUtils.isEmpty(mGoodBean.getNewImgSrc())) {
            url = "a";
        } else {
            url = SpUtils.getInstance(QuickOrderActivity.this).getString("base_url", null) + "/"
                    + mGoodBean.getNewImgSrc();
        }
        intent.putExtra("url", url);
        // Request code 2 is the one onActivityResult waits for.
        startActivityForResult(intent, 2);
    }

    /**
     * 网络请求数据
     */
    private void getDataFromNet() {
        // Incremented before the request is built, so page numbers start at 1 after searchGoods.
        // Both failure paths in the response listener step it back.
        pagerNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", "" + pagerNo);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends "" when no default shop is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The raw input text is sent, untrimmed, so a search with only spaces still filters by
        // them.
        params.addBodyParameter("goodsName", etAddGoodsInput.getText().toString());
        params.addBodyParameter("sortByPrice", "" + sortByPrice);
        params.addBodyParameter("sortBySellNum", sortBySellNum);
        params.addBodyParameter("sortByHistorySellNum", sortByHistorySellNum);
        params.addBodyParameter("sortByTag", sortByTag);
        // The dates may be empty after the clear button is pressed. They are then sent as empty
        // strings.
        params.addBodyParameter("date1", mTvStartDate.getText().toString());
        params.addBodyParameter("date2", mTvEndDate.getText().toString());
        params.addBodyParameter("historyFindSign", "1");
        // Each filter sends the ids chosen under its label in the compound condition window.
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));

        // The response comes back in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(goodsListUrl, params);

    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped before any branch runs, including back and payment.
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent = null;

        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // Clearing the dates does not search again. The next search sends empty date1 and
            // date2.
            case R.id.iv_revocation_orders_clear:
                mTvStartDate.setText("");
                mTvEndDate.setText("");
                mImageViewClear.setVisibility(View.GONE);
                break;
            case R.id.llSearch:
                mCompoundConditionWindow.show(mLlMenu, 0, 2);
                break;
            // Sets the range from DateUtil.getDate(now, -10, 0) to today and searches at once.
            case R.id.tvDays:
                clearSelect();
                mTvDays.setTextColor(getResources().getColor(R.color.home_orange));
                mTvStartDate.setText(DateUtil.getDate(new Date(), -10, 0));
                mTvEndDate.setText(DateUtil.getDate(new Date()));
                searchGoods();
                break;
            case R.id.tvMonth:
                clearSelect();
                mTvMonth.setTextColor(getResources().getColor(R.color.home_orange));
                mTvStartDate.setText(DateUtil.getDate(new Date(), 0, -1));
                mTvEndDate.setText(DateUtil.getDate(new Date()));
                searchGoods();
                break;
            case R.id.tvStartDate:
                new DateTimePickDialogUtil(this, mTvStartDate.getText().toString()).dateTimePicKDialog(mTvStartDate, mImageViewClear);
                break;
            case R.id.tvEndDate:
                new DateTimePickDialogUtil(this, mTvEndDate.getText().toString()).dateTimePicKDialog(mTvEndDate, mImageViewClear);
                break;
            // Only opens the sort window. The search runs when that window's search button fires
            // mOnClickSearchListener.
            case R.id.tvSort:
                clearSelect();
                mTvSort.setTextColor(getResources().getColor(R.color.home_orange));
                mSortWindow.show(mLlMenu, 0, 2);
                break;
            // The window gets the current checked snapshot. When it closes, its quantities are
            // copied back by mOnDismissListener.
            case R.id.tvMerchBill:
                mMerchBillWindow.show(mView, 0, 2);
                mMerchBillWindow.setDataList(checkDataList);
                break;
            // OK on the shared alert closes every activity through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.tv_confirm:
                searchGoods();
                break;
            case R.id.btnSearch:
                searchGoods();
                // Searches first, then records the search term with TrackwareUtil only when the
                // trimmed text is not empty.
                if (!TextUtils.isEmpty(etAddGoodsInput.getText().toString().trim())) {
                    new TrackwareUtil(getBaseContext()).addList(0, "我的", "快速下单", "", "", 0, 0, etAddGoodsInput.getText().toString(), "");
                }
                break;
            case R.id.ctCheckAll:
                // If any row is unpriced, nothing is toggled, and the click returns before the
                // select-all state changes.
                for (GoodsBean.GoodBean dataList : goodsAdapter.getDataList()) {
                    if ("未设置".equals(dataList.getPrice())) {
                        ZCUtils.showMsg(QuickOrderActivity.this, "含有未设置价格商品不能全部选中");
                        return;
                    }
                }
                // Toggles all rows from the adapter's current all-checked state, then refreshes
                // the snapshot and totals.
                boolean checkAll = !goodsAdapter.isCheckAll();
                goodsAdapter.setCheckAll(checkAll);
                mCtCheckAll.setChecked(checkAll);
                checkDataList = goodsAdapter.getCheckDataList();
                mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
                mTvMoney.setText("" + goodsAdapter.getCheckPrice());
                // Checked limited-price rows switch to the limit price id, matching the single-row
                // check in initBatch.
                for (int i = 0; i < checkDataList.size(); i++) {
                    GoodsBean.GoodBean item = checkDataList.get(i);
                    if (!TextUtils.isEmpty(item.getLimitClientSalesPolicyPriceSign())) {
                        item.setClientSalesPolicyGoodsNewId(item.getLimitClientSalesPolicyPriceId());
                    }
                }
                break;
            case R.id.ll_payment:
                // An empty selection never reaches the order screen.
                if (checkDataList.size() == 0) {
                    ZCUtils.showMsg(QuickOrderActivity.this, "未选中任何商品");
                    return;
                }
                goodsListDb.clear();
                canUseItegralAndCouponShowSign = false;
                intent = new Intent(QuickOrderActivity.this, ShopOrderActivity.class);
                Bundle bundle = new Bundle();
                // Each checked row is stored as "goodBean_" plus its index, and "size" holds the
                // count. The receiver can therefore read goodBean_0 up to size-1.
                for (int i = 0; i < checkDataList.size(); i++) {
                    bundle.putSerializable("goodBean_" + i, checkDataList.get(i));
                    // The flag is set when a checked item has an empty sign or "0". It is cleared
                    // before the loop, so it tells only of the items checked now.
                    if (TextUtils.isEmpty(checkDataList.get(i).getCannotUseCouponsSign())) {
                        canUseItegralAndCouponShowSign = true;
                    } else {
                        if (checkDataList.get(i).getCannotUseCouponsSign().equals("0")) {
                            canUseItegralAndCouponShowSign = true;
                        }
                    }
                    // With warehouse choice on, every checked row must have a warehouse, and stock
                    // is checked by the id's suffix. Suffix "0" with local 6, out 10 and buy 10 is
                    // queued for transfer. Local 12 is rejected, and local 3 with out 5 (8 < 10)
                    // is rejected. Suffix "1" is rejected whenever local < buy. Any other suffix
                    // is not checked. The first failing row stops the whole submit.
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        String moveoutComeWarehouseId = checkDataList.get(i).getMoveoutComeWarehouseId();
                        if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                            ZCUtils.showMsg(QuickOrderActivity.this, checkDataList.get(i).getGoodsName() + "请选择仓库");
                            return;
                        }
                        //进货仓:是否需要检测商品库存
                        int localNum = checkDataList.get(i).getLocalNum();
                        int outNum = checkDataList.get(i).getOutNum();
                        int BuyNumber = checkDataList.get(i).getBuyNumber();

                        String substring = moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1);
                        if (substring.equals("0")) {
                            //本地仓是否有货?不允许下单和允许外地仓
                            if (localNum >= BuyNumber) {
                                ToastUtil.showLongToast(checkDataList.get(i).getGoodsName() + "本地仓数量足够，不允许选择外地仓！");
                                return;
                            } else if ((localNum + outNum) < BuyNumber) {
                                ToastUtil.showLongToast(checkDataList.get(i).getGoodsName() + "库存不足，不允许下单！");
                                return;
                            } else {
                                //如果需要从外地仓调单到本地仓的话。
                                goodsListDb.add(checkDataList.get(i));
                            }
                        } else if (substring.equals("1")) {
                            //如果本地仓不够，再选了本地仓；不可提交，提示
                            if (localNum < BuyNumber) {
                                ToastUtil.showLongToast(checkDataList.get(i).getGoodsName() + "本地库存不足！，不允许下单！");
                                return;
                            }
                        }
                    }
                }
                // The extras are attached before the branch, so both the confirm path and the
                // direct path start the same intent.
                bundle.putInt("size", checkDataList.size());
                bundle.putBoolean("QuickOrder", true);
                bundle.putBoolean("canUseItegralAndCouponShowSign", canUseItegralAndCouponShowSign);
                intent.putExtras(bundle);
                //是否有需要调拨的商品
                if (goodsListDb.size() > 0) {
                    //提示框
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < goodsListDb.size(); i++) {
                        GoodsBean.GoodBean temp = goodsListDb.get(i);
                        int localNum = temp.getLocalNum();
                        int buyNumber = temp.getBuyNumber();

                        stringBuilder.append(temp.getGoodsName() + "从外地仓调拨" + (buyNumber - localNum) + "条到本地仓,");
                    }
                    stringBuilder.append("外地仓可能无法及时送达，确定下单吗？");
                    showAlertDialog();
                    mTextViewMsg.setText(stringBuilder.toString());
                    final Intent finalIntent = intent;
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            startActivity(finalIntent);
                        }
                    });
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // Returning here keeps the order screen from opening before the user presses
                    // OK.
                    return;
                }
                startActivity(intent);
                break;
            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a batch window result (request 2) with result code 1 is applied. Any other result
        // leaves the row unchanged.
        if (requestCode == 2 && resultCode == 1) {
            String moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
            String moveoutComeWarehouseName = data.getStringExtra("moveoutComeWarehouseName");
            String num = data.getStringExtra("num");
            String storeState = data.getStringExtra("storeState");
            int localNum = data.getIntExtra("localNum", 0);
            int outNum = data.getIntExtra("outNum", 0);
            String goodsBatchSort = data.getStringExtra("goodsBatchSort");
            String promotionId = data.getStringExtra("promotionId");
            String limitTimeAndNumFlag = data.getStringExtra("limitTimeAndNumFlag");
            String price = data.getStringExtra("price");
            String oldPrice = data.getStringExtra("oldPrice");
            String priceType = data.getStringExtra("priceType");
            String priceTypeInfo = data.getStringExtra("priceTypeInfo");
            String giftName = data.getStringExtra("giftName");
            String giftNewImgSrc = data.getStringExtra("giftNewImgSrc");
            String giftNum = data.getStringExtra("giftNum");
            String giftId = data.getStringExtra("giftId");
            String giftUnit = data.getStringExtra("giftUnit");
            String clientSalesPolicyNewDetailId = data.getStringExtra("clientSalesPolicyNewDetailId");
            String estimatedPrice = data.getStringExtra("estimatedPrice");

            // This is where a row sent to the batch window by initBatch or onHouseClick becomes
            // checked.
            if (!goodsAdapter.getCheck(currentPosition)) {
                goodsAdapter.setCheck(currentPosition, true);
            }

            if (goodsAdapter.isCheckAll()) {
                mCtCheckAll.setChecked(true);
            } else {
                mCtCheckAll.setChecked(false);
            }
            checkDataList = goodsAdapter.getCheckDataList();

            // Copies every value the window returned onto the row at currentPosition. num is
            // parsed with Mutils.string2int.
            goodsList.get(currentPosition).setMoveoutComeWarehouseId(moveoutComeWarehouseId);
            goodsList.get(currentPosition).setMoveoutComeWarehouseName(moveoutComeWarehouseName);
            goodsList.get(currentPosition).setGoodsBatchSort(goodsBatchSort);
            goodsList.get(currentPosition).setClientSalesPolicyGoodsNewId(promotionId);
            goodsList.get(currentPosition).setBuyNumber(Mutils.string2int(num));
            // The limit sign is kept only when it is "1", and stored as "" otherwise, so the
            // countdown and the submit path treat the row as limited only in that case.
            goodsList.get(currentPosition).setLimitClientSalesPolicyPriceSign("1".equals(limitTimeAndNumFlag) ? limitTimeAndNumFlag : "");
            goodsList.get(currentPosition).setPrice(price);
            goodsList.get(currentPosition).setOldPrice(oldPrice);
            goodsList.get(currentPosition).setPriceType(priceType);
            goodsList.get(currentPosition).setPriceTypeInfo(priceTypeInfo);
            goodsList.get(currentPosition).setGiftId(giftId);
            goodsList.get(currentPosition).setGiftName(giftName);
            goodsList.get(currentPosition).setGiftNum(giftNum);
            goodsList.get(currentPosition).setGiftNewImgSrc(giftNewImgSrc);
            goodsList.get(currentPosition).setGiftUnit(giftUnit);
            goodsList.get(currentPosition).setClientSalesPolicyNewDetailId(clientSalesPolicyNewDetailId);
            goodsList.get(currentPosition).setEstimatedPrice(estimatedPrice);
            goodsList.get(currentPosition).setLocalNum(localNum);
            goodsList.get(currentPosition).setOutNum(outNum);
            goodsAdapter.notifyDataSetChanged();
            // Re-seeds the countdowns, since the row's limit sign may have changed.
            getSystemTime();
            mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
            mTvMoney.setText("" + goodsAdapter.getCheckPrice());
        }
    }

    /**
     * Strips commas and parses the rest. For example, "1,200" gives 1200. Null, empty, non-numeric
     * or out-of-range text gives 0.
     */
    public int string2int(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return 0;
            }
            return Integer.valueOf(string.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    private SortWindow.OnClickSearchListener mOnClickSearchListener = new SortWindow.OnClickSearchListener() {
        @Override
        public void onClick(View v) {
            // The window's states 0, 1 and 2 map to sell count, history sell count and tag.
            // Setting them before searchGoods makes the first page use the new order.
            sortBySellNum = mSortWindow.getSelectState().get(0);
            sortByHistorySellNum = mSortWindow.getSelectState().get(1);
            sortByTag = mSortWindow.getSelectState().get(2);
            searchGoods();
            mSortWindow.dismiss();
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String extra) {
            // Responses that arrive after the screen is closing are ignored.
            if (QuickOrderActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                GoodsListInfo mGoodsListInfo = ParseUtils.parseJson(result, GoodsListInfo.class);
                if (mGoodsListInfo.getState() == 1) {
                    // The adapter receives the diy id on every successful page.
                    goodsAdapter.setDiyId(mGoodsListInfo.getDiyId0115());
                    // An empty result shows "暂无数据" and stops paging. Otherwise paging stops when
                    // the server's pageNo equals totalPage.
                    if (mGoodsListInfo.getResult().size() == 0) {
                        ZCUtils.showMsg(QuickOrderActivity.this, "暂无数据");
                        goodsHasMoreData = false;
                    } else {
                        if (mGoodsListInfo.getTotalPage() == mGoodsListInfo.getPageNo()) {
                            goodsHasMoreData = false;
                        } else {
                            goodsHasMoreData = true;
                        }
                    }
                    // Appends only while pagerNo does not exceed totalPage. For example, with
                    // totalPage 3, pagerNo 3 gives 3 > 2, so the page is appended, while pagerNo 4
                    // gives 3 > 3, which is false, so the toast shows instead. An empty first page
                    // (totalPage 0, pagerNo 1) also takes the toast path.
                    if (mGoodsListInfo.getTotalPage() > pagerNo - 1) {
                        //将选中的商品覆盖给新的
                        for (int i = 0; i < checkDataList.size(); i++) {
                            String comId = checkDataList.get(i).getComId();
                            String goodsId = checkDataList.get(i).getGoodsId();
                            //遍历现有的
                            for (int j = 0; j < mGoodsListInfo.getResult().size(); j++) {
                                String comId1 = mGoodsListInfo.getResult().get(j).getComId();
                                String goodsId1 = mGoodsListInfo.getResult().get(j).getGoodsId();
                                if ((comId + goodsId).equals(comId1 + goodsId1)) {
                                    mGoodsListInfo.getResult().set(j, checkDataList.get(i));
                                }
                            }
                        }
                        boolean isGetSystemTime = false;
                        // Unchecked limited-price rows start at the policy's minimum quantity,
                        // parsed from getLimitClientSalesPolicyMinNum.
                        for (int i = 0; i < mGoodsListInfo.getResult().size(); i++) {
                            if (!TextUtils.isEmpty(mGoodsListInfo.getResult().get(i).getLimitClientSalesPolicyPriceSign())
                                    && !mGoodsListInfo.getResult().get(i).isCheckFlag()) {
                                int buyNumber = Mutils.string2int(mGoodsListInfo.getResult().get(i).getLimitClientSalesPolicyMinNum());
                                mGoodsListInfo.getResult().get(i).setBuyNumber(buyNumber);
                                isGetSystemTime = true;
                            }
                        }
                        goodsList.addAll(mGoodsListInfo.getResult());
                        // The server clock is fetched only when the page holds limited rows.
                        if (isGetSystemTime) {
                            getSystemTime();   //得到系统时间
                        }
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast("无更多数据");
                    }
                    // Releases the pull-up indicator after a successful response, whether or not
                    // the page was appended.
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    // The page was not loaded, so the next pull asks for it again.
                    pagerNo--;
                    mPullToRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(QuickOrderActivity.this, mGoodsListInfo.getMessage());
                }
            } catch (Exception e) {
                // Any parse failure is shown as a login timeout, and the app closes on OK. The
                // check keeps a second response from stacking another dialog.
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
        public void onResponseFailure(String exception, String extra) {
            // Both the progress dialog and the refresh state are released, and the page number is
            // stepped back so the next pull retries it.
            if (myProgressDialog != null) myProgressDialog.dismiss();
            pagerNo--;
            mPullToRefreshListView.onRefreshComplete();
            // The message is picked from the exception text. "timed out" or "TimeoutException"
            // shows the timeout message, "refused" shows the server message, and any other text is
            // shown as it is.
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                ZCUtils.showMsg(QuickOrderActivity.this, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(QuickOrderActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QuickOrderActivity.this, exception);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(QuickOrderActivity.this, GoodsDetailFragmentActivity.class);
        // The list view position is one higher than the row index in goodsList, so one is
        // subtracted before reading the row.
        GoodsBean.GoodBean mGoodBean = goodsList.get(position - 1);
        if (mGoodBean != null) {
            intent.putExtra("falsePrice", false);
            intent.putExtra("showStore", true);
            intent.putExtra("promotionId", mGoodBean.getClientSalesPolicyGoodsNewId());
            intent.putExtra("goodsEntity", mGoodBean);
            intent.putExtra("source", "我的");
            intent.putExtra("sourceDetail", "快速下单");
            startActivity(intent);
        }
    }

    /**
     * Created lazily by setDate. onDestroy cancels mTimer when it exists.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * The Timer is created on the first call only, and a task is scheduled only while mTimerTask is
     * null. So at most one countdown task ever runs, even though getSystemTime calls this many
     * times, and it runs on the Timer that onDestroy cancels.
     */
    public void setDate() {
        // At most one Timer and one task exist: repeated calls from getSystemTime only refresh row
        // values, and the running task picks them up on its next tick.
        if (mTimer == null) mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only posts the tick: the list is walked on the main thread,
                    // where a search or a new page clears and refills it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isDone = false;
                            for (int i = 0; i < goodsList.size(); i++) {
                                String limitPriceSign = goodsList.get(i).getLimitClientSalesPolicyPriceSign();
                                if (!TextUtils.isEmpty(limitPriceSign)) {
                                    int mTime = goodsList.get(i).getmTime();
                                    // This runs once per second. Each limited row counts down to
                                    // 0. At 0 a row that was waiting to start is in progress and
                                    // counts on to its stop; any other row is marked as ended.
                                    if (mTime >= 1) {
                                        mTime = mTime - 1;
                                    } else {
                                        mTime = 0;
                                    }
                                    if (mTime <= 0 && "即将开抢".equals(goodsList.get(i).getmState())) {
                                        goodsList.get(i).setmState("抢购中");
                                        // A row that has just started counts on, from its start
                                        // date to its stop date, as seconds computed by
                                        // DateUtil.differentDaySecond. A null stop date is passed
                                        // as "".
                                        mTime = DateUtil.differentDaySecond(goodsList.get(i).getLimitClientSalesPolicyStartDate(), StringUtils.null2Length0(goodsList.get(i).getLimitClientSalesPolicyStopDate()));
                                    } else if (mTime <= 0) {
                                        goodsList.get(i).setmState("抢购结束");
                                    }
                                    goodsList.get(i).setmTime(mTime);
                                    isDone = true;
                                }
                            }
                            // Message 0 makes the handler update the adapter.
                            if (isDone)
                                handler.sendEmptyMessage(0);
                        }
                    });
                }
            };
            // First tick after 10 ms, then every 1000 ms at a fixed rate, until the timer is
            // cancelled.
            mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
        }
    }

    /**
     * Created while the activity is built on the main thread, so messages are handled there.
     * Message 0 passes the activity's mTime field, which getSystemTime sets last, to the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                goodsAdapter.setDate(mTime);
            }
        }
    };

    /**
     * 修改数量弹窗
     */
    private int alertGoodNum;
    private AlertDialog numDialog;
    private EditText etAlertNum;
    private Button mButtonCancle;
    private Button mButtonAffirm;
    private ImageButton ibAdd;
    private ImageButton ibSub;

    /**
     * The dialog is inflated again on each call, and the fields above are overwritten, so they
     * always point at the dialog currently open.
     */
    private void showEditNumber(final int position, final GoodsBean.GoodBean goodbean) {

        View mView = LayoutInflater.from(this).inflate(R.layout.view_alert_editnum, null);
        etAlertNum = (EditText) mView.findViewById(R.id.alert_etgoodsNum);
        mButtonCancle = (Button) mView.findViewById(R.id.alert_btnCancle);
        mButtonAffirm = (Button) mView.findViewById(R.id.alert_btnAffirm);
        ibAdd = (ImageButton) mView.findViewById(R.id.ib_addAmount);
        ibSub = (ImageButton) mView.findViewById(R.id.ib_subtractAmount);
        ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1 and never writes a lower value.
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    return;
                }
                alertGoodNum = Mutils.string2int(etAlertNum.getText().toString()) - 1;
                etAlertNum.setText("" + alertGoodNum);
            }
        });

        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertGoodNum = Mutils.string2int(etAlertNum.getText().toString()) + 1;
                etAlertNum.setText("" + alertGoodNum);
            }
        });

        mButtonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认后将数量写入列表数据
                alertGoodNum = Mutils.string2int(etAlertNum.getText().toString());
                // Empty text, or a value below 1 such as "0", is refused, and the dialog stays
                // open.
                if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Integer.parseInt(etAlertNum.getText().toString()) < 1) {
                    ZCUtils.showMsg(QuickOrderActivity.this, "商品数量不能小于1");
                    return;
                }
                // Writes the number into the row, refreshes the totals, closes the dialog, and
                // then asks the server for the new price of that row.
                goodsAdapter.getDataList().get(position).setBuyNumber(alertGoodNum);
                mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
                mTvMoney.setText("" + goodsAdapter.getCheckPrice());
                goodsAdapter.notifyDataSetChanged();
                numDialog.dismiss();
                getEstimatedPrice(position);
            }
        });

        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numDialog.dismiss();
            }
        });
        // Fills the dialog with the row's current buy number.
        etAlertNum.setText("" + goodbean.getBuyNumber());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(mView);
        numDialog = builder.show();
    }

    private String mNowDate;
    private String mStartDate;
    private String mStopDate;
    private int mTime = 0;

    private void getSystemTime() {
        String url = base_url + "/PhoneHomePageAction.do?method=getNowDate";
        OkHttpUtils.post().url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (QuickOrderActivity.this.isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only state "1" is used. Any other response, or a parse error, leaves
                            // the rows as they were.
                            if (object.getString("state").equals("1")) {
                                mNowDate = object.getString("nowDate");
                                boolean isCountTime = false;
                                // For each limited row: if now is between start and stop, the row
                                // is "抢购中" with seconds to stop. Past stop it is "抢购结束" with 0.
                                // Before start it is "即将开抢" with seconds to start. One is then
                                // taken off, never going below 0. Dates are compared as strings,
                                // so the order is right only while all of them share one
                                // fixed-width format.
                                for (int i = 0; i < goodsList.size(); i++) {
                                    String limitTimeAndNumFlag = goodsList.get(i).getLimitClientSalesPolicyPriceSign();
                                    if (!TextUtils.isEmpty(limitTimeAndNumFlag)) {
                                        mStartDate = goodsList.get(i).getLimitClientSalesPolicyStartDate();
                                        mStopDate = goodsList.get(i).getLimitClientSalesPolicyStopDate();
                                        if (mNowDate.compareTo(mStartDate) >= 0) {
                                            if (mStopDate.compareTo(mNowDate) >= 0) {
                                                mTime = DateUtil.differentDaySecond(mNowDate, mStopDate);
                                            } else {
                                                mTime = 0;
                                            }
                                        } else {
                                            mTime = DateUtil.differentDaySecond(mNowDate, mStartDate);
                                        }
                                        if (mTime >= 1) {
                                            mTime = mTime - 1;
                                        } else {
                                            mTime = 0;
                                        }
                                        if (mNowDate.compareTo(mStartDate) >= 0) {
                                            if (mStopDate.compareTo(mNowDate) >= 0) {
                                                goodsList.get(i).setmState("抢购中");
                                            } else {
                                                goodsList.get(i).setmState("抢购结束");
                                            }
                                        } else {
                                            goodsList.get(i).setmState("即将开抢");
                                        }
                                        goodsList.get(i).setmTime(mTime);
                                        isCountTime = true;
                                    }
                                }
                                // With no limited rows, no timer is started.
                                if (!isCountTime) {
                                    return;
                                }
                                // mStartDate and mStopDate hold the last limited row's dates. The
                                // timer starts only when both are non-null.
                                if (mStartDate != null && mStopDate != null) {
                                    setDate();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created lazily, so it may not exist. Cancelling stops further ticks from
        // posting to the list.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 查询商品批次
     *
     * @param goodsId
     * @param comId
     */
    private void getCompageSalesPolicyGoodsBatchSort(final String goodsId, String comId) {
        // This dialog is closed by initBatch, which runs on every outcome of this request.
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyGoodsBatchSort";
        OkHttpUtils.post().url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsId)
                .addParams("comId", StringUtils.null2Length0(comId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still calls initBatch with no list, so the check goes
                        // ahead without server batches.
                        if (QuickOrderActivity.this.isFinishing()) {
                            return;
                        }
                        initBatch(null, goodsId);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (QuickOrderActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            PolicyGoodsBatchSortBean info = ParseUtils.parseJson(response, PolicyGoodsBatchSortBean.class);
                            // State "1" merges the server's batch names. Any other state, or a
                            // parse failure, falls back to no list.
                            if (info.getState().equals("1")) {
                                initBatch(info.getGoodsBatchSort(), goodsId);
                            } else {
                                initBatch(null, goodsId);
                            }
                        } catch (Exception e) {
                            initBatch(null, goodsId);
                        }
                    }
                });
    }

    private void getEstimatedPrice(final int postion) {
        myProgressDialog.show();
        // The row object is captured now, and the response updates that same object.
        final GoodsBean.GoodBean mGoodsEntity = goodsList.get(postion);

        String url = base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice";
        PostFormBuilder param = OkHttpUtils.post().url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", mGoodsEntity.getGoodsId())
                .addParams("price", StringUtils.null2Length0(mGoodsEntity.getPrice()))
                .addParams("comId", StringUtils.null2Length0(mGoodsEntity.getComId()))
                .addParams("num", "" + mGoodsEntity.getBuyNumber())
                .addParams("favourableOne", StringUtils.null2Length0(mGoodsEntity.getFavourableOne()))
                .addParams("discount", StringUtils.null2Length0(mGoodsEntity.getDiscount()))
                .addParams("searchCompagePolicySign", "1")
                .addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(mGoodsEntity.getClientSalesPolicyGoodsNewId()));

        // goodsBatchSorts is sent as "-1" when the row has no batch, otherwise as the row's batch.
        param.addParams("goodsBatchSort", StringUtils.null2Length0(mGoodsEntity.getGoodsBatchSort()));
        param.addParams("goodsBatchSorts", TextUtils.isEmpty(mGoodsEntity.getGoodsBatchSort()) ? "-1" : mGoodsEntity.getGoodsBatchSort());
        param.addParams("useNumAndGoodsBatchSort", "1");
        param.build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (QuickOrderActivity.this.isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (QuickOrderActivity.this.isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            PromotionPriceBean mPromotionPriceBean = ParseUtils.parseJson(response, PromotionPriceBean.class);
                            if (mPromotionPriceBean.getState() == 1) {
                                // An empty limit flag is treated as "0". The row stores "1" only
                                // when the flag is "1", and "" otherwise.
                                String limitSign = TextUtils.isEmpty(mPromotionPriceBean.getLimitTimeAndNumFlag()) ? "0" : mPromotionPriceBean.getLimitTimeAndNumFlag();
                                mGoodsEntity.setPrice(mPromotionPriceBean.getPrice());
                                mGoodsEntity.setOldPrice(mPromotionPriceBean.getOldPrice());
                                mGoodsEntity.setEstimatedPrice(mPromotionPriceBean.getEstimatedPrice());
                                mGoodsEntity.setClientSalesPolicyGoodsNewId(mPromotionPriceBean.getClientSalesPolicyGoodsNewId());
                                mGoodsEntity.setFavourableOne(mPromotionPriceBean.getFavourableOne());
                                mGoodsEntity.setLimitClientSalesPolicyPriceSign(limitSign.equals("1") ? limitSign : "");
                                mGoodsEntity.setDiscount(mPromotionPriceBean.getDiscount());
                                mGoodsEntity.setPriceType(mPromotionPriceBean.getPriceType());
                                mGoodsEntity.setPriceTypeInfo(mPromotionPriceBean.getPriceTypeInfo());
                                mGoodsEntity.setGiftId(mPromotionPriceBean.getGiftId());
                                mGoodsEntity.setGiftName(mPromotionPriceBean.getGiftName());
                                mGoodsEntity.setGiftNum(mPromotionPriceBean.getGiftNum());
                                mGoodsEntity.setGiftNewImgSrc(mPromotionPriceBean.getGiftNewImgSrc());
                                mGoodsEntity.setGiftUnit(mPromotionPriceBean.getGiftUnit());
                                mGoodsEntity.setClientSalesPolicyNewDetailId(mPromotionPriceBean.getClientSalesPolicyNewDetailId());
                                // The totals are refreshed after the new price is set.
                                // getSystemTime then re-seeds the countdown, since the limit sign
                                // may have changed.
                                mTvGoodsNumber.setText("" + goodsAdapter.getCheckNumber());
                                mTvMoney.setText("" + goodsAdapter.getCheckPrice());
                                getSystemTime();
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                myProgressDialog.dismiss();
                                // A rejected estimate keeps the row's previous price and shows the
                                // server's message.
                                ToastUtil.showShortToast(mPromotionPriceBean.getMessage());
                            }
                        } catch (Exception e) {
                            // A parse failure only closes the dialog, and the row keeps its
                            // previous values.
                            myProgressDialog.dismiss();
                        }
                    }
                });
    }
}
