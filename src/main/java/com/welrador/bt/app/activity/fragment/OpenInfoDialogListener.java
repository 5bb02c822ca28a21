/*
 * Opens the beneficiary dialog over the VirementFragment's activity, tagged with the dialog
 * class's canonical name.
 */
package com.welrador.bt.app.activity.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

class OpenInfoDialogListener implements View.OnClickListener {
    final VirementFragment fragment;

    OpenInfoDialogListener(VirementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click creates and shows a new dialog instance.
        DialogFragment beneficiaryDialog = new VirementFragment.BeneficiaryDialog();
        beneficiaryDialog.show(fragment.getActivity().getSupportFragmentManager(), VirementFragment.BeneficiaryDialog.class.getCanonicalName());
    }
}
