package com.oblalix.jjk.utils;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * True for an 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && number.trim().matches("1[3-9]\\d{9}");
    }
}
