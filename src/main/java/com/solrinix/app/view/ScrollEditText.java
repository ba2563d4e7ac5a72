/*
 * On touch down, tells the parent not to intercept the gesture while the text can scroll up or
 * down, and lets the parent intercept again on up or cancel.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** Multi-line EditText inside a ScrollView: while its own text can still scroll, it keeps the touch. */
public class ScrollEditText extends EditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is decided only at ACTION_DOWN; moves keep whatever was chosen then.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(canScroll);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }
}
