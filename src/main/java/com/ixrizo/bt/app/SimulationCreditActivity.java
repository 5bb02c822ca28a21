/*
 * Loan simulator that computes a monthly instalment from an amount, a duration and a yearly rate.
 * Amount and duration come from text fields with watchers and from seek bars, while the rate comes
 * only from a seek bar; every watcher and listener receives the activity. computeMonthlyPayment
 * reads the two text fields and the rate bar and writes the result into paymentText. The sliding
 * menu's swipe gesture is turned off on the content.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class SimulationCreditActivity extends BaseSlidingActivity {

    SeekBar amountSeekBar;
    SeekBar durationSeekBar;
    private SeekBar rateSeekBar;
    CustomFontTextview rateIndicator;
    EditText durationInput;
    EditText amountInput;
    private CustomFontTextview paymentText;

    /**
     * Both flags are set to false in onCreate before any seek bar listener is attached.
     */
    boolean shouldUpdateAmount;
    boolean shouldUpdateDuration;
    InputMethodManager inputMethodManager;

    /**
     * Standard annuity payment: amount * r * (1+r)^n / ((1+r)^n - 1).
     */
    final void computeMonthlyPayment() {
        int amount = 0;
        int duration = 0;
        double rate = 0;
        try {
            amount = Integer.parseInt(amountInput.getText().toString());
            duration = Integer.parseInt(durationInput.getText().toString());
            // The rate bar's progress is a whole yearly percentage.
            rate = rateSeekBar.getProgress();
            // If any input is zero or negative, the previous text stays; an empty or non-numeric
            // field throws, and the text becomes 0.
            if (amount > 0 && duration > 0 && rate > 0.0) {
                // monthly rate from the yearly percentage
                rate = (rate / 100) / 12;
                double x = 1 + rate;
                // Duration is the exponent of a monthly rate, so it counts months. For example,
                // amount 10000, duration 12 and rate 12 give r = 0.01, 1.01^12 ≈ 1.1268, and 10000
                // * 0.01 * 1.1268 / 0.1268 ≈ 888.49.
                double echeance = (amount * rate) * Math.pow(x, duration) / (Math.pow(x, duration) - 1);
                // String.format uses the default locale, so the decimal separator follows the
                // device language.
                paymentText.setText(String.format("%.2f", echeance));
            }
        } catch (Exception ex) {
            paymentText.setText("0");

        }


    }


    private void bindViews() {

        amountSeekBar = (SeekBar) findViewById(R.id.progress_selector_montant);
        durationSeekBar = (SeekBar) findViewById(R.id.progress_selector_duree);
        rateSeekBar = (SeekBar) findViewById(R.id.progress_selector_taux);

        amountInput = (EditText) findViewById(R.id.text_indicator_montant);
        amountInput.clearFocus();
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        durationInput = (EditText) findViewById(R.id.text_indicator_duree);
        durationInput.addTextChangedListener(new DurationTextWatcher(this));
        rateIndicator = (CustomFontTextview) findViewById(R.id.text_indicator_toux);
        paymentText = (CustomFontTextview) findViewById(R.id.text_echeance_container);
        amountInput.clearFocus();
    }

    @Override
    protected int getContainerId() {
        return R.id.fragmentContainer;
    }

    @Override
    public void onBackPressed() {

        // One back-stack entry is popped; otherwise the first press opens the sliding menu, and a
        // press while it is open falls through to the default back handling.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (slidingMenu.isMenuShowing()) {
                super.onBackPressed();
            } else {
                slidingMenu.toggle();
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.selectedIndex = 10;
        super.onCreate(savedInstanceState);
        shouldUpdateAmount = false;
        shouldUpdateDuration = false;
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        this.setContentView(R.layout.activity_simulation_credit);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // Opening the menu by swiping on the content is disabled; a back press toggles it instead.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        bindViews();


        // Attached after bindViews, which assigns the three bars.
        amountSeekBar.setOnSeekBarChangeListener(new AmountSeekBarListener(this));
        durationSeekBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this));
        rateSeekBar.setOnSeekBarChangeListener(new RateSeekBarListener(this));


    }
}
