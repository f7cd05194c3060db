/*
 * Records the breadcrumb as an analytics event carrying a single attribute, the given tab under
 * key tab.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb

internal fun recordAnalyticsEvent(analytics: MobileBreadcrumb, tab: String) {
    AnalyticsEvents2.recordEventWithAttributes(
        analytics,
        mutableMapOf("tab" to tab)
    )
}
