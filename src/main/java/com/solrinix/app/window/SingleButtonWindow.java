/*
 * Shows a full-width popup of up to 21 choice buttons held in seven row layouts, and reports which
 * button the user taps. setCondition fills mDataList, then setShowInfo copies its entries onto the
 * buttons in mButtonList order, hides the spare buttons and reveals rows as the count grows.
 * mSelectPosition is the index shared by the data list, the button list and the callback.
 * setSelectCondition and a button tap both move it and repaint the pressed background. A tap on a
 * choice dismisses the popup and then calls the registered OnClickItemListener with that index,
 * while a tap on the backdrop only dismisses.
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

import java.util.ArrayList;
import java.util.List;

public class SingleButtonWindow {
    private Context mContext;
    private View mView;
    private PopupWindow mWindow;
    private LinearLayout mLlWindow;
    private LinearLayout mLlValidWindow;

    private LinearLayout mLlButton00;
    private LinearLayout mLlButton01;
    private LinearLayout mLlButton02;
    private LinearLayout mLlButton03;
    private LinearLayout mLlButton04;
    private LinearLayout mLlButton05;
    private LinearLayout mLlButton06;

    private List<String> mDataList;
    private List<Button> mButtonList;
    /**
     * Index into mDataList and mButtonList of the selected choice. It starts at 0 and setCondition
     * does not reset it.
     */
    private int mSelectPosition = 0;

    private Button mBtnButton00;
    private Button mBtnButton01;
    private Button mBtnButton02;
    private Button mBtnButton03;
    private Button mBtnButton04;
    private Button mBtnButton05;
    private Button mBtnButton06;
    private Button mBtnButton07;
    private Button mBtnButton08;
    private Button mBtnButton09;
    private Button mBtnButton10;
    private Button mBtnButton11;
    private Button mBtnButton12;
    private Button mBtnButton13;
    private Button mBtnButton14;
    private Button mBtnButton15;
    private Button mBtnButton16;
    private Button mBtnButton17;
    private Button mBtnButton18;
    private Button mBtnButton19;
    private Button mBtnButton20;

    /**
     * initData needs the buttons that initWindow finds, and initListener needs the window and
     * views, so this order matters. mOnClickListener is a field initializer and is set before this
     * body runs.
     */
    public SingleButtonWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_single_button, null);
            mLlWindow = mView.findViewById(R.id.llWindow);
            mLlValidWindow = mView.findViewById(R.id.llValidWindow);

            mLlButton00 = (LinearLayout) mView.findViewById(R.id.window_llButton00);
            mLlButton01 = (LinearLayout) mView.findViewById(R.id.window_llButton01);
            mLlButton02 = (LinearLayout) mView.findViewById(R.id.window_llButton02);
            mLlButton03 = (LinearLayout) mView.findViewById(R.id.window_llButton03);
            mLlButton04 = (LinearLayout) mView.findViewById(R.id.window_llButton04);
            mLlButton05 = (LinearLayout) mView.findViewById(R.id.window_llButton05);
            mLlButton06 = (LinearLayout) mView.findViewById(R.id.window_llButton06);

            mBtnButton00 = (Button) mView.findViewById(R.id.window_btnButton00);
            mBtnButton01 = (Button) mView.findViewById(R.id.window_btnButton01);
            mBtnButton02 = (Button) mView.findViewById(R.id.window_btnButton02);
            mBtnButton03 = (Button) mView.findViewById(R.id.window_btnButton03);
            mBtnButton04 = (Button) mView.findViewById(R.id.window_btnButton04);
            mBtnButton05 = (Button) mView.findViewById(R.id.window_btnButton05);
            mBtnButton06 = (Button) mView.findViewById(R.id.window_btnButton06);
            mBtnButton07 = (Button) mView.findViewById(R.id.window_btnButton07);
            mBtnButton08 = (Button) mView.findViewById(R.id.window_btnButton08);
            mBtnButton09 = (Button) mView.findViewById(R.id.window_btnButton09);
            mBtnButton10 = (Button) mView.findViewById(R.id.window_btnButton10);
            mBtnButton11 = (Button) mView.findViewById(R.id.window_btnButton11);
            mBtnButton12 = (Button) mView.findViewById(R.id.window_btnButton12);
            mBtnButton13 = (Button) mView.findViewById(R.id.window_btnButton13);
            mBtnButton14 = (Button) mView.findViewById(R.id.window_btnButton14);
            mBtnButton15 = (Button) mView.findViewById(R.id.window_btnButton15);
            mBtnButton16 = (Button) mView.findViewById(R.id.window_btnButton16);
            mBtnButton17 = (Button) mView.findViewById(R.id.window_btnButton17);
            mBtnButton18 = (Button) mView.findViewById(R.id.window_btnButton18);
            mBtnButton19 = (Button) mView.findViewById(R.id.window_btnButton19);
            mBtnButton20 = (Button) mView.findViewById(R.id.window_btnButton20);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(drawable);
            mWindow.setFocusable(true);
        }
    }

    /**
     * The order of mButtonList fixes each button's index: button i shows mDataList entry i, and a
     * tap on it reports i. mDataList starts empty, so setSelectCondition rejects every position
     * until setCondition has run.
     */
    private void initData() {
        mDataList = new ArrayList();
        mButtonList = new ArrayList();

        mButtonList.add(mBtnButton00);
        mButtonList.add(mBtnButton01);
        mButtonList.add(mBtnButton02);
        mButtonList.add(mBtnButton03);
        mButtonList.add(mBtnButton04);
        mButtonList.add(mBtnButton05);
        mButtonList.add(mBtnButton06);
        mButtonList.add(mBtnButton07);
        mButtonList.add(mBtnButton08);
        mButtonList.add(mBtnButton09);
        mButtonList.add(mBtnButton10);
        mButtonList.add(mBtnButton11);
        mButtonList.add(mBtnButton12);
        mButtonList.add(mBtnButton13);
        mButtonList.add(mBtnButton14);
        mButtonList.add(mBtnButton15);
        mButtonList.add(mBtnButton16);
        mButtonList.add(mBtnButton17);
        mButtonList.add(mBtnButton18);
        mButtonList.add(mBtnButton19);
        mButtonList.add(mBtnButton20);
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);

        //当popWindow被销毁时的监听
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // setOnClickListener also makes mLlValidWindow clickable, so it consumes its own taps and
        // they reach the branch reserved for it.
        mLlWindow.setOnClickListener(mOnClickListener);
        mLlValidWindow.setOnClickListener(mOnClickListener);
        mBtnButton00.setOnClickListener(mOnClickListener);
        mBtnButton01.setOnClickListener(mOnClickListener);
        mBtnButton02.setOnClickListener(mOnClickListener);
        mBtnButton03.setOnClickListener(mOnClickListener);
        mBtnButton04.setOnClickListener(mOnClickListener);
        mBtnButton05.setOnClickListener(mOnClickListener);
        mBtnButton06.setOnClickListener(mOnClickListener);
        mBtnButton07.setOnClickListener(mOnClickListener);
        mBtnButton08.setOnClickListener(mOnClickListener);
        mBtnButton09.setOnClickListener(mOnClickListener);
        mBtnButton10.setOnClickListener(mOnClickListener);
        mBtnButton11.setOnClickListener(mOnClickListener);
        mBtnButton12.setOnClickListener(mOnClickListener);
        mBtnButton13.setOnClickListener(mOnClickListener);
        mBtnButton14.setOnClickListener(mOnClickListener);
        mBtnButton15.setOnClickListener(mOnClickListener);
        mBtnButton16.setOnClickListener(mOnClickListener);
        mBtnButton17.setOnClickListener(mOnClickListener);
        mBtnButton18.setOnClickListener(mOnClickListener);
        mBtnButton19.setOnClickListener(mOnClickListener);
        mBtnButton20.setOnClickListener(mOnClickListener);
    }

    /**
     * Positioned as in the other windows: a positive xOffset shifts left and a positive yOffset
     * shifts down. The backdrop's minimum height fills the screen below the final y, so a screen
     * height of 1920 and a y of 320 give 1600.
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

    /**
     * An empty array returns early and keeps the previous conditions. Entries beyond the 21
     * buttons are not shown.
     */
    public void setCondition(String[] conditionList) {
        if (conditionList.length == 0) {
            return;
        }

        // Replacing the list hides buttons beyond its size; rows shown by a longer earlier list
        // stay visible.
        if (mDataList.size() != 0) {
            mDataList.clear();
        }

        // Entries are copied in array order, so array index i becomes button i and callback
        // position i. Duplicates are kept as separate choices.
        for (String condition : conditionList) {
            mDataList.add(condition);
        }

        // The selection is not repainted here; call setSelectCondition afterwards to mark a
        // choice.
        setShowInfo();
    }

    public void setSelectCondition(int selectPosition) {
        // Only 0 to mDataList.size() - 1 is accepted, and anything else returns before the
        // selection or the backgrounds change. With five conditions, 4 is applied while 5 and -1
        // are ignored.
        if (selectPosition >= 0 && selectPosition < mDataList.size()) {
            mSelectPosition = selectPosition;
        } else {
            return;
        }

        // Clearing first resets every listed button to the normal drawable, so the next call
        // leaves a single pressed button among them.
        clearSelectState();
        setSelectState();
    }

    public String getSelectCondition() {
        // Reads the entry at mSelectPosition, so the list must be larger than that index;
        // otherwise List.get throws IndexOutOfBoundsException.
        return mDataList.get(mSelectPosition);
    }

    private void setShowInfo() {
        // The loop runs over the buttons, not over the data. With 5 conditions, buttons 0 to 4 get
        // their text and become visible, and buttons 5 to 20 are set GONE.
        for (int i = 0; i < mButtonList.size(); i++) {
            if (i < mDataList.size()) {
                mButtonList.get(i).setText(mDataList.get(i));
                mButtonList.get(i).setVisibility(View.VISIBLE);
            } else {
                mButtonList.get(i).setVisibility(View.GONE);
            }
        }

        // Row layout k becomes visible once the list has more than 3 * k entries. For example, 5
        // conditions reveal rows 00 and 01, and 19 conditions reveal all seven.
        if (mDataList.size() > 0) {
            mLlButton00.setVisibility(View.VISIBLE);
        }

        if (mDataList.size() > 3) {
            mLlButton01.setVisibility(View.VISIBLE);
        }

        if (mDataList.size() > 6) {
            mLlButton02.setVisibility(View.VISIBLE);
        }

        if (mDataList.size() > 9) {
            mLlButton03.setVisibility(View.VISIBLE);
        }

        if (mDataList.size() > 12) {
            mLlButton04.setVisibility(View.VISIBLE);
        }

        if (mDataList.size() > 15) {
            mLlButton05.setVisibility(View.VISIBLE);
        }

        if (mDataList.size() > 18) {
            mLlButton06.setVisibility(View.VISIBLE);
        }
    }

    private void clearSelectState() {
        // Resets only the first mDataList.size() buttons to the normal drawable; hidden buttons
        // keep whatever background they had.
        for (int i = 0; i < mDataList.size(); i++) {
            mButtonList.get(i).setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
        }
    }

    private void setSelectState() {
        // Marks the button at mSelectPosition. setSelectCondition checks that index first, and a
        // tap derives it from the button list.
        mButtonList.get(mSelectPosition).setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_press));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any id other than the two layouts is treated as a choice button.
            final int id = view.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.llValidWindow) {
                // clicks on the content area itself are ignored
            } else {
                // The backgrounds are cleared before the index is searched. If the id matches no
                // button in mButtonList, mSelectPosition keeps its old value and that button is
                // pressed again.
                clearSelectState();

                for (int i = 0; i < mButtonList.size(); i++) {
                    if (id == mButtonList.get(i).getId()) {
                        mSelectPosition = i;
                        break;
                    }
                }

                setSelectState();
                // The popup is dismissed before the callback, so the listener runs with the window
                // already closed. It gets the tapped view and its index, and can also read the
                // text through getSelectCondition.
                mWindow.dismiss();

                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClick(view, mSelectPosition);
                }
            }
        }
    };

    /**
     * Returns mOnClickItemListener as stored by setOnClickItemListener, or null if none was set.
     */
    public OnClickItemListener getOnClickSearchListener() {
        return mOnClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener OnClickItemListener) {
        this.mOnClickItemListener = OnClickItemListener;
    }

    /**
     * Null until set; without a listener, a tap still selects and dismisses.
     */
    private OnClickItemListener mOnClickItemListener = null;

    public interface OnClickItemListener {
        void onClick(View view, int position);
    }
}
