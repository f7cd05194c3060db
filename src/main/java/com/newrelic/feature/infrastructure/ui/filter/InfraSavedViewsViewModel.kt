/*
 * Loads the current account's saved views and suggested filters and publishes them as Compose
 * state. It also turns a selected view into the global infrastructure filter. Loading queries the
 * DAO with the repository's global filter list, then marks a suggested view as selected when it
 * matches that list. It sorts the suggestions and stores FilterUiStateLoaded. onFilterSelected
 * writes to the same global list, so later loads reflect the selection.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.infrastructure.dao.InfrastructureDao
import infrastructure.InfraSavedView
import dagger.hilt.android.lifecycle.HiltViewModel
import ordering.FilterUiState
import ordering.FilterUiStateLoaded
import ordering.FilterUiStates
import ordering.VisibleFirstComparator
import app.infra.filters.InfraFilterRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InfraSavedViewsViewModel @Inject constructor(
    private val repository: InfrastructureDao,
    private val filterStore: InfraFilterRepository,
    private val accountProvider: AccountProvider,
) : ViewModel() {

    /**
     * The first read of uiState starts a single load and returns Loading until getData replaces
     * the value with Loaded or Error.
     */
    val uiState: MutableState<FilterUiState> by lazy {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            getData()
        }
        mutableStateOf(FilterUiStates.Loading)
    }

    private suspend fun getData() {
        // With no current account nothing is loaded, and the state stays Loading.
        accountProvider.getCurrentAccount()?.let { account ->
            repository.getSavedViewsAndSuggestedFilters(
                accountId = account.id,
                partialFilters = filterStore.getGlobalList()
            ).onSuccess { savedViewsAndSuggestedFilters ->

                val tempSuggestedFilters: ArrayList<InfraSavedView> = ArrayList()
                // The global list is read again after the query, and matching uses this second
                // read.
                val globalList = filterStore.getGlobalList()
                // Each suggested view adds one entry. That entry is marked selected when the
                // summary of one of its filters equals the summary of any current global filter;
                // otherwise the view is added unchanged.
                savedViewsAndSuggestedFilters.suggestedFilters.forEach {
                    // For example, a suggestion with filter summaries "a" and "b" matched against
                    // a global list holding "b" is copied with isSelected set to true. Against an
                    // empty global list, the original object is added as it is.
                    it.filter.find { filter ->
                        globalList.any { globalFilter ->
                            globalFilter.filterSummary == filter.filterSummary
                        }
                    }?.let { item ->
                        tempSuggestedFilters.add(
                            InfraSavedView(
                                name = it.name,
                                filter = it.filter,
                                isFavorite = it.isFavorite,
                                isSuggestedFilter = it.isSuggestedFilter,
                                isSelected = true
                            )
                        )
                    } ?: tempSuggestedFilters.add(it)
                }
                // Sorting is skipped when there are fewer than two suggestions.
                if (tempSuggestedFilters.size > 1)
                    tempSuggestedFilters.sortWith(VisibleFirstComparator())
                // Saved views pass through as returned, and only suggestions get selection marking
                // here.
                uiState.value =
                    FilterUiStateLoaded(savedViewsAndSuggestedFilters.savedViews, tempSuggestedFilters)

            }.onFailure {
                // Any failure shows the Error state, and no error detail reaches the UI.
                uiState.value = FilterUiStates.Error
            }
        }
    }

    fun onFilterSelected(selected: InfraSavedView?) {
        viewModelScope.launch {
            // A null selection or one with no filters makes isNullOrEmpty true, so both clear the
            // global list. Past this check, selected is smart-cast to non-null. A view named "All
            // Hosts" also clears the list. Any other view replaces the "Infra_Global" flow's
            // filters with its own.
            if (!selected?.filter.isNullOrEmpty()) {
                if (selected.name == "All Hosts"){
                    filterStore.clearGlobalList()
                } else filterStore.setFlowList(
                    "Infra_Global",
                    filterStore.findFlow("Infra_Global")!!,
                    selected.filter
                )
            } else filterStore.clearGlobalList()
        }

    }
}
