/*
 * Shows a paged, filterable list of arrears applications and lets the user open one or add a new
 * one. Filter controls (client, cycle, date range, apply type, company/staff and check sign) write
 * into fields, and every filter change resets paging, empties the accumulated list and calls
 * getDataList. getDataList posts those fields plus the next page number, and
 * mOnResponseNetFinishListener appends each returned page to mResultEntityList and re-binds the
 * adapter. Pulling up at the list end asks for the next page only while mHasMoreData is true.
 * Child screens started for a result send back a client, a cycle, or a signal to reload.
 */
package com.solrinix.app.arrears;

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
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.CheckSignWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.refundtype.RefundTypeWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠款申请列表
 */

public class ArrearsListActivity extends BaseActivity {

    /**
     * Rows gathered across all loaded pages; each new search clears it so pages from an older
     * filter are not mixed in.
     */
    private List<ArrearsListBean.ResultEntity> mResultEntityList;
    private PullToRefreshListView mLvRefundList;
    /**
     * Tag stored in condition before a request, so the response handlers only parse list results
     * when it matches.
     */
    private static int REFUND_LIST = 1;

    private String mGetRefundListUrl;
    private ArrearsListAdapter mAdapter;
    private ImageButton mIbBack;
    private Button mBtnSearch;
    private TextView mTvStartDate, mTvEndDate, mTvSelectClinet, tv_selectCycle,tv_title;
    private ImageView mIvClear, mIvOrderQueryClear, iv_cycle_clear;
    private TextView mTvAdd, mTvSearch, mTvScreen, mTvType;
    private CheckSignWindow mSignWindow;
    private CompoundConditionWindow mCompoundConditionWindow;
    private LinearLayout mLlCondition;
    private RefundTypeWindow mRefundTypeWindow;
    /**
     * isCheck comes from the launching intent and hides the add button; mHasMoreData is recomputed
     * from each non-empty page response.
     */
    private boolean isCheck,mHasMoreData;
    /**
     * Filter values sent as request parameters, empty when unset; mCycleId stays null until a
     * cycle is picked or cleared.
     */
    private String clientId = "", startDate = "", endDate = "", mCycleId;
    private String mComIds = "",mRefundType = "",mComDepartmentIds = "";
    /**
     * Last page requested; getDataList increments it before sending, so resetting to 0 makes the
     * next call fetch page 1.
     */
    private int pageNo = 0;
    /**
     * Check-sign filter sent with every request, replaced by the sign window's selection.
     */
    private String checkSign = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrear_list);
        //水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();
        getDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {//选择客户
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                // The clear icon for the client is shown only when the stored correlation_type
                // preference is not "客户".
                if (!"客户".equals(SpUtils.getInstance(ArrearsListActivity.this).getString("correlation_type", ""))) {
                    mIvOrderQueryClear.setVisibility(View.VISIBLE);
                }
                clientId = data.getStringExtra("Id");
                mTvSelectClinet.setText(name);
            } else {
                mIvOrderQueryClear.setVisibility(View.GONE);
            }
        } else if (requestCode == 2 && resultCode == 1) {//欠款申请编辑
            // Returning from the add/edit screen reloads from page 1 so the list shows the
            // changes.
            pageNo = 0;
            mResultEntityList.clear();
            myProgressDialog.show();
            getDataList();
        } else if (requestCode == 3 && resultCode == 14) {//选择欠款周期
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mCycleId = data.getStringExtra("Id");
                tv_selectCycle.setText(name);
                iv_cycle_clear.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        tv_title= (TextView) findViewById(R.id.tv_title);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mTvSelectClinet = (TextView) findViewById(R.id.tv_selectClinet);
        mIvOrderQueryClear = (ImageView) findViewById(R.id.iv_search_clear);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mTvStartDate = (TextView) findViewById(R.id.tv_date_start);
        mTvEndDate = (TextView) findViewById(R.id.tv_date_end);
        mIvClear = (ImageView) findViewById(R.id.iv_query_orders_clear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvScreen = (TextView) findViewById(R.id.tvScreen);
        mTvType = (TextView) findViewById(R.id.tvType);
        tv_selectCycle = (TextView) findViewById(R.id.tv_selectCycle);
        iv_cycle_clear = (ImageView) findViewById(R.id.iv_cycle_clear);
        mLvRefundList= (PullToRefreshListView) findViewById(R.id.lvRefundList);
    }


    /**
     * Reads the title and check mode from the intent, then creates the list, adapter, request URL
     * and the three filter windows.
     */
    private void initDate() {
        tv_title.setText(getIntent().getStringExtra("menuTitle"));
        isCheck=getIntent().getBooleanExtra("isCheck",false);
        if (isCheck){
            mTvAdd.setVisibility(View.INVISIBLE);
        }
        mResultEntityList = new ArrayList<>();
        mAdapter = new ArrearsListAdapter(this);
        mLvRefundList.setAdapter(mAdapter);
        // Only pulling up at the bottom fires the refresh listener, which is used to load the next
        // page.
        mLvRefundList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mGetRefundListUrl = base_url+"/PhoneClientAQChangeByMonthTempAction.do?method=phonePagedQuery";//欠款申请列表
        mSignWindow = new CheckSignWindow(this);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "职员(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        mRefundTypeWindow = new RefundTypeWindow(this, RefundTypeWindow.TYPE_ARREARS);
        // Default start date is the first day of the current month, built by appending "-01" to
        // Mutils.getYm().
        startDate = Mutils.getYm() + "-01";
        mTvStartDate.setText(startDate);
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvSelectClinet.setOnClickListener(this);
        mIvOrderQueryClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvScreen.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        tv_selectCycle.setOnClickListener(this);
        iv_cycle_clear.setOnClickListener(this);

        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvRefundList.setOnRefreshListener(mOnRefreshListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mSignWindow.setOnClickSearchListener(mOnClickSearchListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mRefundTypeWindow.setOnClickWindowListener(mOnClickWindowListener2);
    }

    /**
     * Applies the apply-type picked in the type window, then reruns the search from page 1 if the
     * network is available.
     */
    private RefundTypeWindow.OnClickWindowListener mOnClickWindowListener2 = new RefundTypeWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {
            mRefundType = mRefundTypeWindow.getSelectType();
            // The label is shown before mRefundType is turned into the code that is sent.
            mTvType.setText(mRefundType);
            // "全部" becomes "", "业务员申请" becomes "1", "区域经理申请" becomes "0"; any other label is sent
            // unchanged.
            if ("全部".equals(mRefundType)) {
                mRefundType = "";
            } else if ("业务员申请".equals(mRefundType)) {
                mRefundType = "1";
            } else if ("区域经理申请".equals(mRefundType)) {
                mRefundType = "0";
            }
            mRefundTypeWindow.dismiss();

            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                // Placeholder text on a date view means no date was chosen, so an empty string is
                // sent instead of the label.
                if ("起始时间".equals(mTvStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTvStartDate.getText().toString();
                }
                if ("结束时间".equals(mTvEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTvEndDate.getText().toString();
                }
                pageNo = 0;
                mResultEntityList.clear();
                getDataList();
            }
        }
    };

    /**
     * Only onEnter acts: it takes the selected company and staff ids and reruns the search from
     * page 1.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onEnter(View view) {
            // Ids are looked up by condition name; note the window's left labels are "公司" and
            // "职员(1)".
            mComIds = mCompoundConditionWindow.getConditionIds("公司");
            mComDepartmentIds = mCompoundConditionWindow.getConditionIds("职员");
            mCompoundConditionWindow.dismiss();

            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                if ("起始时间".equals(mTvStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTvStartDate.getText().toString();
                }
                if ("结束时间".equals(mTvEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTvEndDate.getText().toString();
                }
                pageNo = 0;
                mResultEntityList.clear();
                getDataList();
            }
        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onClick(View view) {

        }
    };

    //上拉加载更多
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Loads the next page while the last response said more pages exist; otherwise shows
            // "暂无数据" after one second and ends the refresh animation.
            if (mHasMoreData) {
                getDataList();
            } else {
                mLvRefundList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(ArrearsListActivity.this, "暂无数据");
                        mLvRefundList.onRefreshComplete();
                        return;
                    }
                }, 1000);
            }
        }
    };

    /**
     * Opens the tapped row in the add/edit screen with request code 2, so returning with result 1
     * reloads the list.
     */
    private ArrearsListAdapter.OnItemClickListener mOnItemClickListener = new ArrearsListAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            Intent intent = new Intent(ArrearsListActivity.this, ArrearsAddActivity.class);
            intent.putExtra("id", mAdapter.getDataList().get(position).getId());
            intent.putExtra("isCheck",isCheck);
            startActivityForResult(intent, 2);
        }
    };

    /**
     * Applies the audit flag chosen in the sign window and reruns the search from page 1.
     */
    private CheckSignWindow.OnClickSearchListener mOnClickSearchListener = new CheckSignWindow.OnClickSearchListener() {
        @Override
        public void onClick(View v) {
            mSignWindow.dismiss();
            checkSign = mSignWindow.getAuditingFlag();
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                if ("起始时间".equals(mTvStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTvStartDate.getText().toString();
                }
                if ("结束时间".equals(mTvEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTvEndDate.getText().toString();
                }
                pageNo = 0;
                mResultEntityList.clear();
                getDataList();
            }
        }
    };

    /**
     * Handles every network reply for this screen; both callbacks return early once the activity
     * is finishing, so no views are touched after close.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String method) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == REFUND_LIST) {
                    ArrearsListBean listBean = ParseUtils.parseJson(result, ArrearsListBean.class);
                    // State 1 is success; any other state shows the server's message and leaves
                    // the list as is.
                    if (listBean.getState() == 1) {
                        if (listBean.getResult().size() == 0) {
                            ZCUtils.showMsg(ArrearsListActivity.this, "暂无数据");
                        } else {
                            // Paging example: with totalPage 3, page 1 and page 2 set mHasMoreData
                            // true, page 3 sets it false and further pulls only show the message.
                            if (listBean.getPageNo() == listBean.getTotalPage() ) {
                                mHasMoreData = false;
                            } else {
                                mHasMoreData = true;
                            }
                            mResultEntityList.addAll(listBean.getResult());
                        }
                        // The adapter is re-bound with the whole accumulated list, including when
                        // the page was empty.
                        mAdapter.setDataList(mResultEntityList);
                        mLvRefundList.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(ArrearsListActivity.this, listBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // A parse failure is shown as a login timeout; the dialog is built only when none
                // exists, and its OK button finishes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String method) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Example: a failed load of page 2 sets pageNo back to 1, and the next pull increments
            // it to 2 again; page 0 is never reached by decrement.
            if (condition == REFUND_LIST && pageNo > 0) {
                pageNo--;
            }
            mLvRefundList.onRefreshComplete();
            // Timeout and refused-connection errors get fixed messages; any other error text is
            // shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ArrearsListActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ArrearsListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ArrearsListActivity.this, error);
            }
        }
    };

    /**
     * Sends one page request using the current filter fields; callers reset pageNo and clear the
     * list first when the filters change.
     */
    public void getDataList() {
        condition = REFUND_LIST;
        myProgressDialog.show();
        // Incremented before the request so the value sent is the page being fetched.
        pageNo++;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("applyType", mRefundType);
        requestParams.addBodyParameter("comPersonnelIds", mComDepartmentIds);
        requestParams.addBodyParameter("clientId4Name", clientId);
        requestParams.addBodyParameter("arrearageQuotaCycleId4Name", mCycleId);//选择欠款账期
        requestParams.addBodyParameter("comIds", mComIds);
        requestParams.addBodyParameter("date1", startDate);
        requestParams.addBodyParameter("date2", endDate);
        requestParams.addBodyParameter("checkSign", checkSign);
        netUtil.getNetGetRequest(mGetRefundListUrl, requestParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Closes the alert and finishes all activities.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.tvAdd:
                Intent intent = new Intent(ArrearsListActivity.this, ArrearsAddActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_search_clear:
                mTvSelectClinet.setText("");
                mIvOrderQueryClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.tv_selectClinet:
                Intent selectClient = new Intent(ArrearsListActivity.this, ClientInfoQueryActivity.class);
                selectClient.putExtra("QUERYTITLE", "客户");
                selectClient.putExtra("QUERYACTIVITY", true);
                startActivityForResult(selectClient, 1);
                break;
            case R.id.tv_selectCycle:
                Intent selectuser = new Intent(ArrearsListActivity.this, ClientInfoQueryActivity.class);
                selectuser.putExtra("QUERYTITLE", "欠款期间");
                selectuser.putExtra("QUERYACTIVITY", true);
                startActivityForResult(selectuser, 3);
                break;
            case R.id.iv_cycle_clear:
                mCycleId = "";
                tv_selectCycle.setText("");
                iv_cycle_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_date_start:
                // The picker gets the current text and the date clear icon, so both date fields
                // share one clear button.
                DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(ArrearsListActivity.this, mTvStartDate.getText().toString());
                dateTimePickDialogUtil1.dateTimePicKDialog(mTvStartDate, mIvClear);
                break;
            case R.id.tv_date_end:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(ArrearsListActivity.this, mTvEndDate.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(mTvEndDate, mIvClear);
                break;
            // Puts the placeholders back, which later searches turn into empty date parameters.
            case R.id.iv_query_orders_clear:
                mIvClear.setVisibility(View.GONE);
                mTvEndDate.setText("结束时间");
                mTvStartDate.setText("起始时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.tvType:
                // Each tab opens its window under the condition bar and colours its own label blue
                // and the other two black.
                mRefundTypeWindow.show(mLlCondition, 0, 2);
                mTvType.setTextColor(getResources().getColor(R.color.blue));
                mTvSearch.setTextColor(getResources().getColor(R.color.black));
                mTvScreen.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tvSearch:
                mCompoundConditionWindow.show(mLlCondition, 0, 2);
                mTvType.setTextColor(getResources().getColor(R.color.black));
                mTvSearch.setTextColor(getResources().getColor(R.color.blue));
                mTvScreen.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tvScreen:
                mSignWindow.show(mLlCondition, 0, 2);
                mTvType.setTextColor(getResources().getColor(R.color.black));
                mTvSearch.setTextColor(getResources().getColor(R.color.black));
                mTvScreen.setTextColor(getResources().getColor(R.color.blue));
                break;
            // Explicit search rereads both date views and restarts from page 1, only when
            // judgeNetWork finds a connection.
            case R.id.btn_search:
                judgeNetWork();
                if (isConnected) {
                    pageNo = 0;
                    mResultEntityList.clear();
                    myProgressDialog.show();
                    if ("起始时间".equals(mTvStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTvStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTvEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTvEndDate.getText().toString();
                    }
                    getDataList();
                }
                break;
        }
    }
}
