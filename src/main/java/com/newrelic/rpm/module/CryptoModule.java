/*
 * Builds the objects needed for AndroidKeyStore-backed AES-GCM: system managers from the stored
 * Context, a KeyStore and KeyGenerator, a key-generation spec, a GCM parameter spec and an
 * AES/GCM/NoPadding Cipher. The GCM nonce is kept in the default SharedPreferences, so later calls
 * and later runs reuse the same bytes. Three methods return null instead of throwing, either below
 * certain API levels or on failure.
 */
package com.newrelic.rpm.module;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Base64;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.inject.Singleton;

/**
 * Provides the crypto objects used for fingerprint authentication.
 */
public class CryptoModule {

    /**
     * Besides naming an AES size, this value is passed to GCMParameterSpec as the tag length in
     * bits.
     */
    public static final int AES_KEY_SIZE = 128;
    public static final int GCM_TAG_LENGTH = 16;
    // 96-bit nonce for GCM
    public static final int GCM_NONCE_LENGTH = 12;

    /**
     * SharedPreferences key that holds the Base64 text of the saved nonce.
     */
    private static final String SAVED_NONCE = "saved_oncve";

    private final Context mContext;

    public CryptoModule(Context context) {
        mContext = context;
    }

    public FingerprintManagerCompat providesFingerprintManager() {
        return FingerprintManagerCompat.from(mContext);
    }

    /**
     * getSystemService(Class) exists only from API 23, so older devices get null and callers must
     * check for it.
     */
    public KeyguardManager providesKeyguardManager() {
        KeyguardManager keyguardManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyguardManager = mContext.getSystemService(KeyguardManager.class);
        }
        return keyguardManager;
    }

    /**
     * getInstance returns an unloaded KeyStore; a missing provider surfaces as an unchecked
     * RuntimeException.
     */
    public KeyStore providesKeystore() {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
        return keyStore;
    }

    @Singleton
    public KeyGenerator providesKeyGenerator() {
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (Exception e) {
            throw new RuntimeException("Failed to get an instance of KeyPairGenerator", e);
        }

        return keyGenerator;
    }

    @Singleton
    public GCMParameterSpec providesParamSpec() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // Starts as 12 zero bytes. It is then either filled randomly or replaced by the decoded
        // saved array, whose length is whatever was stored.
        byte[] nonceBytes = new byte[GCM_NONCE_LENGTH];

        // The check is by key presence, so once a nonce is stored every later call, in any run,
        // returns the same bytes.
        if (sharedPreferences.getString(SAVED_NONCE, null) != null) {
            // load the saved nonce from local storage
            nonceBytes = Base64.decode(sharedPreferences.getString(SAVED_NONCE, null), Base64.DEFAULT);
        } else {
            // generate new nonce and save for later
            new SecureRandom().nextBytes(nonceBytes);
            sharedPreferences
                    .edit()
                    .putString(SAVED_NONCE, Base64.encodeToString(nonceBytes, Base64.DEFAULT))
                    .apply();
        }

        GCMParameterSpec spec = null;
        if (Build.VERSION.SDK_INT >= 19) {
            spec = new GCMParameterSpec(AES_KEY_SIZE, nonceBytes);
        }

        return spec;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public KeyGenParameterSpec providesKeySpec() {
        // Describes a 256-bit key under a fixed alias, for encrypt and decrypt in GCM mode without
        // padding. The builder needs API 23, which the TargetApi annotation does not enforce at
        // runtime.
        KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(
                "newrelic_auth_key_8", KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build();

        return parameterSpec;
    }

    public Cipher providesCipher() {
        Cipher cipher = null;
        try {
            // Any failure is printed and swallowed, so the method returns null.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_GCM + "/"
                    + KeyProperties.ENCRYPTION_PADDING_NONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cipher;
    }

}
