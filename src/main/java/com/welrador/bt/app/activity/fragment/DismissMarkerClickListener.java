/*
 * Annuler button of the marker details dialog; clicking it runs no code, so the dialog just
 * closes.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class DismissMarkerClickListener implements DialogInterface.OnClickListener {
    final MarkerInfoClickListener parent;

    DismissMarkerClickListener(MarkerInfoClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
