package preferences

import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The app's preferences DataStore, read and written by key (see UserPreferenceKeys).
 */
interface PreferenceStore {
    /**
     * The stored value of [key], or [default] while none is stored; a null default gives a flow of
     * nullable values.
     */
    fun <T> getValue(key: Preferences.Key<T & Any>, default: T): Flow<T>

    /**
     * The decrypted value stored by [putSecuredValue], or null while none is stored.
     */
    fun getSecuredValue(key: Preferences.Key<String>): Flow<String?>

    /**
     * Stores [value] under [key]; null removes the key.
     */
    suspend fun <T> putValue(key: Preferences.Key<T & Any>, value: T)

    /**
     * Stores [value] encrypted with the app's key.
     */
    suspend fun putSecuredValue(key: Preferences.Key<String>, value: String)

    /**
     * Copies every entry of the old SharedPreferences into the store.
     */
    suspend fun migrateSharedPrefsToDataStore(prefs: SharedPreferences)
}
