/*
 * Shows a full-width drop-down popup with three mutually exclusive sort choices, stored in a
 * single string flag. Picking a choice records it, repaints the three buttons so only the chosen
 * one looks pressed, closes the popup and then calls the registered OnClickSearchListener, which
 * can therefore read getAuditedFlag at once. Tapping the container outside the buttons only closes
 * the popup and leaves the flag unchanged. The constructor must build the window before it
 * attaches listeners, and show places the popup near an anchor view and stretches it to the screen
 * bottom.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 条件排序弹窗
 */
public class ConditionSortWindow {
    private View mView;
    private LinearLayout mLlWindow;
    private Button mBtnDescending;
    private Button mBtnAscending;

    private Button mBtnClosest;

    private PopupWindow mWindow;


    private Context mContext;
    // 0 降序 1 升序 2 最近
    private String mAuditedFlag = "0";

    /**
     * Each choice branch writes the flag before dismissing and before the callback, so the
     * listener always sees the new value; the callback receives the tapped choice button, whose id
     * also identifies the choice.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            // No listener call here, so closing through the container keeps the previous flag.
            if (vId == R.id.llWindow) {
                mWindow.dismiss();
            } else if (vId == R.id.window_btnDescending) {
                mAuditedFlag = "0";
                mBtnDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnClosest.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                // Dismissal comes before the callback, so a listener that calls show again reopens
                // the popup instead of having it closed right afterwards.
                mWindow.dismiss();
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(v);
                }
            } else if (vId == R.id.window_btnAscending) {
                mAuditedFlag = "1";
                mBtnDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnClosest.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                mWindow.dismiss();
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(v);
                }
            } else if (vId == R.id.window_btnClosest) {
                mAuditedFlag = "2";
                mBtnDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnClosest.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));

                mWindow.dismiss();
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(v);
                }
            }
        }
    };

    private OnClickSearchListener mOnClickSearchListener = null;

    /**
     * initListener relies on the fields that initWindow sets, so these two calls cannot be
     * swapped.
     */
    public ConditionSortWindow(Context context) {
        mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        if (mWindow == null) {
            // 获取自定义布局文件的视图
            mView = View.inflate(mContext, R.layout.window_condition_sort, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mBtnDescending = (Button) mView.findViewById(R.id.window_btnDescending);
            mBtnAscending = (Button) mView.findViewById(R.id.window_btnAscending);
            mBtnClosest = (Button) mView.findViewById(R.id.window_btnClosest);
            // 创建PopupWindow实例
            mWindow = new PopupWindow(mContext);

            mWindow.setWidth(LayoutParams.MATCH_PARENT);
            mWindow.setHeight(LayoutParams.WRAP_CONTENT);

            // 设置popWindow内容
            mWindow.setContentView(mView);
            // 点击外面的控件也可以使得PopUpWindow dimiss
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
            // 设置焦点
            mWindow.setFocusable(true);
        }
    }

    private void initListener() {
        // 可以点外部的空白取消popupwindow
        mWindow.setOutsideTouchable(true);
        // The dismiss callback is empty, so the flag and the highlighting persist between shows.
        mWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }

        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mBtnDescending.setOnClickListener(mOnClickListener);
        mBtnAscending.setOnClickListener(mOnClickListener);
        mBtnClosest.setOnClickListener(mOnClickListener);
    }

  

    /**
     * Uses the same placement as the compound window: left by shiftX, down by shiftY, with a
     * minimum container height equal to the screen height minus the final y; for example, 1280
     * minus 400 gives 880.
     */
    public void show(View parent, int shiftX, int shiftY) {
        int[] pos = ScreenUtils.calculatePopWindowPos(parent, mView);
        pos[0] -= shiftX;
        pos[1] += shiftY;
        // 设置最小高度为弹窗位置到屏幕底部的高度
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - pos[1]);
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Returns "0", "1" or "2"; it starts at "0", while the layout alone decides which button first
     * looks pressed.
     */
    public String getAuditedFlag() {
        return mAuditedFlag;
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        mOnClickSearchListener = onClickSearchListener;
    }

    private void initData() {
    
    }

    public interface OnClickSearchListener {
        public void onClick(View view);
    }

}
