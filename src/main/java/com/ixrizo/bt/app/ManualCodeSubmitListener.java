/*
 * Sends a hand-typed code from QrScanActivity back to its caller. A non-empty field is returned
 * with RESULT_OK and the activity finishes. An empty field gets an inline error and the screen
 * stays open.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ManualCodeSubmitListener implements View.OnClickListener {
    final QrScanActivity qrScanActivity;

    ManualCodeSubmitListener(QrScanActivity qrScanActivity) {
        this.qrScanActivity = qrScanActivity;
    }

    @Override
    public void onClick(View v) {
        // Clears any error left by an earlier empty submit.
        qrScanActivity.codeInput.setError(null);
        if (qrScanActivity.codeInput.getText().toString().length() > 0) {
            Bundle bundle = new Bundle();
            // "Manual" set to true marks the code as typed by hand. netId is copied from the
            // activity's field.
            bundle.putBoolean("Manual", true);
            bundle.putString("VerifCode", qrScanActivity.codeInput.getText().toString());
            bundle.putString("netId", qrScanActivity.netId);
            Intent i = new Intent();
            i.putExtras(bundle);
            // The result is set before finish so that the caller receives this intent.
            qrScanActivity.setResult(Activity.RESULT_OK, i);
            qrScanActivity.finish();

        } else
            qrScanActivity.codeInput.setError("Champs obligatoire");
    }
}
