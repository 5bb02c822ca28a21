/*
 * Lists the user's accounts taken from AppUtils.accountParser and hands the choice to
 * ComptesItemClickListener. With more than one account, the list and its tap listener are
 * installed. With an empty account list, the empty text replaces the list.
 */
package com.ixrizo.bt.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.AccountAdapter;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

/**
 * Account list entry screen; it skips straight to the chosen service when the user has just one
 * account.
 */
public class ComptesActivity extends BaseSlidingActivity {
	ListView comptesList;
	CustomFontTextview emptyText;
	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			getSupportFragmentManager().popBackStack();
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
		// Set before super.onCreate, so it is in place while the base class runs.
		AppUtils.selectedIndex=0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comptes);
		emptyText = (CustomFontTextview) findViewById(R.id.cartes_empty_text);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		initViews();
		// If no accounts have been parsed yet, neither branch runs, and the list and empty text
		// keep their layout state.
		if(AppUtils.accountParser!=null&&AppUtils.accountParser.accounts !=null)
		{
		if (AppUtils.accountParser.accounts.size() > 1) {
			try {
				// An exception while building the adapter or attaching the listener is swallowed,
				// leaving the list without an adapter.
				comptesList.setAdapter(new AccountAdapter(this));
				comptesList
						.setOnItemClickListener(new ComptesItemClickListener(
								this));
			} catch (Exception e) {

			}
		} else if (AppUtils.accountParser.accounts.size() == 1) {
			// A single account is chosen at once, as a tap on it would: the listener stores it, opens
			// the screen that fromauth names and finishes this list.
			comptesList.setAdapter(new AccountAdapter(this));
			new ComptesItemClickListener(this).onItemClick(comptesList, null, 0, 0);
		}

		else {
			try {
				// findViewById returns null when the layout has no view with this id, and the
				// check skips the view in that case.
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
		// Besides pausing the application timer, each interaction is logged under the "Idle Time"
		// tag.
		Log.d("Idle Time", "User interaction to " + this.toString());
	}
}
