/*
 * Response envelope carrying a single blood sugar entry in jjk_result, readable but not settable
 * in code.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.BloodSugarEntity;

public class BloodSugarResultEntity extends BaseCommonResult {

    private BloodSugarEntity jjk_result;

    public BloodSugarEntity getJjk_result() {
        return jjk_result;
    }
}
