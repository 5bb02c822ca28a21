/*
 * Holds at most one screen wake lock in a static field. Acquiring releases any held lock before
 * taking a new one, and releasing frees the lock and clears the field.
 */
package com.ixrizo.bt.app;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper {
	private static PowerManager.WakeLock wakeLock;

	public static void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = null;
	}

	public static void acquireWakeLock(final Context context) {
		if (wakeLock != null) {
			wakeLock.release();
		}
		PowerManager powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// These flags turn the screen on when the lock is acquired and keep it lit briefly after
		// release.
		int wakeFlags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE;
		wakeLock = powerManager.newWakeLock(wakeFlags, "WakeLock");
		wakeLock.acquire();
	}
}
