// Stands in for the Maps SDK's BitmapDescriptor (com.google.android.gms.maps.model): a marker's
// image, here the drawable resource it comes from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
