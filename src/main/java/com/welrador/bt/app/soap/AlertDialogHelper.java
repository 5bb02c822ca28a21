package com.welrador.bt.app.soap;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a titled message with an OK button; status, when given, picks a success or failure icon.
 */
public class AlertDialogHelper {

    public void show(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (status != null) {
            builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        }
        builder.show();
    }
}
