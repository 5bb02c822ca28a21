/*
 * Handles the dialog's NON button; onClick does nothing, so the AlertDialog simply closes.
 */
package com.ixrizo.bt.app;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable runnable;

	UpdateDismissListener(UpdateDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
