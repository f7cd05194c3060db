/*
 * Registers the infrastructure destinations on a navigation graph builder: a basic-user restricted
 * screen, the events saved-view, saved-view and filter routes, the shared entity detail graphs and
 * the visualization detail graph. The same back callback `function` goes to every registration.
 * `controller` is used by the entity detail graphs and by the two query-results handlers. The
 * scaffold state, window size class, contentBuilder, scope and enabled flag are only forwarded to
 * entityDetailGraphs.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.accounts.AccountsScreenRoutes.addBasicUserRestrictedScreen
import com.newrelic.feature.infrastructure.ui.navigation.detail.infrastructureVizDetailGraph
import com.newrelic.feature.infrastructure.ui.navigation.filter.addEventsSavedViewsRoute
import com.newrelic.feature.infrastructure.ui.navigation.filter.addFilterRoute
import com.newrelic.feature.infrastructure.ui.navigation.filter.addSavedViewsRoute

internal class NrNavHostLambda54(
    private val function: () -> Unit,
    private val state: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val controller: NavHostController,
    private val contentBuilder: (String) -> Unit,
    private val scope: (String, String, String, String, String) -> Unit,
    private val enabled: Boolean,
    ) : Function1<NavGraphBuilder, Unit> {
        override fun invoke(builder: NavGraphBuilder) {
            builder.addBasicUserRestrictedScreen(
                "infra",
                function
            )
            // The second argument here and in the next two calls is an object whose invoke leaves
            // the builder untouched.
            builder.addEventsSavedViewsRoute(
                function,
                NrNavHostLambda54_1
            )
            builder.addSavedViewsRoute(
                function,
                NrNavHostLambda54_2
            )
            builder.addFilterRoute(function, NrNavHostLambda54_3)
            // Arguments are positional; "infra" is the same tag used by the restricted screen
            // above.
            NrNavHostKt.entityDetailGraphs(
                builder,
                state,
                windowSizeClass,
                "infra",
                controller,
                contentBuilder,
                scope,
                function,
                enabled
            )
            // The first handler navigates to a query result for a given string. The second, when
            // invoked with a builder, adds the query results graph to it.
            builder.infrastructureVizDetailGraph(
                function,
                NrNavHostLambda54_4(controller),
                NrNavHostLambda54_5(function, controller)
            )
        }
    }
