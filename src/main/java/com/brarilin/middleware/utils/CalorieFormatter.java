package com.brarilin.middleware.utils;

import android.text.TextUtils;

import com.oblalix.jjk.utils.FormatUtil;

/**
 * A calorie figure of the enterprise event views: the number as the reply gives it, and its unit.
 */
public class CalorieFormatter {

    public static String getValueText(String calorie) {
        return TextUtils.isEmpty(calorie) ? "" : calorie;
    }

    public static String getUnitText(String calorie) {
        return FormatUtil.formatCalories(calorie);
    }

    public static String formatCalorie(String calorie) {
        return getValueText(calorie);
    }

    public static String getCalorieUnit(String calorie) {
        return getUnitText(calorie);
    }
}
