/*
 * Adds the team detail and entities graph to a builder. It passes the shared back callback and
 * four handlers in a fixed positional order: dashboard detail, entity detail, entity tags and team
 * section search, each built around the same controller.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.teams.navigation.teamDetailAndEntitiesGraph

internal class NrNavHostLambda7(
    private val function: () -> Unit,
    private val controller: NavHostController,
    private val enabled: Boolean,
    ) : Function1<NavGraphBuilder, Unit> {
        override fun invoke(p1: NavGraphBuilder) {
            p1.teamDetailAndEntitiesGraph(
                function,
                NrNavHostLambda7_1(controller, enabled),
                NrNavHostLambda7_2(controller),
                NrNavHostLambda7_3(controller),
                NrNavHostLambda7_4(controller)
            )
        }
    }
