/*
 * Lists currency rates and converts an entered amount for each row. Online, LoadDevisesTask
 * fetches the currencies, shows them and replaces the locally stored copies through AppCleaner and
 * DevisDaoImpl. Offline, onCreate reads the stored rows back through devisDao.getAll. Both paths
 * end by writing "1" into conversionField, whose DevisTextWatcher is attached in initViews
 * beforehand. updateConversion rewrites one row's converted amount from the entered figure and
 * refreshes the adapter.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.DevisAdapter;
import com.ixrizo.bt.app.db.AppCleaner;
import com.ixrizo.bt.app.db.daoimpl.DevisDaoImpl;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.pojo.Devis;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.DevisParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class DeivseActivity extends BaseSlidingActivity {

	private ProgressDialog progressDialog;
	ListView devisList;
	CustomFontTextview emptyText;
	private TextView pathText;
	ToggleButton venteAchatToggle;
	/**
	 * Filled by either the network task or the offline branch. It stays null if the network call
	 * throws.
	 */
	DevisParser devisCollection;
	AppCleaner dbHelper;
	private DevisDaoImpl devisDao;
	private EditText conversionField;
	DevisAdapter devisAdapter;

	// Converts the entered amount with the given rate and unit for one row
	final void updateConversion(int position, double value, int conversion) {
		// The result is the entered amount divided by value, then multiplied by conversion. For
		// example, with "100" entered, value 3.2 and conversion 1, the row reads 31.25. The "#.##"
		// pattern drops trailing zeros, so 2.0 prints as "2", and it uses the default locale's
		// decimal separator.
		DecimalFormat formatter = new DecimalFormat("#.##");
		try {
			devisCollection.getDevises().get(position)
					.setMMontantConversion(formatter.format(Double
							.parseDouble(conversionField.getText().toString())
							/ value * conversion));
		} catch (NumberFormatException e) {
			// Empty or non-numeric input makes the row read "0".
			devisCollection.getDevises().get(position)
					.setMMontantConversion("0");
		}
		// Needed so the list redraws the row whose amount changed.
		devisAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		AppUtils.selectedIndex=11;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devise_activity);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		initViews();

		// An SQLException here is only printed.
		try {
			dbHelper = AppCleaner.getInstance(this);
			devisDao = new DevisDaoImpl();
		} catch (SQLException e) {
			
			e.printStackTrace();
		}

		if (AppUtils.isNetworkAvailable(this)) {
			new LoadDevisesTask().execute();

		} else {

			// Offline: show the currencies saved locally
			devisCollection = new DevisParser();
			ArrayList<Devis> arrayDev = new ArrayList<Devis>();
			try {

				for (Devis dev : devisDao.getAll()) {
					arrayDev.add(dev);
				}

			} catch (SQLException e) {
				e.printStackTrace();
			}

			// The header date is taken from the first stored currency, so it is set only when at
			// least one exists.
			if (arrayDev.size() > 0) {
				devisCollection.setDevises(arrayDev);
				devisAdapter = new DevisAdapter(
						DeivseActivity.this, devisCollection);
				devisList.setAdapter(devisAdapter);
				pathText.setText(getString(R.string.liste_devise) + " "
						+ devisCollection.getDevises().get(0).getDateDevise());

				emptyText
						.setVisibility( View.GONE);
				devisList
						.setVisibility( View.VISIBLE );
			}
			else {
			
			emptyText.setVisibility(View.VISIBLE);
			devisList.setVisibility(View.GONE);
			}

			// setText notifies the text watcher added in initViews, so the reset amount reaches
			// its handler.
			conversionField.setText("1");

		}
	}

	private void initViews() {
		conversionField = ((EditText) findViewById(R.id.champ_edit_conversion));
		emptyText = ((CustomFontTextview) findViewById(R.id.devises_empty_text));
		venteAchatToggle = (ToggleButton) findViewById(R.id.toogle_vente_achat);
		venteAchatToggle
				.setOnCheckedChangeListener(new DevisCheckedChangeListener(this));
		devisList = ((ListView) findViewById(R.id.list_des_devis));
		pathText = ((TextView) findViewById(R.id.text_pathone));

		// Attached here, before either loading path writes "1" into the field.
		conversionField.addTextChangedListener(new DevisTextWatcher(this));
	}

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	public void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			if (slidingMenu.isMenuShowing()) {
				super.onBackPressed();

			} else {
				slidingMenu.toggle();
			}
		}
	}

	private class LoadDevisesTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				devisCollection = ServiceClient.getInstance().getCurrencies(
						DeivseActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The null check covers a failed fetch, where doInBackground only printed the
			// exception.
			if (devisCollection != null && devisCollection.getDevises().size() > 0) {
				devisAdapter = new DevisAdapter(
						DeivseActivity.this, devisCollection);
				devisList.setAdapter(devisAdapter);
				// Replace the stored currencies with the fresh ones
				dbHelper.clearDevis();
				pathText.setText(getString(R.string.liste_devise) + " "
						+ devisCollection.getDevises().get(0).getDateDevise());
				emptyText.setVisibility(View.GONE);
				devisList.setVisibility(View.VISIBLE);
				for (int i = 0; i < devisCollection.getDevises().size(); i++) {
					try {
						devisDao.save(devisCollection.getDevises().get(i));
					} catch (SQLException e) {
						// Appending "" turns a null message into the text "null".
						Log.e("DeivseActivity", e.getMessage() + "");
						e.printStackTrace();
					}
				}
			} else {
				emptyText.setVisibility(View.VISIBLE);
				devisList.setVisibility(View.GONE);
			}
			hideProgress();
			// The amount is reset after the dialog is hidden, on both the success and the empty
			// path.
			conversionField.setText("1");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}
	}
}
