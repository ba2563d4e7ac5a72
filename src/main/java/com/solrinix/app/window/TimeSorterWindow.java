/*
 * Shows a bottom-anchored popup for picking a date range, with start and end text fields, a
 * DatePicker, and cancel and OK buttons. mSelectFlag marks which field is active: tapping a field
 * parses its text into the picker and highlights its underline. Each picker change is written back
 * into the active field as zero-padded "yyyy.MM.dd" text. OK checks that the end text is not
 * before the start text, and only then calls the select listener; callers read the result with
 * getTimeInterval. Dismissal by any path reaches the optional dismiss listener.
 */
package com.solrinix.app.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

public class TimeSorterWindow {
    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private LinearLayout mLlWindow;
    private LinearLayout mLlEndTime, mLlStartTime;
    private TextView mTvStrartTime, mTvEndTime;
    private View mViewStrartTime, mViewEndTime;
    private DatePicker mDpTime;
    private Button mBtnCancel, mBtnDetermine;
    /**
     * Picks which text field receives picker changes: "1" for start and "2" for end.
     */
    private String mSelectFlag = "1";
    private boolean mDateFlag = false;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llWindow) {
                mWindow.dismiss();
            } else if (id == R.id.window_tvStrartTime || id == R.id.window_llStartTime) {
                mSelectFlag = "1";
                mViewStrartTime.setBackgroundColor(mContext.getResources().getColor(R.color.cc));
                mViewEndTime.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                // The text is split on "-" and its first part on ".". The month is then reduced by
                // one because the picker counts months from 0, so a displayed month of 03 becomes
                // picker month 2.
                String[] range = mTvStrartTime.getText().toString().split("-");
                String[] dateParts = range[0].split("\\.");
                mDpTime.updateDate(Mutils.string2int(dateParts[0]), Mutils.string2int(dateParts[1]) - 1, Mutils.string2int(dateParts[2]));
            } else if (id == R.id.window_tvEndTime || id == R.id.window_llEndTime) {
                mSelectFlag = "2";
                mViewStrartTime.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                mViewEndTime.setBackgroundColor(mContext.getResources().getColor(R.color.cc));
                String[] range = mTvEndTime.getText().toString().split("-");
                String[] dateParts = range[0].split("\\.");
                mDpTime.updateDate(Mutils.string2int(dateParts[0]), Mutils.string2int(dateParts[1]) - 1, Mutils.string2int(dateParts[2]));
            } else if (id == R.id.window_btnCancel) {
                mWindow.dismiss();
            } else if (id == R.id.window_btnDetermine) {
                // Plain string comparison orders the dates correctly because both fields hold
                // zero-padded "yyyy.MM.dd" text, so month 09 sorts before month 10. The window is
                // not dismissed here in either case.
                if(mTvEndTime.getText().toString().compareTo(mTvStrartTime.getText().toString())>=0){
                    if (mOnClickSelectListener != null) {
                        mOnClickSelectListener.onClick(v);
                    }
                }else{
                    ZCUtils.showMsg(mContext,"开始时间不能大于结束时间");
                }
            }
        }
    };
    private DatePicker.OnDateChangedListener mOnDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            mDateFlag = false;
            String date = "";
            // monthOfYear is 0-based, so one is added. Months and days below 10 get a leading
            // zero: month index 8 and day 5 give ".09" and ".05". This keeps the text usable by
            // the string comparison on OK and by the parsing on field taps.
            if (monthOfYear + 1 < 10) {
                date = year + ".0" + (monthOfYear + 1);
            } else {
                date = year + "." + (monthOfYear + 1);
            }
            if (dayOfMonth < 10) {
                date += ".0" + dayOfMonth;
            } else {
                date += "." + dayOfMonth;
            }
            // Any flag other than "1" writes to the end field.
            if ("1".equals(mSelectFlag)) {
                mTvStrartTime.setText(date);
            } else {
                mTvEndTime.setText(date);
            }
        }
    };
    private OnClickSelectListener mOnClickSelectListener = null;
    private OnDissmissListener mOnDissmissListener = null;

    @SuppressLint("WrongConstant")
    public TimeSorterWindow(Context context) {
        mContext = context;
        // initWindow must come first, because initData and initListener use the views and the
        // window it creates.
        initWindow();
        initData();
        // Measuring with unspecified specs gives the content view its natural size before the
        // window settings below are applied.
        mView.measure(0, 0);
        mWindow.setTouchable(true);
        // This BitmapDrawable replaces the transparent ColorDrawable set in initWindow, because
        // the later call wins.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setFocusable(true);
        mWindow.setClippingEnabled(true);
        mWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mWindow.update();
        initListener();
    }


    /**
     * 初始化ui
     */
    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_time_sorter, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mTvStrartTime = (TextView) mView.findViewById(R.id.window_tvStrartTime);
            mTvEndTime = (TextView) mView.findViewById(R.id.window_tvEndTime);
            mLlStartTime = (LinearLayout) mView.findViewById(R.id.window_llStartTime);
            mLlEndTime = (LinearLayout) mView.findViewById(R.id.window_llEndTime);
            mViewStrartTime = mView.findViewById(R.id.window_viewStrartTime);
            mViewEndTime = mView.findViewById(R.id.window_viewEndTime);
            mDpTime = (DatePicker) mView.findViewById(R.id.window_dpTime);
            mBtnCancel = (Button) mView.findViewById(R.id.window_btnCancel);
            mBtnDetermine = (Button) mView.findViewById(R.id.window_btnDetermine);

            mDpTime.setCalendarViewShown(false);
            // 使窗口可交互
            mView.setFocusable(true);
            mView.setFocusableInTouchMode(true);

            mWindow = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            mWindow.setFocusable(true);
            // 设置窗口外可触摸
            mWindow.setOutsideTouchable(true);
            // 设置container背景色
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
            // 按返回键关闭窗口
            mView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The content view is focusable, so it receives key events. The back key
                    // closes the popup and consumes the event, while other keys pass on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // 弹出，消失动画
            mWindow.setAnimationStyle(R.style.popup_bottom_anim);
        }
    }

    private void initData() {
        Date date = new Date();
        // Only the start text gets today's date here. The end text keeps the layout's value until
        // setStartEndTime runs.
        mTvStrartTime.setText(DateUtil.getCurrentDate());
        // init sets the picker to today, subtracting one for its 0-based months. It also registers
        // the listener that writes changes into the active field.
        mDpTime.init(DateUtil.getCurYear(), DateUtil.getCurMonth() - 1, DateUtil.getCurDay(), mOnDateChangedListener);
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A caller that set no listener (AnalysisChartAdapter) is not told.
                if (mOnDissmissListener != null) {
                    mOnDissmissListener.onDissmiss();
                }
            }
        });
        mLlWindow.setOnClickListener(mOnClickListener);
        mTvStrartTime.setOnClickListener(mOnClickListener);
        mTvEndTime.setOnClickListener(mOnClickListener);
        mLlStartTime.setOnClickListener(mOnClickListener);
        mLlEndTime.setOnClickListener(mOnClickListener);
        mBtnCancel.setOnClickListener(mOnClickListener);
        mBtnDetermine.setOnClickListener(mOnClickListener);
    }

    public void show(View view, int marginRight, int marginBottom) {
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the screen, where the
        // popup_bottom_anim style animates it in and out.
        mWindow.showAtLocation(mTvStrartTime, Gravity.BOTTOM, 0, 0);
    }

    /**
     * timeInterval must look like "yyyy.MM.dd-yyyy.MM.dd". Without a "-" the read of range[1]
     * throws. The call resets the selection to the start date.
     */
    public void setStartEndTime(String timeInterval) {
        String[] range = timeInterval.split("-");
        mTvStrartTime.setText(range[0]);
        mTvEndTime.setText(range[1]);
        // The picker's range is bounded before updateDate moves it to the start date.
        mDpTime.setMinDate(DateUtil.getLongTime2("1900.01.01 00.01"));
        mDpTime.setMaxDate(DateUtil.getLongTime2("2100.01.01 00.02"));
        range = mTvStrartTime.getText().toString().split("-");
        String[] dateParts = range[0].split("\\.");
        // The flag is set to start before updateDate, so picker changes go into the start field,
        // matching the highlight applied below.
        mSelectFlag = "1";
        mDpTime.updateDate(Mutils.string2int(dateParts[0]), Mutils.string2int(dateParts[1]) - 1, Mutils.string2int(dateParts[2]));
        mViewStrartTime.setBackgroundColor(mContext.getResources().getColor(R.color.cc));
        mViewEndTime.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
    }

    public String getTimeInterval() {
        // Joins the two fields with "-", the same shape that setStartEndTime parses.
        return mTvStrartTime.getText().toString() + "-" + mTvEndTime.getText().toString();
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    //确定按钮点击事件监听器
    public interface OnClickSelectListener {
        public void onClick(View v);
    }

    public OnClickSelectListener getOnClickSelectListener() {
        return mOnClickSelectListener;
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.mOnClickSelectListener = onClickSelectListener;
    }

    public interface OnDissmissListener {
        public void onDissmiss();
    }

    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.mOnDissmissListener = onDissmissListener;
    }

}
