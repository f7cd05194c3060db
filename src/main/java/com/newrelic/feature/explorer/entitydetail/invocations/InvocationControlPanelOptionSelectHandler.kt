/*
 * Takes a sheet's option list, sends its first selected item to the callback in a coroutine
 * launched on the given scope, then hides the sheet.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.MutableState
import com.newrelic.core.nrql.domain.FilterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InvocationControlPanelOptionSelectHandler(
    private val sheetVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSelect: (FilterItem) -> Unit
) : (List<FilterItem>) -> Unit {
    override fun invoke(it: List<FilterItem>) {
        it.firstOrNull { it.isSelected }?.let { item ->
            scope.launch { InvocationControlPanelOptionSelectAction(onSelect, item).invoke(this) }
        }
        // Runs whether or not an item was selected, and without waiting for the launched callback.
        sheetVisible.value = false
    }
}
