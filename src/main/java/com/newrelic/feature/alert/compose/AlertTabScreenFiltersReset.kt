/*
 * Does the same job as the filter-changed handler with the roles swapped: the incoming items are
 * the state selection, and priorities come from the stored FilterParams. An empty selection is
 * replaced by a single Active item keyed ACTIVATED, so the state list handed on always has at
 * least one entry. A coroutine then clears the loading flag.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import app.search2.FilterParams
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.alert.model.Issue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertTabScreenFiltersReset(
    private val onFiltersChanged: (List<Issue.State>, List<Issue.Priority>) -> Unit,
    private val filterSelection: FilterParams,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
) : (List<FilterItem>) -> Unit {
    override fun invoke(it: List<FilterItem>) {
        // Copying lets the fallback item be added without changing the caller's list.
        val mutable = it.toMutableList()
        // Falls back to the active state when no state filter is selected
        if (mutable.isEmpty()) {
            val activated = FilterItem(
                label = "Active",
                key = "ACTIVATED",
            )
            mutable.add(activated)
        }
        onFiltersChanged(
            mutable.map { state ->
                val key = state.key
                if (key.isNullOrEmpty()) {
                    Issue.State.ACTIVATED
                } else {
                    // The fallback key "ACTIVATED" is unchanged by uppercasing and resolves to
                    // Issue.State.ACTIVATED.
                    Issue.State.valueOf(
                        key.uppercase(),
                    )
                }
            },
            filterSelection.priorityFilters.map { priority ->
                if (priority.isNullOrEmpty()) {
                    // A null or empty stored priority string defaults to CRITICAL.
                    Issue.Priority.CRITICAL
                } else {
                    Issue.Priority.valueOf(
                        priority.uppercase(),
                    )
                }
            },
        )

        scope.launch {
            loadingState.value = false
        }
    }
}
