/*
 * Suspending function object that returns the view model's share intent, typed as Any?.
 */
package com.newrelic.feature.kubernetes

internal class ContainerRouteShareIntent(
    private val receiver: KubernetesContainerViewModel
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = receiver.getShareIntent()
}
