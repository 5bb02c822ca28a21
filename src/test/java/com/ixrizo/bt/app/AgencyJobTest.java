/*
 * Drives the agency and ATM screens under Robolectric: it opens ListDabActivity from the home
 * dashboard tile, then checks the map markers, the agencies saved through AgenceDaoImpl, the
 * map-type menu, the info window, and the directions intent started after the confirmation dialog.
 * Every test begins from Steps.home() and changes device state through shadows before opening a
 * screen: a last known GPS fix, location disabled, or no active network with AppLauncher.bank
 * stopped. The helper map turns the asynchronous getMapAsync callback into a return value. The
 * helpers titles and rows flatten markers and list rows into strings, so one assertEquals checks
 * both content and order.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ixrizo.bt.app.db.daoimpl.AgenceDaoImpl;
import com.welrador.bt.app.pojo.AgenceDab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agencies and ATMs, on the map and list tabs of ListDabActivity, and on DabActivity. */
@RunWith(RobolectricTestRunner.class)
public class AgencyJobTest {

    /**
     * Expected marker titles and saved names, in the order the map and the DAO give them. The list
     * tab only keeps this order when no location is known, as the test without location shows.
     */
    private static final List<String> AGENCIES = Arrays.asList("Tunis Marine", "Sfax Centre", "Sousse Corniche", "Bizerte Port");

    @Test
    public void mapTabFromHomeSavesAndMarksEachAgencySwitchesTypeAndGivesDirections() throws Exception {
        ListDabActivity dab = openFromTile(Steps.home());
        // The SupportMapFragment is nested inside mapFragment, so it is looked up through
        // mapFragment's child fragment manager rather than the activity's.
        GoogleMap map = map(dab.mapFragment.getChildFragmentManager().findFragmentById(R.id.map));
        assertEquals(AGENCIES, titles(map));
        List<String> saved = new ArrayList<>();
        // The DAO is read after the screen opened, so this checks that the fetched agencies were
        // stored, in the same order as the markers.
        for (AgenceDab agence : new AgenceDaoImpl().getAllDabs()) {
            saved.add(agence.getMAgence());
        }
        assertEquals(AGENCIES, saved);

        // The children are tapped out of index order so each assertion sees a change of type. The
        // mapping is child 1 hybrid, child 2 satellite, child 0 terrain.
        ViewGroup rayMenu = dab.mapFragment.getView().findViewById(R.id.ray_menu);
        rayMenu.getChildAt(1).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        rayMenu.getChildAt(2).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        rayMenu.getChildAt(0).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());

        // Marker 1 is the second agency. Its info window is then the first child of the map
        // fragment's view, which is why child 0 is read below.
        map.clickMarker(map.getMarkers().get(1));
        ViewGroup mapView = (ViewGroup) dab.mapFragment.getChildFragmentManager().findFragmentById(R.id.map).getView();
        View window = mapView.getChildAt(0);
        assertEquals("Sfax Centre", ((TextView) window.findViewById(R.id.adresse_dab)).getText().toString());
        assertTrue(((TextView) window.findViewById(R.id.gouvernorat_dab)).getText().toString().contains("Code agence: 310"));
        // Tapping the info window opens a dialog with the agency name and address. Confirming it
        // starts directions whose URL ends with the agency's coordinates as daddr.
        window.performClick();
        assertTrue(Steps.dialogMessage().startsWith("Nom agence: Sfax Centre\n4 rue Habib Maazoun Sfax"));
        assertTrue(confirm(dab).getDataString().endsWith("&daddr=34.7406,10.7603"));
    }

    @Test
    public void listTabSortsByDistanceFiltersAndGivesDirectionsFromTheDevice() throws Exception {
        HomeActivity home = Steps.home();
        // A fixed last-known GPS fix is set before the screen opens, so the list can compute a
        // distance from it for each agency.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.8065);
        here.setLongitude(10.1815);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ListDabActivity dab = openFromTile(home);
        ListView list = dab.listFragment.getView().findViewById(R.id.list_dab);
        // Rows are sorted nearest first: 0.76 < 58.72 < 115.51 < 235.12 km, each shown with two
        // decimals.
        assertEquals(Arrays.asList("Tunis Marine 0.76 Km", "Bizerte Port 58.72 Km", "Sousse Corniche 115.51 Km",
                "Sfax Centre 235.12 Km"), rows(list));

        // "SOUSSE" still matches "Sousse Corniche", so the filter ignores case.
        Steps.type(dab, R.id.search_text, "SOUSSE");
        assertEquals(Arrays.asList("Sousse Corniche 115.51 Km"), rows(list));
        shadowOf(list).performItemClick(0);
        assertTrue(Steps.dialogMessage().startsWith("Nom agence: Sousse Corniche\n"));
        // With a known location the URL carries saddr with the device coordinates as well as
        // daddr.
        assertEquals("http://maps.google.com/maps?saddr=36.8065,10.1815&daddr=35.8339,10.64", confirm(dab).getDataString());

        // A query that matches nothing leaves zero rows, and clearing the text brings back all
        // four.
        Steps.type(dab, R.id.search_text, "Gabes");
        assertEquals(0, list.getAdapter().getCount());
        Steps.type(dab, R.id.search_text, "");
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void withoutNetworkTheMenuRowShowsTheSavedAgenciesOnBothTabs() throws Exception {
        // The first opening stores the agencies. The bank is then stopped and the network removed,
        // so the second opening, through the simulator screen's menu row 9, can only show the
        // saved ones.
        openFromTile(Steps.home());
        HomeActivity home = Steps.home();
        AppLauncher.bank.stop();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity simulation = Steps.open(home, R.id.simulateur_dashboard_button);
        ListDabActivity dab = (ListDabActivity) Steps.menuRow(simulation, 9);
        // Advancing the main looper by one second lets delayed work run before the map is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AGENCIES, titles(map(dab.mapFragment.getChildFragmentManager().findFragmentById(R.id.map))));
        ListAdapter rows = ((ListView) dab.listFragment.getView().findViewById(R.id.list_dab)).getAdapter();
        assertEquals(4, rows.getCount());
        // With no location set, the list keeps the saved order, so row 3 is the fourth agency of
        // AGENCIES.
        assertEquals("Bizerte Port", ((AgenceDab) rows.getItem(3)).getMAgence());
    }

    @Test
    public void withoutLocationTheListOffersGpsAndShowsNoDistance() throws Exception {
        HomeActivity home = Steps.home();
        // With location disabled, no distance view is visible, so rows returns bare names in saved
        // order.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ListDabActivity dab = openFromTile(home);
        ListView list = dab.listFragment.getView().findViewById(R.id.list_dab);
        assertEquals(Arrays.asList("Tunis Marine", "Sfax Centre", "Sousse Corniche", "Bizerte Port"), rows(list));
        AlertDialog gps = null;
        // Scans every shown dialog for the AlertDialog asking to enable GPS and keeps the last
        // match. If none is shown, gps stays null and the click below fails the test with an
        // exception.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains("activez votre GPS")) {
                gps = (AlertDialog) dialog;
            }
        }
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        // The dialog's positive button opens the system location-settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dab).getNextStartedActivity().getAction());
    }

    @Test
    public void dabActivityStartedWithoutLocationMarksTheAgenciesAndATapGivesDirections() throws Exception {
        HomeActivity home = Steps.home();
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        // DabActivity is started directly with location disabled. Its map field is read as is,
        // without the getMapAsync helper.
        DabActivity dab = (DabActivity) AppLauncher.start(new Intent(home, DabActivity.class));
        assertEquals(AGENCIES, titles(dab.map));
        dab.map.clickMarker(dab.map.getMarkers().get(3));
        // Here a marker tap starts directions at once, with no dialog, and the URL has f=d and
        // only daddr.
        assertEquals("http://maps.google.com/maps?f=d&daddr=37.2746,9.8739", shadowOf(dab).getNextStartedActivity().getDataString());
    }

    private static ListDabActivity openFromTile(HomeActivity home) throws Exception {
        return (ListDabActivity) Steps.open(home, R.id.dab_dashboard_button);
    }

    private static GoogleMap map(Fragment mapFragment) throws Exception {
        // A one-element array lets the anonymous callback hand the map back, since it can only
        // capture effectively final locals. The result stays null if the callback has not run by
        // the time settle returns.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapFragment).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        AppLauncher.settle();
        return map[0];
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /** Each row's agency and, when it shows, its distance. */
    private static List<String> rows(ListView list) {
        // Each row is built with getView(i, null, list), so it does not depend on which rows the
        // ListView has laid out. The "Adresse: " prefix is stripped, and the distance is appended
        // only when its view is VISIBLE.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView distance = row.findViewById(R.id.distance_dab);
            String name = ((TextView) row.findViewById(R.id.adresse_dab)).getText().toString().replace("Adresse: ", "");
            rows.add(distance.getVisibility() == View.VISIBLE ? name + " " + distance.getText() : name);
        }
        return rows;
    }

    /** Taps OK on the agency dialog and returns the intent it starts. */
    private static Intent confirm(Activity activity) throws Exception {
        // getLatestAlertDialog is the dialog shown last, so confirm must follow directly on the
        // tap that opened the agency dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
