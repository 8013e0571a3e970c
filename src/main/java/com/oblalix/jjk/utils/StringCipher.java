package com.oblalix.jjk.utils;

import android.text.TextUtils;

public class StringCipher {

    private static final String PASSWORD_KEY = "YOUR_CIPHER_KEY";

    public static String encrypt(String text) {
        return StringCipher.encodeWithKey(text, PASSWORD_KEY);
    }

    public static String decrypt(String text) {
        return StringCipher.decodeWithKey(text, PASSWORD_KEY);
    }

    private static String encodeWithKey(String test, String key) {
        String text = test;
        int ta_fg = 0;
        String ret = "";
        if (key.length() == 0)
            return text;
        if (TextUtils.isEmpty(text))
            return "";
        for (int i = 0; i < text.length(); i++) {

            if (ta_fg > key.length() - 1) {
                ta_fg = ta_fg % key.length();
            }
            int q = (int) text.codePointAt(i) + (int) key.codePointAt(ta_fg);
            if (q > 65535)
                q = q % 65535;
            ret = ret + (char) q;
            ta_fg++;
        }
        return ret;
    }

    private static String decodeWithKey(String text, String key) {
        int ta_fg = 0;
        String ret = "";
        if (key.length() == 0)
            return text;
        if (text.equals(key))
            return "";
        for (int i = 0; i < text.length(); i++) {
            if (ta_fg > key.length() - 1) {
                ta_fg = ta_fg % key.length();
            }
            int q = 65535 + (int) text.codePointAt(i) - (int) key.codePointAt(ta_fg);

            if (q > 65535)
                q = q % 65535;
            ret = ret + (char) q;
            ta_fg++;
        }
        return ret;
    }
}
