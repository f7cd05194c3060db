/*
 * Registers the host visualization detail route on a builder and supplies it with a navigation
 * action to query results and a nested builder for the query results graph. The plain callback and
 * the string callback are passed through unchanged.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.explorer.vizdetail.navigation.VizDetailNavGraphs

internal class EntityDetailGraphs36(private val function: () -> Unit, private val function1: (String) -> Unit, private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        VizDetailNavGraphs.addHostVizDetailRoute(
            builder,
            function,
            function1,
            EntityDetailGraphs36_1(navController),
            EntityDetailGraphs36_2(function, navController),
        )
    }
}
