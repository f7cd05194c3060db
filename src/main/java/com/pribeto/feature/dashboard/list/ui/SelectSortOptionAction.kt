/*
 * Handles a tap on one sort option row: it reports the chosen option, closes the menu and then
 * hands the option to the selection callback.
 */
package com.pribeto.feature.dashboard.list.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.MutableState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

/** Tracks selection, closes the sort menu, and updates sort preference. */
internal class SelectSortOptionAction(
    private val reporting: ReportingPair,
    private val option: SortOption,
    private val onSelect: (SortOption) -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val selected = option
        // Unlike the Close action, itemName carries the option's displayName rather than a fixed
        // label, so each option reports under its own visible text.
        reporting.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.ITEM_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard List Sort Options",
                "itemName" to selected.displayName,
                "listName" to "Sort Options",
                "typeOfEvent" to "actionEvent"
            )
        )
        // The menu collapses before onSelect runs, so the callback always starts with the menu
        // already closed.
        expanded.value = false
        onSelect(selected)
    }
}
