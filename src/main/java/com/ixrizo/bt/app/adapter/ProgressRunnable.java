/*
 * Runnable posted by CreditMoyenAdapter that sets one group's progress bar to that credit's
 * settled amount, in the same raw units as the bar's maximum.
 */
package com.ixrizo.bt.app.adapter;

import android.widget.ProgressBar;

import com.welrador.bt.app.pojo.CreditMoyenTerme;

class ProgressRunnable implements Runnable{
    final int position;
    final CreditMoyenAdapter adapter;
    final ProgressBar progressBar;

    ProgressRunnable(CreditMoyenAdapter listAdapter, ProgressBar pb, int p){
        this.adapter = listAdapter;
        this.progressBar = pb;
        this.position = p;

    }

    @Override
    public void run() {
        // Reads the parser's list when run rather than when posted, so it uses whatever credit is
        // at position at that moment.
        progressBar.setProgress(adapter.creditSource.getCreditsMoyenTerme().get(position).getMMontantRegle());

    }
}
