package com.ixrizo.bt.app;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Sets up the map once it is ready and stores it on the activity.
 */
class DabMapReadyCallback implements OnMapReadyCallback {

	final DabActivity activity;

	DabMapReadyCallback(DabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The activity's map field stays null until this callback has run.
		activity.map = googleMap;
		activity.map.a(3);
		activity.map.a(true);
		activity.map.a().d(true);
		activity.map.a().b(true);
		activity.map.a().a(true);
		activity.map.a().c(true);
		activity.map.a().e(true);
		activity.map.b(true);

	}

}
