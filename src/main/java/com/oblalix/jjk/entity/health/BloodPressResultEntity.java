/*
 * Single-record counterpart of the list wrapper: BaseCommonResult plus one BloodPressEntity, which
 * can be read but has no setter.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BloodPressEntity;

public class BloodPressResultEntity extends BaseCommonResult{
    private BloodPressEntity jjk_result;

    public BloodPressEntity getJjk_result() {
        return jjk_result;
    }
}
