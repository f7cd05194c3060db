/*
 * Looks up a secret key under a fixed alias in a KeyStore that EncryptionKeyStoreFactory builds
 * lazily on the first getSecretKey call. A missing entry, or one that is not a secret key entry,
 * ends in GeneralSecurityException instead of a null return.
 */
package com.pribeto.corepreferences.data;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.SecretKey;

public final class KeyStoreEncryptionKeyProvider {
    public final String keyAlias = "nr_app_encryption_key_alias";
    public final Lazy<KeyStore> keyStore$delegate = LazyKt.lazy(EncryptionKeyStoreFactory.INSTANCE);
    public final String transformation = "AES/CBC/PKCS7Padding";
    public final int ivSize = 16;

    public final SecretKey getSecretKey() throws GeneralSecurityException {
        // getEntry gets a null protection parameter, so the entry is read without a password.
        KeyStore.Entry key = this.keyStore$delegate.getValue().getEntry(this.keyAlias, null);
        SecretKey secretKey = null;
        if (key != null) {
            // An entry of another kind under this alias, such as a key pair, is treated like a
            // missing one.
            KeyStore.SecretKeyEntry secretKeyEntry = key instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) key : null;
            if (secretKeyEntry != null) {
                secretKey = secretKeyEntry.getSecretKey();
            }
        }
        if (secretKey == null) {
            throw new GeneralSecurityException("Key not found or not a SecretKey for alias: " + this.keyAlias);
        }
        return secretKey;
    }
}
