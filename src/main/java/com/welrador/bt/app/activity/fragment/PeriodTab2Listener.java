/*
 * Click handler that checks only the region box among ActivationEtrangerFragment's three shared
 * static checkboxes. It then opens a CategoryPickerDialog in the activity's fragment manager,
 * tagged with the dialog's canonical class name.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

class PeriodTab2Listener implements View.OnClickListener {

    final ActivationEtrangerFragment host;

    PeriodTab2Listener(ActivationEtrangerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ActivationEtrangerFragment.allCountriesCheck.setChecked(false);
        ActivationEtrangerFragment.regionCheck.setChecked(true);
        ActivationEtrangerFragment.countryCheck.setChecked(false);
        new ActivationEtrangerFragment.CategoryPickerDialog().show(host.getActivity().getSupportFragmentManager(),
                ActivationEtrangerFragment.CategoryPickerDialog.class.getCanonicalName());
    }
}
