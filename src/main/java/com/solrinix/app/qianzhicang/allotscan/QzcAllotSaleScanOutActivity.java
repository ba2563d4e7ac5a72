/*
 * Shows a paged list of sale scan-out transfer documents, filtered by a search text, a company and
 * a date range. onCreate binds the views, then initData sets up the adapter, load-more paging, the
 * network callback and the text watcher, and only after that is the first page requested with
 * getDataList. Each server reply reaches mOnResponseNetFinishListener, which adds rows to
 * retailStoreList, updates totalPage and the quantity total, or steps pageNo back when a request
 * fails. Tapping a row opens the scanning screen for that document, and the list reloads from page
 * 1 when a child screen returns result code 2.
 */
package com.solrinix.app.qianzhicang.allotscan;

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

//调拨业务-————销售扫码出库
public class QzcAllotSaleScanOutActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_deldte)
    TextView tv_deldte;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_num_title)
    TextView tv_num_title;

    /**
     * The adapter displays this list. Replies add rows to it, and a new search or a reload clears
     * it first.
     */
    private List<QzcAllotSaleOutScanBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcAllotSaleScanOutListAdapter listAdapter;
    /**
     * pageNo is the 1-based page last requested. totalPage comes from the last successful reply,
     * and load-more stops once pageNo reaches it.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Stays null until a company is picked and becomes "" after the company is cleared. Either
     * value is sent as-is in the comId parameter.
     */
    private String comId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanout_qzc_allot);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Views must be bound before the isMall styling below, because that code uses the bound
        // fields.
        ButterKnife.bind(this);

        if (isMall()) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tv_deldte.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        tv_num_title.setTextColor(changeColor);
        mAllNumTv.setTextColor(changeColor);

        // initData has to run first, because it registers the network callback that handles the
        // reply to getDataList.
        initData();
        getDataList();
    }


    private void initData() {

        listAdapter = new QzcAllotSaleScanOutListAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapte, View view, int position) {
                Intent intent = new Intent(QzcAllotSaleScanOutActivity.this, QzcAllotSaleOutScanningActivity.class);
                // Passes the tapped row's id and number. Request code 1 means a result code of 2
                // from that screen reloads this list.
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("number", retailStoreList.get(position).getNumber());
                startActivityForResult(intent, 1);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // All replies from netUtil for this screen go to mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so only load-more drives paging.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and pageNo 3 it shows a toast and ends the loading
                // state after 500 ms. With pageNo 2, pageNo becomes 3 and that page is requested.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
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
                // The clear icon is shown only when text appears. It is hidden only by the clear
                // button, not when the user deletes the text by hand.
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
     * 获取单据列表
     */
    public void getDataList() {
        // Both the success and failure callbacks dismiss this progress dialog.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop company is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Sends the current pageNo. Load-more increments it before calling, and the failure paths
        // step it back.
        params.addBodyParameter("nowPage", "" + pageNo);
        params.addBodyParameter("text", et_number_client.getText().toString());
        params.addBodyParameter("comId", comId);//公司id
        params.addBodyParameter("beforeComwarehouseSign", "1");
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeListStoreMoves", params);

    }

    /**
     * Handles the shared alert dialog buttons. OK closes every activity tracked by
     * activityManager.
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

    @OnClick({R.id.btn_search, R.id.ib_back, R.id.tv_date1, R.id.tv_date2, R.id.tv_deldte, R.id.iv_clear_number_client, R.id.iv_clear_date1, R.id.iv_clear_com, R.id.tv_select_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Resets to page 1 and clears the list before requesting, because the reply is
                // appended. Without this, old rows would stay above the new results.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;

            // Clearing the company does not query again; the change applies on the next search.
            case R.id.iv_clear_com:
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // The picker opens on the date already shown and writes the chosen value back into
                // tv_date1.
                DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(QzcAllotSaleScanOutActivity.this, tv_date1.getText().toString());
                dateTimePickDialog.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialog2 = new DateTimePickDialogUtil(QzcAllotSaleScanOutActivity.this, tv_date2.getText().toString());
                dateTimePickDialog2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1:
                // This one clear button empties both the start and end dates.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.iv_clear_number_client:
                et_number_client.setText("");
                iv_clear_number_client.setVisibility(View.GONE);
                break;
            case R.id.tv_deldte: //删除
                Intent back_deleteIntent = new Intent(QzcAllotSaleScanOutActivity.this, QzcAllotSaleOutTyreDeleteActivity.class);
                // Also uses request code 1, so coming back from the delete screen with result code
                // 2 reloads the list.
                startActivityForResult(back_deleteIntent, 1);
                break;

            case R.id.tv_select_company:
                Intent intent = new Intent();
                intent.setClass(QzcAllotSaleScanOutActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                // Request code 2 marks the company picker, whose Id and Name are read in
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * 结束刷新
     */
    public void endRefresh() {
        // The loading state is checked separately, so a pending load-more is ended as well as a
        // refresh.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String methodCode) {
            // A reply that arrives after the screen started closing is ignored.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            endRefresh();
            try {
                QzcAllotSaleOutScanBackBean statisticsResponse = ParseUtils.parseJson(result, QzcAllotSaleOutScanBackBean.class);
                // Only state "1" is treated as success. Any other state shows the server's message
                // and steps back pageNo.
                if (statisticsResponse.getState().equals("1")) {
                    totalPage = statisticsResponse.getTotalPage();
                    List<QzcAllotSaleOutScanBackBean.ResultBean> addList = statisticsResponse.getResult();
                    // Rows are appended because each later page extends the list. On page 1 the
                    // list is already empty because every reload clears it first.
                    retailStoreList.addAll(addList);
                    mSubmitLayout.setVisibility(View.VISIBLE);
                    // The total is summed over all loaded rows, not just the new page. Example:
                    // rows (num 10, leaveNum 4) and (num 5, leaveNum 5) give 6 + 0 = 6.
                    if (retailStoreList.size() != 0) {
                        int num = 0;
                        for (int i = 0; i < retailStoreList.size(); i++) {
                            num = num + (retailStoreList.get(i).getNum() - retailStoreList.get(i).getLeaveNum());
                        }
                        mAllNumTv.setText(num + "");
                    }
                    // An empty first page hides the submit area and shows 0. An empty later page
                    // leaves the current total in place.
                    if (pageNo == 1) {
                        if (addList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                            mSubmitLayout.setVisibility(View.GONE);
                            mAllNumTv.setText("0");
                        }
                    }
                    listAdapter.notifyDataSetChanged();

                } else {
                    // Steps back so the next load-more asks for the same page again. Example: if
                    // page 3 fails, pageNo becomes 2, and the next load-more requests 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this, statisticsResponse.getMessage());
                }
            } catch (Exception e) {
                // Any exception here, including a reply that cannot be parsed, is treated as an
                // expired login. The dialog is built only if none exists yet, and its OK button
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
                mSubmitLayout.setVisibility(View.GONE);
                mAllNumTv.setText("0");
            }

        }

        @Override
        public void onResponseFailure(String error, String methodCode) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // Same step-back as a failed state, so paging can retry the page that failed.
            if (pageNo > 1) {
                pageNo--;
            }
            mSubmitLayout.setVisibility(View.GONE);
            mAllNumTv.setText("0");
            // The message is picked by searching the error text for timeout or connection-refused
            // wording. Anything else is shown as the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this, "连接超时，请稍候重试！");

            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this, error);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both the row-tap and delete screens, and only result code 2 from
        // either one reloads from page 1.
        if (requestCode == 1 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 2 && data != null) {
            comId = data.getStringExtra("Id");
            tv_select_company.setText(data.getStringExtra("Name"));
            iv_clear_com.setVisibility(View.VISIBLE);
        }
    }
}
