/*
 * Shows a paged, filterable list of sales tasks and opens a detail screen for the task the user
 * taps. The task-name box, cycle picker, date range, company window, task-type list and sort list
 * each change a field that sendRequest sends to the task list URL. Any filter change goes through
 * initRequest, which clears the list and fetches page 1; pulling up fetches the next page while
 * the last reply said more pages exist. The NetUtil listener appends each page, and on failure it
 * undoes the page counter. One popup serves both the task-type list and the sort list, and popType
 * says which one is open.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.adapter.SalesTaskAdapter;
import com.solrinix.app.aftersale.ChooseCycleActivity;
import com.solrinix.app.aftersale.SalesTaskDetailsActivity;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.bean.SalesTaskBean;
import com.solrinix.app.bean.TaskTypeBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Handles all view clicks itself and list-row taps itself; network, dialog, token and connection
 * state come from BaseActivity.
 */
public class SalesTaskActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private ImageButton mIbBaseactivityBack;
    private EditText mEtTaskname;
    private View view;
    private Button mBtnSearch;
    private TextView mTxtCycle;
    private TextView mBeginTime;
    private TextView mEndTime;
    private ImageView mIvRevocationOrdersClear;
    private TextView mQueryBt;
    private CompoundConditionWindow mCompoundConditionWindow;
    private TextView mTxtTasktype;
    private TextView mTxtSort;
    private PullToRefreshListView mMListView;
    private SalesTaskAdapter myListAdapter;
    /**
     * Index highlighted in the task-type popup when its items arrive; it is updated to the tapped
     * position.
     */
    private int checked =1;
    /**
     * Index into the sort list built in onClick, which is always "no sort", "asc", "desc"; the
     * initial 2 highlights the "desc" entry, matching the initial orderType.
     */
    private int checkedpaixu =2;
    private PopupWindow popupRvWindow;
    private android.view.View popContentViewType;
    private PopupWindow popupWindowPaiXu;
    private Button btn_shengxu, btn_bupai, btn_jiangxu;
    private List<SalesTaskBean.DataBean> beanList = new ArrayList<>();
    /**
     * Last page number asked for; 0 means none yet, so the first sendRequest asks for page 1.
     */
    private int pagerNo = 0;
    /**
     * Task-type filter, sent as the tapped item's name; it stays empty until a type is chosen.
     */
    private String type = "";
    private String planCycleId = "";
    private String orderType = "desc";
    private TextView tv_title;
    private LinearLayout mMLinearLayoutPop;
    /**
     * 1 while the popup holds task types, 2 while it holds sort options; the item click handler
     * reads it to decide which filter to set.
     */
    private int popType;
    /**
     * Backing list of the shared popup adapter; each popup opening clears and refills it.
     */
    private List<PopuItemBean> popDatas = new ArrayList<>();
    private PopItemAdapter popItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_task_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Views must be found before initData builds the adapter and condition window, and
        // setListener needs both, so this order matters; initRequest comes last because it clears
        // the adapter's list.
        initView();
        initData();
        setListener();
        initpopupRvWindow();
        initRequest();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent the chosen cycle stays as it was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 1 is the one used when opening ChooseCycleActivity from the cycle text.
            case 1:

                // A missing extra becomes an empty string, so the cycle filter is blank rather
                // than null.
                planCycleId = data.getStringExtra("cycleId") == null ? "" : data.getStringExtra("cycleId");
                String planName = data.getStringExtra("cycleName") == null ? "" : data.getStringExtra("cycleName");
                mTxtCycle.setText(planName);
                initRequest();
                break;
        }
    }


    private void initView() {
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mEtTaskname = (EditText) findViewById(R.id.et_taskname);
        view =   findViewById(R.id.view_rmc);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mTxtCycle = (TextView) findViewById(R.id.txt_cycle);
        mBeginTime = (TextView) findViewById(R.id.beginTime);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mIvRevocationOrdersClear = (ImageView) findViewById(R.id.iv_revocation_orders_clear);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mTxtTasktype = (TextView) findViewById(R.id.txt_tasktype);
        mTxtSort = (TextView) findViewById(R.id.txt_sort);
        mMListView = (PullToRefreshListView) findViewById(R.id.mListView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        String titleName = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(titleName)){
            tv_title.setText(titleName);
        }

    }

    private void initData() {
        // The start date defaults to the value from Mutils.getY() followed by "-01-01"; the end
        // date starts empty, and both are sent as text.
        mBeginTime.setText(Mutils.getY() + "-01-01");
        mEndTime.setText("");
        myListAdapter = new SalesTaskAdapter(this, beanList);
        mMListView.setAdapter(myListAdapter);

        // Only pulling from the bottom is enabled, so pulling loads the next page and never
        // reloads from the top.
        mMListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The arguments (false, true) select the end loading layout, which is the one shown for
        // PULL_FROM_END.
        ILoadingLayout startLabels = mMListView.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("上拉刷新");

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // The company window has one left condition, and sendRequest reads its selected ids under
        // the same name.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)"});
    }

    private void setListener() {
        mIbBaseactivityBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTxtCycle.setOnClickListener(this);
        mBeginTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        mQueryBt.setOnClickListener(this);
        mTxtTasktype.setOnClickListener(this);
        mTxtSort.setOnClickListener(this);
        mIvRevocationOrdersClear.setOnClickListener(this);
        mMListView.setOnItemClickListener(this);
        mMListView.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // Both the list requests and their replies go through the inherited netUtil, so this
        // listener handles every sendRequest reply.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);


    }

    private void initRequest() {
        // Resetting to 0 makes the next sendRequest fetch page 1; the list is cleared first so
        // stale rows are not mixed with the new filter.
        pagerNo = 0;
        beanList.clear();
        myListAdapter.notifyDataSetChanged();
        // When there is no connection the list stays empty and nothing is sent.
        judgeNetWork();
        if (isConnected) {
            sendRequest();
        }

    }

    private void initpopupRvWindow() {
        if (popupRvWindow == null) {
            View v = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.pop_recycler);
            LinearLayout mLinearLayoutPop = (LinearLayout) v.findViewById(R.id.pop_bottom);
            // Items are laid out three per row.
            mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    popItemAdapter.setCurrentSelected(position);
                    // For task types the item name becomes the filter; for sort options the item
                    // value ("", "asc" or "desc") becomes orderType and the name is shown.
                    if (popType == 1) {
                        checked = position;
                        type = popDatas.get(position).getName();
                        mTxtTasktype.setText("" + type);

                    } else if (popType == 2) {
                        checkedpaixu = position;
                        orderType = popDatas.get(position).getValue();
                        mTxtSort.setText(popDatas.get(position).getName());
                    }
                    // Any pick restarts paging from page 1 with the new filter before the popup
                    // closes.
                    initRequest();
                    popupRvWindow.dismiss();
                }
            });
            mRecycler.setAdapter(popItemAdapter);
            mLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });
            // The popup fills the screen, and a tap on the pop_bottom area closes it without
            // changing any filter.
            popupRvWindow = new PopupWindow(this);
            // 设置SelectPicPopupWindow的View
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(v);
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            // 实例化一个ColorDrawable颜色为透明
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置SelectPicPopupWindow弹出窗体的背景
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            // filterHasMoreData is set only by the last successful reply, so pulling after the
            // final page sends nothing.
            if (filterHasMoreData) {
                sendRequest();
            }else {
                // The toast and onRefreshComplete run one second later, so the pull indicator is
                // shown briefly before it closes.
                mMListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showShortToast("无更多数据");

                        mMListView.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };

    /**
     * True only when the last non-empty reply's page number differed from its total page count.
     */
    private boolean filterHasMoreData = false;
    private void sendRequest() {
        // The counter is raised before sending; the failure paths lower it again so the same page
        // is asked for on the next pull.
        pagerNo++;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", "" + pagerNo);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Sends the ids selected in the company window under the same name set in initData.
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("planCycleId", planCycleId);
        params.addBodyParameter("name", mEtTaskname.getText().toString().trim());
        params.addBodyParameter("type", type);
        params.addBodyParameter("dates1", "" + mBeginTime.getText().toString());
        params.addBodyParameter("dates2", "" + mEndTime.getText().toString());
        params.addBodyParameter("orderType", orderType);//asc升序
        netUtil.getNetGetRequest(Murl.getTaskList(this), params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String tag) {
            // A reply that arrives after the screen starts closing is dropped, so no views or
            // dialogs are touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                SalesTaskBean mTaskBean = ParseUtils.parseJson(response, SalesTaskBean.class);
                // Only state "1" counts as success; any other state undoes the page increment and
                // shows the server message.
                if (TextUtils.equals("1", mTaskBean.getState())) {

                    // An empty page shows a toast and stops further paging, but rows already
                    // loaded stay.
                    if (mTaskBean.getData() == null || mTaskBean.getData().size() == 0) {
                        ToastUtil.showShortToast("暂无数据");
                        filterHasMoreData = false;
                    }else{
                        // For example a reply with pageNo 3 and totalPage 3 ends paging, while
                        // pageNo 2 of 3 lets the next pull ask for page 3.
                        if (mTaskBean.getTotalPage() == mTaskBean.getPageNo()){
                            filterHasMoreData = false;
                        }else{
                            filterHasMoreData = true;
                        }
                        beanList.addAll(mTaskBean.getData());
                        myListAdapter.notifyDataSetChanged();
                    }
                    mMListView.onRefreshComplete();

                } else {
                    // Restores the counter so a retry asks for the same page, not the one after
                    // it.
                    pagerNo--;
                    mMListView.onRefreshComplete();
                    ZCUtils.showMsg(SalesTaskActivity.this, mTaskBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the reply is treated as an expired login;
                // the null check keeps the dialog from being built twice, and its only button
                // closes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(android.view.View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }

        }

        @Override
        public void onResponseFailure(String ErrorInfo, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // As on a rejected reply, the page increment is undone so the next pull repeats the
            // failed page.
            pagerNo--;
            mMListView.onRefreshComplete();
            // Timeout and refused-connection text in the error get fixed messages; any other error
            // text is shown as it is.
            if (ErrorInfo.contains("timed out") || ErrorInfo.contains("TimeoutException")) {
                ZCUtils.showMsg(SalesTaskActivity.this, "连接超时，请稍候重试！");
            } else if (ErrorInfo.contains("refused")) {
                ZCUtils.showMsg(SalesTaskActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SalesTaskActivity.this, ErrorInfo);
            }
        }
    };
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onEnter(View view) {

            // Confirming the company window closes it and reloads from page 1 with the new company
            // ids.
            mCompoundConditionWindow.dismiss();
            initRequest();

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.txt_tasktype:
                // The popup is shown before its items load, so it opens empty and fills when the
                // task-type request returns.
                popType = 1;
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, view, 0, 0);
                }
                popDatas.clear();
                // Task types are fetched from the server each time the type text is tapped, not
                // cached.
                OkHttpUtils.post().url(Murl.getMissionType(SalesTaskActivity.this)).addParams("tokenId", tokenId)
                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                        .addParams("source", "1")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Notifying after an error redraws the popup with the list cleared
                                // above, so old items do not linger.
                                ToastUtil.showShortToast("联网失败!");
                                popItemAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The reply is ignored once the screen is closing, leaving the
                                // adapter untouched.
                                if (isFinishing()) {
                                    return;
                                }
                                TaskTypeBean mTaskTypeBean = new Gson().fromJson(response, TaskTypeBean.class);
                                if ("1".equals(mTaskTypeBean.getState())) {
                                    // Each type becomes an item with an empty value, since the
                                    // type filter uses the item name.
                                    for (int i = 0; i < mTaskTypeBean.getData().size(); i++) {
                                        PopuItemBean bean = new PopuItemBean(mTaskTypeBean.getData().get(i).getName(), "");
                                        popDatas.add(bean);
                                    }
                                    // The stored index is applied only if the new list is long
                                    // enough, so a shorter list does not get an out-of-range
                                    // selection.
                                    if (checked < popDatas.size()) {
                                        popItemAdapter.setCurrentSelected(checked);
                                    }

                                } else {
                                    ToastUtil.showShortToast(mTaskTypeBean.getMessage());
                                }
                                popItemAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            case R.id.txt_cycle:

                // Request code 1 routes the chosen cycle back through onActivityResult, which also
                // reloads the list.
                Intent intent = new Intent(this, ChooseCycleActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_shengxu:
                checkedpaixu = 2;
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                orderType = "asc";
                mTxtSort.setText("升序");
                initRequest();
                break;
            case R.id.btn_bupai:
                checkedpaixu = 1;
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                orderType = "";
                mTxtSort.setText("不排序");
                initRequest();
                break;
            case R.id.btn_jiangxu:
                checkedpaixu = 3;
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                orderType = "desc";
                mTxtSort.setText("降序");
                initRequest();
                break;
            case R.id.txt_sort:
                // The sort list is built locally, so it appears at once without a request;
                // positions 0, 1 and 2 map to "", "asc" and "desc".
                popType = 2;
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, view, 0, 0);
                }
                popDatas.clear();
                PopuItemBean bean = new PopuItemBean("不排序", "");
                popDatas.add(bean);
                PopuItemBean bean1 = new PopuItemBean("升序", "asc");
                popDatas.add(bean1);
                PopuItemBean bean2 = new PopuItemBean("降序", "desc");
                popDatas.add(bean2);

                if (checkedpaixu < popDatas.size()) {
                    popItemAdapter.setCurrentSelected(checkedpaixu);
                }
                popItemAdapter.notifyDataSetChanged();
                break;


            case R.id.queryBt:
                // The condition window drops down from the same anchor view used by the popup.
                mCompoundConditionWindow.show(view, 0, 0);
                break;
            case R.id.btn_search:
                // The search button reloads from page 1 so the typed task name is read again in
                // sendRequest.
                initRequest();

                break;
            case R.id.beginTime:
                // The picker starts from the date already shown, writes the chosen date into the
                // same view and is also given the clear icon.
                DateTimePickDialogUtil mDateTimePicKDialog = new DateTimePickDialogUtil(this, mBeginTime.getText().toString());
                mDateTimePicKDialog.dateTimePicKDialog(mBeginTime, mIvRevocationOrdersClear);
                break;
            case R.id.endTime:
                mDateTimePicKDialog = new DateTimePickDialogUtil(this, mEndTime.getText().toString());
                mDateTimePicKDialog.dateTimePicKDialog(mEndTime, mIvRevocationOrdersClear);
                break;
            case R.id.iv_revocation_orders_clear:
                // Clearing empties both dates, so the next request sends blank dates1 and dates2;
                // it does not reload by itself.
                mIvRevocationOrdersClear.setVisibility(android.view.View.GONE);
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
        }
        // Runs after every handled click, whatever its id.
        Log.e("------", "onClick:checkedchecked " + checked);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the row through the parent lets the list's own adapter resolve the position,
        // which counts any header rows that the pull-to-refresh list adds.
        SalesTaskBean.DataBean itemAtPosition = (SalesTaskBean.DataBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(SalesTaskActivity.this, SalesTaskDetailsActivity.class);
        intent.putExtra("Taskid", itemAtPosition.getId());
        intent.putExtra("company", itemAtPosition.getComName());
        intent.putExtra("TaskName", itemAtPosition.getName());
        intent.putExtra("TaskType", itemAtPosition.getType());
        intent.putExtra("Playcycle", itemAtPosition.getPlanCycleStartDates() + "～" + itemAtPosition.getPlanCycleEndDates());
        intent.putExtra("remak", itemAtPosition.getRemark());

        startActivity(intent);
    }

}
