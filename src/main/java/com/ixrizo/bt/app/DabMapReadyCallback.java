/*
 * Configures the GoogleMap once it is ready. It stores the map in DabActivity.map and sets terrain
 * type, buildings, and the zoom, compass, rotate and my-location controls. It then enables the
 * my-location layer and has the activity load its Dab data.
 */
package com.ixrizo.bt.app;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class DabMapReadyCallback implements OnMapReadyCallback {

	final DabActivity activity;

	DabMapReadyCallback(DabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		activity.map = googleMap;
		activity.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		activity.map.setBuildingsEnabled(true);
		activity.map.getUiSettings().setZoomControlsEnabled(true);
		activity.map.getUiSettings().setMyLocationButtonEnabled(true);
		activity.map.getUiSettings().setCompassEnabled(true);
		activity.map.getUiSettings().setRotateGesturesEnabled(true);
		activity.map.getUiSettings().setZoomGesturesEnabled(true);
		activity.map.setMyLocationEnabled(true);
		// Called only after map has been assigned and configured.
		activity.loadDabs();
	}

}
