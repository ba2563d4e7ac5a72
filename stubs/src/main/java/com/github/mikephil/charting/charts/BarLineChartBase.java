// Stand-in for MPAndroidChart 3.1 (not served): a chart with x and y axes that can be dragged and pinched in x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    protected float mXChartMin, mXChartMax, mYChartMin, mYChartMax;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private float[] mCustomOffsets;
    private float mVisibleXMin, mVisibleXMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postScale(detector.getScaleFactor(), 1f, detector.getFocusX() - mViewPortHandler.getContentRect().left, 0f);
                mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                return true;
            }
        });
    }

    /** Data bounds {xMin, xMax, yMin, yMax} that the axes must show. */
    protected float[] getDataBounds() {
        return mData == null ? new float[4] : mData.getBounds();
    }

    @Override
    protected void calcMinMax() {
        float[] b = getDataBounds();
        if (b[1] <= b[0]) {
            b[0] -= 0.5f;
            b[1] += 0.5f;
        }
        float range = b[3] - b[2];
        if (range == 0f) {
            range = Math.max(Math.abs(b[3]), 1f);
        }
        // Only a custom minimum on the left axis is read. Unlike MPAndroidChart, a custom maximum,
        // the right axis's own settings and the axes' space-top and space-bottom percentages do
        // not change the range, and the padding is fixed at 10% on each side.
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : b[2] - range * 0.1f;
        float yMax = Math.max(b[3] + range * 0.1f, yMin + 1e-3f);
        mXChartMin = b[0];
        mXChartMax = b[1];
        mYChartMin = yMin;
        mYChartMax = yMax;
        mTransformer.prepareMatrixValuePx(b[0], b[1] - b[0], yMax - yMin, yMin);
        float xRange = b[1] - b[0];
        mViewPortHandler.setMinMaxScaleX(mVisibleXMax > 0f ? xRange / mVisibleXMax : 1f,
                mVisibleXMin > 0f ? xRange / mVisibleXMin : Float.MAX_VALUE);
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
        } else {
            super.calculateOffsets();
        }
    }

    @Override
    protected float[] getRequiredOffsets() {
        float min = Utils.convertDpToPixel(10f);
        float[] o = {min, min, min, min};
        if (mData == null) {
            return o;
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled()) {
                mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
                float w = 0f;
                for (float v : axis.computeEntries(mYChartMin, mYChartMax)) {
                    w = Math.max(w, mAxisPaint.measureText(axis.getFormattedLabel(v)));
                }
                o[axis == mAxisLeft ? 0 : 2] += w + Utils.convertDpToPixel(axis.getXOffset());
            }
        }
        if (mXAxis.isEnabled()) {
            mAxisPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
            Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
            float w = 0f, h = fm.descent - fm.ascent;
            for (float v : mXAxis.computeEntries(mXChartMin, mXChartMax)) {
                w = Math.max(w, mAxisPaint.measureText(mXAxis.getFormattedLabel(v)));
            }
            double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
            o[3] += Math.abs(w * Math.sin(rad)) + Math.abs(h * Math.cos(rad)) + Utils.convertDpToPixel(mXAxis.getYOffset());
        }
        return o;
    }

    @Override
    protected void drawChart(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mAxisPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(r, mAxisPaint);
        }
        drawYAxis(c, mAxisLeft);
        drawYAxis(c, mAxisRight);
        mXAxisRenderer.renderGridLines(c);
        mXAxisRenderer.renderAxisLine(c);
        int saveId = c.save();
        c.clipRect(r);
        drawData(c);
        if (mIndicesToHighlight != null) {
            drawHighlights(c, mIndicesToHighlight);
        }
        c.restoreToCount(saveId);
        saveId = c.save();
        c.clipRect(r.left, 0f, r.right, getHeight());
        drawValues(c);
        c.restoreToCount(saveId);
        mXAxisRenderer.renderAxisLabels(c);
    }

    private void drawYAxis(Canvas c, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        boolean left = axis == mAxisLeft;
        float[] ends = {0f, r.bottom, 0f, r.top};
        mTransformer.pixelsToValue(ends);
        mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        float x = left ? r.left - Utils.convertDpToPixel(axis.getXOffset()) : r.right + Utils.convertDpToPixel(axis.getXOffset());
        for (float v : axis.computeEntries(ends[1], ends[3])) {
            float[] p = {0f, v};
            mTransformer.pointValuesToPixel(p);
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
                c.drawLine(r.left, p[1], r.right, p[1], mAxisPaint);
            }
            mAxisPaint.setColor(axis.getTextColor());
            c.drawText(axis.getFormattedLabel(v), x, p[1] - (fm.ascent + fm.descent) / 2f, mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            float ax = left ? r.left : r.right;
            c.drawLine(ax, r.top, ax, r.bottom, mAxisPaint);
        }
    }

    protected abstract void drawData(Canvas c);

    protected abstract void drawValues(Canvas c);

    protected abstract void drawHighlights(Canvas c, Highlight[] highlights);

    /** The pixel point of an entry, y grown by the animation phase. */
    protected float[] pixelOf(Entry e) {
        float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
        mTransformer.pointValuesToPixel(p);
        return p;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        float[] p = pixelOf(e);
        RectF r = mViewPortHandler.getContentRect();
        return p[0] < r.left - 1f || p[0] > r.right + 1f ? null : p;
    }

    /** The entry nearest to the touch in x (then in y). */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = pixelOf(e);
                float dx = Math.abs(p[0] - x), dy = Math.abs(p[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), i);
                }
            }
        }
        // No distance limit applies, so a tap anywhere in the chart selects the nearest entry.
        // MPAndroidChart drops a highlight when the touch is farther away than its maximum
        // highlight distance.
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no double-tap zoom here. MPAndroidChart zooms in on a double tap by default.
        if (mScaleEnabled && getData() != null) {
            mScaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDrag(float x, float y, float lastX, float lastY) {
        if (!mDragEnabled) {
            return;
        }
        if (mViewPortHandler.getScaleX() > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postTranslate(x - lastX, 0f);
        mViewPortHandler.refresh(m, this, true);
    }

    /** Zooms x by scaleX around pixel x (y is not zoomed here). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postScale(scaleX, 1f, x, 0f);
        mViewPortHandler.refresh(m, this, true);
    }

    /** Takes back all zoom and drag. */
    public void fitScreen() {
        mViewPortHandler.refresh(new Matrix(), this, true);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXMax = maxXRange;
        calcMinMax();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXMin = minXRange;
        mVisibleXMax = maxXRange;
        calcMinMax();
    }

    /** Fixed offsets of the content in pixels; the automatic ones are no longer used. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        calculateOffsets();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Both axes show the same range here, so they share one transformer. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Pinching zooms x. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Only x is ever zoomed here. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }
}
