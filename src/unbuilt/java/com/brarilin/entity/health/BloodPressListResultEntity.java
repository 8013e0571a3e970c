/*
 * Response envelope whose jjk_result holds a list of blood pressure entries next to the common
 * result fields. The list stays null if never set.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.BloodPressEntity;

import java.util.List;

public class BloodPressListResultEntity extends BaseCommonResult {

    private List<BloodPressEntity> jjk_result;


    public List<BloodPressEntity> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<BloodPressEntity> jjk_result) {
        this.jjk_result = jjk_result;
    }
}
