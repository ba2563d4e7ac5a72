/*
 * Call in this order: construct with an activity and a start text, optionally set the hint text
 * and OK listener, then call dateTimePicKDialog. That call inflates the picker, and init sets it
 * to the start date and registers this object as its change listener. Each change rebuilds
 * dateTime and the dialog title. The 设置 button copies dateTime into the TextView.
 */
package com.solrinix.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Date picker dialog (year, month and day) that writes the chosen yyyy-MM-dd into a TextView; DateTimePickDialogUtil2 is its year-month twin. */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener {

    private String dateTime;
    private DatePicker datePicker;
    /**
     * Assigned from the chained show() call, so it is null until dateTimePicKDialog has run.
     */
    private AlertDialog ad;
    private String initDateTime;
    private Activity activity;
    private OnOkClick onOkClick;
    private String hintText;

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    /** Text that "取消" puts back into the TextView, meaning no date is chosen. */
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * @param activity     ：调用的父activity
     * @param initDateTime 初始日期值，字符串格式：yyyy-MM-dd（其他文字时取今天）
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    @SuppressLint("SimpleDateFormat")
    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A null initDateTime makes parse throw NullPointerException, which is caught together
            // with ParseException. The calendar still holds the current time, so the picker opens
            // on today. Parsing is lenient, so an out-of-range value such as month 13 rolls
            // forward instead of failing.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(initDateTime));
        } catch (ParseException | NullPointerException e) {
            // Rewriting initDateTime makes the dialog title, which is set from it, show today as
            // well.
            initDateTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        }
        // Calendar months are 0-based, as DatePicker expects, so no shift is needed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), this);
    }

    /** Shows the dialog; "设置" writes the date into inputDate and shows view (e.g. a clear button) when given. */
    @SuppressLint("InflateParams")
    public AlertDialog dateTimePicKDialog(final TextView inputDate, final View view) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        init(datePicker);
        ad = new AlertDialog.Builder(activity).setTitle(initDateTime)
                .setView(dateTimeLayout).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        inputDate.setText(dateTime);
                        if (onOkClick != null) {
                            onOkClick.onOkClickListener();
                        }
                        if (view != null) {
                            // view is optional; a null view is skipped.
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (hintText != null) {
                            inputDate.setText(hintText);
                        }
                    }
                }).show();
        // Called once by hand so that dateTime and the title are set even if 设置 is pressed without
        // touching the picker. It must run after ad is assigned, because onDateChanged calls
        // ad.setTitle. The zero arguments are ignored.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Reads the picker itself rather than the arguments, which is why the manual call with
        // zeros works.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // Month index 2 formats as 03, since the 0-based month is converted by Calendar.
        dateTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        ad.setTitle(dateTime);
    }

    public interface OnOkClick {
        void onOkClickListener();
    }
}
