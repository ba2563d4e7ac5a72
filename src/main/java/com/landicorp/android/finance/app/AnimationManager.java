/*
 * Holds one process-wide AnimationManager that subclasses register, and turns a transition name
 * into the pair of animations an activity switch needs.
 */
package com.landicorp.android.finance.app;

import android.app.Activity;

public abstract class AnimationManager {
	
	private static AnimationManager instance;
	public static AnimationManager getDefaultInstance() {
		// Null until a subclass calls setDefaultInstance.
		return instance;
	}
	protected static void setDefaultInstance(AnimationManager manager) {
		instance = manager;
	}
	
	
	public void overridePendingTransition(Activity activity, String name) {
		// For the name "slide", the subclass resolves "slide.in" and "slide.out", which become the
		// enter and exit animations.
		activity.overridePendingTransition(
				getAnimationByName(name + ".in"),
				getAnimationByName(name + ".out"));
	}

	abstract public int getAnimationByName(String fullName);
}
