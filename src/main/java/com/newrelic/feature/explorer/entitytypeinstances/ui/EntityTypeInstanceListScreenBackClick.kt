/*
 * Logs a back icon analytics event tagged with the list's screen name, then runs the back
 * callback.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2

/**
 * Non-Composable lambda for back navigation in EntityTypeInstanceListScreen.
 */
internal class EntityTypeInstanceListScreenBackClick(
    private val viewModel: EntityTypeInstanceListViewModel,
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With domain APM and entityType APPLICATION, the attribute becomes APM-APPLICATION-List.
        val eventAttributes = mapOf("screenName" to "${viewModel.domain}-${viewModel.entityType}-List")
        AnalyticsEvents2.recordEventWithAttributes(
            breadcrumb = AnalyticsEvents.GENERIC_BACK_ICON_CLICKED,
            eventAttributes = AnalyticsEvents2.toEventMetadata(eventAttributes),
        )
        // Navigation runs only after the event has been recorded.
        onBack()
    }
}
