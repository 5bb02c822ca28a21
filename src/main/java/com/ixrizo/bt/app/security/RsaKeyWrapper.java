/*
 * Wraps and unwraps AES keys with an RSA key pair held in the Android keystore under a
 * caller-chosen alias. The constructor creates the pair the first time an alias is seen, then
 * loads it. wrapKey encrypts with the public key and unwrapKey decrypts with the private key. Both
 * use one RSA/ECB/PKCS1Padding cipher that each call re-initialises.
 */
package com.ixrizo.bt.app.security;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

public class RsaKeyWrapper {

    private final KeyPair keyPair;
    /**
     * wrapKey and unwrapKey share this cipher and each re-inits it for its mode, so calls on one
     * instance must not overlap across threads.
     */
    private final Cipher cipher;

    @SuppressLint("GetInstance")
    public RsaKeyWrapper(Context context, String keyName)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {

        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        KeyStore keyStore;

        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        if (!keyStore.containsAlias(keyName)) {
            createKeyPair(context, keyName);
        }

        // An alias that holds any entry type other than a private-key entry makes this cast throw
        // ClassCastException.
        KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyName, null);
        // The public key is taken from the entry's certificate, the one createKeyPair generated.
        keyPair = new KeyPair(entry.getCertificate().getPublicKey(),
                entry.getPrivateKey());

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void createKeyPair(Context context, String keyName)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {

        Calendar start = new GregorianCalendar();
        GregorianCalendar end = new GregorianCalendar();
        // The self-signed certificate is valid from now until 100 years ahead, with serial 1 and
        // subject CN=<alias>.
        end.add(GregorianCalendar.YEAR, 100);

        KeyPairGeneratorSpec spec =
                new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(keyName)
                        .setSubject(new X500Principal("CN=" + keyName))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        kpGenerator.initialize(spec);
        // The returned pair is discarded: generating it stores it in the keystore under the alias,
        // and the constructor reads it from there.
        kpGenerator.generateKeyPair();

    }

    public SecretKey unwrapKey(byte [] wrappedKey) throws InvalidKeyException, NoSuchAlgorithmException {
        cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());

        return (SecretKey) cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
    }

    public byte [] wrapKey(SecretKey key) throws InvalidKeyException, IllegalBlockSizeException {
        cipher.init(Cipher.WRAP_MODE, keyPair.getPublic());

        return cipher.wrap(key);
    }
}
