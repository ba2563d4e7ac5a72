/*
 * Paged list screen for dispatch orders, filtered by order number, an order-date range, a
 * dispatch-date range and ids picked in a CompoundConditionWindow. getData copies the current form
 * values into fields, advances pageNo and sends everything as a GET through netUtil. Every reply
 * goes to one shared listener. That listener clears the adapter on page 1, appends the rows and
 * sets mMoreFlag by comparing the server's page number with its total. The search button and the
 * filter window reset pageNo to 0 before fetching, so a new query starts at page 1. Pulling at the
 * list's end fetches the next page only while mMoreFlag is true. An item tap opens
 * DispatchingDetailsActivity with the last query's filters and the row's id.
 */
package com.solrinix.app.dispatching.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.solrinix.app.dispatching.adapter.DispatchingAdapter;
import com.solrinix.app.dispatching.bean.DispatchCarsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

/**
 * 派车单列表界面
 */
public class DispatchingCarsActivity extends BaseActivity {
    private ImageButton mIbBack;
    private EditText mEtOrderNumber;
    private ImageView mIvOrderNumberClear;
    private Button mBtnSearch;
    private TextView mTvCarDateStart;
    private TextView mTvCarDateEnd;
    private ImageView mIvCarDateClear;
    private TextView mTvOrderDateStart;
    private TextView mTvOrderDateEnd;
    private ImageView mIvOrderDateClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private PullToRefreshListView mLvDispatchingCars;

    /**
     * Set once in initData from base_url. Every page request goes to this URL with its filters as
     * parameters.
     */
    private String mDispatchCarsUrl;
    private DispatchingAdapter mAdapter;
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * Number of the page last requested; 0 means none yet. getData increments it before sending,
     * so the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Starts false and is set only by a successful reply, so the end-of-list pull does nothing
     * until a first page reports more.
     */
    private boolean mMoreFlag = false;//是否有多页数据

    //筛选条件
    private String mComIds = "";
    /**
     * These ids start as empty strings and are sent as they stand until onEnter fills them from
     * the filter window.
     */
    private String mDepIds = "";
    private String mBrandId = "";
    private String mBaseIds = "";
    private String mDepotIds = "";
    /**
     * Copies of the form values taken in getData. Item taps forward these, so the detail screen
     * gets the last request's filters, not whatever has been typed since.
     */
    private String mOrderDateStart = "";
    private String mOrderDateEnd = "";
    private String mCarDateStart = "";
    private String mCarDateEnd = "";
    private String mOrderNumber = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. initView must find the list before initData sets its adapter and
        // creates the filter window, and setListener registers on both, so it comes last.
        setContentView(R.layout.activity_dispatching_cars);

        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();

        // judgeNetWork sets the inherited isConnected flag. With no connection, no first page is
        // loaded and the progress dialog is not shown.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mEtOrderNumber = (EditText) findViewById(R.id.etOrderNumber);
        mIvOrderNumberClear = (ImageView) findViewById(R.id.ivOrderNumberClear);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvCarDateStart = (TextView) findViewById(R.id.tvCarDateStart);
        mTvCarDateEnd = (TextView) findViewById(R.id.tvCarDateEnd);
        mIvCarDateClear = (ImageView) findViewById(R.id.ivCarDateClear);
        mTvOrderDateStart = (TextView) findViewById(R.id.tvOrderDateStart);
        mTvOrderDateEnd = (TextView) findViewById(R.id.tvOrderDateEnd);
        mIvOrderDateClear = (ImageView) findViewById(R.id.ivOrderDateClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mLvDispatchingCars = (PullToRefreshListView) findViewById(R.id.lvDispatchingCars);
        // Default ranges: each start is DateUtil's year-and-month text with "-01" appended and
        // each end is today's DateUtil.getDate text, so the first query covers the current month.
        mTvCarDateStart.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");
        mTvCarDateEnd.setText(DateUtil.getDate(new Date()));
        mTvOrderDateStart.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");
        mTvOrderDateEnd.setText(DateUtil.getDate(new Date()));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mDispatchCarsUrl = base_url + "/PhoneAssignCarDetailAction.do?method=phonePagedQuery";
        mAdapter = new DispatchingAdapter(this);
        mLvDispatchingCars.setAdapter(mAdapter);
        // Only a pull at the bottom triggers onRefresh. There is no pull-down reload, so the
        // search button is the way to restart from page 1.
        mLvDispatchingCars.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "品牌(1)", "基地", "仓库"});
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        mIvOrderNumberClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvCarDateStart.setOnClickListener(this);
        mTvCarDateEnd.setOnClickListener(this);
        mIvCarDateClear.setOnClickListener(this);
        mTvOrderDateStart.setOnClickListener(this);
        mTvOrderDateEnd.setOnClickListener(this);
        mIvOrderDateClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        // Every netUtil reply, success or failure, comes to this one listener, which ignores the
        // where tag and treats the reply as this list's page.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mLvDispatchingCars.setOnRefreshListener(mOnRefreshListener);
    }


    /**
     * 获取派车单列表数据
     */
    public void getData() {
        // The fields are refreshed from the views on each call, so a next-page pull also picks up
        // edits made since the last search.
        mOrderNumber = mEtOrderNumber.getText().toString().trim();
        mOrderDateStart = mTvOrderDateStart.getText().toString();
        mOrderDateEnd = mTvOrderDateEnd.getText().toString();
        mCarDateStart = mTvCarDateStart.getText().toString();
        mCarDateEnd = mTvCarDateEnd.getText().toString();

        RequestParams params = new RequestParams();
        // Incremented before sending; a failed network request steps the counter back, so the
        // next pull asks for the same page again.
        pageNo++;
        // Sent as text. After a search resets the counter to 0 this sends "1", and each later pull
        // sends "2", "3" and so on.
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default company id into an empty string, so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.
                null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comIds", mComIds);
        params.addBodyParameter("depIds", mDepIds);
        params.addBodyParameter("tagIds", mBrandId);
        params.addBodyParameter("baseIds", mBaseIds);
        params.addBodyParameter("comWarehouseIds", mDepotIds);
        params.addBodyParameter("number", mOrderNumber);
        params.addBodyParameter("orderDates1", mOrderDateStart);
        params.addBodyParameter("orderDates2", mOrderDateEnd);
        params.addBodyParameter("assignDates1", mCarDateStart);
        params.addBodyParameter("assignDates2", mCarDateEnd);

        // The call returns at once, and the rows arrive later in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(mDispatchCarsUrl, params);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.ivOrderNumberClear) {
            // Only the text and the clear icon change. No request is sent until the next search or
            // pull.
            mIvOrderNumberClear.setVisibility(View.GONE);
            mEtOrderNumber.setText("");
        } else if (id == R.id.btnSearch) {
            // Resetting to 0 makes getData send page 1 and makes the reply clear the old rows
            // before adding new ones.
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getData();
            }
        } else if (id == R.id.tvCarDateStart) {
            // The picker opens on the field's current text and gets the shared clear icon for the
            // date pair along with the field.
            DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(
                    this, mTvCarDateStart.getText().toString());
            dateTimePickDialogUtil.dateTimePicKDialog(mTvCarDateStart, mIvCarDateClear);
            hideSoftKeyboard();
        } else if (id == R.id.tvCarDateEnd) {
            DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this,
                    mTvCarDateEnd.getText().toString());
            dateTimePickDialogUtil.dateTimePicKDialog(mTvCarDateEnd, mIvCarDateClear);
            hideSoftKeyboard();
        } else if (id == R.id.ivCarDateClear) {
            // Both ends become empty, so getData sends empty assignDates1 and assignDates2.
            mTvCarDateStart.setText("");
            mTvCarDateEnd.setText("");
            mIvCarDateClear.setVisibility(View.GONE);
        } else if (id == R.id.tvOrderDateStart) {
            DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(
                    this, mTvOrderDateStart.getText().toString());
            dateTimePickDialogUtil2.dateTimePicKDialog(mTvOrderDateStart, mIvOrderDateClear);
            hideSoftKeyboard();
        } else if (id == R.id.tvOrderDateEnd) {
            DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this,
                    mTvOrderDateEnd.getText().toString());
            dateTimePickDialogUtil2.dateTimePicKDialog(mTvOrderDateEnd, mIvOrderDateClear);
            hideSoftKeyboard();
        } else if (id == R.id.ivOrderDateClear) {
            mTvOrderDateStart.setText("");
            mTvOrderDateEnd.setText("");
            mIvOrderDateClear.setVisibility(View.GONE);
        } else if (id == R.id.tvSearch) {
            // The filter window opens against the mLlCondition bar, and its choices take effect
            // only in onEnter.
            mCompoundConditionWindow.show(mLlCondition, 0, 5);
        }
    }

    /**
     * PullToRefreshListView 监听（上拉加载下一页）
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Without this flag no request goes out and pageNo stays the same, so a later pull
            // does not skip a page.
            if (mMoreFlag) {
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getData();
                }
            } else {
                // The refresh state ends and the "no more data" toast appears one second after the
                // pull.
                mLvDispatchingCars.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvDispatchingCars.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 1000);
            }
        }
    };

    /**
     * 网络是否返回成功监听
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String where) {
            // Once the screen is finishing, replies are dropped so no view or dialog is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvDispatchingCars.onRefreshComplete();
            try {
                DispatchCarsBean dispatchCarsBean = ParseUtils.parseJson(json, DispatchCarsBean.class);
                // A state other than 1 is a server-side refusal. Its message is shown, and the
                // rows and mMoreFlag are left as they were.
                if (dispatchCarsBean.getState() == 1) {
                    // The list is cleared only for the first page, so a later page adds to the
                    // rows rather than replacing them.
                    if (pageNo == 1) {
                        mAdapter.clear();
                    }
                    // On page 1 the list was already cleared above, so an empty first page leaves
                    // it empty. pageNo is not stepped back here.
                    if (dispatchCarsBean.getResult().size() == 0) {
                        ZCUtils.showMsg(DispatchingCarsActivity.this, "暂无数据");
                        mMoreFlag = false;
                        return;
                    }
                    // Only equality ends paging. For example, totalPage 3 with pageNo 2 sets the
                    // flag true, and pageNo 3 sets it false.
                    if (dispatchCarsBean.getTotalPage() == dispatchCarsBean.getPageNo()) {
                        mMoreFlag = false;
                    } else {
                        mMoreFlag = true;
                    }
                    // The adapter's backing list is changed directly, so notifyDataSetChanged must
                    // follow for the rows to show.
                    mAdapter.getDataList().addAll(dispatchCarsBean.getResult());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(DispatchingCarsActivity.this, dispatchCarsBean.getMessage());
                }
            } catch (Exception ex) {
                // Any exception while parsing or reading the reply, including a null bean, is
                // treated as an expired login. The alertDialog null check stops a second alert
                // from being built.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming closes every activity the shared activityManager tracks,
                            // not only this screen.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String where) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvDispatchingCars.onRefreshComplete();
            // For example, a failed first page takes the counter from 1 back to 0, so the next
            // attempt sends page 1 again.
            pageNo--;
            // The failure is sorted by substrings of the error text: timeouts and refused
            // connections get fixed messages, and anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(DispatchingCarsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(DispatchingCarsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(DispatchingCarsActivity.this, error);
            }
        }
    };

    /**
     * item监听
     */
    private DispatchingAdapter.OnItemClickListener mOnItemClickListener = new DispatchingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The extras carry the same parameter names getData sends, so the detail screen can
            // repeat the query for its own use.
            Intent intent = new Intent(DispatchingCarsActivity.this, DispatchingDetailsActivity.class);
            intent.putExtra("comIds", mComIds);
            intent.putExtra("depIds", mDepIds);
            intent.putExtra("tagIds", mBrandId);
            intent.putExtra("baseIds", mBaseIds);
            intent.putExtra("comWarehouseIds", mDepotIds);
            intent.putExtra("number", mOrderNumber);
            intent.putExtra("orderDates1", mOrderDateStart);
            intent.putExtra("orderDates2", mOrderDateEnd);
            intent.putExtra("assignDates1", mCarDateStart);
            intent.putExtra("assignDates2", mCarDateEnd);
            // The id is read from the adapter's row at the tapped position.
            intent.putExtra("id", mAdapter.getItem(position).getAssignCarId());
            startActivity(intent);
        }
    };

    /**
     * 筛选条件执行监听
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener
            = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onEnter(View v) {
            // Choices are read by their labels after the window closes and replace all five id
            // fields at once.
            mCompoundConditionWindow.dismiss();

            //赋值筛选结果
            mComIds = mCompoundConditionWindow.getConditionIds("公司");
            mDepIds = mCompoundConditionWindow.getConditionIds("部门");
            mBrandId = mCompoundConditionWindow.getConditionIds("品牌");
            mBaseIds = mCompoundConditionWindow.getConditionIds("基地");
            mDepotIds = mCompoundConditionWindow.getConditionIds("仓库");

            // Same restart as the search button: page 1, with the number and date fields read
            // again by getData.
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getData();
            }
        }

        @Override
        public void onSearch(View v) {

        }

        @Override
        public void onClear(View v) {

        }
    };
}
