/*
 * Loads a card's activation history from the service and shows it in a list. onCreateView() binds
 * the list and starts ChequeHistoryLoadTask when the network is available; otherwise it shows an
 * alert and nothing loads. The task fetches in the background using the agence and compte values
 * from SecurePrefs and the static CartesActitivty.cardNumber, then sets the adapter on the UI
 * thread. A progress indicator is shown and hidden only when the host activity is an
 * ActiviationEtrangerActivity.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrizo.bt.app.ActiviationEtrangerActivity;
import com.ixrizo.bt.app.CartesActitivty;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.HistoriqueActivationCartesAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.HistoriqueActivationParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Fragment listing the activation history of a card
 */
public class ChequeHistoryFragment extends Fragment {
    ListView activationList;
    /**
     * Written on the background thread in doInBackground and read afterwards in onPostExecute on
     * the UI thread.
     */
    HistoriqueActivationParser activations;

    private void bindViews(View v) {
        activationList = (ListView) v.findViewById(R.id.list_des_detail_chequier);
    }

    private class ChequeHistoryLoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Other host activities get no progress indicator, so the cast is guarded by
            // instanceof.
            if (getActivity() instanceof ActiviationEtrangerActivity) {
                ActiviationEtrangerActivity etrangerActivity = (ActiviationEtrangerActivity) getActivity();
                etrangerActivity.showProgress();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            activations = ServiceClient.getInstance().getCardActivationHistory(
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(ChequeHistoryFragment.this.getActivity()).getString("com.ixrizo.bt.app.compte"),
                    CartesActitivty.cardNumber,
                    getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Repeats the check in onPreExecute, so only an activity that showed progress is asked
            // to hide it.
            if (getActivity() instanceof ActiviationEtrangerActivity) {
                ActiviationEtrangerActivity etrangerActivity = (ActiviationEtrangerActivity) getActivity();
                etrangerActivity.hideProgress();
            }
            // The adapter is set even when activations is null; how it handles that depends on
            // HistoriqueActivationCartesAdapter.
            activationList.setAdapter(new HistoriqueActivationCartesAdapter(getActivity(), activations));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_historique_acitvation, container, false);
        // Views are bound before the task starts, so activationList is already set when
        // onPostExecute runs.
        bindViews(v);
        // Without a network the list never receives an adapter.
        if (AppUtils.isNetworkAvailable(this.getActivity())) {
            new ChequeHistoryLoadTask().execute();
        } else {
            AlertHelper.create(this.getActivity(),
                    this.getString(R.string.internet_connection_problem),
                    AlertIcons.ALERT).show();
        }
        return v;
    }

}
