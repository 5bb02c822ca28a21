package com.welrador.bt.app.generecifragment;

import android.widget.DatePicker;

/**
 * A {@link DateSetCallback} represents a callback receiving a date picked in a {@link DatePicker}.
 */
public interface DateSetCallback {

    /**
     * Method called when a date is picked.
     *
     * @param datePicker The {@link DatePicker} hosting the picked value.
     * @param year       The picked year.
     * @param monthOfYear     The picked month.
     * @param dayOfMonth     The picked day of the month.
     */
    void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                   int dayOfMonth);
}
