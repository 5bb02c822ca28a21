/*
 * Logs the device's refreshed Firebase registration token at debug level; the shown method does
 * nothing else with it.
 */
package com.ixrizo.bt.app.firebase.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private final String tag = "FCM TOKENS";

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(tag,"Refreshed token: "+token);
    }
}
