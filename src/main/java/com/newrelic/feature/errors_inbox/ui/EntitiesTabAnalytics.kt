/*
 * Records one analytics event under the errors inbox detail breadcrumb, with the tab attribute set
 * to Entities.
 */
package com.newrelic.feature.errors_inbox.ui

import analytics.AnalyticsEvents
import tracking.Analytics

class EntitiesTabAnalytics {

    fun record() {
        Analytics.recordEventWithAttributes(
            breadcrumb = AnalyticsEvents.ERRORS_INBOX_DETAIL,
            eventAttributes = mapOf(Pair("tab", "Entities"))
        )
    }

}
