package com.welrador.bt.app.activity.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.AgenceDab;

/**
 * window showing when clicking on the marker
 */
class DabInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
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
     * Returning null here leaves the default window frame in place, and getInfoContents() supplies
     * the contents.
     */
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);
        marker.getPosition();
        fragment.infoTitle = (TextView) view.findViewById(R.id.adresse_dab);
        fragment.infoSubtitle = (TextView) view.findViewById(R.id.gouvernorat_dab);
        // Each pass sets the same marker text, so the loop only repeats it once per agence.
        for (AgenceDab agence : fragment.agenceList.getAgences()) {
            fragment.infoTitle.setText(marker.getTitle());
            fragment.infoSubtitle.setText(marker.getSnippet());
        }

        return view;
    }
}
