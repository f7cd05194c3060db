/*
 * Records the config's sort order as an event when present, then records analytics labelled Pill
 * List.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.analytics.AnalyticsEvents2

internal suspend fun EntityPillChartTraceBaseViewModel.runUpdateWithEntity() {
    config?.sortOrder?.let {
        AnalyticsEvents2.recordEvent(it)
    }
    recordAnalytics("Pill List")
}
