package com.brarilin.entity;

/** The address of a product's report page, as the report query answers it. */
public class NetReportUrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
