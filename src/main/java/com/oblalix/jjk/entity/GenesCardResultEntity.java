/*
 * Wraps a list of GeneticCardEntity in jjk_result, accessed through getResult and setResult. The
 * list is stored as passed, not copied.
 */
package com.oblalix.jjk.entity;

import java.util.List;

public class GenesCardResultEntity extends BaseCommonResult {

    public List<GeneticCardEntity> getResult() {
        return jjk_result;
    }

    public void setResult(List<GeneticCardEntity> result) {
        this.jjk_result = result;
    }

    private List<GeneticCardEntity> jjk_result;

}
