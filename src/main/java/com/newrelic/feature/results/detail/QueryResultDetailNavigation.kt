/*
 * Registers the query result detail screen as a composable destination whose route pattern has the
 * shape of the strings QueryResultDetailDestination.getRoute builds, and also makes it reachable
 * through a deep link. The screen receives the back stack entry, which carries the three string
 * arguments.
 */
package com.newrelic.feature.results.detail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import com.newrelic.core.link.DeepLinks

/**
 * Adds the Query Result Detail Screen graph to this nav graph, nested under [tab] when given.
 */
fun NavGraphBuilder.queryResultDetailGraph(
    tab: String? = null,
    onBackClick: () -> Unit,
) {
    // With tab "x" the prefix becomes "x/query_result_detail_route"; without a tab it is the bare
    // route, matching the two getRoute overloads.
    val resultDetailNavName = tab?.let {
        "$it/${QueryResultDetailDestination.route}"
    } ?: QueryResultDetailDestination.route

    // The query and viz type are path segments, while the account id arrives as the acc_id query
    // parameter.
    composable(
        route = "$resultDetailNavName/{${QueryResultDetailDestination.queryArg}}/" +
                "{${QueryResultDetailDestination.queryResultVizType}}" +
                "?acc_id" +
                "={${QueryResultDetailDestination.queryAccIdArg}}",
        arguments = listOf(
            navArgument(QueryResultDetailDestination.queryArg) { type = NavType.StringType },
            navArgument(QueryResultDetailDestination.queryResultVizType) { type = NavType.StringType },
            navArgument(QueryResultDetailDestination.queryAccIdArg) { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern = DeepLinks.queryResultDetailLink(
                "{${QueryResultDetailDestination.queryArg}}",
                "{${QueryResultDetailDestination.queryResultVizType}}",
                "{${QueryResultDetailDestination.queryAccIdArg}}"
            )
        })
    ) {
        QueryResultDetailRoute(
            parentNav = it,
            onBackClick = onBackClick
        )
    }
}
