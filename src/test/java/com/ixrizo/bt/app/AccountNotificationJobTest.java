/*
 * Robolectric tests that drive the app from the home screen through login to the account detail
 * and notification screens, then compare what the widgets show with fixed expected values. Steps
 * and AppLauncher move between screens: they tap, log in, settle queued work and follow to the
 * activity that was started. The helpers turn balances, chart points, stored notification rows and
 * the side-menu badge into plain strings, so each assertion compares text or lists.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.ixrizo.bt.app.db.daoimpl.NotificationDaoImpl;
import com.welrador.bt.app.pojo.Notification;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account detail (balance, movements, RIB/IBAN, chart, account spinner) and notifications. */
@RunWith(RobolectricTestRunner.class)
public class AccountNotificationJobTest {

    /** Home, comptes tile, ahmed's login, then a tap on his first account. */
    private static Activity accountDetail() throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        Activity comptes = Steps.logIn(home, "ahmed", "pass1234");
        ListView accounts = comptes.findViewById(R.id.list_des_comptes);
        // Clicks row 0 as the list would, choosing the first account. settle runs the resulting
        // work before follow returns the activity that was started.
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        AppLauncher.settle();
        return AppLauncher.follow(comptes);
    }

    /** The detail screen's left menu, notifications row. */
    private static Activity notifications() throws Exception {
        Activity detail = accountDetail();
        // Menu row 1 is the notifications row, the same row badge reads.
        return Steps.menuRow(detail, 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the left menu, reads the notifications row's badge and closes the menu. */
    private static String badge(Activity activity) throws Exception {
        Steps.tap(activity, R.id.btn_navbar);
        ListView menu = activity.findViewById(R.id.list_item_side_menu);
        // The row is read while the menu is open, and the second tap closes it again so the screen
        // is left as it was.
        String count = ((TextView) menu.getChildAt(1).findViewById(R.id.badger)).getText().toString();
        Steps.tap(activity, R.id.btn_navbar);
        return count;
    }

    private static void select(Activity activity, int position) throws Exception {
        ((Spinner) activity.findViewById(R.id.spinner_compte)).setSelection(position);
        AppLauncher.settle();
    }

    /** The chart's points, oldest first, as "date=balance". */
    private static List<String> chart(Activity detail) {
        LineData data = ((LineChart) detail.findViewById(R.id.chart1)).getData();
        List<String> points = new ArrayList<>();
        // Each entry's x index picks its date label, giving strings such as "20/02/2024=10775.0";
        // getVal is a float, so whole numbers print with .0.
        for (Entry e : data.getDataSetByIndex(0).getYVals()) {
            points.add(data.getXVals().get(e.getXIndex()) + "=" + e.getVal());
        }
        return points;
    }

    private static List<String> stored(String compte) throws Exception {
        List<String> rows = new ArrayList<>();
        for (Notification n : new NotificationDaoImpl().getByAccount(compte)) {
            // Each row becomes "idAlerte:etatLu", for example "11:0" for unread alert 11.
            rows.add(n.getIdAlerte() + ":" + n.getEtatLu());
        }
        return rows;
    }

    private static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads from the adapter rather than child views, so rows outside the visible area
            // count too.
            titles.add(((Notification) list.getAdapter().getItem(i)).getTitreAlerte());
        }
        return titles;
    }

    @Test
    public void accountDetailShowsBalanceMovementsRibChartAndSwitchesAccount() throws Exception {
        Activity detail = accountDetail();
        assertTrue(detail instanceof DetailCompteActivity);
        assertEquals("12 540,750  CR", text(detail, R.id.solde_compte));
        assertEquals("05101000000123456707", text(detail, R.id.number_rib));
        assertEquals("TN5905101000000123456707", text(detail, R.id.number_iban));
        ExpandableListView movements = detail.findViewById(R.id.listExpandableOperation);
        assertEquals(5, movements.getExpandableListAdapter().getGroupCount());
        movements.expandGroup(0);
        movements.expandGroup(2);
        // The test pins that group 0 does not stay expanded while group 2 does.
        assertFalse(movements.isGroupExpanded(0));
        assertTrue(movements.isGroupExpanded(2));
        // Each date's closing balance, back from 12 540,750 across 05/03 (-550), 01/03 (+2400), 26/02 (-84.25).
        List<String> points = chart(detail);
        // Worked back from the latest point: 12540.75 + 550 = 13090.75, 13090.75 - 2400 =
        // 10690.75, and 10690.75 + 84.25 = 10775.0.
        assertEquals(List.of("20/02/2024=10775.0", "26/02/2024=10690.75", "01/03/2024=13090.75",
                "05/03/2024=12540.75"), points.subList(0, 4));
        // Only the fifth point's balance is checked, not its label.
        assertTrue(points.get(4).endsWith("=12540.75"));

        select(detail, 1);
        assertEquals("8 200,000  CR", text(detail, R.id.solde_compte));
        assertEquals("05101000000123456804", text(detail, R.id.number_rib));
        // movements is still the same view, so the count of 2 shows it was refilled for the second
        // account.
        assertEquals(2, movements.getExpandableListAdapter().getGroupCount());
        // From 8138.5 to 8200.0, the 29/02 movements net +61.5.
        assertEquals(List.of("15/02/2024=8138.5", "29/02/2024=8200.0"), chart(detail).subList(0, 2));
    }

    /** A movement of today counts in today's point only: 05/03 closes as before it. */
    @Test
    public void todaysMovementIsLeftOutOfTheEarlierPoints() throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        Activity comptes = Steps.logIn(home, "ahmed", "pass1234");
        // Same dd/MM/yyyy form as the chart labels, so the last expected label matches.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // A 5000 transfer dated today, so the first account's balance becomes 12540.75 - 5000 =
        // 7540.75.
        ServiceClient.getInstance().transfer("101", "0001234567", "LOYER", today, "5000", "Sami Ben Ali", "050010000123456789", comptes);
        // Replaces AppUtils.accountParser with a fresh fetch, so the account opened next carries
        // the post-transfer balance.
        AppUtils.accountParser = ServiceClient.getInstance().getAccounts(comptes);
        ListView accounts = comptes.findViewById(R.id.list_des_comptes);
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        AppLauncher.settle();
        // The earlier points keep their values; only today's point drops to 7540.75.
        assertEquals(List.of("20/02/2024=10775.0", "26/02/2024=10690.75", "01/03/2024=13090.75", "05/03/2024=12540.75",
                today + "=7540.75"), chart(AppLauncher.follow(comptes)));
    }

    @Test
    public void notificationsAreStoredListedAndATapShowsAndMarksOneRead() throws Exception {
        Activity notifs = notifications();
        assertTrue(notifs instanceof NotificationActivity);
        ListView list = notifs.findViewById(R.id.list_des_placement);
        assertEquals(List.of("Debit", "Credit", "Information"), rows(list));
        // Read from the database: alerts 11 and 12 are unread and 13 is read.
        assertEquals(List.of("11:0", "12:0", "13:1"), stored("0001234567"));
        // 2 matches the two unread rows.
        assertEquals("2", badge(notifs));

        // Tapping the first row, Debit, fills the detail fields on the same activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppLauncher.settle();
        assertEquals("Debit", text(notifs, R.id.name_type_carte));
        assertEquals("05/03/2024 09:12", text(notifs, R.id.name_date_carte));
        assertEquals("Votre compte a ete debite de 350,000 TND (cheque 4000002).", text(notifs, R.id.name_description));
        // The stored row itself is marked, not a copy added beside it; the stand-in's count drops.
        assertEquals(List.of("11:1", "12:0", "13:1"), stored("0001234567"));
        // Only alert 12 is still unread.
        assertEquals("1", badge(notifs));
    }

    @Test
    public void accountsSwitchTheirNotificationsAndOneWithNoneListsNothing() throws Exception {
        Activity notifs = notifications();
        ListView list = notifs.findViewById(R.id.list_des_placement);
        // Position 1 is account 0001234568, whose only alert, 21, is unread.
        select(notifs, 1);
        assertEquals(List.of("Interets"), rows(list));
        assertEquals(List.of("21:0"), stored("0001234568"));
        assertEquals("1", badge(notifs));
        // Position 2 is an account with no notifications, so the adapter is empty and the badge
        // reads 0.
        select(notifs, 2);
        assertEquals("15 000,000  CR", text(notifs, R.id.solde_compte));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0", badge(notifs));
    }

    @Test
    public void offlineAccountSwitchWarnsAndKeepsTheShownAccount() throws Exception {
        Activity detail = accountDetail();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the spinner change below brings up the connection alert instead
        // of loading the second account.
        shadowOf(cm).setActiveNetworkInfo(null);
        select(detail, 1);
        assertEquals("Veuillez vérifier votre connexion Internet.", Steps.dialogMessage());
        // The balance and the five movement groups are still those of the first account.
        assertEquals("12 540,750  CR", text(detail, R.id.solde_compte));
        assertEquals(5, ((ExpandableListView) detail.findViewById(R.id.listExpandableOperation))
                .getExpandableListAdapter().getGroupCount());
    }
}
