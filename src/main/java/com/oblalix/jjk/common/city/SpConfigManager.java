/*
 * Caches server results, lookup lists and per-user values in the preferences file "sp_config"
 * through a singleton that getInstance rebuilds whenever its preferences handle is null. Objects
 * and lists are stored as Gson JSON strings and parsed back on read, and each object reader
 * returns null when nothing is stored or parsing fails. Per-user entries append a user id to a
 * PrefKeys prefix: most replace an empty id with the current UserEntity user, while the
 * health-home cache uses "0". The health-home entry is stored as received and decrypted only when
 * read.
 */
package com.oblalix.jjk.common.city;

import android.text.TextUtils;

import com.oblalix.jjk.api.PrefKeys;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.main.bean.AdvertisingBean;
import com.oblalix.jjk.utils.HealthReportManager;
import com.oblalix.jjk.utils.PrefsBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public class SpConfigManager extends PrefsBase {

    public static String TAG = "SPConfigManager";

    private static SpConfigManager instance;

    public SpConfigManager(String name) {
        super(name);
    }

    public static SpConfigManager getInstance() {
        if (instance == null ||
                (instance != null && instance.getPreferences() == null)) {
            instance = new SpConfigManager("sp_config");
        }
        return instance;
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * 保存请求的数据
     *
     * @param userId
     */
    public void saveJsonResult(String userId, BaseCommonResult.StringCommonResult result) {
        // A null or empty id becomes the key suffix "0", the same rule getHealthHome applies, so
        // saves and reads made without an id use one shared entry.
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        // Removes the old entry, then stores the result wrapper as received; getHealthHome
        // decrypts its jjk_result on every read.
        remove(PrefKeys.KEY_HEALTH_HOME + userId);
        String cacheJson = new Gson().toJson(result);
        putString(PrefKeys.KEY_HEALTH_HOME + userId, cacheJson);
    }

    /**
     * 获取cache 的请求内容
     *
     * @param userId
     */
    public HealthHomeEntity getHealthHome(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        // With nothing stored, Gson returns a null wrapper and the getJjk_result call below
        // throws; the outer catch turns that into a null result.
        String cacheJsonResult = getString(PrefKeys.KEY_HEALTH_HOME + userId, "");
        HealthHomeEntity entity = null;
        try {

            BaseCommonResult.StringCommonResult stringCommonResult = new Gson().fromJson(cacheJsonResult, BaseCommonResult.StringCommonResult.class);
            String cacheJson = null;
            try {
                // Decrypts the wrapper's jjk_result into HealthHomeEntity JSON; an IOException
                // leaves cacheJson null, so the method returns null without parsing.
                cacheJson = HealthReportManager.decrypt(stringCommonResult.getJjk_result(), "DECRYPT_KEY_PLACEHOLDER");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (cacheJson != null) {
                entity = new Gson().fromJson(cacheJson, HealthHomeEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }


    /**
     * A null or empty userId is replaced by the current UserEntity id, e.g. saveUserData("", "x")
     * with current id "42" writes "x" under KEY_USER_DATA + "42". getUserData applies the same
     * rule, and so does every other userId pair below, up to getPersonPrise.
     */
    public void saveUserData(String userId, String data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putString(PrefKeys.KEY_USER_DATA + userId, data);
    }

    public String getUserData(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        return getString(PrefKeys.KEY_USER_DATA + userId, "");
    }


    public void saveUserFlag(String userId, boolean data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putBoolean(PrefKeys.KEY_USER_FLAG + userId, data);
    }

    /**
     * Returns false when no flag is stored for that user.
     */
    public boolean getUserFlag(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        return getBoolean(PrefKeys.KEY_USER_FLAG + userId, false);
    }

    public void saveUserSecret(String userId, String data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putString(PrefKeys.KEY_USER_SECRET + userId, data);
    }

    public String getUserSecret(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        return getString(PrefKeys.KEY_USER_SECRET + userId, "");
    }

    public void saveUserCode(String userId, String data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putString(PrefKeys.KEY_USER_CODE + userId, data);
    }

    public String getUserCode(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        return getString(PrefKeys.KEY_USER_CODE + userId, "");
    }

    public void saveUserNote(String userId, String data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putString(PrefKeys.KEY_USER_NOTE + userId, data);
    }

    public String getUserNote(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        return getString(PrefKeys.KEY_USER_NOTE + userId, "");
    }

    public void saveUserMark(String userId, String data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putString(PrefKeys.KEY_USER_MARK + userId, data);
    }

    public String getUserMark(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        return getString(PrefKeys.KEY_USER_MARK + userId, "");
    }

    /**
     * Stores the entity as JSON under the per-user key; getPersonPrise parses it back and returns
     * null when nothing is stored or parsing fails.
     */
    public void savePersonPrise(String userId, PersonPriseEntity data) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        putString(PrefKeys.KEY_PERSON_PRISE + userId, new Gson().toJson(data));
    }

    public PersonPriseEntity getPersonPrise(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        String cacheJsonResult = getString(PrefKeys.KEY_PERSON_PRISE + userId, "");

        PersonPriseEntity entity = null;
        try {
            entity = new Gson().fromJson(cacheJsonResult, PersonPriseEntity.class);
        } catch (Exception e) {
        }
        return entity;
    }


    public void saveCurrentCity(String data) {
        putString(PrefKeys.KEY_CURRENT_CITY, data);
    }

    /**
     * Replaces the whole stored list with one JSON array on each save.
     */
    public void saveBookCities(List<BookCityEntity> cities) {
        String cacheJsonResult = new Gson().toJson(cities);
        putString(PrefKeys.KEY_BOOK_CITIES, cacheJsonResult);
    }

    public List<BookCityEntity> getBookCities() {
        String cacheJsonResult = getString(PrefKeys.KEY_BOOK_CITIES, "");
        List<BookCityEntity> list = null;
        try {
            // The TypeToken keeps the element type, so Gson builds BookCityEntity objects rather
            // than generic maps; null comes back when nothing is stored or parsing fails.
            list = new Gson().fromJson(cacheJsonResult, new TypeToken<List<BookCityEntity>>() {
            }.getType());
        } catch (Exception e) {

        }
        return list;
    }

    public void saveHospitalProvinces(List<HospitalProvinceEntity> cities) {
        String cacheJsonResult = new Gson().toJson(cities);
        putString(PrefKeys.KEY_HOSPITAL_PROVINCES, cacheJsonResult);
    }

    public List<HospitalProvinceEntity> getHospitalProvinces() {
        String cacheJsonResult = getString(PrefKeys.KEY_HOSPITAL_PROVINCES, "");
        List<HospitalProvinceEntity> list = null;
        try {
            // Same pattern as getBookCities, with HospitalProvinceEntity as the element type.
            list = new Gson().fromJson(cacheJsonResult, new TypeToken<List<HospitalProvinceEntity>>() {
            }.getType());
        } catch (Exception e) {

        }
        return list;
    }

    public void saveLastSyncTime(long data) {
        putLong(PrefKeys.KEY_LAST_SYNC_TIME, data);
    }

    /**
     * Returns 0L when no time has been saved.
     */
    public long getLastSyncTime() {
        return getLong(PrefKeys.KEY_LAST_SYNC_TIME, 0L);
    }

    /**
     * Writes under KEY_LAST_UPDATE_TIME, the same key getStepCount reads.
     */
    public void saveStepCount(long data) {
        putLong(PrefKeys.KEY_LAST_UPDATE_TIME, data);
    }

    public long getStepCount() {
        return getLong(PrefKeys.KEY_LAST_UPDATE_TIME, 0L);
    }

    /**
     * Takes no id, so the flag is always keyed by the current UserEntity user, giving each
     * signed-in user a separate value; the paired getter and the user-prompt and user-record pairs
     * below key the same way.
     */
    public void saveVipPromptShown(boolean data) {
        String userId = UserEntity.getInstance().getUserId();
        putBoolean(PrefKeys.KEY_VIP_PROMPT_SHOWN + userId, data);
    }

    public boolean isVipPromptShown() {
        String userId = UserEntity.getInstance().getUserId();
        return getBoolean(PrefKeys.KEY_VIP_PROMPT_SHOWN + userId, false);
    }

    public void saveUserPromptShown(boolean data) {
        String userId = UserEntity.getInstance().getUserId();
        putBoolean(PrefKeys.KEY_USER_PROMPT_SHOWN + userId, data);
    }

    public boolean isUserPromptShown() {
        String userId = UserEntity.getInstance().getUserId();
        return getBoolean(PrefKeys.KEY_USER_PROMPT_SHOWN + userId, false);
    }

    public void saveUserRecord(String fid) {
        String userId = UserEntity.getInstance().getUserId();
        putString(PrefKeys.KEY_USER_RECORD + userId, fid);
    }

    public String getUserRecord() {
        String userId = UserEntity.getInstance().getUserId();
        return getString(PrefKeys.KEY_USER_RECORD + userId, "");
    }

    /**
     * Writes under the caller's key as given, with no prefix or user suffix, so a key already used
     * elsewhere in this file overwrites that entry.
     */
    public void saveRawValue(String key, String value) {
        putString(key, value);
    }

    public String getRawValue(String key) {
        return getString(key, "");
    }

    /**
     * Uses the literal key "ISVIP" rather than a PrefKeys constant, removing the old entry before
     * writing the new JSON.
     */
    public void saveVipInfo(IsVipEntity.JjkResultBean bean) {
        remove("ISVIP");
        String cacheJson = new Gson().toJson(bean);
        putString("ISVIP", cacheJson);
    }

    public IsVipEntity.JjkResultBean getVipInfo() {
        String cacheJson = getString("ISVIP", "");
        IsVipEntity.JjkResultBean bean = null;
        try {
            bean = new Gson().fromJson(cacheJson, IsVipEntity.JjkResultBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * Save and read must both use the exact key "OpenAdvertisinInfo".
     */
    public void saveOpenAdvertising(AdvertisingBean bean) {
        remove("OpenAdvertisinInfo");
        String cacheJson = new Gson().toJson(bean);
        putString("OpenAdvertisinInfo", cacheJson);
    }

    public AdvertisingBean getOpenAdvertising() {
        String cacheJson = getString("OpenAdvertisinInfo", "");
        AdvertisingBean bean = null;
        try {
            bean = new Gson().fromJson(cacheJson, AdvertisingBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

}
