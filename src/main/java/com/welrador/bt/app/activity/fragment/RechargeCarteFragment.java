/*
 * Loads money onto a youth card from the user's account. The screen shows the debit account, built
 * from the activity's "agence" extra and the stored account number. RechargeTask sends the typed
 * amount and the hosting activity's card number through ServiceClient off the main thread, with
 * the activity's progress shown around the call. It then shows the service's status message,
 * clears the amount and enables the button again. The host must be a CartesJeunesseActivity,
 * because the task casts getActivity() to that class.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ixrizo.bt.app.CartesJeunesseActivity;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.ChargementCarteParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.Set;

public class RechargeCarteFragment extends Fragment {

    ChargementCarteParser chargementResult;

    CustomFontTextview debitAccountView;
    EditText amountField;
    Button validateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view=inflater.inflate(R.layout.recharge_carte_jeunesse_fragment,container,false);
        bindViews(view);
        // Logs every intent extra under its key. The intent must carry extras, or getExtras()
        // returns null and this line throws.
        Set<String> keys = getActivity().getIntent().getExtras().keySet();
        for (String key : keys) {
           Log.e("bundle"+key,String.valueOf(getActivity().getIntent().getExtras().get(key)));
        }

        // The displayed agency comes from the intent extra, while RechargeTask sends the agency
        // stored in SecurePrefs.
        String debitAccountText = getString(R.string.compte_a_debiter) + " "+getActivity().getIntent().getExtras().getString("agence") + "-" + SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte");
        debitAccountView.setText(debitAccountText);
        validateButton.setOnClickListener(new RechargeClickListener(this));
        return view;
    }

    private void bindViews(View rootView) {
        debitAccountView = (CustomFontTextview) rootView.findViewById(R.id.compte_debiteur);
        amountField = (EditText) rootView.findViewById(R.id.text_montant);
        validateButton = (Button) rootView.findViewById(R.id.button_validation_demande);
    }

    class RechargeTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The amount is sent as the raw field text, with no parsing or check here.
            chargementResult = ServiceClient.getInstance().chargeYouthCard(
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                    amountField.getText().toString(),
                    ((CartesJeunesseActivity) getActivity()).getCardNumber(),
                    getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ((CartesJeunesseActivity) getActivity()).hideProgress();


            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            // The service's status message is shown exactly as returned.
            builder1.setMessage(chargementResult.getChargement().getMEtatChargement());
            builder1.setCancelable(false).setPositiveButton("OK", new RechargeOkListener(this));
            AlertDialog alert11 = builder1.create();
            alert11.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert11.show();

            amountField.setText("");
            // Clears the amount and re-enables the button, so another recharge can be entered and
            // sent.
            validateButton.setEnabled(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((CartesJeunesseActivity) getActivity()).showProgress();
        }

    }

}
