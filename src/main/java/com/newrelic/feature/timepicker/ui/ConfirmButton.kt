/*
 * Renders the Confirm button for the start/end date-time dialog and validates the choice when it
 * is pressed. The selected config decides which pair of time and date picker states is read. The
 * picked day and time are merged into one local Calendar. A start that is after the config's
 * maximum date, or an end that is after now, writes an error message and sets the error flag.
 * Otherwise pending is cleared and onConfirm gets the config and the merged Calendar.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.newrelic.feature.timepicker.TimePickerValidation
import app.time2.TimePickerConfig
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConfirmButton(
    startTimeState: TimePickerState,
    endTimeState: TimePickerState,
    startDateState: DatePickerState,
    endDateState: DatePickerState,
    onConfirm: (config: TimePickerConfig, calendar: Calendar) -> Unit,
    selectionState: MutableState<TimePickerConfig?>,
    errorMessageState: MutableState<String?>,
    errorVisibleState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
) {

    // Does nothing while no config is selected, so pressing Confirm before a picker is chosen has
    // no effect.
    fun validateAndConfirm() {
        selectionState.value?.let { config ->
            val isStart = config.isStartPicker
            // The start flag selects both the time and the date state, so the two always come from
            // the same side.
            val state = if (isStart) startTimeState else endTimeState
            val dateState = if (isStart) startDateState else endDateState
            // With no date chosen, the current instant shifted by the local offset is used, so the check falls back to today.
            val selectedDate = dateState.selectedDateMillis
                ?: System.currentTimeMillis().let { it + TimeZone.getDefault().getOffset(it) }
            // Hour is 0-23 from the picker state regardless of 12- or 24-hour display.
            val hour = state.hour
            val minute = state.minute
// The date picker reports the selected day in UTC
            val calendarUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // Reading the day back through a UTC calendar keeps the chosen day, where a local
                // calendar west of UTC could show the previous day.
                timeInMillis = selectedDate
            }

// Local calendar with the selected Y/M/D and the picked time
            val calendarLocal = Calendar.getInstance(Locale.getDefault()).apply {
                set(Calendar.YEAR, calendarUTC.get(Calendar.YEAR))
                set(Calendar.MONTH, calendarUTC.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, calendarUTC.get(Calendar.DAY_OF_MONTH))
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }

            // Seconds and milliseconds are not set on calendarLocal, so they keep the values from
            // when Calendar.getInstance ran.
            val selectedCalendarLocalTime = calendarLocal.timeInMillis
            val maxCalendarLocalTime = config.maximumDate.time

            // Only one bound applies per side. For example, a start of 16:00 against a maximumDate
            // of 15:00 on the same day is START_BAD, and an end of tomorrow 09:00 is END_BAD. A
            // time equal to the bound passes.
            val result = if (isStart && selectedCalendarLocalTime > maxCalendarLocalTime) {
                TimePickerValidation.START_BAD
            } else if (!isStart && selectedCalendarLocalTime > System.currentTimeMillis()) {
                TimePickerValidation.END_BAD
            } else {
                TimePickerValidation.GOOD
            }

            // On either error the dialog state is left unchanged apart from the error message and
            // its visible flag, so the user can correct the choice.
            when (result) {
                TimePickerValidation.START_BAD -> {
                    errorMessageState.value = "Start date must be before the current end time."
                    errorVisibleState.value = true
                }

                TimePickerValidation.END_BAD -> {
                    errorMessageState.value = "End date cannot be in the future."
                    errorVisibleState.value = true
                }

                TimePickerValidation.GOOD -> {
                    // Pending is cleared before onConfirm runs, so the callback already sees the
                    // non-pending state.
                    pendingState.value = false
                    onConfirm(
                        config,
                        calendarLocal
                    )
                }

                else -> {}
            }
        }
    }
    // All validation runs on click; nothing is checked while the pickers change.
    TextButton(
        onClick = { validateAndConfirm() },
        content = { Text(text = "Confirm") }
    )
}
