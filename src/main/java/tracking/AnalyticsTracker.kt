/*
 * Builds one Insights event for each widget action and records it through the injected
 * InsightsService and the nullable preferences, which are passed on as they are. The companion
 * adds nothing of its own: each of its functions forwards a breadcrumb or a map to
 * AnalyticsEvents2, several of them under other names. Every field of the InsightModel is set
 * before recordEvent is called, so the event is complete when it is handed over.
 */
package tracking

import android.content.Context
import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.analytics.insights.InsightsService
import com.newrelic.common.EncryptionUtil
import preferences.DashboardPreferences

/**
 * Reports home-screen widget events (a widget created or deleted) to Insights. Its companion
 * records breadcrumbs as [AnalyticsEvents2] does.
 */
class AnalyticsTracker(
    private val insightsService: InsightsService,
    private val preferences: DashboardPreferences?,
) {
    /**
     * One MobileWidget event: [action] (e.g. "Create"), the widget kind as [category] and the
     * widget's [label]. Sending runs in the background; failures are only logged.
     */
    fun trackEvent(
        context: Context,
        action: String,
        category: String,
        label: String,
        userId: Long,
        accountId: Long,
        region: String,
    ) {
        // The model's category is always MobileWidget. The caller's category argument goes into
        // name, and label goes into description.
        val event = InsightModel(context, action, InsightModel.Category.MobileWidget, accountId)
        event.name = category
        event.description = label
        event.userId = userId
        event.regionCode = region
        // The first argument is decrypted again on every call. When decrypt returns null, an empty
        // string is passed instead.
        event.recordEvent(
            EncryptionUtil("ENCRYPTION_KEY_PLACEHOLDER")
                .decrypt("V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk=") ?: "",
            insightsService,
            preferences
        )
    }

    /**
     * Does the same as trackEvent; only the name of the last parameter differs.
     */
    fun track(
        context: Context,
        action: String,
        category: String,
        label: String,
        userId: Long,
        accountId: Long,
        regionCode: String,
    ) = trackEvent(context, action, category, label, userId, accountId, regionCode)

    /**
     * Each member here forwards to AnalyticsEvents2, either directly or through recordEvent.
     */
    companion object {
        fun recordEvent(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) =
            AnalyticsEvents2.recordEvent(breadcrumb, eventAttributes)

        fun recordEventWithAttributes(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?>) =
            AnalyticsEvents2.recordEventWithAttributes(breadcrumb, eventAttributes)

        fun toEventMetadata(value: Map<*, *>) = AnalyticsEvents2.toEventMetadata(value)

        // The other names callers use for the same calls.
        fun toAttributes(value: Map<*, *>) = AnalyticsEvents2.toEventMetadata(value)
        fun createFromKeyValues(value: Map<*, *>) = AnalyticsEvents2.toEventMetadata(value)
        // logEvent and track both record with the default empty attribute map.
        fun logEvent(breadcrumb: MobileBreadcrumb) = recordEvent(breadcrumb)
        fun track(breadcrumb: MobileBreadcrumb) = recordEvent(breadcrumb)
        // params defaults to a new empty map, just as recordEvent's attributes do.
        fun record(event: MobileBreadcrumb, params: Map<String, Any?> = linkedMapOf()) = recordEvent(event, params)
        fun logEventWithAttributes(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?>) =
            recordEvent(breadcrumb, eventAttributes)
        fun trackWithAttributes(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?>) =
            recordEvent(breadcrumb, eventAttributes)
    }
}
