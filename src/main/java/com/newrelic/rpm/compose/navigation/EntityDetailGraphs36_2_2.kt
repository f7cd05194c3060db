/*
 * Adds the query result detail graph to a builder and uses the shared callback as its back action.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.results.detail.queryResultDetailGraph

internal class EntityDetailGraphs36_2_2(private val function: () -> Unit) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultDetailGraph(onBackClick = function)
    }
}
