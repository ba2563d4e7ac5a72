/*
 * Lists sent-goods records fetched from the server one page at a time, filtered by the typed name,
 * a chosen company and a date range, and shows the sum of every loaded row's send count. onCreate
 * binds the views, then initData wires the adapter, the load-more listener and the network
 * callback, and then page 1 is requested. getDataList builds the query from the current filter
 * views and pageNo. The response listener appends the returned rows and updates totalPage and the
 * total, or it steps pageNo back on failure. A search, or a screen opened with request code 1
 * returning result 2, restarts from page 1 with an emptied list.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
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

public class QzcSaleScanOutActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private QzcSaleScanOutListAdapter listAdapter;
    /**
     * The adapter is built over this same list object, so rows are added to or cleared from it in
     * place and followed by notifyDataSetChanged. Assigning a new list to the field would cut it
     * off from the adapter.
     */
    private List<QzcSaleOutScanBackBean.ResultBean> retailStoreList = new ArrayList<>();

    /**
     * pageNo is the last page requested and totalPage is the page count the server last reported.
     * Both start at 1, so a load-more before any response finds nothing more to load.
     */
    private int pageNo = 1, totalPage = 1;
    @BindView(R.id.submitLayout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.allNumTv)
    TextView mAllNumTv;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_deldte)
    TextView tv_deldte;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanout_qzc);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Views are bound here, after setContentView, and the styling below and initData use the
        // bound fields, so they must come after this call.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // Mall mode switches the title bar to dark text on white and changes the search button
        // background; otherwise the layout's own styling stays.
        if(isMall()){
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tv_deldte.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        tv_num_title.setTextColor(changeColor);
        mAllNumTv.setTextColor(changeColor);

        // initData registers the response listener on netUtil, so it must run before getDataList
        // sends the first request.
        initData();
        getDataList();

    }

    private void initData() {
        listAdapter = new QzcSaleScanOutListAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row click passes that row's id and number to the scanning screen under request
                // code 1. onActivityResult reloads the list when that screen returns result code
                // 2.
                Intent intent = new Intent(QzcSaleScanOutActivity.this, QzcSaleOutScanningActivity.class);
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("number", retailStoreList.get(position).getNumber());
                startActivityForResult(intent, 1);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is turned off. Only load-more at the bottom fetches further pages, and a
        // full reload happens through search or a returning screen.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pageNo is 3 after pages 1, 2 and 3 have loaded. The
                // next pull then only shows a toast and closes the footer after 500 ms, instead of
                // requesting page 4.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo is advanced before the request. A failed request steps it back,
                    // so the next load-more asks for the same page again.
                    pageNo++;
                    getDataList();
                }
            }
        });

        et_number_client.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only shows the clear icon. The icon is hidden again by the clear button,
                // not by deleting the text by hand.
                if (!TextUtils.isEmpty(s)) {
                    iv_clear_number_client.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * requestTag is not checked, so every response that netUtil reports to this listener is
     * treated as a list page.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String requestTag) {
            // A reply that arrives after the activity has begun finishing is dropped, so a closing
            // screen gets no dialog or view updates.
            if (QzcSaleScanOutActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            endRefresh();
            try {

                QzcSaleOutScanBackBean backBean = ParseUtils.parseJson(response, QzcSaleOutScanBackBean.class);
                // State "1" means success. Any other state is shown to the user with the server's
                // message.
                if (backBean.getState().equals("1")) {
                    //成功
                    totalPage = backBean.getTotalPage();
                    List<QzcSaleOutScanBackBean.ResultBean> tempList = backBean.getResult();
                    // Rows are appended, not replaced, so any code that wants a fresh list must
                    // clear it and reset pageNo first.
                    retailStoreList.addAll(tempList);
                    mSubmitLayout.setVisibility(View.VISIBLE);
                    if (retailStoreList.size() != 0) {
                        int allNum = 0;
                        // The total covers all loaded rows, not only this page. For example, page
                        // 1 with send counts 2 and 3, then page 2 with a count of 4, shows 9.
                        for (int i = 0; i < retailStoreList.size(); i++) {
                            allNum = allNum + retailStoreList.get(i).getSendNum();
                        }
                        mAllNumTv.setText("" + allNum);
                    }
                    // An empty first page hides the total bar and resets it to 0. An empty later
                    // page leaves the earlier total on screen.
                    if (pageNo == 1 && tempList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                        mSubmitLayout.setVisibility(View.GONE);
                        mAllNumTv.setText("0");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    //失败
                    if (pageNo > 1) {
                        // This undoes the increment made by load-more, so the same page is
                        // requested next time. pageNo never drops below 1.
                        pageNo--;
                    }
                    ZCUtils.showMsg(QzcSaleScanOutActivity.this, backBean.getMessage());
                }

            } catch (Exception e) {
                // Any parse or handling exception is treated as an expired login. The alertDialog
                // null check stops the dialog from being set up a second time, and its OK button
                // closes all activities.
                if (null == alertDialog) {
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
                mSubmitLayout.setVisibility(View.GONE);
                mAllNumTv.setText("0");
            }
        }

        @Override
        public void onResponseFailure(String error, String requestTag) {
            if (QzcSaleScanOutActivity.this.isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            if (pageNo > 1) {
                pageNo--;
            }
            // A transport failure hides the total bar and sets it to 0, even when earlier pages
            // are still listed.
            mSubmitLayout.setVisibility(View.GONE);
            mAllNumTv.setText("0");
            // Timeouts and refused connections get fixed messages; any other error is shown as its
            // raw text.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleScanOutActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcSaleScanOutActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleScanOutActivity.this, error);
            }

        }
    };

    /**
     * Sends the current filters together with pageNo. Empty name or date fields are sent as empty
     * strings. comId holds whatever the company picker last set.
     */
    public void getDataList() {
        // Both callbacks of the response listener dismiss the progress dialog shown here.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("name", et_number_client.getText().toString() + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsList", params);
    }

    /**
     * Handles the alert dialog's buttons: OK closes all activities, and the other button only
     * dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }

    }

    /**
     * Closes whichever indicator SmartRefreshLayout is currently running. With refresh turned off
     * this is normally the load-more footer.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @BindView(R.id.et_number_client)
    EditText et_number_client;
    @BindView(R.id.iv_clear_number_client)
    ImageView iv_clear_number_client;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_num_title)
    TextView tv_num_title;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;

    @OnClick({R.id.btn_search, R.id.ib_back, R.id.tv_deldte, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_number_client, R.id.iv_clear_date1, R.id.tv_select_company, R.id.iv_clear_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // A new search drops the loaded rows and restarts at page 1, so its results
                // replace the list instead of being appended to it.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.iv_clear_com:
                // Clearing the company also sets comId to an empty string, which the next search
                // sends as the company filter.
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_date1:
                // The one clear button empties both the start date and the end date.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.iv_clear_number_client:
                et_number_client.setText("");
                iv_clear_number_client.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                //编辑起始时间
                DateTimePickDialogUtil mDateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                // The picker is built with the field's current text and is given tv_date1.
                // getDataList reads whatever text the field holds at the time of the next request.
                mDateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil mDateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                mDateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.tv_deldte:
                //出库删除
                startActivityForResult(new Intent(this, QzcSaleOutTyreDeleteActivity.class), 1);
                break;
            case R.id.tv_select_company:
                Intent intent = new Intent();
                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                // Request code 2 brings the picked company's Id and Name back through
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * The company filter sent by getDataList. It is null until a company is picked and an empty
     * string after it is cleared.
     */
    private String comId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only result code 2 triggers the reload; any other result leaves the loaded pages as
            // they are.
            if (resultCode == 2) {
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
            }
        } else if (requestCode == 2) {
            //公司
            if (data != null) {
                // When data is null the previous company, its text and its clear icon all stay
                // unchanged.
                comId = data.getStringExtra("Id");
                tv_select_company.setText(data.getStringExtra("Name"));
                iv_clear_com.setVisibility(View.VISIBLE);
            }
        }
    }
}
