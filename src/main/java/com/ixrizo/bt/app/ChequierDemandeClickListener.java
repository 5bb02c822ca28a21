package com.ixrizo.bt.app;

import android.view.View;

import com.welrador.bt.app.activity.fragment.ChequierFragment;

/**
 * Shows the chequebook request form.
 */
class ChequierDemandeClickListener implements View.OnClickListener {

	final ChequierActivity activity;

	ChequierDemandeClickListener(ChequierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Pops an open detail fragment first, so the form replaces the list and not a detail; an
		// open form stays.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 1 && !activity.detailShown) {
			activity.getSupportFragmentManager().popBackStack();
		}
		// With detailShown already true, a second tap does not push another form.
		if (!activity.detailShown) {
			activity.demandeButton.setBackgroundResource(R.drawable.drawable_selected);
			activity.listButton.setBackgroundResource(R.drawable.drawable_notselected);
			activity.replaceFragment(new ChequierFragment(), null,
					ChequierFragment.class.getCanonicalName(), false, activity);
			activity.pathText.setText(activity
					.getString(R.string.demade_cheque));
			activity.detailShown = true;
		}
	}

}
