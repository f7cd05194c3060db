/*
 * Passes each search query text straight to the view model.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

/**
 * Non-Composable lambda for onSearchChange in EntityTypeInstanceListRoute.
 */
internal class EntityTypeInstanceListRouteSearch(
    private val viewModel: EntityTypeInstanceListViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Runs synchronously on the caller, unlike the launched view model callbacks.
        viewModel.search(query)
    }
}
