/*
 * Handles the Annuler button of the agence details dialog; clicking it runs no code, so the dialog
 * simply closes.
 */
package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  /**
   * Parent listener
   */
  final AgenceItemClickListener parent;

  /**
   * Constructor
   *
   * @param parent parent classs
   */
  CancelClickListener(AgenceItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
