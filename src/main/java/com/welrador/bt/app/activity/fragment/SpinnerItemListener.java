/*
 * Item click handler for the BeneficiaryPickerDialog list: it closes the dialog and stores the
 * clicked position in the shared static ActivationEtrangerFragment.countryIndex.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemListener implements AdapterView.OnItemClickListener {

    final ActivationEtrangerFragment.BeneficiaryPickerDialog picker;

    SpinnerItemListener(ActivationEtrangerFragment.BeneficiaryPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.dismiss(); ActivationEtrangerFragment.countryIndex = position;
    }
}
