/*
 * Shows a list of chart label rows passed in through the Intent, with column headings chosen from
 * the title, type and money-title extras. onCreate replaces the base layout with its own, then
 * initView finds its views, initData fills the headings and the adapter, and setListener sends the
 * back button to onClick.
 */
package com.solrinix.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.adapter.ChartLableAdapter2;
import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 分析模块表格的详情列表
 *
 */
public class ChartDetailsListActivity extends BaseActivity {

    /**
     * 销售区域统计时：0-业务员1-区域2-市
     */
    private int mConditionType;

    private String mTitle;

    private ListView mLvChartLable;

    private List<ChartLableBean> chartLables;

    private ImageButton mIbBack;
    private TextView tv_title;
    private ChartLableAdapter2 mAdapter2;
    private TextView tv_header_title;
    private TextView tv_moneyTitle;
    private String sumMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_details_list);

        initView();
        initData();
        setListener();
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvChartLable = (ListView) findViewById(R.id.lvChartLable);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_moneyTitle = (TextView) findViewById(R.id.tv_moneyTitle);
    }

    private void initData() {

        // -1 when the extra is absent, which falls through to the last choice of each mapping
        // below.
        mConditionType = getIntent().getIntExtra("mConditionType", -1);
        mTitle = getIntent().getStringExtra("title");
        String moneyTitle = getIntent().getStringExtra("moneyTitle");
        sumMoney = getIntent().getStringExtra("sumMoney");
        chartLables = (List<ChartLableBean>) getIntent().getSerializableExtra("chartLables");
        // One specific money title swaps the header to a fixed quantity label; every other title
        // gets "(元)" appended.
        if (moneyTitle.equals("退货收款")) {
            tv_moneyTitle.setText("退货数量");
        } else {
            tv_moneyTitle.setText(moneyTitle + "(元)");
        }
        String typeName = "类型";
        if ("销售区域统计".equals(mTitle)) {
//        销售区域统计 0-业务员1-区域2-市
            typeName = mConditionType == 0 ? "业务员" : (mConditionType == 1 ? "区域" : "市");
        } else if ("商品销售统计".equals(mTitle)) {
            // For this title and the next, type 1 and type 2 pick the first two labels and any
            // other value, including -1, picks "品牌". Any unlisted title leaves typeName empty, so
            // the heading reads just "详情".
            typeName = mConditionType == 1 ? "部门" : (mConditionType == 2 ? "类型" : "品牌");
        } else if ("退货统计".equals(mTitle)) {
            typeName = mConditionType == 1 ? "部门" : (mConditionType == 2 ? "类型" : "品牌");
        } else {
            typeName = "";
        }
        tv_title.setText(typeName + "详情");
        tv_header_title.setText(typeName);

        mAdapter2 = new ChartLableAdapter2(getBaseContext());
        mLvChartLable.setAdapter(mAdapter2);
        // Data reaches the adapter only when the list is present and sumMoney is non-empty;
        // otherwise the list stays empty.
        if (chartLables != null && !TextUtils.isEmpty(sumMoney)) {
            mAdapter2.setDataList(chartLables,sumMoney);

        }
    }


    private void setListener() {
        mIbBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered here, and it closes the screen.
        if (v.getId() == R.id.ibBack) {
            finish();
        }
    }
}
