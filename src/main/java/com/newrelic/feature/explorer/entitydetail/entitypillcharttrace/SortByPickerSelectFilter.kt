/*
 * Handles an updated filter list by launching a sort for its selected item, then collapsing the
 * picker.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.MutableState
import com.newrelic.core.nrql.domain.FilterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SortByPickerSelectFilter(
    private val expanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSort: (String) -> Unit,
) : (List<FilterItem>) -> Unit {
    override fun invoke(updatedList: List<FilterItem>) {
        // find returns the first item marked selected. If several are marked, only that first key
        // is sorted.
        val selected = updatedList.find { it.isSelected }
        // With no item selected, no sort is launched, but the picker still closes below.
        selected?.let {
            scope.launch(block = SortByPickerSortCoroutine(onSort, it))
        }
        expanded.value = false
    }
}
