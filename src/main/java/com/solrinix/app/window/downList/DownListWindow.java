/*
 * Wraps a full-screen popup that lists text choices through a DownListAdapter below an anchor
 * view. The constructor builds the popup and its views first, then the adapter, then the
 * listeners, because each step uses fields set by the step before. Tapping an item records its
 * text as the selected condition and notifies the window listener. Tapping the outer layout or the
 * cancel button closes the popup. Callers load choices with initCondition, open the popup with
 * show and read the choice with getSelectCondition.
 */
package com.solrinix.app.window.downList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrinix.zhichengsoft.R;

public class DownListWindow {
    private Context mContext;
    private View mView;
    private LinearLayout mLlWindow;
    private ListView mLvConditionList;
    private Button mBtnCancel;
    private DownListAdapter mAdapter;
    private PopupWindow mWindow;
    private OnClickWindowListener mOnClickWindowListener = null;
    private String mSelectCondition;

    public DownListWindow(Context context) {
        mContext = context;
        initWindow();
        initData();
        setListener();
    }

    /**
     * The null check keeps a repeated call from replacing an existing popup.
     */
    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_down_list, null);
            mLlWindow = mView.findViewById(R.id.llWindow);
            mLvConditionList = mView.findViewById(R.id.window_lvConditionList);
            mBtnCancel = mView.findViewById(R.id.item_btnCancel);

            mWindow = new PopupWindow(mContext);
            // Filling the parent makes the outer layout span the popup area, so a tap anywhere
            // outside the list lands on it and closes the window.
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            mWindow.setContentView(mView);

            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(drawable);
            mWindow.setFocusable(true);
        }
    }

    private void initData() {
        // Stays empty until the first item tap, so getSelectCondition returns "" before any choice
        // is made.
        mSelectCondition = "";

        mAdapter = new DownListAdapter(mContext);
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
        mBtnCancel.setOnClickListener(mOnClickListener);

        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Appends to the adapter's current items, so call clearCondition first to replace them.
     */
    public void initCondition(String[] conditions) {
        mAdapter.setDataList(conditions);
    }

    public void clearCondition() {
        mAdapter.clear();
    }

    public void show(View view, int xOff, int yOff) {


        // Below API 24 the popup opens under the anchor with showAsDropDown and the offsets are
        // ignored. From API 24 on, the position is computed from the anchor's on-screen Y.
        // Example: an anchor at y=200 with height 60 and yOff=10 places the popup at y=270,
        // x=xOff.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(view);
        } else {
            //获取view在屏幕中的位置, 1-Y
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int rawY = location[1];
            mWindow.showAtLocation(view, Gravity.NO_GRAVITY, xOff, rawY + yOff + view.getHeight());
        }
    }

    public String getSelectCondition() {
        return mSelectCondition;
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.item_btnCancel) {
                mWindow.dismiss();
            }
        }
    };

    public OnClickWindowListener getOnClickListener() {
        return mOnClickWindowListener;
    }

    public void setOnClickWindowListener(OnClickWindowListener onClickWindowListener) {
        mOnClickWindowListener = onClickWindowListener;
    }

    public interface OnClickWindowListener {
        void onClick(View view);
    }

    /**
     * The selection is recorded before the listener is notified, so a listener that calls
     * getSelectCondition sees the new choice. The listener receives only the row view, not the
     * position, and the popup stays open after a pick unless the listener dismisses it.
     */
    private DownListAdapter.OnItemClickListener mOnItemClickListener = new DownListAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            mAdapter.setCheck(position);
            mSelectCondition = mAdapter.getItem(position);

            if (mOnClickWindowListener != null) {
                mOnClickWindowListener.onClick(view);
            }
        }
    };

}
