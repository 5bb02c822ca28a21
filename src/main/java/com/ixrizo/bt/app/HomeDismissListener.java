/*
 * Click handler for dialog buttons: onClick ignores which button fired and always dismisses the
 * AlertDialog stored at construction.
 */
package com.ixrizo.bt.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

class HomeDismissListener implements DialogInterface.OnClickListener {
	final AlertDialog dialog;
	final HomeActivity homeActivity;

	HomeDismissListener(HomeActivity homeActivity, AlertDialog alertDialog) {
		this.homeActivity = homeActivity;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();

	}

}
