/*
 * Shows bank agencies as markers on a Google map. onCreate calls initMap, which requests the map
 * asynchronously through DabMapReadyCallback. Once that callback sets map, loadDabs runs
 * LoadDabsTask when online. The task shows progress, fetches agencies through ServiceClient, adds
 * one marker per agency and installs DabMarkerClickListener. onResume centres the camera on the
 * last known location when one exists and the map is ready. The LocationListener callbacks do
 * nothing.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.pojo.AgenceDab;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.AgenceDabParser;
import com.welrador.bt.app.util.AppUtils;

public class DabActivity extends BaseSlidingActivity implements
		LocationListener {

	/**
	 * Stays null until DabMapReadyCallback assigns it, so loadDabs and onResume both check it
	 * first.
	 */
	GoogleMap map;
	private ProgressDialog progressDialog;
	AgenceDabParser dabList;

	/**
	 * After loading, this holds the marker of the last agency in the list.
	 */
	Marker lastMarker;

	/**
	 * The null check means the asynchronous map request is issued only while no map has been set.
	 */
	private synchronized void initMap() {
		if (map == null) {
			SupportMapFragment fragment = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map));
			fragment.getMapAsync(new DabMapReadyCallback(this));

		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		AppUtils.selectedIndex = 9;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dab);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		initMap();
	}

	// Called by DabMapReadyCallback once the map is set
	void loadDabs() {
		// Does nothing while the map is unset, so markers are never added before the map exists.
		if (map != null) {

			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				new LoadDabsTask().execute();
			} else {
				AlertHelper.create(
						DabActivity.this,
						getString(R.string.internet_connection_problem),
						AlertIcons.ERROR).show();
			}
		}
	}

	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}

	public void hideProgress() {
		// Unlike the other screens, there is no null check here: it must follow a showProgress
		// call, which LoadDabsTask's onPreExecute ensures.
		progressDialog.dismiss();
		progressDialog = null;
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			if (slidingMenu.isMenuShowing()) {
				super.onBackPressed();

			} else {
				slidingMenu.toggle();
			}
		}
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
	public void onResume() {
		super.onResume();

		LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// getBestProvider returns null when no provider is enabled, and then there is no last
		// location; the camera moves only when a fix exists.
		String provider = mLocationManager.getBestProvider(new Criteria(), true);
		Location location = provider == null ? null : mLocationManager.getLastKnownLocation(provider);

		LatLng latLng = null;
		if (location != null) {
			// Center the map on the last known position
			latLng = new LatLng(location.getLatitude(), location.getLongitude());
			// Zoom 10 gives a regional view; bearing 0 keeps north up and the tilt is 30 degrees.
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(latLng).zoom(10).bearing(0).tilt(30).build();

			// On the first resume the asynchronous map may not be ready yet, and then the camera
			// is left where it is.
			if (map != null)
				map.animateCamera(CameraUpdateFactory
						.newCameraPosition(cameraPosition));
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	class LoadDabsTask extends AsyncTask<Void, Integer, Void> {

		private LoadDabsTask() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The result is stored in the activity field so onPostExecute and the marker listener
			// can read it.
			dabList = ServiceClient.getInstance().getAgencies(DabActivity.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			hideProgress();

			// When isFlag is false, no marker and no click listener are added.
			if (dabList.isFlag()) {

				Marker r;
				for (AgenceDab dab : dabList.getAgences()) {
					// Each agency gets the pin icon at its latitude and longitude, at 0.8 opacity,
					// titled by getMAgence, with getMGouvernorat as the snippet.
					r = map
							.addMarker(new MarkerOptions()
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.pin))
									.position(new LatLng(dab.getMLatitude(), dab
											.getMLongitude()))
									.alpha(0.8f).title(dab.getMAgence()));
					r.setSnippet(dab.getMGouvernorat());
					lastMarker = r;
				}

				// Installed once, after all markers exist.
				map.setOnMarkerClickListener(new DabMarkerClickListener(DabActivity.this));
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

	}
}
