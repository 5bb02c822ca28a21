/*
 * Shows bank agencies as pins on a Google map inside ListDabActivity. AgenceLoadTask fetches
 * agencies from ServiceClient, clears the stored agencies, forwards the result to the activity and
 * adds markers while saving each agency through the activity's DAO. LocalDabLoadTask instead reads
 * saved agencies from that DAO, forwards them and schedules a DelayedReloadRunnable one second
 * later. Both tasks open a progress dialog first, which dismissProgress closes. initMap requests
 * the map asynchronously through MapReadyCallback, a RayMenu offers three map-type buttons, and
 * onResume moves the camera to the last known location when googleMap is set.
 */
package com.welrador.bt.app.activity.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.capricorn.RayMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixrizo.bt.app.ListDabActivity;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.pojo.AgenceDab;
import com.welrador.bt.app.soap.LocationTracker;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.AgenceDabParser;
import com.welrador.bt.app.util.AppUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class MapDabFragment extends Fragment implements LocationListener {

    /**
     * Icons for the three RayMenu buttons; each index, 0 to 2, is handed with this fragment to a
     * MapTypeClickListener.
     */
    private static final int[] MAP_TYPE_ICONS = new int[]{
            R.drawable.map,
            R.drawable.hybride,
            R.drawable.satellite
    };
    ArrayList<AgenceDab> dabList;
    AlertDialog.Builder dialogBuilder;
    /**
     * Shared by both load tasks: filled from the network by AgenceLoadTask or rebuilt from dabList
     * by LocalDabLoadTask, then forwarded to ListDabActivity.
     */
    AgenceDabParser agenceList;
    LocationTracker locationTracker;
    View rootView;
    TextView infoTitle, infoSubtitle;
    Intent intent;
    GoogleMap googleMap;
    /**
     * After addMarkers it refers to the last marker added.
     */
    private Marker selectedMarker;
    private ProgressDialog progressDialog;

    /**
     * Must run on the main thread with googleMap set; with save true each agency is also written
     * through ListDabActivity's DAO, and a failed write is printed and skipped without stopping
     * the markers.
     */
    void addMarkers(boolean save, AgenceDabParser agences) {

        googleMap.setInfoWindowAdapter(new DabInfoWindowAdapter(this));

        for (AgenceDab model : agences.getAgences()) {
            if (save)
                try {
                    ((ListDabActivity) getActivity()).getDabDao().saveDab(model);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            final float ALPHA = (float) 0.8;
            selectedMarker = googleMap.addMarker(
                    new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                            .position(new LatLng(model.getMLatitude(), model.getMLongitude()))
                            .alpha(ALPHA)
                            .title(model.getMAgence()));
            selectedMarker.setSnippet(model.getmAdresse() + " " + model.getMGouvernorat() +
                    "\nCode agence: " + model.getMCode() + "\nTel/Fax: " +
                    model.getmTelephone() + "/" + model.getmFax());
            // The map shows one info window at a time, so after the loop only the last marker's
            // window stays open.
            selectedMarker.showInfoWindow();
        }

        googleMap.setOnInfoWindowClickListener(new MarkerInfoClickListener(this));

        // The camera is framed on a fixed box from (32.33441, 8.729238) to (37.3231, 10.933218)
        // with zero padding, not on the markers; newLatLngBounds without a size throws if the map
        // view isn't laid out yet, and the empty catch then leaves the camera where it was.
        try {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // northeast

            builder.include(new LatLng(37.3231, 10.933218));

            // southwest
            builder.include(new LatLng(32.33441, 8.729238));

            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        } catch (Exception e) {
        }
    }

    /**
     * Requests the map only while googleMap is null; synchronized so concurrent calls on this
     * fragment run one at a time.
     */
    private synchronized void initMap() {

        if (googleMap == null) {
            ((SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map)).getMapAsync(new MapReadyCallback(this));

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // getBestProvider with enabledOnly true can return null; the exception that
        // provider.equals then throws is swallowed by the catch below, as is a missing location
        // permission.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        Location location = null;

        try {
            // When the network provider is enabled and chosen as best, the GPS provider's last fix
            // is read; otherwise the best provider's own last fix is used.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && (provider.equals(LocationManager.NETWORK_PROVIDER))) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            } else {
                location = locationManager.getLastKnownLocation(provider);
            }
            // With a fix the camera animates to it at zoom 10, bearing 0 and tilt 30; with no map
            // yet nothing moves.
            if (location != null) {
                LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(coordinate);
                builder.zoom(10);
                builder.bearing(0);
                builder.tilt(30);
                CameraPosition position = builder.build();
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.map_dab_fragment, container, false);
        locationTracker = new LocationTracker(getActivity());
        dialogBuilder = new AlertDialog.Builder(getActivity());

        RayMenu rayMenu = (RayMenu) rootView.findViewById(R.id.ray_menu);
        // Without Google Play services the map is never requested, so googleMap stays null and
        // onResume skips the camera move.
        if (AppUtils.checkGooglePlayServices(getActivity()))
            initMap();
        else AlertHelper.create(getActivity(), "Service non disponible", AlertIcons.DEFAULT).show();

        for (int i = 0; i < MAP_TYPE_ICONS.length; ++i) {
            ImageView item = new ImageView(getActivity());
            item.setImageResource(MAP_TYPE_ICONS[i]);
            rayMenu.addItem(item, new MapTypeClickListener(this, i));
        }
        return rootView;
    }


    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * The finally block clears the reference even if dismiss throws, so this is harmless to call
     * twice or with no dialog.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }

    }

    /**
     * Each call builds a new dialog that outside touches don't cancel and replaces the reference,
     * so dismissProgress reaches only the latest one.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getActivity().getString(R.string.veuillez_patienter));
        progressDialog.show();
    }

    class AgenceLoadTask extends AsyncTask<Void, Integer, Void> {


        @Override
        protected Void doInBackground(Void... voids) {

            agenceList = ServiceClient.getInstance().getAgencies(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A null result or a false flag only closes the progress dialog.
            if (agenceList != null && agenceList.isFlag()) {

                try {
                    if (agenceList != null) {
                        Log.e("reponse size",
                                String.valueOf(agenceList.getAgences().size()));
                        ((ListDabActivity) getActivity())
                                .getDatabaseHelper().clearAgences();
                        ((ListDabActivity) getActivity()).forwardResult(agenceList);

                    }

                    addMarkers(true, agenceList); // Chargement des marqueuers.

                    dismissProgress();
                } catch (NullPointerException e) {
                    dismissProgress();
                }
            } else {
                dismissProgress();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }

    class LocalDabLoadTask extends AsyncTask<Void, Integer, Void> {
        final MapDabFragment fragment = MapDabFragment.this;

        @Override
        protected Void doInBackground(Void... voids) {

            // A fresh list each run; on SQLException it stays empty or partial and the task still
            // continues.
            dabList = new ArrayList<>();
            try {
                for (AgenceDab dab : ((ListDabActivity) getActivity()).getDabDao().getAllDabs())
                    dabList.add(dab);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The local rows are wrapped in a new AgenceDabParser so ListDabActivity receives the
            // same type as from AgenceLoadTask.
            agenceList = new AgenceDabParser();
            agenceList.setAgences(dabList);
            Handler handler = new Handler();
            // A Handler created here in onPostExecute posts to the main thread;
            // DelayedReloadRunnable runs with this task about 1000 ms later, while the result is
            // forwarded right away.
            handler.postDelayed(new DelayedReloadRunnable(this), 1000);
            ((ListDabActivity) getActivity()).forwardResult(agenceList);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }
}
