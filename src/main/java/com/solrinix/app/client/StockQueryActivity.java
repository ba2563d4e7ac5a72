/*
 * Shows a paged list of sale records fetched from the server, filtered by date range, goods name,
 * company, and the type, brand, mouth-size and outbound-mode conditions picked in a pop-up window.
 * Each new search clears saleInfoList, sets pagerNo to 0 and calls getDataFromNet, which moves to
 * the next page and sends every filter field. The reply arrives in mOnResponseNetFinishListener,
 * which appends rows, updates the totals and sets SaleHasMoreData. Pulling from the list end asks
 * for the next page, while onTouch swallows move gestures once no pages remain. Tapping a row
 * opens StockQueryDetailActivity with that record.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.arrears.NoNetConditionActivity;
import com.solrinix.app.bean.SaleListBean;
import com.solrinix.app.bean.SaleListBean.SaleInfoEntity;
import com.solrinix.app.supportsale.ImportDetailAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil.OnResponseNetFinishListener;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow.OnClickWindowListener;
import com.solrinix.zhichengsoft.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the click listener for its views, handled in onClick below. It is also the
 * touch listener on the list, where onTouch stops paging past the last page.
 */
public class StockQueryActivity extends BaseActivity implements OnTouchListener {

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.ll_sale_query)
    private LinearLayout llCount;// 统计
    @ViewInject(R.id.tv_filter_sale_query)
    private TextView mTextViewFilter;
    @ViewInject(R.id.tv_sale_amount)
    private TextView mTextViewAmout;
    @ViewInject(R.id.tv_sale_money)
    private TextView mTextViewMoney;
    @ViewInject(R.id.ib_sale_query)
    private Button mImageButtonSearch;
    @ViewInject(R.id.lv_sale_query)
    private PullToRefreshListView mPullToReListView;
    @ViewInject(R.id.view_sale_query)
    private View mView; // 筛选下拉框的父控件
    @ViewInject(R.id.tv_com)
    private TextView tv_com;
    @ViewInject(R.id.ll_com)
    private LinearLayout ll_com;

    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.iv_clear)
    private ImageView mImageViewClear;
    @ViewInject(R.id.tv_recent_day)
    private TextView mTextViewRecentDay;
    @ViewInject(R.id.tv_recent_month)
    private TextView mTextViewRecentMonth;
    @ViewInject(R.id.ib_sale_query2)
    private Button ib_sale_query2;
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout mLlScreen;
    @ViewInject(R.id.et_input)
    private EditText et_input;

    /**
     * The same list instance is handed to saleQueryAdapter, so the list view is refreshed by
     * clearing or appending here and then calling notifyDataSetChanged.
     */
    private List<SaleInfoEntity> saleInfoList;
    private ImportDetailAdapter saleQueryAdapter;
    private CompoundConditionWindow mCompoundConditionWindow;

    private String saleQueryUrl;// 销售查询的地址
    /**
     * Holds the last page requested. It is 0 before any request, so the next getDataFromNet asks
     * for page 1, and every new search sets it back to 0 first.
     */
    private int pagerNo;// 分页参数
    /**
     * Set from the reply's total page count and read by onTouch to decide whether a pull may load
     * more.
     */
    private boolean SaleHasMoreData = false;// 是否有更多的数据
    /**
     * Holds the dates as sent to the server, where an empty string sends no bound. Search paths
     * refill them from the date views and turn the placeholder labels back into empty strings.
     */
    private String startDate = "";
    private String endDate = "";
    private int dayOrMonth = 0; // 0代表天 ，1代表月
    /**
     * Condition ids chosen in mCompoundConditionWindow, set in onEnter and emptied by onClear. An
     * empty id means that condition is not filtered.
     */
    private String mTypeId = "";
    private String mBrandId = "";
    private String mOutStoreModeId = "";
    private String mMouthInchId = "";
    private String comId = "";// 公司ID

    /**
     * Views must be injected before initData and setListener touch them. The company row appears
     * only when more than one shop company is configured; comId then starts as the default shop
     * company and the second search button is hidden. The first page is requested only when
     * BaseActivity reports a connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_stockquery);
        ViewUtils.inject(this);
        initData();
        setListener();
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
            ll_com.setVisibility(View.VISIBLE);
            tv_com.setText(Constant.DEFAULT_SHOP_COMNAME);
            comId = Constant.DEFAULT_SHOP_COMID;
            ib_sale_query2.setVisibility(View.GONE);
        } else {
            ll_com.setVisibility(View.GONE);
            ib_sale_query2.setVisibility(View.VISIBLE);
        }
        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds the condition window with the four labels that onEnter later uses as keys. It hides
     * the inherited title bar and radio group and allows pulling only from the list end, so a pull
     * always pages forward.
     */
    private void initData() {
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"类型", "品牌", "口寸", "出库类型"});// 设置综合条件窗口显示数据源
        saleQueryUrl = base_url + "/MobilePhoneSellAction.do?method=getClientSellInfo";

        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);

        mPullToReListView.setMode(Mode.PULL_FROM_END);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1. The month is not zero-padded, so March
        // gives year-3-1. endDate stays empty, so the first query has no upper bound.
        int mouth = calendar.get(Calendar.MONTH) + 1;
        startDate = year + "-" + mouth + "-1";

        mTextViewStartDate.setText(startDate);

        saleInfoList = new ArrayList<SaleInfoEntity>();
        saleQueryAdapter = new ImportDetailAdapter(this, saleInfoList);
        mPullToReListView.setAdapter(saleQueryAdapter);
    }

    /**
     * Routes every clickable view to this activity's onClick and the list to onTouch and paging.
     * It also routes netUtil replies to mOnResponseNetFinishListener and the condition window's
     * buttons to mOnClickWindowListener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        ibBack.setOnClickListener(this);
        mImageButtonSearch.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        mTextViewFilter.setOnClickListener(this);
        mPullToReListView.setOnTouchListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mTextViewRecentDay.setOnClickListener(this);
        mTextViewRecentMonth.setOnClickListener(this);
        ib_sale_query2.setOnClickListener(this);
        tv_com.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mPullToReListView.setOnItemClickListener(mOnItemClickListener);
        mPullToReListView.setOnRefreshListener(new MyOnRefreshListener());

    }

    /**
     * Fires when the list is pulled from its end. The list is not cleared, so the next page is
     * appended below the rows already shown.
     */
    class MyOnRefreshListener implements OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getDataFromNet();
        }

    }

    /**
     * Fills startDate from today for the quick ranges. Day mode goes back 9 days, so with today
     * included the range covers 10 days: on the 20th the start is the 11th. Month mode goes back
     * one month. The caller must set endDate first, because only its text is copied to the view
     * here.
     */
    @SuppressLint("SimpleDateFormat")
    private void setDateText() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        if (dayOrMonth == 0) {// 天
            calendar.add(Calendar.DAY_OF_MONTH, -9);// 从当前日期往前推9天
        } else { // 月
            calendar.add(Calendar.MONTH, -1); // 往前推1个月
        }
        date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        startDate = format.format(date);
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
    }

    /**
     * Sends one page request carrying all current filters; mOnResponseNetFinishListener handles
     * the reply asynchronously. Callers that start a new search clear the list and set pagerNo to
     * 0 first, so this call then asks for page 1.
     */
    private void getDataFromNet() {
        // Increment before building params. A failed request rolls the counter back, so a retry
        // asks for the same page again.
        pagerNo++;
        RequestParams params = new RequestParams();

        params.addBodyParameter("typeId", mTypeId); // 类型Id
        params.addBodyParameter("tagId", mBrandId); // 品牌Id
        params.addBodyParameter("outStoreMode", mOutStoreModeId); // 出库类型id
        params.addBodyParameter("mouthSizeId", mMouthInchId); // 口寸id
        params.addBodyParameter("dates1", startDate); // 开始时间
        params.addBodyParameter("dates2", endDate); // 结束时间
        params.addBodyParameter("pageNo", pagerNo + ""); // 页数
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null company id into an empty string, so the parameter is still
        // sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));// 门店公司ID
        params.addBodyParameter("comId", StringUtils.null2Length0(comId));// 当前公司ID
        // An empty search box sends an empty goods name.
        params.addBodyParameter("goodsName", !TextUtils.isEmpty(et_input.getText().toString()) ? et_input.getText().toString() : "");

        netUtil.getNetGetRequest(saleQueryUrl, params);
    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores rapid repeat taps so one row does not open the detail screen twice.
            if (ZCUtils.isFastClick()) {
                return;
            }
            // The list position is one ahead of the data index because the pull-to-refresh list
            // puts a row ahead of the data. Position 1 maps to saleInfoList index 0.
            SaleInfoEntity entity = saleInfoList.get(position - 1);
            Intent intent = new Intent(StockQueryActivity.this, StockQueryDetailActivity.class);
            // The record travels as a Parcelable under the key Entity, which is the key
            // StockQueryDetailActivity reads.
            intent.putExtra("Entity", entity);
            startActivity(intent);
        }
    };
    private OnResponseNetFinishListener mOnResponseNetFinishListener = new OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String tag) {
            // Replies that arrive after the activity starts finishing are dropped, so no view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The spinner and pull indicator are stopped before parsing, so they close whatever
            // the outcome.
            mPullToReListView.onRefreshComplete();

            try {
                SaleListBean saleListBean = ParseUtils.parseJson(json, SaleListBean.class);
                // State 2 means no data. The list and both totals are reset and paging stops.
                if (saleListBean.getState() == 2) {
                    llCount.setVisibility(View.GONE);
                    ZCUtils.showMsg(StockQueryActivity.this, "暂无数据");
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();// 重新获取数据
                    mTextViewAmout.setText("0");
                    mTextViewMoney.setText("0");
                    SaleHasMoreData = false;
                } else if (saleListBean.getState() == 1) {
                    // State 1 is a page of data. A total page count of 0 stops paging. Otherwise
                    // paging continues until the page just fetched equals the total: with 3 pages,
                    // the reply to pageNo 3 sets SaleHasMoreData to false.
                    if (saleListBean.getTotalPage() == 0) {
                        llCount.setVisibility(View.GONE);
                        ZCUtils.showMsg(StockQueryActivity.this, "暂无数据");
                        SaleHasMoreData = false;
                    } else {
                        llCount.setVisibility(View.VISIBLE);
                        if (saleListBean.getTotalPage() == pagerNo) {
                            SaleHasMoreData = false;
                        } else {
                            SaleHasMoreData = true;
                        }
                        mTextViewAmout.setText(saleListBean.getSumNum());
                        mTextViewMoney.setText(ZCUtils.numberFormat2(saleListBean.getSumtotal()));
                    }
                    // Rows are appended rather than replaced, so pages accumulate; new searches
                    // clear the list before requesting.
                    saleInfoList.addAll(saleListBean.getResult());
                    saleQueryAdapter.notifyDataSetChanged();
                } else {
                    // Any other state shows the server's message and leaves the list and totals as
                    // they are.
                    ZCUtils.showMsg(StockQueryActivity.this, saleListBean.getMessage());
                }
            } catch (Exception e) {
                // A reply that cannot be parsed is treated as an expired login. A one-button
                // dialog is set up only if no alert dialog exists yet, and its OK button closes
                // every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String json, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mPullToReListView.onRefreshComplete();
            pagerNo--;
            // The failure text is matched by substring. Timeout wording gives a retry hint,
            // refused gives a server-check hint, and anything else is shown as it is.
            if (json.contains("timed out") || json.contains("TimeoutException")) {
                ZCUtils.showMsg(StockQueryActivity.this, "连接超时，请稍候重试！");
            } else if (json.contains("refused")) {
                ZCUtils.showMsg(StockQueryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StockQueryActivity.this, json);
            }
        }
    };

    /**
     * onSearch and onClick do nothing here. onEnter applies the chosen conditions, and onClear
     * empties only the stored ids, leaving the dates alone.
     */
    private OnClickWindowListener mOnClickWindowListener = new OnClickWindowListener() {

        @Override
        public void onSearch(View view) {

        }

        // Closes the window and copies the chosen ids, then runs a fresh search from page 1 if
        // connected.
        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            mTypeId = mCompoundConditionWindow.getConditionIds("类型");
            mBrandId = mCompoundConditionWindow.getConditionIds("品牌");
            if (TextUtils.isEmpty(mCompoundConditionWindow.getConditionIds("出库类型"))) {
                mOutStoreModeId = "";
            } else {
                // A chosen outbound mode is sent with an underscore appended, so id 3 goes out as
                // 3_.
                mOutStoreModeId = mCompoundConditionWindow.getConditionIds("出库类型") + "_";
            }
            mMouthInchId = mCompoundConditionWindow.getConditionIds("口寸");
            // A view still showing its placeholder label means no date was picked, so that bound
            // is sent empty.
            if (mTextViewStartDate.getText().equals("起始时间")) {
                startDate = "";
            } else {
                startDate = mTextViewStartDate.getText().toString();
            }
            if (mTextViewEndDate.getText().equals("结束时间")) {
                endDate = "";
            } else {
                endDate = mTextViewEndDate.getText().toString();
            }

            judgeNetWork();
            // The list and count bar are cleared and pagerNo reset only when a request will go
            // out, so an offline tap leaves the current results in place.
            if (isConnected) {
                llCount.setVisibility(View.GONE);
                saleInfoList.clear();
                saleQueryAdapter.notifyDataSetChanged();// 重新获取数据
                pagerNo = 0; // 重新加载
                myProgressDialog.show();
                getDataFromNet();
            }

        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onClear(View view) {
            mTypeId = "";
            mBrandId = "";
            mOutStoreModeId = "";
            mMouthInchId = "";
        }
    };

    @Override
    public void onClick(View view) {

        // Drops rapid repeat taps before dispatching on the view id.
        if (ZCUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The alert's OK button also closes all activities.
                activityManager.finishAllActivity();
                break;
            // The two search buttons and the confirm view share one path: read the dates from the
            // views, then search from page 1.
            case R.id.ib_sale_query:// 搜索
            case R.id.ib_sale_query2:
            case R.id.tv_confirm:
                if (mTextViewStartDate.getText().equals("起始时间")) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if (mTextViewEndDate.getText().equals("结束时间")) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }

                judgeNetWork();
                if (isConnected) {
                    llCount.setVisibility(View.GONE);
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();// 重新获取数据
                    pagerNo = 0; // 重新加载
                    myProgressDialog.show();
                    // A manual search removes the quick-range highlight from both labels.
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.black));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.black));
                    getDataFromNet();
                }
                break;
            case R.id.tv_filter_sale_query:// 筛选
                // Shows the condition window anchored to the filter bar.
                mCompoundConditionWindow.show(mLlScreen, Gravity.NO_GRAVITY, 2);
                break;
            case R.id.tv_date_start:// 起始时间dialog
                DateTimePickDialogUtil dateTimePickDlg = new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString());
                dateTimePickDlg.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end:// 结束时间dialog
                DateTimePickDialogUtil dateTimePickDlg2 = new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString());
                dateTimePickDlg2.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            case R.id.iv_clear:// 清除
                mImageViewClear.setVisibility(View.GONE);
                // Restores both placeholder labels, so later searches from the views send no date
                // bounds.
                mTextViewStartDate.setText("起始时间");
                mTextViewEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;
            // Near-10-days range: endDate is today, and setDateText then sets startDate to 9 days
            // before today before the fetch.
            case R.id.tv_recent_day:// 近10天
                endDate = DateUtil.getCurrentDate();
                startDate = DateUtil.getCurrentDate();
                mImageViewClear.setVisibility(View.VISIBLE);
                dayOrMonth = 0;
                setDateText();

                judgeNetWork();
                if (isConnected) {
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();// 重新获取数据
                    pagerNo = 0; // 重新加载
                    myProgressDialog.show();
                    // Highlights the chosen quick range and resets the other label to black.
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.home_orange));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.black));
                    getDataFromNet();
                }
                break;
            // One-month range: setDateText sets startDate to one month before today.
            case R.id.tv_recent_month:// 近一月
                endDate = DateUtil.getCurrentDate();
                dayOrMonth = 1;
                setDateText();
                mImageViewClear.setVisibility(View.VISIBLE);

                judgeNetWork();
                if (isConnected) {
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();// 重新获取数据
                    pagerNo = 0; // 重新加载
                    myProgressDialog.show();
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.black));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.home_orange));
                    getDataFromNet();
                }
                break;
            case R.id.tv_com:// 公司选择
                // Opens the company picker with type 5. Its reply comes back in onActivityResult
                // under request code 1.
                Intent intent = new Intent(this, NoNetConditionActivity.class);
                intent.putExtra("type", 5);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Returning true for ACTION_MOVE when SaleHasMoreData is false consumes the move, so the list
     * cannot start a pull and no page past the last is requested. Other events, and moves while
     * more pages exist, pass through to the list.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {// 当listview将要上滑的时候，也就是说该往上加载新数据的时候
            if (!SaleHasMoreData) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Handles the company picker's reply with result code 100. Only a different company id starts
     * a new search from page 1, with the date bounds read from the views as the search button
     * does. Picking the current company changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 100) {// 公司
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            if (!id.equals(comId)) {
                tv_com.setText(name);
                comId = id;
                if (mTextViewStartDate.getText().equals("起始时间")) {
                    startDate = "";
                } else {
                    startDate = mTextViewStartDate.getText().toString();
                }
                if (mTextViewEndDate.getText().equals("结束时间")) {
                    endDate = "";
                } else {
                    endDate = mTextViewEndDate.getText().toString();
                }

                judgeNetWork();
                if (isConnected) {
                    llCount.setVisibility(View.GONE);
                    saleInfoList.clear();
                    saleQueryAdapter.notifyDataSetChanged();// 重新获取数据
                    pagerNo = 0; // 重新加载
                    myProgressDialog.show();
                    mTextViewRecentDay.setTextColor(getResources().getColor(R.color.black));
                    mTextViewRecentMonth.setTextColor(getResources().getColor(R.color.black));
                    getDataFromNet();
                }
            }
        }
    }

}
