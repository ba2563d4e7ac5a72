package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Simple column chart: one bar per value, its value above and its name below. */
public class HistogramView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] xTexts = new String[0];
    private int[] values = new int[0];

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must not be null: onDraw reads its length.
     */
    public void upDateTextForX(String[] texts) {
        xTexts = texts;
        invalidate();
    }

    /**
     * Must not be null: onDraw reads its length. An empty array draws nothing.
     */
    public void upData(int[] data) {
        values = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.length == 0) {
            return;
        }
        // max starts at 1, so the division below never divides by zero, and all-zero data draws
        // flat bars.
        int max = 1;
        for (int v : values) {
            max = Math.max(max, v);
        }
        float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        // This leaves 1.5 text heights at the top for the value labels and 1.5 at the bottom for
        // the names.
        float bottom = getHeight() - textSize * 1.5f;
        float top = textSize * 1.5f;
        float slot = (float) getWidth() / values.length;
        for (int i = 0; i < values.length; i++) {
            // Each bar takes the middle half of its slot. With a 100 px slot, the bar runs from 25
            // to 75.
            float left = slot * i + slot / 4, right = slot * (i + 1) - slot / 4;
            // A negative value draws as a zero-height bar but keeps its own number as the label.
            float barTop = bottom - (bottom - top) * Math.max(values[i], 0) / max;
            paint.setColor(Color.parseColor("#1E88E5"));
            canvas.drawRect(left, barTop, right, bottom, paint);
            paint.setColor(Color.parseColor("#333333"));
            String value = String.valueOf(values[i]);
            canvas.drawText(value, (left + right - paint.measureText(value)) / 2, barTop - textSize / 3, paint);
            // When there are fewer names than values, the extra bars are left unnamed.
            if (i < xTexts.length && xTexts[i] != null) {
                canvas.drawText(xTexts[i], (left + right - paint.measureText(xTexts[i])) / 2, getHeight() - textSize / 3, paint);
            }
        }
    }
}
