package com.brarilin.middleware.wearable.pedometer;

import java.util.Calendar;

/**
 * Builds the command frames written to the pedometer's 0000fff6 characteristic. A frame is 16
 * bytes: byte 0 is the command, byte 15 the low byte of the sum of bytes 0 to 14.
 * <ul>
 * <li>0x01 set clock: bytes 1-6 year - 2000, month, day, hour, minute, second (now), byte 7 the
 * given value;</li>
 * <li>0x02 set clock and sedentary reminder: as 0x01, byte 8 the sedentary time in minutes;</li>
 * <li>a data request (7 = one day's totals): byte 1 the number of days back from today.</li>
 * </ul>
 */
public class PedometerEncoder {

    public static final int FRAME_LENGTH = 16;
    public static final int CMD_SET_CLOCK = 0x01;
    public static final int CMD_SET_CLOCK_PAIR = 0x02;

    public static byte[] encodeClockSetting(int hour) {
        byte[] frame = clockFrame(CMD_SET_CLOCK);
        frame[7] = (byte) hour;
        return withChecksum(frame);
    }

    public static byte[] encodeClockSettingPair(int hour, int sedentaryTime) {
        byte[] frame = clockFrame(CMD_SET_CLOCK_PAIR);
        frame[7] = (byte) hour;
        frame[8] = (byte) sedentaryTime;
        return withChecksum(frame);
    }

    public static byte[] encodeRequest(int command, int daysBack) {
        byte[] frame = new byte[FRAME_LENGTH];
        frame[0] = (byte) command;
        frame[1] = (byte) daysBack;
        return withChecksum(frame);
    }

    private static byte[] clockFrame(int command) {
        Calendar now = Calendar.getInstance();
        byte[] frame = new byte[FRAME_LENGTH];
        frame[0] = (byte) command;
        frame[1] = (byte) (now.get(Calendar.YEAR) - 2000);
        frame[2] = (byte) (now.get(Calendar.MONTH) + 1);
        frame[3] = (byte) now.get(Calendar.DAY_OF_MONTH);
        frame[4] = (byte) now.get(Calendar.HOUR_OF_DAY);
        frame[5] = (byte) now.get(Calendar.MINUTE);
        frame[6] = (byte) now.get(Calendar.SECOND);
        return frame;
    }

    private static byte[] withChecksum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < FRAME_LENGTH - 1; i++) {
            sum += frame[i];
        }
        frame[FRAME_LENGTH - 1] = (byte) sum;
        return frame;
    }
}
