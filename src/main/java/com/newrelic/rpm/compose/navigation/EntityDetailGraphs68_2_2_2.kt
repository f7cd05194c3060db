/*
 * Registers the query result detail graph for the queryId fixed at construction and wires its back
 * action to the shared onBack callback.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.results.detail.queryResultDetailGraph

class EntityDetailGraphs68_2_2_2(private val queryId: String, private val onBack: () -> Unit) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultDetailGraph(
            queryId = queryId,
            onBack = onBack
        )
    }

}
