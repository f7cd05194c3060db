/*
 * Provides a preferences DataStore with one fixed name as a Context extension property.
 */
package prefs

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore-backed user preferences.
 */
object PreferencesStore {

    val Context.dataStore by preferencesDataStore(name = "app_preferences")
}
