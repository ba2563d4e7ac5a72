/*
 * Lists the client cars of the default shop page by page and returns the id of the tapped car as
 * result code 2. onCreate binds the views, sets up the adapter and the load-more listener, then
 * requests page 1. Later pages are requested from load-more and appended through the shared
 * retailStoreList, pageNo and totalPage. One listener handles every reply: it appends the page,
 * rolls pageNo back when a page is rejected or fails, and ends the loading indicator. A reply that
 * cannot be parsed opens a dialog that asks the user to log in again.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.SearchCarAdapter;
import com.solrinix.app.motorcade.bean.SearchCarBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChukuSummaryActivity  extends BaseActivity {


    /**
     * The same list instance backs the adapter, so pages appended here appear only after
     * notifyDataSetChanged.
     */
    private List<SearchCarBean.ResultBean> retailStoreList = new ArrayList<>();
    private SearchCarAdapter searchCarAdapter;
    /**
     * Page numbers start at 1; pageNo grows with each load-more and steps back if that page fails,
     * so each load-more appends the next page to retailStoreList and never replaces it.
     */
    private int pageNo = 1;
    /**
     * Taken from each successful reply; because it starts at 1, load-more sends no request before
     * the first page arrives.
     */
    private int totalPage = 1;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_cartag)
    TextView tvCartag;
    @BindView(R.id.tv_cartype)
    TextView tvCartype;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuku_summary);
        ButterKnife.bind(this);
        initData();
        getDataList();
    }

    private void initData() {
        searchCarAdapter = new SearchCarAdapter(base_url, retailStoreList);
        searchCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                // position indexes retailStoreList directly, which is valid because the adapter
                // holds that same list.
                intent.putExtra("id",retailStoreList.get(position).getId());
                setResult(2,intent);
                finish();

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchCarAdapter);

        // Registered before onCreate calls getDataList, so the first reply reaches
        // mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off, so only load-more at the bottom triggers further requests.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNo 3, no request is sent; a toast appears and
                // the loading indicator closes after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                // The page number is raised before the request so that getDataList sends the next
                // page.
                pageNo++;
                getDataList();
            }
        });
    }

    public void getDataList(){
        // Shown for every request and dismissed in both reply callbacks.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string, and no search text is sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("search", "");
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listClientCar", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String massage) {
            // Ignores a reply that arrives while the screen is closing, so its views are left
            // alone.
            if (ChukuSummaryActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            endRefresh();
            try {
                SearchCarBean retailStoreBean = ParseUtils.parseJson(json, SearchCarBean.class);
                String state = retailStoreBean.getState();
                // A null bean or state throws here, and the catch below treats that as a login
                // timeout.
                if (state.equals("1")) {
                    totalPage = retailStoreBean.getTotalPage();
                    List<SearchCarBean.ResultBean> list = retailStoreBean.getResult();
                    retailStoreList.addAll(list);
                    // Only an empty first page means there is no data; an empty later page adds
                    // nothing.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    searchCarAdapter.notifyDataSetChanged();
                } else {
                    // Example: a rejected page 3 sets pageNo back to 2, so the next load-more asks
                    // for page 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(ChukuSummaryActivity.this,retailStoreBean.getMessage());
                }
            } catch (Exception e) {
                //解析失败视为登录超时，提示重新登录
                if (alertDialog == null) {
                    // Runs only while alertDialog is null, and the No button is hidden, so the
                    // user can only confirm.
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String massage, String extra) {
            if (ChukuSummaryActivity.this.isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            if (pageNo > 1) {
                pageNo--;
            }
            // The failure text is matched by substring: timeout text first, then a refused
            // connection; anything else is shown as it is.
            if (massage.contains("timed out") || massage.contains("TimeoutException")) {
                ZCUtils.showMsg(ChukuSummaryActivity.this, "连接超时，请稍候重试！");
            } else if (massage.contains("refused")) {
                ZCUtils.showMsg(ChukuSummaryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ChukuSummaryActivity.this, massage);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming the login-timeout dialog closes every activity tracked by
            // activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }



    /**
     * Checks the state first, so finishRefresh or finishLoadMore runs only for an indicator that
     * is actually running.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }
}
