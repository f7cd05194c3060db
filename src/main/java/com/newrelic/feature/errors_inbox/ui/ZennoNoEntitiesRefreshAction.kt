/*
 * Wraps a callback as a function object that forwards each call unchanged.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoEntitiesRefreshAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }

}
