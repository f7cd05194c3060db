package app

import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb

/**
 * Records this breadcrumb, with no attributes, through the app's breadcrumb recorder.
 */
fun MobileBreadcrumb.record() = AnalyticsEvents2.recordEvent(this)
