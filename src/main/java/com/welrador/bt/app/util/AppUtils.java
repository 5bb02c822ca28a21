/*
 * Groups static helpers that Android screens use to launch activities, style list cells, read and
 * write whole files, and check device and network state. Its public static fields act as
 * process-wide state shared between screens, such as the parsed account lists and a selected
 * position that starts at -1.
 */
package com.welrador.bt.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.AccountListParser;
import com.welrador.bt.app.parser.ComteATermeParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppUtils {
    public static String lastMessage = "";
    public static int pendingCount;
    public static AccountListParser accountParser;
    public static ComteATermeParser termAccountParser;
    public static int selectedIndex = -1;

    public static Boolean checkGooglePlayServices(Context context) {
        // Any result other than 0, the success code, shows a long toast and returns false.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != 0) {
            Toast.makeText(context,
                    "Vous n'avez pas les services n\u00e9cessaires pour acc\u00e9der \u00e0 cette rubrique.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Builds an explicit intent for target, adds extras when given, starts it and, if
     * finishCurrent is set, finishes the calling activity. Any exception, including a failed
     * launch, is swallowed, and in that case the current activity stays open.
     */
    public static void startActivitySafely(Activity activity, boolean finishCurrent, Bundle extras, Class<?> target) {
        try {
            Intent intent = new Intent(activity, target);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
            if (finishCurrent) {
                activity.finish();
            }
        } catch (Exception ignored) {
            // launch failures are ignored
        }
    }

    // First cell, last cell or middle cell background of a list
    public static void setCellBackground(View view, int position, int count) {
        // Example with count 3: position 0 gets the top cell, 2 the bottom cell and 1 the middle
        // one. With count 1, position 0 gets the top cell because that test comes first.
        view.setBackgroundResource(position == 0 ? R.drawable.cellule_haut
                : position == count - 1 ? R.drawable.cellule_bas : R.drawable.cellule_milieu);
    }

    public static void writeBytes(File file, byte[] data) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        try {
            stream.write(data);
        } finally {
            stream.close();
        }
    }

    public static boolean isRooted() {
        return binaryExists("su");
    }

    /**
     * Returns true as soon as one of the fixed folders holds a file named binaryName. Only
     * existence is checked, not whether the file can run.
     */
    public static boolean binaryExists(String binaryName) {
        String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        boolean found = false;
        for (String path : paths) {
            if (new File(path + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static byte[] readBytes(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads 1024-byte chunks until read returns -1 at end of file. The finally block
            // closes the stream even when read throws.
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    return output.toByteArray();
                }
                output.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        try {
            // A network that is still connecting counts as available. A null active network, or
            // any exception, yields false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                connected = true;
            }
        } catch (Exception ignored) {
            // treated as no connection
        }
        return connected;
    }
}
