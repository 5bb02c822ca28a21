/*
 * Turns each incoming Firebase data message into a status-bar notification whose text and tap
 * target depend on the payload's "Type" value. onMessageReceived passes the message's data map to
 * showNotification. showNotification first picks a PendingIntent: an OTP action for Activation and
 * Confirmation, a DialogActivity showing "Body" for Info, or the payload's "click_action" when no
 * type is sent. It then configures a builder with icon, vibration, sound and maximum priority and
 * posts it under a random id. On API 26 and later it also registers a high-importance channel and
 * posts a second, channel-bound notification with id 1 for the three known types.
 */
package com.ixrizo.bt.app.firebase.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.activity.fragment.DialogActivity;

import java.util.Map;
import java.util.Random;

public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * With no "Type" key, tapping opens the payload's "click_action" but no title or text is set.
     * With an unknown "Type", contentIntent is null, so no tap action is attached.
     */
    @SuppressLint("WrongConstant")
    private void showNotification(Map<String, String> data) {

        // The id is nextInt(50) + 1, so it lies in 1..50: a draw of 0 gives id 1 and a draw of 49
        // gives 50. Two messages that draw the same id share one slot, and the later one replaces
        // the earlier.
        Random generator = new Random();
        int n = 50;
        n = generator.nextInt(n);
        n++;
        int notificationId = n;

        // Decoded once and reused as the large icon by every builder below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bt_notif);
        PendingIntent contentIntent;
        // The action comes straight from the payload. This intent becomes the tap target only in
        // the no-"Type" branch, and the API 26+ Info branch replaces it with its own intent.
        Intent resultIntent = new Intent(
                data.get("click_action"));

        resultIntent
                .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // When "Type" is absent this stores a null value. The bundle is attached to the OTP
        // intents and to resultIntent.
        Bundle b = new Bundle();
        b.putString("Type", data.get("Type"));
        if (data.containsKey("Type")) {
            if (data.get("Type").equals("Activation")) {
                Log.e("FROMM ", "activation");
                // Activation and Confirmation open the same implicit "com.bt.otp.action" activity
                // and differ only by the "Type" extra. PendingIntent matching ignores extras, so
                // FLAG_CANCEL_CURRENT with request code 0 discards an earlier one and the new
                // "Type" takes effect.
                Intent otpIntent = new Intent("com.bt.otp.action");
                otpIntent.putExtras(b);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                contentIntent = PendingIntent.getActivity(this, 0, otpIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else if (data.get("Type").equals("Confirmation")) {
                Log.e("FROMM ", "cnfirmation");
                Intent otpIntent = new Intent("com.bt.otp.action");
                otpIntent.putExtras(b);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                contentIntent = PendingIntent.getActivity(this, 0, otpIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else if (data.get("Type").equals("Info")) {
                Log.e("FROMM ", "Info");
                // Info uses an explicit DialogActivity intent with the body nested as a Bundle
                // under "notif". FLAG_UPDATE_CURRENT keeps a matching PendingIntent and overwrites
                // its extras with this body.
                Intent dialogIntent = new Intent(this, DialogActivity.class);
                Bundle b2 = new Bundle();
                b2.putString("body", data.get("Body"));
                dialogIntent.putExtra("notif", b2);
                Log.d("aaa", "aaa");
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                contentIntent = PendingIntent.getActivity(this, 0, dialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = null;
            }


        } else {
            contentIntent = PendingIntent
                    .getActivity(
                            this,
                            0,
                            resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        resultIntent.putExtras(b);
        NotificationCompat.Builder wn = new NotificationCompat.Builder(this);

        wn.setColor(Color.WHITE);
        wn.setSmallIcon(R.drawable.icon_bt_notif);

        wn.setLargeIcon(bitmap);
        wn.setWhen(System.currentTimeMillis());
        wn.setAutoCancel(true);

        long pauseMillis = 100;
        // Pattern entries alternate off and on times, starting with off: wait 100 ms, buzz 250 ms,
        // three times, 1050 ms in total.
        wn.setVibrate(new long[]{pauseMillis, 250, pauseMillis, 250, pauseMillis, 250});
        wn.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Priority only affects systems without channels; from API 26 the channel importance
        // decides.
        wn.setPriority(NotificationCompat.PRIORITY_MAX);
        // Title, text and ticker are set only for the three known types. Info shows the payload
        // "Body" as text while the ticker reads "Information".
        if (data.containsKey("Type")) {
            if (data.get("Type").equals("Activation")) {
                Log.e("FROMM ", "activ");
                wn.setContentIntent(contentIntent);
                wn.setContentTitle("BANQUE DE TUNISIE");
                wn.setContentText("Activation de service OTP.");
                wn.setTicker("Activation de service OTP.");
            } else if (data.get("Type").equals("Confirmation")) {
                Log.e("FROMM ", "confirm");
                wn.setContentIntent(contentIntent);
                wn.setContentTitle("BANQUE DE TUNISIE");
                wn.setContentText("Valider une connexion.");
                wn.setTicker("Valider une connexion.");
            } else if (data.get("Type").equals("Info")) {
                Log.e("FROMM ", "info");
                wn.setContentIntent(contentIntent);
                wn.setContentTitle("BANQUE DE TUNISIE");
                wn.setContentText(data.get("Body"));
                wn.setTicker("Information");
            }
        }


        NotificationCompat.Builder bnBuilder = new NotificationCompat.Builder(this);
        bnBuilder.setAutoCancel(true);
        bnBuilder.setAutoCancel(true);
        bnBuilder.setWhen(System.currentTimeMillis());

        bnBuilder.setSmallIcon(R.drawable.icon_bt_notif);
        bnBuilder.setContentTitle("");
        bnBuilder.setContentText("");
        bnBuilder.setColor(21);

        // A message with no "Type" key gets no tap intent here.
        if ("Activation".equals(data.get("Type")) || "Confirmation".equals(data.get("Type")))
            bnBuilder.setContentIntent(contentIntent);

        NotificationManager bnnotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under the random id whatever the type, so a message without a known type still
        // appears, with icon and sound but no text.
        bnnotifyMgr.notify(notificationId, wn.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new
                NotificationChannel notificationChannel = new NotificationChannel("my_channel_01","Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // This runs on every message. Re-creating an existing channel id keeps the user's
                // settings and the importance first set, and only updates its name.
                notifyMgr.createNotificationChannel(notificationChannel);
                // notif stays null when Type is missing or unknown, and then no channel
                // notification is posted.
                Notification notif = null;
                if (data.containsKey("Type")) {
                    if (data.get("Type").equals("Activation")) {
                        // Bound to the channel created above, and reuses the contentIntent chosen
                        // in the first branch.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_01");
                        mBuilder.setColor(Color.WHITE);
                        mBuilder.setSmallIcon(R.drawable.icon_bt_notif);
                        mBuilder.setLargeIcon(bitmap);
                        mBuilder.setContentTitle("BANQUE DE TUNISIE");
                        mBuilder.setContentText("Activation de service OTP.");
                        mBuilder.setWhen(System.currentTimeMillis());
                        mBuilder.setAutoCancel(true);
                        mBuilder.setContentIntent(contentIntent);
                        long channelPauseMillis = 100;
                        mBuilder.setVibrate(new long[]{channelPauseMillis, 250, channelPauseMillis, 250, channelPauseMillis, 250});
                        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

                        notif = mBuilder.build();
                    } else if (data.get("Type").equals("Confirmation")) {
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_01");
                        mBuilder.setColor(Color.WHITE);
                        mBuilder.setSmallIcon(R.drawable.icon_bt_notif);
                        mBuilder.setLargeIcon(bitmap);
                        mBuilder.setContentTitle("BANQUE DE TUNISIE");
                        mBuilder.setContentText("Valider une connexion.");
                        mBuilder.setTicker("Valider une connexion.");
                        mBuilder.setWhen(System.currentTimeMillis());
                        mBuilder.setAutoCancel(true);
                        mBuilder.setContentIntent(contentIntent);
                        long channelPauseMillis = 100;
                        mBuilder.setVibrate(new long[]{channelPauseMillis, 250, channelPauseMillis, 250, channelPauseMillis, 250});
                        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                        notif = mBuilder.build();

                    } else if (data.get("Type").equals("Info")) {
                        resultIntent = new Intent(this, DialogActivity.class);
                        Bundle b2 = new Bundle();
                        b2.putString("body", data.get("Body"));
                        resultIntent.putExtra("notif", b2);
                        Log.d("aaa", "aaa");
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_01");
                        mBuilder.setColor(Color.WHITE);
                        mBuilder.setSmallIcon(R.drawable.icon_bt_notif);
                        mBuilder.setLargeIcon(bitmap);
                        mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT));
                        mBuilder.setContentTitle("BANQUE DE TUNISIE");
                        mBuilder.setContentText(data.get("Body"));
                        mBuilder.setTicker("Info.");
                        mBuilder.setWhen(System.currentTimeMillis());
                        mBuilder.setAutoCancel(true);
                        long channelPauseMillis = 100;
                        mBuilder.setVibrate(new long[]{channelPauseMillis, 250, channelPauseMillis, 250, channelPauseMillis, 250});
                        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                        notif = mBuilder.build();

                    }

                }
                if (notif != null) {
                    // При нажатии на уведомление — закрывать его
                    notif.flags |= Notification.FLAG_AUTO_CANCEL;
                    // The fixed id 1 means each new channel notification replaces the previous
                    // one. If the random id above was also 1, this post replaces that notification
                    // too.
                    notifyMgr.notify(1, notif);
                }
            }
        }
    }

    /**
     * Only the data map is read; any title or body in a notification payload is ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e("FROMM ", "from");
        Map<String, String> data = message.getData();
        showNotification(data);
    }
}
