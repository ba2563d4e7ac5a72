/*
 * Shows a paged list of special-price applications and lets the user filter it by client, date
 * range and review status (unreviewed, reviewed or all). Every query goes through getOrdersList,
 * and its reply arrives asynchronously in MyOnResponseListener, which acts only when the shared
 * condition field equals FINDORDERS. A page-1 reply replaces the list, and later pages from
 * load-more are appended to it. Tapping a row opens either a detail screen or an edit screen, and
 * onActivityResult reacts to result codes 1 (reload all), 2 (client picked) and 3 (remove the
 * tapped row).
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.SpecialApplicationAdapter2;
import com.solrinix.app.bean.SpecialApplicationBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价申请
 */
@SuppressLint("ClickableViewAccessibility")
public class SpecialApplicationActivity extends BaseActivity {
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivOrderRevocationClear;// 搜索框尾部的清除图标
    @ViewInject(R.id.btn_search)
    private Button btnOrderRevocationSearch;// 查询按钮
    @ViewInject(R.id.view_revocation)
    private View mView;
    @ViewInject(R.id.iv_revocation_orders_clear)
    private ImageView mImageViewClear;// 选择时间之后出现的清除按钮
    @ViewInject(R.id.et_input)
    private EditText etOrderRevocationInput;// 搜索框
    /**
     * Running total inside llAmount; result code 3 subtracts the removed row's sumNum from the
     * number shown here, so its text must stay a plain integer.
     */
    @ViewInject(R.id.tv_revocation_amount)
    private TextView tvAmount;
    @ViewInject(R.id.btn_addorders)
    private Button mButtonAddOrders;
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;
    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;
    @ViewInject(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;// 上拉加载更多数据
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.ll_amount)
    private LinearLayout llAmount;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private ArrayList<SpecialApplicationBean.ResultBean> revocationOrdersBackList;// 数据源
    private SpecialApplicationAdapter2 revocationOrdersAdapter;

    /**
     * Used both as the request code for every child screen started here and as the condition tag
     * that marks a list-query reply.
     */
    private final int FINDORDERS = 1;
    private String orderslist_url;// 请求的接口地址
    /**
     * One-based page sent to the server; every new query resets it to 1 so the reply handler
     * replaces rather than appends.
     */
    private int pageNo = 1;//页号
    /**
     * Taken from each successful reply; load-more stops once pageNo reaches it.
     */
    private int totalPage = 1;//总页数
    /**
     * Date bounds sent as dates1/dates2; an empty string is sent when the field shows its
     * placeholder.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Review filter sent to the server: "0" for the unreviewed tab, "1" for reviewed, "" for all.
     */
    private String checkSign = "0";
    /**
     * Empty until a client is picked or preset from saved preferences; sent unchanged as
     * clientIds.
     */
    private String clientId = "";//选择的客户id
    private boolean SaleHasMoreData = false;
    OrdersRevocationAdapter.RemoveListener removeListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_special_application);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        ViewUtils.inject(this);
        initData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads page 1 every time the screen becomes visible, keeping whatever filters are
        // currently set.
        if (isConnected) {
            condition = FINDORDERS;
            myProgressDialog.show();
            revocationOrdersBackList.clear();
            pageNo = 1;
            getOrdersList();
        }
    }

    private void initData() {
        etOrderRevocationInput.setHint("请点击选择客户");
        etOrderRevocationInput.setInputType(InputType.TYPE_NULL);// 点击选择客户，不可输入
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("特价申请");
        // When the saved correlation type is a client, the search box and clientId are preset from
        // saved preferences, so queries are limited to that client from the start.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etOrderRevocationInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        // base_url comes from BaseActivity; this endpoint serves the paged query.
        orderslist_url = base_url + "/PhoneSpecialPriceApplyAction.do?method=pagedQuery4App";
        // Default range runs from the first day of the current month (year-month plus "-01") to
        // today.
        startDate = Mutils.getYm() + "-01";
        endDate = DateUtil.getCurrentDate();
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
        endDate = DateUtil.getCurrentDate();
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
        // The clear-date icon starts visible because a default range is already filled in.
        mImageViewClear.setVisibility(View.VISIBLE);

        mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
        revocationOrdersBackList = new ArrayList<>();
        revocationOrdersAdapter = new SpecialApplicationAdapter2(revocationOrdersBackList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(revocationOrdersAdapter);
        // Pull-to-refresh is off; the layout is used only for load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, after page 3 has loaded, another pull shows the toast
                // and closes the indicator after 500 ms without a request.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                // The page is advanced before the request, so the reply handler sees pageNo above
                // 1 and appends.
                pageNo++;
                condition = FINDORDERS;
                getOrdersList();
            }
        });
        // The listener is registered on netUtil, which delivers the replies of every request sent
        // from this screen.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * Closes whichever indicator is running; both reply callbacks call it, so a load-more spinner
     * stops on success and on failure.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears this screen's reference; the reply callbacks also return early once the activity
        // is finishing.
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void setListener() {
        ivOrderRevocationClear.setOnClickListener(this);
        etOrderRevocationInput.setOnClickListener(this);
        mButtonAddOrders.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        btnOrderRevocationSearch.setOnClickListener(this);
        mTextViewHasChecked.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);

        // Rows whose finishSign is present and not "0" open the read-only detail screen; a null or
        // "0" sign opens the edit screen with the same applyId.
        revocationOrdersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ZCUtils.isFastClick()) return;
                SpecialApplicationBean.ResultBean resultBean = revocationOrdersBackList.get(position);
                String finishSign = resultBean.getFinishSign();
                if (finishSign != null && !finishSign.equals("0")) {// 如果审核通过或未通过，查看明细功能
                    Intent intent = new Intent(SpecialApplicationActivity.this, SpecialApplicationDetailsActivity.class);
                    intent.putExtra("id", "" + resultBean.getApplyId());
                    startActivityForResult(intent, FINDORDERS);
                } else {// 如果未审核，继续维护功能
                    Intent intent = new Intent(SpecialApplicationActivity.this, AddSpecialOrdersActivity.class);
                    intent.putExtra("id", "" + resultBean.getApplyId());
                    startActivityForResult(intent, FINDORDERS);
                }
                // Remembered so a result code 3 from the child screen knows which row to remove.
                clickPosition = position;
            }
        });
    }

    /**
     * 特价申请列表查询
     */
    private void getOrdersList() {
        // Callers must set condition to FINDORDERS and the desired pageNo before calling, because
        // the reply handler depends on both.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string rather than null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pageNo);// 页码
        params.addBodyParameter("dates1", startDate);// 起始时间
        params.addBodyParameter("dates2", endDate);// 结束时间
        params.addBodyParameter("clientIds", clientId);// 客户id
        params.addBodyParameter("checkSign", checkSign);// 默认是未审核的

        netUtil.getNetGetRequest(orderslist_url, params);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps on every clickable view handled here.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:// 返回键
                finish();
                break;
            // Resets both fields to their placeholders, which the search and tab handlers later
            // read as "no bound".
            case R.id.iv_revocation_orders_clear:// 清除时间
                mImageViewClear.setVisibility(View.GONE);
                mTextViewEndDate.setText("结束时间");
                mTextViewStartDate.setText("起始时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.tv_date_start:// 选择开始时间
                // The picker is seeded with the text now in the field and is given the field and
                // the clear icon to work on.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(SpecialApplicationActivity.this, mTextViewStartDate.getText().toString());
                dateTimePicKDialog.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end:// 选择结束时间
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(SpecialApplicationActivity.this, mTextViewEndDate.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            case R.id.iv_search_clear:// 清空选择的客户
                etOrderRevocationInput.setText("");
                ivOrderRevocationClear.setVisibility(View.GONE);
                clientId = "";
                break;
            // The client picker returns with result code 2 and Name/Id extras, handled in
            // onActivityResult.
            case R.id.et_input:// 选择客户
                Intent intent = new Intent(SpecialApplicationActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");// 查询标准
                intent.putExtra("QUERYACTIVITY", true);// 是客户信息查询
                startActivityForResult(intent, FINDORDERS);
                break;
            // Search reloads page 1 with the dates now shown while keeping the current tab's
            // checkSign.
            case R.id.btn_search:
                // A field still showing its placeholder means no start bound; otherwise its text
                // is used as the date.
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
                judgeNetWork();// 判断网络连接
                if (isConnected) {
                    condition = FINDORDERS;
                    // Clearing and notifying before the request empties the screen at once instead
                    // of leaving old rows until the reply.
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    getOrdersList();
                }
                break;
            case R.id.tv_has_checked:// 已审核
                judgeNetWork();// 判断网络连接
                if (isConnected) {
                    condition = FINDORDERS;
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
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
                    // Selecting this tab also moves the blue highlight to it; the other two are
                    // reset to black.
                    checkSign = "1";
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            case R.id.tv_no_check:// 未审核
                judgeNetWork();// 判断网络连接
                if (isConnected) {
                    condition = FINDORDERS;
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    // Like search and the reviewed tab, this tab clears a bound when its
                    // placeholder is shown. Otherwise it takes the text now in the field.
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
                    // Unreviewed filter, the same value the screen starts with.
                    checkSign = "0";
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            case R.id.tv_all:// 全部
                judgeNetWork();// 判断网络连接
                if (isConnected) {
                    condition = FINDORDERS;
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    myProgressDialog.show();
                    // Same rule as the unreviewed tab: a bound is cleared when its
                    // placeholder is showing, and otherwise read from the field.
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
                    // An empty checkSign requests applications in every review state.
                    checkSign = "";
                    mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            // Buttons of the alert dialog opened on a reply that cannot be handled; confirming
            // closes every activity in the manager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_addorders:
                // A new application is started with no id extra, unlike the row click, which
                // passes applyId.
                Intent intentAddOrder = new Intent(this, AddSpecialOrdersActivity.class);
                startActivityForResult(intentAddOrder, FINDORDERS);
                break;
            default:
                break;
        }
    }

    /**
     * Position of the last tapped row; -1 means no row has been tapped yet.
     */
    private int clickPosition = -1;

    /**
     * 当其他活动返回时获取的事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 1 reloads page 1 with the filter switched to all states.
        if (requestCode == FINDORDERS && resultCode == 1) {// 返回后重新查询全部
            if (isConnected) {
                condition = FINDORDERS;
                myProgressDialog.show();
                revocationOrdersBackList.clear();
                pageNo = 1;
                checkSign = "";
                getOrdersList();
            }
        } else if (requestCode == FINDORDERS && resultCode == 3) {
            // The bounds check skips the update if the list has changed since the tap. Example:
            // total 10, row sumNum 4 gives 6, then that row is removed.
            if (clickPosition >= 0 && clickPosition < revocationOrdersBackList.size()) {
                int sumNum = Integer.parseInt(revocationOrdersBackList.get(clickPosition).getSumNum());
                int amount = Integer.parseInt(tvAmount.getText().toString());
                tvAmount.setText("" + (amount - sumNum));
                revocationOrdersBackList.remove(clickPosition);
                revocationOrdersAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == FINDORDERS && resultCode == 2) {
            // Result code 2 comes from the client picker; an empty name leaves clientId as it was
            // and only hides the clear icon.
            String name = intent.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                // Users bound to a client get no clear icon, so the preset client cannot be
                // removed from the search.
                if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
                    ivOrderRevocationClear.setVisibility(View.VISIBLE);
                }
                clientId = intent.getStringExtra("Id");
                etOrderRevocationInput.setText(name);
            } else {
                ivOrderRevocationClear.setVisibility(View.GONE);
            }
        }
    }

    MyOnResponseListener myOnResponseListener = null;

    /**
     * One instance serves every request from this screen; condition decides whether a reply is
     * treated as a list page.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String method) {
            // Skips all UI work once the activity is finishing.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            endRefresh();
            if (condition == FINDORDERS) {
                try {
                    Log.i("查询订单", response);
                    SpecialApplicationBean backBean = ParseUtils.parseJson(response, SpecialApplicationBean.class);
                    // Only state "1" counts as success; any other state hides the amount row and
                    // shows the server message.
                    if ("1".equals(backBean.getState())) {
                        totalPage = backBean.getTotalPage();
                        List<SpecialApplicationBean.ResultBean> pageResult = backBean.getResult();
                        // A first-page response replaces the list, and later pages are appended to
                        // it. Any new query must reset pageNo to 1 first, or old rows stay mixed
                        // in.
                        if (pageNo == 1) {
                            revocationOrdersBackList.clear();
                        }
                        revocationOrdersBackList.addAll(pageResult);
                        // An empty first page means no results at all, so the amount row is
                        // hidden; an empty later page just adds nothing.
                        if (pageNo == 1 && pageResult.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                            llAmount.setVisibility(View.GONE);
                        }
                        revocationOrdersAdapter.notifyDataSetChanged();
                    } else {
                        llAmount.setVisibility(View.GONE);
                        ZCUtils.showMsg(SpecialApplicationActivity.this, backBean.getMessage());
                    }
                } catch (Exception e) {
                    if (alertDialog == null) {
                        showAlertDialog();
                    }
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String method) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            endRefresh();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SpecialApplicationActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SpecialApplicationActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SpecialApplicationActivity.this, error);
            }
        }

    }
}
