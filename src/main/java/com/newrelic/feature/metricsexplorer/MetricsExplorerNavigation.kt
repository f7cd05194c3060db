package com.newrelic.feature.metricsexplorer

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.ui.NrBackground
import app.metrics.TimedMetrics

@Composable
fun MetricsExplorerRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    content: @Composable (Modifier, ScaffoldState, TimedMetrics?, (TimedMetrics?) -> Unit, () -> Unit) -> Unit,
    viewModel: MetricsExplorerViewModel = hiltViewModel()
) {
    NrBackground {
        MetricsExplorerRouteContent(scaffoldState, onBack, content, viewModel)
    }
}

fun NavGraphBuilder.metricsExplorerGraph(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    content: @Composable (Modifier, ScaffoldState, TimedMetrics?, (TimedMetrics?) -> Unit, () -> Unit) -> Unit,
    extraContent: NavGraphBuilder.() -> Unit
) {
    // The argument names must match the keys the ViewModel reads from SavedStateHandle: guid_arg
    // and time_arg. The time is passed as the query parameter "time".
    composable("metric_explorer_route/{guid_arg}?time={time_arg}",
        arguments = listOf(navArgument("guid_arg") { type = NavType.StringType; nullable = false },
            navArgument("time_arg") { type = NavType.StringType; nullable = false }),
        deepLinks = listOf(navDeepLink { uriPattern = "example://metric_explorer_route/{guid_arg}?time={time_arg}" })
    ) {
        MetricsExplorerGraphContent(scaffoldState, onBack, content)
    }

    // Runs after this destination, letting callers add further destinations to the same graph.
    extraContent()
}
