/*
 * Adds the query result detail destinations under the "dashboards" source key. They use the back
 * callback given at construction.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.results.detail.queryResultDetailGraph

class QueryResultDetailGraph(
    private val onBack: () -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultDetailGraph(
            sourceKey = "dashboards",
            onBack = onBack
        )
    }
}
