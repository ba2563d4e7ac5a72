/*
 * Shows a year-and-month picker in an AlertDialog and writes the chosen value into a TextView as
 * yyyy-MM. dateTimePicKDialog inflates the picker, hides its day column and seeds it through init.
 * It then shows the dialog and calls onDateChanged once, so dateTime and the title are filled
 * before any user change. onDateChanged reads the datePicker field and writes to ad, so both must
 * be assigned before it runs. Confirming copies dateTime into the TextView, fires the optional
 * OnOkClick and reveals the optional view.
 */
package com.solrinix.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil2 implements DatePicker.OnDateChangedListener {

    /**
     * Last chosen month as yyyy-MM, refreshed on each picker change and copied into the TextView
     * on confirm.
     */
    private String dateTime;
    private DatePicker datePicker;
    private AlertDialog ad;
    /**
     * Value from the constructor; init replaces it with the current year and month when null or
     * empty, and it becomes the initial dialog title.
     */
    private String initDateTime;
    private Activity activity;
    private OnOkClick onOkClick;

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    /**
     * 年月弹出选择框构造函数
     *
     * @param activity     ：调用的父activity
     * @param initDateTime 初始年月值，字符串格式：yyyy-MM
     */
    public DateTimePickDialogUtil2(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * Positions the picker and registers this object as its change listener. An empty start value
     * uses today and leaves the month unpadded, so March gives a suffix of -3.
     */
    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();

        if (initDateTime == null || "".equals(initDateTime)) {
            initDateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            calendar = this.getCalendarByInintData(initDateTime);
        }

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), this);
    }

    @SuppressLint("InflateParams")
    public AlertDialog dateTimePicKDialog(final TextView inputDate, final View view) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        hideDay(datePicker);
        init(datePicker);
        ad =
                new AlertDialog.Builder(activity).setTitle(initDateTime)
                        .setView(dateTimeLayout).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                inputDate.setText(dateTime);

                                if (onOkClick != null) {
                                    onOkClick.onOkClickListener();
                                }

                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if ("起始时间".equals(inputDate.getText().toString())) {
                                    inputDate.setText("起始时间");
                                } else if ("结束时间".equals(inputDate.getText().toString())) {
                                    inputDate.setText("结束时间");
                                }
                            }
                        }).show();

        // ad exists only after show() returns, so the first title and dateTime are computed here
        // with placeholder arguments, which onDateChanged ignores.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The arguments are unused; the picker's current fields are read instead.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        dateTime = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
        ad.setTitle(dateTime);

    }

    /**
     * 将初始年月字符串（yyyy-MM）拆分成年、月，并赋值给calendar（日为1号）
     *
     * @param initDateTime 初始年月值 字符串型
     * @return Calendar
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        Calendar calendar = Calendar.getInstance();

        String date = spliteString(initDateTime, "-", "index", "front"); // 年份
        String dateMonth = spliteString(initDateTime, "-", "index", "back"); // 月份

        // The month text is 1-based, so one is subtracted for Calendar; the day is fixed at 1 so a
        // short month cannot roll the date forward.
        calendar.set(Mutils.string2int(date.trim()), Mutils.string2int(dateMonth.trim()) - 1, 1);

        return calendar;
    }

    /**
     * 按分隔符截取字符串的前段或后段（保留字符串原样格式）
     */
    public static String spliteString(String srcStr, String pattern, String indexOrLast, String frontOrBack) {
        // Takes the text before ("front") or after (any other value) the first ("index") or last
        // (any other value) occurrence of pattern, or "" if it is absent. With "a-b-c" and "-":
        // index/front gives "a", index/back "b-c", last/back "c".
        String result = "";
        int loc = -1;
        if (indexOrLast.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
        } else {
            loc = srcStr.lastIndexOf(pattern);// 最后一个符号位置
        }

        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1) {
                result = srcStr.substring(0, loc); // 截取子串
            }
        } else {
            if (loc != -1) {
                result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
            }
        }
        return result;
    }


    public interface OnOkClick {
        void onOkClickListener();
    }

    private void hideDay(DatePicker mDatePicker) {
        try {
            //android 5.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later the day spinner is found by the framework id name "day"; a
                // zero id or missing view leaves the picker unchanged.
                int idResources = Resources.getSystem().getIdentifier("day", "id", "android");
                if (idResources != 0) {
                    View dayPickerView = mDatePicker.findViewById(idResources);
                    if (dayPickerView != null) {
                        dayPickerView.setVisibility(View.GONE);//不显示
                    }
                }
            } else {
                // Older versions are handled by reflection: each declared field with either name
                // is read and hidden as a View.
                Field[] pickerFields = mDatePicker.getClass().getDeclaredFields();
                for (Field pf : pickerFields) {
                    if ("mDaySpinner".equals(pf.getName()) || "mDayPicker".equals(pf.getName())) {
                        pf.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = pf.get(mDatePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            // Any failure here, including a cast of a non-View value, is logged and ignored,
            // leaving the day column visible.
            e.printStackTrace();
        }

    }
}
