package com.welrador.bt.app.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive button of the agence details dialog; it starts the maps route intent from the fragment.
 */
class ConfirmMapIntentListener implements DialogInterface.OnClickListener {
  /**
   * Parent listener
   */
  final AgenceItemClickListener parent;

  /**
   * Map intent
   */
  final Intent mapIntent;

  /**
   * Constructor
   *
   * @param parent parent listener
   * @param mapIntent intent opening the route in maps
   */
  ConfirmMapIntentListener(AgenceItemClickListener parent, Intent mapIntent) {
    this.parent = parent;
    this.mapIntent = mapIntent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.fragment.startActivity(mapIntent);
  }
}
