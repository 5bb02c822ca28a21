/*
 * Keeps the tutorial's step label and page animations in step with the pager. It acts only when a
 * page is selected: it writes the one-based step out of three and starts the animation of that
 * page, taken from the activity's pages list.
 */
package com.ixrizo.bt.app;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TextView stepLabel;
    final OtpTutoActivity activity;


    PageChangeListener(OtpTutoActivity otpTutoActivity, TextView stepindicator) {
        activity = otpTutoActivity;
        stepLabel = stepindicator;
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the second page, position 1, reads "2/3".
        stepLabel.setText((position + 1) + "/3");
        // Indexes the activity's list directly, so positions must stay within its three pages.
        activity.pages.get(position).startAnimation();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
