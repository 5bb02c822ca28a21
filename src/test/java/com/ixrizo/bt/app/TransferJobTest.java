/*
 * Robolectric tests of the transfer screen, which is reached from Home's transfer tile after
 * logging in and picking an account row. Each test opens it with openTransfers and fills the form
 * with fill: a beneficiary picked in a dialog fragment, the amount typed key by key, a date picked
 * in the date picker fragment, and a reference. It then taps validate and answers the confirmation
 * dialog. Results are read back as text from the balance, the form fields, the latest alert
 * message and the rows of the history list.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransferJobTest {

    /** Two transfers to two beneficiaries, each shown and added to the history; a third beyond what is left is refused. */
    @Test
    public void transfersFollowTheBalanceAndTheHistory() throws Exception {
        // Row 0 is the TND account; its balance is written with a space between thousands and a
        // comma before three decimals.
        Activity screen = openTransfers(0);
        assertEquals("12 540,750  CR", text(screen, R.id.solde_compte));
        assertEquals("Compte à débiter : 0001234567", text(screen, R.id.compte_a_debiter));

        // Beneficiary 0, 5000 dated today.
        fill(screen, 0, "5000", 0, "LOYER MARS");
        assertEquals("RIB bénéficiaire : 050010000123456789", text(screen, R.id.rib_benefi));
        // The chosen date shows as dd/MM/yyyy, the same format that today builds.
        assertEquals(today(0), text(screen, R.id.text_date_echenace));
        Steps.tap(screen, R.id.button_validation_demande);
        // The confirmation quotes the amount as typed, 5000, while the result formats it as 5
        // 000,000.
        assertEquals("Etes-vous sur de vouloir effectuer un virement de 5000 TND vers le compte 050010000123456789",
                Steps.dialogMessage());
        assertEquals("Virement de 5 000,000 TND vers Sami Ben Ali effectue.", confirm());

        // Dated ten days ahead, the latest date the form accepts.
        fill(screen, 1, "7000.25", 10, "CADEAU");
        assertEquals("RIB bénéficiaire : 25003000098765432110", text(screen, R.id.rib_benefi)); // 20 digits
        Steps.tap(screen, R.id.button_validation_demande);
        assertEquals("Virement de 7 000,250 TND vers Leila Trabelsi effectue.", confirm());
        // Newest first: the transfer dated ahead is Programme, and the one dated today is Execute.
        assertEquals("Montant : 7 000,250 CADEAU Date d'échéance : " + today(10) + " Programme", history(screen, 0));
        assertEquals("Montant : 5 000,000 LOYER MARS Date d'échéance : " + today(0) + " Execute", history(screen, 1));

        // 540,500 TND are left.
        fill(screen, 2, "600", 1, "STEG");
        // 12 540,750 − 5 000,000 − 7 000,250 leaves 540,500, which is below 600.
        Steps.tap(screen, R.id.button_validation_demande);
        assertEquals("Solde insuffisant", confirm());
        // The refused transfer adds no row, so the top row stays the same.
        assertEquals("Montant : 7 000,250 CADEAU Date d'échéance : " + today(10) + " Programme", history(screen, 0));
    }

    /** The form's checks: an empty field, dates outside today..today+10, the amount's digits, and NON. */
    @Test
    public void formChecksStopTheTransfer() throws Exception {
        Activity screen = openTransfers(0);
        // The empty reference makes the form incomplete.
        fill(screen, 0, "1234.5678", 0, "");
        // Typed key by key, the amount keeps three decimals: 1234.5678 becomes 1234.567.
        assertEquals("1234.567", text(screen, R.id.text_montant));
        Steps.tap(screen, R.id.button_validation_demande);
        assertEquals(screen.getString(R.string.erreur_virement_data), Steps.dialogMessage());

        Steps.type(screen, R.id.text_montant, "");
        keys(screen, R.id.text_montant, "123456789012");
        // Of twelve digits typed, ten are kept.
        assertEquals("1234567890", text(screen, R.id.text_montant));

        // Days −1 and 11 fall outside today to today+10; both show error_min_date and leave the
        // date at today.
        pickDate(screen, -1);
        assertEquals(screen.getString(R.string.error_min_date), Steps.dialogMessage());
        pickDate(screen, 11);
        assertEquals(screen.getString(R.string.error_min_date), Steps.dialogMessage());
        assertEquals(today(0), text(screen, R.id.text_date_echenace));
        pickDate(screen, 10);
        assertEquals(today(10), text(screen, R.id.text_date_echenace));

        Steps.type(screen, R.id.text_reference, "LOYER");
        Steps.tap(screen, R.id.button_validation_demande);
        // NON closes the confirmation without any answer dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppLauncher.settle();
        assertEquals(null, Steps.dialogMessage());
        // The history's top row is still an entry that existed before, so nothing was sent.
        assertEquals("Montant : 150,000 LOYER FEVRIER Date d'échéance : 28/02/2024 Execute", history(screen, 0));
    }

    /** Another account in the spinner: its balance, currency and history; with no beneficiary the form hides. */
    @Test
    public void accountSpinnerRefreshesTheScreen() throws Exception {
        Activity screen = openTransfers(0);
        ((Spinner) screen.findViewById(R.id.spinner_compte)).setSelection(3);
        AppLauncher.settle();
        assertEquals("1 500,00  CR", text(screen, R.id.solde_compte));
        assertEquals("EUR", text(screen, R.id.indc_solde_compte));
        assertEquals("Montant (EUR)", ((EditText) screen.findViewById(R.id.text_montant)).getHint().toString());
        assertEquals("Compte à débiter : 0007654321", text(screen, R.id.compte_a_debiter));
        // That account has no beneficiary, so the problem text shows, the form is gone and the
        // history shows no rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.virement_problem_text).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_virement_container).getVisibility());
        assertEquals(0, ((ListView) screen.findViewById(R.id.list_des_detail_virment_historique)).getChildCount());
    }

    /** Home, the transfer tile, ahmed's login, then his account at the given row. */
    private static Activity openTransfers(int row) throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.virement_dashboard_button);
        Activity comptes = Steps.logIn(home, "ahmed", "pass1234");
        ListView list = comptes.findViewById(R.id.list_des_comptes);
        // Here the row is the list's laid-out child, so it must already be laid out.
        list.performItemClick(list.getChildAt(row), row, row);
        AppLauncher.settle();
        return AppLauncher.follow(comptes);
    }

    /** Fills the form: beneficiary row, amount typed, today plus the given days, reference. */
    private static void fill(Activity activity, int beneficiary, String amount, int days, String reference) throws Exception {
        pickBeneficiary(activity, beneficiary);
        // Emptying the field first makes keys append to nothing left over from an earlier fill.
        Steps.type(activity, R.id.text_montant, "");
        keys(activity, R.id.text_montant, amount);
        pickDate(activity, days);
        Steps.type(activity, R.id.text_reference, reference);
    }

    /** Says OUI to the confirmation and returns the answer shown. */
    private static String confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        return Steps.dialogMessage();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a row of the history tab. */
    private static String history(Activity activity, int row) {
        // History rows are read from the ListView's laid-out children and use the cheque-book
        // row's view ids.
        ViewGroup item = (ViewGroup) ((ListView) activity.findViewById(R.id.list_des_detail_virment_historique)).getChildAt(row);
        return text(item, R.id.numero_chequir) + " " + text(item, R.id.montant_chequier) + " "
                + text(item, R.id.date_chequier) + " " + text(item, R.id.status_chequir);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String today(int days) {
        // days may be negative; Calendar rolls the month and year over as needed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // findFragmentByTag returns null when no fragment with that tag was added.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void pickBeneficiary(Activity activity, int row) throws Exception {
        Steps.tap(activity, R.id.rib_benefi);
        // The beneficiary dialog fragment is found by its class-name tag.
        ListView list = dialog(activity, "com.welrador.bt.app.activity.fragment.VirementFragment.BeneficiaryDialog")
                .getView().findViewById(R.id.listview_beneficaire);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        AppLauncher.settle();
    }

    /** Picks today plus the given days in the date picker. */
    private static void pickDate(Activity activity, int days) throws Exception {
        Steps.tap(activity, R.id.text_date_echenace);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // updateDate receives Calendar.MONTH, which is zero-based, as the picker expects; OK then
        // passes today plus days to the screen.
        DatePickerDialog picker = (DatePickerDialog) dialog(activity, "datePicker").getDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
    }

    /** Types key by key, so the field's input filter sees each one. */
    private static void keys(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        for (char c : text.toCharArray()) {
            // Appending one char at a time makes the field's input filters judge each key on its
            // own, which is what trims the amount to three decimals and ten digits.
            field.getText().append(c);
        }
    }
}
