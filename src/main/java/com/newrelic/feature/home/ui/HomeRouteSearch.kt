/*
 * Wraps the view model's entity search as a one-argument search-term callback.
 */
package com.newrelic.feature.home.ui

import androidx.compose.runtime.Composable

@Composable
internal fun HomeRouteSearch(viewModel: HomeViewModel): (String) -> Unit = { searchTerm ->
    viewModel.searchEntities(searchTerm)
}
