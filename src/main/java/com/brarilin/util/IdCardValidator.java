package com.brarilin.util;

import android.text.TextUtils;

import com.oblalix.jjk.utils.IdCardUtils;

/**
 * Checks of the identity-card numbers typed into the older screens; the card check is the
 * program's.
 */
public class IdCardValidator {

    public static boolean validate(String idNo) {
        return IdCardUtils.isValidIdCard(idNo);
    }

    public static boolean isDigits(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+(\\.\\d+)?");
    }
}
