// Stand-in for the haibin CalendarView library (not served): draws one month as a week-by-day grid and
// reports the day the user taps. The month is set by scrollToCalendar; it does not page by swiping.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final java.util.Calendar month = java.util.Calendar.getInstance();
    private int selectedDay = month.get(java.util.Calendar.DAY_OF_MONTH);
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Paging by swipe is not part of this view, so it is never scrollable. */
    public void setMonthViewScrollable(boolean scrollable) {
    }

    /** Shows the month of the date and selects its day. */
    public void scrollToCalendar(int year, int month, int day) {
        this.month.set(year, month - 1, 1);
        selectedDay = day;
        invalidate();
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    private int firstColumn() {
        return month.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (7 * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f, cellHeight = cellHeight();
        float baseline = cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), baseline, paint);
        int days = month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn() + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f), top = cellHeight * (cell / 7 + 1);
            if (day == selectedDay) {
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) / 2 - 2, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(day), cx, top + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / cellHeight()) - 1, column = (int) (event.getX() / (getWidth() / 7f));
            int day = row * 7 + column - firstColumn() + 1;
            // Only days of the shown month can be hit here, and no other days are drawn; the
            // library by default also shows the days of the previous and next months in the grid.
            if (row >= 0 && day >= 1 && day <= month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                selectedDay = day;
                invalidate();
                // Only taps report here, always with isClick true, and onCalendarOutOfRange is
                // never called; the library calls it when a day outside its set range is picked.
                if (listener != null) listener.onCalendarSelect(new Calendar(day), true);
            }
        }
        return true;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
