/*
 * Shows a full-width popup where the user picks an audit filter and then confirms it with a
 * separate Enter button. The three filter buttons only store a string flag and highlight the
 * chosen button, and they leave the popup open. Only Enter calls the registered search listener,
 * which can read the choice through getAuditingFlag. Tapping the container closes the popup, but
 * nothing here closes it after Enter. The constructor builds the views and the window before it
 * attaches listeners.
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

public class CheckSignWindow {

    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private String mAuditingFlag = "0";        // 是否已审核标记   ""/全部       0/未审核       1/审核

    private LinearLayout mLlWindow;
    private Button mBtnAuditingAll, mBtnNoAuditing, mBtnAuditing, mBtnEnter;


    public CheckSignWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // Built at most once, from the constructor; initListener needs every view found here, so
        // each id must exist in window_check_sign.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_check_sign, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mBtnAuditingAll=mView.findViewById(R.id.window_btnAuditingAll);
            mBtnNoAuditing = (Button) mView.findViewById(R.id.window_btnNoAuditing);
            mBtnAuditing = (Button) mView.findViewById(R.id.window_btnAuditing);

            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // The transparent background combined with setOutsideTouchable lets touches outside
            // the popup close it.
            mWindow.setBackgroundDrawable(dw);
            mWindow.setFocusable(true);
        }
    }

    private void initData() {

    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mLlWindow.setOnClickListener(mOnClickListener);
        mBtnAuditingAll.setOnClickListener(mOnClickListener);
        mBtnNoAuditing.setOnClickListener(mOnClickListener);
        mBtnAuditing.setOnClickListener(mOnClickListener);

        mBtnEnter.setOnClickListener(mOnClickListener);
    }

    public void show(View parent, int offsetX, int offsetY) {
        // Index 0 is x, shifted left by offsetX, and index 1 is y, shifted down by offsetY. For
        // example, with y 500, offsetY 40 and a 2340-pixel screen, the popup shows at y 540 with a
        // minimum container height of 1800, filling to the bottom.
        int[] position = ScreenUtils.calculatePopWindowPos(parent, mView);
        position[0] -= offsetX;
        position[1] += offsetY;
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext)-position[1]);
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Filter taps change only the flag and the highlight, without dismissing or notifying, so
     * several filters can be tried before Enter.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llWindow:
                    mWindow.dismiss();
                    break;
                case R.id.window_btnAuditingAll:      // 全 部
                    // This is the only choice whose flag is empty; the flag set at construction is
                    // still "0", not all.
                    mAuditingFlag = "";
                    mBtnAuditingAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                    mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    break;
                case R.id.window_btnNoAuditing:     // 未审核
                    mAuditingFlag = "0";
                    mBtnAuditingAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                    mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    break;
                case R.id.window_btnAuditing:       // 已审核
                    mAuditingFlag = "1";
                    mBtnAuditingAll.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnNoAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnAuditing.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                    break;
                case R.id.window_btnEnter:
                    // Enter leaves the popup open; the listener receives the Enter button as its
                    // view and can call dismiss itself.
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface OnClickSearchListener {
        void onClick(View v);
    }

    /**
     * While this is null, Enter does nothing, and the choice can only be read through
     * getAuditingFlag.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        this.mOnClickSearchListener = onClickSearchListener;
    }

    public String getAuditingFlag() {
        return mAuditingFlag;
    }
}
