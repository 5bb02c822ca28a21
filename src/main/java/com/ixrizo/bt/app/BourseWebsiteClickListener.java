/*
 * On a tap, opens a fixed web address with ACTION_VIEW when AppUtils reports a network. Otherwise
 * it shows an error alert with the connection-problem text.
 */
package com.ixrizo.bt.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class BourseWebsiteClickListener implements View.OnClickListener {
    final BourseActivity bourseActivity;

    BourseWebsiteClickListener(BourseActivity bourseActivity) {
        this.bourseActivity = bourseActivity;
    }

    @Override
    public void onClick(View v) {
        // The network state is checked on every tap, not once when the listener is built.
        if (AppUtils.isNetworkAvailable(bourseActivity.getApplicationContext())) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.bvmt.com.tn/"));
            bourseActivity.startActivity(browserIntent);
        } else {
            // In this branch no intent is started; the user only sees the alert.
            AlertHelper.create(bourseActivity, bourseActivity.getString(R.string.internet_connection_problem), AlertIcons.ERROR).show();
        }
    }
}
