/*
 * Reacts to an account picked in CartesActitivty's spinner. The chosen CompteUser's agence and
 * compte are saved as strings in SecurePrefs, the activity shows that account's balance, and the
 * spinner's displayed text is turned white.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class CartesSpinnerSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	final CartesActitivty activity;

	CartesSpinnerSelectListener(CartesActitivty activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Any exception in these steps is caught and dropped, so a failing step also skips every
		// step after it.
		try {
			final CompteUser cpt = activity.accountAdapter.getItem(position);

			SecurePrefs.getInstance(activity).putString(
					"com.ixrizo.bt.app.agence", cpt.getMAgence() + "");
			SecurePrefs.getInstance(activity).putString(
					"com.ixrizo.bt.app.compte", cpt.getMCompte() + "");
			activity.showAccountBalance(cpt);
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
