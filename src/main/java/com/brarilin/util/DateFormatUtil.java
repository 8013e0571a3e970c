package com.brarilin.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the older screens. The server sends dates as "yyyy-MM-dd" (or with a time) and times
 * as milliseconds since the epoch, as a number or as text.
 */
public class DateFormatUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm";

    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(millis));
    }

    /** A date or a millisecond time stamp as text, shown as yyyy-MM-dd; other text as it is. */
    public static String formatDate(String value) {
        if (value != null && value.matches("\\d{10,}")) {
            return formatDate(Long.parseLong(value));
        }
        Date date = parseDate(value);
        return date == null ? (value == null ? "" : value) : new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    public static String format(String value) {
        return formatDate(value);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(String millis) {
        if (millis != null && millis.matches("\\d+")) {
            return formatTime(Long.parseLong(millis));
        }
        return millis == null ? "" : millis;
    }

    /** Reads "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when the text is neither. */
    public static Date parseDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", TIME, DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(value.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
