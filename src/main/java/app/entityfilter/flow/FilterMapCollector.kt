package app.entityfilter.flow

import com.pribeto.feature.entityfilter.viewmodel.NrpEntityListFilterViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that takes a search query and forwards the matching filter data downstream.
 * [branch] 0 emits the grouped filters, any other value emits the selected key's values.
 */
internal class FilterMapCollector<T : Any>(
    private val downstream: FlowCollector<T>,
    private val viewModel: NrpEntityListFilterViewModel,
    private val branch: Int
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Any branch other than 0 takes the values path.
        val result: Any? = when (branch) {
            // ── Branch 0: grouped filters ───────────────────────────────────
            0 -> {
                // Throws ClassCastException unless the flow carries Strings.
                val query = (value as String)
                if (query.isBlank()) {
                    viewModel.groupedFilters
                } else {
                    viewModel.groupedFilters
                        .mapValues { (_, list) ->
                            list.filter { it.key.equals(query.trim(), ignoreCase = true) }
                        }
                        .filterValues { it.isNotEmpty() }
                }
            }
            // ── Branch 1: filtered tag values ───────────────────────────────
            else -> {
                val query = (value as String)
                // With no selected key, the list is empty.
                val all = viewModel.selectedKeyState.value?.values ?: emptyList()
                if (query.isBlank()) {
                    // Select-all state tracks exactly the list that is emitted.
                    viewModel.updateSelectAllState(all)
                    all
                } else {
                    val filtered = all.filter { it.equals(query.trim(), ignoreCase = true) }
                    viewModel.updateSelectAllState(filtered)
                    filtered
                }
            }
        }
        // This cast is unchecked: downstream receives a Map on branch 0 and a List otherwise.
        downstream.emit(result as T)
    }
}
