/*
 * Wraps a no-argument lambda as a Function0 object that runs it on each invocation.
 */
package com.newrelic.feature.logs.ui.attributes

private class ActionInvoker(
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
