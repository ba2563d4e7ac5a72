// Stand-in for SmartRefreshLayout 1.x (not served): wraps one content view; a pull past its top starts a
// refresh, a pull past its end starts loading more, and the finish calls return it to None.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int mTouchSlop;
    private boolean mEnableRefresh = true;
    private RefreshState mState = RefreshState.None;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) mState = RefreshState.None;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) mState = RefreshState.None;
        return this;
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }

    /** Watches the drags that go to the content and starts loading or refreshing where it can scroll no further. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None && getChildCount() > 0) {
            View content = getChildAt(0);
            float dy = ev.getY() - mDownY;
            if (dy < -mTouchSlop && !content.canScrollVertically(1)) {
                mState = RefreshState.Loading;
                mDownY = Float.NaN; // one start per gesture
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
            } else if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                // The library would call its refresh listener here and pull down a header; this
                // stub has no refresh listener or header, so the state simply stays Refreshing
                // until finishRefresh.
                mState = RefreshState.Refreshing;
                mDownY = Float.NaN;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
