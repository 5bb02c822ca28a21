/*
 * Checks connectivity first. With no connection it shows an alert and stops. Otherwise it copies
 * the name and email extras of the launching intent into public static fields.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrador.bt.app.soap.AlertDialogHelper;
import com.welrador.bt.app.util.ConnectionDetector;

public class MainActivityPush extends Activity {
	
	public static String userName, userEmail;
	ConnectionDetector networkChecker;
	AlertDialogHelper alertHelper = new AlertDialogHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_push);
		
		networkChecker = new ConnectionDetector(getApplicationContext());
		if(!networkChecker.isConnected()){
			alertHelper.show(this, "Internet Connection Error",
					"Please connect to working Internet connection", false);
			// Returning here leaves userName and userEmail holding whatever values they had
			// before.
			return;
		}
		Intent _i = getIntent();
		userName = _i.getStringExtra("name");
		userEmail = _i.getStringExtra("email");
		
	}
}
