/*
 * Saves the string under recentFavoritesOpened; a null argument skips the write and keeps whatever
 * was stored.
 */
package com.newrelic.common.persist

import preferences.PreferenceStore
import app.prefs.UserPreferenceKeys

suspend fun PreferenceStore.saveRecentFavoritesOpened(recentFavorites: String?) {
    if (recentFavorites != null) {
        putValue(UserPreferenceKeys.recentFavoritesOpened, recentFavorites)
    }
}
