package com.newrelic.feature.alert.compose.incident.detail

import app.chart.TabState

/** Selects the tab at the given index, keeping the current tab list. */
internal class IncidentDetailRouteTabChange(private val viewModel: IncidentDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val tabState = viewModel.tabsState
        // Builds a new TabState from the current tab list, so only the selected index changes.
        tabState.value = TabState(tabState.value.titles, index)
    }
}
