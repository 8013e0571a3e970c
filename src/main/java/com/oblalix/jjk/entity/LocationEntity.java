/*
 * Holds a longitude and latitude as text, fixed by the constructor, with no getters.
 */
package com.oblalix.jjk.entity;

public class LocationEntity {
    private String longitude;
    private String latitude;

    public LocationEntity(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
