/*
 * Response envelope whose jjk_result holds a list of blood sugar entries next to the common result
 * fields. The list stays null if never set.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.BloodSugarEntity;

import java.util.List;

public class BloodSugarListResultEntity extends BaseCommonResult {

    private List<BloodSugarEntity> jjk_result;

    public List<BloodSugarEntity> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<BloodSugarEntity> jjk_result) {
        this.jjk_result = jjk_result;
    }
}
