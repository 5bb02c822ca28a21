/*
 * Shows a date-picker dialog that opens on today's date and passes the chosen date to an optional
 * callback. The fragment is its own listener, so onCreateDialog wires the dialog back to
 * onDateSet, which forwards only after setListener has been called.
 */
package com.welrador.bt.app.generecifragment;

import android.support.v4.app.DialogFragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    DateSetCallback listener;

    public void setListener(DateSetCallback callback) {

        listener = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is the range DatePickerDialog
        // expects, so no adjustment is made.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // With no callback set, the picked date is dropped.
        if (listener !=  null) {
            listener.onDateSet(view, year, month, day);
        }

    }
}
