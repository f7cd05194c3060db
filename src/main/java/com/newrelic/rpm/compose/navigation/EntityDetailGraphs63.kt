/*
 * Registers the workload all-entities destination on a NavGraphBuilder and wires its callbacks to
 * the small classes in this package. Back goes up the stack, tabs and detail open entity or
 * dashboard detail, and tags open the tags route. The replaceStack flag reaches only the detail
 * callback.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.workload.WorkloadRoutes

class EntityDetailGraphs63(
    scaffoldState: ScaffoldState,
    private val route: String,
    private val content: (Any) -> Unit,
    private val navController: NavHostController,
    private val replaceStack: Boolean
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // onNavigateAPM gets the shared EntityDetailGraphs63_5 object, whose body is empty, so it
        // registers nothing in the graph.
        WorkloadRoutes.addWorkloadAllEntitiesRoute(
            navGraphBuilder = builder,
            route = route,
            onBack = EntityDetailGraphs63_1(navController),
            content = content,
            onNavigateTabs = EntityDetailGraphs63_2(navController),
            onNavigateDetail = EntityDetailGraphs63_3(navController, replaceStack),
            onNavigateTags = EntityDetailGraphs63_4(navController),
            onNavigateAPM = EntityDetailGraphs63_5
        )
    }

}
