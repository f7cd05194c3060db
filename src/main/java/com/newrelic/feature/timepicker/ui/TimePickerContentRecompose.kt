/*
 * Wraps a call to TimePickerContent in an object that is itself a composable lambda. The seven
 * constructor arguments are captured once and passed through unchanged, in the same order, each
 * time the object is invoked during composition.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.time2.TimedItem
import java.util.ArrayList

class TimePickerContentRecompose(private val modifier: Modifier, private val backgroundColor: Color,
                                 private val onItemSelected: (TimedItem) -> Unit,
                                 private val onTimeChanged: (TimedItem) -> Unit,
                                 private val onCustomClick: () -> Unit,
                                 private val timeItems: ArrayList<TimedItem>,
                                 private val selectedItem: TimedItem?): (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        return TimePickerContent(modifier, backgroundColor, onItemSelected, onTimeChanged, onCustomClick, timeItems, selectedItem)
    }

}
