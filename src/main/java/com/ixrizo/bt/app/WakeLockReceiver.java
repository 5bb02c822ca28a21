package com.ixrizo.bt.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Wakes the screen whenever the broadcast is received.
 */
class WakeLockReceiver extends BroadcastReceiver {
	final SplashScreenActivty activity;

	WakeLockReceiver(SplashScreenActivty activity) {
		this.activity = activity;
	}

	/**
	 * Briefly wakes the screen up: the lock keeps the screen on after it is
	 * released.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// ON_AFTER_RELEASE keeps the screen lit for a while after the immediate release, so the
		// lock is never held.
		WakeLockHelper.acquireWakeLock(activity);
		WakeLockHelper.releaseWakeLock();
	}

}
