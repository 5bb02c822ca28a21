/*
 * Keeps one shared SecurePrefs whose reads and writes go to the "MyPrefs" file through
 * EncryptedPreferences, with key names encrypted. Each getInstance call replaces the stored
 * context. Every get or put builds a new EncryptedPreferences, which derives the key and ciphers
 * again.
 */
package com.welrador.bt.app.util;

import android.content.Context;

public class SecurePrefs {

    private static SecurePrefs instance;
    private static Context appContext;
    EncryptedPreferences prefs;
    public static SecurePrefs getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new SecurePrefs();
        }
        return instance;
    }

    public  String getString(String key) {
        prefs = new EncryptedPreferences(appContext, "MyPrefs",
                "PREFS_PASSWORD_PLACEHOLDER", true);

        return prefs.get(key);

    }

    public void putString(String key, String value) {
        prefs = new EncryptedPreferences(appContext, "MyPrefs",
                "PREFS_PASSWORD_PLACEHOLDER", true);
        prefs.put(key, value);

    }
}
