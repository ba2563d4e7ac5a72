package com.solrinix.app.utils;

import android.content.Context;

/** Count of unread messages shown as the red badge on the "more" tab: set at login, raised by each opened notification, lowered as messages are read. */
public class BadgeUtil {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void addBadgeCount(Context context, int num) {
        count += num;
    }

    public static void subBadgeCount(Context context, int num) {
        count = Math.max(0, count - num);
    }
}
