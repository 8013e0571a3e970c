package com.brarilin.middleware.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.utils.PrefsBase;

import java.util.List;

/**
 * What the older screens keep between runs: each family member's health home as last loaded, the
 * provinces last picked for registration, the step-sync mark, the debug web address and plain
 * flags.
 */
public class AppService extends PrefsBase {

    private static AppService instance;
    private final Gson gson = new Gson();

    private AppService() {
        super("app_service");
    }

    public static synchronized AppService getInstance() {
        if (instance == null || instance.getPreferences() == null) {
            instance = new AppService();
        }
        return instance;
    }

    /** The stored health home of the family member; null when none is stored. */
    public HealthHomeEntity getHealthHome(String familyId) {
        String json = getString("health_home_" + familyId, null);
        return json == null ? null : gson.fromJson(json, HealthHomeEntity.class);
    }

    /** Stores the member's health home; null removes it. */
    public void saveHealthHome(String familyId, HealthHomeEntity entity) {
        if (entity == null) {
            remove("health_home_" + familyId);
        } else {
            putString("health_home_" + familyId, gson.toJson(entity));
        }
    }

    public List<HospitalProvinceEntity> getRecentProvinces() {
        String json = getString("recent_provinces", null);
        return json == null ? null : gson.<List<HospitalProvinceEntity>>fromJson(json,
                new TypeToken<List<HospitalProvinceEntity>>() { }.getType());
    }

    public void saveRecentProvinces(List<HospitalProvinceEntity> provinces) {
        putString("recent_provinces", gson.toJson(provinces));
    }

    /** Marks whether the user's steps have been synced. */
    public void markStepSync(String userId, boolean synced) {
        putBoolean("step_sync_" + userId, synced);
    }

    public String getDebugWebviewUrl() {
        return getString("debug_webview_url", "");
    }

    public void setDebugWebviewUrl(String url) {
        putString("debug_webview_url", url);
    }
}
