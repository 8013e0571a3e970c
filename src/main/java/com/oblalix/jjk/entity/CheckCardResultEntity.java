package com.oblalix.jjk.entity;

import java.util.List;

/**
 * Check card reply: errorCode 0 on success, the cards in data.
 */
public class CheckCardResultEntity {
    private int errorCode;
    private List<CheckCardEntity> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<CheckCardEntity> getData() {
        return data;
    }
}
