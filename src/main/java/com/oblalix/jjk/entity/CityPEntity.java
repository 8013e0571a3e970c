/*
 * Public-field holder for one string plus a list of nested single-string entries.
 */
package com.oblalix.jjk.entity;

import java.util.List;

/**
 * 城市pos点Item
 */
public class CityPEntity {

    public String p; // 省份名称
    public List<CityNEntity> c; // 城市列表


    public static class CityNEntity {
        public String n; // 城市名称
    }
}
