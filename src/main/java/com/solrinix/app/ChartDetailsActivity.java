/*
 * Shows one of three sales reports as a pie chart, a ranked legend and totals. The report is
 * picked by the "title" extra: sales by region, goods sales, or returns. onCreate reads the
 * intent, builds the filter and time-range popups, then calls selectSendInfo. That method sends a
 * GET through the inherited netUtil and records in condition which of the two requests it sent.
 * The shared response listener reads condition to choose the bean type, rebuilds chartLables
 * sorted by value, redraws the chart through getData and initPieChart, and fills the legend and
 * totals. Changing the filter or time range reruns selectSendInfo, and tv_more opens the full
 * sorted list in another activity.
 */
package com.solrinix.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.adapter.ChartLableAdapter;
import com.solrinix.app.adapter.OrderInfoAdapter;
import com.solrinix.app.bean.AnalysisRegionBean;
import com.solrinix.app.bean.AnalysisStatisticsBean;
import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.MyMarkerView;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.downList.DownListWindow;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChartDetailsActivity extends BaseActivity {

    private CompoundConditionWindow mCompoundConditionWindow;
    private DownListWindow mDownListWindow;
    private ImageButton mIbBack;
    private LinearLayout mLlCondition;
    private LinearLayout mLlSearch;
    private LinearLayout mLlTimeInterval;
    private LinearLayout mLlOrderNumber;
    private TextView mTvTimeInterval;
    private TextView mTvOrderMoney;
    private TextView mTvOrderNumber;
    private TextView mTvGoodsNumber;
    private CustomPieChart mPcPieChart;
    private LinearLayout mLlOrderInfo;
    private TextView mTvSortOrdeMoney;
    private TextView mTvMoney;
    private TextView mTvNumber;
    private MyListview mLvOrderInfo;
    private OrderInfoAdapter mAdapter;
    private String mTimeInterval;
    private String mStrTime;
    private String mTitle;
    /**
     * Selects which dimension the report groups by; read from the "conditionType" extra with a
     * default of 1, and used by getCondition and selectSendInfo together, so both must agree on
     * its meaning for a given title.
     */
    private int mConditionType;
    /**
     * Ids chosen in the filter popup; starts empty so the first request sends empty id parameters
     * for every filter.
     */
    private String mIds = "";
    private ChartLableAdapter mAdapter2;
    private MyListview mLvChartLable;
    private String mComId = "";
    private TextView tvTimeInterval;
    private TextView tvSearch;
    private TextView tv_more;
    /**
     * Total sent to the list activity by tv_more; normally the money sum, but the returns report
     * can switch it to the quantity sum.
     */
    private String sumMoney;
    /**
     * Palette choice read by getData: "1" means the two-colour palette, "2" the four-colour one.
     * It must be set before getData runs, and an empty result leaves the previous value in place.
     */
    private String colorType="1";

    /**
     * Tags stored in the inherited condition field before a request, so the response listener
     * knows which bean to parse.
     */
    private static final int REGION_DATA = 0x1;
    private static final int STATISTICS_DATA = 0x2;

    /**
     * Full legend list, sorted by value in descending order after each successful response. The
     * adapter may hold a sublist view of it, and tv_more passes the whole list on.
     */
    private List<ChartLableBean> chartLables=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before initData fills them, the popups built in initData
        // must exist before setListener attaches to them, and the response listener must be set
        // before selectSendInfo sends the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_details);
        initView();
        initData();
        setListener();
        selectSendInfo();
    }

    private void initView() {
        // tvTimeInterval and mTvTimeInterval are bound to the same view id, so both names refer to
        // one TextView.
        tvTimeInterval = (TextView) findViewById(R.id.tvTimeInterval);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mLlSearch = (LinearLayout) findViewById(R.id.llSearch);
        mLlTimeInterval = (LinearLayout) findViewById(R.id.llTimeInterval);
        mLlOrderNumber = (LinearLayout) findViewById(R.id.llOrderNumber);
        mTvTimeInterval = (TextView) findViewById(R.id.tvTimeInterval);
        mTvOrderMoney = (TextView) findViewById(R.id.tvOrderMoney);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvGoodsNumber = (TextView) findViewById(R.id.tvGoodsNumber);
        mPcPieChart = (CustomPieChart) findViewById(R.id.pcPieChart);
        mLlOrderInfo = (LinearLayout) findViewById(R.id.llOrderInfo);
        mTvSortOrdeMoney = (TextView) findViewById(R.id.tvSortOrdeMoney);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mLvOrderInfo = (MyListview) findViewById(R.id.lvOrderInfo);
        mLvChartLable = (MyListview) findViewById(R.id.lvChartLable);
        tv_more = (TextView) findViewById(R.id.tv_more);
    }

    private void initData() {
        // mTitle and mConditionType are read first because getCondition, called a few lines below,
        // depends on both.
        mTitle = getIntent().getStringExtra("title");
        mTimeInterval = getIntent().getStringExtra("timeInterval");
        mStrTime = getIntent().getStringExtra("strTime");
        mConditionType = getIntent().getIntExtra("conditionType", 1);
        mComId = getIntent().getStringExtra("comId");
        mTvTimeInterval.setText(mTimeInterval);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // The filter popup gets a single left-hand condition label, taken from the current title
        // and type.
        mCompoundConditionWindow.setLeftCondition(new String[]{getCondition()});
        mCompoundConditionWindow.showSearchTie(true);
        mDownListWindow = new DownListWindow(this);
        mDownListWindow.initCondition(new String[]{"今日", "昨日", "本周", "上周", "本月", "上月", "本年", "去年"});
        mAdapter = new OrderInfoAdapter(getBaseContext());
        mLvOrderInfo.setAdapter(mAdapter);
        // Keeps the embedded order list from taking focus.
        mLvOrderInfo.setFocusable(false);

        mAdapter2 = new ChartLableAdapter(getBaseContext());
        mLvChartLable.setAdapter(mAdapter2);

        mPcPieChart.setNoDataText("暂无数据");

        // Only the region report shows the per-order list and the order count; the other two
        // reports hide them.
        if ("销售区域统计".equals(mTitle)) {
            mLlOrderInfo.setVisibility(View.VISIBLE);
            mLlOrderNumber.setVisibility(View.VISIBLE);
        } else {
            mLlOrderInfo.setVisibility(View.GONE);
            mLlOrderNumber.setVisibility(View.GONE);
        }
        // The returns report reuses the same layout and only renames the money and quantity column
        // headers.
        if ("退货统计".equals(mTitle)) {
            mTvMoney.setText("退货收款");
            mTvNumber.setText("退货数量");
        }
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        mLlTimeInterval.setOnClickListener(this);
        mTvSortOrdeMoney.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mDownListWindow.setOnClickWindowListener(mOnClickWindowListener2);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Maps title and mConditionType to the label shown in the filter popup. Region uses 0, 1 and
     * other values for three labels. Every other title uses 1, 2 and other values. For example,
     * the goods title with type 3 falls through both checks and returns the brand label. The goods
     * and fallback branches are identical.
     */
    public String getCondition() {
        String conditionLabel = "类型";
        if ("销售区域统计".equals(mTitle)) {
            if (mConditionType == 0) {
                conditionLabel = "职员(4)";
            } else if (mConditionType == 1) {
                conditionLabel = "区域";
            } else {
                conditionLabel = "市";
            }
        } else if ("商品销售统计".equals(mTitle)) {
            if (mConditionType == 1) {
                return "部门(1)";
            } else if (mConditionType == 2) {
                return conditionLabel;
            }
            conditionLabel = "品牌";
        } else {
            if (mConditionType == 1) {
                return "部门(1)";
            } else if (mConditionType == 2) {
                return conditionLabel;
            }
            conditionLabel = "品牌";
        }
        return conditionLabel;
    }


    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            // The department label carries a "(1)" suffix for display, so it is stripped to the
            // bare label before asking the popup for the selected ids; other labels are passed
            // unchanged.
            if ("部门(1)".equals(getCondition())) {
                mIds = mCompoundConditionWindow.getConditionIds("部门");
            } else {
                mIds = mCompoundConditionWindow.getConditionIds(getCondition());
            }
            // Reloads the report with the new ids, keeping the current time range.
            selectSendInfo();
        }

        @Override
        public void onSearch(View view) {

        }
    };

    private DownListWindow.OnClickWindowListener mOnClickWindowListener2 = new DownListWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {
            mDownListWindow.dismiss();
            // The label text decides the range. A label matching none of the eight branches leaves
            // mStrTime unchanged, while mTimeInterval still takes the new label and is sent as
            // dateType.
            mTimeInterval = mDownListWindow.getSelectCondition();

            if ("今日".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalToday();
            } else if ("昨日".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalYesterday();
            } else if ("本周".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalWeek();
            } else if ("上周".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalLastWeek();
            } else if ("本月".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalMonth();
            } else if ("上月".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalLastMonth();
            } else if ("本年".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalYear();
            } else if ("去年".equals(mTimeInterval)) {
                mStrTime = DateUtil.getIntervalLastYear();
            }

            mTvTimeInterval.setText(mTimeInterval);
            selectSendInfo();
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responseInfo, String requestURL) {
            // Once the activity is finishing, the response is dropped without touching views or
            // the progress dialog.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                // condition holds the tag of the last request built by getRegionData or
                // getStatisticsData, and it selects which bean class the JSON is parsed into.
                if (condition==REGION_DATA){
                    AnalysisRegionBean bean = ParseUtils.parseJson(responseInfo, AnalysisRegionBean.class);
                    if (bean.getState() == 1) {
                        List<String> name=new ArrayList<>();
                        List<String> value=new ArrayList<>();
                        chartLables.clear();
                        // An empty result still redraws the chart with empty entries, so the chart
                        // shows its no-data state instead of stale slices.
                        if(bean.getResult().size() == 0){
                            mAdapter2.setDataList(chartLables,bean.getSumMoney());
                            PieData pieData=getData(name,value);
                            initPieChart(mPcPieChart,pieData);
                        }else {
                            // Three or more results switch to the four-colour palette. For
                            // example, two results use the two-colour palette, and five results
                            // use the four-colour palette. The adapter and colorType are both set
                            // here, so the legend and the slices read the same palette.
                            if (bean.getResult().size()>2){
                                mAdapter2.setColors(getColors1());
                                colorType="2";
                            }else {
                                mAdapter2.setColors(getColors());
                                colorType="1";
                            }
                            for (int i = 0; i <bean.getResult().size() ; i++) {
                                name.add(bean.getResult().get(i).getName());
                                // Thousands separators are removed before the value goes to the
                                // chart; the legend bean keeps the original text for display.
                                value.add(bean.getResult().get(i).getValue().replaceAll(",",""));
                                ChartLableBean clb=new ChartLableBean();
                                clb.setName(bean.getResult().get(i).getName());
                                clb.setValue(bean.getResult().get(i).getValue());
                                chartLables.add(clb);
                            }

                            Comparator<ChartLableBean> comparator = new Comparator<ChartLableBean>() {
                                @Override
                                public int compare(ChartLableBean tp1,
                                                   ChartLableBean tp2) {
                                    // Sorts in descending order: tp2 is compared against tp1.
                                    // Values are parsed without commas, so "1,200" (1200) ranks
                                    // above "980".
                                    return Double.compare(Mutils.string2double(tp2.getValue().replaceAll(",","")), Mutils.string2double(tp1.getValue().replaceAll(",","")));
                                }
                            };
                            // Only the legend is sorted; name and value stay in server order, so
                            // the pie slices follow the response order.
                            Collections.sort(chartLables, comparator);
                            PieData pieData=getData(name,value);
                            initPieChart(mPcPieChart,pieData);
                            sumMoney=bean.getSumMoney();
                            // With more than 10 results, the legend shows the first 10 of the
                            // sorted list and tv_more reveals the rest. For example, 12 results
                            // show entries 0 to 9.
                            if(bean.getResult().size()>10){
                                List<ChartLableBean> topLables=chartLables.subList(0,10);
                                mAdapter2.setDataList(topLables,bean.getSumMoney());
                                tv_more.setVisibility(View.VISIBLE);
                            }else {
                                mAdapter2.setDataList(chartLables,bean.getSumMoney());
                                tv_more.setVisibility(View.GONE);
                            }
                        }

                        // Totals and the per-order list are filled for both empty and non-empty
                        // results, but only when state is 1.
                        mTvOrderMoney.setText(bean.getSumMoney());
                        mTvOrderNumber.setText(bean.getSumOrderNum());
                        mTvGoodsNumber.setText(bean.getSumNum());
                        mAdapter.setDataList(bean.getDetailResult(), bean.getSumMoney());
                    } else {
                        ZCUtils.showMsg(ChartDetailsActivity.this, bean.getMessage());
                    }

                }else if (condition==STATISTICS_DATA){
                    AnalysisStatisticsBean bean = ParseUtils.parseJson(responseInfo, AnalysisStatisticsBean.class);
                    List<String> name=new ArrayList<>();
                    List<String> value=new ArrayList<>();
                    // As in the region branch, chartLables is cleared only for a new list: the
                    // legend may show a sublist of it, which a failed answer must leave whole.
                    if (bean.getState() == 1) {
                        chartLables.clear();
                        if(bean.getResult().size() == 0){
                            mAdapter2.setDataList(chartLables,bean.getSumMoney());
                            PieData pieData=getData(name,value);
                            initPieChart(mPcPieChart,pieData);
                        }else {
                                if (bean.getResult().size()>2){
                                    mAdapter2.setColors(getColors1());
                                    colorType="2";
                                }else {
                                    mAdapter2.setColors(getColors());
                                    colorType="1";
                                }

                                for (int i = 0; i <bean.getResult().size() ; i++) {
                                    name.add(bean.getResult().get(i).getName());
                                    value.add(bean.getResult().get(i).getValue().replaceAll(",", ""));
                                    ChartLableBean clb=new ChartLableBean();
                                    clb.setName(bean.getResult().get(i).getName());
                                    clb.setValue(bean.getResult().get(i).getValue());
                                    chartLables.add(clb);
                                }
                                Comparator<ChartLableBean> comparator = new Comparator<ChartLableBean>() {
                                    @Override
                                    public int compare(ChartLableBean tp1,
                                                       ChartLableBean tp2) {
                                        return Double.compare(Mutils.string2double(tp2.getValue().replaceAll(",","")), Mutils.string2double(tp1.getValue().replaceAll(",","")));
                                    }
                                };
                                Collections.sort(chartLables, comparator);
                                PieData pieData=getData(name,value);
                                initPieChart(mPcPieChart,pieData);
                                sumMoney=bean.getSumMoney();
                                // Returns report: the version string stored under "version"
                                // chooses the legend mode, compared lexicographically with
                                // String.compareTo. A positive result, which includes the empty
                                // default, keeps the full list by money with unit flag on and
                                // leaves tv_more as it was. Otherwise the legend is ranked by
                                // quantity, sumMoney becomes the quantity sum, the list is capped
                                // at 10, and the unit flag is turned off.
                                if("退货统计".equals(mTitle)){
                                    if ("MT3-4.0.0-5.1".compareTo(SpUtils.getInstance(ChartDetailsActivity.this).getString("version", ""))>0){
                                        mAdapter2.setDataList(chartLables,bean.getSumMoney());
                                        mAdapter2.setUnitFlag(true);
                                    }else{
                                        sumMoney=bean.getSumNum();
                                        if(bean.getResult().size()>10){
                                            List<ChartLableBean> topLables=chartLables.subList(0,10);
                                            mAdapter2.setDataList(topLables,bean.getSumNum());
                                            tv_more.setVisibility(View.VISIBLE);
                                        }else {
                                            mAdapter2.setDataList(chartLables,bean.getSumNum());
                                            tv_more.setVisibility(View.GONE);
                                        }
                                        mAdapter2.setUnitFlag(false);
                                    }
                                }else{
                                    // Goods sales report: same top-10 cap as the region branch,
                                    // with totals based on money.
                                    if(bean.getResult().size()>10){
                                        List<ChartLableBean> topLables=chartLables.subList(0,10);
                                        mAdapter2.setDataList(topLables,bean.getSumMoney());
                                        tv_more.setVisibility(View.VISIBLE);
                                    }else {
                                        mAdapter2.setDataList(chartLables,bean.getSumMoney());
                                        tv_more.setVisibility(View.GONE);
                                    }
                                    mAdapter2.setUnitFlag(true);
                                }
                                // This report has no order count, so only money and quantity
                                // totals are updated.
                                mTvOrderMoney.setText(bean.getSumMoney());
                                mTvGoodsNumber.setText(bean.getSumNum());
                         }
                    } else {
                        ZCUtils.showMsg(ChartDetailsActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's only button closes every activity the manager tracks,
                            // sending the user back to log in again.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String responseInfo, String requestURL) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // The failure text is matched by substring to pick a message, and responseInfo must be
            // non-null. Timeouts and refused connections get fixed messages, and anything else is
            // shown as received.
            if (responseInfo.contains("timed out") || responseInfo.contains("TimeoutException")) {
                ZCUtils.showMsg(ChartDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (responseInfo.contains("refused")) {
                ZCUtils.showMsg(ChartDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ChartDetailsActivity.this, responseInfo);
            }
        }
    };

    /**
     * Builds request parameters from the current title, type, ids and range. mStrTime must be
     * non-null and contain a hyphen, otherwise split or strings[1] throws. Each half has its dots
     * replaced by hyphens, so "Y.M.D-Y.M.D" gives "Y-M-D" and "Y-M-D".
     */
    private void selectSendInfo() {
        myProgressDialog.show();
        String[] strings = mStrTime.split("-");
        if ("销售区域统计".equals(mTitle)) {
            String type;
            String areaId = "";
            String cityId = "";
            String comPersonnelId = "";
            // Exactly one of the three id fields receives mIds; the others stay empty, and type
            // names the grouping sent as showType.
            if (mConditionType == 0) {
                type = "业务员";
                comPersonnelId = mIds;
            } else if (mConditionType == 1) {
                type = "区域";
                areaId = mIds;
            } else {
                type = "市";
                cityId = mIds;
            }
            getRegionData(mTimeInterval, strings[0].replaceAll("\\.", "-"), strings[1].replaceAll("\\.", "-"), type,
                    areaId, cityId, comPersonnelId);
        } else if ("商品销售统计".equals(mTitle)) {
            String type;
            String depId = "";
            String typeId = "";
            String tagId = "";
            if (mConditionType == 1) {
                type = "部门";
                depId = mIds;
            } else if (mConditionType == 2) {
                type = "类型";
                typeId = mIds;
            } else {
                type = "品牌";
                tagId = mIds;
            }
            // The goods and returns reports call the same endpoint with the same mapping; only the
            // last argument differs, "0" for goods and "1" for returns.
            getStatisticsData(mTimeInterval, strings[0].replaceAll("\\.", "-"), strings[1].replaceAll("\\.", "-"), depId,
                    typeId, tagId, type, "0");
        } else if ("退货统计".equals(mTitle)) {
            String type;
            String depId = "";
            String typeId = "";
            String tagId = "";
            if (mConditionType == 1) {
                type = "部门";
                depId = mIds;
            } else if (mConditionType == 2) {
                type = "类型";
                typeId = mIds;
            } else {
                type = "品牌";
                tagId = mIds;
            }
            getStatisticsData(mTimeInterval, strings[0].replaceAll("\\.", "-"), strings[1].replaceAll("\\.", "-"), depId,
                    typeId, tagId, type, "1");
        }


    }

    /**
     * Pairs value[i] with name[i] as pie entries, so both lists must be the same length. Values
     * are parsed with Mutils.string2float and already have commas removed.
     */
    private PieData getData(List<String> name,List<String> value) {
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        for (int i = 0; i <value.size() ; i++) {
            entries1.add(new PieEntry(Mutils.string2float(value.get(i)),name.get(i)));
        }

        PieDataSet ds1 = new PieDataSet(entries1, "");
        // Several setters are called twice below; the later call wins, so slice space ends at 1f
        // and the selection shift at 5.
        ds1.setSliceSpace(0f);
        ds1.setSelectionShift(5);
        ds1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        ds1.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        if (colorType.equals("1")){
            ds1.setColors(getColors());
        }else if (colorType.equals("2")){
            ds1.setColors(getColors1());
        }
        ds1.setValueLinePart1Length(0.4f);
        ds1.setValueLinePart2Length(0.2f);
        // Value lines start 40% into the slice and run in two segments of 0.4 and 0.2. With
        // setUsingSliceColorAsValueLineColor on, each line takes its slice colour instead of the
        // black set just before.
        ds1.setValueLinePart1OffsetPercentage(40f);
        ds1.setValueLineColor(Color.parseColor("#000000"));
        ds1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        ds1.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        ds1.setUsingSliceColorAsValueLineColor(true);
        ds1.setSliceSpace(1f);
        ds1.setDrawValues(true);
        ds1.setSelectionShift(5);

        PieData d = new PieData(ds1);
        // Because initPieChart turns on percent values, the formatter receives percentages rather
        // than raw amounts.
        d.setValueFormatter(new TestDefaultValueFormatter(""));
        d.setValueTextSize(11f);
        d.setValueTextColor(Color.BLACK);
        d.setValueTypeface(Typeface.DEFAULT);
        d.setDrawValues(true);
        return d;
    }

    /**
     * Rebuilds the marker and chart settings on every load, then swaps in the new data. The
     * description is reset to empty, so a label shown by an earlier slice selection disappears on
     * reload.
     */
    private void initPieChart(PieChart mPcPieChart, PieData pieData) {
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mPcPieChart);
        mPcPieChart.setMarker(mv);
        mPcPieChart.setTouchEnabled(true);
        mPcPieChart.setOnChartValueSelectedListener(mOnChartValueSelectedListener);
        // Slice values are shown as shares of the total. For example, amounts 300 and 100 appear
        // as 75.00% and 25.00%.
        mPcPieChart.setUsePercentValues(true);//显示百分比
        Description desc=new Description();
        desc.setText("");
        mPcPieChart.setDescription(desc);
        mPcPieChart.setDrawCenterText(true);
        mPcPieChart.setHoleColor(Color.WHITE);
        mPcPieChart.setExtraOffsets(10.f, 10.f, 10.f, 10.f);
        mPcPieChart.setHoleRadius(60f);
        mPcPieChart.setTransparentCircleRadius(63f);
        mPcPieChart.setRotationEnabled(true);
        mPcPieChart.setRotationAngle(0);
        mPcPieChart.setDrawSliceText(false);
        mPcPieChart.setEntryLabelColor(R.color.black);
        Legend l = mPcPieChart.getLegend();
        l.setTextColor(Color.parseColor("#8E8C8D"));
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        pieData.setValueTextSize(11f);
        mPcPieChart.setData( pieData);
        // Clears any highlight left from the previous data before redrawing.
        mPcPieChart.highlightValues(null);
        mPcPieChart.invalidate();
    }

    private OnChartValueSelectedListener mOnChartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // The chart only holds PieEntry objects built in getData, so the cast holds. The
            // chosen slice's name replaces the empty description at text size 14.
            PieEntry pe = (PieEntry) e;
            Description desc = new Description();
            desc.setText(pe.getLabel());
            desc.setTextSize(14);
            mPcPieChart.setDescription(desc);
        }

        @Override
        public void onNothingSelected() {
        }
    };

    /**
     * Formats pie values with two decimals and grouping, then appends "%". For example, 12.345
     * becomes "12.35%", and getPieLabel gives "name,12.35%".
     */
    private class TestDefaultValueFormatter extends ValueFormatter {
        private String unit="";
        public DecimalFormat mFormat;
        public TestDefaultValueFormatter(String unit) {
            this.unit=unit;
            mFormat = new DecimalFormat("###,###,##0.00");
        }
        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value)+"%";
        }
        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
             String valueText=pieEntry.getValue()+"";
              return pieEntry.getLabel()+","+getFormattedValue(value);

        }
    }

    /**
     * Two-colour palette used when there are at most two results, resolved from colour resources
     * on each call.
     */
    private ArrayList<Integer> getColors() {
        ArrayList<Integer> colors = new ArrayList<Integer>();

        int[] arr = new int[]{R.color.colors1, R.color.colors2};
        for (int i = 0; i < 2; i++) {
            int pos = i % 2;
            colors.add(getResources().getColor(arr[pos]));
        }

        return colors;
    }

    /**
     * Four-colour palette used when there are more than two results; the chart library cycles it
     * when there are more slices than colours.
     */
    private ArrayList<Integer> getColors1() {
        ArrayList<Integer> colors = new ArrayList<Integer>();

        int[] arr = new int[]{R.color.colors3, R.color.colors4, R.color.colors5, R.color.colors6};
        for (int i = 0; i < 4; i++) {
            int pos = i % 4;
            colors.add(getResources().getColor(arr[pos]));
        }

        return colors;
    }


    /**
     * Goods and returns query. date1 and date2 are sent only when dateType is the custom-range
     * label; every other range is sent by name alone. StringUtils.null2Length0 turns a null shop
     * id into an empty string.
     */
    private void getStatisticsData(String dateType, String date1, String date2, String depIds, String typeIds, String tagIds, String type, String backSign) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfGoods";
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("dateType", dateType);
        rp.addBodyParameter("comId", mComId);
        if ("自定义".equals(dateType)) {
            rp.addBodyParameter("date1", date1);
            rp.addBodyParameter("date2", date2);
        }
        rp.addBodyParameter("showType", type);
        rp.addBodyParameter("depId", depIds);
        rp.addBodyParameter("typeId", typeIds);
        rp.addBodyParameter("tagId", tagIds);
        rp.addBodyParameter("backSign", backSign);
        // Set before the request is sent, so the response listener parses the answer as statistics
        // data.
        condition = STATISTICS_DATA;
        netUtil.getNetGetRequest(url, rp);
    }

    /**
     * Region query with the same shared fields, plus area, city and staff ids and a fixed fromSign
     * of "1".
     */
    private void getRegionData(String dateType, String date1, String date2, String type, String areaIds, String cityIds, String comPersonnelIds) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfClient";
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("dateType", dateType);
        rp.addBodyParameter("comId", mComId);
        if ("自定义".equals(dateType)) {
            rp.addBodyParameter("date1", date1);
            rp.addBodyParameter("date2", date2);
        }
        rp.addBodyParameter("showType", type);
        rp.addBodyParameter("areaId", areaIds);
        rp.addBodyParameter("cityId", cityIds);
        rp.addBodyParameter("comPersonnelId", comPersonnelIds);
        rp.addBodyParameter("fromSign", "1");
        // Set before the request is sent, so the response listener parses the answer as region
        // data.
        condition = REGION_DATA;
        netUtil.getNetGetRequest(url, rp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llSearch:
                // The tapped tab gets the highlight colour and the other tab is reset, then the
                // popup opens below its anchor.
                tvSearch.setTextColor(getResources().getColor(R.color.cc));
                tvTimeInterval.setTextColor(getResources().getColor(R.color.text_color_base));
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.llTimeInterval:
                tvSearch.setTextColor(getResources().getColor(R.color.text_color_base));
                tvTimeInterval.setTextColor(getResources().getColor(R.color.cc));
                mDownListWindow.show(mLlTimeInterval, 10, 20);
                break;
            case R.id.tvSortOrdeMoney:
                // Toggles the order list's sort between types 1 and 2; any value other than 1
                // resets it to 1.
                if (mAdapter.getSortType() == 1) {
                    mAdapter.setSortType(2);
                } else {
                    mAdapter.setSortType(1);
                }
                break;
            case R.id.tv_more:
                Intent intent =new Intent(this,ChartDetailsListActivity.class);
                intent.putExtra("sumMoney",sumMoney);
                intent.putExtra("title",mTitle);
                intent.putExtra("moneyTitle",mTvMoney.getText().toString());
                intent.putExtra("mConditionType",mConditionType);
                // chartLables is an ArrayList, so the cast to Serializable holds. The full sorted
                // list is passed, not the 10-entry sublist the legend shows.
                intent.putExtra("chartLables", (Serializable) chartLables);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
