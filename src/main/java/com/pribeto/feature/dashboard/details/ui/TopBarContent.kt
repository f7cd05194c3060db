/*
 * Builds the widget detail top app bar: the widget title, a back navigation icon wired to
 * popBackStack, and an actions slot filled by TopBarActions. Apart from the title and back action,
 * every constructor value is passed straight through to TopBarActions, which owns the menu.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.newrelic.common.date.NRTime
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBar
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class TopBarContent(
    private val widgetTitle: String,
    private val popBackStack: () -> Unit,
    private val reportWidgetEvent: ReportingPair,
    private val expanded: MutableState<Boolean>,
    private val currentTime: State<NRTime>,
    private val widgetConfigJson: State<String?>,
    private val vm: DashboardDetailsWebViewModel,
    private val onLoadLogs: (
        whereClause: String,
        logTypeFilter: String,
        partitionFilter: String,
        timeRange: String
    ) -> Unit,
    private val onTimeSelected: (String) -> Unit,
    private val onVariablesClick: (String) -> Unit,
    private val onEntityClick: (guid: String, title: String?) -> Unit,
    private val showVariablesOption: Boolean,
    private val entityTitle: String?,
    private val entityGuid: String?
): @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // TopBarActions takes onLoadLogs first and reportWidgetEvent after vm, an order that
        // differs from this class's constructor, so the positional arguments here must follow
        // TopBarActions' own parameter list.
        NrpTopAppBar(
            title = widgetTitle,
            navigationIconType = NavigationIconType.Back,
            onNavigationClick = popBackStack,
            actions = TopBarActions(
                onLoadLogs,
                expanded,
                currentTime,
                widgetConfigJson,
                vm,
                reportWidgetEvent,
                onTimeSelected,
                onVariablesClick,
                onEntityClick,
                showVariablesOption,
                entityTitle,
                entityGuid
            )
        )
    }
}
