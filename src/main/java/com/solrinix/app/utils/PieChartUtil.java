/*
 * Configures a CustomPieChart as a ring chart from a list of PieEntry values, with a marker view,
 * an optional bottom legend and value labels drawn outside the slices. One shared instance from
 * getPitChart holds the Context and a label mode in type. The inner formatter reads type when
 * labels are drawn, not when the chart is set up, so setType affects every chart that uses the
 * formatter. setPieChart must run before getColors2, because getColors2 resolves colours through
 * the stored Context. An empty entry list clears the chart and shows a no-data text instead.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.app.view.MyMarkerView;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieChartUtil {

    /**
     * Lazily created and unsynchronized, so it is meant to be reached from a single thread such as
     * the UI thread.
     */
    private static PieChartUtil pieChartUtil;

    public static PieChartUtil getPitChart() {
        if (pieChartUtil == null) {
            pieChartUtil = new PieChartUtil();
        }
        return pieChartUtil;
    }

    /**
     * Chooses how slice labels are built: 2 shows the raw value with its unit, and any other
     * number shows the entry label.
     */
    private int type;

    public void setType(int _type) {
        type = _type;
    }


    private Context context;

    /**
     * 初始化饼状图
     *
     * @param context
     * @param pieChart    PieChart 控件
     * @param pieEntryArr 列表参数
     * @param isShowLine  是否显示图例
     * @param unit        数值的单位
     */
    public void setPieChart(Context context, CustomPieChart pieChart, ArrayList<PieEntry> pieEntryArr, boolean isShowLine, String unit) {
        // On empty input the method returns before storing context or building a data set, leaving
        // only the no-data message.
        if (pieEntryArr.isEmpty()) {
            notShowNoDataText(pieChart);
            return;
        }
        this.context = context;
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(pieChart); // For bounds control
        pieChart.setMarker(mv); // Set the marker to the chart

        // With percent values on, the formatter receives each slice's share of the total. For
        // entries 30 and 70 the first slice gets 30.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawCenterText(false);//设置环中是否有文字
        pieChart.setDrawHoleEnabled(true);// 绘制饼状图中间的洞
        pieChart.setHoleRadius(70f);// 设置中间圆洞的半径
        pieChart.setExtraOffsets(0, 20, 0, 20);//饼图类似外边距

        // Rotation starts at 0 degrees, and the user can still spin the ring and tap a slice to
        // highlight it.
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // 设置图例
        Legend mLegend = pieChart.getLegend();
        // isShowLine only turns the legend on or off; the spacing, colour and size set below apply
        // in both cases.
        if (isShowLine) {
            mLegend.setEnabled(true);// 图例的显示，false为不显示
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            mLegend.setDrawInside(false);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            mLegend.setWordWrapEnabled(true);//多行
        } else {
            mLegend.setEnabled(false);// 图例的显示，false为不显示
        }
        //指定DataSet图例条目之间的间距。
        mLegend.setXEntrySpace(0f);
        mLegend.setYEntrySpace(0f);
        mLegend.setYOffset(0f);
        mLegend.setXOffset(0f);
        mLegend.setTextColor(Color.parseColor("#a1a1a1"));
        mLegend.setTextSize(10f);

        //是否绘制在饼块里面的名称
        pieChart.setDrawEntryLabels(false);//false不显示圆块里面的标记
        //标签的颜色
        pieChart.setEntryLabelColor(Color.BLUE);
        //标签的字体大小
        pieChart.setEntryLabelTextSize(12f);
        //标签的字体
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT);

        // 数据设置
        PieDataSet dataSet = new PieDataSet(pieEntryArr, "");
        // 第一段值线的长度
        dataSet.setValueLinePart1Length(0.4f);
        // 第二段值线的长度
        dataSet.setValueLinePart2Length(0.2f);
        // 第一段值线起点相对切片的偏移百分比
        dataSet.setValueLinePart1OffsetPercentage(40f);
        dataSet.setValueLineColor(Color.parseColor("#000000"));
        //是否从切片“外”进行绘制
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // 设置圆图外部显示文字的位置
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // 值线使用切片的颜色
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setSliceSpace(1f);//间隙
        dataSet.setDrawValues(true);
        //选中切片时向外突出的距离
        dataSet.setSelectionShift(5f);
        // Gives each slice a colour from the 25 resource colours, in list order.
        dataSet.setColors(getColors2());
        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f); //饼块上的字体大小
        // The data is attached before highlights are cleared, so the reset applies to the new data
        // set.
        pieChart.setData(data);
        //取消之前突出显示的值
        pieChart.highlightValues(null);


        // The formatter is set after setData, on the same PieData object, so the chart picks it up
        // when invalidate redraws it.
        data.setValueFormatter(new TestDefaultValueFormatter(unit));
        pieChart.invalidate();
    }

    /**
     * Clearing the data is what makes the chart draw the no-data text instead of the previous
     * slices.
     */
    private void notShowNoDataText(Chart pieChart) {
        pieChart.clear();
        pieChart.notifyDataSetChanged();
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(Color.GRAY);
        pieChart.invalidate();
    }

    /**
     * Non-static inner class, so getPieLabel reads the current type of the enclosing shared
     * instance at draw time.
     */
    private class TestDefaultValueFormatter extends ValueFormatter {
        private String unit;

        /**
         * DecimalFormat：十进制的格式，为数字格式化类。用于格式化十进制数字
         */
        public DecimalFormat mFormat;

        public TestDefaultValueFormatter(String unit) {
            this.unit = unit;
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value) {
            // Two fixed decimals with grouping, so 30 becomes "30.00%".
            return mFormat.format(value) + "%";
        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            // With type 2, unit "kWh" and a slice of 30 out of 100, this returns "30.0kWh,30.00%",
            // because the float value prints with one decimal.
            if (type == 2) {
                return pieEntry.getValue() + unit + "," + getFormattedValue(value);
            } else {
                return pieEntry.getLabel() + "," + getFormattedValue(value);
            }

        }


    }


    /**
     * 获取多种的颜色
     *
     * @return 返回获取多种的颜色
     */
    private ArrayList<Integer> getColors2() {

        ArrayList<Integer> colors = new ArrayList<Integer>();
        //包含多个颜色资源id的数组,用作颜色
        int[] res = new int[]{
                R.color.new_colors01,
                R.color.new_colors02,
                R.color.new_colors03,
                R.color.new_colors04,
                R.color.new_colors05,
                R.color.new_colors06,
                R.color.color07,
                R.color.color08,
                R.color.color09,
                R.color.color10,
                R.color.color11,
                R.color.color12,
                R.color.color13,
                R.color.color14,
                R.color.color15,
                R.color.color16,
                R.color.color17,
                R.color.color18,
                R.color.color19,
                R.color.color20,
                R.color.color21,
                R.color.color22,
                R.color.color23,
                R.color.color24,
                R.color.color25
        };
        // The loop runs 25 times over 25 resources, so each colour is added once; the modulo keeps
        // the index inside the array.
        for (int i = 0; i < 25; i++) {
            int c = res[i % res.length];
            // Relies on context having been set by a non-empty setPieChart call.
            colors.add(context.getResources().getColor(c));
        }

        return colors;
    }


}
