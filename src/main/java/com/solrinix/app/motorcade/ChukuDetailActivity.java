/*
 * Lists client cars page by page and returns the id of the tapped car to the caller. onCreate
 * binds views, then initData sets up the adapter, item tap, response listener and load-more before
 * getDataList asks for page 1. Each load-more raises pageNo and calls getDataList again, and the
 * listener appends the results. Paging state lives in pageNo and totalPage: a successful reply
 * replaces totalPage, while a rejected or failed reply steps pageNo back so the same page is
 * requested next time.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class ChukuDetailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_cartag)
    TextView tv_cartag;
    @BindView(R.id.tv_driver)
    TextView tv_driver;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SearchCarAdapter searchCarAdapter;
    /**
     * Only grows: each successful page is appended and nothing in this class clears it, so a
     * tapped position indexes the loaded cars in order.
     */
    private List<SearchCarBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * pageNo starts at 1, is moved forward by load-more and back when that load fails; totalPage
     * is replaced by each successful reply.
     */
    private int pageNo = 1;
    private int totalPage = 1; // 总页数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuku_detail);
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
                // The chosen car's id goes back with result code 2 and the screen closes, so a
                // caller that started this screen for a result receives it.
                intent.putExtra("id", retailStoreList.get(position).getId());
                setResult(2, intent);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchCarAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // With refresh disabled, load-more is the only gesture that sends requests after the first
        // one.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, load-more on page 3 shows a no-more toast and closes the
                // footer after 500 ms; on page 2 it raises pageNo and fetches page 3.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);

                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("search", "");
        // Load-more raises pageNo before calling here, so the request always names the page being
        // fetched.
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listClientCar", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String extra) {
            if (isFinishing()) {
                return;
            }
            // The progress dialog and the load-more footer are closed before parsing, so they end
            // even if parsing throws.
            myProgressDialog.dismiss();
            endRefresh();
            try {
                SearchCarBean bean = ParseUtils.parseJson(response, SearchCarBean.class);
                if (bean.getState().equals("1")) {
                    // totalPage is taken from every successful reply, so the limit checked in
                    // onLoadMore follows the server.
                    totalPage = bean.getTotalPage();
                    List<SearchCarBean.ResultBean> result = bean.getResult();
                    // Results are appended rather than replacing earlier pages; an empty first
                    // page also shows a no-data toast.
                    retailStoreList.addAll(result);
                    if (pageNo == 1) {
                        if (result.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                    }
                    searchCarAdapter.notifyDataSetChanged();
                } else {
                    // A rejected reply undoes the load-more increment, so a failed request for
                    // page 3 is asked for again next time; pageNo never drops below 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(ChukuDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception here, including an unparsable reply, shows the login-timeout
                // dialog if none exists yet; its OK button finishes every activity.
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
        public void onResponseFailure(String response, String extra) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // A network failure rolls pageNo back the same way, leaving it at the last page that
            // loaded.
            if (pageNo > 1) {
                pageNo--;
            }
            if (response.contains("timed out") || response.contains("TimeoutException")) {
                ZCUtils.showMsg(ChukuDetailActivity.this, "连接超时，请稍候重试！");
            } else if (response.contains("refused")) {
                ZCUtils.showMsg(ChukuDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ChukuDetailActivity.this, response);
            }
        }
    };

    @Override
    public void onClick(View v) {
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
     * Closes whichever indicator is active: finishRefresh while refreshing, finishLoadMore while
     * loading. In any other state nothing is called, and a null layout is skipped.
     */
    public void endRefresh() {
        //结束加载
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();

        }
    }

}
