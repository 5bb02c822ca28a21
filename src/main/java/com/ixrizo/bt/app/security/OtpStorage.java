/*
 * Persists the list of OtpEntry objects as a JSON array in files/secrets.dat. From API 18
 * (JELLY_BEAN_MR2) up, the bytes pass through AesCrypto with the key held in files/otp.key; below
 * that level the JSON is stored as plain bytes. loadEntries and saveEntries use the same test, so
 * each expects the format the other wrote. Both methods swallow every exception instead of
 * reporting it.
 */
package com.ixrizo.bt.app.security;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.welrador.bt.app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpStorage
{
    public static ArrayList<OtpEntry> loadEntries(Context context)
    {
        ArrayList<OtpEntry> entries = new ArrayList<OtpEntry>();

        JSONArray jsonEntries;

        try
        {
            File secrets = new File(context.getFilesDir() + "/secrets.dat");
            byte[] inputBytes = AppUtils.readBytes(secrets);

            // Any exception before the loop, such as a failed read, unwrap or GCM check, leaves
            // the returned list empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                File keyFile = new File(context.getFilesDir() + "/otp.key");
                SecretKey key = AesCrypto.loadOrCreateKey(context, keyFile);
                inputBytes = AesCrypto.decrypt(key, inputBytes);
            }

            // Decoded with the default charset, which matches getBytes in saveEntries.
            jsonEntries = new JSONArray(new String(inputBytes));

            for (int i = 0; i < jsonEntries.length(); i++)
            {
                JSONObject obj = jsonEntries.getJSONObject(i);
                // Each array element must be an object; the first element that throws ends the
                // loop.
                OtpEntry mOtpEntry = new OtpEntry(obj);
                entries.add(mOtpEntry);
                Log.e("entry position", String.valueOf(i));
            }
        }
        catch (Exception e)
        {
            // entries read before the failure are kept
        }

        return entries;
    }

    public static void saveEntries(Context context, ArrayList<OtpEntry> entries)
    {

        JSONArray jsonEntries = new JSONArray();

        for (OtpEntry entry : entries)
        {
            try
            {
                // An entry whose toJson throws is left out of the saved array, so it is gone after
                // the next load.
                jsonEntries.put(entry.toJson());
            }
            catch (JSONException e)
            {
                // ignore this entry
            }
        }

        try
        {
            byte[] outputBytes = jsonEntries.toString().getBytes();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                File keyFile = new File(context.getFilesDir() + "/otp.key");

                SecretKey key = AesCrypto.loadOrCreateKey(context, keyFile);
                outputBytes = AesCrypto.encrypt(key, outputBytes);
            }

            File secrets = new File(context.getFilesDir() + "/secrets.dat");
            AppUtils.writeBytes(secrets, outputBytes);
        }
        catch (Exception e)
        {
            // we fail silently
        }
    }
}
