package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.accounts.AccountsScreenRoutes
import com.newrelic.feature.infrastructure.ui.navigation.detail.InfrastructureVizDetailNavigation
import com.newrelic.feature.infrastructure.ui.navigation.filter.FilterNavigationGraphs

/**
 * Registers every infra destination on the given builder, each one receiving the same function.
 */
internal class NrNavHostLambda54(
    private val function: () -> Unit,
    private val state: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val controller: NavHostController,
    private val contentBuilder: Function1<Any?, Unit>,
    private val scope: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    private val enabled: Boolean,
    ) : Function1<NavGraphBuilder, Unit> {
        override fun invoke(p1: NavGraphBuilder) {
            AccountsScreenRoutes.addBasicUserRestrictedScreen(p1,
                "infra",
                function
            )
            // The events saved-views, saved-views and filter routes get builders that add nothing.
            FilterNavigationGraphs.addEventsSavedViewsRoute(
                p1,
                function,
                NrNavHostLambda54_1
            )
            FilterNavigationGraphs.addSavedViewsRoute(
                p1,
                function,
                NrNavHostLambda54_2
            )
            FilterNavigationGraphs.addFilterRoute(p1, function, NrNavHostLambda54_3)
            // Uses the same "infra" string as addBasicUserRestrictedScreen and the entity detail
            // navigation in NrNavHostLambda50.
            addEntityDetailGraphs(
                p1,
                state,
                windowSizeClass,
                "infra",
                controller,
                contentBuilder,
                scope,
                function,
                enabled
            )
            // Query results opened from viz detail go through NrNavHostLambda54_4 with an empty
            // second argument.
            InfrastructureVizDetailNavigation.infrastructureVizDetailGraph(
                p1,
                function,
                NrNavHostLambda54_4(controller),
                NrNavHostLambda54_5(function, controller)
            )
        }
    }
