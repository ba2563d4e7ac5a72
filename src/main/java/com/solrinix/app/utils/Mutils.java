package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Small shared helpers: lenient number parsing ("1,200" reads as 1200, empty or unparsable text as 0),
 * dates as yyyy-MM-dd text, list checks and a few file and network helpers.
 */
public class Mutils {

    private static String clean(String s) {
        // This lets "1,200 " read as 1200.
        return s == null ? "" : s.replace(",", "").trim();
    }

    public static int string2int(String s) {
        String c = clean(s);
        if (TextUtils.isEmpty(c)) {
            return 0;
        }
        try {
            return Integer.parseInt(c);
        } catch (NumberFormatException e) {
            try {
                // Decimal text is truncated toward zero, "12.9" gives 12 and "-3.7" gives -3.
                // "3000000000" fails parseInt and clamps to Integer.MAX_VALUE.
                return (int) Double.parseDouble(c);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    public static double string2double(String s) {
        String c = clean(s);
        if (TextUtils.isEmpty(c)) {
            return 0;
        }
        try {
            return Double.parseDouble(c);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float string2float(String s) {
        return (float) string2double(s);
    }

    /** Drops trailing zeros of a decimal text: "12.50" gives "12.5", "450.0" gives "450". */
    public static String removeZero(String s) {
        // Without the '.' check, "100" would lose its zeros.
        if (TextUtils.isEmpty(s) || !s.contains(".")) {
            return s;
        }
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** Joins the items with commas, e.g. [a, b] gives "a,b". */
    public static String qudouhao(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static boolean listNoEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean listNotNull(List<?> list) {
        return list != null && list.size() > 0;
    }

    /** Compares the numbers of two versions such as "MT3-4.0.1-2.3" part by part, so 2.10 is newer than 2.3. */
    public static boolean isVersionAtLeast(String version, String target) {
        // Leading non-digits are stripped, so a prefix like "MT" is ignored. A missing part counts
        // as -1, so "2.3" is not at least "2.3.0". A run of digits beyond long range throws
        // NumberFormatException.
        String[] a = version.replaceAll("^\\D+", "").split("\\D+");
        String[] b = target.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : -1;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : -1;
            if (x != y) return x > y;
        }
        return true;
    }

    /** Null-safe text comparison: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive dp. For example, 10 dp at density
        // 2.625 gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's folder of that name, with a closing "/" (brand pictures, signatures, downloads). */
    public static String getZCPath(Context context, String name) {
        // The folder is only named here, not created.
        return new File(context.getFilesDir(), name).getAbsolutePath() + "/";
    }

    public static boolean havanetwork(Context context) {
        return NetUtil.isNetConnected(context);
    }

    public static boolean deleteSingleFile(Context context, String path) {
        File file = new File(path);
        // Only plain files are deleted. A folder or missing path gives false.
        return file.isFile() && file.delete();
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Today as yyyy-MM-dd. */
    public static String getDate() {
        return DateUtil.getDate(new Date());
    }

    /** This month as yyyy-MM. */
    public static String getYm() {
        return format("yyyy-MM", new Date());
    }

    /** This year as yyyy. */
    public static String getY() {
        return format("yyyy", new Date());
    }

    private static String shift(String date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Parsing is lenient by default, so an out-of-range day rolls into the next month
            // instead of failing. Text that cannot be parsed comes back unchanged.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Adding months or years to day 31 lands on the last day of a shorter month.
        calendar.add(field, amount);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /** The yyyy-MM-dd date the given number of days earlier. */
    public static String getxcD(String date, int days) {
        return shift(date, Calendar.DATE, -days);
    }

    /** The yyyy-MM-dd date the given number of days later (later is true) or earlier. */
    public static String getxcD(String date, int days, boolean later) {
        return shift(date, Calendar.DATE, later ? days : -days);
    }

    public static String addMonth(String date, int months) {
        return shift(date, Calendar.MONTH, months);
    }

    public static String addYear(String date, int years) {
        return shift(date, Calendar.YEAR, years);
    }

    /** One month later (later is true) or earlier. */
    public static String shiftOneMonth(String date, boolean later) {
        return addMonth(date, later ? 1 : -1);
    }

    /** One year later (later is true) or earlier. */
    public static String shiftOneYear(String date, boolean later) {
        return addYear(date, later ? 1 : -1);
    }

    /** True when the yyyy-MM-dd date lies after today. */
    public static boolean isBigDate(String date) {
        // Comparing text works only because both sides are zero-padded yyyy-MM-dd. Today itself
        // gives false.
        return date != null && date.compareTo(getDate()) > 0;
    }

    /** True when the time of day now lies between the two given times (an end before the start runs past midnight). */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        // Times are minutes since midnight, and both ends count. For 22:00 to 06:00, begin is 1320
        // and end is 360, so 00:30 (30) is inside.
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        if (begin <= end) {
            return current >= begin && current <= end;
        }
        return current >= begin || current <= end;
    }

    /** First frame of a video on the network; null when it cannot be read. Runs off the main thread. */
    public static Bitmap getVideoFirstFrame_Net(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map overload is used for network addresses; the plain path overload
            // expects a local file.
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Errors from release are ignored so the frame, or null, is still returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
