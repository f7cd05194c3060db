/*
 * Pulls values from Firebase Remote Config and keeps them in an in-memory map for other code to
 * read, and also saves the agent logging JSON to shared preferences. fetchRemoteConfig must run
 * first: it assigns remoteConfig, sets a 12-hour minimum fetch interval and starts
 * fetchAndActivate. When that finishes, it calls onFetchComplete. That callback copies parameters
 * into memoryCache, parses the JSON ones with the Moshi adapters held as fields, and caches only
 * results that parse. getAgentLoggingConfig reads the memory copy first, then the stored
 * preference, and falls back to a default config.
 */
package com.newrelic.remoteconfig

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2 as EventTracker
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import callbacks.AppCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("KotlinConstantConditions")
class RemoteConfigStore(
    context: Context,
    moshi: Moshi
) : AppCallbacks {

    /**
     * Holds the last agent logging JSON that parsed, so getAgentLoggingConfig can return it before
     * any fetch completes.
     */
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Keyed by remote config parameter name. Values are raw Strings, Booleans, a Map of feature
     * dialog configs keyed by feature name, or a List of release notes, so each reader must cast
     * according to the key it reads.
     */
    val memoryCache = mutableMapOf<String, Any>()

    private val featureDialogConfigsAdapter: JsonAdapter<List<RemoteConfigProvider.FeatureDialogConfig>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteConfigProvider.FeatureDialogConfig::class.java
            )
        )

    /**
     * Boolean::class.javaObjectType gives the boxed Boolean, because a type argument of a
     * parameterized type cannot be a primitive.
     */
    private val featureLimitsConfigAdapter: JsonAdapter<Map<String, Boolean>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Boolean::class.javaObjectType
            )
        )

    private val releaseNotesAdapter: JsonAdapter<List<RemoteConfigProvider.ReleaseNotes>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteConfigProvider.ReleaseNotes::class.java
            )
        )

    private val agentLoggingConfigAdapter: JsonAdapter<RemoteConfigProvider.AgentLoggingConfig> =
        moshi.adapter(RemoteConfigProvider.AgentLoggingConfig::class.java)

    fun getAgentLoggingConfig(): RemoteConfigProvider.AgentLoggingConfig {
        // as? yields null when the key is absent or holds a value that is not a String. Either
        // case falls through to the stored preference.
        val cached = memoryCache[AGENT_LOGGING_CONFIG_KEY] as? String
        val json = cached ?: sharedPreferences.getString(AGENT_LOGGING_CONFIG_KEY, null)
        // With no JSON in either place, the no-argument AgentLoggingConfig is returned, so callers
        // never receive null.
        val result = json?.let { agentLoggingConfigAdapter.fromJson(it) } ?: RemoteConfigProvider.AgentLoggingConfig()

        return result
    }

    /**
     * Reading this before fetchRemoteConfig assigns it, or after getInstance() throws, raises
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    fun fetchRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            // This block is applied after the interval is set, so any setter placed in it would
            // override the 12-hour default.
            val configureSettings: FirebaseRemoteConfigSettings.Builder.() -> Unit = {}
            val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
            settingsBuilder.setMinimumFetchIntervalInSeconds(DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
            settingsBuilder.configureSettings()
            val configSettings = settingsBuilder.build()

            remoteConfig.setConfigSettingsAsync(configSettings)
            // The listener fires on both success and failure. remoteConfig is already assigned by
            // then, and onFetchComplete relies on that.
            remoteConfig.fetchAndActivate().addOnCompleteListener { task -> onFetchComplete(task.isSuccessful) }
        } catch (e: Exception) {
            // Only exceptions thrown while setting up the fetch land here. A fetch that fails
            // later is reported by the failure branch of onFetchComplete.
            NRLogger.logError(TAG, e)
            val event = AnalyticsEvents.fetchRemoteConfigUnsuccessful
            EventTracker.trackEvent(event)
            EventTracker.recordEvent(event)
        }
    }

    /**
     * On success, values from remote config are copied into memoryCache, which later readers use
     * instead of remote config; on failure only the kill switch is copied.
     */
    private fun onFetchComplete(successful: Boolean) {
        if (successful) {
            val killSwitch = remoteConfig.getBoolean("feature_dialog_kill_switch")
            val appVersion = remoteConfig.getBoolean("feature_dialog_app_version")
            val featureDialogJson = remoteConfig.getString("feature_dialog_config")
            val agentLoggingJson = remoteConfig.getString("agent_logging_config")
            memoryCache["android_app_update_config"] = remoteConfig.getString("android_app_update_config")
            memoryCache["nrai_config"] = remoteConfig.getString("nrai_config")
            // runCatching turns a parse exception into null. Text that is malformed, or that
            // decodes to null, therefore never reaches the cache, and any earlier cached value
            // stays.
            if (runCatching { agentLoggingConfigAdapter.fromJson(agentLoggingJson) }.getOrNull() != null) {
                memoryCache[AGENT_LOGGING_CONFIG_KEY] = agentLoggingJson
            }
            memoryCache["android_app_feedback_config"] = remoteConfig.getString("android_app_feedback_config")
            memoryCache["notification_use_workmanager"] = remoteConfig.getBoolean("notification_use_workmanager")
            Log.d(TAG, """Remote config fetched: 
              |kill switch: $killSwitch
              |appversion: $appVersion
              |config: $featureDialogJson
              |agentLogging: $agentLoggingJson
              """.trimMargin())
            memoryCache["feature_dialog_kill_switch"] = killSwitch
            memoryCache["feature_dialog_app_version"] = appVersion
            // fromJson may return null, in which case the previous feature dialog entry is kept.
            // A later config with the same feature name replaces the earlier one.
            runCatching { featureDialogConfigsAdapter.fromJson(featureDialogJson) }.getOrNull()?.let { dialogConfigs ->
                memoryCache["feature_dialog_config"] = dialogConfigs.associateBy { it.featureName }
            }
            // This entry is stored as a parsed List of ReleaseNotes, unlike the raw string entries
            // above. If parsing fails, the previous list, if any, is kept.
            val whatsNewJson = remoteConfig.getString("whats_new_features")
            runCatching { releaseNotesAdapter.fromJson(whatsNewJson) }.getOrNull()?.let { whatsNew ->
                memoryCache["whats_new_features"] = whatsNew
            }
            // Persisting lets a later RemoteConfigStore, whose memoryCache starts empty, return
            // this config from preferences. apply() commits to memory at once and writes to disk
            // in the background.
            if (runCatching { agentLoggingConfigAdapter.fromJson(agentLoggingJson) }.getOrNull() != null) {
                sharedPreferences.edit().putString(AGENT_LOGGING_CONFIG_KEY, agentLoggingJson).apply()
            }
            Log.d(TAG, "Local config: $memoryCache")
        } else {
            // Only the kill switch is refreshed here, from whatever values remote config currently
            // holds. The other cached entries keep their earlier values or stay absent.
            memoryCache["feature_dialog_kill_switch"] = remoteConfig.getBoolean("feature_dialog_kill_switch")
            val event = AnalyticsEvents.fetchRemoteConfigUnsuccessful
            EventTracker.trackEvent(event)
            EventTracker.recordEvent(event)
        }
    }

    companion object {
        const val AGENT_LOGGING_CONFIG_KEY = "agent_logging_config"

        /**
         * The fetch handler's default: 12 hours.
         */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60 * 60
    }
}
