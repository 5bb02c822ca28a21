/*
 * Submit handler that starts ActivationEtrangerFragment's ActivationTask only when both shared
 * date strings are non-empty and a network is available. Otherwise it shows the matching alert.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class TransferSubmitListener implements View.OnClickListener {

    final ActivationEtrangerFragment host;

    TransferSubmitListener(ActivationEtrangerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Each date picker listener clears one of these strings when it opens, so submitting needs
        // both values stored again after any picker is opened.
        if (ActivationEtrangerFragment.startDateTime.equals("") || ActivationEtrangerFragment.endDateTime.equals("")) {
            AlertHelper.create(host.getActivity(), host.getString(R.string.erreur_virement_data), AlertIcons.DEFAULT).show();
        } else if (AppUtils.isNetworkAvailable(host.getActivity())) host.new ActivationTask().execute();
        else AlertHelper.create(host.getActivity(), host.getString(R.string.internet_connection_problem), AlertIcons.DEFAULT).show();
    }
}
