package com.oblalix.jjk.library.api;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screens that are gone. A reply to a call tagged with such a screen is not handed to its callback.
 */
public class ActivityRegistry {

    private static final Map<Object, Boolean> gone = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    public static void unregister(Activity activity) {
        gone.put(activity, Boolean.TRUE);
    }

    static boolean isGone(Object tag) {
        return tag != null && gone.containsKey(tag);
    }
}
