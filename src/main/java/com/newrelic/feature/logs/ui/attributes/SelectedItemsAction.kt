/*
 * Reads the current list from itemsState at call time, keeps only the items whose isSelected is
 * true, and passes that subset to onSelectedItems, which receives an empty list when nothing is
 * selected.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.runtime.MutableState
import com.newrelic.core.nrql.domain.FilterItem

private class SelectedItemsAction(
    private val onSelectedItems: (List<FilterItem>) -> Unit,
    private val itemsState: MutableState<List<FilterItem>>
) : Function0<Unit> {
    override fun invoke() {
        onSelectedItems(itemsState.value.filter { it.isSelected })
    }
}
