/*
 * Handles OK on the activation result alert. It holds the task but adds nothing beyond the alert
 * closing.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class ActivationOkListener implements DialogInterface.OnClickListener {
    final ActivationEtrangerFragment.ActivationTask task;

    ActivationOkListener(ActivationEtrangerFragment.ActivationTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
