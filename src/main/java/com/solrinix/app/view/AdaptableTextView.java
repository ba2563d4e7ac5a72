/*
 * Refits the text size whenever the text or the width changes. Each time it starts from the size
 * the view had when it was built and steps down 1 px until the text fits on one line.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** TextView that shrinks its text size until the text fits on one line of its width. */
public class AdaptableTextView extends TextView {
    private float maxTextSize;

    public AdaptableTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AdaptableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    private void refitText(String text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so calls made during construction do nothing.
        if (available <= 0) {
            return;
        }
        // Measuring uses a copy of the paint, so the view's own paint changes only through the
        // final setTextSize.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // For example, with a 40 px maximum and 250 px available, the size drops one pixel at a
        // time until measureText is at most 250, and never below 1.
        while (size > 1 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
