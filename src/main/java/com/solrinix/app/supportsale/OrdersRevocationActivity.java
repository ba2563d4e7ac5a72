/*
 * Lists orders that can be revoked, one page at a time, and lets the user narrow them by customer,
 * date range, check state and company, department and staff picks made in a filter window. Every
 * path that starts a query resets pageNo to 0, clears the shared list and calls getOrdersList:
 * creation, the search button, the three check-state tabs, the filter window's confirm and a
 * reload result. A pull-up at the list end calls getOrdersList alone, which appends the next page.
 * Replies reach MyOnResponseListener, which appends rows, updates the summed amount and sets the
 * SaleHasMoreData flag that onTouch reads. Every screen is launched with request code 1, so
 * onActivityResult tells replies apart by result code alone.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * 下单撤销;
 */
@SuppressLint("ClickableViewAccessibility")
public class OrdersRevocationActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * 订单列表查询标识
     */
    private final int FINDORDERS = 1;

    /**
     * Opens the compound filter window anchored below ll_shaixuan; the query itself runs from that
     * window's onEnter.
     */
    @ViewInject(R.id.tv_filter_query)
    private TextView tv_filter_query;
    /**
     * Customer field used as a button: initData sets its input type to TYPE_NULL, so a tap opens
     * the customer picker instead of a keyboard.
     */
    @ViewInject(R.id.et_input)
    private EditText etOrderRevocationInput;
    /**
     * Made visible in onActivityResult when a customer is picked and the account is not bound to a
     * customer. Tapping it empties the text and clientId but does not reload the list.
     */
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivOrderRevocationClear;
    @ViewInject(R.id.btn_search)
    private Button btnOrderRevocationSearch;
    @ViewInject(R.id.view_revocation)
    private View mView;

    /**
     * The date labels double as state: placeholder text means no bound. The search, tab and
     * filter-confirm queries reread them into startDate and endDate, so a picked date only counts
     * from the next such query.
     */
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    /**
     * Shown from the start because initData prefills the start date; tapping it restores both
     * placeholders without requerying.
     */
    @ViewInject(R.id.iv_revocation_orders_clear)
    private ImageView mImageViewClear;

    @ViewInject(R.id.lv_revocation_orders)
    private PullToRefreshListView mRefreshListView;

    /**
     * Check-state tabs: All sends checkSign "", the checked tab "1" and the unchecked tab "0". The
     * selected tab is drawn blue and the others black.
     */
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;
    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;

    @ViewInject(R.id.btn_addorders)
    private Button mButtonAddOrders;

    /**
     * Running total of listed quantities. It is set from the server's sumNum on a non-empty reply
     * and lowered by an entry's num when that entry is removed.
     */
    @ViewInject(R.id.tv_revocation_amount)
    private TextView tvAmount;
    @ViewInject(R.id.ll_amount)
    private LinearLayout llAmount;


    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout ll_shaixuan;

    // 订单数据列表
    private ArrayList<RevocationOrdersBackBean.ResultEntity> revocationOrdersBackList;
    //订单列表的网络请求地址
    private String orderslist_url;
    /**
     * Holds the same list object as revocationOrdersBackList, so every clear, addAll or remove on
     * that list needs notifyDataSetChanged afterwards.
     */
    private OrdersRevocationAdapter revocationOrdersAdapter;
    //页号
    private int pageNo = 0;

    /**
     * An empty string sends no bound for that side; startDate begins as today's date.
     */
    private String startDate = "", endDate = "";
    /**
     * Check-state filter: "" for all, "1" for checked, "0" for unchecked. It survives searches and
     * paging until a tab or a reload result changes it.
     */
    private String checkSign = "";
    /**
     * Sent as clientIds; empty means no customer filter. It is preset from preferences when the
     * account is bound to a customer.
     */
    private String clientId = "";

    //是否有更多数据
    private boolean SaleHasMoreData = false;
    /**
     * Adapter callback that lowers the shown total when a row is removed from inside the list.
     */
    OrdersRevocationAdapter.RemoveListener removeListener = null;
    /**
     * Registered on netUtil in initData; every list reply arrives here.
     */
    MyOnResponseListener myOnResponseListener = null;
    //点击的位置
    private int clickPosition = -1;
    /**
     * Supplies the company, department and staff ids that each list request reads at send time,
     * looked up by label.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_revocation_orders);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection must come before initData, which reads the injected views.
        ViewUtils.inject(this); // 注入view和事件
        // initData builds the list, adapter, URL and response listener, so it must run before the
        // first getOrdersList.
        initData();
        // Reads the inherited isConnected flag directly; when it is false no request is made and
        // the list stays empty until a later query.
        if (isConnected == true) {
            // 获取订单数据
            condition = FINDORDERS;
            // Either response callback dismisses it.
            myProgressDialog.show();
            revocationOrdersBackList.clear();
            pageNo = 0;
            // pageNo was just reset to 0, so this requests page 1.
            getOrdersList();
        }
        // 设置监听
        setListener();

    }

    /**
     * Configures the screen once: title, filter categories, customer field, default dates, list
     * mode and adapter, then the listener every request reports to.
     */
    private void initData() {
        // 单选框组隐藏
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("下单撤销");

        mCompoundConditionWindow = new CompoundConditionWindow(this);

        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门(1)", "职员(客户)"
        });
        mCompoundConditionWindow.showSearchTie(true);

        etOrderRevocationInput.setHint("请选择客户");
        etOrderRevocationInput.setInputType(InputType.TYPE_NULL);

        // One endpoint serves every page and filter; requests differ only in their body
        // parameters.
        orderslist_url = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Invalidate";

        // When the account is bound to a customer, that customer is preselected, so the first
        // query is already limited to it.
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if ("客户".equals(correlation_type)) {
            etOrderRevocationInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        // 获取当前系统日期
        startDate = DateUtil.getCurrentDate();
        mTextViewStartDate.setText(startDate);
        mImageViewClear.setVisibility(View.VISIBLE);
        // Highlights All to match the initial empty checkSign.
        mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
        // 上拉加载
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        // 创建放订单信息的列表
        revocationOrdersBackList = new ArrayList<RevocationOrdersBackBean.ResultEntity>();
        // 给订单数据列表赋值
        revocationOrdersAdapter = new OrdersRevocationAdapter(OrdersRevocationActivity.this, revocationOrdersBackList);
        removeListener = new MyRemoveFinishListener();

        revocationOrdersAdapter.setRemoveListener(removeListener);
        mRefreshListView.setAdapter(revocationOrdersAdapter);
        myOnResponseListener = new MyOnResponseListener();
        // Replies are told apart by the condition field, not by URL.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * Routes every clickable view to onClick, which switches on view ids, and the list's touches
     * and item taps to onTouch and onItemClick.
     */
    private void setListener() {
        ivOrderRevocationClear.setOnClickListener(this);
        etOrderRevocationInput.setOnClickListener(this);
        mButtonAddOrders.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        btnOrderRevocationSearch.setOnClickListener(this);
        mTextViewHasChecked.setOnClickListener(this);
        tv_filter_query.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);
        mRefreshListView.setOnTouchListener(this);
        mRefreshListView.setOnItemClickListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
    }

    /**
     * Called by the adapter with the data index of a removed row. It reads the entry at that
     * index, so the entry must still be in the list when this runs. Example: a total of 10 and num
     * 3 leave 7 on screen.
     */
    class MyRemoveFinishListener implements OrdersRevocationAdapter.RemoveListener {

        @Override
        public void removeFinish(int position) {
            RevocationOrdersBackBean.ResultEntity resultEntity = revocationOrdersBackList.get(position);
            int parseInt = Mutils.string2int(tvAmount.getText().toString());
            int num2 = Mutils.string2int(resultEntity.getNum());
            tvAmount.setText(parseInt - num2 + "");
        }
    }

    /**
     * Fires on a pull-up at the list end. When condition is FINDORDERS it requests the page after
     * pageNo, and the reply appends it.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (condition == FINDORDERS) {
                getOrdersList();
            }
        }

    }

    // 获取订单数据方法
    private void getOrdersList() {
        RequestParams params = new RequestParams();
        // pageNo is advanced before sending, so it always names the page just requested. Example:
        // after a reset the first call sends 1 and the next pull-up sends 2.
        pageNo = pageNo + 1;
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("checkSign", checkSign);
        params.addBodyParameter("clientIds", clientId);
        params.addBodyParameter("startDate", startDate);
        params.addBodyParameter("endDate", endDate);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Filter ids are read at send time, so a paging request uses whatever the window holds
        // then.
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("depIds", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员(客户)"));
        netUtil.getNetGetRequest(orderslist_url, params);
    }
    /**
     * Single receiver for netUtil replies. Both callbacks return early once the activity is
     * finishing, so no views are touched after that.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String message, String urlPath) {

            if (isFinishing()) return;

            myProgressDialog.dismiss();
            if (condition == FINDORDERS) {
                try {
                    RevocationOrdersBackBean revocationOrdersBackBean = ParseUtils.parseJson(message, RevocationOrdersBackBean.class);
                    // State 1 marks success; any other state closes the refresh, hides the total
                    // and shows the server's message.
                    if (revocationOrdersBackBean.getState() == 1) {
                        // A static adapter field, so the latest reply sets it for every adapter
                        // instance.
                        OrdersRevocationAdapter.isDiyId0018 = revocationOrdersBackBean.getIsDiyId0018();

                        // No pages means no rows: the total is hidden and further paging stops.
                        if (revocationOrdersBackBean.getTotalPage() == 0) {
                            ZCUtils.showMsg(OrdersRevocationActivity.this, "暂无数据");
                            llAmount.setVisibility(View.GONE);
                            SaleHasMoreData = false;
                        }else{
                            llAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText(revocationOrdersBackBean.getSumNum());
                            // Paging ends when the page just requested is the last one. Example:
                            // with totalPage 3, pageNo 2 allows another pull-up; at pageNo 3 the
                            // flag turns false.
                            if (revocationOrdersBackBean.getTotalPage() == pageNo) {
                                SaleHasMoreData = false;
                            } else {
                                SaleHasMoreData = true;
                            }
                        }




                        // Rows are appended, which is why every fresh query clears the list and
                        // resets pageNo first.
                        revocationOrdersBackList.addAll(revocationOrdersBackBean.getResult());
                        revocationOrdersAdapter.notifyDataSetChanged();
                        // 刷新完成
                        mRefreshListView.onRefreshComplete();
                    } else {
                        // The pull-up indicator is reset on this path too, so the list leaves its
                        // loading state.
                        mRefreshListView.onRefreshComplete();
                        llAmount.setVisibility(View.GONE);
                        ZCUtils.showMsg(OrdersRevocationActivity.this, revocationOrdersBackBean.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating is treated as an expired login. The
                    // alert is shown only if none exists yet, and the btn_alert_ok case in onClick
                    // finishes all activities.
                    if (alertDialog == null) {
                        showAlertDialog();
                    }

                    mTextViewMsg.setText("登录超时请重新登录");
                    mRefreshListView.onRefreshComplete();
                }
            }

        }

        @Override
        public void onResponseFailure(String error, String url) {
            if (isFinishing()) return;

            myProgressDialog.dismiss();
            mRefreshListView.onRefreshComplete();
            // Failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(OrdersRevocationActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(OrdersRevocationActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrdersRevocationActivity.this, error);
            }
        }
    }

    /**
     * Clicks that isFastClick reports are dropped before any case runs.
     */
    @Override
    public void onClick(View view) {
        // 抗抖动
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            // Alert buttons: No only closes the dialog; OK closes it and finishes all activities.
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
            // Clears the customer filter; the rows stay until the next query.
            case R.id.iv_search_clear:
                etOrderRevocationInput.setText("");
                ivOrderRevocationClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.btn_search:
                // A label still showing its placeholder sends an empty date; otherwise its text is
                // sent as it stands.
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
                // judgeNetWork runs first, then the flag decides whether to query; when offline,
                // the list and pageNo are left untouched.
                judgeNetWork();
                if (isConnected == true) {
                    condition = FINDORDERS;
                    // Clearing the list and setting pageNo to 0 makes getOrdersList fetch page 1
                    // into an empty list.
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    getOrdersList();
                }
                break;
            case R.id.tv_date_start:
                // Hands the label and the clear icon to the picker utility; the picked value
                // reaches startDate only when a query rereads the label.
                new DateTimePickDialogUtil(OrdersRevocationActivity.this, mTextViewStartDate.getText().toString())
                        .dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end:
                new DateTimePickDialogUtil(OrdersRevocationActivity.this, mTextViewEndDate.getText().toString())
                        .dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            // Resets both labels and both dates; the current rows stay until the next query.
            case R.id.iv_revocation_orders_clear:
                mImageViewClear.setVisibility(View.GONE);
                mTextViewEndDate.setText("结束时间");
                mTextViewStartDate.setText("起始时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.btn_addorders:// 【下单】跳转到下单界面
                Intent intent1 = new Intent(OrdersRevocationActivity.this, AddOrdersActivity.class);
                // FINDORDERS equals 1, so this launch shares request code 1 with the customer
                // picker and row taps.
                startActivityForResult(intent1, FINDORDERS);
                break;
            // Reloads only checked orders (checkSign "1"), keeping the customer, dates and
            // filter-window choices.
            case R.id.tv_has_checked:
                judgeNetWork();
                if (isConnected == true) {
                    condition = FINDORDERS;
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 0;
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
                    checkSign = "1";
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            // The same reload for unchecked orders, with checkSign "0".
            case R.id.tv_no_check:
                judgeNetWork();
                if (isConnected == true) {
                    condition = FINDORDERS;
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // As with the search button, the dates are reread from the labels, so a date
                    // picked since the last search takes effect.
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
                    getOrdersList();
                }
                break;
            // Opens the customer picker; its reply is handled as result code 2 in
            // onActivityResult.
            case R.id.et_input:
                Intent intent = new Intent(OrdersRevocationActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            // The same reload with checkSign empty, so no check state is sent.
            case R.id.tv_all:
                judgeNetWork();
                if (isConnected == true) {
                    condition = FINDORDERS;
                    revocationOrdersBackList.clear();
                    revocationOrdersAdapter.notifyDataSetChanged();
                    pageNo = 0;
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
                    checkSign = "";
                    mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    getOrdersList();
                }
                break;
            case R.id.tv_filter_query:
                mCompoundConditionWindow.show(ll_shaixuan, 0, 5);
                break;

            default:
                break;
        }
    }

    /**
     * While SaleHasMoreData is false, drag moves on the list are consumed by returning true and
     * never reach the list, so a pull-up cannot start past the last page. Other events and views
     * return false and pass through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lv_revocation_orders:

                // 没有更多数据时拦截滑动
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return !SaleHasMoreData;
                }
                break;

        }
        return false;
    }

    /**
     * 列表点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }

        // Click positions run one ahead of data indexes in this list, so position 1 is element 0;
        // clickPosition stores the same adjusted index.
        RevocationOrdersBackBean.ResultEntity resultEntity = revocationOrdersBackList.get(position - 1);
        // A null or "0" finishState opens AddOrdersActivity by id when the inStoreSaveType
        // preference is "1", and the revocation detail screen otherwise. Any other finishState
        // opens the detail screen.
        if (resultEntity.getFinishState() == null || resultEntity.getFinishState().equals("0")) {
            String inStoreSaveType = SpUtils.getInstance(this).getString("inStoreSaveType", "0");
            if (inStoreSaveType.equals("1")) {
                // 跳转到下单页面
                Intent it = new Intent(OrdersRevocationActivity.this, AddOrdersActivity.class);
                it.putExtra("id", resultEntity.getId());
                startActivityForResult(it, 1);
            } else {
                Intent it = new Intent(OrdersRevocationActivity.this, OrdersRevocationAndCheckActivity.class);
                it.putExtra("fromWhere", "invalidate");
                it.putExtra("resultEntity", resultEntity);
                startActivityForResult(it, 1);
            }
        } else {
            // 跳转至订单明细界面
            Intent it = new Intent(OrdersRevocationActivity.this, OrdersRevocationAndCheckActivity.class);
            it.putExtra("fromWhere", "invalidate");
            it.putExtra("resultEntity", resultEntity);
            startActivityForResult(it, 1);
        }
        // Read by the result-code-3 branch of onActivityResult to remove this entry.
        clickPosition = (position - 1);
    }

    /**
     * 接收跳转界面的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every launch uses request code 1, so the result code picks the branch: 1 reloads from
        // page 1, 3 removes the tapped entry, 2 carries a picked customer.
        if (requestCode == 1 && resultCode == 1) {
            // 重新加载订单列表
            if (isConnected == true) {
                condition = FINDORDERS;
                myProgressDialog.show();
                revocationOrdersBackList.clear();
                revocationOrdersAdapter.notifyDataSetChanged();
                pageNo = 0;
                // The reload drops the check-state filter back to all.
                checkSign = "";
                getOrdersList();
            }
        } else if (requestCode == 1 && resultCode == 3) {
            // Example: a total of 12 and a tapped entry with num 5 show 7 before the row is
            // dropped.
            RevocationOrdersBackBean.ResultEntity resultEntity = revocationOrdersBackList.get(clickPosition);

            int num = Mutils.string2int(resultEntity.getNum());
            int parseInt = Mutils.string2int(tvAmount.getText().toString());
            tvAmount.setText(parseInt - num + "");

            revocationOrdersBackList.remove(clickPosition);
            revocationOrdersAdapter.notifyDataSetChanged();

        } else if (requestCode == 1 && resultCode == 2) {
            // 客户选择返回
            String Name = data.getStringExtra("Name");
            // An empty name leaves clientId and the field as they were and only hides the clear
            // icon.
            if (!TextUtils.isEmpty(Name)) {
                String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
                // For accounts bound to a customer this branch does not show the clear icon.
                if (!"客户".equals(correlation_type)) {
                    ivOrderRevocationClear.setVisibility(View.VISIBLE);
                }
                // The new id is used from the next query; the list is not reloaded here.
                clientId = data.getStringExtra("Id");
                etOrderRevocationInput.setText(Name);
            } else {
                ivOrderRevocationClear.setVisibility(View.GONE);
            }
        }
    }
    /*************************************
     * 以下是筛选条件按钮点击监听
     ****************************************/
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow
            .OnClickWindowListener() {
        // Nothing happens here on clear; only onEnter queries.
        @Override
        public void onClear(View view) {}

        @Override
        public void onEnter(View view) {
            // Confirm closes the window, rereads the dates and reloads from page 1 with the
            // current checkSign, so getOrdersList picks up the window's new ids.
            mCompoundConditionWindow.dismiss();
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
            judgeNetWork();
            if (isConnected == true) {
                condition = FINDORDERS;
                revocationOrdersBackList.clear();
                revocationOrdersAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getOrdersList();
            }

        }

        @Override
        public void onClick(View view) {}

        @Override
        public void onSearch(View view) {}

    };
}
