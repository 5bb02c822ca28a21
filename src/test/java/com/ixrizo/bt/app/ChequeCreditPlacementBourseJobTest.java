/*
 * Tests the chequebook, credit, placement and stock-exchange screens. The tall w480dp-h1400dp
 * configuration lays out every list row, so getChildAt finds each one. Helpers open a section
 * through home and login; pick taps a row, settles and follows to the activity on top. row and
 * text read views from an Activity's decor view or from a fragment's view. texts puts " | " before
 * each visible non-empty TextView, and row drops the first three characters, so a row reads "a | b
 * | c". The offline test swaps the ConnectivityManager's active network to null and back.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welrador.bt.app.activity.fragment.PlacementListFragment;
import com.welrador.bt.app.activity.fragment.PortfolioFragment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chequebooks, credits, placements, stock exchange; the screen is tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class ChequeCreditPlacementBourseJobTest {

    /**
     * Expected first securities row, shared by the placement portfolio and the logged-in stock
     * exchange screen.
     */
    private static final String SFBT = "SFBT | Nature : Action\nQuantité : 150 | Cours de clôture : 13,450 | 2 017,500 TND";

    /** Chequebooks: books, a book's cheques, a cheque's recto full screen, an order the bank keeps. */
    @Test
    public void chequebooksChequesImagesAndOrder() throws Exception {
        Activity chequier = openChequier(0);
        // Summary of the first chequebook of account 0: date, cheque count, cheques posted and
        // status.
        assertEquals("12/01/2024 | Nombre de chèques : 25 | Chèques comptabilisés : 3 | LIVRE", row(chequier, R.id.list_des_chequier, 0));
        pick(chequier, R.id.list_des_chequier, 0);
        assertEquals("N° 4000002 | MONTANT DÉBIT : 350,000 | DATE : 05/03/2024 | PAYÉ", row(chequier, R.id.list_des_detail_chequier, 1));
        // Only a presented cheque opens the image activity, which pick returns through follow.
        Activity image = pick(chequier, R.id.list_des_detail_chequier, 1);
        assertEquals("N° 4000002", text(image, R.id.num_cheque));
        assertFalse(Steps.logged("0001234567") || Steps.logged("4000002"));
        Bitmap recto = bitmap(image, R.id.image1);
        assertEquals(120, recto.getWidth()); // the scan, not the 48 px placeholder
        Steps.tap(image, R.id.image1);
        // assertSame: the full-screen view shows the very Bitmap of the recto, not an equal copy.
        assertSame(recto, bitmap(AppLauncher.follow(image), R.id.image));

        Steps.tap(chequier, R.id.button_demande_chequier);
        Steps.tap(chequier, R.id.button_demande_chequier); // a second tap keeps the form
        // Validating registers the request. A second validation for the same account is refused
        // while the first is pending.
        Steps.tap(chequier, R.id.button_validation_demande);
        assertEquals("Votre demande de chequier de 25 cheques est enregistree.", Steps.dialogMessage());
        Steps.tap(chequier, R.id.button_validation_demande);
        assertEquals("Une demande de chequier est deja en cours pour ce compte.", Steps.dialogMessage());
        // Switching the account to 1 and back to 0 reloads the books, so the new pending book
        // comes first, dated today with 0 cheques posted.
        Steps.tap(chequier, R.id.button_listChequi);
        select(chequier, 1);
        select(chequier, 0);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(today + " | Nombre de chèques : 25 | Chèques comptabilisés : 0 | EN COURS", row(chequier, R.id.list_des_chequier, 0));
    }

    /** Paid, unpaid and unpresented cheques; an unpresented one opens nothing. */
    @Test
    public void chequeStatusesAndOnlyPresentedChequesOpen() throws Exception {
        Activity chequier = openChequier(0);
        pick(chequier, R.id.list_des_chequier, 0);
        // An unpresented cheque shows only its number and "-". Tapping it leaves the chequier
        // activity on top.
        assertEquals("N° 4000003 | -", row(chequier, R.id.list_des_detail_chequier, 2));
        assertSame(chequier, pick(chequier, R.id.list_des_detail_chequier, 2));
        back(chequier);
        // The second book mixes a paid debit and an unpaid credit, each row with its own label.
        pick(chequier, R.id.list_des_chequier, 1);
        assertEquals("N° 3000004 | MONTANT DÉBIT : 95,000 | DATE : 11/07/2023 | PAYÉ", row(chequier, R.id.list_des_detail_chequier, 0));
        assertEquals("N° 3000007 | MONTANT CRÉDIT : 210,000 | DATE : 02/09/2023 | IMPAYÉ", row(chequier, R.id.list_des_detail_chequier, 1));
    }

    /** The screen opens on the account picked on the list; it has no chequebook. */
    @Test
    public void thePickedAccountWithNoChequebookShowsTheEmptyText() throws Exception {
        Activity chequier = openChequier(3);
        // texts is compared in full here, without the cut that row makes, so the spinner text
        // keeps its leading " | ". It shows account 3, the one picked.
        assertEquals(" | N°   205-0007654321", texts(chequier.findViewById(R.id.spinner_compte), new StringBuilder()).toString());
        assertEquals(View.VISIBLE, chequier.findViewById(R.id.chequier_empty_text).getVisibility());
    }

    /** Credits: both tabs with amounts and next due dates; an account with none shows both empty texts. */
    @Test
    public void creditsInTheirTwoTabs() throws Exception {
        // Menu row 5, then account 0, opens CreditActivity, whose two tab fragments are read
        // directly.
        CreditActivity credit = (CreditActivity) pick(Steps.menuRow(accounts("ahmed", "pass1234"), 5), R.id.list_des_comptes, 0);
        View medium = credit.moyenTermeFragment.getView();
        View shortTerm = credit.courtTermeFragment.getView();
        assertEquals("Date de déblocage : 10/06/2021 | 60000", row(medium, R.id.listExpandableCredit, 0));
        // The tabs format amounts differently: "60000" in one and "5000.0" in the other.
        assertEquals("Date de déblocage : 15/01/2024 | 5000.0", row(shortTerm, R.id.listExpandableCredit, 0));
        assertTrue(expand(medium).startsWith("Date prochaine échéance : 10/04/2024\nMontant Prochaine échéance : 210,500"));
        assertTrue(expand(shortTerm).startsWith("Date prochaine échéance : 15/04/2024\nMontant Prochaine échéance : 1250.0"));
        // Selecting account 3 refreshes both tabs at once.
        select(credit, 3);
        assertEquals("Aucun crédit à moyen terme pour ce compte.", text(medium, R.id.credit_problem_text));
        assertEquals("Aucun crédit à court terme pour ce compte.", text(shortTerm, R.id.credit_problem_text));
    }

    /** Placements, logged in: the summary, the term accounts, the tapped one's deposits under its total. */
    @Test
    public void placementsSummaryDetailAndTermDeposits() throws Exception {
        Activity placements = openPlacements("ahmed", "pass1234");
        assertEquals("Comptes d'epargne | 23 200,000 TND", row(placements, R.id.list_des_placement, 0));
        assertEquals("Comptes a termes | 30 000,000 TND", row(placements, R.id.list_des_placement, 1));
        assertEquals("Portefeuille titres | 4 757,500 TND", row(placements, R.id.list_des_placement, 2));
        // Term accounts lead to the account, then to its deposits. The total is 10 000 + 20 000 =
        // 30 000.
        pick(placements, R.id.list_des_placement, 1);
        assertEquals("0001234567 | 30 000,000 TND", row(placements, R.id.list_detail_placement, 0));
        pick(placements, R.id.list_detail_placement, 0);
        assertEquals("Total: 30 000,000 TND", text(placements, R.id.text_total));
        assertEquals("Capital: 10 000,000 | Taux : 7,50 % | Échéance : 15/07/2024 | Blocage : 6 mois", row(placements, R.id.list_des_termes, 0));
        assertEquals("Capital: 20 000,000 | Taux : 8,00 % | Échéance : 01/12/2024 | Blocage : 12 mois", row(placements, R.id.list_des_termes, 1));
        // recreated by the system, as after a rotation, the screen keeps the total
        placements.recreate();
        AppLauncher.settle();
        Activity again = null;
        // recreate builds a new PlacementActivity instance. The loop keeps the last resumed one of
        // that class, so the total is read from the new instance.
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            again = resumed instanceof PlacementActivity ? resumed : again;
        }
        assertEquals("Total: 30 000,000 TND", text(again, R.id.text_total));
    }

    /** The label picks the detail: securities lead to the portfolio, savings accounts nowhere. */
    @Test
    public void theLabelRoutesEachPlacementDetail() throws Exception {
        FragmentActivity placements = (FragmentActivity) openPlacements("ahmed", "pass1234");
        // The securities row leads to PortfolioFragment in fragment_container. Two backs return to
        // the summary.
        pick(placements, R.id.list_des_placement, 2);
        assertEquals("0001234567 | 4 757,500 TND", row(placements, R.id.list_detail_placement, 0));
        pick(placements, R.id.list_detail_placement, 0);
        assertTrue(shown(placements) instanceof PortfolioFragment);
        assertEquals(SFBT, row(placements, R.id.list_des_titres, 0));
        back(placements);
        back(placements);
        pick(placements, R.id.list_des_placement, 0);
        assertEquals("0001234568 | 8 200,000 TND", row(placements, R.id.list_detail_placement, 0));
        assertEquals("0001234569 | 15 000,000 TND", row(placements, R.id.list_detail_placement, 1));
        // A savings account keeps PlacementListFragment in the container instead of opening a
        // detail.
        pick(placements, R.id.list_detail_placement, 0);
        assertTrue(shown(placements) instanceof PlacementListFragment);
    }

    @Test
    public void aCustomerWithNoPlacementSeesTheEmptyText() throws Exception {
        // This customer has no placement at all.
        Activity placements = openPlacements("salma", "azerty12");
        assertEquals("Aucun placement pour ce compte.", text(placements, R.id.placement_empty_text));
    }

    /** Stock exchange: quotes for a guest, the site link, then, logged in from the menu, each account's portfolio. */
    @Test
    public void quotesForAGuestPortfolioOnceLoggedIn() throws Exception {
        HomeActivity home = Steps.home();
        // As a guest the screen is titled Bourse and lists quotes.
        Activity bourse = Steps.open(home, R.id.bourse_dashboard_button);
        assertEquals("Bourse", text(bourse, R.id.text_pathone));
        assertEquals("Titre : TUNINDEX | Cours : 8 602,34\nDate : 04/03/2024", row(bourse, R.id.list_bourse, 0));
        Steps.tap(bourse, R.id.plus_detail);
        // plus_detail starts a VIEW intent on the stock exchange site.
        Intent site = shadowOf(bourse).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.bvmt.com.tn/", site.getAction() + " " + site.getDataString());

        // The login happens in place: the same activity switches to the portfolio. Account 3 has
        // no securities.
        assertSame(bourse, Steps.logInFromMenu(bourse, "ahmed", "pass1234"));
        AppLauncher.settle();
        assertEquals("Portefeuille titres", text(bourse, R.id.text_pathone));
        assertEquals(SFBT, row(bourse, R.id.list_bourse, 0));
        select(bourse, 3);
        assertEquals("Aucun titre.", text(bourse, R.id.virement_problem_text));
    }

    /** Offline, the Bourse tile and the site link warn and open nothing. */
    @Test
    public void offlineTheStockExchangeWarnsAndOpensNothing() throws Exception {
        HomeActivity home = Steps.home();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored after the offline tile check.
        NetworkInfo up = cm.getActiveNetworkInfo();
        String offline = home.getString(R.string.internet_connection_problem);
        shadowOf(cm).setActiveNetworkInfo(null);
        Steps.tap(home, R.id.bourse_dashboard_button);
        assertEquals(offline, Steps.dialogMessage());
        // A null next intent shows that nothing was started.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(up);
        Activity bourse = Steps.open(home, R.id.bourse_dashboard_button);
        shadowOf(cm).setActiveNetworkInfo(null);
        Steps.tap(bourse, R.id.plus_detail);
        assertEquals(offline, Steps.dialogMessage());
        assertNull(shadowOf(bourse).getNextStartedActivity());
    }

    private static Activity openChequier(int account) throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.chequier_dashboard_button);
        // The tile is tapped before logIn so the login opens the chequebook section for the given
        // account.
        return pick(Steps.logIn(home, "ahmed", "pass1234"), R.id.list_des_comptes, account);
    }

    /** From the accounts, picking none, the menu's placements row. */
    private static Activity openPlacements(String login, String password) throws Exception {
        return Steps.menuRow(accounts(login, password), 6);
    }

    /** Home's accounts tile and the login; a single account opens its detail at once. */
    private static Activity accounts(String login, String password) throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        Activity comptes = Steps.logIn(home, login, password);
        // A customer with a single account goes straight to its detail, so follow returns
        // whichever activity is on top.
        return AppLauncher.follow(comptes);
    }

    private static Activity pick(Activity activity, int listId, int position) throws Exception {
        AdapterView<?> list = activity.findViewById(listId);
        // Subtracting getFirstVisiblePosition turns the adapter position into a child index. With
        // the list at the top, both are the same.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        AppLauncher.settle();
        return AppLauncher.follow(activity);
    }

    private static void back(Activity activity) throws Exception {
        activity.onBackPressed();
        AppLauncher.settle();
    }

    private static void select(Activity activity, int position) throws Exception {
        ((Spinner) activity.findViewById(R.id.spinner_compte)).setSelection(position);
        AppLauncher.settle();
    }

    private static Object shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String expand(View tab) throws Exception {
        ExpandableListView list = tab.findViewById(R.id.listExpandableCredit);
        list.expandGroup(0);
        AppLauncher.settle();
        // After expanding group 0, child 0 is its header and child 1 its first detail row.
        return text(list.getChildAt(1), R.id.text_detail);
    }

    private static Bitmap bitmap(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static String text(Object in, int id) {
        return ((TextView) view(in).findViewById(id)).getText().toString();
    }

    private static String row(Object in, int listId, int position) {
        AdapterView<?> list = view(in).findViewById(listId);
        // substring(3) removes the leading " | ". A row with no visible text would make it throw.
        return texts(list.getChildAt(position - list.getFirstVisiblePosition()), new StringBuilder()).substring(3);
    }

    private static View view(Object in) {
        return in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A view that is not visible stops the descent, so texts inside a hidden layout are never
        // read.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
