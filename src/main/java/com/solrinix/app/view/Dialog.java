package com.solrinix.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** One-call question box whose "确定" runs the given action. */
public class Dialog {

    /** showCancel adds a "取消" button that only closes the box. */
    public static void show(Context context, String title, String msg, boolean showCancel, final onOk ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With a null action, "确定" just closes the box.
                        if (ok != null) {
                            ok.ok();
                        }
                    }
                });
        if (showCancel) {
            // A null listener makes the button only dismiss the dialog.
            builder.setNegativeButton("取消", null);
        }
        // Returns at once; the action runs later, when the button is tapped.
        builder.show();
    }

    public interface onOk {
        void ok();
    }
}
