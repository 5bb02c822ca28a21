package com.ixrizo.bt.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.ixrizo.bt.app.adapter.ComptesAdapter;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Account list entry screen; it skips straight to the account detail when the user has just one
 * account.
 */
public class ComptesActivity extends BaseSlidingActivity {
	ListView comptesList;
	CustomFontTextview emptyText;
	@Override
	public void onBackPressed() {
		// Back pops one fragment first, then opens the sliding menu, then leaves the activity.
		if (getSupportFragmentManager().b() == 1) {
			getSupportFragmentManager().e();
		} else {
			if (slidingMenu.isMenuShowing()) {
				super.onBackPressed();

			} else {
				slidingMenu.toggle();
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppUtils.selectedIndex=0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comptes);
		emptyText = (CustomFontTextview) findViewById(R.id.cartes_empty_text);
		slidingMenu.attachToActivity(this, 1);
		initViews();
		// With no parsed accounts yet, the screen stays blank and shows neither the list nor the
		// empty text.
		if(AppUtils.accountParser!=null&&AppUtils.accountParser.accounts !=null)
		{
		if (AppUtils.accountParser.accounts.size() > 1) {
			try {
				comptesList.setAdapter(new ComptesAdapter(this));
				comptesList
						.setOnItemClickListener(new ComptesItemClickListener(
								this));
			} catch (Exception e) {

			}
		} else if (AppUtils.accountParser.accounts.size() == 1) {
			// A single account opens its detail screen directly
			SecurePrefs
					.getInstance(ComptesActivity.this)
					.putString("com.ixrizo.bt.app.compte",
							AppUtils.accountParser.accounts.get(0).getMCompte());
			// The single account is stored before the detail screen starts so that screen reads
			// it; finish keeps this list out of the back stack.
			AppUtils.startActivitySafely(ComptesActivity.this, false, null,
					DetailCompteActivity.class);
			finish();
		}

		else {
			try {
				if(emptyText != null){
				emptyText.setVisibility(View.VISIBLE);
			}
				comptesList.setVisibility(View.GONE);
			} catch (Exception e) {

			}

		}

	}
	}

	private void initViews() {

		comptesList = (ListView) findViewById(R.id.list_des_comptes);
	}

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}


	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
	}
	
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		BTApplication.getInstance().pauseTimer();
		// Logs each touch that resets the idle timer.
		Log.d("Idle Time", "User interaction to " + this.toString());
	}
}
