/*
 * Click handler for the Variables menu item: it tracks a button-click analytics event for the
 * Widget Detail screen, closes the menu through setFlag(false), then calls onVariablesClick with
 * the view model's entityGuid.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.MutableState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class VariablesMenuItemClick(
    private val reportWidgetEvent: ReportingPair,
    private val onVariablesClick: (String) -> Unit,
    private val vm: DashboardDetailsWebViewModel,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reportWidgetEvent.eventTracker.track(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.BUTTON_CLICKED,
            mapOf(
                "currentScreen" to "Widget Detail",
                "itemName" to "Variables",
                "typeOfEvent" to "actionEvent",
            )
        )
        expanded.setFlag(false)
        // The guid comes from the view model, not from the nullable entityGuid that
        // DropdownMenuContent receives.
        onVariablesClick(vm.entityGuid)
    }
}
