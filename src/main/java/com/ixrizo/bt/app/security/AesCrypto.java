/*
 * Encrypts data with AES-GCM under a 128-bit AES key that is kept on disk only in RSA-wrapped
 * form. loadOrCreateKey uses RsaKeyWrapper to make and wrap that key once, and to unwrap it on
 * every call. encrypt and decrypt frame each message as a 12-byte random IV followed by the GCM
 * output. encryptGcm and decryptGcm each do the single cipher pass.
 */
package com.ixrizo.bt.app.security;

import android.content.Context;

import com.welrador.bt.app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto
{

    // loads the AES key wrapped in keyFile, creating and storing a random one first if the file is missing
    public static SecretKey loadOrCreateKey(Context context, File keyFile)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException,
            IllegalBlockSizeException, NoSuchPaddingException
    {


        // The RSA pair sits under the keystore alias "settings", and every key file wrapped here
        // needs that same pair to unwrap. The key is always read back from the file and unwrapped,
        // even right after creation, so the returned key is exactly what later calls will get.
        RsaKeyWrapper wrapper = new RsaKeyWrapper(context, "settings");

        // if keyFile not found, we create a random key and wrap it with the public key in the keystore
        if (!keyFile.exists()) {
            // 16 random bytes give an AES-128 key; only its wrapped form is ever written.
            byte[] keyBytes = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(keyBytes);
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            AppUtils.writeBytes(keyFile, wrapper.wrapKey(key));
        }

        // finally, we unwrap using the private key and return the random AES key
        return wrapper.unwrapKey(AppUtils.readBytes(keyFile));
    }

    public static byte[] decryptGcm(SecretKey key, IvParameterSpec iv, byte[] encrypted)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A wrong key, a wrong IV or altered ciphertext fails the GCM tag check in doFinal, which
        // throws instead of returning plaintext.
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(encrypted);

    }
    public static byte[] decrypt(SecretKey key, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {

        // Splits the framing that encrypt builds: for a 40-byte input, bytes 0 to 11 are the IV
        // and bytes 12 to 39 are the 28-byte GCM output. Input shorter than 12 bytes makes the
        // second copyOfRange throw IllegalArgumentException.
        byte[] iv = Arrays.copyOfRange(data, 0, 12);
        byte[] encrypted = Arrays.copyOfRange(data, 12, data.length);

        return decryptGcm(key, new IvParameterSpec(iv), encrypted);

    }

    public static byte[] encryptGcm(SecretKey key, IvParameterSpec iv, byte[] plaintext)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(plaintext);
    }

    public static byte[] encrypt(SecretKey key, byte[] plaintext)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // A fresh random IV on each call makes IV reuse under one key unlikely, which GCM needs.
        // It also makes equal plaintexts encrypt differently.
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);

        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        byte[] encrypted = encryptGcm(key, ivSpec, plaintext);

        // The IV goes first so that decrypt can take it from the first 12 bytes.
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

}
