/*
 * Exercises the card screens reached after login: the card list and its operations, activation
 * abroad with date and time pickers and a country, region or all-countries choice, youth card
 * recharge, and the opposition phone buttons with the CALL_PHONE permission. openCardMenu logs in
 * from home's card tile and opens the first account, returning the card menu. tapRow, pick and
 * pickInDialog drive lists and dialog fragments, and each settles the looper before going on;
 * tapRow then uses AppLauncher.follow to return the activity now on top. The helpers rows and text
 * read what the views show. Expected dates come from day(n), computed from today's calendar, so
 * the expected strings follow the date the tests run.
 */
package com.ixrizo.bt.app;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrador.bt.app.activity.fragment.ActivationEtrangerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardsJobTest {

    /**
     * Prefix the call helper produces for an ACTION_CALL intent: the action, a space, then the
     * tel: scheme of the number.
     */
    private static final String CALL = Intent.ACTION_CALL + " tel:";

    @Test
    public void cardListOpensTheOperationsOfTheTappedCard() throws Exception {
        Activity menu = openCardMenu();
        // AppLauncher.screen gives the menu's visible text, so this also checks the order of the
        // card entries.
        assertTrue(AppLauncher.screen(menu).contains("cartes\n  Activation à l'étranger\n  Opposition sur carte\n  Recharger une"));
        Activity cards = Steps.open(menu, R.id.liste_carte_layout);
        // rows joins every visible text of every card row, one per line, so a single contains
        // check covers a run of consecutive fields.
        String rows = rows(cards, R.id.list_des_cartes);
        assertTrue(rows, rows.contains("VISA CLASSIC\nN° 4500 **** **** 1001\nFin de validité : 09/2028\nActive\nMASTERCARD GOLD"));
        assertTrue(rows, rows.endsWith("CARTE NATIONALE\nN° 6000 **** **** 3003\nFin de validité : 02/2026\nBloquee"));
        // The operations of the tapped card show in the same activity, which is why text reads
        // from cards and onBackPressed returns to the list.
        tapRow(cards, 1);
        assertEquals("MASTERCARD GOLD N# : 5200 **** **** 2002", text(cards, R.id.text_carte));
        assertEquals("Solde : 3 400,500\nArreté le : 04/03/2024", text(cards, R.id.detail_carte_solde));
        assertEquals("Achat : \nTUNISAIR\n890,000\nAchat : \nBOOKING.COM\n410,300", rows(cards, R.id.listExpandableOperationCartes));
        cards.onBackPressed();
        AppLauncher.settle();
        tapRow(cards, 2); // closing date "-": no balance line
        // With no balance line shown, the operations list is empty as well.
        assertEquals(View.GONE, cards.findViewById(R.id.detail_carte_solde).getVisibility());
        assertEquals("", rows(cards, R.id.listExpandableOperationCartes));
    }

    @Test
    public void activationAbroadForOneCountryIsSentAndListed() throws Exception {
        // The activation screen lists full card numbers and leaves out the third card.
        Activity cards = Steps.open(openCardMenu(), R.id.activation_etranger);
        String rows = rows(cards, R.id.list_des_cartes);
        assertTrue(rows, rows.contains("N° 4500123412341001") && rows.contains("N° 5200123412342002") && !rows.contains("6000"));
        // tapRow returns the activation activity that AppLauncher.follow finds on top.
        Activity act = tapRow(cards, 1);
        Steps.tap(act, R.id.linear_par_pays);
        // The dialog is the fragment tagged with ActivationEtrangerFragment's class name plus "."
        // plus the dialog name. Row 9 is the country that later shows as FR.
        pickInDialog(act, "BeneficiaryPickerDialog", 9);
        // The start is two days ahead at 10:30 and the end four days ahead at 18:45. The start
        // label has two spaces before the time, while the confirmation uses one.
        pick(act, R.id.relative_heur_debut, 2, 10, 30);
        pick(act, R.id.date_heure_fin_activiation, 4, 18, 45);
        assertEquals("Date et heure de début : " + day(2) + "  10:30", text(act, R.id.date_heure_debut_activiation));
        Steps.tap(act, R.id.button_validation_demande_activation);
        assertEquals("Activation de la carte 5200 **** **** 2002 (FR) du " + day(2) + " 10:30 au "
                + day(4) + " 18:45 enregistree.", Steps.dialogMessage());
        // Reopening the card lists the new activation with today's date of addition, next to a
        // region entry.
        rows = rows(tapRow(cards, 1), R.id.list_des_detail_chequier);
        assertTrue(rows, rows.contains("Pays : FR\nDate d'ajout : " + day(0)));
        assertTrue(rows, rows.contains("Début : " + day(2) + " 10:30\nFin : " + day(4) + " 18:45"));
        assertTrue(rows, rows.contains("Pays : EUROPE"));
    }

    @Test
    public void activationDatesAreChecked() throws Exception {
        Activity act = tapRow(Steps.open(openCardMenu(), R.id.activation_etranger), 0);
        // The message is read from resources, so the test follows its text whatever the
        // translation.
        String outside = act.getString(R.string.error_min_date_debut);
        // One day back is refused here, eleven days ahead is refused and ten is accepted, and the
        // next test accepts today. So starts from day 0 to day 10 pass.
        pick(act, R.id.relative_heur_debut, -1, 9, 0);
        assertEquals(outside, Steps.dialogMessage());
        // Tapping the end field before any start is accepted opens no picker, only this message.
        Steps.tap(act, R.id.date_heure_fin_activiation);
        assertEquals("Veuillez d'abord choisir la date de début.", Steps.dialogMessage());
        Steps.tap(act, R.id.button_validation_demande_activation);
        assertEquals("Veuillez remplir tous les champs du virement.", Steps.dialogMessage());
        pick(act, R.id.relative_heur_debut, 11, 9, 0);
        assertEquals(outside, Steps.dialogMessage());
        pick(act, R.id.relative_heur_debut, 10, 9, 0);
        // dialogMessage is null here because the accepted pick raised no dialog.
        assertNull(Steps.dialogMessage());
        // An end on day 9, before the day-10 start, is refused, and day 12 is accepted.
        pick(act, R.id.date_heure_fin_activiation, 9, 9, 0);
        assertEquals("La date de fin doit être postérieure à la date de début.", Steps.dialogMessage());
        pick(act, R.id.date_heure_fin_activiation, 12, 9, 0);
        assertNull(Steps.dialogMessage());
        assertTrue(text(act, R.id.date_heure_fin_activiation).startsWith("Date et heure de fin : " + day(12)));
    }

    @Test
    public void activationSendsTheRegionOrAllCountries() throws Exception {
        Activity act = tapRow(Steps.open(openCardMenu(), R.id.activation_etranger), 0);
        // A start today at 23:00 and an end tomorrow at 08:00 pass: the end only has to follow the
        // start, even across midnight.
        pick(act, R.id.relative_heur_debut, 0, 23, 0);
        pick(act, R.id.date_heure_fin_activiation, 1, 8, 0);
        Steps.tap(act, R.id.linear_par_region);
        // Row 2 of the category picker is the region that shows as MOY in the confirmation.
        pickInDialog(act, "CategoryPickerDialog", 2);
        Steps.tap(act, R.id.button_validation_demande_activation);
        assertTrue(Steps.dialogMessage().contains("4500 **** **** 1001 (MOY) du"));
        // Choosing all countries needs no picker and is sent as "(Tous les pays)".
        Steps.tap(act, R.id.linear_tous_pays);
        Steps.tap(act, R.id.button_validation_demande_activation);
        assertTrue(Steps.dialogMessage(), Steps.dialogMessage().contains("(Tous les pays) du"));
        // one country, the bank not answering: the server error, not the last answer
        Steps.tap(act, R.id.linear_par_pays);
        pickInDialog(act, "BeneficiaryPickerDialog", 9);
        // The bank is stopped after the country is chosen, so sending fails. The expected text is
        // error_serveur, not the earlier success message left from the previous send.
        AppLauncher.bank.stop();
        Steps.tap(act, R.id.button_validation_demande_activation);
        assertEquals(act.getString(R.string.error_serveur), Steps.dialogMessage());
    }

    @Test
    public void youthCardIsRechargedFromTheAccount() throws Exception {
        Activity cards = Steps.open(openCardMenu(), R.id.charger_carte_juenesse);
        String rows = rows(cards, R.id.list_des_cartes);
        // Youth cards are listed by holder name and full card number.
        assertTrue(rows, rows.contains("Yassine Ben Salah\nN° 7700112233440001") && rows.contains("Ines Ben Salah\nN° 7700112233440002"));
        Activity youth = tapRow(cards, 1);
        assertEquals("Carte N° 7700112233440002\nPorteur : Ines Ben Salah", text(youth, R.id.text_carte));
        assertEquals("Compte à débiter : 101-0001234567", text(youth, R.id.compte_debiteur));
        // Before the recharge the card has exactly one earlier charge.
        assertEquals("Chargement\nPorteur: Ines Ben Salah\nMontant: 30,000\nDate d'ajout : 15/02/2024", rows(youth, R.id.list_des_chargements));
        // "25.5" typed with a dot comes back as "25,500": a comma and three decimals. On success
        // the amount field is cleared.
        Steps.type(youth, R.id.text_montant, "25.5");
        Steps.tap(youth, R.id.button_validation_demande);
        assertEquals("Chargement de 25,500 TND de la carte de Ines Ben Salah effectue.", Steps.dialogMessage());
        assertEquals("", text(youth, R.id.text_montant));
        rows = rows(tapRow(cards, 1), R.id.list_des_chargements);
        // The new charge is listed first, dated today.
        assertTrue(rows, rows.startsWith("Chargement\nPorteur: Ines Ben Salah\nMontant: 25,500\nDate d'ajout : " + day(0)));
    }

    @Test
    public void rechargeRefusesEmptyAndWrongAmounts() throws Exception {
        Activity cards = Steps.open(openCardMenu(), R.id.charger_carte_juenesse);
        Activity youth = tapRow(cards, 0);
        // An empty amount and a zero amount give different messages, and after either refusal the
        // button stays enabled.
        Steps.tap(youth, R.id.button_validation_demande);
        assertEquals("Veuillez saisir un montant de recharge valide.", Steps.dialogMessage());
        Steps.type(youth, R.id.text_montant, "0");
        Steps.tap(youth, R.id.button_validation_demande);
        assertEquals("Montant invalide", Steps.dialogMessage());
        assertTrue(youth.findViewById(R.id.button_validation_demande).isEnabled());
        String rows = rows(tapRow(cards, 0), R.id.list_des_chargements);
        // Counting through split: for "Chargement\nA\nChargement\nB" split gives ["", "A\n", "B"],
        // length 3 minus 1 is 2 charges. So neither refused attempt added one.
        assertEquals(rows, 2, rows.split("Chargement\n").length - 1);
    }

    @Test
    public void oppositionButtonsCallTheirNumbers() throws Exception {
        Activity menu = openCardMenu();
        Steps.tap(menu, R.id.oppositionsur_carte);
        // The first call button asks for the permission. Once it is granted, later buttons call
        // without asking, which is why answerPermission is used only once.
        Steps.tap(menu, R.id.btntel1);
        answerPermission(menu, true);
        assertEquals(CALL + "+21600000031", call(menu));
        Steps.tap(menu, R.id.btntel2);
        assertEquals(CALL + "+21600000041", call(menu));
        Steps.tap(menu, R.id.btntel3);
        assertEquals(CALL + "+21600000003", call(menu));
        Steps.tap(menu, R.id.btntel5);
        assertEquals(CALL + "+21600000005", call(menu));
    }

    @Test
    public void oppositionFromTheLeftMenuCallsOnlyOnceAllowed() throws Exception {
        // Menu row 8 opens OppossitionActivity. A denied request starts no call, and the next
        // button asks again.
        Activity opp = Steps.menuRow(openCardMenu(), 8);
        assertTrue(opp instanceof OppossitionActivity);
        Steps.tap(opp, R.id.btntel2);
        answerPermission(opp, false);
        assertNull(call(opp));
        Steps.tap(opp, R.id.btntel5);
        answerPermission(opp, true);
        assertEquals(CALL + "+21600000005", call(opp));
    }

    /** Home, the card tile, login, then the first account of the list. */
    private static Activity openCardMenu() throws Exception {
        HomeActivity home = Steps.home();
        // Tapping the card tile before logIn makes the login lead to the card section.
        Steps.tap(home, R.id.carte_dashboard_button);
        Activity accounts = Steps.logIn(home, "ahmed", "pass1234");
        return tapRow(accounts, R.id.list_des_comptes, 0);
    }

    private static Activity tapRow(Activity cards, int row) throws Exception {
        return tapRow(cards, R.id.list_des_cartes, row);
    }

    private static Activity tapRow(Activity act, int id, int row) throws Exception {
        ListView list = act.findViewById(id);
        // getChildAt(row) assumes the list is scrolled to the top, so the child index equals the
        // adapter position.
        list.performItemClick(list.getChildAt(row), row, row);
        AppLauncher.settle();
        return AppLauncher.follow(act);
    }

    private static void pickInDialog(Activity act, String dialog, int row) throws Exception {
        ListView list = fragment(act, ActivationEtrangerFragment.class.getName() + "." + dialog).getView().findViewById(R.id.listview_beneficaire);
        // A null view is passed, so the dialog's item listener must rely on the position alone.
        list.performItemClick(null, row, row);
        AppLauncher.settle();
    }

    /** Taps the field, picks today plus the days, then the time when its picker follows. */
    private static void pick(Activity act, int id, int days, int hour, int minute) throws Exception {
        Steps.tap(act, id);
        // Picks the date first. The time picker is only handled when a fragment tagged timePicker
        // is found after the date is confirmed; otherwise only the date is set.
        Calendar c = plus(days);
        DatePickerDialog date = (DatePickerDialog) fragment(act, "datePicker").getDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the calendar is handed over
        // unchanged.
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        DialogFragment time = fragment(act, "timePicker");
        if (time != null) {
            TimePickerDialog t = (TimePickerDialog) time.getDialog();
            t.updateTime(hour, minute);
            t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppLauncher.settle();
        }
    }

    private static DialogFragment fragment(Activity act, String tag) {
        return (DialogFragment) ((FragmentActivity) act).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The user's answer to the permission request, handed back as the system does. */
    private static void answerPermission(Activity act, boolean grant) throws Exception {
        // The permission request shows up as a started activity. Its intent is answered with the
        // names and results extras used by the framework's permission request, and granting in the
        // shadow application first makes later permission checks pass.
        Intent asked = shadowOf(act).getNextStartedActivity();
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        AppLauncher.settle();
    }

    /** The call the last tap started, or null. */
    private static String call(Activity act) {
        // getNextStartedActivity consumes the intent, so each read sees only what was started
        // since the previous one.
        Intent i = shadowOf(act).getNextStartedActivity();
        return i == null ? null : i.getAction() + " " + i.getDataString();
    }

    private static String day(int days) {
        // Formats today plus the days as dd/MM/yyyy. Calendar.add carries over into the next month
        // or year, so plus(2) on the 30th lands in the following month.
        return new SimpleDateFormat("dd/MM/yyyy").format(plus(days).getTime());
    }

    private static Calendar plus(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The texts of every row of the list, as the adapter draws them. */
    private static String rows(Activity act, int id) {
        AbsListView list = act.findViewById(id);
        StringBuilder out = new StringBuilder();
        // A list with no adapter yields an empty string rather than an exception.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), out);
        }
        // trim drops the newline after the last text.
        return out.toString().trim();
    }

    private static void texts(View view, StringBuilder out) {
        // Collects depth first, a parent's own text before its children's. Only each TextView's
        // own visibility is checked, so the descent goes on into layouts that are not visible.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
