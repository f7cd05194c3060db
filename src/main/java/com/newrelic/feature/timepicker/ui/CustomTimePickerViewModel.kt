/*
 * Holds the custom picker's start and end times and the observable range state that the extension
 * functions read and replace. The initial range is decoded lazily from the time_arg navigation
 * argument and copied into startTime and endTime the first time uiState is read.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.time2.ShowDataRange
import dagger.hilt.android.lifecycle.HiltViewModel
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.feature.timepicker.TimeChangeListenerRegistry
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class CustomTimePickerViewModel @Inject constructor(
    savedState: SavedStateHandle,
    val repository: TimeChangeListenerRegistry,
    val reporter: EntityTimeStore,
) : ViewModel() {

    /**
     * Until this runs, startTime and endTime both hold the construction moment.
     */
    val uiState: MutableState<ShowDataRange> by lazy {
        startTime = prevTime.since()
        endTime = prevTime.until()
        // neverEqualPolicy makes every assignment to value notify observers, even when the new
        // range equals the old one.
        mutableStateOf(
            value = ShowDataRange(
                since = startTime,
                until = endTime,
                errorText = null,
            ),
            policy = neverEqualPolicy(),
        )
    }
    /**
     * The key matches the {time_arg} route placeholder, and the string, which may be null, goes to
     * fromJsonOrDefault.
     */
    private val prevTime: NRTime by lazy { NRTime.fromJsonOrDefault(savedState.get<String>("time_arg")) }
    val defaultDuration: NRTime.Duration = NRTime.Duration.Last30Mins

    var startTime: Date = Date()
    var endTime: Date = Date()
}
