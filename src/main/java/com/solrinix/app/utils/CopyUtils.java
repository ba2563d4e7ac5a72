/*
 * Gets the ClipboardManager from the activity, sets a plain-text clip with no label, then shows a
 * short confirmation toast through ToastUtil.
 */
package com.solrinix.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts a text on the clipboard and says so. */
public class CopyUtils {

    public static void copy(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was on the clipboard before.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.showShortToast("已复制");
    }
}
