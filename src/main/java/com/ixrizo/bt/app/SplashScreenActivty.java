package com.ixrizo.bt.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.TextView;

import io.fabric.sdk.android.Fabric;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.parser.StringValueParser;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity du démarrage de l'application : charge la date du serveur
 * et affiche la version de l'application
 */
public class SplashScreenActivty extends Activity {

    /**
     * Temps d'attente
     */
    private static int splashDelay = 3000;

    /**
     * Information du serveur
     */
    private StringValueParser serverTimeInfo;

    /**
     * Label de la version de l'application
     */
    TextView versionView;

    Handler handler;

    long lastUpdateTime;
    int currentVersion;


    private Thread updateThread = new VersionCheckThread(this);
    Runnable launchRunnable = new UpdateDialogRunnable(this);
    private final Runnable navigationTask = new SplashNavigationTask(this);

    private final BroadcastReceiver receiver = new WakeLockReceiver(this);
    boolean goHome = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the setup done by Fabric.with is in place before the layout is
        // inflated.
        Fabric.with(this, new com.crashlytics.android.Crashlytics());
        setContentView(R.layout.activity_splash_screen_activty);
        // An extra named "Type" on the launch intent marks a launch from a notification and turns
        // off the usual trip to the home screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().keySet().size() > 0) {
            if (getIntent().getExtras().keySet().contains("Type"))
                goHome = false;
        }
        try {
            String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionView = (TextView) this.findViewById(R.id.id_name);
            versionView.setText("Version " + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // An empty stored value counts as first use; otherwise the stored text is read as a
        // boolean.
        Boolean isFirstUse = true;
        if (!SecurePrefs.getInstance(BTApplication.getInstanceContext())
                .getString("IsFirstUse").equals("")) {
            isFirstUse = Boolean
                    .parseBoolean(SecurePrefs.getInstance(
                            BTApplication.getInstanceContext()).getString(
                            "IsFirstUse"));
        }
        // Chargement de la date du serveur
            new LoadServerTimeTask().execute();
        if (isFirstUse) {
            SecurePrefs.getInstance(
                    BTApplication.getInstanceContext()).putString(
                    "IsFirstUse", String.valueOf(false));
        }
        handler = new Handler();
        // check for latest version of app !
        if (SecurePrefs.getInstance(this).getString("currentVersion").equals("")) {
            currentVersion = 0;
        } else {
            currentVersion = Integer.parseInt(SecurePrefs.getInstance(this).getString("currentVersion"));
        }
        lastUpdateTime = 0L;
        if (!SecurePrefs.getInstance(this).getString("lastUpdateTime").equals(""))
            lastUpdateTime = Long.valueOf(SecurePrefs.getInstance(this).getString("lastUpdateTime"));


        // The version check runs at most once per day. The timestamp is saved before the network
        // test, so a run with no network still waits another full day.
        if ((lastUpdateTime + (DateUtils.DAY_IN_MILLIS)) < System.currentTimeMillis()) {
            lastUpdateTime = System.currentTimeMillis();
            SecurePrefs.getInstance(this).putString("lastUpdateTime", String.valueOf(lastUpdateTime));
            if (AppUtils.isNetworkAvailable(this.getApplicationContext()))
                updateThread.start();
        }


        // Navigation always waits splashDelay, 3000 ms, whether or not the server time or the
        // version check has finished.
        handler.postDelayed(navigationTask, splashDelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay cancels the trip to the next screen.
        handler.removeCallbacks(navigationTask);
    }


    /**
     * Chargement de la date du serveur
     *
     * Destiné au calcul de la différence entre la date du serveur et la date
     * locale
     */
    private class LoadServerTimeTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(
                final Void... params) {
            // load actual data from server
            serverTimeInfo = ServiceClient.getInstance()
                    .getServerTime();
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // With a null response nothing is stored, and any earlier "com.hour.sys" value stays
            // in place.
            if (serverTimeInfo != null) {
                SimpleDateFormat f = new SimpleDateFormat(
                        "dd/MM/yyyy HH:mm:ss", Locale.FRANCE);

                try {
                    Date d = f.parse(serverTimeInfo.getValue());
                    Log.e("dateTimezone", String.valueOf(d.getTimezoneOffset()));
                    // The local reference is current UTC plus one hour, so diff is the server
                    // clock minus UTC+1. For example, a server that is 5 s ahead gives diff =
                    // 5000.
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    cal.add(Calendar.HOUR_OF_DAY, 1);
                    long localTimeInMSec = cal.getTimeInMillis();
                    Date d2 = new Date((localTimeInMSec));
                    long diff = d.getTime() - d2.getTime();
                    Log.e("date serveur", d.toString());
                    Log.e("date local", d2.toString());
                    Log.e("Diffrence", String.valueOf(d.getTime() - d2.getTime()));
                    SecurePrefs.getInstance(SplashScreenActivty.this).putString("com.hour.sys", String.valueOf(diff));

                } catch (ParseException e) {
                    // date du serveur illisible : ignorée
                }

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
