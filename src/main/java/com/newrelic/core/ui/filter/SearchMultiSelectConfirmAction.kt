/*
 * Passes the item returned by valueSupplier to onItemClick, then calls onDone; the value is read
 * only when the action runs.
 */
package com.newrelic.core.ui.filter

import com.newrelic.core.nrql.domain.FilterItem

class SearchMultiSelectConfirmAction(
    private val onItemClick: (FilterItem) -> Unit,
    private val valueSupplier: () -> FilterItem,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClick(valueSupplier())
        onDone()
    }
}
