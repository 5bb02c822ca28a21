package com.welrador.bt.app.soap;

import android.os.Handler;
import android.os.Looper;

import com.welrador.bt.app.BTApplication;

/**
 * Idle-session countdown: once started, it logs the user out when no activity restarts it within
 * the timeout. It runs on the main looper, so it needs no thread of its own.
 */
public class SessionTimer {

    private final long timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expiry = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread; alive is cleared before logout, so isAlive is already false
            // during it.
            alive = false;
            BTApplication.getInstance().logout();
        }
    };
    private boolean alive;

    public SessionTimer(long timeout) {
        this.timeout = timeout;
    }

    public boolean isAlive() {
        return alive;
    }

    public void start() {
        alive = true;
        handler.postDelayed(expiry, timeout);
    }

    public void stop() {
        alive = false;
        handler.removeCallbacks(expiry);
    }

    /**
     * Restarts the countdown from the full timeout if the timer is running.
     */
    public void reset() {
        // Removing first keeps at most one expiry pending after a reset. A stopped timer posts
        // nothing.
        handler.removeCallbacks(expiry);
        if (alive) {
            handler.postDelayed(expiry, timeout);
        }
    }

    /**
     * Called on each user interaction: the idle countdown starts again.
     */
    public void pause() {
        reset();
    }
}
