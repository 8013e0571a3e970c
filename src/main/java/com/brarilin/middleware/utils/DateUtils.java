package com.brarilin.middleware.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the older screens: millisecond time stamps (as text) and "yyyy-MM-dd HH:mm:ss" dates.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    /** A millisecond time stamp as "yyyy-MM-dd HH:mm:ss"; other text as it is. */
    public static String formatTimestamp(String millis) {
        if (millis == null || !millis.matches("\\d+")) {
            return millis == null ? "" : millis;
        }
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** A "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" date (or a time stamp) in milliseconds; 0 when unreadable. */
    public static long parseToMillis(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        if (date.matches("\\d{10,}")) {
            return Long.parseLong(date);
        }
        for (String pattern : new String[]{PATTERN, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }

    /** A date or time stamp (see parseToMillis) in the given pattern; "" when unreadable. */
    public static String format(String pattern, String date) {
        long millis = parseToMillis(date);
        return millis == 0 ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** True for a date within the last seven days. */
    public static boolean isRecent(Date date) {
        return date != null && System.currentTimeMillis() - date.getTime() < WEEK;
    }
}
