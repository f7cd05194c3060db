/*
 * Forwards each query string unchanged to the view model's onSearchQueryChanged.
 */
package com.newrelic.feature.logs.ui.attributes

internal class SearchQueryRef(
    private val viewModel: LogsAttributesViewModel
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        viewModel.onSearchQueryChanged(query)
    }
}
