/*
 * Response wrapper that adds a list of blood sugar records, held in jjk_result, to what
 * BaseCommonResult carries; the list has both a getter and a setter.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BloodSugarEntity;

import java.util.List;

public class BloodSugarListResultEntity extends BaseCommonResult{
    private List<BloodSugarEntity> jjk_result;

    public List<BloodSugarEntity> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<BloodSugarEntity> jjk_result) {
        this.jjk_result = jjk_result;
    }
}
