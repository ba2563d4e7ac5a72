/*
 * Shows a full-width popup with three radio groups, labelled company, goods and quantity, where
 * each group picks ascending, descending or no sort for its column. The constructor inflates the
 * layout and builds the PopupWindow, then preselects the defaults, then wires the listeners, in
 * that order. One shared checked-change listener turns each radio choice into an int code (1
 * ascending, 2 descending, 3 no sort) and stores it in mSortByOne, mSortByTwo or mSortByThree. The
 * confirm button only passes its click on to the caller's OnClickSearchListener. That callback
 * reads the codes through the getters and closes the popup with dismiss(); tapping the root layout
 * also closes it.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.zhichengsoft.R;

public class SortStockWindow {
    private View mView;
    private PopupWindow mWindow;
    private LinearLayout mLlWindow;
    private Context mContext;

    private RadioGroup rgReserveComSort;
    private RadioButton rbReserveComNoSort, rbReserveComAscSort, rbReserveComDescSort;

    private RadioGroup rgReserveGoodSort;
    private RadioButton rbReserveGoodNoSort, rbReserveGoodAscSort, rbReserveGoodDescSort;

    private RadioGroup rgReserveNumSort;
    private RadioButton rbReserveNumNoSort, rbReserveNumAscSort, rbReserveNumDescSort;

    private Button btnSortConfirm;

    //1升序，2降序，3不排序
    private int mSortByOne = 1, mSortByTwo = 1, mSortByThree = 3;

    /**
     * One listener serves all three groups. It tells them apart by comparing the group's id, then
     * maps the checked button to the code for that column. A checked id that matches none of that
     * group's three buttons leaves the code unchanged.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (radioGroup.getId() == rgReserveComSort.getId()) {
                if (checkedId == rbReserveComNoSort.getId()) {
                    mSortByOne = 3;
                } else if (checkedId == rbReserveComAscSort.getId()) {
                    mSortByOne = 1;
                } else if (checkedId == rbReserveComDescSort.getId()) {
                    mSortByOne = 2;
                }
            } else if (radioGroup.getId() == rgReserveGoodSort.getId()) {
                if (checkedId == rbReserveGoodNoSort.getId()) {
                    mSortByTwo = 3;
                } else if (checkedId == rbReserveGoodAscSort.getId()) {
                    mSortByTwo = 1;
                } else if (checkedId == rbReserveGoodDescSort.getId()) {
                    mSortByTwo = 2;
                }
            } else if (radioGroup.getId() == rgReserveNumSort.getId()) {
                if (checkedId == rbReserveNumNoSort.getId()) {
                    mSortByThree = 3;
                } else if (checkedId == rbReserveNumAscSort.getId()) {
                    mSortByThree = 1;
                } else if (checkedId == rbReserveNumDescSort.getId()) {
                    mSortByThree = 2;
                }
            }
        }
    };

    /**
     * The root layout and the confirm button share this listener; any other view id falls through
     * the switch and does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The root layout surrounds the controls, so a tap there closes the popup without
                // reporting the choice.
                case R.id.ll_message_sort:
                    mWindow.dismiss();
                    break;
                // Confirming does not close the popup here; with no listener set, the tap has no
                // effect.
                case R.id.btn_leave_confirm:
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
     * The order matters here. initData checks the default buttons before initListener attaches the
     * checked-change listener, so those first checks cannot change the codes. The field defaults
     * (1, 1, 3) must therefore match the buttons checked in initData.
     */
    public SortStockWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // Only the constructor calls this, while mWindow is still null, so the views are looked up
        // and the window built once per instance.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.pop_message_leave_sort, null);//加载布局

            mLlWindow = (LinearLayout) mView.findViewById(R.id.ll_message_sort);

            TextView tv1 = (TextView) mView.findViewById(R.id.textView1);
            TextView tv2 = (TextView) mView.findViewById(R.id.textView2);
            TextView tv3 = (TextView) mView.findViewById(R.id.textView3);
            // The three row labels are set in code to company, goods and quantity sort.
            tv1.setText("按公司排序");
            tv2.setText("按商品排序");
            tv3.setText("按数量排序");

            rgReserveComSort = (RadioGroup) mView.findViewById(R.id.rg_message_leave_sort);
            rbReserveComNoSort = (RadioButton) mView.findViewById(R.id.rb_message_leave_no_sort);
            rbReserveComAscSort = (RadioButton) mView.findViewById(R.id.rb_message_leave_ascend_sort);
            rbReserveComDescSort = (RadioButton) mView.findViewById(R.id.rb_message_leave_descend_sort);

            rgReserveGoodSort = (RadioGroup) mView.findViewById(R.id.rg_message_reply_sort);
            rbReserveGoodNoSort = (RadioButton) mView.findViewById(R.id.rb_message_reply_no_sort);
            rbReserveGoodAscSort = (RadioButton) mView.findViewById(R.id.rb_message_reply_ascend_sort);
            rbReserveGoodDescSort = (RadioButton) mView.findViewById(R.id.rb_message_reply_descend_sort);

            rgReserveNumSort = (RadioGroup) mView.findViewById(R.id.rg_message_operator_sort);
            rbReserveNumNoSort = (RadioButton) mView.findViewById(R.id.rb_message_operator_no_sort);
            rbReserveNumAscSort = (RadioButton) mView.findViewById(R.id.rb_message_operator_ascend_sort);
            rbReserveNumDescSort = (RadioButton) mView.findViewById(R.id.rb_message_operator_descend_sort);

            btnSortConfirm = (Button) mView.findViewById(R.id.btn_leave_confirm);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
            mWindow.setContentView(mView);

            // A background drawable is set so that outside touches, enabled in initListener, can
            // dismiss the popup; transparent keeps the layout's own colours visible.
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(colorDrawable);

            mWindow.setFocusable(true);//设置可获取焦点
        }
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);// 设置PopupWindow监听外部touch时间
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mLlWindow.setOnClickListener(mOnClickListener);
        rgReserveComSort.setOnCheckedChangeListener(mOnCheckedChangeListener);
        rgReserveGoodSort.setOnCheckedChangeListener(mOnCheckedChangeListener);
        rgReserveNumSort.setOnCheckedChangeListener(mOnCheckedChangeListener);
        btnSortConfirm.setOnClickListener(mOnClickListener);
    }

    private void initData() {
        // Preselects ascending, ascending and no sort, which matches the starting values 1, 1 and
        // 3 of the three codes.
        rbReserveComAscSort.setChecked(true);
        rbReserveGoodAscSort.setChecked(true);
        rbReserveNumNoSort.setChecked(true);
    }

    /**
     * 设置window的弹出位置
     *
     * @param parent
     * @param xOffset
     * @param yOffset
     */
    public void show(View parent, int xOffset, int yOffset) {
        // The base position comes from ScreenUtils; xOffset shifts it left and yOffset shifts it
        // down. The root layout's minimum height is then the screen height minus the final y, so
        // it stretches to the screen bottom. For example, a 1920-pixel screen, a computed y of 300
        // and a yOffset of 20 give y 320 and a minimum height of 1600.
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
     * Returns 1, 2 or 3 for the company column as last chosen, starting at 1; the goods and
     * quantity getters below work the same way, starting at 1 and 3.
     */
    public int getSortByOne() {
        return mSortByOne;
    }

    public int getSortByTwo() {
        return mSortByTwo;
    }

    public int getSortByThree() {
        return mSortByThree;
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
        // Replaces any earlier listener; passing null makes the confirm button do nothing.
        this.mOnClickSearchListener = onClickSearchListener;
    }
}
