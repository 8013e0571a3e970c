package com.brarilin.util;

import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.IdCardUtils;

/**
 * Checks of the identity-card numbers typed into the older screens; the card check is the
 * program's.
 */
public class IdCardValidator {

    /** "" for a valid identity-card number, else the message to show. */
    public static String validate(String idNo) {
        return IdCardUtils.isValidIdCard(idNo) ? ""
                : JJKApplication.getAppContext().getString(R.string.medicalrecord_input_correct_idcard);
    }

    public static boolean isDigits(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+(\\.\\d+)?");
    }
}
