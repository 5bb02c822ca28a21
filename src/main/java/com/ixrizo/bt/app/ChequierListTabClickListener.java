/*
 * Switches ChequierActivity back to the list tab. When detailShown is set, it clears the flag,
 * resets the path text, pops the top back-stack entry and swaps the two buttons' selected
 * backgrounds.
 */
package com.ixrizo.bt.app;

import android.view.View;

class ChequierListTabClickListener implements View.OnClickListener {

	final ChequierActivity activity;

	ChequierListTabClickListener(ChequierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detailShown) {
			activity.detailShown = false;
			activity.pathText.setText(activity
					.getString(R.string.liste_chequie));
			activity.getSupportFragmentManager().popBackStack();
			activity.listButton.setBackgroundResource(R.drawable.drawable_selected);
			activity.demandeButton.setBackgroundResource(R.drawable.drawable_notselected);
		}
	}

}
