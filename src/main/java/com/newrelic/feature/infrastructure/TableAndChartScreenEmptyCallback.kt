/*
 * Shared no-op callback for places that need a Function0 but no action.
 */
package com.newrelic.feature.infrastructure

internal val TableAndChartScreenEmptyCallback = object : Function0<Unit> {
    override fun invoke() {}
}
