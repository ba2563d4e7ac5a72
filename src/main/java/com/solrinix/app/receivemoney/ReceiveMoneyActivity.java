/*
 * Shows received-money records one page at a time from a server query, filtered by company,
 * client, department, staff member, a date range and a status tab. onCreate presets filters, dates
 * and the tab from intent extras, wires the list, row clicks, load-more and the network listener
 * in initData, then asks for page 1. getDataList sends the request, and
 * mOnResponseNetFinishListener appends the rows and the total or rolls pageNo back. A picked or
 * cleared filter is stored at once but is sent only when page 1 is asked again by search or a tab
 * switch. Returning from the detail, edit and add screens with result code 2 reloads from page 1.
 */
package com.solrinix.app.receivemoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are package-private so the
     * binder in this package can assign them.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.iv_clear_comIds)
    ImageView iv_clear_comIds;
    @BindView(R.id.tv_clientIds)
    TextView tv_clientIds;
    @BindView(R.id.iv_clear_clientIds)
    ImageView iv_clear_clientIds;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;
    @BindView(R.id.iv_clear_comPersonnelIds)
    ImageView iv_clear_comPersonnelIds;

    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;

    @BindView(R.id.tv_finishSign0)
    TextView tv_finishSign0;
    @BindView(R.id.tv_checkSign0)
    TextView tv_checkSign0;
    @BindView(R.id.tv_checkSign1)
    TextView tv_checkSign1;
    @BindView(R.id.tv_status_all)
    TextView tv_status_all;
    /**
     * Built in initData around retailStoreList, so any change to that list needs
     * notifyDataSetChanged to show.
     */
    private ReceiveMoneyListAdapter listAdapter;
    /**
     * This exact list instance backs the adapter, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<ReceiveMoneyListBean.ResultBean> retailStoreList=new ArrayList<>();
    /**
     * 1-based page to ask next. Load-more raises it before the request, and a failed answer for a
     * later page lowers it again.
     */
    private int pageNo=1;
    /** The filters and dates that the shown rows' first page was asked with; later pages are asked with them too. */
    private String[] query;
    /**
     * Set from every successful response. It starts at 1, so a load-more pulled before the first
     * answer arrives stops at once.
     */
    private int totalPage=1;
    /**
     * Status tab state: the unfinished tab sets finishSign "0", the two check tabs set checkSign
     * "0" or "1" and empty finishSign, and the all tab empties both. An empty string sends no
     * status filter.
     */
    private String finishSign ="0";
    private String checkSign ="";
    /**
     * The picked id for each filter, with empty meaning no filter. They reach the server only
     * through the query snapshot taken for page 1.
     */
    private String comIds="";
    private String clientIds="";
    private String depIds="";
    private String comPersonnelIds="";
    /**
     * When this is "home", the add button is hidden, requests carry formSign, and unfinished rows
     * open the detail screen instead of the editor.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView, because the views are looked up in the content view
        // just set.
        ButterKnife.bind(this);

        // The title extra is optional; without it the layout's own title stays.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)){
            tvTitle.setText(menuTitle);
        }
        Intent intent = getIntent();
        String date1 = intent.getStringExtra("date1");
        String date2 = intent.getStringExtra("date2");
        String comId = intent.getStringExtra("comId");
        String comName = intent.getStringExtra("comName");
        from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from) && from.equals("home")){
            tv_add.setVisibility(View.GONE);
        }
        // A preset company is applied as a filter and its name is shown, and the clear button is
        // made visible so it can be removed.
        if (!TextUtils.isEmpty(comId)){
            comIds =comId;
            tv_comIds.setText(comName);
            iv_clear_comIds.setVisibility(View.VISIBLE);
        }
        // Both dates must be given for them to be used. In that case the tab is preset exactly as
        // tapping tv_checkSign1 would set it. Otherwise only the start date is set, and the end
        // date keeps what the layout shows.
        if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)){
            tv_date1.setText(date1);
            tv_date2.setText(date2);
            finishSign="";
            checkSign = "1";
            tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
            tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
            tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
            tv_status_all.setTextColor(getResources().getColor(R.color.black));
        }else {
            // The month is zero-padded to two digits, so month 3 gives "-03-01" after the year and
            // month 11 gives "-11-01".
            if (DateUtil.getCurMonth()>=10){
                tv_date1.setText( DateUtil.getCurYear()+"-"+DateUtil.getCurMonth()+"-"+"01");
            }else {
                tv_date1.setText( DateUtil.getCurYear()+"-0"+DateUtil.getCurMonth()+"-"+"01");
            }

        }
        // initData must come first, because the request below needs the adapter and the network
        // listener already in place.
        initData();
        getDataList();
    }

    private void initData() {

        listAdapter = new ReceiveMoneyListAdapter(retailStoreList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // These locals shadow the tab fields and hold the tapped row's own flags.
                String finishSign = retailStoreList.get(position).getFinishSign();
                String checkSign = retailStoreList.get(position).getCheckSign();
                // Finished rows open the detail screen under request 5. Unfinished rows open the
                // editor with isAdd false under request 6, unless the screen came from home, in
                // which case they also open the detail screen.
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")){
                    if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")){
                    }
                    Intent intent = new Intent(ReceiveMoneyActivity.this, ReceiveMoneyDetailActivity.class);
                    intent.putExtra("id", retailStoreList.get(position).getId());
                    intent.putExtra("from", from);
                    startActivityForResult(intent, 5);
                }else {
                    if (!TextUtils.isEmpty(from) && from.equals("home")){
                        Intent intent = new Intent(ReceiveMoneyActivity.this, ReceiveMoneyDetailActivity.class);
                        intent.putExtra("id", retailStoreList.get(position).getId());
                        intent.putExtra("from", from);
                        startActivityForResult(intent, 5);
                        return;
                    }
                    Intent intent = new Intent(ReceiveMoneyActivity.this, ReceiveMoneyAddActivity.class);
                    intent.putExtra("id", retailStoreList.get(position).getId());
                    intent.putExtra("isAdd",false );
                    startActivityForResult(intent, 6);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Each request this screen sends through the shared netUtil answers to this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so only load-more, search, the tabs and returning screens ask
        // for data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3, pulls ask for pages 2 and 3, and a third pull shows the toast
                // and ends the footer after 500 ms.
                if (pageNo >= totalPage){
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                // The page is raised before the request; the failure paths lower it again, so a
                // retry asks for the same page.
                pageNo++;
                getDataList();
            }
        });

    }

    /**
     * Sends one page query: the first page with all current filters, a later page with those its
     * first page was sent with, as a picked filter waits for the next search. The dates are read
     * from the TextViews, so clearing them sends empty strings. The result comes back in
     * mOnResponseNetFinishListener.
     */
    public void getDataList() {
        // Both response callbacks dismiss the dialog.
        myProgressDialog.show();
        // onCreate always asks for page 1 first, so query is set before any later page reads it.
        if (pageNo == 1) {
            query = new String[]{comIds, clientIds, depIds, comPersonnelIds, tv_date1.getText().toString(), tv_date2.getText().toString()};
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string instead of null when no default shop company is set.
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("comIds", query[0]);
        requestParams.addBodyParameter("clientIds", query[1]);
        requestParams.addBodyParameter("depIds", query[2]);
        requestParams.addBodyParameter("comPersonnelIds", query[3]);
        requestParams.addBodyParameter("date1", query[4]);
        requestParams.addBodyParameter("date2", query[5]);
        // The status flags are not taken from the snapshot, because every tab change resets to
        // page 1 anyway.
        requestParams.addBodyParameter("finishSign", finishSign);
        requestParams.addBodyParameter("checkSign", checkSign);
        if (!TextUtils.isEmpty(from) && from.equals("home")){
            requestParams.addBodyParameter("formSign", "1");
        }
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=phonePagedQuery", requestParams);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.ib_back, R.id.tv_add, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_comIds
            , R.id.iv_clear_comIds, R.id.tv_clientIds, R.id.iv_clear_clientIds, R.id.tv_depIds, R.id.iv_clear_depIds
            , R.id.tv_comPersonnelIds, R.id.iv_clear_comPersonnelIds, R.id.btn_search,
    R.id.tv_finishSign0, R.id.tv_checkSign0, R.id.tv_checkSign1, R.id.tv_status_all})
    public void onViewClicked(View view) {
        // One handler serves every id in the annotation, and the binder wires each of those views
        // to it.
        switch (view.getId()) {
            case R.id.btn_search:
                // The rows are cleared and the adapter notified before fetching, so the old rows
                // disappear at once and page 1 snapshots the current filters.
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            // Each clear button resets its value and text and hides itself, but does not query
            // again; the change applies on the next search or tab switch.
            case R.id.iv_clear_clientIds:
                clientIds="";
                tv_clientIds.setText("");
                iv_clear_clientIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_comIds:
                comIds="";
                tv_comIds.setText("");
                iv_clear_comIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_comPersonnelIds:
                comPersonnelIds="";
                tv_comPersonnelIds.setText("");
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            // Both dates are emptied, so the next page 1 sends empty date strings. The clear
            // button itself stays visible.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.iv_clear_depIds:
                depIds="";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            // Saving the new record is expected to return result code 2 under request 7, which
            // reloads the list.
            case R.id.tv_add:
                Intent intentadd = new Intent(this, ReceiveMoneyAddActivity.class);
                startActivityForResult(intentadd, 7);
                break;
            case R.id.tv_checkSign0:
                // The guard stops a tap on the already active tab from fetching again. The active
                // tab is shown in blue and the rest in black.
                if (!checkSign.equals("0")) {
                    finishSign="";
                    checkSign = "0";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo=1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign1:
                if (!checkSign.equals("1")) {
                    finishSign="";
                    checkSign = "1";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo=1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            // The client picker gets the current company filter, which may be empty. Its answer
            // returns under request 2.
            case R.id.tv_clientIds:
                Intent intent2 = new Intent(ReceiveMoneyActivity.this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYTITLE", "客户");
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("comId", comIds);
                startActivityForResult(intent2, 2);
                break;
            case R.id.tv_comIds:
                Intent intent1 = new Intent(ReceiveMoneyActivity.this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent1, 1);
                break;
            // The staff picker gets both the company and the department filters.
            case R.id.tv_comPersonnelIds:
                Intent intent4 = new Intent(ReceiveMoneyActivity.this, ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYACTIVITY", true);
                intent4.putExtra("QUERYTITLE", "职员");
                intent4.putExtra("comId", comIds);
                intent4.putExtra("depIds", depIds);
                startActivityForResult(intent4, 4);
                break;
            // The picker opens at the current text and writes the chosen date back into tv_date1.
            // It also receives the shared clear button.
            case R.id.tv_date1:
                DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(ReceiveMoneyActivity.this, tv_date1.getText().toString());
                dateTimePickDialog.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialog1 = new DateTimePickDialogUtil(ReceiveMoneyActivity.this, tv_date2.getText().toString());
                dateTimePickDialog1.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.tv_depIds:
                Intent intent3 = new Intent(ReceiveMoneyActivity.this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYTITLE", "部门");
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("comId", comIds);
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_finishSign0:
                if (!finishSign.equals("0")){
                    finishSign ="0";
                    checkSign ="";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo=1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            // Unlike the other tabs, this one has no guard, so tapping it again refetches page 1.
            case R.id.tv_status_all:
                finishSign="";
                checkSign = "";
                tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                tv_status_all.setTextColor(getResources().getColor(R.color.blue));
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    /**
     * This closes whichever indicator is running. The null checks guard against the binding having
     * already been cleared.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The field initializer runs when the activity is constructed, before initData registers it
     * with netUtil.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String api) {
            // Answers that arrive while the activity is finishing are dropped, so no views are
            // touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            endRefresh();
            try {
                // Any exception in parsing or reading the result, such as a null state, lands in
                // the catch block, which treats it as an expired login.
                ReceiveMoneyListBean entity = ParseUtils.parseJson(result, ReceiveMoneyListBean.class);
                if (entity.getState().equals("1")) {
                    totalPage = entity.getTotalPage();
                    tv_sumMoney.setText(entity.getSumMoney());
                    List<ReceiveMoneyListBean.ResultBean> result1 = entity.getResult();
                    // The new rows are appended. For page 1 the callers have already cleared the
                    // list, so the rows replace the old ones.
                    retailStoreList.addAll(result1);
                    // The "no data" toast shows only for an empty first page; an empty later page
                    // adds nothing silently.
                    if (pageNo == 1 && result1.size()==0){
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    // The page is rolled back so the next load-more asks for the same page again.
                    // For example, a failed page 3 sets pageNo to 2, and the next pull asks for 3.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(ReceiveMoneyActivity.this, entity.getMessage());
                }
            } catch (Exception e) {
                // The null check keeps repeated failures from stacking dialogs. Its single button
                // closes every activity.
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
        public void onResponseFailure(String result, String api) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // This is the same rollback as on a rejected answer, so a retry asks for the same
            // page.
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeout and refused-connection texts are mapped to fixed messages; any other text is
            // shown as it came.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ReceiveMoneyActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ReceiveMoneyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReceiveMoneyActivity.this, result);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is the success code for every request here; any other code leaves the
        // state unchanged. Requests 1 to 4 come from the pickers and store the picked id and name
        // without fetching.
        if (requestCode == 1 && resultCode == 2) {
            //公司
            comIds = data.getStringExtra("Id");
            tv_comIds.setText( data.getStringExtra("Name"));
            iv_clear_comIds.setVisibility(View.VISIBLE);
        }else if (requestCode == 2 && resultCode == 2) {
            //客户
            clientIds = data.getStringExtra("Id");
            tv_clientIds.setText(data.getStringExtra("Name"));
            iv_clear_clientIds.setVisibility(View.VISIBLE);
        }else if (requestCode == 3 && resultCode == 2) {
            //部门
            depIds = data.getStringExtra("Id");
            tv_depIds.setText( data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        }else if (requestCode == 4 && resultCode == 2) {
            //员工
            comPersonnelIds = data.getStringExtra("Id");
            tv_comPersonnelIds.setText( data.getStringExtra("Name"));
            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
        }else if (requestCode == 5 && resultCode == 2) {
            pageNo=1;
            retailStoreList.clear();
            getDataList();
        }else if (requestCode == 6 && resultCode == 2) {
            pageNo=1;
            retailStoreList.clear();
            getDataList();
        }else if (requestCode == 7 && resultCode == 2) {
            pageNo=1;
            retailStoreList.clear();
            getDataList();
        }
    }
}
