/*
 * BaseCommonResult whose public jjk_result field carries a single DoctorListItem.
 */
package com.brarilin.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.DoctorListItem;

public class MyDoctorResultEntity extends BaseCommonResult {
    public DoctorListItem jjk_result;
}
