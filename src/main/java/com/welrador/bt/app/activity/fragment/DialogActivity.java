/*
 * Shows a notification message in an alert dialog as soon as the activity is created. The text is
 * the "body" string of the "notif" bundle extra, so the starting intent must carry that bundle.
 * This activity is registered for the dialog's cancel and dismiss callbacks, and both do nothing.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.ixrizo.bt.app.R;

public class DialogActivity extends AppCompatActivity
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // If the intent has no "notif" bundle extra, getBundleExtra returns null and this line
        // throws.
        String message = getIntent().getBundleExtra("notif").getString("body");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.icon_bt_notif));
        alertDialogBuilder.setTitle("Example Bank");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setOnCancelListener(this);
        alertDialogBuilder.setOnDismissListener(this);
        // With a null listener the button only dismisses the dialog.
        alertDialogBuilder.setPositiveButton("ok", null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Called when pointer capture is enabled or disabled for the window.
     *
     * @param hasCapture True if the window has pointer capture.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
