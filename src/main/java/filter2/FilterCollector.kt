/*
 * Collector that takes each emitted value as a search string, trims it and emits a filtered result
 * downstream. Mode 0 filters the view model's tagKeyCache: each map value keeps only entries whose
 * key contains the query, ignoring case, and groups left empty are dropped. Other modes filter the
 * values of the currently selected key.
 */
package filter2

import com.pribeto.feature.dashboard.details.filter.DashboardDetailFilterViewModel
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: DashboardDetailFilterViewModel,
    val mode: Int // 0 = tag keys, otherwise tag values
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a String throws ClassCastException here.
                val query = (value as String).trim()
                // A blank query passes the cache through as is; the query "ab" keeps an entry
                // whose key contains "AB".
                val filtered = if (query.isBlank()) viewModel.tagKeyCache 
                else viewModel.tagKeyCache.mapValues { entry -> entry.value.filter { it.key.contains(query, true) } }
                    .filterValues { it.isNotEmpty() }
                downstream.emit(filtered)
            }
            else -> {
                val query = (value as String).trim()
                // With no selected key the list is empty.
                val allValues = viewModel.selectedKeyFlow.value?.values ?: emptyList()
                val filteredValues = if (query.isBlank()) {
                    // In both branches the select-all state is updated with the shown list before
                    // it is emitted.
                    viewModel.updateSelectAllState(allValues)
                    allValues
                } else {
                    allValues.filter { it.contains(query, true) }.also { viewModel.updateSelectAllState(it) }
                }
                downstream.emit(filteredValues)
            }
        }
    }
}
