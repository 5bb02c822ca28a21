/*
 * Click handler that toggles the owning activity's sliding menu with animation.
 */
package com.welrador.bt.app;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	ToggleClickListener(BaseSlidingActivity owner) {
		this.owner = owner;
	}

	final BaseSlidingActivity owner;

	public void onClick(View v) {
		owner.slidingMenu.toggle(true);
	}
}
