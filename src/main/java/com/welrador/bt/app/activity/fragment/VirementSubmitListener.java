/*
 * Guards the transfer submit button. It requires a chosen RIB and non-empty amount, date and
 * reference, then a network connection. Only then does it open a confirmation dialog, with OUI
 * handled by ConfirmTaskListener and NON by VirementCancelListener. If either check fails, an info
 * alert is shown instead of the dialog.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class VirementSubmitListener implements View.OnClickListener {
    final VirementFragment fragment;

    VirementSubmitListener(VirementFragment virementfragment)
    {
        this.fragment = virementfragment;
    }
    public void onClick(View view)
    {
        // Each check compares with the empty string only, so a value such as " " passes.
        if (!VirementFragment.selectedRib.equals("") && !fragment.amountEdit.getText().toString().equals("") && !fragment.dateText.getText().toString().equals("") && !fragment.referenceEdit.getText().toString().equals(""))
        {
            if (AppUtils.isNetworkAvailable(fragment.getActivity()))
            {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getActivity());
                builder.setTitle("Virement");
                // For example, amount "150.5" with currency "EUR" reads "...un virement de 150.5
                // EUR vers le compte ", followed by the RIB.
                builder.setMessage("Etes-vous sur de vouloir effectuer un virement de " + fragment.amountEdit.getText().toString() + " " + fragment.currency + " vers le compte " + VirementFragment.selectedRib);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("OUI", new ConfirmTaskListener(this));
                builder.setNegativeButton("NON", new VirementCancelListener(this));
                builder.create().show();
            } else
            {
                AlertHelper.create(fragment.getActivity(), fragment.getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
            }
        } else
        {
            AlertHelper.create(fragment.getActivity(), fragment.getString(R.string.erreur_virement_data), AlertIcons.INFO).show();
        }
    }
}
