/*
 * Forwards each input query string as it stands to the view model's onSearchQueryChanged.
 */
package com.pribeto.feature.dashboard.search.ui

private class SearchQueryInputAction(
    private val viewModel: NrpDashboardListSearchViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onSearchQueryChanged(query)
    }
}
