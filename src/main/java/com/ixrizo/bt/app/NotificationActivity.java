/*
 * Lists notifications for the account picked in a spinner and shows its balance. onCreate binds
 * views, creates the DAO, fills the spinner and preselects the saved account before attaching
 * AccountSpinnerSelectListener. A selection leads to showAccountBalance, which starts
 * NotificationLoadTask. While started, the activity is registered on EventBus, and each
 * NotificationsUpdatedEvent rebuilds the list from the database for the saved account.
 */
package com.ixrizo.bt.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.adapter.NotificationAdapter;
import com.ixrizo.bt.app.db.daoimpl.NotificationDaoImpl;
import com.ixrizo.bt.app.notification.NotificationsUpdatedEvent;
import com.ixrizo.bt.app.notices.NotificationLoadTask;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends BaseSlidingActivity {

	CustomFontTextview balanceView;
	CustomFontTextview accountLabelView;
	TextView pathTextView;
	AccountSpinnerAdapter accountAdapter;
	private Spinner accountSpinner;
    CustomFontTextview emptyTextView;
	ListView notificationList;

	NotificationAdapter notificationAdapter;

	/**
	 * NotificationItemClickListener fills this before starting MarkNotificationReadTask, which
	 * reads the id and date from it.
	 */
	Bundle pendingBundle;


	NotificationDaoImpl notificationDb;

	void showAccountBalance(CompteUser _compte) {

		// Example: "500(CR)" becomes "500 CR" and gets the positive color, while any value without
		// CR gets the deficit color.
		String solde = _compte.getMSolde();

		balanceView.setText(solde.replace("(", " ")
				.replace(")", ""));
		accountLabelView.setText(_compte.getmAbreviation());
		if (!solde.contains("CR"))
		{
			balanceView.setTextColor(getResources().getColor(
					R.color.text_defic_color));
			accountLabelView.setTextColor(getResources().getColor(
					R.color.text_defic_color));}
		else {
			balanceView.setTextColor(getResources().getColor(
					R.color.text_positif_color));
			accountLabelView.setTextColor(getResources().getColor(
					R.color.text_positif_color));}
		if(AppUtils.isNetworkAvailable(this)){
		if(AppUtils.isNetworkAvailable(this)){
			new NotificationLoadTask(this, this, notificationList).execute();}
		}else{
		
			AlertHelper.create(this,
					getString(R.string.internet_connection_problem),
					AlertIcons.ALERT).show();
		}
	}

	
	private void bindViews() {
		
		
		pathTextView = (TextView) findViewById(R.id.text_pathone);
		
		accountSpinner = (Spinner) findViewById(R.id.spinner_compte);
		
		accountLabelView = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
		balanceView = (CustomFontTextview) findViewById(R.id.solde_compte);
		notificationList = (ListView) findViewById(R.id.list_des_placement);
		
	
		pathTextView.setText(R.string.notif);
		// onCreate assigns emptyTextView before calling bindViews, because this line calls setText
		// on it.
		emptyTextView.setText(R.string.empty_list_notifs);
		
	}




	@Override
	protected int getContainerId() {
		return R.id.fragment_container;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.selectedIndex=1;
		setContentView(R.layout.activity_notifs);
		 emptyTextView=(CustomFontTextview)findViewById(R.id.placement_empty_text);
		bindViews();

		
		try {
			notificationDb = new NotificationDaoImpl();
		} catch (SQLException _e) {

			_e.printStackTrace();
		}
		
		notificationList.setOnItemClickListener(new NotificationItemClickListener(this));
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		accountAdapter = new AccountSpinnerAdapter(NotificationActivity.this,
				android.R.layout.simple_spinner_item);
		accountSpinner.setAdapter(accountAdapter);

		// Account numbers are compared as longs. If either value fails to parse, the search stops
		// and the spinner keeps its default item.
		for (int i = 0; i < accountAdapter.getCount(); i++) {

			CompteUser _item = accountAdapter.getItem(i);

			try {
				if (Long.parseLong(_item.getMCompte()) == Long
						.parseLong(SecurePrefs.getInstance(NotificationActivity.this).getString("com.ixrizo.bt.app.compte"))) {
					accountSpinner.setSelection(i);
					break;
				}
			} catch (Exception _e) {
				break;
			}

		}

		accountSpinner
				.setOnItemSelectedListener(new AccountSpinnerSelectListener(this));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotificationsUpdatedEvent event) {
		// Each event creates a new DAO and adapter, filtered by the currently saved account, so
		// the list follows the last spinner choice.
		try {
			Log.d("NotificationActivity", event.getType());
			notificationDb = new NotificationDaoImpl();
			notificationAdapter = new NotificationAdapter(this,notificationDb.getByAccount(SecurePrefs.getInstance(this).getString("com.ixrizo.bt.app.compte")));
			notificationList.setAdapter(notificationAdapter);
	
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		// The check avoids a second registration, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	@Override
	public void onStop() {
		// Events posted while stopped are not delivered, so the list is rebuilt only on the first
		// event after onStart.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
	public class MarkNotificationReadTask extends AsyncTask<Void, Integer, Void>{

		@Override
		protected Void doInBackground(Void... params) {


			// Sends the saved agency and account plus the clicked notification's id and date, so
			// pendingBundle must be set before execute.
			ServiceClient.getInstance().updateNotification(
					SecurePrefs.getInstance(NotificationActivity.this).getString("com.ixrizo.bt.app.agence"), 
					SecurePrefs.getInstance(NotificationActivity.this).getString("com.ixrizo.bt.app.compte"),
					String.valueOf(pendingBundle.getInt("id")), 
					pendingBundle.getString("date"),					
					NotificationActivity.this
					);


			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// refreshLeftMenu runs on the main thread after the service call returns.
			refreshLeftMenu();
		}
	}

}
