/*
 * Drives the picture through one Matrix. fit() scales it to fit, centred, whenever the size or
 * drawable changes, and resets zoom to 1. Pinches scale the matrix within zoom 1 to maxZoom, and
 * one-finger drags move it only while zoomed in. onTouchEvent consumes everything without calling
 * super, so a short tap is turned into performClick() by hand and click listeners still fire.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** ImageView whose picture can be pinched larger (up to the maximum zoom) and dragged about. */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    private float zoom = 1f;
    /**
     * The last pointer position gives the drag deltas; the down position tells a tap from a drag.
     */
    private float lastX, lastY, downX, downY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new zoom and rescales only by the allowed ratio. For example, zoom
                // 2.5 with maxZoom 3 and factor 1.5 gives target 3 and factor 1.2.
                float target = Math.max(1f, Math.min(maxZoom, zoom * factor));
                factor = target / zoom;
                zoom = target;
                // Back at zoom 1, the picture is refitted and centred instead of scaled about the
                // focus point, which could leave it off-centre.
                if (zoom == 1f) {
                    fit();
                    return true;
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    /** Fits the picture into the view, centred, at zoom 1. */
    private void fit() {
        Drawable d = getDrawable();
        // Does nothing until both a usable drawable and a laid-out width exist. It is called from
        // both onSizeChanged and setImageDrawable, so whichever comes last does the fit.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // setImageMatrix takes effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        // For example, a 540 by 540 picture in a 1080 by 1920 view gives scale min(2, 3.56) = 2,
        // shifted down by (1920 - 1080) / 2 = 420.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Moving less than 10 px from the down point counts as a tap.
                if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even when not dragging, so a drag after a pinch starts from the current
                // point instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
