package com.oblalix.jjk.shop.fragment;

import android.location.Location;

/**
 * A location fix, or a failed request (no permission, no provider) with no location.
 */
public class LocationResult {

    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public boolean isSuccess() {
        return location != null;
    }

    public Location getLocation() {
        return location;
    }
}
