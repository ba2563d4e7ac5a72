/*
 * Shows the server's sale out-stock scan orders one page at a time, filtered by number text and a
 * date range, with the sum of sent quantities in a summary bar. onCreate binds the views, then
 * initData wires the adapter, the shared network listener, load-more paging and the clear icon,
 * and only then is the first page requested. getDataList sends the current filters and pageNo; the
 * response listener appends the page to retailStoreList, recomputes the total, and on any error
 * steps pageNo back. A search click, or a child screen returning result code 2, resets to page 1
 * and reloads. Tapping a row opens the scanning screen for that order.
 */
package com.solrinix.app.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SaleScanOutActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_deldte)
    TextView tv_deldte;
    @BindView(R.id.et_number_client)
    EditText et_number_client;
    @BindView(R.id.iv_clear_number_client)
    ImageView iv_clear_number_client;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.submitLayout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.allNumTv)
    TextView mAllNumTv;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;


    /**
     * Created in initData around retailStoreList, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private SaleScanOutListAdapter listAdapter;
    /**
     * The adapter holds this same list object, so it is only cleared and appended to and never
     * replaced.
     */
    private List<SaleOutScanBackBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * 1-based page sent as nowPage. It is incremented before a load-more request and decremented
     * when that request fails, so after failures it again names the last page that loaded.
     */
    private int pageNo = 1;
    /**
     * Copied from each successful response and compared with pageNo to stop load-more once the
     * last page is shown.
     */
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanout);

        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Must run before tvTitle or any other bound field is used.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        // initData must come first, because the network listener has to be registered on netUtil
        // and the adapter attached before the first request's response arrives.
        initData();

        getDataList();
    }


    private void initData() {
        listAdapter = new SaleScanOutListAdapter(retailStoreList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SaleScanOutActivity.this, SaleOutScanningActivity.class);
                // Passes the tapped order's id and number. Request code 1 lets onActivityResult
                // reload the list when the scanning screen returns result code 2.
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("number", retailStoreList.get(position).getNumber());
                startActivityForResult(intent, 1);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // netUtil is not declared here, so it is inherited. This one listener receives the
        // responses to every request this screen sends, and it ignores the url argument.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is disabled, so the only gesture this layout serves is load-more paging.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNo 3, no request is sent; a "no more content" toast
                // appears and the footer closes after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }

                // Increment first so getDataList asks for the next page; the failure paths undo
                // this.
                pageNo++;
                getDataList();
            }
        });

        et_number_client.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the clear icon; it is hidden again by the clear click in
                // onViewClicked.
                if(!TextUtils.isEmpty(s)){
                    iv_clear_number_client.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //列表请求结果回调
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            // Responses that arrive after the activity started finishing are dropped, so no
            // dialogs or views of a closing screen are touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Closes the load-more footer whether this was the first page or a later one.
            endRefresh();

            try {
                SaleOutScanBackBean retailStoreMainBackBean = ParseUtils.parseJson(json, SaleOutScanBackBean.class);

                // A state of "1" means success. A missing state or unparsable JSON throws here and
                // ends in the catch block below.
                if (retailStoreMainBackBean.getState().equals("1")) {
                    totalPage = retailStoreMainBackBean.getTotalPage();
                    List<SaleOutScanBackBean.ResultBean> dataList = retailStoreMainBackBean.getResult();
                    // Appends rather than replaces, because retailStoreList holds every page
                    // loaded since the last reset.
                    retailStoreList.addAll(dataList);
                    mSubmitLayout.setVisibility(View.VISIBLE);

                    if (retailStoreList.size() != 0) {
                        // The total is summed over all loaded rows, not only the new page: sendNum
                        // values 2 and 3 on page 1 plus 4 on page 2 show 9.
                        int allNum = 0;
                        for (int i = 0; i < retailStoreList.size(); i++) {
                            allNum = allNum + retailStoreList.get(i).getSendNum();
                        }
                        mAllNumTv.setText("" + allNum);
                    }

                    // An empty first page means no match at all, so the summary bar is hidden and
                    // the total is reset to 0. An empty later page leaves earlier rows and their
                    // total in place.
                    if (pageNo == 1 && dataList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                        mSubmitLayout.setVisibility(View.GONE);
                        mAllNumTv.setText("0");
                    }

                    listAdapter.notifyDataSetChanged();
                } else {
                    // Steps back the page that load-more had advanced; page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(SaleScanOutActivity.this, retailStoreMainBackBean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or handling the response shows a one-button dialog
                // saying the login has timed out, whose OK closes all activities. The null check
                // keeps a second failure from opening another dialog.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
                if (pageNo > 1) {
                    pageNo--;
                }
                mSubmitLayout.setVisibility(View.GONE);
                mAllNumTv.setText("0");
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            if (isFinishing()) {
                return;
            }
            // Guarded for null here, unlike the success path.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            if (pageNo > 1) {
                pageNo--;
            }
            mSubmitLayout.setVisibility(View.GONE);

            mAllNumTv.setText("0");
            // Picks the message by substring of the error text: a timeout gives a retry hint,
            // "refused" asks to check the server is running, and anything else is shown as
            // received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleScanOutActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SaleScanOutActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SaleScanOutActivity.this, error);
            }
        }
    };


    /**
     * The single handler for every click wired by the ViewBinder; the ids listed here match the
     * views it binds.
     */
    @OnClick({R.id.ib_back, R.id.iv_clear_number_client, R.id.btn_search, R.id.tv_deldte,R.id.tv_date1,R.id.tv_date2,R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_number_client:
                // Clearing the text does not reload the list; the next search or page request
                // sends the empty text.
                et_number_client.setText("");
                iv_clear_number_client.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // Search resets to page 1 and empties the list before requesting, and notifies
                // first so old rows are not shown while the new page loads.
                pageNo = 1;
                retailStoreList.clear();//清空数据
                listAdapter.notifyDataSetChanged();
                getDataList(); //请求数据
                break;
            case R.id.tv_deldte://删除
                intent = new Intent(SaleScanOutActivity.this, SaleOutTyreDeleteActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date1:
                // The picker opens at the date currently shown and writes the chosen value back
                // into tv_date1; that text is sent unchanged as dates1.
                DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(SaleScanOutActivity.this,
                        tv_date1.getText().toString());
                dateTimePicKDialog1.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(SaleScanOutActivity.this,
                        tv_date2.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(tv_date2, null);
                break;
            // The single clear icon empties both dates, so the next search has no date range.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
        }

    }

    public void getDataList() {//获取数据列表
        // The progress dialog is dismissed by the response listener on both success and failure.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop company id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("nowPage", pageNo + "");
        params.addBodyParameter("text", et_number_client.getText().toString());
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        // The result is not returned here; it arrives later in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=scanQRCodeListOutStores", params);
    }

    /**
     * Finishes only whichever of refreshing or loading is active, and does nothing if the layout
     * is not bound.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //子页面返回结果码2时重新加载列表
        if (requestCode == 1 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();//清空数据
            listAdapter.notifyDataSetChanged();
            getDataList(); //请求数据
        }
    }

    /**
     * Clicks on this screen go through onViewClicked; this override does nothing.
     */
    @Override
    public void onClick(View view) {


    }
}
