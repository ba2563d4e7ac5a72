/*
 * Shows a paged list of warehouse ledger records, lets the user filter it, and sends batch confirm
 * or cancel-confirm requests for the selected rows. Filter values live in string fields, filled
 * from picker screens through onActivityResult, from the compound condition window and from the
 * date text views; getDataList sends them all with the page number through netUtil. The inherited
 * `condition` field records which request is in flight, so the shared callbacks can react to the
 * right one. Confirm and cancel post a JSON body through OkHttpUtils and, on success, reload the
 * list from page one.
 */
package com.solrinix.app.ledger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.ledger.adapter.LedgerAdater;
import com.solrinix.app.ledger.bean.LedgerEntersBean;
import com.solrinix.app.ledger.bean.LedgerListBaen;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 台账确认
 */
public class LedgerListActivity extends BaseActivity {

    /**
     * These codes go into the inherited `condition` field before each request. The netUtil
     * listener acts only on TYPE_LIST, while the batch-post callback uses TYPE_ENTER and
     * TYPE_CANCEL to pick its success toast.
     */
    private static final int TYPE_LIST = 1;
    private static final int TYPE_ENTER = 2;
    private static final int TYPE_CANCEL = 3;

    /**
     * Both URLs are built from base_url in initData and stay empty until then, so no request may
     * be sent before onCreate has run initData.
     */
    private String mLedgerListUrl = "";
    private String mEntersUrl = "";

    private ImageButton mIbBack;
    private PullToRefreshListView mLvLedger;
    private LinearLayout mLlCondition;
    private Button mBtnSearch;
    private TextView mTvClientName;

    private LedgerAdater mAdater;
    /**
     * Last page requested, where 0 means nothing loaded yet. getDataList adds one before sending,
     * so a fresh search that resets this to 0 asks for page 1, and a failed request steps it back
     * by one.
     */
    private int pageNo = 0;

    private ImageView mIvClear;
    private ImageView mIvStockClear;
    private ImageView mIvOrderType;
    private ImageView mIvTvClientClear;

    private TextView mTvStock;
    private TextView mTvSearch;
    private TextView mTvStartDate, mTvEndDate,mTvEnterSign;
    //作废标志
    private TextView tv_delSign;

    private TextView mTvOrderType;

    private TextView mTvOrderNumber;

    private TextView mTvActualNumber;

    private TextView mTvEnter;

    private TextView mTvCancel;

    /**
     * Filter values sent as request body parameters; an empty string is what a cleared or
     * never-chosen filter sends.
     */
    private String mComIds = "";
    private String mClientId = "";
    private String mStockIds = "";
    private String mTypeId = "";
    private String mBrandId = "";
    private String mSpecId = "";
    private String mFigureId = "";
    private String mOrderId = "";
    private String mOrderType = "";
    /**
     * Starts at "0". When a picker sets it to "0" the Enter button is shown, and for any other
     * value the Cancel button is shown, so the action offered is the opposite of the filtered
     * state: Enter sends "1" and Cancel sends "0".
     */
    private String mAffirmSign = "0";
    /**
     * Read once in onCreate from the "version" preference, empty if absent; the item click uses it
     * to choose which details screen to open.
     */
    private String backVersion;


    private CompoundConditionWindow mCompoundConditionWindow;//左右复合查询条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData and setListener use the view fields, and
        // setListener also needs the adapter and condition window that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        backVersion=SpUtils.getInstance(this).getString("version","");
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker is told apart by its request code together with the result code it returns:
        // client 2/2, warehouse 3/3, document type 4/2, confirm flag 5/2, void flag 6/2. Any other
        // pair is ignored.
        if (requestCode == 2 && resultCode == 2) {
            mClientId = data.getStringExtra("Id");
            String clientName = data.getStringExtra("Name");
            mTvClientName.setText(clientName);
            mIvTvClientClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 3) {
            mStockIds = data.getStringExtra("Id");
            String stockName = data.getStringExtra("Name");
            mTvStock.setText(stockName);
            mIvStockClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            // For the document type the returned Name, not an Id, is kept, because that text is
            // what getDataList sends as `lx`.
            mOrderType = data.getStringExtra("Name");
            mTvOrderType.setText(mOrderType);
            mIvOrderType.setVisibility(View.VISIBLE);
        }else if (requestCode == 5 && resultCode == 2) {
            mAffirmSign = data.getStringExtra("Id");
            String affirmSign = data.getStringExtra("Name");
            mTvEnterSign.setText(affirmSign);
            // Switching the flag also switches the batch action, so only one of Enter or Cancel is
            // visible at a time.
            if ("0".equals(mAffirmSign)) {
                mTvEnter.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
            } else {
                mTvEnter.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
            }
        }else if (requestCode == 6 && resultCode == 2) {

            // Only the text view is updated; getDataList reads this text back and sends it as
            // `delSign`, so the displayed name is the value sent.
            String delSign = data.getStringExtra("Name");
            tv_delSign.setText(delSign);

        }

    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvLedger = (PullToRefreshListView) findViewById(R.id.lvLedger);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mTvStock = (TextView) findViewById(R.id.tvStock);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvStartDate = (TextView) findViewById(R.id.tvOrderDateStart);
        mTvEndDate = (TextView) findViewById(R.id.tvOrderDateEnd);
        mTvOrderType = (TextView) findViewById(R.id.tvOrderType);
        mTvEnterSign = (TextView) findViewById(R.id.tvEnterSign);
        tv_delSign=(TextView) findViewById(R.id.tv_delSign);
        mIvClear = (ImageView) findViewById(R.id.ivOrderDateClear);
        mIvStockClear = (ImageView) findViewById(R.id.ivStockClear);
        mIvOrderType = (ImageView) findViewById(R.id.ivOrderType);
        mIvTvClientClear = (ImageView) findViewById(R.id.ivClientClear);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvActualNumber = (TextView) findViewById(R.id.tvActualNumber);
        mTvEnter = (TextView) findViewById(R.id.tvEnter);
        mTvCancel = (TextView) findViewById(R.id.tvCancel);
    }

    private void initData() {
        // Both actions share one endpoint path and differ only in the `method` query value.
        mLedgerListUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=makePageQuery";
        mEntersUrl = base_url + "/PhoneWarehouseRecordAffirmAction.do?method=batchLoadOrCancelLoad";
        mAdater = new LedgerAdater(this);
        mLvLedger.setAdapter(mAdater);
        // Only a pull at the bottom of the list fires onRefresh, which this screen uses to load
        // the next page rather than to reload.
        mLvLedger.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司",
                "类型", "品牌", "规格(3)", "花纹(3)"});
        mCompoundConditionWindow.showSearchTie(true);
        // Default range runs from the first day of the current month to today; the date helper's
        // month text gets "-01" appended to form the start date.
        mTvStartDate.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");
        mTvEndDate.setText(DateUtil.getDate(new Date()));
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvOrderType.setOnClickListener(this);
        mTvClientName.setOnClickListener(this);
        mTvEnterSign.setOnClickListener(this);
        tv_delSign.setOnClickListener(this);
        mIvStockClear.setOnClickListener(this);
        mIvOrderType.setOnClickListener(this);
        mIvTvClientClear.setOnClickListener(this);
        mTvStock.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mAdater.setOnItemClickListener(mOnItemClickListener);
        // Every response sent through netUtil by this activity arrives here; only the list query
        // uses netUtil, while the batch actions go through OkHttpUtils.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mLvLedger.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
    }

    private LedgerAdater.OnItemClickListener mOnItemClickListener = new LedgerAdater.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            // The second details screen is used only for this `diy_id` and only when the stored
            // version is at or after the given one, comparing the numeric parts in order.
            if (SpUtils.getInstance(LedgerListActivity.this).getString("diy_id", "").equals("2018060002")&& Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.5")) {
                Intent intent = new Intent(LedgerListActivity.this, LedgerDetailsActivity2.class);
                intent.putExtra("stock", mAdater.getItem(position).getComWarehouseId());
                intent.putExtra("stockName", mAdater.getItem(position).getComWarehouseName());
                intent.putExtra("orderId", mAdater.getItem(position).getCcode());
                intent.putExtra("orderType", mAdater.getItem(position).getLx());
                startActivity(intent);
            } else {
                Intent intent = new Intent(LedgerListActivity.this, LedgerDetailsActivity.class);
                intent.putExtra("stock", mAdater.getItem(position).getComWarehouseId());
                intent.putExtra("stockName", mAdater.getItem(position).getComWarehouseName());
                intent.putExtra("orderId", mAdater.getItem(position).getCcode());
                intent.putExtra("orderType", mAdater.getItem(position).getLx());
                startActivity(intent);
            }
        }

        @Override
        public void onCheckClick(int position, View view) {
            // setCheckItem returns false when the adapter refuses the new check, and the counts
            // are then left as they were.
            if (mAdater.setCheckItem(position)) {
                // A count of zero writes "0" to both totals, so they never keep figures from an
                // earlier selection.
                if (mAdater.getSelectNumber() != 0) {
                    mTvOrderNumber.setText(mAdater.getSelectNumber() + "");
                    mTvActualNumber.setText(mAdater.getSelectActualNumber() + "");
                } else {
                    mTvOrderNumber.setText("0");
                    mTvActualNumber.setText("0");
                }
            } else {
                // The toast text says at most five documents can be selected.
                ToastUtil.showShortToast("单据数量最多选择五个");
            }

        }
    };

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClear(View view) {

        }

        @Override
        public void onEnter(View view) {
            // Ids are read by category name, then the window is closed. The list restarts from
            // page 1 only when connected; offline, the new filters are stored and used by the next
            // search.
            mComIds = mCompoundConditionWindow.getConditionIds("公司");
            mTypeId = mCompoundConditionWindow.getConditionIds("类型");
            mBrandId = mCompoundConditionWindow.getConditionIds("品牌");
            mSpecId = mCompoundConditionWindow.getConditionIds("规格");
            mFigureId = mCompoundConditionWindow.getConditionIds("花纹");
            mCompoundConditionWindow.dismiss();
            if (isConnected) {
                myProgressDialog.show();
                pageNo = 0;
                mAdater.clear();
                getDataList();
            }
        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClick(View view) {

        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // mHasMoreData is set by the last list response, so before any response it is false
            // and a pull shows only the no-data message.
            if (mHasMoreData) {
                getDataList();
            } else {
                // The refresh indicator is reset inside the delayed runnable, one second after the
                // pull, together with the message.
                mLvLedger.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(LedgerListActivity.this, "暂无数据");
                        mLvLedger.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Sends the next page for the current filters. A fresh search must reset pageNo to 0 and clear
     * the adapter first, as the search button, condition window and batch success do;
     * pull-to-refresh calls it directly to get the following page.
     */
    public void getDataList() {
        condition = TYPE_LIST;
        myProgressDialog.show();
        pageNo += 1;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comWarehouseId", mStockIds);
        params.addBodyParameter("clientId", mClientId);
        params.addBodyParameter("ccode", mOrderId);
        params.addBodyParameter("lx", mOrderType);
        params.addBodyParameter("affirmSign", mAffirmSign);
        // The void flag comes from the text view, not from a field, so whatever the picker
        // displayed is sent.
        params.addBodyParameter("delSign", tv_delSign.getText().toString());
        params.addBodyParameter("comId", mComIds);
        params.addBodyParameter("typeId", mTypeId);
        params.addBodyParameter("tagId", mBrandId);
        params.addBodyParameter("standardId", mSpecId);
        params.addBodyParameter("patternId", mFigureId);
        // Dates are sent as the text views show them; after the clear icon is tapped both are
        // empty strings.
        params.addBodyParameter("dates1", mTvStartDate.getText().toString());
        params.addBodyParameter("dates2", mTvEndDate.getText().toString());
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(mLedgerListUrl, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String urlStr) {
            // A response that arrives after the activity has started finishing is dropped, so no
            // dialog or view of a closing screen is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Only the list query is parsed here; any other value of condition leaves the
                // response unhandled.
                if (condition == TYPE_LIST) {
                    LedgerListBaen ledgerListBaen = ParseUtils.parseJson(result, LedgerListBaen.class);
                    if (ledgerListBaen.getState() == 1) {
                        // An empty page shows the no-data message and leaves mHasMoreData as it
                        // was.
                        if (ledgerListBaen.getData().size() == 0) {
                            ZCUtils.showMsg(LedgerListActivity.this, "暂无数据");
                        } else {
                            // More pages remain until the returned page number equals the total:
                            // page 2 of 3 sets true, page 3 of 3 sets false, and the next pull
                            // shows the no-data message.
                            if (ledgerListBaen.getPageNo() == ledgerListBaen.getTotalPage()) {
                                mHasMoreData = false;
                            } else {
                                mHasMoreData = true;
                            }
                            mAdater.setDataList(ledgerListBaen.getData());
                        }
                        mLvLedger.onRefreshComplete();
                    } else {
                        // A non-1 state shows the server's message.
                        ZCUtils.showMsg(LedgerListActivity.this, ledgerListBaen.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any parse or handling exception is treated as an expired login. The null check
                // keeps a second failure from building another dialog; its only button closes
                // every activity through activityManager.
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The page was not loaded, so the next pull asks for the same page again.
            if (pageNo > 0) {
                pageNo -= 1;
            }
            mLvLedger.onRefreshComplete();
            // The failure text is matched for timeout words first, then for "refused", and
            // otherwise is shown to the user unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(LedgerListActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(LedgerListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(LedgerListActivity.this, result);
            }
        }
    };

    /**
     * Whether the server reported pages after the last one loaded; read by the pull-to-refresh
     * listener.
     */
    private boolean mHasMoreData;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();

        } else if (id == R.id.btnSearch) {
            // Searching while offline does nothing: no reset and no request.
            if (isConnected) {
                myProgressDialog.show();
                pageNo = 0;
                mAdater.clear();
                getDataList();
            }

        } else if (id == R.id.ivOrderType) {
            mOrderType = "";
            mTvOrderType.setText("");
            mIvOrderType.setVisibility(View.GONE);

        } else if (id == R.id.tvOrderType) {
            // All pickers use the same query screen, with the title choosing what is listed; the
            // request code ties the result back in onActivityResult.
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "单据类型");
            startActivityForResult(intent, 4);

        } else if (id == R.id.tvEnterSign) {
            Intent enterIntent = new Intent(this, ClientInfoQueryActivity.class);
            enterIntent.putExtra("QUERYACTIVITY", true);
            enterIntent.putExtra("QUERYTITLE", "确认标志");
            startActivityForResult(enterIntent, 5);
        } else if (id == R.id.tv_delSign) {
            //作废标志
            Intent delSignIntent = new Intent(this, ClientInfoQueryActivity.class);
            delSignIntent.putExtra("QUERYACTIVITY", true);
            delSignIntent.putExtra("QUERYTITLE", "作废标志");
            startActivityForResult(delSignIntent, 6);
        } else if (id == R.id.ivClientClear) {
            mClientId = "";
            mTvClientName.setText("");
            mIvTvClientClear.setVisibility(View.GONE);

        } else if (id == R.id.tvClientName) {
            Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
            // The client picker receives the company ids chosen in the compound window, empty if
            // none were chosen.
            intent2.putExtra("comId", mComIds);
            intent2.putExtra("QUERYACTIVITY", true);
            intent2.putExtra("QUERYTITLE", "客户");
            startActivityForResult(intent2, 2);

        } else if (id == R.id.ivStockClear) {
            mStockIds = "";
            mTvStock.setText("");
            mIvStockClear.setVisibility(View.GONE);

        } else if (id == R.id.tvStock) {
            Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
            intent1.putExtra("QUERYTITLE", "仓库");
            // Only the warehouse picker gets the ISNEWGETCOM flag.
            intent1.putExtra("ISNEWGETCOM", true);
            intent1.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent1, 3);

        } else if (id == R.id.tvSearch) {
            mCompoundConditionWindow.show(mLlCondition, 0, 0);

        } else if (id == R.id.tvOrderDateStart) {
            String date = mTvStartDate.getText().toString();
            DateTimePickDialogUtil startDateTimePickDialogUtil = new DateTimePickDialogUtil(this, date);
            // The picker writes the chosen date into the text view and gets the clear icon; both
            // date pickers share that one icon.
            startDateTimePickDialogUtil.dateTimePicKDialog(mTvStartDate, mIvClear);

        } else if (id == R.id.tvOrderDateEnd) {
            String date1 = mTvEndDate.getText().toString();
            DateTimePickDialogUtil endDateTimePickDialogUtil = new DateTimePickDialogUtil(this, date1);
            endDateTimePickDialogUtil.dateTimePicKDialog(mTvEndDate, mIvClear);

        } else if (id == R.id.ivOrderDateClear) {
            // One clear icon empties both dates at once, so the next search sends no date range.
            mIvClear.setVisibility(View.GONE);
            mTvEndDate.setText("");
            mTvStartDate.setText("");

        } else if (id == R.id.tvEnter) {
            // condition is set before the selection check, so it changes even when
            // sendEnterOrCancel returns early.
            condition = TYPE_ENTER;
            sendEnterOrCancel("1");

        } else if (id == R.id.tvCancel) {
            condition = TYPE_CANCEL;
            sendEnterOrCancel("0");
        }
    }

    private void sendEnterOrCancel(String affirmSign) {
        // With nothing selected, a toast asks the user to select documents and no request is sent.
        if (mAdater.getSelectItem().size() == 0) {
            ToastUtil.showShortToast("请先选择单据");
            return;
        }
        LedgerEntersBean bean = new LedgerEntersBean();
        List<LedgerEntersBean.EntersEntity> entersEntities = new ArrayList<>();
        // Each selected row is reduced to the three keys the batch call needs plus the target
        // flag.
        for (int i = 0; i < mAdater.getSelectItem().size(); i++) {
            LedgerEntersBean.EntersEntity entersEntity = new LedgerEntersBean.EntersEntity();
            entersEntity.setCcode(mAdater.getSelectItem().get(i).getCcode());
            entersEntity.setLx(mAdater.getSelectItem().get(i).getLx());
            entersEntity.setComWarehouseId(mAdater.getSelectItem().get(i).getComWarehouseId());
            entersEntity.setAffirmSign(affirmSign);
            entersEntities.add(entersEntity);
        }
        bean.setData(entersEntities);
        // The whole selection goes out in one request, serialized by Gson from the bean.
        commitData(mEntersUrl, new Gson().toJson(bean));
    }

    /**
     * Posts the JSON body with tokenId appended to the URL query. The reply comes back in this
     * callback, not in the netUtil listener, so the list parsing is not involved.
     */
    private void commitData(String url, String json) {
        myProgressDialog.show();
        OkHttpUtils
                .postString()
                .url(url + "&tokenId=" + tokenId)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        Toast.makeText(LedgerListActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        try {
                            SuccessBackBean bean = ParseUtils.parseJson(response, SuccessBackBean.class);
                            // This bean's state is compared as the string "1", while the list
                            // bean's state is compared as the number 1.
                            if ("1".equals(bean.getState())) {
                                if (condition == TYPE_ENTER) {
                                    ToastUtil.showShortToast("确认成功!");
                                } else if (condition == TYPE_CANCEL) {
                                    ToastUtil.showShortToast("已取消确认!");
                                }
                                // The totals go back to zero because the reload below clears the
                                // adapter, and the selection with it.
                                mTvOrderNumber.setText("0");
                                mTvActualNumber.setText("0");
                                // After a successful batch the list is reloaded from page 1 with
                                // the same filters, so confirmed rows reflect their new state.
                                if (isConnected) {
                                    myProgressDialog.show();
                                    pageNo = 0;
                                    mAdater.clear();
                                    getDataList();
                                }
                            } else {
                                ZCUtils.showMsg(LedgerListActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed shows a generic data-error toast;
                            // unlike the list query, it does not prompt a new login.
                            Toast.makeText(LedgerListActivity.this, "数据错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
