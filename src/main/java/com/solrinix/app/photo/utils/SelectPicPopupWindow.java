/*
 * Builds a full-width, content-high popup from three buttons stacked in code, with no layout file.
 * All three buttons share one click listener, which can only tell them apart by view id. The
 * window takes focus and closes on a touch outside it.
 */
package com.solrinix.app.photo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.zhichengsoft.R;

/** Bottom sheet with "拍照", "从相册选择" and "取消"; each button reports to the given listener (ids takePhotoBtn, pickPhotoBtn, cancelBtn). */
public class SelectPicPopupWindow extends PopupWindow {
    /**
     * Kept public so a caller can change the camera button after construction. The other two
     * buttons are not kept as fields.
     */
    public Button takePhotoBtn;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The id set here is how the shared listener recognises this button, so the three ids must
        // stay distinct.
        takePhotoBtn = button(context, R.id.takePhotoBtn, "拍照", itemsOnClick);
        layout.addView(takePhotoBtn);
        layout.addView(button(context, R.id.pickPhotoBtn, "从相册选择", itemsOnClick));
        layout.addView(button(context, R.id.cancelBtn, "取消", itemsOnClick));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup receive the back key. Together with outside touch and the
        // background drawable set next, this lets a tap outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB 0x80000000 is black at about half alpha.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * Creates one button with the given id, label and listener. The same listener object is passed
     * for every button.
     */
    private static Button button(Activity context, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
