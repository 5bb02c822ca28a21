package com.ixrizo.bt.app;

import android.widget.SeekBar;

class DurationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SimulationCreditActivity creditActivity;

    DurationSeekBarListener(SimulationCreditActivity creditActivity) {
        this.creditActivity = creditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (creditActivity.shouldUpdateDuration) {
            // Rounds to the nearest multiple of 6, so 17 becomes 18. The flag lets text typed by the
            // user skip one write-back.
            int displayedProgress = Math.round(progress / 6f) * 6;
            creditActivity.durationInput.setText(String.valueOf(displayedProgress));
        }
        creditActivity.shouldUpdateDuration = true;
        creditActivity.computeMonthlyPayment();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
