package com.ixrizo.bt.app;

import android.app.AlertDialog;

/**
 * Must run on the main thread; it is posted through the splash handler.
 */
class UpdateDialogRunnable implements Runnable {

	final SplashScreenActivty activity;

	UpdateDialogRunnable(SplashScreenActivty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// The "?" characters are in the literals as shown and appear in the dialog text exactly
		// like that.
		AlertDialog alertDialog = new AlertDialog.Builder(activity).setIcon(
				R.drawable.icon_bt).setTitle("Mise ? jour disponible")
				.setMessage(
						"Une mise ? jour de l'application est disponible, voulez vous la t?l?charger?")
				.setPositiveButton("OUI", new UpdateConfirmListener(this))
				.setNegativeButton("NON", new UpdateDismissListener(this))
				.show();
	}

}
