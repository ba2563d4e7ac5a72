/*
 * Shows a paged list of promotion policy detail entries for the id passed in the launching intent,
 * and loads more pages when the list is pulled from its end. onCreate sets up the views and
 * listeners, then requests the first page when the network is available. getDetail increments
 * pageNo before each request, so pages are counted from 1. The shared network callback parses each
 * response, appends its entries to the adapter and sets mMoreData, which the pull listener checks
 * before asking for the next page.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PromotionPolicyChildAdapter;
import com.solrinix.app.bean.PromotionPolicyChildBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class PromotionPolicyChildActivity extends BaseActivity {

    private ImageButton mIbBack;
    private PullToRefreshListView mLvDispatchList;
    private PromotionPolicyChildAdapter mAdapter;
    /**
     * Number of the last requested page. It starts at 0 and getDetail pre-increments it, so the
     * first request sends 1.
     */
    private int pageNo = 0;
    private String mId = "";
    /**
     * True only after a response whose page number differs from its total page count. Until the
     * first page arrives it stays false, so pulling then just shows the no-more-data toast.
     */
    private boolean mMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_policy_child);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListenter();
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDetail();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvDispatchList = (PullToRefreshListView) findViewById(R.id.lvDispatchList);
    }

    private void initData() {
        // Null if the launching intent carries no "id" extra.
        mId = getIntent().getStringExtra("id");
        mAdapter = new PromotionPolicyChildAdapter(this);
        mLvDispatchList.setAdapter(mAdapter);
        // Only pulling up from the list end triggers a refresh, which here means loading the next
        // page.
        mLvDispatchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListenter() {
        mIbBack.setOnClickListener(this);
        mLvDispatchList.setOnRefreshListener(mOnRefreshListener);
        // Must be registered before getDetail runs, since responses are delivered only to this
        // listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        // The counter is incremented before sending, so it advances even when the request then
        // fails, and the next pull asks for the following page.
        pageNo++;
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneSalesPolicyAction.do?method=getClientSalesPolicyDetailList";

        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 网络请求回调接口
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String type) {
            // Skips UI work once the activity is closing, since the response can arrive after
            // finish().
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                PromotionPolicyChildBean bean = ParseUtils.parseJson(result,
                        PromotionPolicyChildBean.class);
                if (bean.getState() == 1) {
                    // Missing or empty data ends paging and returns here without calling
                    // onRefreshComplete.
                    if (bean.getData() == null || bean.getData() != null && bean.getData().size() == 0) {
                        mMoreData = false;
                        ZCUtils.showMsg(PromotionPolicyChildActivity.this, "暂无数据");
                        return;
                    }
                    // Example: pageNo 2 with totalPage 3 leaves more data, while pageNo 3 with
                    // totalPage 3 stops paging.
                    if (bean.getPageNo() == bean.getTotalPage()) {
                        mMoreData = false;

                    } else {
                        mMoreData = true;
                    }
                    mAdapter.addDataList(bean.getData());
                    mLvDispatchList.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(PromotionPolicyChildActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any parse failure is treated as an expired login and shows a message with only
                // an OK button, which closes every activity. The null check keeps a later failure
                // from building a second dialog.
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
        public void onResponseFailure(String error, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvDispatchList.onRefreshComplete();

            // Picks a message by matching text in the error string. Timeouts and refused
            // connections get fixed messages, and anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {// 请求超时
                ZCUtils.showMsg(PromotionPolicyChildActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PromotionPolicyChildActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PromotionPolicyChildActivity.this, error);
            }
        }

    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /**
     * 上拉加载更多监听
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // With no more pages, no request is sent. The refresh indicator stays for one second,
            // then closes with a toast.
            if (mMoreData) {
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDetail();
                }
            } else {
                mLvDispatchList.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mLvDispatchList.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 1000);
            }
        }
    };
}
