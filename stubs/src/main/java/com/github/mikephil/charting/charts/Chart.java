// Stand-in for MPAndroidChart 3.1 (not served): a view that keeps chart data and settings and draws the
// data, legend, description and marker; a tap highlights the value under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(this);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private IMarker mMarker;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private int mMaxVisibleCount = 100;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mTapping;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Recomputes ranges and offsets after the data or settings changed; onDraw does it too, so the order of settings does not matter. */
    public void notifyDataSetChanged() {
        calcMinMax();
        calculateOffsets();
    }

    protected abstract void calcMinMax();

    /** Space the chart needs around its content (left, top, right, bottom) besides legend and extra offsets. */
    protected abstract float[] getRequiredOffsets();

    protected void calculateOffsets() {
        float[] o = getRequiredOffsets();
        float legend = legend(null);
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(mExtraLeft) + o[0],
                Utils.convertDpToPixel(mExtraTop) + o[1] + (top ? legend : 0f),
                Utils.convertDpToPixel(mExtraRight) + o[2],
                Utils.convertDpToPixel(mExtraBottom) + o[3] + (top ? 0f : legend));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setColor(mNoDataTextColor);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        notifyDataSetChanged();
        drawChart(canvas);
        legend(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setTextSize(Utils.convertDpToPixel(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - Utils.convertDpToPixel(mDescription.getXOffset()),
                    getHeight() - Utils.convertDpToPixel(mDescription.getYOffset()), mTextPaint);
        }
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(h);
                float[] pos = e == null ? null : getMarkerPosition(h, e);
                if (pos != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** Pixel point the marker of a highlighted entry points at, or null when it is out of view. */
    protected abstract float[] getMarkerPosition(Highlight h, Entry e);

    /** The legend lists one label and color per data set. */
    protected void addLegendEntries(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    /** Lays out the legend in rows, draws it when a canvas is given, and returns the height it takes outside the content. */
    private float legend(Canvas c) {
        if (mData == null || !mLegend.isEnabled()) {
            return 0f;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        addLegendEntries(labels, colors);
        mTextPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = Utils.convertDpToPixel(mLegend.getFormSize()), gap = Utils.convertDpToPixel(5f);
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace()), xOffset = Utils.convertDpToPixel(mLegend.getXOffset());
        float lineHeight = mTextPaint.getFontSpacing() + Utils.convertDpToPixel(mLegend.getYEntrySpace());
        int[] row = new int[labels.size()];
        List<Float> rowWidths = new ArrayList<>();
        float w = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float itemWidth = form + gap + mTextPaint.measureText(String.valueOf(labels.get(i)));
            if (w > 0f && mLegend.isWordWrapEnabled() && w + space + itemWidth > getWidth() - 2 * xOffset) {
                rowWidths.add(w);
                w = 0f;
            }
            w += (w > 0f ? space : 0f) + itemWidth;
            row[i] = rowWidths.size();
        }
        rowWidths.add(w);
        float yOffset = Utils.convertDpToPixel(mLegend.getYOffset());
        float height = labels.isEmpty() ? 0f : rowWidths.size() * lineHeight + yOffset;
        if (c != null) {
            boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
            float y0 = top ? yOffset : getHeight() - height;
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float x = 0f;
            for (int i = 0; i < labels.size(); i++) {
                if (i == 0 || row[i] != row[i - 1]) {
                    // Any horizontal alignment other than `CENTER` starts the row at the left
                    // offset. A legend set to `RIGHT` is therefore laid out like `LEFT`, unlike
                    // MPAndroidChart.
                    x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                            ? (getWidth() - rowWidths.get(row[i])) / 2f : xOffset;
                }
                float cy = y0 + row[i] * lineHeight + lineHeight / 2f;
                mTextPaint.setColor(colors.get(i));
                c.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mTextPaint);
                mTextPaint.setColor(mLegend.getTextColor());
                // A data set with a null label shows the text "null" next to its colour box.
                // MPAndroidChart draws only the form when the label is null.
                String label = String.valueOf(labels.get(i));
                c.drawText(label, x + form + gap, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
                x += form + gap + mTextPaint.measureText(label) + space;
            }
        }
        return mLegend.isDrawInsideEnabled() ? 0f : height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mTapping = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mTapping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(x - mDownX) > slop || Math.abs(y - mDownY) > slop) {
                    mTapping = false;
                }
                if (!mTapping && event.getPointerCount() == 1) {
                    onDrag(x, y, mLastX, mLastY);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mTapping && mHighlightPerTap) {
                    Highlight h = getHighlightByTouchPoint(x, y);
                    Highlight last = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
                    boolean same = h != null && last != null && h.getX() == last.getX() && h.getDataSetIndex() == last.getDataSetIndex();
                    highlightValue(same ? null : h);
                    if (mSelectionListener != null) {
                        if (same || h == null) {
                            mSelectionListener.onNothingSelected();
                        } else {
                            mSelectionListener.onValueSelected(mData.getEntryForHighlight(h), h);
                        }
                    }
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** One finger moved from (lastX, lastY) to (x, y). */
    protected void onDrag(float x, float y, float lastX, float lastY) {
    }

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void highlightValue(Highlight h) {
        highlightValues(h == null ? null : new Highlight[]{h});
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    /** Value labels are drawn only while fewer entries than this are in view. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** There is no fling here, so nothing slows down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Extra space around the content in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        calculateOffsets();
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = offset;
        calculateOffsets();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
        calculateOffsets();
    }
}
