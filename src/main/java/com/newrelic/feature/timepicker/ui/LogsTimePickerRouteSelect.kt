/*
 * Handles a chosen time item. It stores the item on the view model, sets the repository range only
 * when the item has a time, and then publishes a new ShowDataItems state built from the view
 * model's items and the new selection.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataItems
import app.time2.TimedItem

internal class LogsTimePickerRouteSelect(
    private val viewModel: LogsTimePickerViewModel
) : Function1<TimedItem, Unit> {
    override fun invoke(item: TimedItem) {
        viewModel.selectedItem = item
        item.time?.let { viewModel.repository.setRange(it) }
        viewModel.uiState.value = ShowDataItems(
            viewModel.timeItems,
            viewModel.selectedItem
        )
    }
}
