/*
 * Handles either a reset flag or a finished lookup. A reset calls onReset, a non-empty list goes
 * to onResults and an empty list to onEmpty. Each handled case then clears the relationship ids,
 * the error flag and the search text. With no reset and a null result, nothing changes.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

// Handles a reset request or the result of an entity lookup, then clears the lookup state
internal suspend fun nrpDashboardListRoute3(
    onReset: () -> Unit,
    viewModel: NrpDashboardListViewModel,
    isResetRequested: MutableState<Boolean>,
    searchText: MutableState<String>,
    resultsState: MutableState<List<Any?>?>,
    onResults: (List<Any?>) -> Unit,
    onEmpty: () -> Unit
) {

    val entitiesState = resultsState.value

    // A reset takes priority. If a result list is also pending, it is not delivered in this call.
    if (isResetRequested.value) {
        onReset()
        viewModel.relationshipIdsState.value = null
        viewModel.relationshipErrorState.value = false
        searchText.value = ""
    } else if (entitiesState != null) {
        if (entitiesState.isNotEmpty()) {
            onResults(entitiesState)
        } else {
            onEmpty()
        }
        viewModel.relationshipIdsState.value = null
        viewModel.relationshipErrorState.value = false
        searchText.value = ""
    }
}
