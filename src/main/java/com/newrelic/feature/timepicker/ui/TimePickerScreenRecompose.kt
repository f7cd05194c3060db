/*
 * Captures the arguments for TimePickerScreen and composes it when invoked. The modifier parameter
 * is typed Modifier.Companion, so only the plain Modifier object can be passed, not a chained
 * modifier.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.time2.TimedItem
import app.time2.TimePickerState

class TimePickerScreenRecompose(private val modifier: Modifier.Companion, private val state: TimePickerState, private val onItemSelected: (TimedItem) -> Unit,
                                private val onTimeChanged: (TimedItem) -> Unit,private val onBackClick: () -> Unit): (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        return TimePickerScreen(modifier, state, onItemSelected, onTimeChanged, onBackClick)
    }
}
