package com.solrinix.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/** Stack of the open screens, so that one can be looked up and all can be closed at once (log out, exit). */
public class MyActivityManager {
    /**
     * Screens stay referenced here until removed, so each one must be taken off when it is
     * destroyed.
     */
    private static MyActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        // There is no duplicate check. A screen pushed twice holds two entries, and remove drops
        // only the first.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Closes that screen and takes it off the stack. */
    public void popOneActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /** The screen opened last, or null when none is open. */
    public Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** The open screen of that simple class name, or null. */
    public Activity getActivity(String name) {
        // The search runs from the oldest screen, so with two screens of one class the first
        // opened is returned.
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivity() {
        finishAllActivityWithout(null);
    }

    /** Closes every open screen except those of the given class. */
    public void finishAllActivityWithout(Class<?> keep) {
        // The loop walks a copy because it removes entries from the stack as it goes.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // isInstance also keeps screens of subclasses of keep.
            if (keep == null || !keep.isInstance(activity)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
