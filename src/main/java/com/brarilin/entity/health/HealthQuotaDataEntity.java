/*
 * Read-only holder for health quota data: a show flag plus the latest blood pressure and blood
 * sugar entries.
 */
package com.brarilin.entity.health;

import com.oblalix.jjk.entity.BloodPressEntity;
import com.oblalix.jjk.entity.BloodSugarEntity;

public class HealthQuotaDataEntity {

    /**
     * Stays false, and the two entries stay null, when never assigned.
     */
    private boolean show;
    private BloodPressEntity xueYaLast;
    private BloodSugarEntity xueTangLast;

    public boolean isShow() {
        return show;
    }

    public BloodPressEntity getXueYaLast() {
        return xueYaLast;
    }

    public BloodSugarEntity getXueTangLast() {
        return xueTangLast;
    }
}
