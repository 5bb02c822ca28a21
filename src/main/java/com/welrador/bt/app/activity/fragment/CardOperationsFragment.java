/*
 * Shows a card's label and displayed number, then fetches that card's operations in the
 * background. The request uses the agency and account stored in SecurePrefs plus the number_carte
 * argument. Entry 0 of the result holds the balance and date for a header and is dropped before
 * the rest feeds an expandable list. In that list, GroupExpandTracker keeps one group open. The
 * host activity must be a CartesActitivty, whose progress indicator is shown before the request
 * and hidden after it.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixrizo.bt.app.CartesActitivty;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.OperationListAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.pojo.DetailOperationCarte;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.DetailCarteListParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.ArrayList;

public class CardOperationsFragment extends Fragment {

    /**
     * Fragment arguments, read once in onCreateView; the header uses libelle_carte and
     * number_carte_affiche, and the load task needs number_carte.
     */
    Bundle args;

    DetailCarteListParser operationsModel;
    CustomFontTextview soldeText, arreteText;
    ExpandableListView operationsList;

    private void bindViews(View into) {
        soldeText = (CustomFontTextview) into.findViewById(R.id.text_carte);
        arreteText = (CustomFontTextview) into.findViewById(R.id.detail_carte_solde);
        operationsList = (ExpandableListView) into.findViewById(R.id.listExpandableOperationCartes);
        operationsList.setGroupIndicator(null);
        // The tracker reads operationsList back through this fragment, so the field must be
        // assigned before any group can expand.
        operationsList.setOnGroupExpandListener(new GroupExpandTracker(this));
        if (args != null)
            soldeText.setText(args.getString("libelle_carte") + " N# : " + args.getString("number_carte_affiche"));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_operation_cartes, container, false);
        // args must be assigned before bindViews, which reads it for the header text.
        args = getArguments(); bindViews(root);

        // Without a network only an alert appears: no request is made, no progress indicator shows
        // and the list stays empty.
        if (AppUtils.isNetworkAvailable(getActivity()))
            new CardOperationsLoadTask().execute();
        else AlertHelper.create(getActivity(), getString(R.string.internet_connection_problem), AlertIcons.DEFAULT).show();

        return root;
    }

    private class CardOperationsLoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread; the result is kept in operationsModel for onPostExecute.
            operationsModel = ServiceClient.getInstance().getCardOperations(

                    SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.agence"), SecurePrefs.getInstance(getActivity()).getString("com.ixrizo.bt.app.compte"),
                    args.getString("number_carte"), getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ((CartesActitivty) getActivity()).hideProgress();
            ArrayList<DetailOperationCarte> detailOperationArray = operationsModel.getCardOperations();
            try {
                // Entry 0 carries the balance and closing date for the header; the literal "-" as
                // its date hides the header instead.
                if (!detailOperationArray.get(0).getMArreteLe().equals("-")) {

                    arreteText.setVisibility(View.VISIBLE);
                    soldeText.setText(soldeText.getText());
                    arreteText.setText("Solde : " + detailOperationArray.get(0).getMSolde()
                            + "\nArreté le : " + detailOperationArray.get(0).getMArreteLe());
                    operationsModel.setCardOperations(detailOperationArray);
                } else arreteText.setVisibility(View.GONE);
                // Entry 0 is removed in both branches before the adapter is built from
                // operationsModel; any exception in this block, such as an empty list at get(0),
                // leaves the list without an adapter.
                detailOperationArray.remove(0);
                operationsList.setAdapter(new OperationListAdapter(operationsModel, getActivity()));
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((CartesActitivty) getActivity()).showProgress();
        }
    }
}
