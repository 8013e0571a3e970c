/*
 * BaseCommonResult whose public jjk_result field carries a list of InfoRecommendEntity items.
 */
package com.brarilin.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.InfoRecommendEntity;

import java.util.List;

public class MealRecomResultEntity extends BaseCommonResult {
    public List<InfoRecommendEntity> jjk_result;
}
