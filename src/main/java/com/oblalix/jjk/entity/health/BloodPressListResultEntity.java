/*
 * Response wrapper that adds a list of blood pressure records, held in jjk_result, to what
 * BaseCommonResult carries; the list has both a getter and a setter.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BloodPressEntity;

import java.util.List;

public class BloodPressListResultEntity extends BaseCommonResult{
    private List<BloodPressEntity> jjk_result;

    public List<BloodPressEntity> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<BloodPressEntity> jjk_result) {
        this.jjk_result = jjk_result;
    }
}
