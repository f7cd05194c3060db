/*
 * Wraps pinned widget creation as a callback that takes no arguments.
 */
package com.newrelic.feature.synthetics.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MonitorEntityDetailRouteCreatePinnedWidget(
    private val viewModel: MonitorEntityDetailViewModel) : Function0<Unit> {
    /**
     * Creates Pinned Widget
     */
    override fun invoke() {
        // Launched on Dispatchers.IO in viewModelScope, so invoke returns at once and the work is
        // cancelled along with that scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.createPinnedWidget()
        }
    }
}
