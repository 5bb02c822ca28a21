/*
 * Opens LoginFragment in the home screen with "com.ixrizo.bt.app.fromauth" set to 3 when the
 * attached view is tapped.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.generecifragment.LoginFragment;

class SecondServiceClickListener implements View.OnClickListener {

   

	public void onClick(View arg0) {

		Bundle bundle = new Bundle();
		bundle.putInt("com.ixrizo.bt.app.fromauth", 3);

		// Skipped while any fragment is on the back stack, so a second tap does not open another
		// login.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			activity.replaceFragment(new LoginFragment(), bundle, LoginFragment.class.getCanonicalName(), false, activity);
		}
	       
	}

    final HomeActivity activity;
    
    SecondServiceClickListener(HomeActivity activity) {
    	this.activity = activity;
    }
}
