package com.brarilin.entity;

/** A city where a product's service is given. */
public class ProductServiceCityListItem {

    private String city;

    public String getCity() {
        return city;
    }
}
