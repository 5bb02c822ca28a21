/*
 * Starts OtpActivity on tap through AppUtils.startActivitySafely, passing true and no Bundle, with
 * no LoginFragment step.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.util.AppUtils;

class HomeOtpClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeOtpClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivitySafely(activity, true, null, OtpActivity.class);
	}

}
