/*
 * Shows a paged list of move orders for the default shop, filtered by a status tab, an inbound
 * warehouse and a date range. onCreate binds views and runs initData, which builds the adapter
 * over retailStoreList, registers the shared network listener and sets up load-more, before the
 * first getDataList. getDataList sends the current filters with pageNo. Its response listener
 * appends rows, updates totalPage and refreshes the adapter. Every filter change, search or return
 * from the detail screen follows the same order: reset pageNo to 1, clear the list, notify the
 * adapter, then request again. Load-more only increments pageNo and requests, so pages build up in
 * one list.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class AllocationOutstoreActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.iv_clear_house)
    ImageView iv_clear_house;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_totalCount)
    TextView tv_totalCount;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * The 1-based page number sent with each request. Only load-more raises it, and every reload
     * sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Updated from each successful response: one past the current page while pages return rows,
     * and the current page once an empty page arrives.
     */
    private int totalPage = 1;
    /**
     * Built over retailStoreList, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private AllocationOutstoreAdapter listAdapter;
    /**
     * The rows on screen, in page order. Page 1 is only correct if the list was cleared before its
     * request, because responses always append.
     */
    private List<AllocationOutstoreBean.ArrBean> retailStoreList = new ArrayList<>();
    /**
     * The status filter sent to the server. Tabs map as follows: tv_all sends "", tv_0 sends "0",
     * tv_1 sends "2" and tv_2 sends "1". It starts at "0" to match the tv_0 highlight set in
     * onCreate.
     */
    private String state = "0";
    /**
     * Null until a warehouse is picked, and "" after the clear icon is tapped. Either value is
     * sent as is.
     */
    private String moveinComWarehouseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcation_outstore);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        String mTitle = getIntent().getStringExtra("menuTitle");
        if(!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        // The empty default keeps equals from being called on null when the preference is missing.
        // Either of the two matching values switches the title bar, back icon and search button to
        // the light style.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // Highlights the first tab to match the initial state "0", before any data loads.
        tv_0.setTextColor(changeColor);
        // initData must run first because it registers the response listener and creates the
        // adapter that the first response needs.
        initData();
        getDataList();
    }

    private void initData() {
        // The start date defaults to Mutils.getYm() with "-01" appended, while tv_date2 keeps its
        // layout text. Both are read when each request is built.
        tv_date1.setText(Mutils.getYm()+"-01");

        listAdapter = new AllocationOutstoreAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Both success and failure of every request from this screen arrive at this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so reloads come only from tabs, search and the detail result,
        // and the footer only loads more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 1 returns 20 rows, so totalPage becomes 2 and 1 < 2 loads page 2.
                // If page 2 comes back empty, totalPage stays 2, and the next pull shows the
                // no-more toast. finishLoadMore(500) closes the footer after a short delay.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                // Incremented before the call so getDataList sends the next page number.
                pageNo++;
                getDataList();
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose state_ is "1" do not open the detail screen.
                if (retailStoreList.get(position).getState_().equals("1")) {
                    return;
                }
                Intent intent = new Intent(AllocationOutstoreActivity.this, AllcationOutstoreDetailActivity.class);
                intent.putExtra("comName", retailStoreList.get(position).getComName());
                intent.putExtra("date", retailStoreList.get(position).getDates());
                intent.putExtra("number", retailStoreList.get(position).getNumbers());
                intent.putExtra("houseName", retailStoreList.get(position).getWarehouseName());
                intent.putExtra("remainNum", retailStoreList.get(position).getRemainNum());
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("type", retailStoreList.get(position).getType());
                // Request code 3 is matched in onActivityResult, which reloads from page 1 when
                // the detail screen returns result 2.
                startActivityForResult(intent,3);
            }
        });

    }

    public void getDataList() {
        // Shown for every request; both listener callbacks dismiss it.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("state", state);
        params.addBodyParameter("moveinComWarehouseId", moveinComWarehouseId);
        params.addBodyParameter("beforeComwarehouseSign", "1");
        // The dates are read from the text views at request time, so a cleared date is sent as an
        // empty string.
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=getMoveOrderList", params);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String methodName) {
            // Once the activity is finishing, the response is ignored and no views are touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Closes the load-more footer on every successful response, even when the call came
            // from a tab or search.
            mSmartRefreshLayout.finishLoadMore();
            try {
                // Any exception here, from parsing or from a missing field, goes to the catch
                // block, which treats it as an expired login.
                AllocationOutstoreBean allocationOutstoreBean = ParseUtils.parseJson(result, AllocationOutstoreBean.class);
                if (allocationOutstoreBean.getState().equals("1")) {
                    // sumNum is shown as the total without any local summing, so it does not
                    // depend on how many pages are loaded.
                    tv_totalCount.setText(allocationOutstoreBean.getSumNum());
                    List<AllocationOutstoreBean.ArrBean> arr = allocationOutstoreBean.getArr();
                    retailStoreList.addAll(arr);
                    // totalPage stays one ahead of pageNo while pages return rows, so load-more
                    // keeps asking until a page comes back empty.
                    totalPage = arr.size() > 0 ? pageNo + 1 : pageNo;
                    // The no-data toast appears only for an empty first page; an empty later page
                    // just ends paging.
                    if (pageNo == 1 && arr.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(AllocationOutstoreActivity.this, allocationOutstoreBean.getMessage());
                }
            } catch (Exception e) {
                // The null check keeps a second failure from opening another dialog. Its only
                // button runs activityManager.finishAllActivity().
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
        public void onResponseFailure(String error, String methodName) {
            if (isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and any other error is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AllocationOutstoreActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AllocationOutstoreActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllocationOutstoreActivity.this, error);
            }
        }
    };

    @OnClick({R.id.ib_back, R.id.tv_all, R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_house,R.id.btn_search,R.id.iv_clear_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Each tab follows the same order: recolor the tabs, set state, reset pageNo, clear
            // the list, notify the adapter, then request.
            case R.id.tv_all:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_2.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(changeColor);

                state = "";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_0:
                tv_0.setTextColor(changeColor);
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_2.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));

                state = "0";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_1:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(changeColor);
                tv_2.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));

                // tv_1 sends "2" and tv_2 sends "1"; the view order and the state values differ.
                state = "2";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_2:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_2.setTextColor(changeColor);
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));

                state = "1";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_date1:
                // The picker starts from the field's current text and writes the chosen date back
                // into tv_date1. The new date takes effect on the next request.
                DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(AllocationOutstoreActivity.this,tv_date1.getText().toString());
                dateTimePicKDialog1.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(AllocationOutstoreActivity.this,tv_date2.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1:
                // Clears both dates without reloading; the current list stays until search or a
                // tab triggers a reload.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_house:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "仓库");
                intent.putExtra("ISNESTORE", true);
                // Request code 1 with result 2 is handled in onActivityResult, which fills the
                // warehouse filter.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_search:
                // Search keeps every current filter and only restarts paging from page 1.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;

            case R.id.iv_clear_house:
                // Clearing the warehouse does not reload; the next search or tab sends the empty
                // id.
                moveinComWarehouseId = "";
                tv_house.setText("");
                iv_clear_house.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the warehouse picker is applied. The picker returns the id and
        // name in the "Id" and "Name" extras, and the clear icon is shown so the filter can be
        // removed.
        if (requestCode == 1 && resultCode == 2) {
            String warehouseId = data.getStringExtra("Id");
            String warehouseName = data.getStringExtra("Name");
            moveinComWarehouseId = warehouseId;
            tv_house.setText(warehouseName);
            iv_clear_house.setVisibility(View.VISIBLE);
        }else if(requestCode == 3 && resultCode == 2){
            // The adapter is notified of the cleared list before the reload is sent.
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
}
