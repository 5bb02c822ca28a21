/*
 * Keeps DetailCompteActivity's pager in step with the account spinner. While page 0 or 1 scrolls
 * or is selected, infoFragment.showRibIban is called for the CompteUser at the spinner's current
 * selection.
 */
package com.ixrizo.bt.app;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrador.bt.app.pojo.CompteUser;

class DetailComptePageChangeListener implements ViewPager.OnPageChangeListener {

	final DetailCompteActivity activity;

	DetailComptePageChangeListener(DetailCompteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// It is called many times during a swipe, so showRibIban runs repeatedly.
		if (position == 0 || position == 1) {
			CompteUser user = activity.accountAdapter
					.getItem(activity.accountSpinner
							.getSelectedItemPosition());
			activity.infoFragment.showRibIban(user);
		}

	}

	@Override
	public void onPageSelected(int position) {
		// A selected page always makes the content container visible again, undoing the GONE state
		// that DetailCompteTabReselectListener sets when the current tab is tapped.
		activity.findViewById(R.id.viewpagerconten).setVisibility(
				View.VISIBLE);
		if (position == 0 || position == 1) {
			CompteUser user = activity.accountAdapter
					.getItem(activity.accountSpinner
							.getSelectedItemPosition());
			activity.infoFragment.showRibIban(user);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
