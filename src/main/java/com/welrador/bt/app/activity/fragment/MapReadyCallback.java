/*
 * When the Google map is ready, stores it on MapDabFragment, sets the terrain type and turns on
 * zoom, compass, rotation and my-location controls, then loads the agences. With a network
 * connection AgenceLoadTask fetches them; without one, LocalDabLoadTask is used instead.
 */
package com.welrador.bt.app.activity.fragment;

import com.welrador.bt.app.util.AppUtils;

/**
 * Handle map initialisation
 */
class MapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback {
    final MapDabFragment fragment;

    /**
     * Constructor
     */
    MapReadyCallback(MapDabFragment f) {
        fragment = f;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        // Stored first because other listeners, such as the map type buttons, read
        // fragment.googleMap.
        fragment.googleMap = map;
        fragment.googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN);
        fragment.googleMap.getUiSettings().setZoomControlsEnabled(true);
        fragment.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        fragment.googleMap.getUiSettings().setCompassEnabled(true);
        fragment.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        fragment.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        fragment.googleMap.setMyLocationEnabled(true);
        if (fragment.googleMap != null) {

            if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                fragment.new AgenceLoadTask().execute();
            } else {
                fragment.new LocalDabLoadTask().execute();
            }
        }
    }
}
