/*
 * Redoes every conversion in DeivseActivity when the toggle changes. For each Devis entry it
 * passes the index, the rate parsed from text and the unit parsed as an integer to
 * updateConversion.
 */
package com.ixrizo.bt.app;

import android.widget.CompoundButton;

class DevisCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final DeivseActivity activity;

	DevisCheckedChangeListener(DeivseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Recomputes the conversions with the buying rates when unchecked and
	 * the selling rates when checked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {

			// The loop sits inside the try, so a null list or an entry whose rate or unit fails to
			// parse stops the update at that index, while earlier rows keep their new values.
			try {
				for (int i = 0; i < activity.devisCollection.getDevisList().size(); i++) {
					activity.updateConversion(
							i,
							Double.parseDouble(activity.devisCollection
									.getDevisList().get(i).getMAchatbT()),
							Integer.parseInt(activity.devisCollection
									.getDevisList().get(i).getMUnite()));
				}
			} catch (Exception e) {
			}

		} else {
			try {
				// In this branch a null collection or list skips the loop instead of throwing.
				if (activity.devisCollection != null
						&& activity.devisCollection.getDevisList() != null) {
					if (activity.devisCollection
							.getDevisList().size() > 0) {
						for (int i = 0; i < activity.devisCollection
								.getDevisList().size(); i++) {
							activity.updateConversion(
									i,
									Double.parseDouble(activity.devisCollection
											.getDevisList().get(i).getMVenteBt()),
									Integer.parseInt(activity.devisCollection
											.getDevisList().get(i).getMUnite()));
						}
					}
				}

			} catch (Exception e) {
			}
		}
	}
}
