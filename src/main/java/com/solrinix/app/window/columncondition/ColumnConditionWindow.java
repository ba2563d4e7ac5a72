/*
 * Shows a wrap-content pop-up list of string conditions under an anchor view and records which row
 * the user taps. The constructor builds the pop-up once, attaches a ColumnConditionAdapter and
 * wires its row callback. Entries come in through initCondition and are removed through
 * clearCondition. A row tap stores the tapped text before notifying the optional window listener,
 * so that listener can already read getSelectCondition. The window stays open after a tap unless
 * the caller dismisses it.
 */
package com.solrinix.app.window.columncondition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.app.view.ListViewAdaptWidth;
import com.solrinix.zhichengsoft.R;

public class ColumnConditionWindow {
    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private LinearLayout mLlWindow;
    private ListViewAdaptWidth mLvConditionList;
    private ColumnConditionAdapter mAdapter;
    /**
     * Text of the last tapped row; it stays empty until the first tap.
     */
    private String mSelectCondition;

    public ColumnConditionWindow(Context context) {
        mContext = context;
        initWindow();
        initData();
        setListener();
    }

    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_column_condition, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mLvConditionList = (ListViewAdaptWidth) mView.findViewById(R.id.window_lvConditionList);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // A transparent background is set together with focusable and outside-touchable, so a
            // tap outside the pop-up dismisses it.
            mWindow.setBackgroundDrawable(dw);
            mWindow.setFocusable(true);
        }
    }

    private void initData() {
        mSelectCondition = "";
        mAdapter = new ColumnConditionAdapter(mContext);
        mLvConditionList.setAdapter(mAdapter);
    }

    private void setListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the root layout dismisses the pop-up.
            if (v.getId() == R.id.llWindow) {
                mWindow.dismiss();
            }
        }
    };

    private ColumnConditionAdapter.OnItemClickListener mOnItemClickListener =
            new ColumnConditionAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    mAdapter.setCheck(position);
                    // The text is stored before the listener below runs, so the listener sees the
                    // new value.
                    mSelectCondition = mAdapter.getItem(position);
                    if (mOnClickWindowListener != null)
                        mOnClickWindowListener.onClick(view);
                }
            };

    public void initCondition(String[] data) {
        // Adds to the existing entries; call clearCondition first to replace them.
        mAdapter.setDataList(data);
    }

    public void clearCondition() {
        mAdapter.clear();
    }

    public void show(View anchor, int xOffset, int yOffset) {
        // Below Android N the pop-up drops down from the anchor, and both offsets are ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(anchor);
        } else {
            // From N upward, x is xOffset in screen coordinates, not relative to the anchor, and y
            // is the anchor's bottom edge plus yOffset. For example, an anchor at top 200 with
            // height 48 and a yOffset of 10 gives y = 258.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, location[1] + yOffset + anchor.getHeight());
        }
    }

    /**
     * 得到下面选择的选项
     */
    public String getSelectCondition() {
        return mSelectCondition;
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public interface OnClickWindowListener {
        void onClick(View view);
    }

    private OnClickWindowListener mOnClickWindowListener = null;

    /**
     * Returns the listener set through setOnClickWindowListener, or null if none is set.
     */
    public OnClickWindowListener getOnClickListener() {
        return mOnClickWindowListener;
    }

    public void setOnClickWindowListener(OnClickWindowListener onClickListener) {
        mOnClickWindowListener = onClickListener;
    }
}
