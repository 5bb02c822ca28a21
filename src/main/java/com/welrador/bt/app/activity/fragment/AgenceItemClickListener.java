/*
 * Responds to a tap on an agence row in the DabAgenceFragment list by showing a details dialog
 * built on the fragment's shared dialogBuilder. The dialog's OK button passes a route intent to
 * ConfirmMapIntentListener, which starts it. The Annuler button runs no code. The fragment's
 * gpsHelper and dialogBuilder must already exist; onCreateView() creates both before bindViews()
 * attaches this listener.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrador.bt.app.pojo.AgenceDab;

/**
 * Click Listener for DAB
 */
class AgenceItemClickListener implements AdapterView.OnItemClickListener {
  /**
   * parent fragment
   */
  final DabAgenceFragment fragment;

  /**
   * Constructor
   *
   * @param fragment parent fragment
   */
  AgenceItemClickListener(DabAgenceFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each value is read again through parent.getItemAtPosition(position) and cast to AgenceDab, so
   * the adapter's row items must be AgenceDab or the cast throws.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Log.e("click",
        "" + ((AgenceDab) parent.getItemAtPosition(position)).getMAgence());
    // The route starts at the current GPS fix and ends at the agence coordinates, as
    // saddr=lat,lng&daddr=lat,lng.
    final Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
        "http://maps.google.com/maps?saddr=" + fragment.gpsHelper.getLatitude()
            + "," + fragment.gpsHelper.getLongitude() + "&daddr="
            + ((AgenceDab) parent.getItemAtPosition(position)).getMLatitude()
            + "," + ((AgenceDab) parent.getItemAtPosition(position)).getMLongitude()));
    fragment.dialogBuilder.setTitle("Détails agence");
    fragment.dialogBuilder
        .setMessage("Nom agence: "
            + ((AgenceDab) parent.getItemAtPosition(position)).getMAgence()
            + "\n"
            + ((AgenceDab) parent.getItemAtPosition(position)).getmAdresse()
            + ((AgenceDab) parent.getItemAtPosition(position)).getMGouvernorat()
            + "\nCode agence: "
            + ((AgenceDab) parent.getItemAtPosition(position)).getMCode()
            + "\nTél/Fax : "
            + ((AgenceDab) parent.getItemAtPosition(position)).getmTelephone()
            + "/" + ((AgenceDab) parent.getItemAtPosition(position)).getmFax());
    // The buttons are set again on every click, replacing the ones left on the shared builder by
    // the previous row.
    fragment.dialogBuilder.setPositiveButton("OK",
        new ConfirmMapIntentListener(this, mapIntent));
    fragment.dialogBuilder.setNegativeButton("Annuler",
        new CancelClickListener(this));
    fragment.dialogBuilder.create().show();
  }
}
