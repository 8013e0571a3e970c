package com.brarilin.middleware.utils;

import com.brarilin.entity.enterprise.EnterPriseGroupEntity;
import com.google.gson.Gson;
import com.oblalix.jjk.entity.enterprise.EnterPriseEntity;
import com.oblalix.jjk.utils.PrefsBase;

/**
 * A user's enterprise event data as last loaded (the personal page's and the group page's), kept
 * between runs under the user's id.
 */
public class EnterpriseDataManager extends PrefsBase {

    private static EnterpriseDataManager instance;
    private final Gson gson = new Gson();

    private EnterpriseDataManager() {
        super("enterprise_data");
    }

    public static synchronized EnterpriseDataManager getInstance() {
        if (instance == null || instance.getPreferences() == null) {
            instance = new EnterpriseDataManager();
        }
        return instance;
    }

    /** The user's stored personal event data; null when none is stored. */
    public EnterPriseEntity getEnterpriseData(String userId) {
        String json = getString("enterprise_" + userId, null);
        return json == null ? null : gson.fromJson(json, EnterPriseEntity.class);
    }

    /** The user's stored group event data; null when none is stored. */
    public EnterPriseGroupEntity getEnterpriseGroupData(String userId) {
        String json = getString("enterprise_group_" + userId, null);
        return json == null ? null : gson.fromJson(json, EnterPriseGroupEntity.class);
    }
}
