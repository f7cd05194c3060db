/*
 * Registers the metrics explorer destination in a navigation graph and draws its screen over the
 * shared background, with a Hilt view model unless a caller passes one.
 */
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

@Composable
fun MetricsExplorerRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    content: (String, String, String?, String?, String?) -> Unit,
    viewModel: MetricsExplorerViewModel = hiltViewModel()
) {
    NrBackground {
        // MetricsExplorerRouteColumn returns a function, which is called at once inside the
        // NrBackground content.
        MetricsExplorerRouteColumn(scaffoldState, onBack, content, viewModel)()
    }
}

fun NavGraphBuilder.metricsExplorerGraph(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    content: (String, String, String?, String?, String?) -> Unit,
    extraContent: NavGraphBuilder.() -> Unit
) {
    // The guid_arg and time_arg names must match the keys MetricsExplorerViewModel reads from
    // SavedStateHandle, which treats a missing or empty time_arg as the picker's current time.
    composable("metric_explorer_route/{guid_arg}?time={time_arg}",
        arguments = listOf(navArgument("guid_arg", MetricsExplorerGuidArgument),
            navArgument("time_arg", MetricsExplorerTimeArgument)),
        deepLinks = listOf(navDeepLink(MetricsExplorerDeepLink)),
        content = MetricsExplorerDestinationContent(scaffoldState, onBack, content)
    )

    // Runs after the explorer destination is added, so callers can register more destinations in
    // the same graph.
    extraContent()
}
