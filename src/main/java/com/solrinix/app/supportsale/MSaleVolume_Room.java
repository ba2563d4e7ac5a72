/*
 * Loads one breakdown of sales or collections and shows it twice, as rows in a list and as slices
 * in a pie chart. The title extra decides which figure is shown (num when it contains 销量, else
 * money), and together with isYear it picks one of four query URLs. The response listener is
 * registered before the request is sent; a state-1 reply with rows refills saleData, refreshes the
 * list, then builds chart entries from the same rows.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.data.PieEntry;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MonthSallBackBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PieChartUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 月度销售 / 月回款额分析（isYear 时为年度，作 YSaleVolume_Room 的饼状图页）：按日期、客户或客户分类、
 * 公司、部门查询，以饼图和列表显示各项占比。title 含"回款额"时查回款。
 */
public class MSaleVolume_Room extends BaseActivity {

    /**
     * Shared by the list adapter and the chart build, so both come from the same response.
     */
    private final List<MonthSallBackBean.ResultEntity> saleData = new ArrayList<MonthSallBackBean.ResultEntity>();
    private MSaleVolumeRoomAdapter adapter;
    private CustomPieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_msalevolume_room);
        mRadioGroup.setVisibility(View.GONE);
        String title = StringUtils.null2Length0(getIntent().getStringExtra("title"));
        mTextViewTitle.setText(title);
        ((TextView) findViewById(R.id.tv_msalevolume_title)).setText(title + "分析图");
        String clientName = getIntent().getStringExtra("clientName");
        TextView tvClient = (TextView) findViewById(R.id.tv_client);
        // Hidden when the clientName extra is absent or empty.
        tvClient.setVisibility(TextUtils.isEmpty(clientName) ? View.GONE : View.VISIBLE);
        tvClient.setText(clientName);
        pieChart = (CustomPieChart) findViewById(R.id.pie_msalevolume);
        adapter = new MSaleVolumeRoomAdapter(this, saleData);
        // 标题含"销量"时显示数量，否则显示金额（同 YSaleVolume_Room1）
        final boolean showNum = title.contains("销量");
        // The adapter flag means money, so it is the inverse of showNum: a title containing 销量
        // shows num in both list and chart, any other title shows money.
        adapter.setTag(!showNum);
        ((ListView) findViewById(R.id.lv_data)).setAdapter(adapter);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // A response after the activity began finishing is dropped before touching the
                // dialog or the views.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    MonthSallBackBean bean = ParseUtils.parseJson(result, MonthSallBackBean.class);
                    if (bean.getState() == 1 && bean.getResult() != null && !bean.getResult().isEmpty()) {
                        saleData.clear();
                        saleData.addAll(bean.getResult());
                        adapter.notifyDataSetChanged();
                        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                        for (MonthSallBackBean.ResultEntity entity : saleData) {
                            try {
                                // Parses the same field the list shows, e.g. "12.5" becomes a
                                // slice of 12.5 labelled with the row name.
                                entries.add(new PieEntry(Float.parseFloat(showNum ? entity.getNum() : entity.getMoney()), entity.getName()));
                            } catch (Exception ignored) {
                                // A row without a numeric amount stays in the list but not in the chart.
                            }
                        }
                        PieChartUtil.getPitChart().setPieChart(MSaleVolume_Room.this, pieChart, entries, true, "");
                    } else {
                        // Empty, missing or non-1 results all land here and leave saleData as it
                        // was.
                        ZCUtils.showMsg(MSaleVolume_Room.this, "暂无数据");
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(MSaleVolume_Room.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(MSaleVolume_Room.this, error);
            }
        });
        // Offline, nothing is requested and the screen stays empty without a message.
        if (isConnected) {
            // Picks the endpoint from two flags: e.g. title 月回款额 with isYear false gives
            // M_SLAERETURNMONEY_URL, and a yearly title without 回款额 gives Y_SELLQUERY_URL.
            boolean returnMoney = title.contains("回款额");
            String url = getIntent().getBooleanExtra("isYear", false)
                    ? (returnMoney ? ConnectUtil.Y_SLAERETURNMONEY_URL : ConnectUtil.Y_SELLQUERY_URL)
                    : (returnMoney ? ConnectUtil.M_SLAERETURNMONEY_URL : ConnectUtil.M_SELLQUERY_URL);
            RequestParams params = new RequestParams();
            params.addBodyParameter("date", getIntent().getStringExtra("date"));
            // As in the bar chart, a client id wins over the client sort, and only one of them is sent.
            String clientId = getIntent().getStringExtra("clientId");
            String clientSortId = getIntent().getStringExtra("clientSortId");
            if (!TextUtils.isEmpty(clientId)) {
                params.addBodyParameter("clientId", clientId);
            } else if (!TextUtils.isEmpty(clientSortId)) {
                params.addBodyParameter("clientSortId", clientSortId);
            }
            params.addBodyParameter("comIds", getIntent().getStringExtra("comIds"));
            // The depIds extra travels under the server's name comeDepartmentIds.
            params.addBodyParameter("comeDepartmentIds", getIntent().getStringExtra("depIds"));
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + url, params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
