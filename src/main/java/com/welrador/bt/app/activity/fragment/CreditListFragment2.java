/*
 * Lists short-term credits in an expandable list. onCreateView only binds the views and sets the
 * empty message; nothing loads until the host calls loadCredits. loadCredits checks the network
 * and starts LoadCreditsTask. That task fetches the credits for the stored agency and account in
 * the background. It then hides the CreditActivity progress and shows either the adapter-backed
 * list or the message.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import android.support.v4.app.Fragment;

import com.ixrizo.bt.app.CreditActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.CreditListAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.parser.CreditCourtTermeParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class CreditListFragment2 extends Fragment {

    /**
     * Filled by doInBackground and read by onPostExecute on the UI thread.
     */
    CreditCourtTermeParser credits;
    ExpandableListView creditList;
    CustomFontTextview problemText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_list, container, false);
        creditList =(ExpandableListView)view.findViewById(R.id.listExpandableCredit);
        // A null group indicator removes the default expand arrow from group rows.
        creditList.setGroupIndicator(null);
        problemText = (CustomFontTextview)view.findViewById(R.id.credit_problem_text);
        problemText.setText(getResources().getString(R.string.error_bourse_compte_credit_court));
        return view;
    }


    /**
     * Must run after onCreateView, because onPostExecute uses the views bound there. The host
     * activity must be a CreditActivity.
     */
    public void loadCredits(){
        if(AppUtils.isNetworkAvailable(this.getActivity())){
            new LoadCreditsTask().execute();
        } else {
            AlertHelper.create(this.getActivity(), this.getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
        }
    }

    private class LoadCreditsTask extends AsyncTask<Void, Integer, Void>{


        @Override
        protected void onPreExecute() {
            // This task shows no progress of its own. onPostExecute only hides the CreditActivity
            // progress.
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            credits = ServiceClient.getInstance().getShortTermCredits(SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                          SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"), getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ((CreditActivity)getActivity()).hideProgress();

            // With zero credits, the problem text is shown and the list is hidden. Otherwise a new
            // CreditListAdapter is set and the list is shown.
            if(credits.getCreditsCourtTerme().size()==0) {
                problemText.setVisibility(View.VISIBLE);
                creditList.setVisibility(View.GONE);
            } else {
                creditList.setAdapter(new CreditListAdapter(credits, getActivity()));
                creditList.setVisibility(View.VISIBLE);
                problemText.setVisibility(View.GONE);
            }
        }
    }
}
