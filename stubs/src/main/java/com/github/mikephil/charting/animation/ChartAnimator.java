// Stand-in for MPAndroidChart 3.1 (not served): grows a chart in x or y over a time through ValueAnimator.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {
    private final View mChart;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public ChartAnimator(View chart) {
        mChart = chart;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, final boolean x) {
        // `ValueAnimator` uses its default accelerate-decelerate interpolator here.
        // MPAndroidChart's `animateX(int)` and `animateY(int)` run with linear easing, so the
        // growth speeds up and slows down in this version.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                mChart.postInvalidate();
            }
        });
        animator.start();
    }
}
