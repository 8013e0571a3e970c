/*
 * Groups selected cart rows by the coupon chosen for each and builds one order entry per coupon.
 * cartWrap2orderProductList walks the rows in order. It files rows without a coupon under
 * COUPON_NULL and turns every row into an OrderProduct. An insertion-ordered map then yields one
 * OrderProductEntity per distinct key, in the order each key was first seen.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderProductEntity implements Serializable {
    /**
     * Stands in for a coupon id on rows with no selected coupon, and becomes the couponId of the
     * group that holds those rows.
     */
    public static final String COUPON_NULL = "-1";

    public String couponId;
    public List<OrderProduct> cartItemList;

    public static class OrderProduct implements Serializable {
        public String carId;
        public String productNum;
        public String reviewRecommendId;
        public int source;
    }

    /**
     * Example: rows A (coupon "7"), B (no coupon) and C (coupon "7") give two entities, "7" with
     * [A, C] and then "-1" with [B]. An empty input gives an empty list; a null list or null
     * element throws NullPointerException.
     */
    public static ArrayList<OrderProductEntity> cartWrap2orderProductList(List<ShopCartWrapEntity> selectedList) {
        ArrayList<OrderProductEntity> rst = new ArrayList<>();
        // LinkedHashMap keeps the groups in the order their coupon first appears in the input, so
        // the result follows the cart order.
        LinkedHashMap<String, List<OrderProduct>> orderProductMap = new LinkedHashMap<>();
        for (ShopCartWrapEntity entity : selectedList) {
            if (entity.selectedCoupon == null) {
                ArrayList<OrderProduct> orderProductList;
                if (orderProductMap.containsKey(COUPON_NULL)) {
                    // The cast holds because every list stored in this map is created as an
                    // ArrayList within this method.
                    orderProductList = (ArrayList<OrderProduct>) orderProductMap.get(COUPON_NULL);
                } else {
                    orderProductList = new ArrayList<>();
                }
                OrderProduct orderProduct = new OrderProduct();
                // The wrapper's cardId goes into carId, and reviewRecommendId is always "0" here,
                // whatever recommendId the row carries.
                orderProduct.carId = entity.cardId;
                orderProduct.productNum = entity.number;
                orderProduct.reviewRecommendId = "0";
                orderProduct.source = entity.source;
                orderProductList.add(orderProduct);
                // Putting the list back matters only for a newly created list; for an existing key
                // it stores the same list again.
                orderProductMap.put(COUPON_NULL, orderProductList);
            } else {
                String couponId = entity.selectedCoupon.getId();
                ArrayList<OrderProduct> orderProductList;
                if (orderProductMap.containsKey(couponId)) {
                    orderProductList = (ArrayList<OrderProduct>) orderProductMap.get(couponId);
                } else {
                    orderProductList = new ArrayList<>();
                }
                OrderProduct orderProduct = new OrderProduct();
                orderProduct.carId = entity.cardId;
                orderProduct.productNum = entity.number;
                orderProduct.reviewRecommendId = "0";
                orderProduct.source = entity.source;
                orderProductList.add(orderProduct);
                orderProductMap.put(couponId, orderProductList);
            }
        }
        for (Map.Entry<String, List<OrderProduct>> orderProductEntry : orderProductMap.entrySet()) {
            OrderProductEntity orderProductEntity = new OrderProductEntity();
            orderProductEntity.couponId = orderProductEntry.getKey();
            orderProductEntity.cartItemList = orderProductEntry.getValue();
            rst.add(orderProductEntity);
        }
        return rst;
    }
}
