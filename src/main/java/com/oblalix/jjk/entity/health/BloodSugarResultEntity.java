/*
 * Single-record counterpart of the list wrapper: BaseCommonResult plus one BloodSugarEntity, which
 * can be read but has no setter.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BloodSugarEntity;

public class BloodSugarResultEntity extends BaseCommonResult{
    private BloodSugarEntity jjk_result;
    public BloodSugarEntity getJjk_result() {
        return jjk_result;
    }
}
