// Stands in for the Maps SDK's SupportMapFragment (com.google.android.gms.maps), here a support
// library Fragment. Its view is a plain area with no map tiles, where the GoogleMap shows its
// info window.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map().view;
    }

    /** Hands the map to the callback on the main thread, after the current work, as the SDK does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map());
            }
        });
    }

    private GoogleMap map() {
        if (map == null) {
            FrameLayout view = new FrameLayout(getContext());
            view.setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8));
            map = new GoogleMap(view);
        }
        return map;
    }
}
