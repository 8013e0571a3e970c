/*
 * Keeps the signed-in user's account, session, settings and health-profile fields in the
 * preferences file named by PrefKeys.LOGIN_PREFS_NAME, reached through the singleton from
 * getInstance. Most members are setter and getter pairs that write and read one PrefKeys entry
 * through the PrefsBase put and get helpers, each getter giving its own default when the key is
 * absent. Three pairs change values on the way: the secret passes through StringCipher, the login
 * record is stored as Gson JSON, and the address getter can fall back to the nickname. A setter
 * and its getter must name the same key constant, or values already written can no longer be read.
 */
package com.oblalix.jjk.common.city;

import android.text.TextUtils;

import com.oblalix.jjk.api.PrefKeys;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.utils.PrefsBase;
import com.oblalix.jjk.utils.StringCipher;
import com.google.gson.Gson;

/**
 * app 全局配置管理
 */
public class LoginPrefs extends PrefsBase {
    private static LoginPrefs instance;

    public LoginPrefs(String name) {
        super(name);
    }

    /**
     * Returns the cached instance unless it is null or its getPreferences() is null, in which case
     * a new one is built on the same file name; a reference a caller kept earlier may therefore
     * differ from the one returned now.
     */
    public static LoginPrefs getInstance() {
        if (instance == null ||
                (instance != null && instance.getPreferences() == null)) {
            instance = new LoginPrefs(PrefKeys.LOGIN_PREFS_NAME);
        }
        return instance;
    }

    @Override
    public void reset() {
        super.reset();
    }

    public String getAccountName() {
        return getString(PrefKeys.KEY_ACCOUNT_NAME, "");
    }

    public void setPhone(String phone) {
        putString(PrefKeys.KEY_PHONE, phone);
    }

    public String getPhone() {
        return getString(PrefKeys.KEY_PHONE, "");
    }

    public void setUserName(String username) {
        putString(PrefKeys.KEY_USER_NAME, username);
    }

    public String getUserName() {
        return getString(PrefKeys.KEY_USER_NAME, "");
    }

    public void setAccountName(String accountName) {
        putString(PrefKeys.KEY_ACCOUNT_NAME, accountName);
    }

    public void setAccountType(String accountType) {
        putString(PrefKeys.KEY_ACCOUNT_TYPE, accountType);
    }

    public void setNickname(String nickname) {
        putString(PrefKeys.KEY_NICKNAME, nickname);
    }

    public String getNickname() {
        return getString(PrefKeys.KEY_NICKNAME, "");
    }

    public void setToken(String token) {
        putString(PrefKeys.KEY_TOKEN, token);
    }

    public String getToken() {
        return getString(PrefKeys.KEY_TOKEN, "");
    }

    /**
     * Clears the token by writing null through putString rather than an empty string or a
     * remove().
     */
    public void clearToken() {
        putString(PrefKeys.KEY_TOKEN, null);
    }

    /**
     * Encrypts with StringCipher before storing, so KEY_SECRET holds only cipher text; getSecret
     * always runs what it reads back through decrypt.
     */
    public void setSecret(String secret) {
        putString(PrefKeys.KEY_SECRET, StringCipher.encrypt(secret));
    }

    /**
     * Reverses setSecret by reading the stored text and decrypting it; when the key is absent,
     * decrypt receives the "" default.
     */
    public String getSecret() {
        return StringCipher.decrypt(getString(PrefKeys.KEY_SECRET, ""));
    }

    public void setAutoLogin(boolean autoLogin) {
        putBoolean(PrefKeys.KEY_AUTO_LOGIN, autoLogin);
    }

    public boolean isAutoLogin() {
        return getBoolean(PrefKeys.KEY_AUTO_LOGIN, false);
    }

    public void setAvatarUrl(String avatarUrl) {
        putString(PrefKeys.KEY_AVATAR_URL, avatarUrl);
    }

    public String getAvatarUrl() {
        return getString(PrefKeys.KEY_AVATAR_URL, "");
    }

    public void setNotifyEnabled(boolean notify) {
        putBoolean(PrefKeys.KEY_NOTIFY_ENABLED, notify);
    }

    public boolean isNotifyEnabled() {
        return getBoolean(PrefKeys.KEY_NOTIFY_ENABLED, false);
    }

    public void setVibrateEnabled(boolean vibrate) {
        putBoolean(PrefKeys.KEY_VIBRATE_ENABLED, vibrate);
    }

    public boolean isVibrateEnabled() {
        return getBoolean(PrefKeys.KEY_VIBRATE_ENABLED, false);
    }

    /**
     * Reads the same KEY_ACCOUNT_TYPE as getAccountTypeDefault1, and both are written by
     * setAccountType; only the fallback differs, so with nothing stored this returns "05" and the
     * other "1", while a stored "2" comes back from both.
     */
    public String getAccountTypeDefault05() {
        return getString(PrefKeys.KEY_ACCOUNT_TYPE, "05");
    }

    public String getAccountTypeDefault1() {
        return getString(PrefKeys.KEY_ACCOUNT_TYPE, "1");
    }

    public void setAddress(String address) {
        putString(PrefKeys.KEY_ADDRESS, address);
    }

    /**
     * Returns the stored address, or the nickname when the address is null or empty; e.g. address
     * "" with nickname "abc" gives "abc", and with neither stored gives "".
     */
    public String getAddressOrFallback() {
        String address = getString(PrefKeys.KEY_ADDRESS, "");
        if (TextUtils.isEmpty(address)) {
            return getString(PrefKeys.KEY_NICKNAME, "");
        }
        return address;
    }

    /**
     * Skips the nickname fallback, so an empty result means only that no non-empty address is
     * stored.
     */
    public String getRawAddress() {
        return getString(PrefKeys.KEY_ADDRESS, "");
    }

    public void setPrivacyAccepted(boolean accepted) {
        putBoolean(PrefKeys.KEY_PRIVACY_ACCEPTED, accepted);
    }

    public boolean isPrivacyAccepted() {
        return getBoolean(PrefKeys.KEY_PRIVACY_ACCEPTED, false);
    }

    public void setEmail(String email) {
        putString(PrefKeys.KEY_EMAIL, email);
    }

    public String getEmail() {
        return getString(PrefKeys.KEY_EMAIL, "");
    }

    public void setIdCard(String idCard) {
        putString(PrefKeys.KEY_ID_CARD, idCard);
    }

    public String getIdCard() {
        return getString(PrefKeys.KEY_ID_CARD, "");
    }

    public void setBirthday(String birthday) {
        putString(PrefKeys.KEY_BIRTHDAY, birthday);
    }

    public String getBirthday() {
        return getString(PrefKeys.KEY_BIRTHDAY, "");
    }

    public void setSex(String sex) {
        putString(PrefKeys.KEY_SEX, sex);
    }

    public String getSex() {
        return getString(PrefKeys.KEY_SEX, "");
    }

    public void setHeight(String height) {
        putString(PrefKeys.KEY_HEIGHT, height);
    }

    public String getHeight() {
        return getString(PrefKeys.KEY_HEIGHT, "");
    }

    public void setWeight(String weight) {
        putString(PrefKeys.KEY_WEIGHT, weight);
    }

    public String getWeight() {
        return getString(PrefKeys.KEY_WEIGHT, "");
    }

    public void setBloodType(String bloodType) {
        putString(PrefKeys.KEY_BLOOD_TYPE, bloodType);
    }

    public String getBloodType() {
        return getString(PrefKeys.KEY_BLOOD_TYPE, "");
    }

    public void setAllergy(String allergy) {
        putString(PrefKeys.KEY_ALLERGY, allergy);
    }

    public String getAllergy() {
        return getString(PrefKeys.KEY_ALLERGY, "");
    }

    public void setMedicalHistory(String medicalHistory) {
        putString(PrefKeys.KEY_MEDICAL_HISTORY, medicalHistory);
    }

    public String getMedicalHistory() {
        return getString(PrefKeys.KEY_MEDICAL_HISTORY, "");
    }

    public void setFamilyHistory(String familyHistory) {
        putString(PrefKeys.KEY_FAMILY_HISTORY, familyHistory);
    }

    public String getFamilyHistory() {
        return getString(PrefKeys.KEY_FAMILY_HISTORY, "");
    }

    public void setSmoking(String smoking) {
        putString(PrefKeys.KEY_SMOKING, smoking);
    }

    public String getSmoking() {
        return getString(PrefKeys.KEY_SMOKING, "");
    }

    public boolean isDrinking() {
        return getBoolean(PrefKeys.KEY_DRINKING, false);
    }

    public void setDrinking(boolean drinking) {
        putBoolean(PrefKeys.KEY_DRINKING, drinking);
    }

    /**
     * Defaults to 0, so a stored zero and a value never set read the same.
     */
    public int getExerciseTimes() {
        return getInt(PrefKeys.KEY_EXERCISE_TIMES, 0);
    }

    public void setExerciseTimes(int times) {
        putInt(PrefKeys.KEY_EXERCISE_TIMES, times);
    }

    public String getDiet() {
        return getString(PrefKeys.KEY_DIET, "");
    }

    public void setDiet(String diet) {
        putString(PrefKeys.KEY_DIET, diet);
    }

    /**
     * Unlike the other flags here, reminders default to true and stay on until
     * setRemindEnabled(false) is called.
     */
    public boolean isRemindEnabled() {
        return getBoolean(PrefKeys.KEY_REMIND_ENABLED, true);
    }

    public void setRemindEnabled(boolean enabled) {
        putBoolean(PrefKeys.KEY_REMIND_ENABLED, enabled);
    }

    public void setSleep(String modifyTime) {
        putString(PrefKeys.KEY_SLEEP, modifyTime);
    }

    public String getSleep() {
        return getString(PrefKeys.KEY_SLEEP, "");
    }

    public void setStepGoal(int stepCount) {
        putInt(PrefKeys.KEY_STEP_GOAL, stepCount);
    }

    public int getStepGoal() {
        return getInt(PrefKeys.KEY_STEP_GOAL, 0);
    }

    public void setWaist(String waist) {
        putString(PrefKeys.KEY_WAIST, waist);
    }

    public String getWaist() {
        return getString(PrefKeys.KEY_WAIST, "");
    }

    public void setHipline(String hipline) {
        putString(PrefKeys.KEY_HIPLINE, hipline);
    }

    public String getHipline() {
        return getString(PrefKeys.KEY_HIPLINE, "");
    }

    public void setBodyFat(String bodyFat) {
        putString(PrefKeys.KEY_BODY_FAT, bodyFat);
    }

    public String getBodyFat() {
        return getString(PrefKeys.KEY_BODY_FAT, "");
    }


    /**
     * Stores the whole LoginEntity as one JSON string; a null entity is written as the JSON text
     * null.
     */
    public void setLoginInfo(LoginEntity entity) {
        putString(PrefKeys.KEY_LOGIN_INFO, new Gson().toJson(entity));
    }

    /**
     * Returns null when nothing is stored (Gson yields null for empty input), when the stored JSON
     * is null, or when parsing throws, since the exception is caught and dropped.
     */
    public LoginEntity getLoginInfo() {
        String loginJs = getString(PrefKeys.KEY_LOGIN_INFO, "");
        LoginEntity entity = null;
        try {
            entity = new Gson().fromJson(loginJs, LoginEntity.class);
        } catch (Exception e) {
        }
        return entity;
    }

}
