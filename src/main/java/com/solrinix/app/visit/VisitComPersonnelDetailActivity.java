/*
 * Shows one staff member's visits for a company and date range as a paged list with a summed sell
 * number. onCreate binds the views, initData reads the query from the launching Intent and sets up
 * the list, and getDataList fetches page one. Each later page is requested from the load-more
 * callback. The response listener appends rows and updates totalPage and the sum, or steps pageNo
 * back on failure. pageNo, totalPage and listDatas are the state these steps share.
 */
package com.solrinix.app.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class VisitComPersonnelDetailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_comPersonnel)
    TextView tv_comPersonnel;
    @BindView(R.id.tv_sumSellNum)
    TextView tv_sumSellNum;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private VisitCompersonnelDetailAdapter visitCompersonnelDetailAdapter;
    /**
     * This is the list given to the adapter at construction. Rows are only ever appended to it,
     * because refresh is disabled and nothing clears it.
     */
    private List<VisitCompersonnelDetailBean.DataBean> listDatas = new ArrayList<>();

    /**
     * pageNo is the page last requested. totalPage is copied from each successful response and
     * stays 1 until then, so a load more before the first reply only shows the no-more toast.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    private String comId;
    private String comName;
    private String comPersonnelId;
    private String comPersonnelName;
    private String date1;
    private String date2;
    private String comDepartmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compersonnel_visit_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView so the ids exist, and must precede initData, which
        // writes to the bound views.
        ButterKnife.bind(this);
        initData();
        getDataList();
    }

    private void initData() {
        // Any extra may be missing. The labels below are only set for non-empty values, but every
        // extra is sent in the request as read.
        Intent intent = getIntent();
        comId = intent.getStringExtra("comId");
        comName = intent.getStringExtra("comName");
        date1 = intent.getStringExtra("date1");
        date2 = intent.getStringExtra("date2");
        comDepartmentId = intent.getStringExtra("comDepartmentId");
        comPersonnelId = intent.getStringExtra("comPersonnelId");
        comPersonnelName = intent.getStringExtra("comPersonnelName");

        if (!TextUtils.isEmpty(comName)) {
            tvCompany.setText(comName);
        }
        if (!TextUtils.isEmpty(comPersonnelName)) {
            tv_comPersonnel.setText(comPersonnelName);
        }
        if (!TextUtils.isEmpty(date1)) {
            // The range label joins date1 and date2 with a separator character and depends only on
            // date1 being non-empty.
            tv_date1.setText(date1 + "至" + date2);
        }
        visitCompersonnelDetailAdapter = new VisitCompersonnelDetailAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(visitCompersonnelDetailAdapter);
        // Must be set before getDataList sends the first request, or that response would not reach
        // this screen's listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // With refresh off, the layout only ever enters the loading state, which endRefresh closes
        // after each response.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load mores fetch pages 2 and then 3. A third finds 3
                // >= 3, shows a toast and closes the footer after 500 ms without sending a
                // request.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo += 1;
                    getDataList();
                }
            }
        });
    }

    /**
     * Requests the current pageNo with the token and the filters from initData. The progress
     * dialog shown here is dismissed by whichever listener callback runs. null2Length0 sends an
     * empty string when the default shop id is null.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("date1", date1);
        params.addBodyParameter("date2", date2);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        netUtil.getNetGetRequest(base_url + "/PhoneHomePageAnalyseAction.do?method=listDetailComPersonnelVisit", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String method_code) {
            // A response arriving after the activity starts finishing is dropped so it does not
            // touch the dialog or views.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            endRefresh();
            try {
                VisitCompersonnelDetailBean visitCompersonnelDetailBean = ParseUtils.parseJson(result, VisitCompersonnelDetailBean.class);
                // A state of "1" is success; any other value shows the server's message instead.
                if (visitCompersonnelDetailBean.getState().equals("1")) {
                    totalPage = visitCompersonnelDetailBean.getTotalPage();
                    tv_sumSellNum.setText(visitCompersonnelDetailBean.getSumSellNum());

                    List<VisitCompersonnelDetailBean.DataBean> data = visitCompersonnelDetailBean.getData();
                    // Appending keeps earlier pages on screen. An empty first page also gets a
                    // no-data toast.
                    listDatas.addAll(data);
                    if (pageNo == 1 && data.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }

                    visitCompersonnelDetailAdapter.notifyDataSetChanged();
                } else {
                    // This undoes the increment made in onLoadMore. Example: a load more to page 2
                    // is rejected, pageNo returns to 1, and the next load more asks for page 2
                    // again.
                    if (pageNo > 1) pageNo -= 1;
                    ZCUtils.showMsg(VisitComPersonnelDetailActivity.this, visitCompersonnelDetailBean.getMessage());
                }
            } catch (Exception e) {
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
        public void onResponseFailure(String message, String method_code) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // Same rollback as the rejected-state branch, so the failed page is requested again
            // next time.
            if (pageNo > 1) pageNo -= 1;

            // The failure text is matched by substring. Timeout and refused-connection messages
            // get fixed texts, and anything else is shown as received.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(VisitComPersonnelDetailActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(VisitComPersonnelDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(VisitComPersonnelDetailActivity.this, message);
            }
        }
    };

    /**
     * Reacts only to the alert dialog's OK id; other clicks routed here are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * Checking the state first finishes only the animation that is running. Because refresh is
     * disabled, in practice this closes the load-more footer.
     */
    public void endRefresh() {

        if (mSmartRefreshLayout != null
                && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mSmartRefreshLayout != null
                && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }

    }
}
