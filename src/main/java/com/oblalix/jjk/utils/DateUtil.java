/*
 * Converts millisecond timestamps, often passed as numeric strings, into fixed date patterns and
 * parses them back. It also answers day-level questions, such as whether a time is today or older
 * than two days. Every method except formatDate, normalizeDateTime, formatDotDate and
 * formatHourMinute formats through shared static SimpleDateFormat fields. getEndOfToday and
 * getAmPm reuse the one static Calendar. Each wrapper that catches exceptions returns an empty
 * string on bad input.
 */
package com.oblalix.jjk.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private static final SimpleDateFormat dateTimeSlashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private static final SimpleDateFormat dateSlashFormat = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat chineseMonthDayYearFormat = new SimpleDateFormat("MM月dd日, yyyy");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
    private static final SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dashDateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Shared by getEndOfToday and getAmPm; each sets its time first, so no value carries over
     * between calls.
     */
    private static Calendar calendar = Calendar.getInstance();

    public static String formatDateSlash(long timeInMilliseconds) {
        try {
            // format(Object) accepts the boxed Long as a Number and treats it as epoch
            // milliseconds.
            return dateSlashFormat.format(timeInMilliseconds);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateSlashFromString(String timeInMillisecondsString) {
        try {
            // A null or non-numeric string throws from Long.valueOf, and that exception becomes an
            // empty string.
            return dateSlashFormat.format(Long.valueOf(timeInMillisecondsString));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateTimeDash(String timeInMilliseconds) {
        try {
            return dashDateTimeFormat.format(Long.valueOf(timeInMilliseconds));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMonthDay(long timeInMilliseconds) {
        try {
            return monthDayFormat.format(timeInMilliseconds);
        } catch (Exception e) {
            return "";
        }
    }

    public static long getEndOfToday() {
        calendar.setTime(new Date());
        // The calendar is lenient, so hour 24 rolls over to midnight of the next day: at 15:20 on
        // the 3rd the result is 00:00:00.000 on the 4th.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static long parseDashDate(String dateString) {
        long timeInMilliSecond = 0;
        try {
            timeInMilliSecond = isoDateFormat.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliSecond;
    }

    public static String formatDashDate(long timeInMilliseconds) {
        return isoDateFormat.format(new Date(timeInMilliseconds));
    }

    public static String formatTime(long timeInMilliseconds) {
        return timeFormat.format(new Date(timeInMilliseconds));
    }

    public static String formatChineseMonthDayYear(Date date) {
        return chineseMonthDayYearFormat.format(date);
    }

    public static String formatAmPmTime(Date date) {
        // The time part uses the 24-hour HH pattern, so 14:30 becomes the afternoon label followed
        // by 14:30.
        return getAmPm(date) + timeFormat.format(date);
    }

    public static String getAmPm(Date date) {
        calendar.setTime(date);
        String amPm = "";

        // AM_PM is 0 before noon, so the morning label is chosen; noon and later get the afternoon
        // label.
        if (calendar.get(Calendar.AM_PM) == 0) {
            amPm = "上午";
        } else {
            amPm = "下午";
        }

        return amPm;
    }

    public static String formatChineseMonthDayWithTime(Date date) {
        return chineseMonthDayFormat.format(date) + formatAmPmTime(date);
    }

    public static boolean isSameDay(String timeInMilliseconds) {
        long timeNow = System.currentTimeMillis();
        String formated = formatDateSlashFromString(timeInMilliseconds);
        String formateNow = formatDateSlash(timeNow);
        // Both sides go through the same yyyy/MM/dd format, so equal strings mean the same local
        // calendar day. A non-numeric input formats to an empty string and yields false.
        return !TextUtils.isEmpty(formated) && !TextUtils.isEmpty(formateNow) && formated.equals(formateNow);
    }

    public static boolean isToday(long timeInMilliseconds) {
        return isSameDay(timeInMilliseconds + "");
    }

    public static String formatDate(String format, Long timeInMilliseconds) {
        return new SimpleDateFormat(format).format(new Date(timeInMilliseconds));
    }

    public static int daysBetween(long ms1, long ms2) {
        // Counts whole 24-hour spans with truncating division: 47 hours apart gives 1, and an ms2
        // later than ms1 gives zero or a negative count.
        return (int) ((ms1 - ms2) / (60 * 60 * 24 * 1000));
    }

    /**
     * 是否2天前的事情了
     */
    public static boolean isOlderThanTwoDays(long milliseconds) {
        // Measured in full 24-hour spans, not calendar days, so a time 47 hours ago is not yet
        // older than two days.
        return daysBetween(System.currentTimeMillis(), milliseconds) >= 2;
    }

    public static String formatDashDateString(String timeInMilliseconds) {
        try {
            return dashDateFormat.format(Long.valueOf(timeInMilliseconds));
        } catch (Exception e) {
            return "";
        }
    }

	public static Date normalizeDateTime(long timeInMilliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // Formatting and then parsing at second precision drops the milliseconds: 1234 ms comes
        // back as a Date at 1000 ms. A parse failure returns null.
        String dateString = formatter.format(timeInMilliseconds);
        Date currentTime_1 = null;
        try {
            currentTime_1 = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentTime_1;
    }

    public static String formatDotDate(long timeInMilliseconds) {
        Date date = new Date(timeInMilliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy.MM.dd");
        return formatter.format(date);
    }

    public static String formatHourMinute(long timeInMilliseconds) {
        Date date = new Date(timeInMilliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
        return formatter.format(date);
    }

    public static String formatDotDateString(String timeInMilliseconds) {
        // Nothing is caught here, so a null or non-numeric string throws NumberFormatException to
        // the caller.
        return dotDateFormat.format(Long.valueOf(timeInMilliseconds));
    }

}
