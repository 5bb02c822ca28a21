// Stands in for the Maps SDK's OnMapReadyCallback (com.google.android.gms.maps): receives the map
// once it can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
