package com.solrinix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A centred dialog showing the given view in the given style; a width or height of 0 keeps the view's own size. */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        // The content is set before the window attributes are read and changed.
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Only positive pixel sizes apply, so MATCH_PARENT (−1) and WRAP_CONTENT (−2) are ignored
        // here.
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        window.setAttributes(params);
    }
}
