/*
 * Runs the same text-input dialog flow as the number dialog, but with its own layout and a title
 * bar whose colours can be switched. Cancel dismisses first and then calls its listener, while
 * confirm only calls its listener and leaves closing to it. show clears the field before
 * displaying it, and getMsg returns the trimmed text, so the confirm listener reads that text and
 * then calls dismiss when it is done.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;

/**
 * 自定义对话框
 */
public class EdittextDialog {
    private EditText mEtMsg;
    private RelativeLayout rl_dialog_title;
    private Button mBtnCancel;
    private Button mBtnEnter;

    private MyDialog alertDialog;

    OnEnterClick mOnEnterClick = null;
    OnCancelClick mOnCancelClick = null;

    public EdittextDialog(Context context) {
        View layout = View.inflate(context, R.layout.dialog_edittext, null);
        rl_dialog_title = (RelativeLayout) layout.findViewById(R.id.rl_dialog_title);
        mEtMsg = (EditText) layout.findViewById(R.id.dialog_etMsg);
        mBtnCancel = (Button) layout.findViewById(R.id.dialog_btnCancel);
        mBtnEnter = (Button) layout.findViewById(R.id.dialog_btnEnter);

        alertDialog = new MyDialog(context, 0, 0, layout, R.style.dialog);
        alertDialog.setCancelable(true);

        mBtnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismiss runs first, so the cancel listener sees the dialog already closed.
                dismiss();
                if (mOnCancelClick != null) {
                    mOnCancelClick.onCancelClick(view);
                }
            }
        });
        mBtnEnter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing dismisses here; with no listener registered, confirm has no effect and
                // the dialog stays open.
                if (mOnEnterClick != null) {
                    mOnEnterClick.onEnterClick(view);
                }
            }
        });
    }

    /**
     * Swaps the title bar and both button backgrounds to the alternate drawables. Neither show nor
     * any other method reverts them, so one call affects every later display of this instance.
     */
    public void setMallColor(){
        rl_dialog_title.setBackgroundResource(R.drawable.alert_title_pink);
        mBtnEnter.setBackgroundResource(R.drawable.client_alert_right_selector);
        mBtnCancel.setBackgroundResource(R.drawable.client_alert_left_selector);
    }

    public void show() {
        // Clearing before showing discards any text left from a previous opening of this same
        // instance.
        mEtMsg.setText("");
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Leading and trailing whitespace is removed, so input made only of spaces comes back with
     * length zero.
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

    /**
     * Confirm callback; it receives the confirm button view.
     */
    public static interface OnEnterClick {
        public void onEnterClick(View view);
    }

    public static interface OnCancelClick {
        public void onCancelClick(View view);
    }
}
