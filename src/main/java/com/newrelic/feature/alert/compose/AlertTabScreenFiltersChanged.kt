/*
 * Turns a new priority filter selection into Issue state and priority enums and hands both lists
 * to the callback in one call. States come from the stored FilterParams and priorities come from
 * the incoming items. After the callback, it launches a coroutine that sets the loading flag to
 * false.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import app.search2.FilterParams
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.alert.model.Issue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertTabScreenFiltersChanged(
    private val onFiltersChanged: (List<Issue.State>, List<Issue.Priority>) -> Unit,
    private val filterSelection: FilterParams,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
) : (List<FilterItem>) -> Unit {
    override fun invoke(it: List<FilterItem>) {
        onFiltersChanged(
            filterSelection.stateFilters.map { state ->
                if (state.isNullOrEmpty()) {
                    // A null or empty state string maps to ACTIVATED rather than reaching valueOf.
                    Issue.State.ACTIVATED
                } else {
                    // valueOf throws IllegalArgumentException if the uppercased text names no
                    // constant.
                    Issue.State.valueOf(
                        state.uppercase(),
                    )
                }
            },
            it.map { priority ->
                val key = priority.key
                if (key.isNullOrEmpty()) {
                    // An item with a null or empty key defaults to CRITICAL.
                    Issue.Priority.CRITICAL
                } else {
                    Issue.Priority.valueOf(
                        key.uppercase(),
                    )
                }
            },
        )

        scope.launch {
            loadingState.value = false
        }
    }
}
