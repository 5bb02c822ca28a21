/*
 * OK handler for the checkbook-request result dialog. Its body is empty, so pressing OK only
 * closes the dialog.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class ChequierOkListener implements DialogInterface.OnClickListener {
    final ChequierFragment.SendChequierRequestTask task;

    ChequierOkListener(ChequierFragment.SendChequierRequestTask task)
    {
        this.task = task;
    }
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
