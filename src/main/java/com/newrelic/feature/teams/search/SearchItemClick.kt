/*
 * Wraps a click callback as a Function0 whose invoke simply forwards.
 */
package com.newrelic.feature.teams.search

internal class SearchItemClick(private val onClick: () -> kotlin.Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        onClick()
    }
}
