/*
 * A dialog button handler whose click dismisses the AlertDialog given to the constructor, not the
 * DialogInterface passed in, so every button it serves closes that dialog.
 */
package com.ixrizo.bt.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AlertDialog dialog;
	final HomeActivity homeActivity;

	DialogDismissListener(HomeActivity homeActivity, AlertDialog alertDialog) {
		this.homeActivity = homeActivity;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();

	}

}
