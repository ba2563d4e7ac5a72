/*
 * Keeps a transaction's activities in push order and finishes them from the top down.
 * finishUselessActivity trims entries above a given index, and finishAll finishes every entry and
 * empties the stack. indexOffset is only stored and returned here.
 */
package com.landicorp.android.finance.transaction;

import java.util.Collections;
import java.util.Iterator;
import java.util.Stack;

class ActivityStack implements Iterable<ActivityWrapper> {
	private Stack<ActivityWrapper> activityStack = new Stack<ActivityWrapper>();
	private int indexOffset;

	public ActivityWrapper peek() {
		return activityStack.peek();
	}

	public ActivityWrapper pop() {
		return activityStack.pop();
	}

	public boolean isEmpty() {
		return activityStack.isEmpty();
	}

	public ActivityWrapper push(ActivityWrapper activity) {
		return activityStack.push(activity);
	}

	@Override
	public Iterator<ActivityWrapper> iterator() {
		return activityStack.iterator();
	}

	/**
	 * 移除所有比当前index大的Activity
	 * 
	 * @param index
	 */
	public void finishUselessActivity(int index) {
		// A negative index leaves the stack untouched. With indexes 0, 1, 2, 3 and index 1,
		// entries 3 and 2 are finished and popped, then the loop stops at 1. Entries below the
		// first kept one are never examined.
		if (index < 0) {
			return;
		}
		while (!activityStack.isEmpty()) {
			ActivityWrapper activity = activityStack.peek();
			if (activity.getIndex() <= index) {
				return;
			} else {
				activity.finish();
				activityStack.pop();
			}
		}
	}

	public void finishAll() {
		// Stack iterates from bottom to top, so reversing it first makes the newest activity
		// finish first.
		Collections.reverse(activityStack);
		for (final ActivityWrapper activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	public int getIndexOffset() {
		return indexOffset;
	}

	public void setIndexOffset(int indexOffset) {
		this.indexOffset = indexOffset;
	}
}
