package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.DoctorListItem;

public class MyDoctorResultEntity extends BaseCommonResult {
    /**
     * A single DoctorListItem rather than a list. It is null when none was assigned.
     */
    public DoctorListItem jjk_result;
}
