/*
 * On tap, opens a LoginFragment in HomeActivity when the back stack is empty, with a Bundle whose
 * fromauth value is 2.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.generecifragment.LoginFragment;

class HomeVirementClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeVirementClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		// ComptesItemClickListener maps this same key and the value 2 to VirementActivity.
		b.putInt("com.ixrizo.bt.app.fromauth", 2);
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			activity.replaceFragment(new LoginFragment(), b,
					LoginFragment.class.getCanonicalName(), false, activity);
		}
	}

}
