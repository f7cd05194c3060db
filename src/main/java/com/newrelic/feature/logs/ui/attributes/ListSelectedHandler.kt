/*
 * Passes the selected items to onListSelected and then calls onDismiss, so the listener always
 * receives the selection before the dismissal runs.
 */
package com.newrelic.feature.logs.ui.attributes

import com.newrelic.core.nrql.domain.FilterItem

private class ListSelectedHandler(
    private val onListSelected: (List<FilterItem>) -> Unit,
    private val onDismiss: () -> Unit
) : ((List<FilterItem>) -> Unit) {
    override fun invoke(selectedItems: List<FilterItem>) {
        onListSelected.invoke(selectedItems);onDismiss.invoke()
    }
}
