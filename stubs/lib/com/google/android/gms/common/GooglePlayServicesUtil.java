// Stands in for Google Play services' GooglePlayServicesUtil (com.google.android.gms.common): the
// check that the services are installed. The stand-ins beside this one are the services here, so
// the answer is always that they are there.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    /** ConnectionResult.SUCCESS. */
    private static final int SUCCESS = 0;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }
}
