/*
 * Sends analytics events to MobclickAgent. onEventKeyValue wraps a single key and value in a new
 * map and forwards it through onEvent.
 */
package com.oblalix.jjk.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EventUtil {
	public static void onEvent(Context context, String eventId, HashMap map) {
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onEventKeyValue(Context context, String eventId, String key, String value) {
		HashMap map = new HashMap<>();
		map.put(key, value);
		onEvent(context, eventId, map);
	}
}
