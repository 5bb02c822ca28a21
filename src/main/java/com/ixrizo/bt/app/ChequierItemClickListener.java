/*
 * Opens a ChequierDetailFragment in ChequierActivity for a tapped Chequier, passing its fin, date
 * and debut values in a Bundle under those same keys.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrador.bt.app.activity.fragment.ChequierDetailFragment;
import com.welrador.bt.app.pojo.Chequier;

class ChequierItemClickListener implements AdapterView.OnItemClickListener {

	final ChequierActivity activity;

	ChequierItemClickListener(ChequierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Runs only with an empty back stack, so further taps are ignored while a detail or other
		// stacked fragment is shown.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {

			final Chequier chequier = (Chequier) l.getAdapter().getItem(
					position);
			Bundle b = new Bundle();
			b.putString("fin", chequier.getMFin());
			b.putString("date", chequier.getMDate());
			b.putString("debut", chequier.getMDebut());

			activity.replaceFragment(new ChequierDetailFragment(), b,
					ChequierDetailFragment.class.getCanonicalName(), false,
					activity);
		}
	}

}
