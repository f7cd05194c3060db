/*
 * Adds the query results graph to a builder. Back presses go to the shared callback, opening a
 * detail goes to NrNavHostLambda54_5_1, and nested graphs come from NrNavHostLambda54_5_2.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.results.queryResultsGraph

internal class NrNavHostLambda54_5(
        private val function: () -> Unit,
    private val controller: NavHostController,
    ) : Function1<NavGraphBuilder, Unit> {
        override fun invoke(p1: NavGraphBuilder) {
            p1.queryResultsGraph(
                onBackClick = function,
                navigationToVizDetail = { nrql, viz, accountId -> NrNavHostLambda54_5_1(controller)(nrql, viz.orEmpty(), accountId.orEmpty()) },
                nestedGraphs = NrNavHostLambda54_5_2(function)
            )
        }
    }
