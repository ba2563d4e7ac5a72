package com.solrinix.app.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager nested in a scrolling parent: a touch that starts on it keeps the parent from taking
 * the gesture (until the owner lets it go), and a tap without a swipe is reported as a single touch.
 */
public class ChildViewPager extends ViewPager {
    private final int touchSlop;
    private float downX, downY;
    private OnSingleTouchListener onSingleTouchListener;

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each new gesture claims it again, since the parent resets this flag when a
                // gesture ends.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Measured from the down point only, so a swipe that comes back near it also
                // counts as a tap; a cancel never does.
                if (onSingleTouchListener != null && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    onSingleTouchListener.onSingleTouch(this);
                }
                break;
            default:
                break;
        }
        // The listener runs before the pager handles the up event.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnSingleTouchListener {
        void onSingleTouch(View v);
    }
}
