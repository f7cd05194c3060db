/*
 * Registers the query results screen in a navigation graph, accepting both routes and deep links,
 * and provides a callable that navigates there. The route pattern built here must match what
 * QueryResultsDestination.getRoute produces, with an optional tab prefix.
 */
package com.newrelic.feature.results

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.ext.safeNavigate
import com.newrelic.core.link.DeepLinks

public fun NavGraphBuilder.queryResultsGraph(
  tab: String? = null,
  onBackClick: () -> Unit,
  navigationToVizDetail: (nrql: String, vizType: String?, accountId: String?) -> Unit,
  nestedGraphs: NavGraphBuilder.() -> Unit,
) {
  // For example, tab "home" gives "home/query_results_route/{query}?acc_id={query_acc_id}", and a
  // null tab leaves out the prefix.
  val queryResultsDestination =
    "${if (tab != null) tab + "/" else ""}" + QueryResultsDestination.route +
      "/{${QueryResultsDestination.queryArg}}?acc_id={${QueryResultsDestination.queryAccIdArg}}"
  composable(
    route = queryResultsDestination,
    arguments =
      listOf(
        navArgument(QueryResultsDestination.queryArg) { type = NavType.StringType },
        navArgument(QueryResultsDestination.queryAccIdArg) { type = NavType.StringType },
      ),
    deepLinks = listOf(
      navDeepLink { uriPattern = DeepLinks.queryResultsLink(
        "{".plus(QueryResultsDestination.queryArg).plus("}"),
        "{".plus(QueryResultsDestination.queryAccIdArg).plus("}"),
      ) }
    )
  ) {
    QueryResultsRoute(
      onBackClick = onBackClick,
      navigateToVizDetail = navigationToVizDetail
    )
  }
  // Nested graphs are added to the same builder after this destination.
  nestedGraphs()
}

/**
 * Implements (String, String) -> Unit, so it fits wherever a query-and-account callback is
 * expected. It builds the route without a tab, so it matches only a graph registered with a null
 * tab.
 */
class QueryResultsNavigation(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(query: String, accountId: String) =
        navController.safeNavigate(QueryResultsDestination.getRoute(query, accountId))
}
