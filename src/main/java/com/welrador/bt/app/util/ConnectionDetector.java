package com.welrador.bt.app.util;

import android.content.Context;

/**
 * Tells whether a network connection is available.
 */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * Asks again on every call; nothing is cached.
     */
    public boolean isConnected() {
        return AppUtils.isNetworkAvailable(context);
    }
}
