/*
 * Click handler for the Teams drop-down item. It records the teams-chip analytics event, then
 * gives the shared team list and the current time range string to onSelect.
 */
package com.newrelic.feature.browser.ui

import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import androidx.compose.runtime.MutableState

internal class BrowserEntityDetailRouteSelect(
    private val listState: MutableState<List<Any>?>,
    private val onSelect: (List<Any>, String) -> Unit,
    private val viewModel: BrowserEntityDetailViewModel
) : () -> Unit {
    override fun invoke() {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.BROWSER_TEAMS_CHIP_CLICK)
        // The event is recorded even when the list is null; in that case onSelect is skipped. An
        // empty list still reaches onSelect.
        listState.value?.let { items ->
            onSelect(items, viewModel.timeRange.toString())
        }
    }
}
