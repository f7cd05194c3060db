/*
 * Toggles one item. If an entry with the same key is already selected, the item is removed from
 * selectedItems; otherwise a copy with isSelected flipped is added. The visible list then goes
 * through replace with that copy and a key match, and duplicates by key are dropped.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ext.replace
import com.newrelic.core.nrql.domain.FilterItem

class SearchableValuesToggleAction(
    private val selectedItems: SnapshotStateList<FilterItem>,
    private val filteredItems: MutableState<List<FilterItem>>
) : (FilterItem) -> Unit {

    override fun invoke(item: FilterItem) {
        val updated = item.copy(isSelected = !item.isSelected)
        selectedItems.find { it.key == item.key }?.let { selectedItems.remove(item) }
            ?: selectedItems.add(updated)

        val list = filteredItems.value.toMutableList()
        filteredItems.value = list.replace(updated) { it.key == item.key }.distinctBy { it.key }
    }
}
