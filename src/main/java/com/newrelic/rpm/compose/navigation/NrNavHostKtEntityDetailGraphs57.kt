package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.metricsexplorer.query.MetricExplorerQueryScreen

/**
 * The constructor's navigator (the entity detail graphs' function1) opens the routes the query screen asks for.
 */
internal class NrNavHostKtEntityDetailGraphs57(private val action: () -> Unit, private val content: (String) -> Unit) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The back action becomes onBack; the drop-down slot always gets the empty builder.
        MetricExplorerQueryScreen.addMetricExplorerQueryGraph(navGraphBuilder, onBack = action, onNavigate = content, onDropdown = NrNavHostKtEntityDetailGraphs571)
    }
}
