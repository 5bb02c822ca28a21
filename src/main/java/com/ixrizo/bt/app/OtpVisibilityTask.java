/*
 * A Runnable that shows HomeActivity's code generator layout only when the "IsUsingOtp" pref is
 * "true" and hideLayout is false; otherwise it hides the layout. It reads the pref when run and
 * changes a view, so it belongs on the UI thread.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.util.SecurePrefs;

class OtpVisibilityTask implements Runnable {
	final boolean hideLayout;
	final HomeActivity homeActivity;

	OtpVisibilityTask(HomeActivity homeActivity, boolean hideLayout) {
		this.homeActivity = homeActivity;
		this.hideLayout = hideLayout;
	}

	@Override
	public void run() {

		// The pref string is compared exactly, so a value like "TRUE" counts as false and hides
		// the layout.
		if (SecurePrefs.getInstance(BTApplication.getInstanceContext())
				.getString("IsUsingOtp").equals("true")
				&& !hideLayout)
			homeActivity.codeGeneratorLayout.setVisibility(View.VISIBLE);
		else
			homeActivity.codeGeneratorLayout.setVisibility(View.GONE);


	}

}
