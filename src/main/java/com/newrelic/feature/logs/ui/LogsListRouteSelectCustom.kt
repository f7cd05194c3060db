/*
 * Records a chosen time index and then calls onSelected, so that callback already sees the new
 * index.
 */
package com.newrelic.feature.logs.ui

class LogsListRouteSelectCustom(
    private val viewModel: LogsListViewModel,
    private val onSelected: () -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectedTimeIndex.value = index
        onSelected()
    }
}
