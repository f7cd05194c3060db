package com.newrelic.feature.kubernetes

import androidx.lifecycle.viewModelScope
import com.newrelic.widget.compose.VisualizationLoader
import app.flow.KubernetesNavigator
import kotlinx.coroutines.cancel

/**
 * Routes cache clearing events to the visualization loader.
 *
 * @param viewModel The [KubernetesViewModel] whose scope is cancelled.
 * @param visualizationLoader The [VisualizationLoader] to clear cache from.
 * @param navigator The [KubernetesNavigator]; not used by this action.
 */
internal class RouteClearCache(
    private val viewModel: KubernetesViewModel,
    private val visualizationLoader: VisualizationLoader,
    navigator: KubernetesNavigator
) : () -> Unit {
    /**
     * Cancelling viewModelScope is permanent; later launches in that scope never run, so the view
     * model cannot restart work after this.
     */
    override fun invoke() {
        // Cancel the view model's work first, then clear the cached visualizations
        viewModel.viewModelScope.cancel()
        // The screen key is fixed here and not taken from any parameter.
        visualizationLoader.clearCacheForScreen("KubernetesSummary")
    }
}
