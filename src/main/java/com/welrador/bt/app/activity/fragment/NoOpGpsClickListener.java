/*
 * Handles the "Non Merci" button of DabAgenceFragment's GPS dialog; it runs no code and leaves
 * location settings unchanged.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class NoOpGpsClickListener implements DialogInterface.OnClickListener {
  /**
   * Parent fragment
   */
  final DabAgenceFragment fragment;

  /**
   * Constructor
   *
   * @param fragment parent
   */
  NoOpGpsClickListener(DabAgenceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
