package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

// Starts a relationship lookup for the given type
internal fun nrpDashboardListSearch(
    viewModel: NrpDashboardListViewModel,
    searchText: MutableState<String>,
    type: String,
    id: String
) {

    // Update search text and clear previous results
    searchText.value = type
    // Old ids and the error flag are cleared first, so these states hold only the outcome of this
    // lookup. Only type reaches getRelationshipIds.
    viewModel.relationshipIdsState.value = null
    viewModel.relationshipErrorState.value = false

    viewModel.getRelationshipIds(type)
}
