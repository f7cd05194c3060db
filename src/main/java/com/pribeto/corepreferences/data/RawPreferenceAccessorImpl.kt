package com.pribeto.corepreferences.data

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.PreferenceStore

/**
 * Implementation of [PreferenceStore] using Jetpack DataStore for managing raw preference data.
 *
 * This class provides access to raw key-value storage using DataStore [Preferences].
 *
 * @property dataStore Underlying [DataStore] instance used to persist preferences.
 */
class RawPreferenceAccessorImpl internal constructor(
  private val dataStore: DataStore<Preferences>,
  private val encryptionUtil: KeyStoreEncryptionKeyProvider,
) : PreferenceStore {
  /**
   * Retrieves a preference value as a [Flow] from DataStore.
   *
   * @param key The preference key.
   * @param default The default value to emit if the key does not exist.
   * @return A [PreferenceFlow] that emits the current value of the key.
   */
  override fun <T> getValue(
    key: Preferences.Key<T & Any>,
    default: T,
  ): Flow<T> = dataStore.data.map { it[key] ?: default }

  /**
   * Undoes putSecuredValue: the stored Base64 holds the IV (ivSize bytes) followed by the
   * encrypted UTF-8 bytes.
   */
  override fun getSecuredValue(key: Preferences.Key<String>): Flow<String?> = dataStore.data.map { preferences ->
    preferences[key]?.let { stored ->
      val raw = Base64.getDecoder().decode(stored)
      val iv = raw.copyOfRange(0, encryptionUtil.ivSize)
      val cipher = Cipher.getInstance(encryptionUtil.transformation).apply {
        init(Cipher.DECRYPT_MODE, encryptionUtil.getSecretKey(), IvParameterSpec(iv))
      }
      String(cipher.doFinal(raw.copyOfRange(encryptionUtil.ivSize, raw.size)), Charsets.UTF_8)
    }
  }

  override suspend fun putSecuredValue(
    key: Preferences.Key<String>,
    value: String,
  ) {
    // Encryption finishes before the edit, so a failure throws without changing the stored value.
    val encryptedValue: String = try {
      val cipher = Cipher
        .getInstance(encryptionUtil.transformation)
        .apply {
          // No IV is passed, so init chooses one, and it is read back afterwards.
          init(Cipher.ENCRYPT_MODE, encryptionUtil.getSecretKey())
        }
      val iv = cipher.iv
      // Readers must decode the decrypted bytes as UTF-8 too.
      val encryptedBytes = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
      // No IV length is stored, so a reader splits the bytes using the IV length implied by the
      // transformation.
      val encryptedRaw = iv + encryptedBytes
      Base64.getEncoder().encodeToString(encryptedRaw)
    } catch (e: GeneralSecurityException) {
      throw RuntimeException("Encryption failed: ${e.message}", e)
    } catch (e: IOException) {
      throw RuntimeException("Encryption failed due to IO: ${e.message}", e)
    }

    dataStore.edit { preferences ->
      preferences[key] = encryptedValue
    }
  }

  /**
   * Stores a preference value in DataStore, or removes the key when the value is null.
   *
   * @param key The preference key.
   * @param value The value to store.
   */
  override suspend fun <T> putValue(
    key: Preferences.Key<T & Any>,
    value: T,
  ) {
    // A null value removes the key.
    dataStore.edit { preferences ->
      if (value != null) preferences[key] = value else preferences.remove(key)
    }
  }

  override suspend fun migrateSharedPrefsToDataStore(prefs: SharedPreferences) {
    // All entries are copied in one edit, so they commit together. Same-named keys are
    // overwritten, other value types such as string sets are skipped, and prefs is left unchanged.
    val allPrefs = prefs.all
    dataStore.edit { mutablePreferences ->
      allPrefs.forEach { (key, value) ->
        when (value) {
          is String -> mutablePreferences[stringPreferencesKey(key)] = value
          is Int -> mutablePreferences[intPreferencesKey(key)] = value
          is Long -> mutablePreferences[longPreferencesKey(key)] = value
          is Float -> mutablePreferences[floatPreferencesKey(key)] = value
          is Boolean -> mutablePreferences[booleanPreferencesKey(key)] = value
        }
      }
    }
  }
}
