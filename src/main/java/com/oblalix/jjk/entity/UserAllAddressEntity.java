/*
 * Response type that adds a list of UserAddressEntity in jjk_result to the fields inherited from
 * BaseCommonResult.
 */
package com.oblalix.jjk.entity;

import java.util.List;

public class UserAllAddressEntity extends BaseCommonResult {
    private List<UserAddressEntity> jjk_result;

    public List<UserAddressEntity> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<UserAddressEntity> jjk_result) {
        this.jjk_result = jjk_result;
    }
}
