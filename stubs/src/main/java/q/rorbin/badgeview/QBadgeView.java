// Stand-in for q.rorbin BadgeView (not served): a red circle with a number, as small as its number, placed over
// the top-end corner of the target view, which it wraps in a frame in the target's place.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** A target bound before keeps its frame, and the new badge replaces the old one. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeContainer) {
            parent.removeViews(1, parent.getChildCount() - 1);
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            // Siblings in a RelativeLayout place themselves by the target's id, which the frame now takes.
            if (parent instanceof RelativeLayout) container.setId(target.getId());
            // The frame takes the target's size and place; the target fills it unless it wraps its content.
            container.addView(target, new FrameLayout.LayoutParams(fill(params.width), fill(params.height)));
            parent.addView(container, index, params);
            parent = container;
        }
        // The badge takes the size of its number (measured below) over the target's top-end corner.
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    private static int fill(int size) {
        return size == ViewGroup.LayoutParams.WRAP_CONTENT ? size : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** 0 hides the badge; above 99 it shows "99+". */
    public QBadgeView setBadgeNumber(int number) {
        // A negative number shows here as its digits inside the circle, unlike BadgeView, where a
        // negative number shows a small dot with no number.
        this.number = number;
        requestLayout();
        invalidate();
        return this;
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** The circle's diameter around the number's text; a hidden badge (0) takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = number == 0 ? 0
                : (int) Math.ceil(2 * Math.max(paint.getTextSize() * 0.8f, paint.measureText(text()) / 2 + 4));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = text();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
