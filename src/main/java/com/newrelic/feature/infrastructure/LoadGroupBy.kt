/*
 * Shows a loading group-by state, then queries group-by options for the current account and time,
 * and publishes them with the default filter prepended, or an error carrying the failure message.
 */
package com.newrelic.feature.infrastructure

import app.groupby.GroupByState
import uistate.InfraGroupByState

internal suspend fun BaseInfraScreenViewModel.loadGroupBy() {
    uiState.value = InfraGroupByState(
        GroupByState(isLoading = true)
    )

    accountProvider.getCurrentAccount()!!.run {
        defaultFilterProvider.groupByQuery()(id, timePicker.currentTime()).onFailure {
            uiState.value = InfraGroupByState(
                GroupByState(errorMessage = it.message)
            )
        }.onSuccess {
            val newlist = ArrayList(it)
            newlist.add(0, defaultFilterProvider.defaultFilter())
            // Every option whose key equals currentFilter.key is marked selected and all others
            // are cleared, so duplicate keys can select more than one.
            newlist.forEach {
                it.isSelected = it.key == currentFilter.key
            }

            uiState.value = InfraGroupByState(
                GroupByState(items = newlist)
            )
        }
    }
}
