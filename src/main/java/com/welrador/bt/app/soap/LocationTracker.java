/*
 * Looks up the freshest last known fix across the enabled providers on every call and never
 * requests updates. Nothing is cached, so latitude and longitude come from two separate lookups.
 */
package com.welrador.bt.app.soap;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the device's last known location, the most recent one among the enabled providers.
 */
public class LocationTracker {

    private final LocationManager locationManager;

    public LocationTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean canGetLocation() {
        return lastLocation() != null;
    }

    public double getLatitude() {
        Location location = lastLocation();
        // With no location this returns 0, the same value a real fix on the equator gives;
        // canGetLocation tells the two cases apart.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    private Location lastLocation() {
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // A newer getTime wins and an equal time keeps the earlier provider's fix. For
                // example, fixes timed 1000 and 5000 ms give the 5000 one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // without the location permission there is no location
        }
        return best;
    }
}
