package com.solrinix.app.client.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/** showAsDropDown that keeps a full-height popup under its anchor on Android 7 and later, which otherwise cover the anchor. */
public class PopWindowUtil {

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // Before Android 7 the popup keeps whatever height it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the anchor's visible bottom, e.g. 1920 - 400 =
            // 1520 px, so the popup ends at the bottom edge of the screen.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
