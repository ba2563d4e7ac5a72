/*
 * Shows a paged invoice list that it loads from the server, and lets the user filter it by client,
 * date range, company, department or staff conditions, and check status. Each search or filter
 * change clears the adapter, resets pageNo to 0 and calls getDataList, which raises pageNo and
 * sends the request. The shared response listener appends each returned page and sets mMoreData by
 * comparing the page number with the total page count. Pulling at the list end asks for the next
 * page only while mMoreData is true. Request code 1 opens a detail screen that can ask for a
 * reload, and request code 3 opens a client picker.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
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
import com.solrinix.app.adapter.InvoicesListAdapter;
import com.solrinix.app.bean.InvoicesListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

/**
 * 开票面板
 */
public class InvoiceExamineListActivity extends BaseActivity {
    /**
     * Empty means no client filter; it is sent as clientIds, set from the picker result under
     * request code 3, and reset to empty by the clear icon.
     */
    private String mClientId = "";
    /**
     * Sent as finishSign with every list request; nothing in this class reassigns it.
     */
    private String mState = "1";
    /**
     * Sent as checkSign; the tabs set it to "0" (tvNoExamine), "1" (tvExamine) or "" (tvAll), and
     * the initial "0" matches the first tab.
     */
    private String mCheckSign = "0";

    private ImageButton mIbBack;
    private TextView mTvClientName;
    private Button mBtnSearch;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClearClient;
    private ImageView mIvClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private PullToRefreshListView mLvInvoice;
    private TextView mTvNoExamine;
    private TextView mTvExamine;
    private TextView mTvAll;

    /**
     * Holds the number of the last page requested, with 0 meaning none yet. getDataList raises it
     * before sending, so a fresh load always asks for page 1.
     */
    private int pageNo = 0;// 页码
    /**
     * True only when the last page that parsed and held rows was not the final page; it gates
     * whether a pull-to-refresh sends a request.
     */
    private boolean mMoreData = false;

    private InvoicesListAdapter mAdapeter;
    /**
     * Holds the company, department and staff selections, which getDataList and the client picker
     * read back by label.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View v) {

        }

        // Confirming the condition window restarts the list from page 1 with the new selections.
        // The other three callbacks do nothing.
        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        }

        @Override
        public void onClear(View v) {

        }

        @Override
        public void onClick(View v) {

        }
    };

    private InvoicesListAdapter.OnItemClickListener mOnItemClickListener = new InvoicesListAdapter.OnItemClickListener() {

        // Passes the row's id to the detail screen; request code 1 is what onActivityResult checks
        // before it reloads.
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(InvoiceExamineListActivity.this,
                    InvoiceExamineDetailActivity.class);
            intent.putExtra("id", mAdapeter.getItem(position).getId());
            startActivityForResult(intent, 1);
        }
    };

    // 数据加载刷新
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        // Because the list uses PULL_FROM_END, this fires when the user pulls past the last row. A
        // new page is requested only while mMoreData is true.
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            //数据加载
            if (mMoreData) {
                getDataList();
            } else {
                // With no more pages, the toast and onRefreshComplete run after one second, so the
                // indicator is closed by this delayed task and not by a response.
                mLvInvoice.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ZCUtils.showMsg(InvoiceExamineListActivity.this, "无更多数据");
                        mLvInvoice.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    // 网络请求返回
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        // Returns early once the activity is finishing, so no dialog or adapter is touched after
        // that.
        @Override
        public void onResponseSucceed(String result, String whichHttp) {
            if (InvoiceExamineListActivity.this.isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            try {
                InvoicesListBean bean = ParseUtils.parseJson(result,
                        InvoicesListBean.class);
                // Only state 1 is handled as data; any other state shows the server's message
                // text.
                if (bean.getState() == 1) {
                    // 当前无数据
                    if (bean.getResult().size() == 0) {
                        mMoreData = false;
                        ZCUtils.showMsg(InvoiceExamineListActivity.this, "暂无数据");
                        return;
                    }
                    // For example, page 3 of 3 sets mMoreData to false, so the next pull only
                    // shows the toast; page 2 of 3 sets it to true.
                    if (bean.getPageNo() == bean.getTotalPage()) {
                        mMoreData = false;
                    } else {
                        mMoreData = true;
                    }
                    // Rows are appended, not replaced, so callers that start a new query must
                    // clear the adapter and reset pageNo first, as every reload path does.
                    mAdapeter.addDataList(bean.getResult());
                    mLvInvoice.onRefreshComplete();

                } else {
                    ZCUtils.showMsg(InvoiceExamineListActivity.this,
                            bean.getMessage());
                }
            } catch (Exception e) {// 解析失败的操作
                // Any exception here, from parsing or from reading the bean, is shown as a login
                // timeout. The dialog is built only while alertDialog is null, so repeated
                // failures do not stack dialogs. Its OK button closes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 关闭activity
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String reason, String whichHttp) {
            if (InvoiceExamineListActivity.this.isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            // Undoes the increment from getDataList so the next request asks for the same page
            // again. For example, if page 2 fails, pageNo drops back to 1 and the next pull
            // requests page 2 again.
            pageNo--;
            mLvInvoice.onRefreshComplete();
            // The failure text is matched by substring: timeout wording is checked first, then
            // "refused", and anything else is shown as it is.
            if (reason.contains("timed out")
                    || reason.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceExamineListActivity.this, "连接超时，请稍候重试！");
            } else if (reason.contains("refused")) {
                ZCUtils.showMsg(InvoiceExamineListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceExamineListActivity.this, reason);
            }
        }
    };


    /**
     * initView must run before initData, which configures the list view, and initData must run
     * before setListener, which needs the adapter and condition window it creates. The first load
     * happens only if isConnected is true after judgeNetWork.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_examine_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);// 水印

        initView();
        initData();
        setListener();

        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDataList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen triggers a reload from page 1 only when it returns resultCode 1 with
        // isRefresh set to true.
        if (requestCode == 1 && resultCode == 1) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                mAdapeter.clear();
                pageNo = 0;
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDataList();
                }
            }
        } else if (requestCode == 3 && resultCode == 2) {
            mClientId = data.getStringExtra("Id");
            mTvClientName.setText(data.getStringExtra("Name"));
            mIvClearClient.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mIvClearClient = (ImageView) findViewById(R.id.ivClearClient);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvStartDate = (TextView) findViewById(R.id.tvStartDate);
        mTvEndDate = (TextView) findViewById(R.id.tvEndDate);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvNoExamine = (TextView) findViewById(R.id.tvNoExamine);
        mTvExamine = (TextView) findViewById(R.id.tvExamine);
        mTvAll = (TextView) findViewById(R.id.tvAll);
        mLvInvoice = (PullToRefreshListView) findViewById(R.id.lvInvoice);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{
                "公司", "部门", "职员(1)"});
        mCompoundConditionWindow.showSearchTie(true);

        mAdapeter = new InvoicesListAdapter(getApplicationContext());
        // The pull gesture is enabled only at the bottom, where it loads the next page; there is
        // no pull-from-top refresh.
        mLvInvoice.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 从结尾拉动刷新
        mLvInvoice.setAdapter(mAdapeter);

        // The start date defaults to the first day of the current month: the year-month text plus
        // "-01". The end date keeps whatever the layout holds.
        mTvStartDate.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");
    }

    /*
     * set listener for control
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvClientName.setOnClickListener(this);
        mIvClearClient.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvNoExamine.setOnClickListener(this);
        mTvExamine.setOnClickListener(this);
        mTvAll.setOnClickListener(this);

        mAdapeter.setOnItemClickListener(mOnItemClickListener);
        mLvInvoice.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }


    /**
     * Builds the request from the current filter state each time, so blank date fields are sent as
     * empty date1 and date2 values. The reply arrives in mOnResponseNetFinishListener, because
     * setListener registered it on netUtil.
     */
    private void getDataList() {
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("date1", mTvStartDate.getText().toString());
        params.addBodyParameter("date2", mTvEndDate.getText().toString());
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("clientIds", mClientId);
        params.addBodyParameter("finishSign", mState);
        params.addBodyParameter("checkSign", mCheckSign);
        String url = base_url + "/MobilePhoneBuildInvoiceCheckAction.do?method=pagedQuery4App";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * A single click handler for every view registered in setListener, and for the alert dialog's
     * OK and NO buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvClientName) {
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "开发票");
            /** 此窗口是否是以分公司的本部门为条件搜索 */
            intent.putExtra("comId", mCompoundConditionWindow.getConditionIds("公司"));
            intent.putExtra("depIds", mCompoundConditionWindow.getConditionIds("部门"));
            // Request code 3 matches the branch in onActivityResult that stores the chosen client.
            startActivityForResult(intent, 3);
        } else if (id == R.id.ivClearClient) {
            mClientId = "";
            mTvClientName.setText("");
            mIvClearClient.setVisibility(View.GONE);
        } else if (id == R.id.btnSearch) {
            // The search button restarts from page 1 with the current client, dates, conditions
            // and check status.
            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        } else if (id == R.id.tvStartDate) { // 选择开始时间
            DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(
                    this, mTvStartDate.getText().toString());
            // The picker is seeded with the field's current text and writes its result back into
            // mTvStartDate.
            dateTimePickDialogUtil.dateTimePicKDialog(mTvStartDate, mIvClear);

        } else if (id == R.id.tvEndDate) {
            DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(
                    this, mTvEndDate.getText().toString());
            dateTimePickDialogUtil2.dateTimePicKDialog(mTvEndDate, mIvClear);
        } else if (id == R.id.ivClear) {
            // Blanks both dates, so later requests carry no date range until a new date is picked.
            mIvClear.setVisibility(View.GONE);
            mTvStartDate.setText("");
            mTvEndDate.setText("");
        } else if (id == R.id.tvSearch) {
            mCompoundConditionWindow.show(mLlCondition, 0, 0);
        } else if (id == R.id.tvNoExamine) {
            // Each status tab turns its own label blue and the other two black, then reloads from
            // page 1 with the new checkSign.
            mCheckSign = "0";
            mTvNoExamine.setTextColor(getResources().getColor(R.color.blue));
            mTvExamine.setTextColor(getResources().getColor(R.color.black));
            mTvAll.setTextColor(getResources().getColor(R.color.black));

            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        } else if (id == R.id.tvExamine) {
            mCheckSign = "1";
            mTvNoExamine.setTextColor(getResources().getColor(R.color.black));
            mTvExamine.setTextColor(getResources().getColor(R.color.blue));
            mTvAll.setTextColor(getResources().getColor(R.color.black));

            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        } else if (id == R.id.tvAll) {
            mCheckSign = "";
            mTvNoExamine.setTextColor(getResources().getColor(R.color.black));
            mTvExamine.setTextColor(getResources().getColor(R.color.black));
            mTvAll.setTextColor(getResources().getColor(R.color.blue));

            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        } else if (id == R.id.btn_alert_ok) {
            // Confirming the alert closes every activity through activityManager. The NO button
            // only dismisses the dialog.
            alertDialog.dismiss();
            // 关闭activity
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }
}
