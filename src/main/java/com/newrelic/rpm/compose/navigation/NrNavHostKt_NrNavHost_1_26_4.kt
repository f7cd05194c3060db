/*
 * Registers the query results graph and then the incident detail payload graph on the given
 * NavGraphBuilder, with the results graph under the "alerts" parent. A result click turns the
 * result, query and destination route into a route via QueryResultDetailDestination.getRoute and
 * navigates there with safeNavigate on the shared controller. The results graph's detailContent
 * registers the result detail graph on whichever builder it receives, under the same parent.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.alert.compose.navigation.AlertNavGraphs
import com.newrelic.feature.results.detail.QueryResultDetailDestination
import com.newrelic.feature.results.detail.queryResultDetailGraph
import com.newrelic.feature.results.queryResultsGraph
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

internal class NrNavHostKt_NrNavHost_1_26_4(
    private val onBack: Function0<Unit?>,
    private val navController: NavHostController
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        // The same onBack is shared by the results, result detail and payload graphs.
        queryResultsGraph(
            builder = builder,
            parentDestination = "alerts",
            onBack = onBack,
            onResultClick = { result, query, destinationRoute ->
                navController.safeNavigate(
                    QueryResultDetailDestination.getRoute(
                        result,
                        query,
                        destinationRoute
                    )
                )
            },
            detailContent = { b ->
                queryResultDetailGraph(
                    builder = b,
                    parentDestination = "alerts",
                    onBack = onBack
                )
            }
        )

        // Added after the results graph, on the same builder.
        AlertNavGraphs.addIncidentDetailPayloadGraph(
            builder = builder,
            onBack = onBack
        )
    }
}
