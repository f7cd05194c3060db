/*
 * A function object whose invocation does nothing, for callbacks needing no action.
 */
package com.newrelic.feature.alert.compose.issue.detail

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
