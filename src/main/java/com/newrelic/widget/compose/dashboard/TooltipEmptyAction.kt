/*
 * A zero-argument callback that does nothing, shared as a single object instance.
 */
package com.newrelic.widget.compose.dashboard

internal object TooltipEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
