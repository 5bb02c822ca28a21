/*
 * Card menu screen: four rows, each with its own click listener holding this activity, lead to the
 * card list, foreign activation, card opposition and youth card recharge. It marks menu index 3,
 * attaches the sliding menu after inflating the layout, and pauses the application timer on each
 * user interaction.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.util.AppUtils;

public class CarteIntermediatActivity extends BaseSlidingActivity {

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	@Override
	public void onBackPressed() {
		// With exactly one fragment on the back stack, back pops it; otherwise back opens the menu
		// when hidden and uses the default behaviour when it is open.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1)
			getSupportFragmentManager().popBackStack();
		else if (slidingMenu.isMenuShowing())
			super.onBackPressed();
		else
			slidingMenu.toggle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.selectedIndex = 3;
		setContentView(R.layout.cartes_inter_activity);

		slidingMenu.attachToActivity(CarteIntermediatActivity.this, SlidingMenu.SLIDING_CONTENT);

		findViewById(R.id.liste_carte_layout).setOnClickListener(new CardsListClickListener(this));
		findViewById(R.id.activation_etranger).setOnClickListener(new CardActivationClickListener(this));
		findViewById(R.id.oppositionsur_carte).setOnClickListener(new OppositionClickListener(this));
		findViewById(R.id.charger_carte_juenesse).setOnClickListener(new CardRechargeClickListener(this));
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		BTApplication.getInstance().pauseTimer();
		Log.d("Idle Time", "User interaction to " + this.toString());
	}

}
