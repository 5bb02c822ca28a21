/*
 * Process-wide application object that keeps static references to itself and its context, a login
 * flag and a three-minute session timer. onCreate runs setup, stores the context, creates the
 * timer and registers with ApplicationHolder. logout blanks the stored session values, replaces
 * the timer and relaunches HomeActivity.
 */
package com.welrador.bt.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrizo.bt.app.HomeActivity;
import com.ixrizo.bt.app.db.AppCleaner;
import com.ixrizo.bt.app.setup.AppInitializer;
import com.welrador.bt.app.soap.SessionTimer;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.HashMap;

public class BTApplication extends Application {

    private static Context appContext;
    private static BTApplication instance;
    HashMap<Object, Object> cache = new HashMap<>();
    private boolean loggedIn = false;
    private SessionTimer timer;

    /**
     * instance is set at construction, so getInstance and getInstanceContext work before onCreate,
     * while appContext stays null until onCreate runs.
     */
    public BTApplication() {
        instance = this;
    }

    public static Context getInstanceContext() {
        return instance;
    }

    public static Context getAppContext() {
        return BTApplication.appContext;
    }

    public static BTApplication getInstance() {
        return BTApplication.instance;
    }

    /**
     * Does nothing unless logged in. Because it starts an activity from the application context
     * rather than an activity, FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TOP drops activities
     * above an existing HomeActivity.
     */
    public void logout() {
        if (getInstance().isLoggedIn()) {
            getInstance().setLoggedIn(false);
            SecurePrefs.getInstance(BTApplication.getAppContext()).putString("com.ixrizo.bt.app.cookies", "");
            getInstance().setLoggedIn(false);
            SecurePrefs.getInstance(getApplicationContext()).putString("com.ixrizo.bt.app.agence", "");
            SecurePrefs.getInstance(getApplicationContext()).putString("com.ixrizo.bt.app.compte", "");
            getInstance().resetTimer();
            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("FromDisconnect", true);
            i.putExtras(b);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    public void setLoggedIn(boolean l) {
        this.loggedIn = l;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void startTimer() {
        // Calling this on a running timer has no effect. After resetTimer the new instance is not
        // yet alive, so the next call starts it.
        if (!timer.isAlive()) {
            timer.start();
        }
    }

    /**
     * The old timer is stopped and discarded; the new one runs for 3 * 60 * 1000 = 180000 ms, i.e.
     * three minutes. Requires onCreate to have created timer.
     */
    public void resetTimer() {
        timer.stop();
        timer.reset();
        timer = new SessionTimer(3 * 60 * 1000);
    }

    public void pauseTimer() {
        timer.pause();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init();
        loggedIn = false;
        BTApplication.appContext = this.getApplicationContext();
        timer = new SessionTimer(3 * 60 * 1000);

        ApplicationHolder.INSTANCE.setApplication(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        loggedIn = false;
        AppCleaner.releaseInstance();

    }

}
