/*
 * Response wrapper that adds a ProductEntity.OrderCreateEntity under jjk_result to what
 * BaseCommonResult carries, with a plain getter and setter.
 */
package com.oblalix.jjk.entity;

public class OrderCreateResultV6Entity extends BaseCommonResult {

    private ProductEntity.OrderCreateEntity jjk_result;

    public ProductEntity.OrderCreateEntity getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(ProductEntity.OrderCreateEntity jjk_result) {
        this.jjk_result = jjk_result;
    }
}
