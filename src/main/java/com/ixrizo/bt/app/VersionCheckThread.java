/*
 * Runs the update check off the main thread. It sends the current version to the update service
 * and reads the whole response as a version code. It then saves that code in SecurePrefs under
 * currentVersion and, when it beats the installed versionCode, posts activity.launchRunnable to
 * activity.handler.
 */
package com.ixrizo.bt.app;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import android.content.pm.PackageInfo;

import com.welrador.bt.app.soap.HttpHelper;
import com.welrador.bt.app.util.SecurePrefs;

class VersionCheckThread extends Thread {

	final SplashScreenActivty activity;

	VersionCheckThread(SplashScreenActivty activity) {
		this.activity = activity;
	}

	/**
	 * Reads the latest version code from the server, stores it and offers
	 * the update when it is newer than the installed one.
	 */
	@Override
	public void run() {
		try {
			URL updateURL = new URL(HttpHelper.serverUrl("http://updates.example/WSVersion/Version.php?app=BTPixels&os=android&version="
					+ activity.currentVersion));
			URLConnection conn = updateURL.openConnection();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// Reads byte by byte into a buffer that starts at 50 bytes and grows as needed.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();

			String version = new String(baf.toByteArray());
			PackageInfo pinfo;
			pinfo = activity.getPackageManager().getPackageInfo(
					"com.ixrizo.bt.app", 0);
			int versionNumber = pinfo.versionCode;
			// The body must be only digits: "105" against an installed 104 posts the runnable,
			// while trailing whitespace makes valueOf throw, and the catch then ends the check
			// with nothing stored.
			int newversionNumber = Integer.valueOf(version);
			SecurePrefs.getInstance(activity).putString(
					"currentVersion", String.valueOf(newversionNumber));
			if (newversionNumber > versionNumber) {
				activity.handler.post(activity.launchRunnable);
			}
		} catch (Exception e) {
		}

	}

}
