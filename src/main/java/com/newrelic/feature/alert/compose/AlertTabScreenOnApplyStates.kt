/*
 * Applies a state selection from the filter sheet. The chosen states are paired with the
 * priorities already in the search params, both are passed to onApply, and then the sheet is
 * closed from a coroutine.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.alert.model.Incident
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.search2.SearchParams
import kotlin.jvm.functions.Function1

private class AlertTabScreenOnApplyStates(
    private val onApply: (List<Incident.State>, List<Incident.Priority>) -> Unit,
    private val filters: SearchParams,
    val scope: CoroutineScope,
    val sheetOpen: MutableState<Boolean>,
) : Function1<List<FilterItem>, Unit> {
    override fun invoke(it: List<FilterItem>) {
        // Falls back to the open state when nothing is selected
        val states =
            it
                .ifEmpty { it + FilterItem(label = "Open", key = "CREATED") }
                .map { it.key?.takeIf { s -> s.isNotEmpty() }?.let { Incident.State.valueOf(it.uppercase()) } ?: Incident.State.CREATED }
        // A null priorityFilters list yields an empty list, while null or empty entries inside it
        // become CRITICAL.
        val priorities =
            filters
                .priorityFilters
                ?.map {
                    (it)?.takeIf { s -> s.isNotEmpty() }?.let { Incident.Priority.valueOf(it.uppercase()) } ?: Incident.Priority.CRITICAL
                }
                ?: emptyList()
        onApply(states, priorities)
        // The sheet flag is cleared only after onApply has returned.
        scope.launch {
            sheetOpen.value = false
        }
    }
}
