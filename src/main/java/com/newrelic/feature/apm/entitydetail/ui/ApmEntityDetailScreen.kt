package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsEvents2
import app.analytics.AppState
import app.icons.Icons2
import analytics.AnalyticsEvents
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.lifecycleListener

/** APM entity detail screen with its content wrapped in pull-to-refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApmEntityDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onTimeRangeSelected: (TimeRangeItem) -> Unit,
    navigate: (String, String, String, String) -> Unit,
    onItemClick: (String, String) -> Unit,
    onStaticClick: (String, String) -> Unit,
    onTabClick: (String, String, String) -> Unit,
    navigateTeams: (String, Any, String, String) -> Unit,
    viewModel: ApmEntityDetailViewModel = hiltViewModel(),
) {

    // Analytics: appear/disappear events for this screen
    lifecycleListener(
        AnalyticsEvents.APM_DETAIL_VIEW_APPEAR,
        AnalyticsEvents.APM_DETAIL_VIEW_DISAPPEAR,
        workflow = if (AppState.workflow != null) null else Workflow.APM,
    )

    // The state is created here and handed to both the layout and the content below, so the
    // refresh indicator and the content share it across recompositions.
    val pullRefreshState = rememberPullToRefreshState()
    // A pull reloads the model's data.
    PullToRefreshLayout(
        modifier = Modifier.fillMaxSize(),
        state = pullRefreshState,
        onRefresh = ApmEntityDetailLoadDataAction(viewModel),
    ) {
        // The caller's modifier goes to the content. The refresh layout itself always fills the
        // available size.
        ApmEntityDetailRouteContent(
            model = viewModel,
            onSelect = onTimeRangeSelected,
            onTabClick = onTabClick,
            onBack = onBack,
            pullToRefreshState = pullRefreshState,
            navigate = navigate,
            onItemClick = onItemClick,
            navigateTeams = navigateTeams,
            onStaticClick = onStaticClick,
        )()
    }
}

/** The icon for a detail chip by its name, or null for an unknown chip. */
fun apmChipIcon(chipName: String): Any? =
    when (chipName) {
        "Issues" -> Icons2.Issues
        "Kubernetes" -> Icons2.Kubernetes
        "Logs" -> Icons2.Logs
        "Tags" -> Icons2.Tags
        "Teams" -> Icons2.Teams
        "External svcs" -> Icons2.ExternalServices
        "Databases" -> Icons2.Databases
        "Metrics Explorer" -> Icons2.MetricsExplorer
        "Errors" -> Icons2.Errors
        "Transactions" -> Icons2.Transactions
        else -> null
    }

/** Tracks a click on a detail chip, with the chip name as attribute. */
fun trackApmChipClicked(chipName: String) {
    // The chip name is sent unchanged, so names apmChipIcon maps to null are tracked too.
    val attributes = mapOf("chipName" to chipName)
    // The plain map is sent as the event attributes of the chip-click event.
    AnalyticsEvents2.trackEvent(
        AnalyticsEvents.APM_DETAIL_CHIP_CLICK,
        attributes,
    )
}
