// Stand-in for SensorsData analytics SDK: records nothing, sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/**
 * In this stub every method is empty, so nothing is tracked or sent, unlike the real SDK.
 */
public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF }

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static final SensorsDataAPI instance = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance(Context context) {
        return instance;
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        return instance;
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void clearSuperProperties() {
    }

    public void setFlushNetworkPolicy(int networkType) {
    }
}
