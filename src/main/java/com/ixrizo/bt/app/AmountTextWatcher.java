package com.ixrizo.bt.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class AmountTextWatcher implements TextWatcher {
    final SimulationCreditActivity creditActivity;

    AmountTextWatcher(SimulationCreditActivity creditActivity) {
        this.creditActivity = creditActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("Progress", s.toString());
        if (!s.toString().equals("")) {
            // An empty field is ignored, and non-numeric text makes parseInt throw. Values of
            // 300000 and up set the bar to its maximum. Clearing shouldUpdateAmount stops the seek
            // listener from writing the value back.
            if (Integer.parseInt(s.toString()) < 300000) {
                creditActivity.shouldUpdateAmount = false;
                creditActivity.amountSeekBar.setProgress(Integer.parseInt(s.toString()));
            } else {
                creditActivity.amountSeekBar.setProgress(creditActivity.amountSeekBar.getMax());
            }
        }
    }
}
