/*
 * Forwards each received broadcast to the registered ConnectivityListener as the boolean from
 * AppUtils.isNetworkAvailable. Broadcasts that arrive before setListener is called are dropped.
 */
package com.ixrizo.bt.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrador.bt.app.util.AppUtils;

public class ConnectivityReceiver extends BroadcastReceiver {
    ConnectivityListener listener;
    public void setListener(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(listener != null)listener.onConnectivityChanged(AppUtils.isNetworkAvailable(context));
    }
}
