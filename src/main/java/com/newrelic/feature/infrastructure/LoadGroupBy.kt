package com.newrelic.feature.infrastructure

import app.groupby.GroupByState
import uistate.UiState

internal suspend fun BaseInfraScreenViewModel.loadGroupBy() {
    // Loading is shown before the request starts.
    uiState.value = UiState.GroupByUiState(
        GroupByState.LoadingGroupByState
    )

    accountProvider.getCurrentAccount()!!.run {
        defaultFilterProvider.groupByLoader()(id, timePicker.currentTime()).onFailure {
            uiState.value = UiState.GroupByUiState(
                GroupByState.ErrorState(it.message)
            )
        }.onSuccess {
            val newlist = ArrayList(it)
            // The default filter always sits first.
            newlist.add(0, defaultFilterProvider.defaultFilter())
            // Entries whose key equals the current filter's key are marked selected; all others
            // are cleared.
            newlist.forEach {
                it.isSelected = it.key == currentFilter.key
            }

            uiState.value = UiState.GroupByUiState(
                GroupByState.PopulatedState(newlist)
            )
        }
    }
}
