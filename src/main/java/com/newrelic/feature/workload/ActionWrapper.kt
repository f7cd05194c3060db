/*
 * Adapts a no-argument action so it can be passed wherever a plain () -> Unit is expected.
 */
package com.newrelic.feature.workload

internal class ActionWrapper(private val action: () -> Unit): () -> Unit {
    override fun invoke() = action()
}
