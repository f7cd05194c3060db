package com.newrelic.feature.kubernetes

/**
 * Forwarding action that delegates to another action.
 *
 * @param onClick The action to forward events to.
 */
internal class ForwardClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    /**
     * Each call runs onClick exactly once, with no extra behaviour.
     */
    override fun invoke() {
        onClick()
    }
}
