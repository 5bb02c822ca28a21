/*
 * Builds a two-tab screen whose first page is ActivationEtrangerFragment and second
 * ChequeHistoryFragment, each given the launching intent's extras, shown in a ViewPager with a
 * TabPageIndicator above it. onCreate inflates the layout, looks up the views, attaches the
 * sliding menu, fills the fragment list in tab order, passes it with titles in the same order to
 * the pager adapter, and binds the indicator last. showProgress and hideProgress share one dialog
 * field. Every user interaction pauses the application timer.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.activity.fragment.ActivationEtrangerFragment;
import com.welrador.bt.app.activity.fragment.ChequeHistoryFragment;
import com.ixrizo.bt.app.adapter.IconTabPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Vector;

public class ActiviationEtrangerActivity extends BaseSlidingActivity {

	ActivationEtrangerFragment activationFragment;

	ChequeHistoryFragment historyFragment;

	/**
	 * Tab order is list order: index 0 is the activation page and index 1 the history page,
	 * matched by position to the titles array in onCreate.
	 */
	List<Fragment> fragments = new Vector<Fragment>();

	private TabPageIndicator tabIndicator;

	private ViewPager viewPager;

	private IconTabPagerAdapter pagerAdapter;

	@Override
	protected int getContainerId() {
		return 0;
	}

	private void initViews() {

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The layout is shared with CartesJeunesseActivity, which fills this text with the card
		// number; this screen hides it.
		findViewById(R.id.text_carte).setVisibility(View.GONE);

	}

	private ProgressDialog progressDialog;

	/**
	 * Precondition: showProgress must have run since the last call, because the field is
	 * dereferenced without a null check and set to null afterwards.
	 */
	public void hideProgress() {
		progressDialog.dismiss();
		progressDialog = null;
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(ActiviationEtrangerActivity.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog stays up when the user touches outside it, so only hideProgress closes it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation_etranger_activity);

		initViews();
		slidingMenu.attachToActivity(ActiviationEtrangerActivity.this, SlidingMenu.SLIDING_CONTENT);

		activationFragment = (ActivationEtrangerFragment) Fragment.instantiate(this,
				ActivationEtrangerFragment.class.getName());
		// Both fragments get the same extras bundle, so each reads the caller's parameters
		// directly.
		activationFragment.setArguments(getIntent().getExtras());
		fragments.add(activationFragment);

		historyFragment = (ChequeHistoryFragment) Fragment.instantiate(this,
				ChequeHistoryFragment.class.getName());
		historyFragment.setArguments(getIntent().getExtras());
		fragments.add(historyFragment);

		pagerAdapter = new IconTabPagerAdapter(getSupportFragmentManager(), fragments,
				new String[] { getString(R.string.activation_etrange),
						getString(R.string.historqiue) });

		viewPager.setAdapter(pagerAdapter);

		// Bound after the pager has its adapter, because the indicator builds its tabs from that
		// adapter.
		tabIndicator.setViewPager(viewPager);

	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// onUserInteraction runs for each touch, key or trackball event before dispatch, so any
		// input pauses the timer.
		BTApplication.getInstance().pauseTimer();
		Log.d("Idle Time", "User interaction to " + this.toString());
	}

}
