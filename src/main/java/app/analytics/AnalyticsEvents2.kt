/*
 * Records analytics breadcrumbs through the NewRelic agent, adding account, user and workflow
 * attributes to each one before sending it. Session-time events turn a start timestamp into
 * elapsed seconds and send it as JSON under an "eventMetadata" attribute. flushPendingSessionTime
 * reads the shared AppState workflow and start time, then clears both so a session is reported
 * once. Helpers describe the device model and device state. The alias methods forward to
 * toEventMetadata or recordEvent, and every recording path ends in recordEventWithAttributes.
 */
package app.analytics

import app.mobile.breadcrumb.MobileBreadcrumb
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.analytics.Workflow
import com.newrelic.core.ext.TAG
import analytics.AnalyticsEvents
import org.json.JSONObject
import java.util.Locale

object AnalyticsEvents2 {
    @JvmStatic
    fun flushPendingSessionTime() {
        // Runs only when a workflow is set and the start time is not the -1 sentinel. Otherwise
        // nothing is sent and the state is left as it is.
        AppState.workflow?.takeIf { AppState.sessionStartTime != -1L }?.let { currentWorkflow ->
            val breadcrumb = when (currentWorkflow) {
                // Any workflow not listed here maps to null, so no event is sent, but the state is
                // still cleared below.
                Workflow.INCIDENTS -> AnalyticsEvents.ALERTS_INCIDENTS_SESSION_TIME
                Workflow.ISSUES -> AnalyticsEvents.ALERTS_ISSUES_SESSION_TIME
                Workflow.LOGS -> AnalyticsEvents.LOGS_SESSION_TIME
                Workflow.DASHBOARDS -> AnalyticsEvents.DASHBOARD_SESSION_TIME
                Workflow.APM -> AnalyticsEvents.APM_SESSION_TIME
                Workflow.QUERY -> AnalyticsEvents.QUERY_HISTORY_SESSION_TIME
                else -> null
            }
            breadcrumb?.let { recordSessionTime(it, AppState.sessionStartTime) }
            // Clearing both fields means a second call does nothing until something sets a new
            // workflow and start time.
            AppState.workflow = null
            AppState.sessionStartTime = -1
        }
    }



    //helper method to construct device model string
    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive. If the model already starts with the manufacturer, only the
        // model is used so the name is not repeated. Otherwise only the first letter is
        // title-cased, so manufacturer "samsung" with model "SM-G991B" gives "Samsung SM-G991B".
        if (model.startsWith(manufacturer)) {
            return model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        } else {
            return manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " " + model
        }
    }

    //Fetch current device state like DND mode, PowerSaverMode
    fun getDeviceState(context: Context): JSONObject {
        // Any exception from a system service lookup or a cast is printed, and an empty JSONObject
        // is returned instead of a partial one.
        return try {
            JSONObject().apply {
                var notificationManger = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // DND counts as on only for INTERRUPTION_FILTER_NONE. Priority-only or alarms-only
                // filters report false.
                var isDndModeOn = notificationManger.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
                put("dndModeOn", isDndModeOn)

                var powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                var isPowerSaverModeOn = powerManager.isPowerSaveMode
                put("powerSaverModeOn", isPowerSaverModeOn)

                // Optimization is reported as on when the app is not on the system's ignore list.
                var batteryOptimizationOn = !powerManager.isIgnoringBatteryOptimizations(context.packageName)
                put("batteryOptimizationOn", batteryOptimizationOn)

                var areNotificationsEnabled = notificationManger.areNotificationsEnabled()
                put("notificationOn", areNotificationsEnabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    @JvmStatic
    fun toEventMetadata(value: Map<*, *>): LinkedHashMap<String, Any> {
        // The map is serialized to a JSON string stored under the single key "eventMetadata", so
        // mapOf("a" to 1) becomes eventMetadata = {"a":1}. On failure the exception is reported
        // and an empty map is returned, so the event simply has no metadata.
        return try {
            val metaData = JSONObject(value).toString()
            linkedMapOf("eventMetadata" to metaData)
        } catch (e: Exception) {
            NewRelic.recordHandledException(e)
            linkedMapOf()
        }
    }

    fun logException(e: Exception) {
        NewRelic.recordHandledException(e)
    }

    fun markError(breadcrumb: MobileBreadcrumb) {
        // This changes the breadcrumb's own attribute map, so the flag goes out with every later
        // record of this same instance.
        breadcrumb.attributes["isError"] = true
    }

    /**
     * JvmOverloads gives Java callers a one-argument form that uses an empty attribute map.
     */
    @JvmStatic
    @JvmOverloads
    fun recordEvent(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) =
        recordEventWithAttributes(breadcrumb, eventAttributes)

    // The other names callers use for the same three calls.
    fun toAttributes(value: Map<*, *>) = toEventMetadata(value)
    fun createFromKeyValues(value: Map<*, *>) = toEventMetadata(value)
    fun logEvent(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) = recordEvent(breadcrumb, eventAttributes)
    fun track(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) = recordEvent(breadcrumb, eventAttributes)
    fun trackEvent(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) = recordEvent(breadcrumb, eventAttributes)
    fun record(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) = recordEvent(breadcrumb, eventAttributes)
    fun analyticsRecordEvent(breadcrumb: MobileBreadcrumb) = recordEvent(breadcrumb)
    fun recordThroughAnalytics(breadcrumb: MobileBreadcrumb) = recordEvent(breadcrumb)
    fun logEventWithAttributes(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?>) = recordEvent(breadcrumb, eventAttributes)
    fun trackWithAttributes(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?>) = recordEvent(breadcrumb, eventAttributes)

    @JvmStatic
    fun recordEventWithAttributes(
        breadcrumb: MobileBreadcrumb,
        eventAttributes: Map<String, Any?>,
    ) {
        // If the agent has not started, the event is dropped and the breadcrumb is left unchanged.
        if (NewRelic.isStarted()) {
            // Values are written into the breadcrumb's own map, so they stay on that instance
            // between records. A missing account name or email becomes "n/a".
            breadcrumb.attributes.run {
                put("customerAccountName", AppState.loginPreferences.getCurrentAccountName() ?: "n/a")
                put("email", AppState.loginPreferences.getCurrentUserEmail() ?: "n/a")
                put("customerAccountId", AppState.loginPreferences.getCurrentAccountId().toString())
                // Caller values are stringified, so null becomes "null", and they can overwrite
                // the account fields above. "workflow" is put afterwards, so it always wins.
                if (eventAttributes.isNotEmpty()) putAll(eventAttributes.mapValues { it.value.toString() })
                put("workflow", breadcrumb.workflow)

                // Only login events carry VPN state, which is read from the application context's
                // connectivity service.
                if (breadcrumb.workflow == "Login") {
                    val connectivityManager =
                        AppState.newRelicApp.getSystemService(
                            ConnectivityManager::class.java
                        )
                    val activeNetwork = connectivityManager?.activeNetwork
                    val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
                    // A missing service, no active network or missing capabilities all report
                    // false.
                    put("isVpnOn", networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false)
                }
            }

            // Logging and recording are guarded so an agent failure is reported as a handled
            // exception instead of reaching the caller.
            try {
                LogInstrumentation.d(
                    breadcrumb.TAG,
                    breadcrumb.name + ": " + breadcrumb.attributes
                )
                NewRelic.recordBreadcrumb(breadcrumb.name, breadcrumb.attributes)
            } catch (e: Exception) {
                NewRelic.recordHandledException(e)
            }
        }
    }

    @JvmStatic
    fun recordSessionTime(breadcrumb: MobileBreadcrumb, startTime: Long) {
        // Gives elapsed whole seconds, truncated by integer division. A start 10,500 ms ago gives
        // 10. A start time of zero or less, including the -1 sentinel, gives 0.
        val totalTime = if(startTime > 0) (System.currentTimeMillis() - startTime) / 1000 else 0
        val metaData = JSONObject().apply {
            put("totalSessionTime", totalTime)
        }.toString()
        // Builds the same eventMetadata shape that toEventMetadata produces, without its exception
        // handling.
        recordEventWithAttributes(breadcrumb, linkedMapOf("eventMetadata" to metaData))
    }

    // Function to record session time with number of attempts
    fun recordSessionTimeWithAttempts(breadcrumb: MobileBreadcrumb, startTime: Long, attemptCount: Int) {
        // Same calculation as recordSessionTime; attemptCount is added to the same JSON object.
        val totalTime = if(startTime > 0) (System.currentTimeMillis() - startTime) / 1000 else 0
        val metaData = JSONObject().apply {
            put("totalSessionTime", totalTime)
            put("attemptCount", attemptCount)
        }.toString()
        recordEventWithAttributes(breadcrumb, linkedMapOf("eventMetadata" to metaData))
    }
}
