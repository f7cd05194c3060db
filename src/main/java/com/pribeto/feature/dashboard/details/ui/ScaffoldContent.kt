/*
 * Top-level scaffold for the widget detail screen. It splits its inputs between a top bar, which
 * gets the title, back action, menu state and all menu callbacks, and a body, which gets the
 * dashboard state, view model, WebView and auto-refresh flag. The view model is the only input
 * both halves share.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import android.webkit.WebView
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.newrelic.common.date.NRTime
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import states.DashboardState

class ScaffoldContent(
    private val widgetTitle: String,
    private val popBackStack: () -> Unit,
    private val reportWidgetEvent: ReportingPair,
    private val expanded: MutableState<Boolean>,
    private val vm: DashboardDetailsWebViewModel,
    private val onTimeSelected: (String) -> Unit,
    private val showVariablesOption: Boolean,
    private val entityTitle: String?,
    private val onEntityClick: (guid: String, title: String?) -> Unit,
    private val entityGuid: String?,
    private val widgetConfigJson: State<String?>,
    private val currentTime: State<NRTime>,
    private val onLoadLogs: (
        whereClause: String,
        logTypeFilter: String,
        partitionFilter: String,
        timeRange: String
    ) -> Unit,
    private val onVariablesClick: (String) -> Unit,
    private val dashboardDetailsState: State<DashboardState>,
    private val webView: WebView,
    private val isAutoRefreshActive: MutableState<Boolean>
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // TopBarContent and ScaffoldBody are rebuilt on every recomposition here. The
        // TopBarContent arguments are positional, so their order must match its constructor.
        // entityTitle comes before entityGuid, and since both are String?, the compiler would not
        // catch a swap.
        Scaffold(
            topBar = TopBarContent(
                widgetTitle,
                popBackStack,
                reportWidgetEvent,
                expanded,
                currentTime,
                widgetConfigJson,
                vm,
                onLoadLogs,
                onTimeSelected,
                onVariablesClick,
                onEntityClick,
                showVariablesOption ,entityTitle ,entityGuid
            ),
            content = ScaffoldBody(
                dashboardDetailsState,
                vm,
                webView,
               isAutoRefreshActive

            )
        )    }
}
