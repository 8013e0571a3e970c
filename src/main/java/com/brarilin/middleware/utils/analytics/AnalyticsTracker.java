package com.brarilin.middleware.utils.analytics;

import com.oblalix.jjk.library.analytics.SensorsTracker;

import org.json.JSONObject;

/**
 * Click events of the older health views, handed on to the program's Sensors analytics (an event
 * named by the click, without properties).
 */
public class AnalyticsTracker {

    public static void trackEvent(String eventName) {
        SensorsTracker.trackEvent(eventName, new JSONObject());
    }

    public static void onEvent(String eventName) {
        trackEvent(eventName);
    }

    public static void trackClick(String eventName) {
        trackEvent(eventName);
    }

    public static void trackDoctorChat(String module, String doctorName) {
        SensorsTracker.trackDoctorChat(module, doctorName);
    }
}
