/*
 * Shows an account spinner with its balance above a ViewPager holding two credit-list tabs.
 * onCreate fills the spinner and preselects the stored account, then creates the two credit
 * fragments and binds them to the pager and its tab indicator. showSolde, reached through
 * showSoldeOf, always rewrites the balance. When the network is up, it also starts notification
 * loading and asks both fragments to loadCredits. The spinner listener is attached in initViews,
 * before the spinner has an adapter.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.adapter.IconTabPagerAdapter;
import com.ixrizo.bt.app.notices.NotificationLoadTask;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.activity.fragment.CreditListFragment2;
import com.welrador.bt.app.activity.fragment.CreditListFragment;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;
import java.util.Vector;

public class CreditActivity extends BaseSlidingActivity {

	private ViewPager viewPager;
	private IconTabPagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	/**
	 * The list order is the tab order: index 0 is the medium-term fragment and index 1 the
	 * short-term one, matching the title array given to IconTabPagerAdapter.
	 */
	List<Fragment> fragments = new Vector<Fragment>();
	CreditListFragment moyenTermeFragment;
	CreditListFragment2 courtTermeFragment;
	private ProgressDialog progressDialog;
	private Spinner compteSpinner;
	CustomFontTextview soldeText, indicSoldeText;
	AccountSpinnerAdapter compteAdapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Here the index is set after super.onCreate has already run.
		AppUtils.selectedIndex = 5 ;
		// The virement_activity layout supplies the indicator, viewpager, spinner and balance
		// views looked up in initViews.
		setContentView(R.layout.virement_activity);
		initViews();

		compteAdapter = new AccountSpinnerAdapter(this,
				android.R.layout.simple_spinner_item);
		compteSpinner.setAdapter(compteAdapter);
		// The whole loop sits inside one try, so the first parse failure ends the search and
		// leaves the spinner at its default position. Numeric comparison makes a stored "0012"
		// match account "12".
		try {
			for (int i = 0; i < compteAdapter.getCount(); i++) {
				CompteUser user = compteAdapter.getItem(i);

				if (Long.parseLong(user.getMCompte()) == Long
						.parseLong(SecurePrefs.getInstance(this).getString(
								"com.ixrizo.bt.app.compte"))) {
					compteSpinner.setSelection(i);
					break;
				}
			}
		} catch (Exception e) {
		}
		// The typed fields keep these fragments reachable so showSolde can call loadCredits on
		// them.
		moyenTermeFragment = (CreditListFragment) Fragment.instantiate(
				this, CreditListFragment.class.getName());

		fragments.add(moyenTermeFragment);

		courtTermeFragment = (CreditListFragment2) Fragment
				.instantiate(this,
						CreditListFragment2.class.getName());

		fragments.add(courtTermeFragment);

		// The titles must follow the same order as fragments.
		pagerAdapter = new IconTabPagerAdapter(
				super.getSupportFragmentManager(), fragments, new String[] {
						getString(R.string.moyen_terme),
						getString(R.string.court_terme) });
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);

	}

	// Static entry point to showSolde for callers outside this class
	static void showSoldeOf(CreditActivity activity, CompteUser user) {
		activity.showSolde(user);
	}

	private void showSolde(CompteUser user) {
		// The balance is shown even when offline; only the loading below depends on the network.
		// For example, "150.000(CR)" is displayed as "150.000 CR".
		String solde = user.getMSolde();
		soldeText.setText(solde.replace("(", " ").replace(")", ""));
		indicSoldeText.setText(user.getmAbreviation());
		// Any balance text without "CR" gets the deficit colour.
		if (!solde.contains("CR")) {
			soldeText.setTextColor(getResources().getColor(
					R.color.text_defic_color));
			indicSoldeText.setTextColor(getResources().getColor(
					R.color.text_defic_color));
		} else {
			soldeText.setTextColor(getResources().getColor(
					R.color.text_positif_color));
			indicSoldeText.setTextColor(getResources().getColor(
					R.color.text_positif_color));
		}
		if (AppUtils.isNetworkAvailable(this)) {
		new NotificationLoadTask(this, this).execute();	
		// This relies on onCreate having already assigned both fragment fields.
		moyenTermeFragment.loadCredits();
		courtTermeFragment.loadCredits();
		} else {
			AlertHelper.create(this,
					getString(R.string.internet_connection_problem),
					AlertIcons.ERROR).show();

		}

	}

	private void initViews() {
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		((TextView) findViewById(R.id.text_pathone)).setText(this
				.getString(R.string.credits));
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		compteSpinner = (Spinner) findViewById(R.id.spinner_compte);

		indicSoldeText = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
		soldeText = (CustomFontTextview) findViewById(R.id.solde_compte);

		// Registered before onCreate sets the adapter and the stored selection.
		compteSpinner
				.setOnItemSelectedListener(new CreditSpinnerSelectListener(this));
	}

	@Override
	protected int getContainerId() {
		// Returns 0 rather than a layout id, because the credit fragments are hosted by the
		// ViewPager.
		return 0;
	}

	public void showProgress() {
		// Each call replaces the field with a new dialog, and hideProgress can dismiss only the
		// latest one.
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	public void hideProgress() {
		// Exceptions from dismiss are ignored. Nulling the field makes repeated calls harmless.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onBackPressed() {
		// A single back-stack entry is popped. Otherwise the first press opens the sliding menu,
		// and a press while it is open falls through to the default back behaviour.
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
	public void onUserInteraction() {
		super.onUserInteraction();
		BTApplication.getInstance().pauseTimer();
		Log.d("Idle Time", "User interaction to " + this.toString());
	}

}
