/*
 * Applies an account chosen in CreditActivity's spinner. Its agence and compte go to SecurePrefs
 * as strings, CreditActivity.showSoldeOf shows it, and the spinner's first child view is colored
 * white.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class CreditSpinnerSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	final CreditActivity activity;

	CreditSpinnerSelectListener(CreditActivity activity) {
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
		CreditActivity.showSoldeOf(activity, cpt);
		// Child 0 is the view showing the current selection; the cast expects the root of the item
		// layout to be a TextView.
		final TextView selectedText = (TextView) parent.getChildAt(0);
		selectedText.setTextColor(activity.getResources().getColor(
				R.color.white_color));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
