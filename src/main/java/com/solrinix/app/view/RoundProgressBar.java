/*
 * Draws the ring with one shared Paint whose style, width and colour are reset in order each
 * frame. First comes the grey full circle, then the blue arc for the stored percent, then the
 * percent text in that same blue.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Round download progress: a grey ring filled clockwise in blue, with the percent in the middle. */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Progress in percent (0 to 100); may be called from any thread. */
    public void setProgress(int progress) {
        // Clamped, e.g. 150 becomes 100 and -5 becomes 0; postInvalidate lets a background thread
        // trigger the redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 12f;
        // The stroke is a twelfth of the width, and the radius is inset by half the stroke so the
        // ring stays inside the view. For example, 120 by 120 gives stroke 10 and radius 55.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at 12 o'clock (-90°) and sweeps clockwise, so 25 percent sweeps 90°.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(radius / 1.8f);
        String text = progress + "%";
        // The text is centred horizontally by its measured width; adding a third of the text size
        // to the baseline roughly centres it vertically.
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
    }
}
