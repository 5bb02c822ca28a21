/*
 * Turns a tap on a DabActivity map marker into an ACTION_VIEW intent for a directions URL built
 * from the marker's latitude and longitude.
 */
package com.ixrizo.bt.app;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class DabMarkerClickListener implements GoogleMap.OnMarkerClickListener {

	final DabActivity activity;

	DabMarkerClickListener(DabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the directions to the tapped marker's position.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?f=d&daddr="
						+ marker.getPosition().latitude + ","
						+ marker.getPosition().longitude));
		activity.startActivity(intent);
		// Returning true consumes the tap, so the map's default marker behavior does not run.
		return true;
	}

}
