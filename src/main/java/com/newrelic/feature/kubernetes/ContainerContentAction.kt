/*
 * Wraps a no-argument callback so it can be invoked with call syntax.
 */
package com.newrelic.feature.kubernetes

internal class ContainerContentAction(private val action: () -> Unit) {
    operator fun invoke() {
        action()
    }
}
