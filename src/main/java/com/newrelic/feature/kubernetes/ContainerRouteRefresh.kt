/*
 * Function object that triggers the view model's refresh when invoked.
 */
package com.newrelic.feature.kubernetes

internal class ContainerRouteRefresh(
    private val receiver: KubernetesContainerViewModel
) : () -> Unit {
    override fun invoke() = receiver.refresh()
}
