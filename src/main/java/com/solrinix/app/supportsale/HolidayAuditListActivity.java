/*
 * Shows a paged list of leave-check records from the server, filtered by a date range, a review
 * status and the company, department and staff picked in a compound condition window. The search
 * button, the three status tabs and the window's enter action each call sendRequest, which resets
 * paging and empties the adapter before getList fetches page 1. Pulling up from the list's end
 * calls getList again for the next page while mHasMoreData is true. Every response arrives through
 * the one netUtil listener, which sets mHasMoreData and appends rows. Tapping a row opens the
 * review screen, and returning from it with result code 3 reloads the list from page 1.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.HolidayAuditListAdapter;
import com.solrinix.app.bean.HolidayAuditListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.Calendar;

/** 休假审核列表 */
public class HolidayAuditListActivity extends BaseActivity {

    private ImageButton mIbBack;
    private ImageView mIvClearTime;
    private Button mBtnSearch;
    private TextView mTvDateStart;
    private TextView mTvDateEnd;
    private TextView mTvSearch;
    private TextView mTvReview;
    private TextView mTvUnReview;
    private TextView mTvAll;
    private PullToRefreshListView mLvDateList;
    private HolidayAuditListAdapter mAdapter;
    private CompoundConditionWindow mCompoundConditionWindow;
    private LinearLayout mLlCondition;

    /**
     * Set from each non-empty response by comparing its pageNo with its totalPage; the pull-up
     * handler reads it to decide whether another page is fetched.
     */
    private boolean mHasMoreData = false;
    /**
     * Sent as the checkSign body parameter; it starts at "0" to match the unreviewed tab that
     * initData highlights.
     */
    private String mCheckSign = "0";//0未审核    1已审核    ''全部
    /**
     * Number of the last page requested: sendRequest sets it to 0 and getList increments it before
     * building parameters, so the first request sends pageNo 1 and each pull-up asks for the next
     * page.
     */
    private int mPageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_audit_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Views must be looked up before initData and setListener use them, and the network
        // listener must be registered before the first sendRequest so that its response is
        // handled.
        initView();
        initData();
        setListener();
        sendRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one used when a row opens the review screen; only result code 3
        // from it reloads from page 1, and any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 3) {
            sendRequest();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mIvClearTime = (ImageView) findViewById(R.id.ivClearTime);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvDateStart = (TextView) findViewById(R.id.tvDateStart);
        mTvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvReview = (TextView) findViewById(R.id.tvReview);
        mTvUnReview = (TextView) findViewById(R.id.tvUnReview);
        mTvAll = (TextView) findViewById(R.id.tvAll);
        mLvDateList = (PullToRefreshListView) findViewById(R.id.lvDateList);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
    }

    private void initData() {
        mAdapter = new HolidayAuditListAdapter(this);
        mLvDateList.setAdapter(mAdapter);
        // Only pulling up from the bottom fires onRefresh, which here loads the next page rather
        // than reloading from the top.
        mLvDateList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // getList later asks the window for ids by the words 公司, 部门 and 职员, which are these labels
        // without their parenthesized parts.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "部门(2)", "职员(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        // Matches the initial mCheckSign of "0", so the highlighted tab and the first request
        // agree.
        mTvUnReview.setTextColor(getResources().getColor(R.color.blue));

        // 开始日期默认为当月1号
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, and nothing is zero-padded, so month index
        // 4 gives a string like year-5-1; the end date is left empty.
        String startTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-1";

        mTvDateStart.setText(startTime);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mIvClearTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvReview.setOnClickListener(this);
        mTvUnReview.setOnClickListener(this);
        mTvAll.setOnClickListener(this);

        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvDateList.setOnRefreshListener(mOnRefreshListener);
        // netUtil is inherited, and every request this screen sends is answered through this one
        // listener, which is why the handlers ignore the url argument.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.ivClearTime:
                // Both dates become empty strings, which the next search sends as date1 and date2;
                // clearing does not reload the list by itself.
                mIvClearTime.setVisibility(View.GONE);
                mTvDateStart.setText("");
                mTvDateEnd.setText("");
                break;
            case R.id.btnSearch:
                sendRequest();
                break;
            case R.id.tvDateStart:
                // The picker is seeded with the field's current text and writes the chosen date
                // back into that field; it is also handed mIvClearTime, the button that empties
                // both fields.
                new DateTimePickDialogUtil(this, mTvDateStart.getText().toString())
                        .dateTimePicKDialog(mTvDateStart, mIvClearTime);
                hideSoftKeyboard();
                break;
            case R.id.tvDateEnd:
                new DateTimePickDialogUtil(this, mTvDateEnd.getText().toString())
                        .dateTimePicKDialog(mTvDateEnd, mIvClearTime);
                hideSoftKeyboard();
                break;
            case R.id.tvSearch:
                mCompoundConditionWindow.show(mLlCondition, 0, 3);
                break;
            // Each status tab sets mCheckSign, colors only itself blue and the other two black,
            // and reloads from page 1.
            case R.id.tvReview://已审核
                mCheckSign = "1";
                mTvReview.setTextColor(getResources().getColor(R.color.blue));
                mTvUnReview.setTextColor(getResources().getColor(R.color.black));
                mTvAll.setTextColor(getResources().getColor(R.color.black));
                sendRequest();
                break;
            case R.id.tvUnReview://未审核
                mCheckSign = "0";
                mTvReview.setTextColor(getResources().getColor(R.color.black));
                mTvUnReview.setTextColor(getResources().getColor(R.color.blue));
                mTvAll.setTextColor(getResources().getColor(R.color.black));
                sendRequest();
                break;
            case R.id.tvAll:
                mCheckSign = "";
                mTvReview.setTextColor(getResources().getColor(R.color.black));
                mTvUnReview.setTextColor(getResources().getColor(R.color.black));
                mTvAll.setTextColor(getResources().getColor(R.color.blue));
                sendRequest();
                break;
            // These are the alert dialog's buttons: OK dismisses it and calls finishAllActivity,
            // No only dismisses it.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens when isConnected is false. Otherwise paging restarts and the adapter is
     * cleared, so the page-1 response replaces the list instead of extending it; the progress
     * dialog shown here is dismissed by either response handler.
     */
    private void sendRequest() {
        if (isConnected) {
            mPageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            getList();
        }
    }

    /**
     * Filters are read fresh from the views and the condition window on every call, so a date
     * changed without pressing search still applies to the next page fetched by a pull-up.
     */
    private void getList() {
        mPageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));
        params.addBodyParameter("date1", mTvDateStart.getText().toString());//查询开始时间
        params.addBodyParameter("date2", mTvDateEnd.getText().toString().trim());//查询结束时间
        params.addBodyParameter("checkSign", mCheckSign);//审核状态,0未审核    1已审核    ''全部
        params.addBodyParameter("num", "");//检索条件值
        params.addBodyParameter("pageNo", mPageNo + "");
        String url = base_url + "/PhoneLeaveCheckAction.do?method=pagedQuery4App";
        netUtil.getNetGetRequest((url), params);
    }

    /**
     * Only onEnter acts: it closes the window and reloads with the window's current selections;
     * the other three callbacks do nothing.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            sendRequest();
        }

        @Override
        public void onClear(View v) {

        }

        @Override
        public void onSearch(View v) {

        }
    };

    private HolidayAuditListAdapter.OnItemClickListener mOnItemClickListener = new HolidayAuditListAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            Intent intent = new Intent(HolidayAuditListActivity.this, HolidayAuditActivity.class);
            // The row's id is passed to the review screen, and request code 1 is what
            // onActivityResult checks on return.
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivityForResult(intent, 1);
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // With more pages, the next one is fetched and appended. Otherwise the message is
            // shown and the pull indicator is closed one second later by the posted runnable.
            if (mHasMoreData) {
                getList();
            } else {
                mLvDateList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(HolidayAuditListActivity.this, "无更多数据");
                        mLvDateList.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            // A response that arrives after the screen has started finishing is dropped, so no
            // dialog or message is shown on a closing activity.
            if (isFinishing()) {
                return;
            }
            // Run for both first-page and paged loads, so they end whichever of the progress
            // dialog or pull indicator was showing.
            myProgressDialog.dismiss();
            mLvDateList.onRefreshComplete();
            try {
                HolidayAuditListBean holidayAuditListBean = ParseUtils.parseJson(result, HolidayAuditListBean.class);
                // A state other than 1 shows the server's message and leaves the list and
                // mHasMoreData unchanged.
                if (holidayAuditListBean.getState() == 1) {   // 获取信息成功
                    // An empty page leaves mHasMoreData untouched.
                    if (holidayAuditListBean.getResult().size() == 0) {
                        ZCUtils.showMsg(HolidayAuditListActivity.this, "暂无数据");
                    } else {
                        // For example, pageNo 2 with totalPage 3 sets true and pageNo 3 of 3 sets
                        // false; rows are appended, and after sendRequest's clear they start a
                        // fresh list.
                        if (holidayAuditListBean.getPageNo() == holidayAuditListBean.getTotalPage())
                            mHasMoreData = false;
                        else
                            mHasMoreData = true;
                        mAdapter.addDataList(holidayAuditListBean.getResult());
                    }
                } else {
                    ZCUtils.showMsg(HolidayAuditListActivity.this, holidayAuditListBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception here, including a result that cannot be parsed, is treated as an
                // expired login. The dialog is built only while alertDialog is null, so once it
                // exists later failures show nothing; its No button is hidden and OK calls
                // finishAllActivity.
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
            myProgressDialog.dismiss();
            mLvDateList.onRefreshComplete();
            // The failure text is matched by substring: timeout wording and "refused" get fixed
            // messages, and anything else is shown as it came.
            if (result.contains("timed out") || result.contains("TimeoutException")) {//连接超时
                ZCUtils.showMsg(HolidayAuditListActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(HolidayAuditListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(HolidayAuditListActivity.this, result);
            }
        }
    };
}
