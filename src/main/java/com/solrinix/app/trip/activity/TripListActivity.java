/*
 * Shows a server-backed, paged list of trip records that can be filtered by date range, staff
 * member and check or finish state, and lets the user mark an entry finished or undo that. The
 * filters live in fields that getDataList sends with each page request. The inherited netUtil
 * reports every reply to one MyOnResponseListener, which uses the shared condition field to decide
 * how to parse it. Pulling at the list end loads the next page until totalPage is reached. Submit
 * and revoke replies reload from page 1, and child screens return results that either reload the
 * list or set the staff filter.
 */
package com.solrinix.app.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.trip.adapter.TripListAdapter;
import com.solrinix.app.trip.bean.TripListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

/**
 * The onClick method declared in a supertype handles every click. initListener registers each view
 * with this activity, and onClick tells them apart by view id.
 */
public class TripListActivity extends BaseActivity
{

    private PullToRefreshListView mLvOrders;
    private TextView mTvAdd;
    private ImageButton mIbBack;
    private Button mBtnSearch;
    private TextView mTvSelectClinet;
    private ImageView mIvSearchClear;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClearTime;
    private TextView mTvUnChecked;
    private TextView mTvCheck;
    private TextView mTvSubmit;

    // 下拉刷新
    int pageNo = 0;
    /**
     * Set from the last successful list reply. onRefresh compares it with pageNo, which holds the
     * last page requested (0 means none yet) because getDataList increments pageNo before sending.
     */
    int totalPage = 0;

    /**
     * An empty string means no bound on that side. These are sent as dates1 and dates2, and
     * initDate sets the start to today.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Staff filter sent as comPersonnelId. It is set from Constant in initView or by the picker
     * result, and the clear icon empties it.
     */
    private String comPersonnelId = "";
    /**
     * "-1" means the matching parameter is left out of the request. The three tabs set the pairs
     * unchecked (0, -1), checked (1, -1) and submitted (-1, 1), and the starting values match the
     * unchecked tab.
     */
    private String mCheckSign = "0";
    private String mFinishSign = "-1";

    /**
     * One of these is stored in condition just before each send, so the shared listener knows
     * which reply type to parse.
     */
    private static final int TRIP_LIST = 1;
    private static final int TRIP_SUBMIT = 2;
    private static final int TRIP_REVOKE = 3;

    /**
     * The only response listener. initDate creates it and initListener registers it on netUtil.
     */
    MyOnResponseListener myOnResponseListener = null;

    private String mTripListUrl;
    private TripListAdapter mAdapter;
    private String mTripSubmitUrl;
    private String mTripRevokeUrl;
    /**
     * Set to the adapter row whose submit or revoke button was last tapped.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_list);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // The order matters. initListener uses mAdapter and myOnResponseListener, and both are
        // created in initDate, so swapping the calls would hand null to the list and to netUtil.
        initView();
        initDate();
        initListener();
        // isConnected comes from the base class. When it is false, no page loads until the user
        // searches, changes tab or pulls.
        if (isConnected)
        {
            getDataList();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Drops the activity's reference to the listener. The callbacks also return early once
        // isFinishing is true.
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the add screen and the details screen. A result code of
        // 1 restarts paging: the rows are cleared and pageNo is reset to 0, so getDataList asks
        // for page 1.
        if (requestCode == 1 && resultCode == 1)
        {
            mAdapter.clear();
            pageNo = 0;
            // 刷新页面，更新列表
            getDataList();
        }
        else if (requestCode == 2 && resultCode == 2)
        {
            // Request code 2 is the staff picker, whose result carries "Id" and "Name". The new
            // filter is only stored here and applies on the next query.
            comPersonnelId = data.getStringExtra("Id");
            mTvSelectClinet.setText(data.getStringExtra("Name"));
            mIvSearchClear.setVisibility(View.VISIBLE);
        }
    }

    private void initView()
    {
        mLvOrders = (PullToRefreshListView) findViewById(R.id.lvOrders);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvSelectClinet = (TextView) findViewById(R.id.tv_selectClinet);
        mIvSearchClear = (ImageView) findViewById(R.id.iv_search_clearClient);
        mTvStartDate = (TextView) findViewById(R.id.tv_date_start);
        mTvEndDate = (TextView) findViewById(R.id.tv_date_end);
        mIvClearTime = (ImageView) findViewById(R.id.iv_outStorageClearTime);
        mTvUnChecked = (TextView) findViewById(R.id.tvUnChecked);
        mTvCheck = (TextView) findViewById(R.id.tvCheck);
        mTvSubmit = (TextView) findViewById(R.id.tvSubmit);
        // 默认按当前职员筛选
        if (!TextUtils.isEmpty(Constant.COMPERSONNELID))
        {
            comPersonnelId = Constant.COMPERSONNELID;
            mTvSelectClinet.setText(Constant.COMPERSONNELNAME);
            mIvSearchClear.setVisibility(View.VISIBLE);
        }
    }

    private void initDate()
    {
        mAdapter = new TripListAdapter(this);
        mLvOrders.setAdapter(mAdapter);
        // Only pulling at the bottom fires onRefresh, which this screen uses to load the next page
        // rather than to reload.
        mLvOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        myOnResponseListener = new MyOnResponseListener();
        // The end date stays empty, so the first query sends only a lower date bound.
        startDate = DateUtil.getDate(new Date());
        mTvStartDate.setText(startDate);
    }

    private void initListener()
    {
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvSelectClinet.setOnClickListener(this);
        mIvSearchClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClearTime.setOnClickListener(this);
        mTvUnChecked.setOnClickListener(this);
        mTvCheck.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        mLvOrders.setOnRefreshListener(new MyOnRefreshListener());
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        // All three request kinds report to this one listener through the shared netUtil.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    public void getDataList()
    {
        // pageNo becomes the page being asked for. For example, 2 becomes 3 and page 3 is
        // requested. If the request fails, the listener subtracts 1 again so a retry asks for the
        // same page.
        this.pageNo++;
        myProgressDialog.show();
        mTripListUrl = base_url + "/PhoneScheduleAction.do?method=pagedQuery4App";
        RequestParams params = new RequestParams();
        params.addBodyParameter("dates1", startDate);
        params.addBodyParameter("dates2", endDate);
        params.addBodyParameter("pageNo", this.pageNo + "");
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        // With the submitted tab, the request carries finishSign=1 and no checkSign parameter at
        // all.
        if (!"-1".equals(mCheckSign))
            params.addBodyParameter("checkSign", mCheckSign);
        if (!"-1".equals(mFinishSign))
            params.addBodyParameter("finishSign", mFinishSign);
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 sends an empty string in place of a null shop id.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Must be set before sending, because the listener reads condition when the reply arrives.
        condition = TRIP_LIST;
        netUtil.getNetGetRequest(mTripListUrl, params);
    }

    /**
     * Asks the server to mark the trip with the given id finished. The reply is handled as
     * TRIP_SUBMIT, which reloads the list after 500 ms.
     */
    public void submitTrip(String id)
    {
        myProgressDialog.show();
        mTripSubmitUrl = base_url + "/PhoneScheduleAction.do?method=finish";
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = TRIP_SUBMIT;
        netUtil.getNetGetRequest(mTripSubmitUrl, params);
    }

    /**
     * The reverse of submitTrip, calling method=cancelFinish. The reply is handled as TRIP_REVOKE,
     * which also reloads the list after 500 ms.
     */
    public void revokeTrip(String id)
    {
        myProgressDialog.show();
        mTripRevokeUrl = base_url + "/PhoneScheduleAction.do?method=cancelFinish";
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = TRIP_REVOKE;
        netUtil.getNetGetRequest(mTripRevokeUrl, params);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ib_back)
        {
            finish();
        }
        else if (id == R.id.btnSearch)
        {
            startDate = mTvStartDate.getText().toString();
            endDate = mTvEndDate.getText().toString();
            // A date label still showing the placeholder text written by the clear-time button
            // turns into an empty bound. Any other label text is sent as the date.
            if ("起始时间".equals(mTvStartDate.getText()))
            {
                startDate = "";
            }
            else
            {
                startDate = mTvStartDate.getText().toString();
            }
            if ("结束时间".equals(mTvEndDate.getText()))
            {
                endDate = "";
            }
            else
            {
                endDate = mTvEndDate.getText().toString();
            }
            // A new search always restarts at page 1 and drops the rows already loaded.
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            getDataList();
        }
        else if (id == R.id.tvAdd)
        {
            // Uses request code 1, so a result code of 1 from the add screen reloads the list in
            // onActivityResult.
            Intent intent2 = new Intent(this, TripAddActivity.class);
            intent2.putExtra("isAddCost", true);
            startActivityForResult(intent2, 1);
        }
        else if (id == R.id.tvUnChecked)
        {
            // The chosen tab is coloured cc and the other two black. The sign pair is then set and
            // the list reloads from page 1.
            mTvUnChecked.setTextColor(getResources().getColor(R.color.cc));
            mTvCheck.setTextColor(getResources().getColor(R.color.black));
            mTvSubmit.setTextColor(getResources().getColor(R.color.black));
            mCheckSign = "0";
            mFinishSign = "-1";
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            getDataList();
        }
        else if (id == R.id.tvCheck)
        {
            mTvUnChecked.setTextColor(getResources().getColor(R.color.black));
            mTvCheck.setTextColor(getResources().getColor(R.color.cc));
            mTvSubmit.setTextColor(getResources().getColor(R.color.black));
            mCheckSign = "1";
            mFinishSign = "-1";
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            getDataList();
        }
        else if (id == R.id.tvSubmit)
        {
            mTvUnChecked.setTextColor(getResources().getColor(R.color.black));
            mTvCheck.setTextColor(getResources().getColor(R.color.black));
            mTvSubmit.setTextColor(getResources().getColor(R.color.cc));
            mCheckSign = "-1";
            mFinishSign = "1";
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            getDataList();
        }
        else if (id == R.id.iv_outStorageClearTime)
        {
            // Resets the date labels to their placeholders and empties both bounds. The list is
            // not reloaded until the next search.
            mIvClearTime.setVisibility(View.GONE);
            mTvStartDate.setText("起始时间");
            mTvEndDate.setText("结束时间");
            startDate = "";
            endDate = "";
        }
        else if (id == R.id.tv_date_start)
        {
            // The picker starts from the label's current text and receives the label together with
            // the clear-time icon.
            DateTimePickDialogUtil start = new DateTimePickDialogUtil(this,
                    mTvStartDate.getText().toString());
            start.dateTimePicKDialog(mTvStartDate, mIvClearTime);
        }
        else if (id == R.id.tv_date_end)
        {
            DateTimePickDialogUtil end = new DateTimePickDialogUtil(this,
                    mTvEndDate.getText().toString());
            end.dateTimePicKDialog(mTvEndDate, mIvClearTime);
        }
        else if (id == R.id.tv_selectClinet)
        {
            // Opens the staff picker with request code 2. Its Id and Name come back through
            // onActivityResult.
            Intent intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "职员");
            startActivityForResult(intent, 2);
        }
        else if (id == R.id.iv_search_clearClient)
        {
            // Clearing the staff filter, like clearing the dates, only takes effect on the next
            // search.
            comPersonnelId = "";
            mTvSelectClinet.setText("");
            mIvSearchClear.setVisibility(View.GONE);
        }
        else if (id == R.id.btn_alert_ok)
        {
            // These are the base alert dialog's buttons. OK closes every activity through
            // activityManager, and the catch block in onResponseSucceed shows this dialog with its
            // No button hidden.
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
        else if (id == R.id.btn_alert_no)
        {
            alertDialog.dismiss();
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener
    {

        @Override
        public void onResponseSucceed(String result, String url)
        {
            // Once the activity is finishing, the callback returns before touching any views or
            // starting new requests.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try
            {
                if (TRIP_LIST == condition)
                {
                    mLvOrders.onRefreshComplete();
                    TripListBean orderList = ParseUtils.parseJson(result, TripListBean.class);
                    // A state of 1 means success. Otherwise the page increment is undone, so the
                    // next pull asks for the same page again.
                    if (orderList.getState() == 1)
                    {
                        mAdapter.setDataList(orderList.getResult());
                        // Updated on every successful list reply, so the end-of-data check follows
                        // the server's latest page count.
                        totalPage = orderList.getTotalPage();
                    }
                    else
                    {
                        pageNo--;
                        ZCUtils.showMsg(TripListActivity.this, orderList.getMessage());
                    }
                }
                else if (TRIP_SUBMIT == condition)
                {
                    SuccessBackBean backBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // State here is compared as the string "1", while TripListBean's state is
                    // compared as the int 1.
                    if ("1".equals(backBean.getState()))
                    {
                        ToastUtil.showShortToast("提交成功!");
                    }
                    else
                    {
                        ZCUtils.showMsg(TripListActivity.this, backBean.getMessage());
                    }
                    // Whether or not the submit succeeded, the list reloads from page 1 after 500
                    // ms, re-reading the date labels the same way the search button does. Posting
                    // through the list view runs this on the UI thread.
                    mLvOrders.postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            startDate = mTvStartDate.getText().toString();
                            endDate = mTvEndDate.getText().toString();
                            if ("起始时间".equals(mTvStartDate.getText()))
                            {
                                startDate = "";
                            }
                            else
                            {
                                startDate = mTvStartDate.getText().toString();
                            }
                            if ("结束时间".equals(mTvEndDate.getText()))
                            {
                                endDate = "";
                            }
                            else
                            {
                                endDate = mTvEndDate.getText().toString();
                            }
                            pageNo = 0;
                            mAdapter.clear();
                            myProgressDialog.show();
                            getDataList();
                        }
                    }, 500);

                }
                else if (TRIP_REVOKE == condition)
                {
                    // Handled like TRIP_SUBMIT: a message, then a delayed reload from page 1.
                    SuccessBackBean backBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(backBean.getState()))
                    {
                        ToastUtil.showShortToast("撤销成功!");
                    }
                    else
                    {
                        ZCUtils.showMsg(TripListActivity.this, backBean.getMessage());
                    }
                    mLvOrders.postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            startDate = mTvStartDate.getText().toString();
                            endDate = mTvEndDate.getText().toString();
                            if ("起始时间".equals(mTvStartDate.getText()))
                            {
                                startDate = "";
                            }
                            else
                            {
                                startDate = mTvStartDate.getText().toString();
                            }
                            if ("结束时间".equals(mTvEndDate.getText()))
                            {
                                endDate = "";
                            }
                            else
                            {
                                endDate = mTvEndDate.getText().toString();
                            }
                            pageNo = 0;
                            mAdapter.clear();
                            myProgressDialog.show();
                            getDataList();
                        }
                    }, 500);

                }
            }
            catch (Exception e)
            {
                // Any exception while parsing or handling a reply shows the login-timeout dialog.
                // The null check means it is built only while alertDialog is still null, so
                // repeated failures do not stack dialogs.
                if (null == alertDialog)
                {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String string, String url)
        {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // The pull indicator is stopped for every failure. Only list requests moved pageNo, so
            // only they undo it.
            mLvOrders.onRefreshComplete();
            if (TRIP_LIST == condition)
                pageNo--;
            // The error text is matched by substring. Timeouts and refused connections get fixed
            // messages, and any other text is shown as received.
            if (string.contains("timed out") || string.contains("TimeoutException"))
            {
                ZCUtils.showMsg(TripListActivity.this, "连接超时，请稍候重试！");

            }
            else if (string.contains("refused"))
            {
                ZCUtils.showMsg(TripListActivity.this, "检查服务器是否开启");
            }
            else
            {
                ZCUtils.showMsg(TripListActivity.this, string);
            }

        }

    }

    /**
     * Fired only by a pull at the list end, because of the PULL_FROM_END mode set in initDate.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
    {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // With totalPage 3 and pageNo 3, no request is sent: after one second a no-more-data
            // message appears and the pull indicator is stopped. With pageNo 2, getDataList asks
            // for page 3.
            if (totalPage == pageNo)
            {
                mLvOrders.postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        ZCUtils.showMsg(TripListActivity.this, "无更多数据");
                        mLvOrders.onRefreshComplete();
                    }
                }, 1000);
            }
            else
            {
                getDataList();
            }
        }
    }

    /**
     * pos indexes the adapter's items. Each item is cast to TripListBean.ResultEntity to read its
     * id.
     */
    private TripListAdapter.OnItemClickListener mOnItemClickListener = new TripListAdapter.OnItemClickListener()
    {

        @Override
        public void onClick(View view, int pos)
        {
            Intent intent2 = new Intent(TripListActivity.this, TripDetailsActivity.class);
            intent2.putExtra("id", ((TripListBean.ResultEntity) mAdapter.getItem(pos)).getId());
            // Uses request code 1 like the add screen, so a result code of 1 from the details
            // screen also reloads the list.
            startActivityForResult(intent2, 1);
        }

        @Override
        public void onSubmit(View view, int pos)
        {
            // The row position is stored before the request, then the tapped row's id is sent to
            // submitTrip.
            mPosition = pos;
            submitTrip(((TripListBean.ResultEntity) mAdapter.getItem(pos)).getId());
        }

        @Override
        public void onRevoke(View view, int pos)
        {
            // Stored the same way as in onSubmit, before revokeTrip sends the row's id.
            mPosition = pos;
            revokeTrip(((TripListBean.ResultEntity) mAdapter.getItem(pos)).getId());
        }
    };

}
