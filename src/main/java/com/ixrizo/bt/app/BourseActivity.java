/*
 * Shows one ListView holding either the public stock market list or, for a logged-in user, the
 * portfolio of the chosen account. onCreate sets the shared menu index, inflates and finds views,
 * attaches the sliding menu and calls updateContent, which picks the mode from login state. Logged
 * out, it starts MarketLoadTask when the network is up. Logged in, it fills the account spinner
 * and leaves loading to its selection listener; showAccountBalance, given an account, starts the
 * notification and portfolio loads and paints the balance. Both tasks show the progress dialog in
 * onPreExecute, hide it in onPostExecute, and hand results over in fields.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.BourseParser;
import com.welrador.bt.app.parser.PortfeuilleCompteParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.ixrizo.bt.app.adapter.BourseAdapter;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.adapter.PortfolioAdapter;
import com.ixrizo.bt.app.notices.NotificationLoadTask;

public class BourseActivity extends BaseSlidingActivity {

	/**
	 * Written on the worker thread by MarketLoadTask and read on the UI thread in its
	 * onPostExecute.
	 */
	private BourseParser marketList;

	ListView listView;

	TextView pathText;

	CustomFontTextview balanceText, balanceCurrencyText;

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	private void initViews() {

		pathText = (TextView) findViewById(R.id.text_pathone);
		listView = (ListView) findViewById(R.id.list_bourse);
		balanceCurrencyText = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
		balanceText = (CustomFontTextview) findViewById(R.id.solde_compte);
		accountSpinner = (Spinner) findViewById(R.id.spinner_compte);
		findViewById(R.id.plus_detail).setOnClickListener(new BourseWebsiteClickListener(this));

	}

	private Spinner accountSpinner;

	AccountSpinnerAdapter accountAdapter;

	/**
	 * Written by PortfolioLoadTask on the worker thread; null means the load failed.
	 */
	private PortfeuilleCompteParser portfolio;

	private ProgressDialog progressDialog;

	/**
	 * Safe to call twice or before showProgress: the null and isShowing checks skip the dismiss,
	 * and any exception from it is swallowed.
	 */
	private void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	void showAccountBalance(CompteUser compteUser) {
		if (AppUtils.isNetworkAvailable(this)) {
			try{
			// If starting either task throws, the problem text replaces the list, and the balance
			// below is still shown.
			new NotificationLoadTask(this, BourseActivity.this).execute();
			new PortfolioLoadTask().execute();
			}catch(Exception e){
				((TextView)findViewById(R.id.virement_problem_text)).setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			String balance = compteUser.getMSolde();

			// Brackets are stripped: for example "(120,500)" becomes " 120,500", the opening
			// bracket turned into a space.
			balanceText.setText(balance.replace("(", " ").replace(")", ""));
		
			balanceCurrencyText.setText(" " + compteUser.getmAbreviation());
			// Only a balance containing "CR" gets the positive colour; "(120,500)" has none, so it
			// is drawn in the deficit colour.
			if (!balance.contains("CR")) {
				balanceText.setTextColor(getResources().getColor(R.color.text_defic_color));
				balanceCurrencyText.setTextColor(getResources().getColor(R.color.text_defic_color));
			} else {

				balanceText.setTextColor(getResources().getColor(R.color.text_positif_color));
				balanceCurrencyText.setTextColor(getResources().getColor(R.color.text_positif_color));
			}

		} else {
			// Offline, no task starts and the balance views keep their previous text.
			AlertHelper.create(this, getString(R.string.internet_connection_problem), AlertIcons.ALERT).show();
		}
	}

	private void showProgress() {
		progressDialog = new ProgressDialog(BourseActivity.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back first opens the sliding menu; only a back press while the menu is open goes on to
		// the default behaviour.
		if (slidingMenu.isMenuShowing())
			super.onBackPressed();
		else
			slidingMenu.toggle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// AppUtils.selectedIndex is a static shared across screens: this one writes 7, while
		// CartesActitivty and CarteIntermediatActivity write 3.
		AppUtils.selectedIndex = 7;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bourse);
		initViews();

		slidingMenu.attachToActivity(BourseActivity.this, SlidingMenu.SLIDING_CONTENT);

		updateContent();

	}

	/**
	 * Can be called again to switch modes; each call rebuilds the spinner adapter or restarts the
	 * market load.
	 */
	public void updateContent() {
		if (BTApplication.getInstance().isLoggedIn()) {

			pathText.setText(getString(R.string.portfeuille_titre));
			accountAdapter = new AccountSpinnerAdapter(this, android.R.layout.simple_spinner_item);
			accountSpinner.setAdapter(accountAdapter);
			findViewById(R.id.compte_spinner_container).setVisibility(View.VISIBLE);
			// This branch loads nothing itself; any portfolio load depends on
			// BourseAccountSelectedListener.
			accountSpinner.setOnItemSelectedListener(new BourseAccountSelectedListener(this));
			findViewById(R.id.compte_spinner_container).setVisibility(View.VISIBLE);
		} else {
			pathText.setText(getString(R.string.bourse));
			findViewById(R.id.compte_spinner_container).setVisibility(View.GONE);

			if (AppUtils.isNetworkAvailable(this)) {
				
			
			// A new task each time, since an AsyncTask instance can be executed only once.
			new MarketLoadTask().execute();
			}else{
				AlertHelper.create(this, getString(R.string.internet_connection_problem), AlertIcons.ALERT).show();
			}
		}

	}

	/**
	 * Sets the list adapter without checking the result, so a null market list reaches the
	 * adapter as it is.
	 */
	private class MarketLoadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread, so the network call does not block the screen.
			marketList = ServiceClient.getInstance().getStockExchange(BourseActivity.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();
			// Clears any problem text an earlier failed portfolio load left, before the market
			// list is shown.
			findViewById(R.id.virement_problem_text).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new BourseAdapter(BourseActivity.this, marketList));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}
	}

	private class PortfolioLoadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try{
				// An error clears portfolio, so onPostExecute shows the problem text and not the
				// previous account's portfolio.
				portfolio = ServiceClient.getInstance().getPortfolio(SecurePrefs.getInstance(BourseActivity.this).getString("com.ixrizo.bt.app.agence"),
						SecurePrefs.getInstance(BourseActivity.this).getString("com.ixrizo.bt.app.compte"),BourseActivity.this);
				}catch(Exception e){
					portfolio = null;
				}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();
			// Three outcomes: a null parser or null list and an empty list both show the problem
			// text; only a non-empty list gets a PortfolioAdapter.
			if (portfolio != null && portfolio.getPortfeuilles() != null) {
				if (portfolio.getPortfeuilles().size() == 0) {
					findViewById(R.id.virement_problem_text).setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					findViewById(R.id.virement_problem_text).setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(new PortfolioAdapter(BourseActivity.this, portfolio));
				}
			} else {
				findViewById(R.id.virement_problem_text).setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown before doInBackground starts and dismissed in onPostExecute.
			showProgress();
		}
	}

}
