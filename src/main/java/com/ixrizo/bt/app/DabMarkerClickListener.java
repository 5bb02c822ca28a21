package com.ixrizo.bt.app;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Starts directions on any marker tap.
 */
class DabMarkerClickListener implements GoogleMap.OnMarkerClickListener {

	final DabActivity.LoadDabsTask activity;

	DabMarkerClickListener(DabActivity.LoadDabsTask activity) {
		this.activity = activity;
	}

	/**
	 * Opens the directions to the last marker's position.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// It uses the activity's lastMarker and not the tapped marker, so directions go to
		// whichever marker was stored last.
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?f=d&daddr="
						+ activity.this$0.lastMarker.a().a + ","
						+ activity.this$0.lastMarker.a().b));
		activity.this$0.startActivity(intent);
		// Returning true consumes the event, so the default info window and centring don't happen.
		return true;
	}

}
