/*
 * Exercises the side menu and session handling across screens: which menu rows need a login,
 * logging in from a Home tile or a menu row, login errors, logout by hand, after the screen is
 * gone or after idle time, and the accounts list that routes on to a service. Login state is read
 * from BTApplication and stored values from SecurePrefs under the com.ixrizo.bt.app. prefix, so
 * each step's side effects must land before the next check, which is why clicks are followed by
 * settle. The fromauth value carries the menu position or tile code from the login into the
 * accounts screen, which uses it to pick the next screen. The private helpers at the end wrap view
 * lookups, menu clicks and reading the next started activity.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.generecifragment.LoginFragment;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The left menu, log in, log out and the idle logout, the accounts list. */
@RunWith(RobolectricTestRunner.class)
public class MenuLoginJobTest {

    /**
     * Key shared by the login fragment's arguments and the accounts screen's intent extra; its int
     * value is the menu position or tile code that decides where login and account choice lead.
     */
    private static final String FROMAUTH = "com.ixrizo.bt.app.fromauth";

    /** The menu button opens the menu; a row that needs login shows the form, an open one its screen. */
    @Test
    public void menuOpensAndLeadsToScreens() throws Exception {
        HomeActivity home = Steps.home();
        Activity devise = Steps.open(home, R.id.devise_dashboard_button);
        // The menu starts hidden and only the navbar button reveals it.
        assertFalse(devise.findViewById(R.id.list_item_side_menu).isShown());
        Steps.tap(devise, R.id.btn_navbar);
        assertTrue(devise.findViewById(R.id.list_item_side_menu).isShown());
        assertEquals("Se connecter", logRow(devise));
        // While logged out, rows 0 to 6 need a login: each shows the login form in place, with the
        // row's position as fromauth.
        assertEquals(14, menu(devise).getCount());
        for (int position = 0; position <= 6; position++) {
            row(devise, position);
            assertEquals(position, loginFragment(devise).getArguments().getInt(FROMAUTH));
            assertTrue(devise.findViewById(R.id.button_validation_login).isShown());
        }
        // Row 7 needs no login and starts the stock exchange screen directly.
        row(devise, 7);
        assertEquals(BourseActivity.class.getName(), next(devise));
    }

    /** A Home tile's login, remembered, leads to the accounts with the tile's fromauth. */
    @Test
    public void loginFromTileIsRememberedAndRoutedByTile() throws Exception {
        HomeActivity home = Steps.home();
        // The cheque book tile opens the form with fromauth 4; the remember box is ticked before
        // submitting so the login is kept.
        Steps.tap(home, R.id.chequier_dashboard_button);
        ((CheckBox) home.findViewById(R.id.check_identifiant_check)).setChecked(true);
        Activity comptes = Steps.logIn(home, "ahmed", "pass1234");
        assertEquals(ComptesActivity.class, comptes.getClass());
        assertEquals(4, comptes.getIntent().getIntExtra(FROMAUTH, -1));
        assertTrue(BTApplication.getInstance().isLoggedIn());

        // A new Home prefills the remembered login and the ticked box when another tile opens the
        // form.
        home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        assertEquals("ahmed", ((EditText) home.findViewById(R.id.identifiant_edit_text)).getText().toString());
        assertTrue(((CheckBox) home.findViewById(R.id.check_identifiant_check)).isChecked());
    }

    /** Login mistakes: empty fields, a wrong password (and the menu after it), the server's OTP message. */
    @Test
    public void loginMistakesShowTheirMessages() throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        // logIn returns Home itself when the login does not move on, so each refused attempt is
        // checked by the screen staying and by the dialog text.
        assertEquals(home, Steps.logIn(home, "ahmed", ""));
        assertEquals(home.getString(R.string.login_mot_passe_error), Steps.dialogMessage());

        assertEquals(home, Steps.logIn(home, "ahmed", "wrong"));
        assertEquals(home.getString(R.string.login_pass_error), Steps.dialogMessage());
        assertFalse(BTApplication.getInstance().isLoggedIn());
        // After the refused login the menu still offers Se connecter, so the wrong password left
        // no session.
        Activity devise = Steps.open(home, R.id.devise_dashboard_button);
        Steps.tap(devise, R.id.btn_navbar);
        assertEquals("Se connecter", logRow(devise));

        // This login's credentials are valid but its user has a code generator enrolled; the
        // server asks for the code and no session starts.
        assertEquals(home, Steps.logIn(home, "karim", "otp2024"));
        assertTrue(Steps.dialogMessage().startsWith("Veuillez saisir le code"));
        assertFalse(BTApplication.getInstance().isLoggedIn());
    }

    /** Login from the menu's log-in row: the screen stays, the row turns to log out and the badge shows. */
    @Test
    public void loginFromMenuRowStaysAndShowsBadge() throws Exception {
        HomeActivity home = Steps.home();
        Activity devise = Steps.open(home, R.id.devise_dashboard_button);
        // The menu login keeps the current screen and removes the login fragment, so the lookup by
        // tag returns null.
        assertEquals(devise, Steps.logInFromMenu(devise, "ahmed", "pass1234"));
        assertTrue(BTApplication.getInstance().isLoggedIn());
        assertNull(loginFragment(devise));
        Steps.tap(devise, R.id.btn_navbar);
        // The reopened menu shows the notifications row with a count of 2, and the log row turns
        // to the logout label and the btn_off icon.
        String screen = AppLauncher.screen(devise);
        assertTrue(screen, screen.contains("Notifications\n  2\n"));
        assertEquals("Se déconnecter", logRow(devise));
        ImageView logIcon = devise.findViewById(R.id.decoonexion_img);
        assertEquals(R.drawable.btn_off, shadowOf(logIcon.getDrawable()).getCreatedFromResId());
    }

    /** A customer with no account, from the stock exchange's menu: the screen turns to the portfolio, the next one's menu builds. */
    @Test
    public void aCustomerWithNoAccountLogsInFromTheMenu() throws Exception {
        HomeActivity home = Steps.home();
        Activity bourse = Steps.open(home, R.id.bourse_dashboard_button);
        // Row 11 then maps to DeivseActivity, the same position the logged-in table below uses for
        // the currency screen.
        assertEquals(bourse, Steps.logInFromMenu(bourse, "nadia", "nadia2024"));
        assertEquals("Portefeuille titres", ((TextView) bourse.findViewById(R.id.text_pathone)).getText().toString());
        assertTrue(Steps.menuRow(bourse, 11) instanceof DeivseActivity);
    }

    /** The menu logged in: the account list first while no account is chosen, else the screen; open rows as ever. */
    @Test
    public void menuRowsWhenLoggedIn() throws Exception {
        Activity comptes = logInFromTile("ahmed", "pass1234", R.id.comte_dashboard_button);
        // On the accounts screen with no account chosen, row 0 starts nothing.
        Steps.tap(comptes, R.id.btn_navbar);
        row(comptes, 0);
        assertNull(next(comptes));
        // Rows 1 to 5 return to the accounts list with fromauth equal to the row, so an account is
        // picked before the service opens.
        for (int position = 1; position <= 5; position++) {
            row(comptes, position);
            Intent intent = shadowOf(comptes).getNextStartedActivity();
            assertEquals(ComptesActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra(FROMAUTH, -1));
        }
        // Rows 6 to 13 map into this array by position − 6; for example row 11 gives index 5,
        // DeivseActivity.
        Class<?>[] open = {PlacementActivity.class, BourseActivity.class, OppossitionActivity.class,
                ListDabActivity.class, SimulationCreditActivity.class, DeivseActivity.class, OtpActivity.class,
                MentionLegalActivity.class};
        for (int position = 6; position <= 13; position++) {
            row(comptes, position);
            assertEquals(open[position - 6].getName(), next(comptes));
        }

        // Choosing account 1 opens its detail; from there rows 1 to 5 skip the list and open their
        // service directly, indexed by position − 1.
        shadowOf(accounts(comptes)).performItemClick(1);
        Activity detail = AppLauncher.follow(comptes);
        Steps.tap(detail, R.id.btn_navbar);
        Class<?>[] direct = {NotificationActivity.class, VirementActivity.class, CarteIntermediatActivity.class,
                ChequierActivity.class, CreditActivity.class};
        for (int position = 1; position <= 5; position++) {
            row(detail, position);
            assertEquals(direct[position - 1].getName(), next(detail));
        }
    }

    /** Log out from the menu ends the session on the bank too and goes back to Home without the dialog. */
    @Test
    public void logoutFromMenuEndsSession() throws Exception {
        Activity comptes = logInFromTile("ahmed", "pass1234", R.id.comte_dashboard_button);
        // The session cookie is saved now so it can be replayed after logout.
        String cookie = pref(comptes, "cookies");
        Steps.tap(comptes, R.id.btn_navbar);
        Steps.tap(comptes, R.id.deconnexion);
        // Logout starts Home with FromDisconnect false; reading it with a default of true proves
        // the extra is present and false, not absent.
        Intent intent = shadowOf(comptes).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("FromDisconnect", true));
        assertTrue(comptes.isFinishing());
        assertFalse(BTApplication.getInstance().isLoggedIn());
        // The chosen account is cleared to an empty string, and the new Home shows no auto-logout
        // dialog.
        assertEquals("", pref(comptes, "compte"));
        AppLauncher.start(intent);
        assertNull(Steps.dialogMessage());

        // Putting the old cookie back and asking for accounts fails, so the session ended on the
        // bank's side and not just in the app.
        SecurePrefs.getInstance(comptes).putString("com.ixrizo.bt.app.cookies", cookie);
        assertFalse(ServiceClient.getInstance().getAccounts(comptes).isSuccess());
    }

    /** The screen closed before the bank answers the log-out; Home opens all the same. */
    @Test
    public void logoutEndsAfterTheScreenIsGone() throws Exception {
        logInFromTile("ahmed", "pass1234", R.id.comte_dashboard_button);
        // The screen is built directly and destroyed before settle runs the pending logout reply,
        // so the logout has to finish without a live screen.
        ActivityController<MentionLegalActivity> mention = Robolectric.buildActivity(MentionLegalActivity.class).setup();
        mention.get().findViewById(R.id.deconnexion).performClick();
        mention.pause().stop().destroy();
        AppLauncher.settle();
        assertFalse(BTApplication.getInstance().isLoggedIn());
        // Home's start is read from the application's shadow, since the screen that asked for it
        // is destroyed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Three idle minutes log out to Home and its dialog; a touch starts the countdown again. */
    @Test
    public void idleSessionLogsOutAfterThreeMinutes() throws Exception {
        Activity comptes = logInFromTile("ahmed", "pass1234", R.id.comte_dashboard_button);
        // Two idle minutes, then a touch restarts the three-minute countdown; two more minutes
        // (four since login, two since the touch) keep the session, and one more reaches three
        // since the touch and logs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        long now = SystemClock.uptimeMillis();
        comptes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(BTApplication.getInstance().isLoggedIn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(BTApplication.getInstance().isLoggedIn());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Here FromDisconnect is read with a default of false and comes back true, so the idle
        // path sets it and Home shows the automatic logout dialog.
        assertTrue(intent.getBooleanExtra("FromDisconnect", false));
        AppLauncher.start(intent);
        assertTrue(Steps.dialogMessage().contains("déconnectés automatiquement"));
    }

    /** The accounts with balances; a tap stores the account and opens its detail. */
    @Test
    public void accountTapStoresItAndOpensDetail() throws Exception {
        Activity comptes = logInFromTile("ahmed", "pass1234", R.id.comte_dashboard_button);
        String screen = AppLauncher.screen(comptes);
        // The list shows four accounts with balances; tapping row 3 stores its branch and account
        // number and finishes the list before opening the detail.
        assertTrue(screen, screen.contains("Compte epargne\n  N°:101 0001234568\n  8 200,000  CR"));
        assertEquals(4, accounts(comptes).getCount());
        shadowOf(accounts(comptes)).performItemClick(3);
        assertEquals(DetailCompteActivity.class.getName(), next(comptes));
        assertEquals("205", pref(comptes, "agence"));
        assertEquals("0007654321", pref(comptes, "compte"));
        assertTrue(comptes.isFinishing());
    }

    /** The accounts' routes by fromauth (0-6, 12); the single account is chosen at once, for the tile's service. */
    @Test
    public void fromauthRoutesAndSingleAccount() throws Exception {
        logInFromTile("ahmed", "pass1234", R.id.comte_dashboard_button);
        // codes[i] pairs with targets[i]: each code starts a fresh accounts screen, and tapping
        // its first account opens that code's service; for example 12 leads to OtpActivity.
        int[] codes = {0, 1, 2, 3, 4, 5, 6, 12};
        Class<?>[] targets = {DetailCompteActivity.class, NotificationActivity.class, VirementActivity.class,
                CarteIntermediatActivity.class, ChequierActivity.class, CreditActivity.class, PlacementActivity.class,
                OtpActivity.class};
        for (int i = 0; i < codes.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComptesActivity.class).putExtra(FROMAUTH, codes[i]);
            Activity comptes = AppLauncher.start(intent);
            shadowOf(accounts(comptes)).performItemClick(0);
            assertEquals(targets[i].getName(), next(comptes));
        }

        // A customer with a single account skips the tap: the list picks it at once, stores it and
        // goes on to the transfer screen for the tile's fromauth.
        Activity comptes = logInFromTile("salma", "azerty12", R.id.virement_dashboard_button);
        assertEquals(VirementActivity.class.getName(), next(comptes));
        assertTrue(comptes.isFinishing());
        assertEquals("310", pref(comptes, "agence"));
        assertEquals("0009876543", pref(comptes, "compte"));
    }

    /**
     * Opens a fresh Home, taps the tile so the login form carries its fromauth, and returns
     * whatever screen the login leads to.
     */
    private static Activity logInFromTile(String login, String password, int tile) throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, tile);
        return Steps.logIn(home, login, password);
    }

    private static String pref(Activity activity, String key) {
        // Stored keys carry the com.ixrizo.bt.app. prefix, so callers pass only the short name.
        return SecurePrefs.getInstance(activity).getString("com.ixrizo.bt.app." + key);
    }

    private static String logRow(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_deconnexion)).getText().toString();
    }

    private static ListView menu(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_item_side_menu);
    }

    private static ListView accounts(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_des_comptes);
    }

    private static void row(Activity activity, int position) throws Exception {
        // Settle runs after the click so any work the click posts is done before the caller
        // asserts.
        shadowOf(menu(activity)).performItemClick(position);
        AppLauncher.settle();
    }

    private static LoginFragment loginFragment(Activity activity) {
        // The login fragment is looked up by its canonical class name as tag; null means the form
        // is not shown.
        return (LoginFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getCanonicalName());
    }

    private static String next(Activity activity) {
        // Pops the next started intent, so repeated calls walk through started activities one by
        // one; null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
