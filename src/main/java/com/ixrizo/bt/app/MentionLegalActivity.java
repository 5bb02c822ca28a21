/*
 * Shows legal information in the sliding-menu layout, including the app's version name. It wires
 * its text buttons to three listener classes that call back into this activity to open the details
 * screen, open the website or place a phone call.
 */
package com.ixrizo.bt.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.ui.CustomFontTextview;

public class MentionLegalActivity extends BaseSlidingActivity {
	TextView mentionButton, lienPixelsButton, phoneButton1, phoneButton2;
	
	TextView versionView;
	
	/**
	 * ACTION_CALL dials directly instead of opening the dialer, and needs the CALL_PHONE
	 * permission. The method is package-private so PhoneCallClickListener can call it.
	 */
	final void callPhone() {
		Intent _intent = new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + getString(R.string.tel1)));

		startActivity(_intent);
	}

	final void openWebsite() {
		Intent _intent = new Intent(Intent.ACTION_VIEW);
		_intent.setData(Uri.parse("http://www.agency-site.example"));
		startActivity(_intent);
	}

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	@Override
	public void onBackPressed() {
		// Back leaves only when the menu is open. Otherwise the first press opens the menu.
		if (slidingMenu.isMenuShowing()) {
			super.onBackPressed();
		} else {

			slidingMenu.toggle();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mention_legal);
		AppUtils.selectedIndex=13;
		try {
			// If the lookup throws, versionView is never assigned and the view keeps its layout
			// text.
			final String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			  versionView=(TextView)findViewById(R.id.id_name);
			  versionView.setText("Version "+ version);
		} catch (PackageManager.NameNotFoundException _e) {
			_e.printStackTrace();
		}
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);		
		mentionButton = (CustomFontTextview) findViewById(R.id.btn_mention);
		mentionButton.setOnClickListener(new MentionDetailsClickListener(this));
		lienPixelsButton = (CustomFontTextview) findViewById(R.id.btn_lien_pixels);
		lienPixelsButton.setOnClickListener(new LegalSiteClickListener(this));
		phoneButton1 = (CustomFontTextview) findViewById(R.id.btntel1);
		phoneButton1.setOnClickListener(new PhoneCallClickListener(this));
		phoneButton2 = (CustomFontTextview) findViewById(R.id.btntel2);

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mention_legal, menu);
		return true;
	}

	

}
