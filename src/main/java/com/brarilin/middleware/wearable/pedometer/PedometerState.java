package com.brarilin.middleware.wearable.pedometer;

import android.bluetooth.BluetoothGattCharacteristic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The pedometer's last reported totals. A day's totals arrive as a reply frame of command 7 on the
 * notify characteristic: byte 1 days back from today (0 = today), bytes 2-4 steps, 5-7 calories,
 * 8-9 use time in minutes, 10-12 distance in hundredths, 13 finishing rate in percent (numbers
 * big-endian). Today's reply fills the today fields, an earlier day's the history fields.
 */
public class PedometerState {

    public static final int CMD_DAY_TOTALS = 7;

    public static int todaySteps;
    public static int todayCalorie;
    public static int todayUseTime;
    public static int todayDistance;
    public static int todayFinishingRate;

    public static int historySteps;
    public static int historyCalorie;
    public static int historyUseTime;
    public static float historyDistance;
    public static int historyFinishingRate;
    public static String historyRecordingTime;
    /** Days back of the last history reply; -1 while none came since the last request. */
    static int historyDay = -1;

    public static synchronized void update(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value == null || value.length < 14 || value[0] != CMD_DAY_TOTALS) {
            return;
        }
        int day = value[1] & 0xFF;
        int steps = number(value, 2, 3);
        int calorie = number(value, 5, 3);
        int useTime = number(value, 8, 2);
        int distance = number(value, 10, 3);
        int rate = value[13] & 0xFF;
        if (day == 0) {
            todaySteps = steps;
            todayCalorie = calorie;
            todayUseTime = useTime;
            todayDistance = distance;
            todayFinishingRate = rate;
        } else {
            historySteps = steps;
            historyCalorie = calorie;
            historyUseTime = useTime;
            historyDistance = distance;
            historyFinishingRate = rate;
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, -day);
            historyRecordingTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date.getTime());
            historyDay = day;
            PedometerState.class.notifyAll();
        }
    }

    /** Clears the history fields before the history of another day is asked for. */
    static synchronized void clearHistory() {
        historySteps = 0;
        historyCalorie = 0;
        historyUseTime = 0;
        historyDistance = 0;
        historyFinishingRate = 0;
        historyRecordingTime = null;
        historyDay = -1;
    }

    /** Waits up to timeoutMillis for the history reply of the given day; true when it came. */
    static synchronized boolean awaitHistory(int day, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (historyDay != day) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            PedometerState.class.wait(left);
        }
        return true;
    }

    private static int number(byte[] value, int from, int length) {
        int n = 0;
        for (int i = from; i < from + length; i++) {
            n = (n << 8) | (value[i] & 0xFF);
        }
        return n;
    }
}
