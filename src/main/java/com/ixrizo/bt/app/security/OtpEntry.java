package com.ixrizo.bt.app.security;

import android.net.Uri;

import org.apache.commons.codec.binary.Base32;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One soft-token account: the TOTP secret from an otpauth URI, and the code last generated from it.
 * Only the secret is stored (Base32, in the JSON that OtpStorage keeps); the code is regenerated.
 */
public class OtpEntry
{
    private final byte[] secret;
    private String currentCode;

    /**
     * uri is otpauth://totp/label?secret=BASE32&issuer=... . A missing or non-Base32 secret throws.
     */
    public OtpEntry(String uri) throws Exception
    {
        this.secret = decode(Uri.parse(uri).getQueryParameter("secret"));
    }

    public OtpEntry(JSONObject json) throws JSONException
    {
        this.secret = decode(json.getString("secret"));
    }

    private static byte[] decode(String encoded)
    {
        Base32 base32 = new Base32();
        // Upper-casing first lets a lower-case secret pass. A null, empty or non-alphabet secret
        // is refused rather than decoded.
        if (encoded == null || encoded.isEmpty() || !base32.isInAlphabet(encoded.toUpperCase()))
        {
            throw new IllegalArgumentException("Not a Base32 secret: " + encoded);
        }
        return base32.decode(encoded.toUpperCase());
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        // The secret is written back as upper-case Base32, which OtpEntry(JSONObject) decodes to
        // the same bytes.
        json.put("secret", new Base32().encodeAsString(secret));
        return json;
    }

    /**
     * Returns the array itself, so writing to it changes this entry's secret.
     */
    public byte[] getSecret()
    {
        return secret;
    }

    public String getCurrentCode()
    {
        return currentCode;
    }

    /**
     * Until this is called, getCurrentCode returns null.
     */
    public void setCurrentCode(String currentCode)
    {
        this.currentCode = currentCode;
    }
}
