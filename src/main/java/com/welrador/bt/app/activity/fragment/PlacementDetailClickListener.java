package com.welrador.bt.app.activity.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.ixrizo.bt.app.PlacementActivity;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.pojo.PlacementFinale;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * A row of the "termes" detail opens that term account's deposits with the row's value as their
 * total; a row of the "titre" detail opens that account's securities portfolio. Rows of the
 * "epargnes" detail lead nowhere.
 */
class PlacementDetailClickListener implements AdapterView.OnItemClickListener {
    final PlacementListFragment fragment;

    PlacementDetailClickListener(PlacementListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of the list's adapter must be PlacementFinale rows; any other item type fails the
        // cast.
        PlacementFinale row = (PlacementFinale) parent.getItemAtPosition(position);
        Fragment next;
        if (fragment.key.equals("termes")) {
            next = new TermsFragment(row.getmValuer());
        } else if (fragment.key.equals("titre")) {
            next = new PortfolioFragment();
        } else {
            return;
        }
        // The fragment must sit in a PlacementActivity, or this cast fails.
        PlacementActivity activity = (PlacementActivity) fragment.getActivity();
        // A row of these details is an account: tapped, it becomes the chosen account, as on the
        // account list, and the next screen lists its deposits or securities.
        for (CompteUser account : AppUtils.accountParser.accounts) {
            // Every account whose number equals the row's label is written, so when several match,
            // the last one wins. When none match, the previously chosen agence and compte stay.
            if (account.getMCompte().equals(row.getmLoibelle())) {
                SecurePrefs.getInstance(activity).putString("com.ixrizo.bt.app.agence", account.getMAgence());
                SecurePrefs.getInstance(activity).putString("com.ixrizo.bt.app.compte", account.getMCompte());
            }
        }
        // The next fragment's class name is used as its tag.
        activity.replaceFragment(next, null, next.getClass().getCanonicalName(), false, activity);
    }
}
