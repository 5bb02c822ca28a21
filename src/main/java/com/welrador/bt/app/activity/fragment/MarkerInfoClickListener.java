package com.welrador.bt.app.activity.fragment;

import android.content.Intent;
import android.net.Uri;

/**
 * Intercept click on marker
 */
class MarkerInfoClickListener implements com.google.android.gms.maps.c_2.b_2 {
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
    public void a(com.google.android.gms.maps.model.c_2 marker) {
        // Route from the dbHelper position to the marker position. fragment.intent is overwritten
        // on each marker click, and OpenMapClickListener reads it.
        fragment.intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr="
                        + fragment.dbHelper.getLatitude() + ","
                        + fragment.dbHelper.getLongitude() + ",&daddr="
                        + marker.a().a
                        + ","
                        + marker.a().b));
        fragment.dialogBuilder.setTitle("Details agence");
        fragment.dialogBuilder.setMessage("Nom agence: "
                + marker.c() + "\n"
                + marker.b());
        fragment.dialogBuilder.setPositiveButton("OK",
                new OpenMapClickListener(this));
        fragment.dialogBuilder.setNegativeButton("Annuler",
                new DismissMarkerClickListener(this));
        fragment.dialogBuilder.create().show();
    }
}
