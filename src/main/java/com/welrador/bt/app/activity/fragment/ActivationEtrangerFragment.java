/*
 * Collects a foreign-use activation request for one card and sends it to the banking service. The
 * card number comes from the fragment arguments, and three checkboxes choose all countries, one
 * country or a region. Date and time dialogs fill in a start and an end for the period. Picker
 * state lives in static fields so the static dialog fragments can reach it: a date dialog writes a
 * date string and then opens a time dialog, which appends the time. ActivationTask shows progress,
 * sends the request off the main thread with dateBegin and dateEnd, and shows the returned status
 * in an alert.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.BeneficiaryAdapter;
import com.ixrizo.bt.app.adapter.CategoryAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.ChargementCarteParser;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.Calendar;

public class ActivationEtrangerFragment extends Fragment {

    RelativeLayout startTimeLayout, endTimeLayout;
    /**
     * Static views and values outlive any one fragment instance. A new onCreateView rebinds the
     * views, but the indexes and date strings keep their last values.
     */
    static CheckBox allCountriesCheck;
    static CheckBox countryCheck;
    static CheckBox regionCheck;
    /**
     * countryIndex indexes R.array.country_code. categoryIndex is set by CategoryItemClickListener
     * and indexes R.array.cateogire_array_code.
     */
    static int categoryIndex, countryIndex;
    /**
     * Holds the accepted start day with the time of day at which it was picked. An end date must
     * fall after it, and while it is null every end date is refused.
     */
    static Calendar startCalendar;
    /**
     * startDateTime and endDateTime hold the displayed form, day/month/year plus the time.
     * hourValue and minuteValue are scratch values for the last time picked.
     */
    static String hourValue = "", minuteValue = "", startDateTime = "", endDateTime = "";
    /**
     * Hold the request form: yyyyMMdd, a space, then HH:mm:00 for the start or HH:mm:59 for the
     * end.
     */
    private static String dateBegin = "", dateEnd = "";

    Button validateButton;

    /**
     * True when the open date and time dialogs fill the start, false when they fill the end. Both
     * onDateSet and onTimeSet read it at the moment the user confirms.
     */
    static boolean pickingStart;
    private ProgressDialog progressDialog;

    static TextView startDateView, endDateView;

    /**
     * Each request in ActivationTask replaces this. The initial instance is what onPostExecute
     * reads if no checkbox was checked and no earlier request ran.
     */
    ChargementCarteParser chargementResult = new ChargementCarteParser();
    Bundle arguments;
    String carteNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activation_etranger_fragment, container, false);
        arguments = getArguments();
        // The fragment must be created with arguments holding "carte_number"; with no arguments
        // this line throws.
        carteNumber = arguments.getString("carte_number");
        bindViews(view);
        // The validate button's listener receives the fragment so it can reach its fields and
        // start the request.
        validateButton.setOnClickListener(new TransferSubmitListener(this));
        return view;
    }

    private void bindViews(View rootView) {
        validateButton = (Button) rootView.findViewById(R.id.button_validation_demande_activation);
        allCountriesCheck = (CheckBox) rootView.findViewById(R.id.activation_check_tous_pays);
        countryCheck = (CheckBox) rootView.findViewById(R.id.activation_check_apr_pays);
        regionCheck = (CheckBox) rootView.findViewById(R.id.activation_check_par_region);

        // The whole row takes the tap, not only its checkbox, and each row listener receives the
        // fragment.
        rootView.findViewById(R.id.linear_tous_pays).setOnClickListener(new AccountTypeClickListener(this));
        rootView.findViewById(R.id.linear_par_pays).setOnClickListener(new PeriodTabListener(this));
        rootView.findViewById(R.id.linear_par_region).setOnClickListener(new PeriodTab2Listener(this));

        startTimeLayout = (RelativeLayout) rootView.findViewById(R.id.relative_heur_debut);
        endTimeLayout = (RelativeLayout) rootView.findViewById(R.id.relative_heure_fin);

        startDateView = (TextView) rootView.findViewById(R.id.date_heure_debut_activiation);
        endDateView = (TextView) rootView.findViewById(R.id.date_heure_fin_activiation);


        startTimeLayout.setOnClickListener(new DatePickerEndListener(this));

        endDateView.setOnClickListener(new DatePickerStartListener(this));
    }

    /**
     * Must follow showProgress. The field is null before that call and after this one, so a second
     * call throws NullPointerException.
     */
    public void dismissProgress() {
        progressDialog.dismiss();
        progressDialog = null;
    }

    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog does not close it, so it stays up until dismissProgress.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getActivity().getString(R.string.veuillez_patienter));
        progressDialog.show();
    }

    /**
     * Date dialog used for either end of the period, opened on today's date. Which end it sets is
     * read from pickingStart when the date is confirmed.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar cal = Calendar.getInstance();
            cal.getTimeInMillis();
            int yr = cal.get(Calendar.YEAR);
            int mn = cal.get(Calendar.MONTH);
            int dy = cal.get(Calendar.DATE);
            return new DatePickerDialog(getActivity(), this, yr, mn, dy);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The callback is ignored unless the picker view is on screen.
            if (view.isShown()) {
                // latest allowed start date: today + 11 days
                Calendar startingCalendar = Calendar.getInstance();
                // Upper bound is today plus 11 days at the current time of day. Calendar is
                // lenient by default and rolls past the month's end: day 25 plus 11 in a 30-day
                // month becomes day 6 of the next month.
                startingCalendar.set(startingCalendar.get(Calendar.YEAR), startingCalendar.get(Calendar.MONTH), startingCalendar.get(Calendar.DAY_OF_MONTH) + 11);


                Calendar endingCalendar = Calendar.getInstance();
                // Earliest bound is yesterday 23:59:59, so today is the first start date allowed.
                endingCalendar.set(endingCalendar.get(Calendar.YEAR), endingCalendar.get(Calendar.MONTH), endingCalendar.get(Calendar.DAY_OF_MONTH) - 1, 23, 59, 59);

                Calendar c = Calendar.getInstance();
                c.set(year, month, day);
                c.set(year, month, day);

                Calendar d = Calendar.getInstance();
                // d keeps the current time of day and is built after both bounds. Picking today
                // lands after yesterday 23:59:59 and is accepted. Picking today plus 11 lands on
                // or just after the upper bound and is refused, so the last start day accepted is
                // today plus 10.
                d.set(year, month, day);
                //*********** implementing date condition ********************//
                if (pickingStart) {
                    if (d.getTime().after(endingCalendar.getTime()) && d.getTime().before(startingCalendar.getTime())) {
                        // The accepted start becomes the lower bound that the end date is checked
                        // against.
                        startCalendar = d;
                        String dy, mn;
                        if (day < 10) {
                            dy = "0" + day;

                        } else {
                            dy = String.valueOf(day);
                        }
                        // DatePicker months are zero-based. Month index 2 becomes "03", and day 5
                        // becomes "05" through the same padding.
                        month = month + 1;
                        if (month < 10) {
                            mn = "0" + month;

                        } else {
                            mn = String.valueOf(month);
                        }
                        startDateTime = dy + "/" + mn + "/" + year;
                        // This is the request form without a time; onTimeSet appends one.
                        dateBegin = year + "" + mn + "" + dy;
                        startDateView.setText(getString(R.string.date_heure_debut) + " : " + startDateTime);
                        // An accepted date always leads straight into a time dialog for the same
                        // end of the period.
                        DialogFragment newFragment = new TimePickerFragment();
                        newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");

                    } else {
                        // Clearing startCalendar also makes every later end date fail until a new
                        // start is accepted.
                        startCalendar = null;
                        startDateTime = "";
                        startDateView.setText(getString(R.string.date_heure_debut));
                        AlertHelper.create(getActivity(), getString(R.string.error_min_date_debut), AlertIcons.ERROR).show();
                    }

                } else {
                    // Calendar.after returns false for a null argument, so no end date is accepted
                    // before a start date.
                    if (d.after(startCalendar)) {
                        String dy, mn;
                        if (day < 10) {
                            dy = "0" + day;
                        } else {
                            dy = String.valueOf(day);
                        }
                        month = month + 1;
                        if (month < 10) {
                            mn = "0" + month;
                        } else {
                            mn = String.valueOf(month);
                        }
                        endDateTime = dy + "/" + mn + "/" + year;
                        dateEnd = year + "" + mn + "" + dy;
                        endDateView.setText(getString(R.string.date_heure_fin) + " : " + endDateTime);
                        DialogFragment newFragment = new TimePickerFragment();
                        newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
                    } else {
                        // A refused end clears the displayed end and does not open the time
                        // dialog.
                        endDateTime = "";
                        endDateView.setText(getString(R.string.date_heure_fin));
                        AlertHelper.create(getActivity(), getString(R.string.error_min_date_fin), AlertIcons.ERROR).show();
                    }
                }
            }
        }

    }


    /**
     * Time dialog opened after an accepted date. It starts at the current time, follows the
     * device's 12 or 24 hour setting, and appends the chosen time to whichever end pickingStart
     * names.
     */
    public final static class TimePickerFragment extends DialogFragment implements
            TimePickerDialog.OnTimeSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            if (view.isShown()) {
                if (pickingStart) {
                    hourValue = "" + hourOfDay;
                    minuteValue = "" + minute;
                    // The displayed text gets the unpadded numbers, for example 9:5 for hour 9 and
                    // minute 5. The strings below are zero-padded.
                    startDateView.setText(startDateView.getText() + "  " + hourOfDay + ":" + minute);

                    if (hourOfDay <= 9)
                        hourValue = "0" + hourOfDay;
                    if (minute <= 9)
                        minuteValue = "0" + minute;

                    // Hour 9 and minute 5 append " 09:05:00" here. The start always uses seconds
                    // :00.
                    startDateTime += " " + hourValue + ":" + minuteValue + ":00";
                    dateBegin += " " + hourValue + ":" + minuteValue + ":00";
                    Log.e("Begin: ", startDateTime);
                } else {
                    hourValue = "" + hourOfDay;
                    minuteValue = "" + minute;
                    endDateView.setText(endDateView.getText() + "  " + hourOfDay + ":" + minute);

                    if (hourOfDay <= 9)
                        hourValue = "0" + hourOfDay;
                    if (minute <= 9)
                        minuteValue = "0" + minute;

                    // Seconds :59 make the end cover the whole chosen minute.
                    endDateTime += " " + hourValue + ":" + minuteValue + ":59";
                    dateEnd += " " + hourValue + ":" + minuteValue + ":59";
                    Log.e("End: ", endDateTime);

                }
            }
        }
    }

    /**
     * Lists categories. A tap closes the dialog and stores the row position in categoryIndex for
     * the region request.
     */
    public static class CategoryPickerDialog extends DialogFragment {

        ListView categoryList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The title feature must be requested before the dialog's content is shown.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View rootView = inflater.inflate(R.layout.dialog_beneecaire_fragment, container, false);
            categoryList = (ListView) rootView.findViewById(R.id.listview_beneficaire);
            categoryList.setAdapter(new CategoryAdapter(getActivity()));
            categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
            return rootView;
        }
    }

    /**
     * Uses the same layout as CategoryPickerDialog but fills it with BeneficiaryAdapter, and sends
     * taps to SpinnerItemListener.
     */
    public static class BeneficiaryPickerDialog extends DialogFragment {

        ListView beneficiaryList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View rootView = inflater.inflate(R.layout.dialog_beneecaire_fragment, container, false);
            beneficiaryList = (ListView) rootView.findViewById(R.id.listview_beneficaire);
            beneficiaryList.setAdapter(new BeneficiaryAdapter(getActivity()));
            beneficiaryList.setOnItemClickListener(new SpinnerItemListener(this));
            return rootView;
        }
    }

    /**
     * Runs the activation call between showProgress and dismissProgress. One request is sent per
     * checked box, in the order all countries, country, region. Each one overwrites
     * chargementResult, so the alert shows the result of the last request sent.
     */
    class ActivationTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The destination argument is "#" for all countries, an entry of the country code
            // array for one country, or an entry of the region code array for a region. Agency and
            // account are read from SecurePrefs on the background thread.
            if (allCountriesCheck.isChecked()) {
                chargementResult = ServiceClient.getInstance().activateForeignCard(
                        SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                        SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                        "#",
                        dateBegin,
                        dateEnd,
                        carteNumber,
                        getActivity());
            }
            // Any failure in the country request, including a bad index, leaves a result with no
            // state, which shows as the server error.
            if (countryCheck.isChecked()) {
                try {
                    chargementResult = ServiceClient.getInstance().activateForeignCard(
                            SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                            SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                            getResources().getStringArray(R.array.country_code)[countryIndex],
                            dateBegin,
                            dateEnd,
                            carteNumber,
                            getActivity()
                    );
                } catch (Exception c) {
                    chargementResult = new ChargementCarteParser();
                }
            }
            if (regionCheck.isChecked()) {
                chargementResult = ServiceClient.getInstance().activateForeignCard(
                        SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                        SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                        getResources().getStringArray(R.array.cateogire_array_code)[categoryIndex],
                        dateBegin,
                        dateEnd,
                        carteNumber,
                        getActivity());
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Runs before the alert, matching the showProgress call in onPreExecute.
            dismissProgress();

            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            // Shows the service's status message, or the server error when a failed request left
            // none.
            String etat = chargementResult.getChargement().getMEtatChargement();
            builder1.setMessage(etat != null ? etat : getString(R.string.error_serveur));
            // The alert cannot be cancelled, so only OK closes it; ActivationOkListener adds
            // nothing more.
            builder1.setCancelable(false).setPositiveButton("OK", new ActivationOkListener(this));
            AlertDialog alert11 = builder1.create();
            alert11.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert11.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            // Logs both request date strings just before the background call.
            Log.e("dateBegin", dateBegin);
            Log.e("dateFin", dateEnd);

        }

    }

}
