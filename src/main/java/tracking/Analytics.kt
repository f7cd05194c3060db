/*
 * Gives the breadcrumb calls of AnalyticsEvents2 shorter names: three type aliases for the object
 * itself, and top-level functions that pass their arguments straight to it.
 */
package tracking

import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb

/**
 * The screens' names for the app's breadcrumb recorder.
 */
typealias Analytics = AnalyticsEvents2

typealias AnalyticsRecorder = AnalyticsEvents2

fun recordEvent(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?> = linkedMapOf()) =
    AnalyticsEvents2.recordEvent(breadcrumb, eventAttributes)

fun recordEventWithAttributes(breadcrumb: MobileBreadcrumb, eventAttributes: Map<String, Any?>) =
    AnalyticsEvents2.recordEventWithAttributes(breadcrumb, eventAttributes)

fun toEventMetadata(value: Map<*, *>) = AnalyticsEvents2.toEventMetadata(value)

typealias AnalyticsLogger = AnalyticsEvents2

/**
 * The JvmName keeps this extension from clashing with the top-level toEventMetadata(Map), because
 * on the JVM both would be static methods taking one Map.
 */
@JvmName("mapToEventMetadata")
fun Map<*, *>.toEventMetadata() = AnalyticsEvents2.toEventMetadata(this)
