package com.brarilin.ui.wearable.pedometer;

/**
 * The pedometer's live reading while it is connected: steps, distance (km), calories, the share
 * of the day's target reached (0 to 100) and the time walked ("hh:mm"). 0 steps means no live
 * reading yet.
 */
public class PedometerData {

    public static int steps;
    public static float distance;
    public static float calorie;
    public static int complete;
    public static String usetime = "00:00";
}
