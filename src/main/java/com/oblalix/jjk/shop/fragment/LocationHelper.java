/*
 * Asks the system's location service for the device's position. getInstance creates one shared
 * instance. init must run before requestLocation; until then the manager is null and requests fail
 * at once. Each request replaces the stored callback, and updates arrive on the main looper. stop
 * clears the callback and unregisters the listener.
 */
package com.oblalix.jjk.shop.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Asks the system's location service for the device's position and hands each fix to the
 * callback of the last request until {@link #stop()}. Without the location permission or an
 * enabled provider the request answers at once with a failed result.
 */
public class LocationHelper implements LocationListener {

    /**
     * The instance is created on first call, under the class lock.
     */
    private static LocationHelper instance;

    private Context context;
    private LocationManager locationManager;
    private LocationCallback callback;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the shared instance holds no screen.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocation(LocationCallback callback) {
        // An earlier callback is replaced, so only the latest requester gets fixes.
        this.callback = callback;
        // getBestProvider with enabledOnly true returns only an enabled provider, or null if none
        // is enabled. An empty Criteria accepts any provider.
        String provider = locationManager == null || !permitted() ? null : locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            deliver(null);
            return;
        }
        try {
            // A minimum time and distance of 0 mean every update is delivered, on the main thread.
            locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            // The permission can be revoked between the check and this call, so that case also
            // gives a failed result.
            deliver(null);
        }
    }

    public void stop() {
        // The callback is cleared first, so a fix that still arrives is dropped by deliver.
        callback = null;
        // Without permission, removeUpdates is skipped.
        if (locationManager != null && permitted()) {
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException ignored) {
            }
        }
    }

    private boolean permitted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location location) {
        // The field is read once, so a stop between the check and the call cannot cause a null
        // call.
        LocationCallback target = callback;
        if (target != null) {
            target.onLocationResult(new LocationResult(location));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix is passed on unfiltered; the status and provider events below are ignored.
        deliver(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
