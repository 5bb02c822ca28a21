/*
 * Handles an account chosen in ChequierActivity's spinner. It stores the account's agence and
 * compte in SecurePrefs, asks ChequierActivity.showSoldeOf to display it, and whitens the
 * spinner's shown text.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class ChequierSpinnerSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	final ChequierActivity activity;

	ChequierSpinnerSelectListener(ChequierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		final CompteUser cpt = activity.compteAdapter
				.getItem(position);
		SecurePrefs.getInstance(activity).putString(
				"com.ixrizo.bt.app.agence", cpt.getMAgence() + "");
		SecurePrefs.getInstance(activity).putString(
				"com.ixrizo.bt.app.compte", cpt.getMCompte() + "");
		ChequierActivity.showSoldeOf(activity, cpt);
		// Only the recoloring is guarded here; an exception from the lookup, the preference writes
		// or showSoldeOf above is not caught in this method.
		try {

			TextView selectedText = (TextView) parent.getChildAt(0);
			if (selectedText != null) {
				selectedText.setTextColor(activity.getResources().getColor(
						R.color.white_color));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
