/*
 * Handles taps on the dashboard tile it is attached to. With no network it shows a
 * connection-problem alert; otherwise it starts BourseActivity through
 * AppUtils.startActivitySafely, using the HomeActivity it holds.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class BourseClickListener implements View.OnClickListener {

    public void onClick(View arg0) {

        if(!AppUtils.isNetworkAvailable(activity))
            AlertHelper.create(activity, activity.getString(R.string.internet_connection_problem), AlertIcons.ALERT).show();
        else
            AppUtils.startActivitySafely(activity, true, null, BourseActivity.class);
    }

    /**
     * Serves as the context for the alert and as the activity that starts BourseActivity. It is
     * set once, in the constructor.
     */
    final HomeActivity activity;
    
    BourseClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }
}
