/*
 * Moves only the end of the range to now, leaving the start in place, and publishes the range with
 * any error cleared.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataRange
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch


internal fun CustomTimePickerViewModel.onResetButtonClicked() {

    val vm: CustomTimePickerViewModel = this
    vm.viewModelScope.launch {
        vm.endTime = Date()
        vm.uiState.value = ShowDataRange(
            since = vm.startTime,
            until = vm.endTime,
            errorText = null
        )
    }
}
