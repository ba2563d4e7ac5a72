/*
 * Lets the user pick a stock entry for one goods item: filter values arrive as intent extras,
 * pages of results are fetched from the server, and tapping a row returns its warehouse, batch and
 * usable quantity to the caller with result code 2. New pages load only on pull-up, and pageNo and
 * totalPage, which the response listener updates, decide whether another request is sent. Each
 * successful response appends to the list shared with the adapter and passes the server's
 * canUseNumSign flag to the adapter, which changes how rows look.
 */
package com.solrinix.app.orderaccept;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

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

public class SelectStorageActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private OrderAcceptStorageAdapter listAdapter;
    /**
     * One-based page to request; incremented before a load-more request and stepped back when that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so load-more is refused until the first response reports the real page count.
     */
    private int totalPage = 1;
    private String canUseNumSign;
    private String comWarehouseId;
    private String comId;
    private String goodsId;
    private String goodsBatchSort;
    private String radiateArea;
    private List<OrderAcceptStorageBean.ResultBean> retailStoreList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_storage);

        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        initData();
        // initData must run first: it reads the filter extras and registers the listener that
        // receives this request's response.
        getDataList();
    }

    private void initData() {
        comWarehouseId = getIntent().getStringExtra("comWarehouseId");
        comId = getIntent().getStringExtra("comId");
        goodsId = getIntent().getStringExtra("goodsId");
        goodsBatchSort = getIntent().getStringExtra("goodsBatchSort");
        radiateArea = getIntent().getStringExtra("radiateArea");

        listAdapter = new OrderAcceptStorageAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-down refresh is off, so the list only grows by appending pages, and nothing clears
        // retailStoreList.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pulls at pageNo 1 and 2 request pages 2 and 3, and a
                // pull at page 3 only shows the toast and ends the loading animation after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes retailStoreList directly, which matches the rows because
                // the adapter was built on this same list.
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("name", retailStoreList.get(position).getName());
                intent.putExtra("comWarehouseId", retailStoreList.get(position).getComWarehouseId());
                intent.putExtra("comWarehouseName", retailStoreList.get(position).getComWarehouseName());
                intent.putExtra("goodsBatchId", retailStoreList.get(position).getGoodsBatchId());
                intent.putExtra("goodsBatchName", retailStoreList.get(position).getGoodsBatchName());
                intent.putExtra("canUseNum", retailStoreList.get(position).getCanUseNum());
                intent.putExtra("canUseNumSign", canUseNumSign);
                // The parent and current positions are sent back unchanged, defaulting to 0, so
                // the caller can match the selection to the row that launched this screen.
                intent.putExtra("parentPosition", getIntent().getIntExtra("parentPosition", 0));
                intent.putExtra("currentPosition", getIntent().getIntExtra("currentPosition", 0));
                // The calling screen must check for result code 2; canUseNumSign is included so it
                // knows which display mode the list was in.
                setResult(2, intent);
                finish();
            }
        });
    }

    public void getDataList() {
        // Each request shows the progress dialog; both response callbacks dismiss it unless the
        // activity is already finishing.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 sends a null default shop id as an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comWarehouseId", comWarehouseId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("goodsBatchSort", goodsBatchSort);
        params.addBodyParameter("radiateArea", radiateArea);

        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQueryComStorage4Build",
                params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String extra) {
            // Responses that arrive after the screen is finishing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                OrderAcceptStorageBean xBean = ParseUtils.parseJson(response, OrderAcceptStorageBean.class);
                // State "1" means success; any other state shows the server's message and undoes
                // the load-more increment below, so the next pull asks for the same page again.
                if (xBean.getState().equals("1")) {
                    totalPage = xBean.getTotalPage();
                    canUseNumSign = xBean.getCanUseNumSign();
                    listAdapter.setCanUseNumSign(canUseNumSign);

                    List<OrderAcceptStorageBean.ResultBean> list = xBean.getResult();
                    // Pages are appended and never replaced, so the list holds every page loaded
                    // so far.
                    retailStoreList.addAll(list);
                    // The empty-result toast appears only when the first page is empty; an empty
                    // later page simply adds nothing.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(SelectStorageActivity.this, xBean.getMessage());
                }
            } catch (Exception e) {
                // Any parse failure, including a missing state, lands here and is treated as a
                // login timeout; the dialog is built only while alertDialog is still null, and its
                // OK button calls activityManager.finishAllActivity.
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
        public void onResponseFailure(String errer, String extra) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // A failed load-more rolls pageNo back so the next pull retries that page; page 1
            // stays at 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // The raw error text is matched for timeout and refused-connection wording to choose a
            // fixed message; any other error text is shown as it is.
            if (errer.contains("timed out") || errer.contains("TimeoutException")) {
                ZCUtils.showMsg(SelectStorageActivity.this, "连接超时，请稍候重试！");
            } else if (errer.contains("refused")) {
                ZCUtils.showMsg(SelectStorageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SelectStorageActivity.this, errer);
            }
        }
    };

    @Override
    public void onClick(View view) {

    }

    /**
     * Called by the generated view binder through its debouncing click listener.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
