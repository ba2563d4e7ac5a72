// Stand-in for MPAndroidChart 3.1 (not served): a pie (or ring) chart with value labels inside or on lines outside the slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private int mHoleColor = Color.WHITE;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private Typeface mEntryLabelTypeface;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    protected float[] getRequiredOffsets() {
        return new float[4];
    }

    /** Radius of the pie: the content half-size less the selection shift and, for outside labels, the value lines. */
    private float radius() {
        RectF r = mViewPortHandler.getContentRect();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float radius = Math.min(r.width(), r.height()) / 2f;
        if (set == null) {
            return radius;
        }
        radius -= Utils.convertDpToPixel(set.getSelectionShift());
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            radius = Math.min(radius / (1f + set.getValueLinePart1Length()),
                    r.width() / 2f / (1.3f + set.getValueLinePart1Length() + set.getValueLinePart2Length()));
        }
        return Math.max(radius, 0f);
    }

    private float holeRadius(float radius) {
        return mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if ((int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Start and sweep angle (degrees, clockwise from 3 o'clock) of each slice. */
    private float[] angles(PieDataSet set) {
        float total = mData.getYValueSum(), angle = mRotationAngle;
        float[] a = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : set.getEntryForIndex(i).getY() / total * 360f * mAnimator.getPhaseY();
            a[2 * i] = angle;
            a[2 * i + 1] = sweep;
            angle += sweep;
        }
        return a;
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = mData.getDataSet();
        if (set == null || mData.getYValueSum() <= 0f) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float cx = content.centerX(), cy = content.centerY(), radius = radius(), hole = holeRadius(radius);
        float[] a = angles(set);
        float gap = radius > 0f ? (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius) : 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            double mid = Math.toRadians(a[2 * i] + a[2 * i + 1] / 2f);
            float shift = isHighlighted(i) ? Utils.convertDpToPixel(set.getSelectionShift()) : 0f;
            float sx = cx + (float) Math.cos(mid) * shift, sy = cy + (float) Math.sin(mid) * shift;
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(set.getColor(i));
            c.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), a[2 * i] + gap / 2f,
                    Math.max(0f, a[2 * i + 1] - gap), true, mSlicePaint);
        }
        if (mDrawHole) {
            mSlicePaint.setColor(mHoleColor);
            // The transparent ring takes the hole colour at a fixed alpha of 100 here, whereas
            // MPAndroidChart has its own colour and alpha for it (white and 100 by default).
            mSlicePaint.setAlpha(100);
            c.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
            mSlicePaint.setColor(mHoleColor);
            c.drawCircle(cx, cy, hole, mSlicePaint);
        }
        drawLabels(c, set, a, cx, cy, radius, hole);
    }

    private void drawLabels(Canvas c, PieDataSet set, float[] a, float cx, float cy, float radius, float hole) {
        float total = mData.getYValueSum();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            List<String> lines = new ArrayList<>();
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
                for (String line : set.getValueFormatter().getPieLabel(value, e).split("\n")) {
                    lines.add(line);
                }
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                lines.add(e.getLabel());
            }
            if (lines.isEmpty()) {
                continue;
            }
            double mid = Math.toRadians(a[2 * i] + a[2 * i + 1] / 2f);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float x, y;
            mTextPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mTextPaint.setTypeface(set.getValueTypeface());
            // Entry labels follow the value position in this stub, which reads no x value
            // position, unlike MPAndroidChart, where a PieDataSet places entry labels by its x
            // value position and values by its y value position independently.
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float start = hole + (radius - hole) * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius * (1f + set.getValueLinePart1Length());
                x = cx + cos * bend + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                y = cy + sin * bend;
                mSlicePaint.setStyle(Paint.Style.STROKE);
                mSlicePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mSlicePaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : set.getValueLineColor());
                c.drawLine(cx + cos * start, cy + sin * start, cx + cos * bend, y, mSlicePaint);
                c.drawLine(cx + cos * bend, y, x, y, mSlicePaint);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x += (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(2f);
            } else {
                float at = hole > 0f ? (hole + radius) / 2f : radius * 0.7f;
                x = cx + cos * at;
                y = cy + sin * at;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float top = y - lineHeight * lines.size() / 2f - fm.ascent;
            for (int k = 0; k < lines.size(); k++) {
                boolean label = mDrawEntryLabels && k == lines.size() - 1;
                if (label) {
                    mTextPaint.setTextSize(Utils.convertDpToPixel(mEntryLabelTextSize));
                    mTextPaint.setTypeface(mEntryLabelTypeface);
                }
                mTextPaint.setColor(label ? mEntryLabelColor : set.getValueTextColor());
                c.drawText(lines.get(k), x, top + k * lineHeight, mTextPaint);
            }
        }
    }

    /** The legend lists the slices. */
    @Override
    protected void addLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    /** Angle of a pixel point around the centre, in degrees from 3 o'clock, clockwise. */
    private float angleOf(float x, float y) {
        RectF r = mViewPortHandler.getContentRect();
        return (float) Math.toDegrees(Math.atan2(y - r.centerY(), x - r.centerX()));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        RectF r = mViewPortHandler.getContentRect();
        if (set == null || Math.hypot(x - r.centerX(), y - r.centerY()) > radius()) {
            return null;
        }
        float[] a = angles(set);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float from = ((angleOf(x, y) - a[2 * i]) % 360f + 360f) % 360f;
            if (from < a[2 * i + 1]) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        PieDataSet set = mData.getDataSet();
        int i = (int) h.getX();
        float[] a = angles(set);
        RectF r = mViewPortHandler.getContentRect();
        float radius = radius(), at = (holeRadius(radius) + radius) / 2f;
        double mid = Math.toRadians(a[2 * i] + a[2 * i + 1] / 2f);
        return new float[]{r.centerX() + (float) Math.cos(mid) * at, r.centerY() + (float) Math.sin(mid) * at};
    }

    /** Dragging turns the pie when rotation is enabled. */
    @Override
    protected void onDrag(float x, float y, float lastX, float lastY) {
        // Rotation here stops as soon as the drag ends, whereas MPAndroidChart by default keeps
        // the pie turning and slowing down after a fling.
        if (mRotationEnabled) {
            getParent().requestDisallowInterceptTouchEvent(true);
            mRotationAngle += angleOf(x, y) - angleOf(lastX, lastY);
            invalidate();
        }
    }

    /** Values handed to the formatter become percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** No centre text is kept here. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Start angle of the first slice, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** The old name of setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        mEntryLabelTypeface = typeface;
    }
}
