package com.oblalix.jjk.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 居民身份证号码工具（18 位，末位为校验码）
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for 17 digits plus a matching check character (x or X) and a real birth date.
     */
    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !idCard.trim().matches("\\d{17}[\\dxX]")) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar c = Calendar.getInstance();
        c.setLenient(false);
        c.clear();
        try {
            c.set(year, month - 1, day);
            c.getTime();
        } catch (IllegalArgumentException e) {
            return false;
        }
        return !c.after(Calendar.getInstance());
    }

    /**
     * "男" or "女" from the 17th digit (odd is male); "" for a number that is not valid.
     */
    public static String getSexFromIdCard(String idCard) {
        if (!isValidIdCard(idCard)) {
            return "";
        }
        return (idCard.trim().charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * "1" for male or "0" for female from the 17th digit, as the gene binding stores it; "" for a
     * number that is not valid.
     */
    public static String getSex(String idCard) {
        if (!isValidIdCard(idCard)) {
            return "";
        }
        return String.valueOf((idCard.trim().charAt(16) - '0') % 2);
    }

    /**
     * Birth date as yyyy-MM-dd; "" for a number that is not valid.
     */
    public static String getBirthdayFromIdCard(String idCard) {
        if (!isValidIdCard(idCard)) {
            return "";
        }
        String id = idCard.trim();
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    /**
     * Full years of age today; "" for a number that is not valid.
     */
    public static String getAgeFromIdCard(String idCard) {
        if (!isValidIdCard(idCard)) {
            return "";
        }
        String id = idCard.trim();
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(id.substring(6, 10));
        int monthDay = Integer.parseInt(id.substring(10, 14));
        int nowMonthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (nowMonthDay < monthDay) {
            age--;
        }
        return String.valueOf(age);
    }
}
