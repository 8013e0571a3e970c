// Stand-in for Umeng analytics (MobclickAgent): records nothing, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Empty methods here; the real agent records and reports events.
 */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
