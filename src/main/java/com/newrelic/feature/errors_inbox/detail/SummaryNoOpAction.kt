/*
 * Shared callback that ignores each call and returns Unit.
 */
package com.newrelic.feature.errors_inbox.detail

object SummaryNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
