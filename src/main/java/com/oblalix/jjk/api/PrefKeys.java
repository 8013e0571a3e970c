/*
 * Holds the name of the login preferences file and the key strings that values are stored under in
 * SharedPreferences. Every member is a compile-time String constant, and nothing here reads or
 * writes preferences itself. Code that stores a value and code that reads it back must use the
 * same constant, so renaming a value's string makes anything saved under the old string
 * unreachable.
 */
package com.oblalix.jjk.api;

/**
 * SharedPreferences 文件名与键名
 */
public final class PrefKeys {

    /**
     * The file name passed to getSharedPreferences; values saved under a different file name are
     * not seen through this one.
     */
    public static final String LOGIN_PREFS_NAME = "login_prefs";

    /**
     * Constants are kept in alphabetical order, and each value is the constant's name without KEY_
     * in lower case. Two constants with the same string would read and write one shared entry, so
     * a new key needs a string not used above.
     */
    public static final String KEY_ACCOUNT_NAME = "account_name";
    public static final String KEY_ACCOUNT_TYPE = "account_type";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_ALLERGY = "allergy";
    public static final String KEY_AUTO_LOGIN = "auto_login";
    public static final String KEY_AVATAR_URL = "avatar_url";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_BLOOD_TYPE = "blood_type";
    public static final String KEY_BODY_FAT = "body_fat";
    public static final String KEY_BOOK_CITIES = "book_cities";
    public static final String KEY_CURRENT_CITY = "current_city";
    public static final String KEY_DIET = "diet";
    public static final String KEY_DRINKING = "drinking";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_EXERCISE_TIMES = "exercise_times";
    public static final String KEY_FAMILY_HISTORY = "family_history";
    public static final String KEY_HEALTH_HOME = "health_home";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_HIPLINE = "hipline";
    public static final String KEY_HOSPITAL_PROVINCES = "hospital_provinces";
    public static final String KEY_ID_CARD = "id_card";
    public static final String KEY_LAST_SYNC_TIME = "last_sync_time";
    public static final String KEY_LAST_UPDATE_TIME = "last_update_time";
    public static final String KEY_LOGIN_INFO = "login_info";
    public static final String KEY_MEDICAL_HISTORY = "medical_history";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_NOTIFY_ENABLED = "notify_enabled";
    public static final String KEY_PERSON_PRISE = "person_prise";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String KEY_REMIND_ENABLED = "remind_enabled";
    public static final String KEY_SECRET = "secret";
    public static final String KEY_SEX = "sex";
    public static final String KEY_SLEEP = "sleep";
    public static final String KEY_SMOKING = "smoking";
    public static final String KEY_STEP_GOAL = "step_goal";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_CODE = "user_code";
    public static final String KEY_USER_DATA = "user_data";
    public static final String KEY_USER_FLAG = "user_flag";
    public static final String KEY_USER_MARK = "user_mark";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_NOTE = "user_note";
    public static final String KEY_USER_PROMPT_SHOWN = "user_prompt_shown";
    public static final String KEY_USER_RECORD = "user_record";
    public static final String KEY_USER_SECRET = "user_secret";
    public static final String KEY_VIBRATE_ENABLED = "vibrate_enabled";
    public static final String KEY_VIP_PROMPT_SHOWN = "vip_prompt_shown";
    public static final String KEY_WAIST = "waist";
    public static final String KEY_WEIGHT = "weight";

    /**
     * Private so the class cannot be instantiated; only its constants are used.
     */
    private PrefKeys() {
    }
}
