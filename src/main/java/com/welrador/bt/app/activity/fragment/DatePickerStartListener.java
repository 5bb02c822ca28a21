/*
 * Click handler that shows a date_debut_error alert while ActivationEtrangerFragment.startCalendar
 * is null. Otherwise it sets pickingStart to false, opens the date picker and clears endDateTime.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;

class DatePickerStartListener implements View.OnClickListener {

    final ActivationEtrangerFragment host;

    DatePickerStartListener(ActivationEtrangerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // startCalendar must be set before this picker can open; the alert branch leaves every
        // shared field unchanged.
        if (ActivationEtrangerFragment.startCalendar == null) {
            AlertHelper.create(host.getActivity(), R.string.date_debut_error, AlertIcons.DEFAULT).show();
        } else {
            ActivationEtrangerFragment.pickingStart = false;
            new ActivationEtrangerFragment.DatePickerFragment().show(host.getActivity().getSupportFragmentManager(), "datePicker");
            ActivationEtrangerFragment.endDateTime = "";
        }
    }
}
