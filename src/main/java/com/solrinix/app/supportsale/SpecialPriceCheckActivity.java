/*
 * Shows a paged list of special-price check records fetched from the server, filtered by client,
 * date range and check state. onCreate sets up the views, builds the query URL and default
 * filters, registers the response listener and requests page 1. Search, the three state tabs and a
 * reload result from the detail screen each clear the shared list, reset pageNo to 1 and fetch
 * again, while load-more raises pageNo until it reaches totalPage. Each request sets the inherited
 * condition field to FINDOUTSTORAGES, and MyOnResponseListener parses replies only when it
 * matches, appending rows to the list behind the adapter.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.SpecialPriceCheckAdapter2;
import com.solrinix.app.bean.SpecialPriceCheckBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class SpecialPriceCheckActivity extends BaseActivity {

    /**
     * Stored in the inherited condition field before every request; the response handler parses
     * the reply only while condition equals this value.
     */
    private static final int FINDOUTSTORAGES = 1;

    @ViewInject(R.id.et_input)
    private EditText etInput;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivInputClear;
    @ViewInject(R.id.btn_search)
    private Button btnInputSearch;
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.iv_outStorageClearTime)
    private ImageView mImageViewClearTime;
    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;
    @ViewInject(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @ViewInject(R.id.tv_outStorageAmount)
    private TextView tvOutStorageAmount;
    @ViewInject(R.id.tv_outStorageMoney)
    private TextView tvOutStorageMoeny;

    @ViewInject(R.id.ll_amountMoney)
    private LinearLayout LLAmountMoney;

    /**
     * Built in initData from base_url, so initData must run before the first call to
     * getOutStoragesList.
     */
    private String saleOrderCheck_url;

    /**
     * Backs the adapter directly: each successful response appends to it and each filter change
     * clears it, and item clicks index into it by adapter position.
     */
    private List<SpecialPriceCheckBean.ResultBean> outStorageBackList; // 存放请求返回的信息的集合

    private SpecialPriceCheckAdapter2 outStorageAdapter;          // 适配器

    /**
     * pageNo is the page last requested; totalPage comes from the latest response and starts at 1,
     * so load-more before any reply only shows the no-more toast.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * Empty date strings are sent as-is and mean no bound on that side.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * "0" selects unchecked records, "1" checked ones and "" all of them; the initial "0" matches
     * the tab colours set in initView.
     */
    private String checkSign = "0";
    /**
     * Empty means no client filter; filled from preferences in initData or from the client picker
     * result.
     */
    private String clientId = "";

    MyOnResponseListener myOnResponseListener = null;

    private boolean hasMoreData = false;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initContentView(R.layout.activity_specialpricecheck);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        context = this;
        initView();
        initData();
        if (isConnected) {
            myProgressDialog.show();
            getOutStoragesList();
        }
        setListener();
    }

    private void initView() {
        // Highlights the unchecked tab to match the initial checkSign of "0".
        mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
        mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
        mTextViewAll.setTextColor(getResources().getColor(R.color.black));
        etInput.setHint("请点击选择客户");
        // TYPE_NULL keeps the keyboard from opening, so a tap only triggers the client picker in
        // onClick.
        etInput.setInputType(InputType.TYPE_NULL);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
    }

    private void setListener() {
        etInput.setOnClickListener(this);
        ivInputClear.setOnClickListener(this);
        btnInputSearch.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClearTime.setOnClickListener(this);
        mTextViewHasChecked.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);
        // Pull-to-refresh is turned off; the list grows only through load-more and is reset by the
        // filter actions.
        mSmartRefreshLayout.setEnableRefresh(false);
        //上拉加载监听
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNo 3 the toast shows and finishLoadMore(500) ends the
                // spinner after 500 ms; otherwise pageNo is raised first so the reply is appended
                // as the next page.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo += 1;
                    getOutStoragesList();
                }

            }
        });
    }


    /**
     * 结束刷新或加载状态
     */
    public void endRefresh() {
        // Checks the state before finishing, so the response handlers can call this after a plain
        // request with no gesture in progress and nothing changes.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 按当前条件和页数请求列表数据
     */
    private void getOutStoragesList() {
        // Set here so that the response handler parses whatever this request returns.
        condition = FINDOUTSTORAGES;
        RequestParams params = new RequestParams();
        // Every filter is sent on each request, including empty strings for unset values.
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("checkSign", checkSign);
        params.addBodyParameter("clientIds", clientId);
        params.addBodyParameter("dates1", startDate);
        params.addBodyParameter("dates2", endDate);
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null shop id into an empty string so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Returns without waiting; the reply arrives in MyOnResponseListener, which was registered
        // in initData.
        netUtil.getNetGetRequest(saleOrderCheck_url, params);
    }


    private void initData() {
        saleOrderCheck_url = base_url + "/PhoneSpecialPriceApplyCheckAction.do?method=pagedQuery4App";

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; in the third month of year Y this yields
        // "Y-3-1", with no zero padding, while endDate stays empty so only a lower bound is sent.
        startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                + "-1";
        mTextViewStartDate.setText(startDate);

        // When the stored correlation type is one of these two client values, the stored client
        // name and id are prefilled, so even the first request is filtered to that client.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }


        outStorageBackList = new ArrayList<>();
        outStorageAdapter = new SpecialPriceCheckAdapter2(outStorageBackList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(outStorageAdapter);


        //列表点击事件
        outStorageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeat taps so the detail screen is not opened twice.
                if (ZCUtils.isFastClick()) return;
                SpecialPriceCheckBean.ResultBean bean = outStorageBackList.get(position);
                Intent intent = new Intent(SpecialPriceCheckActivity.this, SpecialCheckDetailsActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("outStorageId", bean.getApplyId());
                Log.e("------", "onItemClick: " + bean.getApplyId());
                // Request code 1 is shared with the client picker; onActivityResult tells the two
                // apart by result code, 3 meaning reload and 2 meaning a client was chosen.
                startActivityForResult(intent, 1);
            }
        });

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    protected void onDestroy() {
        // The response handlers also check isFinishing, so replies arriving after this point are
        // ignored.
        myOnResponseListener = null;
        super.onDestroy();
    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {
        // One fast-click guard covers every view routed here.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                /** 再次进入查询列表  传条件重新获取数据*/
                startDate = mTextViewStartDate.getText().toString();
                endDate = mTextViewEndDate.getText().toString();
                // A date view still showing its placeholder text is sent as an empty string;
                // otherwise the shown date is used.
                if ("起始时间".equals(mTextViewStartDate.getText())) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if ("结束时间".equals(mTextViewEndDate.getText())) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }
                // Refreshes isConnected before it is tested, so the check reflects the current
                // network state.
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    // The list is cleared and pageNo reset before the request, so the reply is
                    // treated as page 1 and an empty result triggers the no-data toast.
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    getOutStoragesList();
                }
                break;
            case R.id.et_input:
                // Opens the client picker, which answers with result code 2 and the "Id" and
                // "Name" extras handled in onActivityResult.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_search_clear:
                // Clearing only resets the filter; the list still shows the old rows until the
                // next search or tab tap.
                etInput.setText("");
                ivInputClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.tv_date_start:
                // The picker starts from the currently shown text and receives the clear icon
                // along with the target view; the picked date is read back from the view only on
                // search or a tab tap.
                new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString())
                        .dateTimePicKDialog(mTextViewStartDate, mImageViewClearTime);
                hideSoftKeyboard();
                break;
            case R.id.tv_date_end:
                new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString())
                        .dateTimePicKDialog(mTextViewEndDate, mImageViewClearTime);
                hideSoftKeyboard();
                break;
            case R.id.iv_outStorageClearTime:
                // Restores both placeholders, which the search and tab branches later map to empty
                // dates.
                mImageViewClearTime.setVisibility(View.GONE);
                mTextViewStartDate.setText("起始时间");
                mTextViewEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.tv_has_checked:
                // Each tab branch repeats the search reset, rereads the dates, sets its own
                // checkSign and highlights itself before fetching.
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }

                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    // "1" requests only checked records.
                    checkSign = "1";
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOutStoragesList();
                }
                break;
            case R.id.tv_no_check:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    // Like the checked tab, this branch sends an empty date for a placeholder and
                    // otherwise the date currently shown.
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    checkSign = "0";
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOutStoragesList();
                }
                break;
            case R.id.tv_all:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    if ("起始时间".equals(mTextViewStartDate.getText())) {
                        startDate = "";
                    } else {
                        startDate = mTextViewStartDate.getText().toString();
                    }
                    if ("结束时间".equals(mTextViewEndDate.getText())) {
                        endDate = "";
                    } else {
                        endDate = mTextViewEndDate.getText().toString();
                    }
                    // An empty checkSign requests records of every check state.
                    checkSign = "";
                    mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    getOutStoragesList();
                }
                break;
        }
    }


    @SuppressWarnings("all")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收Intent返回来的Result_Code
        if (requestCode == 1 && resultCode == 3) {    // 更新
            // Uses the last known isConnected without calling judgeNetWork, and keeps the current
            // startDate and endDate while switching to the all-states tab.
            if (isConnected) {
                condition = FINDOUTSTORAGES;
                myProgressDialog.show();
                outStorageBackList.clear();
                outStorageAdapter.notifyDataSetChanged();
                pageNo = 1;
                checkSign = "";
                mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                getOutStoragesList();
            }
        } else if (requestCode == 1 && resultCode == 2) {
            // The returned id is stored even when the name is empty; an empty name only hides the
            // clear icon and leaves the input text unchanged.
            clientId = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            if (!name.equals("")) {
                ivInputClear.setVisibility(View.VISIBLE);
                etInput.setText(name);
            } else {
                ivInputClear.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 下拉刷新监听
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (condition == FINDOUTSTORAGES) {
                getOutStoragesList();
            }
        }
    }


    /**
     * 请求网络返回符合的数据后接口回调
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String methodName) {
            // Replies that arrive while the activity is finishing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Stops a load-more spinner that the request may have been started from.
            endRefresh();
            if (condition == FINDOUTSTORAGES) {
                try {
                    SpecialPriceCheckBean bean = ParseUtils.parseJson(result, SpecialPriceCheckBean.class);
                    // Only state "1" counts as success; any other state shows the server message
                    // and leaves the list as it was.
                    if ("1".equals(bean.getState())) {
                        totalPage = bean.getTotalPage();
                        List<SpecialPriceCheckBean.ResultBean> resultBeanList = bean.getResult();
                        // Rows are appended whatever the page, so load-more pages accumulate below
                        // the earlier ones.
                        outStorageBackList.addAll(resultBeanList);//刷新
                        //解析并且填充数据
                        if (pageNo == 1) {
                            if (resultBeanList.size() == 0) {
                                ToastUtil.showShortToast("没有数据");
                                LLAmountMoney.setVisibility(View.GONE);
                            }
                        }
                        outStorageAdapter.notifyDataSetChanged();

                    } else {
                        ZCUtils.showMsg(SpecialPriceCheckActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    // Any parse failure is reported as a login timeout; the alert dialog is
                    // created only if none exists, and its message text is then replaced.
                    if (alertDialog == null) {
                        showAlertDialog();
                    }
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String methodName) {
            if (isFinishing()) {
                return;
            }
            // 网络连接失败  并提示重试
            myProgressDialog.dismiss();
            endRefresh();
            // The raw error text is matched by substring: timeouts and refused connections get
            // fixed messages, and anything else is shown unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SpecialPriceCheckActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SpecialPriceCheckActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SpecialPriceCheckActivity.this, error);
            }
        }
    }


}
