/*
 * Adds the query result detail graph to the given builder, tagged "alerts" and wired to the shared
 * back callback.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.results.detail.queryResultDetailGraph

internal class NrNavHostLambda54_5_2(
        private val function: () -> Unit,
    ) : Function1<NavGraphBuilder, Unit> {
        override fun invoke(p1: NavGraphBuilder) {
            p1.queryResultDetailGraph(
                "alerts",
                function,
            )
        }
    }
