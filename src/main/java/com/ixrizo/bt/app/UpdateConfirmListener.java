/*
 * Click handler for a dialog button that opens the store page of com.ixrizo.bt.app through a
 * market: URI, using the activity held by the update dialog's runnable.
 */
package com.ixrizo.bt.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handler for "OUI": opens the application's page in the store.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable runnable;

	UpdateConfirmListener(UpdateDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		runnable.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixrizo.bt.app")));
	}
}
