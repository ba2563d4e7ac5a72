package com.solrinix.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

/** A list pulled up past its end, as a finger does to load the next page. */
public final class PullUp {
    private PullUp() {
    }

    /** The pull-up gesture of a PullToRefreshListView ends in its refresh listener, called here directly. */
    @SuppressWarnings("unchecked")
    public static void list(PullToRefreshListView list) throws Exception {
        // The listener field is private, hence reflection. Renaming it in the library makes this
        // throw NoSuchFieldException.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
    }

    /** Drags a refresh layout's content up past its end. */
    public static void drag(View layout) {
        // Down at y 500, a move to y 100, and an up: a 400 px upward drag, all with down time 0.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
