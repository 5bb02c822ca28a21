/*
 * Covers the code generator end to end: enrolment from a scanned or typed key, the six-digit
 * rolling code and its countdown, login and login confirmation with that code, and push messages
 * handled by the app's messaging service. push() builds the message intent, run() starts the
 * service the manifest resolves for it, and tap() follows the notification's intent to the screen
 * it opens. scanner() and back() work as a pair: the first starts the scanner for a result, and
 * the second delivers that result to the OTP screen after the scanner finishes. Enrolment state
 * persists in SecurePrefs and in the app's files directory, and that state shapes the later steps
 * of each test.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixrizo.bt.app.security.TotpGenerator;
import com.welrador.bt.app.activity.fragment.DialogActivity;
import com.welrador.bt.app.util.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stub.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The soft token (enrolment, rolling code, login and its confirmation, tutorial) and push messages. */
@RunWith(RobolectricTestRunner.class)
public class OtpPushJobTest {

    /** Karim's QR code from the bank: his secret GEZDGNBVGY3TQOJQ is the text "1234567890". */
    private static final String KARIM_QR = "otpauth://totp/Bank:karim?secret=GEZDGNBVGY3TQOJQ&issuer=Bank";

    @Test
    public void enrolByQrScanShowsTheRollingCodeAndTheLoginThenPassesWithIt() throws Exception {
        OtpActivity otp = otpFromHome();
        assertTrue(AppLauncher.screen(otp).contains("Activez le générateur de code en scannant le QR code reçu."));
        QrScanActivity qr = scanner(otp);
        // The barcode reader is handed the QR text as if it had been scanned, and back() then
        // delivers the scanner's result.
        qr.barcodeReader.scan(KARIM_QR);
        back(otp, qr);
        assertEquals("Authentification double facteur mise en place.", Steps.dialogMessage());
        assertEquals("true", SecurePrefs.getInstance(otp).getString("IsUsingOtp"));
        String code = otp.timerText.getText().toString();
        assertTrue(code, code.matches("\\d{6}"));
        // the code is RFC 6238's TOTP of the current step (its SHA-1 test vector)
        assertEquals(287082, TotpGenerator.computeHotp("12345678901234567890".getBytes("US-ASCII"), 59, 6));
        // The countdown may read 00 to 30 seconds, matching a 30-second step.
        assertTrue(otp.messageText.getText().toString().matches("Nouveau code dans ([0-2]\\d|30) secondes\\."));
        // The secret file is read as ISO-8859-1 so every byte maps to one char; it must contain
        // neither the key as scanned nor its decoded text, and a separate key file must exist.
        String stored = new String(Files.readAllBytes(new File(otp.getFilesDir(), "secrets.dat").toPath()), "ISO-8859-1");
        assertFalse(stored.contains("GEZDG") || stored.contains("1234567890"));
        assertTrue(new File(otp.getFilesDir(), "otp.key").exists());
        // the left menu's first row shows the login form; the login now sends the shown code
        Steps.menuRow(otp, 0);
        // The same login that otpFromHome saw refused now passes, with the generator's code sent
        // along.
        Activity comptes = Steps.logIn(otp, "karim", "otp2024");
        assertTrue(AppLauncher.screen(comptes).contains("Compte courant"));
    }

    @Test
    public void theTypedKeyIsRequiredAndMustBeTheCustomersOwn() throws Exception {
        OtpActivity otp = otpFromHome();
        QrScanActivity qr = scanner(otp);
        // An empty key sets the field's error and keeps the scanner open.
        Steps.tap(qr, R.id.scanButton);
        assertEquals("Champs obligatoire", String.valueOf(qr.codeInput.getError()));
        assertFalse(qr.isFinishing());
        // An unreadable key finishes the scanner with a failure, and the OTP screen shows the
        // error while keeping its tutorial frame.
        Steps.type(qr, R.id.skeyEditText, "pas une clé");
        Steps.tap(qr, R.id.scanButton);
        back(otp, qr);
        assertEquals("Qr Code non reconnue !!", Steps.dialogMessage());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.tuto_frame).getVisibility());
        qr = scanner(otp);
        // Another customer's valid key reaches the server and is refused, and no timer is shown.
        Steps.type(qr, R.id.skeyEditText, "KRSXG5CTMVRXEZLU"); // salma's secret
        Steps.tap(qr, R.id.scanButton);
        back(otp, qr);
        assertEquals("Echec d'activation du service Veuillez Réessayer.", Steps.dialogMessage());
        assertEquals(View.GONE, otp.findViewById(R.id.timer).getVisibility());
        qr = scanner(otp);
        // The enrolled customer's key typed in lower case is accepted, so the key is matched
        // regardless of case.
        Steps.type(qr, R.id.skeyEditText, "gezdgnbvgy3tqojq");
        Steps.tap(qr, R.id.scanButton);
        back(otp, qr);
        assertEquals("Authentification double facteur mise en place.", Steps.dialogMessage());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.timer).getVisibility());
        // a refresh started again replaces the running one, so a pause stops the ticks
        Steps.tap(otp, R.id.testButton);
        // The text is cleared after the pause; if a second refresh were still ticking, two idle
        // seconds would write it again.
        otp.onPause();
        otp.messageText.setText("");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", otp.messageText.getText().toString());
    }

    @Test
    public void aConfirmationPushIsValidatedWithTheCurrentCodeAndRefusedWithAStaleOne() throws Exception {
        OtpActivity enrolled = otpFromHome();
        QrScanActivity qr = scanner(enrolled);
        qr.barcodeReader.scan(KARIM_QR);
        back(enrolled, qr);
        // The confirmation push opens the OTP screen on its validation frame, and validating with
        // the current code succeeds and hides the frame.
        OtpActivity otp = (OtpActivity) tap(push("Confirmation", null), "Valider une connexion.");
        assertEquals(View.VISIBLE, otp.findViewById(R.id.validation_frame).getVisibility());
        Steps.tap(otp, R.id.valider_btn);
        assertEquals("Connexion validée avec succès !", Steps.dialogMessage());
        assertEquals(View.GONE, otp.findViewById(R.id.validation_frame).getVisibility());
        // a clock offset stored 90 s short: the next tick shows a code three steps old
        String code = otp.timerText.getText().toString();
        SecurePrefs.getInstance(otp).putString("com.hour.sys", "-90000");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(code, otp.timerText.getText().toString());
        // A new confirmation now sends the stale code; the server refuses it and the frame stays
        // for another try.
        otp = (OtpActivity) tap(push("Confirmation", null), "Valider une connexion.");
        Steps.tap(otp, R.id.valider_btn);
        assertEquals("Echec de la validation, veuillez reéssayer !", Steps.dialogMessage());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.validation_frame).getVisibility());
    }

    @Test
    public void activationAndInfoPushesOpenTheTutorialAndTheMessage() throws Exception {
        // Home is opened first, so the app is running before any push arrives.
        Steps.home();
        OtpActivity otp = (OtpActivity) tap(push("Activation", null), "Activation de service OTP.");
        assertTrue(AppLauncher.screen(otp).contains("Découvrez comment activer le générateur de code."));
        Activity tuto = Steps.open(otp, R.id.web_btn);
        ViewPager pager = tuto.findViewById(R.id.pager);
        TextView step = tuto.findViewById(R.id.step);
        String[] pages = {"Demandez l'activation", "Scannez le QR code", "Validez vos opérations"};
        // Each page sets the step label to its 1-based index over 3 and shows its own title.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            AppLauncher.settle();
            assertEquals((i + 1) + "/3", step.getText().toString());
            assertTrue(AppLauncher.screen(tuto).contains(pages[i]));
        }
        assertEquals(3, pager.getAdapter().getCount());
        // An Info push opens a dialog that shows the message body.
        tap(push("Info", "Votre chéquier est disponible."), "Votre chéquier est disponible.");
        assertEquals("Votre chéquier est disponible.", latestDialog());
        // the push token, made on first use, is announced to the app's instance id service
        String token = FirebaseInstanceId.getInstance().getToken();
        run(shadowOf(app()).getNextStartedService());
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("FCM TOKENS").get(0).msg);
    }

    /** A message with no Type, or one the app doesn't know, is still shown; no message's data is logged. */
    @Test
    public void aMessageWithNoOrAnUnknownTypeIsShown() throws Exception {
        Steps.home();
        // A null Type and an unknown one both still post a notification, and the log holds neither
        // the body nor the type.
        push(null, "Agence fermée samedi.");
        push("Promo", "Nouvelle carte.");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(manager).getAllNotifications().isEmpty());
        assertFalse(Steps.logged("Agence fermée samedi.") || Steps.logged("Promo"));
    }

    @Test
    public void aPushOpenedWhileTheAppIsClosedGoesThroughTheSplash() throws Exception {
        Steps.home();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher intent carries the message's Type and Body as extras; after the splash,
        // Info leads to the dialog screen and Activation to the OTP screen with its tutorial
        // frame.
        Activity dialog = splash(new Intent(launcher).putExtra("Type", "Info").putExtra("Body", "Agence fermée samedi."));
        assertTrue(dialog instanceof DialogActivity);
        assertEquals("Agence fermée samedi.", latestDialog());
        assertFalse(Steps.logged("Agence fermée samedi."));
        Activity otp = splash(new Intent(launcher).putExtra("Type", "Activation"));
        assertTrue(otp instanceof OtpActivity);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.tuto_frame).getVisibility());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Karim, enrolled on another phone: his login here is refused without the code; then Home's otp tile. */
    private static OtpActivity otpFromHome() throws Exception {
        HomeActivity home = Steps.home();
        Steps.tap(home, R.id.comte_dashboard_button);
        Steps.logIn(home, "karim", "otp2024");
        assertEquals("Veuillez saisir le code affiche par votre generateur de code pour vous connecter.", Steps.dialogMessage());
        home.onBackPressed();
        return (OtpActivity) Steps.open(home, R.id.otp_dashboard_button);
    }

    private static QrScanActivity scanner(OtpActivity otp) throws Exception {
        Steps.tap(otp, R.id.scanButton);
        // The shadow records startActivityForResult in two lists: the plain entry is dropped here,
        // and the for-result entry is only peeked, so back() can later pop it and deliver the
        // result.
        shadowOf(otp).getNextStartedActivity();
        return (QrScanActivity) AppLauncher.start(shadowOf(otp).peekNextStartedActivityForResult().intent);
    }

    /** The scanner's result goes back to the OTP screen. */
    private static void back(OtpActivity otp, QrScanActivity qr) throws Exception {
        assertTrue(qr.isFinishing());
        Intent request = shadowOf(otp).getNextStartedActivityForResult().intent;
        // Hands the scanner's result code and data to the OTP screen as if the scanner had
        // returned, then settles so the screen's handling and its dialog run.
        shadowOf(otp).receiveResult(request, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        AppLauncher.settle();
    }

    /** A message handed to the app's messaging service; returns the notification shown for it. */
    private static Notification push(String type, String body) throws Exception {
        // Type and Body go in as extras even when null; the notification is read by id 1, so every
        // push is checked through that one id.
        run(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName())
                .putExtra("Type", type).putExtra("Body", body));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }

    private static void run(Intent intent) throws Exception {
        // The service class is taken from the manifest's handler for this action, then created and
        // given one start command with start id 1.
        String name = app().getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    /** Checks the notification's texts, taps it and returns the screen it opens. */
    private static Activity tap(Notification notification, String text) throws Exception {
        // The notification must use the app's channel, carry a non-empty title and show the given
        // text.
        assertEquals("my_channel_01", notification.getChannelId());
        assertFalse(notification.extras.getString(Notification.EXTRA_TITLE).isEmpty());
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // An intent with no component is resolved against the manifest, so AppLauncher can start
        // the activity by its class name.
        if (intent.getComponent() == null) {
            intent.setClassName(app(), app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        return AppLauncher.start(intent);
    }

    /** The launcher opened with a message's data, as the tray does when the app is closed. */
    private static Activity splash(Intent intent) throws Exception {
        Activity splash = AppLauncher.start(intent);
        // Three idle seconds let the splash's pending work run before the activity it starts is
        // followed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return AppLauncher.follow(splash);
    }

    private static String latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view inside a standard AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
