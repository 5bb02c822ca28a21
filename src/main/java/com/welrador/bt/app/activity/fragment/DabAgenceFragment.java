package com.welrador.bt.app.activity.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.AgenceDabAdapter;
import com.welrador.bt.app.soap.LocationTracker;
import com.welrador.bt.app.parser.AgenceDabParser;

/**
 * Handle DAB locator
 */
public class DabAgenceFragment extends Fragment {
    /**
     * View of DAB list
     */
    ListView dabList;
    /**
     * Data about DAB
     */
    AgenceDabParser dabData;

    /**
     * Search box
     */
    EditText searchText;
    /**
     * Names of the agences
     */
    String[] agenceNames;

    /**
     * Location helper
     */
    LocationTracker gpsHelper;

    /**
     * Alert dialog
     */
    AlertDialog.Builder dialogBuilder;

    /**
     * Watcher for the search box
     */
    TextWatcher searchWatcher;
    /**
     * Adapter for DAB
     */
    AgenceDabAdapter dabAdapter;


    /**
     * Bind UI view
     *
     * @param v parent view
     */
    private void bindViews(View v) {
        dabList = (ListView) v.findViewById(R.id.list_dab);
        searchText = (EditText) v.findViewById(R.id.search_text);
        // Starts with an empty parser; the list has no adapter until setAgences is called.
        dabData = new AgenceDabParser();
        searchWatcher = new AgenceSearchWatcher(this);
        searchText.addTextChangedListener(searchWatcher);
        dabList.setOnItemClickListener(new AgenceItemClickListener(this));
    }

    /**
     * On resume, the GPS dialog is offered only after onCreateView() has created gpsHelper and when
     * no location is available.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gpsHelper != null && !gpsHelper.canGetLocation()) {
            showGpsDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_dab_fragment, container, false);
        // gpsHelper and dialogBuilder are created before bindViews, because the listeners attached
        // there use them.
        gpsHelper = new LocationTracker(getActivity());
        dialogBuilder = new AlertDialog.Builder(getActivity());
        bindViews(v);
        return v;
    }

    /**
     * Set data adapter
     * @param dabs data
     */
    public void setAgences(AgenceDabParser dabs) {
        // A null argument leaves the list unchanged. Any error is logged, and agenceNames may then
        // be only partly filled.
        if (dabs != null) {
            try {
                dabAdapter = new AgenceDabAdapter(getActivity(), dabs);
                dabList.setAdapter(dabAdapter);
                // agenceNames is sized to the agence count, one name per index; for example, 3
                // agences give indices 0..2.
                agenceNames = new String[dabs.getAgences().size()];
                for (int i = 0; i < dabs.getAgences().size(); i++) {
                    agenceNames[i] = dabs.getAgences().get(i).getMAgence();
                }
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }
    }

    /**
     * Show GPS Activation dialog
     */
    public void showGpsDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("Pour Consulter la distance qui vous sépare de chacune des agences veuillez activez votre GPS.");
        dialog.setPositiveButton("Activer GPS",
                new LocationSettingsListener(this));
        dialog.setNegativeButton("Non Merci", new NoOpGpsClickListener(this));
        dialog.show();
    }
}
