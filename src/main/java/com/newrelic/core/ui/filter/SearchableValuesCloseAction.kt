/*
 * Passes a close request straight to onCancel and does nothing else.
 */
package com.newrelic.core.ui.filter

class SearchableValuesCloseAction(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCancel()
    }
}
