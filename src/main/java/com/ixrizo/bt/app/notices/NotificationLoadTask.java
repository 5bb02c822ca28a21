/*
 * Fetches the account's notifications from the server off the main thread and hands the parsed
 * result to one of several consumers on the main thread. doInBackground reads the "agence" and
 * "compte" values from SecurePrefs and stores the result in a field that onPostExecute reads. When
 * countView is set, only an unread count is shown and the list and listener are skipped. Otherwise
 * the list is filled if given and the listener is called.
 */
package com.ixrizo.bt.app.notices;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrizo.bt.app.adapter.NotificationAdapter;
import com.welrador.bt.app.parser.NotificationParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.SecurePrefs;

public class NotificationLoadTask extends AsyncTask<Void, Integer, Void> {
    Activity activity;
    NotificationParser result;
    TextView countView;
    private LoadListener listener;
    ListView listView;

    public NotificationLoadTask(Activity a, LoadListener l) {
        this.activity = a;
        this.listener = l;
    }

    public NotificationLoadTask(Activity a, LoadListener l,ListView listView) {
        this.activity = a;
        this.listener = l;
        this.listView = listView;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doInBackground(Void... arg0) {
        // Reads the values that BTApplication.logout blanks, so a fetch after logout sends empty
        // strings.
        this.result = ServiceClient.getInstance().getNotifications(SecurePrefs.getInstance(activity).getString("com.ixrizo.bt.app.agence"), SecurePrefs.getInstance(activity).getString("com.ixrizo.bt.app.compte"), this.activity);
        return null;
    }

    protected void onPostExecute(Void aVoid) {
        if (this.countView != null) {
            int unreadCount = 0;
            // Counts rows whose getEtatLu parses to 0. For example, the states "0", "1", "0" give
            // 2. A non-numeric state throws NumberFormatException.
            for (int i = 0; i < this.result.getNotifications().size(); i++) {
                if (Integer.parseInt(this.result.getNotifications().get(i).getEtatLu()) == 0) {
                    unreadCount++;
                }
            }
            this.countView.setText(unreadCount + "");
            // Returning here leaves listView untouched and never calls the listener.
            return;
        }
        if(listView != null){
            NotificationAdapter adapter = new NotificationAdapter(this.activity, this.result.getNotifications());
            listView.setAdapter(adapter);
        }
        // The listener runs after the adapter is set: its NotificationsUpdatedEvent rebuilds the
        // list from the stored rows, whose ids the read marking needs.
        if (this.listener != null) {
            this.listener.onNotificationsLoaded(this.result);
        }
    }
}
