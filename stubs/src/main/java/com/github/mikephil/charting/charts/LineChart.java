// Stand-in for MPAndroidChart 3.1 (not served): a line chart drawing straight or smooth lines, circles, fill and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pixel points of the entries drawn so far by the x animation. */
    private float[] points(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[Math.min(count, set.getEntryCount()) * 2];
        for (int j = 0; j < pts.length / 2; j++) {
            float[] p = pixelOf(set.getEntryForIndex(j));
            pts[2 * j] = p[0];
            pts[2 * j + 1] = p[1];
        }
        return pts;
    }

    @Override
    protected void drawData(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            float[] pts = points(set);
            if (pts.length == 0) {
                continue;
            }
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int j = 2; j < pts.length; j += 2) {
                // Any mode other than CUBIC_BEZIER, including STEPPED and HORIZONTAL_BEZIER, is
                // drawn as straight segments here, and the cubic curve puts both control points at
                // the midpoint x without using the cubic intensity, unlike MPAndroidChart, which
                // draws steps for STEPPED and bends CUBIC_BEZIER by the set's cubic intensity.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mx = (pts[j - 2] + pts[j]) / 2f;
                    path.cubicTo(mx, pts[j - 1], mx, pts[j + 1], pts[j], pts[j + 1]);
                } else {
                    path.lineTo(pts[j], pts[j + 1]);
                }
            }
            if (set.isDrawFilledEnabled() && pts.length > 2) {
                Path fill = new Path(path);
                fill.lineTo(pts[pts.length - 2], r.bottom);
                fill.lineTo(pts[0], r.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    int saveId = c.save();
                    c.clipPath(fill);
                    d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    d.draw(c);
                    c.restoreToCount(saveId);
                } else {
                    // The fill uses the line colour at a fixed alpha of 85 in this stub, whereas
                    // MPAndroidChart uses the set's own fill colour and fill alpha (85 by
                    // default).
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getColor(0));
                    mLinePaint.setAlpha(85);
                    c.drawPath(fill, mLinePaint);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor(0));
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            // Circles are drawn for every point and without a hole in this stub, where
            // MPAndroidChart draws them only when the set has circles enabled and punches a hole
            // in them by default.
            for (int j = 0; j < pts.length; j += 2) {
                c.drawCircle(pts[j], pts[j + 1], Utils.convertDpToPixel(set.getCircleRadius()), mLinePaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        if (mData.getEntryCount() >= getMaxVisibleCount() * mViewPortHandler.getScaleX()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mTextPaint.setTypeface(set.getValueTypeface());
            mTextPaint.setColor(set.getValueTextColor());
            float[] pts = points(set);
            float lift = Utils.convertDpToPixel(set.getCircleRadius() + 4f);
            for (int j = 0; j < pts.length; j += 2) {
                Entry e = set.getEntryForIndex(j / 2);
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler), pts[j], pts[j + 1] - lift, mTextPaint);
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas c, Highlight[] highlights) {
        RectF r = mViewPortHandler.getContentRect();
        for (Highlight h : highlights) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] p = pixelOf(e);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            mLinePaint.setColor(mData.getDataSetByIndex(h.getDataSetIndex()).getHighLightColor());
            c.drawLine(p[0], r.top, p[0], r.bottom, mLinePaint);
            c.drawLine(r.left, p[1], r.right, p[1], mLinePaint);
        }
    }
}
