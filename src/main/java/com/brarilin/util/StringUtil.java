package com.brarilin.util;

/**
 * String helpers of the older screens.
 */
public class StringUtil {

    /** The text without the given ending, if it ends with it (e.g. "A,B," to "A,B"). */
    public static String removeTrailing(String text, String ending) {
        if (text != null && ending != null && !ending.isEmpty() && text.endsWith(ending)) {
            return text.substring(0, text.length() - ending.length());
        }
        return text;
    }
}
