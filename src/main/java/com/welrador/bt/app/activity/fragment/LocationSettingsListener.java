/*
 * Answers the "Activer GPS" button of DabAgenceFragment's GPS dialog by opening the system
 * location settings screen.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
  /**
   * Parent fragment
   */
  final DabAgenceFragment fragment;

  /**
   * Constructor
   *
   * @param fragment parent fragment
   */
  LocationSettingsListener(DabAgenceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(
        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    // The intent is started through the host activity, so the fragment must still be attached when
    // the button is clicked.
    fragment.getActivity().startActivity(intent);
  }
}
