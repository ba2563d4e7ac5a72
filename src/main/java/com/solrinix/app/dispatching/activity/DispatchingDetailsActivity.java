/*
 * Fetches and lists the detail rows of one dispatched vehicle, along with its total quantity and
 * total amount. Filter values and the vehicle id arrive as intent extras, initData copies them
 * into fields, and getData sends them through the inherited netUtil to the record-lookup endpoint.
 * The registered response listener parses the reply into DispatchDetailBean, fills the two total
 * views and hands the row list to DispatchingDetailsAdapter. Failures and unreadable replies
 * become toasts or a re-login dialog. The progress dialog shown before the request is dismissed by
 * whichever callback runs.
 */
package com.solrinix.app.dispatching.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.dispatching.adapter.DispatchingDetailsAdapter;
import com.solrinix.app.dispatching.bean.DispatchDetailBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 模块名称：调度明细
 */

public class DispatchingDetailsActivity extends BaseActivity {
    /**
     * Each of these fields is overwritten in initData by getStringExtra, which yields null for an
     * absent extra, so the empty-string defaults hold only until then; getData passes the values
     * on unchanged.
     */
    private String mComIds = "";// 经销商ID(,分隔)
    private String mDepIds = "";// 营业部ID(,分隔)
    private String mBrandId = "";// 品牌ID(,分隔)
    private String mBaseIds = "";// 业务员ID(,分隔)
    private String mDepotIds = "";// 仓库ID（,分隔)
    private String mOrderDateStart = "";// 订单开始日期
    private String mOrderDateEnd = "";// 订单结束日期
    private String mCarDateStart = "";// 车辆开始日期
    private String mCarDateEnd = "";// 车辆结束日期
    private String mOrderNumber = "";// 订单编号
    private String mId = "";// 调度车ID
    private String mDispatchDetailUrl;//调度明细
    private ImageButton mIbBack;
    private ListView mLvDispatchingDetail;
    private LinearLayout mLlTotal;
    private TextView mTvNumber, mTvMoney;//合计数量 合计总额
    private DispatchingDetailsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching_details);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // The order matters: initView must find the ListView before initData attaches the adapter
        // to it, and setListener needs both mIbBack and mAdapter to exist already.
        initView();
        initData();
        setListener();
        // getData runs only after setListener has registered the response listener with netUtil;
        // the dialog and request happen only when isConnected is true once judgeNetWork has run,
        // otherwise the list stays empty.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvDispatchingDetail = (ListView) findViewById(R.id.lvDispatchingDetail);
        mLlTotal = (LinearLayout) findViewById(R.id.llTotal);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
    }

    private void initData() {
        mDispatchDetailUrl = base_url + "/PhoneAssignCarDetailAction.do?method=phoneSearchOneRecord";
        mAdapter = new DispatchingDetailsAdapter(this);
        mLvDispatchingDetail.setAdapter(mAdapter);
        mComIds = getIntent().getStringExtra("comIds");
        mDepIds = getIntent().getStringExtra("depIds");
        mBrandId = getIntent().getStringExtra("tagIds");
        mBaseIds = getIntent().getStringExtra("baseIds");
        mDepotIds = getIntent().getStringExtra("comWarehouseIds");
        mOrderNumber = getIntent().getStringExtra("number");
        mOrderDateStart = getIntent().getStringExtra("orderDates1");
        mOrderDateEnd = getIntent().getStringExtra("orderDates2");
        mCarDateStart = getIntent().getStringExtra("assignDates1");
        mCarDateEnd = getIntent().getStringExtra("assignDates2");
        mId = getIntent().getStringExtra("id");

    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * 联网接口
     * @Description 开始联网
     */
    public void getData() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null company id into an empty string before it is sent.
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));//公司ID
        rp.addBodyParameter("comIds", mComIds);// 经销商ID(,分隔)
        rp.addBodyParameter("depIds", mDepIds);// 营业部ID(,分隔)
        rp.addBodyParameter("tagIds", mBrandId);// 品牌ID(,分隔)
        rp.addBodyParameter("baseIds", mBaseIds);// 业务员ID(,分隔)
        rp.addBodyParameter("comWarehouseIds", mDepotIds);// 仓库ID（,分隔)
        rp.addBodyParameter("number", mOrderNumber);//订单编号
        rp.addBodyParameter("orderDates1", mOrderDateStart);// 订单开始日期
        rp.addBodyParameter("orderDates2", mOrderDateEnd);//订单结束日期
        rp.addBodyParameter("assignDates1", mCarDateStart);//车辆开始日期
        rp.addBodyParameter("assignDates2", mCarDateEnd);//车辆结束日期
        // The vehicle id is sent under the key assignCarId although it was read from the extra
        // named id.
        rp.addBodyParameter("assignCarId", mId);//调度车ID
        netUtil.getNetGetRequest(mDispatchDetailUrl, rp);
    }

    /**
     * 联网回调接口
     * @Description 联网回调
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // Replies that land after the activity starts finishing are dropped before any dialog
            // or view is touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                DispatchDetailBean detailBean = ParseUtils.parseJson(result, DispatchDetailBean.class);
                // A state of 1 means success; any other state shows the server's message and
                // leaves the list and totals as they were.
                if (detailBean.getState() == 1) {
                    // An empty result only shows the no-data toast and returns, so neither the
                    // totals nor the adapter are updated.
                    if (detailBean.getResult().size() == 0) {
                        ZCUtils.showMsg(DispatchingDetailsActivity.this, "暂无数据");
                        return;
                    }
                    // Each total is set only when the reply holds a non-empty string; otherwise
                    // the view keeps the text from its layout.
                    if (!TextUtils.isEmpty(detailBean.getSumNum())) {
                        mTvNumber.setText(detailBean.getSumNum());
                    }
                    if (!TextUtils.isEmpty(detailBean.getSumTotal())) {
                        mTvMoney.setText(detailBean.getSumTotal());
                    }
                    mAdapter.setDataList(detailBean.getResult());
                } else {
                    ZCUtils.showMsg(DispatchingDetailsActivity.this, detailBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception from parsing or from reading the bean lands here, including a
                // NullPointerException if getResult() returns null. The re-login dialog is built
                // only while alertDialog is null, and its confirm button closes every activity
                // through activityManager.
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
            }
        }

        @Override
        public void onResponseFailure(String error_msg, String tag) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Checks run in order: a message containing "timed out" or "TimeoutException" gives
            // the timeout toast, one containing "refused" (such as "Connection refused") gives the
            // server-check toast, and anything else is shown as received.
            if (error_msg.contains("timed out") || error_msg.contains("TimeoutException")) {
                ZCUtils.showMsg(DispatchingDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (error_msg.contains("refused")) {
                ZCUtils.showMsg(DispatchingDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(DispatchingDetailsActivity.this, error_msg);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes this screen.
        switch (view.getId()) {
            case R.id.ibBack://返回
                finish();
                break;
        }
    }
    
    private DispatchingDetailsAdapter.OnItemClickListener mOnItemClickListener = new DispatchingDetailsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }
    };
}
