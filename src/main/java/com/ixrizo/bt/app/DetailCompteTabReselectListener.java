/*
 * Lets a second tap on the current tab of DetailCompteActivity hide or show the viewpagerconten
 * container.
 */
package com.ixrizo.bt.app;

import android.view.View;

import com.viewpagerindicator.TabPageIndicator;

class DetailCompteTabReselectListener implements TabPageIndicator.OnTabReselectedListener {
	final DetailCompteActivity activity;

	DetailCompteTabReselectListener(DetailCompteActivity activity) {
		this.activity = activity;
	}

	/**
	 * Toggles the page content when the current tab is tapped again.
	 */
	@Override
	public void onTabReselected(int position) {
		// Only GONE counts as hidden: VISIBLE and INVISIBLE both lead to GONE, and
		// DetailComptePageChangeListener.onPageSelected sets it back to VISIBLE.
		if (activity.findViewById(R.id.viewpagerconten).getVisibility() == View.GONE) {
			activity.findViewById(R.id.viewpagerconten).setVisibility(
					View.VISIBLE);
		} else {
			activity.findViewById(R.id.viewpagerconten).setVisibility(View.GONE);
		}
	}

}
