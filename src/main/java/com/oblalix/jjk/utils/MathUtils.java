package com.oblalix.jjk.utils;

import java.math.BigDecimal;

/**
 * 金额计算：按十进制计算，避免浮点误差
 */
public class MathUtils {

    /** Decimals kept of a measured value (a temperature, a weight) and of a ratio (waist to hip). */
    public static final int DEFAULT_SCALE = 1;
    public static final int RATIO_SCALE = 2;

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * How many whole times b goes into a: 25000 / 10000 gives 2.
     */
    public static double divide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 0, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * At most two decimals, without trailing zeros: 8.0 gives "8", 12.50 gives "12.5".
     */
    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(String value) {
        return format(Double.parseDouble(value));
    }
}
