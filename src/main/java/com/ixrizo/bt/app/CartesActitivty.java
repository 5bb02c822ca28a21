/*
 * Lists cards for the account number saved in SecurePrefs, in a mode named by the intent extra
 * "com.ixrizo.bt.app.activity.operation". onCreate builds the account spinner, preselects the
 * entry matching the saved account, and installs the list and spinner listeners.
 * showAccountBalance, given an account, paints its balance, then for "chargej" starts
 * CardsLoadTask and a notification load, and for any other value starts CardListLoadTask.
 * CardListLoadTask shows local cards for "listcarte" and foreign cards for "activationetranger".
 * Both tasks share the progress dialog and hand results to onPostExecute through fields.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.welrador.bt.app.pojo.Carte;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.CarteDetailParser;
import com.welrador.bt.app.parser.CarteJeuneParser;
import com.welrador.bt.app.parser.CarteParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.ixrizo.bt.app.adapter.CardListAdapter;
import com.ixrizo.bt.app.adapter.CarteAdapter;
import com.ixrizo.bt.app.adapter.CardAdapter;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.notices.NotificationLoadTask;

import java.util.ArrayList;

public class CartesActitivty extends BaseSlidingActivity {
	TextView pathText;
	
	/**
	 * foreignCards and localCards are both filled by every CardListLoadTask run, whichever mode is
	 * then displayed.
	 */
	private CarteParser foreignCards;

	private CarteDetailParser localCards;

	/**
	 * Filled by CardsLoadTask for the "chargej" mode.
	 */
	private CarteJeuneParser cards;

	ListView cardListView;

	/**
	 * Static, so one value is shared by every instance and readable from other classes without a
	 * reference to this activity.
	 */
	public static String cardNumber;

	public static String youthCardNumber;

	private Spinner accountSpinner;

	AccountSpinnerAdapter accountAdapter;

	CustomFontTextview balanceText, balanceCurrencyText, emptyText;

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	/**
	 * The balance is painted before the network check, so it appears even offline; only the card
	 * load needs the network.
	 */
	void showAccountBalance(CompteUser compteUser) {

		String balance = compteUser.getMSolde();

		balanceText.setText(balance.replace("(", " ").replace(")", ""));
		balanceCurrencyText.setText(compteUser.getmAbreviation());

		// Same colour rule as BourseActivity: only a balance containing "CR" gets the positive
		// colour.
		if (!balance.contains("CR")) {
			balanceText.setTextColor(getResources().getColor(R.color.text_defic_color));
			balanceCurrencyText.setTextColor(getResources().getColor(R.color.text_defic_color));
		} else {

			balanceText.setTextColor(getResources().getColor(R.color.text_positif_color));
			balanceCurrencyText.setTextColor(getResources().getColor(R.color.text_positif_color));
		}

		if (AppUtils.isNetworkAvailable(this)) {

			// Requires the launching intent to carry the operation extra, since its value is
			// compared without a null check.
			if (getIntent().getExtras().getString("com.ixrizo.bt.app.activity.operation").equals("chargej")) {

				new CardsLoadTask().execute();

				new NotificationLoadTask(this, CartesActitivty.this).execute();
			} else {

				// Any value other than "chargej" lands here, but onPostExecute updates the list
				// only for "listcarte" and "activationetranger".
				new CardListLoadTask().execute();

			}
		} else {
			AlertHelper.create(this, getString(R.string.internet_connection_problem), AlertIcons.ALERT).show();
		}
	}

	private void initViews() {

		pathText = (TextView) findViewById(R.id.text_pathone);
		accountSpinner = (Spinner) findViewById(R.id.spinner_compte);

		balanceCurrencyText = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
		balanceText = (CustomFontTextview) findViewById(R.id.solde_compte);
		cardListView = (ListView) findViewById(R.id.list_des_cartes);
		pathText.setText(R.string.carte);

	}

	private ProgressDialog progressDialog;

	/**
	 * Safe to call twice or before showProgress: the checks skip the dismiss, and any exception is
	 * swallowed.
	 */
	public void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(CartesActitivty.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	@Override
	public void onBackPressed() {
		// One fragment on the back stack is popped; otherwise back goes straight to the default
		// behaviour, with no menu toggle on this screen.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1)
			getSupportFragmentManager().popBackStack();
		else
			super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Writes the shared static menu index, the same value CarteIntermediatActivity uses.
		AppUtils.selectedIndex = 3;
		setContentView(R.layout.activity_cartes);
		emptyText = (CustomFontTextview) findViewById(R.id.cartes_empty_text);
		initViews();
		accountAdapter = new AccountSpinnerAdapter(this, android.R.layout.simple_spinner_item);
		accountSpinner.setAdapter(accountAdapter);
		// Numbers are compared as longs, so leading zeros do not matter: "00123" matches a saved
		// "123", and the first match is selected.
		for (int i = 0; i < accountAdapter.getCount(); i++) {
			CompteUser compteUser = accountAdapter.getItem(i);
			try {
				if (Long.parseLong(compteUser.getMCompte()) == Long
						.parseLong(SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.compte"))) {
					accountSpinner.setSelection(i);
					break;
				}
			
			} catch (Exception e) {
				// Any entry that fails to parse, or a missing saved number, stops the search and
				// keeps the spinner's default position.
				break;
			}
		

		}
		cardListView.setOnItemClickListener(new CartesItemClickListener(this));

		accountSpinner.setOnItemSelectedListener(new CartesSpinnerSelectListener(this));
		slidingMenu.attachToActivity(CartesActitivty.this, SlidingMenu.SLIDING_CONTENT);
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		BTApplication.getInstance().pauseTimer();
	}

	private class CardListLoadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Both card lists are fetched one after the other on the worker thread, for the same
			// branch and account from SecurePrefs.
			foreignCards = ServiceClient.getInstance().getInterCards(SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.agence"),
					SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.compte"), CartesActitivty.this);

			localCards = ServiceClient.getInstance().getCards(SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.agence"),
					SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.compte"), CartesActitivty.this);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();
			// The mode is read again from the intent extras, so it must still match the one that
			// started the task.
			if (getIntent().getExtras().getString("com.ixrizo.bt.app.activity.operation").equals("listcarte")) {
				// An empty local list shows the empty text instead of the list.
				if (localCards.getCartes().size() == 0) {
					emptyText.setVisibility(View.VISIBLE);
					cardListView.setVisibility(View.GONE);
				} else {
					cardListView.setAdapter(new CardAdapter(CartesActitivty.this, localCards));
					emptyText.setVisibility(View.GONE);
					cardListView.setVisibility(View.VISIBLE);
				}

				Log.e("activation", "local");
			}

			else if (getIntent().getExtras().getString("com.ixrizo.bt.app.activity.operation").equals("activationetranger")) {
				Log.e("activation", "etranger");
				ArrayList<Carte> activeCards = foreignCards.getCartes();
				foreignCards.setCartes(activeCards);
				if (foreignCards.getCartes().size() == 0) {
					emptyText.setVisibility(View.VISIBLE);
					cardListView.setVisibility(View.GONE);
				} else {
					cardListView.setAdapter(new CardListAdapter(CartesActitivty.this, foreignCards));
					emptyText.setVisibility(View.GONE);
					cardListView.setVisibility(View.VISIBLE);
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}
	}

	private class CardsLoadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Youth cards come from the same branch and account keys as the other lists.
			cards = ServiceClient.getInstance().getYouthCards(SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.agence"),
					SecurePrefs.getInstance(CartesActitivty.this).getString("com.ixrizo.bt.app.compte"), CartesActitivty.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();
			// Unlike CardListLoadTask, the adapter is set without an empty check, and the empty
			// text is left as it is.
			cardListView.setAdapter(new CarteAdapter(CartesActitivty.this, cards));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}
	}
}
