/*
 * Draws the fragment's stored agence markers on the map with a false flag, then dismisses its
 * progress indicator.
 */
package com.welrador.bt.app.activity.fragment;

class DelayedReloadRunnable implements Runnable {
    final MapDabFragment.LocalDabLoadTask task;

    DelayedReloadRunnable(MapDabFragment.LocalDabLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.addMarkers(false, task.fragment.agenceList);
        task.fragment.dismissProgress();
    }
}
