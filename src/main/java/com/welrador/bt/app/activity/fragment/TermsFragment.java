/*
 * Lists the term accounts with a total line. The total comes in through the constructor, is kept
 * in the arguments, and is read back in onCreateView. onCreateView then starts LoadTermsTask if
 * the network is up. The task shows the PlacementActivity progress and stores the fetched accounts
 * in AppUtils.termAccountParser. It then dismisses the progress and shows either the list or the
 * empty text.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ixrizo.bt.app.PlacementActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.TermsAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class TermsFragment extends Fragment {

    ListView termsList;
    TextView totalText , emptyText;
    String total;

    /**
     * The system recreates the fragment with this constructor. After that, the total comes only
     * from the saved arguments.
     */
    public TermsFragment() {
    }

    /**
     * The total is kept in the arguments too, so a fragment recreated by the system still has it.
     */
    TermsFragment(String total){
        this.total = total;
        Bundle arguments = new Bundle();
        arguments.putString("total", total);
        setArguments(arguments);
    }


    private void bindViews(View view){
        termsList = (ListView)view.findViewById(R.id.list_des_termes);
        emptyText = (TextView)view.findViewById(R.id.termes_empty_text);
        totalText = (TextView)view.findViewById(R.id.text_total);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_compte_terme, container, false);
        bindViews(view);
        // Read from the arguments rather than the field, so the value is present in both
        // construction paths. For example, a total "12.5" is shown as "Total: 12.5".
        total = getArguments().getString("total");
        totalText.setText("Total: " + total);
        if(AppUtils.isNetworkAvailable(getActivity())){
            // A new fetch starts every time the view is created.
            new LoadTermsTask().execute();
        } else {
            AlertHelper.create(this.getActivity(), this.getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
        }

        return view;
    }

    private class LoadTermsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((PlacementActivity)getActivity()).showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The result goes into the shared AppUtils.termAccountParser, which TermsAdapter is built after
            // and reads from rather than taking it as an argument.
            AppUtils.termAccountParser = ServiceClient.getInstance().getTermAccounts(SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence")
                    , SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"), getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ((PlacementActivity)getActivity()).dismissProgress();
            // With zero term accounts, the empty text is shown and the list is hidden. Otherwise
            // the list is shown with a new TermsAdapter.
            if(AppUtils.termAccountParser.getComptesATerme().size() == 0 ){
                emptyText.setVisibility(View.VISIBLE);
                termsList.setVisibility(View.GONE);
            } else {
                termsList.setVisibility(View.VISIBLE);
                termsList.setAdapter(new TermsAdapter(getActivity()));
                emptyText.setVisibility(View.GONE);
            }
        }
    }
}
