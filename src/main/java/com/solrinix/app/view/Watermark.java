/*
 * One shared instance whose show() adds a full-size FrameLayout to the activity's content
 * container. The layer's background is a drawable that tiles the text in faint grey across a
 * canvas turned 30 degrees.
 */
package com.solrinix.app.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Lays the watermark text (Constant.WATERMARK, set at login) faintly and slanted over the whole screen. */
public class Watermark {
    private static final Watermark INSTANCE = new Watermark();

    public static Watermark getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String text) {
        // A null activity or empty text adds nothing.
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setBackground(new WatermarkDrawable(text, activity.getResources().getDisplayMetrics().scaledDensity));
        // The layer is not clickable, so it does not consume touches, and they pass to the views
        // beneath.
        layer.setClickable(false);
        // Added last, so it draws above the views already in the container.
        root.addView(layer);
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WatermarkDrawable(String text, float scale) {
            this.text = text;
            paint.setColor(Color.parseColor("#AEAEAE"));
            // Set after setColor, which would otherwise replace the alpha with the colour's own.
            paint.setAlpha(80);
            paint.setTextSize(16 * scale);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            float textWidth = paint.measureText(text);
            // Spacing is six text heights: rows are that far apart, and copies in a row are
            // separated by that amount plus the text width.
            float step = paint.getTextSize() * 6;
            canvas.save();
            canvas.rotate(-30, width / 2f, height / 2f);
            // The grid is widened by half the diagonal on every side so the turned rows still
            // cover the corners. For example, 1080 by 1920 gives a diagonal of 2202, so rows run
            // from y -1101 to just below 3021.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += step) {
                for (float x = -diagonal / 2f; x < width + diagonal / 2f; x += textWidth + step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
