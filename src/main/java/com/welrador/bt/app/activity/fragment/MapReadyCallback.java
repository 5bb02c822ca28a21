package com.welrador.bt.app.activity.fragment;

import com.welrador.bt.app.util.AppUtils;

/**
 * Handle map initialisation
 */
class MapReadyCallback implements com.google.android.gms.maps.e {
    final MapDabFragment fragment;

    /**
     * Constructor
     */
    MapReadyCallback(MapDabFragment f) {
        fragment = f;
    }

    /**
     * Stores the map and configures it. Markers then load from the remote source when a network is
     * available, and from the local one otherwise.
     */
    @Override
    public void a(com.google.android.gms.maps.c_2 map) {
        fragment.googleMap = map;
        fragment.googleMap.a(3);
        fragment.googleMap.a().d(true);
        fragment.googleMap.a().b(true);
        fragment.googleMap.a().a(true);
        fragment.googleMap.a().c(true);
        fragment.googleMap.a().e(true);
        fragment.googleMap.b(true);
        // The map was already used above, so this check does not guard those calls.
        if (fragment.googleMap != null) {

            if (AppUtils.isNetworkAvailable(fragment.b())) {
                fragment.new RemoteDabLoadTask().execute();
            } else {
                fragment.new LocalDabLoadTask().execute();
            }
        }
    }
}
