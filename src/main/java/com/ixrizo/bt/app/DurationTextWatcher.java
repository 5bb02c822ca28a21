/*
 * Keeps the credit simulation's duration seek bar in step with its text field: each non-empty edit
 * moves the bar to the typed number, capped at the bar's maximum. Only onTextChanged does any
 * work; the other two callbacks are empty.
 */
package com.ixrizo.bt.app;

import android.text.Editable;
import android.text.TextWatcher;

class DurationTextWatcher implements TextWatcher {
    /**
     * This watcher reads and writes the activity's durationSeekBar and shouldUpdateDuration.
     */
    final SimulationCreditActivity creditActivity;

    DurationTextWatcher(SimulationCreditActivity creditActivity) {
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
        // Empty text, as when the field is cleared, leaves the bar where it is.
        if (!s.toString().equals("")) {
            // Values beyond the bar's maximum set it to the maximum. Clearing shouldUpdateDuration
            // stops the seek listener from writing the value back.
            if (Integer.parseInt(s.toString()) < creditActivity.durationSeekBar.getMax()) {
                creditActivity.shouldUpdateDuration = false;
                creditActivity.durationSeekBar.setProgress(Integer.parseInt(s.toString()));
            } else {
                // A value equal to the maximum also lands here. For example, with a maximum of 30,
                // typing 45 or 30 sets the bar to 30 and leaves shouldUpdateDuration as it was,
                // while typing 12 sets it to 12 above.
                creditActivity.durationSeekBar.setProgress(creditActivity.durationSeekBar.getMax());
            }
        }
    }
}
