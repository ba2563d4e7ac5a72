/*
 * Fetches one customer's yearly sales or yearly collected amount from the server and shows it as a
 * list and a horizontally scrollable bar chart. onCreate reads the intent extras in initData,
 * which picks the query mode from the title and stores it in condition; getDataFromNet then sends
 * a GET request with the shared filter fields, plus the ids picked in the compound condition
 * window in sales mode. The network listener parses the reply into MonthSallBackBean entries and
 * copies each entry with a non-empty value into yearSaleData. setData then builds one bar per
 * element of yearSaleData, and the list adapter was given that same list.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MonthSallBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.BarChartCustomRenderer;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：年度销售 / 年回款额分析
 */
public class YSaleVolume_Room1 extends BaseActivity {

    @ViewInject(R.id.HorizontalBarChart_title)
    private TextView HorizontalBarChartTitle;
    @ViewInject(R.id.y_chart1)
    private BarChart yChart;
    @ViewInject(R.id.tv_client)
    private TextView tvClient;
    @ViewInject(R.id.ll_client)
    private LinearLayout llClient;
    @ViewInject(R.id.btn_search)
    private TextView btnSearch;
    /**
     * Filter values copied from intent extras and sent as request body parameters on every fetch,
     * even when an extra is absent.
     */
    private String comIds, depIds, clientSortId, date;
    @ViewInject(R.id.view)
    private View mView;
    @ViewInject(R.id.ll_condition)
    private LinearLayout llCondition;
    @ViewInject(R.id.tv_acount)
    private TextView tvAcount;
    /**
     * When set, clientId is sent instead of clientSortId; clientSortId is only sent if clientId is
     * empty.
     */
    private String clientId;
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;
    @ViewInject(R.id.lv_data)
    private ListView lvData;

    private Typeface tf;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Mode codes stored in condition; the response listener parses the reply according to whatever
     * condition holds when the reply arrives.
     */
    private final int FINDDATA = 1;
    private final int FINDYEARRETURNMOENEY = 7;
    /**
     * Only the URL for the chosen mode is built in initData; the other one stays null.
     */
    private String findData_url, findYearReturnMoney_url;
    private String title;
    private MSaleVolumeRoomAdapter adapter;
    /**
     * Rows shown by both the adapter and the chart; responses append to it, and onEnter clears it
     * before a new query.
     */
    private List<MonthSallBackBean.ResultEntity> yearSaleData;

    /**
     * ViewUtils.inject must run before initData, which writes to injected views, and setListener
     * must run after initData, because it registers on the condition window created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysalevolume_room1);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
        setListener();
        if (isConnected) {
            getDataFromNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

    }

    private void initData() {
        /**
         title 含"年回款额"时查询年回款额，否则查询年销售数据
         */
        title = getIntent().getStringExtra("title");
        // The title extra is read without a null check, so callers must pass it; return-money mode
        // hides the filter row because getDataFromNet sends no filter ids for that mode.
        if (title.contains("年回款额")) {
            condition = FINDYEARRETURNMOENEY;
            llCondition.setVisibility(View.GONE);
            findYearReturnMoney_url = base_url + "/PhoneSellIncomeCollectAction.do?method=pagedQueryYearIncome4App";
        } else {
            condition = FINDDATA;
            llCondition.setVisibility(View.VISIBLE);
            findData_url = base_url + "/PhoneSellIncomeCollectAction.do?method=pagedQueryYearSell4App";
        }
        HorizontalBarChartTitle.setText(title + "分析图");
        mTextViewTitle.setText(title);
        tvClient.setText(getIntent().getStringExtra("clientName"));
        String clientName = getIntent().getStringExtra("clientName");
        // A null or empty clientName hides the client row; otherwise the row shows the name.
        if (TextUtils.isEmpty(clientName)) {
            llClient.setVisibility(View.GONE);
        } else {
            llClient.setVisibility(View.VISIBLE);
            tvClient.setText(clientName);
        }
        clientId = getIntent().getStringExtra("clientId");
        comIds = getIntent().getStringExtra("comIds");
        depIds = getIntent().getStringExtra("depIds");
        date = getIntent().getStringExtra("date");
        clientSortId = getIntent().getStringExtra("clientSortId");
        initChart();
        yearSaleData = new ArrayList<>();
        adapter = new MSaleVolumeRoomAdapter(this, yearSaleData);
        lvData.setAdapter(adapter);
        //初始化复合条件选择窗口
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Left-column labels for the filter window; getDataFromNet asks for ids by the same names
        // without the parenthesised suffix.
        String strType[] = new String[]{"类型(3)", "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)"};
        mCompoundConditionWindow.setLeftCondition(strType);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Taps on the search button go to this activity's onClick, which opens the filter window.
        btnSearch.setOnClickListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void initChart() {

    }

    /**
     * Parallel lists of month labels and raw values, rebuilt on each response; only their size is
     * read, to decide whether to draw the chart.
     */
    protected ArrayList<String> mMonths = new ArrayList<String>();
    protected ArrayList<String> arr1 = new ArrayList<String>();

    /**
     * Builds the chart from yearSaleData: entry names become X-axis labels, and getNum, parsed by
     * Mutils.string2float, becomes the bar height.
     */
    private void setData(int count, float range) {

        ArrayList<String> values = new ArrayList<>();
        yChart.setNoDataText("暂无数据");
        // reset the data
        if (yChart.getData() != null) {
            // Clears the entries of the previous data object before a new BarData replaces it.
            yChart.getData().clearValues();
        }
        yChart.setDrawBarShadow(false);

        yChart.setDrawValueAboveBar(true);
        yChart.getDescription().setEnabled(false);
        yChart.setDrawGridBackground(false);

        final List<String> data = new ArrayList<>();
        for (int i = 0; i < yearSaleData.size(); i++) {
            data.add(yearSaleData.get(i).getName());
        }

        // 每屏约显示 6 个柱
        float x = data.size() / 6f;
        yChart.fitScreen();
        yChart.zoom(x, 1, 0, 0);
        yChart.setScaleEnabled(true);
        yChart.setTouchEnabled(true);
        yChart.setDragEnabled(true);
        BarChartCustomRenderer renderer = new BarChartCustomRenderer(yChart, yChart.getAnimator(), yChart.getViewPortHandler());
        yChart.setRenderer(renderer);

        // Turns an X value into its entry name by truncating it to an index, for example 3.0 gives
        // data[3]; values outside 0..size-1 get an empty label.
        ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int n = (int) value;
                if (n <= data.size() - 1 && n >= 0) {
                    return data.get(n);
                } else {
                    return "";
                }
            }
        };

        XAxis xAxis = yChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole X values, matching the integer X of each
        // BarEntry.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(formatter);
        xAxis.setLabelRotationAngle(0);

        YAxis leftAxis = yChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = yChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setAxisMinimum(0f);
        Legend l = yChart.getLegend();
        l.setEnabled(false);
        final ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < yearSaleData.size(); i++) {
            // X is the list index, so the formatter's index lookup returns this entry's name.
            yVals.add(new BarEntry(i * 1f, Mutils.string2float(yearSaleData.get(i).getNum())));
        }

        // 创建 BarDataSet 对象
        BarDataSet set1 = new BarDataSet(yVals, "");
        set1.setColors(ColorTemplate.MATERIAL_COLORS);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data1 = new BarData(dataSets);
        data1.setValueTextSize(10f);
        // Bars are one X unit apart; with fewer than six bars the width shrinks with the count,
        // for example 4 bars gives a width of 0.4, and six or more use 0.6.
        if (yVals.size() < 6) {
            data1.setBarWidth(yVals.size() / 10f);
        } else {
            data1.setBarWidth(0.6f);
        }

        yChart.setData(data1);
        yChart.invalidate();
    }

    /**
     * 描述：按标题取数量或金额填充列表和图表
     */
    public void updateData(List<MonthSallBackBean.ResultEntity> result) {
        mMonths.clear();
        arr1.clear();
        for (int i = 0; i < result.size(); i++) {
            // Fresh entity holding only the month as its name and the chosen value in num, so
            // setData can read getNum in both modes.
            MonthSallBackBean.ResultEntity entity = new MonthSallBackBean.ResultEntity();
            if (title.contains("销量")) {
                tvAcount.setText("数量");
                if (!TextUtils.isEmpty(result.get(i).getNum())) {
                    mMonths.add(result.get(i).getMonth());
                    entity.setName(result.get(i).getMonth());
                    arr1.add(result.get(i).getNum());
                    entity.setNum(result.get(i).getNum());
                    yearSaleData.add(entity);
                }
            } else {
                tvAcount.setText("金额");
                String money = result.get(i).getMoney();
                if (!TextUtils.isEmpty(money)) {
                    mMonths.add(result.get(i).getMonth());
                    entity.setName(result.get(i).getMonth());
                    arr1.add(money);
                    entity.setNum(result.get(i).getMoney());
                    yearSaleData.add(entity);
                }
            }
        }

        // For example, 12 rows with 3 empty values give 9 bars; if every value is empty, the data
        // area is hidden instead.
        if (mMonths.size() > 0) {
            llData.setVisibility(View.VISIBLE);
            setData(mMonths.size(), 100);
        } else {
            llData.setVisibility(View.GONE);
        }
        adapter.setTag(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Label formatter over a given list: it returns the label at the truncated index, or an empty
     * string when the index is outside the list.
     */
    class MyXFormatter extends ValueFormatter {
        private List<String> mValues;

        public MyXFormatter(List<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            if (index >= 0 && index < mValues.size()) {
                return mValues.get(index);
            }
            return "";
        }
    }

    /**
     * Shows the progress dialog, which either listener callback dismisses, and then sends the
     * request. null2Length0 sends an empty string instead of null for the shop company id.
     */
    private void getDataFromNet() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("date", date);

        if (!TextUtils.isEmpty(clientId)) {
            params.addBodyParameter("clientId", clientId);
        } else if (!TextUtils.isEmpty(clientSortId)) {
            params.addBodyParameter("clientSortId", clientSortId);
        }
        params.addBodyParameter("comIds", comIds);
        params.addBodyParameter("comeDepartmentIds", depIds);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        switch (condition) {
            case FINDDATA:
                // The five filter id strings are taken from the condition window by category name
                // and are only sent in sales mode.
                params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
                params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
                params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
                params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
                params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));
                netUtil.getNetGetRequest(findData_url, params);
                break;
            case FINDYEARRETURNMOENEY:
                netUtil.getNetGetRequest(findYearReturnMoney_url, params);
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // Confirming the alert closes every activity kept by the activity manager, not just
            // this one.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_search://筛选条件
                // Opens the filter window anchored to mView.
                mCompoundConditionWindow.show(mView, 0, 0);
                break;
            default:
                break;
        }
    }

    //点击查询
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View popupView) {

        }

        @Override
        public void onEnter(View addancht) {
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                llData.setVisibility(View.GONE);
                yearSaleData.clear();
                adapter.notifyDataSetChanged();
                myProgressDialog.dismiss();
                condition = FINDDATA;
                getDataFromNet();
            }
        }

        @Override
        public void onClear(View addancht) {
        }

        @Override
        public void onClick(View addancht) {
        }
    };
    // 监听网络
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String tag) {
            // Replies that arrive after the activity has started finishing are dropped so views
            // aren't touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case FINDDATA:
                        MonthSallBackBean monthSallBackBean1 = ParseUtils.parseJson(response, MonthSallBackBean.class);
                        if (monthSallBackBean1.getState() == 1) {
                            List<MonthSallBackBean.ResultEntity> result = monthSallBackBean1.getResult();
                            // An empty result hides the data area and shows a no-data message
                            // instead of drawing.
                            if (result.size() == 0) {
                                llData.setVisibility(View.GONE);
                                ZCUtils.showMsg(YSaleVolume_Room1.this, "暂无数据");
                                return;
                            } else {
                                updateData(result);
                            }
                        } else {
                            ZCUtils.showMsg(YSaleVolume_Room1.this, monthSallBackBean1.getMessage());
                        }
                        break;
                    case FINDYEARRETURNMOENEY:
                        MonthSallBackBean monthSallBackBean = ParseUtils.parseJson(response, MonthSallBackBean.class);
                        if (monthSallBackBean.getState() == 1) {
                            List<MonthSallBackBean.ResultEntity> result1 = monthSallBackBean.getResult();
                            if (result1.size() == 0) {
                                llData.setVisibility(View.GONE);
                                ZCUtils.showMsg(YSaleVolume_Room1.this, "暂无数据");
                                return;
                            } else {
                                // Return-money replies are handled inline: only the money field is
                                // used, and the header is always set to the amount label.
                                llData.setVisibility(View.VISIBLE);
                                tvAcount.setText("金额");
                                mMonths.clear();
                                arr1.clear();
                                for (int i = 0; i < result1.size(); i++) {
                                    MonthSallBackBean.ResultEntity entity = new MonthSallBackBean.ResultEntity();
                                    if (!TextUtils.isEmpty(result1.get(i).getMoney())) {
                                        mMonths.add(result1.get(i).getMonth());
                                        entity.setName(result1.get(i).getMonth());
                                        arr1.add(result1.get(i).getMoney());
                                        entity.setNum(result1.get(i).getMoney());
                                        yearSaleData.add(entity);
                                    }
                                }
                                if (mMonths.size() > 0) {
                                    setData(mMonths.size(), 100);
                                } else {
                                    llData.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ZCUtils.showMsg(YSaleVolume_Room1.this, monthSallBackBean.getMessage());
                        }
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            // The error text is matched by substring, for example a message containing "refused"
            // gets the server check hint; any other text is shown as it is, so error must not be
            // null.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(YSaleVolume_Room1.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(YSaleVolume_Room1.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(YSaleVolume_Room1.this, error);
            }
        }
    };
}
