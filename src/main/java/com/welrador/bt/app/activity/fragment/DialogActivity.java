package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixrizo.bt.app.R;

/**
 * Activity that shows a notification body in an alert dialog.
 */
public class DialogActivity extends android.support.v7.app.m
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // The intent must carry a "notif" bundle extra that holds a "body" string.
        String message = getIntent().getBundleExtra("notif").getString("body");

        android.support.v7.app.l.a_2 alertDialogBuilder = new android.support.v7.app.l.a_2(this);

        alertDialogBuilder.a(getResources().getDrawable(R.drawable.icon_bt_notif));
        alertDialogBuilder.b("Example Bank");
        alertDialogBuilder.a(message);
        alertDialogBuilder.a((DialogInterface.OnCancelListener) this);
        alertDialogBuilder.a((DialogInterface.OnDismissListener) this);
        // The "ok" button has no listener; closing the dialog only reaches the empty onDismiss.
        alertDialogBuilder.a("ok", null);
        android.support.v7.app.l alertDialog = alertDialogBuilder.a();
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
