/*
 * Exposes each dashboard preference as a property backed by one key in a PreferenceStore. Getters
 * take the first value of the store's flow for that key and fall back to a per-property default.
 * Setters start a coroutine that writes through putValue or a dedicated save method. Lists of GUID
 * maps, workload lists and the last NRTime are kept as JSON strings, converted with the shared
 * json instance. Because a setter returns before its write finishes, a getter called right after
 * it can still see the old value.
 */
package com.newrelic.common.persist

import android.content.SharedPreferences
import com.newrelic.common.date.NRTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import preferences.DashboardPreferences
import app.prefs.UserPreferenceKeys
import preferences.PreferenceStore

// Reads block the caller until the first stored value arrives; writes run on the IO scope.
class GlobalPreferencesImpl(
    private val rawPreferenceAccessor: PreferenceStore,
) : DashboardPreferences {

    /**
     * Shared by the JSON-backed properties; encodeDefaults makes properties that still hold their
     * default value get written into the JSON too, so stored objects carry every field.
     */
    internal val json = Json {
        encodeDefaults = true
    }

    /**
     * Every setter and the migration launch here, so none of them wait for the write. Two launches
     * are not ordered against each other by this code.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override var appFeedbackLastShownTime: Long
        get() = runBlocking {
            // The 0L passed in is the store's default for the key; the elvis covers a flow that
            // completes without emitting, so this getter never returns null.
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.appFeedbackLastShownTime,
                0L
            ).firstOrNull() ?: 0L
        }
        set(value) {
            // launch returns at once; the value reaches the store later on an IO thread.
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.appFeedbackLastShownTime,
                    value
                )
            }
        }
    override var appFeedbackShownCount: Int
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.appFeedbackShownCount,
                0
            ).firstOrNull() ?: 0
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.appFeedbackShownCount,
                    value
                )
            }
        }
    override var appFeedbackSurveySelected: Boolean
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.appFeedbackSurveySelected,
                false
            ).firstOrNull() ?: false
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.appFeedbackSurveySelected,
                    value
                )
            }
        }
    override var appFeedbackUrl: String?
        get() = runBlocking {
            // Each emitted value is trimmed, so " abc " reads back as "abc". There is no elvis
            // here, so the result is null only when the flow emits nothing.
            rawPreferenceAccessor
                .getValue(
                    UserPreferenceKeys.appFeedbackUrl,
                    ""
                ).map { it.trim() }.firstOrNull()
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.appFeedbackUrl,
                    value
                )
            }
        }
    override var appShortcutMetaData: String?
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.appShortcutMetaData,
                ""
            ).firstOrNull()
        }
        set(value) {
            // Writes go through a dedicated store method rather than putValue with a key, while
            // the getter reads UserPreferenceKeys.appShortcutMetaData directly.
            scope.launch {
                rawPreferenceAccessor.saveAppShortcutMetaData(value)
            }
        }
    override var fabDismissCount: Int
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.fabDismissCount,
                0
            ).firstOrNull() ?: 0
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.fabDismissCount,
                    value
                )
            }
        }

    override var firebaseUuid: String
        get() = runBlocking {
            // The text "no uuid" is returned both as the store default and when the flow is empty,
            // so absence shows up as that string rather than as null; callers must compare against
            // it.
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.uuidPrefsKey,
                "no uuid"
            ).firstOrNull() ?: "no uuid"
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.uuidPrefsKey,
                    value
                )
            }
        }
    override var hasVisitedNrpDashboard: Boolean
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.hasVisitedNrpDashboard,
                false
            ).firstOrNull() ?: false
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.hasVisitedNrpDashboard,
                    value
                )
            }
        }
    override var lastNRTime: NRTime?
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.lastNrtime,
                ""
            ).map {
                // An empty string stands for "no time stored" and becomes null; anything else is
                // decoded as NRTime JSON. A malformed string makes decodeFromString throw, and
                // runBlocking rethrows that to the caller of the getter.
                if (it.isEmpty()) null else json.decodeFromString<NRTime>(it)
            }.firstOrNull()
        }
        set(value) {
            scope.launch {
                // Turning the NRTime into stored text is left to the store method, while the
                // getter decodes it here with json. The two formats must therefore agree.
                rawPreferenceAccessor.saveLastNRTime(value)
            }
        }
    override var lastSoftAppUpdateVisibleTime: Long
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.lastSoftAppUpdateVisibleTime,
                0L
            ).firstOrNull() ?: 0L
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.lastSoftAppUpdateVisibleTime,
                    value
                )
            }
        }
    override var pendingTestNotificationsCount: Int
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.pendingTestNotificationsCount,
                0
            ).firstOrNull() ?: 0
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.pendingTestNotificationsCount,
                    value
                )
            }
        }
    override var recentFavoritesOpened: String?
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.recentFavoritesOpened,
                ""
            ).firstOrNull()
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.saveRecentFavoritesOpened(value)
            }
        }
    override var selectedEntityGuids: List<Map<String, List<String>>>?
        get() = runBlocking {
            // The default "[]" decodes to an empty list, and a stored "null" decodes to null
            // because the target type is nullable. For example, [{"k":["a","b"]}] becomes a list
            // holding one map from "k" to ["a","b"].
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.selectedEntityGuids,
                "[]"
            ).map { json.decodeFromString<List<Map<String, List<String>>>?>(it) }.firstOrNull()
        }
        set(value) {
            scope.launch {
                // Encoding null writes the text "null", so clearing the property makes the getter
                // return null, not an empty list.
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.selectedEntityGuids,
                    json.encodeToString(value)
                )
            }
        }
    override var selectedWorkload: List<String>?
        get() = runBlocking {
            // Same handling as the GUID map lists: "[]" yields an empty list, while "null" yields
            // null.
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.selectedWorkloads,
                "[]"
            ).map { json.decodeFromString<List<String>?>(it) }.firstOrNull()
        }
        set(value) {
            // A null value is stored as "null", not removed.
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.selectedWorkloads,
                    json.encodeToString(value)
                )
            }
        }
    override var selectedWorkloadGuids: List<Map<String, List<String>>>?
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.selectedWorkloadGuids,
                "[]"
            ).map { json.decodeFromString<List<Map<String, List<String>>>?>(it) }.firstOrNull()
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.selectedWorkloadGuids,
                    json.encodeToString(value)
                )
            }
        }
    override var shouldShowLeftNavNotice: Boolean
        get() = runBlocking {
            // Defaults to true, so the notice counts as pending until something sets this to
            // false.
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.shouldShowLeftNavNotice,
                true
            ).firstOrNull() ?: true
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.shouldShowLeftNavNotice,
                    value
                )
            }
        }
    override var shouldShowLogsDetailTutorial: Boolean
        get() = runBlocking {
            // Defaults to true like the left-nav notice, so the tutorial counts as pending until
            // it is set to false.
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.shouldShowLogsDetailTutorial,
                true
            ).firstOrNull() ?: true
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.shouldShowLogsDetailTutorial,
                    value
                )
            }
        }
    override var workloadsToggled: Boolean
        get() = runBlocking {
            rawPreferenceAccessor.getValue(
                UserPreferenceKeys.workloadsToggled,
                false
            ).firstOrNull() ?: false
        }
        set(value) {
            scope.launch {
                rawPreferenceAccessor.putValue(
                    UserPreferenceKeys.workloadsToggled,
                    value
                )
            }
        }

    /**
     * Runs the copy on the IO scope and returns at once. Preferences read right after this call
     * may not yet reflect the migrated SharedPreferences values.
     */
    override fun migrateSharedPrefsToDataStore(defaultSharedPreferences: SharedPreferences) {
        scope.launch {
            rawPreferenceAccessor.migrateSharedPrefs(defaultSharedPreferences)
        }
    }

    companion object

}
