/*
 * Click handler that checks only the country box among ActivationEtrangerFragment's three shared
 * static checkboxes. It then opens a BeneficiaryPickerDialog in the activity's fragment manager,
 * tagged with the dialog's canonical class name.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

class PeriodTabListener implements View.OnClickListener {

    final ActivationEtrangerFragment host;

    PeriodTabListener(ActivationEtrangerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ActivationEtrangerFragment.allCountriesCheck.setChecked(false);
        ActivationEtrangerFragment.regionCheck.setChecked(false);
        ActivationEtrangerFragment.countryCheck.setChecked(true);
        new ActivationEtrangerFragment.BeneficiaryPickerDialog().show(host.getActivity().getSupportFragmentManager(),
                ActivationEtrangerFragment.BeneficiaryPickerDialog.class.getCanonicalName());
    }
}
