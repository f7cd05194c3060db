package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataItems
import app.time2.TimeSource

internal class LogsTimePickerRouteSelect(
    private val viewModel: LogsTimePickerViewModel
) : Function1<TimeSource, Unit> {
    override fun invoke(item: TimeSource) {
        // This is set first because the state built below reads selectedItem.
        viewModel.selectedItem = item
        // An item with no time is still selected but saves nothing.
        item.time?.let { viewModel.repository.saveTime(it) }
        viewModel.uiState.value = ShowDataItems(
            viewModel.timeItems,
            viewModel.selectedItem
        )
    }
}
