package com.oblalix.jjk.widget.citypicker.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Section letters of pinyin spellings.
 */
public class PinyinLetterUtils {

    /**
     * The upper-case first letter of the spelling, e.g. "beijing" gives "B"; "#" when it does not
     * start with a letter.
     */
    public static String getFirstLetter(String spelling) {
        if (TextUtils.isEmpty(spelling)) {
            return "#";
        }
        char c = Character.toUpperCase(spelling.trim().isEmpty() ? '#' : spelling.trim().charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c).toUpperCase(Locale.ROOT) : "#";
    }
}
