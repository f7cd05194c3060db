package com.pribeto.feature.dashboard.list.ui

/**
 * No-op action used by the dashboard list content.
 */
internal object EmptyAction : () -> Unit {
    /**
     * Shared callback for places that need a lambda but nothing to do.
     */
    override fun invoke() = Unit
}
