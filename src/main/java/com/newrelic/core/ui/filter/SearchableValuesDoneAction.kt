/*
 * Runs the supplied action when invoked and adds no behaviour of its own.
 */
package com.newrelic.core.ui.filter

class SearchableValuesDoneAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
