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
        Log.e("shouldUpdateValue", String.valueOf(creditActivity.isCalculating));
        // Rounds to the nearest step of 3000, so progress 5999 shows 6000. The field is written
        // only while isCalculating is true, and the flag is set true afterwards.
        if (creditActivity.isCalculating) {
            Log.e("value of Progress", String.valueOf(progress));
            int displayedProgress = Math.round(progress / 3000f) * 3000;
            Log.e("displayedProgress", String.valueOf(displayedProgress));
            creditActivity.amountInput.setText(String.valueOf(displayedProgress));
        }
        creditActivity.isCalculating = true;
        creditActivity.computeMonthlyPayment();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
