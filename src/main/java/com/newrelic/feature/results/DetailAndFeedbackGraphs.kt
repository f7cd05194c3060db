/*
 * Registers the query result detail graph and then the NRAI feedback graph on one builder, and
 * both get the same onBack callback.
 */
package com.newrelic.feature.results

import androidx.navigation.NavGraphBuilder

import com.newrelic.feature.nrai.feedback.nraiFeedbackGraph
import com.newrelic.feature.results.detail.queryResultDetailGraph

class DetailAndFeedbackGraphs(private val onBack: () -> Unit) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultDetailGraph(onBack = onBack)
        builder.nraiFeedbackGraph(onBack)
    }
}
