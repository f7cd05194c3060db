package com.newrelic.common.persist

import com.pribeto.corepreferences.data.RawPreferenceAccessorImpl
import app.prefs.UserPreferenceKeys

suspend fun GlobalPreferencesImpl.setRecentFavoritesOpened(recentFavorites: String?) {
    // A null argument leaves the stored value unchanged rather than clearing it.
    if (recentFavorites != null) {
        (rawPreferenceAccessor as RawPreferenceAccessorImpl).putValue(UserPreferenceKeys.recentFavoritesOpened, recentFavorites)
    }
}
