/*
 * Handles the choice of an account in ComptesActivity's list. It stores the chosen CompteUser's
 * compte and agence in SecurePrefs, opens the screen selected by the integer extra
 * "com.ixrizo.bt.app.fromauth" of the activity's intent, and then finishes ComptesActivity. The
 * started screen receives no Bundle; the account is passed on only through those preferences.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

class ComptesItemClickListener implements AdapterView.OnItemClickListener {

	final ComptesActivity activity;

	ComptesItemClickListener(ComptesActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the chosen account and opens the screen the user came for.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		final CompteUser cpt = (CompteUser) parent.getAdapter().getItem(
				position);
		SecurePrefs.getInstance(activity).putString(
				"com.ixrizo.bt.app.compte", cpt.getMCompte());
		SecurePrefs.getInstance(activity).putString(
				"com.ixrizo.bt.app.agence", cpt.getMAgence());

		// Bundle.getInt returns 0 for a missing key, so an intent without fromauth opens
		// DetailCompteActivity. A value that matches no branch, such as 7, starts nothing.
		if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 0) {
			AppUtils.startActivitySafely(activity, false, null,
					DetailCompteActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 4) {
			AppUtils.startActivitySafely(activity, false, null,
					ChequierActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 6) {
			AppUtils.startActivitySafely(activity, false, null,
					PlacementActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 1) {
			AppUtils.startActivitySafely(activity, false, null,
					NotificationActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 3) {
			AppUtils.startActivitySafely(activity, false, null,
					CarteIntermediatActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 2) {
			AppUtils.startActivitySafely(activity, false, null,
					VirementActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 5) {
			AppUtils.startActivitySafely(activity, false, null,
					CreditActivity.class);
		} else if (activity.getIntent().getExtras()
				.getInt("com.ixrizo.bt.app.fromauth") == 12) {
			AppUtils.startActivitySafely(activity, false, null,
					OtpActivity.class);
		}
		// Runs for every value, including unmatched ones, so the list closes even when no screen
		// is started.
		activity.finish();
	}
}
