/*
 * Overrides only drawLabel of the charting library's x-axis renderer. Each label is cut into
 * chunks of LINE_LENGTH characters, and each chunk is drawn at the same x, one font spacing lower
 * than the one before.
 */
package com.solrinix.app.utils;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** X axis renderer that writes long labels (names) on several lines of at most four characters. */
public class CustomXAxisRenderer extends XAxisRenderer {
    private static final int LINE_LENGTH = 4;

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        float lineHeight = mAxisLabelPaint.getFontSpacing();
        // Example: a 10-character label gives chunks starting at 0, 4 and 8, with lengths 4, 4 and
        // 2, drawn at y, y+h and y+2h. An empty label draws nothing.
        for (int i = 0, line = 0; i < formattedLabel.length(); i += LINE_LENGTH, line++) {
            // Math.min keeps the last, shorter chunk inside the string.
            String part = formattedLabel.substring(i, Math.min(i + LINE_LENGTH, formattedLabel.length()));
            Utils.drawXAxisValue(c, part, x, y + line * lineHeight, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
