// Stands in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics), to which
// screens report their use. Nothing is collected or sent here.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void reportActivityStop(Activity activity) {
    }
}
