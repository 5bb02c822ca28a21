/*
 * Builds and shows an AlertDialog with the icon_bt icon, an update title and message, and OUI and
 * NON buttons. UpdateConfirmListener and UpdateDismissListener handle the buttons, and each is
 * given this runnable. Showing the dialog needs a thread with a Looper.
 */
package com.ixrizo.bt.app;

import android.app.AlertDialog;

class UpdateDialogRunnable implements Runnable {

	final SplashScreenActivty activity;

	UpdateDialogRunnable(SplashScreenActivty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		AlertDialog alertDialog = new AlertDialog.Builder(activity).setIcon(
				R.drawable.icon_bt).setTitle("Mise à jour disponible")
				.setMessage(
						"Une mise à jour de l'application est disponible, voulez vous la télécharger?")
				.setPositiveButton("OUI", new UpdateConfirmListener(this))
				.setNegativeButton("NON", new UpdateDismissListener(this))
				.show();
	}

}
