/*
 * Handles a tap on the filter button. It first logs a button-click analytics event, then reads the
 * current dashboard state from the view model. It passes six values to the onApply callback: an
 * account id, the screen name, the dashboard query-source labels, the first applied-filter value
 * and the raw response JSON. When the state is not a loaded dashboard, the account id falls back
 * to 0 and the response text is empty.
 */
package com.pribeto.feature.dashboard.details.ui

import dashboardstate.DashboardLoaded as DashboardDetailsResult
import analytics.reporting.ReportingPair
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

internal class FilterApplyAction(
    private val tracker: ReportingPair,
    private val viewModel: DashboardDetailsWebViewModel,
    private val onApply: (Long, String, String, String, String, String) -> Unit,
    private val screenName: String
) : () -> Unit {
    override fun invoke() {
        tracker.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.BUTTON_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard Summary",
                "itemName" to "Filter",
                "typeOfEvent" to "actionEvent"
            )
        )
        val dashboardState = viewModel.dashboardState.value
        // Walks data.actor.entity.accountId in the loaded JSON. A missing step ends the chain as
        // null. A step of the wrong type, or a value that can't be read as a Long, throws and is
        // caught, which also gives null.
        val accountId = if (dashboardState is DashboardDetailsResult) {
            try {
                dashboardState.json.getAsJsonObject("data")
                    ?.getAsJsonObject("actor")
                    ?.getAsJsonObject("entity")
                    ?.get("accountId")?.asLong
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // Any unresolved account id is sent as 0.
        val accountIdValue = accountId ?: 0L
        val currentState = viewModel.dashboardState.value
        val responseText = if (currentState is DashboardDetailsResult) {
            currentState.json.toString()
        } else {
            ""
        }
        onApply(
            accountIdValue,
            screenName,
            QuerySourceHeader.DASHBOARDS.toString(),
            QuerySourceHeader.Feature.DASHBOARD_DETAIL.featureName,
            viewModel.appliedFilters.value.first,
            responseText
        )
    }
}
