/*
 * On every change, from the user or from code, writes the rate bar's value as a percentage into
 * rateIndicator and recomputes the monthly payment.
 */
package com.ixrizo.bt.app;

import android.widget.SeekBar;

class RateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SimulationCreditActivity creditActivity;

    RateSeekBarListener(SimulationCreditActivity creditActivity) {
        this.creditActivity = creditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Worked example: progress 7 gives 7 / 0.25 = 28, which rounds to 28. Then 28 × 0.25 =
        // 7.0, the cast gives 7, and the label shows "7 %".
        int displayedProgress = (int) (Math.round(progress / 0.25) * 0.25);
        creditActivity.rateIndicator.setText(
                String.valueOf(
                        displayedProgress
                ) + " %");
        creditActivity.computeMonthlyPayment();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
