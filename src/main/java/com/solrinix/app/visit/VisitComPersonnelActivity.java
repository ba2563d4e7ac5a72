/*
 * Shows a paged list of per-staff visit statistics for one company, filtered by a date range, a
 * department and a staff member, with a header row of totals above it. onCreate fills the filters
 * from saved preferences and intent extras. initData then builds the adapter, the header and the
 * load-more listener, and getDataList sends the first query. Each reply reaches
 * mOnResponseNetFinishListener, which fills the header, appends rows to listDatas and updates
 * totalPage. The filter clicks, onActivityResult, the request builder and the detail launches all
 * share comId, comDepartmentId, comPersonnelId and pageNo, and since replies only append, a new
 * search must reset pageNo and clear listDatas first.
 */
package com.solrinix.app.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * 业务员拜访
 */
public class VisitComPersonnelActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_comDepartment)
    TextView tv_comDepartment;
    @BindView(R.id.iv_clear_tv_comDepartment)
    ImageView iv_clear_tv_comDepartment;
    @BindView(R.id.tv_comPersonnel)
    TextView tv_comPersonnel;
    @BindView(R.id.iv_clear_tv_comPersonnel)
    ImageView iv_clear_tv_comPersonnel;
    @BindView(R.id.btn_search)
    Button btn_search;

    /**
     * These header cells are not bound by annotation; initData looks them up in the inflated
     * header view.
     */
    private TextView tv_sumBfCountWkf;
    private TextView tv_sumBfCountAll;
    private TextView tv_sumBfCountYkf;
    private TextView tv_sumClientCountWkf;
    private TextView tv_sumClientCountAll;
    private TextView tv_sumClientCountYkf;
    private TextView tv_sumSellNum;
    private TextView tv_sumSellNum2;
    private TextView tv_sumFeedBackNumWkf;
    private TextView tv_sumFeedBackNumAll;
    private TextView tv_sumFeedBackNumYkf;
    private TextView tv_feedback_title;

    /**
     * comId starts as the saved company id. The department and staff ids start null and stay null
     * until a picker sets them; the clear buttons set them to "" rather than null.
     */
    private String comId;
    private String comDepartmentId;
    private String comPersonnelId;
    private VisitCompersonnelAdapter visitCompersonnelAdapter;

    /**
     * The adapter is built on this same list, so each add or clear must be followed by
     * notifyDataSetChanged.
     */
    private List<VisitCompersonnelListBean.DataBean> listDatas = new ArrayList<>();
    /**
     * Pages count from 1. totalPage starts at 1, so a load-more before the first reply finds 1 >=
     * 1 and reports that there is nothing more.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compersonnel_visit);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);

        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        comId = SpUtils.getInstance(this).getString("company_id", "");
        String comName = SpUtils.getInstance(this).getString("company_name", "");
        tvCompany.setText(comName);

        Intent intent = getIntent();
        String date1 = intent.getStringExtra("date1");
        String date2 = intent.getStringExtra("date2");
        // The dates from the intent are used only if both are present; otherwise tv_date1 becomes
        // Mutils.getYm() plus "-01" and tv_date2 keeps its layout text.
        if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)) {
            tv_date1.setText(date1);
            tv_date2.setText(date2);
        } else {
            tv_date1.setText(Mutils.getYm() + "-01");
        }
        // initData must run before getDataList, because it registers the network listener that
        // receives the reply.
        initData();
        getDataList();
    }

    private void initData() {
        visitCompersonnelAdapter = new VisitCompersonnelAdapter(listDatas);
        // Handles taps on the cells inside a list row; each branch reads the row's staff id from
        // listDatas at the given position.
        visitCompersonnelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.tv_clientCountYkf:
                    case R.id.tv_clientCountWkf:
                    case R.id.tv_clientCountAll:
                    case R.id.tv_bfCountAll:
                    case R.id.tv_bfCountYkf:
                    case R.id.tv_bfCountWkf:
                        // Any of the six count cells opens the detail screen for that row's staff
                        // member, with the company, dates and department taken from the screen at
                        // tap time.
                        intent = new Intent(VisitComPersonnelActivity.this, VisitComPersonnelDetailActivity.class);
                        intent.putExtra("comId", comId);
                        intent.putExtra("comName", tvCompany.getText().toString());
                        intent.putExtra("date1", tv_date1.getText().toString());
                        intent.putExtra("date2", tv_date2.getText().toString());
                        intent.putExtra("comPersonnelId", listDatas.get(position).getComPersonnelId());
                        intent.putExtra("comPersonnelName", listDatas.get(position).getComPersonnelName());
                        intent.putExtra("comDepartmentId", comDepartmentId);
                        startActivity(intent);
                        break;
                    // The three feedback cells open the feedback detail for this staff member;
                    // they differ only in the status string they pass, where "" means all
                    // statuses.
                    case R.id.tv_feedBackNumAll:// 反馈总
                        startFeedBackDetail(listDatas.get(position).getComPersonnelId(), "");
                        break;
                    case R.id.tv_feedBackNumYkf:// 反馈 已开发
                        startFeedBackDetail(listDatas.get(position).getComPersonnelId(), "已开发");
                        break;
                    case R.id.tv_feedBackNumWkf:// 反馈 未开发
                        startFeedBackDetail(listDatas.get(position).getComPersonnelId(), "未开发");
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(visitCompersonnelAdapter);

        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // rows; its cells are kept in fields for the response handler to fill.
        View headerView = View.inflate(this, R.layout.header_visit_compersonnel, null);
        tv_sumBfCountAll = headerView.findViewById(R.id.tv_sumBfCountAll);
        tv_sumBfCountYkf = headerView.findViewById(R.id.tv_sumBfCountYkf);
        tv_sumBfCountWkf = headerView.findViewById(R.id.tv_sumBfCountWkf);
        tv_sumClientCountAll = headerView.findViewById(R.id.tv_sumClientCountAll);
        tv_sumClientCountYkf = headerView.findViewById(R.id.tv_sumClientCountYkf);
        tv_sumClientCountWkf = headerView.findViewById(R.id.tv_sumClientCountWkf);
        tv_feedback_title = headerView.findViewById(R.id.tv_feedback_title);
        tv_sumFeedBackNumAll = headerView.findViewById(R.id.tv_sumFeedBackNumAll);
        tv_sumFeedBackNumYkf = headerView.findViewById(R.id.tv_sumFeedBackNumYkf);
        tv_sumFeedBackNumWkf = headerView.findViewById(R.id.tv_sumFeedBackNumWkf);
        // The summary feedback cells pass an empty staff id, so the detail covers every staff
        // member under the current filters.
        tv_sumFeedBackNumAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFeedBackDetail("", "");
            }
        });
        tv_sumFeedBackNumYkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFeedBackDetail("", "已开发");
            }
        });
        tv_sumFeedBackNumWkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFeedBackDetail("", "未开发");
            }
        });
        tv_sumSellNum = headerView.findViewById(R.id.tv_sumSellNum);
        tv_sumSellNum2 = headerView.findViewById(R.id.tv_sumSellNum2);
        visitCompersonnelAdapter.addHeaderView(headerView);

        // netUtil is inherited, and every reply to this screen's requests goes through this one
        // listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is turned off, so the only way to fetch again from the list is
        // load-more; the search button starts a fresh query.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and pageNo 3 no request is sent; the toast shows
                // and the spinner is closed after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // The page number is raised before the request and lowered again if the
                    // request fails.
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    /**
     * 开启反馈详情页
     *
     * @param comPersonnelId   职员ID，空字符串表示全部
     * @param developeSignName 开发状态，空字符串表示全部
     */
    private void startFeedBackDetail(String comPersonnelId, String developeSignName) {
        // The dates are read from the text views at tap time, so they may differ from the dates
        // used for the list on screen if the user changed them without searching again.
        Intent intent = new Intent(this, VisitFeedbackDetailActivity.class);
        intent.putExtra("comId", comId);
        intent.putExtra("comPersonnelId", comPersonnelId);
        intent.putExtra("date1", tv_date1.getText().toString());
        intent.putExtra("date2", tv_date2.getText().toString());
        intent.putExtra("comDepartmentId", comDepartmentId);
        intent.putExtra("developeSignName", developeSignName);
        startActivity(intent);
    }

    /**
     * Builds the query from the current pageNo and the live filter values and shows the progress
     * dialog; both listener callbacks close that dialog unless the activity is finishing.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null default shop id into "".
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        netUtil.getNetGetRequest(base_url + "/PhoneHomePageAnalyseAction.do?method=pagedQueryComPersonnelVisit", params);
    }

    /**
     * Handles the base class's alert OK button by dismissing the dialog and finishing every
     * activity tracked by activityManager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok: // 对话框确定
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_company, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1,
            R.id.tv_comDepartment, R.id.iv_clear_tv_comDepartment, R.id.tv_comPersonnel,
            R.id.iv_clear_tv_comPersonnel, R.id.btn_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Request code 1 marks a company pick; onActivityResult applies it only when the
            // result code is 2.
            case R.id.tv_company:
                intent = new Intent();
                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date1:
                // The picker starts from the date now shown and writes its choice back into
                // tv_date1.
                DateTimePickDialogUtil dateTimePick = new DateTimePickDialogUtil(
                        this, tv_date1.getText().toString());
                dateTimePick.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                dateTimePick = new DateTimePickDialogUtil(
                        this, tv_date2.getText().toString());
                // Both date pickers are given iv_clear_date1, the one icon that clears both dates
                // together.
                dateTimePick.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            // Request code 2 marks a department pick, limited to the current comId.
            case R.id.tv_comDepartment: // 部门
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("comId", comId);
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_clear_tv_comDepartment:
                tv_comDepartment.setText("");
                comDepartmentId = "";
                break;
            // Request code 4 marks a staff pick; the current department id is passed as depIds
            // along with comId.
            case R.id.tv_comPersonnel: // 职员
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "职员");
                intent.putExtra("comId", comId);
                intent.putExtra("depIds", comDepartmentId);
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 4);
                break;
            case R.id.iv_clear_tv_comPersonnel:
                tv_comPersonnel.setText("");
                comPersonnelId = "";
                break;
            // Resets to page 1 and empties the list before requesting, because the reply handler
            // only appends; the early notify removes the old rows while the new query is pending.
            case R.id.btn_search:
                pageNo = 1;
                listDatas.clear();
                visitCompersonnelAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    /**
     * The same callbacks serve first-page loads, load-more requests and new searches; pageNo tells
     * which page a reply belongs to.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // 返回的json字符串
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // Closes the load-more spinner before parsing, so it stops even when the reply is not
            // a success.
            endRefresh();
            try {
                // Any exception while parsing or applying the reply falls through to the catch
                // below, which treats it as a login timeout.
                VisitCompersonnelListBean visitCompersonnelListBean = ParseUtils.parseJson(result, VisitCompersonnelListBean.class);
                if (visitCompersonnelListBean.getState().equals("1")) {
                    tv_sumBfCountAll.setText(visitCompersonnelListBean.getSumBfCountAll());
                    tv_sumBfCountYkf.setText(visitCompersonnelListBean.getSumBfCountYkf());
                    tv_sumBfCountWkf.setText(visitCompersonnelListBean.getSumBfCountWkf());
                    tv_sumClientCountAll.setText(visitCompersonnelListBean.getSumClientCountAll());
                    tv_sumClientCountYkf.setText(visitCompersonnelListBean.getSumClientCountYkf());
                    tv_sumClientCountWkf.setText(visitCompersonnelListBean.getSumClientCountWkf());
                    tv_sumSellNum.setText(visitCompersonnelListBean.getSumSellNum());
                    // Both sales cells show the same getSumSellNum value.
                    tv_sumSellNum2.setText(visitCompersonnelListBean.getSumSellNum());
                    String isShowFeedBack = visitCompersonnelListBean.getIsShowFeedBack();
                    if ("1".equals(isShowFeedBack)) {//是否显示反馈管理  1显示  其他不显示
                        tv_feedback_title.setVisibility(View.VISIBLE);
                        tv_sumFeedBackNumAll.setVisibility(View.VISIBLE);
                        tv_sumFeedBackNumYkf.setVisibility(View.VISIBLE);
                        tv_sumFeedBackNumWkf.setVisibility(View.VISIBLE);
                        tv_sumFeedBackNumAll.setText(visitCompersonnelListBean.getSumFeedBackNumAll());
                        tv_sumFeedBackNumYkf.setText(visitCompersonnelListBean.getSumFeedBackNumYkf());
                        tv_sumFeedBackNumWkf.setText(visitCompersonnelListBean.getSumFeedBackNumWkf());
                    } else {
                        tv_feedback_title.setVisibility(View.GONE);
                        tv_sumFeedBackNumAll.setVisibility(View.GONE);
                        tv_sumFeedBackNumYkf.setVisibility(View.GONE);
                        tv_sumFeedBackNumWkf.setVisibility(View.GONE);
                    }
                    // The adapter gets the same flag, so the feedback cells in each row can follow
                    // the header's visibility.
                    visitCompersonnelAdapter.setIsShowFeedBack(isShowFeedBack);

                    // totalPage is replaced on every successful reply, so load-more uses the
                    // latest page count.
                    totalPage = visitCompersonnelListBean.getTotalPage();
                    List<VisitCompersonnelListBean.DataBean> dataList = visitCompersonnelListBean.getData();
                    listDatas.addAll(dataList);
                    // The "no data" toast shows only for an empty first page; an empty later page
                    // just adds no rows.
                    if (pageNo == 1 && dataList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    visitCompersonnelAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment made by load-more, so the failed page is asked for
                    // again next time; page 1 is never lowered.
                    if (pageNo > 1)
                        pageNo--;
                    ZCUtils.showMsg(VisitComPersonnelActivity.this, visitCompersonnelListBean.getMessage());
                }
            } catch (Exception e) {
                // The alertDialog null check stops a second timeout dialog from being built while
                // one already exists; its OK button finishes every tracked activity.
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing())
                return;
            // The dialog is null-checked here, unlike in the success path.
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            endRefresh();
            // Rolls back pageNo as in the success path, so a failed load-more can be retried on
            // the same page.
            if (pageNo > 1)
                pageNo--;

            // The error text is matched by substring: a timeout gives a retry message, "refused"
            // asks to check the server, and anything else is shown as it is.
            if (error.contains("timed out")
                    || error.contains("TimeoutException"))
                ZCUtils.showMsg(VisitComPersonnelActivity.this, "连接超时，请稍候重试！");
            else {
                if (error.contains("refused"))
                    ZCUtils.showMsg(VisitComPersonnelActivity.this, "检查服务器是否开启");
                else
                    // 显示网络连接的错误信息
                    ZCUtils.showMsg(VisitComPersonnelActivity.this, error);
            }
        }
    };

    /**
     * Stops whichever spinner is active; the layout is in at most one of the two states, so at
     * most one finish call runs.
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
     * 页面返回数据接收器
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a company pick replaces comId; it leaves the chosen department and staff ids as
        // they were.
        if (requestCode == 1 && resultCode == 2) { // 公司
            comId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            tvCompany.setText(comName);
        } else if (requestCode == 2 && resultCode == 2) { // 部门
            String depName = data.getStringExtra("Name");
            // An empty name keeps the previous department id and text, but the clear icon is shown
            // either way.
            if (!TextUtils.isEmpty(depName)) {
                comDepartmentId = data.getStringExtra("Id");
                tv_comDepartment.setText(depName);
            }
            iv_clear_tv_comDepartment.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) { // 职员
            String perName = data.getStringExtra("Name");
            // As with the department, the staff id is replaced only when a non-empty name comes
            // back.
            if (!TextUtils.isEmpty(perName)) {
                comPersonnelId = data.getStringExtra("Id");
                tv_comPersonnel.setText(perName);
            }
            iv_clear_tv_comPersonnel.setVisibility(View.VISIBLE);
        }
    }
}
