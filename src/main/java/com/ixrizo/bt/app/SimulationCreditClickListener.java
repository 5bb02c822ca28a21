/*
 * Starts SimulationCreditActivity from the home screen on tap, but only while HomeActivity's
 * fragment back stack is empty. The tap is ignored while any fragment is showing.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.util.AppUtils;

class SimulationCreditClickListener implements View.OnClickListener {

    
    SimulationCreditClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View arg0){
        if(activity.getSupportFragmentManager().getBackStackEntryCount() == 0)
            AppUtils.startActivitySafely(activity, true, null, SimulationCreditActivity.class);
    }

    final HomeActivity activity;
}
