/*
 * Click handler that checks the all-countries box and unchecks the region and country boxes among
 * ActivationEtrangerFragment's three shared static checkboxes, so only one of them stays checked.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

class AccountTypeClickListener implements View.OnClickListener {

    final ActivationEtrangerFragment host;

    AccountTypeClickListener(ActivationEtrangerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ActivationEtrangerFragment.allCountriesCheck.setChecked(true);
        ActivationEtrangerFragment.regionCheck.setChecked(false);
        ActivationEtrangerFragment.countryCheck.setChecked(false);
    }
}
