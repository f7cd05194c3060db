/*
 * Validates the selected start or end time when invoked, then either reports an error or confirms.
 * A start is rejected only when the start and end dates are equal and the start's hour and minute
 * are after the end's. An end is rejected when the chosen end date at the picked time is after
 * now. On success pending is cleared and onConfirm gets the config, a Calendar with the picked
 * time and the picker's 24-hour flag.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import com.newrelic.feature.timepicker.TimePickerValidation
import app.time2.TimePickerConfig
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
internal class ValidateEndTimeAction(
    private val selectionState: MutableState<TimePickerConfig?>,
    private val startTimeState: TimePickerState,
    private val endTimeState: TimePickerState,
    private val startDateState: DatePickerState,
    private val endDateState: DatePickerState,
    private val errorMessageState: MutableState<String?>,
    private val errorVisibleState: MutableState<Boolean>,
    private val onConfirm: (config: TimePickerConfig, calendar: Calendar, fullHourFormat: Boolean) -> Unit,
    private val pendingState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Nothing runs while no config is selected.
     */
    override fun invoke() {
        selectionState.value?.let { config ->


            val isStart = config.isStartPicker
            // Only the selected side's state supplies the time, the 24-hour flag and the Calendar
            // that is sent on.
            val timePickerState = if (isStart) startTimeState else endTimeState
            val selectedHour = timePickerState.hour
            val selectedMinute = timePickerState.minute
            // Inject the selected time into a Calendar instance for today
            var calendarInstance = Calendar.getInstance(Locale.getDefault()).apply {
                set(Calendar.HOUR_OF_DAY, selectedHour)
                set(Calendar.MINUTE, selectedMinute)
            }
            // Calendar is lenient by default, so this call leaves its behaviour as it was.
            calendarInstance.setLenient(true)
            // This compares raw millis. Two unset dates (both null) count as the same day.
            val sameDay = startDateState.selectedDateMillis ==
                    endDateState.selectedDateMillis

            // The end date is applied to a copy, so calendarInstance keeps today's date. If no end
            // date is chosen, the copy also stays on today. The copy's value feeds only the end
            // check.
            val selectedCalendarLocalTime = (calendarInstance.clone() as Calendar).apply {
                endDateState.selectedDateMillis?.let { millis ->
                    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }
                    set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                }
            }.timeInMillis
            // This is read from the selected side's state, not from both.
            val is24hour =   timePickerState.is24hour

            // These are minutes since midnight. For example, 14:00 is 840 and 13:30 is 810, so on
            // the same day a start of 14:00 against an end of 13:30 gives START_BAD.
            val startTimeMinutes = startTimeState.hour * 60 + startTimeState.minute
            val endTimeMinutes = endTimeState.hour * 60 + endTimeState.minute

            // Equal start and end times pass. The end check compares the chosen end date (today if
            // none) at the picked time with now.
            val result = if (isStart && sameDay && startTimeMinutes > endTimeMinutes ) {
                // Different start and end dates skip the time comparison entirely.
                TimePickerValidation.START_BAD
            } else if (!isStart && selectedCalendarLocalTime > System.currentTimeMillis()) {
                TimePickerValidation.END_BAD
            } else {
                TimePickerValidation.GOOD
            }

            when (result) {
                TimePickerValidation.START_BAD -> {
                    // The error message and its visible flag are set together. The dialog is left
                    // open for correction.
                    errorMessageState.value = "Start  must be before the current end time."
                    errorVisibleState.value = true
                }

                TimePickerValidation.END_BAD -> {
                    errorMessageState.value = "End date cannot be in the future."
                    errorVisibleState.value = true
                }

                // calendarInstance, with today's date and the picked time, is what onConfirm
                // receives, not the date-adjusted copy.
                TimePickerValidation.GOOD -> {
                    // Pending is cleared before onConfirm runs.
                    pendingState.value = false
                    onConfirm(
                        config,
                        calendarInstance,
                        is24hour,
                    )
                }

                else -> {}
            }


        }
    }
}
