/*
 * Shows a paged list of refund applications for auditing, filtered by client, date range, company,
 * department and staff, refund type and audit and processing flags. A filter change, a search tap
 * or a successful submit or revoke resets the page counter and the accumulated list, then calls
 * getDataList, which posts every current filter field with the next page number. All requests
 * share one response listener, and the condition value set just before each request decides
 * whether a reply is parsed as a list page or as a submit or revoke result. Each page is appended
 * to mResultEntityList and handed to the adapter, whose item callbacks open the detail screen or
 * fire submit and revoke.
 */
package com.solrinix.app.refundauditing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.refund.bean.RefundListBean;
import com.solrinix.app.refundauditing.adapter.RefundAuditingLisAdapter;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SignWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.refundtype.RefundTypeWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundAuditingListActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvSelectClinet;
    private ImageView mIvOrderQueryClear;
    private Button mBtnSearch;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private TextView mTvScreen;
    private TextView mTvType;
    private PullToRefreshListView mLvRefundList;
    /**
     * Filter values sent by getDataList, where an empty string leaves that parameter blank;
     * clientId comes from the client picker result and is emptied by the clear icon.
     */
    private String clientId = "";
    /**
     * Copied from the date labels before each search; a label still showing its placeholder text
     * yields an empty string.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Accumulates rows across pages, and is cleared whenever pageNo goes back to 0 so that a new
     * search starts from an empty list.
     */
    private List<RefundListBean.ResultEntity> mResultEntityList;
    private RefundAuditingLisAdapter mAdapter;
    /**
     * Set from each non-empty page: false when the page number equals totalPage, true otherwise;
     * the pull-up listener loads another page only while it is true.
     */
    private boolean mHasMoreData;
    private String mGetRefundListUrl;
    /**
     * Stored into condition before each request so the shared response listener knows which bean
     * to parse the reply into.
     */
    private static int REFUND_LIST = 1;
    private static int SUBMIT = 2;
    private static int REVOKE = 3;
    /**
     * Ids picked in the compound condition window under 公司 and 部门, sent as comIds and depIds.
     */
    private String mComIds = "";
    private String mDepIds = "";
    // 款项类型
    private String mRefundType = "";
    private String mSubmitUrl;// 提交
    private String mRevokeUrl;// 撤销
    private SignWindow mSignWindow;
    // 职员IDs
    private String mComDepartmentIds = "";
    /**
     * Sent as checkSign and processSign; both start at "0" and are replaced by the sign window's
     * choices.
     */
    private String mAuditingFlag = "0";
    private String mTreatedFlag = "0";
    private RefundTypeWindow mRefundTypeWindow;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Last requested page. getDataList increments it before sending, so resetting it to 0 makes
     * the next call fetch page 1.
     */
    private int pageNo = 0;

    /**
     * initDate creates the adapter, windows and URLs that initListener and getDataList rely on, so
     * the call order here must stay as it is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_auditing_list);
        // 设置水印图片
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();// 初始化数据
        initListener();// 设置各种监听
        getDataList();
    }

    /**
     * Handles two returns: request 1 from the client picker with result 2, carrying Name and Id
     * extras, and request 2 from the detail screen with result 1, which reloads the list from page
     * 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String resultName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(resultName)) {
                // The clear icon is shown only when the stored correlation_type is not 客户;
                // clientId and the label are updated either way.
                if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
                    mIvOrderQueryClear.setVisibility(View.VISIBLE);
                }
                clientId = data.getStringExtra("Id");
                mTvSelectClinet.setText(resultName);
            } else {
                mIvOrderQueryClear.setVisibility(View.GONE);
            }
        } else if (requestCode == 2 && resultCode == 1) {
            pageNo = 0;
            mResultEntityList.clear();
            myProgressDialog.show();
            getDataList();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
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
        mLvRefundList = (PullToRefreshListView) findViewById(R.id.lvRefundList);
    }

    /**
     * Builds the list adapter, the three endpoint URLs from base_url and the filter windows; must
     * run before initListener attaches listeners to them.
     */
    private void initDate() {
        // 初始化数据
        mResultEntityList = new ArrayList<>();
        mAdapter = new RefundAuditingLisAdapter(this);
        mLvRefundList.setAdapter(mAdapter);
        // With PULL_FROM_END only a pull-up at the bottom triggers onRefresh, which here loads the
        // next page instead of reloading.
        mLvRefundList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 获取数据URL
        mGetRefundListUrl = (base_url + "/PhoneClientRefundApplyAction.do?method=phonePagedQuery");
        mSubmitUrl = (base_url + "/PhoneClientRefundApplyAction.do?method=finish");
        mRevokeUrl = (base_url + "/PhoneClientRefundApplyAction.do?method=cancelFinish");

        // The default start date is day 01 of the month string returned by Mutils.getYm, while
        // endDate stays an empty string until a date is picked.
        startDate = Mutils.getYm() + "-01";
        mTvStartDate.setText(startDate);

        // 签收窗口
        mSignWindow = new SignWindow(this);
        // 查询窗口
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Left-side labels of the query window; onEnter later reads ids back from the window by
        // label.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "职员(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        // 款项类型
        mRefundTypeWindow = new RefundTypeWindow(this, RefundTypeWindow.TYPE_REFUND);
    }

    /**
     * Every registered click goes to this activity's onClick; the window listeners and the network
     * listener are the fields defined further down.
     */
    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvSelectClinet.setOnClickListener(this);
        mIvOrderQueryClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvScreen.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvRefundList.setOnRefreshListener(mOnRefreshListener);
        // One listener serves list, submit and revoke replies and tells them apart only through
        // condition.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        mSignWindow.setOnClickSearchListener(mOnClickSearchListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mRefundTypeWindow.setOnClickWindowListener(mOnClickWindowListener2);
    }

    /**
     * 获取数据
     */
    public void getDataList() {
        // Tags the request so onResponseSucceed parses the reply as a RefundListBean page.
        condition = REFUND_LIST;
        myProgressDialog.show();
        // Pre-increment: after a reset pageNo 0 becomes 1, and after page 1 has loaded a pull-up
        // sends 2.
        pageNo++;

        RequestParams netParams = new RequestParams();
        netParams.addBodyParameter("tokenId",tokenId);
        netParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netParams.addBodyParameter("date1", startDate);
        netParams.addBodyParameter("date2", endDate);
        netParams.addBodyParameter("comIds", mComIds);
        netParams.addBodyParameter("depIds", mDepIds);
        netParams.addBodyParameter("comPersonnelIds", mComDepartmentIds);
        netParams.addBodyParameter("clientId", clientId);
        netParams.addBodyParameter("sourceType", mRefundType);
        // finishSign is always "1" here, while checkSign and processSign come from the sign window
        // flags.
        netParams.addBodyParameter("finishSign","1");
        netParams.addBodyParameter("checkSign", mAuditingFlag);
        netParams.addBodyParameter("processSign",mTreatedFlag);
        netParams.addBodyParameter("pageNo", pageNo + "");
        // The reply arrives asynchronously in mOnResponseNetFinishListener, which dismisses the
        // progress dialog shown above.
        netUtil.getNetGetRequest(mGetRefundListUrl, netParams);
    }

    /**
     * 提交
     */
    private void submit(String id) {
        // Callers show the progress dialog first; SUBMIT makes the reply parse as a
        // SuccessBackBean, and state "1" triggers a reload.
        condition = SUBMIT;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(mSubmitUrl, params);
    }

    /**
     * 撤销
     */
    private void revoke(String id) {
        // Same flow as submit, with REVOKE selecting the 撤销成功 message in the response listener.
        condition = REVOKE;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(mRevokeUrl, params);
    }


    /**
     * Dispatches each view click registered in initListener plus the two alert dialog buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Clears the chosen client so later searches send an empty clientId; nothing reloads
            // until a search is triggered.
            case R.id.iv_search_clear:
                mTvSelectClinet.setText("");
                mIvOrderQueryClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.tv_selectClinet:
                Intent searchClient = new Intent(this, ClientInfoQueryActivity.class);
                searchClient.putExtra("QUERYTITLE", "客户");
                searchClient.putExtra("QUERYACTIVITY", true);
                startActivityForResult(searchClient, 1);
                break;
            // The picker is seeded with the label's current text and is handed the label and
            // mIvClear; startDate is read back from the label only on the next search.
            case R.id.tv_date_start:
                new DateTimePickDialogUtil(this, mTvStartDate.getText().toString())
                        .dateTimePicKDialog(mTvStartDate, mIvClear);
                break;
            case R.id.tv_date_end:
                new DateTimePickDialogUtil(this, mTvEndDate.getText().toString())
                        .dateTimePicKDialog(mTvEndDate, mIvClear);
                break;
            // Restores the placeholder labels so later searches map them to empty dates.
            case R.id.iv_query_orders_clear:
                mIvClear.setVisibility(View.GONE);
                mTvEndDate.setText("结束时间");
                mTvStartDate.setText("起始时间");
                startDate = "";
                endDate = "";
                break;
            // Each tab opens its window anchored at mLlCondition and colours itself blue while the
            // other two tabs turn black.
            case R.id.tvType:
                // 款项类型窗口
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
            // Starts a new search only when connected: page counter and list reset, dates re-read
            // from the labels, then page 1 is fetched.
            case R.id.btn_search:

                judgeNetWork();
                if (isConnected) {
                    pageNo = 0;

                    mResultEntityList.clear();

                    myProgressDialog.show();

                    // Placeholder text means no date was chosen, so an empty string is sent
                    // instead of the label text.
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
            // OK closes every activity through activityManager, NO only dismisses the dialog.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * 刷新
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        // On a pull-up, fetches the next page while mHasMoreData is true; otherwise shows a
        // no-data message and ends the refresh indicator after 1000 ms so the footer does not stay
        // in its loading state.
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (mHasMoreData) {
                getDataList();
            } else {
                mLvRefundList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(RefundAuditingListActivity.this, "暂无数据");
                        mLvRefundList.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };
    /**
     * 查询窗口监听
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        // Only onEnter reacts; the click, search and clear callbacks do nothing.
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }

        // Reads company, department and staff ids from the window, closes it, then reruns the
        // search from page 1 with the current dates.
        @Override
        public void onEnter(View window) {
            //确定
            mComIds = mCompoundConditionWindow.getConditionIds("公司");
            mDepIds = mCompoundConditionWindow.getConditionIds("部门");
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
    };
    /**
     * 网络请求响应
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // Replies that arrive once the activity is finishing are dropped, so no dialog, toast
            // or adapter is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == REFUND_LIST) {
                    RefundListBean refundListBean = ParseUtils.parseJson(result, RefundListBean.class);
                    // State 1 means success. An empty result only shows a message and leaves
                    // mHasMoreData as it was; otherwise rows are appended and, for example, pageNo
                    // 3 with totalPage 3 sets mHasMoreData to false, while pageNo 2 of 3 sets it
                    // to true.
                    if (refundListBean.getState() == 1) {
                        if (refundListBean.getResult().size() == 0) {
                            ZCUtils.showMsg(RefundAuditingListActivity.this, "暂无数据");
                        } else if (refundListBean.getPageNo() == refundListBean.getTotalPage()) {
                            mHasMoreData = false;
                            mResultEntityList.addAll(refundListBean.getResult());
                        } else {
                            mHasMoreData = true;
                            mResultEntityList.addAll(refundListBean.getResult());
                        }
                        // The adapter always receives the same accumulated list, and
                        // onRefreshComplete ends any pull-up still in progress.
                        mAdapter.setDataList(mResultEntityList);
                        mLvRefundList.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(RefundAuditingListActivity.this, refundListBean.getMessage());
                    }
                } else if (condition == SUBMIT || condition == REVOKE) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // SuccessBackBean state is compared as the string "1", unlike the int state of
                    // the list bean.
                    if ("1".equals(successBackBean.getState())) {
                        if (condition == SUBMIT) {
                            ZCUtils.showMsg(RefundAuditingListActivity.this, "提交成功");
                        } else {
                            ZCUtils.showMsg(RefundAuditingListActivity.this, "撤销成功");
                        }
                        // After a successful submit or revoke the list is cleared and page 1 is
                        // fetched again after a 500 ms delay.
                        pageNo = 0;
                        mResultEntityList.clear();
                        myProgressDialog.show();
                        mLvRefundList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getDataList();
                            }
                        }, 500);
                    } else {
                        ZCUtils.showMsg(RefundAuditingListActivity.this, successBackBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or handling a reply, such as text that is not valid
                // JSON, is shown as a login timeout; the alert is built only when none exists yet,
                // and its OK button closes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    //点击确定按钮监听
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
        public void onResponseFailure(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Failure text is matched by substring: timeout texts and "refused" get fixed
            // messages, and anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(RefundAuditingListActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(RefundAuditingListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RefundAuditingListActivity.this, result);
            }
        }
    };
    /**
     * 查看详情、提交、撤销
     */
    private RefundAuditingLisAdapter.OnItemClickListener mOnItemClickListener = new RefundAuditingLisAdapter.OnItemClickListener() {
        // lvPotion indexes the adapter's list; the detail screen gets the row id and its
        // checkSign, and request code 2 lets a result of 1 reload this list.
        @Override
        public void onClick(View v, int lvPotion) {
            Intent intent = new Intent(RefundAuditingListActivity.this, RefundAuditingActivity.class);
            intent.putExtra("id", mAdapter.getDataList().get(lvPotion).getId());
            intent.putExtra("auditing", mAdapter.getDataList().get(lvPotion).getCheckSign());
            startActivityForResult(intent, 2);
        }

        // Submit and revoke send only the row id; the response listener dismisses the progress
        // dialog shown here.
        @Override
        public void onSubmit(View v, int lvPotion) {
            myProgressDialog.show();
            submit(mAdapter.getDataList().get(lvPotion).getId());
        }

        @Override
        public void onRevoke(View v, int lvPotion) {
            myProgressDialog.show();
            revoke(mAdapter.getDataList().get(lvPotion).getId());
        }
    };
    /**
     * 签收窗口按钮监听
     */
    private SignWindow.OnClickSearchListener mOnClickSearchListener = new SignWindow.OnClickSearchListener() {
        @Override
        public void onClick(View v) {
            // The flags read from the sign window become checkSign and processSign on the next
            // request.
            mAuditingFlag = mSignWindow.getAuditingFlag();
            mTreatedFlag = mSignWindow.getTreatedFlag();

            mSignWindow.dismiss();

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
     * 款项类型窗口监听
     */
    private RefundTypeWindow.OnClickWindowListener mOnClickWindowListener2 = new RefundTypeWindow.OnClickWindowListener() {
        // The label keeps the selected text, but 全部 is turned into an empty sourceType, so
        // choosing it sends no type value.
        @Override
        public void onClick(View v) {
            // 确定

            // 获取款项类型
            mRefundType = mRefundTypeWindow.getSelectType();
            mTvType.setText(mRefundType);
            if("全部".equals(mRefundType)){
                mRefundType = "";
            }
            mRefundTypeWindow.dismiss();

            judgeNetWork();
            if(isConnected) {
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

                // Same reset order as the other filter windows: page counter to 0 and list cleared
                // before getDataList fetches page 1.
                pageNo = 0;
                mResultEntityList.clear();
                getDataList();
            }
        }
    };
}
