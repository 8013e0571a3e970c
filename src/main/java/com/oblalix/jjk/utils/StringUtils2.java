package com.oblalix.jjk.utils;

/**
 * 字符串比较
 */
public class StringUtils2 {

    /**
     * True when both are null or both hold the same text.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
