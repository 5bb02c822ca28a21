/*
 * Inflates the placement detail layout and reads the key argument. When the network is up, it
 * starts a background fetch of that placement's rows; the result then fills the list, or shows the
 * empty text when there are no rows. With no network, only an info alert is shown and no fetch
 * starts.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrizo.bt.app.PlacementActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.PlacementAdapter;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.parser.PlacementFinaleParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.AppUtils;

/**
 * Detail of one placement of PlacementActivity, chosen by the "key" argument: "titre", "termes" or
 * "epargnes". A tapped row is handled by PlacementDetailClickListener.
 */
public class PlacementListFragment extends Fragment {

    ListView detailList;
    TextView emptyText;
    /**
     * Package-visible: PlacementDetailClickListener reads it when a row is tapped.
     */
    String key;
    /**
     * Written in doInBackground on the worker thread and read in onPostExecute on the UI thread;
     * AsyncTask runs them in that order.
     */
    private PlacementFinaleParser details;

    private void bindViews(View view) {
        detailList = (ListView) view.findViewById(R.id.list_detail_placement);
        emptyText = (TextView) view.findViewById(R.id.detail_placement_empty_text);
        // The listener keeps this fragment and reads key only when a row is tapped; onCreateView
        // has already set key before this call.
        detailList.setOnItemClickListener(new PlacementDetailClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_placement_list, container, false);
        // The arguments must hold a "key" string; getArguments() returning null here would throw.
        key = getArguments().getString("key");
        bindViews(view);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new LoadDetailsTask().execute();
        } else {
            AlertHelper.create(getActivity(), getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
        }
        return view;
    }

    private class LoadDetailsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((PlacementActivity) getActivity()).showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread, so the fetched rows reach the views only in onPostExecute.
            details = ServiceClient.getInstance().getPlacementDetails(getActivity(), key);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ((PlacementActivity) getActivity()).dismissProgress();
            // Assumes getPlacementDetails returned a parser. Zero placements shows the empty text
            // and hides the list; otherwise the list is shown with a new adapter.
            if (details.getPlacements().size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                detailList.setVisibility(View.GONE);
            } else {
                detailList.setVisibility(View.VISIBLE);
                detailList.setAdapter(new PlacementAdapter(getActivity(), details));
                emptyText.setVisibility(View.GONE);
            }
        }
    }
}
