/*
 * Opens PlacementListFragment for a tapped placement row. A "key" argument is picked from the
 * row's label.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrador.bt.app.activity.fragment.PlacementListFragment;
import com.welrador.bt.app.pojo.PlacementFinale;

class PlacementItemClickListener implements AdapterView.OnItemClickListener {
    final PlacementActivity placementActivity;

    PlacementItemClickListener(PlacementActivity placementActivity) {
        this.placementActivity = placementActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        Bundle b = new Bundle();
        // The cast requires the adapter's items to be PlacementFinale.
        PlacementFinale mPlacementFinale = (PlacementFinale) parent.getItemAtPosition(position);
        // The lower-cased label is tested in order. "titre" gives "titre", then "termes" gives
        // "termes", and anything else gives "epargnes". For example, "Titres et Termes" maps to
        // "titre" because the first test wins.
        if (mPlacementFinale.getmLoibelle().toLowerCase().contains("titre"))
            b.putString("key", "titre");
        else if (mPlacementFinale.getmLoibelle().toLowerCase().contains("termes"))
            b.putString("key", "termes");
        else
            b.putString("key", "epargnes");
        placementActivity.replaceFragment(new PlacementListFragment(), b, PlacementListFragment.class.getCanonicalName(), false, placementActivity);


    }
}
