/*
 * Checks the custom range when Apply is pressed, then either shows an error or passes the range on
 * and closes the picker.
 */
package com.newrelic.feature.timepicker.ui

import androidx.lifecycle.viewModelScope
import app.time2.ShowDataRange
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.R
import java.util.Calendar
import kotlinx.coroutines.launch


internal fun CustomTimePickerViewModel.onApplyButtonClicked(onDismiss: () -> Unit) {

    val vm: CustomTimePickerViewModel = this
    vm.viewModelScope.launch {
        val t = Calendar.getInstance()
        // The range is rejected when the start is not before the end, or the end is not before the
        // current moment, so an end equal to the start fails.
        if (vm.startTime.time >= vm.endTime.time ||
            vm.endTime.time >= t.timeInMillis
        ) {
            vm.uiState.value = ShowDataRange(
                since = vm.startTime,
                until = vm.endTime,
                errorText = R.string.date_out_of_range
            )
        } else {
            val updatedPrevTime =
                NRTime(vm.startTime, vm.endTime)
            // Both calls finish before onDismiss, so the picker closes only after reporter has
            // received the new NRTime.
            vm.repository.removeStaleEntries()
            vm.reporter.updateTime(updatedPrevTime)
            onDismiss.invoke()
        }
    }
}
