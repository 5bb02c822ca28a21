/*
 * Runnable that, when run, sets one progress bar to getMMontantDebBlocage minus getMRestant of the
 * short-term credit at its position.
 */
package com.ixrizo.bt.app.adapter;

import android.widget.ProgressBar;

class CreditProgressUpdater implements Runnable {
final CreditListAdapter adapter;
final ProgressBar progressBar;
final int position;
CreditProgressUpdater(CreditListAdapter creditListAdapter,
		ProgressBar progressBar, int position) {
	this.adapter=creditListAdapter;
	this.progressBar=progressBar;
	this.position=position;
}
public void run() {
	// Both amounts are truncated before the subtraction: 1000.9 and 400.5 give 1000 − 400 = 600.
	progressBar.setProgress(adapter.creditSource.getCreditsCourtTerme().get(position).getMMontantDebBlocage().intValue()-adapter.creditSource.getCreditsCourtTerme().get(position).getMRestant().intValue());
}
}
