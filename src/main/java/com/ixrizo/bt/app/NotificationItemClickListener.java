/*
 * Handles a tap on a notification row. It copies the title, text, date and id into the activity's
 * pendingBundle, and marks an unread item as read both locally and on the server. It then shows
 * NotificationDetailFragment with that bundle.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrador.bt.app.activity.fragment.NotificationDetailFragment;
import com.welrador.bt.app.pojo.Notification;

import java.sql.SQLException;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
	final NotificationActivity activity;
	NotificationItemClickListener(NotificationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> _av, View _v, int _index,
			long _l) {
		Notification _notif = (Notification) _av.getItemAtPosition(_index);
		Log.d("NotificationActivity", _notif+"");
		
		activity.pendingBundle = new Bundle();
		activity.pendingBundle.putString("title", _notif.getTitreAlerte());
		activity.pendingBundle.putString("desc", _notif.getAlerte());
		activity.pendingBundle.putString("date", _notif.getDateAlerte());
		activity.pendingBundle.putInt("id", _notif.getIdAlerte());
		// Only an unread item (isReaded 0) is updated, so tapping it again sends no second server
		// call. The task reads the pendingBundle filled above.
		if(_notif.getIsReaded()==0){
		_notif.setIsReaded(1);
		_notif.setEtatLu("1");
		try {
			activity.notificationDb.markRead(_notif);
		} catch (SQLException _e) {
			_e.printStackTrace();
		}
		activity.new MarkNotificationReadTask().execute();
		
		try {
			activity.notificationDb.save(_notif);
		} catch (SQLException _e) {
			_e.printStackTrace();
		}
		}
		activity
		.replaceFragment(new NotificationDetailFragment(),
				activity.pendingBundle,
	NotificationDetailFragment.class.getCanonicalName(), false,
	 activity);
	}
	
	
}
