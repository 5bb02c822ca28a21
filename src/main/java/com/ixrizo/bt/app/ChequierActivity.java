/*
 * Shows the checkbook list and the balance for the account chosen in a spinner. onCreate fills the
 * spinner from AccountSpinnerAdapter, preselects the account stored in SecurePrefs, and only then
 * attaches ChequierSpinnerSelectListener. showSolde, reached through showSoldeOf, starts
 * LoadChequiersTask, which fetches the list off the main thread and then calls refreshList. The
 * balance comes from the CompteUser passed in, but the fetched list uses the agency and account
 * stored in SecurePrefs. The two tab buttons and detailShown track whether a checkbook detail
 * fragment is on top of the list.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.ChequierAdapter;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.notices.NotificationLoadTask;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.ChequierListParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class ChequierActivity extends BaseSlidingActivity {

	Button listButton, demandeButton;
	AccountSpinnerAdapter compteAdapter;
	ListView chequeList;
	CustomFontTextview emptyText, soldeText, indicSoldeText;
	TextView pathText;
	/**
	 * onBackPressed reads this flag and clears it when it pops from a detail back to the list.
	 */
	boolean detailShown = false;
	/**
	 * Written by LoadChequiersTask on its background thread and read by refreshList on the main
	 * thread after onPostExecute.
	 */
	private ChequierListParser chequiers;
	private ProgressDialog progressDialog;
	private Spinner compteSpinner;

	@Override
	public void onBackPressed() {
		// Back is handled in three stages. From a detail it pops the fragment and resets both tabs
		// to the list. With one back-stack entry it pops that entry. Otherwise the first press
		// opens the sliding menu, and a press while the menu is open falls through to the default
		// behaviour.
		if (detailShown) {
			detailShown = false;
			pathText.setText(getString(R.string.liste_chequie));
			getSupportFragmentManager().popBackStack();
			listButton.setBackgroundResource(R.drawable.drawable_selected);
			demandeButton.setBackgroundResource(R.drawable.drawable_notselected);
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			getSupportFragmentManager().popBackStack();
			pathText.setText(getString(R.string.liste_chequie));
		} else {
			if (slidingMenu.isMenuShowing()) {
				super.onBackPressed();

			} else {
				slidingMenu.toggle();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Set before super.onCreate, so the value is already in place while the base class runs
		// its own onCreate.
		AppUtils.selectedIndex = 4;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chequier_activity);

		emptyText = (CustomFontTextview) findViewById(R.id.chequier_empty_text);

		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		initViews();
		chequeList.setOnItemClickListener(new ChequierItemClickListener(this));
		compteAdapter = new AccountSpinnerAdapter(this,
				android.R.layout.simple_spinner_item);
		compteSpinner.setAdapter(compteAdapter);

		// Preselect the account stored in the preferences
		for (int i = 0; i < compteAdapter.getCount(); i++) {
			CompteUser user = compteAdapter.getItem(i);
			try {
				// Account numbers are compared as longs, so "0012" and "12" match. A parse failure
				// on any item, such as a missing or non-numeric stored value, selects position 0
				// and the loop moves on to the next item.
				if (Long.parseLong(user.getMCompte()) == Long
						.parseLong(SecurePrefs.getInstance(this).getString(
								"com.ixrizo.bt.app.compte"))) {
					compteSpinner.setSelection(i);
					break;
				}
			} catch (Exception e) {
				compteSpinner.setSelection(0);
			}
		}
		// Attached only after the preselection loop.
		compteSpinner
				.setOnItemSelectedListener(new ChequierSpinnerSelectListener(
						this));
	}

	private void initViews() {
		chequeList = (ListView) findViewById(R.id.list_des_chequier);
		compteSpinner = (Spinner) findViewById(R.id.spinner_compte);
		indicSoldeText = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
		soldeText = (CustomFontTextview) findViewById(R.id.solde_compte);
		pathText = (TextView) findViewById(R.id.text_pathone);
		demandeButton = (Button) findViewById(R.id.button_demande_chequier);
		listButton = (Button) findViewById(R.id.button_listChequi);
		listButton.setOnClickListener(new ChequierListTabClickListener(this));
		demandeButton.setOnClickListener(new ChequierDemandeClickListener(this));
	}

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	/**
	 * onPreExecute shows the progress dialog, doInBackground fills chequiers, and onPostExecute
	 * hides the dialog and redraws the list.
	 */
	private class LoadChequiersTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			chequiers = ServiceClient
					.getInstance()
					.getChequierList(
							SecurePrefs.getInstance(ChequierActivity.this)
									.getString("com.ixrizo.bt.app.agence"),
							SecurePrefs.getInstance(ChequierActivity.this)
									.getString("com.ixrizo.bt.app.compte"),
							ChequierActivity.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();
			refreshList();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();

		}

	}

	/**
	 * An empty result shows emptyText and hides the list. Otherwise a new ChequierAdapter is built
	 * from the current chequiers on every refresh.
	 */
	private void refreshList() {
		if (chequiers.getChequiers().size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			chequeList.setVisibility(View.GONE);
		} else {
			ChequierAdapter adapter = new ChequierAdapter(this, chequiers);
			chequeList.setAdapter(adapter);
			emptyText.setVisibility(View.GONE);
			chequeList.setVisibility(View.VISIBLE);
		}

	}

	// Static entry point to showSolde for callers outside this class
	static void showSoldeOf(ChequierActivity activity, CompteUser user) {
		activity.showSolde(user);
	}

	private void showSolde(CompteUser user) {
		// Offline, only an alert is shown: no task starts and the balance views keep their
		// previous values.
		if (AppUtils.isNetworkAvailable(this)) {
			new LoadChequiersTask().execute();
			new NotificationLoadTask(this, this).execute();
			String solde = user.getMSolde();
			// A balance such as "150.000(CR)" is displayed as "150.000 CR".
			soldeText.setText(solde.replace("(", " ").replace(")", ""));
			indicSoldeText.setText(user.getmAbreviation());
			// Any balance without "CR" in its text gets the deficit colour, including text with no
			// marker at all.
			if (!solde.contains("CR")) {
				soldeText.setTextColor(getResources().getColor(
						R.color.text_defic_color));
				indicSoldeText.setTextColor(getResources().getColor(
						R.color.text_defic_color));
			} else {
				soldeText.setTextColor(getResources().getColor(
						R.color.text_positif_color));
				indicSoldeText.setTextColor(getResources().getColor(
						R.color.text_positif_color));
			}
		} else {
			AlertHelper.create(this,
					getString(R.string.internet_connection_problem),
					AlertIcons.ERROR).show();
		}

	}

	public void showProgress() {
		// Each call creates a new dialog, and the field keeps only the latest one, which is the
		// only one hideProgress can dismiss.
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	public void hideProgress() {
		// Exceptions from dismiss are ignored. Nulling the field makes a second call do nothing.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}

	}
	
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// Every touch or key event on this screen reaches the application's pauseTimer.
		BTApplication.getInstance().pauseTimer();
	}

}
