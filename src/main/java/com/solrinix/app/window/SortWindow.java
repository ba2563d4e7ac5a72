/*
 * Shows a full-width popup where rows of three buttons pick unsorted, ascending or descending
 * order for number, history and brand. Each choice is kept as a string flag: "0" ascending, "1"
 * descending, "2" unsorted. One click listener handles every button: it sets the flag, paints the
 * chosen button with the selected background and paints its two siblings with the normal one.
 * History and brand exclude each other, so choosing any history option resets brand to unsorted
 * and the reverse, while number is independent. The enter button only passes its click on to the
 * caller's OnClickSearchListener, which reads the flags with getSelectState and closes the popup
 * with dismiss().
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

public class SortWindow {
    private View mView;
    private PopupWindow mWindow;
    private LinearLayout mLlWindow;

    private Context mContext;

    private Button mBtnNumberUnsort, mBtnNumberAscending, mBtnNumberDescending;
    private Button mBtnHistoryUnsort, mBtnHistoryAscending, mBtnHistoryDescending;
    private Button mBtnBrandUnsort, mBtnBrandAscending, mBtnBrandDescending;
    private Button mBtnEnter;

    //0升序，1降序，2不排序
    private String mNumberFlag = "2";
    /**
     * All three flags start at "2" and the constructor never changes them, so a popup confirmed
     * without clicks reports all three columns as unsorted.
     */
    private String mHistoryFlag = "2";
    private String mBrandFlag = "2";

    //点击事件监听
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case sets its flags first and then the backgrounds, so the highlighted buttons
            // match the values getSelectState returns.
            switch (view.getId()) {
                // The root layout surrounds the buttons, so a tap there closes the popup without
                // reporting anything.
                case R.id.llWindow:
                    mWindow.dismiss();
                    break;
                // Number cases touch only the number flag and the number buttons.
                case R.id.window_btnNumberUnsort:
                    mNumberFlag = "2";
                    // bg_cardstate2 marks the selected button and message_filter_normal marks the
                    // other two in the row.
                    mBtnNumberUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnNumberAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnNumberDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    break;
                case R.id.window_btnNumberAscending:
                    mNumberFlag = "0";
                    mBtnNumberAscending.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnNumberUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnNumberDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    break;
                case R.id.window_btnNumberDescending:
                    mNumberFlag = "1";
                    mBtnNumberDescending.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnNumberUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnNumberAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    break;
                case R.id.window_btnHistoryUnsort:
                    // Every history case also forces brand to "2" and highlights brand unsorted,
                    // so at most one of history and brand is ever sorted.
                    mHistoryFlag = "2";
                    mBrandFlag = "2";
                    mBtnBrandUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnBrandAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnBrandDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    mBtnHistoryUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnHistoryAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnHistoryDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    break;
                case R.id.window_btnHistoryAscending:
                    // For example, after brand descending (brand "1"), pressing history ascending
                    // gives history "0" and brand "2".
                    mHistoryFlag = "0";
                    mBrandFlag = "2";
                    mBtnBrandUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnBrandAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnBrandDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    mBtnHistoryAscending.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnHistoryUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnHistoryDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    break;
                case R.id.window_btnHistoryDescending:
                    mHistoryFlag = "1";
                    mBrandFlag = "2";
                    mBtnBrandUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnBrandAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnBrandDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    mBtnHistoryDescending.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnHistoryUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnHistoryAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    break;
                case R.id.window_btnBrandUnsort:
                    // Brand cases mirror the history ones, resetting history to "2" and
                    // highlighting history unsorted.
                    mBrandFlag = "2";
                    mHistoryFlag = "2";
                    mBtnHistoryUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnHistoryAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnHistoryDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    mBtnBrandUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnBrandAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnBrandDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    break;
                case R.id.window_btnBrandAscending:
                    mBrandFlag = "0";
                    mHistoryFlag = "2";
                    mBtnHistoryUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnHistoryAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnHistoryDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    mBtnBrandAscending.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnBrandUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnBrandDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    break;
                case R.id.window_btnBrandDescending:
                    mBrandFlag = "1";
                    mHistoryFlag = "2";
                    mBtnHistoryUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnHistoryAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnHistoryDescending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    mBtnBrandDescending.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cardstate2));
                    mBtnBrandUnsort.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));
                    mBtnBrandAscending.setBackground(mContext.getResources().getDrawable(R.drawable.message_filter_normal));

                    break;
                // The enter button does not dismiss the popup; with no listener set, the tap has
                // no effect.
                case R.id.window_btnEnter:
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(view);
                    }
                    break;
            }

        }
    };

    private OnClickSearchListener mOnClickSearchListener = null;

    public interface OnClickSearchListener {
        void onClick(View view);
    }

    /**
     * initWindow must run first because initListener dereferences the views and the window it
     * creates. initData sets nothing, so the starting state comes from the field initializers.
     */
    public SortWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // Only the constructor calls this, while mWindow is still null, so the layout is inflated
        // and the window built once per instance.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_sort, null);//加载布局

            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);

            mBtnNumberUnsort = (Button) mView.findViewById(R.id.window_btnNumberUnsort);
            mBtnNumberAscending = (Button) mView.findViewById(R.id.window_btnNumberAscending);
            mBtnNumberDescending = (Button) mView.findViewById(R.id.window_btnNumberDescending);

            mBtnHistoryUnsort = (Button) mView.findViewById(R.id.window_btnHistoryUnsort);
            mBtnHistoryAscending = (Button) mView.findViewById(R.id.window_btnHistoryAscending);
            mBtnHistoryDescending = (Button) mView.findViewById(R.id.window_btnHistoryDescending);

            mBtnBrandUnsort = (Button) mView.findViewById(R.id.window_btnBrandUnsort);
            mBtnBrandAscending = (Button) mView.findViewById(R.id.window_btnBrandAscending);
            mBtnBrandDescending = (Button) mView.findViewById(R.id.window_btnBrandDescending);

            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);

            // The window height is WRAP_CONTENT; show makes the content taller by raising the root
            // layout's minimum height, not the window height.
            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
            mWindow.setContentView(mView);

            // The background drawable lets outside touches, enabled in initListener, dismiss the
            // popup; transparent keeps the layout's own colours visible.
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(colorDrawable);

            mWindow.setFocusable(true);//设置可获取焦点
        }
    }

    private void initListener() {
        // The dismiss listener does nothing, so closing the popup by an outside touch or by
        // dismiss() keeps the flags and highlights for the next show.
        mWindow.setOutsideTouchable(true);// 设置PopupWindow监听外部touch时间
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The root layout and all ten buttons share one listener, which switches on the view id.
        mLlWindow.setOnClickListener(mOnClickListener);

        mBtnNumberUnsort.setOnClickListener(mOnClickListener);
        mBtnNumberAscending.setOnClickListener(mOnClickListener);
        mBtnNumberDescending.setOnClickListener(mOnClickListener);

        mBtnHistoryUnsort.setOnClickListener(mOnClickListener);
        mBtnHistoryAscending.setOnClickListener(mOnClickListener);
        mBtnHistoryDescending.setOnClickListener(mOnClickListener);

        mBtnBrandUnsort.setOnClickListener(mOnClickListener);
        mBtnBrandAscending.setOnClickListener(mOnClickListener);
        mBtnBrandDescending.setOnClickListener(mOnClickListener);

        mBtnEnter.setOnClickListener(mOnClickListener);
    }

    private void initData() {

    }

    /**
     * 设置window的弹出位置
     *
     * @param parent
     * @param xOffset
     * @param yOffset
     */
    public void show(View parent, int xOffset, int yOffset) {
        // xOffset moves the ScreenUtils position left and yOffset moves it down. Setting the
        // minimum height to the screen height minus y makes the root layout reach the screen
        // bottom; for example, a 1280-pixel screen with a final y of 200 gives 1080.
        int[] pos = ScreenUtils.calculatePopWindowPos(parent, mView);//计算弹出位置
        pos[0] = pos[0] - xOffset;
        pos[1] = pos[1] + yOffset;
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - pos[1]);
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    /**
     * 销毁弹出框
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Builds a new list on each call, in the fixed order number, history, brand. With number
     * ascending and then brand descending chosen, it is ["0", "2", "1"].
     */
    public List<String> getSelectState() {
        List<String> typeList = new ArrayList<>();
        typeList.add(mNumberFlag);
        typeList.add(mHistoryFlag);
        typeList.add(mBrandFlag);
        return typeList;
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    /**
     * 设置确认按钮点击回调
     *
     * @param onClickSearchListener
     */
    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        // Replaces any earlier listener; null leaves the enter button inert.
        this.mOnClickSearchListener = onClickSearchListener;
    }
}
