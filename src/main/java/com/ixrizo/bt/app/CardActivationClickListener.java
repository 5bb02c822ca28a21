/*
 * Starts CartesActitivty through AppUtils.startActivitySafely. The Bundle carries the operation
 * value "activationetranger" under the key "com.ixrizo.bt.app.activity.operation". The sibling
 * card listeners send other values under that key.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.util.AppUtils;

class CardActivationClickListener implements View.OnClickListener {
    final CarteIntermediatActivity intermediateActivity;

    CardActivationClickListener(CarteIntermediatActivity intermediateActivity) {
        this.intermediateActivity = intermediateActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ixrizo.bt.app.activity.operation", "activationetranger");
        AppUtils.startActivitySafely(intermediateActivity, false, bundle, CartesActitivty.class);
    }
}
