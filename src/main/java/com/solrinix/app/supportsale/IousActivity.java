/*
 * Lists a client's debts page by page from the server, lets the user filter them by brand and date
 * range and check some of them, and returns the checked ids to the calling screen. onCreate reads
 * the caller's extras and any filter values kept in Constant, wires the views, then requests the
 * first page. Every request goes through getIousList and its answer comes back in
 * mOnResponseNetFinishListener, which appends rows to mAdapter and uses the page counters to
 * decide whether pulling up may load more. The show type passed by the caller changes both the
 * request parameters and how rows start out checked, and type 3 makes the list read-only. Saving
 * writes the current filters back into Constant so the next opening restores them.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.solrinix.app.adapter.IousAdapter;
import com.solrinix.app.bean.IousBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class IousActivity extends BaseActivity {

    private ImageButton mIbBack;
    /**
     * 品牌名称
     */
    private TextView mTvBrand;
    private ImageView mIvBrandClear;
    private Button mBtnSearch;
    /**
     * 开始日期
     */
    private TextView mTvDateStart;
    /**
     * 结束日期
     */
    private TextView mTvDateEnd;
    private ImageView mIvTimeClear;
    private PullToRefreshListView mLvIous;
    private Button mBtnSave;

    /**
     * 欠款列表
     */
    private String mIousList;

    /**
     * Holds the loaded rows and their check state; it is created in initData, so setListener and
     * the response callback depend on initData having run first.
     */
    private IousAdapter mAdapter;

    /**
     * 部门id
     */
    private String mDepId;
    /**
     * Client whose debts are requested; taken from the launching intent and sent unchanged with
     * every page request.
     */
    private String mClientId;
    /**
     * 品牌id
     */
    private String mBrandId = "";
    /**
     * 开始时间
     */
    private String mStartDate = "";
    /**
     * 结束时间
     */
    private String mEndDate = "";

    /**
     * 选中欠款id
     */
    private String mIousIds = "";

    /**
     * 列表展示类型 1.正常展示(默认) 2.已选状态 3.仅展示
     */
    private String mShowType = "1";
    /**
     * listView页码
     */
    private int mPageNo = 0;
    /**
     * 是否加载更多
     */
    private boolean mIsMore;
    /**
     * Stored into the shared condition field before a request so the response callback can tell
     * which call it answers; this screen issues only this one kind.
     */
    private static final int GETIOUSLIST = 1;
    /**
     * Filter bar holding the brand and date pickers; hidden when the screen opens in show type 3.
     */
    private LinearLayout mLlCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ious);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        // initData must run before setListener, because setListener registers a listener on
        // mAdapter, which initData creates, and reads the mShowType that initData loads.
        initData();
        setListener();
        // The first request asks for page 1, because getIousList increments mPageNo from its
        // initial 0.
        getIousList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the brand picker started from the brand field, and result code 2
        // carries the chosen brand's Id and Name. Picking a brand only updates the filter; the
        // list reloads at the next search.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    mBrandId = data.getStringExtra("Id");
                    String brandName = data.getStringExtra("Name");
                    mTvBrand.setText(brandName);
                    mIvBrandClear.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void initView() {
        mIbBack = findViewById(R.id.ibBack);
        mTvBrand = findViewById(R.id.tvBrand);
        mIvBrandClear = findViewById(R.id.ivBrandClear);
        mBtnSearch = findViewById(R.id.btnSearch);
        mTvDateStart = findViewById(R.id.tvDateStart);
        mTvDateEnd = findViewById(R.id.tvDateEnd);
        mIvTimeClear = findViewById(R.id.ivTimeClear);
        mLvIous = findViewById(R.id.lvIous);
        mBtnSave = findViewById(R.id.btnSave);
        mLlCondition = findViewById(R.id.llCondition);
    }

    private void initData() {
        Intent intent = getIntent();
        mDepId = intent.getStringExtra("depId");
        mClientId = intent.getStringExtra("clientId");
        mShowType = intent.getStringExtra("showType");
        mIousIds = intent.getStringExtra("ious");
        // Filters saved by the last 保存 are kept in static Constant fields and restored here, so
        // reopening the screen repeats the previous brand and date range; empty values keep the
        // empty-string defaults.
        if (!TextUtils.isEmpty(Constant.ORDER_IOUS_BRAND_ID)) {
            mBrandId = Constant.ORDER_IOUS_BRAND_ID;
            mTvBrand.setText(Constant.ORDER_IOUS_BRAND_NAME);
        }
        if (!TextUtils.isEmpty(Constant.ORDER_IOUS_TIME_START)) {
            mStartDate = Constant.ORDER_IOUS_TIME_START;
            mTvDateStart.setText(mStartDate);
        }
        if (!TextUtils.isEmpty(Constant.ORDER_IOUS_TIME_END)) {
            mEndDate = Constant.ORDER_IOUS_TIME_END;
            mTvDateEnd.setText(mEndDate);
        }
        mIousList = base_url + "/MobilePhoneOrderAction.do?method=getClientDebtList";
        mAdapter = new IousAdapter(this);
        mLvIous.setAdapter(mAdapter);
        // Only pulling up from the bottom is enabled, and each pull is handled as a request for
        // the next page.
        mLvIous.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mIvBrandClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mIvTimeClear.setOnClickListener(this);
        mTvBrand.setOnClickListener(this);
        mLvIous.setOnRefreshListener(mOnRefreshListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Show type 3 is display only: row checks and the save button stop responding and the
        // filter bar is hidden.
        if ("3".equals(mShowType)) {
            mAdapter.setClickable(false);
            mBtnSave.setClickable(false);
            mLlCondition.setVisibility(View.GONE);
        }
    }

    /**
     * 获取欠款列表
     */
    private void getIousList() {
        // Incremented before the request is built, so mPageNo names the page being requested: 0
        // becomes 1 on the first call and again after each search reset.
        mPageNo++;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("depId", mDepId);
        requestParams.addBodyParameter("clientId", mClientId);
        requestParams.addBodyParameter("tagId", mBrandId);
        requestParams.addBodyParameter("pageNo", mPageNo + "");
        requestParams.addBodyParameter("dates1", mStartDate);
        requestParams.addBodyParameter("dates2", mEndDate);
        // Types 3 and 2 both send viewSign 1 together with the ids the caller passed in; type 1
        // sends neither parameter.
        if ("3".equals(mShowType)) {
            requestParams.addBodyParameter("viewSign", "1");
            requestParams.addBodyParameter("clientDebtIds", mIousIds);
        } else if ("2".equals(mShowType)) {
            requestParams.addBodyParameter("viewSign", "1");
            requestParams.addBodyParameter("clientDebtIds", mIousIds);
        }
        // condition must be set before the request goes out, since the callback checks it to route
        // the response; the progress dialog is dismissed in either callback.
        myProgressDialog.show();
        condition = GETIOUSLIST;
        netUtil.getNetGetRequest(mIousList, requestParams);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvBrand) {
            intent = new Intent(IousActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "品牌");
            startActivityForResult(intent, 1);
        } else if (id == R.id.ivBrandClear) {
            mBrandId = "";
            mTvBrand.setText("");
            mIvBrandClear.setVisibility(View.GONE);
        } else if (id == R.id.btnSearch) {
            mAdapter.clear();
            mStartDate = mTvDateStart.getText().toString();
            mEndDate = mTvDateEnd.getText().toString();
            // a new search starts again from the first page
            mPageNo = 0;
            getIousList();
        } else if (id == R.id.ivTimeClear) {
            mIvTimeClear.setVisibility(View.GONE);
            mTvDateStart.setText("");
            mTvDateEnd.setText("");
            mStartDate = "";
            mEndDate = "";
        } else if (id == R.id.tvDateStart) {
            // The picker is seeded with the field's current text and is also given the clear icon
            // along with the field it fills.
            DateTimePickDialogUtil dateTimePick1 = new DateTimePickDialogUtil(
                    IousActivity.this, mTvDateStart.getText().toString());
            dateTimePick1.dateTimePicKDialog(mTvDateStart, mIvTimeClear);
        } else if (id == R.id.tvDateEnd) {
            DateTimePickDialogUtil dateTimePick2 = new DateTimePickDialogUtil(
                    IousActivity.this, mTvDateEnd.getText().toString());
            dateTimePick2.dateTimePicKDialog(mTvDateEnd, mIvTimeClear);
        } else if (id == R.id.btnSave) {
            intent = new Intent();
            intent.putExtra("ious", mAdapter.getChechIds());
            intent.putExtra("showType", "2");
            Constant.ORDER_IOUS_BRAND_ID = mBrandId;
            Constant.ORDER_IOUS_BRAND_NAME = mTvBrand.getText().toString();
            Constant.ORDER_IOUS_TIME_START = mStartDate;
            Constant.ORDER_IOUS_TIME_END = mEndDate;
            setResult(1, intent);
            finish();
        }
    }

    private IousAdapter.OnItemClickListener mOnItemClickListener = new IousAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int pos, View v) {

        }

        // Toggles the tapped row and rewrites the save label with the adapter's new total of
        // checked amounts.
        @Override
        public void onItemCheck(int pos, View v) {
            boolean checked = mAdapter.getItemCheckState(pos);
            mAdapter.setItemCheckState(pos, !checked);
            mBtnSave.setText("保存(合计:" + mAdapter.getCheckPrice() + "元)");
        }
    };
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // mIsMore comes from the last response; when it is false no request is made, and the
            // pull indicator is stopped after 1000 ms with a no-more-data message.
            if (mIsMore) {
                getIousList();
            } else {
                mLvIous.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvIous.onRefreshComplete();
                        ZCUtils.showMsg(IousActivity.this, "无更多数据");
                    }
                }, 1000);
            }
        }
    };
    /**
     * 请求回调监听
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String errMsg) {
            // Skips all view work once the activity is finishing, since the response can arrive
            // after the user has left.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvIous.onRefreshComplete();
            try {
                if (condition == GETIOUSLIST) {// 获取欠款列表
                    Log.i("欠条list:", result);
                    IousBean iousBean = ParseUtils.parseJson(result, IousBean.class);
                    if (iousBean.getState() == 1) {
                        // An empty page stops further loading and resets the total label to 0.00
                        // before returning, so the selection handling below is skipped.
                        if (iousBean.getResult().size() == 0) {
                            mIsMore = false;
                            ZCUtils.showMsg(IousActivity.this, "暂无数据");
                            mBtnSave.setText("保存(合计:0.00元)");
                            return;
                        }
                        mAdapter.addDataList(iousBean.getResult());
                        // Show type 2 pre-checks the ids passed by the caller. Switching mShowType
                        // to 1 makes this happen only once, on the first non-empty page, instead
                        // of on every later page.
                        if (mShowType.contains("2") && !TextUtils.isEmpty(mIousIds)) {
                            mShowType = "1";
                            mAdapter.setSelectInfo(mIousIds);
                            mBtnSave.setText("保存(合计:" + mAdapter.getCheckPrice() + "元)");
                        }

                        // Type 3 checks every row of each loaded page, and its label leaves out
                        // the 保存 word because saving is disabled.
                        if ("3".equals(mShowType) || mShowType.contains("3")) {
                            mAdapter.setCheckAll();
                            mBtnSave.setText("(合计:" + mAdapter.getCheckPrice() + "元)");
                        }
                        // More pages remain while the total exceeds the page just returned:
                        // totalPage 3 with pageNo 2 allows another pull, and pageNo 3 ends it.
                        if (iousBean.getTotalPage() > iousBean.getPageNo()) {
                            mIsMore = true;
                        } else {
                            mIsMore = false;
                        }
                    } else {
                        ZCUtils.showMsg(IousActivity.this, iousBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the response is treated as an expired
                // login. The dialog is built only while none exists, so repeated failures do not
                // stack dialogs, and its single OK button closes every activity.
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
        public void onResponseFailure(String result, String errMsg) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mLvIous.onRefreshComplete();
            // The failure text is matched for timeout and refused-connection wording to show a
            // friendlier message; any other text is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(IousActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(IousActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(IousActivity.this, result);
            }
        }
    };
}
