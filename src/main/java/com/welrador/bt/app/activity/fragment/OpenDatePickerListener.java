/*
 * Opens the shared date picker dialog with the VirementFragment as its listener, so the chosen
 * date goes back to that fragment.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.welrador.bt.app.generecifragment.DatePickerFragment;

class OpenDatePickerListener implements View.OnClickListener {
    final VirementFragment fragment;

    OpenDatePickerListener(VirementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment datePickerFragment=new DatePickerFragment();
        datePickerFragment.setListener(fragment);
        // The "datePicker" tag names the dialog in the activity's fragment manager.
        datePickerFragment.show(fragment.getActivity().getSupportFragmentManager(), "datePicker");
    }
}
