/*
 * Runs a logs search by first storing the text as the current query and switching the UI state to
 * loading, so loading shows before any fetch starts.
 */
package com.newrelic.feature.logs.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logs.LogsUiStateLoading

class LogsListRouteSearch(private val viewModel: LogsListViewModel) : (String) -> Unit {
    override fun invoke(searchText: String) {
        viewModel.currentQueryString = searchText
        viewModel.uiState.value = LogsUiStateLoading
        // Empty text reloads unfiltered data on the calling thread, and any other text is searched
        // on the IO dispatcher inside viewModelScope.
        if (searchText.isEmpty()) viewModel.getData()
        else viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getSearchData(searchText) }
    }
}
