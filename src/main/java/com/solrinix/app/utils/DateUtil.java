/*
 * Static helpers that format, parse and compare dates with SimpleDateFormat and Calendar, and
 * build display ranges such as this week or last month as "yyyy.MM.dd-yyyy.MM.dd" strings. The
 * formatters return an empty string for a null Date. Some parsing methods log a ParseException and
 * return 0 or false instead of throwing. Several methods rebuild today from a Calendar set to
 * GMT+8 and shift it with Calendar.add, while others format new Date() in the default zone. The
 * range builders share getBeforeDate, getCurYear, getCurMonth and getDaysOfMonth.
 */
package com.solrinix.app.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	// dateString为字符串，DateFormate为转换格式
	public static boolean isDateBefore(String date1, String date2, SimpleDateFormat sdf) {
		// A parse failure in either string gives false, and equal instants also give false because
		// before is strict.
		boolean isBefore = false;
		try {
			Date d1 = sdf.parse(date1);
			Date d2 = sdf.parse(date2);
			isBefore = d1.before(d2);
		} catch (ParseException e) {
			System.out.print("[SYS] " + e.getMessage());
			isBefore = false;
		}

		return isBefore;
	}


	/**
	 * 获得指定日期的最大天数,以二月为例 2005-2-20，2004-2-20的最大天数是29,2003-2-20，2005-2-20的最大天数是28
	 */
	public static int getDayOfMonth(int year, int month) {
		Calendar aCalendar = Calendar.getInstance();
		// clear() wipes the current date so the day defaults to 1 and cannot push the month over;
		// the month is 1-based here, so month 4 becomes Calendar index 3 and yields 30.
		aCalendar.clear();
		aCalendar.set(Calendar.YEAR, year);
		aCalendar.set(Calendar.MONTH, month - 1);

		return aCalendar.getActualMaximum(Calendar.DATE);
	}

	public static String change0To01(int index) {
		String ret = "";

		// Pads single digits for display: 7 gives "07", 12 gives "12".
		if (index < 10) {
			ret = "0" + index;
		} else {
			ret = "" + index;
		}

		return ret;
	}

	/**
	 * 按分隔符截取字符串的前段或后段(保留字符串原样格式)
	 * 
	 * @param srcStr
	 * @param pattern
	 * @param indexOrLast
	 * @param frontOrBack
	 * @return
	 */
	public static String spliteString(String srcStr, String pattern, String indexOrLast, String frontOrBack) {
		// Returns the text before ("front") or after the first ("index", case-insensitive) or last
		// occurrence of pattern, or "" when it is absent; "x y z" split on " " with "Last"/"front"
		// gives "x y".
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

	/**
	 * @Title: getDate
	 * @Description: 格式化日期 yyyy-MM-dd
	 * @param date
	 * @return String
	 */
	public static String getDate(Date date) {
		if (date == null) {
			return "";
		}
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	/**
	 * @Title: getDate
	 * @Description: 以当前日期为基准，返回一定天数或月数前后的日期 yyyy-MM-dd
	 * @param date
	 * @param day
	 * @param month
	 * @return String
	 */
	public static String getDate(Date date, int day, int month) {
		// The date argument is only checked for null; the result comes from the current clock in
		// GMT+8.
		if (date == null) {
			return "";
		}
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int today = aCalendar.get(Calendar.DATE);
		int nowmonth = aCalendar.get(Calendar.MONTH);
		int nowyear = aCalendar.get(Calendar.YEAR);

		if (day != 0) {
			// clear() followed by restoring year, month and day drops the time of day before
			// shifting; add handles month and year rollover.
			aCalendar.clear();
			aCalendar.set(Calendar.MONTH, nowmonth);
			aCalendar.set(Calendar.DATE, today);
			aCalendar.set(Calendar.YEAR, nowyear);
			aCalendar.add(Calendar.DATE, day);
		}

		if (month != 0) {
			// This block starts again from today, so when day and month are both non-zero only the
			// month offset takes effect. Adding a month clamps the day, so day 31 plus one month
			// lands on 30 in a 30-day month.
			aCalendar.clear();
			aCalendar.set(Calendar.MONTH, nowmonth);
			aCalendar.set(Calendar.DATE, today);
			aCalendar.set(Calendar.YEAR, nowyear);
			aCalendar.add(Calendar.MONTH, month);
		}
		String monthStr = String.valueOf(aCalendar.get(Calendar.MONTH) + 1);
		String dayStr = String.valueOf(aCalendar.get(Calendar.DATE));

		// Month and day are zero-padded, so month 3, day 9 gives yyyy-03-09.
		return String.valueOf(aCalendar.get(Calendar.YEAR)) + "-" + (monthStr.length() == 1 ? "0" + monthStr : monthStr)
				+ "-" + (dayStr.length() == 1 ? "0" + dayStr : dayStr);
	}

	/**
	 * @Title: getDateYearAndMonth
	 * @Description: 返回yyyy-MM形式的日期
	 * @param date
	 * @return String
	 */
	public static String getDateYearAndMonth(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		return formatter.format(date);
	}

	/**
	 * @Title: getDateMonthAndDay
	 * @Description: 返回MM-dd形式的日期
	 * @param date
	 * @return String
	 */
	public static String getDateMonthAndDay(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		return formatter.format(date);
	}

	/**
	 * @Title: getDateYear
	 * @Description: 返回YYYY形式的日期
	 * @param date
	 * @return String
	 */
	public static String getDateYear(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		return formatter.format(date);
	}

	/**
	 * @Title: getTime HH:mm:ss
	 * @param date
	 * @return String
	 */
	public static String getTime(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(date);
	}

	/**
	 * @Title: getTime HH:mm
	 * @param date
	 * @return String
	 */
	public static String getTime_1(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(date);
	}

	/**
	 * @Title: getDateTime yyyy-MM-dd HH:mm:ss
	 * @param date
	 * @return String
	 */
	public static String getDateTime(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}

	/**
	 * @Title: getDateToH
	 * @Description: 返回格式化时间到小时
	 * @param date
	 * @return String
	 */
	public static String getDateToH(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
		return formatter.format(date);
	}

	/**
	 * @Title: getDateToM
	 * @Description: 返回格式化时间到分钟
	 * @param date
	 * @return String
	 */
	public static String getDateToM(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return formatter.format(date);
	}

	/**
	 * @Title: getCurrentDateTimeString
	 * @Description: 返回yyyyMMddHHmmss形式的时间字符串
	 * @param date
	 * @return String
	 */
	public static String getCurrentDateTimeString(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(date);
	}

	/**
	 * 获取指定日期当天的最后时刻
	 * 
	 * @param date
	 * @return "yyyy-MM-dd 23:59:59"
	 */
	public static String getCurrentLastDateTime(Date date) {
		// Keeps the date part before the last space of "yyyy-MM-dd HH:mm:ss" and appends the
		// end-of-day time; a null date makes getDateTime return "", so the result is just "
		// 23:59:59".
		return spliteString(getDateTime(date), " ", "Last", "front") + " " + "23:59:59";
	}

	public static String getWeekOfDate(String strDate) {
		// A single s in the pattern still parses two-digit seconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:s");
		Date date = null;
		try {
			date = format.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String[] weekOfDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the array
		// from Sunday.
		int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (i < 0) {
			i = 0;
		}
		return weekOfDays[i];
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式的时间转换为yyyy-MM-dd的短时间格式
	 * 
	 * @param longDate
	 * @return
	 */
	public static String getShortDateFormLongDate(String longDate) {
		// Parses the full timestamp and reformats only its date, so the input must match
		// yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(longDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		getDate(date);
		return format2.format(date);
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式的时间转换为yyyy-MM-dd的短时间格式
	 * 
	 * @param longDate
	 * @return
	 */
	public static String getShortDateFormLongDate2(String longDate) {
		String shortDate = "";
		try {
			// Takes the text before the first space without checking it; a string with no space
			// comes back whole, and a null input is caught and gives "".
			shortDate = longDate.split(" ")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shortDate;
	}

	public static String getTimeBetweenTwo(String beginTime, String endTime) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1 = null;
		try {
			d1 = df.parse(beginTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = df.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The millisecond difference is split by successive remainders: 90061000 ms gives
		// 1天1时1分1秒.
		long diff = d2.getTime() - d1.getTime();
		long day = diff / (24 * 60 * 60 * 1000);
		long hour = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		long min = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
		long second = (((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
		StringBuilder builder = new StringBuilder();
		builder.append(day);
		builder.append("天");
		builder.append(hour);
		builder.append("时");
		builder.append(min);
		builder.append("分");
		builder.append(second);
		builder.append("秒");

		return builder.toString();
	}

	/**
	 * 获取时间的长整型值
	 * 
	 * @param date
	 *            "yyyy-MM-dd HH:mm"
	 * @return
	 */
	public static long getLongTime(String date) {
		long longTime = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			longTime = formatter.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Stays 0 if the string does not parse.
		return longTime;
	}

	/**
	 * 获取时间的长整型值
	 * 
	 * @param date
	 *            "yyyy.MM.dd HH.mm"
	 * @return
	 */
	public static long getLongTime2(String date) {
		long longTime = 0;
		// Dots separate both the date and the time parts; a parse failure again yields 0.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH.mm");
		try {
			longTime = formatter.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return longTime;
	}

	/**
	 * 返回天、小时值（分钟超过30进一小时）
	 * 
	 * @param longTime
	 * @return
	 */
	public static String getDayHour(long longTime) {
		int d = 0;// 天
		int h = 0;// 时
		int m = 0;// 分

		// Splits the value into whole days and remaining hours, and leftover minutes above 30 add
		// one hour, while exactly 30 does not. 96300000 ms (1 day 2 h 45 min) gives "1天3小时". An
		// exact multiple of a day skips the hour work and reports 0 hours.
		if (longTime % (3600000 * 24) != 0) {
			d = (int) (longTime / (3600000 * 24));
			if (longTime % (3600000 * 24) % 3600000 != 0) {
				h = (int) ((longTime % (3600000 * 24)) / 3600000);
				if (longTime % (3600000 * 24) % 3600000 % 60000 != 0) {
					m = (int) ((longTime % (3600000 * 24) % 3600000) / 60000);
				} else {
					m = (int) (longTime % (3600000 * 24) % 3600000 / 60000);
				}
				if (m > 30) {
					h++;
				}
			} else {
				h = (int) ((longTime % (3600000 * 24)) / 3600000);
			}
		} else {
			d = (int) (longTime / (3600000 * 24));
		}

		return d + "天" + h + "小时";
	}

	/**
	 * 在给定日期上增加指定秒数
	 * 
	 * @param currentDate
	 * @param addLength
	 * @return
	 */
	public static Date addMillSecond(Date currentDate, long addLength) {

		long res = currentDate.getTime();

		// addLength is treated as seconds and scaled by 1000, so 90 advances the date by 90000 ms.
		return new Date(res + addLength * 1000);

	}

	/**
	 * 获取系统当前时间
	 * 
	 * @return
	 */
	public static long getSystemTime() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * 获取当前日期的年
	 * 
	 * @return
	 */
	public static int getCurYear() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR);
	}

	/**
	 * 获取当前日期的月
	 * 
	 * @return
	 */
	public static int getCurMonth() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取当前日期的日
	 * 
	 * @return
	 */
	public static int getCurDay() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取系统当前时间
	 * 
	 * @return 系統當前時間
	 */
	public static String getTimeByCalendar() {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(date);
	}

	/**
	 * 功能描述：返回系统当前的年月日
	 * 
	 * @return 系统当前的年月日 格式：yyyy-M-d
	 */
	public static String getCurrentDate() {
		Calendar aCalendar = Calendar.getInstance();

		// Neither month nor day is padded, so the output can look like yyyy-3-5.
		return aCalendar.get(Calendar.YEAR) + "-" + (aCalendar.get(Calendar.MONTH) + 1) + "-" + aCalendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @Title: getDateMonth
	 * @Description: 返回从一定月数前或后的日期到今天的区间 yyyy.MM.dd-yyyy.MM.dd
	 * @param date
	 * @param month
	 * @return String
	 */
	public static String getDateMonth(Date date, int month) {
		if (date == null) {
			return "";
		}
		// date is only null-checked. The start is today in GMT+8 shifted by month (negative for
		// the past), and the end is today in the default zone.
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int today = aCalendar.get(Calendar.DATE);
		int nowmonth = aCalendar.get(Calendar.MONTH);
		int nowyear = aCalendar.get(Calendar.YEAR);

		if (month != 0) {
			aCalendar.clear();
			aCalendar.set(Calendar.MONTH, nowmonth);
			aCalendar.set(Calendar.DATE, today);
			aCalendar.set(Calendar.YEAR, nowyear);
			aCalendar.add(Calendar.MONTH, month);
		}
		String monthStr = String.valueOf(aCalendar.get(Calendar.MONTH) + 1);
		String dayStr = String.valueOf(aCalendar.get(Calendar.DATE));

		String resultdate = String.valueOf(aCalendar.get(Calendar.YEAR)) + "." + (monthStr.length() == 1 ? "0" + monthStr : monthStr) + "."
				+ (dayStr.length() == 1 ? "0" + dayStr : dayStr) + "-";

		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		resultdate += formatter.format(now);

		return resultdate;
	}

	public static String getIntervalToday() {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		// The same date on both sides marks a one-day range.
		String intervalToday = formatter.format(now) + "-";
		intervalToday += formatter.format(now);
		return intervalToday;
	}

	public static String getIntervalYesterday() {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int today = aCalendar.get(Calendar.DATE);
		int nowmonth = aCalendar.get(Calendar.MONTH);
		int nowyear = aCalendar.get(Calendar.YEAR);

		aCalendar.clear();
		aCalendar.set(Calendar.MONTH, nowmonth);
		aCalendar.set(Calendar.DATE, today);
		aCalendar.set(Calendar.YEAR, nowyear);
		// add rolls back across month and year boundaries, so the first of a month gives the last
		// day of the previous month.
		aCalendar.add(Calendar.DATE, -1);

		int month = aCalendar.get(Calendar.MONTH) + 1;
		int day = aCalendar.get(Calendar.DATE);

		String resultDate = String.valueOf(aCalendar.get(Calendar.YEAR)) + "." + (month < 10 ? ("0" + month) : ("" + month)) + "."
				+ (day < 10 ? ("0" + day) : ("" + day));

		return resultDate + "-" + resultDate;
	}

	public static String getIntervalWeek() {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		String today = formatter.format(now);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// Index 0 is Sunday and 1 is Monday, so pickNum is the number of days back to this week's
		// Monday: 0 on Monday, 6 on Sunday.
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}

		int pickNum = -1;

		if (index == 0) {
			pickNum = 6;
		} else {
			pickNum = index - 1;
		}

		String intervalWeek = getBeforeDate(pickNum) + "-";
		intervalWeek += today;

		return intervalWeek;
	}

	public static String getIntervalLastWeek() {
		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}

		int pickNum = -1;

		if (index == 0) {
			pickNum = 6;
		} else {
			pickNum = index - 1;
		}

		// Last week runs Monday to Sunday: on a Wednesday pickNum is 2, so the range runs from 9
		// days back to 3 days back.
		String intervalWeek = getBeforeDate(pickNum + 7) + "-";
		intervalWeek += getBeforeDate(pickNum + 1);

		return intervalWeek;
	}

	public static String getIntervalMonth() {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		String today = formatter.format(now);

		String month = getCurMonth() < 10 ? ("0" + getCurMonth()) : ("" + getCurMonth());

		// The range starts on day 01 of the current month.
		String startDay = getCurYear() + "." + month + "." + "01";

		return startDay + "-" + today;
	}

	public static String getIntervalLastMonth() {
		int year = getCurYear();
		int month = getCurMonth() - 1;

		// In January the previous month is 12 of the previous year; month 12 can only come from
		// this wrap because getCurMonth() - 1 is at most 11.
		month = month == 0 ? 12 : month;

		if (month == 12) {
			year -= 1;
		}

		String monthStr = month == 12 ? ("12") : ((month < 10 ? "0" + month : "" + month));

		String startDay = year + "." + monthStr + "." + "01";
		// The last day comes from the month's real length, so a leap February ends on 29.
		String endDay = "" + getDaysOfMonth(startDay);
		String endDay1 = year + "." + monthStr + "." + endDay;

		return startDay + "-" + endDay1;
	}

	public static String getIntervalYear() {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		String today = formatter.format(now);

		String startDay = getCurYear() + ".01.01";

		return startDay + "-" + today;
	}

	public static String getIntervalLastYear() {
		int lastYear = getCurYear() - 1;

		// Covers the whole previous calendar year with fixed first and last days.
		String startDay = lastYear + "." + "01" + "." + "01";
		String endDay = lastYear + "." + "12" + "." + "31";

		return startDay + "-" + endDay;
	}

	/**
	 * 返回今天之前指定天数的日期 yyyy.MM.dd
	 * 
	 * @param before
	 * @return
	 */
	private static String getBeforeDate(int before) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int today = aCalendar.get(Calendar.DATE);
		int nowmonth = aCalendar.get(Calendar.MONTH);
		int nowyear = aCalendar.get(Calendar.YEAR);

		// Today in GMT+8 is rebuilt without the time of day, then moved back by before days; a
		// negative value moves forward.
		aCalendar.clear();
		aCalendar.set(Calendar.MONTH, nowmonth);
		aCalendar.set(Calendar.DATE, today);
		aCalendar.set(Calendar.YEAR, nowyear);
		aCalendar.add(Calendar.DATE, before * (-1));

		int month = aCalendar.get(Calendar.MONTH) + 1;
		int day = aCalendar.get(Calendar.DATE);

		String beforeDate = String.valueOf(aCalendar.get(Calendar.YEAR)) + "." + (month < 10 ? ("0" + month) : ("" + month)) + "."
				+ (day < 10 ? ("0" + day) : ("" + day));

		return beforeDate;
	}

	/**
	 * 返回指定日期（yyyy.MM.dd）所在月的天数
	 * 
	 * @param date
	 * @return
	 */
	public static int getDaysOfMonth(String date) {
		SimpleDateFormat dataStringFormat = new SimpleDateFormat("yyyy.MM.dd");
		Calendar time = Calendar.getInstance();
		try {
			// On a parse failure time stays at the current instant, so the length of the current
			// month is returned.
			Date date1 = dataStringFormat.parse(date);
			time.setTime(date1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 计算两个时间相差秒数
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static int differentDaySecond(String startTime, String endTime) {
		int Seconds = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sdf.parse(startTime);
			Date mydate = sdf.parse(endTime);
			// Whole seconds truncated toward zero, or 0 if either string fails to parse.
			Seconds = (int) ((mydate.getTime() - date.getTime()) / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Seconds;
	}
	
	/**
	 * "yyyy-MM-dd"
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static long differentDay(String startTime, String endTime) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date d1 = null;
		try {
			d1 = df.parse(startTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = df.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Both dates parse to midnight; the difference is divided by 86400000 ms and truncated
		// toward zero, so a later start gives a negative count.
		long diff = d2.getTime() - d1.getTime();
		return diff / (24 * 60 * 60 * 1000);
	}
}
