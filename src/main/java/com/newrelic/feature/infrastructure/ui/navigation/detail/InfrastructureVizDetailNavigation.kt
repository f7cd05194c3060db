/*
 * Adds the visualization detail screen to a navigation graph, where it can be reached by route or
 * by deep link, and then adds whatever jobsGraph registers. onBack becomes the route's onClose,
 * and onAction becomes its onNavigate, which receives an entity guid.
 */
package com.newrelic.feature.infrastructure.ui.navigation.detail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.infrastructure.ui.detail.InfrastructureVizDetailRoute

fun NavGraphBuilder.infrastructureVizDetailGraph(
    onBack: () -> Unit,
    onAction: (entityGuid: String) -> Unit,
    jobsGraph: NavGraphBuilder.() -> Unit
) {
    // The query, title and filters are three path segments, and time is a query parameter. The
    // deep link reuses the same four placeholders, so both ways in fill the same arguments.
    composable(
        route = "generic_viz_detail_route/{nrql_arg}/{title_arg}/{nrql_filters_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("nrql_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("nrql_filters_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.infrastructureVizDetailLink.invoke("{nrql_arg}", "{title_arg}", "{nrql_filters_arg}", "{time_arg}") })
    ) { backStackEntry ->
        InfrastructureVizDetailRoute(
            navBackStackEntry = backStackEntry,
            onClose = onBack,
            onNavigate = onAction
        )
    }
    jobsGraph()
}
