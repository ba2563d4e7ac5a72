/*
 * Draws a grey half circle with a blue arc over its first num percent. An orange needle runs from
 * the centre at the bottom toward the value.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Half-round gauge of a rate in percent (the active-client rate): a 180° scale and a needle pointing at the value. */
public class ClockView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float num;

    public ClockView2(Context context) {
        super(context);
    }

    public ClockView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rate in percent, 0 to 100. */
    public void setNum(float num) {
        // Out-of-range values are clamped, e.g. 150 draws as 100 and -5 draws as 0.
        this.num = Math.max(0, Math.min(100, num));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 16f;
        // Sizes follow the width. For example, a 320×200 view gets a 20 px stroke and a radius of
        // min(160, 200) - 20 = 140.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f, cy = getHeight() - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawArc(oval, 180, 180 * num / 100, false, paint);
        // Canvas angles run clockwise from the right, so 180° points left and a num of 50 gives
        // 270°, which points straight up.
        double angle = Math.toRadians(180 + 180 * num / 100);
        float needle = radius - stroke * 1.5f;
        paint.setStrokeWidth(stroke / 3);
        paint.setColor(Color.parseColor("#FF6D00"));
        canvas.drawLine(cx, cy, cx + (float) (needle * Math.cos(angle)), cy + (float) (needle * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, stroke / 2, paint);
    }
}
