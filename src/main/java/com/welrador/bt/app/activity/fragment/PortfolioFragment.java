/*
 * Shows the account portfolio in a list, loaded from the service when the fragment view is
 * created. PortfolioLoadTask shows a progress dialog and fetches in the background using the
 * agence and compte values from SecurePrefs. It then dismisses the dialog and shows either the
 * list or an empty-state text. Without a network an alert is shown and no load starts.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.PortfolioAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.PortfeuilleCompteParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class PortfolioFragment extends Fragment {

	ListView titlesList;
	TextView emptyText;
	private ProgressDialog progressDialog;
	private PortfeuilleCompteParser portfolio;

	private void bindViews(View v) {
		titlesList = (ListView) v.findViewById(R.id.list_des_titres);
		emptyText = (TextView) v.findViewById(R.id.termes_empty_text);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.details_porte_feuille, container, false);
		bindViews(v);
		if (AppUtils.isNetworkAvailable(this.getActivity())) {
			new PortfolioLoadTask().execute();
		} else {
			AlertHelper.create(this.getActivity(),
					this.getString(R.string.internet_connection_problem),
					AlertIcons.ALERT).show();
		}
		return v;
	}

	private class PortfolioLoadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Any exception here leaves portfolio unchanged, null on the first load, and
				// onPostExecute then changes neither view.
				portfolio = ServiceClient.getInstance().getPortfolio(
						SecurePrefs.getInstance(PortfolioFragment.this.getActivity()).getString("com.ixrizo.bt.app.agence"),
						SecurePrefs.getInstance(PortfolioFragment.this.getActivity()).getString("com.ixrizo.bt.app.compte"),
						PortfolioFragment.this.getActivity());
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissProgress();
			// A null result leaves both views as laid out; a size of 0 shows the empty text; any
			// other size hides it and sets the adapter.
			if (portfolio != null && portfolio.getPortfeuilles() != null) {
				if (portfolio.getPortfeuilles().size() == 0) {
					emptyText.setVisibility(View.VISIBLE);
					titlesList.setVisibility(View.GONE);
				} else {
					emptyText.setVisibility(View.GONE);
					titlesList.setVisibility(View.VISIBLE);
					titlesList.setAdapter(new PortfolioAdapter(PortfolioFragment.this.getActivity(), portfolio));
				}
			}
		}

	}

	/**
	 * Setting progressDialog to null makes a second call do nothing, and exceptions from dismiss
	 * are swallowed.
	 */
	private void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	private void showProgress() {
		// A new dialog is built for each load, replacing any earlier reference.
		progressDialog = new ProgressDialog(this.getActivity());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog do not close it while loading.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(this.getActivity().getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

}
