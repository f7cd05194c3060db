/*
 * Restores the default range, which ends now and starts the default duration earlier, and
 * publishes it with no error.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataRange
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch


internal fun CustomTimePickerViewModel.onClearButtonClicked() {

    val vm: CustomTimePickerViewModel = this
    vm.viewModelScope.launch {
        // Only the millisecond field is overwritten, so the current part of a second is dropped
        // before the roll-back.
        val cal = Calendar.getInstance()
        // A negative millisecond field rolls the calendar back by the default duration
        cal[Calendar.MILLISECOND] =
            -vm.defaultDuration.toMillis().toInt()
        vm.startTime = cal.time
        // The end is a separate reading of now, taken after the start was computed.
        vm.endTime = Date()
        vm.uiState.value = ShowDataRange(
            since = vm.startTime,
            until = vm.endTime,
            errorText = null
        )
    }
}
