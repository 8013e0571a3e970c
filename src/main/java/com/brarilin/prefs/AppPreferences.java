package com.brarilin.prefs;

import com.oblalix.jjk.utils.PrefsBase;

/**
 * Numbers the older screens keep between runs, such as the count of unread messages.
 */
public class AppPreferences extends PrefsBase {

    private static AppPreferences instance;

    private AppPreferences() {
        super("app_preferences");
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null || instance.getPreferences() == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /** The stored number; 0 when none is stored. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getNumber(String key) {
        return getInt(key, 0);
    }
}
