// Stand-in for MPAndroidChart 3.1 (not served): draws the x axis line, grid and labels (from the axis formatter) below the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Label positions (values) in the visible part, from the axis' interval. */
    protected float[] visibleEntries() {
        RectF r = mViewPortHandler.getContentRect();
        float[] ends = {r.left, 0f, r.right, 0f};
        mTrans.pixelsToValue(ends);
        return mXAxis.computeEntries(ends[0], ends[2]);
    }

    /**
     * Labels always go below the content here, whatever the axis position, and isDrawLabelsEnabled
     * is not checked; in MPAndroidChart the position chooses top, bottom, inside or both sides,
     * and disabled labels are skipped.
     */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y = r.bottom + Utils.convertDpToPixel(mXAxis.getYOffset());
        float[] entries = visibleEntries();
        for (int i = 0; i < entries.length; i++) {
            float[] p = {entries[i], 0f};
            mTrans.pointValuesToPixel(p);
            String label = mXAxis.getFormattedLabel(entries[i]);
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == entries.length - 1)) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                p[0] = Math.max(r.left + half, Math.min(p[0], r.right - half));
            }
            drawLabel(c, label, p[0], y, new MPPointF(0.5f, 0f), mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        // Only the bottom edge of the content gets a line here; MPAndroidChart draws it at the
        // top, the bottom or both, following the axis position.
        c.drawLine(r.left, r.bottom, r.right, r.bottom, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getGridLineWidth()));
        for (float v : visibleEntries()) {
            float[] p = {v, 0f};
            mTrans.pointValuesToPixel(p);
            c.drawLine(p[0], r.top, p[0], r.bottom, mGridPaint);
        }
    }
}
