/*
 * Saves a uuid and checksum pair in the preferences file "max_user_prefs" through a singleton that
 * getInstance rebuilds whenever its preferences handle is null.
 */
package com.oblalix.jjk.common.city;

import android.content.SharedPreferences;

import com.oblalix.jjk.utils.PrefsBase;

public class UserDevicePrefs extends PrefsBase {
    private static UserDevicePrefs instance;

    public UserDevicePrefs(String name) {
        super(name);

    }

    public static UserDevicePrefs getInstance() {
        if (instance == null ||
                (instance != null && instance.getPreferences() == null)) {
            instance = new UserDevicePrefs("max_user_prefs");
        }
        return instance;
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void saveUuidAndChecksum(String uuid, String checksum){
        // Does nothing when there are no preferences; otherwise both case-sensitive keys go out in
        // one apply().
        if(getPreferences() != null){
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString("checkSum", checksum);
            editor.putString("uuid", uuid);
            editor.apply();
        }
    }
}
