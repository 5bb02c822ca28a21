/*
 * OK handler for the transfer result dialog. Its body is empty, so pressing OK only closes the
 * dialog.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class TransferOkListener implements DialogInterface.OnClickListener  {
    final VirementFragment.SubmitTransferTask task;

    TransferOkListener(VirementFragment.SubmitTransferTask task)
    {
        this.task = task;
    }
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
