/*
 * Registers two detail navigation graphs on a NavGraphBuilder and hands both the same back
 * callback, so each detail screen leaves the same way.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.nrai.feedback.nraiFeedbackGraph
import com.newrelic.feature.results.detail.queryResultDetailGraph

class AddDetailGraphs(private val navigateBack: () -> Unit) : (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) {
        graphBuilder.queryResultDetailGraph(onBackClick = navigateBack)
        graphBuilder.nraiFeedbackGraph(navigateBack)
    }

}
