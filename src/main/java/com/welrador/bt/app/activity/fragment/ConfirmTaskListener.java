/*
 * On a confirm click, starts a new SubmitTransferTask on the VirementFragment held by the wrapped
 * submit listener.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class ConfirmTaskListener implements DialogInterface.OnClickListener {
    final VirementSubmitListener fragment;

    ConfirmTaskListener(VirementSubmitListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.fragment.new SubmitTransferTask().execute();
    }
}
