/*
 * Wraps a callback as a Function0 that runs it on each invocation.
 */
package com.newrelic.feature.logs.ui.attributes

private class DismissAction(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        this.callback.invoke()
    }
}
