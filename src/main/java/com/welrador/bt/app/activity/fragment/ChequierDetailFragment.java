/*
 * Shows the cheques of one checkbook. When the view is created, it reads the date range from its
 * arguments and, if the network is up, starts LoadChequeDetailsTask to fetch the cheque movements
 * for the agency and account stored in SecurePrefs. The task shows a progress dialog before the
 * call and stores the parsed result in details. It then dismisses the dialog and either fills the
 * list or shows the empty message. Taps on rows are handled by ChequeItemClickListener.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import android.support.v4.app.Fragment;

import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.ChequeDetailAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.parser.DetailChequeListParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class ChequierDetailFragment extends Fragment {

    /**
     * Created by showProgress and cleared by dismissProgress. The two calls must pair, because
     * dismissProgress calls dismiss on it without a check.
     */
    private ProgressDialog progressDialog;
    Bundle arguments;
    /**
     * Written by doInBackground on the worker thread and read by showDetails, which runs on the UI
     * thread after the background step ends.
     */
    private DetailChequeListParser details;
    String agence;
    CustomFontTextview dateText;
    ListView chequeList;
    CustomFontTextview emptyText;

    public ChequierDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_detail_chequier, container, false);
        agence = SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence");
        emptyText = (CustomFontTextview)view.findViewById(R.id.chequier_empty_text);
        dateText = (CustomFontTextview)view.findViewById(R.id.text_chequier_date);
        chequeList = (ListView)view.findViewById(R.id.list_des_detail_chequier);
        arguments =  getArguments();
        // The arguments must carry "date" for this title, plus "debut" and "fin" for the request
        // period.
        dateText.setText(getString(R.string.chequier_de) + "  " + arguments.getString("date"));
        if(arguments != null){
            if(AppUtils.isNetworkAvailable(getActivity())){
                new LoadChequeDetailsTask().execute();
            }
            else{
                AlertHelper.create(getActivity(), getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
            }
        }
        chequeList.setOnItemClickListener(new ChequeItemClickListener(this));
        return view;
    }
    private void dismissProgress()
    {
        // Clearing the field lets the next showProgress build a new dialog.
        progressDialog.dismiss();
        progressDialog = null;
    }

    private void showDetails()
    {
        // With zero cheques, the list is hidden and the empty text is shown. Otherwise the adapter
        // is set and the two visibilities are swapped back.
        if(details.getDetails().size() == 0)
        {
            emptyText.setVisibility(View.VISIBLE);
            chequeList.setVisibility(View.GONE);
        } else
        {
            try
            {
                chequeList.setAdapter(new ChequeDetailAdapter(getActivity(), details));
                emptyText.setVisibility(View.GONE);
                chequeList.setVisibility(View.VISIBLE);
            }
            catch(Exception exception) { }
        }
    }

    private void showProgress()
    {
        progressDialog = new ProgressDialog(getActivity());
        // A window feature must be requested before show(), so this comes before the dialog is
        // displayed.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps cannot close it, so it stays until dismissProgress runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getActivity().getString(R.string.veuillez_patienter));
        progressDialog.show();
    }

    private class LoadChequeDetailsTask extends AsyncTask<Void, Integer, Void>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Agency and account are read from SecurePrefs at call time. The "debut" and "fin"
            // arguments bound the period.
            details = ServiceClient.getInstance().getChequierMovements(arguments.getString("debut"), arguments.getString("fin"),
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"), SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // AsyncTask runs this on the UI thread after doInBackground returns, so details is
            // already set when showDetails reads it.
            dismissProgress();
            showDetails();
        }
    }


}
