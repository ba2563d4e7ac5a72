/*
 * Wraps a MyDialog around an inflated layout with a text field and cancel and confirm buttons,
 * exposing the trimmed input and two callbacks. Cancel closes the dialog before notifying its
 * listener, while confirm only notifies, so the confirm listener reads getMsg and decides whether
 * to call dismiss. show clears the field first, so each opening starts empty.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;

/**
 * 自定义对话框
 */
public class EditNumberDialog {
    private EditText mEtMsg;

    private Button mBtnCancel;
    private Button mBtnEnter;

    private MyDialog alertDialog;

    OnEnterClick mOnEnterClick = null;
    OnCancelClick mOnCancelClick = null;

    public EditNumberDialog(Context context) {
        View layout = View.inflate(context, R.layout.dialog_editnum, null);
        mEtMsg = (EditText) layout.findViewById(R.id.dialog_etMsg);
        mBtnCancel = (Button) layout.findViewById(R.id.dialog_btnCancel);
        mBtnEnter = (Button) layout.findViewById(R.id.dialog_btnEnter);

        alertDialog = new MyDialog(context, 0, 0, layout, R.style.dialog);
        // Cancelling with the back key closes the dialog without firing either callback, since
        // both callbacks are attached only to the buttons.
        alertDialog.setCancelable(true);

        mBtnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnCancelClick != null) {
                    mOnCancelClick.onCancelClick(view);
                }
            }
        });
        mBtnEnter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here: with no listener set, confirm does nothing and the dialog stays
                // open.
                if (mOnEnterClick != null) {
                    mOnEnterClick.onEnterClick(view);
                }
            }
        });
    }

    public void show() {
        mEtMsg.setText("");
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Surrounding whitespace is trimmed, so input made only of spaces comes back with length zero.
     */
    public String getMsg() {
        return mEtMsg.getText().toString().trim();
    }

    public OnEnterClick getOnEnterClick() {
        return mOnEnterClick;
    }

    public void setOnEnterClick(OnEnterClick onEnterClick) {
        mOnEnterClick = onEnterClick;
    }

    public OnCancelClick getOnCancelClick() {
        return mOnCancelClick;
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        mOnCancelClick = onCancelClick;
    }

    public static interface OnEnterClick {
        public void onEnterClick(View view);
    }

    public static interface OnCancelClick {
        public void onCancelClick(View view);
    }
}
