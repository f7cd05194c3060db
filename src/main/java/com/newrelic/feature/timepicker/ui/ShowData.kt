/*
 * Holds the time items, the current item and the picker config as one display state.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.TimePickerState
import app.time2.TimedItem

data class ShowData(
    val items: ArrayList<TimedItem>,
    val currentTimePickerItem: TimedItem?,
    val config: TimePickerViewModel.TimePickerConfig
) : TimePickerState
