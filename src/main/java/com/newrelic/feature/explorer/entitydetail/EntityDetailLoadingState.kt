/*
 * Switches the entity detail view model's UI state to LoadingState.
 */
package com.newrelic.feature.explorer.entitydetail

import data.LoadingState

fun EntityDetailViewModel.showLoadingState() {
        uiState.value = LoadingState
    }
