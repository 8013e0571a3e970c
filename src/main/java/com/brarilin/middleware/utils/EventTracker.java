package com.brarilin.middleware.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the older screens: an event id with one attribute, handed on to Umeng
 * analytics (a stand-in that records nothing).
 */
public class EventTracker {

    public static void track(Context context, String eventId, String key, String value) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(key, value);
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        track(context, eventId, key, value);
    }

    public static void trackEvent(Context context, String eventId, String key, String value) {
        track(context, eventId, key, value);
    }
}
