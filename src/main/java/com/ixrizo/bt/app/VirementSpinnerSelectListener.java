/*
 * Applies an account chosen in VirementActivity's spinner. It stores the account's agence and
 * compte in SecurePrefs as strings, has refreshAccount update the activity for it, and whitens the
 * spinner's visible text.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class VirementSpinnerSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	final VirementActivity activity;

	VirementSpinnerSelectListener(VirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		final CompteUser cpt = activity.accountAdapter
				.getItem(position);
		SecurePrefs.getInstance(activity).putString(
				"com.ixrizo.bt.app.agence", cpt.getMAgence() + "");
		SecurePrefs.getInstance(activity).putString(
				"com.ixrizo.bt.app.compte", cpt.getMCompte() + "");
		// Runs after the preferences are written, so anything that reads them during the refresh
		// sees the new account.
		activity.refreshAccount(cpt);
		final TextView selectedText = (TextView) parent.getChildAt(0);
		selectedText.setTextColor(activity.getResources().getColor(
				R.color.white_color));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
