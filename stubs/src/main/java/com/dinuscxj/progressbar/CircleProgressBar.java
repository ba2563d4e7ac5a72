// Stand-in for dinuscxj CircleProgressBar (not served): a ring whose arc covers progress/max, shaded from
// the start colour to the end colour, with the percentage in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private int startColor = Color.parseColor("#4FEAAC");
    private int endColor = Color.parseColor("#4FEAAC");

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes are only passed on to `View`. The library's own XML attributes for style,
     * colours, stroke width and text size are not read. Only the setters change how the bar looks.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a plain stroked ring with a gradient arc is drawn. The library's other drawing
        // styles, such as the one made of separate tick lines, are not supported.
        float half = paint.getStrokeWidth() / 2, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - half;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float fraction = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / (float) max));
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setShader(new SweepGradient(cx, cy, startColor, endColor));
        canvas.save();
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(oval, 0, 360 * fraction, false, paint);
        canvas.restore();
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(endColor);
        paint.setTextSize(radius / 2);
        canvas.drawText((int) (fraction * 100) + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
