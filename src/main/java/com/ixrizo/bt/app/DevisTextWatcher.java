/*
 * Recomputes all DeivseActivity conversions on every text change, with the same per-entry
 * updateConversion call as DevisCheckedChangeListener. Only onTextChanged does any work.
 */
package com.ixrizo.bt.app;

import android.text.Editable;
import android.text.TextWatcher;

class DevisTextWatcher implements TextWatcher {
	final DeivseActivity activity;

	DevisTextWatcher(DeivseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// The rate follows venteAchatToggle: unchecked uses getMAchatbT and checked uses
			// getMVenteBt, with getMUnite parsed as an int. For example, a rate text of "3.2" and
			// a unit of "100" call updateConversion(i, 3.2, 100). A parse failure or a missing
			// list stops the loop silently.
			if (!activity.venteAchatToggle.isChecked()) {
				for (int i = 0; i < activity.devisCollection
						.getDevisList().size(); i++) {
					activity.updateConversion(
							i,
							Double.parseDouble(activity.devisCollection
									.getDevisList().get(i).getMAchatbT()),
							Integer.parseInt(activity.devisCollection
									.getDevisList().get(i).getMUnite()));
				}
			} else {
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
		} catch (Exception e) {
		}

	}
}
