/*
 * Starts CartesActitivty through AppUtils.startActivitySafely. The Bundle carries the operation
 * value "chargej" under the key "com.ixrizo.bt.app.activity.operation". The two other card
 * listeners use the same key and call.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.util.AppUtils;

class CardRechargeClickListener implements View.OnClickListener {
    final CarteIntermediatActivity intermediateActivity;

    CardRechargeClickListener(CarteIntermediatActivity intermediateActivity) {
        this.intermediateActivity = intermediateActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ixrizo.bt.app.activity.operation", "chargej");
        AppUtils.startActivitySafely(intermediateActivity, false, bundle, CartesActitivty.class);
    }
}
