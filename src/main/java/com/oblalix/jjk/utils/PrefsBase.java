/*
 * Wraps one SharedPreferences file, opened by name in private mode from the application context at
 * construction. Each getter returns the stored value or the given default. Each setter and remove
 * writes through an editor with apply, so the change is visible to reads at once and saved to disk
 * in the background.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblalix.jjk.JJKApplication;

/**
 * SharedPreferences 读写基类：每个子类对应一个 preferences 文件 <br/>
 * getPreferences() is null while the application context is not set yet; reads then give the
 * default and writes are dropped.
 */
public class PrefsBase {

    private final SharedPreferences preferences;

    public PrefsBase(String name) {
        // The context is read only once. A PrefsBase built before the context is set keeps a null
        // file for its whole life, even after the context becomes available.
        Context context = JJKApplication.AppState.getAppContext();
        preferences = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 清空该文件的全部内容
     */
    public void reset() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key is missing or there is no file. Every getter below follows
        // the same rule.
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            // Each put opens its own editor, so two puts are two separate apply calls rather than
            // one batch.
            preferences.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public int getInt(String key, int defValue) {
        return preferences == null ? defValue : preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public long getLong(String key, long defValue) {
        return preferences == null ? defValue : preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public void remove(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }
}
