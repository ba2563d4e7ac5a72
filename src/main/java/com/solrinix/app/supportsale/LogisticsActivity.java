/*
 * Shows the logistics legs of one order in a RecyclerView. onCreate binds the list to freights and
 * registers the response listener, and only then sends one request built from the intent's id and
 * source. The listener replaces freights with the returned data and refreshes the adapter. A non-1
 * state shows the server's message, a parse error shows a generic retry hint, and when offline no
 * request is sent and the list stays empty.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.LogisticsListAdapter;
import com.solrinix.app.bean.LogisticsBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** 物流信息：列出订单（id、来源 source）的各段物流（物流公司、单号、车辆、司机…）。 */
public class LogisticsActivity extends BaseActivity {

    /**
     * The adapter is given this list once, so each response refills it in place instead of handing
     * over a new list.
     */
    private final List<LogisticsBean.DataBean> freights = new ArrayList<LogisticsBean.DataBean>();
    private LogisticsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_logistics);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("物流信息");
        RecyclerView rvLogistics = (RecyclerView) findViewById(R.id.rv_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsListAdapter(freights);
        rvLogistics.setAdapter(adapter);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Skips all UI work when the response lands after the screen has begun closing.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    LogisticsBean bean = ParseUtils.parseJson(result, LogisticsBean.class);
                    if (bean.getState() == 1) {
                        // Cleared before adding so a repeated response never doubles the rows; a
                        // null data field then leaves an empty list and the hint below.
                        freights.clear();
                        if (bean.getData() != null) {
                            freights.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        if (freights.isEmpty()) {
                            ZCUtils.showMsg(LogisticsActivity.this, "暂无物流信息");
                        }
                    } else {
                        ZCUtils.showMsg(LogisticsActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(LogisticsActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(LogisticsActivity.this, error);
            }
        });
        // isConnected is read as the base activity left it; when false nothing is requested and no
        // dialog is shown.
        if (isConnected) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", getIntent().getStringExtra("id"));
            // A missing source is sent as an empty string rather than null.
            params.addBodyParameter("source", StringUtils.null2Length0(getIntent().getStringExtra("source")));
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + ConnectUtil.ORDERFREIGHT_URL, params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
