/*
 * Shows the account's transfer history in a list. onCreateView() only binds the views; a caller
 * starts loading through loadHistory(), which checks the network and either runs
 * TransferHistoryLoadTask or shows an alert. The task fetches in the background using the agence
 * and compte values from SecurePrefs. Then, on the UI thread, it shows the list or the empty text
 * depending on the result's finished flag and the number of transfers.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.HistoriqueVirementAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.VirementHistoryParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Fragment showing the transfer history of the account
 */
public class TransferHistoryFragment extends Fragment {

    /**
     * Transfer history; the load does not start in onCreateView(), only when loadHistory is called.
     */
    ListView transferList;
    VirementHistoryParser transfers;
    CustomFontTextview emptyText;

    private void bindViews(View v) {
        transferList = (ListView) v.findViewById(R.id.list_des_detail_virment_historique);
        emptyText = (CustomFontTextview) v.findViewById(R.id.empty_history_text);
    }

    private class TransferHistoryLoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // No progress indicator is shown for this load.
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The result is stored on the fragment and read in onPostExecute after this returns.
            transfers = ServiceClient.getInstance().getTransferHistory(
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                    getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A true finished flag shows the list with its adapter. Otherwise the empty text
            // appears only when no transfers came back, and in every other case the views are left
            // as they are.
            if (transfers.getFinished()) {
                emptyText.setVisibility(View.GONE);
                transferList.setVisibility(View.VISIBLE);
                transferList.setAdapter(new HistoriqueVirementAdapter(getActivity(), transfers));
            } else {
                if (transfers.getTransfers().size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    transferList.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.historique_virement_fragment, container, false);
        bindViews(v);
        return v;
    }

    /**
     * Must be called after onCreateView() so that the bound views exist for onPostExecute.
     */
    public void loadHistory () {
        // Each call starts a new task, so repeated calls fetch again and replace the adapter.
        if (AppUtils.isNetworkAvailable(this.getActivity())) {
            new TransferHistoryLoadTask().execute();
        } else {
            AlertHelper.create(this.getActivity(),
                    this.getString(R.string.internet_connection_problem),
                    AlertIcons.ALERT).show();
        }
    }
}
