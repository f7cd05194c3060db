/*
 * Hands a non-null SharedPreferences to migrateSharedPrefsToDataStore on this PreferenceStore and
 * suspends until that call returns.
 */
package com.newrelic.common.persist

import android.content.SharedPreferences
import preferences.PreferenceStore

suspend fun PreferenceStore.migrateSharedPrefs(defaultSharedPreferences: SharedPreferences?) {
    // A null SharedPreferences skips migration silently.
    if (defaultSharedPreferences != null) {
        migrateSharedPrefsToDataStore(defaultSharedPreferences)
    }
}
