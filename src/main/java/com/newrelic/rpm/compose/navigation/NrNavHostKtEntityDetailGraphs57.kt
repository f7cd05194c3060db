package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.metricsexplorer.query.MetricExplorerQueryScreen

/**
 * The constructor's content builder feeds the time picker slot, not the content slot.
 */
internal class NrNavHostKtEntityDetailGraphs57(private val action: () -> Unit, private val content: (NavGraphBuilder) -> Unit) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The back action becomes onNavigateBack; the content slot always gets the empty builder.
        MetricExplorerQueryScreen.addMetricExplorerQueryGraph(navGraphBuilder, onNavigateBack = action, timePickerScreen = content, content = NrNavHostKtEntityDetailGraphs571)
    }
}
