package com.oblalix.jjk.shop.fragment;

/**
 * Receives the result of {@link LocationHelper#requestLocation}.
 */
public interface LocationCallback {

    void onLocationResult(LocationResult result);
}
