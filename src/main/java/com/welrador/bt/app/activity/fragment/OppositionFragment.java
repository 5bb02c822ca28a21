/*
 * Screen with four call buttons, each wired to its own listener that receives this fragment. Calls
 * go through callNumber(), which uses ACTION_CALL and therefore needs the CALL_PHONE permission.
 * On Android M and above, hasCallPermission() requests that permission when it is missing and
 * returns false. The grant arrives in onRequestPermissionsResult under request code 1, which then
 * calls the number held in phoneNumber.
 */
package com.welrador.bt.app.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrizo.bt.app.R;

/**
 * Opposition screen; lets the user place phone calls.
 */
public class OppositionFragment extends Fragment {
  /**
   * Number to call
   */
  public String phoneNumber;

  /**
   * Bind UI view
   *
   * @param v parent view
   */
  private void bindViews(View v) {
    View btnTelephone = v.findViewById(R.id.btntel1);
    btnTelephone.setOnClickListener(new OppositionTel31Click(this));
    View btnTelephone2 = v.findViewById(R.id.btntel2);
    btnTelephone2.setOnClickListener(new OppositionTel41Click(this));
    View btnTelephone3 = v.findViewById(R.id.btntel3);
    btnTelephone3.setOnClickListener(new OppositionTel3Click(this));
    View btnTelephone5 = v.findViewById(R.id.btntel5);
    btnTelephone5.setOnClickListener(new OppositionCarteVisaClick(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.oppsoitino_fragment, container, false);
    bindViews(v);
    return v;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1: {
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // phoneNumber must be set before the permission request so that this deferred call dials
          // the intended number.
          callNumber(phoneNumber);
        }
        // An empty result array means the request was interrupted, and no call is made.
        return;
      }
    }
  }

  /**
   * @return True if the application can make phone calls
   */
  public boolean hasCallPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(getActivity(),
          Manifest.permission.CALL_PHONE)
          != PackageManager.PERMISSION_GRANTED) {
        // Request code 1 is the code matched in onRequestPermissionsResult.
        requestPermissions(
            new String[]{Manifest.permission.CALL_PHONE},
            1);
        return false;
      }
      return true;
    } else {
      // Before Android M, permissions are granted at install time, so no runtime check is made.
      return true;
    }
  }

  /**
   * Make a call
   *
   * @param number to call
   */
  public void callNumber(String number) {
    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
  }

}
