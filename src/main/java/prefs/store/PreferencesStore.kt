package prefs.store

import app.prefs.UserPreferenceKeys
import kotlinx.coroutines.flow.Flow
import prefs.source.DataSource

/**
 * Typed reads and writes of single user preferences over a [DataSource].
 */
open class PreferencesStore(
    val source: DataSource
) {

    /**
     * The accountId value; "" while unset.
     */
    fun getEntityGuidPreference(): Flow<String> =
        source.getRawDataStore().getValue(UserPreferenceKeys.accountId, "")

    /**
     * Items are comma-joined, so an item containing a comma won't split back cleanly; an empty
     * list stores an empty string.
     */
    suspend fun saveStringList(listForSave: List<String>) {
        val str = listForSave.joinToString(",")
        source.getRawDataStore().putValue(UserPreferenceKeys.dashboardListRecentSearches, str)
    }

    /**
     * The comma-joined recent searches that saveStringList wrote; "" while unset.
     */
    fun getDashboardListRecentSearches(): Flow<String> =
        source.getRawDataStore().getValue(UserPreferenceKeys.dashboardListRecentSearches, "")

    /**
     * Reads featureFlagTeams, defaulting to false.
     */
    fun isTeamsEnabled(): Flow<Boolean> =
        source.getRawDataStore().getValue(UserPreferenceKeys.featureFlagTeams, false)

    /**
     * Overwrites the useNrpDashboard value.
     */
    suspend fun saveFlag(flag: Boolean) {
        source.getRawDataStore().putValue(UserPreferenceKeys.useNrpDashboard, flag)
    }

    /**
     * Reads currentAccountId as a Long; -1L is returned when unset.
     */
    fun getRetryCountPreference(): Flow<Long> =
        source.getRawDataStore().getValue(UserPreferenceKeys.currentAccountId, -1L)

    /**
     * Reads isStagingKey, defaulting to false.
     */
    fun getEnabledPreference(): Flow<Boolean> =
        source.getRawDataStore().getValue(UserPreferenceKeys.isStagingKey, false)

    /**
     * Reads regionCode, defaulting to an empty string.
     */
    fun getNamePreference(): Flow<String> =
        source.getRawDataStore().getValue(UserPreferenceKeys.regionCode, "")
}
