/*
 * Wraps a single GeneIDEntity in jjk_result, read and written through getResult and setResult.
 */
package com.oblalix.jjk.entity;

public class GeneIDResultEntity extends BaseCommonResult {

    public GeneIDEntity getResult() {
        return jjk_result;
    }

    public void setResult(GeneIDEntity result) {
        this.jjk_result = result;
    }

    private GeneIDEntity jjk_result;

}
