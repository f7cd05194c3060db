/*
 * Applies a priority selection from the filter sheet. States are kept from the current search
 * params, and priorities come from the chosen items. Both go to onApply, and then the sheet is
 * closed through the shared scope.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.alert.model.Incident
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.search2.SearchParams
import kotlin.jvm.functions.Function1

private class AlertTabScreenOnApplyFilters(
    private val onApply: (List<Incident.State>, List<Incident.Priority>) -> Unit,
    private val filters: SearchParams,
    private val scope: CoroutineScope,
    private val sheetOpen: MutableState<Boolean>,
) : Function1<List<FilterItem>, Unit> {
    override fun invoke(it: List<FilterItem>) {
        val states =
            filters
                .stateFilters
                .map {
                    (it)?.takeIf { s -> s.isNotEmpty() }?.let { Incident.State.valueOf(it.uppercase()) } ?: Incident.State.CREATED
                }
        // Each item's key resolves by upper-cased name, so key "medium" gives MEDIUM, and a null
        // or empty key becomes CRITICAL.
        val priorities =
            it.map { it.key?.takeIf { s -> s.isNotEmpty() }?.let { Incident.Priority.valueOf(it.uppercase()) } ?: Incident.Priority.CRITICAL }
        onApply(states, priorities)
        scope.launch {
            sheetOpen.value = false
        }
    }
}
