/*
 * Starts DeivseActivity from the home screen through AppUtils.startActivitySafely whenever the
 * attached view is tapped, with no network or back-stack check.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.util.AppUtils;

class DeviseClickListener implements View.OnClickListener {

    public void onClick(View arg0) {

        AppUtils.startActivitySafely(activity, true, null, DeivseActivity.class);
    }

    final HomeActivity activity;
    
    DeviseClickListener(HomeActivity activity){
        this.activity = activity;
    }
}
