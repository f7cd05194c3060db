/*
 * Callback that records a chosen sort order by writing it into the view model's sortBy holder,
 * replacing the previous value.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoRouteSortBy(
    private val viewModel: ZennoNoViewModel,
) : Function1<ZennoNoViewModel.SortBy, Unit> {
    override fun invoke(
        sortBy: ZennoNoViewModel.SortBy,
    ) {
        viewModel.sortBy.value = sortBy
    }
}
