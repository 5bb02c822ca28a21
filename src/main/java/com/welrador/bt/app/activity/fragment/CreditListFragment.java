/*
 * Lists the credits returned by getCreditsMoyenTerme in an expandable list, or shows a problem
 * message when none come back. onCreateView only binds the views, and loading starts only when
 * loadCredits is called. The request uses the agency and account stored in SecurePrefs. The host
 * activity must be a CreditActivity, whose progress indicator is shown before the request.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixrizo.bt.app.CreditActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.CreditMoyenAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.CreditMoyenTermeParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class CreditListFragment extends Fragment {

    /**
     * Last loaded result, replaced on each loadCredits run.
     */
    CreditMoyenTermeParser creditList;

    ExpandableListView expandableList;
    CustomFontTextview problemText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_credit_list, container, false);

        expandableList = (ExpandableListView) root.findViewById(R.id.listExpandableCredit);
        expandableList.setGroupIndicator(null);
        problemText = (CustomFontTextview) root.findViewById(R.id.credit_problem_text);

        return root;
    }

    /**
     * Call only after onCreateView, since onPostExecute writes to the bound views; without a
     * network only an alert appears.
     */
    public void loadCredits() {
        if (AppUtils.isNetworkAvailable(getActivity())) new CreditLoadTask().execute();
        else AlertHelper.create(getActivity(), getString(R.string.internet_connection_problem), AlertIcons.DEFAULT).show();
    }

    private class CreditLoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread; the result stays in creditList for onPostExecute.
            creditList = ServiceClient.getInstance().getCreditsMoyenTerme(

                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"), SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"), getActivity());
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((CreditActivity) getActivity()).showProgress();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // An empty list shows problemText and hides the list; otherwise a new
            // CreditMoyenAdapter replaces any previous one and the message is hidden.
            if (creditList.getCreditsMoyenTerme().size() == 0) {
                problemText.setVisibility(View.VISIBLE);
                expandableList.setVisibility(View.GONE);
            }
            else {
                expandableList.setAdapter(new CreditMoyenAdapter(creditList, getActivity()));
                expandableList.setVisibility(View.VISIBLE);
                problemText.setVisibility(View.GONE);
            }
        }
    }
}
