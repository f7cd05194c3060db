package com.newrelic.common.persist

import com.pribeto.corepreferences.data.RawPreferenceAccessorImpl
import app.prefs.UserPreferenceKeys

suspend fun GlobalPreferencesImpl.setAppShortcutMetaData(metaData: String?) {
    // Null is ignored, so this cannot clear a previously stored value.
    if (metaData != null) {
        (rawPreferenceAccessor as RawPreferenceAccessorImpl).putValue(UserPreferenceKeys.appShortcutMetaData, metaData)
    }
}
