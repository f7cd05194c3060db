/*
 * Resets shared state by emptying the filter store and clearing the selected variable and its
 * values.
 */
package com.pribeto.feature.dashboard.details.viewModel

internal suspend fun DashboardDetailsWebViewModel.clearOnCleared() {
    filterStore.clearAllFilters()
    accountProvider.variableValues.value = emptyMap()
    accountProvider.selectedVariable = null
}
