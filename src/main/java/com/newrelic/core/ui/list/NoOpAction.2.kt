/*
 * A shared action that does nothing, for places that need a no-argument callback.
 */
package com.newrelic.core.ui.list

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
