package com.welrador.bt.app.activity.fragment;

import android.view.View;

/**
 * Opens the beneficiary picker of VirementFragment.
 */
class OpenInfoDialogListener implements View.OnClickListener {
    final VirementFragment fragment;

    OpenInfoDialogListener(VirementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        a.b.d.a.k beneficiaryDialog = new VirementFragment.BeneficiaryDialog();
        // The canonical class name is used as the fragment tag.
        beneficiaryDialog.a(fragment.b().getSupportFragmentManager(), VirementFragment.BeneficiaryDialog.class.getCanonicalName());
    }
}
