// Stand-in for the haibin CalendarView library (not served): a day of the calendar.
package com.haibin.calendarview;

/**
 * Only the day is kept; the library's Calendar also carries the year and month.
 */
public class Calendar {

    private final int day;

    Calendar(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }
}
