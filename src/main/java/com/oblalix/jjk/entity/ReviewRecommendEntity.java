/*
 * Holds a review recommendation: its id, the sale items offered and the health check info it
 * relates to, all read through getters only. ReviewRecommendResultEntity wraps one such result as
 * jjk_result in a BaseCommonResult response.
 */
package com.oblalix.jjk.entity;

import com.oblalix.jjk.entity.health.HealthSaleItem;
import com.oblalix.jjk.entity.health.ReqHealthCheckInfo;

import java.util.List;

public class ReviewRecommendEntity {
    private String recommendId;
    private List<HealthSaleItem> products;
    private ReqHealthCheckInfo checkInfo;

    public String getRecommendId() {
        return recommendId;
    }

    public List<HealthSaleItem> getProducts() {
        return products;
    }

    public ReqHealthCheckInfo getCheckInfo() {
        return checkInfo;
    }

    public static class ReviewRecommendResultEntity extends BaseCommonResult {
        private ReviewRecommendEntity jjk_result;

        public ReviewRecommendEntity getJjk_result() {
            return jjk_result;
        }
    }
}
