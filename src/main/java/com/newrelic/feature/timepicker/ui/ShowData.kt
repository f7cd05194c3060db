package com.newrelic.feature.timepicker.ui

import timemodel.TimePickerState
import app.time2.TimedItem

/**
 * Screen state once data is loaded. The screen reads items and currentTimePickerItem.
 */
data class ShowData(
    val items: ArrayList<TimePickerViewModel.TimePickerItem>,
    val currentTimePickerItem: TimedItem?,
    val config: TimePickerViewModel.TimePickerConfig
) : TimePickerState
