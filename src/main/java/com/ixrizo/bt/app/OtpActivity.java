/*
 * Screen that enrols and shows a time-based one-time code for the user's account. When a QR scan
 * returns successfully, it turns the scanned secret into the single stored OtpEntry, shows its
 * code and registers it with the server through RegisterOtpTask. When entries exist and HAS_OTP is
 * "true", it instead opens on the timer view and starts the refresh loop. That loop is a
 * RefreshTask reposted every second on the activity's handler; it reads the package-visible fields
 * entries, timerText, messageText, progressTimer, handler and refreshTask. onPause removes the
 * pending tick, and ValidateOtpTask confirms a login with the current code.
 */
package com.ixrizo.bt.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixrizo.bt.app.security.OtpEntry;
import com.ixrizo.bt.app.security.OtpStorage;
import com.ixrizo.bt.app.security.TotpGenerator;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.ResultParser;
import com.welrador.bt.app.parser.StatusParser;
import com.welrador.bt.app.ui.CountDownTimer;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.ArrayList;

public class OtpActivity extends BaseSlidingActivity implements View.OnClickListener, View.OnLongClickListener {


    private Button scanButton;
    private Button webButton;
    private RelativeLayout timerLayout;
    /**
     * Package-visible because RefreshTask writes the current code into this view on every tick.
     */
    TextView timerText;
    private FrameLayout newOtpFrame;
    TextView messageText;
    private TextView resetText;
    /**
     * RefreshTask replaces this list with a fresh load from storage on every tick, and the code
     * that needs a code always reads element 0.
     */
    ArrayList<OtpEntry> entries;
    private FrameLayout validationFrame;
    private FrameLayout tutoFrame;

    /**
     * The handler and task of the one-second loop; RefreshTask reposts refreshTask on this
     * handler, so startRefresh replaces both together.
     */
    Handler handler;
    Runnable refreshTask;
    /**
     * Holds the last scanned secret, set in onActivityResult and sent to the server by
     * RegisterOtpTask.
     */
    String verifCode;
    private final int scanRequestCode = 101;
    private final int resetRequestCode = 102;
    /**
     * ProgressTicker sets this ring each second to the fraction of the 30-second window that is
     * left.
     */
    CountDownTimer progressTimer;
    private Button validerButton;
    private Button bloquerButton;
    private Button testButton;

    private void startRefresh() {

        // A loop started earlier is stopped first, so only one reposting chain runs.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        // The new Handler binds to the calling thread's looper, the main thread here, and the
        // first tick is posted at once rather than a second later.
        handler = new Handler();
        refreshTask = new RefreshTask(this);
        handler.post(refreshTask);

    }

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    /**
     * Must run after bindViews, since every listener is set on a field that bindViews assigns.
     */
    public void registerClickListeners() {
        testButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        validerButton.setOnClickListener(this);
        bloquerButton.setOnClickListener(this);
        timerText.setOnLongClickListener(this);
        resetText.setOnClickListener(this);
    }

    public void bindViews() {
        scanButton = (Button) findViewById(R.id.scanButton);
        webButton = (Button) findViewById(R.id.web_btn);
        timerLayout = (RelativeLayout) findViewById(R.id.timer);
        timerText = (TextView) findViewById(R.id.timerTexView);
        newOtpFrame = (FrameLayout) findViewById(R.id.newOtpFrame);
        messageText = (TextView) findViewById(R.id.messageText);
        resetText = (TextView) findViewById(R.id.reset);
        validationFrame = (FrameLayout) findViewById(R.id.validation_frame);
        tutoFrame = (FrameLayout) findViewById(R.id.tuto_frame);
        validerButton = (Button) findViewById(R.id.valider_btn);
        bloquerButton = (Button) findViewById(R.id.bloquer_button);
        progressTimer = (CountDownTimer) findViewById(R.id.progress);
        testButton = (Button) findViewById(R.id.testButton);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reset is a new scan: both request codes are handled the same way.
        if (resultCode == RESULT_OK && (requestCode == scanRequestCode || requestCode == resetRequestCode)) {
            timerLayout.setVisibility(View.GONE);
            getResources().getString(R.string.ga_trackingId);
            // Expects data carrying a boolean Manual extra; when Manual is false, the only effect
            // is the hidden timer.
            if (data.getExtras().getBoolean("Manual")) {
                verifCode = data.getExtras().getString("VerifCode");
                String netId = SecurePrefs.getInstance(this).getString("Compte.has.net.id");
                // Rebuilds an otpauth URI from the stored net id and the scanned secret, so
                // OtpEntry can parse it like a complete scanned link.
                String uri = "otpauth://totp/Bank:client@bank.example" + netId + "?secret="
                        + verifCode
                        + "&issuer=Bank";
                try {
                    OtpEntry otpEntry = new OtpEntry(uri);
                    // The code comes from the entry's secret and the com.hour.sys offset, the same
                    // inputs RefreshTask uses on each tick.
                    otpEntry.setCurrentCode(TotpGenerator.generateCode(otpEntry.getSecret(), SecurePrefs.getInstance(this).getString("com.hour.sys")));
                    // The list is emptied and saved before the new entry is added and saved again,
                    // so storage ends up holding only this entry, and get(0) elsewhere refers to
                    // it.
                    entries.clear();
                    OtpStorage.saveEntries(this, entries);
                    entries.add(otpEntry);
                    OtpStorage.saveEntries(this, entries);
                    timerText.setText(otpEntry.getCurrentCode());
                    SecurePrefs.getInstance(BTApplication.getInstanceContext()).putString("IsUsingOtp", String.valueOf(true));
                    // The code sent here is generated again rather than read from currentCode; on
                    // success, the task sets HAS_OTP, which onCreate checks on later launches.
                    new RegisterOtpTask(netId, TotpGenerator.generateCode(entries.get(0).getSecret(), SecurePrefs.getInstance(this).getString("com.hour.sys"))).execute();
                } catch (Exception e) {
                    Log.e("OtpActivity", e.getLocalizedMessage());
                    AlertHelper.create(this, "Qr Code non reconnue !!", AlertIcons.ERROR).show();
                    tutoFrame.setVisibility(View.VISIBLE);
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            AlertHelper.create(this, getString(R.string.annule), AlertIcons.INFO).show();
        }
    }

    @Override
    public void onBackPressed() {

        // With exactly one fragment on the back stack, back pops it. Otherwise the first press
        // opens the sliding menu, and a press while it is open falls through to the default back
        // handling.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 1) {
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
    public void onClick(View v) {
        Intent intent;
        int requestCode;
        switch (v.getId()) {
            // Scan and reset open the same scanner and differ only in the request code.
            case R.id.scanButton:
                intent = new Intent(this, QrScanActivity.class);
                requestCode = scanRequestCode;
                break;
            case R.id.web_btn:
                startActivity(new Intent(this, OtpTutoActivity.class));
                return;
            case R.id.valider_btn:

                // Needs at least one stored entry; the validation frame holding this button is
                // only shown once entries were found in onCreate, or after a failed validation.
                new ValidateOtpTask(TotpGenerator.generateCode(entries.get(0).getSecret(), SecurePrefs.getInstance(this).getString("com.hour.sys"))).execute();
                return;
            case R.id.reset:
                intent = new Intent(this, QrScanActivity.class);
                requestCode = resetRequestCode;
                break;
            case R.id.testButton:
                // Restarts the refresh loop; startRefresh cancels a loop that is already running
                // first.
                startRefresh();
                return;
            case R.id.bloquer_button:
                // INVISIBLE hides the frame but keeps its layout space, unlike the GONE used
                // elsewhere.
                validationFrame.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.selectedIndex = 12;
        setContentView(R.layout.activity_otp);
        bindViews();
        registerClickListeners();
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        entries = OtpStorage.loadEntries(this);
        // Setup mode is chosen when nothing is stored or when HAS_OTP is not "true" in any letter
        // case; the timer view needs both a stored entry and the flag.
        if (entries.isEmpty() || !SecurePrefs.getInstance(this).getString("HAS_OTP").toLowerCase().equals("true")) {
            // A Type extra of Activation shows the tutorial, any other Type shows neither frame,
            // and no extras at all shows the new-OTP frame.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Type")) {
                if (getIntent().getExtras().get("Type").equals("Activation")) {
                    tutoFrame.setVisibility(View.VISIBLE);
                }
            } else {
                newOtpFrame.setVisibility(View.VISIBLE);
            }
            timerLayout.setVisibility(View.GONE);
        } else {
            timerLayout.setVisibility(View.VISIBLE);
            newOtpFrame.setVisibility(View.GONE);
            // The loop starts here so the timer shows a code and a countdown as soon as the screen
            // opens.
            startRefresh();
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Type")) {
                // Confirmation opens the validation frame over the running timer, so the user can
                // confirm with the code that is showing.
                if (getIntent().getExtras().getString("Type").equals("Confirmation")) {
                    validationFrame.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v == timerText) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text currently shown, which RefreshTask rewrites every second.
            ClipData clip = ClipData.newPlainText("Clipped Text", timerText.getText().toString());
            clipboard.setPrimaryClip(clip);
            (AlertHelper.create(this, this.getString(R.string.copied), AlertIcons.SUCCESS)).show();
        }
        // Returning false leaves the long click unconsumed, so other long-click handling still
        // runs after the copy.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null)

        {
            // Only the pending tick is removed; handler and refreshTask stay set, so onResume can
            // post them again.
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until startRefresh has run once, so resuming before any refresh started posts
        // nothing; a pending tick is replaced, not doubled.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    class RegisterOtpTask extends AsyncTask<Void, Void, Void> {
        String code;
        String netId;
        StatusParser result = null;

        /**
         * The code and net id are fixed when the task is created and sent from a background
         * thread.
         */
        public RegisterOtpTask(String netId, String code) {
            this.code = code;
            this.netId = netId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // verifCode is read from the activity field when the task runs.
            result = ServiceClient.getInstance().verifyOtp(netId, code, FirebaseInstanceId.getInstance().getToken(), verifCode);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A null result is handled the same as a refusal.
            if (result != null && result.getResult()) {
                AlertHelper.create(OtpActivity.this, "Authentification double facteur mise en place.", AlertIcons.SUCCESS).show();
                // Together with the saved entry, this flag makes onCreate open straight on the
                // timer at later launches.
                SecurePrefs.getInstance(OtpActivity.this).putString("HAS_OTP", "true");
                newOtpFrame.setVisibility(View.GONE);
                tutoFrame.setVisibility(View.GONE);
                timerLayout.setVisibility(View.VISIBLE);
                // entries.get(0) is the entry saved in onActivityResult.
                timerText.setText(entries.get(0).getCurrentCode());
                startRefresh();
            } else {
                AlertHelper.create(OtpActivity.this, "Echec d'activation du service Veuillez Réessayer.", AlertIcons.ERROR).show();
                newOtpFrame.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                // A failure sends the user back to the tutorial frame to scan again.
                tutoFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    class ValidateOtpTask extends AsyncTask<Void, Void, Void> {
        String code;
        ResultParser result = null;

        public ValidateOtpTask(String code) {
            this.code = code;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sends the device's Firebase token together with the code captured when the task was
            // created.
            result = ServiceClient.getInstance().validateOtp(FirebaseInstanceId.getInstance().getToken(), code);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hidden first and shown again only on an explicit false result; a null result shows
            // no alert and leaves the frame hidden.
            validationFrame.setVisibility(View.GONE);
            if (result != null) {
                if (result.getResult()) {
                    AlertHelper.create(OtpActivity.this, "Connexion validée avec succès !", AlertIcons.SUCCESS).show();
                } else {
                    AlertHelper.create(OtpActivity.this, "Echec de la validation, veuillez reéssayer !", AlertIcons.ERROR).show();
                    validationFrame.setVisibility(View.VISIBLE);
                }
            }
            timerLayout.setVisibility(View.VISIBLE);
            newOtpFrame.setVisibility(View.GONE);
            // Whatever the outcome, the timer view comes back and the loop restarts; startRefresh
            // removes any earlier loop, so ticks are not doubled.
            startRefresh();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event on this screen calls pauseTimer on the application instance.
        BTApplication.getInstance().pauseTimer();
        Log.d("Idle Time", "User interaction to " + toString());
    }
}
