/*
 * On tap, shows a LoginFragment in HomeActivity with a Bundle whose fromauth value is 4.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.generecifragment.LoginFragment;

class HomeChequierClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeChequierClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("com.ixrizo.bt.app.fromauth", 4);
		// Skipped while a fragment is on the back stack, so repeated taps add no further login
		// fragment.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			activity.replaceFragment(new LoginFragment(), b,
					LoginFragment.class.getCanonicalName(), false, activity);
		}
	}

}
