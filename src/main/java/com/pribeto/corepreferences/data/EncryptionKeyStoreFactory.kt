package com.pribeto.corepreferences.data

import java.security.KeyStore

/**
 * Provides a factory function that returns a loaded [KeyStore] instance
 * for the "AndroidKeyStore" provider.
 */
internal object EncryptionKeyStoreFactory: () -> KeyStore {
  /**
   * Creates and loads a [KeyStore] instance configured to use the Android Keystore system.
   *
   * @return the loaded [KeyStore] instance.
   */
  override fun invoke(): KeyStore = KeyStore
    .getInstance("AndroidKeyStore")
    .apply {
      // The Android Keystore takes no stream or password, but load(null) must still run before the
      // store is used.
      load(null)
    }
}
