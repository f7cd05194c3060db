/*
 * Registers the errors-inbox filter screen as a composable destination, reachable by a fixed route
 * or a deep link. It then lets the caller add further destinations to the same builder.
 */
package com.newrelic.feature.errors_inbox.filter.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.errors_inbox.filter.ui.ZennoNoFilterRoute

fun zennoNoFilterGraph(
    builder: NavGraphBuilder,
    state: ScaffoldState,
    onBack: () -> Unit,
    loc: NavGraphBuilder.() -> Unit,
) {
    builder.composable(
        route = "errors_inbox_filter_route",
        arguments = emptyList(),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.zennoNoFilterLink }),
        content = { ZennoNoFilterRoute(state, it, onBack) }
    )
    // Runs after the filter destination is added, so anything loc registers joins the same graph.
    loc.invoke(builder)
}
