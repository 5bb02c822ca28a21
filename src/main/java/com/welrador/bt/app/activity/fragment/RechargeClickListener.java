/*
 * Validates the recharge form on click: an empty amount or no network gives an alert. Otherwise
 * the validate button is disabled and RechargeCarteFragment's RechargeTask starts.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class RechargeClickListener implements View.OnClickListener {

    final RechargeCarteFragment host;

    RechargeClickListener(RechargeCarteFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty field is refused; spaces or any other text pass on to the task.
        if (host.amountField.getText().toString().equals("")) AlertHelper.create(

                host.getActivity(), host.getString(R.string.erreur_montant_de_recharge), AlertIcons.DEFAULT).show();
        else if (AppUtils.isNetworkAvailable(host.getActivity())) {
            // Disabled before execute so a second tap cannot start another RechargeTask.
            host.validateButton.setEnabled(false);
            host.new RechargeTask().execute();

        }
        else AlertHelper.create(host.getActivity(), host.getString(R.string.internet_connection_problem), AlertIcons.DEFAULT).show();
    }
}
