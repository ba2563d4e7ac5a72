/*
 * Shows a paged, filterable list of invoices and opens the editor or a read-only detail screen for
 * each row. Any filter change, search or return from the editor clears the adapter, resets pageNo
 * to 0, checks connectivity and calls getDataList, which requests the next page through the shared
 * netUtil. mOnResponseNetFinishListener appends each page to the adapter, shows the total and sets
 * mMoreData. Pulling up at the list end loads another page only while mMoreData is true. The
 * client and invoicing-unit pickers only store the chosen id, so the user must search again to
 * apply it.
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
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

//支持销售——发票列表
public class InvoiceListActivity extends BaseActivity {
    private TextView mTvAdd;
    private PullToRefreshListView mLvInvoice;
    private InvoicesListAdapter mAdapeter;
    private TextView mTvClientName;
    private ImageView mIvClearClient;
    private Button mBtnSearch;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClear;
    private TextView tvClientInvoice;
    private ImageView ivClearClientInvoice;
    private TextView mTvSearch;
    private ImageButton mIbBack;
    private LinearLayout mLlCondition;
    private CompoundConditionWindow mCompoundConditionWindow;
    private TextView mTvState;
    private SingleButtonWindow mSingleButtonWindow;
    private TextView tv_total;//合计


    /**
     * Sent as clientIds; an empty string means no client filter. It is set from the request-code 3
     * result and cleared by ivClearClient.
     */
    private String mClientId = "";
    /**
     * Sent as buildInvoiceSign: "0", "1" or "2" for one submission state, or "" for all states,
     * which matches the default "全部" selection.
     */
    private String mState = "";
    /**
     * Number of the last page requested. getDataList increments it before sending, so after a
     * reset to 0 the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Set only by a successful response. It stays false until then, so a pull before any page has
     * loaded only shows "无更多数据".
     */
    private boolean mMoreData = false;
    /**
     * Starts as null, unlike mClientId. It is set from the request-code 4 result and reset to ""
     * by ivClearClientInvoice.
     */
    private String clientInvoiceIds;// 开票单位id
    //按钮条件选择回调
    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View view, int position) {
            // Maps the selected label to a state code. "全部" and any other label fall through to
            // "", which means no state filter.
            if ("未提交".equals(mSingleButtonWindow.getSelectCondition())) {
                mState = "0";
            } else if ("已提交".equals(mSingleButtonWindow.getSelectCondition())) {
                mState = "1";
            } else if ("已审核".equals(mSingleButtonWindow.getSelectCondition())) {
                mState = "2";
            } else {
                mState = "";
            }

            mTvState.setText(mSingleButtonWindow.getSelectCondition());
            //条件选择之后加载数据
            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            // isConnected is refreshed by judgeNetWork, so that call must come first. The progress
            // dialog is shown only when a request is actually sent.
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }

        }
    };
    //复合条件选择回调
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        // Only onEnter reloads the list. The other three callbacks do nothing, so closing the
        // window any other way leaves the list as it is.
        @Override
        public void onEnter(View view) {
            //复合条件选择之后加载数据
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
        public void onClear(View view) {

        }

        @Override
        public void onSearch(View view) {

        }
    };
    //列表条目点击回调
    private InvoicesListAdapter.OnItemClickListener mOnItemClickListener = new InvoicesListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Status "0" (not submitted) opens the editor with isAdd false. Every other status
            // opens the detail screen. Both use request code 1, so a result code of 1 from either
            // one reloads the list.
            if ("0".equals(mAdapeter.getItem(position).getStatus())) {//未提交，状态0能编辑
                Intent intent = new Intent(InvoiceListActivity.this, InvoiceAddActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("id", mAdapeter.getItem(position).getId());
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class);
                intent.putExtra("id", mAdapeter.getItem(position).getId());
                startActivityForResult(intent, 1);
            }

        }
    };
    //上拉加载更多回调
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When more pages exist, getDataList fetches the next one, and the response handler
            // ends the pull indicator. Otherwise the message and onRefreshComplete run after 1000
            // ms.
            if (mMoreData) {
                getDataList();
            } else {
                mLvInvoice.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ZCUtils.showMsg(InvoiceListActivity.this, "无更多数据");
                        mLvInvoice.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Order matters: initData uses views found in initView, and setListener attaches listeners
        // to the adapter and windows that initData creates.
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
        // Only code 1 with result 1 reloads. Codes 3 and 4 with result 2 just store the picked id
        // and name and show the clear icon, so they are applied on the next search.
        if (requestCode == 1 && resultCode == 1) {
            //编辑添加成功，刷新列表
            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        } else if (requestCode == 3 && resultCode == 2) {
            //客户
            mClientId = data.getStringExtra("Id");
            mTvClientName.setText(data.getStringExtra("Name"));
            mIvClearClient.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            //开票单位
            clientInvoiceIds = data.getStringExtra("Id");
            tvClientInvoice.setText(data.getStringExtra("Name"));
            ivClearClientInvoice.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mIvClearClient = (ImageView) findViewById(R.id.ivClearClient);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvStartDate = (TextView) findViewById(R.id.tvStartDate);
        mTvEndDate = (TextView) findViewById(R.id.tvEndDate);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvState = (TextView) findViewById(R.id.tvState);
        mLvInvoice = (PullToRefreshListView) findViewById(R.id.lvInvoice);
        tvClientInvoice = (TextView) findViewById(R.id.tvClientInvoice);
        ivClearClientInvoice = (ImageView) findViewById(R.id.ivClearClientInvoice);
        tv_total = (TextView) findViewById(R.id.tv_total);
    }

    private void initData() {
        //数据初始化
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "职员(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        mSingleButtonWindow = new SingleButtonWindow(this);
        mSingleButtonWindow.setCondition(new String[]{"未提交", "已提交", "已审核", "全部"});
        // Index 3 is "全部", which matches the initial empty mState.
        mSingleButtonWindow.setSelectCondition(3);
        mAdapeter = new InvoicesListAdapter(getApplicationContext());
        // PULL_FROM_END means only pulling up at the bottom triggers mOnRefreshListener, so paging
        // only moves forward.
        mLvInvoice.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mLvInvoice.setAdapter(mAdapeter);
        // The default range runs from the first day of the current month ("-01" is appended to
        // today's year-month) to today.
        mTvStartDate.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");
        mTvEndDate.setText(DateUtil.getDate(new Date()));
    }

    private void setListener() {
        //设置监听
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvClientName.setOnClickListener(this);
        mIvClearClient.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvState.setOnClickListener(this);
        tvClientInvoice.setOnClickListener(this);
        ivClearClientInvoice.setOnClickListener(this);

        mAdapeter.setOnItemClickListener(mOnItemClickListener);
        mLvInvoice.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);

        // One listener handles every netUtil response. It ignores the id argument, so each
        // successful response is parsed as an invoice page.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

    }

    //获取数据
    private void getDataList() {
        // Incremented before the request, so repeated pulls ask for 1, 2, 3 and so on, counting
        // from the last reset.
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default company id into "".
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Dates are sent as the text shown. After ivClear both are empty strings.
        params.addBodyParameter("date1", mTvStartDate.getText().toString());
        params.addBodyParameter("date2", mTvEndDate.getText().toString());
        // The three condition ids come from the compound window's current selections, looked up by
        // these labels.
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("clientIds", mClientId);
        params.addBodyParameter("clientInvoiceIds", clientInvoiceIds);
        params.addBodyParameter("buildInvoiceSign", mState);
        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=phonePagedQuery";


        netUtil.getNetGetRequest(url, params);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String id) {
            // A response can arrive after finish() has been called. Returning early avoids
            // touching the dialogs and views of a closing activity.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            try {
                InvoicesListBean mInvoicesListBean = ParseUtils.parseJson(result, InvoicesListBean.class);
                if (mInvoicesListBean.getState() == 1) {
                    // An empty page clears paging and shows a total of "0". The adapter is not
                    // cleared here; callers clear it before a fresh load.
                    if (mInvoicesListBean.getResult().size() == 0) {
                        mMoreData = false;
                        ZCUtils.showMsg(InvoiceListActivity.this, "暂无数据");
                        tv_total.setText("0");
                    } else {
                        // Paging stops once the returned page is the last one. For example, pageNo
                        // 3 of totalPage 3 gives false, and pageNo 2 of 3 gives true.
                        if (mInvoicesListBean.getPageNo() == mInvoicesListBean.getTotalPage()) {
                            mMoreData = false;
                        } else {
                            mMoreData = true;
                        }
                        mAdapeter.addDataList(mInvoicesListBean.getResult());
                        mLvInvoice.onRefreshComplete();
                        tv_total.setText(mInvoicesListBean.getTotal());
                    }
                } else {
                    ZCUtils.showMsg(InvoiceListActivity.this, mInvoicesListBean.getMessage());
                }
            } catch (Exception e) {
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
        public void onResponseFailure(String result, String id) {
            // The same finishing guard applies. The pull indicator is also ended here so a failed
            // page load does not leave it spinning.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvInvoice.onRefreshComplete();
            // The failure text is classified by substring. Timeouts and refused connections get
            // fixed messages, and anything else is shown as raw text.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceListActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(InvoiceListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceListActivity.this, result);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // All views registered in setListener are dispatched here by id.
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvAdd) {
            Intent intent = new Intent(this, InvoiceAddActivity.class);
            startActivityForResult(intent, 1);

        } else if (id == R.id.tvClientName) {
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "开发票");
            // The client picker receives the current company and department selections to narrow
            // its list. Its result comes back with request code 3.
            intent.putExtra("comId", mCompoundConditionWindow.getConditionIds("公司"));
            intent.putExtra("depIds", mCompoundConditionWindow.getConditionIds("部门"));
            startActivityForResult(intent, 3);

        } else if (id == R.id.ivClearClient) {
            // Clearing the client only resets the filter. The list keeps its rows until the next
            // search.
            mClientId = "";
            mTvClientName.setText("");
            mIvClearClient.setVisibility(View.GONE);

        } else if (id == R.id.tvClientInvoice) {
            Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
            intent2.putExtra("QUERYACTIVITY", true);
            intent2.putExtra("QUERYTITLE", "开票单位");
            // The invoicing-unit picker receives the current client id, which may be empty. Its
            // result comes back with request code 4.
            intent2.putExtra("clientId", mClientId);
            intent2.putExtra("noSelectCilentSign", "1");
            startActivityForResult(intent2, 4);

        } else if (id == R.id.ivClearClientInvoice) {
            clientInvoiceIds = "";
            tvClientInvoice.setText("");
            ivClearClientInvoice.setVisibility(View.GONE);

        } else if (id == R.id.btnSearch) {
            // Searching applies every current filter from page 1, using the same reset steps as
            // the condition windows.
            mAdapeter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }

        } else if (id == R.id.tvStartDate) {
            // Each date picker is seeded with the field's current text and also receives mIvClear.
            DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mTvStartDate.getText().toString());
            dateTimePickDialogUtil.dateTimePicKDialog(mTvStartDate, mIvClear);

        } else if (id == R.id.tvEndDate) {
            DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, mTvEndDate.getText().toString());
            dateTimePickDialogUtil2.dateTimePicKDialog(mTvEndDate, mIvClear);

        } else if (id == R.id.ivClear) {
            // Clearing empties both dates, so later requests send empty date1 and date2.
            mIvClear.setVisibility(View.GONE);
            mTvStartDate.setText("");
            mTvEndDate.setText("");

        } else if (id == R.id.tvSearch) {
            mCompoundConditionWindow.show(mLlCondition, 0, 0);

        } else if (id == R.id.tvState) {
            // Both condition windows are anchored to mLlCondition.
            mSingleButtonWindow.show(mLlCondition, 0, 2);

        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }
}
