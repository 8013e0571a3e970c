/*
 * Reversibly scrambles strings by adding the code point of a repeating key character to each
 * character and undoing that with a subtraction; encrypt and decrypt both use the fixed
 * PASSWORD_KEY.
 */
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
        int keyIndex = 0;
        String ret = "";
        if (key.length() == 0)
            return text;
        if (TextUtils.isEmpty(text))
            return "";
        for (int i = 0; i < text.length(); i++) {

            if (keyIndex > key.length() - 1) {
                keyIndex = keyIndex % key.length();
            }
            // Sums wrap modulo 65535: 65000 plus a key value of 1000 is 66000, stored as 465.
            int q = text.codePointAt(i) + key.codePointAt(keyIndex);
            if (q > 65535)
                q = q % 65535;
            ret = ret + (char) q;
            keyIndex++;
        }
        return ret;
    }

    private static String decodeWithKey(String text, String key) {
        int keyIndex = 0;
        String ret = "";
        if (key.length() == 0)
            return text;
        if (text.equals(key))
            return "";
        for (int i = 0; i < text.length(); i++) {
            if (keyIndex > key.length() - 1) {
                keyIndex = keyIndex % key.length();
            }
            // Adding 65535 keeps the value positive before the subtraction: 65535 + 465 - 1000 =
            // 65000. For a sum that did not wrap, 65535 + 197 - 100 = 65632, which reduces to 97.
            int q = 65535 + text.codePointAt(i) - key.codePointAt(keyIndex);

            if (q > 65535)
                q = q % 65535;
            ret = ret + (char) q;
            keyIndex++;
        }
        return ret;
    }
}
