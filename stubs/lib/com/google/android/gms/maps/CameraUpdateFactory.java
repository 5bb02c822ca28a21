// Stands in for the Maps SDK's CameraUpdateFactory (com.google.android.gms.maps): makes camera
// moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }

    /**
     * Centres the camera on the bounds. The zoom that fits them depends on the map's size in
     * pixels, which has none here, so it stays 0.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Padding is ignored; the SDK insets the bounds by it.
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), 0, 0, 0));
    }
}
