/*
 * Lists the analysis charts offered by the menu and lets the user pick which ones to show, saving
 * each choice as a boolean preference. onCreate runs initView, initDate and setListener in that
 * order, because initDate needs the ListView found by initView, and setListener needs the adapter
 * made by initDate. Each row's saved key comes from its chart ID: initDate reads that key and the
 * click listener writes it back. chartIndex recomputes the row-to-chart mapping so that both sides
 * agree. Leaving by the back key or the back button returns result code 1, with a "Refresh" extra
 * saying whether anything was toggled.
 */
package com.solrinix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.Arrays;

import com.solrinix.app.adapter.ChartInfoSetAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

public class CustomChartActivity extends BaseActivity {
    private ImageButton mIbBack;
    private ListView mChartInfoList;
    private ChartInfoSetAdapter mAdapter;
    private SpUtils spUtils;
    /**
     * Becomes true on the first row click and never goes back to false, even if the user later
     * restores the original choice.
     */
    private boolean mRefresh = false;
    /**
     * The order matters: a chart's position here picks its preference key, and it must match the
     * ID-to-key mapping in initDate.
     */
    private static final String[] CHART_IDS = {"400734", "400735", "400736", "400737", "400738",
            "400739", "400779", "400780", "400781", "400782", "400783"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_chart);
        initView();
        initDate();
        setListener();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled the same way as the ibBack button in onClick, so the caller gets the
        // Refresh flag either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra("Refresh", mRefresh);
            this.setResult(1, data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //返回键
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mChartInfoList = (ListView) findViewById(R.id.lvChartList);

    }

    /**
     * 初始化数据
     */
    private void initDate() {
        mAdapter = new ChartInfoSetAdapter(this.getBaseContext());
        mChartInfoList.setAdapter(mAdapter);
        spUtils = SpUtils.getInstance(this.getApplicationContext());
        // Rows are added only for menu IDs that have a title branch below, in menu order, and
        // unknown IDs are skipped. A duplicated known ID gives two rows that share one key.
        if (Constant.ANALYSIS_MENU_IDS.size() != 0) {
            for (int i = 0; i < Constant.ANALYSIS_MENU_IDS.size(); i++) {
                String id = Constant.ANALYSIS_MENU_IDS.get(i);
                if ("400734".equals(id)) {
                    // Each row starts from its saved state, and a key never written yet reads as
                    // unchecked.
                    mAdapter.addItem("营收简报", spUtils.getBoolean("chart_01", false));
                } else if ("400735".equals(id)) {
                    mAdapter.addItem("营收趋势", spUtils.getBoolean("chart_02", false));
                } else if ("400736".equals(id)) {
                    mAdapter.addItem("销售区域统计", spUtils.getBoolean("chart_03", false));
                } else if ("400737".equals(id)) {
                    mAdapter.addItem("商品销售统计", spUtils.getBoolean("chart_04", false));
                } else if ("400738".equals(id)) {
                    mAdapter.addItem("退货统计", spUtils.getBoolean("chart_05", false));
                } else if ("400739".equals(id)) {
                    mAdapter.addItem("订单完成情况分析", spUtils.getBoolean("chart_06", false));
                } else if ("400779".equals(id)) {
                    mAdapter.addItem("往来账", spUtils.getBoolean("chart_07", false));
                } else if ("400780".equals(id)) {
                    mAdapter.addItem("客户活跃情况", spUtils.getBoolean("chart_08", false));
                } else if ("400781".equals(id)) {
                    mAdapter.addItem("回款分析", spUtils.getBoolean("chart_09", false));
                } else if ("400782".equals(id)) {
                    mAdapter.addItem("规格排名TOP10", spUtils.getBoolean("chart_010", false));
                } else if ("400783".equals(id)) {
                    mAdapter.addItem("拜访情况统计", spUtils.getBoolean("chart_011", false));
                }
            }
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // The Activity itself is passed as the click listener, so clicks on the button land in
        // onClick.
        mIbBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            Intent data = new Intent();
            data.putExtra("Refresh", mRefresh);
            this.setResult(1, data);
            finish();
        } else if (id == R.id.ibBack) {
            finish();
        }
    }

    /**
     * Returns the index in CHART_IDS of the chart shown at the given row, or -1.
     */
    private int chartIndex(int position) {
        int row = 0;
        // Counts rows the same way initDate adds them, with only IDs found in CHART_IDS taking a
        // row. For example, with menu IDs ["400735", "x", "400779"], row 0 gives index 1 and row 1
        // gives index 6.
        for (int i = 0; i < Constant.ANALYSIS_MENU_IDS.size(); i++) {
            int index = Arrays.asList(CHART_IDS).indexOf(Constant.ANALYSIS_MENU_IDS.get(i));
            // The row counter goes up only for known IDs, and the post-increment compares before
            // it adds one, so the first known ID matches position 0.
            if (index >= 0 && row++ == position) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 图表勾选监听，保存勾选状态
     */
    private ChartInfoSetAdapter.OnItemClickListener mOnItemClickListener = new ChartInfoSetAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            mRefresh = true;
            // The state saved below is read after this update has run, so the preference gets the
            // row's new state.
            mAdapter.updateCheckState(position);
            // The preference key is picked by the row's chart: the first chart in CHART_IDS writes
            // "chart_01", the tenth writes "chart_010", and unknown rows write nothing.
            int chart = chartIndex(position);
            if (chart == 0) {
                spUtils.putBoolean("chart_01", mAdapter.getChackState(position));
            } else if (chart == 1) {
                spUtils.putBoolean("chart_02", mAdapter.getChackState(position));
            } else if (chart == 2) {
                spUtils.putBoolean("chart_03", mAdapter.getChackState(position));
            } else if (chart == 3) {
                spUtils.putBoolean("chart_04", mAdapter.getChackState(position));
            } else if (chart == 4) {
                spUtils.putBoolean("chart_05", mAdapter.getChackState(position));
            } else if (chart == 5) {
                spUtils.putBoolean("chart_06", mAdapter.getChackState(position));
            } else if (chart == 6) {
                spUtils.putBoolean("chart_07", mAdapter.getChackState(position));
            } else if (chart == 7) {
                spUtils.putBoolean("chart_08", mAdapter.getChackState(position));
            } else if (chart == 8) {
                spUtils.putBoolean("chart_09", mAdapter.getChackState(position));
            } else if (chart == 9) {
                spUtils.putBoolean("chart_010", mAdapter.getChackState(position));
            } else if (chart == 10) {
                spUtils.putBoolean("chart_011", mAdapter.getChackState(position));
            }


        }
    };
}
