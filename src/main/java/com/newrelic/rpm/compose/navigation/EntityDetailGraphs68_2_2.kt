/*
 * Adds the query results graph to a builder and nests the query result detail graph as its
 * content. The stored queryId serves as the results graph's entityGuid and as the detail graph's
 * queryId, and both graphs share one onBack.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.results.queryResultsGraph

class EntityDetailGraphs68_2_2(
    private val queryId: String,
    private val onBack: () -> Unit,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultsGraph(
            entityGuid = queryId,
            onBack = onBack,
            onNavigateDetailInfo = EntityDetailGraphs68_2_2_1(navController),
            content = EntityDetailGraphs68_2_2_2(queryId, onBack),
        )

    }

}
