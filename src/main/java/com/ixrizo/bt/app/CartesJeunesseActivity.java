/*
 * Youth card screen with two tabs, RechargeCarteFragment then YouthCardHistoryFragment, both given
 * the launching intent's extras and shown in a ViewPager under a TabPageIndicator. It reuses
 * ActiviationEtrangerActivity's layout but fills the header text with the card number and holder
 * from the extras. getCardNumber offers the card number read in onCreate. showProgress and
 * hideProgress share one dialog field, and any user interaction pauses the application timer.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.activity.fragment.RechargeCarteFragment;
import com.welrador.bt.app.activity.fragment.YouthCardHistoryFragment;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.ixrizo.bt.app.adapter.IconTabPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Vector;

public class CartesJeunesseActivity extends BaseSlidingActivity {

	YouthCardHistoryFragment historyFragment;

	RechargeCarteFragment rechargeFragment;

	List<Fragment> fragments = new Vector<Fragment>();

	private TabPageIndicator tabIndicator;

	private ViewPager viewPager;

	CustomFontTextview cardNumberText;

	private IconTabPagerAdapter pagerAdapter;

	/**
	 * Null until onCreate reads the "carte_number" extra.
	 */
	private String cardNumber;

	TextView pathText;

	@Override
	protected int getContainerId() {
		return 0;
	}

	private void initViews() {

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		cardNumberText = (CustomFontTextview) findViewById(R.id.text_carte);
		pathText = (TextView) findViewById(R.id.text_pathone);
		pathText.setText(getString(R.string.carte));
	}

	private ProgressDialog progressDialog;

	/**
	 * Precondition: showProgress must have run since the last call, because the field is
	 * dereferenced without a null check.
	 */
	public void hideProgress() {
		progressDialog.dismiss();
		progressDialog = null;
	}

	/**
	 * Returns null if called before onCreate has read the extras.
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(CartesJeunesseActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as ActiviationEtrangerActivity; there the card text is hidden, here
		// initViews keeps it and onCreate fills it.
		setContentView(R.layout.activation_etranger_activity);
		initViews();
		slidingMenu.attachToActivity(CartesJeunesseActivity.this, SlidingMenu.SLIDING_CONTENT);

		// List order sets tab order: recharge is tab 0 and history tab 1, matched to the titles
		// array by position.
		rechargeFragment = (RechargeCarteFragment) Fragment.instantiate(this, RechargeCarteFragment.class.getName());
		rechargeFragment.setArguments(getIntent().getExtras());
		fragments.add(rechargeFragment);

		historyFragment = (YouthCardHistoryFragment) Fragment.instantiate(this, YouthCardHistoryFragment.class.getName());
		historyFragment.setArguments(getIntent().getExtras());
		fragments.add(historyFragment);

		pagerAdapter = new IconTabPagerAdapter(getSupportFragmentManager(), fragments,
				new String[] { getString(R.string.recharge), getString(R.string.historqiue) });

		viewPager.setAdapter(pagerAdapter);

		// The fragments already hold the whole extras bundle, so they can read this value without
		// calling getCardNumber.
		cardNumber = getIntent().getExtras().getString("carte_number");

		tabIndicator.setViewPager(viewPager);

		// For number "1234" and holder "X" the text is the carte_n string, "1234", a newline, the
		// porteur string, then "X"; a missing extra prints as "null" through string concatenation.
		cardNumberText.setText(getString(R.string.carte_n) + cardNumber + "\n" + getString(R.string.porteur)
				+ getIntent().getExtras().getString("porteur"));

	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		BTApplication.getInstance().pauseTimer();
		Log.d("Idle Time", "User interaction to " + this.toString());
	}

}
