/*
 * Saves the chosen account's agency and account values in SecurePrefs when the spinner selection
 * in NotificationActivity changes, then has the activity show that account's balance and reload
 * notifications.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class AccountSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	
	final NotificationActivity activity;
	AccountSpinnerSelectListener(NotificationActivity activity){
		this.activity=activity;
		
	}


	@Override
	public void onItemSelected(AdapterView<?> _parent, View _view,
			int _position, long _id) {
		CompteUser _selected = activity.accountAdapter.getItem(_position);
		// Both keys are written before showAccountBalance runs, so code that reads them later,
		// such as the notification refresh, sees the new account.
		SecurePrefs.getInstance(activity).putString("com.ixrizo.bt.app.agence", String.valueOf(_selected.getMAgence()));
		SecurePrefs.getInstance(activity).putString("com.ixrizo.bt.app.compte", String.valueOf(_selected.getMCompte()));

		activity.showAccountBalance(_selected);
		((TextView) _parent.getChildAt(0)).setTextColor(activity.getResources()
				.getColor(R.color.white_color));
	}

	

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
