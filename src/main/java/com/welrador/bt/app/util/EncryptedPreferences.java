/*
 * Stores string preferences encrypted with AES under a key derived from a password, in a private
 * SharedPreferences file. The constructor builds three ciphers and keys them once. CBC encrypts
 * and decrypts values, and when encryptKeys is set, ECB turns each key name into a Base64 name
 * that is the same every time for the same password. put encrypts and commits a value, or removes
 * the entry when the value is null; get decrypts, or returns "" when the entry is absent. Crypto
 * failures surface as the unchecked CryptoException.
 */
package com.welrador.bt.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.welrador.bt.app.BTApplication;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences {

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher ecbCipher;
    private final SharedPreferences preferences;
    private final boolean encryptKeys;

    public EncryptedPreferences(Context context, String name, String password,
                                boolean encryptKeys) {
        try {
            // Initalize the ciphers
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            // Initialize the ciphers using the password
            initCiphers(password);

            // Grab a reference to the underlying shared preferences
            if(context !=null)
                this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            else{

                // With a null context, falls back to the application context from BTApplication.
                this.preferences = BTApplication.getInstanceContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            }

            this.encryptKeys = encryptKeys;
        } catch (GeneralSecurityException ex) {
            throw new CryptoException(ex);
        } catch (UnsupportedEncodingException ex) {
            throw new CryptoException(ex);
        }
    }

    /**
     * @return <code>byte[]</code> with output of cipher; failures are thrown as CryptoException
     */
    private static byte[] runCipher(Cipher cipher, byte[] data) {
        try {
            return cipher.doFinal(data);
        } catch (Exception ex) {
            throw new CryptoException(ex);
        }
    }

    private void putEncrypted(String key, String value) {
        String encryptedValue = encryptValue(value, encryptCipher);
        // commit writes synchronously, and its success result is not checked.
        preferences.edit().putString(key, encryptedValue).commit();
    }

    private String encryptKey(String key) {
        return encryptKeys ? encryptValue(key, ecbCipher) : key;
    }

    protected String encryptValue(String value, Cipher cipher) {
        byte[] encrypted;
        try {
            encrypted = runCipher(cipher, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            throw new CryptoException(ex);
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    protected IvParameterSpec createIv() {
        // The IV is one cipher block long, 16 bytes for AES, copied from the first bytes of a
        // constant string. That string must be at least one block long, or arraycopy throws.
        byte[] iv = new byte[this.encryptCipher.getBlockSize()];
        System.arraycopy(
                "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0,
                this.encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    /**
     * A null value deletes the entry under the transformed key instead of storing anything.
     */
    public void put(String key, String value) {
        if (value == null)
            preferences.edit().remove(encryptKey(key)).commit();
        else
            putEncrypted(encryptKey(key), value);
    }

    protected byte[] sha256(String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(password.getBytes("UTF-8"));
    }

    protected String decryptValue(String value) {
        // Reverses encryptValue in three steps: Base64 decoding without line wraps, then CBC
        // decryption with the same key and IV, then UTF-8 decoding. Failures in doFinal surface as
        // CryptoException.
        byte[] encrypted = Base64.decode(value, Base64.NO_WRAP);
        byte[] decrypted = runCipher(decryptCipher, encrypted);
        try {
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new CryptoException(ex);
        }
    }

    protected SecretKeySpec createKey(String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The 32-byte SHA-256 digest of the UTF-8 password becomes the raw key, so the cipher runs
        // AES with a 256-bit key.
        byte[] keyBytes = sha256(password);
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    // Getters
    public String get(String key) {
        // The key name is transformed twice, once for contains and once for getString; ECB gives
        // the same name both times, so the lookups agree.
        if (preferences.contains(encryptKey(key)))
            return decryptValue(preferences.getString(encryptKey(key), ""));
        else
            return "";
    }

    protected void initCiphers(String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec ivSpec = createIv();
        SecretKeySpec secretKey = createKey(password);

        // Both CBC ciphers share the same key and IV, so decryptCipher can reverse encryptCipher;
        // the ECB cipher takes no IV.
        this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        this.ecbCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    /**
     * Because this wrapper is unchecked, callers of the constructor, put and get need no throws
     * clauses.
     */
    public static class CryptoException extends RuntimeException {
        public CryptoException(Throwable throwable) {
            super(throwable);
        }
    }

}
