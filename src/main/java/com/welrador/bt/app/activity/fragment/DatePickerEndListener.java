/*
 * Click handler that sets the shared pickingStart flag to true, opens ActivationEtrangerFragment's
 * date picker and clears startDateTime.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

class DatePickerEndListener implements View.OnClickListener {

    final ActivationEtrangerFragment host;

    DatePickerEndListener(ActivationEtrangerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ActivationEtrangerFragment.pickingStart = true;
        new ActivationEtrangerFragment.DatePickerFragment().show(host.getActivity().getSupportFragmentManager(), "datePicker");
        // With startDateTime empty, TransferSubmitListener refuses to submit until the string is
        // set again.
        ActivationEtrangerFragment.startDateTime = "";
    }
}
