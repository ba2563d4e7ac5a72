// Stand-in for MPAndroidChart 3.1 (not served): dp conversion and axis label drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system density; the library needs Utils.init first and returns dp unchanged
        // without it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws text turned by angleDegrees so that the anchor point of its turned bounds (0..1 in x and
     * y, e.g. 0.5/0 = top centre) lies at (x, y).
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = paint.measureText(text), h = fm.descent - fm.ascent;
        double rad = Math.toRadians(angleDegrees);
        float rw = (float) (Math.abs(w * Math.cos(rad)) + Math.abs(h * Math.sin(rad)));
        float rh = (float) (Math.abs(w * Math.sin(rad)) + Math.abs(h * Math.cos(rad)));
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        int saveId = c.save();
        c.translate(x + rw * (0.5f - anchor.x), y + rh * (0.5f - anchor.y));
        c.rotate(angleDegrees);
        c.drawText(text, 0f, -(fm.ascent + fm.descent) / 2f, paint);
        c.restoreToCount(saveId);
        paint.setTextAlign(align);
    }
}
