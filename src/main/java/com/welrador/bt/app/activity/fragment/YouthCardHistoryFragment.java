package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrizo.bt.app.CartesActitivty;
import com.ixrizo.bt.app.CartesJeunesseActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.YouthCardHistoryAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.HistoriqueJeunesseParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Fragment showing breakdown of history for Youth card
 */
public class YouthCardHistoryFragment extends a.b.d.a.n {
    /**
     * Lists the load history of a youth card, queried by CartesActitivty.holderName.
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
            // Progress is shown only when the host is a CartesJeunesseActivity; other hosts get no
            // indicator.
            if (b() instanceof CartesJeunesseActivity) {
                CartesJeunesseActivity jeunesseActivity = (CartesJeunesseActivity) b();
                jeunesseActivity.showProgress();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Exceptions are not caught here, so a failure in the request ends the background
            // task.
            cards = ServiceClient.getInstance().getYouthCardLoadHistory(
                    SecurePrefs.getInstance(YouthCardHistoryFragment.this.b()).getString("com.ixrizo.bt.app.agence"),
                    SecurePrefs.getInstance(YouthCardHistoryFragment.this.b()).getString("com.ixrizo.bt.app.compte"),
                    CartesActitivty.holderName,
                    b());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (b() instanceof CartesJeunesseActivity) {
                CartesJeunesseActivity jeunesseActivity = (CartesJeunesseActivity) b();
                jeunesseActivity.hideProgress();
            }
            // The adapter gets cards even when it is null.
            cardList.setAdapter(new YouthCardHistoryAdapter(b(), cards));
        }

    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_historique_activation, container, false);
        bindViews(v);
        if (AppUtils.isNetworkAvailable(this.b())) {
            new YouthCardLoadTask().execute();
        } else {
            AlertHelper.makeText(this.b(),
                    this.a(R.string.internet_connection_problem),
                    AlertIcons.ALERT).show();
        }
        return v;
    }

}
