/*
 * Produces time-based codes: generateCode adds a millisecond offset to the clock and passes
 * seconds to computeHotp. computeHotp runs HMAC-SHA1 over the 30-second step count and truncates
 * the hash to the requested digits. Any failure inside computeHotp yields 0, which generateCode
 * renders as 000000.
 */
package com.ixrizo.bt.app.security;

import android.util.Log;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TotpGenerator
{
    public static int computeHotp(byte[] key, long time, int digits)
    {
        try
        {
            // time is in seconds, so 0 to 29 give step 0 and 59 gives step 1. Step 1 is written
            // big-endian as seven zero bytes, then 1.
            long timeStep = time / 30;
            int remaining = 8;
            byte[] timestampBytes = new byte[8];
            // big-endian encoding of the time step
            while (remaining-- > 0)
            {
                timestampBytes[remaining] = (byte) timeStep;
                timeStep >>>= 8;
            }

            SecretKeySpec signKey = new SecretKeySpec(key, "HmacSHA1");
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(signKey);
            byte[] hash = hmac.doFinal(timestampBytes);

            // The offset is 0 to 15, so the four bytes read always stay within the 20-byte SHA-1
            // result.
            int offset = hash[hash.length - 1] & 0xF;

            long truncatedHash = 0;

            for (int i = 0; i < 4; ++i)
            {
                truncatedHash <<= 8;
                truncatedHash |= (hash[offset + i] & 0xFF);
            }
            truncatedHash &= 0x7FFFFFFF;

            return (int)(truncatedHash % (long)Math.pow(10, digits));
        }

        catch (Exception e)
        {
            return 0;
        }
    }

    public static String generateCode(byte[] key, String diffrence) {
        Log.e("system",String.valueOf(System.currentTimeMillis()));
        long time = System.currentTimeMillis();
        // diffrence is whole milliseconds, e.g. "-5000" moves the clock back five seconds. A
        // non-numeric string throws NumberFormatException to the caller.
        time += Integer.parseInt(diffrence);
        Log.e("system",String.valueOf(time));
        Log.e("diffrence",diffrence);
        int hotp = computeHotp(key, time / 1000L, 6);
        return String.format("%06d", hotp);
    }

}
