/*
 * Loads a youth card's history and shows it in a list. onCreateView() binds the list, then starts
 * YouthCardLoadTask when the network is available or shows an alert otherwise. The task fetches
 * using the agence and compte values from SecurePrefs and the static card number, then sets the
 * adapter in onPostExecute. Progress is shown and hidden only when the host is a
 * CartesJeunesseActivity.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrizo.bt.app.CartesActitivty;
import com.ixrizo.bt.app.CartesJeunesseActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.HistoriqueActivationJeunesseAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.HistoriqueJeunesseParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Fragment showing breakdown of history for Youth card
 */
public class YouthCardHistoryFragment extends Fragment {
    /**
     * Lists the load history of a youth card, queried by CartesActitivty.youthCardNumber.
     */
    ListView cardList;
    HistoriqueJeunesseParser cards;

    private void bindViews(View v) {
        cardList = (ListView) v.findViewById(R.id.list_des_chargements);
    }

    private class YouthCardLoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Other hosts get no progress indicator, so the cast is guarded by instanceof.
            if (getActivity() instanceof CartesJeunesseActivity) {
                CartesJeunesseActivity jeunesseActivity = (CartesJeunesseActivity) getActivity();
                jeunesseActivity.showProgress();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // CartesActitivty.youthCardNumber is read when the task runs, so it must be set before
            // this fragment creates its view.
            cards = ServiceClient.getInstance().getYouthCardLoadHistory(
                    SecurePrefs.getInstance(YouthCardHistoryFragment.this.getActivity()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(YouthCardHistoryFragment.this.getActivity()).getString("com.ixrizo.bt.app.compte"),
                    CartesActitivty.youthCardNumber,
                    getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Repeats the check in onPreExecute, so progress is hidden only where it was shown.
            if (getActivity() instanceof CartesJeunesseActivity) {
                CartesJeunesseActivity jeunesseActivity = (CartesJeunesseActivity) getActivity();
                jeunesseActivity.hideProgress();
            }
            // The adapter receives cards exactly as returned, including null; what it shows then
            // depends on HistoriqueActivationJeunesseAdapter.
            cardList.setAdapter(new HistoriqueActivationJeunesseAdapter(getActivity(), cards));
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_historique_activation, container, false);
        // Binding happens before execute(), so cardList is set by the time onPostExecute runs.
        bindViews(v);
        if (AppUtils.isNetworkAvailable(this.getActivity())) {
            new YouthCardLoadTask().execute();
        } else {
            AlertHelper.create(this.getActivity(),
                    this.getString(R.string.internet_connection_problem),
                    AlertIcons.ALERT).show();
        }
        return v;
    }

}
