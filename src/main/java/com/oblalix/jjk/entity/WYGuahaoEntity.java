/*
 * Response type that adds a single String jjk_result to the fields inherited from
 * BaseCommonResult.
 */
package com.oblalix.jjk.entity;

public class WYGuahaoEntity extends BaseCommonResult {
   private String jjk_result;

    public String getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(String jjk_result) {
        this.jjk_result = jjk_result;
    }
}
