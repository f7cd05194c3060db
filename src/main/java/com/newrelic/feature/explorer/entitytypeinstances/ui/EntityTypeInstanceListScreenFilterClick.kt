/*
 * Logs a filter icon analytics event tagged with the list's screen name, then opens the sheet
 * controlled by sheetState.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import kotlinx.coroutines.launch

/**
 * Non-Composable lambda for filter click in EntityTypeInstanceListScreen.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class EntityTypeInstanceListScreenFilterClick(
    private val viewModel: EntityTypeInstanceListViewModel,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: androidx.compose.material3.SheetState,
) : () -> Unit {
    override fun invoke() {
        // Uses the same domain-entityType-List format as the back click event.
        val eventAttributes = mapOf("screenName" to "${viewModel.domain}-${viewModel.entityType}-List")
        AnalyticsEvents2.recordEventWithAttributes(
            breadcrumb = AnalyticsEvents.ENTITY_LIST_FILTER_ICON_CLICKED,
            eventAttributes = AnalyticsEvents2.toEventMetadata(eventAttributes),
        )
        // SheetState.show suspends while the sheet animates, so it runs in the given scope. As a
        // result, invoke returns before the sheet is open, and the event stays logged even if
        // showing is cancelled.
        scope.launch {
            sheetState.show()
        }
    }
}
