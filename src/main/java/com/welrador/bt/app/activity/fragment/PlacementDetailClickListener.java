package com.welrador.bt.app.activity.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.ixrizo.bt.app.PlacementActivity;
import com.welrador.bt.app.pojo.PlacementFinale;

/**
 * A row of the "termes" detail opens the term accounts with the row's value as their total; a row
 * of the "titre" detail opens the securities portfolio. Rows of the "epargnes" detail lead nowhere.
 */
class PlacementDetailClickListener implements AdapterView.OnItemClickListener {
    final PlacementListFragment fragment;

    PlacementDetailClickListener(PlacementListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment next;
        if (fragment.key.equals("termes")) {
            next = new TermsFragment(((PlacementFinale) parent.getItemAtPosition(position)).getmmValuer());
        } else if (fragment.key.equals("titre")) {
            next = new PortfolioFragment();
        } else {
            return;
        }
        PlacementActivity activity = (PlacementActivity) fragment.getActivity();
        activity.replaceFragment(next, null, next.getClass().getCanonicalName(), false, activity);
    }
}
