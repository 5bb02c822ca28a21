package com.welrador.bt.app.activity.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.AgenceDab;

/**
 * window showing when clicking on the marker
 */
class DabInfoWindowAdapter implements com.google.android.gms.maps.c_2.a_2 {
    /**
     * Parent fragemnt
     */
    final MapDabFragment fragment;

    /**
     * Constructor
     *
     * @param fragment parent
     */
    DabInfoWindowAdapter(MapDabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning null here leaves the default window frame in place, and a() supplies the contents.
     */
    @Override
    public View b(com.google.android.gms.maps.model.c_2 marker) {
        return null;
    }

    @Override
    public View a(com.google.android.gms.maps.model.c_2 marker) {
        View view = fragment.b().getLayoutInflater().inflate(R.layout.info_window_layout, null);
        marker.a();
        fragment.infoTitle = (TextView) view.findViewById(R.id.adresse_dab);
        fragment.infoSubtitle = (TextView) view.findViewById(R.id.gouvernorat_dab);
        // Each pass sets the same marker text, so the loop only repeats it once per agence.
        for (AgenceDab agence : fragment.agenceList.getAgences()) {
            fragment.infoTitle.setText(marker.c());
            fragment.infoSubtitle.setText(marker.b());
        }

        return view;
    }
}
