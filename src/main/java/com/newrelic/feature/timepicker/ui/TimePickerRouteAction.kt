/*
 * Forwards a clicked time item to the view model inside a coroutine on its viewModelScope, so the
 * callback returns immediately.
 */
package com.newrelic.feature.timepicker.ui

import androidx.lifecycle.viewModelScope
import app.time2.TimedItem
import kotlinx.coroutines.launch

class TimePickerRouteAction(val viewModel: TimePickerViewModel): (TimedItem) -> Unit {

    override fun invoke(timeItem: TimedItem){
        viewModel.viewModelScope.launch {
            viewModel.onTimeItemClicked(timeItem)
        }
    }

}
