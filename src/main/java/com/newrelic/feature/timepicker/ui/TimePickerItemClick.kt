package com.newrelic.feature.timepicker.ui

import app.time2.CustomTimeItem
import app.time2.TimedItem

/**
 * The click on one row of the picker. The item is always reported to onItemSelected first; a
 * custom item then opens the custom flow through onDefaultSelected, any other item runs
 * onCustomClick, which the screen wires to its back action.
 */
class TimePickerItemClick(
    private val onItemSelected: (TimedItem) -> Unit,
    private val item: TimedItem,
    private val selectedItem: TimedItem?,
    private val onCustomClick: () -> Unit,
    private val onDefaultSelected: (TimedItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
        if (item is CustomTimeItem) {
            onDefaultSelected(item)
        } else {
            onCustomClick()
        }
    }
}
