/*
 * Menu click handler that builds a filter excluding the row's value for its key and hands it to
 * onFilter, then closes the menu and calls onDismiss.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter

internal class ExcludeFilterAction(
    private val onFilter: (NrqlFilter) -> Unit,
    private val entry: Pair<String, String>,
    private val menuExpanded: SnapshotStateList<Boolean>,
    private val index: Int,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // ("host", "web-1") yields key host, operator NOT_EQUALS, values [web-1]; the flag is
        // cleared only after onFilter returns.
        onFilter.invoke(
            NrqlFilter(
                attribute = FilterAttribute(key = entry.first),
                operator = NrqlFilter.Operator.NOT_EQUALS,
                values = listOf(entry.second)
            )
        )
        menuExpanded[index] = false
        onDismiss.invoke()
    }
}
