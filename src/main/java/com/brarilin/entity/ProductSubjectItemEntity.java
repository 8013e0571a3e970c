package com.brarilin.entity;

/**
 * A choice of a product filter subject: its key and its name.
 */
public class ProductSubjectItemEntity {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
