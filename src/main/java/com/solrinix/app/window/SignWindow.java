/*
 * Shows a full-width popup below an anchor view with two three-way filter groups and an enter
 * button, and keeps the chosen value of each group as a string flag. The constructor inflates the
 * layout and builds the PopupWindow, then attaches one shared click listener to the backdrop
 * layout, the six filter buttons and the enter button. Filter clicks only update a flag and swap
 * button backgrounds. The enter button hands the click to the registered OnClickSearchListener,
 * which can read getAuditingFlag and getTreatedFlag. Tapping the backdrop layout dismisses the
 * popup.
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

public class SignWindow {

    private Context mContext;
    private View mView;
    private PopupWindow mWindow;
    private LinearLayout mLlWindow;

    /**
     * Each group's flag becomes "" after its All button, "0" after its No button and "1" after its
     * third button; both groups start at "0".
     */
    private String mAuditingFlag = "0";
    private String mTreatedFlag = "0";

    private Button mBtnAuditingAll;
    private Button mBtnNoAuditing;
    private Button mBtnAuditing;

    private Button mBtnTreatedAll;
    private Button mBtnNoTreated;
    private Button mBtnTreated;

    private Button mBtnEnter;

    /**
     * The init calls must stay in this order, because initListener attaches listeners to the
     * window and views that initWindow creates. Field initializers, including mOnClickListener,
     * run before this body, so the listener already exists when initListener uses it.
     */
    public SignWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_sign, null);
            mLlWindow = mView.findViewById(R.id.llWindow);
            mBtnAuditingAll = (Button) mView.findViewById(R.id.window_btnAuditingAll);
            mBtnNoAuditing = (Button) mView.findViewById(R.id.window_btnNoAuditing);
            mBtnAuditing = (Button) mView.findViewById(R.id.window_btnAuditing);
            mBtnTreatedAll = (Button) mView.findViewById(R.id.window_btnTreatedAll);
            mBtnNoTreated = (Button) mView.findViewById(R.id.window_btnNoTreated);
            mBtnTreated = (Button) mView.findViewById(R.id.window_btnTreated);
            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);

            // MATCH_PARENT width with WRAP_CONTENT height makes the popup span the screen width
            // and size its height to the content, which show() then stretches through the
            // backdrop's minimum height.
            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            // A non-null background, together with focusable and outside-touchable, lets touches
            // outside the popup and the back key dismiss it.
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(drawable);
            mWindow.setFocusable(true);
        }
    }

    private void initData() {

    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);

        //当popWindow被销毁时的监听
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // The backdrop layout shares the listener, so a tap on it that no child button handles
        // dismisses the popup.
        mLlWindow.setOnClickListener(mOnClickListener);
        mBtnAuditingAll.setOnClickListener(mOnClickListener);
        mBtnNoAuditing.setOnClickListener(mOnClickListener);
        mBtnAuditing.setOnClickListener(mOnClickListener);
        mBtnTreatedAll.setOnClickListener(mOnClickListener);
        mBtnNoTreated.setOnClickListener(mOnClickListener);
        mBtnTreated.setOnClickListener(mOnClickListener);
        mBtnEnter.setOnClickListener(mOnClickListener);
    }

    /**
     * The position comes from ScreenUtils.calculatePopWindowPos. A positive xOffset moves the
     * popup left and a positive yOffset moves it down. The backdrop's minimum height is the screen
     * height minus the final y, so it reaches the bottom of the screen: with a screen height of
     * 1920, a computed y of 300 and a yOffset of 20, y becomes 320 and the minimum height becomes
     * 1600.
     */
    public void show(View anchorView, int xOffset, int yOffset) {
        int[] location = ScreenUtils.calculatePopWindowPos(anchorView, mView);
        location[0] -= xOffset;
        location[1] += yOffset;

        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - location[1]);
        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public String getAuditingFlag() {
        return mAuditingFlag;
    }

    public String getTreatedFlag() {
        return mTreatedFlag;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves every view, so the branch is chosen by view id; an id that
            // matches none of them does nothing.
            final int id = view.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.window_btnAuditingAll) {
                // Each button sets its group's flag and takes the pressed drawable, while the
                // other two buttons of the same group take the normal one. After any click,
                // exactly one button in that group looks selected, and the other group is left
                // untouched.
                mAuditingFlag = "";

                mBtnAuditingAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } else if (id == R.id.window_btnNoAuditing) {
                mAuditingFlag = "0";

                mBtnAuditingAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } else if (id == R.id.window_btnAuditing) {
                mAuditingFlag = "1";

                mBtnAuditingAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
            } else if (id == R.id.window_btnTreatedAll) {
                mTreatedFlag = "";

                mBtnTreatedAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnNoTreated.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnTreated.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } else if (id == R.id.window_btnNoTreated) {
                mTreatedFlag = "0";

                mBtnTreatedAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnNoTreated.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                mBtnTreated.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
            } else if (id == R.id.window_btnTreated) {
                mTreatedFlag = "1";

                mBtnTreatedAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnNoTreated.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                mBtnTreated.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
            } else if (id == R.id.window_btnEnter) {
                // Enter neither dismisses the popup nor changes a flag; if no listener is
                // registered, the click is dropped.
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(view);
                }
            }
        }
    };

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener OnClickSearchListener) {
        this.mOnClickSearchListener = OnClickSearchListener;
    }

    /**
     * Set before the constructor body runs and stays null until setOnClickSearchListener is
     * called.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    public interface OnClickSearchListener {
        void onClick(View view);
    }
}
