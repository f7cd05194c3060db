/*
 * Records the filter-icon analytics event, then calls onClick with the entity guid and the time
 * range as a string, both read at tap time.
 */
package com.newrelic.feature.apm.entitydetail.ui

import tracking.Analytics
import analytics.AnalyticsEvents

internal class StaticNavAction(
    private val onClick: (String, String) -> Unit,
    private val model: ApmEntityDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        Analytics.recordEvent(AnalyticsEvents.APM_DETAIL_FILTER_ICON_CLICK)
        onClick(
            model.getEntityGuid(),
            model.timeRange.toString(),
        )
    }
}
