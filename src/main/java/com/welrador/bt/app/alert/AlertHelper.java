package com.welrador.bt.app.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the app's message dialogs: a message, an OK button, and a title and icon for its kind.
 */
public class AlertHelper {

    /**
     * Returns the dialog without showing it; callers chain show().
     */
    public static AlertDialog create(Context context, CharSequence message, AlertIcons icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        // DEFAULT and any other value get neither a title nor an icon, only the message and OK.
        switch (icon) {
            case ALERT:
                builder.setTitle("Attention").setIcon(android.R.drawable.ic_dialog_alert);
                break;
            case ERROR:
                builder.setTitle("Erreur").setIcon(android.R.drawable.ic_dialog_alert);
                break;
            case INFO:
                builder.setTitle("Information").setIcon(android.R.drawable.ic_dialog_info);
                break;
            case SUCCESS:
                // The escape keeps the accented title independent of the source file's encoding.
                builder.setTitle("Succ\u00e8s").setIcon(android.R.drawable.checkbox_on_background);
                break;
            default:
                break;
        }
        return builder.create();
    }

    public static AlertDialog create(Context context, int messageId, AlertIcons icon) {
        // messageId must be a string resource. getText keeps any styling it has.
        return create(context, context.getText(messageId), icon);
    }

    /**
     * Shows the message from any thread: the dialog is built and shown on the UI thread. Nothing
     * is shown when there is no activity.
     */
    public static void show(final Activity activity, final int messageId, final AlertIcons icon) {
        if (activity == null) {
            return;
        }
        // Dialogs must be built and shown on the UI thread; runOnUiThread runs the action at once
        // when already on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                create(activity, messageId, icon).show();
            }
        });
    }
}
