/*
 * Shows a server-side, page-by-page list of out-storage records, filtered by client, date range
 * and a check-status tab, with running quantity and money totals. onCreate sets the content view,
 * injects views and registers listeners; getOutStoragesList then posts the current filters with
 * the next page number. MyOnResponseListener appends each page to the list that the adapter shares
 * and works out whether a further page exists. Pulling up from the list end asks for the next
 * page, and onTouch blocks that gesture after the last page. Every tab, search or returned detail
 * screen clears the list and resets pageNo to 0 first.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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
import com.solrinix.app.bean.OutStorageBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class OutStorageActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {
    //出库单单据审核查询
    @ViewInject(R.id.btn_search)
    private Button btnInputSearch;//搜索
    @ViewInject(R.id.ll_amountMoney)
    private LinearLayout LLAmountMoney;//金额底部栏
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivInputClear;//清楚搜索框

    @ViewInject(R.id.et_input)
    private EditText etInput;//客户姓名文本框

    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;//已审核
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;//未审核
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;//全部

    @ViewInject(R.id.tv_outStorageAmount)
    private TextView tvOutStorageAmount;//出库数量
    @ViewInject(R.id.tv_outStorageMoney)
    private TextView tvOutStorageMoeny;//出库金额
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;//开始时间
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;//结束时间
    @ViewInject(R.id.iv_outStorageClearTime)
    private ImageView mImageViewClearTime;//清除时间

    @ViewInject(R.id.lv_outStorage)
    private PullToRefreshListView mRefreshListView;

    /**
     * Used both as the value of condition that lets the response and refresh listeners act, and as
     * the request code for both child screens; onActivityResult tells those screens apart by
     * result code, 3 or 2.
     */
    private final int FINDOUTSTORAGES = 0X1;
    private List<OutStorageBackBean.ResultEntity> outStorageBackList;//后台返回的出库单数据集合
    private OutStorageAdapter outStorageAdapter;//获得适配器对象
    /**
     * Holds the page number of the request last sent. It is raised before each request and lowered
     * again on any failure, so a retry asks for the same page.
     */
    private int pageNo = 0;
    private String outStorage_url;//url
    /**
     * An empty start or end date sends the parameter empty, which stands for no bound in place of
     * the placeholder label text.
     */
    private String startDate = "";
    private String endDate = "";//起止时间
    /**
     * Set by the three tabs: empty for all, "1" and "0" for the other two; the search button
     * leaves it unchanged.
     */
    private String checkSign = "";//是否审核标记
    /**
     * Empty means no client filter. Filled from saved preferences in initData or from the client
     * picker's result.
     */
    private String clientId = "";
    /**
     * Read by onTouch to block drag gestures once the last page has arrived.
     */
    private boolean hasMoreData = false;//是否有更多数据标记
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_outstorage);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must run after initContentView and before initView, since initView dereferences the
        // injected fields.
        ViewUtils.inject(this);//注入控件
        initView();
        initData();
        setListener();
        // isConnected comes from BaseActivity; when offline, no first page is loaded and the list
        // stays empty until a tab or search is tapped.
        if (isConnected) {
            myProgressDialog.show();
            getOutStoragesList();
        }

    }

    /**
     * Marks the all tab as active, turns the client field into a tap-only control (TYPE_NULL) that
     * opens a picker, and binds the adapter to outStorageBackList. The response listener fills
     * that same list instance, so it must not be reassigned.
     */
    private void initView() {

        mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
        mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
        mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
        etInput.setHint("请点击选择客户");
        etInput.setInputType(InputType.TYPE_NULL);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        // A pull from the list end reaches MyOnRefreshListener, which loads the next page.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//只允许上拉刷新
        outStorageBackList = new ArrayList<>();
        outStorageAdapter = new OutStorageAdapter(this, outStorageBackList);
        mRefreshListView.setAdapter(outStorageAdapter);
    }

    private void setListener() {
        // All clicks are routed to this activity's onClick.
        etInput.setOnClickListener(this);
        ivInputClear.setOnClickListener(this);
        btnInputSearch.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClearTime.setOnClickListener(this);

        mTextViewHasChecked.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);

        mRefreshListView.setOnTouchListener(this);
        mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        // Row taps come through the adapter's own listener, not through the AdapterView
        // onItemClick at the end of the class.
        outStorageAdapter.setOnItemClickListener(mOnItemClickListener);

    }

    //获取出库单的数据
    private void getOutStoragesList() {
        // The response listener only parses replies while condition holds this value.
        condition = FINDOUTSTORAGES;
        RequestParams rp = new RequestParams();
        // Incremented before use: after a reset to 0 the first request sends "1", and the next
        // pull sends "2".
        pageNo++;
        rp.addBodyParameter("pageNo", pageNo + "");
        rp.addBodyParameter("checkSign", checkSign);
        rp.addBodyParameter("clientIds", clientId);
        rp.addBodyParameter("startDate", startDate);
        rp.addBodyParameter("endDate", endDate);
        rp.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null shop id into an empty string.
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The reply arrives in the MyOnResponseListener registered on netUtil in initData.
        netUtil.getNetGetRequest(outStorage_url, rp);

    }

    private void initData() {
        outStorage_url = base_url + "/PhoneOutStoreCheckAction.do?method=phonePagedQuery";
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; month index 2 yields "year-3-1". The value
        // is not zero-padded, and the end date starts empty.
        startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-1";
        mTextViewStartDate.setText(startDate);
        // When the saved correlation_type is one of these two client-type values, the client field
        // and clientId are prefilled, so even the first query is already limited to that client.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", "")) || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }


        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

    }

    /**
     * Opens OutStorageCheckActivity for the tapped record; isFastClick drops rapid repeat taps. A
     * result code of 3 from that screen triggers a full reload in onActivityResult.
     */
    private OutStorageAdapter.OnItemClickListener mOnItemClickListener = new OutStorageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            if (ZCUtils.isFastClick()) {
                return;
            }
            OutStorageBackBean.ResultEntity bean = outStorageBackList.get(position);
            Intent intent = new Intent(OutStorageActivity.this, OutStorageCheckActivity.class);
            intent.putExtra("outStorageId", bean.getId());
            intent.putExtra("sendType", bean.getSendSign());
            intent.putExtra("tag", 0);
            startActivityForResult(intent, FINDOUTSTORAGES);
        }

        @Override
        public void onCheckClick(int position, View view) {

        }
    };

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * Handles the base dialog buttons as well as this page's controls; clicks that isFastClick
     * reports as too rapid are ignored.
     */
    @Override
    public void onClick(View view) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // The alert shown when a reply cannot be parsed leads here, closing every activity
            // through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            // Maps the placeholder label texts back to empty dates, then reloads from page 1 with
            // the current tab's checkSign and clientId.
            case R.id.btn_search:
                startDate = mTextViewStartDate.getText().toString();
                endDate = mTextViewEndDate.getText().toString();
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
                // Refreshes isConnected before it is tested.
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    // The old rows must be cleared and pageNo reset, or page 1 of the new query
                    // would be appended below the previous results.
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    getOutStoragesList();
                }
                break;
            case R.id.et_input:
                // The picker returns result code 2 with Id and Name extras, which onActivityResult
                // stores.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, FINDOUTSTORAGES);
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.iv_outStorageClearTime:
                // Restoring the placeholder labels matters because each search and tab compares
                // the label text with them to decide whether a date is empty.
                mImageViewClearTime.setVisibility(View.GONE);
                mTextViewStartDate.setText("起始时间");
                mTextViewEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            case R.id.iv_search_clear:
                // The client filter is dropped only from the next query onward; the rows shown
                // stay until a reload.
                etInput.setText("");
                ivInputClear.setVisibility(View.GONE);
                clientId = "";
                break;
            case R.id.tv_all:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    // On this tab the dates are reread from the labels, so a date picked since
                    // the last search takes effect.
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
                    // Empty checkSign requests records of every check status.
                    checkSign = "";
                    mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    getOutStoragesList();
                }
                break;
            case R.id.tv_date_end:
                // The picker is seeded with the label's current text and given the label and the
                // clear icon. A chosen date reaches a query only when a search or tab reads the
                // label again.
                DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString());
                dateTimePickDialogUtil1.dateTimePicKDialog(mTextViewEndDate, mImageViewClearTime);//时间选择
                hideSoftKeyboard();
                break;
            case R.id.tv_date_start:
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(mTextViewStartDate, mImageViewClearTime);//时间选择
                hideSoftKeyboard();
                break;
            case R.id.tv_has_checked:
                judgeNetWork();
                if (isConnected) {
                    condition = FINDOUTSTORAGES;
                    outStorageBackList.clear();
                    outStorageAdapter.notifyDataSetChanged();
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
                    // Selects records whose check sign is "1" and highlights this tab in blue.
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
                    // Selects records whose check sign is "0".
                    checkSign = "0";

                    mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
                    mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                    mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                    getOutStoragesList();
                }
                break;

        }
    }

    /**
     * Returning true consumes ACTION_MOVE on the list when hasMoreData is false, so neither the
     * pull-up gesture nor the list's drag handling sees those moves. Other events and other views
     * pass through.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.lv_outStorage) {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (!hasMoreData) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the detail screen reloads from page 1 with the current filters, but
        // only if isConnected was already true.
        if (requestCode == FINDOUTSTORAGES && resultCode == 3) {
            if (isConnected) {
                condition = FINDOUTSTORAGES;
                myProgressDialog.show();
                outStorageBackList.clear();
                outStorageAdapter.notifyDataSetChanged();
                pageNo = 0;
                getOutStoragesList();
            }
        } else if (requestCode == FINDOUTSTORAGES && resultCode == 2) {
            clientId = data.getStringExtra("Id");
            String clientName = data.getStringExtra("Name");
            // An empty name hides the clear icon and leaves the field's previous text in place.
            if (!clientName.equals("")) {
                ivInputClear.setVisibility(View.VISIBLE);
                etInput.setText(clientName);
            } else {
                ivInputClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles replies for the page requests sent by getOutStoragesList. Both paths dismiss the
     * progress dialog and end the pull indicator.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String tag) {
            // Once the activity is finishing, replies are dropped without touching views.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (condition == FINDOUTSTORAGES) {
                Log.i("hhhd", response);
                try {
                    // Any exception from parsing or reading the bean falls to the catch block
                    // below, which treats it as an expired login.
                    OutStorageBackBean outStorageBackBean = ParseUtils.parseJson(response, OutStorageBackBean.class);
                    if (outStorageBackBean.getState() == 1) {
                        // totalPage 0 means nothing matched: the totals bar is hidden and paging
                        // stops, though the result is still added and the adapter notified.
                        if (outStorageBackBean.getTotalPage() == 0) {
                            ZCUtils.showMsg(OutStorageActivity.this, "暂无数据");
                            LLAmountMoney.setVisibility(View.GONE);
                            hasMoreData = false;
                        } else {
                            // Example: with totalPage 3, page 1 or 2 leaves hasMoreData true, and
                            // page 3 sets it false, so onTouch then blocks further pulls.
                            if (outStorageBackBean.getTotalPage() == pageNo) {
                                hasMoreData = false;
                            } else {
                                hasMoreData = true;
                            }
                            LLAmountMoney.setVisibility(View.VISIBLE);
                            // The sums come from each reply and overwrite the bar, not accumulated
                            // per page.
                            tvOutStorageAmount.setText(outStorageBackBean.getSumNum());
                            tvOutStorageMoeny.setText(outStorageBackBean.getSumMoney());
                        }
                        outStorageBackList.addAll(outStorageBackBean.getResult());
                        outStorageAdapter.notifyDataSetChanged();
                        mRefreshListView.onRefreshComplete();
                    } else {
                        // A state other than 1 undoes the page increment, so the next pull asks
                        // for the same page.
                        pageNo--;
                        mRefreshListView.onRefreshComplete();
                        ZCUtils.showMsg(OutStorageActivity.this, outStorageBackBean.getMessage());
                    }
                } catch (Exception e) {
                    // The alert is created only once and reused; its message is set again each
                    // time.
                    if (alertDialog == null) {
                        showAlertDialog();
                    }
                    mTextViewMsg.setText("登录超时请重新登录");
                    pageNo--;
                    mRefreshListView.onRefreshComplete();
                }
            }

        }

        /**
         * Undoes the page increment and picks a message by substring: "timed out" or
         * "TimeoutException" map to a timeout message, "refused" to a server check, and anything
         * else shows the raw error.
         */
        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            pageNo--;
            mRefreshListView.onRefreshComplete();
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(OutStorageActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(OutStorageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OutStorageActivity.this, error);
            }
        }
    }

    /**
     * Requests the next page without clearing the list, so results are appended; it acts only
     * while condition holds FINDOUTSTORAGES.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (condition == FINDOUTSTORAGES) {
                getOutStoragesList();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
