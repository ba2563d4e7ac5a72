/*
 * Pairs an Activity with its stack index, id and optional animation name. finish closes the
 * activity and then applies the matching back transition through the default AnimationManager, and
 * it skips the transition when no manager exists.
 */
package com.landicorp.android.finance.transaction;

import android.app.Activity;

import com.landicorp.android.finance.app.AnimationManager;

class ActivityWrapper {
	private Activity activity;
	private int index;
	private String id;
	private String animation;

	public ActivityWrapper(int index, String id, Activity activity,
			String animation) {
		this.index = index;
		this.id = id;
		this.activity = activity;
		this.animation = animation;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public Activity getActivity() {
		return activity;
	}

	public void finish() {
		activity.finish();
		overridePendingTransition();
	}

	public void overridePendingTransition() {
		AnimationManager animationManager = AnimationManager
				.getDefaultInstance();
		if (animationManager != null) {
			animationManager.overridePendingTransition(activity,
					getAnimation());
		}
	}

	public String getAnimation() {
		// A null animation gives "back". Otherwise the name gets a ".back" suffix, so "slide"
		// gives "slide.back".
		if (animation == null) {
			return "back";
		} else {
			return animation + ".back";
		}
	}
}
