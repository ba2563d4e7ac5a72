/*
 * Draws one filled bar whose position is worked out on every draw from the last page, scroll
 * offset and scroll state that page events leave in shared fields. Page events reach those fields
 * either through setViewPager, which registers this view as a pager listener, or from another
 * component that calls the three listener methods directly. onDraw reads only those fields plus
 * the pager's adapter count. With fading on, nothing is drawn while the pager is idle, so the bar
 * shows only during a drag or settle.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrinix.zhichengsoft.R;

/**
 * A line under the tab titles that follows the ViewPager's scrolling, one page wide. It can listen
 * itself, or be handed page changes by a tab indicator that owns the pager's listener.
 */
public class UnderlinePageIndicatorEx extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private boolean fades = true;
    /**
     * Left-hand page of the current scroll and the fraction toward the next page; both are set by
     * the page callbacks before they invalidate.
     */
    private int currentPage;
    private float positionOffset;
    private int scrollState;

    public UnderlinePageIndicatorEx(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is set once here; setFades only resets the alpha, not the color.
        paint.setColor(context.getResources().getColor(R.color.home_orange));
    }

    /** Whether the line fades out while the pager rests (true by default). */
    public void setFades(boolean fades) {
        this.fades = fades;
        paint.setAlpha(255);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item; positionOffset keeps whatever value was last
        // reported.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager, no adapter or zero pages there is no width to divide, so nothing is
        // drawn.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        if (fades && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Example: a width of 400 with no padding and 4 pages gives a pageWidth of 100; page 1 at
        // offset 0.5 puts the bar from 150 to 250.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag or settle, onPageScrolled already moves the bar, so a selection snaps it
        // to the page only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        invalidate();
    }
}
