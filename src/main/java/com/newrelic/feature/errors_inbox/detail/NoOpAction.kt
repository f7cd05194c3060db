/*
 * Shared do-nothing callback, used as the loading screen's retry.
 */
package com.newrelic.feature.errors_inbox.detail

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
