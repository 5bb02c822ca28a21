/*
 * Opens LoginFragment in the home screen with "com.ixrizo.bt.app.fromauth" set to 0 when the
 * attached view is tapped.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.generecifragment.LoginFragment;

class FirstServiceClickListener implements View.OnClickListener {

    

	public void onClick(View arg0) {
		Bundle bundle = new Bundle();
		bundle.putInt("com.ixrizo.bt.app.fromauth", 0);

		// Acts only when the back stack is empty, so repeated taps while a fragment is open add
		// nothing.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			activity.replaceFragment(new LoginFragment(), bundle, LoginFragment.class.getCanonicalName(), false, activity);
		}
	}

    final HomeActivity activity;
    
    FirstServiceClickListener(HomeActivity activity){
    	this.activity = activity;
    }
}
