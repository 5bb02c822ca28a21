package com.ixrizo.bt.app;

import android.util.Log;
import android.widget.SeekBar;

class AmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SimulationCreditActivity creditActivity;

    AmountSeekBarListener(SimulationCreditActivity creditActivity) {
        this.creditActivity = creditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("shouldUpdateValue", String.valueOf(creditActivity.shouldUpdateAmount));
        // Rounds to the nearest step of 3000, so progress 5999 shows 6000. The field is written
        // only while shouldUpdateAmount is true, and the flag is set true afterwards.
        if (creditActivity.shouldUpdateAmount) {
            Log.e("value of Progress", String.valueOf(progress));
            int displayedProgress = Math.round(progress / 3000f) * 3000;
            Log.e("displayedProgress", String.valueOf(displayedProgress));
            creditActivity.amountInput.setText(String.valueOf(displayedProgress));
        }
        creditActivity.shouldUpdateAmount = true;
        creditActivity.computeMonthlyPayment();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
