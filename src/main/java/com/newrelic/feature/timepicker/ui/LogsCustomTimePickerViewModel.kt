/*
 * Holds the editable start and end of a custom logs time range, seeds them from the first range
 * the holder emits, and writes a validated range back to it. Date and time callbacks rewrite one
 * of the two dates, chosen by the picker config's start flag, and keep every field they do not
 * copy. After each change a fresh ShowDataRangeAlt is pushed to uiState. Its third argument is
 * null except after a failed apply, when it carries the validation message resource.
 */
package com.newrelic.feature.timepicker.ui

import app.time.TimeRangeHolder
import app.time2.ShowDataRangeAlt
import app.time2.TimePickerConfig
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Calendar.AM_PM
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale

class LogsCustomTimePickerViewModel(
    private val repository: TimeRangeHolder,
) : ViewModel() {
    /**
     * Range read from the holder at startup, used only to seed the two dates.
     */
    private var nrTime: NRTime? = null
    private var startDate: Date = Date()
    private var endDate: Date = Date()
    /**
     * The span that clearing rolls the start back by, counted from the current second.
     */
    private val defaultDuration = NRTime.Duration.Last30Mins

    /**
     * neverEqualPolicy makes each assignment notify observers even when the new value equals the
     * old one. Until init's coroutine finishes, both dates are the construction time.
     */
    val uiState: MutableState<ShowDataRangeAlt> by lazy {
        mutableStateOf(ShowDataRangeAlt(startDate, endDate, null), neverEqualPolicy())
    }

    init {
        // Only the first emission is taken, so later range changes in the holder do not reach this
        // picker.
        viewModelScope.launch {
            nrTime = repository.rangeFlowView.first()
            startDate = nrTime!!.since()
            endDate = nrTime!!.until()
            uiState.value = ShowDataRangeAlt(startDate, endDate, null)
        }
    }

    // Start picker: bounded by end - 5 minutes and end - 30 days; end picker: by now and the start date.
    fun onDateChangeClick(isStartPicker: Boolean): TimePickerConfig {
        // Example: an end of 12:00 gives a start picker max of 11:55 and a min of 12:00 thirty
        // days earlier. The one calendar is reused, so each branch sets its time before adjusting
        // it.
        val calendar = getInstance()
        val maxDate = if (isStartPicker) {
            calendar.time = endDate
            calendar.add(MINUTE, -5)
            calendar.time
        } else {
            calendar.time = Date()
            calendar.time
        }
        val minDate = if (isStartPicker) {
            calendar.time = endDate
            calendar.add(DAY_OF_YEAR, -30)
            calendar.time
        } else {
            startDate
        }
        val config = TimePickerConfig(
            isStartPicker,
            maxDate,
            minDate,
        )
        return config
    }

    fun onDateSelected(
        timePickerConfig: TimePickerConfig?,
        selectedDate: Calendar,
    ) {
        // A null config leaves the dates and the UI state untouched. Only year, month and day are
        // copied, so the edited date keeps its time of day, for example 09:15 stays 09:15 on the
        // new day.
        timePickerConfig?.let { dateType ->
            val isStartDate = dateType.isStartPicker

            val calendar = getInstance(Locale.getDefault())
            calendar.time = if (isStartDate) startDate else endDate

            calendar[YEAR] = selectedDate[YEAR]
            calendar[MONTH] = selectedDate[MONTH]
            calendar[DATE] = selectedDate[DATE]

            if (isStartDate) {
                startDate = calendar
                    .time
            } else {
                endDate = calendar.time
            }

            uiState.value = ShowDataRangeAlt(startDate, endDate, null)
        }
    }

    fun onTimeChanged(
        timePickerConfig: TimePickerConfig?,
        time: Calendar,
        is24HrFormat: Boolean,
    ) {
        // A null config does nothing. Only time fields are copied, so the day stays the same. In
        // 12-hour mode, AM_PM set to PM plus HOUR 3 gives 15:00.
        timePickerConfig?.let { dateType ->
            val isStartDate = dateType.isStartPicker

            val calendar = getInstance(Locale.getDefault())
            calendar.time = if (isStartDate) startDate else endDate

            if (is24HrFormat) {
                calendar[HOUR_OF_DAY] = time[HOUR_OF_DAY]
            } else {
                calendar[AM_PM] = time[AM_PM]
                calendar[HOUR] = time[HOUR]
            }

            calendar[MINUTE] = time[MINUTE]
            calendar[SECOND] = time[SECOND]
            calendar[MILLISECOND] = time[MILLISECOND]

            if (isStartDate) {
                startDate = calendar
                    .time
            } else {
                endDate = calendar.time
            }
            uiState.value = ShowDataRangeAlt(startDate, endDate, null)
        }
    }

    fun onResetButtonClicked() {
        // Moves only the end to now and keeps the start.
        viewModelScope.launch {
            endDate = Date()

            uiState.value = ShowDataRangeAlt(startDate, endDate, null)
        }
    }

    fun onClearButtonClicked() {
        viewModelScope.launch {
            // A negative millisecond field makes the lenient calendar roll back by the default duration.
            startDate = Calendar.getInstance().apply { set(MILLISECOND, -defaultDuration.toMillis().toInt()) }.time

            // The start drops the current second's fraction, so the span is defaultDuration plus
            // that fraction.
            endDate = Date()
            uiState.value = ShowDataRangeAlt(startDate, endDate, null)
        }
    }

    fun onApplyButtonClicked(onApplied: () -> Unit) {
        viewModelScope.launch {
            // The range is committed only when start < end < now, with now read at run time.
            // Example: start 10:00, end 10:30 and now 11:00 pass, but an end equal to the start
            // fails. On success, onApplied runs after setRange. On failure, the dates stay as they
            // are and the error message id is shown.
            val currentTime = getInstance().timeInMillis

            if (startDate.time < endDate.time &&
                endDate.time < currentTime
            ) {
                val newRange = NRTime(
                    sinceDate = startDate,
                    untilDate = endDate,
                )
                repository.setRange(newRange)
                onApplied()
            } else {
                uiState.value = ShowDataRangeAlt(startDate, endDate, R.string.time_picker_range_validation_error)
            }
        }
    }
}
