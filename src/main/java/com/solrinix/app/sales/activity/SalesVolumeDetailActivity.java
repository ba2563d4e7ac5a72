/*
 * Shows one page at a time of per-client sales detail for a filter passed in the launching Intent,
 * along with the total sales and client count for that filter. onCreate injects the views and runs
 * initView, which fills the header, registers the network listener and sets up load-more, before
 * the first getDataForNet call. Each request sends the current pageNo and every filter extra from
 * the Intent. On success the listener stores totalPage and appends the page's rows to a list
 * shared with the adapter; load-more checks totalPage before asking for the next page.
 */
package com.solrinix.app.sales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.sales.adapter.SalesVolumeDetailAdapter;
import com.solrinix.app.sales.bean.SalesVolumeDetailBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SalesVolumeDetailActivity extends BaseActivity{

    @ViewInject(R.id.tv_diyColumn)
    TextView tv_diyColumn;
    @ViewInject(R.id.tv_diyFieldName)
    TextView tv_diyFieldName;
    @ViewInject(R.id.tv_saleIntervalName)
    TextView tv_saleIntervalName;
    @ViewInject(R.id.tv_totalSell)
    TextView tv_totalSell;
    @ViewInject(R.id.tv_clientNum)
    TextView tv_clientNum;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SalesVolumeDetailAdapter mAdapter;

    /**
     * This same list instance is handed to the adapter, so rows appended in onResponseSucceed show
     * up after notifyDataSetChanged. Nothing here clears it, so pages pile up in request order.
     */
    private List<SalesVolumeDetailBean.ResultBean> cAReceivableresult = new ArrayList<>();
    /**
     * pageNo is 1-based and names the page the next request asks for. totalPage starts at 1 and is
     * overwritten by each successful response.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_sales_volume_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        // Only the first page is fetched here, and only if isConnected is true after judgeNetWork.
        // If it is false, the screen shows the header but no rows until a load-more.
        judgeNetWork();
        if (isConnected) {
            getDataForNet();
        }

    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("客户销售结构明细");

        Intent intent = getIntent();
        String diyColumn = intent.getStringExtra("diyColumn");
        String diyFieldName = intent.getStringExtra("diyFieldName");
        String clientSaleIntervalSetName = intent.getStringExtra("clientSaleIntervalSetName");
        // The Intent's column label gets a full-width colon appended, and diyFieldName is shown
        // beside it as the value.
        tv_diyColumn.setText(diyColumn + "：");
        tv_diyFieldName.setText(diyFieldName);
        tv_saleIntervalName.setText(clientSaleIntervalSetName);

        // This must run before the first getDataForNet in onCreate so that the response reaches
        // mOnResponseNetFinishListener. The field is already set by its initializer, because field
        // initializers run when the object is built, before onCreate.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        //初始化适配器
        mAdapter = new SalesVolumeDetailAdapter(R.layout.item_sales_volume_details2, cAReceivableresult);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Only load-more at the bottom of the list is enabled. There is no pull-to-refresh, so the
        // list is never reset.
        mSmartRefreshLayout.setEnableRefresh(false);//上拉刷新可用，下拉刷新不可用
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, if totalPage is 3 and pageNo is 3, a toast is shown and no request
                // is made. finishLoadMore(500) closes the footer after 500 ms. If the server
                // reported 0 pages, 1 >= 0 also stops here.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                // pageNo is advanced before the request and rolled back if it fails, so a
                // failed page is requested again on the next load-more.
                pageNo++;
                getDataForNet();
            }
        });

    }

    private void getDataForNet() {
        // Both onResponseSucceed and onResponseFailure dismiss this dialog.
        myProgressDialog.show();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("pageNo", pageNo + "");
        rp.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when the default shop id is null.
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The filter extras are read again from the Intent on every request, so each page uses the
        // same filter. An extra that is missing from the Intent is passed as null.
        Intent intent = getIntent();
        rp.addBodyParameter("diyColumn", intent.getStringExtra("diyColumn"));
        rp.addBodyParameter("comId", intent.getStringExtra("comId"));
        rp.addBodyParameter("comDepartmentId", intent.getStringExtra("comDepartmentId"));
        rp.addBodyParameter("comPersonnelId", intent.getStringExtra("comPersonnelId"));
        rp.addBodyParameter("tagId", intent.getStringExtra("tagId"));
        rp.addBodyParameter("typeId", intent.getStringExtra("typeId"));
        rp.addBodyParameter("standardId", intent.getStringExtra("standardId"));
        rp.addBodyParameter("patternId", intent.getStringExtra("patternId"));
        rp.addBodyParameter("mouthSizeId", intent.getStringExtra("mouthSizeId"));
        rp.addBodyParameter("dates1", intent.getStringExtra("dates1"));
        rp.addBodyParameter("dates2", intent.getStringExtra("dates2"));
        rp.addBodyParameter("clientSaleIntervalSetName", intent.getStringExtra("clientSaleIntervalSetName"));
        rp.addBodyParameter("diyFieldName", intent.getStringExtra("diyFieldName"));
        netUtil.getNetGetRequest(base_url + "/PhoneSellAnalyseClientSaleAction.do?method=pageQueryDetail4App", rp);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String jsonStr, String extra) {
            // If the activity is finishing, the callback returns before touching any views or
            // dialogs.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                SalesVolumeDetailBean bean = ParseUtils.parseJson(jsonStr, SalesVolumeDetailBean.class);
                // Only state "1" counts as success. Any exception while parsing or reading the
                // bean falls into the catch block and shows the login-timeout dialog.
                if (bean.getState().equals("1")) {

                    // totalPage is stored before the zero check, so a reply with 0 pages also
                    // makes later load-more calls stop at the pageNo >= totalPage test.
                    totalPage = bean.getTotalPage();
                    if (bean.getTotalPage() == 0) {
                        ZCUtils.showMsg(SalesVolumeDetailActivity.this, "暂无数据");
                        // With no pages, the totals are shown as "0" instead of the server's
                        // values.
                        tv_totalSell.setText("0");
                        tv_clientNum.setText("0");
                    } else {
                        tv_totalSell.setText(bean.getTotalSell());
                        tv_clientNum.setText(bean.getClientNum());
                    }
                    List<SalesVolumeDetailBean.ResultBean> result = bean.getResult();
                    cAReceivableresult.addAll(result);
                    mAdapter.notifyDataSetChanged();

                } else {
                    ZCUtils.showMsg(SalesVolumeDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // The alert is built only while alertDialog is still null, so repeated parse
                // failures don't stack dialogs. Its OK button finishes every activity held by
                // activityManager.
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
        public void onResponseFailure(String message, String extra) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // pageNo never drops below 1, so a failed first page is retried as page 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // The failure message is matched by substring: timeouts and refused connections get
            // fixed messages, and anything else is shown as it is.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(SalesVolumeDetailActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(SalesVolumeDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SalesVolumeDetailActivity.this, message);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Taps that isFastClick treats as too quick are ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back://返回
                finish();
                break;
            case R.id.btn_alert_ok://alert中的确定按钮
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no://alert中的取消按钮
                alertDialog.dismiss();
                break;
        }
    }


}
