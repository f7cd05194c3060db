/*
 * Adds the query result detail graph to a builder under the "dashboards" scope, passing on the
 * onBack callback it was constructed with.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.results.detail.queryResultDetailGraph

internal class EntityDetailGraphs27_9_3_2(
    private val onBack: () -> Unit
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultDetailGraph(
            "dashboards",
            onBack
        )
    }
}
