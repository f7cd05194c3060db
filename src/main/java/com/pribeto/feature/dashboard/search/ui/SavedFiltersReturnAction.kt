package com.pribeto.feature.dashboard.search.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController

// Hands the current filters back to the previous screen before leaving
private class SavedFiltersReturnAction(
    private val navController: NavController,
    private val onApplied: () -> Unit,
    private val appliedFilters: State<Pair<String, Int>>,
) : () -> Unit {
    override fun invoke() {
        val result = appliedFilters.value
        // Stored before onApplied runs. With no previous entry nothing is stored, but onApplied
        // still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set("nav_return_key_applied_filters", result)
        onApplied()
    }
}
