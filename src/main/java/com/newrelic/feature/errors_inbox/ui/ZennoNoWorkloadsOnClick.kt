/*
 * Forwards each invocation unchanged to the wrapped no-argument onClick callback.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoWorkloadsOnClick(private val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() = onClick()
}
