/*
 * NON handler of the transfer confirmation dialog. Its body is empty, so declining only closes the
 * dialog and nothing is sent.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class VirementCancelListener implements DialogInterface.OnClickListener {
    final VirementSubmitListener listener;

    VirementCancelListener(VirementSubmitListener listener)
    {
        this.listener = listener;
    }
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
