/*
 * Opens ListDabActivity from the home screen only when AppUtils reports Google Play services
 * available and HomeActivity's fragment back stack is empty; otherwise the click does nothing.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.util.AppUtils;

class HomeDabClickListener implements View.OnClickListener {

	final HomeActivity homeActivity;

	HomeDabClickListener(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onClick(View v) {

		boolean gPlayFlag = AppUtils.checkGooglePlayServices(homeActivity);

		if (gPlayFlag && homeActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {

			AppUtils.startActivitySafely(homeActivity, true, null,
					ListDabActivity.class);
		}

	}

}
