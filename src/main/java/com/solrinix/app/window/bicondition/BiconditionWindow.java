/*
 * Shows a full-width pop-up grid where the user picks up to two entries of a condition list, in
 * order, and reports the result through a confirm callback. The constructor builds the window and
 * its views once, and initData then marks the first entry as picked. The int pair selectPositions
 * is the only selection state. It is passed by reference to BicondtionAdapter, so each change the
 * grid's item handler makes is seen by the adapter, and setSelectedPosition only triggers a
 * redraw. getCondition and getConditionName read the result from the adapter, so setCondition must
 * supply entries before either is called.
 */
package com.solrinix.app.window.bicondition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.zhichengsoft.R;

public class BiconditionWindow {
    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private GridView mGvCondition;
    private BicondtionAdapter mAdapter;
    private LinearLayout mLlWindow;
    private TextView mTvCancel, mTvEnter;
    /**
     * Ordered picks: slot 0 holds the first pick and slot 1 the second, with -1 marking an empty
     * slot.
     */
    private int[] selectPositions = {-1, -1};

    public BiconditionWindow(Context context) {
        mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.pop_newmark_filter, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.ll_pop_reserver_query);
            mGvCondition = (GridView) mView.findViewById(R.id.gv_filter);
            mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel_filter);
            mTvEnter = (TextView) mView.findViewById(R.id.tv_confirm_filter);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            // A transparent background is set together with focusable and outside-touchable, so a
            // tap outside the pop-up dismisses it.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
            mWindow.setFocusable(true);
        }

    }

    private void initData() {
        mAdapter = new BicondtionAdapter(mContext);
        mGvCondition.setAdapter(mAdapter);
        // Slot 0 starts at index 0. The item handler only copies slot 1 into slot 0 while slot 1
        // is not -1, so slot 0 never goes back to -1 and the adapter can always read it.
        selectPositions[0] = 0;
        mAdapter.setSelectedPosition(selectPositions);
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mTvCancel.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.tv_cancel_filter) {
                mWindow.dismiss();
            } else if (id == R.id.tv_confirm_filter) {
                if (mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClick(v);
                }
            }
        }
    };

    public void setCondition(String[] condition) {
        mAdapter.setCondition(condition);
    }

    public String getCondition() {
        return mAdapter.getCondition();
    }

    public String getConditionName() {
        return mAdapter.getConditionName();
    }

    public void show(View anchor, int xOffset, int yOffset) {
        int[] location = ScreenUtils.calculatePopWindowPos(anchor, mView);
        // The position from ScreenUtils is shifted left by xOffset and down by yOffset before it
        // is used.
        location[0] -= xOffset;
        location[1] += yOffset;
        // Setting the root's minimum height to the screen height minus the final y stretches the
        // content from its top edge down to the bottom of the screen.
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - location[1]);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);

        // The item handler is attached again on each show, replacing the previous one. It only
        // rewrites the shared selectPositions and then asks the adapter to redraw.
        mGvCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example from {0,-1}: tapping 3 gives {0,3}, tapping 5 gives {3,5}, and tapping 3
                // again gives {5,-1}. Tapping the lone pick 5 once more fills slot 1 as well,
                // giving {5,5}, which the adapter treats as a single pick. Tapping 5 again returns
                // to {5,-1}, so the selection never drops to none.
                if (selectPositions[0] != -1 && selectPositions[1] != -1) {//已经有两个选中的
                    if (selectPositions[0] == position) {//点击第一个选中的item，则第一个索引设置为第二点击的索引
                        selectPositions[0] = selectPositions[1];
                        selectPositions[1] = -1;
                    } else if (selectPositions[1] == position) {//点击第二被选中的索引,则设置第二个选中索引为-1
                        selectPositions[1] = -1;
                    } else {//已经有两个选中索引，点击除了这两个索引外的其他索引，则设置选中的位置在索引1和2中
                        selectPositions[0] = selectPositions[1];
                        selectPositions[1] = position;
                    }
                } else if (selectPositions[0] != -1) {//第一个索引已经选中，第二个索引没有选中
                    if (selectPositions[1] == -1) {//如果第二个索引没有被选中
                        selectPositions[1] = position;//选中第二个索引
                    } else {
                        selectPositions[0] = position;//选中第一个索引
                    }
                } else {//第一个索引没有被选中
                    selectPositions[0] = position;//选中第一个索引
                }
                mAdapter.setSelectedPosition(selectPositions);
            }
        });

    }


    public void dismiss() {
        mWindow.dismiss();
    }

    private OnClickSearchListener mOnClickSearchListener = null;

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener onClickListener) {
        mOnClickSearchListener = onClickListener;
    }

    /**
     * Callback for the confirm button; it receives the tapped view.
     */
    public interface OnClickSearchListener {
        void onClick(View view);
    }
}
