/*
 * A DatePickerDialog limited to choosing a year and a month. On API 24 and later the constructor
 * forces the spinner layout by swapping the picker's delegate through reflection. It then hides
 * the third spinner, and the title shows the year and 1-based month, refreshed in onDateChanged.
 * showMonPicker reads a "yyyy-MM" value from a TextView, opens the dialog at that month and writes
 * the chosen month back in the same format.
 */
package com.solrinix.app.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(final Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context,
                3,
                callBack,
                year,
                monthOfYear,
                dayOfMonth);
        // Month values are 0-based, so month 0 is shown as 1; onDateChanged repeats this for each
        // change.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // If mDatePicker is absent, findField falls back to the first field of type
                // DatePicker. A null result makes get throw, and the catch below then leaves the
                // stock picker in place.
                DatePicker picker = (DatePicker) findField(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(this);
                Field mDelegate = findField(DatePicker.class,
                        Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                Object delegate = mDelegate.get(picker);
                Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
                // 非滚轮样式时替换为滚轮样式
                if (delegate.getClass() != spinnerDelegateClass) {
                    mDelegate.set(picker, null); // 置空，重新给mDelegate赋值
                    // The old delegate's views are removed first, so that the new delegate fills
                    // an empty picker.
                    picker.removeAllViews(); // 移除容器内所有view
                    Constructor<?> constructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class,
                            Context.class, AttributeSet.class, int.class, int.class);
                    constructor.setAccessible(true);
                    Object spinnerDelegate = constructor.newInstance(picker, context, null,
                            android.R.attr.datePickerStyle, 0);
                    mDelegate.set(picker, spinnerDelegate);
                    picker.setCalendarViewShown(false);
                    picker.setSpinnersShown(true);
                }
                // Walks picker, then first child, then first child to reach the row of spinners,
                // and hides the third spinner, leaving two. A failed cast or missing child here is
                // swallowed by the catch.
                ViewGroup mSpinners = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
                mSpinners.getChildAt(2).setVisibility(View.GONE);
            } catch (Exception e) {

            }
        } else {
            // Below API 24 the same hiding runs without a try, so an unexpected view layout makes
            // the constructor throw.
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(2).setVisibility(View.GONE);
        }
    }

    /**
     * 反射查找Field
     */
    private Field findField(Class objectClass, Class fieldClass, String expectedName) {
        // Returns the field with the expected name or, failing that, the first declared field
        // whose type equals fieldClass, or null. Only objectClass's own fields are searched, not
        // those of superclasses.
        try {
            Field field = objectClass.getDeclaredField(expectedName);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {//ignore
        }
        // Search for it if it wasn't found under the expectedName.
        for (Field field : objectClass.getDeclaredFields()) {
            if (field.getType() == fieldClass) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年" + (month + 1) + "月");
    }


    public static void showMonPicker(Context context, final View tvDate) {

        // 初始化日期
        final Calendar localCalendar = Calendar.getInstance();
        // tvDate must be a TextView; if its text is not in yyyy-MM form, strToDate returns the
        // current time and the dialog opens there.
        String selDate =((TextView)tvDate).getText().toString();

        Date date = MonPickerDialog.strToDate("yyyy-MM",selDate);
        localCalendar.setTime(date);

        DatePickerDialog.OnDateSetListener localOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Only year and month are shown; the day is set to the first so a shorter month
                // does not roll over.
                localCalendar.set(Calendar.DAY_OF_MONTH, 1);
                localCalendar.set(Calendar.YEAR, year);
                localCalendar.set(Calendar.MONTH, month);
                ((TextView)tvDate).setText(MonPickerDialog.dateToStr(localCalendar.getTime(),"yyyy-MM"));

            }
        };
        DatePickerDialog localDatePickerDialog = new MonPickerDialog(context,
                localOnDateSetListener, localCalendar.get(Calendar.YEAR),
                localCalendar.get(Calendar.MONTH),
                localCalendar.get(Calendar.DAY_OF_MONTH));

        localDatePickerDialog.show();

    }

    public static Date strToDate(String format, String dataStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            // parse throws on unparseable or null input rather than returning null, so in either
            // case date keeps the current time assigned above.
            date = sdf.parse(dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String dateToStr(Date date, String format) {
        // Builds a new SimpleDateFormat on every call, using the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
