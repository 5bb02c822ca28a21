/*
 * A Runnable that sets the progress ring's phase to the fraction of the 30-second window that is
 * left, using the elapsed-second count that RefreshTask passes in.
 */
package com.ixrizo.bt.app;

class  ProgressTicker implements Runnable {
    final int i;
    final RefreshTask _task;

    ProgressTicker(RefreshTask task, int i)
            {
                _task = task;
            this.i = i;
            }

            @Override
            public void run() {
                    // The float cast avoids integer division: i = 0 gives 1.0, and i = 27 gives
                    // 0.1.
                    _task.activity.progressTimer.setPhase(((float)(30 - i))/30);
            }
            }
