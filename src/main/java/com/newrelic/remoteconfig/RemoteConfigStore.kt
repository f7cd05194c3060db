package com.newrelic.remoteconfig

import app.analytics.AnalyticsEvents
import analytics.EventTracker
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import callbacks.AppCallbacks
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import config.ApmErrorTraceConfig
import config.ConfigCreator
import config.ConfigSettings
import config.ConfigSettingsBuilder
import config.ConfigTask
import app.dispatch.MultiCallback
import fetch.ConfigFetcher
import platform.ComponentRegistry
import tasks.TaskRunner

/**
 * Reads stored remote settings from the default shared preferences and starts remote config
 * fetches; as AppCallbacks it is handed to the fetch listener.
 */
@Suppress("KotlinConstantConditions")
class RemoteConfigStore(
    context: Context,
    moshi: Moshi
) : AppCallbacks {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Looked up before preferences; for the logging key only a String entry is used, any other
     * type falls through to preferences.
     */
    private val memoryCache = mutableMapOf<String, Any>()

    private val featureDialogConfigsAdapter: JsonAdapter<List<RemoteConfigProvider.FeatureDialogConfig>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteConfigProvider.FeatureDialogConfig::class.java
            )
        )

    /**
     * javaObjectType gives the boxed Boolean, since a generic map cannot hold primitive boolean
     * values.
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
        val cached = memoryCache[AGENT_LOGGING_CONFIG_KEY] as? String
        val json = cached ?: sharedPreferences.getString(AGENT_LOGGING_CONFIG_KEY, null)
        // With nothing stored, or stored JSON null, the defaults are returned; malformed stored
        // JSON throws to the caller.
        val result = json?.let { agentLoggingConfigAdapter.fromJson(it) } ?: RemoteConfigProvider.AgentLoggingConfig()

        return result
    }

    /**
     * Reading this before fetchRemoteConfig assigns it, or after create() throws, raises
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: ApmErrorTraceConfig

    fun fetchRemoteConfig() {
        try {
            remoteConfig = (ComponentRegistry.getInstance().get(ConfigCreator::class.java) as ConfigCreator).create()
            val configureSettings: ConfigSettingsBuilder.() -> Unit = {}
            val settingsBuilder = ConfigSettingsBuilder()
            // Set before the builder block runs, so the block can override the interval.
            settingsBuilder.minimumInterval = ConfigFetcher.DEFAULT_MINIMUM_INTERVAL
            settingsBuilder.configureSettings()
            val configSettings = ConfigSettings(settingsBuilder)

            // Apply the settings on the config's own executor
            TaskRunner.call(remoteConfig.executor, ConfigTask(0, remoteConfig, configSettings))

            remoteConfig.initialize()
            remoteConfig.fetch().addListener(MultiCallback(this, 23))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            val event = AnalyticsEvents.fetchRemoteConfigUnsuccessful
            EventTracker.trackEvent(event)
            EventTracker.recordEvent(event)
        }
    }

    companion object {
        const val AGENT_LOGGING_CONFIG_KEY = "agent_logging_config"
    }
}
