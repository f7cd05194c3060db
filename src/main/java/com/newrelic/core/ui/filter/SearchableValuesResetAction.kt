/*
 * Calls the supplied filter function when invoked and does nothing else.
 */
package com.newrelic.core.ui.filter

class SearchableValuesResetAction(private val filter: () -> Unit) : () -> Unit {
    override fun invoke() {
        filter()
    }
}
