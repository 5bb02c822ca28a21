/*
 * Shows one account's balance and its operations in an expandable list, with a two-page pager
 * holding the RIB/IBAN fragment and the chart fragment, and a spinner to switch accounts. onCreate
 * binds the views, preselects the spinner entry whose number matches the account stored in
 * SecurePrefs, and builds the pager. showAccount, given a CompteUser, writes the balance, starts
 * the notification load and LoadAccountTask, and fills the RIB fragment. LoadAccountTask fetches
 * movements for the stored agency and account into accountData on a worker thread. Back on the UI
 * thread, it fills the list and the chart using the balance string kept in solde.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.activity.fragment.ChartFragment;
import com.welrador.bt.app.activity.fragment.RibIbanFragment;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.OperationDetailsListParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.adapter.IconTabPagerAdapter;
import com.ixrizo.bt.app.adapter.OperationAdapter;
import com.ixrizo.bt.app.notices.NotificationLoadTask;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;
import java.util.Vector;

public class DetailCompteActivity extends BaseSlidingActivity {

	
	ExpandableListView operationList;
	CustomFontTextview soldeView, currencyView;
	Spinner accountSpinner;
	
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager; 
	private IconTabPagerAdapter pagerAdapter;
	List<Fragment> fragments = new Vector<Fragment>();
	RibIbanFragment infoFragment;
	ChartFragment chartFragment;
	AccountSpinnerAdapter accountAdapter;
	/**
	 * This flag is static, so every instance shares one value. While it is false, back opens the
	 * sliding menu instead of finishing.
	 */
	public static boolean exitRequested = false;
	/**
	 * Holds the balance text of the account last shown; LoadAccountTask's onPostExecute reads it
	 * to draw the chart.
	 */
	String solde;
	private ProgressDialog progressDialog;

	
	// Filled in the background by LoadAccountTask
	private OperationDetailsListParser accountData;
	
	
	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. It also hides
	 * the default group indicator and installs the group expand listener.
	 */
	private void bindViews() {
		operationList = (ExpandableListView) findViewById(R.id.listExpandableOperation);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		currencyView = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
		soldeView = (CustomFontTextview) findViewById(R.id.solde_compte);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		operationList.setGroupIndicator(null);
		operationList.setOnGroupExpandListener(new DetailCompteGroupExpandListener(this));
		accountSpinner = (Spinner)findViewById(R.id.spinner_compte);
	}
	
	private void populateOperations() {
		
		operationList.setAdapter(new OperationAdapter(accountData, this));
		
	}
	
	private void showProgress(){
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}
	
	/**
	 * Does nothing when no dialog is showing, and any exception from dismiss is swallowed. A
	 * second call, or a call after the window is gone, therefore raises nothing.
	 */
	private void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			} 
		} 
		catch (Exception e)	{ }
	}
	
	/**
	 * Does nothing but show an alert when offline. The balance is read from user before the tasks
	 * start, since the chart update after LoadAccountTask uses solde.
	 */
	public void showAccount(CompteUser user){
		if (AppUtils.isNetworkAvailable(this)) {
			solde = user.getMSolde();
			new NotificationLoadTask(this, this).execute();
			new LoadAccountTask().execute();
			// Opening parentheses become spaces and closing ones are dropped. For example, "1
			// 200,500(CR)" becomes "1 200,500 CR".
			soldeView.setText(solde.replace("(", " ").replace(")", ""));
			currencyView.setText(user.getmAbreviation());
			// A balance without the CR marker is painted in the deficit colour, and one with it in
			// the positive colour. The amount and currency views always get the same colour.
			if (!solde.contains("CR")) {
				soldeView.setTextColor(getResources().getColor(
						R.color.text_defic_color));
				currencyView.setTextColor(getResources().getColor(
						R.color.text_defic_color));
			} else {
				soldeView.setTextColor(getResources().getColor(
						R.color.text_positif_color));
				currencyView.setTextColor(getResources().getColor(
						R.color.text_positif_color));
			}
			infoFragment.showRibIban(user);
		} else {
			AlertHelper
					.create(this,
							getString(R.string.internet_connection_problem),
							AlertIcons.ALERT).show();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the base class's onCreate runs, so the shared index already holds 0 while the
		// base class initialises.
		AppUtils.selectedIndex  = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_compte_activity);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		bindViews();

		accountAdapter = new AccountSpinnerAdapter(this, android.R.layout.simple_spinner_item);
		accountSpinner.setAdapter(accountAdapter);
		
		// Account numbers are compared as longs, so "000123" in the adapter matches "123" in the
		// prefs. A value that does not parse throws, which ends the search and leaves the spinner
		// on its default selection.
		try {
			for (int index=0; index < accountAdapter.getCount(); index++) {
				if (Long.parseLong(accountAdapter.getItem(index).getMCompte()) == 
						Long.parseLong(SecurePrefs.getInstance(this).getString("com.ixrizo.bt.app.compte"))) {
					accountSpinner.setSelection(index);
					break;
				}
			}
		} catch (Exception exception) { }
		
		accountSpinner.setOnItemSelectedListener(new DetailCompteSpinnerSelectListener(this));
        
		infoFragment = (RibIbanFragment) Fragment.instantiate(this, RibIbanFragment.class.getName());
		fragments.add(infoFragment);
		
		// Hook up to the chart
		chartFragment = (ChartFragment) Fragment.instantiate(this, ChartFragment.class.getName());
		fragments.add(chartFragment);
		
		pagerAdapter = new IconTabPagerAdapter(getSupportFragmentManager(), fragments, new String[] {
				getString(R.string.rib_iban_title), getString(R.string.chart_title), getString(R.string.comptaterme_title) });
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new DetailComptePageChangeListener(this));
		tabIndicator.setOnTabReselectedListener(new DetailCompteTabReselectListener(this));
	}

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}
	
	@Override
	public void onUserInteraction() {
	    super.onUserInteraction();
	    // Every touch or key event pauses the application timer through BTApplication.
	    BTApplication.getInstance().pauseTimer();
	    Log.d("Idle Time", "User interaction to " + toString());

	}


	@Override
	public void onBackPressed() {
		
		// The first back press with the menu closed only opens the sliding menu. A back press
		// while the menu is open, or once exitRequested is set, finishes the activity.
		if (!exitRequested && !slidingMenu.isMenuShowing()) {
			slidingMenu.toggle();
		} else {
			finish();
		}
	}

	/**
	 * showAccount starts this task. onPreExecute shows the wait dialog, doInBackground fetches on
	 * a worker thread, and onPostExecute runs on the UI thread, where views may be touched.
	 */
	public class LoadAccountTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			
			// The agency and account are read from SecurePrefs at run time, not from the
			// CompteUser passed to showAccount.
			accountData = ServiceClient.getInstance().getMovements(SecurePrefs.getInstance(DetailCompteActivity.this).getString("com.ixrizo.bt.app.agence"), 
					SecurePrefs.getInstance(DetailCompteActivity.this).getString("com.ixrizo.bt.app.compte"), DetailCompteActivity.this);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			dismissProgress();
			populateOperations();
			// The chart is updated only when there is at least one operation.
			if (accountData.getOperations().size() != 0) {
				chartFragment.updateChart(accountData, solde);
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}
		
	}
    
}
