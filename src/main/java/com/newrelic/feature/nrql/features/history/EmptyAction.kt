/*
 * A reusable no-argument callback whose invocation does nothing.
 */
package com.newrelic.feature.nrql.features.history

object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
