/*
 * Records the dashboard-filters-applied analytics event, then passes the query text and every
 * row's filter, in list order, to settings.applyFilters.
 */
package com.newrelic.feature.filter

import app.analytics.AppState
import analytics.AnalyticsEvents

internal suspend fun ReorderableFilterViewModel.applyFilters() {
    AppState.analyticsConfig.record(AnalyticsEvents.DASHBOARD_FILTERS_APPLIED)
    settings.applyFilters(
        queryText,
        filters.value.map { it.filter }
    )
}
