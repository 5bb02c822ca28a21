/*
 * Reacts to a tap in the beneficiary picker. It closes the dialog, copies the tapped row's RIB and
 * label into VirementFragment's static fields, and shows the RIB in the beneficiary text.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.BenefivaireVirement;

class BeneficiaryItemClickListener implements  AdapterView.OnItemClickListener{
    final VirementFragment.BeneficiaryDialog dialog;

    BeneficiaryItemClickListener(VirementFragment.BeneficiaryDialog dialog)
    {
        this.dialog = dialog;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        dialog.dismiss();
        // These static values are read later by the submit check and the transfer request. An
        // empty RIB blocks submission.
        VirementFragment.selectedRib = ((BenefivaireVirement)parent.getItemAtPosition(position)).getMRibBenficaire();
        VirementFragment.selectedLibelle = ((BenefivaireVirement)parent.getItemAtPosition(position)).getMLibelleBenficaire();
        VirementFragment.beneficiaryText.setText(dialog.getString(R.string.rib_beneficaire) + " " + VirementFragment.selectedRib);
    }
}
