/*
 * Stores the R.string.tel3 number in OppositionFragment.phoneNumber, then calls it only when
 * hasCallPermission() returns true; otherwise the number stays stored.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;

class OppositionTel3Click implements View.OnClickListener {

    final OppositionFragment fragment;

    OppositionTel3Click(OppositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneNumber = fragment.getString(R.string.tel3);
        if (fragment.hasCallPermission()) fragment.callNumber(fragment.phoneNumber);
    }
}
