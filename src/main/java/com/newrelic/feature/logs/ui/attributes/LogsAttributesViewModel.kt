/*
 * Merges the known and current attribute filters of a NrqlFilterState into one sorted list held in
 * Compose state, and narrows that list by key search. The state is built lazily on the first read
 * of uiState or uiStateLazy, which also stores the full list in allItems; later searches filter
 * that stored list.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import app.galvedor.filter2.NrqlFilterState
import com.newrelic.core.nrql.domain.FilterItem

internal class LogsAttributesViewModel(
    internal val repository: NrqlFilterState,
) : ViewModel() {

    // Known filters merged with the current ones, selected items first, then by key
    internal val uiStateLazy = lazy {
        // Example: known a, b, c with current filter b (selected) gives b, a, c, with b taken from
        // the current filters. neverEqualPolicy makes each assignment notify readers even when the
        // new list is equal.
        mutableStateOf(
            ArrayList(repository.knownFilters)
                .also { it.removeAll { item -> item.key in repository.filterFlow.value.map { filter -> filter.key } } }
                .also { it.addAll(repository.filterFlow.value) }
                .sortedWith(compareBy<FilterItem> { it.isSelected.not() }.thenBy { it.key })
                .toList()
                .also { allItems = it },
            neverEqualPolicy(),
        )
    }
    val uiState: State<List<FilterItem>> by uiStateLazy
    /**
     * Full sorted list, set only when the lazy state is built; searches never change it.
     */
    internal var allItems: List<FilterItem> = emptyList()
    internal var searchQuery: String? = null

    fun onSearchQueryChanged(query: String?) {
        searchQuery = query
        // The receiver uiStateLazy.value is evaluated first, so a first call builds the list and
        // fills allItems before filtering.
        uiStateLazy.value.value = if (!query.isNullOrEmpty())
            // The key match is case-sensitive; a null or empty query shows the full list.
            allItems.filter { it.key.contains(query) }
        else allItems
    }

    // The screen's callbacks; each runs its reference class (ItemsChangedRef, ReloadAttributesRef,
    // ItemCheckChangedRef, SearchQueryRef) on this view model.
    fun applySelectedAttributes(items: List<FilterItem>) = ItemsChangedRef(this)(items)

    fun onMoreButtonClicked() = ReloadAttributesRef(this)()

    fun onItemCheckChanged(item: FilterItem) = ItemCheckChangedRef(this)(item)

    fun searchAttributes(query: String) = SearchQueryRef(this)(query)

    private companion object {
        private object MoreButtonUnselectedPredicate : Function1<FilterItem, Boolean> {
            override fun invoke(filterItem: FilterItem): Boolean = !filterItem.isSelected
        }

        private object MoreButtonKeySelector : Function1<FilterItem, String> {
            override fun invoke(filterItem: FilterItem): String = filterItem.key
        }

        private class ItemCheckChangedPredicate(private val item: FilterItem) :
            Function1<FilterItem, Boolean> {
            override fun invoke(filterItem: FilterItem): Boolean = filterItem.key == item.key
        }
    }
}
