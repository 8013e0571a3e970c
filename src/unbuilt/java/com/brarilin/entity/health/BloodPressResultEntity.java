/*
 * Response envelope carrying a single blood pressure entry in jjk_result, readable but not
 * settable in code.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.BloodPressEntity;

public class BloodPressResultEntity extends BaseCommonResult {

    private BloodPressEntity jjk_result;

    public BloodPressEntity getJjk_result() {
        return jjk_result;
    }
}
