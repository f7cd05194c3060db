package prefs.store

import app.prefs.UserPreferenceKeys
import flow.sampling.PrimaryIndexedFlow
import prefs.source.DataSource

open class PreferencesStore(
    private val source: DataSource
) {

    // the index selects how the wrapped preference flow is mapped
    fun getEntityGuidPreference(): PrimaryIndexedFlow {
        // Reads the accountId key with an empty-string default, wrapped with index 0.
        return PrimaryIndexedFlow(source.getRawDataStore().getPreferenceFlow(
            UserPreferenceKeys.accountId,
            ""
        ), 0)
    }

    /**
     * Items are comma-joined, so an item containing a comma won't split back cleanly; an empty
     * list stores an empty string.
     */
    suspend fun saveStringList(listForSave: List<String>) {
        val str = listForSave.joinToString(",")
        (source.getRawDataStore()
            .addOrUpdatePreferenceValue(UserPreferenceKeys.dashboardListRecentSearches, str))
    }

    /**
     * Overwrites the useNrpDashboard value.
     */
    suspend fun saveFlag(flag: Boolean) {
        (source.getRawDataStore()
            .addOrUpdatePreferenceValue(UserPreferenceKeys.useNrpDashboard, flag))
    }

    /**
     * Reads currentAccountId as a Long; -1L is returned when unset.
     */
    fun getRetryCountPreference(): PrimaryIndexedFlow {
        return PrimaryIndexedFlow(source.getRawDataStore().getPreferenceFlow(
            UserPreferenceKeys.currentAccountId,
            -1L
        ), 2)
    }

    /**
     * Reads isStagingKey, defaulting to false; index 10.
     */
    fun getEnabledPreference(): PrimaryIndexedFlow {
        return PrimaryIndexedFlow(source.getRawDataStore().getPreferenceFlow(
            UserPreferenceKeys.isStagingKey,
            false
        ), 10)
    }

    /**
     * Reads regionCode, defaulting to an empty string; index 8.
     */
    fun getNamePreference(): PrimaryIndexedFlow {
        return PrimaryIndexedFlow(source.getRawDataStore().getPreferenceFlow(
            UserPreferenceKeys.regionCode,
            ""
        ), 8)
    }
}
