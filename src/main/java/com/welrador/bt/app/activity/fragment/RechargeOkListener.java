/*
 * Handles OK on the recharge result alert. It holds the task but adds nothing beyond the alert
 * closing.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class RechargeOkListener implements DialogInterface.OnClickListener {
    final RechargeCarteFragment.RechargeTask task;

    RechargeOkListener(RechargeCarteFragment.RechargeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
