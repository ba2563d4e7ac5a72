/*
 * Shows a paged list of refund applications and reloads it whenever a filter changes: date range,
 * client, refund type, company/department/staff ids, and audit/processing flags. Each list request
 * passes the current filter fields and the next page number to netUtil, and one shared response
 * listener handles the reply. Every call first stores a request tag in the inherited condition
 * field, which the listener uses to choose between parsing a list page and a submit/revoke result.
 * Any fresh search must set pageNo to 0 and clear mResultEntityList before calling getDataList,
 * which increments pageNo itself, so results replace the list instead of being appended. Rows can
 * be opened, submitted or revoked, and a successful submit or revoke reloads the list from page 1.
 */
package com.solrinix.app.refund.activity;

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
import com.solrinix.app.refund.adapter.RefundListAdapter;
import com.solrinix.app.refund.bean.RefundListBean;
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

/**
 * 退款申请列表
 */

public class RefundListActivity extends BaseActivity {

    /**
     * Tags written to condition before each request: 1 for a list page, 2 for submit, 3 for
     * revoke. They tell the shared response listener which JSON shape to parse.
     */
    private static int REFUND_LIST = 1;
    private static int SUBMIT = 2;
    private static int REVOKE = 3;

    private ImageButton mIbBack;
    private TextView mTvAdd;
    private TextView mTvSelectClinet;
    private ImageView mIvOrderQueryClear;
    private Button mBtnSearch;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClear;
    /**
     * Date bounds sent as date1 and date2; an empty string sends no bound. Before each filtered
     * search they are re-read from the two date TextViews, and the placeholder labels map back to
     * empty.
     */
    private String startDate = "";
    private String endDate = "";
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private TextView mTvScreen;
    private TextView mTvType;
    private PullToRefreshListView mLvRefundList;
    /**
     * Built in initDate from the inherited base_url, together with the submit and revoke
     * endpoints.
     */
    private String mGetRefundListUrl;
    private RefundListAdapter mAdapter;
    /**
     * Holds every page loaded since the last reset; the whole list is handed to the adapter after
     * each reply.
     */
    private List<RefundListBean.ResultEntity> mResultEntityList;
    /**
     * Last page requested. getDataList increments it before sending, so a value of 0 makes the
     * next request fetch page 1.
     */
    private int pageNo = 0;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Ids chosen in the compound condition window, sent as comIds, depIds and comPersonnelIds;
     * empty means no filter.
     */
    private String mComIds = "";
    private String mDepIds = "";
    /**
     * Sent as sourceType; the window's all-types choice is stored as empty.
     */
    private String mRefundType = "";
    private String mComDepartmentIds = "";
    private RefundTypeWindow mRefundTypeWindow;
    private String mSubmitUrl;
    private String mRevokeUrl;
    private SignWindow mSignWindow;
    /**
     * Flags read from SignWindow and sent as checkSign and processSign. Both start as "0".
     */
    private String mAuditingFlag = "0";
    private String mTreatedFlag = "0";
    /**
     * Set from the client picker result and cleared by the clear icon. An empty value sends no
     * client filter.
     */
    private String clientId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();
        getDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the client picker started from onClick, which answers with result 2 and the
        // extras Name and Id.
        if (requestCode == 1 && resultCode == 2) {
            String Name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(Name)) {
                String value = SpUtils.getInstance(this).getString("correlation_type", "");
                // The clear icon stays hidden when the saved correlation_type preference equals
                // the same client label that is passed to the picker as QUERYTITLE.
                if (!"客户".equals(value)) {
                    mIvOrderQueryClear.setVisibility(View.VISIBLE);
                }
                clientId = data.getStringExtra("Id");
                mTvSelectClinet.setText(Name);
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
        mLvRefundList = (PullToRefreshListView) findViewById(R.id.lvRefundList);
    }

    private void initDate() {
        mResultEntityList = new ArrayList<>();
        mAdapter = new RefundListAdapter(this);
        mLvRefundList.setAdapter(mAdapter);
        // Only pulling up at the end of the list fires onRefresh, so a pull loads the next page
        // rather than reloading.
        mLvRefundList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mGetRefundListUrl = base_url + "/PhoneClientRefundApplyAction.do?method=phonePagedQuery";
        mSubmitUrl = base_url + "/PhoneClientRefundApplyAction.do?method=finish";
        mRevokeUrl = base_url + "/PhoneClientRefundApplyAction.do?method=cancelFinish";
        mSignWindow = new SignWindow(this);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Labels for the window's left column. onEnter later reads ids back by the keys "公司", "部门"
        // and "职员".
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "职员(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        mRefundTypeWindow = new RefundTypeWindow(this, RefundTypeWindow.TYPE_REFUND);
        // The default start bound is the month string from Mutils.getYm with "-01" appended, also
        // shown in the start-date view.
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
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvRefundList.setOnRefreshListener(mOnRefreshListener);
        // One listener serves every request this screen sends, so condition is the only thing that
        // tells the replies apart.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mSignWindow.setOnClickSearchListener(mOnClickSearchListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mRefundTypeWindow.setOnClickWindowListener(mOnClickWindowListener2);
    }

    /**
     * Starts false and is updated only by a non-empty list page: true while that page's pageNo
     * differs from totalPage.
     */
    private boolean mHasMoreData;

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase
            .OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Example: page 1 of 3 sets the flag true, so a pull requests page 2. Once page 3 of 3
            // arrives the flag turns false and later pulls only show the no-data message.
            if (mHasMoreData) {
                getDataList();
            } else {
                // The one-second delay keeps the refresh indicator visible briefly before the
                // message is shown and the pull is completed.
                mLvRefundList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(RefundListActivity.this, "暂无数据");
                        mLvRefundList.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private RefundTypeWindow.OnClickWindowListener mOnClickWindowListener2 = new RefundTypeWindow
            .OnClickWindowListener() {
        @Override
        public void onClick(View v) {
            // The tab shows the window's label as picked, but the all-types label is sent as an
            // empty sourceType.
            mRefundType = mRefundTypeWindow.getSelectType();
            mTvType.setText(mRefundType);
            if ("全部".equals(mRefundType)) {
                mRefundType = "";
            }
            mRefundTypeWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                // The placeholder label still in the view means the user set no start bound.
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
                // Resets paging so the filtered results start at page 1 and replace the old rows.
                pageNo = 0;
                mResultEntityList.clear();
                getDataList();
            }
        }
    };

    private RefundListAdapter.OnItemClickListener mOnItemClickListener = new RefundListAdapter
            .OnItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            Intent intent = new Intent(RefundListActivity.this, RefundApplyActivity.class);
            // Passes the row's id and finish sign. Using request 2 means that returning with
            // result 1 reloads the list.
            intent.putExtra("id", mAdapter.getDataList().get(position).getId());
            intent.putExtra("finish", mAdapter.getDataList().get(position).getFinishSign());
            startActivityForResult(intent, 2);
        }

        @Override
        public void onSubmit(View v, int position) {
            // The reply arrives in onResponseSucceed under the SUBMIT tag. revoke works the same
            // way under REVOKE.
            myProgressDialog.show();
            submit(mAdapter.getDataList().get(position).getId());
        }

        @Override
        public void onRevoke(View v, int position) {
            myProgressDialog.show();
            revoke(mAdapter.getDataList().get(position).getId());
        }
    };

    private SignWindow.OnClickSearchListener mOnClickSearchListener = new SignWindow
            .OnClickSearchListener() {
        @Override
        public void onClick(View v) {
            // Both flags are read before the window is dismissed, then applied through a fresh
            // page-1 search.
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

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow
            .OnClickWindowListener() {
        @Override
        public void onEnter(View v) {
            // Each column's selected ids are fetched by its label key.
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

        // These window callbacks do nothing on this screen; only onEnter applies the filter.
        @Override
        public void onClear(View v) {
        }

        @Override
        public void onSearch(View v) {
        }

        @Override
        public void onClick(View v) {
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil
            .OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String message, String code) {
            // Drops replies that arrive after the screen has started finishing, so no dialog or
            // view is touched.
            if (RefundListActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == REFUND_LIST) {
                    RefundListBean refundListBean = ParseUtils.parseJson(message, RefundListBean.class);
                    // A state of 1 means success. An empty page shows the no-data message and
                    // leaves mHasMoreData unchanged. The adapter is still given the accumulated
                    // list, which is empty after a reset, so old rows are cleared.
                    if (refundListBean.getState() == 1) {
                        if (refundListBean.getResult().size() == 0) {
                            ZCUtils.showMsg(RefundListActivity.this, "暂无数据");
                        } else {
                            // Example: pageNo 2 with totalPage 2 means the last page is loaded,
                            // and further pulls stop requesting.
                            if (refundListBean.getPageNo() == refundListBean.getTotalPage()) {
                                mHasMoreData = false;
                            } else {
                                mHasMoreData = true;
                            }
                            mResultEntityList.addAll(refundListBean.getResult());
                        }
                        mAdapter.setDataList(mResultEntityList);
                        mLvRefundList.onRefreshComplete();
                    } else {
                        // For any other state the server's message text is shown.
                        ZCUtils.showMsg(RefundListActivity.this, refundListBean.getMessage());
                    }
                } else if (condition == SUBMIT || condition == REVOKE) {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(message, SuccessBackBean.class);
                    // State here is compared as the string "1", while the list reply uses an int.
                    if ("1".equals(successBackBean.getState())) {
                        if (condition == SUBMIT) {
                            ZCUtils.showMsg(RefundListActivity.this, "提交成功");
                        } else {
                            ZCUtils.showMsg(RefundListActivity.this, "撤销成功");
                        }
                        // On success, paging is reset and page 1 is requested after 500 ms, posted
                        // on the list view.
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
                        ZCUtils.showMsg(RefundListActivity.this, successBackBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing, including a null bean, is treated as an expired
                // login. The dialog is built only when alertDialog is still null, and its OK
                // button closes every activity through activityManager.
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
        public void onResponseFailure(String message, String code) {
            if (RefundListActivity.this.isFinishing()) {
                return;
            }
            // The failure path also completes a pending pull-to-refresh so the indicator does not
            // stay visible.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mLvRefundList.onRefreshComplete();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(RefundListActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(RefundListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RefundListActivity.this, message);
            }
        }
    };

    /**
     * Sends the next page for the current filters. It sets the REFUND_LIST tag and shows the
     * progress dialog itself, and every filter field goes out even when empty.
     */
    public void getDataList() {
        condition = REFUND_LIST;
        myProgressDialog.show();
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop company id into an empty string, so the parameter
        // is always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("date1", startDate);
        params.addBodyParameter("date2", endDate);
        params.addBodyParameter("comIds", mComIds);
        params.addBodyParameter("depIds", mDepIds);
        params.addBodyParameter("comPersonnelIds", mComDepartmentIds);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("sourceType", mRefundType);
        params.addBodyParameter("checkSign", mAuditingFlag);
        params.addBodyParameter("processSign", mTreatedFlag);
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(mGetRefundListUrl, params);
    }

    /**
     * Unlike getDataList, this does not show the progress dialog; the row callback shows it first.
     */
    private void submit(String id) {
        condition = SUBMIT;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(mSubmitUrl, params);
    }

    private void revoke(String id) {
        condition = REVOKE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(mRevokeUrl, params);
    }

    @Override
    public void onClick(View v) {
        // Click handling is dispatched by view id for every view registered in initListener and
        // for the alert buttons.
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.tvAdd) {
            Intent intent = new Intent(this, RefundApplyActivity.class);
            startActivityForResult(intent, 2);
        } else if (id == R.id.iv_search_clear) {
            // Clearing the client filter does not reload; it takes effect on the next search.
            mTvSelectClinet.setText("");
            mIvOrderQueryClear.setVisibility(View.GONE);
            clientId = "";
        } else if (id == R.id.tv_selectClinet) {
            Intent intentCus = new Intent(this, ClientInfoQueryActivity.class);
            intentCus.putExtra("QUERYTITLE", "客户");
            intentCus.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intentCus, 1);
        } else if (id == R.id.tv_date_start) {
            // Each picker opens at the view's current text and is given that date view and the
            // shared date clear icon.
            new DateTimePickDialogUtil(this, mTvStartDate.getText().toString())
                    .dateTimePicKDialog(mTvStartDate, mIvClear);
        } else if (id == R.id.tv_date_end) {
            new DateTimePickDialogUtil(this, mTvEndDate.getText().toString())
                    .dateTimePicKDialog(mTvEndDate, mIvClear);
        } else if (id == R.id.iv_query_orders_clear) {
            // Resets both labels to their placeholders and empties the bounds without reloading.
            mIvClear.setVisibility(View.GONE);
            mTvEndDate.setText("结束时间");
            mTvStartDate.setText("起始时间");
            startDate = "";
            endDate = "";
        } else if (id == R.id.tvType) {
            // Each of the three tabs opens its popup under the condition bar and marks its own
            // label blue and the other two black.
            mRefundTypeWindow.show(mLlCondition, 0, 2);
            mTvType.setTextColor(getResources().getColor(R.color.blue));
            mTvSearch.setTextColor(getResources().getColor(R.color.black));
            mTvScreen.setTextColor(getResources().getColor(R.color.black));
        } else if (id == R.id.tvSearch) {
            mCompoundConditionWindow.show(mLlCondition, 0, 2);
            mTvType.setTextColor(getResources().getColor(R.color.black));
            mTvSearch.setTextColor(getResources().getColor(R.color.blue));
            mTvScreen.setTextColor(getResources().getColor(R.color.black));
        } else if (id == R.id.tvScreen) {
            mSignWindow.show(mLlCondition, 0, 2);
            mTvType.setTextColor(getResources().getColor(R.color.black));
            mTvSearch.setTextColor(getResources().getColor(R.color.black));
            mTvScreen.setTextColor(getResources().getColor(R.color.blue));
        } else if (id == R.id.btn_search) {
            // The search button reloads from page 1 using whatever the date views show now.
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
        } else if (id == R.id.btn_alert_ok) {
            // OK on the inherited alert dialog closes every activity, and the other button only
            // dismisses it.
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }
}
