/*
 * Registers key transaction and APM error trace destinations on a NavGraphBuilder given by the
 * caller. It first adds a detail screen route for each DeepLinkSpecs entry and then one error
 * trace detail graph. Both use the same scaffold state, entity guid, onBack and upNavigation
 * values held by the instance. These calls only register destinations, and none of them navigates.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import keytransactionroutes.DeepLinkSpecs
import com.quararo.keytransaction.navigation.addDetailScreenRoute
import com.newrelic.feature.apm.error.navigation.addApmEntityErrorTraceDetailGraph
import kotlin.jvm.functions.Function1

internal class EntityDetailGraphs77(
    private val scaffoldState: ScaffoldState,
    private val entityGuid: String,
    private val onBack: () -> Unit,
    private val upNavigation: (String) -> Unit,
    private val navController: NavHostController,
    private val isLoading: Boolean
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraph: NavGraphBuilder) {
        // Each spec gets its own route, so a spec that appears twice is registered twice.
        DeepLinkSpecs.specs.forEach { deepLinkSpec ->
            addDetailScreenRoute(
                builder = navGraph,
                deepLinkSpec = deepLinkSpec,
                scaffoldState = scaffoldState,
                entityGuid = entityGuid,
                onBack = onBack,
                navController = navController,
                upNavigation = upNavigation,
                isLoading = isLoading
            )
        }

        // The entity guid is the base route, and onGraphReady hands its value to
        // EntityDetailGraphs77Lambda2, whose invoke is empty, so that hook has no effect.
        navGraph.addApmEntityErrorTraceDetailGraph(
            state = scaffoldState,
            baseRoute = entityGuid,
            onBack = onBack,
            onNavigate = upNavigation,
            onGraphReady = { EntityDetailGraphs77Lambda2(this) }
        )
    }
}
