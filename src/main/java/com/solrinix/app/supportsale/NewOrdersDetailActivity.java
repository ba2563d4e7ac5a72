/*
 * Shows the line items of one order. onCreate registers the response listener, then, when online,
 * sends one request with the intent's id and source. A state-1 reply builds a fresh
 * ClientOrdersRevocationAndCheckAdapter over the result, gives it the same source and attaches it
 * to the list. Any other state shows the server message, and a parse error shows a generic retry
 * hint.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/** 订单详情：按我的订货列表传来的订单 id 与来源 source 查询并列出订单明细。 */
public class NewOrdersDetailActivity extends BaseActivity {
    @ViewInject(R.id.listView)
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fills mListView from the layout set above, so it must run after initContentView and
        // before any response arrives.
        ViewUtils.inject(this);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("订单详情");
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Responses arriving after the screen started finishing are ignored.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    OrderDetailBean orderDetailBean = ParseUtils.parseJson(result, OrderDetailBean.class);
                    if (orderDetailBean.getState() == 1) {
                        // A new adapter per response, so a repeated reply replaces rather than
                        // appends rows.
                        ClientOrdersRevocationAndCheckAdapter adapter = new ClientOrdersRevocationAndCheckAdapter(NewOrdersDetailActivity.this,
                                orderDetailBean.getResult());
                        // The adapter gets source as passed, possibly null, while the request
                        // below sends an empty string for a missing source.
                        adapter.setSource(getIntent().getStringExtra("source"));
                        mListView.setAdapter(adapter);
                    } else {
                        ZCUtils.showMsg(NewOrdersDetailActivity.this, orderDetailBean.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(NewOrdersDetailActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(NewOrdersDetailActivity.this, error);
            }
        });
        // When offline no request or message is issued and the list stays blank.
        if (isConnected) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", getIntent().getStringExtra("id"));
            params.addBodyParameter("source", StringUtils.null2Length0(getIntent().getStringExtra("source")));
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + ConnectUtil.ORDERDETAIL_URL, params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
