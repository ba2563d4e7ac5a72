// Stand-in for q.rorbin BadgeView (not served): a red circle with a number drawn over the top-right corner
// of the target view, which it wraps in a frame in the target's place.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    private static int fill(int size) {
        return size == ViewGroup.LayoutParams.WRAP_CONTENT ? size : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** 0 hides the badge; above 99 it shows "99+". */
    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = number > 99 ? "99+" : String.valueOf(number);
        float radius = Math.max(paint.getTextSize() * 0.8f, paint.measureText(text) / 2 + 4);
        float cx = getWidth() - radius, cy = radius;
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
