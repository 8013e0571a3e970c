/*
 * Read-only holder for an InfoRecommendEntity list; getData returns null until the field is
 * assigned.
 */
package com.brarilin.entity.health;

import com.oblalix.jjk.entity.InfoRecommendEntity;

import java.util.List;

public class FoodRecommendDataEntity {

    private List<InfoRecommendEntity> data;

    public List<InfoRecommendEntity> getData() {
        return data;
    }
}
