/*
 * Saves metadata under appShortcutMetaData; null writes nothing, so any stored value stays.
 */
package com.newrelic.common.persist

import preferences.PreferenceStore
import app.prefs.UserPreferenceKeys

suspend fun PreferenceStore.saveAppShortcutMetaData(metaData: String?) {
    if (metaData != null) {
        putValue(UserPreferenceKeys.appShortcutMetaData, metaData)
    }
}
