/*
 * Builds an effect that passes a non-null filter pair to the view model, then clears the
 * returned-filters key from current saved state.
 */
package com.pribeto.feature.dashboard.details.ui

import kotlinx.coroutines.CoroutineScope

internal fun SummaryWebViewNavigationDeps.appliedFiltersEffect(
    filters: Pair<*, *>?
): suspend CoroutineScope.() -> Unit =
    {
        if (filters != null) {
            viewModel.updateAppliedFilters(filters)
            navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("nav_return_key_applied_filters")
        }
    }
