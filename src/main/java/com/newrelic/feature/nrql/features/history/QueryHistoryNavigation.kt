/*
 * Adds a nested navigation graph that starts at the query history screen, which also opens from
 * the query tab deep link and renders QueryHistoryRoute with the given scaffold, window size and
 * query callback.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.core.link.DeepLinks

internal fun NavGraphBuilder.queryHistoryGraph(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    navigateToQuery: (String, String?) -> Unit,
    nestedGraphs: NavGraphBuilder.() -> Unit,
) = navigation(
    QueryHistoryDestination.destination,
    QueryHistoryDestination.route
) {
    composable(
        QueryHistoryDestination.destination,
        deepLinks = listOf(
            navDeepLink {
                uriPattern = DeepLinks.queryTabLink
            }
        )
    ) {
        QueryHistoryRoute(scaffoldState, windowSizeClass, navigateToQuery = navigateToQuery)
    }
    // Runs with this nested graph as receiver, so destinations added by the caller live inside it.
    nestedGraphs(this)
}
