/*
 * Shows the screen after an order is placed: the remark comes from the OrdersDetail parcelable in
 * the intent, and the order's lines are fetched from the server and bound to the list. onCreate
 * injects views, adds the header, reads the intent in initData and registers MyOnResponseListener
 * on netUtil. It sends the request only after that, and only when a connection is present. The
 * listener dismisses the progress dialog. On success it builds a
 * ClientOrdersRevocationAndCheckAdapter; otherwise it shows a message or a re-login alert.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.bean.OrdersSuccessBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OrdersDetailActivity extends BaseActivity {

    @ViewInject(R.id.listView)
    private ListView mListView;
    @ViewInject(R.id.ll_head)
    private LinearLayout llHead;// 标头
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;

    private MyOnResponseListener mOnResponseNetFinish = null;

    private OrdersSuccessBackBean ordersDetailInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // The activity's own views are injected first and fields found in headView next, so
        // initData, which uses tvRemark, must run after both.
        ViewUtils.inject(this);
        View headView = View.inflate(this, R.layout.head_orders_detail, null);
        ViewUtils.inject(this, headView);
        // The header is added before any adapter is set, which older ListView versions require.
        mListView.addHeaderView(headView);

        llHead.setVisibility(View.GONE);
        initData();
        // Without a connection no request is sent and the list shows only the header.
        if (isConnected) {
            getData();
        }
    }

    private void initData() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("下单成功");

        // Expects the caller to supply an OrdersDetail extra; its id drives the request and its
        // remark fills tvRemark.
        ordersDetailInfo = getIntent().getParcelableExtra("OrdersDetail");

        tvRemark.setText(ordersDetailInfo.getOrderRemark());

        mOnResponseNetFinish = new MyOnResponseListener();
        // The listener is registered before getData sends the request, so the response is
        // delivered to it.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", ordersDetailInfo.getOrderId());
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string for the body parameter.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecord";
        myProgressDialog.show();
        // The progress dialog shown above is dismissed in whichever listener callback runs.
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                // Confirming the alert, such as the re-login prompt below, closes every activity
                // tracked by activityManager.
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOnResponseNetFinish = null;
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String useCache) {
            if (isFinishing()) {// 判断Activity是否存活
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any parse or access error, such as a response that is not the expected JSON,
                // falls into the catch and is treated as a login timeout.
                OrderDetailBean orderDetailBean = ParseUtils.parseJson(result, OrderDetailBean.class);
                // State 1 means success; for any other state the server's message is shown.
                if (orderDetailBean.getState() == 1) {
                    List<OrderDetailBean.ResultEntity> list = orderDetailBean.getResult();
                    ClientOrdersRevocationAndCheckAdapter mAdapter = new ClientOrdersRevocationAndCheckAdapter(OrdersDetailActivity.this, list);
                    mListView.setAdapter(mAdapter);
                } else {
                    ZCUtils.showMsg(OrdersDetailActivity.this, orderDetailBean.getMessage());
                }
            } catch (Exception e) {
                // The alert is built only once; if alertDialog already exists, no new prompt
                // appears. The No button is hidden, so OK, which finishes all activities, is the
                // only choice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(final String strMsg, String useCache) {
            if (isFinishing()) {// 判断Activity是否存活
                return;
            }
            myProgressDialog.dismiss();
            // Failures are sorted by substring: timeouts and refused connections get fixed
            // messages, and anything else shows the raw text.
            if (strMsg.contains("timed out") || strMsg.contains("TimeoutException")) {// 连接超时
                ZCUtils.showMsg(OrdersDetailActivity.this, "连接超时，请稍候重试！");
            } else {
                if (strMsg.contains("refused")) {
                    ZCUtils.showMsg(OrdersDetailActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(OrdersDetailActivity.this, strMsg);
                }
            }
        }
    }
}
