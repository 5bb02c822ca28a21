/*
 * Stores the R.string.carte_visa number in OppositionFragment.phoneNumber, then calls it only when
 * hasCallPermission() returns true; otherwise the number stays stored.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;

class OppositionCarteVisaClick implements View.OnClickListener {

    final OppositionFragment fragment;

    OppositionCarteVisaClick(OppositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneNumber = fragment.getString(R.string.carte_visa);
        if (fragment.hasCallPermission()) fragment.callNumber(fragment.phoneNumber);
    }
}
