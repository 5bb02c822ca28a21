// Stands in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging):
// the Service that is started with the action com.google.firebase.MESSAGING_EVENT when a message
// arrives. A run or a test starts it that way, with the message's data as the intent's extras, as
// the messaging service would; each start hands the message to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
