/*
 * Builds the transfer form. The host calls setupTransfer with the debit account, currency and
 * decimal digits. That call loads the beneficiaries in the background and limits what the amount
 * field accepts. Tapping the beneficiary text opens BeneficiaryDialog, whose row taps fill the
 * static selectedRib, selectedLibelle and beneficiaryText. The date text opens a picker whose
 * result comes back through onDateSet. SubmitTransferTask sends the transfer with the form values
 * and shows the server's status text. It then asks the VirementActivity host to refresh its
 * history.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.VirementActivity;
import com.ixrizo.bt.app.adapter.BeneficiaryListAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.generecifragment.DateSetCallback;
import com.welrador.bt.app.parser.BeneficiaireVirementParser;
import com.welrador.bt.app.parser.ChargementCarteParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.DecimalInputFilter;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.Calendar;

public class VirementFragment extends Fragment implements DateSetCallback {

    private String selectedDate;
    String currency;
    /**
     * Static so that BeneficiaryItemClickListener and VirementSubmitListener can reach it without
     * an instance. The empty string means no beneficiary has been chosen, and the submit check
     * rejects it. The value is shared by all instances and outlives the view.
     */
    static String selectedRib = "";
    static String selectedLibelle = "";
    EditText amountEdit , referenceEdit;
    TextView dateText;
    /**
     * Static because the dialog's item listener writes to it directly. It points at the view bound
     * most recently.
     */
    static CustomFontTextview beneficiaryText;
    ChargementCarteParser transferResult;
    CustomFontTextview problemText;
    /**
     * Static so the static BeneficiaryDialog can hand it to its adapter. The dialog uses whatever
     * LoadBeneficiariesTask last stored here.
     */
    static BeneficiaireVirementParser beneficiaries;
    CustomFontTextview debitAccountText;
    /**
     * The form body. It is hidden when the beneficiary list comes back empty.
     */
    LinearLayout container;
    Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_virement_cac, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view){
        problemText= (CustomFontTextview)view.findViewById(R.id.virement_problem_text);
        beneficiaryText = (CustomFontTextview) view.findViewById(R.id.rib_benefi);
        beneficiaryText.setOnClickListener(new OpenInfoDialogListener(this));


        dateText = (TextView)view.findViewById(R.id.text_date_echenace);
        dateText.setOnClickListener(new OpenDatePickerListener(this));


        referenceEdit = (EditText)view.findViewById(R.id.text_reference);
        amountEdit = (EditText)view.findViewById(R.id.text_montant);
        dateText = (TextView)view.findViewById(R.id.text_date_echenace);
        debitAccountText = (CustomFontTextview)view.findViewById(R.id.compte_a_debiter);
        container = (LinearLayout)view.findViewById(R.id.layout_virement_container);
        submitButton = (Button)view.findViewById(R.id.button_validation_demande);
        submitButton.setOnClickListener(new VirementSubmitListener(this));
    }

    /**
     * account is only displayed. The amount field gets a DecimalInputFilter built from 10 and
     * digits; setFilters replaces any filters set earlier.
     */
    public void setupTransfer(String account, String currency, int digits){
        this.currency = currency;
        if(AppUtils.isNetworkAvailable(getActivity())){
            new LoadBeneficiariesTask().execute();
            // The debit account line is set only when the network is available.
            debitAccountText.setText(getString(R.string.compte_a_debiter) + " " + account);
        }else {
            AlertHelper.create(getActivity(), this.getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
        }
        // For a currency "EUR", the hint reads the montant_dt string followed by " (EUR)".
        amountEdit.setHint(getResources().getString(R.string.montant_dt) + " (" + currency + ")");
        amountEdit.setFilters(new InputFilter[] {
                new DecimalInputFilter(10, digits)
        });

    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar maxDate = Calendar.getInstance();
        // Calendar is lenient by default, so adding 11 rolls past the month end. For example, the
        // 25th of a 31-day month becomes the 5th of the next month.
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH)+11);
        Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH) - 1);
        // Cloning minDate gives the candidate the same time of day as minDate, so only the day
        // decides the comparisons.
        Calendar selectedDate = (Calendar) minDate.clone();
        selectedDate.set(year, month, day);
        // Both comparisons are strict, so days from today through today plus 10 pass. For example,
        // on the 5th of a 31-day month, the 5th to the 15th pass. The 4th equals minDate and
        // fails. The 16th is built a moment after maxDate and also fails.
        if(selectedDate.getTime().after(minDate.getTime()) && selectedDate.getTime().before(maxDate.getTime())){
            // DatePicker months are zero-based and values are zero-padded. For example, month 2
            // and day 7 give "07/03/" followed by the year.
            String newMonth = (month+1)<10? "0"+(month+1):""+(month+1);
            this.selectedDate = day<10? "0"+day+"/"+newMonth+"/"+year : day+"/"+newMonth+"/"+year;
            dateText.setText(this.selectedDate);
        } else {
            AlertHelper.create(getActivity(), getString(R.string.error_min_date), AlertIcons.INFO).show();
        }
    }


    /**
     * Being static, it has no fragment instance. It gets its rows from the static beneficiaries
     * field and reports a choice through BeneficiaryItemClickListener.
     */
    public static class BeneficiaryDialog extends DialogFragment {

        ListView beneficiaryList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The title feature must be requested on the window before the content is set, so this
            // is the first step.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(R.layout.dialog_beneecaire_fragment, container, false);
            beneficiaryList = (ListView)view.findViewById(R.id.listview_beneficaire);
            beneficiaryList.setAdapter(new BeneficiaryListAdapter(getActivity(), beneficiaries));
            beneficiaryList.setOnItemClickListener(new BeneficiaryItemClickListener(this));
            return view;
        }
    }

    private class LoadBeneficiariesTask extends  AsyncTask<Void, Integer, Void>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((VirementActivity)getActivity()).showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The beneficiaries are fetched for the agency and account stored in SecurePrefs, not
            // for the account passed to setupTransfer.
            beneficiaries = ServiceClient.getInstance().getBeneficiaries(
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"), getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            ((VirementActivity)getActivity()).dismissProgress();
            // An empty list hides the whole form and shows the problem text, so no transfer can be
            // entered.
            if(beneficiaries.getBeneficiaires().size()==0) {
                problemText.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                problemText.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }
        }
    }




    /**
     * Package-visible because TransferOkListener holds it as a field type.
     */
    class SubmitTransferTask extends AsyncTask<Void, Integer, Void>{

        String amount;
        String date;
        String reference;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((VirementActivity)getActivity()).showProgress();
            // The field values are captured on the UI thread here, because doInBackground must not
            // touch views. Later edits do not affect a request already running.
            amount = amountEdit.getText().toString();
            date = dateText.getText().toString();
            reference = referenceEdit.getText().toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // selectedLibelle and selectedRib are the static values set by the last beneficiary
            // tap.
            transferResult = ServiceClient.getInstance().transfer(SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                    reference, date, amount, selectedLibelle, selectedRib, getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ((VirementActivity)getActivity()).dismissProgress();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            // The dialog shows the server's status text as returned, with no flag check.
            builder1.setMessage(transferResult.getChargement().getMEtatChargement());
            builder1.setCancelable(false)
                    .setPositiveButton("OK", new TransferOkListener(this));
            AlertDialog alert11 = builder1.create();
            alert11.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert11.show();
            ((VirementActivity)getActivity()).refreshHistory();
        }

    }


}
