/*
 * Centered dialog that shows a clock that updates each second, plus a sign-in area whose clicks go
 * to a caller-supplied listener. onCreate loads the layout, makes the window 4/5 of the display
 * width and gives it a transparent background. While the dialog is visible, a Timer thread sends a
 * message each second to the Handler, which writes the current time into mTvTime. onStart starts
 * that timer and onStop cancels it and drops queued messages, so the two must stay paired. Taps on
 * the root or the cancel text dismiss the dialog.
 */
package com.solrinix.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.utils.DateUtil;
import com.solrinix.zhichengsoft.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SignInDialog extends Dialog implements View.OnClickListener {
    private LinearLayout mLlRoot;
    private TextView mTvTitle;
    private RelativeLayout mRlLayout;
    private LinearLayout mLlSignIn;
    private TextView mTvTime;
    private TextView mTvCancel;
    private Context context;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * Timer thread's messages are handled there, where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTvTime.setText(DateUtil.getTime(new Date()));
        }
    };

    /**
     * Receives the dialog itself, so the caller can dismiss it after handling the sign-in tap.
     */
    public interface OnDialogClickListener {
        void onClickListener(SignInDialog dialog, View view);
    }

    private SignInDialog.OnDialogClickListener listener = null;

    /**
     * The context must be an Activity, because onCreate casts it to read the display size; any
     * other Context throws ClassCastException there.
     */
    public SignInDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_sign_in);
        mLlRoot = (LinearLayout) findViewById(R.id.dialog_llRoot);
        mTvTitle = (TextView) findViewById(R.id.dialog_tvTitle);
        mRlLayout = (RelativeLayout) findViewById(R.id.dialog_rlLayout);
        mLlSignIn = (LinearLayout) findViewById(R.id.dialog_llSignIn);
        mTvTime = (TextView) findViewById(R.id.dialog_tvTime);
        mTvCancel = (TextView) findViewById(R.id.dialog_tvCancel);

        mLlRoot.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        // The title and mRlLayout get this listener but onClick does nothing for their ids. Being
        // clickable, they take taps that would otherwise reach mLlRoot and dismiss the dialog.
        mRlLayout.setOnClickListener(this);
        mLlSignIn.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The multiply comes before the divide in integer math, so a 1080 px display gives 1080 *
        // 4 / 5 = 864 px.
        layoutParams.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(layoutParams);

        // 设置背景透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(dw);
        setCanceledOnTouchOutside(true);
    }

    public void setOnDialogClickListener(SignInDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 每秒刷新一次显示的时间; each show starts the timer, and onStop cancels it.
        if (mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            // The first tick comes after 10 ms and then one every 1000 ms.
            mTimer.scheduleAtFixedRate(mTimerTask, 10, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = null;
        // Clears ticks already queued, so none writes the time after the dialog stops.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_llRoot) {
            dismiss();
        } else if (id == R.id.dialog_llSignIn) {
            if (listener != null) {
                listener.onClickListener(this, v);
            }
        } else if (id == R.id.dialog_tvCancel) {
            dismiss();
        }
    }
}
