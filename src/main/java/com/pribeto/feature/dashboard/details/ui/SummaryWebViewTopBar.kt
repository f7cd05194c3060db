/*
 * Draws the top app bar for the dashboard summary screen. It shows a back icon that calls onBack
 * and an actions area built by SummaryWebViewActions from the page, menu, filter and query state
 * passed in.
 */
package com.pribeto.feature.dashboard.details.ui

import state.DashboardState
import analytics.reporting.ReportingPair
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.newrelic.core.nrql.domain.NrqlFilter
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBar
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

@Composable
fun SummaryWebViewTopBar(
    title: String,
    onBack: () -> Unit,
    pageState: State<Int?>,
    tracker: ReportingPair,
    menuExpanded: MutableState<Boolean>,
    viewModel: DashboardDetailsWebViewModel,
    onFilterChanged: (NrqlFilter) -> Unit,
    isDarkTheme: Boolean,
    resultState: State<DashboardState>,
    onQuerySubmit: (Any?) -> Unit,
) {
    // Holds no state of its own: menuExpanded and the other states belong to the caller and are
    // passed through unchanged to the actions.
    NrpTopAppBar(
        title = title,
        navigationIconType = NavigationIconType.Back,
        onNavigationClick = onBack,
        actions = SummaryWebViewActions(
            pageState,
            tracker,
            menuExpanded,
            viewModel,
            onFilterChanged,
            isDarkTheme,
            resultState,
            onQuerySubmit
        ),
    )
}
