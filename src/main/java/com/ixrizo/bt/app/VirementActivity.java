/*
 * Shows the transfer screen: an account spinner and balance header above two pager tabs, a
 * transfer form and its history. onCreate inflates the views, preselects the account saved in
 * SecurePrefs, and creates both fragments before attaching the spinner listener. refreshAccount
 * updates the header and passes the chosen account to both fragments. showProgress and
 * dismissProgress share one ProgressDialog field.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.Spinner;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.AccountSpinnerAdapter;
import com.ixrizo.bt.app.adapter.IconTabPagerAdapter;
import com.ixrizo.bt.app.notices.NotificationLoadTask;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.activity.fragment.TransferHistoryFragment;
import com.welrador.bt.app.activity.fragment.VirementFragment;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;
import java.util.Vector;

/**
 * Activité de virement de la banque
 */
public class VirementActivity extends BaseSlidingActivity {

    /**
     * Indicateur des onglet
     */

    private TabPageIndicator tabIndicator;
    /**
     * Adapter des compte
     */

    AccountSpinnerAdapter accountAdapter;

    /**
     * Indicateur de solde actuel du compte
     */
    CustomFontTextview balanceView;
    /**
     * Indicateur du code du compte
     */
    CustomFontTextview abbreviationView;
    /**
     * Liste des comptes
     */
    private Spinner accountSpinner;

    /**
     * View pager utilisé pour la rotation des onglets
     */
    private ViewPager viewPager;

    /**
     * Adapter pour la rotation des onglets
     */
    private IconTabPagerAdapter pagerAdapter;

    /**
     * List des fragment d'onglet
     */
    List<Fragment> fragments = new Vector<Fragment>();

    /**
     * Fragment des informations de virement
     */
    VirementFragment transferFragment;
    /**
     * Fragment d'historique des virements
     */
    TransferHistoryFragment historyFragment;

    /**
     * Rafraichir les information de comptes
     *
     * @param compteUser Nouveau compte à afficher
     */
    void refreshAccount(CompteUser compteUser) {
        // refresh du solde et du code de la devise
        String solde = compteUser.getMSolde();
        // Parentheses are reworked for display. "150,000(CR)" becomes "150,000 CR": the opening
        // one turns into a space and the closing one is dropped.
        balanceView.setText(solde
                .replace("(", " ").replace(")", ""));
        abbreviationView.setText(compteUser.getmAbreviation());

        // Changer la couleur du solde en fonction du type "débiteur" ou
        // "créditeur"
        if (!solde.contains("CR"))
            balanceView.setTextColor(getResources().getColor(
                    R.color.text_defic_color));
        else
            balanceView.setTextColor(getResources().getColor(
                    R.color.text_positif_color));
        // The currency code copies the balance color, so both follow the "CR" test: red-side color
        // without "CR", positive color with it.
        abbreviationView.setTextColor(balanceView.getCurrentTextColor());
        // The account number, abbreviation and decimal count go to the transfer fragment. Then
        // history reloads and a NotificationLoadTask starts. Both fragments must already exist, so
        // this only works after onCreate has created them.
        transferFragment.setupTransfer(compteUser.getMCompte(), compteUser.getmAbreviation(), compteUser.getMNumberDecimal());
        historyFragment.loadHistory();
        new NotificationLoadTask(this, this).execute();
    }

    /**
     * Initialisation des view
     */
    private void initViews() {
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        abbreviationView = (CustomFontTextview) findViewById(R.id.indc_solde_compte);
        balanceView = (CustomFontTextview) findViewById(R.id.solde_compte);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        accountSpinner = (Spinner) findViewById(R.id.spinner_compte);
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    private ProgressDialog progressDialog;

    /**
     * Does nothing when no dialog is showing. The finally block clears the field even if dismiss
     * throws, so the next showProgress starts from a new dialog.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            // ignorée
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Rafraîchir la liste des virements
     *
     */
    public void refreshHistory() {
        historyFragment.loadHistory();
    }

    /**
     * Afficher la boîte "veuillez patienter ..."
     */
    public void showProgress() {
        // Each call builds a new dialog and overwrites the field. Touches outside the dialog do
        // not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.veuillez_patienter));
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The first back press opens the sliding menu. Only a back press while the menu is showing
        // reaches the inherited handling.
        if (slidingMenu.isMenuShowing())
            super.onBackPressed();
        else
            slidingMenu.toggle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared static index to 2 each time this activity is created, before the layout
        // is inflated.
        AppUtils.selectedIndex = 2;
        setContentView(R.layout.virement_activity);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        initViews();
        accountAdapter = new AccountSpinnerAdapter(this, android.R.layout.simple_spinner_item);
        accountSpinner.setAdapter(accountAdapter);
        // Account numbers are compared as longs, so "00123" and "123" match. The first match is
        // selected and the loop stops. An empty or non-numeric stored value makes parseLong throw.
        for (int i = 0; i < accountAdapter.getCount(); i++) {
            if (Long.parseLong(accountAdapter.getItem(i).getMCompte()) == Long
                    .parseLong(SecurePrefs.getInstance(this).getString(
                            "com.ixrizo.bt.app.compte"))) {

                accountSpinner.setSelection(i);
                break;

            }
        }
        // Fragments are added in tab order, transfer then history, matching the titles passed to
        // IconTabPagerAdapter.
        transferFragment = (VirementFragment) Fragment.instantiate(this,
                VirementFragment.class.getName());
        fragments.add(transferFragment);
        historyFragment = (TransferHistoryFragment) Fragment.instantiate(this,
                TransferHistoryFragment.class.getName());
        fragments.add(historyFragment);
        pagerAdapter = new IconTabPagerAdapter(
                getSupportFragmentManager(), fragments, new String[]{
                getString(R.string.virement_cac),
                getString(R.string.historqiue)});
        viewPager.setAdapter(pagerAdapter);

        // The indicator reads its tabs from the pager, so it is bound only after the pager has an
        // adapter.
        tabIndicator.setViewPager(viewPager);
        // Attached last, once both fragments exist, because refreshAccount uses them.
        accountSpinner.setOnItemSelectedListener(new VirementSpinnerSelectListener(this));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Runs on every touch, key or trackball event sent to this activity, and calls pauseTimer
        // on the application instance before logging.
        BTApplication.getInstance().pauseTimer();
        Log.d("Idle Time", "User interaction to " + toString());

    }
}
