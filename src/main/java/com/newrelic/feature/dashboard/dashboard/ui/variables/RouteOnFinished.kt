/*
 * Completion handler that, when the screen holds dashboard state, clears two caches, saves the
 * variables and publishes them as a name-keyed map before calling onFinished.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import singleton.DashboardUiState

private class RouteOnFinished(private val viewModel: DashboardDetailVariablesViewModel, private val onFinished: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        // This compares exact classes, so a subclass of DashboardUiState skips the save.
        if (viewModel.uiState.value::class == DashboardUiState::class) {
            viewModel.entityCache.cache.evictAll()
            viewModel.variableRepository.client.cache.clearCache()

            val variables = (viewModel.uiState.value as DashboardUiState).variables
            viewModel.variableSelectionStore.save(variables)
            val flowValue = DashboardDetailVariablesViewModel.toNameKeyedMap(variables)
            viewModel.variableDataStore.flow.value = flowValue

            // Short pause before finishing
            Thread.sleep(50)
        }

        // Runs whether or not anything was saved.
        onFinished()
    }
}
