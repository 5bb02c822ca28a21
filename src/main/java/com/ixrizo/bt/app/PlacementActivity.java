/*
 * Lists the user's placements fetched from the service. onCreate binds the views and, when a
 * network is available, runs LoadPlacementsTask; without a network it only shows an error alert.
 * The task shows a progress dialog, fetches into the placements field in the background, then
 * dismisses the dialog. It then shows either the list backed by a PlacementAdapter or the
 * empty-list text.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.PlacementAdapter;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.PlacementFinaleParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class PlacementActivity extends BaseSlidingActivity {

    ListView placementList;
    CustomFontTextview balanceValue;
    CustomFontTextview balanceIndicator;
    TextView pathText;
    CustomFontTextview emptyText;
    private PlacementFinaleParser placements;

    /**
     * Requires emptyText to be assigned already, since this method sets its text; onCreate finds
     * that view just before calling here.
     */
    private void bindViews() {
        pathText = (TextView) findViewById(R.id.text_pathone);
        balanceIndicator = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
        balanceValue = (CustomFontTextview) findViewById(R.id.solde_compte);
        placementList = (ListView) findViewById(R.id.list_des_placement);
        pathText.setText(R.string.pls);
        emptyText.setText(R.string.empty_list_placement);
        placementList.setOnItemClickListener(new PlacementItemClickListener(this));
    }

    // show progress
    private ProgressDialog progressDialog;

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    /**
     * Dismiss progress dialog
     */
    public void dismissProgress() {
        // Clearing the field after dismissing makes a second call do nothing, and exceptions
        // thrown by dismiss are swallowed.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Display progress dialog
     */
    public void showProgress() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each call builds a new dialog that a touch outside cannot dismiss.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(getString(R.string.veuillez_patienter));
        this.progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.selectedIndex = 6;
        setContentView(R.layout.activity_placement);
        // Any exception during view setup or task start is caught and ignored, leaving the layout
        // as inflated.
        try {
            emptyText = (CustomFontTextview) findViewById(R.id.placement_empty_text);
            bindViews();
            slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
            if (AppUtils.isNetworkAvailable(this)) {
                new LoadPlacementsTask().execute();
            } else {
                (AlertHelper.create(this, getString(R.string.internet_connection_problem), AlertIcons.ERROR)).show();
            }

        } catch (Exception e) {

        }
    }

    private class LoadPlacementsTask extends AsyncTask<Void, Integer, Void> {


        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs on a background thread; onPostExecute reads the field on the main thread after
            // this returns.
            placements = ServiceClient.getInstance().getPlacements(PlacementActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissProgress();
            // An empty result shows the empty text and hides the list; otherwise each load sets a
            // new adapter.
            if (placements.getPlacements().size() == 0) {
                findViewById(R.id.placement_empty_text).setVisibility(View.VISIBLE);
                placementList.setVisibility(View.GONE);
            } else {
                placementList.setVisibility(View.VISIBLE);
                placementList.setAdapter(new PlacementAdapter(PlacementActivity.this, placements));
                findViewById(R.id.placement_empty_text).setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }

}
