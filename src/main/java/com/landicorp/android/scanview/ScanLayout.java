package com.landicorp.android.scanview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The scan screen's layout: on top of the preview it shows the views the app handed to
 * ScanDecoder.startScanDecode.
 */
public class ScanLayout extends FrameLayout {
	/**
	 * Static, so every new scan screen reuses the same views until setViewList replaces them.
	 */
	private static ArrayList<View> viewList;

	public static void setViewList(ArrayList<View> views) {
		viewList = views;
	}

	public ScanLayout(Context context) {
		super(context);
		if (viewList != null) {
			for (View view : viewList) {
				// A view can have only one parent, and addView throws otherwise. Each view is
				// therefore detached from the previous screen's layout first.
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				addView(view);
			}
		}
	}
}
