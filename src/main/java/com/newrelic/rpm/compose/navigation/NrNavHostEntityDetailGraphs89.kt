/*
 * Used as a graph-builder callback, it adds the query results graph for the stored entity GUID to
 * the given builder. It supplies a lambda that opens a result's detail route, replacing a null url
 * or title with an empty string so that the route always gets three values. It also supplies a
 * builder block that nests the result detail graph under the same GUID and content callback. Both
 * graphs share the content callback and the controller, so navigation from results to detail stays
 * within one back stack.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination
import com.newrelic.feature.results.detail.queryResultDetailGraph
import com.newrelic.feature.results.queryResultsGraph

internal class NrNavHostEntityDetailGraphs89(
    private val entityGuid: String,
    private val content: () -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        graph.queryResultsGraph(
            entityGuid,
            content,
            { entityGuid, url, title ->
                navController.safeNavigate(QueryResultDetailDestination.getRoute(entityGuid, url.orEmpty(), title.orEmpty()))
            },
            {
                queryResultDetailGraph(
                    entityGuid,
                    content,
                )
            },
        )
    }
}
