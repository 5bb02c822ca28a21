package com.welrador.bt.app.soap;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a titled message with an OK button; status picks a success or failure icon.
 */
public class AlertDialogHelper {

    public void show(Context context, String title, String message, boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        // A true status shows the info icon, false the alert icon.
        builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        // show() creates and displays the dialog at once, so it needs the UI thread.
        builder.show();
    }
}
