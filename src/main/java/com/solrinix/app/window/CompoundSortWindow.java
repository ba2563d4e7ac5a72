/*
 * Shows a full-width drop-down popup with two sort conditions, each with unsorted, ascending and
 * descending buttons, plus a confirm button. The constructor inflates the layout, builds the
 * PopupWindow and attaches one shared click listener to the container and every button. Tapping a
 * condition button stores its state as a string flag and repaints all six buttons, forcing the
 * other condition back to unsorted, so after any such tap at most one flag is non-zero. The
 * confirm button only forwards the click to the registered OnClickSearchListener and leaves the
 * popup open, so that listener reads both flags through the getters and calls dismiss itself if
 * needed.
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
 * 复合排序弹窗
 */
public class CompoundSortWindow {
    /**
     * Inflated content view; show also passes it to ScreenUtils when it computes the popup
     * position.
     */
    private View mView;
    /**
     * Container inside the content view; clicks on its own area close the popup, and show
     * stretches it down to the bottom of the screen.
     */
    private LinearLayout mLlWindow;
    /**
     * The three buttons of each condition act as a radio group: after any condition branch or
     * set1and0 runs, exactly one button of each trio has the pressed background and the other two
     * have the normal one.
     */
    private Button mBtnCondition01Unsort;
    private Button mBtnCondition01Ascending;
    private Button mBtnCondition01Descending;
    private Button mBtnCondition02Unsort;
    private Button mBtnCondition02Ascending;
    private Button mBtnCondition02Descending;
    /**
     * Confirm button; tapping it never closes the popup.
     */
    private Button mBtnEnter;


    /**
     * Created once in initWindow; every later method dereferences it without a null check.
     */
    private PopupWindow mWindow;


    private Context mContext;
    // 0 未按状态 1 升序状态 2 降序状态
    private String mCondition01Flag = "0";
    /**
     * Starts as "1" while condition one starts at "0", but the constructor never repaints the
     * buttons, so the first highlighting comes only from the layout and can differ from these
     * flags until a button is tapped.
     */
    private String mCondition02Flag = "1";

    /**
     * One listener for the container and all seven buttons, dispatching on view id. Each condition
     * branch writes both flags and all six backgrounds, so its result does not depend on the
     * previous state; for example, tapping condition two descending always yields flags "0" and
     * "2" with condition one's unsort button pressed.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            // This branch only fires for taps on container area not covered by a clickable button,
            // such as the extra space added by setMinimumHeight in show.
            if (vId == R.id.llWindow) {
                mWindow.dismiss();

            } 
            
            else if (vId == R.id.window_btnCondition01Unsort) {
                // Unsort on condition one clears both flags, so no sort is selected afterwards.
                mCondition01Flag = "0";
                mCondition02Flag = "0";
                mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } else if (vId == R.id.window_btnCondition01Ascending) {
                mCondition01Flag = "1";
                // Choosing a direction for condition one resets condition two to unsorted, which
                // keeps the two conditions mutually exclusive.
                mCondition02Flag = "0";
                mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } 
            else if (vId == R.id.window_btnCondition01Descending) {
                mCondition01Flag = "2";
                mCondition02Flag = "0";
                mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (vId == R.id.window_btnCondition02Unsort) {
                mCondition02Flag = "0";
                mCondition01Flag = "0";
                mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } else if (vId == R.id.window_btnCondition02Ascending) {
                // Mirror of the condition one ascending branch with the roles of the two button
                // trios swapped.
                mCondition02Flag = "1";
                mCondition01Flag = "0";
                mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }

            else if (vId == R.id.window_btnCondition02Descending) {
                mCondition02Flag ="2" ;
                mCondition01Flag = "0";
                mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }

            else if (vId == R.id.window_btnEnter) {
                // With no listener set, a confirm tap has no effect; the view passed on is the
                // confirm button itself.
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(v);
                }
            }
        }
    };

    /**
     * Field initializers run before the constructor body, so this stays null until
     * setOnClickSearchListener is called.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    /**
     * The steps must stay in this order, because initListener dereferences mWindow and the buttons
     * that initWindow creates and would throw NullPointerException if it ran first.
     */
    public CompoundSortWindow(Context context) {
        mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // Only the constructor calls this method, and on that single call the window is always
        // still null, so the guard always passes.
        if (mWindow == null) {
            // 获取自定义布局文件的视图
            mView = View.inflate(mContext, R.layout.window_compound_sort, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mBtnCondition01Unsort = (Button) mView.findViewById(R.id.window_btnCondition01Unsort);
            mBtnCondition01Ascending = (Button) mView
                    .findViewById(R.id.window_btnCondition01Ascending);
            mBtnCondition01Descending = (Button) mView
                    .findViewById(R.id.window_btnCondition01Descending);
            mBtnCondition02Unsort = (Button) mView
                    .findViewById(R.id.window_btnCondition02Unsort);
            mBtnCondition02Ascending = (Button) mView
                    .findViewById(R.id.window_btnCondition02Ascending);
            mBtnCondition02Descending = (Button) mView
                    .findViewById(R.id.window_btnCondition02Descending);
            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);
            // 创建PopupWindow实例
            mWindow = new PopupWindow(mContext);

            // Full screen width, with the height taken from the content; show can later raise that
            // height through the container's minimum height.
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
        // The dismiss callback is empty, so closing the popup keeps both flags and the button
        // highlighting for the next show.
        mWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }

        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mBtnCondition01Unsort.setOnClickListener(mOnClickListener);
        mBtnCondition01Ascending.setOnClickListener(mOnClickListener);
        mBtnCondition01Descending.setOnClickListener(mOnClickListener);
        mBtnCondition02Unsort.setOnClickListener(mOnClickListener);
        mBtnCondition02Ascending.setOnClickListener(mOnClickListener);
        mBtnCondition02Descending.setOnClickListener(mOnClickListener);
        mBtnEnter.setOnClickListener(mOnClickListener);
    }

  

    /**
     * Places the popup at the position from ScreenUtils.calculatePopWindowPos, moved left by
     * shiftX and down by shiftY, then grows the container to reach the screen bottom. Example:
     * with a screen height of 1920, a computed y of 300 and a shiftY of 20, the final y is 320 and
     * the minimum height is 1600. The returned array is changed in place before use.
     */
    public void show(View parent, int shiftX, int shiftY) {
        int[] pos = ScreenUtils.calculatePopWindowPos(parent, mView);
        pos[0] -= shiftX;
        pos[1] += shiftY;
        // 设置最小高度为弹窗位置到屏幕底部的高度
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - pos[1]);
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    /**
     * Closes the popup without touching the stored flags or the button backgrounds.
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Selects condition one ascending from code, giving the same flags "1" and "0" and the same
     * backgrounds as tapping that button, but without calling any listener.
     */
    public void set1and0() {
        mCondition01Flag = "1";
        mCondition02Flag = "0";
        mBtnCondition02Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
        mBtnCondition02Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
        mBtnCondition02Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
        mBtnCondition01Ascending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
        mBtnCondition01Unsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
        mBtnCondition01Descending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
    }
    
    /**
     * Returns "0", "1" or "2" as written by the click branches or set1and0; it is read after the
     * confirm callback fires.
     */
    public String getmCondition01SelectState() {
        return mCondition01Flag;
    }

    public String getmCondition02SelectState() {
        return mCondition02Flag;
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        mOnClickSearchListener = onClickSearchListener;
    }

    private void initData() {
    
    }

    /**
     * Callback for the confirm button; it receives the clicked view.
     */
    public interface OnClickSearchListener {
        public void onClick(View view);
    }

}
