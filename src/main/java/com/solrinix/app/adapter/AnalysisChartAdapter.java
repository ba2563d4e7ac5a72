/*
 * Backs a list of analysis report cards, where each row is one of five kinds: a briefing, a trend
 * line chart, a region pie, a statistics pie or bar chart, or an order-completion pie. The kind is
 * chosen by the type stored beside each row's data bean. Callers add beans with addItem, and
 * getView inflates the matching layout and hands a holder to one of the getViewType_s binders,
 * which fill in text, build MPAndroidChart data and attach click handlers. When a row's period
 * label or date is clicked, the row records its index in mSelectPosition and then opens one shared
 * dropdown or date-range window. The window callbacks later update that row's bean and report the
 * new query through OnItemRefreshListener. updateItem copies fresh results into a stored bean and
 * rebinds its row in place.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.solrinix.app.bean.AnalysisBriefingBean;
import com.solrinix.app.bean.AnalysisCompleteBean;
import com.solrinix.app.bean.AnalysisRegionBean;
import com.solrinix.app.bean.AnalysisStatisticsBean;
import com.solrinix.app.bean.AnalysisTrendBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.CustomXAxisRenderer;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.HistogramView;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.PieValueFormatter;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.window.TimeSorterWindow;
import com.solrinix.app.window.downList.DownListWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析 报表
 */
public class AnalysisChartAdapter extends BaseAdapter {
    // 简报
    public static final int TYPE_S1 = 1;
    // 趋势图表
    public static final int TYPE_S2 = 2;
    // 区域分布
    public static final int TYPE_S3 = 3;
    // 统计
    public static final int TYPE_S4 = 4;
    // 订单完成
    public static final int TYPE_S5 = 5;

    /**
     * Rows in display order. Each ItemBean pairs a data bean with a TYPE_S constant, and every
     * binder casts the bean to the class its type implies, so the two must agree.
     */
    private List<ItemBean> mData;
    private Context mContext;
    /**
     * One dropdown and one date window serve every row. Whichever row opened them last is
     * identified by mSelectPosition when their callbacks run.
     */
    private DownListWindow mDownListWindow;
    private TimeSorterWindow mTimeSorterWindow;
    /**
     * Optional anchor for both popups, set through setShowView. While it is null, the clicked
     * label anchors the popup instead.
     */
    private View mView;

    // 趋势图表折线类型：订单金额、收款金额、订单笔数
    private int mTrendType = TrendType_A1;
    /**
     * Series codes for mTrendType: A1 draws order amounts, A2 income amounts and A3 order counts
     * in getViewType_s2. The field holds one value for the whole adapter, so every trend row draws
     * the same series, and the value is also sent as the type argument of trend refreshes.
     */
    private static final int TrendType_A1 = 1;
    private static final int TrendType_A2 = 2;
    private static final int TrendType_A3 = 3;

    /**
     * Index of the row whose popup or condition tab was used last. Both window callbacks and
     * addListener read it to find the bean to change. It starts at 0 and is only written by click
     * handlers.
     */
    private int mSelectPosition;
    private String colorType = "1";

    /**
     * Creates both popup windows against the given context and registers the anonymous listeners
     * declared further down. Instance field initializers run before this constructor body, so
     * those listener fields are already filled when they are passed in.
     */
    public AnalysisChartAdapter(Context context) {
        this.mView = null;
        this.mContext = context;
        this.mData = new ArrayList<>();

        this.mDownListWindow = new DownListWindow(mContext);
        this.mTimeSorterWindow = new TimeSorterWindow(mContext);

        mDownListWindow.setOnClickWindowListener(mOnClickWindowListener);
        mTimeSorterWindow.setOnClickSelectListener(mOnClickSelectListener);
    }

    /**
     * Appends one row and notifies the list at once, so adding several rows refreshes the list
     * once per call. The type must match the bean: TYPE_S1 with AnalysisBriefingBean, S2 with
     * AnalysisTrendBean, S3 with AnalysisRegionBean, S4 with AnalysisStatisticsBean and S5 with
     * AnalysisCompleteBean.
     */
    public void addItem(Object object, int type) {
        ItemBean itemBean = new ItemBean();
        itemBean.setObject(object);
        itemBean.setType(type);

        this.mData.add(itemBean);
        this.notifyDataSetChanged();
    }

    /**
     * Returns without notifying when there are no rows, so the list refreshes only when rows were
     * actually removed. mSelectPosition is not reset here.
     */
    public void clear() {
        if (mData == null || mData.size() == 0) {
            return;
        }

        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 获取当前被选的position
     */
    public int getSelectPosition() {
        // Returns the row index recorded by the most recent popup or condition-tab click, or 0
        // before any click.
        return mSelectPosition;
    }

    /**
     * 更新某子item
     */
    public void updateItem(int position, View convertView, Object object) {
        // With no view to redraw, the method returns before touching data, so the stored bean
        // stays unchanged as well. Otherwise only result and total fields are copied from object
        // onto the stored bean, so the row keeps its title, period label, time and condition type.
        // object must be the same bean class as the stored one, or the casts below throw
        // ClassCastException.
        if (convertView == null) {
            return;
        }

        // 更新数据源
        if (mData.get(position).getObject() instanceof AnalysisBriefingBean) {
            ((AnalysisBriefingBean) mData.get(position).getObject()).setIncomeMoney(((AnalysisBriefingBean) object).getIncomeMoney());    //收款金额
            ((AnalysisBriefingBean) mData.get(position).getObject()).setOrderMoney(((AnalysisBriefingBean) object).getOrderMoney()); //下单金额
            ((AnalysisBriefingBean) mData.get(position).getObject()).setIncomeNum(((AnalysisBriefingBean) object).getIncomeNum());    //收款笔数
            ((AnalysisBriefingBean) mData.get(position).getObject()).setOrderNum(((AnalysisBriefingBean) object).getOrderNum());    //下单笔数
        } else if (mData.get(position).getObject() instanceof AnalysisCompleteBean) {
            ((AnalysisCompleteBean) mData.get(position).getObject()).setResult(((AnalysisCompleteBean) object).getResult());
        } else if (mData.get(position).getObject() instanceof AnalysisRegionBean) {
            ((AnalysisRegionBean) mData.get(position).getObject()).setDetailResult(((AnalysisRegionBean) object).getDetailResult());
            ((AnalysisRegionBean) mData.get(position).getObject()).setResult(((AnalysisRegionBean) object).getResult());
            ((AnalysisRegionBean) mData.get(position).getObject()).setSumMoney(((AnalysisRegionBean) object).getSumMoney());
            ((AnalysisRegionBean) mData.get(position).getObject()).setSumNum(((AnalysisRegionBean) object).getSumNum());
            ((AnalysisRegionBean) mData.get(position).getObject()).setSumOrderNum(((AnalysisRegionBean) object).getSumOrderNum());
        } else if (mData.get(position).getObject() instanceof AnalysisStatisticsBean) {
            ((AnalysisStatisticsBean) mData.get(position).getObject()).setResult(((AnalysisStatisticsBean) object).getResult());
            ((AnalysisStatisticsBean) mData.get(position).getObject()).setSumMoney(((AnalysisStatisticsBean) object).getSumMoney());
            ((AnalysisStatisticsBean) mData.get(position).getObject()).setSumNum(((AnalysisStatisticsBean) object).getSumNum());
        } else if (mData.get(position).getObject() instanceof AnalysisTrendBean) {
            ((AnalysisTrendBean) mData.get(position).getObject()).setIncomeMoneyResult(((AnalysisTrendBean) object).getIncomeMoneyResult());
            ((AnalysisTrendBean) mData.get(position).getObject()).setOrderMoneyResult(((AnalysisTrendBean) object).getOrderMoneyResult());
            ((AnalysisTrendBean) mData.get(position).getObject()).setOrderNumResult(((AnalysisTrendBean) object).getOrderNumResult());
        }

        // 更新view
        if (getItemViewType(position) == TYPE_S1) {
            // The tag set by getView is reused, so the row is redrawn in place without
            // notifyDataSetChanged. The binder also reattaches every click handler. convertView
            // must be the view currently showing this position, or another row's widgets get this
            // row's data.
            BriefingViewHolder viewHolder = (BriefingViewHolder) convertView.getTag();
            getViewType_s1(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S2) {
            // The trend binder picks whichever of the three newly copied series mTrendType
            // currently selects.
            GraphsCharViewHolder viewHolder = (GraphsCharViewHolder) convertView.getTag();
            getViewType_s2(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S3) {
            PieChartViewHolder viewHolder = (PieChartViewHolder) convertView.getTag();
            getViewType_s3(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S4) {
            // Types 3, 4 and 5 all use PieChartViewHolder, matching the single pie layout that
            // getView inflates for each of them.
            PieChartViewHolder viewHolder = (PieChartViewHolder) convertView.getTag();
            getViewType_s4(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S5) {
            PieChartViewHolder viewHolder = (PieChartViewHolder) convertView.getTag();
            getViewType_s5(position, viewHolder);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored TYPE_S code, which is 1 to 5 for the rows this adapter builds.
        return mData.get(position).getType();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh layout is inflated on every call, whatever convertView was passed, so each row
        // gets a new holder. That holder's constructor resets pie and histogram visibility before
        // binding.
        if (getItemViewType(position) == TYPE_S1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_briefing, null);
            BriefingViewHolder viewHolder = new BriefingViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else if (getItemViewType(position) == TYPE_S2) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_chart_graphs, null);
            GraphsCharViewHolder viewHolder = new GraphsCharViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else if (getItemViewType(position) == TYPE_S3) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_chart_pie, null);
            PieChartViewHolder viewHolder = new PieChartViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else if (getItemViewType(position) == TYPE_S4) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_chart_pie, null);
            PieChartViewHolder viewHolder = new PieChartViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else if (getItemViewType(position) == TYPE_S5) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_chart_pie, null);
            PieChartViewHolder viewHolder = new PieChartViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Reads the holder back from the tag set just above and dispatches to the binder for this
        // row's type. For a type outside 1 to 5, nothing is inflated or bound, and the passed
        // convertView is returned as it is.
        if (getItemViewType(position) == TYPE_S1) {
            BriefingViewHolder viewHolder = (BriefingViewHolder) convertView.getTag();
            getViewType_s1(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S2) {
            GraphsCharViewHolder viewHolder = (GraphsCharViewHolder) convertView.getTag();
            getViewType_s2(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S3) {
            PieChartViewHolder viewHolder = (PieChartViewHolder) convertView.getTag();
            getViewType_s3(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S4) {
            PieChartViewHolder viewHolder = (PieChartViewHolder) convertView.getTag();
            getViewType_s4(position, viewHolder);
        } else if (getItemViewType(position) == TYPE_S5) {
            PieChartViewHolder viewHolder = (PieChartViewHolder) convertView.getTag();
            getViewType_s5(position, viewHolder);
        }

        return convertView;
    }


    /**
     * Reports a condition-tab change for the selected row without opening a popup. It reads that
     * row's title, period label and stored time, splits the time on '-' into start and end, and
     * passes conditonType as the type. The bean's time is not changed, so the refresh repeats the
     * row's current range with the new condition.
     */
    private void addListener(int conditonType) {
        String title = "";
        String interval = "";
        int collType = conditonType;
        String range[] = new String[2];
        String time = "";

        if (mData.get(mSelectPosition).getObject() instanceof AnalysisBriefingBean) {
            interval = ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).getTimeInterval();
            time = ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).getTime();
            range = time.split("-");
            title = ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).getTitle();
        } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisCompleteBean) {
            interval = ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).getTimeInterval();
            time = ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).getTime();
            range = time.split("-");
            title = ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).getTitle();
        } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisRegionBean) {
            interval = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getTimeInterval();
            time = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getTime();
            range = time.split("-");
            title = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getTitle();
        } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisStatisticsBean) {
            interval = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getTimeInterval();
            time = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getTime();
            range = time.split("-");
            title = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getTitle();
        } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisTrendBean) {
            interval = ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).getTimeInterval();
            time = ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).getTime();
            range = time.split("-");
            title = ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).getTitle();
            // A trend row reports mTrendType instead of the tab argument, so its refresh carries
            // the series choice.
            collType = mTrendType;
        }

        if (mOnItemRefreshListener != null) {
            // The stored time must hold one '-' between start and end, or range[1] does not exist.
            // The dots inside each half are turned into '-' before they are passed back as start
            // and end.
            mOnItemRefreshListener.onItemRefresh(mSelectPosition, title, interval, range[0].replaceAll("\\.", "-"), range[1].replaceAll("\\.", "-"), collType);
        }
    }


    /**
     * Both listeners are optional, and every call site checks for null first. With none set,
     * clicks still update beans and tab colors but nothing is fetched.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemRefreshListener mOnItemRefreshListener = null;
    /**
     * Fires when the user confirms a date range. The range text is compared against each DateUtil
     * preset to recover a label, and any other range is labelled 自定义. The selected row's bean gets
     * the label and the raw range. The refresh listener receives start and end with dots turned
     * into dashes, and a type of -1 for briefing and completion rows, conditonType for region and
     * statistics rows, or mTrendType for trend rows.
     */
    private TimeSorterWindow.OnClickSelectListener mOnClickSelectListener = new TimeSorterWindow.OnClickSelectListener() {
        @Override
        public void onClick(View v) {
            // getTimeInterval is read after dismiss, so the window has to keep its last selection
            // once closed.
            mTimeSorterWindow.dismiss();

            String time = mTimeSorterWindow.getTimeInterval();
            String range[] = time.split("-");

            String interval = "";
            // A custom pick that happens to equal a preset span gets that preset's label. For
            // example, a range equal to getIntervalWeek() is stored as 本周, the same as choosing 本周
            // from the dropdown.
            if (DateUtil.getIntervalToday().equals(time)) {
                interval = "今日";
            } else if (DateUtil.getIntervalYesterday().equals(time)) {
                interval = "昨日";
            } else if (DateUtil.getIntervalWeek().equals(time)) {
                interval = "本周";
            } else if (DateUtil.getIntervalLastWeek().equals(time)) {
                interval = "上周";
            } else if (DateUtil.getIntervalMonth().equals(time)) {
                interval = "本月";
            } else if (DateUtil.getIntervalLastMonth().equals(time)) {
                interval = "上月";
            } else if (DateUtil.getIntervalYear().equals(time)) {
                interval = "本年";
            } else if (DateUtil.getIntervalLastYear().equals(time)) {
                interval = "去年";
            } else {
                interval = "自定义";
            }
            String text = "";    //标题
            int collType = -1;    //回调的类型参数
            // 更新数据源、刷新view
            if (mData.get(mSelectPosition).getObject() instanceof AnalysisBriefingBean) {
                ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).setTimeInterval(interval);
                ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).setTime(time);
                // No notifyDataSetChanged follows these bean changes, so the row shows the new
                // label and time only when it is next bound, for example through updateItem.
                text = ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = -1;
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisCompleteBean) {
                ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).setTimeInterval(interval);
                ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = -1;
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisRegionBean) {
                ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).setTimeInterval(interval);
                ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getConditonType();
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisStatisticsBean) {
                ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).setTimeInterval(interval);
                ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getConditonType();
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisTrendBean) {
                ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).setTimeInterval(interval);
                ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = mTrendType;
            }

            // Start and end come from splitting the picked range on '-'. The picked text needs
            // exactly that separator between its halves for range[1] to exist.
            if (mOnItemRefreshListener != null) {
                mOnItemRefreshListener.onItemRefresh(mSelectPosition, text, interval, range[0].replaceAll("\\.", "-"), range[1].replaceAll("\\.", "-"), collType);
            }
        }
    };
    /**
     * Fires when a preset period is chosen from the dropdown. The label is mapped to its DateUtil
     * range, and both are stored on the selected row's bean. The refresh listener gets the label
     * with empty start and end strings, so in this path only the label identifies the period. The
     * type follows the same per-row rule as the date window.
     */
    private DownListWindow.OnClickWindowListener mOnClickWindowListener = new DownListWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {
            mDownListWindow.dismiss();

            String condition = mDownListWindow.getSelectCondition();
            String time = "";
            // A label outside the eight presets leaves time empty, and that empty string is what
            // gets stored on the bean.
            if ("今日".equals(condition)) {
                time = DateUtil.getIntervalToday();
            } else if ("昨日".equals(condition)) {
                time = DateUtil.getIntervalYesterday();
            } else if ("本周".equals(condition)) {
                time = DateUtil.getIntervalWeek();
            } else if ("上周".equals(condition)) {
                time = DateUtil.getIntervalLastWeek();
            } else if ("本月".equals(condition)) {
                time = DateUtil.getIntervalMonth();
            } else if ("上月".equals(condition)) {
                time = DateUtil.getIntervalLastMonth();
            } else if ("本年".equals(condition)) {
                time = DateUtil.getIntervalYear();
            } else if ("去年".equals(condition)) {
                time = DateUtil.getIntervalLastYear();
            }

            String text = "";    //标题
            int collType = -1;    //回调的类型参数
            // 更新数据源
            if (mData.get(mSelectPosition).getObject() instanceof AnalysisBriefingBean) {
                ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).setTimeInterval(condition);
                ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisBriefingBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = -1;
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisCompleteBean) {
                ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).setTimeInterval(condition);
                ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisCompleteBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = -1;
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisRegionBean) {
                ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).setTimeInterval(condition);
                ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = ((AnalysisRegionBean) mData.get(mSelectPosition).getObject()).getConditonType();
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisStatisticsBean) {
                ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).setTimeInterval(condition);
                ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = ((AnalysisStatisticsBean) mData.get(mSelectPosition).getObject()).getConditonType();
            } else if (mData.get(mSelectPosition).getObject() instanceof AnalysisTrendBean) {
                ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).setTimeInterval(condition);
                ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).setTime(time);
                text = ((AnalysisTrendBean) mData.get(mSelectPosition).getObject()).getTitle();
                collType = mTrendType;
            }

            if (mOnItemRefreshListener != null) {
                mOnItemRefreshListener.onItemRefresh(mSelectPosition, text, condition, "", "", collType);
            }
        }
    };

    /**
     * 简报
     */
    private void getViewType_s1(final int position, final BriefingViewHolder finalViewHolder) {
        // Fills a briefing row from its AnalysisBriefingBean. Amounts are shown as the strings the
        // bean holds, with no formatting in this method.
        finalViewHolder.tvTitle.setText(((AnalysisBriefingBean) mData.get(position).getObject()).getTitle());
        finalViewHolder.tvTimeInterval.setText(((AnalysisBriefingBean) mData.get(position).getObject()).getTimeInterval());
        finalViewHolder.tvTime.setText(((AnalysisBriefingBean) mData.get(position).getObject()).getTime());

        finalViewHolder.tvSalesAmount.setText(((AnalysisBriefingBean) mData.get(position).getObject()).getOrderMoney());
        String orderNum = ((AnalysisBriefingBean) mData.get(position).getObject()).getOrderNum();
        // A count is shown with the 笔 suffix only when it is present and not the literal "0". For
        // example, "12" becomes "12笔", while null, "" or "0" hide the view entirely.
        if (!TextUtils.isEmpty(orderNum) && !"0".equals(orderNum)) {
            finalViewHolder.tvSales.setVisibility(View.VISIBLE);
            finalViewHolder.tvSales.setText(orderNum + "笔");
        } else {
            finalViewHolder.tvSales.setVisibility(View.GONE);
        }

        finalViewHolder.tvAmountCollected.setText(((AnalysisBriefingBean) mData.get(position).getObject()).getIncomeMoney());
        String incomeNum = ((AnalysisBriefingBean) mData.get(position).getObject()).getIncomeNum();
        if (!TextUtils.isEmpty(incomeNum) && !"0".equals(incomeNum)) {
            finalViewHolder.tvAmount.setVisibility(View.VISIBLE);
            finalViewHolder.tvAmount.setText(incomeNum + "笔");
        } else {
            finalViewHolder.tvAmount.setVisibility(View.GONE);
        }

        // Briefing, region and statistics rows offer day-to-month presets from today through last
        // month. Trend and completion rows offer week-to-year presets instead. The list is cleared
        // and refilled on every click because the window is shared.
        finalViewHolder.tvTimeInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownListWindow.clearCondition();
                mDownListWindow.initCondition(new String[]{"今日", "昨日", "本周", "上周", "本月", "上月"});
                showTimeList(v);
                // Written in the same click that shows the popup, so the index is in place before
                // the user can pick anything inside it.
                mSelectPosition = position;
            }
        });

        // Seeds the date window from the range text currently displayed, so it opens on this row's
        // present range.
        finalViewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出日期筛选框
                mTimeSorterWindow.setStartEndTime(finalViewHolder.tvTime.getText().toString());
                showTimeSorter(v);
                mSelectPosition = position;
            }
        });
    }

    /**
     * 趋势图表(折线图类型：订单金额、收款金额、订单笔数)
     */
    private void getViewType_s2(final int position, final GraphsCharViewHolder finalViewHolder) {
        // Binds a trend row: the title, period label and time first, then the series selected by
        // mTrendType. The line chart is rebuilt only when that series has points. With an empty
        // series, the chart keeps whatever data it already held.
        finalViewHolder.tvTitle.setText(((AnalysisTrendBean) mData.get(position).getObject()).getTitle());
        finalViewHolder.tvTimeInterval.setText(((AnalysisTrendBean) mData.get(position).getObject()).getTimeInterval());

        finalViewHolder.tvTime.setText(((AnalysisTrendBean) mData.get(position).getObject()).getTime());

        // Starts as an empty list, so an mTrendType outside A1 to A3 leaves nothing to draw
        // instead of a null list.
        List<AnalysisTrendBean.DayEntity> allresult = new ArrayList<>();

        if (mTrendType == TrendType_A1) {//订单金额
            allresult = ((AnalysisTrendBean) mData.get(position).getObject()).getOrderMoneyResult();
        } else if (mTrendType == TrendType_A2) {//收款金额
            allresult = ((AnalysisTrendBean) mData.get(position).getObject()).getIncomeMoneyResult();
        } else if (mTrendType == TrendType_A3) {//订单笔数
            allresult = ((AnalysisTrendBean) mData.get(position).getObject()).getOrderNumResult();
        }
        // 绘制订单金额，收款金额，订单笔数折线图

        if (allresult.size() != 0) {
            // Dates become x labels and the value strings become y values, kept index-aligned. For
            // example, entry 2 is plotted at x = 2 and its axis label is listX.get(2). getData
            // parses the y strings, and setupChart keeps listX for label lookup.
            List listX = new ArrayList();
            List listY = new ArrayList();
            for (int i = 0; i < allresult.size(); i++) {
                //把每一个X轴的值写入到list里面
                listX.add(allresult.get(i).getDate());
                //把每一个Y轴的值写入到list里面
                listY.add(allresult.get(i).getValue());
            }
            LineData lineData = getData(listX, listY);
            setupChart(finalViewHolder.lclineChart, lineData, Color.WHITE, listX);
        }
        finalViewHolder.tvTimeInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownListWindow.clearCondition();
                mDownListWindow.initCondition(new String[]{"本周", "上周", "本月", "上月", "本年", "去年"});
                showTimeList(v);
                mSelectPosition = position;
            }
        });

        finalViewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出日期筛选框
                mTimeSorterWindow.setStartEndTime(finalViewHolder.tvTime.getText().toString());
                showTimeSorter(v);
                mSelectPosition = position;
            }
        });

        // The three tabs switch the trend series locally. The tapped tab gets the highlight text
        // color and the others get the base color. When the series changes, the row is rebound at
        // once from data the bean already holds, with no refresh callback.
        finalViewHolder.tvCondition01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three backgrounds are reset to white, so only the text color marks the
                // active tab.
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.cc_new));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.text_color_base));

                mSelectPosition = position;
                // Rebinding happens only on a real change, which avoids replaying the two-second x
                // animation when the active tab is tapped again. Because mTrendType is shared,
                // every other trend row also shows this series the next time it is bound.
                if (mTrendType != TrendType_A1) {
                    mTrendType = TrendType_A1;
                    getViewType_s2(position, finalViewHolder);
                }
            }
        });

        finalViewHolder.tvCondition02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.cc_new));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.text_color_base));

                mSelectPosition = position;
                if (mTrendType != TrendType_A2) {
                    mTrendType = TrendType_A2;
                    getViewType_s2(position, finalViewHolder);
                }
            }
        });

        finalViewHolder.tvCondition03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.cc_new));

                mSelectPosition = position;
                if (mTrendType != TrendType_A3) {
                    mTrendType = TrendType_A3;
                    getViewType_s2(position, finalViewHolder);
                }
            }
        });
    }

    /**
     * 区域分布
     */
    private void getViewType_s3(final int position, final PieChartViewHolder finalViewHolder) {
        // Binds a region row. The first two tabs are labelled 区域 and 市 and the third is hidden.
        // The results are drawn as a pie sorted largest first, with entries beyond
        // Constant.CHART_SHOW_NUMBER folded into one 其他 slice. Values arrive as text with
        // thousands separators, so commas are stripped before every parse.
        finalViewHolder.tvTitle.setText(((AnalysisRegionBean) mData.get(position).getObject()).getTitle());

        finalViewHolder.tvTimeInterval.setText(((AnalysisRegionBean) mData.get(position).getObject()).getTimeInterval());

        finalViewHolder.tvTime.setText(((AnalysisRegionBean) mData.get(position).getObject()).getTime());

        finalViewHolder.tvCondition03.setVisibility(View.GONE);
        finalViewHolder.tvCondition01.setText("区域");
        finalViewHolder.tvCondition02.setText("市");

        finalViewHolder.tvTitle.setText(((AnalysisRegionBean) mData.get(position).getObject()).getTitle());

        List<AnalysisRegionBean.Result> result = ((AnalysisRegionBean) mData.get(position).getObject()).getResult();

        // The no-data text appears only while the chart holds no data. It is set before the empty
        // check so that an empty result displays it.
        finalViewHolder.pcPieChart.setNoDataText("暂无数据");
        if (result.size() != 0) {
            if (result.size() > 2) {
                colorType = "2";
            } else {
                colorType = "1";
            }

            // Sorting is skipped for a single entry. The nested loop is a bubble sort into
            // ascending order on the parsed values, and the list is then rebuilt reversed. For
            // example, 5, 20, 12 becomes 5, 12, 20 and then 20, 12, 5. The list returned by
            // getResult is reordered in place.
            if (result.size() >= 2) {
                for (int i = 0; i < result.size(); i++) {

                    for (int j = 0; j < result.size() - 1 - i; j++) {
                        // Compares parsed numbers, not text, so "1,250.00" ranks as 1250 and sorts
                        // above "900".
                        if (Mutils.string2double(result.get(j).getValue().replaceAll(",", "")) > Mutils.string2double(result.get(j + 1).getValue().replaceAll(",", ""))) {
                            AnalysisRegionBean.Result temp = result.get(j);
                            result.set(j, result.get(j + 1));
                            result.set(j + 1, temp);
                        }
                    }
                }

                // 倒序，按数值从大到小
                List<AnalysisRegionBean.Result> reversed = new ArrayList<>();
                // The reversed order is built in a separate list first, because result is cleared
                // before being refilled.
                for (int k = 0; k < result.size(); k++) {
                    reversed.add(result.get(result.size() - 1 - k));
                }

                result.clear();
                result.addAll(reversed);
            }

            ArrayList<PieEntry> list = new ArrayList<PieEntry>();
            // Up to CHART_SHOW_NUMBER entries each get their own slice. Beyond that, the top
            // entries get slices and 其他 gets sumMoney minus their values. For example, with a show
            // count of 3, values 50, 30, 10, 6, 4 and a sum of 100, the slices are 50, 30, 10 and
            // 其他 = 100 - 50 - 30 - 10 = 10.
            if (result.size() <= Constant.CHART_SHOW_NUMBER) { // 超过显示个数的剩余归为其他
                for (int i = 0; i < result.size(); i++) {
                    list.add(new PieEntry(Mutils.string2float(result.get(i).getValue().replaceAll(",", "")), result.get(i).getName()));
                }
            } else {
                String sumDate = ((AnalysisRegionBean) mData.get(position).getObject()).getSumMoney().replaceAll(",", "");//总金额
                for (int i = 0; i < Constant.CHART_SHOW_NUMBER; i++) {
                    list.add(new PieEntry(Mutils.string2float(result.get(i).getValue().replaceAll(",", "")), result.get(i).getName()));
                    // The running remainder stays a string through each ComputeUtil.sub step and
                    // is parsed to float only for the final 其他 slice.
                    sumDate = ComputeUtil.sub(sumDate, result.get(i).getValue().replaceAll(",", "")) + "";
                }
                list.add(new PieEntry(Mutils.string2float(sumDate), "其他"));
            }
            // Region pies label slices with percentages rather than raw values.
            PieValueFormatter valueFormatter = new PieValueFormatter();
            valueFormatter.setPercentFlag(true);
            valueFormatter.setValueFlag(false);
            initPieChart(finalViewHolder.pcPieChart, getData(list, valueFormatter));
        }

        finalViewHolder.tvTimeInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownListWindow.clearCondition();
                mDownListWindow.initCondition(new String[]{"今日", "昨日", "本周", "上周", "本月", "上月"});
                showTimeList(v);
                mSelectPosition = position;
            }
        });

        finalViewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出日期筛选框
                mTimeSorterWindow.setStartEndTime(finalViewHolder.tvTime.getText().toString());
                showTimeSorter(v);
                mSelectPosition = position;
            }
        });

        // Tapping a region tab stores 1 or 2 as the bean's conditonType and requests a refresh
        // through addListener, using the row's current time. The chart itself changes only when
        // the row is next bound with new results.
        finalViewHolder.tvCondition01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.cc_new));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.text_color_base));

                mSelectPosition = position;

                ((AnalysisRegionBean) mData.get(position).getObject()).setConditonType(1);

                addListener(1);
            }
        });

        finalViewHolder.tvCondition02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.cc_new));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.text_color_base));

                mSelectPosition = position;

                ((AnalysisRegionBean) mData.get(position).getObject()).setConditonType(2);

                addListener(2);
            }
        });

        // Reports the title, label and time currently on screen, with the bean's conditonType as
        // the type argument. colorType here is a local variable and does not touch the field of
        // the same name.
        finalViewHolder.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    String title = finalViewHolder.tvTitle.getText().toString();
                    String interval = finalViewHolder.tvTimeInterval.getText().toString();
                    String time = finalViewHolder.tvTime.getText().toString();

                    int colorType = ((AnalysisRegionBean) mData.get(position).getObject()).getConditonType();
                    mOnItemClickListener.onItemClick(position, title, interval, time, colorType);
                }
            }
        });
    }

    /**
     * 统计(饼状图，退货统计显示柱状图)
     */
    private void getViewType_s4(final int position, final PieChartViewHolder finalViewHolder) {
        // Binds a statistics row in the same way as a region row, with all three tabs active. A
        // row titled 退货统计 is shown as a HistogramView bar chart instead of the pie. Other rows
        // show the pie with percentages. The formatter's line break and currency unit also depend
        // on the title and conditonType.
        finalViewHolder.tvTitle.setText(((AnalysisStatisticsBean) mData.get(position).getObject()).getTitle());

        finalViewHolder.tvTimeInterval.setText(((AnalysisStatisticsBean) mData.get(position).getObject()).getTimeInterval());

        finalViewHolder.tvTime.setText(((AnalysisStatisticsBean) mData.get(position).getObject()).getTime());

        List<AnalysisStatisticsBean.Result> result = ((AnalysisStatisticsBean) mData.get(position).getObject()).getResult();

        finalViewHolder.pcPieChart.setNoDataText("暂无数据");
        if (result.size() != 0) {
            if (result.size() > 2) {
                colorType = "2";
            } else {
                colorType = "1";
            }

            if (result.size() >= 2) {
                for (int i = 0; i < result.size(); i++) {

                    for (int j = 0; j < result.size() - 1 - i; j++) {
                        // Double.valueOf throws NumberFormatException when a comma-stripped value
                        // is not a number, so statistics values must be numeric text.
                        if (Double.valueOf(result.get(j).getValue().replaceAll(",", "")) > Double.valueOf(result.get(j + 1).getValue().replaceAll(",", ""))) {
                            AnalysisStatisticsBean.Result temp = result.get(j);
                            result.set(j, result.get(j + 1));
                            result.set(j + 1, temp);
                        }
                    }
                }

                // 倒序，按数值从大到小
                List<AnalysisStatisticsBean.Result> reversed = new ArrayList<>();
                for (int k = 0; k < result.size(); k++) {
                    reversed.add(result.get(result.size() - 1 - k));
                }

                result.clear();
                result.addAll(reversed);
            }

            ArrayList<PieEntry> list = new ArrayList<PieEntry>();
            if (result.size() <= Constant.CHART_SHOW_NUMBER) { // 超过显示个数的剩余归为其他
                for (int i = 0; i < result.size(); i++) {
                    list.add(new PieEntry(Mutils.string2float(result.get(i).getValue().replaceAll(",", "")), result.get(i).getName()));
                }
            } else {
                String sumDate = ((AnalysisStatisticsBean) mData.get(position).getObject()).getSumMoney().replaceAll(",", "");//总金额
                for (int i = 0; i < Constant.CHART_SHOW_NUMBER; i++) {
                    list.add(new PieEntry(Mutils.string2float(result.get(i).getValue().replaceAll(",", "")), result.get(i).getName()));
                    sumDate = ComputeUtil.sub(sumDate, result.get(i).getValue().replaceAll(",", "")) + "";
                }
                list.add(new PieEntry(Mutils.string2float(sumDate), "其他"));
            }
            PieValueFormatter valueFormatter = new PieValueFormatter();
            // Line breaks in pie value labels are on only for conditonType 1 rows not titled 退货统计.
            // Every other case keeps labels on one line.
            if (1 == ((AnalysisStatisticsBean) mData.get(position).getObject()).getConditonType()) {
                if ("退货统计".equals(((AnalysisStatisticsBean) mData.get(position).getObject()).getTitle())) {
                    valueFormatter.setNewlineFlag(false);
                } else {
                    valueFormatter.setNewlineFlag(true);
                }
            } else {
                valueFormatter.setNewlineFlag(false);
            }

            if ("退货统计".equals(((AnalysisStatisticsBean) mData.get(position).getObject()).getTitle())) {
                // compareTo orders strings character by character. The ¥ unit is used when the
                // string saved under "version" sorts before the literal, which includes the
                // default "" read when nothing was saved, because a longer string with the same
                // empty prefix compares greater.
                String date = SpUtils.getInstance(mContext).getString("version", "");
                // 按保存的版本号决定是否显示金额单位
                if ("MT3-4.0.0-5.1".compareTo(date) > 0) {
                    valueFormatter.setUnit("¥");
                } else {
                    valueFormatter.setUnit("");
                }
            } else {
                valueFormatter.setUnit("¥");
            }
            // For 退货统计 the pie is hidden and the histogram shown. The pie still receives its data
            // below; it just stays out of view.
            if ("退货统计".equals(((AnalysisStatisticsBean) mData.get(position).getObject()).getTitle())) {//退货统计
                valueFormatter.setPercentFlag(false);
                finalViewHolder.pcPieChart.setVisibility(View.GONE);
                finalViewHolder.item_pcBarChart.setVisibility(View.VISIBLE);
                // Bar labels and heights share index order with the pie entries. The descending
                // sort, the CHART_SHOW_NUMBER cut and any 其他 entry therefore carry over, and the
                // largest value is the first bar.
                String[] text = new String[list.size()];
                int[] value = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    text[i] = list.get(i).getLabel();
                    // Each bar takes the pie entry's comma-stripped value, so a trailing "其他"
                    // slice shows its total. Values are cut to whole numbers.
                    value[i] = (int) list.get(i).getValue();
                }
                // Labels are handed over before the values, one label per bar.
                finalViewHolder.item_pcBarChart.upDateTextForX(text);
                finalViewHolder.item_pcBarChart.upData(value);
            } else {
                valueFormatter.setPercentFlag(true);
            }
            initPieChart(finalViewHolder.pcPieChart, getData(list, valueFormatter));
        }

        finalViewHolder.tvTimeInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownListWindow.clearCondition();
                mDownListWindow.initCondition(new String[]{"今日", "昨日", "本周", "上周", "本月", "上月"});
                showTimeList(v);
                mSelectPosition = position;
            }
        });

        finalViewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出日期筛选框
                mTimeSorterWindow.setStartEndTime(finalViewHolder.tvTime.getText().toString());
                showTimeSorter(v);
                mSelectPosition = position;
            }
        });

        // Tabs 1 to 3 store the chosen conditonType on the bean and request a refresh. The same
        // value also decides the label line break the next time this row is bound.
        finalViewHolder.tvCondition01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.cc_new));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.text_color_base));

                mSelectPosition = position;

                ((AnalysisStatisticsBean) mData.get(position).getObject()).setConditonType(1);

                addListener(1);
            }
        });

        finalViewHolder.tvCondition02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.cc_new));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.text_color_base));

                mSelectPosition = position;

                ((AnalysisStatisticsBean) mData.get(position).getObject()).setConditonType(2);

                addListener(2);
            }
        });

        finalViewHolder.tvCondition03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.tvCondition01.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition02.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                finalViewHolder.tvCondition03.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));

                finalViewHolder.tvCondition01.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition02.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
                finalViewHolder.tvCondition03.setTextColor(mContext.getResources().getColor(R.color.cc_new));

                mSelectPosition = position;

                ((AnalysisStatisticsBean) mData.get(position).getObject()).setConditonType(3);

                addListener(3);
            }
        });

        // Behaves like the region details link, taking the type from the statistics bean's
        // conditonType.
        finalViewHolder.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    String title = finalViewHolder.tvTitle.getText().toString();
                    String interval = finalViewHolder.tvTimeInterval.getText().toString();
                    String time = finalViewHolder.tvTime.getText().toString();

                    int colorType = ((AnalysisStatisticsBean) mData.get(position).getObject()).getConditonType();
                    mOnItemClickListener.onItemClick(position, title, interval, time, colorType);
                }
            }
        });
    }

    /**
     * 订单完成
     */
    private void getViewType_s5(final int position, final PieChartViewHolder finalViewHolder) {
        // Binds an order-completion row. The condition tabs and the details link are hidden, and
        // every result is drawn as its own slice with a default PieValueFormatter, with no sorting
        // and no 其他 grouping.
        finalViewHolder.tvTitle.setText(((AnalysisCompleteBean) mData.get(position).getObject()).getTitle());

        finalViewHolder.tvTimeInterval.setText(((AnalysisCompleteBean) mData.get(position).getObject()).getTimeInterval());

        String interval = ((AnalysisCompleteBean) mData.get(position).getObject()).getTimeInterval();
        String time = ((AnalysisCompleteBean) mData.get(position).getObject()).getTime();
        // When a custom range equals today's range, only the part after '-' is displayed. Any
        // other time is shown in full.
        if ("自定义".equals(interval) && DateUtil.getIntervalToday().equals(time)) {
            String range[] = time.split("-");
            finalViewHolder.tvTime.setText(range[1]);
        } else {
            finalViewHolder.tvTime.setText(((AnalysisCompleteBean) mData.get(position).getObject()).getTime());
        }

        finalViewHolder.llLayout.setVisibility(View.GONE);
        finalViewHolder.llDetails.setVisibility(View.GONE);

        List<AnalysisCompleteBean.Result> result = ((AnalysisCompleteBean) mData.get(position).getObject()).getResult();

        finalViewHolder.pcPieChart.setNoDataText("暂无数据");
        if (result.size() != 0) {
            ArrayList<PieEntry> list = new ArrayList<PieEntry>();

            if (result.size() > 2) {
                colorType = "2";
            } else {
                colorType = "1";
            }

            for (int i = 0; i < result.size(); i++) {
                list.add(new PieEntry(Mutils.string2float(result.get(i).getValue().replaceAll(",", "")), result.get(i).getName()));
            }

            initPieChart(finalViewHolder.pcPieChart, getData(list, new PieValueFormatter()));
        }

        finalViewHolder.tvTimeInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownListWindow.clearCondition();
                mDownListWindow.initCondition(new String[]{"本周", "上周", "本月", "上月", "本年", "去年"});
                showTimeList(v);
                mSelectPosition = position;
            }
        });

        finalViewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出日期筛选框
                mTimeSorterWindow.setStartEndTime(((AnalysisCompleteBean) mData.get(position).getObject()).getTime());
                showTimeSorter(v);
                mSelectPosition = position;
            }
        });
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public OnItemRefreshListener getOnItemRefreshListener() {
        return mOnItemRefreshListener;
    }

    public void setOnItemRefreshListener(OnItemRefreshListener onItemRefreshListener) {
        this.mOnItemRefreshListener = onItemRefreshListener;
    }

    /**
     * Setting one anchor makes both popups appear at the same place, whichever row opened them.
     */
    public void setShowView(View view) {
        mView = view;
    }

    /**
     * Prefers the anchor from setShowView and falls back to the clicked label. The date window
     * uses the same rule in showTimeSorter.
     */
    private void showTimeList(View v) {
        if (mView != null) {
            mDownListWindow.show(mView, 1, 5);
        } else {
            mDownListWindow.show(v, 1, 5);
        }
    }

    private void showTimeSorter(View v) {
        if (mView != null) {
            mTimeSorterWindow.show(mView, 1, 5);
        } else {
            mTimeSorterWindow.show(v, 1, 5);
        }
    }

    private ArrayList<Integer> getColors() {

        ArrayList<Integer> colors = new ArrayList<Integer>();
        int[] colorIds = new int[]{R.color.colors1, R.color.colors2};

        for (int i = 0; i < colorIds.length; i++) {
            int c = i % colorIds.length;
            colors.add(mContext.getResources().getColor(colorIds[c]));
        }
        return colors;
    }

    private ArrayList<Integer> getColors1() {

        ArrayList<Integer> colors = new ArrayList<Integer>();
        int[] colorIds = new int[]{R.color.colors01, R.color.colors02, R.color.colors03, R.color.colors04, R.color.color05, R.color.color06, R.color.color07, R.color.color08, R.color.color09, R.color.color10, R.color.color11, R.color.color12, R.color.color13, R.color.color14, R.color.color15, R.color.color16, R.color.color17, R.color.color18, R.color.color19, R.color.color20, R.color.color21, R.color.color22, R.color.color23, R.color.color24, R.color.color25};

        for (int i = 0; i < colorIds.length; i++) {
            int c = i % colorIds.length;
            colors.add(mContext.getResources().getColor(colorIds[c]));
        }
        return colors;
    }

    /**
     * Resolves 25 color resources, in order, into color ints. A pie data set cycles through its
     * colors, so slice 26 reuses the first color.
     */
    private ArrayList<Integer> getColors2() {

        ArrayList<Integer> colors = new ArrayList<Integer>();
        int[] colorIds = new int[]{R.color.new_colors01, R.color.new_colors02, R.color.new_colors03, R.color.new_colors04, R.color.new_colors05, R.color.new_colors06, R.color.color07, R.color.color08, R.color.color09, R.color.color10, R.color.color11, R.color.color12, R.color.color13, R.color.color14, R.color.color15, R.color.color16, R.color.color17, R.color.color18, R.color.color19, R.color.color20, R.color.color21, R.color.color22, R.color.color23, R.color.color24, R.color.color25};

        for (int i = 0; i < colorIds.length; i++) {
            int c = i % colorIds.length;
            colors.add(mContext.getResources().getColor(colorIds[c]));
        }
        return colors;
    }




    /**
     * 折线图
     */
    private void setupChart(final LineChart lineChart, LineData lineData, int color, final List listX) {
        // Styles the line chart and attaches data. The description and legend are hidden, only the
        // left y axis is shown, x labels sit at the bottom, and the view is a draggable window of
        // x positions. X labels are looked up from listX by truncated index.
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);   //设置描述
        lineChart.setPinchZoom(false);// 不缩放
        lineChart.setBackgroundColor(color);// 设置背景

        lineChart.setExtraLeftOffset(125f);
        lineChart.setLeft(50);


        lineChart.setData(lineData);// 设置数据

        lineChart.setVisibleXRangeMaximum(1f);
        // Sets both visible-range limits to six x units, which supersedes the maximum of 1 set on
        // the line above. With more than six points, the rest are reached by dragging.
        lineChart.setVisibleXRange(6f, 6f);
        lineChart.setDrawGridBackground(false);//是否显示图表内背景方格
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.getAxisRight().setEnabled(false);//隐藏右边y轴
        final YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.setEnabled(true);
        leftYAxis.setGridColor(mContext.getResources().getColor(R.color.gray_2));
        leftYAxis.setTextColor(Color.parseColor("#8E8C8D"));    //设置Y轴文字颜色
        final XAxis bottomXAxis = lineChart.getXAxis();
        bottomXAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴显示在底部
        // A granularity of 1 keeps axis labels on whole indexes, so the formatter is asked only
        // for positions that map to real dates.
        bottomXAxis.setGranularity(1f);
        lineChart.setExtraBottomOffset(20f);

        bottomXAxis.setTextColor(Color.parseColor("#8E8C8D")); //设置X轴文字颜色
        bottomXAxis.setDrawGridLines(false);  //不显示竖向网格（X轴网格）

        lineChart.setViewPortOffsets(150,50,50,50);


        Legend legend = lineChart.getLegend();

        // The legend would list only the single data set labelled DataSet 1, so it is turned off.
        legend.setEnabled(false);
        bottomXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates the axis position and the modulo wraps it into listX. For
                // example, with 7 dates, position 8 maps to index 1. Every listX element must be a
                // String for the cast on return.
                int i = (int) value % listX.size();
                return (String) listX.get(i);
            }
        });

        // 显示动画
        lineChart.animateX(2000);
        // 刷新图表
        lineChart.invalidate();
    }

    /**
     * 生成一个数据(折线图数据)
     *
     * @return
     */
    private LineData getData(List listX, List listY) {
        // Returns null when there are no x values. Otherwise it builds one filled cubic line from
        // listY, where each string is comma-stripped, parsed by Mutils.string2float and placed at
        // x equal to its index. For example, "1,500" at index 0 becomes Entry(0, 1500).
        if (listX.size() == 0 || listX == null) {
            return null;
        }

        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < listY.size(); i++) {
            float num = Mutils.string2float(((String) listY.get(i)).replaceAll(",", ""));
            values.add(new Entry(i, num));

        }


        LineDataSet d = new LineDataSet(values, "DataSet 1");

        // The fill runs from partly opaque at the top to fully transparent at the bottom. The
        // leading byte of each eight-digit hex color is its alpha.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#31FF5A00"), Color.parseColor("#00FA5544")});

        d.setFillDrawable(drawable);
        d.setLineWidth(1.75f);
        d.setCircleSize(3f);
        d.setColor(Color.parseColor("#FFDCDA"));
        d.setValueTextColor(Color.parseColor("#333333"));//折线上的值颜色

        d.setCircleColor(mContext.getResources().getColor(R.color.thin_blue_new));  //折线上的点的颜色
        // A transparent highlight color means a tapped point shows no visible highlight lines.
        d.setHighLightColor(mContext.getResources().getColor(R.color.transparent));//点选中的颜色

        d.setDrawFilled(true);

        d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        d.setValueTextSize(9f);
        d.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Point labels use float-to-string conversion, so a whole value 12 appears as
                // "12.0".
                return value + "";
            }
        });

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d);
        return new LineData(sets);
    }

    /**
     * 饼状图
     */
    private void initPieChart(PieChart pieChart, PieData pieData) {
        // Configures a donut chart: percentage values, a large white hole, hidden slice labels and
        // a legend at the bottom left. The data is then attached.
        pieChart.setTouchEnabled(true);
        // With percent values on, the formatter receives each slice's share of the total rather
        // than its raw value. For example, slices 30 and 10 arrive as 75 and 25.
        pieChart.setUsePercentValues(true);//饼状图使用百分比来显示

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);//描述
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setHoleColor(Color.WHITE); //设置圆中的颜色
        pieChart.setExtraOffsets(20, 10, 20, 10);//设置饼状图的 上下左右的偏移量
        pieChart.setHoleRadius(70f);  //半径
        pieChart.setTransparentCircleRadius(63f); // 半透明圈
        //设置为false 则不能转动
        pieChart.setRotationEnabled(true);
        pieChart.setRotationAngle(100);  //饼状图的起始角度
        //设置饼状图Item文本的颜色，大小风格
        pieChart.setDrawSliceText(false);
        pieChart.setEntryLabelColor(R.color.black);

        pieChart.setData(pieData);

        // 清除选中
        pieChart.highlightValues(null);

        // Any previously highlighted slice is cleared just above, so a rebound chart does not keep
        // an old selection.
        Legend legend = pieChart.getLegend();

        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);      //图例在饼图左下
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setTextColor(Color.parseColor("#8E8C8D"));
        // 刷新图表
        pieChart.invalidate();
    }

    /**
     * Builds one PieDataSet with values and labels placed outside the slices on two-segment leader
     * lines, colored from getColors2. The caller's formatter is attached, so each caller controls
     * percent, unit and line-break behaviour.
     */
    private PieData getData(ArrayList<PieEntry> list, PieValueFormatter valueFormatter) {
        PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setSliceSpace(0f);//设置饼块之间的间隔
        dataSet.setSelectionShift(5f);//设置选中饼块外移
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setColors(getColors2());
        PieData pieData = new PieData(dataSet);
        dataSet.setColors(getColors2());  //设置个饼状图item颜色
        dataSet.setValueLinePart1OffsetPercentage(100.f);//折线中第一段的起始位置
        dataSet.setValueLinePart1Length(0.4f);  //折线中第一段直线的长度
        dataSet.setValueLinePart2Length(0.7f);  //折线中第二段直线的长度
        dataSet.setValueLineColor(Color.BLACK); //折线的颜色
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieData.setValueFormatter(valueFormatter);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueTypeface(Typeface.DEFAULT);
        pieData.setDrawValues(true);
        return pieData;
    }

    /**
     * 柱状图
     */
    private void initBarChart(BarChart pcBarChart, final List<AnalysisStatisticsBean.Result> listResult) {
        Description description = new Description();
        description.setXOffset(10f);
        description.setYOffset(10f);
        description.setText("我是 description");
        pcBarChart.setDescription(description);
        pcBarChart.clear();//清除图表以及数据
        Canvas canvas = new Canvas();
        //隐藏描述
        pcBarChart.getDescription().setEnabled(false);

        //设置比例缩放
        pcBarChart.setScaleEnabled(false);
        pcBarChart.setMaxVisibleValueCount(100);
        pcBarChart.setNoDataText("暂无数据");
        //绘图声明
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);

        pcBarChart.setPinchZoom(false);
        pcBarChart.setDrawGridBackground(false); //是否显示表格颜色
        pcBarChart.setDrawBarShadow(false);//不绘制柱子的阴影
        pcBarChart.setTouchEnabled(true);//是否可以触摸

        pcBarChart.setDrawValueAboveBar(true);
        // 设置为false时每个坐标点没有蓝框点击高亮显示，为true时会实现每一列蓝框点击效果。
        pcBarChart.setHighlightFullBarEnabled(true);
        pcBarChart.setFitBars(true);
        pcBarChart.setDragEnabled(true);
        final YAxis leftAxis = pcBarChart.getAxisLeft();
        final XAxis xAxis = pcBarChart.getXAxis();
        xAxis.setLabelCount(listResult.size()); //设置X轴的坐标文字个数
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.text_color_base));     //设置轴线
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_base));        //设置字体默认颜色
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_base));
        xAxis.setGridColor(mContext.getResources().getColor(R.color.transparent));//设置网格颜色为透明
        leftAxis.setGridColor(mContext.getResources().getColor(R.color.gray_2));

        leftAxis.setAxisMinimum(0f);
        //隐藏右侧Y轴
        pcBarChart.getAxisRight().setEnabled(false);
        xAxis.setGranularity(1f);//间隔 最小1格
        xAxis.setGridLineWidth(1f);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //设置X轴的文字
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value % listResult.size();
                if (i <= 0) {
                    i = 0;
                }
                return listResult.get(i).getName();
            }
        });

        pcBarChart.setExtraBottomOffset(10f);
        xAxis.setTextSize(10f);

        pcBarChart.setXAxisRenderer(new CustomXAxisRenderer(pcBarChart.getViewPortHandler(), xAxis, pcBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        //隐藏图例
        pcBarChart.getLegend().setEnabled(false);
        //添加数据
        setHBarChartData(pcBarChart, listResult);

    }

    private void setHBarChartData(BarChart pcBarChart, List<AnalysisStatisticsBean.Result> listResult) {
        ArrayList<BarEntry> values = new ArrayList<>();
        values.clear();
        for (int i = 0; i < listResult.size(); ++i) {
            float num = Mutils.string2float(listResult.get(i).getValue());
            values.add(new BarEntry(i, num));
        }
        BarDataSet dataSet = new BarDataSet(values, "");
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(Color.parseColor("#E8A390"));
        dataSet.setColors(getColors1());
        BarData data = new BarData(dataSet);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "";
            }
        });
        data.setBarWidth(0.25f);  //设置柱状图的宽度
        pcBarChart.setData(data);
        pcBarChart.invalidate();
        Matrix matrix = new Matrix();
        if (listResult.size() > 1) {
            matrix.postScale(scaleNum(listResult.size(), 1.2f / listResult.size()), 1f);
        } else {
            matrix.postScale(1f, 1f);
        }
        pcBarChart.getViewPortHandler().refresh(matrix, pcBarChart, false);
        pcBarChart.animateY(2000);
    }

    private static float scaleNum(int key, float value) {
        return key * value;
    }

    /**
     * Common base shared by the three holder classes; it holds no fields.
     */
    class ViewHolder {
    }

    /**
     * Holds the briefing card's seven text views, looked up once per inflation and kept in the
     * row's tag.
     */
    class BriefingViewHolder extends ViewHolder {
        TextView tvTitle;
        TextView tvTimeInterval;
        TextView tvTime;
        TextView tvSalesAmount;
        TextView tvSales;
        TextView tvAmountCollected;
        TextView tvAmount;

        public BriefingViewHolder(View v) {
            tvTitle = (TextView) v.findViewById(R.id.item_tvTitle);
            tvTimeInterval = (TextView) v.findViewById(R.id.item_tvTimeInterval);
            tvTime = (TextView) v.findViewById(R.id.item_tvTime);
            tvSalesAmount = (TextView) v.findViewById(R.id.item_tvSalesAmount);
            tvSales = (TextView) v.findViewById(R.id.item_tvSales);
            tvAmountCollected = (TextView) v.findViewById(R.id.item_tvAmountCollected);
            tvAmount = (TextView) v.findViewById(R.id.item_tvAmount);
        }
    }

    /**
     * Holds the trend card's labels, its three series tabs and its line chart.
     */
    class GraphsCharViewHolder extends ViewHolder {
        TextView tvTitle;
        TextView tvTimeInterval;
        TextView tvTime;

        TextView tvCondition01;
        TextView tvCondition02;
        TextView tvCondition03;
        LineChart lclineChart;

        public GraphsCharViewHolder(View v) {
            tvTitle = (TextView) v.findViewById(R.id.item_tvTitle);
            tvTimeInterval = (TextView) v.findViewById(R.id.item_tvTimeInterval);
            tvTime = (TextView) v.findViewById(R.id.item_tvTime);

            tvCondition01 = (TextView) v.findViewById(R.id.item_tvCondition01);
            tvCondition02 = (TextView) v.findViewById(R.id.item_tvCondition02);
            tvCondition03 = (TextView) v.findViewById(R.id.item_tvCondition03);
            lclineChart = (LineChart) v.findViewById(R.id.item_lclineChart);
        }
    }

    /**
     * Used by region, statistics and completion rows alike. Each binder hides the parts it does
     * not need.
     */
    class PieChartViewHolder extends ViewHolder {
        TextView tvTitle;
        TextView tvTimeInterval;
        TextView tvTime;

        LinearLayout llLayout;
        TextView tvCondition01;
        TextView tvCondition02;
        TextView tvCondition03;

        PieChart pcPieChart;
        LinearLayout llDetails;
        TextView tvDetails;

        HistogramView item_pcBarChart;

        public PieChartViewHolder(View v) {
            tvTitle = (TextView) v.findViewById(R.id.item_tvTitle);
            tvTimeInterval = (TextView) v.findViewById(R.id.item_tvTimeInterval);
            tvTime = (TextView) v.findViewById(R.id.item_tvTime);

            llLayout = (LinearLayout) v.findViewById(R.id.item_llLayout);
            tvCondition01 = (TextView) v.findViewById(R.id.item_tvCondition01);
            tvCondition02 = (TextView) v.findViewById(R.id.item_tvCondition02);
            tvCondition03 = (TextView) v.findViewById(R.id.item_tvCondition03);

            pcPieChart = (PieChart) v.findViewById(R.id.item_pcPieChart);
            llDetails = (LinearLayout) v.findViewById(R.id.item_llDetails);
            tvDetails = (TextView) v.findViewById(R.id.item_tvDetails);

            item_pcBarChart = (HistogramView) v.findViewById(R.id.item_pcBarChart);
            // Every new holder starts with the pie visible and the histogram hidden. Only a
            // statistics row titled 退货统计 swaps them.
            pcPieChart.setVisibility(View.VISIBLE);
            item_pcBarChart.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs a row's bean with its TYPE_S code. getItem returns this wrapper, not the bean itself.
     */
    public class ItemBean {
        private Object object;
        private int type;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Only region and statistics rows wire the details link, and for them type is the row's
     * conditonType.
     */
    public interface OnItemClickListener { // 点击详情
        void onItemClick(int position, String title, String interval, String time, int type);
    }

    /**
     * startTime and endTime are the dash-separated halves of a picked date range, or empty strings
     * after a dropdown preset. type is -1, the row's conditonType or mTrendType, depending on the
     * kind of row.
     */
    public interface OnItemRefreshListener { // 点击 查询 刷新
        void onItemRefresh(int position, String title, String interval, String startTime, String endTime, int type);
    }
}
