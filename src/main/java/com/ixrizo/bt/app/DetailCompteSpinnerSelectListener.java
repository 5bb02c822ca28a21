/*
 * Reacts to an account picked in DetailCompteActivity's spinner. It stores the CompteUser's agence
 * and compte in SecurePrefs, makes the activity show that account, and paints the spinner's
 * visible text white.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class DetailCompteSpinnerSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	final DetailCompteActivity activity;

	DetailCompteSpinnerSelectListener(DetailCompteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Everything runs inside one try, so an exception skips the remaining steps and is dropped
		// without a message.
		try {
			final CompteUser cpt = activity.accountAdapter
					.getItem(position);
			SecurePrefs.getInstance(activity).putString(
					"com.ixrizo.bt.app.agence", cpt.getMAgence() + "");
			SecurePrefs.getInstance(activity).putString(
					"com.ixrizo.bt.app.compte", cpt.getMCompte() + "");
			activity.showAccount(cpt);

			TextView selectedText = (TextView) parent.getChildAt(0);
			if (selectedText != null) {
				selectedText.setTextColor(activity.getResources().getColor(
						R.color.white_color));
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
