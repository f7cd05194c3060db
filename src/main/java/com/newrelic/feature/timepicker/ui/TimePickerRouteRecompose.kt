/*
 * Holds the back callback, the selection callback and the view model, and composes TimePickerRoute
 * with them each time it is invoked as a composable lambda.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable
import app.time2.TimedItem

class TimePickerRouteRecompose(private val onBackClick: () -> Unit, private val onItemSelected: (TimedItem) -> Unit,
                               private val viewModel: TimePickerViewModel): (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        return TimePickerRoute(onBackClick, onItemSelected, viewModel)
    }

}
