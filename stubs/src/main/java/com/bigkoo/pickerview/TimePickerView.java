// Stand-in for Android-PickerView 3.x (not served): a dialog with the platform's DatePicker and TimePicker for
// the fields the type switches on; OK hands the picked time, kept inside the range, to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The seconds flag of the type is never read, so every picked time has zero seconds; the library
 * shows a seconds wheel when that flag is set.
 */
public class TimePickerView {

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        final Calendar picked = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        LinearLayout content = new LinearLayout(b.context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(b.context);
        datePicker.init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), null);
        if (b.startDate != null) datePicker.setMinDate(b.startDate.getTimeInMillis());
        if (b.endDate != null) datePicker.setMaxDate(b.endDate.getTimeInMillis());
        final TimePicker timePicker = new TimePicker(b.context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(picked.get(Calendar.MINUTE));
        // Any one of the year, month or day flags shows the whole DatePicker, where the library
        // shows one wheel per flag.
        if (b.type[0] || b.type[1] || b.type[2]) content.addView(datePicker);
        if (b.type[3] || b.type[4]) content.addView(timePicker);
        new AlertDialog.Builder(b.context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                b.type[3] ? timePicker.getHour() : 0, b.type[4] ? timePicker.getMinute() : 0, 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        if (b.startDate != null && picked.before(b.startDate)) picked.setTime(b.startDate.getTime());
                        if (b.endDate != null && picked.after(b.endDate)) picked.setTime(b.endDate.getTime());
                        b.listener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** The label, colour, size, spacing and offset settings style the original's wheels; the platform pickers keep their own look. */
    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        public Builder setContentSize(int textSize) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Only the dialog mode (null) is used by the code. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
