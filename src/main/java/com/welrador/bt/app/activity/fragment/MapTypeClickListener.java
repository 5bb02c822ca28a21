package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

/**
 * Handles changing the type of the map
 */
class MapTypeClickListener implements View.OnClickListener {
    /**
     * Parent fragment
     */
    final MapDabFragment fragment;

    /**
     * Selected map type option
     */
    final int mapType;

    /**
     * Constructor
     *
     * @param fragment parent
     * @param mapType selected option
     */
    MapTypeClickListener(MapDabFragment fragment, int mapType) {
        this.fragment = fragment;
        this.mapType = mapType;
    }

    /**
     * Option 0, 1 and 2 show the terrain, hybrid and satellite map; any other option does nothing.
     * googleMap must already be set by the map callback.
     */
    @Override
    public void onClick(View v) {
        switch (mapType) {
            case 0:
                fragment.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            case 1:
                fragment.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 2:
                fragment.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            default:
                break;
        }
    }
}
