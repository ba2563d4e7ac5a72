/*
 * Presents a filter panel of six button pairs, where each pair sets one status flag to "", "0" or
 * "1". Tapping a button toggles its pair's flag and highlight, and always clears the partner
 * button's highlight, so at most one button per pair looks pressed. Tapping the panel's empty root
 * area closes the popup. The enter button hands the click to the registered listener, which reads
 * the chosen values through getSelectState. The flags live on the instance, so a selection
 * survives closing and reopening the same window.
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

public class SearchWindow {
    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private LinearLayout mLlWindow;

    private Button mBtnNoSubmit;
    private Button mBtnSubmit;
    private Button mBtnNoAuditing;
    private Button mBtnAuditing;
    private Button mBtnNoSendCar;
    private Button mBtnSendCar;
    private Button mBtnNoLoadCar;
    private Button mBtnLoadCar;
    private Button mBtnNotGoOut;
    private Button mBtnGoOut;
    private Button mBtnUnsettled;
    private Button mBtnSettled;
    private Button mBtnEnter;

    /**
     * Each flag is "" when neither button of its pair is selected, "0" when the first button of
     * the pair (NoSubmit, NoAuditing, NoSendCar, NoLoadCar, NotGoOut, Unsettled) is selected, and
     * "1" when its partner is; all six start at "", so a first show has no filter chosen.
     */
    private String mSubmitFlag = "";
    private String mAuditingFlag = "";
    private String mSendCarFlag = "";
    private String mLoadCarFlag = "";
    private String mGoOutFlag = "";
    private String mSettledFlag = "";

    public SearchWindow(Context context) {
        this.mContext = context;

        // initWindow must run before initListener, because initListener attaches handlers to the
        // popup and to the views that initWindow looks up.
        initWindow();
        initData();
        initListener();
    }

    /** 初始化对话框 */
    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_order_search, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);

            mBtnNoSubmit = (Button) mView.findViewById(R.id.window_btnNoSubmit);
            mBtnSubmit = (Button) mView.findViewById(R.id.window_btnSubmit);
            mBtnNoAuditing = (Button) mView.findViewById(R.id.window_btnNoAuditing);
            mBtnAuditing = (Button) mView.findViewById(R.id.window_btnAuditing);
            mBtnNoSendCar = (Button) mView.findViewById(R.id.window_btnNoSendCar);
            mBtnSendCar = (Button) mView.findViewById(R.id.window_btnSendCar);
            mBtnNoLoadCar = (Button) mView.findViewById(R.id.window_btnNoLoadCar);
            mBtnLoadCar = (Button) mView.findViewById(R.id.window_btnLoadCar);
            mBtnNotGoOut = (Button) mView.findViewById(R.id.window_btnNotGoOut);
            mBtnGoOut = (Button) mView.findViewById(R.id.window_btnGoOut);
            mBtnUnsettled = (Button) mView.findViewById(R.id.window_btnUnsettled);
            mBtnSettled = (Button) mView.findViewById(R.id.window_btnSettled);
            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height wraps the content, but show raises the root layout's minimum height so
            // the panel reaches down to the bottom of the screen.
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);

            // 使其聚集,并点击屏幕其它地方弹出式窗口得以消失以及响应物理按键
            mWindow.setFocusable(true);

            // 透明背景
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
        }
    }

    /** 初始化窗口的监听器 */
    private void initListener() {
        // 点击window以外区域时window消失
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The root layout shares the handler, so a tap on any part of it not covered by a button
        // closes the popup; button taps are handled by the buttons themselves.
        mLlWindow.setOnClickListener(mOnClickListener);
        mBtnNoSubmit.setOnClickListener(mOnClickListener);
        mBtnSubmit.setOnClickListener(mOnClickListener);
        mBtnNoAuditing.setOnClickListener(mOnClickListener);
        mBtnAuditing.setOnClickListener(mOnClickListener);
        mBtnNoSendCar.setOnClickListener(mOnClickListener);
        mBtnSendCar.setOnClickListener(mOnClickListener);
        mBtnNoLoadCar.setOnClickListener(mOnClickListener);
        mBtnLoadCar.setOnClickListener(mOnClickListener);
        mBtnNotGoOut.setOnClickListener(mOnClickListener);
        mBtnGoOut.setOnClickListener(mOnClickListener);
        mBtnUnsettled.setOnClickListener(mOnClickListener);
        mBtnSettled.setOnClickListener(mOnClickListener);
        mBtnEnter.setOnClickListener(mOnClickListener);
    }

    /**
     * Every pair branch follows one pattern: tapping a button whose value is already set clears
     * the flag to "", otherwise it sets that button's value; in both cases the partner is drawn
     * normal, because selecting one side always drops the other.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            int id = view.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            }
            else if (id == R.id.window_btnNoSubmit) {
                // Worked example: the flag is "", so tapping NoSubmit sets "0" and highlights it;
                // tapping Submit then sets "1", highlights Submit and resets NoSubmit; tapping
                // Submit again returns the flag to "" with both buttons normal.
                if ("0".equals(mSubmitFlag)) {
                    mSubmitFlag = "";
                    mBtnNoSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mSubmitFlag = "0";
                    mBtnNoSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                // This runs in both cases, so even when the flag goes from "1" to "0" the Submit
                // highlight is removed.
                mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnSubmit) {
                // Same toggle as above, with "1" as this button's value.
                if ("1".equals(mSubmitFlag)) {
                    mSubmitFlag = "";
                    mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mSubmitFlag = "1";
                    mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnNoSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnNoAuditing) {
                // The auditing pair, and each pair below it, repeats the submit logic on its own
                // flag, so a change to the pattern must be made in all twelve branches.
                if ("0".equals(mAuditingFlag)) {
                    mAuditingFlag = "";
                    mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mAuditingFlag = "0";
                    mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnAuditing) {
                if ("1".equals(mAuditingFlag)) {
                    mAuditingFlag = "";
                    mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                } else {
                    mAuditingFlag = "1";
                    mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnNoSendCar) {
                if ("0".equals(mSendCarFlag)) {
                    mSendCarFlag = "";
                    mBtnNoSendCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mSendCarFlag = "0";
                    mBtnNoSendCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnSendCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnSendCar) {
                if ("1".equals(mSendCarFlag)) {
                    mSendCarFlag = "";
                    mBtnSendCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mSendCarFlag = "1";
                    mBtnSendCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnNoSendCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnNoLoadCar) {
                if ("0".equals(mLoadCarFlag)) {
                    mLoadCarFlag = "";
                    mBtnNoLoadCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mLoadCarFlag = "0";
                    mBtnNoLoadCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnLoadCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnLoadCar) {
                if ("1".equals(mLoadCarFlag)) {
                    mLoadCarFlag = "";
                    mBtnLoadCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mLoadCarFlag = "1";
                    mBtnLoadCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnNoLoadCar.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnNotGoOut) {
                if ("0".equals(mGoOutFlag)) {
                    mGoOutFlag = "";
                    mBtnNotGoOut.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mGoOutFlag = "0";
                    mBtnNotGoOut.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnGoOut.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnGoOut) {
                if ("1".equals(mGoOutFlag)) {
                    mGoOutFlag = "";
                    mBtnGoOut.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                }
                else {
                    mGoOutFlag = "1";
                    mBtnGoOut.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnNotGoOut.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnUnsettled) {
                // In the settled pair, Unsettled is the "0" side and Settled is the "1" side.
                if ("0".equals(mSettledFlag)) {
                    mSettledFlag = "";
                    mBtnUnsettled.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                } else {
                    mSettledFlag = "0";
                    mBtnUnsettled.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnSettled.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnSettled) {
                if ("1".equals(mSettledFlag)) {
                    mSettledFlag = "";
                    mBtnSettled.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                } else {
                    mSettledFlag = "1";
                    mBtnSettled.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                }
                mBtnUnsettled.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            }
            else if (id == R.id.window_btnEnter) {
                // Enter neither closes the popup nor resets the flags; the listener decides
                // whether to call dismiss, and the selection stays as it was for the next show.
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(view);
                }
            }
        }
    };

    public void show(View anchor, int xOff, int yOff) {
        // pos holds an x and y pair from ScreenUtils.calculatePopWindowPos for the panel's content
        // view relative to the anchor.
        int[] pos = ScreenUtils.calculatePopWindowPos(anchor, mView);

        // xOff is subtracted and yOff is added, so a position of (500, 300) with xOff 20 and yOff
        // 10 becomes (480, 310); a positive xOff moves the panel left.
        pos[0] = pos[0] - xOff;
        pos[1] = pos[1] + yOff;
        // The minimum height is the screen height that ScreenUtils reports minus the panel's top:
        // a 1920 screen with y 310 gives 1620. This fills the space below with root layout that
        // dismisses on tap.
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - pos[1]);

        // With no gravity, pos is used as absolute screen coordinates.
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Maps the six Chinese labels, in order, to the submit, auditing, send-car, load-car, go-out
     * and settled flags. Because each comparison calls equals on the literal, a null label does
     * not throw and falls through to the default.
     */
    public String getSelectState(String btnName) {
        if ("提交".equals(btnName)) {
            return mSubmitFlag;
        }
        else if ("审核".equals(btnName)) {
            return mAuditingFlag;
        }
        else if ("派车".equals(btnName)) {
            return mSendCarFlag;
        }
        else if ("装车".equals(btnName)) {
            return mLoadCarFlag;
        }
        else if ("出门".equals(btnName)) {
            return mGoOutFlag;
        }
        else if ("结算".equals(btnName)) {
            return mSettledFlag;
        }
        // An unknown or null label gives "", the same value as a pair with nothing selected, so a
        // caller cannot tell the two apart.
        return "";
    }

    private void initData() {
    }

    /**
     * Stays null until setOnClickSearchListener is called; until then, enter does nothing.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    /**
     * Replaces any earlier listener; passing null turns the enter callback off.
     */
    public void setOnClickSearchListener(OnClickSearchListener clickSearchListener) {
        this.mOnClickSearchListener = clickSearchListener;
    }

    public interface OnClickSearchListener {
        void onClick(View view);
    }
}
