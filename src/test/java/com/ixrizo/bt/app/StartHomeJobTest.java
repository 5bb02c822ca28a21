/*
 * Robolectric tests that act as a user would on the launch splash, the Home dashboard and the push
 * screen, checking dialogs, started intents and values in the SecurePrefs store. Each test starts
 * with Steps.home(), then restarts screens through AppLauncher, using newHome or the launcher
 * intent, and flushes queued work with AppLauncher.settle. The helpers online and dayPassed change
 * state that the app reads on start: the simulated active network, announced by a connectivity
 * broadcast, and the stored time of the last version check. Dialogs are read from the shadows'
 * latest dialog, so an assertSame on that dialog shows that no new dialog appeared.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.util.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash), the Home dashboard and MainActivityPush. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeJobTest {

    /**
     * The update dialog's positive button and the rate dialog's rate-now button must both open
     * this store link; the tests compare it with the started intent's data string.
     */
    private static final String MARKET = "market://details?id=com.ixrizo.bt.app";

    @Test
    public void startShowsVersionStoresClockOffsetOffersNewerVersionThenHome() throws Exception {
        // Launching through Steps.home runs the splash, whose version check leaves the update
        // dialog showing.
        HomeActivity home = Steps.home();
        assertTrue(Steps.dialogMessage().contains("mise à jour de l'application est disponible"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        Context splash = update.getContext();
        // The dialog's context may be wrapped, so base contexts are unwrapped until the splash
        // activity is reached; this relies on every wrapper on the way being a ContextWrapper.
        while (!(splash instanceof SplashScreenActivty)) {
            splash = ((ContextWrapper) splash).getBaseContext();
        }
        assertEquals("Version 1.0", text((Activity) splash, R.id.id_name));
        // The clock offset is stored as a string of milliseconds; Math.abs lets it be of either
        // sign as long as it is under 60000 ms, one minute.
        assertTrue(Math.abs(Long.parseLong(prefs().getString("com.hour.sys"))) < 60000);
        // The version on offer, 2, is stored as a string under currentVersion.
        assertEquals("2", prefs().getString("currentVersion"));
        press(update, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MARKET, store.getDataString());
    }

    @Test
    public void versionCheckRunsOnceADayOnlineAndOffersOnlyANewerVersion() throws Exception {
        // The first dialog is kept so that later launches can be checked for not having replaced
        // it.
        Steps.home();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        Intent launch = launcher();
        AppLauncher.start(launch);
        // A second launch on the same day must not check again, so the latest dialog is still the
        // first one.
        assertSame("checked again the same day", first, ShadowAlertDialog.getLatestAlertDialog());
        online(false);
        dayPassed();
        // Offline, even a day later, the check is skipped.
        Activity splash = AppLauncher.start(launch);
        // Advancing the main looper by three seconds must be enough for the splash to have started
        // Home, which the next assertions read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame("checked offline", first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        online(true);
        dayPassed();
        // Back online and a day later, the check runs and shows a new dialog.
        AppLauncher.start(launch);
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, next);
        press(next, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(next.isShowing());
        // Sets the installed version to 2, "2.0", which equals the one on offer, so the next check
        // has nothing newer to show.
        PackageInfo info = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName());
        info.versionCode = 2;
        info.versionName = "2.0";
        dayPassed();
        splash = AppLauncher.start(launch);
        // The splash shows the installed versionName.
        assertEquals("Version 2.0", text(splash, R.id.id_name));
        assertSame("equal version offered", next, ShadowAlertDialog.getLatestAlertDialog());
        // A check that offers nothing still rewrites lastUpdateTime to within the last minute,
        // replacing the two-day-old value written by dayPassed.
        assertTrue(Long.parseLong(prefs().getString("lastUpdateTime")) > System.currentTimeMillis() - 60000);
    }

    @Test
    public void eachTileOpensItsScreenLoginFirstForTheAccountOnes() throws Exception {
        HomeActivity home = Steps.home();
        // Tiles and screens pair by index: indexes 0 to 4 open directly, and 5 to 8 go through the
        // login form and the accounts list.
        int[] tiles = {R.id.dab_dashboard_button, R.id.simulateur_dashboard_button, R.id.devise_dashboard_button,
                R.id.bourse_dashboard_button, R.id.otp_dashboard_button, R.id.comte_dashboard_button,
                R.id.carte_dashboard_button, R.id.chequier_dashboard_button, R.id.virement_dashboard_button};
        Class<?>[] screens = {ListDabActivity.class, SimulationCreditActivity.class, DeivseActivity.class,
                BourseActivity.class, OtpActivity.class, DetailCompteActivity.class, CarteIntermediatActivity.class,
                ChequierActivity.class, VirementActivity.class};
        // A free tile finishes Home, and follow returns the screen it started; a fresh Home is
        // started for the next tile because the old one is finishing.
        for (int i = 0; i < 5; i++) {
            Steps.tap(home, tiles[i]);
            assertTrue(home.isFinishing());
            assertEquals(screens[i], AppLauncher.follow(home).getClass());
            home = newHome(null, false);
        }
        for (int i = 5; i < tiles.length; i++) {
            Steps.tap(home, tiles[i]);
            // An account tile shows the login form on Home; logging in leads to the accounts list,
            // and its first row starts the tile's screen.
            Activity comptes = Steps.logIn(home, "ahmed", "pass1234");
            assertEquals(ComptesActivity.class, comptes.getClass());
            ListView list = comptes.findViewById(R.id.list_des_comptes);
            // The row view is built from the adapter rather than taken from the list's children.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals(screens[i].getName(),
                    shadowOf(comptes).getNextStartedActivity().getComponent().getClassName());
            home = newHome(null, false);
        }
    }

    @Test
    public void secondTapOnALoginTileOpensNoSecondFormAndBackClosesIt() throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        Steps.tap(home, R.id.carte_dashboard_button);
        // Two taps on login tiles leave one back-stack entry, so the second tap stacks no second
        // form.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        home.onBackPressed();
        AppLauncher.settle();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        Steps.tap(home, R.id.carte_dashboard_button);
        Activity comptes = Steps.logIn(home, "salma", "azerty12");
        // After back closed the first form, the carte tile's login passes 3 under the fromauth
        // extra.
        assertEquals(3, comptes.getIntent().getIntExtra("com.ixrizo.bt.app.fromauth", -1));
    }

    @Test
    public void rootedDeviceIsWarnedOnce() throws Exception {
        Steps.home();
        // Clearing the latest dialog means that a null message after the restart shows none was
        // raised.
        ShadowAlertDialog.reset();
        newHome(null, false);
        assertNull("warned on a device that is not rooted", Steps.dialogMessage());
        // The host is the device: an "su" file where the app looks roots it.
        File su = new File("/data/local/su");
        List<File> made = new ArrayList<>();
        // Records each missing ancestor of the su file, nearest first, so that the finally block
        // can delete them after su itself, innermost first.
        for (File dir = su.getParentFile(); !dir.exists(); dir = dir.getParentFile()) {
            made.add(dir);
        }
        su.getParentFile().mkdirs();
        su.createNewFile();
        try {
            newHome(null, false);
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            // The warning appears on the first Home started after su exists.
            assertEquals(app().getString(R.string.rooted_tel), Steps.dialogMessage());
            press(warning, AlertDialog.BUTTON_POSITIVE);
            assertFalse(warning.isShowing());
            newHome(null, false);
            // After OK, another restart raises no new dialog, so the warning is shown once.
            assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            su.delete();
            made.forEach(File::delete);
        }
    }

    @Test
    public void disconnectDialogAndServerProblemPage() throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        Steps.logIn(home, "ahmed", "pass1234");
        assertTrue(BTApplication.getInstance().isLoggedIn());
        // A true FromDisconnect extra makes Home show the automatic-disconnect dialog.
        newHome("FromDisconnect", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Steps.dialogMessage().contains("vous vous êtes déconnectés automatiquement"));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // FromDisconnectTwice shows the server-problem text, ends the login and leaves the stored
        // account and cookies as empty strings.
        home = newHome("FromDisconnectTwice", true);
        assertTrue(AppLauncher.screen(home).contains(home.getString(R.string.server_problem)));
        assertFalse(BTApplication.getInstance().isLoggedIn());
        assertEquals("", prefs().getString("com.ixrizo.bt.app.compte"));
        assertEquals("", prefs().getString("com.ixrizo.bt.app.cookies"));
    }

    @Test
    public void rateDialogButtonsMarketNeverAgainLater() throws Exception {
        HomeActivity home = Steps.home();
        // Button 2, later, closes the dialog, but the next Home start shows it again.
        tapButton(rateDialog(), 2);
        assertNull(rateDialog());
        newHome(null, false);
        // Button 3, never, starts nothing and keeps the dialog away on later starts.
        tapButton(rateDialog(), 3);
        assertNull(shadowOf(home).getNextStartedActivity());
        newHome(null, false);
        assertNull("shown after never again", rateDialog());
        // Clearing the rateapp preferences resets the stored choice, so that the rate-now case can
        // run.
        home.getSharedPreferences("rateapp", Context.MODE_PRIVATE).edit().clear().commit();
        home = newHome(null, false);
        // Button 1 opens the store link and, like never, stops the dialog for later starts.
        tapButton(rateDialog(), 1);
        assertEquals(MARKET, shadowOf(home).getNextStartedActivity().getDataString());
        newHome(null, false);
        assertNull("shown after rating", rateDialog());
        home.getSharedPreferences("rateapp", Context.MODE_PRIVATE).edit().clear().commit();
        // With the choice cleared but no network, the dialog does not appear.
        online(false);
        newHome(null, false);
        assertNull("shown offline", rateDialog());
    }

    @Test
    public void codeGeneratorBannerFollowsTheConnection() throws Exception {
        HomeActivity home = Steps.home();
        View banner = home.findViewById(R.id.codeGenerator);
        online(false);
        // Without IsUsingOtp the banner stays hidden offline.
        assertEquals("shown to a user without the soft token", View.GONE, banner.getVisibility());
        // With the flag set as the string "true", the banner follows each broadcast sent by
        // online: hidden when online, visible when offline.
        prefs().putString("IsUsingOtp", "true");
        online(true);
        assertEquals(View.GONE, banner.getVisibility());
        online(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        online(true);
        assertEquals(View.GONE, banner.getVisibility());
        online(false);
        // A Home started while offline shows the banner at once, without waiting for a broadcast.
        assertEquals(View.VISIBLE, newHome(null, false).findViewById(R.id.codeGenerator).getVisibility());
    }

    @Test
    public void mainActivityPushChecksTheConnection() throws Exception {
        HomeActivity home = Steps.home();
        ShadowAlertDialog.reset();
        // When online, the push screen shows no dialog and copies the name and email extras into
        // its static fields.
        AppLauncher.start(new Intent(home, MainActivityPush.class).putExtra("name", "Ahmed").putExtra("email", "a@b.tn"));
        assertNull(Steps.dialogMessage());
        assertEquals("Ahmed", MainActivityPush.userName);
        assertEquals("a@b.tn", MainActivityPush.userEmail);
        online(false);
        // Offline, it shows the connection error and leaves the static fields from the previous
        // start as they were, so the new name is not stored.
        AppLauncher.start(new Intent(home, MainActivityPush.class).putExtra("name", "Salma"));
        assertEquals("Please connect to working Internet connection", Steps.dialogMessage());
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("Ahmed", MainActivityPush.userName);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The tests read and write prefs through the same getInstance call on the application context.
     */
    private static SecurePrefs prefs() {
        return SecurePrefs.getInstance(app());
    }

    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** The last check is more than a day old. */
    private static void dayPassed() {
        // Moves the last check back 2 × 86 400 000 ms, or 172 800 000 ms, two days, so that more
        // than a day has passed.
        prefs().putString("lastUpdateTime", String.valueOf(System.currentTimeMillis() - 2 * 86400000L));
    }

    /**
     * A non-null extra is added as a boolean; this is how the disconnect flags reach Home.
     */
    private static HomeActivity newHome(String extra, boolean value) throws Exception {
        Intent intent = new Intent(app(), HomeActivity.class);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return (HomeActivity) AppLauncher.start(intent);
    }

    /** Turns the network on or off and sends the broadcast the system sends. */
    private static void online(boolean on) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline; online uses a connected Wi-Fi
        // NetworkInfo.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Changing the shadow alone notifies no receiver; the broadcast and settle let registered
        // receivers, such as the banner's, react.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.settle();
    }

    private static void press(AlertDialog dialog, int which) throws Exception {
        // Settling after the click runs the work it posts before the test checks the result.
        dialog.getButton(which).performClick();
        AppLauncher.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rate-app dialog when it shows (a plain Dialog, unlike the alerts). */
    private static Dialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rate dialog is told apart by not being an AlertDialog; a dismissed one counts as
        // absent, which is how the tests see it closed.
        return dialog != null && !(dialog instanceof AlertDialog) && dialog.isShowing() ? dialog : null;
    }

    /** Taps the rate dialog's button: 1 rate now, 2 later, 3 never. */
    private static void tapButton(Dialog dialog, int index) throws Exception {
        // The buttons are children of the first child under android.R.id.content, so the index
        // follows that layout's order.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
        AppLauncher.settle();
    }
}
