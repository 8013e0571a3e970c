package com.brarilin.util;

import com.oblalix.jjk.utils.PhoneUtils;

/**
 * Checks of the phone numbers typed into the older screens, handed on to the program's check.
 */
public class PhoneUtil {

    public static boolean isValidPhone(String phone) {
        return PhoneUtils.isMobileNumber(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }
}
