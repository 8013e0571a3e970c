package com.oblalix.jjk.health.chronicdisease;

/**
 * Smallest and largest value of an array, kept until the next calculation.
 */
public class ArrayRangeHelper {

    public static class MinMax {
        private static int min;
        private static int max;

        /**
         * An empty array gives 0 for both.
         */
        public static void calculate(int[] values) {
            min = values.length > 0 ? values[0] : 0;
            max = min;
            for (int value : values) {
                if (value < min) {
                    min = value;
                }
                if (value > max) {
                    max = value;
                }
            }
        }

        public static int getMin() {
            return min;
        }

        public static int getMax() {
            return max;
        }
    }
}
