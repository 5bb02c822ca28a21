/*
 * Runs when the splash delay ends and picks the next screen from the SplashScreenActivty state.
 * Normally it opens HomeActivity and clears the stored agency and account values. After a launch
 * with a "Type" extra, it opens DialogActivity or OtpActivity instead.
 */
package com.ixrizo.bt.app;

import android.content.Intent;
import android.os.Bundle;

import com.welrador.bt.app.activity.fragment.DialogActivity;
import com.welrador.bt.app.util.SecurePrefs;

class SplashNavigationTask implements Runnable {
    final SplashScreenActivty splashActivity;

    SplashNavigationTask(SplashScreenActivty splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // goHome is false only when onCreate found a "Type" extra, so the else branch always has
        // extras.
        if (splashActivity.goHome) {
            Intent mainIntent;
            mainIntent = new Intent(splashActivity,
                    HomeActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putBoolean("FromDisconnect", false);
            mainIntent.putExtras(bundle);
            splashActivity.startActivity(mainIntent);
            // Cleared after HomeActivity is started, so no account stays preselected from an
            // earlier session.
            SecurePrefs.getInstance(splashActivity).putString(
                    "com.ixrizo.bt.app.agence", "");
            SecurePrefs.getInstance(splashActivity).putString(
                    "com.ixrizo.bt.app.compte", "");
        } else {
            Intent mainIntent;
            // The comparison ignores case, so "INFO" also opens DialogActivity. Any other value
            // opens OtpActivity with every launch extra.
            if (splashActivity.getIntent().getExtras().getString("Type").equalsIgnoreCase("Info")) {
                mainIntent = new Intent(splashActivity,
                        DialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("body", splashActivity.getIntent().getExtras().getString("Body"));
                // The body travels as a nested Bundle under "notif".
                mainIntent.putExtra("notif", bundle);
                splashActivity.finish();
            } else {
                mainIntent = new Intent(splashActivity,
                        OtpActivity.class);
                mainIntent.putExtras(splashActivity.getIntent().getExtras());
            }
            splashActivity.startActivity(mainIntent);
        }
    }
}
