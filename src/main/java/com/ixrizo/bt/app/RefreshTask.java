/*
 * The per-second tick of OtpActivity's code display. Each run reloads the stored entries and
 * regenerates the first entry's code with the com.hour.sys offset, which must parse as an integer
 * or parseInt throws out of run. It writes the code and the seconds left into the activity's views
 * and hands the elapsed second to ProgressTicker. It then reposts the activity's current
 * refreshTask one second later, until onPause or startRefresh removes the callback.
 */
package com.ixrizo.bt.app;

import com.ixrizo.bt.app.security.OtpStorage;
import com.ixrizo.bt.app.security.TotpGenerator;
import com.welrador.bt.app.util.SecurePrefs;

class RefreshTask implements Runnable {
    final OtpActivity activity;

    RefreshTask(OtpActivity otpActivity)
    {
        activity = otpActivity;
    }

    @Override
    public void run() {
        // seconds elapsed in the current 30-second window, shifted by the stored time offset
        int i = (int)((System.currentTimeMillis() +
                Integer.parseInt(SecurePrefs.getInstance(
                        activity).getString("com.hour.sys")))/1000L)%30;
        // Entries are reloaded on every tick, so an entry saved by onActivityResult is picked up
        // without restarting the loop.
        activity.entries = OtpStorage.loadEntries(activity);

        // With no stored entry, the views are left untouched but the tick is still reposted.
        if(!activity.entries.isEmpty()) {
            activity.entries.get(0).setCurrentCode(TotpGenerator.generateCode(activity.entries.get(0).getSecret(),
                    SecurePrefs.getInstance(
                            activity).getString("com.hour.sys")));

            activity.timerText.setText(activity.entries.get(0).getCurrentCode());
            // j runs from 30 down to 1. For example, an adjusted time of 1000047000 ms is second
            // 1000047, so i = 27, j = 3, shown as "03 secondes" with a ring phase of 0.1.
            int j = (30 - i);
            if (j >= 10) {
                activity.messageText.setText(activity.getResources().getString(R.string.otp_message) + " " + j + " secondes.");
            } else {
                activity.messageText.setText(activity.getResources().getString(R.string.otp_message) + " " + "0" + j + " secondes.");
            }

            // The same elapsed second is passed on, so the ring and the message show the same
            // moment.
            activity.runOnUiThread(new ProgressTicker(this, i));
        }
        // Reposts the activity's refreshTask field, not necessarily this instance, on the
        // activity's handler.
        activity.handler.postDelayed(activity.refreshTask, 1000);
    }
}
