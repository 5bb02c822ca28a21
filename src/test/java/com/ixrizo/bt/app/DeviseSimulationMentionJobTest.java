/*
 * Drives the currency, loan simulator and legal notice screens end to end under Robolectric,
 * reaching each one from a Home tile or the side menu through the shared Steps helpers. The
 * currency tests check list rows, conversions in buy and sell mode and the rates written to the
 * local store, then read that store back with the network cut. The simulator tests switch between
 * typed fields and seek bars and check the monthly payment. The legal notice tests follow the
 * notice page, its two outside links and the offline warning. network() is called before the
 * screen whose load should see the change is opened.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrizo.bt.app.db.AppCleaner;
import com.welrador.bt.app.pojo.Devis;
import com.welrador.bt.app.util.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviseSimulationMentionJobTest {

    /** Switches the device's network on or off. */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports no connection; the up case
        // is a connected, available Wi-Fi network with subtype 0, set on the application's own
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Each call builds a fresh Home through Steps.home() and opens the tile's screen from it, so
     * screens opened this way share no Home instance.
     */
    private static Activity openFromHome(int tile) throws Exception {
        HomeActivity home = Steps.home();
        return Steps.open(home, tile);
    }

    /** Text of a view of the currency list's row, as the list shows it. */
    private static String row(Activity devise, int position, int id) {
        ListView list = devise.findViewById(R.id.list_des_devis);
        // getView with a null convertView inflates a new row bound to the adapter's data at that
        // position, so rows below the visible area can be read too and nothing depends on the
        // ListView's layout.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads every currency row in the local store and renders each as code, buy rate and sell rate
     * separated by spaces, in the store's query order, so the whole list's toString can be
     * compared in one assertion.
     */
    private static List<String> saved() throws Exception {
        List<String> out = new ArrayList<>();
        for (Devis d : AppCleaner.getInstance(RuntimeEnvironment.getApplication()).getDevisDao().queryForAll()) {
            out.add(d.getMDevise() + " " + d.getMAchatbT() + " " + d.getMVenteBt());
        }
        return out;
    }

    @Test
    public void currenciesShowWithFlagsConvertBuyOrSellAndAreSaved() throws Exception {
        Activity devise = openFromHome(R.id.devise_dashboard_button);
        assertEquals("Cours des devises du 05/03/2024", text(devise, R.id.text_pathone));
        ListView list = devise.findViewById(R.id.list_des_devis);
        // The list holds four currencies: row 0 is EUR and row 3 is JPY, whose sell text adds a
        // second line with its unit of 1000.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("EUR", row(devise, 0, R.id.title_devise));
        assertEquals("Achat : 3.3510", row(devise, 0, R.id.title_devise_achat));
        assertEquals("Vente : 21.0600\nUnité : 1000", row(devise, 3, R.id.title_devise_vente));
        View flag = list.getAdapter().getView(1, null, list).findViewById(R.id.image_devise);
        assertEquals(24, ((BitmapDrawable) flag.getBackground()).getBitmap().getWidth());
        // With nothing typed the row shows 0.3, which matches 1 / 3.3510 ≈ 0.298 rounded to two
        // places with the trailing zero dropped.
        assertEquals("0.3", row(devise, 0, R.id.text_conversion));

        // The expected values divide the amount by the rate and multiply by the unit: 100 / 3.3510
        // = 29.84 for EUR and 100 / 20.64 × 1000 = 4844.96 for JPY.
        Steps.type(devise, R.id.champ_edit_conversion, "100");
        assertEquals("29.84", row(devise, 0, R.id.text_conversion));
        assertEquals("4844.96", row(devise, 3, R.id.text_conversion));
        // The toggle switches to the sell rate: 100 / 3.4190 = 29.25 and 100 / 21.06 × 1000 =
        // 4748.34; the mode persists, so 250 then gives 250 / 3.4190 = 73.12.
        Steps.tap(devise, R.id.toogle_vente_achat);
        assertEquals("29.25", row(devise, 0, R.id.text_conversion));
        assertEquals("4748.34", row(devise, 3, R.id.text_conversion));
        Steps.type(devise, R.id.champ_edit_conversion, "250");
        assertEquals("73.12", row(devise, 0, R.id.text_conversion));
        // A lone dot is not a number, and the conversion falls back to 0 instead of failing.
        Steps.type(devise, R.id.champ_edit_conversion, ".");
        assertEquals("0", row(devise, 2, R.id.text_conversion));

        // Opening the screen online wrote all four rates to the store in list order, each with
        // four decimals as text.
        assertEquals("[EUR 3.3510 3.4190, USD 3.0920 3.1550, GBP 3.9100 3.9880, JPY 20.6400 21.0600]",
                saved().toString());
    }

    @Test
    public void offlineTheSavedRatesShowOrTheEmptyText() throws Exception {
        // The store is emptied first so the offline opening has no saved rates to fall back on.
        AppCleaner.getInstance(RuntimeEnvironment.getApplication()).clearDevis();
        HomeActivity home = Steps.home();
        // Home is built while still online; only the currency screen's load meets the cut network.
        network(false);
        Activity devise = Steps.open(home, R.id.devise_dashboard_button);
        assertEquals(View.VISIBLE, devise.findViewById(R.id.devises_empty_text).getVisibility());
        assertEquals(View.GONE, devise.findViewById(R.id.list_des_devis).getVisibility());

        network(true);
        // One online opening refills the store; its screen is dropped and a new Home is used for
        // the offline opening.
        openFromHome(R.id.devise_dashboard_button);
        home = Steps.home();
        network(false);
        devise = Steps.open(home, R.id.devise_dashboard_button);
        assertEquals(View.VISIBLE, devise.findViewById(R.id.list_des_devis).getVisibility());
        assertEquals("Cours des devises du 05/03/2024", text(devise, R.id.text_pathone));
        assertEquals(4, ((ListView) devise.findViewById(R.id.list_des_devis)).getAdapter().getCount());
        // Offline rows convert from the saved rates: 100 / 3.9100 = 25.58 for GBP at the buy rate.
        Steps.type(devise, R.id.champ_edit_conversion, "100");
        assertEquals("GBP", row(devise, 2, R.id.title_devise));
        assertEquals("25.58", row(devise, 2, R.id.text_conversion));
    }

    @Test
    public void simulatorKeepsFieldsAndBarsInStepAndComputesThePayment() throws Exception {
        Activity sim = openFromHome(R.id.simulateur_dashboard_button);
        Steps.type(sim, R.id.text_indicator_montant, "12000");
        Steps.type(sim, R.id.text_indicator_duree, "12");
        SeekBar rate = sim.findViewById(R.id.progress_selector_taux);
        // Rate progress is the annual percentage: 12000 at 12 % over 12 months pays 12000 × 0.01 /
        // (1 − 1.01^−12) = 1066.19, the monthly annuity at 1 % a month.
        rate.setProgress(12);
        // Typed amount and duration move their bars to the same numbers.
        assertEquals(12000, ((SeekBar) sim.findViewById(R.id.progress_selector_montant)).getProgress());
        assertEquals(12, ((SeekBar) sim.findViewById(R.id.progress_selector_duree)).getProgress());
        assertEquals("12 %", text(sim, R.id.text_indicator_toux));
        assertEquals("1066.19", text(sim, R.id.text_echeance_container));
    }

    @Test
    public void simulatorBarsRoundTypedValuesStayAndBadInputShowsZero() throws Exception {
        Activity sim = openFromHome(R.id.simulateur_dashboard_button);
        SeekBar amount = sim.findViewById(R.id.progress_selector_montant);
        SeekBar duration = sim.findViewById(R.id.progress_selector_duree);
        Steps.type(sim, R.id.text_indicator_montant, "12000");
        Steps.type(sim, R.id.text_indicator_duree, "12");
        ((SeekBar) sim.findViewById(R.id.progress_selector_taux)).setProgress(6);

        // Values set through the bars are snapped: amount progress 25000 to 25400 ends with the
        // field at 24000, and duration progress 17 shows 18, whereas typed values further down
        // keep their exact numbers.
        for (int i = 0; i <= 400; i += 100) {
            amount.setProgress(25000 + i);
        }
        duration.setProgress(16);
        duration.setProgress(17);
        assertEquals("24000", text(sim, R.id.text_indicator_montant));
        assertEquals("18", text(sim, R.id.text_indicator_duree));
        // At 6 %, that is 0.5 % a month: 24000 × 0.005 / (1 − 1.005^−18) = 1397.56.
        assertEquals("1397.56", text(sim, R.id.text_echeance_container));

        Steps.type(sim, R.id.text_indicator_montant, "12500");
        Steps.type(sim, R.id.text_indicator_duree, "17");
        assertEquals("12500", text(sim, R.id.text_indicator_montant));
        assertEquals("17", text(sim, R.id.text_indicator_duree));
        // Typed 12500 and 17 stay unrounded and the bar takes 12500 exactly; 12500 × 0.005 / (1 −
        // 1.005^−17) = 768.82.
        assertEquals(12500, amount.getProgress());
        assertEquals("768.82", text(sim, R.id.text_echeance_container));

        Steps.type(sim, R.id.text_indicator_montant, "450000");
        // An amount above the bar's range leaves the bar at 300000, its top; the field's own text
        // is not asserted.
        assertEquals(300000, amount.getProgress());
        // With the duration emptied, moving the rate still recomputes, and the payment reads 0
        // instead of failing.
        Steps.type(sim, R.id.text_indicator_duree, "");
        ((SeekBar) sim.findViewById(R.id.progress_selector_taux)).setProgress(7);
        assertEquals("0", text(sim, R.id.text_echeance_container));
    }

    @Test
    public void legalNoticesFromTheMenuShowVersionNoticeSiteAndPhone() throws Exception {
        HomeActivity home = Steps.home();
        Activity devise = Steps.open(home, R.id.devise_dashboard_button);
        // Row 13 of the side menu opens the legal notice screen, whose version line is checked
        // before the details page.
        Activity mention = Steps.menuRow(devise, 13);
        assertEquals("Version 1.0", text(mention, R.id.id_name));

        Activity details = Steps.open(mention, R.id.btn_mention);
        WebView web = details.findViewById(R.id.webView);
        // The details page loads its HTML through loadDataWithBaseURL, and once it is open the
        // notice version 3 is stored under versionMention.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h2>Mentions legales</h2>"));
        assertEquals("3", SecurePrefs.getInstance(details).getString("versionMention"));

        // Each tap starts one activity, which getNextStartedActivity reads and removes, so the
        // second read sees only the call intent with ACTION_CALL.
        Steps.tap(mention, R.id.btn_lien_pixels);
        Intent site = shadowOf(mention).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.agency-site.example", site.getDataString());
        Steps.tap(mention, R.id.btntel1);
        Intent call = shadowOf(mention).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+21600000001", call.getDataString());
    }

    @Test
    public void legalNoticeOfflineWarnsAndLoadsNothing() throws Exception {
        HomeActivity home = Steps.home();
        Activity devise = Steps.open(home, R.id.devise_dashboard_button);
        Activity mention = Steps.menuRow(devise, 13);
        // The network is cut only after the notice screen is up, so only the details load fails:
        // it shows the connection dialog and loadDataWithBaseURL is not called.
        network(false);
        Activity details = Steps.open(mention, R.id.btn_mention);
        assertEquals("Veuillez vérifier votre connexion Internet.", Steps.dialogMessage());
        assertEquals(null, shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }
}
