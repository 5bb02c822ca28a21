/*
 * OK button of the marker details dialog; it starts the route intent that MarkerInfoClickListener
 * stored in fragment.intent just before showing that dialog.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class OpenMapClickListener implements DialogInterface.OnClickListener {
    /**
     * Parent class
     */
    final MarkerInfoClickListener parent;

    /**
     * Constructor
     *
     * @param parent parent
     */
    OpenMapClickListener(MarkerInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.startActivity(parent.fragment.intent);
    }
}
