// Stands in for Firebase's FirebaseInstanceIdService (com.google.firebase.iid): the Service that is
// started with the action com.google.firebase.INSTANCE_ID_EVENT when the instance token is made
// (FirebaseInstanceId starts it); each start calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
