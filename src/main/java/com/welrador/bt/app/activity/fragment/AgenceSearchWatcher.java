/*
 * Filters the agence list as the user types: after each edit, the search box text is lower-cased
 * in the default locale and passed to the fragment's dabAdapter.
 */
package com.welrador.bt.app.activity.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.Locale;

/**
 * filtering when user search for Dab
 */
class AgenceSearchWatcher implements TextWatcher {
  /**
   * Parent fragment
   */
  final DabAgenceFragment fragment;

  /**
   * Constructor
   *
   * @param fragment parent
   */
  AgenceSearchWatcher(DabAgenceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // dabAdapter is created only in setAgences() with non-null data; an exception thrown before
    // that is caught and logged here.
    try {
      String text = fragment.searchText.getText().toString().toLowerCase(Locale.getDefault());
      fragment.dabAdapter.filter(text);
    } catch (Exception e) {
      Log.e("AgenceSearchWatcher", e.getMessage());
    }
  }
}
