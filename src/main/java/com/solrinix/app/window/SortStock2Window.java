/*
 * Shows a full-width popup with four sort buttons and an enter button, and keeps the last choice
 * as a sort type string and a sort mode string. Each sort button sets both strings at once, resets
 * all four backgrounds through clearSelect and then marks itself, so one button looks selected
 * after any sort tap. Enter hands the click to the registered OnClickSearchListener, which can
 * read getSortType and getSortMode. A tap on the backdrop layout dismisses the popup.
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

public class SortStock2Window {

    private Context mContext;
    private View mView;
    private PopupWindow mWindow;
    private LinearLayout mLlWindow;

    /**
     * The defaults, "number" and "desc", are the same pair the order-descending button sets. The
     * getters return them until a sort button is tapped.
     */
    private String mSortType = "number";
    private String mSortMode = "desc";

    private Button btnTimeAsc;
    private Button btnTimeDesc;
    private Button btnOrderAsc;
    private Button btnOrderDesc;
    private Button btnEnter;

    /**
     * initListener relies on the window and views from initWindow, so the calls keep this order.
     * The click listener field is initialized before this body runs.
     */
    public SortStock2Window(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_sort_stock, null);
            mLlWindow = mView.findViewById(R.id.llWindow);
            btnTimeAsc = (Button) mView.findViewById(R.id.window_btnTimeAsc);
            btnTimeDesc = (Button) mView.findViewById(R.id.window_btnTimeDesc);
            btnOrderAsc = (Button) mView.findViewById(R.id.window_btnOrderAsc);
            btnOrderDesc = (Button) mView.findViewById(R.id.window_btnOrderDesc);
            btnEnter = (Button) mView.findViewById(R.id.window_btnEnter);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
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

        mLlWindow.setOnClickListener(mOnClickListener);
        btnTimeAsc.setOnClickListener(mOnClickListener);
        btnTimeDesc.setOnClickListener(mOnClickListener);
        btnOrderAsc.setOnClickListener(mOnClickListener);
        btnOrderDesc.setOnClickListener(mOnClickListener);
        btnEnter.setOnClickListener(mOnClickListener);
    }

    /**
     * A positive xOffset moves the popup left and a positive yOffset moves it down. The backdrop's
     * minimum height is the screen height minus the final y, for example 1920 - 320 = 1600.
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

    public String getSortType() {
        return mSortType;
    }

    public String getSortMode() {
        return mSortMode;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.window_btnTimeAsc) {
                // Time buttons set the type to "date" and order buttons set it to "number"; the
                // Asc or Desc part of the id picks the mode.
                mSortMode = "asc";
                mSortType = "date";

                // clearSelect has to run before the new background is set, or the chosen button
                // would be reset to the unselected drawable.
                clearSelect();
                btnTimeAsc.setBackgroundResource(R.drawable.btn_fillet);
            } else if (id == R.id.window_btnTimeDesc) {
                mSortMode = "desc";
                mSortType = "date";

                clearSelect();
                btnTimeDesc.setBackgroundResource(R.drawable.btn_fillet);

            } else if (id == R.id.window_btnOrderAsc) {
                mSortMode = "asc";
                mSortType = "number";

                clearSelect();
                btnOrderAsc.setBackgroundResource(R.drawable.btn_fillet);
            } else if (id == R.id.window_btnOrderDesc) {
                mSortMode = "desc";
                mSortType = "number";

                clearSelect();
                btnOrderDesc.setBackgroundResource(R.drawable.btn_fillet);
            } else if (id == R.id.window_btnEnter) {
                // Enter neither dismisses the popup nor changes the sort; if no listener is
                // registered, the tap does nothing.
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(view);
                }
            }
        }
    };

    /**
     * Resets all four sort buttons to the unselected drawable and leaves the enter button alone.
     */
    private void clearSelect() {
        btnTimeAsc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
        btnTimeDesc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
        btnOrderAsc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
        btnOrderDesc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener OnClickSearchListener) {
        this.mOnClickSearchListener = OnClickSearchListener;
    }

    private OnClickSearchListener mOnClickSearchListener = null;

    public interface OnClickSearchListener {
        void onClick(View view);
    }
}
