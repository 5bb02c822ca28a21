package com.welrador.bt.app.activity.fragment;

import android.content.Intent;
import android.net.Uri;

/**
 * Intercept click on marker
 */
class MarkerInfoClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    /**
     * Fragment listened
     */
    final MapDabFragment fragment;

    /**
     * Constructor
     *
     * @param f parent
     */
    MarkerInfoClickListener(MapDabFragment f) {
        this.fragment = f;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // Route from the locationTracker position to the marker position. fragment.intent is
        // overwritten on each marker click, and OpenMapClickListener reads it.
        fragment.intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr="
                        + fragment.locationTracker.getLatitude() + ","
                        + fragment.locationTracker.getLongitude() + "&daddr="
                        + marker.getPosition().latitude
                        + ","
                        + marker.getPosition().longitude));
        fragment.dialogBuilder.setTitle("Details agence");
        fragment.dialogBuilder.setMessage("Nom agence: "
                + marker.getTitle() + "\n"
                + marker.getSnippet());
        fragment.dialogBuilder.setPositiveButton("OK",
                new OpenMapClickListener(this));
        fragment.dialogBuilder.setNegativeButton("Annuler",
                new DismissMarkerClickListener(this));
        fragment.dialogBuilder.create().show();
    }
}
