/*
 * Sends a checkbook request. The validate button's listener starts SendChequierRequestTask, which
 * shows the host activity's progress and asks the service for a checkbook for the stored agency
 * and account. It then hides the progress. A result whose flag is set shows the server's message
 * in a non-cancelable dialog; any other result shows an error toast. The host must be a
 * ChequierActivity, because the task casts getActivity() to it.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import android.support.v4.app.Fragment;

import com.ixrizo.bt.app.ChequierActivity;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.DemandeChequierParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.SecurePrefs;

public class ChequierFragment extends Fragment{
    CheckBox requestCheckBox;
    Button validationButton;

    /**
     * Set by doInBackground and read by onPostExecute. Each new request overwrites it.
     */
    private DemandeChequierParser result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demande_chequier, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view){
        requestCheckBox = (CheckBox)view.findViewById(R.id.demande_che_25);
        validationButton = (Button)view.findViewById(R.id.button_validation_demande);
        validationButton.setOnClickListener(new ChequierSubmitListener(this));
    }



    class SendChequierRequestTask extends AsyncTask<Void,Integer,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ChequierActivity)getActivity()).showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The quantity sent with the request is the constant 25.
            result = ServiceClient.getInstance().requestCheckbook(SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence")
                          , SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"), 25,getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ((ChequierActivity)getActivity()).hideProgress();
            // isFlag chooses between the dialog showing the server's return message and the error
            // toast.
            if(result.isFlag()){

                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setMessage(result.getDemande().getMMessageRetour())
                        .setCancelable(false)
                        .setPositiveButton("OK", new ChequierOkListener(this));
                AlertDialog alert11 = builder1.create();
                // The no-title feature has to be requested before show().
                alert11.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert11.show();
            } else {
                Toast.makeText(getActivity(), R.string.error_demande, Toast.LENGTH_LONG).show();
            }
        }
    }
}
