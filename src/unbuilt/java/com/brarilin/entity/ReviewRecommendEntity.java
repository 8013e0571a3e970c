/*
 * Read-only recommendation under review: its id, the offered HealthSaleItem products and the
 * health check info, with a nested result class carrying it in jjk_result. The products can become
 * cart rows through ShopCartWrapEntity.convertHealthSale, which takes this recommendId as an
 * argument.
 */
package com.brarilin.entity;

import com.brarilin.entity.health.HealthSaleItem;
import com.brarilin.entity.health.ReqHealthCheckInfo;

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
