package com.brarilin.entity;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.util.List;

/**
 * A filter subject of the older product list (a key, its name, and its choices).
 */
public class ProductSubjectEntity {

    private String key;
    private String value;
    private List<ProductSubjectItemEntity> subList;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public List<ProductSubjectItemEntity> getSubList() {
        return subList;
    }

    /** The reply that carries the subjects. */
    public static class ProductSubjectResult extends BaseCommonResult {

        private List<ProductSubjectEntity> jjk_result;

        public List<ProductSubjectEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
