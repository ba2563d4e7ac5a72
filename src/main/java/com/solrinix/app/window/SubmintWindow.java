/*
 * Shows a full-width, focusable popup with two buttons and records which one was tapped as a
 * string flag, "0" or "1", starting at "1". The constructor inflates the layout and builds the
 * window, then wires one shared click handler to the root layout and to both buttons. A button tap
 * sets the flag, swaps the pressed and normal backgrounds, dismisses the popup and then notifies
 * the optional select listener. A tap on the root layout only dismisses the popup. show places the
 * window at a position that ScreenUtils computes from the anchor view.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.zhichengsoft.R;

public class SubmintWindow {
    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private Button mBtnUnSubmit,mBtnSubmit;
    private LinearLayout mLlWindow;
    /**
     * Holds "0" after the unsubmit button and "1" after the submit button. Callers read it through
     * getSubmitFlag.
     */
    private String mSubmitFlag = "1";
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.window_btnUnSubmit) {
                // The flag and backgrounds change before the listener runs, so a listener that
                // calls getSubmitFlag already sees the new value.
                mSubmitFlag = "0";
                mBtnUnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mWindow.dismiss();
                if (mOnClickSelectListener != null) {
                    mOnClickSelectListener.onClick(v);
                }
            } else if (id == R.id.window_btnSubmit) {
                mSubmitFlag = "1";
                mBtnUnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mWindow.dismiss();
                if (mOnClickSelectListener != null) {
                    mOnClickSelectListener.onClick(v);
                }
            }
        }
    };
    private OnClickSelectListener mOnClickSelectListener = null;

    public SubmintWindow(Context context) {
        mContext = context;
        // initWindow must run before initListener, because initListener attaches handlers to the
        // views that initWindow finds.
        initWindow();
        initData();
        initListener();
    }

    private void initData() {
    }

    /**
     * 初始化ui
     */
    private void initWindow() {
        // mWindow is always null when the constructor calls this, so the block runs once per
        // instance.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_submit, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mBtnUnSubmit = (Button) mView.findViewById(R.id.window_btnUnSubmit);
            mBtnSubmit = (Button) mView.findViewById(R.id.window_btnSubmit);
            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗口宽度
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
            mWindow.setContentView(mView);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
            mWindow.setFocusable(true);
        }
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mBtnUnSubmit.setOnClickListener(mOnClickListener);
        mBtnSubmit.setOnClickListener(mOnClickListener);
    }

    public void show(View view, int marginRight, int marginBottom) {
        int[] pos = ScreenUtils.calculatePopWindowPos(view, mView);
        // Subtracting marginRight moves the popup left, and adding marginBottom moves it down from
        // the computed position.
        pos[0] -= marginRight;
        pos[1] += marginBottom;
        // The root layout is stretched from the popup's top to the bottom of the screen, so taps
        // below the buttons land on it and dismiss the window. With a 1920 pixel screen and y at
        // 400, the minimum height is 1520.
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - pos[1]);
        mWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    public void dismiss(){
        mWindow.dismiss();
    }

    public String getSubmitFlag() {
        return mSubmitFlag;
    }
    //点击事件监听器
    public interface OnClickSelectListener {
        public void onClick(View v);
    }

    public OnClickSelectListener getOnClickSelectListener() {
        return mOnClickSelectListener;
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.mOnClickSelectListener = onClickSelectListener;
    }

}
