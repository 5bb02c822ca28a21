/*
 * On click, replaces the content of CarteIntermediatActivity with a new OppositionFragment. No
 * arguments are passed, and the fragment's canonical class name is the tag.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.activity.fragment.OppositionFragment;

class OppositionClickListener implements View.OnClickListener {
    final CarteIntermediatActivity intermediateActivity;

    OppositionClickListener(CarteIntermediatActivity intermediateActivity) {
        this.intermediateActivity = intermediateActivity;
    }

    @Override
    public void onClick(View v) {
        intermediateActivity.replaceFragment(new OppositionFragment(), null, OppositionFragment.class.getCanonicalName(), false, intermediateActivity);
    }
}
