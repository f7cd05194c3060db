package com.newrelic.core.ui

/**
 * No-op implementation of () -> Unit.
 *
 * Safely ignores all invocations without performing any operation.
 */
internal object LifecycleNoOpOne : () -> Unit {
    /**
     * Empty body: usable wherever a () -> Unit is required but no action is.
     */
    override fun invoke() {}
}
