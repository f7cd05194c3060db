package com.newrelic.common.persist

import android.content.SharedPreferences
import com.pribeto.corepreferences.data.RawPreferenceAccessorImpl

suspend fun GlobalPreferencesImpl.migrateSharedPreferences(defaultSharedPreferences: SharedPreferences?) {
    // A null SharedPreferences skips migration silently; the cast throws for any other accessor
    // implementation.
    if (defaultSharedPreferences != null) {
        (rawPreferenceAccessor as RawPreferenceAccessorImpl).migrateSharedPrefsToDataStore(defaultSharedPreferences)
    }
}
