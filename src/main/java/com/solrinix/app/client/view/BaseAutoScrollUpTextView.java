/*
 * A TextSwitcher whose two TextViews come from makeView. setData copies the items and shows the
 * first one without animation. start schedules the next runnable, which moves index forward
 * cyclically, animates the new text in from below and reschedules itself every timer milliseconds.
 * Scrolling stops when the view is detached, and only start sets running again, so an owner calls
 * start after reattaching.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that, once started, rolls up to the next of its items every few seconds
 * (a news ticker); a tap reports the index of the item shown.
 */
public abstract class BaseAutoScrollUpTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<T>();
    private float textSize = 14;
    private long timer = 3000;
    private int index;
    private boolean running;
    private OnMyItemClickListener listener;
    /**
     * Wraps around the list: with 3 items and index 2, the next index is (2+1)%3 = 0. It stops
     * rescheduling when running is false or the list is empty.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || data.isEmpty()) {
                return;
            }
            index = (index + 1) % data.size();
            setText(getTextContent(data.get(index)));
            handler.postDelayed(this, timer);
        }
    };

    public BaseAutoScrollUpTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The incoming line slides up from one view height below while the outgoing one moves one
        // height up, both over 400 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(400);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(400);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports index, which is the item on screen because setData resets it to 0 and
                // next advances it in step with the text.
                if (listener != null && !data.isEmpty()) {
                    listener.onMyItemClick(index);
                }
            }
        });
    }

    /** The text to show for one item. */
    protected abstract String getTextContent(T item);

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        // setFactory in the constructor calls this twice, after the field initializers, so both
        // lines start at 14 sp; setTextSize later updates both lines directly.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // setCurrentText switches without animation; a running schedule is left as it is and
        // continues from the new first item.
        index = 0;
        setCurrentText(data.isEmpty() ? "" : getTextContent(data.get(0)));
    }

    /** Text size in sp of both lines. */
    public void setTextSize(float size) {
        textSize = size;
        // The loop updates the two lines that already exist, because makeView has already run.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /** Milliseconds each item stays. */
    public void setTimer(long timer) {
        // Applies from the next reschedule; a step that is already waiting keeps its old delay.
        this.timer = timer;
    }

    public void start() {
        running = true;
        // Removing first stops repeated start calls from setting up two chains that would each
        // advance once per period.
        handler.removeCallbacks(next);
        handler.postDelayed(next, timer);
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the handler from updating a view that is no longer in a window.
        stop();
        super.onDetachedFromWindow();
    }

    public void setMyOnItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }
}
