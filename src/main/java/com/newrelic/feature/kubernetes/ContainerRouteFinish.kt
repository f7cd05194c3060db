/*
 * Cancels the view model's coroutine scope, then runs the finish callback, so its pending work
 * stops before the route is left.
 */
package com.newrelic.feature.kubernetes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel

internal class ContainerRouteFinish(
    private val viewModel: KubernetesContainerViewModel,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.cancel()
        onFinished()
    }
}
