/*
 * Shows a full-width popup with three audit-state choices and remembers the picked one as a string
 * flag, read through getAuditedFlag. The constructor inflates the layout and builds the
 * PopupWindow before it attaches listeners, because initListener uses both. Tapping a choice
 * stores its flag, highlights only that button, closes the popup and then calls the registered
 * search listener, so the callback can already read the new flag. Tapping the container itself
 * only closes the popup.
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

public class AuditingWindow {

    private Context mContext;
    private PopupWindow mWindow;
    private View mView;

    private String mAuditedFlag = "0";		// 0/未审核的       1/已审核的         2/审核不通过的

    private LinearLayout mLlWindow;
    private Button mBtnUnaudited, mBtnAudited, mBtnAuditFailed;

    public AuditingWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // The guard means the views and the window are built at most once; the constructor is the
        // only caller here.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_auditing, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mBtnUnaudited = (Button) mView.findViewById(R.id.window_btnUnaudited);
            mBtnAudited = (Button) mView.findViewById(R.id.window_btnAudited);
            mBtnAuditFailed = (Button) mView.findViewById(R.id.window_btnAuditFailed);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            // A non-null background together with setOutsideTouchable lets the PopupWindow close
            // on touches outside it; being focusable also lets it receive key input such as Back.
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
        mBtnUnaudited.setOnClickListener(mOnClickListener);
        mBtnAudited.setOnClickListener(mOnClickListener);
        mBtnAuditFailed.setOnClickListener(mOnClickListener);
    }

    public void show(View parent, int offsetX, int offsetY) {
        // calculatePopWindowPos supplies x in index 0 and y in index 1; offsetX shifts the popup
        // left and offsetY shifts it down. For example, with y 300, offsetY 20 and a 1920-pixel
        // screen, the popup shows at y 320 and its container is at least 1600 pixels tall,
        // reaching the screen bottom.
        int[] position = ScreenUtils.calculatePopWindowPos(parent, mView);
        position[0] -= offsetX;
        position[1] += offsetY;
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - position[1]);
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * One listener serves the container and all three buttons and dispatches on view id; any other
     * id does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llWindow:
                    mWindow.dismiss();
                    break;
                case R.id.window_btnUnaudited:
                    // The flag is stored before the callback, so getAuditedFlag returns this
                    // choice inside it; the view passed on is the tapped button.
                    mAuditedFlag = "0";
                    mBtnUnaudited.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                    mBtnAudited.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnAuditFailed.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mWindow.dismiss();
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;
                case R.id.window_btnAudited:
                    mAuditedFlag = "1";
                    mBtnUnaudited.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnAudited.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                    mBtnAuditFailed.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mWindow.dismiss();
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;
                case R.id.window_btnAuditFailed:
                    mAuditedFlag = "2";
                    mBtnUnaudited.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnAudited.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnAuditFailed.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
                    mWindow.dismiss();
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stays "0" until a choice is tapped.
     */
    public String getAuditedFlag() {
        return mAuditedFlag;
    }

    public interface OnClickSearchListener {
        void onClick(View v);
    }

    /**
     * Optional; while it is null, a choice still updates the flag and closes the popup but
     * notifies nobody.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        this.mOnClickSearchListener = onClickSearchListener;
    }

    private void initData() {
    }

}
