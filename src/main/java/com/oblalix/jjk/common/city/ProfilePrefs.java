/*
 * Stores a user name, ID card and age in the preferences file "config", through a singleton that
 * getInstance rebuilds whenever its preferences handle is null.
 */
package com.oblalix.jjk.common.city;

import android.content.SharedPreferences;

import com.oblalix.jjk.utils.PrefsBase;

/**
 * app 全局配置管理
 */
public class ProfilePrefs extends PrefsBase {
    private static ProfilePrefs instance;

    public ProfilePrefs(String name) {
        super(name);

    }

    public static ProfilePrefs getInstance() {
        if (instance == null ||
                (instance != null && instance.getPreferences() == null)) {
            instance = new ProfilePrefs("config");
        }
        return instance;
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Puts all three keys into one Editor and commits them with a single apply(), which updates
     * memory at once and writes to disk in the background.
     */
    public void saveProfile(String userName, String idCard, String age){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("username", userName);
        editor.putString("idcard", idCard);
        editor.putString("age", age);
        editor.apply();
    }

}
