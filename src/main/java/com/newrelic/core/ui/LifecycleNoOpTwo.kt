package com.newrelic.core.ui

/**
 * No-op implementation of () -> Unit.
 *
 * Safely ignores all invocations without performing any operation.
 */
internal object LifecycleNoOpTwo : () -> Unit {
    /**
     * Same empty body as LifecycleNoOpOne; invoking it has no effect.
     */
    override fun invoke() {}
}
