/*
 * Scanner screen that reads a QR code through the BarcodeReader fragment and returns its secret to
 * the caller. onScanned takes the secret query parameter and finishes with RESULT_OK and the
 * extras Manual, VerifCode and netId, which OtpActivity.onActivityResult reads. The scan button
 * hands manual entry to ManualCodeSubmitListener. The stored net id is loaded in onCreate, before
 * any result can be built.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.vision.barcode.Barcode;

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import com.welrador.bt.app.util.SecurePrefs;

public class QrScanActivity extends FragmentActivity implements BarcodeReader.BarcodeReaderListener {

    private ZBarScannerView scannerView;
    EditText codeInput;
    private Button scanButton;
    BarcodeReader barcodeReader;
    /**
     * Overwritten in onCreate with the stored account id.
     */
    String netId=" ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        netId = SecurePrefs.getInstance(this).getString("Compte.has.net.id");
        codeInput = (EditText) findViewById(R.id.skeyEditText);
        scanButton = (Button) findViewById(R.id.scanButton);
        scannerView = (ZBarScannerView) findViewById(R.id.scannerview);
        barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_scanner);
        scanButton.setOnClickListener(new ManualCodeSubmitListener(this));
    }

    @Override
    protected void onPause() {
        // The camera view is stopped before the superclass pause runs.
        scannerView.stopCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScanned(Barcode barcode) {
        barcodeReader.playBeep();
        // read the otpauth URI as an http one to get its query parameters
        String httpUri = barcode.rawValue.replaceFirst("otpauth","http");
        // The parameter name is case-sensitive; if it is missing, null is returned as the VerifCode.
        String verifcode= Uri.parse(httpUri).getQueryParameter("secret");
        Bundle bdl = new Bundle();
        // OtpActivity uses the secret only when Manual is true.
        bdl.putBoolean("Manual", true);
        bdl.putString("VerifCode",verifcode);
        bdl.putString("netId",netId);
        Intent intent = new Intent();
        intent.putExtras(bdl);
        setResult(Activity.RESULT_OK,intent);
        // Finishing delivers the result to the activity that started this one for a result.
        finish();

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    @Override
    public void onScannedMultiple(List<Barcode> list) {

    }
}
